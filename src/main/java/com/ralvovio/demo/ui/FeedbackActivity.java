/*
 * Contact screen with an email button and a Telegram group button. Its view binding is inflated
 * lazily by ContentInflater on first use, whichever of initContent or onCreate reaches it first.
 * Email falls back to a dialog that offers to copy the address, and the Telegram button tries two
 * client packages before showing an error toast.
 */
package com.ralvovio.demo.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralvovio.AndroidUtils;
import com.ralvovio.CommonStrings;
import com.ralvovio.FeedbackBinding;
import com.ralvovio.StringRes2;

import androidx.appcompat.app.AlertDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 反馈意见(或联系我们)
 */
public final class FeedbackActivity extends ParentActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * ContentInflater inflates the feedback layout here because this is not a ForgetActivity, and
     * sets it as the content view on first access.
     */
    private final Lazy binding = LazyKt.lazy(new ContentInflater(this));

    private FeedbackBinding getBinding() {
        return (FeedbackBinding) binding.getValue();
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        getBinding().emailButton.setOnClickListener(view -> {
            try {
                // ACTION_SENDTO with a mailto URI reaches mail apps only; when none can handle it,
                // startActivity throws and the dialog below lets the user copy the address
                // instead.
                startActivity(new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:feedback@mail.example")));
            } catch (Exception e) {
                new AlertDialog.Builder(getContext())
                        .setTitle(StringRes2.dialog_email_title)
                        .setMessage("feedback@mail.example")
                        .setPositiveButton(StringRes2.dialog_email_copy, (dialog, which) -> {
                            copyToClipboard("feedback@mail.example");
                            dialog.dismiss();
                        })
                        .setNegativeButton(CommonStrings.text_cancel, null)
                        .show();
            }
        });
        getBinding().telegramButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_group"));
            // The second package is tried only when the first is not installed; if the first is
            // installed but fails to start, the code goes straight to the error toast.
            if (AndroidUtils.isPackageInstalled(getContext(), "org.telegram.messenger")) {
                try {
                    intent.setPackage("org.telegram.messenger");
                    getContext().startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AndroidUtils.isPackageInstalled(getContext(), "org.thunderdog.challegram")) {
                try {
                    intent.setPackage("org.thunderdog.challegram");
                    getContext().startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached when neither client opened the link.
            if (getContext() instanceof ParentActivity) {
                ((ParentActivity) getContext()).showToast(StringRes2.error_telegram_group);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Forces the lazy binding so the content view exists before initToolbar.
        getBinding();
        initToolbar();
    }

    /**
     * Copies the string as plain text labelled text, replacing the current clip.
     */
    private final void copyToClipboard(String str) {
        Context context = getContext();
        ((ClipboardManager) (context != null ? context.getSystemService(Context.CLIPBOARD_SERVICE) : null)).setPrimaryClip(ClipData.newPlainText("text", str));
    }

    /**
     * Holds no members; its marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
