/*
 * Sign-up screen: e-mail with its code sent by the panel, name, password and an optional invite
 * code. A successful sign-up goes back to the sign-in screen.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.Ids;
import com.ralvovio.Layouts;
import com.ralvovio.StringRes;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.UserCodeViewModel;
import com.ralvovio.presentation.vm.user.UserSignUpViewModel;

public class SignUpActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_sign_up);
    }

    /**
     * Reads an input's text; the id must belong to an EditText, otherwise the cast throws
     * ClassCastException.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    /**
     * Takes any resource and acts only on Failure, showing its message as a toast and skipping a
     * null message; both observers call it after their Success branch.
     */
    private void showFailure(Object data) {
        if (data instanceof Resource.Failure) {
            String msg = ((Resource.Failure) data).getThrowable().getMessage();
            if (msg != null) showToast(msg);
        }
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        UserCodeViewModel codeViewModel = ViewModelProviders.of(this).get(UserCodeViewModel.class);
        codeViewModel.setView(this);
        // A sent code only shows a toast; the screen stays open so the user can type the code that
        // arrives by e-mail.
        codeViewModel.observerData(this, data -> {
            if (data instanceof Resource.Success) {
                showToast(StringRes.success_send_code);
            }
            showFailure(data);
        });
        UserSignUpViewModel signUpViewModel = ViewModelProviders.of(this).get(UserSignUpViewModel.class);
        signUpViewModel.setView(this);
        // A Success shows a toast and finishes, returning to the screen below, which is sign-in
        // when sign-up was opened from there.
        signUpViewModel.observerData(this, data -> {
            if (data instanceof Resource.Success) {
                showToast(StringRes.success_sign_up);
                finish();
            }
            showFailure(data);
        });
        // The code is requested for the e-mail typed at the moment of the tap; a later change to
        // that field is not tied to the code already sent.
        findViewById(Ids.codeButton).setOnClickListener(v -> codeViewModel.code(text(Ids.emailInput)));
        findViewById(Ids.signUpButton).setOnClickListener(v -> {
            UserEditor editor = new UserEditor();
            editor.setEmail(text(Ids.emailInput));
            // The e-mail code and the invite code go to different setters: setEmailCode and
            // setCode.
            editor.setEmailCode(text(Ids.emailCodeInput));
            editor.setName(text(Ids.nameInput));
            editor.setPassword(text(Ids.passwordInput));
            // The invite code is optional, so an empty field is passed on as "" rather than null.
            editor.setCode(text(Ids.inviteCodeInput));
            signUpViewModel.signUp(editor);
        });
    }
}
