/*
 * A list with pull-to-refresh and loading, empty, error and content states. A tap on the error
 * state calls the error listener (the retry); a pull calls the refresh listener.
 */
package com.ralvovio.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvovio.LoadMode;
import com.ralvovio.Strings;
import com.ralvovio.ViewIds;

/**
 * Children stack in the order they are added: the refresh layout holding the list, then the
 * progress bar, then the empty and error texts, so a visible state view draws over the list.
 */
public class PlusRecyclerView extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnErrorListener {
        void onError();
    }

    /**
     * Wrapping the list gives it the pull gesture; show() stops its spinner on every state change.
     */
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recycler;
    private final ProgressBar progressBar;
    private final TextView emptyView;
    private final TextView errorView;
    private boolean loadMoreEnabled;
    /**
     * Read when the error text is tapped, so a listener set after construction still gets taps;
     * while null, taps do nothing.
     */
    private OnErrorListener onErrorListener;

    public PlusRecyclerView(Context context) {
        this(context, null);
    }

    public PlusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recycler = new RecyclerView(context);
        // Fixed ids let layouts and code reach each state view through findViewById.
        recycler.setId(ViewIds.plus_content_view);
        refreshLayout.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setId(ViewIds.progressbar);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = stateText(context, ViewIds.plus_refresh_empty_view, Strings.plus_empty);
        errorView = stateText(context, ViewIds.plus_refresh_error_view, Strings.plus_error);
        errorView.setOnClickListener(v -> {
            if (onErrorListener != null) {
                onErrorListener.onError();
            }
        });
        // The progress bar and both texts were added visible; this leaves only the list showing.
        show(recycler);
    }

    /**
     * Added after the refresh layout, so the full-size centred text covers the list while visible.
     */
    private TextView stateText(Context context, int id, int text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Exactly one state view shows. The list goes INVISIBLE, not GONE, so it keeps its place in
     * layout under the others. For example, show(errorView) makes the progress bar and empty text
     * GONE, the error text VISIBLE and the list INVISIBLE.
     */
    private void show(View state) {
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(state == progressBar ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        recycler.setVisibility(state == recycler ? VISIBLE : INVISIBLE);
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        // Adapts to SwipeRefreshLayout's own listener type; null clears it.
        refreshLayout.setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Refresh shows the pull indicator over the current rows; Get shows the loading state.
     */
    public void startLoading(LoadMode mode) {
        // Refresh only starts the spinner and leaves the rows on screen; every other mode goes
        // through show(), which hides the list behind the progress bar.
        if (mode == LoadMode.Refresh) {
            refreshLayout.setRefreshing(true);
        } else {
            show(progressBar);
        }
    }

    public void showContent() {
        show(recycler);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** A finished pull: the rows show. */
    public void refreshComplete() {
        // Going through show() also stops the pull spinner.
        showContent();
    }

    /** A failed pull: the indicator stops and the rows stay. */
    public void refreshFailed() {
        // Visibility is left alone, so whichever state showed before the pull stays.
        refreshLayout.setRefreshing(false);
    }
}
