package com.drarerex.frame.provider.utils;

import androidx.annotation.DrawableRes;

import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.google.android.material.textfield.TextInputLayout;

public class InputLayoutErrorChecker {

    /**
     * Runs the validator on the layout's text. A valid text clears the error and shows the check
     * icon at the end; an invalid one shows the error message and the error icon.
     *
     * @return whether the text is valid
     */
    public static boolean validate(TextInputLayout inputLayout, String errorMessage, @DrawableRes int checkIcon,
                                   @DrawableRes int errorIcon, OnAsyncGetter<Boolean, String> validator) {
        String input = inputLayout.getEditText() == null ? "" : inputLayout.getEditText().getText().toString();
        boolean isValid = Boolean.TRUE.equals(validator.onGet(input));
        inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        if (isValid) {
            inputLayout.setError(null);
            inputLayout.setEndIconDrawable(checkIcon);
        } else {
            inputLayout.setError(errorMessage);
            inputLayout.setEndIconDrawable(errorIcon);
        }
        return isValid;
    }

    public static boolean check(TextInputLayout inputLayout, String errorMessage, @DrawableRes int checkIcon,
                                @DrawableRes int errorIcon, OnAsyncGetter<Boolean, String> validator) {
        return validate(inputLayout, errorMessage, checkIcon, errorIcon, validator);
    }
}
