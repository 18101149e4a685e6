/*
 * Shows visit pictures in a RecyclerView, each row a third of the screen wide with a caption and
 * an image loaded by Picasso. The image comes either from a server path joined to the configured
 * base URL or from a local attachment file. The adapter works directly on the caller's list:
 * addItem and deleteItem change it, call notifyDataSetChanged and report the new size through
 * onItemCountChanged. deleteItem and clearFile also delete the local attachment file from disk and
 * drop the reference to it. Row clicks report the item and the position it was bound at.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.VisitPict;
import id.co.gardetix.emhrmobile.utils.Config;

import java.util.List;

public class VisitPicturesAdapter extends RecyclerView.Adapter<VisitPicturesAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_caption) TextView txtCaption;
        @BindView(R.id.img_photo) ImageView imgPhoto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is captured at bind time. addItem and deleteItem call notifyDataSetChanged,
         * so the rows are bound again and pick up their new positions.
         */
        public void click(VisitPict data, int position) {
            itemView.setOnClickListener(v -> {
                // The constructor does not reject a null listener, so clicks are dropped when none
                // was given.
                if (listener != null)  listener.onClick(data, position);
            });
        }

        public void prepare(VisitPict data) {
            txtCaption.setText(data.getPhotocaption());

            RequestCreator request = null;
            // A server path wins over a local file when both are set. For example, the path
            // "a.jpg" loads from the base URL followed by "/a.jpg".
            if (data.getPhoto() != null) {
                request = Picasso.get().load(Config.getBaseUrl() + "/" + data.getPhoto());
            } else if (data.getAttachmentFile() != null) {
                request = Picasso.get().load(data.getAttachmentFile());
            }

            // With neither photo nor file, any pending load is cancelled and the no-image drawable
            // is shown, so a recycled row does not keep another picture.
            if (request == null) {
                Picasso.get().cancelRequest(imgPhoto);
                imgPhoto.setImageResource(R.drawable.ic_no_image);
                return;
            }

            request.into(imgPhoto);
        }

    }

    /**
     * This is the caller's own list, so additions and removals here are also seen by the caller.
     */
    private final List<VisitPict> items;
    private final OnItemClickListener listener;
    /**
     * Read once from the system display metrics when the adapter is built, and used for every
     * row's width.
     */
    private final int deviceWidth;
    public VisitPicturesAdapter(Context context, List<VisitPict> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private void changeItemNum(){
        if(listener != null){
            listener.onItemCountChanged(items.size());
        }
    }

    /**
     * Removes the file from disk if it exists, ignoring the result of delete. It then clears the
     * reference, so a later prepare falls back to the server photo or to the no-image drawable.
     */
    private void deleteFile(VisitPict item){

        if (item != null){

            if(item.getAttachmentFile() != null && item.getAttachmentFile().exists()){
                item.getAttachmentFile().delete();
            }

            item.setAttachmentFile(null);
        }
    }

    public void addItem(VisitPict item){
        // Inserting at index size appends the item to the end.
        items.add(items.size(), item);
        notifyDataSetChanged();

        changeItemNum();
    }

    /**
     * Deletes every item's local file but keeps the items in the list. No notify is sent, so rows
     * already on screen keep their images until they are bound again.
     */
    public void clearFile(){

        for (VisitPict item : items){
            deleteFile(item);
        }
    }

    public void deleteItem(int position){
        // A position equal to or beyond the size is ignored, so nothing is deleted or reported.
        if (items.size() > position){

            VisitPict tempItem = items.get(position);
            deleteFile(tempItem);

            items.remove(position);
            notifyDataSetChanged();
            changeItemNum();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_visit_photo, parent, false);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Each row is 33% of the screen width. For example, 1080 px gives (int) 356.4, which is
        // 356 px.
        params.width = (int) (this.deviceWidth * .33);
        view.setLayoutParams(params);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VisitPict data = this.items.get(position);

        // Holders are not returned to the pool for reuse.
        holder.setIsRecyclable(false);
        holder.click(data, position);
        holder.prepare(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callers receive row clicks through onClick, and the list size after each add or delete
     * through onItemCountChanged.
     */
    public interface OnItemClickListener {
        void onClick(VisitPict data, int position);
        void onItemCountChanged(int size);
    }
}
