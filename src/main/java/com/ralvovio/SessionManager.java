/*
 * Keeps a process-wide copy of a remotely loaded plan configuration and a list of plans, and
 * answers shop questions from them: localized level names and info items, billing cycles, currency
 * and trial availability. init(activity) must run first. It stores the view model, observes its
 * results and starts a load. Each successful result replaces the stored config when it is
 * non-null, posts config_ready on the bus, passes the config to every registered callback and
 * shows the trial dialog. All state is static and shared, and readers return null, empty or
 * fallback values until a config arrives; isConfigReady requests a missing config again.
 */
package com.ralvovio;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.hwangjr.rxbus.RxBus;
import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.MalioConfigViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import rx.functions.Action1;

public final class SessionManager {
    /**
     * Set by init; isConfigReady needs it, and before init runs it throws through the Kotlin
     * uninitialized-property check.
     */
    private static MalioConfigViewModel viewModel;
    private static Malio malioConfig;
    /**
     * Time in milliseconds of the last retry in isConfigReady; because it starts at 0, the first
     * not-ready check retries at once.
     */
    private static long lastRetryTime;

    public static final SessionManager INSTANCE = new SessionManager();
    private static final List<Plan> plans = new ArrayList<>();

    /**
     * getCallbacks exposes this live list so callers can add handlers; each handler is called with
     * the config on every successful load.
     */
    private static final List<Action1> callbacks = new ArrayList<>();

    private SessionManager() {
    }

    /**
     * Stricter than isTrialAvailable: besides a vip id of -1, plans must contain a plan whose id
     * equals the trial id.
     */
    public final boolean isTrialPlanAvailable() {
        return INSTANCE.getTrialPlan() != null && AppSettings.Companion.get().getVipId() == -1;
    }

    public final boolean hasTrialId() {
        CharSequence trialId;
        Malio malio = malioConfig;
        // True only for a non-empty trial id; a missing config or a null id gives false.
        return (malio == null || (trialId = malio.getTrialId()) == null || trialId.length() <= 0) ? false : true;
    }

    /**
     * Finds the first class whose lang contains the requested tag as a case-sensitive substring,
     * then the item whose id equals the decimal text of id; a null name gives "". If nothing
     * matches, the id itself comes back, so 7 becomes "7".
     */
    private static final String lookupLocalizedName(int id, String lang) {
        Malio malio = malioConfig;
        if (malio != null) {
            List<Malio.ClassName> classes = malio.getClasses();
            if (classes != null) {
                Iterator<Malio.ClassName> it = classes.iterator();
                while (it.hasNext()) {
                    Malio.ClassName className = it.next();
                    String classLang = className.getLang();
                    if (classLang != null && StringsKt.contains(classLang, lang, false)) {
                        List<Malio.ClassName.Item> items = className.getItems();
                        if (items != null) {
                            Iterator<Malio.ClassName.Item> it2 = items.iterator();
                            while (it2.hasNext()) {
                                Malio.ClassName.Item item = it2.next();
                                if (Intrinsics.areEqual(item.getId(), String.valueOf(id))) {
                                    String name = item.getName();
                                    return name == null ? "" : name;
                                }
                            }
                        }
                    }
                }
            }
        }
        return String.valueOf(id);
    }

    public final void setPlans(List<Plan> newPlans) {
        plans.clear();
        plans.addAll(newPlans);
    }

    public final List<Action1> getCallbacks() {
        return callbacks;
    }

    private static final List<Malio.Info.Item> getItemsForLang(String lang) {
        List<Malio.Info.Item> items;
        Malio malio = malioConfig;
        if (malio != null) {
            List<Malio.Info> infos = malio.getInfos();
            if (infos != null) {
                Iterator<Malio.Info> it = infos.iterator();
                while (it.hasNext()) {
                    Malio.Info info = it.next();
                    String infoLang = info.getLang();
                    // The match is on a substring, so an info lang such as "zh-cn,zh-tw" would
                    // serve both Chinese tags.
                    if (infoLang != null && StringsKt.contains(infoLang, lang, false)) {
                        return info.getItems();
                    }
                }
            }
        }
        // Fall back to the first info entry.
        Malio current = malioConfig;
        if (current != null) {
            List<Malio.Info> allInfos = current.getInfos();
            if (allInfos != null) {
                Malio.Info firstInfo = allInfos.get(0);
                if (firstInfo != null) {
                    items = firstInfo.getItems();
                    return items;
                }
            }
        }
        // Null only when there is no config, no infos list, or a null first entry.
        items = null;
        return items;
    }

    private static final void handleConfigResult(FragmentActivity activity, Resource resource) {
        // Results that are not a success are ignored here.
        if (resource instanceof Resource.Success) {
            Malio malio = (Malio) ((Resource.Success) resource).getData();
            if (malio != null) {
                // A success without data keeps the previous config, so the callbacks below may
                // receive an older config or null.
                malioConfig = malio;
            }
            RxBus.get().post("config_ready", "");
            Iterator<Action1> it = callbacks.iterator();
            while (it.hasNext()) {
                it.next().call(malioConfig);
            }
            TrialPlanHelper.showTrialDialog(activity);
        }
    }

    public final void init(final FragmentActivity activity) {
        MalioConfigViewModel model = ViewModelProviders.of(activity).get(MalioConfigViewModel.class);
        viewModel = model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            model = null;
        }
        // The observer is bound to the activity, and get() below starts the load whose result
        // reaches handleConfigResult.
        model.observerData(activity, result -> handleConfigResult(activity, (Resource) result));
        MalioConfigViewModel malioConfigViewModel = viewModel;
        if (malioConfigViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            malioConfigViewModel = null;
        }
        malioConfigViewModel.get();
    }

    public final boolean isPurchaseEnabled() {
        List<Malio.Info.Item> infoItems;
        // Needs both the remote flag and a non-empty item list for the current language.
        return RemoteConfigManager.INSTANCE.isMalioPlansEnabled() && (infoItems = INSTANCE.getInfoItems()) != null && !infoItems.isEmpty();
    }

    public final String getLevelName(int id) {
        String language = AndroidUtils.getLocaleTag();
        // Tags starting with "en", such as "en-us", use English; "zh-cn" and "zh-tw" match
        // case-insensitively; any other tag, such as "ja", falls back to "zh-cn".
        if (StringsKt.startsWith(language, "en", false)) {
            return lookupLocalizedName(id, "en");
        } else if (StringsKt.equals(language, "zh-cn", true)) {
            return lookupLocalizedName(id, "zh-cn");
        } else if (StringsKt.equals(language, "zh-tw", true)) {
            return lookupLocalizedName(id, "zh-tw");
        } else {
            return lookupLocalizedName(id, "zh-cn");
        }
    }

    public final Plan getTrialPlan() {
        String trialId;
        Malio malio = malioConfig;
        // Unlike hasTrialId, an empty trial id still searches plans; it matches only a plan whose
        // id is also empty.
        if (malio != null && (trialId = malio.getTrialId()) != null) {
            for (Plan plan : plans) {
                if (Intrinsics.areEqual(plan.getId(), trialId)) {
                    return plan;
                }
            }
            return null;
        }
        return null;
    }

    public final boolean isTrialAvailable() {
        return INSTANCE.hasTrialId() && AppSettings.Companion.get().getVipId() == -1;
    }

    public final String getCycleLabel(Malio.Cycle cycle) {
        Context context = AppContext.getInstance().getContext();
        String name = cycle.getName();
        if (name != null) {
            // Switching on hashCode first works like a switch on String: "1", "3" and "6" hash to
            // their char codes 49, 51 and 54, "12" is 49*31+50 = 1569 and "24" is 50*31+52 = 1602;
            // equals then rules out hash collisions.
            switch (name.hashCode()) {
                case 49:
                    if (name.equals("1")) {
                        return context.getString(StringRes2.shop_plan_cycle_month1);
                    }
                    break;
                case 51:
                    if (name.equals("3")) {
                        return context.getString(StringRes2.shop_plan_cycle_month3);
                    }
                    break;
                case 54:
                    if (name.equals("6")) {
                        return context.getString(StringRes2.shop_plan_cycle_month6);
                    }
                    break;
                case 1569:
                    if (name.equals("12")) {
                        return context.getString(StringRes2.shop_plan_cycle_month12);
                    }
                    break;
                case 1602:
                    if (name.equals("24")) {
                        return context.getString(StringRes2.shop_plan_cycle_month24);
                    }
                    break;
            }
        }
        // A null name or any other cycle, such as "2", gets an empty label.
        return "";
    }

    public final String getCurrency() {
        List<Malio.Info.Item> infoItems = getInfoItems();
        // Only the first localized item's currency is read; no items gives null.
        Malio.Info.Item item = infoItems != null ? infoItems.get(0) : null;
        if (item != null) {
            return item.getCurrency();
        }
        return null;
    }

    public final List<Malio.Info.Item> getInfoItems() {
        String language = AndroidUtils.getLocaleTag();
        // Uses the same language choice as getLevelName.
        if (StringsKt.startsWith(language, "en", false)) {
            return getItemsForLang("en");
        } else if (StringsKt.equals(language, "zh-cn", true)) {
            return getItemsForLang("zh-cn");
        } else if (StringsKt.equals(language, "zh-tw", true)) {
            return getItemsForLang("zh-tw");
        } else {
            return getItemsForLang("zh-cn");
        }
    }

    /**
     * Returns null when the config, its id list, or an entry with this key is missing. A matching
     * entry yields cycles in the order 1, 3, 6, 12, 24 for each non-empty month value, so month1
     * "9", month3 "" and month12 "90" give cycles "1" and "12". Null values give an empty list.
     */
    public final List<Malio.Cycle> getCycles(String key) {
        Malio malio = malioConfig;
        if (malio != null) {
            List<Malio.Id> ids = malio.getIds();
            if (ids != null) {
                for (Malio.Id id : ids) {
                    if (Intrinsics.areEqual(id.getKey(), key)) {
                        List<Malio.Cycle> list = new ArrayList<>();
                        Malio.Id.Value values = id.getValues();
                        if (values != null) {
                            CharSequence month1 = values.getMonth1();
                            if (month1 != null && month1.length() != 0) {
                                list.add(new Malio.Cycle("1", values.getMonth1()));
                            }
                            CharSequence month3 = values.getMonth3();
                            if (month3 != null && month3.length() != 0) {
                                list.add(new Malio.Cycle("3", values.getMonth3()));
                            }
                            CharSequence month6 = values.getMonth6();
                            if (month6 != null && month6.length() != 0) {
                                list.add(new Malio.Cycle("6", values.getMonth6()));
                            }
                            CharSequence month12 = values.getMonth12();
                            if (month12 != null && month12.length() != 0) {
                                list.add(new Malio.Cycle("12", values.getMonth12()));
                            }
                            CharSequence month24 = values.getMonth24();
                            if (month24 != null && month24.length() != 0) {
                                list.add(new Malio.Cycle("24", values.getMonth24()));
                            }
                        }
                        return list;
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public final boolean isConfigReady() {
        // ready is computed before the retry, so this call reports false even if the reload
        // finishes at once; a later check sees the config.
        boolean ready = malioConfig != null;
        // Retry loading the config at most once per second.
        if (!ready && System.currentTimeMillis() - lastRetryTime > 1000L) {
            lastRetryTime = System.currentTimeMillis();
            MalioConfigViewModel malioConfigViewModel = viewModel;
            if (malioConfigViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                malioConfigViewModel = null;
            }
            malioConfigViewModel.get();
        }
        return ready;
    }
}
