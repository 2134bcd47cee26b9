/*
 * Gets a captcha token before a request by opening a challenge page in a WebView inside a dialog
 * and turning the page's JavaScript callback into an Observable. Subclasses pick the challenge
 * kind through captcha(), and doCaptcha() maps that kind to an empty token, to one of three
 * WebView subclasses, or to an error. Each WebView registers a bridge object under the name
 * "Android" so the page can pass back the token. The token goes to the action set by doCaptcha(),
 * which dismisses the dialog, emits the token and completes; dismissing the dialog also destroys
 * the WebView.
 */
package com.ralvovio.presentation.vm.user

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ralvovio.Logger
import com.ralvovio.Strings
import com.ralvovio.presentation.remote.RemoteConfigManager
import com.ralvovio.presentation.vm.BaseViewModel
import com.ralvovio.presentation.vm.Resource
import rx.Observable
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import rx.functions.Action1

abstract class CaptchaViewModel<T, R : Resource<out T>>(application: Application) : BaseViewModel<T, R>(application) {

    /**
     * doCaptcha() compares captcha() against these codes, so any other value produces an error
     * Observable.
     */
    companion object {
        val None = 1
        val ReCaptcha = 2
        val Geetest = 3
        val Cloudflare = 4
    }

    /**
     * Returns the bound view only when it is an AppCompatActivity, because the dialog needs one;
     * when it returns null, each challenge branch falls back to an error with
     * NullPointerException.
     */
    private fun activity(): AppCompatActivity? {
        return if (view is AppCompatActivity) view as AppCompatActivity else null
    }

    /**
     * The default argument is evaluated on each call, so it uses whatever view is bound at that
     * moment.
     */
    private fun showLoading(activity: Activity? = activity()) {
        Toast.makeText(activity, Strings.captcha_loading, Toast.LENGTH_LONG).show()
    }

    /**
     * Emits the token to send with the request. The dialog is built only when the Observable is
     * subscribed, and a new dialog is built on every subscription. The token is emitted once, and
     * the Observable completes, when the page calls back.
     */
    fun doCaptcha(): Observable<String> {
        return when (captcha()) {
            // With no captcha an empty token is emitted, so callers can still flatMap straight
            // into their request.
            None -> Observable.just("")
            // showLoading() runs as soon as doCaptcha() is called, before anyone subscribes.
            ReCaptcha -> activity()?.let { activity ->
                showLoading()
                Observable.create<String> { subscriber ->
                    doAsync {
                        // The WebView and dialog must be created on the main thread, and uiThread
                        // posts this block back to it from the doAsync task.
                        uiThread {
                            val webView = CaptchaWebView(activity)
                            val dialog = AlertDialog.Builder(activity).setView(webView).create().apply {
                                // Destroying on dismiss frees the WebView whether the token
                                // callback or the user closed the dialog.
                                setOnDismissListener { webView.destroy() }
                            }
                            // Runs when the page calls the bridge: it closes the dialog, which
                            // also destroys the WebView, then emits the token and ends the stream.
                            webView.action = Action1 { token ->
                                dialog.dismiss()
                                subscriber.onNext(token)
                                subscriber.onCompleted()
                            }
                            dialog.show()
                        }
                    }
                }
            } ?: Observable.error(NullPointerException())
            // Same flow as ReCaptcha, but GeetestWebView clears cookies first and reloads its page
            // if it renders too short.
            Geetest -> activity()?.let { activity ->
                showLoading()
                Observable.create<String> { subscriber ->
                    doAsync {
                        uiThread {
                            val webView = GeetestWebView(activity)
                            val dialog = AlertDialog.Builder(activity).setView(webView).create().apply {
                                setOnDismissListener { webView.destroy() }
                            }
                            webView.action = Action1 { token ->
                                dialog.dismiss()
                                subscriber.onNext(token)
                                subscriber.onCompleted()
                            }
                            dialog.show()
                        }
                    }
                }
            } ?: Observable.error(NullPointerException())
            // Same flow again, using CloudflareWebView and the turnstile URL from remote config.
            Cloudflare -> activity()?.let { activity ->
                showLoading()
                Observable.create<String> { subscriber ->
                    doAsync {
                        uiThread {
                            val webView = CloudflareWebView(activity)
                            val dialog = AlertDialog.Builder(activity).setView(webView).create().apply {
                                setOnDismissListener { webView.destroy() }
                            }
                            webView.action = Action1 { token ->
                                dialog.dismiss()
                                subscriber.onNext(token)
                                subscriber.onCompleted()
                            }
                            dialog.show()
                        }
                    }
                }
            } ?: Observable.error(NullPointerException())
            else -> Observable.error(NullPointerException())
        }
    }

    /**
     * Subclasses return None, ReCaptcha, Geetest or Cloudflare, and any other value makes
     * doCaptcha() fail.
     */
    abstract fun captcha(): Int

    /**
     * Shared setup: JavaScript must be on for the page to reach the "Android" bridge, and
     * LOAD_NO_CACHE makes every challenge load from the network.
     */
    @SuppressLint("SetJavaScriptEnabled")
    open class BaseWebView @JvmOverloads constructor(
        context: Context
    ) : WebView(context) {
        init {
            settings.apply {
                setSupportZoom(false)
                javaScriptEnabled = true

                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                allowFileAccess = false

                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            isHorizontalScrollBarEnabled = false
        }

        /**
         * Clears session cookies and then all cookies so the challenge starts with no earlier
         * state. CookieManager is process-wide, so this applies to every WebView in the app.
         * Removal runs asynchronously, and the callbacks only log whether anything was removed.
         */
        fun resetCookie() {
            val cookieManager = CookieManager.getInstance()
            CookieManager.setAcceptFileSchemeCookies(true)
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(this, true)
            cookieManager.removeSessionCookies { b -> Logger.log("clear sc ---> $b") }

            cookieManager.removeAllCookies { b ->
                Logger.log("clear ac ---> $b")
            }
        }
    }

    class CaptchaWebView(context: Context) : BaseWebView(context) {

        /**
         * Set by doCaptcha() after construction; while it is null, a token from the page is
         * dropped.
         */
        var action: Action1<String>? = null

        init {
            // Page script reaches this object as window.Android and must call
            // Android.reCaptchaCallback(token).
            addJavascriptInterface(JsCaptchaCallback(), "Android")
            loadUrl(RemoteConfigManager.INSTANCE.recaptchaUrl)
        }

        /**
         * Being an inner class, it reads the enclosing view's action at call time, so an action
         * set after loading starts is still used.
         */
        inner class JsCaptchaCallback {
            @Suppress("UNUSED")
            @JavascriptInterface
            fun reCaptchaCallback(token: String) {
                action?.call(token)
            }
        }
    }

    class GeetestWebView(context: Context) : BaseWebView(context) {

        companion object {
            /**
             * Lives in the companion, so all GeetestWebView instances share it; it holds the last
             * height accepted in onPageFinished.
             */
            var confirmHeight = 0
        }

        var action: Action1<String>? = null

        /**
         * Holds the last height measured while progress was below 100, and onPageFinished uses it
         * to tell whether the page grew after loading.
         */
        var progressHeight: Int? = 0

        init {
            addJavascriptInterface(JsCaptchaCallback(), "Android")
            resetCookie()
            loadUrl(RemoteConfigManager.INSTANCE.geetestUrl)
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    Logger.log("__onPageFinished ${view?.measuredHeight}")
                    // Target 2 sizes the view from its width alone, for example a width of 500
                    // gives a height of 600. Any other target checks whether the page grew and, if
                    // not, reloads.
                    when (RemoteConfigManager.INSTANCE.target) {
                        2 -> {
                            // Size the view from its width
                            view?.run {
                                layoutParams.height = (measuredWidth * 1.2).toInt()
                                requestLayout()
                            }
                        }
                        else -> {
                            // Reload while the page is no taller than during loading and flatter than width / 1.5
                            if ((view?.measuredHeight ?: 0) <= (progressHeight
                                    ?: 0) && ((view?.measuredHeight
                                    ?: 0) < (view?.measuredWidth ?: 0) / 1.5)
                            ) {
                                // 重新加载
                                Logger.log("__onPageFinished reload")
                                // Worked example: width 600, loading height 350 and finished
                                // height 350 give 350 <= 350 and 350 < 400, so the page reloads; a
                                // finished height of 420 would be stored in confirmHeight instead.
                                // Posting defers the reload until the callback has returned.
                                view?.post { reload() }
                            } else {
                                confirmHeight = view?.measuredHeight ?: 0
                            }
                        }
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    Logger.log("__onPageStarted ${view?.measuredHeight}")
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    Logger.log("__onReceivedError $error")
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Only progress below 100 updates progressHeight, so it keeps the height
                    // measured just before loading finished.
                    if (newProgress < 100) {
                        progressHeight = view?.measuredHeight
                    }
                    Logger.log("__onProgressChanged $newProgress ${view?.measuredHeight}")
                }
            }
        }

        /**
         * The Geetest page must call Android.callback(token), a different method name from the
         * other two pages.
         */
        inner class JsCaptchaCallback {
            @Suppress("UNUSED")
            @JavascriptInterface
            fun callback(token: String) {
                action?.call(token)
            }
        }

        /**
         * Pauses the view and blanks it before the base destroy. The detach sits in try because
         * the cast throws when the view has no parent, and the exception is only printed.
         */
        override fun destroy() {
            clearHistory()
            clearCache(true)
            loadUrl("about:blank")
            freeMemory()
            onPause()
            try {
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                (parent as ViewGroup).removeView(this)
                visibility = View.GONE
                removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.destroy()
        }

        /**
         * Loads the configured URL again with empty history and cache, instead of re-requesting
         * the current page, so the retry in onPageFinished always starts from the configured
         * address.
         */
        override fun reload() {
            clearHistory()
            clearCache(true)
            loadUrl(RemoteConfigManager.INSTANCE.geetestUrl)
        }
    }

    /**
     * Like CaptchaWebView, its page calls Android.reCaptchaCallback(token), but it loads the
     * turnstile URL.
     */
    class CloudflareWebView(context: Context) : BaseWebView(context) {
        var action: Action1<String>? = null
        init {
            addJavascriptInterface(JsCaptchaCallback(), "Android")

            loadUrl(RemoteConfigManager.INSTANCE.turnstileUrl)
        }
        inner class JsCaptchaCallback {
            @Suppress("UNUSED")
            @JavascriptInterface
            fun reCaptchaCallback(token: String) {
                action?.call(token)
            }
        }
    }
}
