/*
 * Binds one app row in a RecyclerView. The constructor looks up the icon, name, company, flag and
 * country views once, and setData fills them from an Application each time the row is bound or
 * recycled. The flag and the country name both come from CountryService using the app's country
 * code, which the model's getter reports as "" when unknown. The stored application and position
 * fields are kept for the row but not read in this class.
 */
package com.lordenia.appcountryfinder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.model.Application;
import com.lordenia.appcountryfinder.service.CountryService;

public class ApplicationViewHolder extends RecyclerView.ViewHolder
{
    Application application;
    int position;

    ImageView ivApplicationIcon;
    TextView tvApplicationName;
    TextView tvApplicationCompanyName;
    TextView tvApplicationCountryIcon;
    TextView tvApplicationCountryName;

    public ApplicationViewHolder(View itemView) {
        super(itemView);
        ivApplicationIcon = itemView.findViewById(R.id.ivApplicationIcon);
        tvApplicationName = itemView.findViewById(R.id.tvApplicationName);
        tvApplicationCompanyName = itemView.findViewById(R.id.tvApplicationCompanyName);
        tvApplicationCountryIcon = itemView.findViewById(R.id.tvApplicationCountryIcon);
        tvApplicationCountryName = itemView.findViewById(R.id.tvApplicationCountryName);
    }

    public void setData(Application applicationRow, int position) {
        this.application = applicationRow;
        this.position = position;
        ivApplicationIcon.setImageDrawable(application.applicationIcon);
        tvApplicationName.setText(application.applicationName);
        tvApplicationCompanyName.setText(application.getCompanyName());
        tvApplicationCountryIcon.setText(CountryService.getCountryFlagEmoji(application.getCountryCode()));
        tvApplicationCountryName.setText(CountryService.getCountryName(application.getCountryCode()));
    }
}
