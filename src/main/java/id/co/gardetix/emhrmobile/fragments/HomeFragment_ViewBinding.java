/*
 * Connects the home screen layout to a HomeFragment. The constructor looks up 48 views by id and
 * stores them in the fragment's fields. It also attaches debounced click handlers to seven of
 * those views, each forwarding to a fragment method such as openAttendance or notif. Those seven
 * views are also kept in this object, so unbind can still reach them after the fragment fields are
 * gone. unbind nulls every field, removes the seven listeners and drops its own copies. It is
 * valid only once per instance.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.FocusAwareScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which uses the null as its already-cleared marker.
   */
  private HomeFragment target;

  /**
   * Kept apart from target.btnBreak because unbind nulls that fragment field before it removes
   * listeners. The same reasoning applies to the six other ClickView fields below.
   */
  private View btnBreakClickView;

  private View miVNotifClickView;

  private View txtAllEventClickView;

  private View txtAllNewsClickView;

  private View txtAllMemoClickView;

  private View txtAllProductClickView;

  private View txtAllRecruitmentClickView;

  /**
   * target is final because the anonymous listeners capture it, and those listeners hold the
   * fragment for as long as they stay attached; this is why unbind removes them. Every lookup is
   * required: ButterKnife throws an IllegalStateException quoting the description if an id is
   * absent or the view has the wrong class.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It holds the raw view just long enough to cast it into the
    // field, remember it for unbind and attach the listener.
    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtBranch = Utils.findRequiredViewAsType(source, R.id.txt_branch, "field 'txtBranch'", TextView.class);
    target.txtCountNotif = Utils.findRequiredViewAsType(source, R.id.txt_count_notif, "field 'txtCountNotif'", TextView.class);
    // successLayout and errorLayout are bound as plain View with no cast, so any widget type under
    // those ids passes.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout_menu, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout_menu, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error_menu, "field 'txtError'", TextView.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error_menu, "field 'imgError'", ImageView.class);
    target.shimmerMenu = Utils.findRequiredViewAsType(source, R.id.shimmerMenu, "field 'shimmerMenu'", ShimmerFrameLayout.class);
    target.clockStatusLayout = Utils.findRequiredView(source, R.id.layout_clock_status, "field 'clockStatusLayout'");
    target.clockStatusShimmerLayout = Utils.findRequiredView(source, R.id.layout_shimmer_clock_status, "field 'clockStatusShimmerLayout'");
    target.shimmerClockStatus = Utils.findRequiredViewAsType(source, R.id.shimmer_clock_status, "field 'shimmerClockStatus'", ShimmerFrameLayout.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.txtClockStatus = Utils.findRequiredViewAsType(source, R.id.txt_clock_status, "field 'txtClockStatus'", TextView.class);
    target.btnClock = Utils.findRequiredViewAsType(source, R.id.btn_clock, "field 'btnClock'", MaterialButton.class);
    // The description names both the field and the handler, so an error for a missing btn_break
    // mentions openAttendance as well.
    view = Utils.findRequiredView(source, R.id.btn_break, "field 'btnBreak' and method 'openAttendance'");
    target.btnBreak = Utils.castView(view, R.id.btn_break, "field 'btnBreak'", MaterialButton.class);
    btnBreakClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posted after
    // the previous click has run on the main thread. A rapid double tap therefore calls
    // openAttendance once. The six listeners below behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAttendance();
      }
    });
    target.imgBgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgBgTop'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogoCompany, "field 'mIvLogo'", ImageView.class);
    // notif is reached only through this listener. If ivNotif is not an ImageView, the cast on the
    // next line throws before the listener is set.
    view = Utils.findRequiredView(source, R.id.ivNotif, "field 'miVNotif' and method 'notif'");
    target.miVNotif = Utils.castView(view, R.id.ivNotif, "field 'miVNotif'", ImageView.class);
    miVNotifClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notif();
      }
    });
    target.recylerEvent = Utils.findRequiredViewAsType(source, R.id.recyler_event, "field 'recylerEvent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_event, "field 'txtAllEvent' and method 'openEvent'");
    target.txtAllEvent = Utils.castView(view, R.id.all_event, "field 'txtAllEvent'", TextView.class);
    txtAllEventClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openEvent();
      }
    });
    // containerShimmerEvent and the other containerShimmer fields are plain View lookups, so their
    // exact class is not checked here.
    target.containerShimmerEvent = Utils.findRequiredView(source, R.id.shimmer_event, "field 'containerShimmerEvent'");
    view = Utils.findRequiredView(source, R.id.all_news, "field 'txtAllNews' and method 'openNews'");
    target.txtAllNews = Utils.castView(view, R.id.all_news, "field 'txtAllNews'", TextView.class);
    txtAllNewsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNews();
      }
    });
    target.recylerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recylerNews'", RecyclerView.class);
    // Each section pairs a RecyclerView, an empty-state layout and a shimmer container, and all
    // three must exist in the layout for binding to succeed.
    target.layoutEmptyNews = Utils.findRequiredView(source, R.id.layout_empty_news, "field 'layoutEmptyNews'");
    target.containerShimmerNews = Utils.findRequiredView(source, R.id.shimmer_news, "field 'containerShimmerNews'");
    view = Utils.findRequiredView(source, R.id.all_memo, "field 'txtAllMemo' and method 'openMemo'");
    target.txtAllMemo = Utils.castView(view, R.id.all_memo, "field 'txtAllMemo'", TextView.class);
    txtAllMemoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMemo();
      }
    });
    target.recylerMemo = Utils.findRequiredViewAsType(source, R.id.recycler_memo, "field 'recylerMemo'", RecyclerView.class);
    target.layoutEmptyMemo = Utils.findRequiredView(source, R.id.layout_empty_memo, "field 'layoutEmptyMemo'");
    target.containerShimmerMemo = Utils.findRequiredView(source, R.id.shimmer_memo, "field 'containerShimmerMemo'");
    view = Utils.findRequiredView(source, R.id.all_product, "field 'txtAllProduct' and method 'openProduct'");
    target.txtAllProduct = Utils.castView(view, R.id.all_product, "field 'txtAllProduct'", TextView.class);
    txtAllProductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openProduct();
      }
    });
    target.recylerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recylerProduct'", RecyclerView.class);
    target.layoutEmptyProduct = Utils.findRequiredView(source, R.id.layout_empty_product, "field 'layoutEmptyProduct'");
    target.containerShimmerProduct = Utils.findRequiredView(source, R.id.shimmer_product, "field 'containerShimmerProduct'");
    view = Utils.findRequiredView(source, R.id.all_recruitment, "field 'txtAllRecruitment' and method 'openRecruitment'");
    target.txtAllRecruitment = Utils.castView(view, R.id.all_recruitment, "field 'txtAllRecruitment'", TextView.class);
    txtAllRecruitmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRecruitment();
      }
    });
    target.recylerRecruitment = Utils.findRequiredViewAsType(source, R.id.recycler_recruitment, "field 'recylerRecruitment'", RecyclerView.class);
    // The id is looked up exactly as layout_empty_rectruitment. The layout must declare that same
    // name, or this lookup throws.
    target.layoutEmptyRecruitment = Utils.findRequiredView(source, R.id.layout_empty_rectruitment, "field 'layoutEmptyRecruitment'");
    target.containerShimmerRecruitment = Utils.findRequiredView(source, R.id.shimmer_recruitment, "field 'containerShimmerRecruitment'");
    // The view under scroll_view must be a FocusAwareScrollView for this cast to succeed.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", FocusAwareScrollView.class);
    target.linearEvent = Utils.findRequiredViewAsType(source, R.id.linearEvent, "field 'linearEvent'", LinearLayout.class);
    target.linearNews = Utils.findRequiredViewAsType(source, R.id.linearNews, "field 'linearNews'", LinearLayout.class);
    target.linearMemo = Utils.findRequiredViewAsType(source, R.id.linearMemo, "field 'linearMemo'", LinearLayout.class);
    target.linearProduct = Utils.findRequiredViewAsType(source, R.id.linearProduct, "field 'linearProduct'", LinearLayout.class);
    target.linearRecruitment = Utils.findRequiredViewAsType(source, R.id.linearRecruitment, "field 'linearRecruitment'", LinearLayout.class);
    // parent_view is the last lookup. Any failure earlier leaves the fragment partly bound, with
    // listeners already attached to the views processed so far.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", CoordinatorLayout.class);
  }

  /**
   * Clears target first, so a second call throws rather than repeating the work. Fragment fields
   * are nulled before listeners are removed. That order works only because the click views are
   * held in this object's own fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.txtName = null;
    target.txtCompany = null;
    target.txtBranch = null;
    target.txtCountNotif = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgError = null;
    target.shimmerMenu = null;
    target.clockStatusLayout = null;
    target.clockStatusShimmerLayout = null;
    target.shimmerClockStatus = null;
    target.txtDateTime = null;
    target.txtClockStatus = null;
    target.btnClock = null;
    target.btnBreak = null;
    target.imgBgTop = null;
    target.imgProfile = null;
    target.gridView = null;
    target.mIvLogo = null;
    target.miVNotif = null;
    target.recylerEvent = null;
    target.txtAllEvent = null;
    target.containerShimmerEvent = null;
    target.txtAllNews = null;
    target.recylerNews = null;
    target.layoutEmptyNews = null;
    target.containerShimmerNews = null;
    target.txtAllMemo = null;
    target.recylerMemo = null;
    target.layoutEmptyMemo = null;
    target.containerShimmerMemo = null;
    target.txtAllProduct = null;
    target.recylerProduct = null;
    target.layoutEmptyProduct = null;
    target.containerShimmerProduct = null;
    target.txtAllRecruitment = null;
    target.recylerRecruitment = null;
    target.layoutEmptyRecruitment = null;
    target.containerShimmerRecruitment = null;
    target.nestedScrollView = null;
    target.linearEvent = null;
    target.linearNews = null;
    target.linearMemo = null;
    target.linearProduct = null;
    target.linearRecruitment = null;
    target.parentView = null;

    // Removing the listener breaks the link from the view to the captured fragment, so a view that
    // outlives unbind neither triggers nor retains it. Each ClickView field is nulled right after
    // its listener is removed.
    btnBreakClickView.setOnClickListener(null);
    btnBreakClickView = null;
    miVNotifClickView.setOnClickListener(null);
    miVNotifClickView = null;
    txtAllEventClickView.setOnClickListener(null);
    txtAllEventClickView = null;
    txtAllNewsClickView.setOnClickListener(null);
    txtAllNewsClickView = null;
    txtAllMemoClickView.setOnClickListener(null);
    txtAllMemoClickView = null;
    txtAllProductClickView.setOnClickListener(null);
    txtAllProductClickView = null;
    txtAllRecruitmentClickView.setOnClickListener(null);
    txtAllRecruitmentClickView = null;
  }
}
