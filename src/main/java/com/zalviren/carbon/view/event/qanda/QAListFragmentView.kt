/*
 * View contract that the Q&A presenter drives: list filling from the base view, plus restoring the
 * input, scrolling to the top and showing or hiding the anonymous switch.
 */
package com.zalviren.carbon.view.event.qanda

import com.zalviren.carbon.model.entity.Question
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface QAListFragmentView : BaseListFragmentView<Question> {

    fun fillBackMessageInput(questionText: String)

    fun getItemList(): java.util.ArrayList<Question?>

    fun isFirstItemCompletelyVisible(): Boolean

    fun scrollToFirstItem()

    fun updateAnonymousViewVisibility(isVisible: Boolean)
}
