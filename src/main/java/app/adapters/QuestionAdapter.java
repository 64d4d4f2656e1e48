/*
 * Shows one numbered cell per Question and reports taps by position to an OnQuestionClickListener.
 * A parallel list of integers marks cells: an entry of 1 switches that cell to a second
 * background. An empty marker list leaves every cell on the default background.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.Question;

public class QuestionAdapter extends RecyclerView.Adapter {

    private List<Question> questions;
    private OnQuestionClickListener listener;
    private Context context;
    /**
     * Read by position in bindMcq; when non-empty, it needs an entry for every question.
     */
    List<Integer> arrayList;

    public QuestionAdapter(Context context, List<Question> items, List<Integer> arr, OnQuestionClickListener listener) {
        this.context = context;
        this.questions = items;
        this.arrayList = arr;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMcqHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMcq((QuestionViewHolder) holder, position);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView number;
        RelativeLayout relativeLayout;

        QuestionViewHolder(View v) {
            super(v);
            number = v.findViewById(R.id.txt);
            relativeLayout = v.findViewById(R.id.rel_layout);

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
    public void bindMcq(QuestionViewHolder holder, int position) {
        // Numbering starts at 1: position 0 shows "1" and position 9 shows "10".
        holder.number.setText("" + (position + 1));
        // The default is set first, so a recycled cell does not keep the marked background.
        holder.relativeLayout.setBackgroundResource(R.drawable.ques_background_view);

       // With markers [0, 1, 0], only the second cell gets ques_background; any value other than 1
       // keeps the default.
       if (arrayList.size() != 0) {
           if (arrayList.get(position) == 1) {
               holder.relativeLayout.setBackgroundResource(R.drawable.ques_background);
           }
       }

    }

    public QuestionViewHolder createMcqHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ques, parent, false));
    }

    public interface OnQuestionClickListener {
        void onClick(View v, int pos);
    }

}
