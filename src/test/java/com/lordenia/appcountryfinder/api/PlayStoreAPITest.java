/*
 * Runs each store reader's execute and blocks on get() for the result, with the Stands rule active
 * for every test. A known page yields the developer name or the rating text. A missing page, or a
 * page without that field, yields null, and a page without similar apps yields an empty list.
 */
package com.lordenia.appcountryfinder.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordenia.appcountryfinder.Stands;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreAPITest {
    @Rule
    public Stands stands = new Stands();

    @Test
    public void readsTheDeveloperFromTheStorePageOrNothing() throws Exception {
        assertEquals("Pixel Forge", new ApplicationCompanyFromPlayStoreAPI().execute("com.example.photo").get());
        assertNull(new ApplicationCompanyFromPlayStoreAPI().execute("com.example.units").get());
    }

    @Test
    public void readsTheRatingFromTheStorePageOrNothing() throws Exception {
        assertEquals("4.3", new ApplicationRatingFromPlayStoreAPI().execute("com.example.photo").get());
        // The rating reader has two separate null cases, a page that lacks a rating and no page at
        // all, and the messages tell them apart on failure.
        assertNull("a page without a rating", new ApplicationRatingFromPlayStoreAPI().execute("com.example.notes").get());
        assertNull("no page", new ApplicationRatingFromPlayStoreAPI().execute("com.example.units").get());
    }

    @Test
    public void aPageWithoutSimilarAppsGivesNone() throws Exception {
        assertTrue(new ApplicationSimilarFromPlayStoreAPI(RuntimeEnvironment.getApplication()).execute("com.example.notes").get().isEmpty());
    }
}
