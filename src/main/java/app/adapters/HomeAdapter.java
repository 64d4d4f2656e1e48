/*
 * Shows one image row per drawable id in an int array and reports taps by position to an
 * OnHomeClickListener. Rows are created from item_home, and each row's image is set from the icons
 * array at that position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import rich.electroniccalculationservice.app.R;

public class HomeAdapter extends RecyclerView.Adapter {

    private int[] icons;
    private OnHomeClickListener listener;
    private String[] titles = {"Formula", "Calculation", "Electrical Symbols", "Terms & dictionary", "MCQ Test", "Rating"};
    private Context context;

    public HomeAdapter(Context context, int[] icons, OnHomeClickListener listener) {
        this.context = context;
        this.icons = icons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The item count is the icons array length, so each position maps to exactly one drawable
        // id.
        return icons.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHomeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIcon((HomeViewHolder) holder, position);
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        HomeViewHolder(View v) {
            super(v);
            mImageView = v.findViewById(R.id.btn_img);

            // Set once per holder; getAdapterPosition gives the holder's position at tap time,
            // which is RecyclerView.NO_POSITION (-1) if the item has been removed.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps do nothing.
                    if (listener != null)
                        listener.onClick(view, getAdapterPosition());
                }
            });

        }
    }

    @SuppressLint("SetTextI18n")
    public void bindIcon(HomeViewHolder holder, int pos) {

        // icons[pos] must be a drawable resource id.
        holder.mImageView.setImageResource(icons[pos]);
    }

    public HomeViewHolder createHomeHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home, parent, false));
    }

    /**
     * Callback that receives the tapped view and its adapter position.
     */
    public interface OnHomeClickListener {
        void onClick(View v, int pos);
    }

}
