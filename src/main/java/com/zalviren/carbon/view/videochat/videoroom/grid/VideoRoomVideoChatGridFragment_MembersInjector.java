/*
 * Injects the presenter of a VideoRoomVideoChatGridFragment. The Provider saved at construction is
 * asked for a presenter each time injectMembers runs, and the static setter stores the result
 * straight into the fragment's presenterVideoRoomVideoChatGrid field.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoRoomVideoChatGridFragment_MembersInjector implements MembersInjector<VideoRoomVideoChatGridFragment> {
  private final Provider<VideoRoomVideoChatGridPresenter> presenterVideoRoomVideoChatGridProvider;

  public VideoRoomVideoChatGridFragment_MembersInjector(
      Provider<VideoRoomVideoChatGridPresenter> presenterVideoRoomVideoChatGridProvider) {
    this.presenterVideoRoomVideoChatGridProvider = presenterVideoRoomVideoChatGridProvider;
  }

  public static MembersInjector<VideoRoomVideoChatGridFragment> create(
      Provider<VideoRoomVideoChatGridPresenter> presenterVideoRoomVideoChatGridProvider) {
    return new VideoRoomVideoChatGridFragment_MembersInjector(presenterVideoRoomVideoChatGridProvider);
  }

  @Override
  public void injectMembers(VideoRoomVideoChatGridFragment instance) {
    injectPresenterVideoRoomVideoChatGrid(instance, presenterVideoRoomVideoChatGridProvider.get());
  }

  // Writes the field directly rather than through a setter method, so the fragment's presenter
  // field must stay non-private and in this package for this to compile.
  public static void injectPresenterVideoRoomVideoChatGrid(
      VideoRoomVideoChatGridFragment instance,
      VideoRoomVideoChatGridPresenter presenterVideoRoomVideoChatGrid) {
    instance.presenterVideoRoomVideoChatGrid = presenterVideoRoomVideoChatGrid;
  }
}
