/*
 * Shows internal recruitment postings in a horizontal RecyclerView whose rows are each 80% of the
 * screen width. The constructor reads the display width once, and every row created is given that
 * width. Each bind sets the job position, branch name and employment type, loads a fixed banner
 * drawable, and attaches a click handler for that posting. The list is the caller's own object and
 * the adapter never replaces it.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class RecruitmentHorizontalAdapter extends RecyclerView.Adapter<RecruitmentHorizontalAdapter.ViewHolder> {
    private final OnItemClickListener listener;
    private final List<InternalRecruitment> data;
    /**
     * Display width in pixels, read once in the constructor and final, so it keeps that value for
     * the adapter's lifetime.
     */
    private final int deviceWidth;

    @NonNull
    @Override
    public RecruitmentHorizontalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruitment_home, parent, false);
        // Width is 80% of the screen, truncated: 720 px gives 576 px, and 1079 px gives 863. These
        // params replace the ones the row got from the parent during inflation.
        view.setLayoutParams(new RecyclerView.LayoutParams((int) (deviceWidth * 0.8), RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitmentHorizontalAdapter.ViewHolder holder, int position) {
        final InternalRecruitment internalRecruitment = data.get(position);
        // The handler is reset on each bind, so a recycled row reports the posting it now shows.
        holder.click(internalRecruitment, listener);

        Util.transformDate(internalRecruitment.getPostingDate(), "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy");

        holder.txtTitle.setText(internalRecruitment.getJobPosition());
        // getBranchId() must return a non-null object, since its name is read directly.
        holder.txtLocation.setText(internalRecruitment.getBranchId().getName());
        holder.txtEmploymentType.setText(internalRecruitment.getEmploymentType());

        // The same banner drawable serves as image, placeholder and error image. fit() waits until
        // the ImageView is measured and then scales the drawable to its bounds.
        Picasso.get()
                .load(R.drawable.ic_banner_recruitment_green)
                .placeholder(R.drawable.ic_banner_recruitment_green)
                .error(R.drawable.ic_banner_recruitment_green)
                .fit()
                .into(holder.imgRecruitment);
    }

    public RecruitmentHorizontalAdapter(final Context context, final List<InternalRecruitment> data, final OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;

        final DisplayMetrics metrics = new DisplayMetrics();
        // The context is used only to get the window manager for the default display's width.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        this.deviceWidth = metrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (data == null) ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onClick(final InternalRecruitment item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.img_recruitment)
        ImageView imgRecruitment;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.txt_employment_type)
        TextView txtEmploymentType;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void click(final InternalRecruitment item, final OnItemClickListener listener) {
            // The lambda captures item, so the click reports the posting that was bound when the
            // listener was set.
            itemView.setOnClickListener(v -> listener.onClick(item));
        }
    }

}
