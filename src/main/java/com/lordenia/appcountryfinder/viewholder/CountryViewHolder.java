/*
 * Shows one selectable country as a flag and a name, and on tap reports that country for the
 * stored company name. SetData must run before a click, because onClick sends the fields it
 * stored. The click builds a RequestInsertCountryByCompanyName with the device id from
 * DeviceService, starts InsertCountryByCompanyNameFromServerAPI, updates the local database's
 * country for that company, and closes the hosting activity. SetListeners must be called before
 * the row reacts to taps.
 */
package com.lordenia.appcountryfinder.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.api.InsertCountryByCompanyNameFromServerAPI;
import com.lordenia.appcountryfinder.handler.ApplicationDBHandler;
import com.lordenia.appcountryfinder.model.RequestInsertCountryByCompanyName;
import com.lordenia.appcountryfinder.service.CountryService;
import com.lordenia.appcountryfinder.service.DeviceService;
import com.google.gson.Gson;

public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    String countryCode;
    int position;
    String companyName;
    /**
     * Used to build DeviceService, the API task and the database handler. On click it is cast to
     * AppCompatActivity to finish it, so it must be that activity.
     */
    Context context;

    ConstraintLayout clCountryRoot;
    TextView tvSuggestReportCountryLogo;
    TextView tvSuggestReportCountryName;

    public CountryViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;

        clCountryRoot = itemView.findViewById(R.id.clCountryRoot);
        tvSuggestReportCountryLogo = itemView.findViewById(R.id.tvSuggestReportCountryLogo);
        tvSuggestReportCountryName = itemView.findViewById(R.id.tvSuggestReportCountryName);
    }

    public void SetData(String countryCode, int position, String companyName) {
        this.countryCode = countryCode;
        this.position = position;
        this.companyName = companyName;
        tvSuggestReportCountryLogo.setText(CountryService.getCountryFlagEmoji(countryCode));
        tvSuggestReportCountryName.setText(CountryService.getCountryName(this.countryCode));

    }

    public void SetListeners() {
        clCountryRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View currentView) {
        switch (currentView.getId()) {
            case R.id.clCountryRoot:
                Gson gson = new Gson();
                String imei = new DeviceService(context).GetDeviceId();
                RequestInsertCountryByCompanyName request = new RequestInsertCountryByCompanyName();
                request.company = companyName;
                request.country = countryCode;
                request.imei = imei;
                InsertCountryByCompanyNameFromServerAPI async = new InsertCountryByCompanyNameFromServerAPI(this.context);
                // No result is awaited here, unlike LogService, which calls get().
                async.execute(gson.toJson(request));
                ApplicationDBHandler applicationDBHandler = new ApplicationDBHandler(context);
                // The local update runs whatever the outcome of the server request, since that
                // request is not awaited.
                applicationDBHandler.updateCountryByCompany(companyName, countryCode, false);
                ((AppCompatActivity)context).finish();
                break;
        }
    }
}
