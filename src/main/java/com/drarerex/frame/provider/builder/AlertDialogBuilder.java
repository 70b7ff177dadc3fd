/*
 * Collects dialog settings through chained setters, each returning the builder, and turns them
 * into an AlertDialog only in build. Because build changes no field, one builder can build several
 * dialogs, even for different contexts. Text fields and their resource-id twins are kept apart,
 * and build picks between them; a resource id of 0 means unset. Buttons appear only for the
 * settings given, and the positive button's click runs the plain listener first and then hands the
 * input text on.
 */
package com.drarerex.frame.provider.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.drarerex.frame.provider.widget.dialog.ActionItem;

/**
 * Describes an alert dialog for DialogManager.showDialog: title, message, up to three buttons and
 * an optional input field whose text goes to the input listener when the positive button is
 * pressed. A button with a listener but no text gets the platform's OK or Cancel text.
 */
public class AlertDialogBuilder {

  /**
   * A non-null title wins over titleRes in build, and the same holds for message over messageRes.
   */
  private String title;
  @StringRes
  private int titleRes;
  private String message;
  @StringRes
  private int messageRes;
  /**
   * Zero means unset, so the positive button falls back to the android.R.string.ok label.
   */
  @StringRes
  private int positiveButtonText;
  private DialogInterface.OnClickListener positiveButtonListener;
  @StringRes
  private int negativeButtonText;
  private DialogInterface.OnClickListener negativeButtonListener;
  private DialogInterface.OnClickListener neutralButtonListener;
  /**
   * Defaults to true, so a dialog stays cancelable unless m(false) is called.
   */
  private boolean cancelable = true;
  private boolean hasEditText;
  private boolean showKeyboard;
  /**
   * OR-ed with TYPE_CLASS_TEXT in build; the default 0 leaves a plain text field.
   */
  private int inputVariation;
  private ActionItem.OnEditTextInputPostListener onEditTextInputPostListener;

  public AlertDialogBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public AlertDialogBuilder J(String title) {
    return setTitle(title);
  }

  public AlertDialogBuilder I(@StringRes int titleRes) {
    this.titleRes = titleRes;
    return this;
  }

  public AlertDialogBuilder setMessage(String message) {
    this.message = message;
    return this;
  }

  public AlertDialogBuilder w(String message) {
    return setMessage(message);
  }

  public AlertDialogBuilder v(@StringRes int messageRes) {
    this.messageRes = messageRes;
    return this;
  }

  public AlertDialogBuilder setPositiveButtonText(@StringRes int positiveButtonText) {
    this.positiveButtonText = positiveButtonText;
    return this;
  }

  public AlertDialogBuilder F(@StringRes int positiveButtonText) {
    return setPositiveButtonText(positiveButtonText);
  }

  public AlertDialogBuilder setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
    this.positiveButtonListener = positiveButtonListener;
    return this;
  }

  public AlertDialogBuilder E(DialogInterface.OnClickListener positiveButtonListener) {
    return setPositiveButtonListener(positiveButtonListener);
  }

  /**
   * negative button text
   */
  public AlertDialogBuilder B(@StringRes int negativeButtonText) {
    this.negativeButtonText = negativeButtonText;
    return this;
  }

  /**
   * negative button listener
   */
  public AlertDialogBuilder A(DialogInterface.OnClickListener negativeButtonListener) {
    this.negativeButtonListener = negativeButtonListener;
    return this;
  }

  /**
   * neutral button listener
   */
  public AlertDialogBuilder C(DialogInterface.OnClickListener neutralButtonListener) {
    this.neutralButtonListener = neutralButtonListener;
    return this;
  }

  /**
   * cancelable by back press and outside touch
   */
  public AlertDialogBuilder m(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  /**
   * shows an input field under the message
   */
  public AlertDialogBuilder q(boolean hasEditText) {
    this.hasEditText = hasEditText;
    return this;
  }

  /**
   * opens the keyboard on the input field when the dialog shows
   */
  public AlertDialogBuilder r(boolean showKeyboard) {
    this.showKeyboard = showKeyboard;
    return this;
  }

  /**
   * input field's text variation, e.g. InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
   */
  public AlertDialogBuilder s(int inputVariation) {
    this.inputVariation = inputVariation;
    return this;
  }

  /**
   * receives the input field's text when the positive button is pressed
   */
  public AlertDialogBuilder z(ActionItem.OnEditTextInputPostListener onEditTextInputPostListener) {
    this.onEditTextInputPostListener = onEditTextInputPostListener;
    return this;
  }

  public AlertDialog build(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setCancelable(cancelable);
    // If neither a title string nor a non-zero titleRes was set, the dialog has no title; the
    // message below follows the same rule.
    if (title != null)
      builder.setTitle(title);
    else if (titleRes != 0)
      builder.setTitle(titleRes);
    if (message != null)
      builder.setMessage(message);
    else if (messageRes != 0)
      builder.setMessage(messageRes);

    // Final so the positive-button lambda can read it; null when there is no input field, which
    // also turns off the input listener and the keyboard request.
    final EditText editText;
    if (hasEditText) {
      editText = new EditText(context);
      // Example: s(InputType.TYPE_TEXT_VARIATION_PASSWORD) gives a single-line password field;
      // without s the field takes plain text.
      editText.setInputType(InputType.TYPE_CLASS_TEXT | inputVariation);
      editText.setSingleLine(true);
      builder.setView(editText);
    } else {
      editText = null;
    }

    // Any one of the three settings brings the positive button, so z alone still gives a button to
    // submit the input. With F unset and E set, the label is android.R.string.ok.
    if (positiveButtonText != 0 || positiveButtonListener != null || onEditTextInputPostListener != null) {
      builder.setPositiveButton(positiveButtonText != 0 ? positiveButtonText : android.R.string.ok, (dialog, which) -> {
        if (positiveButtonListener != null)
          positiveButtonListener.onClick(dialog, which);
        // The input listener runs only when q(true) added a field, and always after
        // positiveButtonListener on the same press.
        if (editText != null && onEditTextInputPostListener != null)
          onEditTextInputPostListener.OnEditTextInputPost(editText.getText().toString());
      });
    }
    // Shown for a text, a listener or both; a listener-only button is labelled Cancel, and a
    // text-only button with a null listener just closes the dialog.
    if (negativeButtonText != 0 || negativeButtonListener != null)
      builder.setNegativeButton(negativeButtonText != 0 ? negativeButtonText : android.R.string.cancel, negativeButtonListener);
    // The neutral button always uses the Cancel label, since no setter gives it its own text.
    if (neutralButtonListener != null)
      builder.setNeutralButton(android.R.string.cancel, neutralButtonListener);

    AlertDialog alertDialog = builder.create();
    // The keyboard request applies only when an input field exists; the field takes focus before
    // the window is told to show the soft input.
    if (editText != null && showKeyboard) {
      editText.requestFocus();
      alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    return alertDialog;
  }
}
