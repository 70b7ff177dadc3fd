/*
 * Sets the presenterVideoRoomVideoChat field of a VideoRoomVideoChatFragment. create and the
 * constructor keep a single Provider, and each injectMembers call takes one presenter from it and
 * assigns it through the static setter.
 */
package com.zalviren.carbon.view.videochat.videoroom;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoRoomVideoChatFragment_MembersInjector implements MembersInjector<VideoRoomVideoChatFragment> {
  private final Provider<VideoRoomVideoChatPresenter> presenterVideoRoomVideoChatProvider;

  public VideoRoomVideoChatFragment_MembersInjector(
      Provider<VideoRoomVideoChatPresenter> presenterVideoRoomVideoChatProvider) {
    this.presenterVideoRoomVideoChatProvider = presenterVideoRoomVideoChatProvider;
  }

  public static MembersInjector<VideoRoomVideoChatFragment> create(
      Provider<VideoRoomVideoChatPresenter> presenterVideoRoomVideoChatProvider) {
    return new VideoRoomVideoChatFragment_MembersInjector(presenterVideoRoomVideoChatProvider);
  }

  @Override
  public void injectMembers(VideoRoomVideoChatFragment instance) {
    injectPresenterVideoRoomVideoChat(instance, presenterVideoRoomVideoChatProvider.get());
  }

  // Public and static, so other code can assign the field without a Provider; it does no null
  // check, so passing null simply clears the field.
  public static void injectPresenterVideoRoomVideoChat(VideoRoomVideoChatFragment instance,
      VideoRoomVideoChatPresenter presenterVideoRoomVideoChat) {
    instance.presenterVideoRoomVideoChat = presenterVideoRoomVideoChat;
  }
}
