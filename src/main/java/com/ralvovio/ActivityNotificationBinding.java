/*
 * Binds the activity_notification layout, whose one required child is the refresh recycler view.
 * Both inflate overloads end in bind. bind looks the recycler up by id and either wraps it
 * together with the root or throws.
 */
package com.ralvovio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralvovio.common.widget.plus.df.PlusDefaultRecyclerView;

/**
 * Typed references to the views of the activity_notification layout, bound by hand.
 */
public final class ActivityNotificationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PlusDefaultRecyclerView refreshRecycler;

    private ActivityNotificationBinding(LinearLayout rootView, PlusDefaultRecyclerView refreshRecycler) {
        this.rootView = rootView;
        this.refreshRecycler = refreshRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false even when attaching is asked for, so the
     * parent only supplies layout params and the view is added by hand afterwards. When
     * attachToParent is true, parent must be non-null or addView throws NullPointerException.
     */
    public static ActivityNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ActivityNotificationBinding bind(View rootView) {
        int id = IdRes.recycler;
        PlusDefaultRecyclerView refreshRecycler = ViewBindings.findChildViewById(rootView, id);
        if (refreshRecycler != null) {
            // The root must be a LinearLayout; a root of any other type makes this cast throw
            // ClassCastException.
            return new ActivityNotificationBinding((LinearLayout) rootView, refreshRecycler);
        }
        // getResourceName turns the numeric id back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
