/*
 * Supplies Menu entries to an AdapterView, building one item_menu row per entry with icon, name, a
 * count badge and an enabled or greyed look. The constructor fixes the item list once: in the
 * expandable mode a list longer than five is cut to its first five plus a trailing "More" entry,
 * and otherwise the caller's list is used as is. Taps go through the single OnItemClickListener
 * from setOnItemClickListener. getView reads that listener only when a row is clicked, so it can
 * be set before or after rows exist.
 */
package id.co.gardetix.emhrmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.Menu;
import id.co.gardetix.emhrmobile.utils.MenuConfig;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {


    private final Context mContext;
    /**
     * Either a fresh copy, in the expandable case, or the very list object the caller passed, so
     * in the second case the caller's later changes to it change what this adapter serves.
     */
    private final ArrayList<Menu> menus;
    private OnItemClickListener onItemClickListener;
    public static int TYPE_ALL = 98;
    public static int TYPE_EXPANDABLE = 99;

    @Override
    public Menu getItem(int position) {
        return menus.get(position);
    }

    public MenuAdapter(Context context, ArrayList<Menu> menuList, int type){
        this.mContext = context;
        // Collapsed view: keep the first five menus and append a "More" entry
        if(type == TYPE_EXPANDABLE && menuList.size() > 5) {
            // subList is a view over menuList, so copying it into a new ArrayList lets the More
            // entry be added without writing into the caller's list. For example, 8 menus become 6
            // items (the first five plus More), while exactly 5 menus stay unchanged.
            List<Menu> subMenu = menuList.subList(0, 5);
            menus = new ArrayList<>(subMenu);
            menus.add(new Menu(MenuConfig.MENU_MORE, R.drawable.icon_more, "More", 1, 0, 0));
        } else {
            menus = menuList;
        }
    }

    @Override
    public int getCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids must be decimal integer strings, or Long.parseLong throws NumberFormatException.
        return Long.parseLong(menus.get(i).getId());
    }

    @SuppressLint({"InflateParams", "UseCompatLoadingForDrawables"})
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Menu menu = getItem(i);
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_menu, null);
        }
        View item = convertView.findViewById(R.id.item_menu);
        ImageView imgMenuIcon = (ImageView) convertView.findViewById(R.id.img_menu_icon);
        TextView txtMenuName = (TextView) convertView.findViewById(R.id.txt_menu_name);
        TextView txtBadge = (TextView) convertView.findViewById(R.id.txt_badge);

        // Status 0 marks a disabled entry, with no ripple background and grey text. Any other
        // status resolves the theme's selectableItemBackground for touch feedback and uses black
        // text. Both branches set both properties, so a recycled row never keeps the previous
        // entry's look.
        if(menu.getStatus() == 0) {
            item.setBackground(null);
            txtMenuName.setTextColor(mContext.getResources().getColor(R.color.colorGrey));
        } else {
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            item.setBackgroundResource(typedValue.resourceId);
            txtMenuName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        }
        imgMenuIcon.setImageDrawable(mContext.getResources().getDrawable(menu.getDrawableId()));
        txtMenuName.setText(menu.getName());
        if (menu.getWaitingAction() > 0){
            txtBadge.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, e.g. 150 shows 99+ while 42 shows 42; zero or a negative
            // count hides the badge instead.
            txtBadge.setText(menu.getWaitingAction() > 99 ? "99+": String.valueOf(menu.getWaitingAction()));
        } else {
            txtBadge.setVisibility(View.GONE);
        }

        // A new listener is attached on every call and captures this position's Menu, so a
        // recycled row reports the entry it currently shows.
        item.setOnClickListener(v -> {
            if(onItemClickListener != null){
                onItemClickListener.onClick(menu);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    public interface OnItemClickListener{
        void onClick(Menu obj);
    }
}
