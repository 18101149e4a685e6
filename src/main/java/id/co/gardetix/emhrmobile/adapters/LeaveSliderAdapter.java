/*
 * Feeds a slider view with pages inflated from the leave quota layout, one page per entry in the
 * list given to the constructor. Each page holder binds title, quota, taken and balance text views
 * through ButterKnife when it is created.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smarteist.autoimageslider.SliderViewAdapter;

import id.co.gardetix.emhrmobile.R;

import java.util.List;

public class LeaveSliderAdapter extends SliderViewAdapter<LeaveSliderAdapter.ViewHolder> {
    private List<Object> items;

    class ViewHolder extends SliderViewAdapter.ViewHolder {
        @BindView(R.id.txt_leave_title)
        TextView txtLeaveTitle;
        @BindView(R.id.txt_leave_quota)
        TextView txtLeaveQuota;
        @BindView(R.id.txt_leave_taken)
        TextView txtLeaveTaken;
        @BindView(R.id.txt_leave_balance)
        TextView txtLeaveBalance;

        public ViewHolder(View view){
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(LeaveSliderAdapter.ViewHolder holder, int position) {
        items.get(position);
    }

    @Override
    public LeaveSliderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kuota_cuti, parent, false);
        // Replaces the inflated layout params so the page fills the slider's width and wraps its
        // height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new LeaveSliderAdapter.ViewHolder(view);
    }

    public LeaveSliderAdapter(Context context, List<Object> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, because its size is read directly
        // here.
        return items.size();
    }
}
