/*
 * Drives the home screen: a header filled from Hawk storage, a clock-in panel, a grid of feature
 * menus, and horizontal strips of events, news, memos, products and internal recruitment.
 * onCreateView binds the views, injects the service and calls init. init builds the view models,
 * prepares each strip and then registers the LiveData observers in observableChanges. onResume
 * requests clock status, modules and events, while the other strips are requested from the scroll
 * view's seen callback. successLoadModule turns the module response into the menu list, and
 * successLoadStatus sets the clock buttons and starts a ticking clock.
 */
package id.co.gardetix.emhrmobile.fragments;

import static id.co.gardetix.emhrmobile.utils.MenuConfig.*;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity;
import id.co.gardetix.emhrmobile.activities.birthday.BirthdayActivity;
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.BusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.calendar.CalendarActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.CashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.CorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.FacilityManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.FleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.leave.LeaveActivity;
import id.co.gardetix.emhrmobile.activities.letter.LetterActivity;
import id.co.gardetix.emhrmobile.activities.loan.LoanActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.activities.medical.MedicalActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoDetailActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsDetailActivity;
import id.co.gardetix.emhrmobile.activities.notification.NotificationActivity;
import id.co.gardetix.emhrmobile.activities.overtime.OvertimeActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.PaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payslip.PayslipActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductDetailActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.DetailInternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.InternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.RecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.TimesheetActivity;
import id.co.gardetix.emhrmobile.activities.training.TrainingActivity;
import id.co.gardetix.emhrmobile.activities.visit.VisitActivity;
import id.co.gardetix.emhrmobile.adapters.EventHorizontalAdapter;
import id.co.gardetix.emhrmobile.adapters.MemoHorizontalAdapter;
import id.co.gardetix.emhrmobile.adapters.MenuAdapter;
import id.co.gardetix.emhrmobile.adapters.NewsHorizontalAdapter;
import id.co.gardetix.emhrmobile.adapters.ProductHorizontalAdapter;
import id.co.gardetix.emhrmobile.adapters.RecruitmentHorizontalAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetMenuFragment;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.models.ClockStatusData;
import id.co.gardetix.emhrmobile.models.ClockStatusResponse;
import id.co.gardetix.emhrmobile.models.Event;
import id.co.gardetix.emhrmobile.models.InternalMemo;
import id.co.gardetix.emhrmobile.models.InternalRecruitment;
import id.co.gardetix.emhrmobile.models.Menu;
import id.co.gardetix.emhrmobile.models.Module;
import id.co.gardetix.emhrmobile.models.ModuleResponse;
import id.co.gardetix.emhrmobile.models.News;
import id.co.gardetix.emhrmobile.models.Notification;
import id.co.gardetix.emhrmobile.models.Product;
import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.FirebaseOptionsUtil;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.FocusAwareScrollView;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.BaseViewModel;
import id.co.gardetix.emhrmobile.view_model.BirthdayViewModel;
import id.co.gardetix.emhrmobile.view_model.HomeViewModel;
import id.co.gardetix.emhrmobile.view_model.MemoViewModel;
import id.co.gardetix.emhrmobile.view_model.NewsViewModel;
import id.co.gardetix.emhrmobile.view_model.ProductViewModel;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the event adapter's listener, so taps on an event card arrive in onClick and the
 * adapter's empty signal arrives in onEmpty.
 */
public class HomeFragment extends BaseFragment implements EventHorizontalAdapter.OnItemClickListener {

    @BindView(R.id.parent_view)
    CoordinatorLayout parentView;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_branch)
    TextView txtBranch;
    @BindView(R.id.recycler_news)
    RecyclerView recylerNews;
    @BindView(R.id.recycler_memo)
    RecyclerView recylerMemo;
    @BindView(R.id.recycler_product)
    RecyclerView recylerProduct;
    @BindView(R.id.btn_clock)
    MaterialButton btnClock;
    @BindView(R.id.btn_break)
    MaterialButton btnBreak;
    @BindView(R.id.txt_clock_status)
    TextView txtClockStatus;
    @BindView(R.id.txt_date_time)
    TextView txtDateTime;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.layout_clock_status)
    View clockStatusLayout;
    @BindView(R.id.layout_shimmer_clock_status)
    View clockStatusShimmerLayout;
    @BindView(R.id.error_layout_menu)
    View errorLayout;
    @BindView(R.id.success_layout_menu)
    View successLayout;
    @BindView(R.id.txt_error_menu)
    TextView txtError;
    @BindView(R.id.img_error_menu)
    ImageView imgError;
    @BindView(R.id.all_news)
    TextView txtAllNews;
    @BindView(R.id.all_memo)
    TextView txtAllMemo;
    @BindView(R.id.all_product)
    TextView txtAllProduct;
    @BindView(R.id.shimmer_menu)
    ShimmerFrameLayout shimmerMenu;
    @BindView(R.id.shimmer_clock_status)
    ShimmerFrameLayout shimmerClockStatus;
    @BindView(R.id.layout_empty_news)
    View layoutEmptyNews;
    @BindView(R.id.layout_empty_memo)
    View layoutEmptyMemo;
    @BindView(R.id.layout_empty_product)
    View layoutEmptyProduct;
    @BindView(R.id.shimmer_news)
    View containerShimmerNews;
    @BindView(R.id.shimmer_memo)
    View containerShimmerMemo;
    @BindView(R.id.shimmer_product)
    View containerShimmerProduct;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.linearNews)
    LinearLayout linearNews;
    @BindView(R.id.linearProduct)
    LinearLayout linearProduct;
    @BindView(R.id.linearMemo)
    LinearLayout linearMemo;
    @BindView(R.id.linearRecruitment)
    LinearLayout linearRecruitment;
    /**
     * Injected in onCreateView through getDeps before init runs, then handed to every
     * ViewModelFactory.
     */
    @Inject
    Service service;
    @BindView(R.id.ivLogoCompany)
    ImageView mIvLogo;
    /**
     * Custom scroll view whose seen callback, registered in init, starts the lazy loading of the
     * news, memo, product and recruitment sections.
     */
    @BindView(R.id.nestedScrollView)
    FocusAwareScrollView nestedScrollView;
    @BindView(R.id.ivNotif)
    ImageView miVNotif;
    @BindView(R.id.txt_count_notif)
    TextView txtCountNotif;
    @BindView(R.id.img_top)
    ImageView imgBgTop;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.layout_empty_rectruitment)
    View layoutEmptyRecruitment;
    @BindView(R.id.all_recruitment)
    TextView txtAllRecruitment;
    @BindView(R.id.recycler_recruitment)
    RecyclerView recylerRecruitment;
    @BindView(R.id.shimmer_recruitment)
    View containerShimmerRecruitment;
    /**
     * Holder bound separately to each shimmer container in init. Every container holds a view with
     * the same shimmer_item_info id, so a single fragment field could not tell them apart.
     */
    public static class IncludedShimmerInfoLayout {
        @BindView(R.id.shimmer_item_info)
        public ShimmerFrameLayout shimmerInfo;
    }
    @BindView(R.id.all_event)
    TextView txtAllEvent;
    @BindView(R.id.recyler_event)
    RecyclerView recylerEvent;
    @BindView(R.id.linearEvent)
    LinearLayout linearEvent;
    @BindView(R.id.shimmer_event)
    View containerShimmerEvent;
    /**
     * Set true when the module response includes the recruitment module. The seen callback in init
     * skips the recruitment request while it is false, and nothing here sets it back.
     */
    private boolean isRecruitment = false;

    /**
     * Created and bound in init before observableChanges runs. The loading observers start and
     * stop each shimmer through these holders, so they must exist before any loading value
     * arrives.
     */
    IncludedShimmerInfoLayout shimmerNewsIncluded;
    IncludedShimmerInfoLayout shimmerMemoIncluded;
    IncludedShimmerInfoLayout shimmerProductIncluded;
    IncludedShimmerInfoLayout shimmerRecruitmentIncluded;
    IncludedShimmerInfoLayout shimmerEventIncluded;
    /**
     * Host context captured in onAttach, used for colours, resources and system services.
     */
    Context context;
    /**
     * Rebuilt on every module response with the current menu list. It stays null until the first
     * response, and openMenu passes it to Util.showBottomSheet for the more entry.
     */
    BottomSheetMenuFragment bottomSheetFragment;
    FirebaseOptionsUtil firebaseOptionsUtil;
    /**
     * Latest clock status and attendance item, written by successLoadStatus.
     */
    private AbsensiItem absensiItem;
    private ClockStatusData clockStatusData;
    /**
     * Auth token read from Hawk in init. The request lambdas read this field when they fire, so
     * they see the value set there.
     */
    String token;
    /**
     * Menus in insertion order while successLoadModule sets them by index, then reordered so
     * active entries come first.
     */
    ArrayList<Menu> menuList = new ArrayList<>();
    Realm realm;
    /**
     * Handler and runnable of the ticking clock. printTime replaces both, and onDestroy removes
     * the pending callback.
     */
    Handler handlerServerTime;
    Runnable runnableServerTime;
    String nik;
    /**
     * Adapter of the latest event response, read by openEvent for the user's own birthday.
     */
    EventHorizontalAdapter eventHorizontalAdapter;
    private String SAVED_RECYCLER_VIEW_STATUS_ID = "1", SAVED_RECYCLER_VIEW_DATASET_ID = "10";
    private HomeViewModel homeViewModel;
    private BaseViewModel baseViewModel;
    private BirthdayViewModel birthdayViewModel;
    private NewsViewModel newsViewModel;
    private MemoViewModel memoViewModel;
    private RecruitmentViewModel recruitmentViewModel;
    /**
     * Request code shared by the recruitment list and detail screens; onActivityResult reloads the
     * recruitment strip for it.
     */
    private int LAUNCH_DETAIL = 102;
    private ProductViewModel productViewModel;

    /**
     * Fallback avatar: a rectangular text drawable of the initials from Util.getInitialName, in
     * the primary dark colour on the photo background colour. Used when no photo is stored or
     * Picasso fails to load it.
     */
    private void loadInitial(String name) {
        String initialName = Util.getInitialName(name);
        TextDrawable drawable = TextDrawable.builder().beginConfig()
                .textColor(context.getResources().getColor(R.color.colorPrimaryDark)).bold().endConfig()
                .buildRect(initialName, context.getResources().getColor(R.color.colorBackgroundPhoto));
        imgProfile.setImageDrawable(drawable);
    }

    /**
     * Runs when the modules error carries status error_logout. It cancels notification id 1,
     * blanks the stored token and nulls the Firebase token, then after 2000 ms shows a toast and
     * opens LoginActivity.
     */
    private void logout() {
        NotificationManager manager = (NotificationManager) requireContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(1);
        Hawk.put("token", "");
        Hawk.put("firebase_token", null);
        // The delayed block calls requireContext and requireActivity, so it needs the fragment
        // still attached when it runs 2000 ms later.
        new Handler().postDelayed(
                () -> {
                    Toast.makeText(requireContext(), "Successfully changed password in other device! Redirecting to login page", Toast.LENGTH_SHORT).show();
                    // The clear-task and new-task flags drop the existing back stack, so the user
                    // cannot navigate back to the home screen; the host activity is finished too.
                    startActivity(new Intent(requireContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    requireActivity().finish();
                },
                2000);
    }

    /**
     * Registers every LiveData observer against the view lifecycle owner, so callbacks stop with
     * the view. Each strip follows one pattern. The loading observer hides the list and the
     * see-all link and starts that strip's shimmer. The response observer hides the shimmer, trims
     * the list to three items, and shows either the list or an empty state.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private void observableChanges() {
        birthdayViewModel.isLoadingEvent().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                recylerEvent.setVisibility(View.GONE);
                containerShimmerEvent.setVisibility(View.VISIBLE);
                shimmerEventIncluded.shimmerInfo.startShimmer();
                txtAllEvent.setVisibility(View.GONE);
            } else {
                containerShimmerEvent.setVisibility(View.GONE);
                shimmerEventIncluded.shimmerInfo.stopShimmer();
            }
        });
        // Keeps the full list in finalEventList before trimming, so onClick can tell whether more
        // than one event exists. Example: five events give the adapter the first three,
        // finalEventList keeps all five, and the see-all link shows.
        birthdayViewModel.getEventResponse().observe(getViewLifecycleOwner(), eventResponse -> {
            containerShimmerEvent.setVisibility(View.GONE);

            List<Event> eventList = eventResponse.getDatas();
            finalEventList = eventList;

            if (eventList != null && eventList.size() > 3) {
                eventList = new ArrayList<>(eventList.subList(0, 3));
            }

            recylerEvent.setVisibility(View.VISIBLE);
            // The see-all link shows for any non-null list whose trimmed size is not one,
            // including an empty list; onEmpty hides it when called.
            if (eventList != null && eventList.size() != 1) {
                txtAllEvent.setVisibility(View.VISIBLE);
            }
            // Visibility is updated before this check, so the strip leaves its shimmer state even
            // when detached; only building the adapter needs the activity.
            if (getActivity() == null) {
                return;
            }

            // The adapter gets the employee id from Hawk and the display width in pixels, read
            // from the default display on each response.
            nik = Hawk.get("employee_id");
            eventHorizontalAdapter = new EventHorizontalAdapter(this);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            eventHorizontalAdapter.setData(eventList, nik, displayMetrics.widthPixels);
            recylerEvent.setAdapter(eventHorizontalAdapter);
        });

        // Event errors are observed with no UI change, so after a failed load the event list and
        // link stay as the loading state left them, hidden.
        birthdayViewModel.getErrorMessageEvent().observe(getViewLifecycleOwner(), errorItem -> {
        });

        // News follows the strip pattern: more than three items are cut to the first three, and
        // null or empty shows the empty layout and returns, leaving the list and link hidden.
        // Example: seven items show three; zero items show the empty layout.
        newsViewModel.newsResponse.observe(getViewLifecycleOwner(),
                newsResponse -> {
                    containerShimmerNews.setVisibility(View.GONE);
                    List<News> newsList = newsResponse.getData().getNewsList();

                    if (newsList != null && newsList.size() > 3) {
                        newsList = new ArrayList<>(newsList.subList(0, 3));
                    } else if (newsList == null || newsList.size() == 0) {
                        layoutEmptyNews.setVisibility(View.VISIBLE);
                        return;
                    }

                    txtAllNews.setVisibility(View.VISIBLE);
                    recylerNews.setVisibility(View.VISIBLE);
                    if (getActivity() == null) {
                        return;
                    }

                    // Tapping a card opens the news detail with the item under the news extra.
                    NewsHorizontalAdapter newsHorizontalAdapter = new NewsHorizontalAdapter(getActivity(), newsList, news -> {
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("news", news);
                        startActivity(intent);
                    });
                    recylerNews.setAdapter(newsHorizontalAdapter);
                }
        );

        // Loading resets the strip by hiding the empty layout, list and link and running the
        // shimmer. The false branch only stops the animation, because the response observer hides
        // the container.
        newsViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                layoutEmptyNews.setVisibility(View.GONE);
                recylerNews.setVisibility(View.GONE);
                txtAllNews.setVisibility(View.GONE);
                containerShimmerNews.setVisibility(View.VISIBLE);
                shimmerNewsIncluded.shimmerInfo.startShimmer();
            } else {
                shimmerNewsIncluded.shimmerInfo.stopShimmer();
            }
        });

        // Memo strip mirrors news: trimmed to three, empty layout on null or empty, and detail
        // opened with the memo extra.
        memoViewModel.memoResponse.observe(getViewLifecycleOwner(),
                memoResponse -> {
                    containerShimmerMemo.setVisibility(View.GONE);
                    List<InternalMemo> memoList = memoResponse.getData().getMemos();

                    if (memoList != null && memoList.size() > 3) {
                        memoList = new ArrayList<>(memoList.subList(0, 3));
                    } else if (memoList == null || memoList.size() == 0) {
                        layoutEmptyMemo.setVisibility(View.VISIBLE);
                        return;
                    }

                    txtAllMemo.setVisibility(View.VISIBLE);
                    recylerMemo.setVisibility(View.VISIBLE);
                    if (getActivity() == null) {
                        return;
                    }

                    MemoHorizontalAdapter memoHorizontalAdapter = new MemoHorizontalAdapter(getActivity(), memoList, memo -> {
                        Intent intent = new Intent(getActivity(), MemoDetailActivity.class);
                        intent.putExtra("memo", memo);
                        startActivity(intent);
                    });
                    recylerMemo.setAdapter(memoHorizontalAdapter);
                }
        );

        memoViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                layoutEmptyMemo.setVisibility(View.GONE);
                recylerMemo.setVisibility(View.GONE);
                txtAllMemo.setVisibility(View.GONE);
                containerShimmerMemo.setVisibility(View.VISIBLE);
                shimmerMemoIncluded.shimmerInfo.startShimmer();
            } else {
                shimmerMemoIncluded.shimmerInfo.stopShimmer();
            }
        });

        // Product strip follows the same rules, with the detail opened under the product extra.
        productViewModel.productResponse.observe(getViewLifecycleOwner(),
                productResponse -> {
                    containerShimmerProduct.setVisibility(View.GONE);
                    List<Product> productList = productResponse.getData().getProducts();

                    if (productList != null && productList.size() > 3) {
                        productList = new ArrayList<>(productList.subList(0, 3));
                    } else if (productList == null || productList.size() == 0) {
                        layoutEmptyProduct.setVisibility(View.VISIBLE);
                        return;
                    }

                    txtAllProduct.setVisibility(View.VISIBLE);
                    recylerProduct.setVisibility(View.VISIBLE);
                    if (getActivity() == null) {
                        return;
                    }

                    ProductHorizontalAdapter productHorizontalAdapter = new ProductHorizontalAdapter(getActivity(), productList, product -> {
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra("product", product);
                        startActivity(intent);
                    });
                    recylerProduct.setAdapter(productHorizontalAdapter);
                }
        );

        productViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                layoutEmptyProduct.setVisibility(View.GONE);
                recylerProduct.setVisibility(View.GONE);
                txtAllProduct.setVisibility(View.GONE);
                containerShimmerProduct.setVisibility(View.VISIBLE);
                shimmerProductIncluded.shimmerInfo.startShimmer();
            } else {
                shimmerProductIncluded.shimmerInfo.stopShimmer();
            }
        });

        // Unlike the other strips, an empty recruitment list hides the whole section rather than
        // showing an empty layout. The detail opens for result under LAUNCH_DETAIL, so a returned
        // message triggers a reload.
        recruitmentViewModel.internalResponse.observe(getViewLifecycleOwner(),
                internalRecruitmentResponse -> {
                    containerShimmerRecruitment.setVisibility(View.GONE);
                    List<InternalRecruitment> recruitmentList = internalRecruitmentResponse.getData().getRecruitmentList();

                    if (recruitmentList != null && recruitmentList.size() > 3) {
                        recruitmentList = new ArrayList<>(recruitmentList.subList(0, 3));
                    } else if (recruitmentList == null || recruitmentList.size() == 0) {
                        linearRecruitment.setVisibility(View.GONE);
                        return;
                    }
                    txtAllRecruitment.setVisibility(View.VISIBLE);
                    recylerRecruitment.setVisibility(View.VISIBLE);
                    if (getActivity() == null) {
                        return;
                    }
                    RecruitmentHorizontalAdapter memoHorizontalAdapter = new RecruitmentHorizontalAdapter(getActivity(), recruitmentList, recruitment -> {
                        Intent intent = new Intent(getActivity(), DetailInternalRecruitmentActivity.class);
                        intent.putExtra("recruitment", recruitment);
                        startActivityForResult(intent, LAUNCH_DETAIL);
                    });
                    recylerRecruitment.setAdapter(memoHorizontalAdapter);
                }
        );

        recruitmentViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                layoutEmptyRecruitment.setVisibility(View.GONE);
                recylerRecruitment.setVisibility(View.GONE);
                txtAllRecruitment.setVisibility(View.GONE);
                containerShimmerRecruitment.setVisibility(View.VISIBLE);
                shimmerRecruitmentIncluded.shimmerInfo.startShimmer();
            } else {
                shimmerRecruitmentIncluded.shimmerInfo.stopShimmer();
            }
        });

        // While modules load, the swipe spinner stops because the menu shimmer takes over. The
        // clock button is disabled until successLoadModule finds the attendance module.
        homeViewModel.isLoadingModules.observe(getViewLifecycleOwner(),
                isLoading -> {
                    if (isLoading) {
                        swipeRefreshLayout.setRefreshing(false);
                        successLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        shimmerMenu.setVisibility(View.VISIBLE);
                        shimmerMenu.startShimmer();
                        btnClock.setEnabled(false);
                    } else {
                        shimmerMenu.setVisibility(View.GONE);
                        shimmerMenu.stopShimmer();
                    }
                }
        );

        homeViewModel.moduleResponse.observe(getViewLifecycleOwner(), moduleResponse -> {
            successLoadModule(moduleResponse);
        });

        // Returns early when isSafe fails, since this touches views and shows a toast. The error
        // message goes to both the error text and a toast, and status error_logout also signs the
        // user out through logout.
        homeViewModel.errorMessageModules.observe(getViewLifecycleOwner(),
                errorModuleItem -> {
                    if (!isSafe()) return;
                    successLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    txtError.setText(errorModuleItem.getMessage());
                    Toast.makeText(getActivity(), errorModuleItem.getMessage(), Toast.LENGTH_SHORT).show();
                    if (errorModuleItem.getStatus().equals("error_logout")) logout();
                }
        );

        // During clock-status loading the clock button turns grey and the status panel is swapped
        // for its shimmer; successLoadStatus swaps them back.
        homeViewModel.isLoadingClockStatus.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                ViewCompat.setBackgroundTintList(btnClock, context.getResources().getColorStateList(R.color.colorGrey2));
                clockStatusLayout.setVisibility(View.GONE);
                clockStatusShimmerLayout.setVisibility(View.VISIBLE);
                shimmerClockStatus.startShimmer();
            } else {
                shimmerClockStatus.stopShimmer();
            }
        });

        homeViewModel.clockStatusResponse.observe(getViewLifecycleOwner(), clockStatusResponse -> successLoadStatus(clockStatusResponse));

        // Each profile response is written to local storage through Util.saveUserToLocal with the
        // host activity.
        baseViewModel.profileResponse.observe(getViewLifecycleOwner(),
                profileResponse -> Util.saveUserToLocal(requireActivity(), profileResponse.getData()));
    }

    /**
     * Maps a menu id to its activity. Attendance and visit return without opening when
     * isGooglePlayServicesAvailable fails. The more entry shows the bottom sheet instead of an
     * activity, and any id without a branch returns silently.
     */
    private void openMenu(String id) {
        Intent intent;
        // When isSafe fails, the toast uses the context from onAttach rather than the activity.
        if (!isSafe()) {
            Toast.makeText(context, "Something went wrong, please try again...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (id.equals(MenuConfig.MENU_CALENDAR)) {
            intent = new Intent(getActivity(), CalendarActivity.class);
        } else if (id.equals(MenuConfig.MENU_ATTENDANCE)) {
            if (!isGooglePlayServicesAvailable(getActivity())) return;
            intent = new Intent(getActivity(), AttendanceActivity.class);
        } else if (id.equals(MenuConfig.MENU_VISIT)) {
            if (!isGooglePlayServicesAvailable(getActivity())) return;
            intent = new Intent(getActivity(), VisitActivity.class);
        } else if (id.equals(MenuConfig.MENU_TIMESHEET)) {
            intent = new Intent(getActivity(), TimesheetActivity.class);
        } else if (id.equals(MenuConfig.MENU_LEAVE)) {
            intent = new Intent(getActivity(), LeaveActivity.class);
        } else if (id.equals(MenuConfig.MENU_MEDICAL)) {
            intent = new Intent(getActivity(), MedicalActivity.class);
        } else if (id.equals(MenuConfig.MENU_BUSINESS_TRIP)) {
            intent = new Intent(getActivity(), BusinessTripActivity.class);
        } else if (id.equals(MenuConfig.MENU_PAYSLIP)) {
            intent = new Intent(getActivity(), PayslipActivity.class);
        } else if (id.equals(MenuConfig.MENU_PAYMENT_REQUEST)) {
            intent = new Intent(getActivity(), PaymentRequestActivity.class);
        } else if (id.equals(MenuConfig.MENU_MORE)) {
            Util.showBottomSheet(getActivity(), bottomSheetFragment);
            return;
        } else if (id.equals(MenuConfig.MENU_EXIT_INTERVIEW)) {
            intent = new Intent(getActivity(), ExitInterviewActivity.class);
        } else if (id.equals(MenuConfig.MENU_OVERTIME)) {
            intent = new Intent(getActivity(), OvertimeActivity.class);
        } else if (id.equals(MenuConfig.MENU_FACILITY_MANAGEMENT)) {
            intent = new Intent(getActivity(), FacilityManagementActivity.class);
        } else if (id.equals(MenuConfig.MENU_RECRUITMENT)) {
            intent = new Intent(getActivity(), RecruitmentActivity.class);
        } else if (id.equals(MenuConfig.MENU_CASH_ADVANCE)) {
            intent = new Intent(getActivity(), CashAdvanceActivity.class);
        } else if (id.equals(MenuConfig.MENU_LOAN)) {
            intent = new Intent(getActivity(), LoanActivity.class);
        } else if (id.equals(MenuConfig.MENU_LETTER)) {
            intent = new Intent(getActivity(), LetterActivity.class);
        } else if (id.equals(MenuConfig.MENU_TRAINING)) {
            intent = new Intent(getActivity(), TrainingActivity.class);
        } else if (id.equals(MenuConfig.MENU_POLLING_SURVEY)) {
            intent = new Intent(getActivity(), PollingSurveyActivity.class);
        } else if (id.equals(MenuConfig.MENU_CORRECTION_ATTENDANCE)) {
            intent = new Intent(getActivity(), CorrectionAttendanceActivity.class);
        } else if (id.equals(MenuConfig.MENU_FLEET_MANAGEMENT)) {
            intent = new Intent(getActivity(), FleetManagementActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * Parses serverTime as yyyy-MM-dd HH:mm:ss in the default locale, shows it at once, and starts
     * a ticker that advances its own Calendar by one second per 1000 ms post. Example: 08:59:59
     * shows 08:59; the first run shows 08:59 again and adds a second, so the next run shows 09:00.
     */
    private void printTime(String serverTime, String timeZone) {

        String oldformat = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat sdf = new SimpleDateFormat(oldformat);

        final Calendar calendar = Calendar.getInstance();

        try {
            Date oldDate = sdf.parse(serverTime);

            if (oldDate == null) return;

            calendar.setTime(oldDate);
            setTime(calendar, timeZone);

            // Cancels any earlier ticker before the handler is replaced; otherwise two runnables
            // would advance separate calendars and write the same text view.
            if (handlerServerTime != null && runnableServerTime != null)
                handlerServerTime.removeCallbacks(runnableServerTime);

            handlerServerTime = new Handler();
            runnableServerTime = new Runnable() {
                @Override
                public void run() {
                    setTime(calendar, timeZone);
                    calendar.add(Calendar.SECOND, 1);
                    // Reposts itself, so it keeps running until removeCallbacks in printTime or
                    // onDestroy.
                    handlerServerTime.postDelayed(this, 1000);
                }
            };

            handlerServerTime.postDelayed(runnableServerTime, 0);

        } catch (ParseException e) {
            // A parse failure only prints the stack trace, so any ticker from an earlier call
            // keeps running.
            e.printStackTrace();
        }
    }

    /**
     * Formats the calendar as day, full English month, year and 24-hour hour and minute, then
     * appends the timezone text as received. Seconds advance inside the calendar but are not
     * shown.
     */
    @SuppressLint("SetTextI18n")
    private void setTime(Calendar calendar, String timeZone) {
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy, HH:mm", new Locale("en", "US"));
        String currentDate = sdf.format(date);
        txtDateTime.setText(currentDate + " " + timeZone);
    }

    /**
     * Rebuilds the menu list from the module response. It adds 21 entries, each inactive with a
     * disabled icon, then marks the ones the response names as active with their normal icon and
     * pending counts. Active entries are moved ahead, the list is saved to Realm, and a copy goes
     * to the grid and bottom sheet.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private void successLoadModule(ModuleResponse moduleResponse) {
        // The previous list is emptied in place, which also empties anything still holding it; the
        // Realm save below therefore works on its own copy.
        if (menuList != null) {
            menuList.clear();
        }
        menuList = new ArrayList<>();

        // Insertion order fixes the indices the loop below uses: calendar is 0, attendance 1,
        // visit 2 and so on up to fleet management at 20. Adding or moving an entry means updating
        // every matching get index.
        menuList.add(new Menu(MENU_CALENDAR, R.drawable.icon_calendar_disabled, MENU_CALENDAR_NAME,
                0, 0, 0));
        menuList.add(new Menu(MENU_ATTENDANCE, R.drawable.icon_attendance_disabled, MENU_ATTENDANCE_NAME,
                0, 0, 0));
        menuList.add(new Menu(MENU_VISIT, R.drawable.icon_visit_disabled, MENU_VISIT_NAME,
                0, 0, 0));
        menuList.add(new Menu(MENU_TIMESHEET, R.drawable.icon_timesheet_disabled, MENU_TIMESHEET_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_LEAVE, R.drawable.icon_leave_disabled, MENU_LEAVE_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_OVERTIME, R.drawable.icon_overtime_disabled, MENU_OVERTIME_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_PAYMENT_REQUEST, R.drawable.icon_payment_request_disabled, MENU_PAYMENT_REQUEST_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_PAYSLIP, R.drawable.icon_payslip_disabled, MENU_PAYSLIP_NAME,
                0, 1, 0));
        menuList.add(new Menu(MENU_BUSINESS_TRIP, R.drawable.icon_business_trip_disabled, MENU_BUSINESS_TRIP_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_MEDICAL, R.drawable.icon_medical_disabled, MENU_MEDICAL_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_EXIT_INTERVIEW, R.drawable.icon_exit_interview_disabled, MENU_EXIT_INTERVIEW_NAME,
                0, 1, 1));
        // Kept in a variable so it can be removed by identity from the grid list after sorting has
        // moved it.
        Menu bottomSheetItem = new Menu(MENU_EXIT_CLEARANCE, R.drawable.icon_exit_interview_disabled, MENU_EXIT_CLEARANCE_NAME,
                0, 0, 1);
        menuList.add(bottomSheetItem);
        menuList.add(new Menu(MENU_FACILITY_MANAGEMENT, R.drawable.icon_facility_disabled, MENU_FACILITY_MANAGEMENT_NAME,
                0, 0, 1));
        menuList.add(new Menu(MENU_RECRUITMENT, R.drawable.icon_recruitment_disabled, MENU_RECRUITMENT_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_CASH_ADVANCE, R.drawable.icon_cash_advance_disable, MENU_CASH_ADVANCE_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_LOAN, R.drawable.icon_loan_disabled, MENU_LOAN_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_LETTER, R.drawable.icon_letter_disabled, MENU_LETTER_NAME,
                0, 1, 0));
        menuList.add(new Menu(MENU_TRAINING, R.drawable.icon_training_disable, MENU_TRAINING_NAME,
                0, 1, 0));
        menuList.add(new Menu(MENU_POLLING_SURVEY, R.drawable.icon_polling_survey_disabled, MENU_POLLING_SURVEY_NAME,
                0, 1, 0));
        menuList.add(new Menu(MENU_CORRECTION_ATTENDANCE, R.drawable.icon_correction_attendance_disabled, MENU_CORRECTION_ATTENDANCE_NAME,
                0, 1, 1));
        menuList.add(new Menu(MENU_FLEET_MANAGEMENT, R.drawable.icon_fleet_management_disable, MENU_FLEET_MANAGEMENT_NAME,
                0, 1, 0));

        // Reset before the loop, so is_career ends true only when this response contains the
        // career module.
        Hawk.put("is_career", false);

        List<Module> modulesData = moduleResponse.getData().getModules();
        if (modulesData != null) {
            // The calendar, attendance and visit checks are separate ifs. From timesheet on, a
            // single else-if chain runs, so each module updates at most one entry there. A
            // repeated module id simply writes the same entry again.
            for (Module module : modulesData) {
                if (module.getCrmProductId().equals(MENU_CALENDAR)) {
                    menuList.get(0).setStatus(1);
                    menuList.get(0).setDrawableId(R.drawable.icon_calendar);
                    menuList.get(0).setWaitingRequest(0);
                    menuList.get(0).setWaitingApproval(0);
                }

                if (module.getCrmProductId().equals(MENU_ATTENDANCE)) {
                    menuList.get(1).setStatus(1);
                    menuList.get(1).setDrawableId(R.drawable.icon_attendance);
                    menuList.get(1).setWaitingRequest(0);
                    menuList.get(1).setWaitingApproval(0);
                    // Re-enables the clock button that the modules loading observer disabled;
                    // without the attendance module it stays disabled.
                    btnClock.setEnabled(true);
                }

                if (module.getCrmProductId().equals(MENU_VISIT)) {
                    menuList.get(2).setStatus(1);
                    menuList.get(2).setDrawableId(R.drawable.icon_visit);
                    menuList.get(2).setWaitingRequest(0);
                    menuList.get(2).setWaitingApproval(0);
                }

                if (module.getCrmProductId().equals(MENU_TIMESHEET)) {
                    menuList.get(3).setStatus(1);
                    menuList.get(3).setDrawableId(R.drawable.icon_timesheet);
                    menuList.get(3).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(3).setWaitingApproval(module.getWaitingApproval());
                    // Waiting claim and action are copied only when present, so an absent value
                    // keeps the Menu's own default.
                    if (module.getWaitingAction() != null) {
                        menuList.get(3).setWaitingAction(module.getWaitingAction());
                    }
                } else if (module.getCrmProductId().equals(MENU_LEAVE)) {
                    menuList.get(4).setStatus(1);
                    menuList.get(4).setDrawableId(R.drawable.icon_leave);
                    menuList.get(4).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(4).setWaitingApproval(module.getWaitingApproval());
                } else if (module.getCrmProductId().equals(MENU_OVERTIME)) {
                    menuList.get(5).setStatus(1);
                    menuList.get(5).setDrawableId(R.drawable.icon_overtime);
                    menuList.get(5).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(5).setWaitingApproval(module.getWaitingApproval());
                    if (module.getWaitingClaim() != null) {
                        menuList.get(5).setWaitingClaim(module.getWaitingClaim());
                    }
                    if (module.getWaitingAction() != null) {
                        menuList.get(5).setWaitingAction(module.getWaitingAction());
                    }
                } else if (module.getCrmProductId().equals(MENU_PAYMENT_REQUEST)) {
                    menuList.get(6).setStatus(1);
                    menuList.get(6).setDrawableId(R.drawable.icon_payment_request);
                    menuList.get(6).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(6).setWaitingApproval(module.getWaitingApproval());
                } else if (module.getCrmProductId().equals(MENU_PAYSLIP)) {
                    menuList.get(7).setStatus(1);
                    menuList.get(7).setDrawableId(R.drawable.icon_payslip);
                    menuList.get(7).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(7).setWaitingApproval(module.getWaitingApproval());
                } else if (module.getCrmProductId().equals(MENU_BUSINESS_TRIP)) {
                    menuList.get(8).setStatus(1);
                    menuList.get(8).setDrawableId(R.drawable.icon_business_trip);
                    menuList.get(8).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(8).setWaitingApproval(module.getWaitingApproval());
                    if (module.getWaitingClaim() != null) {
                        menuList.get(8).setWaitingClaim(module.getWaitingClaim());
                    }
                    if (module.getWaitingAction() != null) {
                        menuList.get(8).setWaitingAction(module.getWaitingAction());
                    }
                } else if (module.getCrmProductId().equals(MENU_MEDICAL)) {
                    menuList.get(9).setStatus(1);
                    menuList.get(9).setDrawableId(R.drawable.icon_medical);
                    menuList.get(9).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(9).setWaitingApproval(module.getWaitingApproval());
                } else if (module.getCrmProductId().equals(MENU_EXIT_INTERVIEW)) {
                    menuList.get(10).setStatus(1);
                    menuList.get(10).setDrawableId(R.drawable.icon_exit_interview);
                    menuList.get(10).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(10).setWaitingApproval(module.getWaitingApproval());
                } else if (module.getCrmProductId().equals(MENU_EXIT_CLEARANCE)) {
                    menuList.get(11).setStatus(1);
                    menuList.get(11).setDrawableId(R.drawable.icon_exit_interview);
                    menuList.get(11).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(11).setWaitingApproval(module.getWaitingApproval());
                } else if (module.getCrmProductId().equals(MENU_FACILITY_MANAGEMENT)) {
                    menuList.get(12).setStatus(1);
                    menuList.get(12).setDrawableId(R.drawable.icon_facility);
                    menuList.get(12).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(12).setWaitingApproval(module.getWaitingApproval());
                    if (module.getWaitingAction() != null) {
                        menuList.get(12).setWaitingAction(module.getWaitingAction());
                    }
                } else if (module.getCrmProductId().equals(MENU_RECRUITMENT)) {
                    // Also reveals the recruitment section and lets the seen callback request its
                    // list.
                    isRecruitment = true;
                    menuList.get(13).setStatus(1);
                    menuList.get(13).setDrawableId(R.drawable.icon_recruitment);
                    menuList.get(13).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(13).setWaitingApproval(module.getWaitingApproval());
                    linearRecruitment.setVisibility(View.VISIBLE);
                } else if (module.getCrmProductId().equals(MENU_CASH_ADVANCE)) {
                    menuList.get(14).setStatus(1);
                    menuList.get(14).setDrawableId(R.drawable.icon_cash_advance);
                    menuList.get(14).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(14).setWaitingApproval(module.getWaitingApproval());
                    if (module.getWaitingClaim() != null) {
                        menuList.get(14).setWaitingClaim(module.getWaitingClaim());
                    }
                    if (module.getWaitingAction() != null) {
                        menuList.get(14).setWaitingAction(module.getWaitingAction());
                    }
                } else if (module.getCrmProductId().equals(MENU_LOAN)) {
                    menuList.get(15).setStatus(1);
                    menuList.get(15).setDrawableId(R.drawable.icon_loan);
                    menuList.get(15).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(15).setWaitingApproval(module.getWaitingApproval());
                    if (module.getWaitingAction() != null) {
                        menuList.get(15).setWaitingAction(module.getWaitingAction());
                    }
                } else if (module.getCrmProductId().equals(MENU_LETTER)) {
                    // Letter carries only a waiting request count; training, polling survey and
                    // fleet management get status and icon only.
                    menuList.get(16).setStatus(1);
                    menuList.get(16).setDrawableId(R.drawable.icon_letter);
                    menuList.get(16).setWaitingRequest(module.getWaitingRequest());
                } else if (module.getCrmProductId().equals(MENU_TRAINING)) {
                    menuList.get(17).setStatus(1);
                    menuList.get(17).setDrawableId(R.drawable.icon_training);
                } else if (module.getCrmProductId().equals(MENU_POLLING_SURVEY)) {
                    menuList.get(18).setStatus(1);
                    menuList.get(18).setDrawableId(R.drawable.icon_polling_survey);
                } else if (module.getCrmProductId().equals(MENU_CORRECTION_ATTENDANCE)) {
                    menuList.get(19).setStatus(1);
                    menuList.get(19).setDrawableId(R.drawable.icon_correction_attendance);
                    menuList.get(19).setWaitingRequest(module.getWaitingRequest());
                    menuList.get(19).setWaitingApproval(module.getWaitingApproval());
                    if (module.getWaitingAction() != null) {
                        menuList.get(19).setWaitingAction(module.getWaitingAction());
                    }
                } else if (module.getCrmProductId().equals(MENU_FLEET_MANAGEMENT)) {
                    menuList.get(20).setStatus(1);
                    menuList.get(20).setDrawableId(R.drawable.icon_fleet_management);
                } else if (module.getCrmProductId().equals(MENU_CAREER)) {
                    Hawk.put("is_career", true);
                }
            }
        }

        // Move active menus ahead of inactive ones, keeping their relative order
        for (int i = menuList.size() - 1; i >= 0; i--) {
            // Walking from the end, each inactive entry is swapped right past the run of active
            // entries after it, stopping at the next inactive one. Example with statuses A0 B1 C0
            // D1: C moves past D, then A moves past B and D, giving B D A C, so inactive entries
            // keep their order too.
            if (menuList.get(i).getStatus() == 0) {
                int j;

                for (j = i; j < menuList.size() - 1; j++) {
                    if (menuList.get(j + 1).getStatus() == 1) {
                        Collections.swap(menuList, j, j + 1);
                    } else break;
                }
            }
        }

        // Copied because the next call clears menuList in place while this transaction may still
        // run on a background thread.
        List<Menu> menusToSave = new ArrayList<>(menuList);
        // Replaces every stored Menu row. On success the host, cast to MainActivity, refreshes its
        // badge; a failed transaction is ignored.
        realm.executeTransactionAsync(r -> {
            r.where(Menu.class).findAll().deleteAllFromRealm();
            r.insertOrUpdate(menusToSave);
        }, () -> {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setBadge();
            }
        }, error -> {
        });

        // The grid and bottom sheet share one list without the exit clearance entry, while that
        // entry is still saved to Realm above.
        ArrayList<Menu> listMenuGridView = new ArrayList<>(menuList);
        listMenuGridView.remove(bottomSheetItem);
        MenuAdapter adapter = new MenuAdapter(getContext(), listMenuGridView, MenuAdapter.TYPE_EXPANDABLE);
        // Inactive entries show that the company has not purchased the menu instead of opening it.
        adapter.setOnItemClickListener(v -> {
            if (v.getStatus() == 0) {
                Util.showSnackbar((AppCompatActivity) requireActivity(), "Your company doesn't purchase " + v.getName() + " menu!");
            } else {
                openMenu(v.getId());
            }
        });

        bottomSheetFragment = new BottomSheetMenuFragment(listMenuGridView, menuItem -> {
            if (menuItem.getStatus() == 0) {
                Toast.makeText(getContext(), "Your company doesn't purchase " + menuItem.getName() + " menu!", Toast.LENGTH_LONG).show();
            } else {
                openMenu(menuItem.getId());
            }

            // Pending fragment transactions are flushed first, so isAdded reflects whether the
            // sheet is really attached before it is dismissed.
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }

            if (bottomSheetFragment != null && bottomSheetFragment.isAdded()) {
                try {
                    // Dismiss can throw IllegalStateException, for example once state has been
                    // saved; it is caught and reported with a toast.
                    bottomSheetFragment.dismiss();
                } catch (IllegalStateException e) {
                    Toast.makeText(getActivity(), "Something went wrong, please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        gridView.setAdapter(adapter);
        successLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Stores the clock data, then picks the button state. A clock-in with no clock-out shows a red
     * CLOCK OUT plus break controls. Clock-in and clock-out both present show ADD CLOCK IN, and no
     * clock-in shows CLOCK IN. Finally it starts the ticking clock from the time source named by
     * the type.
     */
    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void successLoadStatus(ClockStatusResponse response) {
        clockStatusShimmerLayout.setVisibility(View.GONE);
        clockStatusLayout.setVisibility(View.VISIBLE);

        ClockStatusData clockStatusData = response.getData();
        this.clockStatusData = clockStatusData;
        AbsensiItem absensiItem = clockStatusData.getAbsensiItem();
        this.absensiItem = absensiItem;
        int breakAttendance = clockStatusData.getBreakAttendance();

        // The status panel is already visible and the data stored when this returns, but the
        // buttons keep their previous state.
        if (getActivity() == null)
            return;

        if (absensiItem != null && absensiItem.getClockIn() != null && !absensiItem.getClockIn().equals("")) {
            if (!absensiItem.getClockIn().equals("") && (absensiItem.getClockOut() == null || absensiItem.getClockOut().equals(""))) {
                btnClock.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(btnClock, context.getResources().getColorStateList(R.color.colorRed));
                btnClock.setTextColor(Color.WHITE);
                btnClock.setText("CLOCK OUT");
                // Any date other than today's, including a null date, gets the yesterday wording.
                if (absensiItem.getDate() != null && absensiItem.getDate().equals(Util.getDateToday())) {
                    txtClockStatus.setText("You already did clock in today");
                } else {
                    txtClockStatus.setText("You already did clock in yesterday");
                }
                // Break status 1 enables START BREAK, 2 shows it disabled, and 3 hides the clock
                // button and shows an orange STOP BREAK. Any other value leaves the break button
                // as it was.
                if (breakAttendance == 1) {
                    btnBreak.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(btnBreak, context.getResources().getColorStateList(R.color.color_blue));
                    btnBreak.setTextColor(Color.WHITE);
                    btnBreak.setText("START BREAK");
                    btnBreak.setEnabled(true);
                } else if (breakAttendance == 2) {
                    btnBreak.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(btnBreak, context.getResources().getColorStateList(R.color.color_blue));
                    btnBreak.setTextColor(Color.WHITE);
                    btnBreak.setText("START BREAK");
                    btnBreak.setEnabled(false);
                } else if (breakAttendance == 3) {
                    btnClock.setVisibility(View.GONE);
                    btnBreak.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(btnBreak, context.getResources().getColorStateList(R.color.colorOrange));
                    btnBreak.setTextColor(Color.WHITE);
                    btnBreak.setText("STOP BREAK");
                    btnBreak.setEnabled(true);
                }
            } else {
                btnBreak.setVisibility(View.GONE);
                btnClock.setVisibility(View.VISIBLE);
                if (getActivity() == null) return;
                ViewCompat.setBackgroundTintList(btnClock, context.getResources().getColorStateList(R.color.colorPrimary));
                btnClock.setTextColor(Color.WHITE);
                btnClock.setText("ADD CLOCK IN");
                if (absensiItem.getDate() != null && absensiItem.getDate().equals(Util.getDateToday())) {
                    txtClockStatus.setText("Your attendance has been recorded today");
                } else {
                    txtClockStatus.setText("Your attendance has been recorded yesterday");
                }
            }
        } else {
            btnBreak.setVisibility(View.GONE);
            btnClock.setVisibility(View.VISIBLE);
            if (getActivity() == null) return;
            ViewCompat.setBackgroundTintList(btnClock, context.getResources().getColorStateList(R.color.colorPrimary));
            btnClock.setTextColor(Color.WHITE);
            btnClock.setText("CLOCK IN");
            txtClockStatus.setText("You can clock in now");
        }

        String time = "";
        // The type chooses server, branch or remote time. Comparing constant first makes a null
        // type fall through to the return, so no ticker starts and any earlier one keeps running.
        if ("server".equals(clockStatusData.getType())) {
            time = clockStatusData.getServerTime();
        } else if ("branch".equals(clockStatusData.getType())) {
            time = clockStatusData.getBranchTime();
        } else if ("remote".equals(clockStatusData.getType())) {
            time = clockStatusData.getRemoteTime();
        } else {
            return;
        }
        printTime(time, clockStatusData.getTimezone());
    }

    /**
     * Sets up the screen once views are bound and the service injected. It covers storage, Realm,
     * the notification counter, screen tracking, lazy section loading, the header, view models,
     * click handlers and the five horizontal strips. Observers are registered last, since they use
     * the view models and shimmer holders built here.
     */
    @SuppressLint("SetTextI18n")
    public void init() {
        if (getActivity() == null) {
            return;
        }
        // Hawk is initialised here, before the reads further down.
        Hawk.init(getActivity()).build();
        // Reopens Realm if onDestroy closed it, so a recreated view still has an open instance.
        if (realm == null || realm.isClosed()) realm = Realm.getDefaultInstance();

        firebaseOptionsUtil = new FirebaseOptionsUtil(getActivity(), new FirebaseOptionsUtil.FirebaseOptionListener() {
            @Override
            public void onLoading(boolean status) {

            }

            @Override
            public void onDataCount(int count) {
                // The count from the Firebase helper becomes the badge text; the other callbacks
                // do nothing.
                txtCountNotif.setText(String.valueOf(count));
            }

            @Override
            public void onDataChange(@org.jetbrains.annotations.Nullable List<Notification> data) {

            }

            @Override
            public void onCanceled(@NonNull String canceled) {
            }
        });

        // Stored user id, passed as text to the notification counter request.
        int userId = Hawk.get("user_id");
        firebaseOptionsUtil.init();
        firebaseOptionsUtil.getCounterNotification(String.valueOf(userId));

        new FirebaseTrackingManager(getActivity(), new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }

            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }
        }).trackingScreen("home_screen");


        // Each section's data is requested from the scroll view's seen callback rather than at
        // start. The lambda matches by view identity and reads token when it fires, after it is
        // assigned below. Recruitment is requested only when isRecruitment is set.
        if (nestedScrollView != null) {
            List<View> views = new ArrayList<>();
            views.add(linearNews);
            views.add(linearMemo);
            views.add(linearProduct);
            views.add(linearRecruitment);

            nestedScrollView.registerViewSeenCallBack(views, ((view, position) -> {
                if (view == linearNews) {
                    newsViewModel.getNewsList(token, null);
                } else if (view == linearMemo) {
                    memoViewModel.getMemos(token, null);
                } else if (view == linearProduct) {
                    productViewModel.getProducts(token, null);
                } else if (view == linearRecruitment) {
                    if (!isRecruitment) return;
                    recruitmentViewModel.getRecruitmentList(token, null);
                }
            }));
        }


        imgBgTop.setClipToOutline(true);
        String name = Hawk.get("name");
        String company = Hawk.get("company_name");
        String branch = Hawk.get("company_branch", null);
        String photo = Hawk.get("photo");

        if (photo != null && !photo.equals("")) {
            // The photo URL is the configured base URL plus /storage/foto/ and the stored file
            // name; a failed load falls back to the initials.
            String imgUrl = Config.getBaseUrl() + "/storage/foto/" + photo;
            Picasso.get().load(imgUrl).fit().into(imgProfile, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    loadInitial(name);
                }
            });
        } else {
            loadInitial(name);
        }

        // The header background follows the dark-mode setting from Util.isDarkMode.
        loadImagePicasso(Util.isDarkMode(getActivity()) ? R.drawable.bg_home_darkmode : R.drawable.bg_home_lightmode, imgBgTop);
        loadImagePicasso(R.drawable.ic_notification, miVNotif);
        loadImagePicasso(R.drawable.logo_emhr, mIvLogo);

        txtName.setText("Hi, " + name);
        txtCompany.setText(company);
        // The branch line shows only when a branch is stored; the null default hides it.
        if (branch != null) {
            txtBranch.setVisibility(View.VISIBLE);
            txtBranch.setText("Branch " + branch);
        } else {
            txtBranch.setVisibility(View.GONE);
        }

        token = Hawk.get("token");
        if (getActivity() == null) {
            return;
        }
        // Each view model comes from a provider scoped to this fragment, so a second init on the
        // same fragment gets the same instances. Their observers are then registered again on the
        // new view owner.
        homeViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(HomeViewModel.class);
        baseViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(BaseViewModel.class);
        birthdayViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(BirthdayViewModel.class);
        newsViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(NewsViewModel.class);
        memoViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(MemoViewModel.class);
        productViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(ProductViewModel.class);
        recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(RecruitmentViewModel.class);

        // Describes the device by OS type, device name, OS release and app version, and sends it
        // through updateProfile on every init.
        User user = new User();
        String device = Util.getDeviceName();
        String deviceVersion = Build.VERSION.RELEASE;
        user.setOsType("android");
        user.setDeviceName(device);
        user.setOsVersion(deviceVersion);
        user.setAppVersion("2.15.1");

        String oldFaces = Hawk.get("faces", null);

        baseViewModel.updateProfile(token, user, null);

        // Pull to refresh reloads clock status, modules and profile; the modules loading observer
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            homeViewModel.getDataClockModules(token);
            baseViewModel.getProfile(token);
        });

        // The clock button opens attendance with start_attendance set, after the Play services
        // check.
        btnClock.setOnClickListener(view -> {
            if (!isGooglePlayServicesAvailable(getActivity()))
                return;
            Intent intent = new Intent(getActivity(), AttendanceActivity.class);
            intent.putExtra("start_attendance", true);
            startActivity(intent);
        });

        // Every strip is horizontal, spaced 16 dp, and snaps to its items.
        int spacingInPixelsOther = Util.dpToPx(16);
        LinearLayoutManager layoutManagerNews = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recylerNews.setLayoutManager(layoutManagerNews);
        recylerNews.addItemDecoration(new SpaceItemDecoration(0, spacingInPixelsOther));
        // The fling listener is cleared first because a SnapHelper refuses to attach while another
        // fling listener is set.
        recylerNews.setOnFlingListener(null);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recylerNews);
        shimmerNewsIncluded = new IncludedShimmerInfoLayout();
        // Binds the holder to this container's own shimmer view.
        ButterKnife.bind(shimmerNewsIncluded, containerShimmerNews);

        //EVENT
        LinearLayoutManager layoutManagerEvent = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recylerEvent.setLayoutManager(layoutManagerEvent);
        recylerEvent.addItemDecoration(new SpaceItemDecoration(0, spacingInPixelsOther));
        recylerEvent.setOnFlingListener(null);
        SnapHelper snapHelperEvent = new LinearSnapHelper();
        snapHelperEvent.attachToRecyclerView(recylerEvent);
        shimmerEventIncluded = new IncludedShimmerInfoLayout();
        ButterKnife.bind(shimmerEventIncluded, containerShimmerEvent);

        LinearLayoutManager layoutManagerMemo = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recylerMemo.setLayoutManager(layoutManagerMemo);
        recylerMemo.addItemDecoration(new SpaceItemDecoration(0, spacingInPixelsOther));
        recylerMemo.setOnFlingListener(null);
        SnapHelper snapHelperMemo = new LinearSnapHelper();
        snapHelperMemo.attachToRecyclerView(recylerMemo);
        shimmerMemoIncluded = new IncludedShimmerInfoLayout();
        ButterKnife.bind(shimmerMemoIncluded, containerShimmerMemo);

        LinearLayoutManager layoutManagerProduct = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recylerProduct.setLayoutManager(layoutManagerProduct);
        recylerProduct.addItemDecoration(new SpaceItemDecoration(0, spacingInPixelsOther));
        recylerProduct.setOnFlingListener(null);
        SnapHelper snapHelperProduct = new LinearSnapHelper();
        snapHelperProduct.attachToRecyclerView(recylerProduct);
        shimmerProductIncluded = new IncludedShimmerInfoLayout();
        ButterKnife.bind(shimmerProductIncluded, containerShimmerProduct);

        LinearLayoutManager layoutManagerRecruitment = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recylerRecruitment.setLayoutManager(layoutManagerRecruitment);
        recylerRecruitment.addItemDecoration(new SpaceItemDecoration(0, spacingInPixelsOther));
        recylerRecruitment.setOnFlingListener(null);
        SnapHelper snapHelperRecruitment = new LinearSnapHelper();
        snapHelperRecruitment.attachToRecyclerView(recylerRecruitment);
        shimmerRecruitmentIncluded = new IncludedShimmerInfoLayout();
        ButterKnife.bind(shimmerRecruitmentIncluded, containerShimmerRecruitment);
        // This call stays last because the observers use the view models and shimmer holders
        // created above.
        observableChanges();
    }

    @OnClick(R.id.ivNotif)
    public void notif() {
        startActivity(new Intent(getActivity(), NotificationActivity.class));
    }

    /**
     * Reloads the recruitment strip when a screen opened with LAUNCH_DETAIL returns an Intent with
     * a non-empty message; resultCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LAUNCH_DETAIL) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("message"))) {
                recruitmentViewModel.getRecruitmentList(token, null);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Full, untrimmed event list from the latest event response.
     */
    List<Event> finalEventList;

    /**
     * The user's own birthday opens BirthdayActivity with the position; other events open the
     * reaction detail. is_other_birthday is set when the full list size is not one, for example
     * three events.
     */
    @Override
    public void onClick(@NonNull Event event, int position) {
        Intent intent;
        if (event.isMyBirthday()) {
            intent = new Intent(getActivity(), BirthdayActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("is_my_birthday", true);
        } else {
            intent = new Intent(getActivity(), ReactionDetailActivity.class);
        }
        intent.putExtra("data", event);
        if (finalEventList != null && finalEventList.size() != 1)
            intent.putExtra("is_other_birthday", true);
        startActivity(intent);
    }

    /**
     * Order matters: views are bound and the service injected before init, since init reads views
     * and builds view model factories with the service.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        getDeps().inject(this);
        init();
        return view;
    }

    /**
     * Closes Realm and removes the ticker callback, so the clock stops posting after the fragment
     * ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }

        if (handlerServerTime != null && runnableServerTime != null)
            handlerServerTime.removeCallbacks(runnableServerTime);
    }

    /**
     * Called by the event adapter; hides the see-all events link.
     */
    @Override
    public void onEmpty() {
        txtAllEvent.setVisibility(View.GONE);
    }

    /**
     * Clock status, modules and events are fetched on every resume, not just once; the other
     * strips load through the seen callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        homeViewModel.getDataClockModules(token);
        birthdayViewModel.getDataEvents(token, null);
    }

    /**
     * Tapping the clock-status shimmer opens attendance without the start_attendance flag.
     */
    @OnClick(R.id.shimmer_clock_status)
    public void openAttendance() {
        if (!isGooglePlayServicesAvailable(getActivity()))
            return;
        startActivity(new Intent(getActivity(), AttendanceActivity.class));
    }

    /**
     * Passes the user's own event when the adapter reports a birthday, and sets is_other_birthday
     * in every case.
     */
    @OnClick(R.id.all_event)
    public void openEvent() {
        Intent intent = new Intent(getActivity(), BirthdayActivity.class);
        if (eventHorizontalAdapter.isMyBirthday()) {
            intent.putExtra("is_my_birthday", true);
            intent.putExtra("data", eventHorizontalAdapter.getEvent());
        }
        intent.putExtra("is_other_birthday", true);
        startActivity(intent);
    }

    @OnClick(R.id.all_news)
    public void openNews() {
        startActivity(new Intent(getActivity(), NewsActivity.class));
    }

    @OnClick(R.id.all_memo)
    public void openMemo() {
        startActivity(new Intent(getActivity(), MemoActivity.class));
    }

    @OnClick(R.id.all_product)
    public void openProduct() {
        startActivity(new Intent(getActivity(), ProductActivity.class));
    }

    /**
     * Opened for result with LAUNCH_DETAIL, so a returned message reloads the recruitment strip.
     */
    @OnClick(R.id.all_recruitment)
    public void openRecruitment() {
        startActivityForResult(new Intent(getActivity(), InternalRecruitmentActivity.class), LAUNCH_DETAIL);
    }
}
