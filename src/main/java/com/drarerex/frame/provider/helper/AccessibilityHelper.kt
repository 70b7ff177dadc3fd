/*
 * Drives screen-reader behaviour from one synchronized object: it checks whether accessibility is
 * on, requests autofill, sends accessibility events now or after a delay, and rewrites
 * importantForAccessibility across fragment view trees. Delayed events are RxJava timers on the
 * main thread. Their disposables live in per-class CompositeDisposables keyed by class name, so a
 * new delayed event for the same class first cancels the pending one. updateFragmentAccessibility
 * hides the parent fragment's views, then restores the fragment's own tree and schedules focus
 * events along it.
 */
package com.drarerex.frame.provider.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.autofill.AutofillManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.drarerex.frame.core.FrameApp
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

object AccessibilityHelper {
    private const val TAG: String = "AccessibilityHelper"
    /**
     * Keyed by fully qualified class name; entries are created on first lookup and never removed,
     * so clearing only empties the CompositeDisposable, which stays usable for later adds.
     */
    private val relatedDisposableMap: HashMap<String, CompositeDisposable> = HashMap()
    /**
     * Same keying as relatedDisposableMap, but holds the timers scheduled by
     * sendAccessibilityEventDelayed.
     */
    private val relatedDelayedDisposableMap: HashMap<String, CompositeDisposable> = HashMap()
    @JvmStatic
    @Synchronized
    private fun addRelatedCompositeDisposable(
        relatedCompositeDisposable: CompositeDisposable,
        disposable: Disposable
    ) {
        // Errors while adding are logged and swallowed so they do not reach the scheduling caller.
        try {
            relatedCompositeDisposable.add(disposable)
        } catch (throwable: Throwable) {
            Logger.e(TAG, "addRelatedCompositeDisposable: ", throwable)
        }
    }

    @JvmStatic
    @Synchronized
    private fun addRelatedDelayedCompositeDisposable(inputClass: Class<*>, disposable: Disposable) =
        addRelatedCompositeDisposable(getRelatedDelayedCompositeDisposable(getClassName(inputClass)), disposable)

    @JvmStatic
    @Synchronized
    fun clearRelatedCompositeDisposable(inputClass: Class<*>) =
        clearRelatedCompositeDisposable(getRelatedCompositeDisposable(getClassName(inputClass)))

    @JvmStatic
    @Synchronized
    private fun clearRelatedCompositeDisposable(relatedCompositeDisposable: CompositeDisposable) {
        try {
            relatedCompositeDisposable.clear()
        } catch (throwable: Exception) {
            Logger.e(TAG, "clearRelatedCompositeDisposable: ", throwable)
        }
    }

    @JvmStatic
    @Synchronized
    fun clearRelatedDelayedCompositeDisposable(inputClass: Class<*>) =
        clearRelatedCompositeDisposable(getRelatedDelayedCompositeDisposable(getClassName(inputClass)))

    @JvmStatic
    @Synchronized
    private fun getRelatedCompositeDisposable(className: String): CompositeDisposable =
        getRelatedCompositeDisposable(className, relatedDisposableMap)

    @JvmStatic
    private fun getClassName(inputClass: Class<*>): String = inputClass.name

    /**
     * Returns the existing container or inserts a fresh one, so every caller gets a non-null
     * CompositeDisposable for the name.
     */
    @JvmStatic
    @Synchronized
    private fun getRelatedCompositeDisposable(className: String, relatedDisposableMap: HashMap<String, CompositeDisposable>): CompositeDisposable =
        relatedDisposableMap[className] ?: CompositeDisposable().also { relatedDisposableMap[className] = it }

    @JvmStatic
    @Synchronized
    private fun getRelatedDelayedCompositeDisposable(className: String): CompositeDisposable =
        getRelatedCompositeDisposable(className, relatedDelayedDisposableMap)

    @JvmStatic
    @Synchronized
    fun isAccessibilityEnabled(): Boolean {
        // Uses the application context from FrameApp, so no Activity is needed; a missing or
        // unexpected service is reported as disabled.
        val service = FrameApp.getInstance().getSystemService(Context.ACCESSIBILITY_SERVICE)
        return (service as? AccessibilityManager)?.isEnabled ?: false
    }

    @JvmStatic
    @Synchronized
    fun requestAutofill(editText: EditText?) {
        if (editText == null) return
        // A null manager is treated the same as a disabled one, and nothing is requested.
        val manager = FrameApp.getInstance().getSystemService(AutofillManager::class.java)
        if (manager?.isEnabled == true) {
            manager.requestAutofill(editText)
        }
    }

    @JvmStatic
    @Synchronized
    fun sendAccessibilityEvent(view: View?, eventType: Int) {
        view ?: return
        // Exceptions thrown while dispatching are logged rather than rethrown.
        try {
            view.sendAccessibilityEvent(eventType)
        } catch (throwable: Exception) {
            Logger.e(TAG, "sendAccessibilityEvent: ", throwable)
        }
    }

    @JvmStatic
    @Synchronized
    fun sendAccessibilityEventDelayed(
        view: View?,
        eventType: Int,
        inputClass: Class<*>? = null,
        delay: Long = 500
    ) {
        view ?: return
        // Without an explicit class, the view's runtime class is the key, so views of the same
        // class share one pending slot and a later call cancels the earlier timer.
        val classToUse = inputClass ?: view.javaClass
        // Cleared before the enabled check, so a pending event is cancelled even if accessibility
        // has since been turned off.
        clearRelatedDelayedCompositeDisposable(classToUse)
        if (isAccessibilityEnabled()) {
            // Example: with the default delay of 500, the event fires 500 ms later on the main
            // thread unless another call with the same key clears it first.
            val lDisposable = Completable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()
                            sendAccessibilityEvent(view, eventType)
                        }
                    },
                )
            // Stored so that a later call or clearRelatedDelayedCompositeDisposable can cancel the
            // timer before it fires.
            addRelatedDelayedCompositeDisposable(classToUse, lDisposable)
        }
    }

    @JvmStatic
    @Synchronized
    fun setToolbarDescription(toolbar: Toolbar?, description: String?, rootView: View?) {
        if (isAccessibilityEnabled() && toolbar != null && description != null) {
            // The description is set only while accessibility is on; with a null rootView it is
            // still set, but no focus event is scheduled. The focus event is keyed by the root
            // view's class, so repeated calls from the same screen replace each other.
            toolbar.contentDescription = description
            rootView?.let { safeRootView ->
                sendAccessibilityEventDelayed(toolbar, AccessibilityEvent.TYPE_VIEW_FOCUSED, safeRootView.javaClass)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun updateFragmentAccessibility(inputFragment: Fragment, removeFocusFromParent: Boolean) {
        // Only BaseFragment instances for which isInsider is false are handled, and only while
        // accessibility is enabled.
        if (inputFragment !is BaseFragment<*, *> || inputFragment.isInsider() || !isAccessibilityEnabled()) return
        inputFragment.view?.let { fragmentView ->
            fragmentView.apply {
                // The fragment's own view id, used to skip its subtree while the parent tree is
                // hidden; an unset id is -1, which the skip check ignores.
                val viewId = id
                // Mark the parent's views as not important, skipping this fragment's view
                if (removeFocusFromParent) {
                    inputFragment.parentFragment?.let { parentFragment ->
                        if (parentFragment is BaseFragment<*, *> && !parentFragment.isInsider()) {
                            updateImportantForAccessibility(parentFragment.view, false, viewId)
                        }
                    }
                }

                // Restores the fragment's own tree and asks for delayed focus events on its
                // important views.
                updateImportantForAccessibility(fragmentView, true, requestFocusViewToTheBottom = true)
            }
        }
    }

    @Synchronized
    private fun updateImportantForAccessibility(rootView: View?, isImportant: Boolean, viewIdToSkip: Int = -1, requestFocusViewToTheBottom: Boolean = false) {
        rootView ?: return
        // Stops at the skipped id without touching that view or any of its children; ids of zero
        // or less never match.
        if (viewIdToSkip > 0 && rootView.id == viewIdToSkip) return
        // A view left at NO by an earlier pass goes back to AUTO so the system can report it again.
        if (isImportant && rootView.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
            rootView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
        // Read after the NO-to-AUTO reset, so a view hidden by an earlier pass is judged by the
        // system's own default rather than the leftover NO.
        val wasImportant = rootView.isImportantForAccessibility || rootView.isScreenReaderFocusable
        // Example: when restoring, a view the system already reports as important gets YES and one
        // it does not gets AUTO; hiding always sets NO.
        rootView.importantForAccessibility = if (isImportant) {
            if (wasImportant) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        // Focus is requested at the first important view reached on each downward path.
        val shouldRequestFocusViewToTheBottom = requestFocusViewToTheBottom && isImportant && wasImportant
        if (shouldRequestFocusViewToTheBottom) {
            sendAccessibilityEventDelayed(rootView, AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        // Leaf views stop here; groups recurse into every child with the same importance and skip
        // id.
        val viewGroup = rootView as? ViewGroup ?: return
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            // Once this view has requested focus, its children get false. Other branches keep the
            // flag and may schedule their own events, each keyed by its view's class, so a later
            // one of the same class replaces an earlier one.
            updateImportantForAccessibility(
                rootView = viewGroup.getChildAt(i),
                isImportant = isImportant,
                viewIdToSkip = viewIdToSkip,
                requestFocusViewToTheBottom = (requestFocusViewToTheBottom
                        && !shouldRequestFocusViewToTheBottom),
            )
        }
    }
}
