/*
 * Shows player languages in a filterable recycler list with one row per language. Filtering
 * lowercases each language's visible name and checks whether it contains the filter text. Rows are
 * inflated from item_player_language and filled by PlayerLanguageViewHolder.
 */
package com.zalviren.carbon.view.amazon.settings.language.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.manager.LocaleManager
import java.util.Locale

class PlayerLanguageAdapter(
        itemClickListener: BaseRecyclerAdapter.ItemClickListener<PlayerLanguage>)
    : BaseFilterRecyclerAdapter<PlayerLanguage, PlayerLanguageViewHolder>(itemClickListener) {

    /**
     * Read once when the adapter is built, so a later locale change does not affect filtering for
     * this instance.
     */
    private val locale: Locale = LocaleManager.getLocale(CarbonApp.getInstance())

    /**
     * Only the item side is lowercased, so the filter text matches only if it is already
     * lowercase: "eng" matches "English", but "Eng" does not.
     */
    override fun filterCondition(indexItem: PlayerLanguage, filterText: String) =
            indexItem.visibleLanguage.toLowerCase(locale).contains(filterText)

    override fun initViewHolder(parent: ViewGroup, viewType: Int): PlayerLanguageViewHolder {
        return PlayerLanguageViewHolder(
                inflateHolderView(parent, R.layout.item_player_language))
    }

    override fun onBindViewHolder(holder: PlayerLanguageViewHolder, position: Int) {
        holder.onBind(itemList[position])
    }
}
