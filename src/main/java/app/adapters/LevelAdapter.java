/*
 * Lists MCQ levels by name, each with a lock or unlock icon, and passes taps by position to an
 * OnLevelClickListener. Two parallel string lists are read at the same position: one gives the
 * level text and the other the lock state.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rich.electroniccalculationservice.app.R;

public class LevelAdapter extends RecyclerView.Adapter {

    private List<String> data;
    private List<String> lockIcon;
    private OnLevelClickListener listener;
    private Context context;

    /**
     * The first list becomes lockIcon and the second becomes data, so callers pass lock states
     * before level names; lockIcon needs at least as many entries as data.
     */
    public LevelAdapter(Context context, List<String> items, List<String> items1, OnLevelClickListener listener) {
        this.context = context;
        this.lockIcon = items;
        this.data = items1;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Only data sets the count, so extra lockIcon entries are ignored.
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMcqHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMcq((LevelViewHolder) holder, position);
    }

    class LevelViewHolder extends RecyclerView.ViewHolder {

        TextView levelText;
        ImageView imageView;

        LevelViewHolder(View v) {
            super(v);
            levelText = v.findViewById(R.id.txt_level);
            imageView = v.findViewById(R.id.img_lock);

            // getAdapterPosition is read at tap time, so the listener gets the row's current
            // position, or -1 if the row has been removed.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onClick(view, getAdapterPosition());
                }
            });

        }
    }

    @SuppressLint("SetTextI18n")
    public void bindMcq(LevelViewHolder holder, int position) {
        // Concatenating with "" passes a String, so a null entry shows as "null".
        holder.levelText.setText("" + data.get(position));

        // "0" marks a locked level
        if (lockIcon.get(position).equals("0")){
            // Any value other than "0", including "1" or "", shows the open lock; both branches
            // set an image, so a recycled row never keeps its old icon.
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lock_outline_black_24dp));
        }else {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lock_open_black_24dp));
        }
    }

    public LevelViewHolder createMcqHolder(ViewGroup parent, int viewType) {
        return new LevelViewHolder(LayoutInflater.from(context).inflate(R.layout.level_data, parent, false));
    }

    public interface OnLevelClickListener {
        void onClick(View v, int pos);
    }

}
