/*
 * Lists the country codes from CountryService in a RecyclerView through CountryAdapter, passing
 * along the company name received in the "company" intent extra. Without that extra the activity
 * finishes at once and shows nothing.
 */
package com.lordenia.appcountryfinder.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.adapter.CountryAdapter;
import com.lordenia.appcountryfinder.service.CountryService;

public class SuggestReportCountryActivity extends AppCompatActivity {
    RecyclerView rvSuggestReportCountry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_report_country);
        rvSuggestReportCountry = findViewById(R.id.rvSuggestReportCountry);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The extra is checked on the Intent but read from its extras Bundle, which is non-null
        // whenever the extra is present.
        if(intent.hasExtra("company")){
            // Set the Adapter to the RecyclerView
            CountryAdapter adapter = new CountryAdapter(this, CountryService.getCountryCodes(),bundle.getString("company"));
            rvSuggestReportCountry.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSuggestReportCountry.setLayoutManager(linearLayoutManager);
        }else{
            finish();
        }
    }
}
