/*
 * Signs the user in, either silently with stored credentials or from an editor after the captcha
 * step chosen by remote config. Both paths hand the login Observable to request() from the base
 * view model.
 */
package com.ralvovio.presentation.vm.user

import android.app.Application
import com.ralvovio.CredentialStore
import com.ralvovio.PayUrlResolver
import com.ralvovio.Strings
import com.ralvovio.presentation.bean.Response
import com.ralvovio.presentation.bean.UserEditor
import com.ralvovio.presentation.remote.RemoteConfigManager
import com.ralvovio.presentation.vm.Resource

class UserSignInViewModel(application: Application) : CaptchaViewModel<Response, Resource<Response>>(application) {

    override fun captcha(): Int {
        return RemoteConfigManager.INSTANCE.captchaLoginMode
    }

    /**
     * force skips the remembered and auto-login checks but never the auto-sign flag. For example,
     * autoSign(true) still returns early when isAutoSignEnabled is false.
     */
    fun autoSign(force: Boolean = false) {
        if (!force) {
            if (!CredentialStore.getInstance().isRemembered) return
            if (!CredentialStore.getInstance().isAutoLoginEnabled) return
        }
        if (!CredentialStore.getInstance().isAutoSignEnabled) return
        request(netDataStore.login(UserEditor().apply {
            auto = true
            email = CredentialStore.getInstance().email
            password = CredentialStore.getInstance().password
            code = CredentialStore.getInstance().code
        }))
    }

    /**
     * An empty email shows a message and stops before any captcha appears. Otherwise the token is
     * passed through editor.captcha(...) into login, and with mode None that token is "".
     */
    fun signIn(editor: UserEditor) {
        if (PayUrlResolver.isEmpty(editor.email)) {
            showMessage(Strings.error_input_email)
            return
        }

        request(doCaptcha().flatMap { captcha ->
            netDataStore.login(editor.captcha(captcha))
        })
    }
}
