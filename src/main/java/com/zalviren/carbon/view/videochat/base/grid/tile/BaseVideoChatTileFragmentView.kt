/*
 * Tile fragment view contract, adding nothing to the base fragment view.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseVideoChatTileFragmentView : BaseFragmentView
