/*
 * Shows one permission row with a readable name and an expandable detail text, both looked up
 * through DeviceService by the permission name. setData fills the texts and shows the arrow only
 * when detail exists, and setListeners attaches the click handler for such rows. Each tap toggles
 * the detail between visible and gone, turning the arrow to 180 degrees or back to 0. The detail's
 * starting visibility comes from the layout, since neither method sets it.
 */
package com.lordenia.appcountryfinder.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenia.appcountryfinder.R;
import com.lordenia.appcountryfinder.service.DeviceService;

public class PermissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    //Fields
    String permissionName;
    int position;

    ConstraintLayout clPermissionRoot;
    ImageView ivPermissionArrow;
    TextView tvPermissionName;
    TextView tvPermissionDetail;
    Context context;

    /**
     * The context is kept to create a DeviceService for each lookup.
     */
    public PermissionViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        clPermissionRoot = itemView.findViewById(R.id.clPermissionRoot);
        ivPermissionArrow = itemView.findViewById(R.id.ivPermissionArrow);
        tvPermissionName = itemView.findViewById(R.id.tvPermissionName);
        tvPermissionDetail = itemView.findViewById(R.id.tvPermissionDetail);
    }

    /**
     * When the detail text is empty, the arrow is hidden, since there is nothing to expand; else it
     * is shown.
     */
    public void setData(String permissionName, int position) {
        this.permissionName = permissionName;
        this.position = position;

        // The name and the detail are fetched with the same permission key, each through a new
        // DeviceService.
        tvPermissionName.setText(new DeviceService(context).GetPermissionName(permissionName));
        String permissionDetail = new DeviceService(context).GetPermissionDetail(permissionName);
        tvPermissionDetail.setText(permissionDetail);
        // Assumes GetPermissionDetail never returns null, since equals is called on its result.
        if(permissionDetail.equals("")) {
            ivPermissionArrow.setVisibility(View.GONE);
        }
        else {
            ivPermissionArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows without detail text get no click listener, dropping one a recycled row had, and cannot
     * expand. The check uses the group name passed in here, not the stored field.
     */
    public void setListeners(String permissionGroupName, int position) {
        if(new DeviceService(context).GetPermissionDetail(permissionGroupName).equals("")) {
            clPermissionRoot.setOnClickListener(null);
            return;
        }
        clPermissionRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View currentView) {
        switch (currentView.getId()){
            case R.id.clPermissionRoot:
                // The expanded state is read from the view itself, so a recycled row keeps the
                // visibility and rotation its previous binding left.
                if(tvPermissionDetail.getVisibility() == View.GONE) {
                    tvPermissionDetail.setVisibility(View.VISIBLE);
                    ivPermissionArrow.setRotation(180);
                }
                else {
                    tvPermissionDetail.setVisibility(View.GONE);
                    ivPermissionArrow.setRotation(0);
                }
                break;
        }
    }
}
