package com.zalviren.carbon.view.amazon;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The community call of the seed (live stream 1 of event 3) in the app's player, opened as SessionHelper opens it:
 * ExoPlayer plays the stream the backend stand-in serves, and the player's settings turn on its captions (the
 * stand-in's caption stream) and their speech.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonPlayerActivityTest {

    private SeededEventFixture fixture;
    private ActivityController<AmazonPlayerActivity> controller;
    private Activity player;

    @Before
    public void openPlayer() throws Exception {
        fixture = new SeededEventFixture();
        // the event landing stores the stream of its live stream component before the stream opens
        await(fixture.eventInteractor.getLiveStream(3L, 34L));
        controller = Robolectric.buildActivity(AmazonPlayerActivity.class, new AmazonPlayerActivity.Builder()
                .streamCaller(1).streamId(1L).isRecording(false).willStartTts(false)
                .getStarterIntent(RuntimeEnvironment.getApplication())).setup();
        player = controller.get();
        // ready, the player tells the backend it watches: the viewer count shows
        idleUntil(() -> player.findViewById(R.id.text_amazon_player_viewer_count).isShown());
        player.findViewById(R.id.image_cc_settings).performClick();
        idleUntil(() -> shown(R.id.switch_player_settings_captions));
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        fixture.close();
        // the player's component comes from home's, which a closed home lets go (the next test has its own app)
        ReflectionHelpers.setStaticField(HomeActivity.class, "homeControllerComponent", null);
    }

    @Test
    public void captionsShowAndFollowTheChosenLanguage() throws Exception {
        player.findViewById(R.id.switch_player_settings_captions).performClick();
        // the player is at the end of the stream: its latest cue shows, after those not shown yet
        idleUntil(() -> caption().endsWith("\n\nQuestions go in the questions tab below."));

        player.findViewById(R.id.text_player_settings_caption_language).performClick();
        idleUntil(() -> shown(R.id.searchView));
        ((SearchView) player.findViewById(R.id.searchView)).setQuery("span", false);
        idleUntil(() -> row("Spanish") != null);
        row("Spanish").performClick();

        idleUntil(() -> caption().endsWith("\n\nLas preguntas van en la pestaña de preguntas."));
        assertEquals("Spanish", ((TextView) player.findViewById(R.id.text_player_settings_caption_language)).getText().toString());
    }

    @Test
    public void speechReadsTheLatestCaptionAloud() throws Exception {
        player.findViewById(R.id.switch_player_settings_tts).performClick();

        // speech gets the latest cue alone
        idleUntil(() -> spoken().contains("Questions go in the questions tab below."));
        assertEquals("Questions go in the questions tab below.", spoken().get(spoken().size() - 1));
    }

    @Test
    public void theSettingsAndTheSpeechLanguagePickerOutliveARecreatedScreen() throws Exception {
        String captionLanguage = text(R.id.text_player_settings_caption_language);
        player.findViewById(R.id.text_player_settings_tts_language).performClick();
        idleUntil(() -> shown(R.id.searchView));

        controller.recreate();
        player = controller.get();
        idleUntil(() -> shown(R.id.searchView));
        ((SearchView) player.findViewById(R.id.searchView)).setQuery("span", false);
        idleUntil(() -> row("Spanish") != null);
        row("Spanish").performClick();

        idleUntil(() -> shown(R.id.text_player_settings_tts_language) && text(R.id.text_player_settings_tts_language).equals("Spanish"));
        assertEquals(captionLanguage, text(R.id.text_player_settings_caption_language));
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        View view = player.findViewById(id);
        return view != null && view.isShown();
    }

    private String caption() {
        return ((TextView) player.findViewById(R.id.text_amazon_player_caption)).getText().toString();
    }

    private List<String> spoken() {
        TextToSpeech textToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return textToSpeech == null ? List.of() : ((ShadowTextToSpeech) Shadow.extract(textToSpeech)).getSpokenTextList();
    }

    /** The language list's row of that language, once the list shows it. */
    private View row(String language) {
        ViewGroup list = player.findViewById(R.id.recyclerPlayerLanguage);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.textPlayerLanguage);
            if (text.getText().toString().equals(language)) return list.getChildAt(i);
        }
        return null;
    }
}
