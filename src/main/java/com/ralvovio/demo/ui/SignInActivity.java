/*
 * Sign-in screen: e-mail and password, with links to sign up and to the password reset.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.ralvovio.Ids;
import com.ralvovio.Layouts;
import com.ralvovio.StringRes;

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
        welcome.setText(getString(StringRes.user_sign_in_welcome, getString(StringRes.app_name)));
    }
}
