/*
 * Shows one user's profile in a dialog: avatar, name, title, company, place, bio, attendee badges
 * and an action button whose label depends on the stored connection with that user. The Builder
 * hands in the user, the click listener and the ids. onViewCreated fills the views from that user,
 * or reloads the user by id when only the saved ids survived. It then records a profile view and
 * asks the presenter to check the attendee for the event, and handleAttendee refreshes the profile
 * from the attendee's user and shows its badges. The presenter and telemetry come from a Dagger
 * subcomponent injected in initDagger.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogModule;
import com.zalviren.carbon.dagger.controller.home.user.UserDialogSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.UserHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.badge.BadgeAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.ViewUtils;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserDialogFragment extends BaseDialogFragment<UserDialogView,
        UserDialogPresenter> implements UserDialogView {

    @BindView(R.id.image_avatar)
    protected ImageView imageAvatar;

    @BindView(R.id.text_full_name)
    protected TextView textFullName;

    @BindView(R.id.text_title)
    protected TextView textTitle;

    @BindView(R.id.text_company)
    protected TextView textCompany;

    @BindView(R.id.text_place)
    protected TextView textPlace;

    @BindView(R.id.recycler_badge_list)
    protected RecyclerView recyclerBadgeList;

    @BindView(R.id.text_bio)
    protected TextView textBio;

    @BindView(R.id.button_user_action)
    protected Button buttonUserAction;

    @BindView(R.id.image_close)
    protected ImageView imageClose;

    @BindView(R.id.msfl_user_dialog)
    protected MultiStateFrameLayout msflUserDialog;

    @Inject
    protected UserDialogPresenter presenterUserDialog;

    private UserDialogSubComponent userDialogSubComponent;

    /**
     * Set by the Builder and replaced on each successful updateUserInfo. It is not among the
     * values in willSaveVariables, so when it is null onViewCreated reloads the user from userId.
     */
    private User user;

    @Inject
    protected CarbonTelemetryListener telemetry;

    private long userId;

    /**
     * Both stay -1 unless the Builder is given values, and both go unchanged to
     * presenter.checkAttendee.
     */
    private long attendeeId = -1;
    private long eventId = -1;

    /**
     * Receives the shown user when the action button is clicked; it is not registered in
     * willSaveVariables, so only the Builder sets it.
     */
    private BaseRecyclerAdapter.ItemClickListener<User> itemClickListener;

    @Override
    protected UserDialogPresenter initPresenter() {
        return presenterUserDialog;
    }

    /**
     * Picks the action button's label from the user and the Realm connection record, checked in
     * this order: a friend or unknown user hides the button; the current session user gets edit
     * profile; a ghost gets contact; a pending connection with isSourceMyself true gets sent;
     * anything else gets add. For example, when no connection is found all three flags stay false,
     * so an ordinary other user gets add. The Realm instance closes when the block exits, after
     * the flags have been copied into locals.
     */
    private void checkButton(User user) {
        try (Realm realm = Realm.getDefaultInstance()) {
            boolean isFriend = false;
            boolean isPending = false;
            boolean isSourceMyself = false;

            Connection connection = ConnectionHelper.getConnectionByUser(realm, user);

            if (connection != null) {
                isFriend = connection.isFriend();
                isPending = connection.isPending();
                isSourceMyself = connection.isSourceMyself();
            }

            if (isFriend || user.isUnknownUser()) {
                buttonUserAction.setVisibility(View.GONE);
            } else {
                int actionRes;

                if (SessionManager.getCurrentUser().equals(user)) {
                    actionRes = R.string.edit_profile;
                } else {
                    if (user.isGhost()) {
                        actionRes = R.string.contact;
                    } else {
                        if (isPending && isSourceMyself) {
                            actionRes = R.string.sent;
                        } else {
                            actionRes = R.string.add;
                        }
                    }
                }

                buttonUserAction.setText(actionRes);
                buttonUserAction.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * A null user is logged, the dialog is dismissed and nothing else happens. Otherwise the
     * profile view is tracked here rather than in updateUserInfo, so the later refresh from
     * handleAttendee does not count it a second time.
     */
    private void fillUserInfo(User user) {
        if (isUserNotValid(user)) {
            return;
        }

        telemetry.trackProfileView(user);

        updateUserInfo(user);
        // Passes the ids as stored, which are -1 when the Builder set none; handleAttendee is the
        // view method that applies an attendee.
        presenter.checkAttendee(eventId, attendeeId);
    }

    /**
     * Created lazily on first use from HomeActivity's controller component and kept in the field,
     * so later calls return the same subcomponent.
     */
    private synchronized UserDialogSubComponent getUserDialogSubComponent() {
        if (userDialogSubComponent == null) {
            userDialogSubComponent = HomeActivity.getHomeControllerComponent()
                    .createUserDialogSubComponent(new UserDialogModule());
        }

        return userDialogSubComponent;
    }

    /**
     * With accessibility enabled, the close icon gets a dismiss click listener and is made
     * accessible. Otherwise it is only marked not accessible, and no listener is attached here.
     */
    private synchronized void handleImageClose() {
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            imageClose.setOnClickListener(v -> dismiss());

            ViewUtils.setViewAccessible(imageClose, true);
        } else {
            ViewUtils.setViewAccessible(imageClose, false);
        }
    }

    /**
     * Has a side effect: a null user is logged with a NullPointerException and the dialog is
     * dismissed before true is returned, so callers only need to return.
     */
    private synchronized boolean isUserNotValid(@Nullable User user) {
        if (user == null) {
            Logger.e(TAG, "updateUserInfo: ", new NullPointerException("User is null"));

            dismiss();

            return true;
        }
        return false;
    }

    @Override
    public User getUser() {
        return user;
    }

    /**
     * Hiding the badge list first means a null attendee or an empty badge list leaves it hidden. A
     * new horizontal adapter is built on each call, and the badges are copied into a new ArrayList
     * before being handed to it.
     */
    @Override
    public synchronized void handleAttendee(@Nullable Attendee attendee) {
        Logger.debug(TAG, "handleAttendee: ");

        recyclerBadgeList.setVisibility(View.GONE);

        if (attendee != null) {
            updateUserInfo(attendee.getUser());

            List badgeList = attendee.getBadges();

            if (ListUtils.isNotEmpty(badgeList)) {
                BadgeAdapter badgeAdapter = new BadgeAdapter(true, ResourceHelper.getDimension(R.dimen.text_size_medium));

                recyclerBadgeList.setLayoutManager(new LinearLayoutManager(getBaseActivity(),
                        LinearLayoutManager.HORIZONTAL, false));
                recyclerBadgeList.setAdapter(badgeAdapter);
                badgeAdapter.swapItems(new ArrayList<>(badgeList));

                recyclerBadgeList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected UserDialogView initBaseView() {
        return this;
    }

    /**
     * initPresenter returns the injected presenterUserDialog field, so it is null until this
     * injection has run.
     */
    @Override
    protected void initDagger() {
        super.initDagger();

        getUserDialogSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_dialog_user;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflUserDialog;
    }

    /**
     * The dialog is dismissed before the listener runs. Any exception from the listener, including
     * one from a null listener, is caught and logged instead of propagating.
     */
    @OnClick(R.id.button_user_action)
    protected void onAttendeeActionClick() {
        Logger.debug(TAG, "onAttendeeActionClick() called");

        dismiss();

        try {
            itemClickListener.onItemClicked(user);
        } catch (Exception e) {
            Logger.e(TAG, "onAttendeeActionClick: ", e);
        }
    }

    /**
     * A user passed in through the Builder is used directly. Otherwise the user is read back by
     * the saved userId, and fillUserInfo dismisses the dialog if that lookup gives null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (user != null) {
            fillUserInfo(user);
        } else {
            fillUserInfo(UserHelper.getUser(userId));
        }

        handleImageClose();
    }

    protected void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    protected void setItemClickListener(BaseRecyclerAdapter.ItemClickListener<User> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected void setUser(User user) {
        this.user = user;
    }

    @Override
    public void updateUserInfo(@Nullable User user) {
        if (isUserNotValid(user)) {
            return;
        }

        this.user = user;

        GlideProvider.loadImage(getBaseActivity(),
                user.getPictureUrl(),
                imageAvatar,
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar),
                RequestOptions.circleCropTransform());

        textFullName.setText(user.getFullName());

        TextUtilsFrame.bindText(user.getTitle(), textTitle);

        TextUtilsFrame.bindText(user.getCompany(), textCompany);

        TextUtilsFrame.bindText(user.getPlaceAddress(), textPlace);

        TextUtilsFrame.bindText(user.getBio(), textBio);

        // The button is recomputed on every update, so it reflects the connection record as it
        // stands at this call.
        checkButton(user);
    }

    /**
     * Registers userId, attendeeId and eventId with setters that cast each restored value back to
     * Long and write it into the field; the user and the click listener are not registered.
     */
    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolderList = super.willSaveVariables();
        variableHolderList.add(new VariableHolder(userId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                userId = (Long) object;
            }
        }));

        variableHolderList.add(new VariableHolder(attendeeId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                attendeeId = (Long) object;
            }
        }));

        variableHolderList.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                eventId = (Long) object;
            }
        }));

        return variableHolderList;
    }

    /**
     * Collects the dialog's inputs and copies them into a new fragment in build(). A user must be
     * set before build runs, since build reads its id.
     */
    public static class Builder extends CoreBuilder<Builder, UserDialogFragment> {

        private User user;

        private BaseRecyclerAdapter.ItemClickListener<User> itemClickListener;

        private long attendeeId = -1;
        private long eventId = -1;

        @Override
        public UserDialogFragment build() {
            UserDialogFragment dialogFragment = super.build();

            dialogFragment.setUser(user);

            // With no user given to the Builder, this call throws a NullPointerException.
            dialogFragment.userId = user.getId();

            dialogFragment.setItemClickListener(itemClickListener);

            dialogFragment.setAttendeeId(attendeeId);

            dialogFragment.eventId = eventId;

            return dialogFragment;
        }

        /**
         * An unknown user still gets a fragment built, but it is returned without being shown.
         */
        @Override
        public UserDialogFragment show(FragmentManager fm, String tag) {
            if (user != null && user.isUnknownUser()) {
                return build();
            }

            return super.show(fm, tag);
        }

        /**
         * Shows the dialog over the activity the user sees.
         */
        public UserDialogFragment show() {
            // Uses the fragment manager of the activity that FrameActivityManager reports as
            // current, and the class's simple name as the tag.
            return show(FrameActivityManager.getInstance().getCurrentActivity().getSupportFragmentManager(),
                    UserDialogFragment.class.getSimpleName());
        }

        public Builder attendeeId(long attendeeId) {
            this.attendeeId = attendeeId;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        protected Class<UserDialogFragment> initClass() {
            return UserDialogFragment.class;
        }

        public Builder itemClickListener(BaseRecyclerAdapter.ItemClickListener<User> itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder user(User user) {
            this.user = user;
            return this;
        }
    }
}
