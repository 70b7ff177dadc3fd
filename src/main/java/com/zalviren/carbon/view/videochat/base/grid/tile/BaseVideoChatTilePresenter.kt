/*
 * Tile fragment presenter contract, typed to the tile view, adding nothing.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface BaseVideoChatTilePresenter : BaseFragmentPresenter<BaseVideoChatTileFragmentView>
