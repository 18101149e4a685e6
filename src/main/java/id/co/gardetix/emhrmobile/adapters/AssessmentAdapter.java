/*
 * Shows assessments in a RecyclerView, one row each with a title, description, thumbnail, end-date
 * line and coloured status chip. setData swaps in the list and redraws, onCreateViewHolder
 * inflates rows, and onBindViewHolder fills each row from the item at its position. Tapping a row
 * passes its Assessment to the listener. onCreateViewHolder also calls the listener's onEmpty if
 * the list is empty at that moment.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.training.Assessment;
import id.co.gardetix.emhrmobile.utils.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.ViewHolder> {

    private final OnItemClickListener listener;
    private final Context context;
    /**
     * Null until setData is called; getItemCount reports 0 until then.
     */
    private List<Assessment> data;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Assessment data = this.data.get(position);
        // The click handler is reattached on every bind, so a recycled row reports the item it now
        // shows rather than the one it held before.
        holder.click(data, listener);

        holder.txtTitle.setText(data.getTitle());
        holder.txtModules.setText(data.getDescription());

        // The thumbnail path is appended to Config.getBaseUrl(). The square banner shows while the
        // image loads and if the load fails.
        Picasso.get()
                .load(Config.getBaseUrl() + data.getThumbnail())
                .placeholder(R.drawable.ic_banner_square)
                .error(R.drawable.ic_banner_square)
                .fit()
                .into(holder.imgThumbnail);

        // getEndDate must match this pattern. An end date that does not parse makes the bind throw
        // a RuntimeException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;

        // The label uses getExpiredOn, while the status checks below use the parsed getEndDate.
        // With no end date, date stays null, so no branch that needs a passed end date can match.
        if (data.getEndDate() != null) {
            holder.txtTime.setText("Expired on " + data.getExpiredOn());
            try {
                date = dateFormat.parse(data.getEndDate());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        } else {
            holder.txtTime.setText("No expired date");
        }

        Date dateNow = new Date();

        // Expired only when the quiz was never taken and the end date has passed
        if (data.getQuizUser() == null && date != null && date.compareTo(dateNow) < 0) {
            holder.chipStatus.setText("Expired");
            holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, R.color.color_white_text));
            holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorDarkGrey2)));
        } else if ((data.getQuizStatus() != null && data.getQuizStatus().equals("ongoing") && (date != null && date.compareTo(dateNow) < 0))) {
            holder.chipStatus.setText("On Going");
            holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, R.color.color_white_text));
            holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorOrange)));
        } else if (data.getQuizStatus() != null && data.getQuizStatus().equals("result") && data.getQuizUser() != null && data.getQuizUser().getScore() != null && !Objects.equals(data.getQuizUser().getScore(), "")) {
            // The score is parsed as a double and compared with getKkm converted by intValue. A
            // score of "72.5" against a getKkm of 75 gives 72.5 >= 75, which is false, so the chip
            // shows Not Passed. A non-numeric score throws NumberFormatException.
            if (Double.parseDouble(data.getQuizUser().getScore()) >= data.getKkm().intValue()) {
                holder.chipStatus.setText("Passed");
                holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorGreen)));
                holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, R.color.color_white_text));
            } else {
                holder.chipStatus.setText("Not Passed");
                holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, R.color.color_white_text));
                holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorRed)));
            }
        } else if (data.getQuizStatus() == null) {
            holder.chipStatus.setText("No Result");
            holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, R.color.color_white_text));
            holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorDarkGrey2)));
        } else {
            // Remaining cases: ongoing with an end date not yet passed or no end date, checked,
            // and any other string, including result without a score.
            if (data.getQuizStatus().equals("ongoing")) {
                holder.chipStatus.setText("On Going");
                holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, R.color.color_white_text));
                holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorOrange)));
            } else if (data.getQuizStatus().equals("checked")) {
                holder.chipStatus.setText("Waiting for Result");
                holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, android.R.color.black));
                holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorYellow)));
            } else {
                holder.chipStatus.setText("No Result");
                holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, R.color.color_white_text));
                holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorDarkGrey2)));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_assessment, viewGroup, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);

        // Checked each time a row is inflated. data must be non-null here because isEmpty is
        // called on it directly.
        if (data.isEmpty()) listener.onEmpty();

        return new ViewHolder(itemView);
    }

    public AssessmentAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row, so later changes
     * to that list show up at the next bind.
     */
    public void setData(List<Assessment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Host callbacks: onClick receives the tapped row's Assessment, and onEmpty is called from
     * onCreateViewHolder when the list is empty.
     */
    public interface OnItemClickListener {
        void onClick(Assessment ds);

        @SuppressLint("SetTextI18n")
        void onEmpty();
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
        @BindView(R.id.chip_status)
        TextView chipStatus;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; they stay null until this runs.
            ButterKnife.bind(this,view);
        }

        public void click(Assessment data, OnItemClickListener listener){
            // Replaces any earlier listener on the row, so only the most recently bound item is
            // delivered.
            itemView.setOnClickListener(v ->
                    listener.onClick(data)
            );
        }
    }
}
