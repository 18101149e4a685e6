/*
 * Inflates the recruitment application approval layout, binds its views and runs dependency
 * injection when the view is created. It keeps a status and an optional listener with a tab
 * position, set in the same way as the payment request fragment.
 */
package id.co.gardetix.emhrmobile.fragments.approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.fragments.BaseFragment;
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener;

public class ApprovalRecruitmentApplicationFragment extends BaseFragment {

    private String status = "ongoing";

    private WaitingApprovalChangeListener listener;
    private int tabPos;

    public ApprovalRecruitmentApplicationFragment() {

    }

    /**
     * Status is held only in the field and is not put into the arguments, so an instance recreated
     * through the no-argument constructor goes back to "ongoing".
     */
    public ApprovalRecruitmentApplicationFragment(String status) {
        this.status = status;
    }

    private void init() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_recruitment_application, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding and before init, in the same order as the payment request fragment.
        getDeps().inject(this);

        init();

        return view;

    }

    /**
     * Stores the listener and tab index for reporting, which is the same contract as in the
     * payment request fragment.
     */
    public void setListener(WaitingApprovalChangeListener listener, int tabPos) {
        this.listener = listener;
        this.tabPos = tabPos;
    }

}
