/*
 * Binds polls to rows. Each bind rebuilds the option radio buttons in display order and checks the
 * option the poll already has. Later picks in the group are written back onto that same Poll
 * object.
 */
package com.zalviren.carbon.view.event.polling.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Poll
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

/**
 * A poll per row: its question and options. Picking an option marks it as the poll's selected
 * option; the vote button hands the poll to the click listener.
 */
class PollsAdapter(voteClickListener: BaseRecyclerAdapter.ItemClickListener<Poll>) :
    BaseRecyclerAdapter<Poll, PollViewHolder>() {

    private val voteClickListener: BaseRecyclerAdapter.ItemClickListener<Poll> = voteClickListener

    override fun initViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        val holder = PollViewHolder(inflateHolderView(parent, R.layout.item_poll))
        // The vote click is wired once, when the holder is created, and not again on each bind.
        ListUtils.setupItemClick(holder.buttonVote, holder, voteClickListener, itemList)
        return holder
    }

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        val poll = itemList[position]
        holder.textQuestion.text = poll.question
        // A recycled holder's group still has the listener from its previous bind, which holds
        // that earlier poll. Removing it first keeps the removals and the check() below from
        // writing into the wrong poll. It is reattached at the end.
        holder.radioOptions.setOnCheckedChangeListener(null)
        holder.radioOptions.removeAllViews()
        // Options are shown by ascending orderValue. A poll with null options shows an empty
        // group.
        val options = poll.options?.sortedBy { it.orderValue } ?: emptyList()
        for (option in options) {
            val radioButton = RadioButton(holder.itemView.context)
            // A fresh id for each new button lets the RadioGroup tell the buttons apart and lets
            // check() target one.
            radioButton.id = View.generateViewId()
            radioButton.text = holder.itemView.context.getString(R.string.polling_option, option.content, option.voteCount)
            // The option id kept in the tag is read back as a Long by the listener below.
            radioButton.tag = option.id
            holder.radioOptions.addView(radioButton)
            // Example: with selectedOption 7 and options with ids 5 and 7, only the second button
            // is checked.
            if (poll.selectedOption == option.id) {
                holder.radioOptions.check(radioButton.id)
            }
        }
        holder.radioOptions.setOnCheckedChangeListener { group, checkedId ->
            val checked = group.findViewById<RadioButton>(checkedId)
            // When the check is cleared, checkedId is -1, no button is found, and the poll keeps
            // its previous selection.
            if (checked != null) {
                poll.selectedOption = checked.tag as Long
            }
        }
    }
}
