/*
 * Binds each AppItem of the given list to an item_app row, showing its name and an icon that Glide
 * loads from the item's icon URL. The click listener is attached once, in the holder constructor,
 * so it reads the row's position when the tap happens rather than when the row was bound. A tap
 * writes into AppDetailActivity's static fields: the selected position as a string, the name text
 * and the icon image. That screen's static views must therefore exist before any row is tapped.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.AppItem;
import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.SplashExit.activities.AppDetailActivity;

/**
 * Horizontal row of promoted apps. A tap makes that app the one AppDetailActivity shows and
 * whose link its install, like and share buttons use.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private Context context;
    private ArrayList<AppItem> apps;

    public AppListAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppItem app = apps.get(position);
        holder.name.setText(app.getName());
        Glide.with(context).load(app.getIconUrl()).into(holder.icon);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        AppViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.img_app_icon);
            name = v.findViewById(R.id.txt_app_name);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time and indexes the same apps list the adapter
                    // binds from.
                    int position = getAdapterPosition();
                    AppItem app = apps.get(position);
                    // The position is stored as text, so the third row gives "2".
                    AppDetailActivity.selectedPosition = String.valueOf(position);
                    AppDetailActivity.appName.setText(app.getName());
                    Glide.with(context).load(app.getIconUrl()).into(AppDetailActivity.appIcon);
                }
            });
        }
    }
}
