/*
 * Singleton facade over a pluggable VpnConnectionProvider, LineStore (lines, selection, connection
 * state and time) and VpnSettings. connect asks the provider to prepare and then asks Android for
 * VPN permission. If permission is already granted it connects at once; otherwise the system
 * dialog opens and handleVpnPermissionResult finishes the job. startPolling disconnects and then
 * polls every 100 ms to reconnect. Settings setters mark a dirty flag that consumeChanged reads
 * and clears. Until setProvider is called, provider-backed calls do nothing or return an error,
 * FALSE or null.
 */
package com.ralvovio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.SystemClock;

import com.ralvovio.connect.Line;
import com.ralvovio.connect.LineStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class VpnManager {
   /**
    * Null until setProvider runs. Each use checks for null, and without a provider the call does
    * nothing or returns a fallback.
    */
   private static VpnConnectionProvider connectProvider;
   // Set whenever a setting changes; cleared by consumeChanged().
   private static boolean dirty;
   private static String storedName;
   public static final VpnManager INSTANCE = new VpnManager();

   private VpnManager() {
   }

   /**
    * The provider's ready value is ignored. The emitted value is true when permission was already
    * granted and false when the system dialog was started.
    */
   private static Observable preparePermission(Activity activity, Boolean ready) {
      return Observable.just(Boolean.valueOf(INSTANCE.prepareVpn(activity)));
   }

   /**
    * Identity predicate: the filter lets only true through, so a pending dialog ends the chain
    * with no emission.
    */
   private static Boolean isPrepared(Boolean granted) {
      return granted;
   }

   /**
    * Runs on the main thread through observeOn, and only after permission was already granted.
    */
   private static Unit onPrepared(Boolean granted) {
      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         provider.connect();
      }

      return Unit.INSTANCE;
   }

   private static AppInfoEntry toAppInfo(PackageInfo info) {
      Context context = INSTANCE.getContext();
      // Without a context, the entry gets a null PackageManager.
      return new AppInfoEntry(context != null ? context.getPackageManager() : null, info.applicationInfo, info.packageName);
   }

   private Context getContext() {
      return AppContext.getInstance().getContext();
   }

   // Returns true when the VPN permission is already granted; otherwise asks for it (request code 10010).
   private boolean prepareVpn(Activity activity) {
      Intent intent = VpnService.prepare(activity);
      if (intent != null) {
         // The answer comes back through handleVpnPermissionResult when it is given this same
         // request code.
         activity.startActivityForResult(intent, 10010);
         return false;
      }

      return true;
   }

   // Installed apps, other than this one, that request the INTERNET permission.
   private Observable<PackageInfo> observeInternetApps() {
      // When there is no context the filter drops the single item, so the stream completes with no
      // packages.
      return Observable.just(Boolean.valueOf(getContext() != null)).filter(VpnManager::hasContext)
            .flatMap(VpnManager::loadInstalledPackages)
            .filter(VpnManager::isInternetApp);
   }

   private static Boolean hasContext(Boolean available) {
      return available;
   }

   private static Observable<PackageInfo> loadInstalledPackages(Boolean available) {
      Context context = INSTANCE.getContext();
      PackageManager packageManager;
      List<PackageInfo> installedPackages;
      if (context != null && (packageManager = context.getPackageManager()) != null) {
         // Without GET_PERMISSIONS requestedPermissions is not filled and no app would pass
         // isInternetApp.
         installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
      } else {
         installedPackages = null;
      }

      return Observable.from(installedPackages);
   }

   private static Boolean isInternetApp(PackageInfo info) {
      String packageName = info.packageName;
      Context context = INSTANCE.getContext();
      String[] requestedPermissions;
      boolean internetApp;
      // An app passes only if three checks hold: it is not this app, its requested permissions are
      // non-empty, and they include INTERNET. The array is copied before the contains check.
      if (!Intrinsics.areEqual(packageName, context != null ? context.getPackageName() : null)
            && !PayUrlResolver.isNullOrEmpty(info.requestedPermissions)
            && ArraysKt.asList(Arrays.copyOf(requestedPermissions = info.requestedPermissions,
            requestedPermissions.length)).contains(Manifest.permission.INTERNET)) {
         internetApp = true;
      } else {
         internetApp = false;
      }

      return internetApp;
   }

   /**
    * Intentionally empty hook; a denial is handled only by the Idle state set in
    * handleVpnPermissionResult.
    */
   private void onPermissionDenied() {
   }

   /**
    * On the first tick where a provider exists, is disconnected and the activity is alive, polling
    * stops and one reconnect starts. Once the activity is gone, polling stops without one.
    */
   private static Unit onPollTick(Activity activity, Ref.ObjectRef poll, Long tick) {
      VpnConnectionProvider provider = connectProvider;
      if (activity.isDestroyed() && poll.element != null) {
         ((Subscription) poll.element).unsubscribe();
      }
      if (provider != null && !provider.isConnected() && !activity.isDestroyed()) {
         Subscription subscription = (Subscription) poll.element;
         if (subscription != null) {
            subscription.unsubscribe();
         }

         // The reconnect runs the provider's prepare on a new thread and then calls
         // onReconnectReady on the main thread. Unlike connect, the emitted value is not checked
         // and no system VPN permission is requested.
         connectProvider.prepare().subscribeOn(Schedulers.newThread())
               .observeOn(AndroidSchedulers.mainThread())
               .doOnNext(granted -> onReconnectReady((Boolean) granted)).subscribe();
      }

      return Unit.INSTANCE;
   }

   private static Unit onReconnectReady(Boolean granted) {
      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         provider.connect();
      }

      return Unit.INSTANCE;
   }

   private void onPermissionGranted() {
      // The state becomes Connecting, with an empty message, before connect is called.
      LineStore.INSTANCE.updateState(getContext(), ConnectionState.Connecting, "");
      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         provider.connect();
      }
   }

   // Drops entries that only carry subscription info (remaining traffic, expiry time, website) and stores the rest.
   private static List filterLines(List lines) {
      ArrayList filtered = new ArrayList();
      for (Object item : lines) {
         Line line = (Line) item;
         // Names that are empty are dropped as well.
         if (line.getName().length() > 0
               && !StringsKt.contains(line.getName(), "剩余流量", false)
               && !StringsKt.contains(line.getName(), "过期时间", false)
               && !StringsKt.contains(line.getName(), "網址", false)
               && !StringsKt.contains(line.getName(), "剩餘流量", false)
               && !StringsKt.contains(line.getName(), "過期時間", false)) {
            filtered.add(item);
         }
      }

      if (filtered.isEmpty()) {
         // Because this runs inside map in loadLines, the exception reaches the subscriber as
         // onError.
         throw new IllegalStateException("The refreshed line list is empty");
      }

      LineStore.INSTANCE.saveLines(filtered);
      // The result is read back from LineStore rather than taken from filtered, so callers get
      // what the store holds. toList returns it as a new list.
      List saved = INSTANCE.getSavedLines();
      if (saved != null) {
         List copy = CollectionsKt.toList(saved);
         if (copy != null) {
            return copy;
         }
      }

      throw new IllegalStateException("Failed to save the refreshed line list");
   }

   public final void stopConnection() {
      LineStore.INSTANCE.stop();
   }

   public final Observable connect(Activity activity) {
      if (!canConnect()) {
         // With no selected line the stream fails at once with IllegalAccessException.
         return Observable.error(new IllegalAccessException("Can not connect"));
      }

      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         Observable prepared = provider.prepare();
         if (prepared != null) {
            // Preparation runs on a new thread and results are handled on the main thread. Only a
            // true permission check reaches onPrepared and connects.
            return prepared.flatMap(ready -> preparePermission(activity, (Boolean) ready))
                  .filter(granted -> isPrepared((Boolean) granted))
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnNext(granted -> onPrepared((Boolean) granted));
         }
      }

      // With no provider, or a null prepare stream, the result is a single FALSE.
      return Observable.just(Boolean.FALSE);
   }

   public final String getSelectedName() {
      String name = getLineName();
      return name == null ? "" : name;
   }

   public final long getConnectedDurationMillis() {
      long connectedAt = LineStore.INSTANCE.getConnectTime();
      // A negative stored time means not connected, so the result is 0. For example, connectedAt
      // 5000 and elapsedRealtime 65000 give 60000 ms.
      if (connectedAt < 0L) {
         return 0L;
      }

      return SystemClock.elapsedRealtime() - connectedAt;
   }

   public final void disconnect() {
      disconnectProvider();
   }

   public final boolean isPerAppProxy() {
      return VpnSettings.INSTANCE.isPerAppProxy();
   }

   /**
    * Returns Unit when a provider was told to disconnect and null when there was none, so callers
    * can tell the two apart.
    */
   public final Unit disconnectProvider() {
      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         provider.disconnect();
         return Unit.INSTANCE;
      }

      return null;
   }

   public final Observable getInternetApps() {
      // Emits one list of AppInfoEntry built from the filtered packages.
      return observeInternetApps().map(VpnManager::toAppInfo).toList();
   }

   /**
    * Read-and-clear: after setBypass, the first call returns true and the next returns false until
    * another setter runs.
    */
   public final boolean consumeChanged() {
      boolean changed = dirty;
      dirty = false;
      return changed;
   }

   public final Line getSelectedLine() {
      return LineStore.INSTANCE.getSelectedLine();
   }

   public final boolean isBypass() {
      return VpnSettings.INSTANCE.isBypass();
   }

   public final String getLineName() {
      return LineStore.INSTANCE.getSelectedName();
   }

   public final List getSavedLines() {
      return LineStore.INSTANCE.getLines();
   }

   public final void handleVpnPermissionResult(Context context, int requestCode, int resultCode) {
      Logger.log("VCM handlerVpnPermissionResult");
      // 10010 must match the code used in prepareVpn.
      // Cancel and every other code reset the state to Idle.
      if (requestCode == 10010) {
         if (resultCode == Activity.RESULT_OK) {
            onPermissionGranted();
         } else {
            LineStore.INSTANCE.updateState(context, ConnectionState.Idle, "");
            onPermissionDenied();
         }
      }
   }

   public final VpnProfile getVpnProfile() {
      return VpnSettings.INSTANCE.getProfile();
   }

   public final String getConfigString() {
      return VpnSettings.INSTANCE.getConfig();
   }

   public final boolean isOptionSet() {
      return VpnSettings.INSTANCE.isOptionSet();
   }

   public final void setProvider(VpnConnectionProvider provider) {
      connectProvider = provider;
   }

   public final boolean isConnected() {
      VpnConnectionProvider provider = connectProvider;
      return provider != null && provider.isConnected();
   }

   public final boolean hasSelectedLine() {
      return getSelectedLine() != null;
   }

   public final void sendCommand(Context context, Object... args) {
      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         // The varargs array is forwarded unchanged.
         provider.sendCommand(context, args);
      }
   }

   public final Observable connectLine(Line line) {
      VpnConnectionProvider provider = connectProvider;
      // With no provider this returns null, unlike loadLines, which returns an error stream.
      return provider != null ? provider.connectLine(line) : null;
   }

   public final void resume() {
      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         provider.resume();
      }
   }

   public final boolean canConnect() {
      // Same test as hasSelectedLine: a selected line is the only precondition checked before
      // connecting.
      return getSelectedLine() != null;
   }

   public final void setPerAppProxy(boolean enabled) {
      VpnSettings.INSTANCE.setPerAppProxy(enabled);
      dirty = true;
   }

   public final void saveLine(Line line) {
      LineStore.INSTANCE.setSelectedLine(line);
   }

   public final void setStoredName(String name) {
      storedName = name;
   }

   public final Observable<List<Line>> loadLines(LineQuery query, LineQuery superQuery) {
      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         Observable<List<Line>> lines = provider.loadLines(query, superQuery);
         if (lines != null) {
            // Every emitted list goes through filterLines, which also saves it to LineStore.
            return lines.map(list -> (List<Line>) filterLines(list));
         }
      }

      return Observable.error(new IllegalStateException("Connect provider is unavailable"));
   }

   public final void setAllowedApps(String[] names) {
      VpnSettings.INSTANCE.setAllowedApps(names);
      dirty = true;
   }

   public final void setBypass(boolean bypass) {
      VpnSettings.INSTANCE.setBypass(bypass);
      dirty = true;
   }

   public final void saveConfig(String config) {
      VpnSettings.INSTANCE.setConfig(config);
      dirty = true;
   }

   // Adds this app to the list and saves the joined entries as the config when they differ from the stored one.
   public final void collectAppInfo(List appList) {
      // A null list is ignored. Otherwise the caller's list is changed by appending this app's own
      // entry.
      if (appList != null) {
         VpnManager manager = INSTANCE;
         Context context = manager.getContext();
         Context appContext = manager.getContext();
         Context packageContext = manager.getContext();
         appList.add(new AppInfoEntry(context != null ? context.getPackageManager() : null,
               appContext != null ? appContext.getApplicationInfo() : null,
               packageContext != null ? packageContext.getPackageName() : null));
         // Entries are joined with "\n" and no trailing newline. For example, three entries give
         // two separators.
         StringBuilder builder = new StringBuilder();
         int size = appList.size();
         for (int i = 0; i < size; i++) {
            if (i > 0) {
               builder.append("\n");
            }

            builder.append(((AppInfoEntry) appList.get(i)).toConfigLine());
         }

         String profileText = builder.toString();
         VpnManager current = INSTANCE;
         // If the text equals the stored config, nothing is saved and the dirty flag is left as it
         // was.
         if (Intrinsics.areEqual(profileText, current.getConfigString())) {
            return;
         }

         current.saveConfig(profileText);
         dirty = true;
      }
   }

   public final void setProfile(VpnProfile profile) {
      VpnSettings.INSTANCE.setProfile(profile);
      dirty = true;
   }

   public final void setOptionFlag(boolean enabled) {
      VpnSettings.INSTANCE.setOptionFlag(enabled);
      dirty = true;
   }

   // Polls every 100 ms until the provider is connected or the activity is gone.
   public final void startPolling(Activity activity) {
      VpnConnectionProvider provider = connectProvider;
      if (provider != null) {
         // Disconnects first. Each later tick reconnects once the provider reports it is not
         // connected.
         provider.disconnect();
      }

      Ref.ObjectRef poll = new Ref.ObjectRef();
      // The subscription is kept only in poll; a tick that starts a reconnect or finds the
      // activity gone cancels it.
      poll.element = Observable.interval(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(tick -> onPollTick(activity, poll, tick)).subscribe();
   }
}
