/*
 * Shows an application's approval history as a list, one row per history entry. setData stores the
 * list, refreshes everything and tells the listener whether it is empty; onBindViewHolder then
 * colours each row's status icon and line and builds extra views for the entry's details, placing
 * plain text as label, colon and value columns and other kinds as buttons. Rows are reused, so
 * each holder records its layouts' inflated state and every bind restores it before adding views.
 * Taps on detail buttons go back to the listener with their kind.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.ApplicationDetails;
import id.co.gardetix.emhrmobile.models.ApplicationHistories;

import java.util.List;

public class ApplicationHistoryAdapter extends RecyclerView.Adapter<ApplicationHistoryAdapter.ViewHolder> {
    /**
     * Callbacks for the owner of the list: onClick reports a tapped detail and its kind, and
     * exactly one of onEmpty or onNotEmpty follows each setData call when a listener is set.
     */
    public interface ApplicationHistoryListener {

        public void onClick(ApplicationDetails applicationDetails, String type);
        public void onEmpty();
        public void onNotEmpty();
    }

    private final ApplicationHistoryListener listener;
    /**
     * Stays null until setData is called, and getItemCount reports zero rows meanwhile.
     */
    private List<? extends ApplicationHistories> data;
    /**
     * Used to build the detail views and to load colours and drawables during binding.
     */
    private final Context context;

    public ApplicationHistoryAdapter(Activity activity,
                                     Context context,
                                     ApplicationHistoryListener listener
    ) {
        this.context = context;
        this.listener = listener;
    }


    @NonNull
    @Override
    public ApplicationHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recruitment_application_approval, parent, false);

        // Layout params are set explicitly so each row fills the list's width and wraps its own
        // height.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));

        return new ViewHolder(view);
    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ApplicationHistoryAdapter.ViewHolder holder, int position) {
        final ApplicationHistories h = data.get(position);

        holder.txtPhaseName.setText(h.getPhase());
        holder.txtLastEdit.setText(h.getLast_edit());
        holder.txtStatus.setText(h.getStatusName());

        // Status codes map to three looks: "0", "2" and "4" get the waiting icon in yellow, "1"
        // the approved icon in green, "3" the rejected icon in red. Any other code sets neither
        // icon nor line colour here.
        if (h.getStatus().equalsIgnoreCase("2") || h.getStatus().equalsIgnoreCase("4") || h.getStatus().equalsIgnoreCase("0")) {
            holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wait));
            ViewCompat.setBackgroundTintList(holder.imgIcon, context.getResources().getColorStateList(R.color.colorYellow));
            holder.lineApproval.setBackgroundResource(R.color.colorYellow);
        } else if (h.getStatus().equalsIgnoreCase("1")) {
            holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_approved));
            ViewCompat.setBackgroundTintList(holder.imgIcon, context.getResources().getColorStateList(R.color.colorGreen));
            holder.lineApproval.setBackgroundResource(R.color.colorGreen);
        } else if (h.getStatus().equalsIgnoreCase("3")) {
            holder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rejected));
            ViewCompat.setBackgroundTintList(holder.imgIcon, context.getResources().getColorStateList(R.color.colorRed));
            holder.lineApproval.setBackgroundResource(R.color.colorRed);
        }

        // Views added for an earlier row are removed first, and the orientation and button row
        // visibility return to their inflated state.
        holder.parentView.setOrientation(holder.initialOrientation);
        holder.parentViewButton.setVisibility(holder.initialButtonVisibility);
        // On a holder's first bind each layout still has its inflated child count, so nothing is
        // removed.
        trimChildren(holder.parentView, holder.initialParentViewCount);
        trimChildren(holder.parentViewButton, holder.initialButtonCount);
        trimChildren(holder.parentViewDivide, holder.initialDivideCount);
        trimChildren(holder.parentViewData, holder.initialDataCount);
        // For each detail the title is always built, and for "text" details a colon and a value
        // are added too, so the nth text title, colon and value sit at the same index in their
        // three layouts.
        for(int i = 0; i < h.getApplicationDetails().size(); i++) {
            final ApplicationDetails appl = h.getApplicationDetails().get(i);

            TextView txtTitle = new TextView(context);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Non-text details become rounded white-on-button labels; a single one switches
            // parentView to vertical and shows the button row for this bind.
            if (appl.getType().equalsIgnoreCase("text")) {
                txtTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            } else {
                txtTitle.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                txtTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded));
                txtTitle.setPadding(18, 13, 18, 13);

                holder.parentView.setOrientation(LinearLayout.VERTICAL);
                layout.setMargins(8,0, 8, 9);

                holder.parentViewButton.setVisibility(View.VISIBLE);
            }

            // A text title longer than 15 characters is shown from index 10 on. For example, a
            // 20-character title shows its last 10 characters. The substring result is shown as
            // is.
            txtTitle.setText(
                    appl.getTitle().length() > 15 && appl.getType().equalsIgnoreCase("text")
                            ? appl.getTitle().substring(10)
                            : appl.getTitle());
            txtTitle.setLayoutParams(layout);

            // Only "url", "collapse" and "file" details report a tap; a "text" title or any other
            // type does nothing, as does any tap while no listener is set.
            txtTitle.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                if (appl.getType().equalsIgnoreCase("url")) {
                    listener.onClick(appl, "url");
                } else if (appl.getType().equalsIgnoreCase("collapse")) {
                    listener.onClick(appl, "collapse");
                } else if (appl.getType().equalsIgnoreCase("file")) {
                    listener.onClick(appl, "file");
                }
            });

            if (appl.getType().equalsIgnoreCase("text")) {
                holder.parentView.addView(txtTitle);
            } else {
                // A non-text detail titled "Applicant Detail" in any letter case is built but
                // never attached, though it has already turned the layout vertical and shown the
                // button row above.
                if (!appl.getTitle().equalsIgnoreCase("Applicant Detail")) {
                    holder.parentViewButton.addView(txtTitle);
                }
            }

            TextView txtDivide = new TextView(context);
            TextView txtData = new TextView(context);

            txtDivide.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            txtData.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));

            txtDivide.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            txtData.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));

            // Divider and value views are made for every detail but attached only for "text" ones,
            // which keeps the text, divider and data layouts at equal added counts.
            if (appl.getType().equalsIgnoreCase("text")) {
                txtDivide.setText(" : ");
                txtData.setText(appl.getData());

                holder.parentViewDivide.addView(txtDivide);
                holder.parentViewData.addView(txtData);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero before setData runs and after it is given null.
        return data == null ? 0 : data.size();
    }

    /**
     * Removes children from index keep to the end. Example: a layout inflated with 2 children that
     * now has 5 loses 3 starting at index 2; with exactly keep children the count is 0 and nothing
     * changes.
     */
    private static void trimChildren(LinearLayout layout, int keep) {
        layout.removeViews(keep, layout.getChildCount() - keep);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_phase_name)
        TextView txtPhaseName;
        @BindView(R.id.txt_last_edited)
        TextView txtLastEdit;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.parentViewButton)
        LinearLayout parentViewButton;
        @BindView(R.id.parentView)
        LinearLayout parentView;
        @BindView(R.id.parentViewDivide)
        LinearLayout parentViewDivide;
        @BindView(R.id.parentViewData)
        LinearLayout parentViewData;
        @BindView(R.id.icon_approval)
        ImageView imgIcon;
        @BindView(R.id.line_approval)
        View lineApproval;

        /**
         * Snapshot of the row layouts as inflated, taken once per holder right after binding;
         * every onBindViewHolder resets to these values before adding detail views.
         */
        final int initialOrientation;
        final int initialButtonVisibility;
        final int initialParentViewCount;
        final int initialButtonCount;
        final int initialDivideCount;
        final int initialDataCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initialOrientation = parentView.getOrientation();
            initialButtonVisibility = parentViewButton.getVisibility();
            initialParentViewCount = parentView.getChildCount();
            initialButtonCount = parentViewButton.getChildCount();
            initialDivideCount = parentViewDivide.getChildCount();
            initialDataCount = parentViewData.getChildCount();
        }
    }

    /**
     * Each call refreshes the whole list with no per-item diff, then tells the listener onEmpty
     * for a null or empty list and onNotEmpty otherwise.
     */
    public void setData(final List<? extends ApplicationHistories> data) {
        this.data = data;
        notifyDataSetChanged();

        if (listener != null) {
            // The null check reads the field and the size check reads the parameter; both hold the
            // same reference, so a null list never reaches size().
            if (this.data == null || data.size() == 0) {
                listener.onEmpty();
            } else {
                listener.onNotEmpty();
            }
        }
    }
}
