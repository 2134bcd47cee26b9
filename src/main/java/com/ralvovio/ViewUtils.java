/*
 * Static helpers for Android views: bounds, background colour and ancestor elevation lookups, dp
 * conversion, content-root and overlay lookup, keyboard show and hide, a PorterDuff mode mapping,
 * and padding that tracks system window insets. For insets, applyWindowInsetsPadding reads three
 * styled flags and passes a padding-adding InsetsListener to setOnApplyWindowInsetsListener. That
 * method snapshots the view's relative padding, registers a compat listener and calls
 * runWhenAttached to request a dispatch. Every dispatch gives the InsetsListener a fresh copy of
 * the snapshot.
 */
package com.ralvovio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.R;
import androidx.core.view.OnApplyWindowInsetsListener;
import com.google.android.material.internal.ViewOverlayImpl;

public abstract class ViewUtils {

    /**
     * The start and end fields hold relative padding, because both constructors and applyTo go
     * through the relative padding calls.
     */
    public static class PaddingState {
        public int start;
        public int end;
        public int top, bottom;

        /**
         * Argument order follows setPaddingRelative: start, top, end, bottom.
         */
        public PaddingState(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        /**
         * Copies all four values, so changing the copy leaves the source untouched; each inset
         * dispatch relies on this.
         */
        public PaddingState(PaddingState other) {
            this.start = other.start;
            this.top = other.top;
            this.end = other.end;
            this.bottom = other.bottom;
        }

        public void applyTo(View view) {
            ViewCompat.setPaddingRelative(view, this.start, this.top, this.end, this.bottom);
        }
    }

    public interface InsetsListener {
        /**
         * Gets a padding copy it may change further; what it returns becomes the result of the
         * registered compat listener.
         */
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, PaddingState paddingState );
    }


    /**
     * Can return null when the service is unavailable; hideSoftInputFromWindow checks for that.
     */
    private static InputMethodManager getInputMethodManager(View view) {
        return ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
    }

    public static Rect getViewBounds(View view) {
        return getViewBoundsWithOffset(view, 0);
    }

    /**
     * Coordinates are relative to the parent and only top and bottom move: left 10, top 20, right
     * 110, bottom 70 with offset 5 gives (10, 25, 110, 75).
     */
    public static Rect getViewBoundsWithOffset(View view, int offset) {
        return new Rect(view.getLeft(), view.getTop() + offset, view.getRight(), view.getBottom() + offset);
    }

    public static void applyWindowInsetsPadding(final View view, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, final InsetsListener insetsListener) {
        // Attributes are read once, at call time, into three final flags that the listener
        // captures, so the TypedArray can be recycled before any dispatch.
        TypedArray obtainStyledAttributes = view.getContext().obtainStyledAttributes(attributeSet, R.styleable.Insets, defStyleAttr, defStyleRes);
        // There is no top flag, so top padding is never changed by insets here.
        final boolean paddingBottom = obtainStyledAttributes.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
        final boolean paddingLeft = obtainStyledAttributes.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
        final boolean paddingRight = obtainStyledAttributes.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
        obtainStyledAttributes.recycle();
        setOnApplyWindowInsetsListener(view, new InsetsListener() {
            @Override // com.ralvovio.ViewUtils.InsetsListener
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, PaddingState paddingState) {
                if (paddingBottom) {
                    // With a starting bottom padding of 8 and a 48 px bottom inset, bottom becomes
                    // 56 for this dispatch only, because paddingState is a fresh copy each time.
                    paddingState.bottom += windowInsets.getSystemWindowInsetBottom();
                }
                // An RTL view puts the physical left inset into the end slot and the right inset
                // into the start slot.
                boolean isRtl = ViewUtils.isRtl(view);
                if (paddingLeft) {
                    if (isRtl) {
                        paddingState.end += windowInsets.getSystemWindowInsetLeft();
                    } else {
                        paddingState.start += windowInsets.getSystemWindowInsetLeft();
                    }
                }
                if (paddingRight) {
                    if (isRtl) {
                        paddingState.start += windowInsets.getSystemWindowInsetRight();
                    } else {
                        paddingState.end += windowInsets.getSystemWindowInsetRight();
                    }
                }
                // Padding is set before the caller's listener runs, so that listener sees the
                // adjusted state; with no listener the insets are returned unconsumed.
                paddingState.applyTo(view);
                return insetsListener != null ? insetsListener.onApplyWindowInsets(view, windowInsets, paddingState) : windowInsets;
            }
        });
    }





    public static void setOnApplyWindowInsetsListener(final View view, final InsetsListener insetsListener) {
        // Snapshot of the padding at registration. The listener only ever hands out copies of it,
        // so insets never stack across dispatches.
        final PaddingState paddingState = new PaddingState(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view2, WindowInsetsCompat windowInsetsCompat) {
                // Each dispatch starts again from the padding the view had initially.
                return insetsListener.onApplyWindowInsets(view2, windowInsetsCompat, new PaddingState(paddingState));
            }
        });


        // Asks for an inset dispatch so the new listener runs, now if the view is attached or else
        // on its first attach.
        runWhenAttached(view);
    }



    /**
     * Null for any other background, including none.
     */
    public static Integer getBackgroundColor(View view) {
        if (view.getBackground() instanceof ColorDrawable) {
            return Integer.valueOf(((ColorDrawable) view.getBackground()).getColor());
        }
        return null;
    }

    /**
     * 8 dp on a display with density 2.0 gives 16.0 px.
     */
    public static float dpToPx(Context context, int i) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, context.getResources().getDisplayMetrics());
    }

    /**
     * Null input gives null, and so does a root that is the view itself or is not a ViewGroup.
     * Otherwise the android.R.id.content group wins over the bare root.
     */
    public static ViewGroup getContentRootView(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
        if (viewGroup != null) {
            return viewGroup;
        }
        if (rootView == view || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }

    public static ViewOverlayImpl createKeyboardHelper(View view) {
        // Null passes through: no content root means no overlay.
        return createViewWrapper(getContentRootView(view));
    }

    public static ViewOverlayImpl createViewWrapper(View view) {
        if (view == null) {
            return null;
        }
        return com.google.android.material.internal.ViewUtils.getOverlay(view);
    }

    public static float sumAncestorElevation(View view) {
        float f = 0.0f;
        // Sums the elevation of every ancestor that is a View and stops at the first non-View
        // parent. The view's own elevation is excluded, so parents at 4 and 2 give 6.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            f += ViewCompat.getElevation((View) parent);
        }
        return f;
    }

    public static void hideSoftInput(View view) {
        hideSoftInputFromWindow(view, true);
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static void hideSoftInputFromWindow(View view, boolean allowWindowInsets) {
        // The insets controller is tried first when allowed. If it is disallowed or unavailable,
        // InputMethodManager hides the keyboard using the window token.
        if (allowWindowInsets) {
            WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(view);
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        InputMethodManager inputMethodManager = getInputMethodManager(view);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Maps the integer codes listed below to PorterDuff modes; any other code returns the given
     * fallback mode unchanged.
     */
    public static PorterDuff.Mode toPorterDuffMode(int i, PorterDuff.Mode mode) {
        if (i == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (i == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (i == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (i) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }


    /**
     * When the view is not yet attached, a one-shot listener removes itself on attach before
     * requesting insets, so later re-attaches do not request again.
     */
    public static void runWhenAttached(final View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override // android.view.View.OnAttachStateChangeListener
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }

                @Override // android.view.View.OnAttachStateChangeListener
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
    /**
     * Same order as hideSoftInputFromWindow.
     */
    public static void showSoftInput(View view, boolean allowWindowInsets) {
        if (allowWindowInsets) {
            WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(view);
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        // The fallback path asks InputMethodManager for an implicit show.
        getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focusAndShowKeyboard(final View view) {
        // Focus is taken at once, but the show request is posted to the view's queue. It goes
        // straight to the input method service and skips the insets controller.
        view.requestFocus();
        view.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
