/*
 * Grid for a one-on-one call that renders its tiles with TextureRenderView. Its presenter is
 * injected from the video chat subcomponent of the home controller component that HomeActivity
 * exposes, and initPresenter returns that injected instance; the builder only names the class to
 * create.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenter
import javax.inject.Inject

class OneOnOneVideoChatGridFragment : BaseVideoChatGridFragment<TextureRenderView>() {

    @Inject
    internal lateinit var presenterOneOnOneVideoChatGrid: OneOnOneVideoChatGridPresenter

    override fun initPresenter(): BaseVideoChatGridPresenter<TextureRenderView> = presenterOneOnOneVideoChatGrid

    override fun initDagger() {
        // The base setup runs first, and injection then fills the presenter that initPresenter
        // returns.
        super.initDagger()

        HomeActivity.getHomeControllerComponent()
                .createVideoChatSubComponent(VideoChatModule())
                .inject(this)
    }

    class Builder : BaseVideoChatGridFragment.Builder<TextureRenderView, OneOnOneVideoChatGridFragment>() {
        override fun initClass(): Class<OneOnOneVideoChatGridFragment> = OneOnOneVideoChatGridFragment::class.java
    }
}
