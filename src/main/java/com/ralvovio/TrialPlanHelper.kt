/*
 * Links the main screens to SessionManager's trial and VIP state. It registers a callback that
 * refreshes an activity on each Malio, looks up level names, sets the VIP label on
 * MainConnectFragment3 and prompts with a trial dialog. showTrialDialogIfNeeded gates
 * showTrialDialog on a trial id and a tick counter. showTrialDialog then checks trial availability
 * and the process-wide dialogShown flag before choosing a sign-in prompt or a trial offer.
 */
@file:JvmName("TrialPlanHelper")

package com.ralvovio

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.hwangjr.rxbus.RxBus
import androidx.appcompat.app.AlertDialog
import com.ralvovio.demo.ui.MainBaseActivity
import com.ralvovio.demo.ui.MainBaseConnectFragment
import com.ralvovio.demo.ui.MainConnectFragment3
import com.ralvovio.demo.ui.MainDrawerActivity
import com.ralvovio.presentation.bean.Invite
import com.ralvovio.presentation.bean.Malio

import rx.functions.Action1

/**
 * Top-level, so it lasts for the whole process and is shared by every activity that calls
 * showTrialDialog.
 */
private var dialogShown = false

fun registerMalioListener(activity: MainBaseActivity) {
    SessionManager.INSTANCE.init(activity)
    // Each call appends another callback, so registering twice makes every Malio refresh the
    // activity twice; the callback list holds a reference to the activity.
    SessionManager.INSTANCE.callbacks.add(Action1<Malio> { malio ->
        onMalioReceived(activity, malio)
    })
}

/**
 * The default levelId is read from the settings on every call.
 */
@JvmOverloads
fun getLevelLabel(levelId: Int = AppSettings.shared().vipId): String {
    return SessionManager.INSTANCE.getLevelName(levelId)
}

fun bindInvite(view: View?, invite: Invite?, callback: () -> Unit) {
}

fun bindDrawerActivity(activity: MainDrawerActivity) {
}

private fun onMalioReceived(activity: MainBaseActivity, malio: Malio) {
    activity.refreshVipState()
}

/**
 * Shows the trial dialog on every third tick while trial prompting is enabled.
 */
fun showTrialDialogIfNeeded(fragment: MainBaseConnectFragment) {
    if (SessionManager.INSTANCE.hasTrialId() && NotificationCache.getInstance().nextTick() % 3 == 1L) {
        // The tick has already been consumed here, so a detached fragment (null activity) still
        // advances the counter without showing anything.
        val activity = fragment.activity ?: return
        showTrialDialog(activity)
    }
}

fun updateVipText(fragment: MainBaseConnectFragment) {
    updatePlanState(fragment)
}

fun refreshVipText(fragment: MainBaseConnectFragment) {
    updatePlanState(fragment)
}

fun isTrialActive(fragment: MainBaseConnectFragment): Boolean {
    return AppSettings.shared().isVipActive
}

private fun updatePlanState(fragment: MainBaseConnectFragment) {
    // Other fragment types are left unchanged.
    if (fragment is MainConnectFragment3) {
        val isTrial = SessionManager.INSTANCE.isTrialAvailable()
        if (isTrial) {
            (fragment.view?.findViewById<View>(R.id.textVIP) as TextView).text = fragment.getString(R.string.connect_vip_trial)
        } else {
            (fragment.view?.findViewById<View>(R.id.textVIP) as TextView).text = fragment.getString(R.string.connect_vip)
        }
    }
}

// Shown at most once per process.
fun showTrialDialog(activity: Activity) {
    if (!SessionManager.INSTANCE.isTrialAvailable()) return
    if (dialogShown) return
    // Set before the login branch, so a logged-in user who fails the inner check also uses up the
    // single showing.
    dialogShown = true

    if (AppSettings.shared().isLoggedIn) {
        // The offer needs all three: logged in, vipId equal to -1 and a non-null trialPlan.
        if (AppSettings.shared().isLoggedIn && AppSettings.shared().vipId == -1 && SessionManager.INSTANCE.trialPlan != null) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.trial_plan_message2)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.trial_plan_now) { dialog, _ ->
                    dialog.dismiss()
                    // The button only posts a tagged RxBus event; whatever starts the trial must
                    // be subscribed to that tag.
                    RxBus.get().post("ttb","123")
                }
                .setCancelable(false)
                .create()
                .show()
        }
        return
    }

    // Reached only when logged out: the user is asked to sign in rather than offered the trial.
    AlertDialog.Builder(activity)
        .setMessage(R.string.trial_plan_message)
        .setNegativeButton(R.string.text_cancel, null)
        .setPositiveButton(R.string.text_sign_in) { dialog, _ ->
            dialog.dismiss()
            SignInNavigator.INSTANCE.navigateLogin(activity, false)
        }
        .setCancelable(false)
        .create()
        .show()
}
