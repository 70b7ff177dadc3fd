/*
 * Shows one player language row with its visible name. The name is bold when the language is
 * selected, and the check image appears only for the selected language. Both views are lateinit,
 * so they must be bound before onBind runs.
 */
package com.zalviren.carbon.view.amazon.settings.language.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.utils.ViewUtils

class PlayerLanguageViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    @BindView(R.id.textPlayerLanguage)
    internal lateinit var textPlayerLanguage: TextView

    @BindView(R.id.imageCheck)
    internal lateinit var imageCheck: ImageView

    fun onBind(playerLanguage: PlayerLanguage) {

        // Read once so the typeface and the check image reflect the same selection state.
        val selected = playerLanguage.isSelected

        textPlayerLanguage.text = playerLanguage.visibleLanguage
        // Both branches set a typeface, so a recycled row that was bold for a selected item does
        // not stay bold.
        textPlayerLanguage.setTypeface(
                if (selected) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                })

        ViewUtils.setViewVisibility(imageCheck, selected)
    }
}
