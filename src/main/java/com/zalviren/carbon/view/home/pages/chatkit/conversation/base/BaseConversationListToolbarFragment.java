/*
 * Base fragment for a toolbar screen that lists conversations with the chatkit dialogs widget.
 * Subclasses supply the dialog click and paging callbacks, while a long press shows the
 * conversation name as a toast. In onCreate it builds one ImageLoader, and the adapter and view
 * holders call back into it for every image. The loader picks a Glide request by the target view's
 * id: avatar views are cropped to a circle with a placeholder, and any other view loads plainly.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationListAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;

public abstract class BaseConversationListToolbarFragment<ViewT extends BaseConversationListToolbarView,
        PresenterT extends BaseConversationListToolbarPresenter<ViewT>>
        extends BaseToolbarFragment<ViewT, PresenterT>
        implements BaseConversationListToolbarView {

    //region Members
    protected ConversationListAdapter dialogsAdapter;
    /**
     * Stays null until onCreate runs, so code that builds the adapter with it must run after
     * onCreate.
     */
    protected ImageLoader imageLoader;
    //endregion

    @Override
    public abstract void onDialogClick(final IDialog dialog);

    @Override
    public void onDialogLongClick(final Conversation dialog) {
        showToast(dialog.getDialogName());
    }

    @Override
    public abstract void onLoadMore(final int page, final int totalItemsCount);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(final ImageView imageView, final String url, @Nullable final Object payload) {
                // The branch depends only on which view is being filled, so the same url renders
                // differently in an avatar slot than elsewhere.
                switch (imageView.getId()) {
                    case R.id.dialogAvatar:
                    case R.id.dialogLastMessageUserAvatar: {
                        // The placeholder shows while the avatar loads.
                        GlideProvider.loadImage(getBaseActivity(), url, imageView,
                                RequestOptions.circleCropTransform(),
                                new RequestOptions()
                                        .placeholder(R.drawable.ic_placeholder_avatar));
                        break;
                    }
                    default: {
                        GlideProvider.loadImage(getBaseActivity(), url, imageView);
                        break;
                    }
                }
            }
        };
    }
}
