package com.drarerex.frame.view.helper

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SearchViewFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {

    private var queryListener: OnQueryTextListener? = null

    private var autoComplete: SearchAutoComplete? = null

    /**
     * Any editor action from the keyboard, whatever its id, submits the current query to the
     * stored listener once (on key-down for hardware keys) and is consumed. If the listener is null, the action is still consumed but
     * nothing is submitted.
     */
    override fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        super.setOnQueryTextListener(listener)
        queryListener = listener
        autoComplete =
            findViewById(androidx.appcompat.R.id.search_src_text)
        autoComplete?.setOnEditorActionListener { _, _, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                queryListener?.onQueryTextSubmit(query.toString())
            }
            true
        }
    }

}
