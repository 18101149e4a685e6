/*
 * Shows the approval recruitment request layout and adds nothing else on top of BaseActivity.
 */
package id.co.gardetix.emhrmobile.activities.recruitment;

import android.os.Bundle;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;

public class ApprovalRecruitmentRequestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_approval_recruitment_request);
    }
}
