package com.drarerex.frame.view.fragment.nest

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Opens the nested fragment as soon as the view is attached.
 */
class NestFragmentPresenterImpl : BaseToolbarFragmentPresenterImpl<NestFragmentView>(), NestFragmentPresenter {

    override fun attachView(view: NestFragmentView?, compositeDisposable: CompositeDisposable?) {
        super.attachView(view, compositeDisposable)
        view?.openFragment()
    }
}
