/*
 * Shows a reviewed quiz: each row gives one question's text and its four options, and marks the
 * correct option green when the user's stored answer for that row matches the answer. Each row
 * reads only the first Question of its inner list, and the selected answers list is read at the
 * same position. When that list is empty, no coloring step runs at all.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import rich.electroniccalculationservice.app.R;
import rich.electroniccalculationservice.app.Utils.Question;

public class ResultAdapter extends RecyclerView.Adapter {

    /**
     * Each inner list must hold at least one Question, because only element 0 is read.
     */
    List<List<Question>> questions;
    /**
     * Parallel to questions by position; when non-empty, it must be at least as long as questions,
     * or get(pos) throws.
     */
    private List<String> selectedAnswers;
    private Context context;

    public ResultAdapter(Context context, List<List<Question>> items, List<String> selectedAnswers) {
        this.context = context;
        this.questions = items;
        this.selectedAnswers = selectedAnswers;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createResultHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindResult((ResultViewHolder) holder, position);
    }

    /**
     * Caches the views of one result row so each is found once per inflated row.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView questionText;
        TextView option1Text;
        TextView option2Text;
        TextView option3Text;
        TextView option4Text;
        LinearLayout optionLayout1;
        LinearLayout optionLayout2;
        LinearLayout optionLayout3;
        LinearLayout optionLayout4;

        ResultViewHolder(View v) {
            super(v);

            questionText = v.findViewById(R.id.txt_question);
            option1Text = v.findViewById(R.id.op_1);
            option2Text = v.findViewById(R.id.op_2);
            option3Text = v.findViewById(R.id.op_3);
            option4Text = v.findViewById(R.id.op_4);

            optionLayout1 = v.findViewById(R.id.lv_1);
            optionLayout2 = v.findViewById(R.id.lv_2);
            optionLayout3 = v.findViewById(R.id.lv_3);
            optionLayout4 = v.findViewById(R.id.lv_4);

        }
    }


    @SuppressLint("SetTextI18n")
    public void bindResult(ResultViewHolder holder, int pos) {


        Log.e("skip_data_add", "" + questions.size());

        // All four options and the answer come from element 0 of this row's list.
        String option1 = questions.get(pos).get(0).getOption1();
        String option2 = questions.get(pos).get(0).getOption2();
        String option3 = questions.get(pos).get(0).getOption3();
        String option4 = questions.get(pos).get(0).getOption4();

        String answer = questions.get(pos).get(0).getAnswer();

        // The row number is pos + 1 with a leading space, so pos 0 gives " 1. " before the
        // question.
        holder.questionText.setText(" "+(pos + 1) + ". " + questions.get(pos).get(0).getQuestion());
        holder.option1Text.setText(option1);
        holder.option2Text.setText(option2);
        holder.option3Text.setText(option3);
        holder.option4Text.setText(option4);

        // An empty list skips the whole coloring step, including the reset below.
        if (selectedAnswers.size() != 0) {
            Log.e("stringListSize", "" + selectedAnswers.size());
            Log.e("skip_data_add", "" + questions.size());

            String selectedAnswer = selectedAnswers.get(pos);

            Log.e("string===", "" + selectedAnswer);
            Log.e("answer===", "" + answer + " " + selectedAnswer);

            Log.e("option_1===", "" + option1);
            Log.e("option_3===", "" + option3);
            Log.e("option_2===", "" + option2);
            Log.e("option_4===", "" + option4);

            // All four options start with a white background and black text, so a recycled row
            // keeps no green from the row it showed before. A wrong answer (null or "") and the
            // fixed marker "skip" leave them so.
            holder.option1Text.setBackgroundColor(Color.WHITE);
            holder.option2Text.setBackgroundColor(Color.WHITE);
            holder.option3Text.setBackgroundColor(Color.WHITE);
            holder.option4Text.setBackgroundColor(Color.WHITE);

            holder.option1Text.setTextColor(Color.BLACK);
            holder.option2Text.setTextColor(Color.BLACK);
            holder.option3Text.setTextColor(Color.BLACK);
            holder.option4Text.setTextColor(Color.BLACK);

            if (!TextUtils.isEmpty(selectedAnswer)) {

                // Only a matching answer is colored.
                if (selectedAnswer.equals(answer)) {
                    Toast.makeText(context, "true====" + selectedAnswer, Toast.LENGTH_SHORT).show();

                    // Options are compared in order, and only the first one that equals the answer
                    // is colored: if the answer is "5 V" and both option2 and option4 are "5 V",
                    // only option2 turns green. If no option equals the answer, none is colored,
                    // even when the selection matches.
                    if (answer.equals(option1)) {
                        holder.option1Text.setBackgroundColor(Color.GREEN);
                        holder.option1Text.setTextColor(Color.WHITE);
                    } else if (answer.equals(option2)) {
                        holder.option2Text.setBackgroundColor(Color.GREEN);
                        holder.option2Text.setTextColor(Color.WHITE);

                    } else if (answer.equals(option3)) {
                        holder.option3Text.setBackgroundColor(Color.GREEN);
                        holder.option3Text.setTextColor(Color.WHITE);

                    } else if (answer.equals(option4)) {
                        holder.option4Text.setBackgroundColor(Color.GREEN);
                        holder.option4Text.setTextColor(Color.WHITE);
                    }

                }

            }

        }


    }

    /**
     * item_final must provide txt_question, the four op_ views and the four lv_ layouts that
     * ResultViewHolder looks up.
     */
    public ResultViewHolder createResultHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_final, parent, false));
    }

}
