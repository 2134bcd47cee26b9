/*
 * Sign-in screen: e-mail and password, with links to sign up and to the password reset. A
 * successful sign-in stores the session and opens the home screen.
 */
package com.ralvovio.demo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.Ids;
import com.ralvovio.Layouts;
import com.ralvovio.SignInNavigator;
import com.ralvovio.StringRes;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.UserSignInViewModel;

/**
 * Views are looked up and wired in initContent rather than onCreate, so that code relies on the
 * layout set in onCreate already being in place.
 */
public class SignInActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_sign_in);
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        TextView welcome = findViewById(Ids.welcomeText);
        // The welcome string is a format that takes the app name as its one argument.
        welcome.setText(getString(StringRes.user_sign_in_welcome, getString(StringRes.app_name)));
        UserSignInViewModel viewModel = ViewModelProviders.of(this).get(UserSignInViewModel.class);
        viewModel.setView(this);
        // On Success the home screen opens and this screen finishes, so Back does not return to
        // sign-in; on Failure the throwable's message is shown as a toast, skipped when it is
        // null; other states do nothing.
        viewModel.observerData(this, data -> {
            if (data instanceof Resource.Success) {
                SignInNavigator.INSTANCE.navigateHome(this);
                finish();
            } else if (data instanceof Resource.Failure) {
                String msg = ((Resource.Failure) data).getThrowable().getMessage();
                if (msg != null) showToast(msg);
            }
        });
        // Each tap builds a new UserEditor from the fields as they are now; nothing here checks
        // them, so empty text is sent as "" to signIn.
        findViewById(Ids.signInButton).setOnClickListener(v -> {
            UserEditor editor = new UserEditor();
            editor.setEmail(((EditText) findViewById(Ids.emailInput)).getText().toString());
            editor.setPassword(((EditText) findViewById(Ids.passwordInput)).getText().toString());
            viewModel.signIn(editor);
        });
        // Sign-up and reset open on top of this screen, which stays on the back stack below them.
        findViewById(Ids.signUpLink).setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
        findViewById(Ids.forgetLink).setOnClickListener(v -> startActivity(new Intent(this, ForgetActivity.class)));
    }
}
