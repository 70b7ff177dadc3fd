// Stand-in for com.stfalcon:chatkit (a fork; not served): the dialog list view, a vertical
// RecyclerView that gives its adapter the default style.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IDialog;

public class DialogsList extends RecyclerView {

    private final DialogListStyle dialogStyle;

    public DialogsList(Context context) {
        super(context);
        dialogStyle = DialogListStyle.parse(context);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Here attrs go only to RecyclerView; ChatKit's DialogsList also builds its dialog style
        // from them, so XML styling has no effect in this stub.
        dialogStyle = DialogListStyle.parse(context);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dialogStyle = DialogListStyle.parse(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        throw new IllegalArgumentException("You can't set adapter to DialogsList. Use #setAdapter(DialogsListAdapter) instead.");
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        setItemAnimator(itemAnimator);
        adapter.setStyle(dialogStyle);
        super.setAdapter(adapter);
    }
}
