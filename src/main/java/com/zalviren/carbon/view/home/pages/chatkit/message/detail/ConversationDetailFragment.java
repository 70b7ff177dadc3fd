/*
 * Runs a conversation's detail screen: participant list, notification switch, block and report
 * actions, and an add-members menu item. Once the view is created it asks the presenter to load
 * the conversation by conversationId, or goes back if the id is empty; the loaded data comes back
 * through setConversation, fillParticipantList, setBlockingAvailable and updateConversationMute.
 * Adding members launches SelectMembersActivity with the current member ids and hands the ids it
 * returns to the presenter. conversationId arrives through the Builder and survives state saves
 * through willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.SelectMembersActivity;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.ActivityResultHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ConversationDetailFragment extends BaseToolbarFragment<ConversationDetailView, ConversationDetailPresenter> implements ConversationDetailView  {

    /**
     * Request code tied to the member-selection launcher and also put into the launch intent as an
     * extra.
     */
    private static final int ADD_PARTICIPANT_REQUEST_CODE = 2002;

    @Inject
    protected ConversationDetailPresenter presenter;

    /**
     * Set by the Builder or, if the Builder gave none, fetched lazily from
     * ConversationListToolbarFragment in getChatSubComponent.
     */
    private ChatSubComponent chatSubComponent;

    @BindView(R.id.text_block_action)
    protected TextView textBlockAction;

    @BindView(R.id.multiStateFrameLayout_conversation_detail)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.switch_chat_notification)
    protected SwitchCompat switchChatNotification;

    @Inject
    protected CarbonTelemetryListener telemetry;

    /**
     * Id of the conversation to show; comes from the Builder and is restored through
     * willSaveVariables.
     */
    private String conversationId;

    /**
     * Stays null until setConversation is called; the add, block and report handlers all read it.
     */
    private Conversation conversation;

    @Override
    protected ConversationDetailPresenter initPresenter() {
        return presenter;
    }

    /**
     * Fills the field on first use, so initDagger still has a component when the Builder supplied
     * none.
     */
    private ChatSubComponent getChatSubComponent() {
        if (chatSubComponent == null) {
            chatSubComponent = ConversationListToolbarFragment.getChatSubComponent();
        }
        return chatSubComponent;
    }

    @Override
    public void fillParticipantList(ArrayList<Connection> connectionList) {
        Logger.debug(TAG, "fillParticipantList() called with: connectionList = [" + connectionList + "]");

        // The member list goes into the inner frame, takes the outer frame as its parent
        // container, and gets its own copy of the list so later changes to the caller's list don't
        // reach it.
        MemberListFragment memberListFragment = new MemberListFragment.Builder()
                .parentBaseContainerId(R.id.frame_conversation_detail_outer)
                .isInsider(true)
                .isAnimationActive(false)
                .chatSubComponent(chatSubComponent)
                .attendeeList(new ArrayList<>(connectionList))
                .timezone("")
                .build();
        replaceFragment(R.id.frame_conversation_detail_inner, memberListFragment);
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected ConversationDetailView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injection fills presenter and telemetry, which initPresenter and the click handlers then
        // use.
        getChatSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_conversation_detail;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected int initNavigationIconRes() {
        // Sets the back icon's accessibility description as a side effect before returning the
        // icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.menu_conversation_detail;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.details);
    }

    @OnClick(R.id.text_block_action)
    protected void onBlockClick() {
        Logger.debug(TAG, "onBlockClick() called");
        // Blocking happens only after the user confirms in the popup, and the presenter receives
        // the current conversation.
        ConnectionHelper.showBlockConfirmationPopup(dialogManager, (dialog, which) -> {
            Logger.debug(TAG, "ConnectionHelper.showBlockConfirmationPopup(): onBlockClickedListener called with: dialog = [$dialog], which = [$which]");
            presenter.blockConnection(conversation);
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            Logger.debug(TAG, "onMenuItemClick: action_add has been clicked");
            KeyboardUtils.hideKeyboard(getBaseActivity());
            // Without a loaded conversation the member ids can't be collected, so the error is
            // logged and the fragment removes itself.
            if (conversation == null) {
                Logger.e(TAG, "onMenuItemClick: ", new NullPointerException("Conversation is null"));
                removeSelf();
            } else {
                // The ids of current members are passed to the selection screen as
                // addedParticipantIds.
                ArrayList<String> addedParticipantList = new ArrayList<>();
                for (ChatUser participant : conversation.getMembers()) {
                    addedParticipantList.add(participant.getId());
                }
                launcherSelectMembers.launch(new SelectMembersActivity.Builder()
                        .mode(2)
                        .addedParticipantIds(addedParticipantList)
                        .getStarterIntent(getBaseActivity())
                        .putExtra("requestCode", ADD_PARTICIPANT_REQUEST_CODE));
            }
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // After the base handling, the activity's back press runs, so the toolbar arrow acts like
        // the system back button.
        activityBackPress();
    }

    @OnClick(R.id.text_report_action)
    protected void onReportClick() {
        Logger.debug(TAG, "onReportClick() called");
        // Telemetry is recorded before the report dialog opens.
        telemetry.trackConversationReportClick(conversation);
        dialogManager.showReportDialog();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty id leaves nothing to load, so the screen closes at once.
        if (TextUtilsFrame.isNotEmpty(conversationId)) {
            presenter.executeConversationDetail(conversationId);
        } else {
            activityBackPress();
        }
    }

    /**
     * Created at construction time, because AndroidX requires result launchers to be registered
     * early in the fragment's lifecycle, before it starts.
     */
    private final ActivityResultLauncher<Intent> launcherSelectMembers = ActivityResultHelper.registerLauncherWithRequestCode(this, ADD_PARTICIPANT_REQUEST_CODE, new OnAsyncSetter<ActivityResult>() {
        @Override
        public void onObjectResult(ActivityResult result) {
            Logger.debug(TAG, "onObjectResult() onActivityResult called with: result = [" + result + "]");
            Intent data = result.getData();
            // A result with no data, or with no ids, leaves the conversation unchanged; only a
            // non-empty participantList array reaches the presenter.
            if (data != null) {
                String[] participantIds = data.getStringArrayExtra("participantList");
                if (ListUtils.isNotEmpty(participantIds)) {
                    Logger.debug(TAG, "onObjectResult onActivityResult: participantIds: " + Arrays.toString(participantIds));
                    presenter.addParticipantsToConversation(conversation, participantIds);
                }
            }
        }
    });

    @Override
    public void setBlockingAvailable(boolean isAvailable) {
        textBlockAction.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void updateConversationMute(boolean isMuted) {
        Logger.debug(TAG, "updateConversationMute() called with: muted = [" + isMuted + "]");
        // The listener is detached before setChecked so that setting the state from code does not
        // send a mute update back to the presenter, and it is attached again afterwards.
        switchChatNotification.setEnabled(true);
        switchChatNotification.setOnCheckedChangeListener(null);

        // The switch means notifications on, so its checked state is the inverse of muted: muted
        // true shows unchecked.
        switchChatNotification.setChecked(!isMuted);

        switchChatNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.debug(TAG, "onCheckedChanged() called with: buttonView = [" + buttonView + "], isChecked = [" + isChecked + "]");

                // Inverts again: turning the switch off sends muted true for conversationId.
                presenter.updateMuteStatus(conversationId, !isChecked);
            }
        });
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variableHolderList = super.willSaveVariables();
        // Pairs the current id with a setter that writes it back on restore; the cast expects the
        // saved object to be the String stored here.
        variableHolderList.add(new VariableHolder(conversationId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                conversationId = (String) object;
            }
        }));
        return variableHolderList;
    }

    /**
     * Carries the component and the conversation id; build lets the base builder create the
     * fragment, then writes both values into its private fields.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConversationDetailFragment> {

        private ChatSubComponent chatSubComponent;
        private String conversationId;

        @Override
        public ConversationDetailFragment build() {
            ConversationDetailFragment conversationDetailFragment = super.build();
            conversationDetailFragment.chatSubComponent = chatSubComponent;
            conversationDetailFragment.conversationId = conversationId;
            return conversationDetailFragment;
        }

        public Builder chatSubComponent(ChatSubComponent chatSubComponent) {
            this.chatSubComponent = chatSubComponent;
            return this;
        }

        public Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        @Override
        protected Class<ConversationDetailFragment> initClass() {
            return ConversationDetailFragment.class;
        }
    }
}
