/*
 * Robolectric tests of AlertDialogBuilder and DialogManager. Each test builds a dialog on a themed
 * AppCompatActivity, shows it, and drains the main looper. It then reads the title, message,
 * buttons or input field from the dialog's views and clicks a button to see which listener runs.
 * setUp must run first, because every build needs the resumed activity. The idle() after each show
 * and click lets posted work, such as dismissal, finish before the asserts.
 */
package com.drarerex.frame.provider.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.widget.dialog.ActionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

  private AppCompatActivity activity;

  @Before
  public void setUp() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set before setup() because an AppCompatActivity created without an AppCompat
    // theme throws during onCreate, and setting it later would be too late.
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    activity = controller.setup().get();
  }

  @Test
  public void build_showsTitleMessageAndButtons() {
    // Records which listener fired, in order, so the assert can prove that only the positive one
    // ran.
    List<String> clicks = new ArrayList<>();
    AlertDialog dialog = new AlertDialogBuilder()
        .J("Leave event?")
        .w("You can join again later.")
        .F(android.R.string.ok)
        .E((d, which) -> clicks.add("positive"))
        .B(android.R.string.cancel)
        .A((d, which) -> clicks.add("negative"))
        .m(false)
        .build(activity);
    dialog.show();
    // Runs the queued main-looper messages so the dialog's views are laid out and filled before
    // they are read.
    shadowOf(Looper.getMainLooper()).idle();

    // The title lives under AppCompat's alertTitle id, while the message uses the platform message
    // id.
    TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
    TextView message = dialog.findViewById(android.R.id.message);
    assertEquals("Leave event?", title.getText().toString());
    assertEquals("You can join again later.", message.getText().toString());
    assertEquals(activity.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    assertEquals(activity.getString(android.R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // AlertDialog dismisses itself after a button click through a posted message, so isShowing is
    // only false after this idle.
    shadowOf(Looper.getMainLooper()).idle();

    // The negative listener never ran, and the positive one ran exactly once.
    assertEquals(List.of("positive"), clicks);
    assertFalse(dialog.isShowing());
  }

  @Test
  public void build_withInputField_postsTheTypedTextOnPositive() {
    List<String> inputs = new ArrayList<>();
    AlertDialog dialog = new AlertDialogBuilder()
        .setTitle("Request access")
        .q(true)
        .r(true)
        .s(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        .setPositiveButtonText(android.R.string.ok)
        .z(new ActionItem.OnEditTextInputPostListener() {
          @Override
          public void OnEditTextInputPost(String input) {
            inputs.add(input);
          }
        })
        .build(activity);
    dialog.show();
    shadowOf(Looper.getMainLooper()).idle();

    // The input field has no id known to the test, so it is found by walking the window's view
    // tree.
    EditText editText = findEditText(dialog);
    // The expected input type is the text class bit combined with the variation passed above: 0x01
    // | 0x20 = 0x21.
    assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, editText.getInputType());
    editText.setText("ana@example.org");
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(List.of("ana@example.org"), inputs);
  }

  @Test
  public void dialogManager_showDialog_withResources_hasOkAndCancel() {
    List<String> clicks = new ArrayList<>();
    // showDialog returns nothing, so the shown dialog is fetched afterwards through
    // ShadowDialog.getLatestDialog.
    new DialogManager(activity).showDialog(android.R.string.dialog_alert_title, android.R.string.untitled,
        (d, which) -> clicks.add("positive"),
        (d, which) -> clicks.add("neutral"));
    shadowOf(Looper.getMainLooper()).idle();

    AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The second listener is expected on the neutral button labelled Cancel, not on a negative
    // button.
    assertEquals(activity.getString(android.R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(List.of("neutral"), clicks);
  }

  /**
   * Starts the search at the decor view so that every view in the dialog window is covered.
   */
  private static EditText findEditText(AlertDialog dialog) {
    android.view.View root = dialog.getWindow().getDecorView();
    return findEditText(root);
  }

  /**
   * Depth-first, pre-order search that returns the first EditText it meets.
   */
  private static EditText findEditText(android.view.View view) {
    if (view instanceof EditText)
      return (EditText) view;
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        EditText found = findEditText(group.getChildAt(i));
        if (found != null)
          return found;
      }
    }
    // Reached when neither this view nor any descendant is an EditText.
    return null;
  }
}
