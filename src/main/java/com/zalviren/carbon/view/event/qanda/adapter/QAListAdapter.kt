/*
 * Binds each Question to a row, choosing the author label and showing the vote count as text.
 */
package com.zalviren.carbon.view.event.qanda.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Question
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

/**
 * Questions with their author (or "anonymous") and vote count.
 */
class QAListAdapter : BaseRecyclerAdapter<Question, QAViewHolder>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): QAViewHolder {
        return QAViewHolder(inflateHolderView(parent, R.layout.item_question))
    }

    override fun onBindViewHolder(holder: QAViewHolder, position: Int) {
        val question = itemList[position]
        val user = question.user
        // The anonymous string appears when the flag is set or when there is no user. The full
        // name appears only when the flag is false and a user is present.
        holder.textAuthor.text = if (question.isAnonymous || user == null) {
            holder.itemView.context.getString(R.string.q_a_anonymous)
        } else {
            user.fullName
        }
        holder.textContent.text = question.content
        // voteCount is shown as plain digits, so 12 becomes "12".
        holder.textVotes.text = question.voteCount.toString()
    }
}
