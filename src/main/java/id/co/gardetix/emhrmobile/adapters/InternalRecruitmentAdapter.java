/*
 * Shows internal job postings as RecyclerView rows, each with the position title, posting date,
 * salary range or a not-disclosed note, the branch name and a fixed banner image. The list comes
 * once through the constructor and is kept by reference, so the caller must notify the adapter
 * after changing it. Tapping a row passes that posting to the listener.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.InternalRecruitment;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.List;
import java.util.Objects;

public class InternalRecruitmentAdapter extends RecyclerView.Adapter<InternalRecruitmentAdapter.ViewHolder> {
    /**
     * Kept as the caller's own list; this class only reads it.
     */
    private final List<InternalRecruitment> data;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(InternalRecruitment data);
    }

    @NonNull
    @Override
    public InternalRecruitmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recruitment, viewGroup, false);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new InternalRecruitmentAdapter.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder view, int i) {
        InternalRecruitment item = data.get(i);
        view.click(item, listener);

        String date = item.getPostingDate();
        // Reformats the posting timestamp into day, full month name and year.
        date = Util.transformDate(date, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");

        view.txtTitle.setText(item.getJobPosition());
        view.txtTime.setText(date);

        String min = item.getMinSalary();
        String max = item.getMaxSalary();

        // Visibility is reset first because a recycled holder may have hidden the salary row for
        // an earlier posting.
        view.linearSalary.setVisibility(View.VISIBLE);
        // Objects.equals accepts a null flag, and a null flag, like any value other than "1",
        // shows the not-disclosed text. If only one end of the range is empty, the row still shows
        // both ends joined by " - ", with the empty end passed through formatedCurrency.
        if (Objects.equals(item.getShowSalaryRange(), "1")) {
            // The salary row is shown above on every bind and hidden here only when both ends of
            // the range are empty.
            if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max))
                view.linearSalary.setVisibility(View.GONE);
            else
                view.txtSalary.setText(Util.formatedCurrency(min) + " - " +
                        Util.formatedCurrency(max));
        } else {
            view.txtSalary.setText("Salary not disclosed");
        }

        // The location text is the name of the posting's nested branch object.
        view.txtLocation.setText(item.getBranchId().getName());

        // The same bundled drawable serves as the image, the placeholder and the error image, so
        // every row shows one banner. fit() scales the banner to the ImageView's measured size.
        Picasso.get()
                .load(R.drawable.ic_banner_square)
                .placeholder(R.drawable.ic_banner_square)
                .error(R.drawable.ic_banner_square)
                .fit()
                .into(view.imgThumbnail);
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    public InternalRecruitmentAdapter(Context context, List<InternalRecruitment> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_salary)
        TextView txtSalary;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.linear_salary)
        LinearLayout linearSalary;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Set again on every bind, so a recycled holder reports the posting it currently shows.
         */
        public void click(InternalRecruitment data, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onClick(data));
        }
    }
}
