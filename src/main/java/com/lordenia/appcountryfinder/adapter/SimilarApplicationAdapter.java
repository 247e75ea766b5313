package com.lordenia.appcountryfinder.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.model.Application;
import com.lordenia.appcountryfinder.viewholder.SimilarApplicationViewHolder;

import java.util.List;

public class SimilarApplicationAdapter extends RecyclerView.Adapter<SimilarApplicationViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Application> applications;

    public SimilarApplicationAdapter(Context ctx, List<Application> a) {
        applications = a;
        layoutInflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    @NonNull
    @Override
    public SimilarApplicationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.similar_application, viewGroup, false);
        SimilarApplicationViewHolder similarApplicationViewHolder = new SimilarApplicationViewHolder(view);
        return similarApplicationViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SimilarApplicationViewHolder similarApplicationViewHolder, int i) {
        // The final local lets the click listener capture this row's model. The listener is set
        // again on each bind so recycled rows open their current package.
        final Application a = applications.get(i);
        similarApplicationViewHolder.setData(a, i);

        similarApplicationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + a.packageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + a.packageName)));
                }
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
