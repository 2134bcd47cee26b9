package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.InputValidator
import com.ralvovio.LoginStore
import com.ralvovio.Strings
import com.ralvovio.UserPreferences
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.remote.RemoteConfigManager
import com.ralvovio.presentation.vm.Resource

class UserSignInViewModel(application: Application) : CaptchaViewModel<Response, Resource<Response>>(application) {

    override fun captcha(): Int {
        return RemoteConfigManager.instance.captchaLoginMode
    }

    /**
     * force skips the remembered and auto-login session checks, but the isAutoSignEnabled
     * preference still applies.
     */
    fun autoSign(force: Boolean = false) {
        if (!force) {
            if (!LoginStore.session.isRemembered) return
            if (!LoginStore.session.isAutoLoginEnabled) return
        }
        if (!UserPreferences.getInstance().isAutoSignEnabled) return
        // Logs in again with the stored session credentials, flagged as automatic.
        request(netDataStore.login(UserEditor().apply {
            auto = true
            email = LoginStore.session.email
            password = LoginStore.session.password
            code = LoginStore.session.code
        }))
    }

    fun signIn(editor: UserEditor) {
        // Email is checked before the captcha, so invalid input never opens a captcha dialog.
        if (InputValidator.isEmailInvalid(editor.email)) {
            showMessage(Strings.error_input_email)
            return
        }

        // The token, empty when captcha mode is None, is attached to the editor before login.
        val request = doCaptcha().flatMap { captcha ->
            netDataStore.login(editor.captcha(captcha))
        }
        request(request)
    }
}
