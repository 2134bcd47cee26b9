/*
 * Shares the panel's share link (POST /getShareUrl): shown, copied, or handed to another app.
 */
package com.ralvovio.demo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.IdRes;
import com.ralvovio.Layouts;
import com.ralvovio.Translator;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.ShareUrlViewModel;

/**
 * Screen for the panel's share link; the fetched link is kept only as the text of textShareUrl,
 * with no separate field.
 */
public final class ShareActivity extends ParentActivity {
    /**
     * Both buttons read the link back from this view through shareUrl(), so a tap before a Success
     * arrives copies or sends whatever text the view holds at that moment.
     */
    private TextView textShareUrl;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_share);
        textShareUrl = findViewById(IdRes.textShareUrl);
        findViewById(IdRes.btnCopy).setOnClickListener(v -> Translator.INSTANCE.copyToClipboard(this, shareUrl()));
        // The ACTION_SEND intent is wrapped in a chooser with a null title, so the user picks the
        // target app on every tap instead of a remembered default.
        findViewById(IdRes.btnShare).setOnClickListener(v -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl()), null)));
        ShareUrlViewModel viewModel = ViewModelProviders.of(this).get(ShareUrlViewModel.class);
        viewModel.setView(this);
        // Only Resource.Success is handled; any other state leaves the shown text unchanged and
        // gives the user no message.
        viewModel.observerData(this, res -> {
            if (res instanceof Resource.Success) {
                textShareUrl.setText((String) ((Resource.Success) res).getData());
            }
        });
        // The request starts here, after the observer is registered, so its result reaches the
        // callback above.
        viewModel.get();
    }

    private String shareUrl() {
        // Returns the view's current text, which is the fetched link once a Success has been
        // shown.
        return textShareUrl.getText().toString();
    }
}
