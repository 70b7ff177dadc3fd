/*
 * Screen for writing a wall post: the user types a caption, may attach one photo, and sends both
 * to the presenter for a given event and component. In build(), the Builder copies an optional
 * Dagger subcomponent, the event id and the component id into the fragment. initDagger then uses
 * that subcomponent, or one made from the event landing screen, to inject the presenter. A photo
 * picked from the bottom sheet goes to the presenter, which uploads it and reports back through
 * showUploadingDialog and setPhotoUrl. The resulting photoUrl is what gets sent. eventId and
 * componentId are saved and restored through willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.wall.WallListModule;
import com.zalviren.carbon.dagger.controller.home.wall.WallListSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.FrameDialog;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class PostCreateToolbarFragment extends BaseToolbarFragment<PostCreateToolbarView, PostCreateToolbarPresenter>
		implements PostCreateToolbarView {

	@Inject
	protected PostCreateToolbarPresenter presenter;

	@BindView(R.id.multiStateFrameLayout_post_create)
	protected MultiStateFrameLayout multiStateFrameLayout;

	@BindView(R.id.image_avatar)
	protected ImageView imageAvatar;

	@BindView(R.id.edit_post_caption)
	protected EditText editCaptionInput;

	@BindView(R.id.image_post)
	protected ImageView imagePost;

	@BindView(R.id.image_remove)
	protected ImageView imageRemove;

	private FrameDialog uploadingDialog;

	/**
	 * An empty value means no photo is attached. The constructor and removePhoto both set it to an
	 * empty string.
	 */
	private String photoUrl;
	private long eventId;
	private long componentId;

	private WallListSubComponent wallListSubComponent;


	public PostCreateToolbarFragment() {
		this.photoUrl = "";
	}

	@Override
	protected PostCreateToolbarPresenter initPresenter() {
		return presenter;
	}

	@Override
	protected PostCreateToolbarView initBaseView() {
		return this;
	}

	@Override
	protected MultiStateFrameLayout initMultiStateLayout() {
		return multiStateFrameLayout;
	}

	@Override
	protected int initLayoutId() {
		return R.layout.fragment_post_create;
	}

	/**
	 * Made at most once and then reused. When the Builder supplied none, it is created from
	 * EventLandingFragment's subcomponent, which must be available when initDagger runs.
	 */
	private WallListSubComponent getWallListSubComponent() {
		if (wallListSubComponent == null) {
			wallListSubComponent = EventLandingFragment.getEventLandingSubComponent()
					.createWallListSubComponent(new WallListModule());
		}
		return wallListSubComponent;
	}

	/**
	 * Fills the presenter field that initPresenter returns.
	 */
	@Override
	protected void initDagger() {
		super.initDagger();
		getWallListSubComponent()
				.createPostCreateSubComponent(new PostCreateModule())
				.inject(this);
	}

	@Override
	protected int initToolbarMenuResId() {
		return R.menu.menu_post_create;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Assumes a signed-in user, since its picture and first name are read without a null
		// check.
		User user = SessionManager.getCurrentUser();
		GlideProvider.loadImage(
				getBaseActivity(),
				user.getPictureUrl(),
				imageAvatar,
				RequestOptions.circleCropTransform(),
				RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar)
		);

		editCaptionInput.setHint(ResourceHelper.getFormattedString(R.string.what_is_on_your_mind, user.getFirstName()));
		// nothing to load: the form shows at once (the frame starts a state layout loading)
		onContentState();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.action_send) {
			Logger.debug(TAG, "onMenuItemClick: action_send has been clicked");
			String caption = editCaptionInput.getText().toString();
			// The error shows only when TextUtilsFrame.isNotEmpty is false for both the caption and
			// photoUrl. In every other case the post is sent with both values.
			if (!TextUtilsFrame.isNotEmpty(caption) && !TextUtilsFrame.isNotEmpty(photoUrl)) {
				KeyboardUtils.hideKeyboard(getBaseActivity());
				showSnackbarError(R.string.wall_post_create_error);
			} else {
				presenter.createPost(eventId, componentId, caption, photoUrl);
			}
			// The send item is consumed in both branches. Any other item goes to the base handler.
			return true;
		}
		return super.onMenuItemClick(item);
	}

	@Override
	protected int initNavigationIconRes() {
		// Sets the back button's accessibility text as a side effect, so toolbar must be non-null
		// when this is called.
		toolbar.setNavigationContentDescription(R.string.accessibility_back);
		return R.drawable.ic_arrow_back;
	}

	@Override
	protected String initToolbarTitle() {
		return ResourceHelper.getString(R.string.wall_post_create_title);
	}

	@Override
	public void setPhotoUrl(String photoUrl) {
		// The field is stored before any image loads, so a send right after an upload already uses
		// the new URL. An empty value hides the remove button and restores the camera icon.
		this.photoUrl = photoUrl;
		if (TextUtilsFrame.isNotEmpty(photoUrl)) {
			GlideProvider.loadImage(
					getBaseActivity(),
					photoUrl,
					imagePost,
					RequestOptions.placeholderOf(R.drawable.ic_camera_add)
			);

			imageRemove.setVisibility(View.VISIBLE);
		} else {
			imageRemove.setVisibility(View.GONE);
			imagePost.setImageResource(R.drawable.ic_camera_add);
		}
	}

	@Override
	public void showUploadingDialog(String message) {
		// Drops any earlier dialog first, so uploadingDialog holds at most one progress dialog. An
		// empty message keeps the dialog as created.
		onContentState();
		dismissUploadingDialog();
		uploadingDialog = dialogManager.createProgressDialog(getBaseActivity());
		if (TextUtilsFrame.isNotEmpty(message)) {
			uploadingDialog.setMessage(message);
		}
		uploadingDialog.show();
	}

	@Override
	public void dismissUploadingDialog() {
		// The null check makes repeated calls harmless.
		if (uploadingDialog != null) {
			uploadingDialog.dismiss();
			uploadingDialog = null;
		}
	}

	@Override
	public void onNavigationClick() {
		super.onNavigationClick();
		activityBackPress();
	}

	@Override
	public @Nullable Long getComponentId() {
		// Boxed from a long field, so the result is not null here.
		return componentId;
	}

	@Override
	protected List<VariableHolder> willSaveVariables() {
		List<VariableHolder> holderList = super.willSaveVariables();
		// Each holder pairs the current value with a setter that writes the restored value back.
		// Both setters cast from Object, so a Long must come back for each id.
		holderList.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				eventId = (long) object;
			}
		}));
		holderList.add(new VariableHolder(componentId, new OnAsyncSetter<Object>() {
			@Override
			public void onObjectResult(Object object) {
				componentId = (Long) object;
			}
		}));
		return holderList;
	}

	public void setWallListSubComponent(WallListSubComponent wallListSubComponent) {
		this.wallListSubComponent = wallListSubComponent;
	}

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

	public void setComponentId(long componentId) {
		this.componentId = componentId;
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden before the base class tears the view down.
		KeyboardUtils.hideKeyboard(getBaseActivity());
		super.onDestroyView();
	}

	@OnClick(R.id.image_post)
	protected void onImagePostClick() {
		Logger.debug(TAG, "onImagePostClick() called");
		KeyboardUtils.hideKeyboard(getBaseActivity());
		// The sheet has three entries. Camera and library hand off to the presenter; cancel only
		// logs the clicked view.
		dialogManager.showBottomSheetDialog(new BottomSheetBuilder()
				.g(R.string.use_camera).h(v -> presenter.takePhoto()).b()
				.g(R.string.info_choose_from_library).h(v -> presenter.chooseFromLibrary()).b()
				.g(R.string.cancel).f(android.R.color.holo_red_light).h(view -> Logger.debug(TAG, "onClick() cancel called with: v = [" + view + "]")).b()
		);
	}

	@OnClick(R.id.image_remove)
	protected void onImageRemoveClick() {
		Logger.debug(TAG, "onImageRemoveClick() called");
		removePhoto();
	}

	/**
	 * Goes through setPhotoUrl so the field, the remove button and the image change together.
	 */
	private void removePhoto() {
		setPhotoUrl("");
	}

	/**
	 * Collects the values before the fragment exists and writes them after the base builder makes
	 * the instance. Unset ids stay 0, and an unset subcomponent stays null, which makes the
	 * fragment build its own.
	 */
	public static class Builder extends BaseFragment.CoreBuilder<Builder, PostCreateToolbarFragment> {

		private WallListSubComponent wallListSubComponent;
		private long eventId;
		private long componentId;

		@Override
		public PostCreateToolbarFragment build() {
			PostCreateToolbarFragment fragment = super.build();
			fragment.setWallListSubComponent(wallListSubComponent);
			fragment.setEventId(eventId);
			fragment.setComponentId(componentId);
			return fragment;
		}

		@Override
		protected Class<PostCreateToolbarFragment> initClass() {
			return PostCreateToolbarFragment.class;
		}

		public Builder wallListSubComponent(WallListSubComponent wallListSubComponent) {
			this.wallListSubComponent = wallListSubComponent;
			return this;
		}

		public Builder eventId(long eventId) {
			this.eventId = eventId;
			return this;
		}

		public Builder componentId(long componentId) {
			this.componentId = componentId;
			return this;
		}
	}
}
