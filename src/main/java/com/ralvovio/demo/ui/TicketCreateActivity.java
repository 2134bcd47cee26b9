/*
 * Lets the user write a ticket title and content, submits them through the create view model and
 * shows loading. The observer hides loading, closes the screen on success and toasts the error
 * message on failure.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ralvovio.Ids;
import com.ralvovio.Layouts;
import com.ralvovio.Logger;
import com.ralvovio.presentation.bean.TicketEditor;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.TicketCreateViewModel;

public final class TicketCreateActivity extends ParentActivity {
    private TicketCreateViewModel ticketCreateViewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_ticket_create);
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        findViewById(Ids.btnConfirm).setOnClickListener(view -> submitTicket(this, view));

        this.ticketCreateViewModel = ViewModelProviders.of(this).get(TicketCreateViewModel.class);
        this.ticketCreateViewModel.observerData(this, resource -> handleCreateResult(this, (Resource) resource));
    }

    private static final void submitTicket(TicketCreateActivity activity, View view) {
        // A fresh editor is made per press, so nothing from an earlier attempt carries over.
        TicketEditor editor = new TicketEditor();
        TextView input = activity.findViewById(Ids.inputTitle);
        editor.setTitle(input.getText().toString());
        input = activity.findViewById(Ids.inputContent);
        editor.setContent(input.getText().toString());
        activity.ticketCreateViewModel.create(editor);
        // Loading is shown after the request starts and is hidden by the observer for every
        // result.
        activity.showLoading();
    }

    private static final void handleCreateResult(TicketCreateActivity activity, Resource resource) {
        activity.hideLoading();
        if (resource instanceof Resource.Success) {
            activity.finish();
        } else if (resource instanceof Resource.Failure) {
            String message = ((Resource.Failure) resource).getThrowable().getMessage();
            // A failure without a message falls back to an empty string, so the toast still shows,
            // but with no text.
            if (message == null) {
                message = "";
            }
            activity.showToast(message);
        } else {
            // States other than success and failure only log a warning, though loading has already
            // been hidden.
            Logger.warn("when - else empty");
        }
    }
}
