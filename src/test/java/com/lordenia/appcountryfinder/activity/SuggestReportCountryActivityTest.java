/*
 * Opens the country picker with Robolectric: given a company it lists every country with Global
 * first, and without the "company" extra it closes at once.
 */
package com.lordenia.appcountryfinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestReportCountryActivityTest {

    @Test
    public void listsEveryCountryWithGlobalFirst() {
        SuggestReportCountryActivity countries = Robolectric.buildActivity(SuggestReportCountryActivity.class,
                new Intent().putExtra("company", "Pixel Forge")).setup().get();
        RecyclerView list = countries.findViewById(R.id.rvSuggestReportCountry);
        // The test expects 251 rows, with "Global" and its own glyph at position 0.
        assertEquals(251, list.getAdapter().getItemCount());
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSuggestReportCountryName);
        TextView flag = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSuggestReportCountryLogo);
        assertEquals("Global", name.getText().toString());
        assertEquals("\uD83C\uDF10", flag.getText().toString());
    }

    @Test
    public void withoutACompanyTheScreenCloses() {
        // Built with no extras, so no company is given.
        SuggestReportCountryActivity countries = Robolectric.buildActivity(SuggestReportCountryActivity.class).setup().get();
        assertTrue(countries.isFinishing());
    }
}
