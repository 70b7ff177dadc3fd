/*
 * Checks that the interactor's caption and speech switches depend on feature flags. Turning them
 * on while a feature is inactive has no effect, they take effect once the feature is active, and
 * deactivating the feature makes them read false again.
 */
package com.zalviren.carbon.provider.manager.amazonplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmazonPlayerInteractorTest {

    @Test
    public void captionsAndSpeechShowOnlyWhileTheStreamOffersThem() {
        AmazonPlayerInteractor interactor = new AmazonPlayerInteractor();

        interactor.setCaptionVisibility(true);
        interactor.setTtsEnabled(true);
        assertFalse(interactor.isCaptionVisible());
        assertFalse(interactor.isTtsEnabled());

        // Only once both features are active do the same setter calls stick.
        interactor.setCaptionFeatureActive(true);
        interactor.setTtsFeatureActive(true);
        interactor.setCaptionVisibility(true);
        interactor.setTtsEnabled(true);
        assertTrue(interactor.isCaptionVisible());
        assertTrue(interactor.isTtsEnabled());

        // Deactivating the features alone, with no further setter call, makes both switches read
        // false again.
        interactor.setCaptionFeatureActive(false);
        interactor.setTtsFeatureActive(false);
        assertFalse(interactor.isCaptionVisible());
        assertFalse(interactor.isTtsEnabled());
    }
}
