/*
 * Binds a list of Application models to RecyclerView rows. Each row is inflated from the
 * application layout and filled by ApplicationViewHolder. Tapping a row opens DetailActivity for
 * that row's package through startActivityForResult on the adapter's context, so the hosting
 * screen gets the result back when the detail screen closes. A null list shows zero rows.
 */
package com.lordenia.appcountryfinder.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.Constant;
import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.activity.DetailActivity;
import com.lordenia.appcountryfinder.model.Application;
import com.lordenia.appcountryfinder.viewholder.ApplicationViewHolder;

import java.util.List;

public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Application> applications;

    public ApplicationAdapter(Context ctx, List<Application> a) {
        applications = a;
        layoutInflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    @NonNull
    @Override
    public ApplicationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.application, viewGroup, false);
        ApplicationViewHolder applicationViewHolder = new ApplicationViewHolder(view);

        return applicationViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ApplicationViewHolder applicationViewHolder, int i) {
        // The final local lets the listener below capture this row's model.
        final Application a = applications.get(i);
        applicationViewHolder.setData(a, i);

        // A new listener is set on every bind, so a recycled row view opens the package it shows
        // now and not the one it showed before.
        applicationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be an Activity for the cast below; the result returns to it
                // with the update request code, and the package name travels under the key
                // "package".
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("package", a.packageName);
                ((Activity)context).startActivityForResult(intent, Constant.REQUEST_CODE_UPDATE_APPLICATION_LIST);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (applications == null)
            return 0;

        return applications.size();
    }
}
