/*
 * Builds the language list for the view and broadcasts language changes. initItemList reads the
 * locale array. It then looks up the stored caption or TTS key, depending on the view's picker
 * type, and turns it into a visible name. Each locale becomes a PlayerLanguage, with the matching
 * one marked selected. The list and the selected item reach the view together through
 * LanguageHolder. The two update methods post events carrying the visible name plus the previous
 * and new keys on the shared event bus.
 */
package com.zalviren.carbon.view.amazon.settings.language

import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList

class PlayerLanguageListPresenterImpl :
    BaseListFragmentPresenterImpl<PlayerLanguage, PlayerLanguageListView>(),
    PlayerLanguageListPresenter {

    // region --- Internal Classes ---

    data class LanguageHolder(
        val languageList: ArrayList<PlayerLanguage>,
        val selectedLanguage: PlayerLanguage?
    )

    // endregion --- Internal Classes ---


    override fun initItemList() {
        super.initItemList()
        addDisposable(Single
            .fromCallable {
                // fromCallable waits until subscription to read the locale array, so each call to
                // initItemList reads it fresh.
                LocaleManager.getLanguageArray()
            }
            .flatMap { locales ->
                val selectedLanguageKey: String?
                if (view.getLanguagePickerType() == PlayerLanguagePickerType.CAPTION)
                    // Despite its name, this holds the visible name LocaleManager returns for the
                    // stored key. That value is compared against each locale string below.
                    selectedLanguageKey = LocaleManager.getLanguageVisibleName(
                        CaptionManager.getCaptionLanguageKey(
                            view.baseActivity
                        )
                    )
                else
                    selectedLanguageKey = LocaleManager.getLanguageVisibleName(
                        CaptionManager.getTtsLanguageKey(
                            view.baseActivity
                        )
                    )
                var selectedLanguage: PlayerLanguage? = null
                val languageList = ArrayList<PlayerLanguage>()
                locales.forEach {
                    val item = PlayerLanguage(it)
                    // A match is plain string equality. If the array held the same name twice,
                    // both entries would be marked selected, and the later one would end up as
                    // selectedLanguage.
                    item.isSelected = (selectedLanguageKey == it)
                    if (item.isSelected) {
                        selectedLanguage = item
                    }
                    languageList.add(item)
                }
                Single.just(LanguageHolder(languageList, selectedLanguage))
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<LanguageHolder>(view, true) {
                override fun onSuccess(languageHolder: LanguageHolder) {
                    super.onSuccess(languageHolder)
                    // The list is filled before the scroll, because scrollToSelectedLanguage looks
                    // up the index in the adapter's item list.
                    view.fillItemList(languageHolder.languageList)
                    view.scrollToSelectedLanguage(languageHolder.selectedLanguage)
                }
            })
        )
    }

    @Synchronized
    override fun updateCaptionLanguage(
        languageVisibleName: String,
        prevLanguageKey: String,
        newLanguageKey: String
    ) {
        // Any subscriber to the event bus receives the event. Passing both keys lets receivers see
        // what the language changed from and to.
        BasePresenterImpl.eventBusManager.post(
            UpdateCaptionLanguageEvent(
                languageVisibleName,
                prevLanguageKey,
                newLanguageKey
            )
        )
    }

    @Synchronized
    override fun updateTtsLanguage(
        languageVisibleName: String,
        prevLanguageKey: String,
        newLanguageKey: String
    ) {
        // Same as the caption case, but posts an UpdateTtsLanguageEvent.
        BasePresenterImpl.eventBusManager.post(
            UpdateTtsLanguageEvent(
                languageVisibleName,
                prevLanguageKey,
                newLanguageKey
            )
        )
    }
}
