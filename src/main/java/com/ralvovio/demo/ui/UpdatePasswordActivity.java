/*
 * Lets the user change their password. onCreate reads the lazy binding, which inflates and
 * installs the layout, then sets up the toolbar and the welcome text. initContent wires a
 * visibility toggle and a submit button that sends the new and old passwords to the update view
 * model. Its observer reacts to the result: on success it logs the user out and moves to sign-in,
 * and on failure it shows the error message.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.text.InputType;

import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.AccountManager;
import com.ralvovio.ActivityNavigator;
import com.ralvovio.AppSettings;
import com.ralvovio.Logger;
import com.ralvovio.StringRes;
import com.ralvovio.StringRes2;
import com.ralvovio.UpdatePasswordBinding;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.UserUpdatePwdViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final public class UpdatePasswordActivity extends ParentActivity {

    /**
     * The first getValue runs ContentViewInitializer exactly once, and later calls return the same
     * binding.
     */
    private final Lazy binding = LazyKt.lazy(new ContentViewInitializer(this));
    private UserUpdatePwdViewModel passwordViewModel;

    private final UpdatePasswordBinding getBinding() {
        return (UpdatePasswordBinding) binding.getValue();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        getBinding().toggleButton.setOnClickListener((view) -> {
            // The selected state records visibility: the first tap selects the button and switches
            // to the visible-password type, and a second tap switches back to the masked type.
            view.setSelected(!view.isSelected());
            getBinding().passwordInput.setInputType(view.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Puts the cursor back at the end of the entered text after the input type changes.
            getBinding().passwordInput.setSelection(getBinding().passwordInput.getText().length());
        });
        getBinding().submitButton.setOnClickListener((view) -> {
            UserEditor userEditor = new UserEditor();
            // Field contents are sent as they are, so empty fields reach update as empty strings.
            userEditor.setPassword(getBinding().passwordInput.getText().toString());
            userEditor.setOldPassword(getBinding().oldPasswordInput.getText().toString());
            UserUpdatePwdViewModel userUpdatePwdViewModel = UpdatePasswordActivity.this.passwordViewModel;
            if (userUpdatePwdViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("passwordViewModel");
            userUpdatePwdViewModel.update(userEditor);
        });
        UserUpdatePwdViewModel userUpdatePwdViewModel = ViewModelProviders.of(this).get(UserUpdatePwdViewModel.class);
        this.passwordViewModel = userUpdatePwdViewModel;
        if (userUpdatePwdViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("passwordViewModel");
        userUpdatePwdViewModel.setView(this);
        userUpdatePwdViewModel = this.passwordViewModel;
        if (userUpdatePwdViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("passwordViewModel");
        userUpdatePwdViewModel.observerData(this, (rawData) -> {
            if (rawData instanceof Resource.Success) {
                showToast(StringRes.success_upload_password);
                // On success the stored token is replaced and the user is logged out quietly
                // before sign-in opens, and finish then takes this screen off the back stack.
                AccountManager.getInstance().setToken("");
                AppSettings.Companion.get().logoutQuietly();
                ActivityNavigator.start(UpdatePasswordActivity.this, SignInActivity.class, new Pair[0]);
                finish();
            } else if (rawData instanceof Resource.Failure) {
                String msg = ((Resource.Failure) rawData).getThrowable().getMessage();
                // A failure whose throwable has no message shows no toast at all.
                if (msg != null) showToast(msg);
            } else Logger.log("when - else empty");
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces inflation and setContentView before initToolbar and any view access below.
        getBinding();
        initToolbar();
        // The welcome string is formatted with the app name as its argument.
        getBinding().welcomeText.setText(getString(StringRes2.user_sign_in_welcome, getString(StringRes2.app_name)));
    }
}
