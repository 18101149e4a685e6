/*
 * Collects a sign-up form (name, position, company, business field, phone, email) and sends it
 * through RegisterViewModel. init binds views, creates the view model, subscribes to its loading,
 * success and error streams, fills the two dropdowns with fixed choices, validates the email on
 * every edit and turns the end of the visit text into a link. register reads the fields and passes
 * them with the current email-validity flag. On success the form is cleared; on failure the error
 * observer either shows a snackbar or puts messages on the matching fields.
 */
package id.co.gardetix.emhrmobile.activities.login;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.models.Error;
import id.co.gardetix.emhrmobile.models.RegisterBody;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RegisterViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.icon)
    ImageView ivIcon;

    @BindView(R.id.edit_name)
    TextInputEditText editName;

    @BindView(R.id.edit_email)
    TextInputEditText editEmail;

    @BindView(R.id.edit_phone)
    TextInputEditText editPhone;

    @BindView(R.id.edit_company)
    TextInputEditText editCompany;

    @BindView(R.id.select_position)
    AutoCompleteTextView autoCompletePosition;

    @BindView(R.id.select_business)
    AutoCompleteTextView autoCompleteBusiness;

    @BindView(R.id.txt_visit)
    TextView txtVisit;

    @BindView(R.id.btn_register)
    MaterialButton btnRegister;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    /**
     * Starts true so an untouched email field is not flagged; only the email text watcher changes
     * it.
     */
    private boolean isvalid_email = true;

    @Inject
    Service service;

    private RegisterViewModel registerViewModel;

    /**
     * Injection must run before the factory receives service, and binding must run before any view
     * is used.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        getDeps().inject(this);
        ButterKnife.bind(this);
        registerViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(RegisterViewModel.class);

        observableChanges();
        loadImagePicasso(R.drawable.ic_logosplash, ivIcon);

        // TYPE_NULL keeps the soft keyboard from opening, so these fields are filled only by
        // picking from their lists.
        autoCompleteBusiness.setInputType(InputType.TYPE_NULL);
        autoCompletePosition.setInputType(InputType.TYPE_NULL);
        // The chosen label text itself becomes the position value sent in register.
        String[] items = {"OWNER", "HRD / FINANCE", "IT", "OTHERS"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown_menu_popup_item, items);
        autoCompletePosition.setAdapter(adapter);
        String[] items2 = new String[]{"Agriculture / Mining", "Business Services", "Computers and Electronics", "Consumer Services", "Education", "Energy & Utilities", "Financial Services", "Government", "Healtcare, Pharmaceuticals, & Biotech", "Manufacturing", "Media & Entertainment", "Non Profit", "Real Estate & Contruction", "Retail", "Software & Internet", "Telecommunications", "Transportation & Storage", "Travel, Recreation, & Leisure", "Wholesale & Distribution", "Consumer Products", "Others"};
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown_menu_popup_item, items2);
        autoCompleteBusiness.setAdapter(adapter2);

        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, including the reset after a successful submit, so the flag
                // always reflects the latest text.
                if (!Util.emailValidator(editable.toString())) {
                    isvalid_email = false;
                    editEmail.setError("Invalid Email Format");
                    // Each invalid edit pulls focus back to the email field.
                    editEmail.requestFocus();
                } else {
                    isvalid_email = true;
                }
            }
        });

        // the last five characters of the text open the website
        txtVisit.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast relies on the movement method set just above, which makes the TextView hold its
        // text as a Spannable.
        Spannable spans = (Spannable) txtVisit.getText();
        ClickableSpan clickSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                visit();
            }
        };
        // The text must be at least five characters long; otherwise the start index is negative
        // and setSpan throws.
        spans.setSpan(clickSpan, spans.length() - 5, spans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void observableChanges() {
        // Swaps the button for the progress bar while a request runs, so the form cannot be
        // submitted twice.
        this.registerViewModel.isLoading.observe(this, b -> {
            if (b) {
                btnRegister.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnRegister.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Shows the server message and resets every field. Clearing the email fires its text
        // watcher, which may set an error and take focus, so the error and focus must be cleared
        // after setText.
        this.registerViewModel.formResponseMutableLiveData.observe(this, response -> {
            Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();

            editName.setText("");
            autoCompletePosition.setText("");
            editCompany.setText("");
            autoCompleteBusiness.setText("");
            editPhone.setText("");
            editEmail.setText("");
            editEmail.setError(null);
            editEmail.clearFocus();

        });

        this.registerViewModel.errorMessage.observe(this, response -> {
            // A network failure only shows a snackbar and leaves the field errors as they were.
            if (response.getStatus().equals("error_network")) {
                Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
            } else {
                View focusView = null;

                // Status "001" marks only the email field, without clearing errors already shown
                // on other fields.
                if (response.getStatus().equals("001")) {
                    editEmail.setError(response.getMessage());
                    focusView = editEmail;
                } else {
                    List<Error> errors = response.getErrors();

                    // Old messages are cleared first so that only errors from this response
                    // remain.
                    editName.setError(null);
                    autoCompletePosition.setError(null);
                    editCompany.setError(null);
                    autoCompleteBusiness.setError(null);
                    editPhone.setError(null);
                    editEmail.setError(null);

                    // With no error list the method returns before the focus step, so no field is
                    // focused.
                    if (errors == null) {
                        return;
                    }
                    // only the first known field gets the error and the focus
                    for (Error error : errors) {
                        Log.e("TAG", "Error : " + error.getField() + " Msg : " + error.getMessage());
                        if (error.getField().equals("nama")) {
                            editName.setError(error.getMessage());
                            focusView = editName;
                        } else if (error.getField().equals("jabatan")) {
                            autoCompletePosition.setError(error.getMessage());
                            focusView = autoCompletePosition;
                        } else if (error.getField().equals("nama_perusahaan")) {
                            editCompany.setError(error.getMessage());
                            focusView = editCompany;
                        } else if (error.getField().equals("bidang_usaha")) {
                            autoCompleteBusiness.setError(error.getMessage());
                            focusView = autoCompleteBusiness;
                        } else if (error.getField().equals("handphone")) {
                            editPhone.setError(error.getMessage());
                            focusView = editPhone;
                        } else if (error.getField().equals("email")) {
                            editEmail.setError(error.getMessage());
                            focusView = editEmail;
                        } else {
                            // A field name not on the form is skipped and the loop keeps looking.
                            continue;
                        }
                        break;
                    }
                }

                // Focus moves only when a field was matched above.
                if (focusView != null) {
                    focusView.requestFocus();
                }
            }
        });
    }

    /**
     * First tries a launcher intent aimed at a fixed browser component; if that component cannot
     * be found, the exception is caught and a plain view intent lets the system choose an app for
     * the same address.
     */
    private void visit() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setData(Uri.parse("http://hr-portal.example/"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Chrome is not installed
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://hr-portal.example/"));
            startActivity(i);
        }
    }

    /**
     * Treats the view's back action the same as the system back button.
     */
    @Override
    public void back(View view) {
        onBackPressed();
    }

    /**
     * setContentView must come before init, because view binding looks up ids in this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    /**
     * Every value is trimmed, and requireNonNull throws if a text field returns null. The validity
     * flag reflects the last email edit and is passed on for the view model to act on.
     */
    public void register(View view) {
        String name = Objects.requireNonNull(editName.getText()).toString().trim();
        String position = autoCompletePosition.getText().toString().trim();
        String email = Objects.requireNonNull(editEmail.getText()).toString().trim();
        String company = Objects.requireNonNull(editCompany.getText()).toString().trim();
        String business = autoCompleteBusiness.getText().toString().trim();
        String phone = Objects.requireNonNull(editPhone.getText()).toString().trim();

        RegisterBody registerBody = new RegisterBody(name, position, company, business, phone, email);

        registerViewModel.register(registerBody, isvalid_email);
    }
}
