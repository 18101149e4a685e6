/*
 * Watches three password fields and asks the listener whether the form is valid, passing each
 * answer to updateButton. The combined stream is kept in a field and subscribed with an observer
 * whose error and completion handlers do nothing.
 */
package id.co.gardetix.emhrmobile.utils;

import android.annotation.SuppressLint;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class ValidationUtil {

    Observable<Boolean> observable;

    @SuppressLint("CheckResult")
    public void confirmPasswordVal(TextInputEditText editCurrentPassword, TextInputEditText editNewPassword, TextInputEditText editConfirmPassword, ValidationListener listener) {
        // skip(1) drops the value each field emits on subscription, so combineLatest stays silent
        // until all three fields have been edited. After that, every change re-runs isValidForm
        // with the latest text of all three.
        observable = Observable.combineLatest(
                RxTextView.textChanges(editCurrentPassword).skip(1).map(CharSequence::toString),
                RxTextView.textChanges(editNewPassword).skip(1).map(CharSequence::toString),
                RxTextView.textChanges(editConfirmPassword).skip(1).map(CharSequence::toString),
                listener::isValidForm);

        observable.subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                listener.updateButton(aBoolean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public interface ValidationListener {
        void updateButton(Boolean isValidForm);

        /**
         * Arguments arrive in field order: editCurrentPassword, editNewPassword, editConfirmPassword.
         */
        boolean isValidForm(String currentPassword, String newPassword, String confirmPassword);
    }
}
