/*
 * Binds one similar-app row. The constructor finds the logo, name, country flag and country name
 * views, and setData fills them from an Application. Unlike ApplicationViewHolder, it shows no
 * company name. The flag and the country name both come from CountryService using the country
 * code, which reads as "" when none is stored. The application and position fields are stored but
 * not read in this class.
 */
package com.lordenia.appcountryfinder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.model.Application;
import com.lordenia.appcountryfinder.service.CountryService;

public class SimilarApplicationViewHolder extends RecyclerView.ViewHolder {

    //region Fields
    Application application;
    int position;

    ImageView ivSimilarApplicationLogo;
    TextView tvSimilarApplicationName;
    TextView tvSimilarApplicationCountryLogo;
    TextView tvSimilarApplicationCountryName;
    //endregion

    public SimilarApplicationViewHolder(View itemView) {
        super(itemView);
        ivSimilarApplicationLogo = itemView.findViewById(R.id.ivSimilarApplicationLogo);
        tvSimilarApplicationName = itemView.findViewById(R.id.tvSimilarApplicationName);
        tvSimilarApplicationCountryLogo = itemView.findViewById(R.id.tvSimilarApplicationCountryLogo);
        tvSimilarApplicationCountryName = itemView.findViewById(R.id.tvSimilarApplicationCountryName);
    }

    public void setData(Application application, int position) {
        this.application = application;
        this.position = position;

        ivSimilarApplicationLogo.setImageDrawable(application.applicationIcon);
        tvSimilarApplicationName.setText(application.applicationName);
        tvSimilarApplicationCountryLogo.setText(CountryService.getCountryFlagEmoji(application.getCountryCode()));
        tvSimilarApplicationCountryName.setText(CountryService.getCountryName(application.getCountryCode()));
    }
}
