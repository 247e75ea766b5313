/*
 * Lists permission strings in a RecyclerView, one row per string. Each row is inflated from the
 * permission layout into a PermissionViewHolder built with the context. On bind the holder gets
 * the string and its position for display and again for its listeners. A null list gives zero
 * rows.
 */
package com.lordenia.appcountryfinder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.viewholder.PermissionViewHolder;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> permissions;

    public PermissionAdapter(Context ctx, List<String> p) {
        permissions = p;
        layoutInflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.permission, viewGroup, false);
        PermissionViewHolder permissionViewHolder = new PermissionViewHolder(view, context);

        return permissionViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder permissionViewHolder, int i) {
        final String p = permissions.get(i);
        permissionViewHolder.setData(p, i);
        // Listeners are set on every bind with the current string and position, because a recycled
        // holder may have shown a different permission before.
        permissionViewHolder.setListeners(p, i);
    }

    @Override
    public int getItemCount() {
        if (permissions == null)
            return 0;

        return permissions.size();
    }
}
