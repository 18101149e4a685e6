/*
 * Lists polling or survey entries, one row each, showing the title, the date range, the type with
 * its question count, a thumbnail loaded from the server, and a completion bar. onBindViewHolder
 * fills a row from a PollingSurveyDetail and, through the holder's click method, attaches a
 * handler that tells the listener whether the entry counts as completed. Progress takes only two
 * values here: 100 when the user's status is "submitted", and 0 otherwise.
 */
package id.co.gardetix.emhrmobile.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.polling_survey.PollingSurveyDetail;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class PollingSurveyAdapter extends RecyclerView.Adapter<PollingSurveyAdapter.ViewHolder> {

    private final List<PollingSurveyDetail> data;
    private final OnItemClickListener listener;

    /**
     * The context argument is accepted but not kept.
     */
    public PollingSurveyAdapter(Context context, List<PollingSurveyDetail> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_polling_survey, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PollingSurveyDetail pollingSurvey = this.data.get(position);
        holder.click(pollingSurvey, listener);

        // Both dates are converted from year-month-day to day, full month name and year before the
        // null check below. They are shown only when both dates are present.
        String start_date = Util.transformDate(pollingSurvey.getStartDate(), "yyyy-MM-dd", "d MMMM yyyy");
        String end_date = Util.transformDate(pollingSurvey.getEndDate(), "yyyy-MM-dd", "d MMMM yyyy");

        holder.txtTitle.setText(pollingSurvey.getTitle());
        if (pollingSurvey.getStartDate() == null || pollingSurvey.getEndDate() == null){
            holder.txtTime.setVisibility(View.GONE);
        }
        else{
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.txtTime.setText (start_date + " - " + end_date);
        }

        // getQuestions must not be null. A type with 4 questions ends in " (4 Questions )".
        Integer Question = pollingSurvey.getQuestions().size();
        String text = pollingSurvey.getType() + " (" + Question + " Questions )";
        holder.txtModules.setText(text);
        // The thumbnail path is appended directly to the base URL. The placeholder shows while
        // loading and also on error, and fit() scales the image to the view's size.
        Picasso.get().load(Config.getBaseUrl() + pollingSurvey.getThumbnail())
                .placeholder(R.drawable.ic_banner_square)
                .error(R.drawable.ic_banner_square)
                .fit()
                .into(holder.imgThumbnail);


        //progresBar
        float percentage = 0;
        // The percentage stays 0 unless a user record exists and its status is "submitted". equals
        // is called on the status itself, so a record with a null status would throw.
        if (pollingSurvey.getPollingSurveyUser() != null) {
            if (pollingSurvey.getPollingSurveyUser().getStatus().equals("submitted")) {
                percentage = (float) 100.0;
            }
        }
        // The cast gives 0 or 100, so the label reads either "0%" or "100%".
        holder.progressBar.setProgress ((int) percentage);
        holder.percentageTv.setText((int) percentage + "%");
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener{
        void onClick(PollingSurveyDetail pollingSurvey, boolean isCompleted);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_modules)
        TextView txtModules;
        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.percentageTextView)
        TextView percentageTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void click(PollingSurveyDetail data, PollingSurveyAdapter.OnItemClickListener listener) {
            int progress = 0;
            // Completion here comes from getPollingSurveyStatusUser, not from the user record used
            // for the bar. Calling equals on the literal string means a null status simply counts
            // as not completed.
            if ("submitted".equals(data.getPollingSurveyStatusUser())){
                progress = 100;
            }
            // The lambda can only capture an effectively final local, so progress is copied first.
            int finalProgress = progress;
            itemView.setOnClickListener(view -> listener.onClick(data, finalProgress == 100));
        }
    }

}
