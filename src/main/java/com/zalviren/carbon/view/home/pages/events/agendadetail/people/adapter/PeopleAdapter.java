/*
 * Lets some rows of the paginated attendee adapter act as a header instead of a person. Header
 * rows get view type 1 and every other row gets type 2. Binding a header hides the avatar and add
 * icons, puts the header text in the name field and clears title and company. Person rows show the
 * avatar again and defer to the parent binding.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people.adapter;

import androidx.annotation.NonNull;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.AttendeeViewHolder;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.ViewUtils;

import java.util.ArrayList;

/**
 * People rows; an attendee of list item type 1 is the count header, which shows the header text
 * in place of a person.
 */
public class PeopleAdapter extends BasePaginatedAttendeeAdapter<Attendee> {

    public PeopleAdapter(String timeZone,
                         ArrayList<Attendee> participates,
                         BaseRecyclerAdapter.ItemClickListener<Attendee> statusClickListener,
                         BaseRecyclerAdapter.ItemClickListener<Attendee> messageClickListener) {
        super(timeZone, participates, statusClickListener, messageClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Any list item type other than 1, for example 0 or 3, maps to view type 2.
        return itemList.get(position).getListItemType() == 1 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendeeViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ViewUtils.setViewVisibility(holder.imageAvatar, false);
            ViewUtils.setViewVisibility(holder.imageAdd, false);
            holder.textFullName.setText(getHeaderText());
            TextUtilsFrame.bindText(null, holder.textTitle);
            TextUtilsFrame.bindText(null, holder.textCompany);
            return;
        }
        // Holders are recycled, so a holder last used for the header would keep its avatar hidden
        // without this call.
        ViewUtils.setViewVisibility(holder.imageAvatar, true);
        super.onBindViewHolder(holder, position);
    }
}
