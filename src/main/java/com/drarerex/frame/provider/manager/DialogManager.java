/*
 * Binds dialog helpers to one FragmentActivity given at construction. Alert dialogs are built from
 * an AlertDialogBuilder with the activity as context, and fragment dialogs go through its support
 * fragment manager. Bottom sheets are laid out in code from a BottomSheetBuilder's rows, and the
 * pickers wrap platform dialogs in RxJava Singles. No dialog state is kept; each call makes and
 * shows a new dialog.
 */
package com.drarerex.frame.provider.manager;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.provider.widget.dialog.FrameDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;

/**
 * Shows dialogs, bottom sheets, snackbars and pickers on one activity.
 */
public class DialogManager {

  /**
   * Context for every dialog and view made here, except createProgressDialog, which uses the
   * context it is given.
   */
  private final FragmentActivity activity;

  public DialogManager(FragmentActivity activity) {
    this.activity = activity;
  }

  public void showDialog(AlertDialogBuilder alertDialogBuilder) {
    alertDialogBuilder.build(activity).show();
  }

  /**
   * Title and message with an OK button for onPositive and a Cancel button for onNeutral.
   */
  public void showDialog(@StringRes int titleRes, @StringRes int messageRes,
                         DialogInterface.OnClickListener onPositive,
                         DialogInterface.OnClickListener onNeutral) {
    // No button texts are set, so the labels come from the builder's fallbacks. A null onPositive
    // drops the positive button, and a null onNeutral drops the neutral one.
    showDialog(new AlertDialogBuilder()
        .I(titleRes)
        .v(messageRes)
        .E(onPositive)
        .C(onNeutral));
  }

  public void showDialogFragment(AlertDialogFragment.Builder builder) {
    // Tagged with the class's simple name, so every fragment dialog shown this way shares one tag.
    builder.build().show(activity.getSupportFragmentManager(), AlertDialogFragment.class.getSimpleName());
  }

  public FrameDialog createProgressDialog(Context context) {
    return new FrameDialog(context);
  }

  /**
   * One row per item; a click runs the item's listener and closes the sheet.
   */
  public void showBottomSheetDialog(BottomSheetBuilder bottomSheetBuilder) {
    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    // 16dp converted to pixels and truncated by the cast: density 2.75 gives 44.
    int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
    for (final ActionItem actionItem : bottomSheetBuilder.getActionItems()) {
      TextView itemView = new TextView(activity);
      itemView.setPadding(padding, padding, padding, padding);
      itemView.setText(actionItem.getTitleRes());
      // A text color of 0 means none was set, so the row keeps the TextView's default color.
      if (actionItem.getTextColorRes() != 0)
        itemView.setTextColor(ContextCompat.getColor(activity, actionItem.getTextColorRes()));
      // The row's listener runs before the sheet is dismissed; a row with no listener only closes
      // the sheet.
      itemView.setOnClickListener(v -> {
        if (actionItem.getOnClickListener() != null)
          actionItem.getOnClickListener().onClick(v);
        bottomSheetDialog.dismiss();
      });
      layout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    bottomSheetDialog.setContentView(layout);
    bottomSheetDialog.show();
  }

  public void showSnackbar(String message) {
    View contentView = activity.findViewById(android.R.id.content);
    Snackbar.make(contentView, message, Snackbar.LENGTH_LONG).show();
  }

  public void showReportDialog() {
    // Only a positive button, with no listener, so pressing OK just closes the dialog.
    showDialog(new AlertDialogBuilder()
        .I(R.string.frame_report_title)
        .v(R.string.frame_report_message)
        .F(android.R.string.ok));
  }

  /**
   * Emits the picked day at 00:00 local time, in milliseconds. Cancelling the picker ends the
   * Single with a CancellationException.
   */
  public Single<Long> showDatePicker() {
    // Single.create is lazy: nothing shows until subscription, and each subscription opens its own
    // picker. The dialog is created and shown on the subscribing thread.
    return Single.create(emitter -> {
      Calendar now = Calendar.getInstance();
      // The picker opens on today's date.
      DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
        Calendar picked = Calendar.getInstance();
        // clear drops the time fields before set, so the result is local midnight of the picked
        // day; the picker's month is 0-based, as Calendar.set expects.
        picked.clear();
        picked.set(year, month, dayOfMonth);
        emitter.onSuccess(picked.getTimeInMillis());
      }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
      // tryOnError does nothing once the Single has ended or been disposed, so a late cancel
      // raises no undeliverable error.
      datePickerDialog.setOnCancelListener(dialog -> emitter.tryOnError(new CancellationException("date picker cancelled")));
      // Disposing the subscription dismisses the picker; dismiss does not fire the cancel
      // listener, so no error follows.
      emitter.setCancellable(datePickerDialog::dismiss);
      datePickerDialog.show();
    });
  }

  /**
   * Emits the picked time of day in milliseconds since midnight. Cancelling the picker ends the
   * Single with a CancellationException.
   */
  public Single<Long> showTimePicker() {
    return Single.create(emitter -> {
      Calendar now = Calendar.getInstance();
      // Example: 14:30 gives 14 × 3,600,000 + 30 × 60,000 = 52,200,000 ms. The clock starts at the
      // current time and follows the device's 24-hour setting.
      TimePickerDialog timePickerDialog = new TimePickerDialog(activity, (view, hourOfDay, minute) ->
          emitter.onSuccess(TimeUnit.HOURS.toMillis(hourOfDay) + TimeUnit.MINUTES.toMillis(minute)),
          now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(activity));
      // Cancelling and disposing behave as in showDatePicker.
      timePickerDialog.setOnCancelListener(dialog -> emitter.tryOnError(new CancellationException("time picker cancelled")));
      emitter.setCancellable(timePickerDialog::dismiss);
      timePickerDialog.show();
    });
  }
}
