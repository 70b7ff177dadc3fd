package com.zalviren.carbon.view.home.pages.events.eventcode.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment

/**
 * Asks for the code of a protected event or community and hands it to the listener on join.
 */
class EventCodeDialogFragment : SimpleDialogFragment() {

    private var isCommunity: Boolean = false
    private var joinButtonListener: JoinButtonListener? = null

    fun interface JoinButtonListener {
        fun onJoinClicked(input: String)
    }

    class Builder : BaseDialogFragment.CoreBuilder<Builder, EventCodeDialogFragment>() {
        private var isCommunity: Boolean = false
        private var joinButtonListener: JoinButtonListener? = null

        override fun initClass(): Class<EventCodeDialogFragment> {
            return EventCodeDialogFragment::class.java
        }

        fun isCommunity(isCommunity: Boolean): Builder {
            this.isCommunity = isCommunity
            return this
        }

        fun joinButtonListener(joinButtonListener: JoinButtonListener): Builder {
            this.joinButtonListener = joinButtonListener
            return this
        }

        override fun build(): EventCodeDialogFragment {
            val fragment = super.build()
            fragment.isCommunity = isCommunity
            fragment.joinButtonListener = joinButtonListener
            return fragment
        }

        fun show(): EventCodeDialogFragment {
            return show(FrameActivityManager.getInstance().currentActivity!!.supportFragmentManager,
                    EventCodeDialogFragment::class.java.simpleName)
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_event_code_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.textEventCodeTitle)!!.setText(
                if (isCommunity) R.string.event_code_title_with_community else R.string.event_code_title)
        val inputCode = view.findViewById<EditText>(R.id.inputEventCode)!!
        view.findViewById<Button>(R.id.buttonEventCodeJoin)!!.setOnClickListener {
            joinButtonListener?.onJoinClicked(inputCode.text.toString())
            dismiss()
        }
    }
}
