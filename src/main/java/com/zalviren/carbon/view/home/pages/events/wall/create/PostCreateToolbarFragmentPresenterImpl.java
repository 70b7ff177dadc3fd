/*
 * Drives the post-creation screen. It starts the image picker for camera or gallery, then uploads
 * the picked image with metadata taken from the current event and the view's component id. It
 * sends the finished post through the wall interactor. Upload results are observed on the Android
 * main thread, and both subscriptions shown are registered with addDisposable. A created post is
 * broadcast as InsertPostItemEvent, and the screen is then closed through the view's navigation
 * handler.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.event.InsertPostItemEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.network.interactor.upload.UploadDisposableObserver;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.PermissionHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;
import com.drarerex.imagepicker.PickerBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class PostCreateToolbarFragmentPresenterImpl extends BaseToolbarFragmentPresenterImpl<PostCreateToolbarView>
		implements PostCreateToolbarPresenter {

	private final WallInteractor wallInteractor;
	private final UploadInteractor uploadInteractor;


	public PostCreateToolbarFragmentPresenterImpl(
			WallInteractor wallInteractor,
			UploadInteractor uploadInteractor) {
		this.wallInteractor = wallInteractor;
		this.uploadInteractor = uploadInteractor;
	}

	@Override
	public void takePhoto() {
		Logger.debug(TAG, "takePhoto() called");
		startPickerBuilder(PickerBuilder.SELECT_FROM_CAMERA);
	}

	@Override
	public void chooseFromLibrary() {
		Logger.debug(TAG, "chooseFromLibrary() called");
		startPickerBuilder(PickerBuilder.SELECT_FROM_GALLERY);
	}

	/**
	 * Both listeners are fields, so every picker start shares the same pair. A received image goes
	 * straight to the upload.
	 */
	private final PickerBuilder.OnImageReceivedListener onImageReceivedListener = imageUri -> {
		Logger.debug(TAG, "onImageReceived() called with: imageUri = [" + imageUri + "]");
		uploadFileToS3(imageUri);
	};

	/**
	 * When the picker reports a refused permission, the app's settings screen is opened.
	 */
	private final PickerBuilder.OnPermissionRefusedListener onPermissionRefusedListener = () -> {
		Logger.debug(TAG, "onPermissionRefused() called");
		PermissionHelper.openAppSettings(view.getBaseActivity());
	};

	@Override
	public void createPost(long eventId, long componentId, String text, String image) {
		// Only onSuccess is overridden. After the base handling, the new post goes onto the event
		// bus and view.onNavigationClick backs out of the screen. Errors are left to
		// WorkerDisposableSingleObserver.
		addDisposable(
				wallInteractor.createPost(eventId, componentId, text, image)
						.subscribeWith(new WorkerDisposableSingleObserver<Post>(view, true) {
							@Override
							public void onSuccess(Post post) {
								super.onSuccess(post);
								eventBusManager.post(new InsertPostItemEvent(post));
								PostCreateToolbarFragmentPresenterImpl.this.view.onNavigationClick();
							}
						})
		);
	}

	/**
	 * Set builder parameters and initiate PickerBuilder.
	 *
	 * @param builderSingle setup type of image picking, camera or gallery
	 */
	private void startPickerBuilder(int builderSingle) {
		Logger.debug(TAG, "startPickerBuilder() called with: type = [" + builderSingle + "]");
		new PickerBuilder(view.getBaseActivity(), builderSingle)
				.setOnImageReceivedListener(onImageReceivedListener)
				.setCropScreenColor(R.color.white)
				.setOnPermissionRefusedListener(onPermissionRefusedListener)
				.start();
	}

	private void uploadFileToS3(Uri localPath) {
		Event event = EventHelper.getInsideEvent();
		// Example: if the inside event is a community, the metadata names community as parent,
		// with that event's id. With no inside event, the id sent is 0.
		String parentType = EventHelper.isEventCommunity(event) ? "community" : "event";
		String targetType = "component";
		// Sent as decimal text, so component id 12 becomes "12".
		String targetId = view.getComponentId().toString();
		String uploadType = "post";
		FileUploadMetaDataHolder metaData = new FileUploadMetaDataHolder(35,
				parentType, event == null ? 0 : event.getId(), targetType, targetId, uploadType);

		addDisposable(
				uploadInteractor.uploadWallPostImage(view.getBaseActivity(), localPath, metaData,
						new OnAsyncSetter<String>() {
							@Override
							public void onStringResult(String imagePath) {
								OnAsyncSetter.super.onStringResult(imagePath);
								PostCreateToolbarFragmentPresenterImpl.this.view.showUploadingDialog(imagePath);
							}
						})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new UploadDisposableObserver(view) {
							@Override
							public void onSuccess(@NonNull String imagePath) {
								super.onSuccess(imagePath);
								// The uploaded path becomes photoUrl, which the send action later
								// passes to createPost as the post image.
								PostCreateToolbarFragmentPresenterImpl.this.view.setPhotoUrl(imagePath);
							}
						})
		);
	}
}
