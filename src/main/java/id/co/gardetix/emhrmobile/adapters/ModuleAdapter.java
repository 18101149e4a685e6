/*
 * Shows training modules in a RecyclerView, with each row giving the title, last-update day,
 * creator, thumbnail and a read-status chip. The list arrives through setData, which replaces the
 * whole list and refreshes every row; until then data is null and getItemCount reports zero. Row
 * taps go to the listener given at construction. That listener is also told through onEmpty when a
 * holder is created while the list is empty.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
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
import id.co.gardetix.emhrmobile.models.training.ModuleTraining;
import id.co.gardetix.emhrmobile.utils.Config;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder>{

    /**
     * Not final, because setData swaps it wholesale; the adapter holds the caller's list object
     * itself, not a copy.
     */
    private List<ModuleTraining> data;
    private final OnItemClickListener listener;
    private final Context context;


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModuleTraining moduleTraining = data.get(position);
        holder.click(moduleTraining, listener);
        // The java.time parsing below needs API 26; on older devices txtTime is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String UTC_TIME = moduleTraining.getUpdatedAt();
            // updatedAt must be ISO-8601 instant text, such as one ending in Z, or Instant.parse
            // throws DateTimeParseException. The day is taken in the Asia/Bangkok zone, seven
            // hours ahead of UTC, so an instant at 20:00 UTC is shown as the following day.
            Instant instant = Instant.parse(UTC_TIME);
            ZonedDateTime zonedDateTime = instant.atZone(ZoneId.of("Asia/Bangkok"));
            // MMMM yields the full month name in the device's default locale.
            String newTime = zonedDateTime.format(DateTimeFormatter.ofPattern("d MMMM yyyy"));
            holder.txtTime.setText("Last updated on " + newTime);
        } else {
            holder.txtTime.setText("");
        }
        holder.txtTitle.setText(moduleTraining.getTitle());
        // getCreatedUser() must be non-null here, or binding the row throws NullPointerException.
        holder.txtModules.setText("Created by "+ moduleTraining.getCreatedUser().getName());
        // The thumbnail path is appended directly to the base URL. fit() waits until the ImageView
        // is measured and scales the image to its bounds, and one drawable covers both loading and
        // failure.
        Picasso.get().load(Config.getBaseUrl() + moduleTraining.getThumbnail())
                .placeholder(R.drawable.ic_banner_square)
                .error(R.drawable.ic_banner_square).fit().into(holder.imgThumbnail);
        // A null read status means unread, shown as white text on a dark grey tint. Each branch
        // sets text, colour and tint, so a recycled chip never keeps the other state.
        if (moduleTraining.getReadStatus() == null){
            holder.chipStatus.setText("Unread");
            holder.chipStatus.setTextColor(ContextCompat.getColorStateList(context, R.color.color_white_text));
            holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorDarkGrey2)));
        } else {
            // The viewed branch restores the chip's text colour from the inflated layout.
            holder.chipStatus.setText("Viewed");
            holder.chipStatus.setTextColor(holder.defaultChipTextColors);
            holder.chipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorGreen)));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (data.isEmpty()) listener.onEmpty();
        return new ViewHolder(view);
    }

    public ModuleAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<ModuleTraining> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onClick(ModuleTraining moduleTraining);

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
        /**
         * Captured from the freshly inflated chip before any bind changes it, so the Viewed branch
         * can put back the layout's original colours.
         */
        ColorStateList defaultChipTextColors;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultChipTextColors = chipStatus.getTextColors();
        }

        /**
         * Replaces the row's listener on each bind so a tap delivers the module now shown; the
         * listener must be non-null or the tap throws.
         */
        public void click(ModuleTraining moduleTraining, OnItemClickListener listener){
            itemView.setOnClickListener(v -> {
                listener.onClick(moduleTraining);
            });
        }
    }
}
