/*
 * Lists training courses, with each row showing a title, an optional date range, module and
 * assessment counts, a thumbnail and a completion percentage. The list and listener are fixed at
 * construction. onBindViewHolder fills a recycled ViewHolder, and the holder's click handler
 * recomputes the same percentage to tell the listener whether the course is complete.
 */
package id.co.gardetix.emhrmobile.adapters;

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
import id.co.gardetix.emhrmobile.models.training.TrainingDetail;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;

public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.ViewHolder> {

    private final List<TrainingDetail> data;
    private final OnItemClickListener listener;


    public TrainingAdapter(Context context, List<TrainingDetail> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training, parent, false);
        // The layout params are replaced so that each row fills the list's width and wraps its
        // height, whatever the inflated root declared.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TrainingDetail trainingDetail = data.get(position);
        holder.click(trainingDetail, listener);

        // Dates arrive as yyyy-MM-dd and are shown in d MMMM yyyy form: day, full month name,
        // year.
        String convertedStartDate = Util.transformDate(trainingDetail.getStartDate(), "yyyy-MM-dd", "d MMMM yyyy");
        String convertedEndDate = Util.transformDate(trainingDetail.getEndDate(), "yyyy-MM-dd", "d MMMM yyyy");

        holder.txtTitle.setText(trainingDetail.getTitle());
        // The date range is shown only when both dates exist. txtTime is hidden otherwise and
        // made visible again when a recycled row has both dates.
        if (trainingDetail.getStartDate() != null && trainingDetail.getEndDate() != null) {
            holder.txtTime.setText(convertedStartDate + " - " + convertedEndDate);
            holder.txtTime.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.txtTime.setVisibility(View.GONE);
        }

        Integer modules = trainingDetail.getModulesTotal();
        Integer total = trainingDetail.getAssessmentTotal();

        holder.txtModules.setText(modules + " Modules - " + total + " Assessments");

        // The thumbnail path is appended to Config.getBaseUrl(). fit() scales the image to the
        // ImageView's measured size, and one drawable serves as both placeholder and error image.
        Picasso.get()
                .load(Config.getBaseUrl() + trainingDetail.getThumbnail())
                .placeholder(R.drawable.ic_banner_square)
                .error(R.drawable.ic_banner_square)
                .fit()
                .into(holder.imgThumbnail);

        int modulesRead = trainingDetail.getModulesRead();
        int assesmentResult = trainingDetail.getAssesmentResult();
        int assessmentTotal = trainingDetail.getAssessmentTotal();
        int modulesTotal = trainingDetail.getModulesTotal();

        // Completed modules plus assessment results, over all modules and assessments, as a
        // percentage. For example, 3 of 4 modules read and 1 of 2 assessments gives 4 / 6 * 100 =
        // 66.67, which the int casts truncate to 66, shown as "66%".
        float progress = ((float) (modulesRead + assesmentResult) / (float) (assessmentTotal + modulesTotal)) * 100;

        holder.progressBar.setProgress((int) progress);

        holder.percentageTv.setText((int) progress + "%");
    }

    public interface OnItemClickListener {
        /**
         * completed is true when the truncated progress is exactly 100.
         */
        void onClick(TrainingDetail training, boolean completed);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_modules)
        TextView txtModules;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.percentageTextView)
        TextView percentageTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void click(final TrainingDetail trainingDetail, final OnItemClickListener listener) {
            int modulesRead = trainingDetail.getModulesRead();
            int assesmentResult = trainingDetail.getAssesmentResult();
            int assessmentTotal = trainingDetail.getAssessmentTotal();
            int modulesTotal = trainingDetail.getModulesTotal();

            // This repeats the formula in onBindViewHolder and must stay identical to it, or the
            // bar could show 100% while the click reports the course as not completed.
            float progress = ((float) (modulesRead + assesmentResult) / (float) (assessmentTotal + modulesTotal)) * 100;

            // With everything done, e.g. 6 of 6, the quotient is exactly 1.0, so the value is 100
            // and completed is true; 99.9 truncates to 99 and counts as not completed.
            itemView.setOnClickListener(v -> listener.onClick(trainingDetail, (int) progress == 100));
        }

    }
}
