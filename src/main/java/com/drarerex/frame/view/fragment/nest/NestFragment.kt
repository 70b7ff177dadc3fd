/*
 * Hosts one child fragment inside a toolbar screen and switches the multi-state layout to its
 * content once that child is placed. The Builder copies the child fragment and the toolbar title
 * straight onto the instance. openFragment then puts the child into flNestContainer at most once
 * and records its tag. onBackPressed uses that tag to give the child the first chance at a back
 * press. willSaveVariables carries fragmentOpened, fragmentTag and title across state saves, so a
 * restored instance does not place the child again.
 */
package com.drarerex.frame.view.fragment.nest

import androidx.compose.runtime.internal.StabilityInferred
import butterknife.BindView
import com.drarerex.frame.R
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class NestFragment : BaseToolbarFragment<NestFragmentView, NestFragmentPresenter>(), NestFragmentView {

    @BindView(R.id.msflNest)
    lateinit var msflNest: MultiStateFrameLayout

    private var title = ""

    /**
     * Set only by Builder.build and not among the saved variables; while it is null, openFragment
     * only logs.
     */
    private var openedFragment: BaseFragment<*, *>? = null

    /**
     * Guards openFragment so the child is placed once; because it is saved, a restored instance
     * keeps it true and skips placing the child again.
     */
    private var fragmentOpened = false

    /**
     * Stays null until openFragment runs; onBackPressed looks the child up by this tag.
     */
    private var fragmentTag: String? = null

    override fun initBackStackCountLimitOnBackPress() = 1

    override fun initLayoutId() = R.layout.fragment_nest

    override fun initMultiStateLayout(): MultiStateFrameLayout = msflNest

    /**
     * Sets the navigation icon's accessibility description as a side effect before returning the
     * icon.
     */
    override fun initNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.navigate_up)
        return R.drawable.ic_navigation_back
    }

    override fun initToolbarTitle() = title

    override fun initBaseView() = this

    override fun initPresenter(): NestFragmentPresenter = NestFragmentPresenterImpl()

    override fun onBackPressed(): Boolean {
        // The child is asked first; only when FragmentHelper reports the press handled is it
        // consumed here, otherwise the base class handles it.
        val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is BaseFragment<*, *>) {
            if (FragmentHelper.handleBackPressed(fragment)) return true
        }
        return super.onBackPressed()
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun openFragment() {
        if (fragmentOpened.not()) {
            openedFragment?.let {
                fragmentOpened = true
                fragmentTag = BaseActivity.getFragmentTag(it)
                replaceFragment(R.id.flNestContainer, it, true)
                // Waits 500 ms on the main thread before showing content; both completion and
                // error lead to the content state, so a failed timer cannot leave the layout stuck
                // in its earlier state.
                addDisposable(Completable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()
                            Logger.log(TAG, "openFragment: onComplete: ")
                            onContentState()
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            Logger.e(TAG, "openFragment: onError: ", e)
                            onContentState()
                        }
                    })
                )
            } ?: kotlin.run {
                Logger.d(TAG, "openFragment: fragment is null")
            }
        }
    }

    /**
     * Each holder pairs a current value with a setter that casts the restored value back, so the
     * order and casts (Boolean, String, String) must stay in step with these fields.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val resultList = super.willSaveVariables()
        resultList.add(VariableHolder(fragmentOpened, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                fragmentOpened = input as Boolean
            }
        }))
        resultList.add(VariableHolder(fragmentTag, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                fragmentTag = input as String
            }
        }))
        resultList.add(VariableHolder(title, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                title = input as String
            }
        }))
        return resultList
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, NestFragment>() {

        private var fragment: BaseFragment<*, *>? = null
        private var title = ""

        override fun initClass(): Class<NestFragment> {
            return NestFragment::class.java
        }

        /**
         * Builder values are assigned as plain fields after the base build, not passed through
         * fragment arguments.
         */
        override fun build(): NestFragment {
            val nestFragment = super.build()
            nestFragment.openedFragment = fragment
            nestFragment.title = title
            return nestFragment
        }

        fun setFragment(fragment: BaseFragment<*, *>?) = apply {
            this.fragment = fragment
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }
    }
}
