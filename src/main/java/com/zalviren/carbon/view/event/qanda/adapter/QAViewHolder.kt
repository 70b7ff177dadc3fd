/*
 * Row holder exposing the author, content and vote count text views that QAListAdapter fills on
 * each bind.
 */
package com.zalviren.carbon.view.event.qanda.adapter

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.zalviren.carbon.R2
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class QAViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    @BindView(R2.id.text_question_author)
    internal lateinit var textAuthor: TextView

    @BindView(R2.id.text_question_content)
    internal lateinit var textContent: TextView

    @BindView(R2.id.text_question_votes)
    internal lateinit var textVotes: TextView
}
