/*
 * Presenter contract for a PlayerLanguage list: build the items, and switch the caption or Tts
 * language using the shown name and the previous and new language keys.
 */
package com.zalviren.carbon.view.amazon.settings.language

import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface PlayerLanguageListPresenter : BaseListFragmentPresenter<PlayerLanguage, PlayerLanguageListView> {

    fun initItemList()

    fun updateCaptionLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)

    fun updateTtsLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)
}
