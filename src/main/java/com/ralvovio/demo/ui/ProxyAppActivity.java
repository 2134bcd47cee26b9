/*
 * Lists the installed apps as checkable rows and persists which package names are checked. Setup
 * splits the saved config string into the adapter's checkedPackages set, then fetches installed
 * apps on a new thread. It copies them into the adapter's items, marks and sorts them, and hands
 * them to the adapter on the main thread. Search text runs the adapter's Filter over items, and
 * tapping a row toggles its package name in checkedPackages before saveSelection stores every
 * checked entry through VpnManager. checkedPackages is the one record of selection; each entry's
 * selected flag is recomputed from it before sorting, and the popup menu either reloads selection
 * from the remote proxy list or clears it.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.icu.text.Collator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.ralvovio.ActivityProxyAppBinding;
import com.ralvovio.AppInfoEntry;
import com.ralvovio.IdRes;
import com.ralvovio.ItemViewHolder;
import com.ralvovio.LayoutRes;
import com.ralvovio.MenuRes;
import com.ralvovio.PayUrlResolver;
import com.ralvovio.ProxyItemBinding;
import com.ralvovio.VpnManager;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.presentation.remote.RemoteConfigManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 应用选择页面，支持梯子开关和独立应用选择
 */
public final class ProxyAppActivity extends ParentActivity {

  /**
   * The binding is inflated and set as the content view on the first getValue, so the layout is
   * attached once, whichever caller touches it first.
   */
  private final Lazy binding = LazyKt.lazy(new Function0<ViewBinding>() {

    @Override
    public ViewBinding invoke() {
      ViewBinding viewBinding = ActivityProxyAppBinding.inflate(getLayoutInflater());
      setContentView(viewBinding.getRoot());
      return viewBinding;
    }

  });
  public ProxyAppAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Touching the binding here sets the content view before initToolbar runs.
    getBinding();
    initToolbar();
  }

  @Override
  public void initContent(Bundle savedInstanceState) {
    super.initContent(savedInstanceState);
    SwitchCompat autoSwitch = getBinding().autoSwitch;
    VpnManager manager = VpnManager.INSTANCE;
    autoSwitch.setChecked(manager.isPerAppProxy());
    ProxyAppActivity activity = this;
    // The listener is attached after setChecked, so the initial state does not trigger
    // onAutoSwitchChanged.
    getBinding().autoSwitch.setOnCheckedChangeListener((button, isChecked) -> onAutoSwitchChanged(activity, button, isChecked));
    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    setAdapter(new ProxyAppAdapter(getContext()));
    getBinding().recyclerView.setAdapter(getAdapter());
    String config = manager.getConfigString();
    // Saved package names go into checkedPackages before the list loads, so sortProxyList and the
    // rows already see the saved choice.
    getAdapter().getCheckedPackages().addAll(StringsKt.lines(config));
    showLoading();
    Observable installedApps = manager.getInternetApps();
    // replaceItems swaps the adapter's master items list for the fetched apps; the filter and
    // saveSelection read items, not the displayed data.
    Function1 replaceAction = value -> replaceItems(this, (List) value);
    Observable withItems = installedApps.doOnNext(value -> runDoOnNext(replaceAction, value));
    Function1 sortAction = value -> sortProxyList(this, (List) value);
    // Marking and sorting run on the new thread; only the final list reaches the main thread for
    // updateAdapterList.
    Observable sortedApps = withItems.map(value -> runMapAction(sortAction, value))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread());
    Function1 updateAction = value -> updateAdapterList(this, (List) value);
    // Load errors are printed and take the loading indicator down.
    sortedApps.subscribe(value -> runSubscribeAction(updateAction, value), (Action1<Throwable>) error -> {
      printError(error);
      hideLoading();
    });
    getBinding().searchView.onActionViewExpanded();
    getBinding().searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String query) {
        // Each change filters the full items list again; Android's Filter runs performFiltering
        // off the main thread and publishResults on it.
        ProxyAppActivity.this.getAdapter().getFilter().filter(query);
        return true;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView.
        return false;
      }
    });
    getBinding().menuButton.setOnClickListener(view -> showPopupMenu(activity, view));
  }

  /**
   * Reports an uninitialized property when called before initContent assigns the adapter.
   */
  public final ProxyAppAdapter getAdapter() {
    ProxyAppAdapter current = this.adapter;
    if (current != null) {
      return current;
    }
    Intrinsics.throwUninitializedPropertyAccessException("adapter");
    return null;
  }

  public final void setAdapter(ProxyAppAdapter newAdapter) {
    adapter = newAdapter;
  }

  public static final void onSelectionChanged(ProxyAppActivity activity) {
    activity.saveSelection();
  }

  public static final boolean isAppSelected(ProxyAppActivity activity, AppInfoEntry app) {
    return activity.isSelected(app);
  }

  private static final void onAutoSwitchChanged(ProxyAppActivity activity, CompoundButton button, boolean enabled) {
    VpnManager.INSTANCE.setPerAppProxy(enabled);
    // All rows are rebound because bind reads VpnManager state for both enabled and checked.
    activity.getAdapter().notifyDataSetChanged();
  }

  private static final void showPopupMenu(ProxyAppActivity activity, View anchor) {
    PopupMenu popup = new PopupMenu(activity.getContext(), anchor);
    popup.getMenuInflater().inflate(MenuRes.menu_proxy_app, popup.getMenu());
    popup.show();
    popup.setOnMenuItemClickListener(item -> onPopupMenuItemSelected(activity, item));
  }

  private static final boolean onPopupMenuItemSelected(ProxyAppActivity activity, MenuItem item) {
    int itemId = item.getItemId();
    boolean handled = true;
    // Auto mode: clear selection, turn per-app proxy on, then check every installed app whose
    // package name the remote proxy list returns.
    if (itemId == IdRes.actionAuto) {
      activity.clearSelection();
      VpnManager manager = VpnManager.INSTANCE;
      manager.setPerAppProxy(true);
      manager.collectAppInfo(new ArrayList<>());
      activity.getBinding().autoSwitch.setChecked(true);
      activity.showLoading();
      Observable proxyList = RemoteConfigManager.INSTANCE.fetchProxyList();
      Function1 applyAction = value -> applyLoadedSelection(activity, (List) value);
      // On failure only the loading indicator is hidden, so the selection stays cleared.
      proxyList.subscribe(value -> runConsumerAction(applyAction, value), (Action1<Throwable>) error -> onLoadError(activity, error));
    } else if (itemId == IdRes.actionReset) {
      // Reset does the same clearing but turns per-app proxy off and loads nothing.
      activity.clearSelection();
      VpnManager manager = VpnManager.INSTANCE;
      manager.setPerAppProxy(false);
      manager.collectAppInfo(new ArrayList<>());
      activity.getBinding().autoSwitch.setChecked(false);
    } else {
      // Returning false for other ids lets the menu framework handle them.
      handled = false;
    }
    return handled;
  }

  // Stores the currently checked apps in the background.
  private final void saveSelection() {
    // Reading items rather than the displayed data means checked apps hidden by a search are still
    // saved.
    Observable allApps = Observable.from(getAdapter().getItems());
    Function1 selectedCheck = value -> checkProxySelected(this, (AppInfoEntry) value);
    // Observable.from emits synchronously, so filtering runs on the caller's thread; only
    // collectAppInfo is moved to a new thread.
    Observable selectedApps = allApps.filter(value -> runBoolPredicate(selectedCheck, value)).toList().observeOn(Schedulers.newThread());
    Function1 saveAction = value -> saveProxyList((List) value);
    selectedApps.subscribe(value -> runVoidAction(saveAction, value));
  }

  private static final Boolean checkProxySelected(ProxyAppActivity activity, AppInfoEntry app) {
    return activity.isSelected(app);
  }

  private static final Boolean runBoolPredicate(Function1 mapper, Object value) {
    return (Boolean) mapper.invoke(value);
  }

  /**
   * Receives the selected AppInfoEntry objects themselves, not their package names.
   */
  private static final Unit saveProxyList(List apps) {
    VpnManager.INSTANCE.collectAppInfo(apps);
    return Unit.INSTANCE;
  }

  private final void clearSelection() {
    getAdapter().getCheckedPackages().clear();
    // Only entries in the displayed data get their flag reset here; filter("") then reshows all
    // items, recomputing flags from the now empty checkedPackages.
    for (AppInfoEntry app : (List<AppInfoEntry>) getAdapter().getData()) {
      app.setSelected(false);
    }
    // Without a score sort, cleared rows fall back to plain name order until the filter result
    // replaces them.
    CollectionsKt.sortWith(getAdapter().getData(), new ProxyAppActivity.NameComparator());
    getAdapter().getFilter().filter("");
  }

  private static final Unit updateAdapterList(ProxyAppActivity activity, List apps) {
    activity.getAdapter().setData(apps, false);
    activity.hideLoading();
    return Unit.INSTANCE;
  }

  /**
   * loadedPackages holds package names; duplicates are harmless because checkedPackages is a set
   * and setSelected(true) can repeat.
   */
  private static final Unit applyLoadedSelection(ProxyAppActivity activity, List loadedPackages) {
    // Only entries currently in the adapter's displayed data are matched.
    for (AppInfoEntry app : (List<AppInfoEntry>) activity.getAdapter().getData()) {
      if (loadedPackages.contains(app.getPackageName())) {
        app.setSelected(true);
        activity.getAdapter().getCheckedPackages().add(app.getPackageName());
      }
    }
    // Checked apps are re-sorted by score, then the whole checkedPackages set is saved in the
    // background.
    CollectionsKt.sortWith(activity.getAdapter().getData(), new ProxyAppActivity.ScoreComparator());
    activity.saveSelection();
    activity.hideLoading();
    activity.getAdapter().notifyDataSetChanged();
    return Unit.INSTANCE;
  }

  private static final void runConsumerAction(Function1 mapper, Object value) {
    mapper.invoke(value);
  }

  /**
   * Runs on the loading thread; flags come from checkedPackages so sorting sees the saved
   * selection.
   */
  private static final List sortProxyList(ProxyAppActivity activity, List apps) {
    for (AppInfoEntry app : (List<AppInfoEntry>) apps) {
      app.setSelected(activity.isSelected(app));
    }
    CollectionsKt.sortWith(apps, new ProxyAppActivity.NameComparator());
    // The score sort runs last and decides the final order; name order survives among equal scores
    // only if the sort keeps ties in place.
    CollectionsKt.sortWith(apps, new ProxyAppActivity.ScoreComparator());
    return apps;
  }

  private static final List runMapAction(Function1 mapper, Object value) {
    return (List) mapper.invoke(value);
  }

  private static final Unit replaceItems(ProxyAppActivity activity, List apps) {
    activity.getAdapter().getItems().clear();
    activity.getAdapter().getItems().addAll(apps);
    return Unit.INSTANCE;
  }

  private static final void runDoOnNext(Function1 mapper, Object value) {
    mapper.invoke(value);
  }

  private static final void runSubscribeAction(Function1 mapper, Object value) {
    mapper.invoke(value);
  }

  private static final void printError(Throwable error) {
    error.printStackTrace();
  }

  /**
   * Selection is a membership test on the package name; an entry's own selected flag is never read
   * here.
   */
  private final boolean isSelected(AppInfoEntry app) {
    return getAdapter().getCheckedPackages().contains(app.getPackageName());
  }

  private static final void runVoidAction(Function1 mapper, Object value) {
    mapper.invoke(value);
  }

  private static final void onLoadError(ProxyAppActivity activity, Throwable error) {
    activity.hideLoading();
  }

  private final ActivityProxyAppBinding getBinding() {
    return (ActivityProxyAppBinding) this.binding.getValue();
  }

  /**
   * Holds the full fetched list in items and checked package names in checkedPackages; the rows
   * shown are AdapterPlus data, which the filter replaces.
   */
  public final class ProxyAppAdapter extends AdapterPlus implements Filterable {
    private final List items;
    private final HashSet checkedPackages;
    private final Filter filter;

    public ProxyAppAdapter(Context context) {
      super(context);
      items = new ArrayList<>();
      checkedPackages = new HashSet<>();
      filter = new Filter() {
        // Matches the query against the app label or package name.
        @Override
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
          Filter.FilterResults filterResults = new Filter.FilterResults();
          ArrayList matches = new ArrayList<>();
          // An empty items list or an empty query returns every item; otherwise an app matches
          // when its label or package name contains the query.
          if (!PayUrlResolver.isNullOrEmpty(ProxyAppAdapter.this.getItems()) && !TextUtils.isEmpty(charSequence)) {
            for (AppInfoEntry app : (List<AppInfoEntry>) ProxyAppAdapter.this.getItems()) {
              try {
                if (!StringsKt.contains(app.getLabel().toString(), charSequence, false)
                    && !StringsKt.contains(app.getPackageName(), charSequence, false)) {
                  continue;
                }
                matches.add(app);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          } else {
            matches.addAll(ProxyAppAdapter.this.getItems());
          }

          ProxyAppActivity activity = ProxyAppActivity.this;
          // Flags are refreshed from checkedPackages so each returned entry mirrors the current
          // selection before the score sort.
          for (AppInfoEntry app : (ArrayList<AppInfoEntry>) matches) {
            app.setSelected(ProxyAppActivity.isAppSelected(activity, app));
          }

          CollectionsKt.sortWith(matches, new ProxyAppActivity.NameComparator());
          CollectionsKt.sortWith(matches, new ProxyAppActivity.ScoreComparator());
          filterResults.values = matches;
          filterResults.count = matches.size();
          return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
          // Old rows are cleared first; if setData then throws, the error is printed and the list
          // stays empty.
          ProxyAppAdapter.this.clear();
          try {
            ProxyAppAdapter.this.setData((List) filterResults.values, false);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };
    }

    public final List getItems() {
      return this.items;
    }

    @Override
    public ItemViewHolder onCreateItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
      return new AppViewHolder(inflate(LayoutRes.item_proxy_app, parent));
    }

    public final HashSet getCheckedPackages() {
      return this.checkedPackages;
    }

    @Override
    public Filter getFilter() {
      return this.filter;
    }

    public final class AppViewHolder extends ItemViewHolder {
      private final ProxyItemBinding itemBinding;

      public AppViewHolder(View view) {
        super(view);
        itemBinding = ProxyItemBinding.bind(view);
        ProxyAppActivity activity = ProxyAppActivity.this;
        // The row's click handler captures this holder and reads its current item at click time,
        // so recycled holders act on their new entry.
        view.setOnClickListener(clicked -> onItemClicked(activity, this, ProxyAppAdapter.this, clicked));
      }

      /**
       * Toggles the package name, e.g. checkedPackages {a}: tapping a's row leaves {}, rebinds that
       * row unchecked, and saveSelection stores an empty list. Rows are disabled in bind when
       * isPerAppProxy is false, which stops Android from delivering these clicks.
       */
      private static final void onItemClicked(ProxyAppActivity activity, ProxyAppAdapter.AppViewHolder holder,
          ProxyAppAdapter owner, View view) {
        if (ProxyAppActivity.isAppSelected(activity, (AppInfoEntry) holder.getItem())) {
          owner.getCheckedPackages().remove(((AppInfoEntry) holder.getItem()).getPackageName());
        } else {
          owner.getCheckedPackages().add(((AppInfoEntry) holder.getItem()).getPackageName());
        }

        owner.refreshItem(holder.getPosition());
        ProxyAppActivity.onSelectionChanged(activity);
      }

      @Override
      public void onBind(int position, Object item) {
        bind(position, (AppInfoEntry) item);
      }

      public void bind(int position, AppInfoEntry item) {
        View itemView = this.itemView;
        VpnManager manager = VpnManager.INSTANCE;
        itemView.setEnabled(manager.isPerAppProxy());
        itemBinding.icon.setImageDrawable(item.getIcon());
        itemBinding.name.setText(item.getLabel());
        itemBinding.packageName.setText(item.getPackageName());
        // The box is checked only while isPerAppProxy holds and the package name is in
        // checkedPackages.
        itemBinding.checkBox.setChecked(manager.isPerAppProxy() && ProxyAppActivity.isAppSelected(ProxyAppActivity.this, item));
      }
    }
  }

  /**
   * Compares labels with a Chinese-locale Collator, using android.icu from API 24 and java.text
   * before that.
   */
  public static final class NameComparator implements Comparator {
    public int compareByName(AppInfoEntry a, AppInfoEntry b) {
      CharSequence left = a != null ? a.getLabel() : null;
      CharSequence right = b != null ? b.getLabel() : null;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return Collator.getInstance(Locale.CHINA).compare(left, right);
      }
      return java.text.Collator.getInstance(Locale.CHINA).compare(String.valueOf(left), String.valueOf(right));
    }

    @Override
    public int compare(Object first, Object second) {
      return compareByName((AppInfoEntry) first, (AppInfoEntry) second);
    }
  }

  /**
   * Delegates to AppInfoEntry.compareScore; a null first entry counts as equal to anything.
   */
  public static final class ScoreComparator implements Comparator {
    public int compareByScore(AppInfoEntry a, AppInfoEntry b) {
      return a != null ? a.compareScore(b) : 0;
    }

    @Override
    public int compare(Object first, Object second) {
      return compareByScore((AppInfoEntry) first, (AppInfoEntry) second);
    }
  }
}
