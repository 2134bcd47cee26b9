/*
 * Lets the user request a password reset by email. The reset button sends a UserEditor holding
 * only the typed email to UserForgetResetPwdViewModel. The observed result either shows a toast
 * and closes the screen on success, or shows the failure's message.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.ActivityForgetBinding;
import com.ralvovio.Logger;
import com.ralvovio.StringRes;
import com.ralvovio.StringRes2;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.UserForgetResetPwdViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ForgetActivity extends ParentActivity {

    private final Lazy binding = LazyKt.lazy(new ContentInflater(this));
    private UserForgetResetPwdViewModel resetPwdViewModel;

    private ActivityForgetBinding getBinding() {
        return (ActivityForgetBinding) binding.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the binding here makes the lazy ContentInflater inflate the layout and set it as
        // the content view, so initToolbar and the view lookups below find an inflated screen.
        getBinding();
        initToolbar();
        getBinding().welcomeText.setText(getString(StringRes2.user_sign_in_welcome, getString(StringRes2.app_name)));

        // The listener reads resetPwdViewModel only when clicked, which happens after onCreate has
        // assigned it further down.
        getBinding().resetButton.setOnClickListener(v -> {
            UserEditor userEditor = new UserEditor();
            userEditor.setEmail(getBinding().emailInput.getText().toString());
            resetPwdViewModel.reset(userEditor);
        });

        resetPwdViewModel = ViewModelProviders.of(this).get(UserForgetResetPwdViewModel.class);
        resetPwdViewModel.setView(this);

        resetPwdViewModel.observerData(this, data -> {
            if (data instanceof Resource.Success) {
                showToast(StringRes.success_reset_pwd);
                finish();
            } else if (data instanceof Resource.Failure) {
                String msg = ((Resource.Failure) data).getThrowable().getMessage();
                // A failure whose throwable carries no message shows nothing to the user.
                if (msg != null) showToast(msg);
            } else {
                Logger.log("when - else empty");
            }
        });
    }
}
