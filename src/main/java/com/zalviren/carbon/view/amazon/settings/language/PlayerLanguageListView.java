/*
 * View contract the language list presenter drives. Beyond showing PlayerLanguage items, it
 * exposes the hosting activity and the picker type it serves, and it scrolls to a selected
 * language, which may be null.
 */
package com.zalviren.carbon.view.amazon.settings.language;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.amazon.PlayerLanguage;
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface PlayerLanguageListView extends BaseListFragmentView<PlayerLanguage> {

    BaseActivity<?, ?> getBaseActivity();

    PlayerLanguagePickerType getLanguagePickerType();

    void scrollToSelectedLanguage(@Nullable PlayerLanguage selectedLanguage);
}
