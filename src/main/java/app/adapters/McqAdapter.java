/*
 * Lists MCQ topics from a string array, each row with the full text and its first letter, and
 * passes taps by position to an OnMcqClickListener.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rich.electroniccalculationservice.app.R;

public class McqAdapter extends RecyclerView.Adapter {

    private String[] data;
    private OnMcqClickListener listener;
    private Context context;

    public McqAdapter(Context context, String[] items, OnMcqClickListener listener) {
        this.context = context;
        this.data = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per array entry.
        return data.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMcqHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMcq((McqViewHolder) holder, position);
    }

    class McqViewHolder extends RecyclerView.ViewHolder {

        TextView questionText;
        TextView firstLetter;

        McqViewHolder(View v) {
            super(v);
            questionText = v.findViewById(R.id.txt_level);
            firstLetter = v.findViewById(R.id.txt);

            // The position comes from getAdapterPosition at tap time, which gives -1 for a row no
            // longer in the adapter.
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
    public void bindMcq(McqViewHolder holder, int position) {
        // bind questionText
        holder.questionText.setText("" + data[position]);
        // Each entry must be non-empty, or charAt(0) throws; "Basic Electricity" shows "B" in
        // firstLetter.
        char ch = data[position].charAt(0);
        holder.firstLetter.setText(""+ch);
    }

    public McqViewHolder createMcqHolder(ViewGroup parent, int viewType) {
        // The item_mcq layout must contain both txt_level and txt, because the holder looks up
        // both.
        return new McqViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mcq, parent, false));
    }

    public interface OnMcqClickListener {
        void onClick(View v, int pos);
    }

}
