/*
 * Shows a searchable list of languages for one of two pickers: the caption language, or the audio
 * (TTS) language for any other picker type. The presenter loads the list and calls back into
 * fillItemList and scrollToSelectedLanguage. Tapping an entry stores its visible name through
 * CaptionManager, passes the language key from before and after the write to the presenter, and
 * closes the screen. Text typed in the search view goes through a debounced Rx stream to the
 * adapter's filter. The Builder copies the picker type, subcomponent and stream item onto the new
 * fragment.
 */
package com.zalviren.carbon.view.amazon.settings.language

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.view.amazon.settings.language.adapter.PlayerLanguageAdapter
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import com.drarerex.frame.view.helper.SearchViewFrame
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayerLanguageListFragment :
    BaseListFragment<PlayerLanguage, RecyclerView, PlayerLanguageAdapter, PlayerLanguageListView, PlayerLanguageListPresenter>(),
    PlayerLanguageListView {


    @BindView(R.id.recyclerPlayerLanguage)
    internal lateinit var recyclerPlayerLanguage: RecyclerView

    @BindView(R.id.msflPlayerLanguage)
    internal lateinit var msflPlayerLanguage: MultiStateFrameLayout

    @BindView(R.id.searchView)
    internal lateinit var searchView: SearchViewFrame

    @BindView(R.id.toolbar)
    internal lateinit var toolbar: Toolbar

    @Inject
    internal lateinit var presenterLanguageList: PlayerLanguageListPresenter


    /**
     * Defaults to CAPTION. Every check below compares only against CAPTION, so any other value
     * takes the TTS branch for both the title and the stored key.
     */
    private var playerLanguagePickerType = PlayerLanguagePickerType.CAPTION

    private var streamItem: StreamItem? = null

    /**
     * Either handed in by the Builder or created on first use by ensureAmazonPlayerSubComponent.
     * After recreation it starts as null again, because willSaveVariables does not save it.
     */
    private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null

    @Synchronized
    private fun ensureAmazonPlayerSubComponent(): AmazonPlayerSubComponent {
        return amazonPlayerSubComponent ?: HomeActivity
            .getHomeControllerComponent()
            .createAmazonPlayerSubComponent(AmazonPlayerModule())
            .also {
                amazonPlayerSubComponent = it
            }
    }

    @Synchronized
    private fun persistLanguage(playerLanguage: PlayerLanguage) {
        // The key is read once before the write and once after it, so the presenter gets both the
        // previous and the new key alongside the chosen visible name. After the event is posted,
        // activityBackPress closes the picker.
        val visibleName = playerLanguage.visibleLanguage
        if (getLanguagePickerType() == PlayerLanguagePickerType.CAPTION) {
            val prevLanguageKey = CaptionManager.getCaptionLanguageKey(baseActivity)
            CaptionManager.persistCaptionLanguageVisibleName(baseActivity, visibleName)
            val newLanguageKey = CaptionManager.getCaptionLanguageKey(baseActivity)
            presenter.updateCaptionLanguage(visibleName, prevLanguageKey, newLanguageKey)
        } else {
            val prevLanguageKey = CaptionManager.getTtsLanguageKey(baseActivity)
            CaptionManager.persistTtsLanguageVisibleName(baseActivity, visibleName)
            val newLanguageKey = CaptionManager.getTtsLanguageKey(baseActivity)
            presenter.updateTtsLanguage(visibleName, prevLanguageKey, newLanguageKey)
        }
        activityBackPress()
    }

    /**
     * The safe casts make this do nothing if the adapter is not a PlayerLanguageAdapter or has no
     * filter. The default empty query is what a cleared search view sends.
     */
    @Synchronized
    private fun search(searchQuery: String = "") {
        (listadapter as? PlayerLanguageAdapter)?.filter?.filter(searchQuery)
    }

    @Synchronized
    private fun setupToolbar() {
        toolbar.apply {
            setTitle(
                if (getLanguagePickerType() == PlayerLanguagePickerType.CAPTION)
                    ResourceHelper.getString(R.string.caption_language)
                else
                    ResourceHelper.getString(R.string.audio_language)
            )
            setNavigationIcon(R.drawable.ic_close)
            setNavigationContentDescription(R.string.accessibility_close)
            setNavigationOnClickListener { activityBackPress() }
        }
        // Observable.create sets the query listener when the stream is subscribed. Each change or
        // submit then emits the current text. debounce(250 ms) forwards only text that stays
        // unchanged for 250 ms: typing "fre" quickly gives one search for "fre", not three.
        // observeOn moves search onto the main thread, and the subscription goes to addDisposable.
        addDisposable(
            Observable.create { emitter: ObservableEmitter<String> ->
                searchView.setOnQueryTextListener(object :
                    SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(
                        newText: String
                    ): Boolean {
                        // Returning true marks the change as handled by this listener.
                        emitter.onNext(newText)
                        return true
                    }

                    override fun onQueryTextSubmit(
                        query: String
                    ): Boolean {
                        // Submitting hides the keyboard and also emits the query, so a submit
                        // alone still runs a search once the debounce delay has passed.
                        KeyboardUtils.hideKeyboard(baseActivity)
                        emitter.onNext(query)
                        return true
                    }

                })
            }
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<String>() {
                    override fun onNext(query: String) {
                        Logger.d(TAG, "onNext() called with: query = $query")
                        search(query)
                    }

                    override fun onComplete() {
                        Logger.d(TAG, "onComplete() called")
                    }

                    override fun onError(e: Throwable) {
                        Logger.e(TAG, "onError: ", e)
                    }
                })

        )
    }

    // region --- ListView implementations ---

    override fun getLanguagePickerType(): PlayerLanguagePickerType = playerLanguagePickerType

    /**
     * Returns the field filled by initDagger. If it is read before injection, lateinit throws
     * UninitializedPropertyAccessException.
     */
    override fun initPresenter(): PlayerLanguageListPresenter {
        return presenterLanguageList
    }

    override fun initBaseView(): PlayerLanguageListView {
        return this
    }

    /**
     * The base setup runs first, and then this fragment is injected from the lazily created
     * subcomponent.
     */
    override fun initDagger() {
        super.initDagger()
        ensureAmazonPlayerSubComponent().inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_player_language_list
    }

    override fun initRecyclerAdapter(): PlayerLanguageAdapter {
        return PlayerLanguageAdapter(object : BaseRecyclerAdapter.ItemClickListener<PlayerLanguage> {
            // The base handling runs first. persistLanguage then stores the choice and closes the
            // screen, so one tap ends the picker.
            override fun onItemClicked(item: PlayerLanguage) {
                super.onItemClicked(item)
                persistLanguage(item)
            }
        })
    }

    override fun initRecyclerView(): RecyclerView {
        return recyclerPlayerLanguage
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        msflPlayerLanguage.apply {
            setNoDataIcon(-1)
            setNoDataText(R.string.no_data_text)
        }
        return msflPlayerLanguage
    }


    // endregion --- ListView implementations ---

    // region --- Basic implementations ---

    override fun onDestroyView() {
        // Hides any keyboard the search view left open before the base class tears the view down.
        KeyboardUtils.hideKeyboard(baseActivity)
        super.onDestroyView()
    }

    // endregion --- Basic implementations ---

    // region --- PlayerLanguageListView implementations ---

    override fun scrollToSelectedLanguage(selectedLanguage: PlayerLanguage?) {
        // A null means the presenter found no entry matching the stored language, so the list
        // stays at its current position.
        if (selectedLanguage == null) return
        listRv?.let { recyclerView ->
            recyclerView.post {
                try {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // The hard cast and the lookup sit inside the try, so a failure is logged
                        // instead of crashing. A missing entry gives an index of -1 and no scroll
                        // happens.
                        val languageList = (listadapter as PlayerLanguageAdapter).itemList
                        if (languageList != null) {
                            val selectedIndex =
                                ListUtils.indexOf(
                                    languageList,
                                    selectedLanguage
                                )
                            if (selectedIndex > -1) {
                                // An offset of 0 puts the selected language at the top edge of the
                                // list.
                                layoutManager.scrollToPositionWithOffset(
                                    selectedIndex,
                                    0
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "scrollToSelectedLanguage: ", e)
                }
            }
        }
    }

    // endregion --- PlayerLanguageListView implementations ---


    // region --- Basic implementations ---

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    /**
     * Adds the picker type to the saved variables. After recreation the setter restores it, so the
     * title and the stored key keep following the same picker.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> = super.willSaveVariables().apply {
        add(VariableHolder(playerLanguagePickerType, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                playerLanguagePickerType = input as PlayerLanguagePickerType
            }
        }))
    }

    // endregion --- Basic implementations ---

    // region --- Builder ---

    class Builder : BaseFragment.CoreBuilder<Builder, PlayerLanguageListFragment>() {

        private var playerLanguagePickerType: PlayerLanguagePickerType =
            PlayerLanguagePickerType.CAPTION

        private var streamItem: StreamItem? = null

        private var amazonPlayerSubComponent: AmazonPlayerSubComponent? = null


        /**
         * Each setter only records its value and returns this builder for chaining. Nothing
         * reaches a fragment until build().
         */
        fun playerLanguagePicker(
            playerLanguagePickerType: PlayerLanguagePickerType
        ): Builder {
            this.playerLanguagePickerType = playerLanguagePickerType
            return this
        }

        fun amazonPlayerSubComponent(
            amazonPlayerSubComponent: AmazonPlayerSubComponent?
        ): Builder {
            this.amazonPlayerSubComponent = amazonPlayerSubComponent
            return this
        }

        fun streamItem(
            streamItem: StreamItem?
        ): Builder {
            this.streamItem = streamItem
            return this
        }

        override fun initClass(): Class<PlayerLanguageListFragment> {
            return PlayerLanguageListFragment::class.java
        }

        /**
         * The fields are copied onto the instance made by super.build(). They are plain fields,
         * not arguments: only the picker type is kept through recreation, by willSaveVariables.
         */
        override fun build(): PlayerLanguageListFragment {
            return super.build().apply {
                this.playerLanguagePickerType = this@Builder.playerLanguagePickerType
                this.amazonPlayerSubComponent = this@Builder.amazonPlayerSubComponent
                this.streamItem = this@Builder.streamItem
            }
        }
    }

    // endregion --- Builder ---
}
