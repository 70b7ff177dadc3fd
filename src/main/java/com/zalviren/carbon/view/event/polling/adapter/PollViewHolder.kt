package com.zalviren.carbon.view.event.polling.adapter

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView

import com.zalviren.carbon.R2
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

/**
 * Row holder for one poll: the question text, the radio group that PollsAdapter empties and
 * refills with options on every bind, and the vote button.
 */
class PollViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    @BindView(R2.id.text_poll_question)
    internal lateinit var textQuestion: TextView

    @BindView(R2.id.radio_poll_options)
    internal lateinit var radioOptions: RadioGroup

    @BindView(R2.id.button_poll_vote)
    internal lateinit var buttonVote: Button
}
