package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.EventsBackendTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The access code dialog opens the private event of a known code and shows an error for any other. */
public class AccessCodeDialogFragmentPresenterImplTest extends EventsBackendTestBase {

    @Test
    public void knownCodeFindsItsPrivateEventAndOtherCodesShowTheirError() throws Exception {
        AccessCodeDialogFragmentPresenterImpl presenter = new AccessCodeDialogFragmentPresenterImpl(eventInteractor);
        presenter.attachView(recordingView(AccessCodeDialogFragmentView.class), new CompositeDisposable());

        calls.clear();
        // a blank code is refused before any request
        presenter.searchWithAccessCode("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("showCodeError(" + RuntimeEnvironment.getApplication().getString(R.string.access_code_empty_error) + ")"), calls);

        calls.clear();
        // the server knows no event with this code
        presenter.searchWithAccessCode("WRONG1");
        awaitCall("showCodeError");
        assertEquals(List.of("onLoadState", "onContentState",
                "showCodeError(" + RuntimeEnvironment.getApplication().getString(R.string.please_try_again) + ")"), calls);

        calls.clear();
        presenter.searchWithAccessCode(" MAKERS30 ");
        awaitCall("onEventFound");
        Event found = (Event) lastArgument.get("onEventFound");
        assertEquals(2L, found.getId());
        assertEquals("Makers Meetup", found.getName());
        presenter.detachView(false);
    }
}
