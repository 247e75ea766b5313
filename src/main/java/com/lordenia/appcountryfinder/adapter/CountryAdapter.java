/*
 * Shows a list of country strings in a RecyclerView, and every row shares one company name given
 * at construction. Each row is inflated from the country layout into a CountryViewHolder that also
 * gets the context. Binding passes the country, its position and the company name, then has the
 * holder set its listeners. A null list yields no rows.
 */
package com.lordenia.appcountryfinder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.viewholder.CountryViewHolder;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> countries;
    private String companyName;

    public CountryAdapter(Context ctx, List<String> c, String cn) {
        countries = c;
        layoutInflater = LayoutInflater.from(ctx);
        context = ctx;
        companyName = cn;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.country, viewGroup, false);
        CountryViewHolder countryViewHolder = new CountryViewHolder(view, context);
        return countryViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder countryViewHolder, int i) {
        // The same companyName goes to every row; only the country and position differ.
        countryViewHolder.SetData(countries.get(i), i, companyName);
        countryViewHolder.SetListeners();
    }

    @Override
    public int getItemCount() {
        if (countries == null)
            return 0;

        return countries.size();
    }
}
