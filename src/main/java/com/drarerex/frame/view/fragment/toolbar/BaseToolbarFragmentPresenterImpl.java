/*
 * Abstract base presenter for toolbar fragments; it adds nothing to the fragment presenter base
 * itself.
 */
package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

public abstract class BaseToolbarFragmentPresenterImpl<BaseViewType extends BaseToolbarFragmentView> extends BaseFragmentPresenterImpl<BaseViewType>
        implements BaseToolbarFragmentPresenter<BaseViewType> {
}
