package com.zalviren.carbon.view.videochat.base.grid.tile

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

/**
 * The tile keeps its state in its layout, so its presenter only carries the view's lifecycle.
 */
class BaseVideoChatTilePresenterImpl : BaseFragmentPresenterImpl<BaseVideoChatTileFragmentView>(), BaseVideoChatTilePresenter
