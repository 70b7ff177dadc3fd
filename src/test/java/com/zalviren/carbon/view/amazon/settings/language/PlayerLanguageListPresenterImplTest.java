/*
 * Checks that the caption language list presenter fills the view with one entry per language in
 * the locale language array, marks only the persisted caption language as selected, and scrolls to
 * that same entry. The view is a dynamic proxy that answers getBaseActivity and
 * getLanguagePickerType itself. It records every other call's name and first argument, and the
 * test then scans those records for fillItemList and scrollToSelectedLanguage.
 */
package com.zalviren.carbon.view.amazon.settings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.amazon.PlayerLanguage;
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType;
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager;
import com.zalviren.carbon.view.home.pages.shake.location.LocationActivity;
import com.drarerex.frame.provider.manager.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's caption language list, built as AmazonPlayerModule builds it: every language is
 * listed, the stored caption language is the selected one and the list scrolls to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLanguageListPresenterImplTest {

    @Test
    @SuppressWarnings("unchecked")
    public void captionLanguagesListedWithStoredOneSelected() {
        // The activity is only built, not created, so no lifecycle callbacks run on it. It serves
        // as the context for the persisted caption key and as the view's base activity.
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).get();
        // Persisting "de" before the presenter reads it is what makes the German entry the
        // expected selection below.
        CaptionManager.Companion.persistCaptionLanguageKey(activity, "de");
        // A copy-on-write list can be read by the test while calls are still being added from
        // another thread.
        List<Object[]> calls = new CopyOnWriteArrayList<>();
        PlayerLanguageListView view = (PlayerLanguageListView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PlayerLanguageListView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getBaseActivity")) return activity;
                    if (method.getName().equals("getLanguagePickerType")) return PlayerLanguagePickerType.CAPTION;
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    // Primitive return types need a non-null default, because returning null from
                    // a proxy for a boolean or int method throws on unboxing. Every other return
                    // type gets null.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        PlayerLanguageListPresenterImpl presenter = new PlayerLanguageListPresenterImpl();
        presenter.attachView(view, new CompositeDisposable());
        // Clearing after attach leaves only the calls made by initItemList, so nothing the
        // presenter sends while attaching is read as the list.
        calls.clear();

        presenter.initItemList();

        List<PlayerLanguage> shown = null;
        PlayerLanguage scrolledTo = null;
        // If a method is called more than once, its last call wins. If fillItemList never comes,
        // shown stays null and the size check throws a NullPointerException.
        for (Object[] call : calls) {
            if (call[0].equals("fillItemList")) shown = (List<PlayerLanguage>) call[1];
            if (call[0].equals("scrollToSelectedLanguage")) scrolledTo = (PlayerLanguage) call[1];
        }
        assertEquals(LocaleManager.getLanguageArray().length, shown.size());
        String german = LocaleManager.getLanguageVisibleName("de");
        List<String> selected = new ArrayList<>();
        // Collecting every selected name, instead of stopping at the first, also catches a second
        // selected entry, because the result must equal exactly the one German name.
        for (PlayerLanguage language : shown) if (language.isSelected()) selected.add(language.getVisibleLanguage());
        assertEquals(List.of(german), selected);
        assertEquals(german, scrolledTo.getVisibleLanguage());
        assertTrue(scrolledTo.isSelected());
    }
}
