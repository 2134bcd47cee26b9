package com.ralvovio.presentation.vm.user;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvovio.AppSettings;
import com.ralvovio.LineQuery;
import com.ralvovio.VpnManager;
import com.ralvovio.an;
import com.ralvovio.connect.Line;
import com.ralvovio.n24;
import com.ralvovio.oc3;
import com.ralvovio.pc1;
import com.ralvovio.presentation.bean.SubLink;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.v82;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

/**
 * Loads the VPN line list and falls back to saved lines when the fresh load fails or completes
 * with nothing.
 */
public final class LineListViewModel
		extends BaseViewModel<List<Line>, Resource<? extends List<Line>>> {
	
	public LineListViewModel(@NotNull Application application) {
		super(application);
	}
	
	// Builds the same url on every other configured host
	private List<String> generalOtherUrls(String url) {
		// Returns an empty list for an empty url. It adds one url per entry of getHostList(),
		// except entries that pc1.OooO00o matches against the url's host. Any failure, including
		// MalformedURLException, is rethrown unchecked.
		try {
			String strippedUrl = url;
			if (TextUtils.isEmpty(url)) {
				return new ArrayList<>();
			}
			oc3 v2bRegex = new oc3("/v2b/[^/]+");
			if (v2bRegex.OooO00o(url)) {
				v82 match = oc3.OooO0OO(v2bRegex, url, 0, 2, null);
				String value = match != null ? match.getValue() : null;
				if (value == null) {
					value = "";
				}
				strippedUrl = n24.Oooo0(url, value, "", false, 4, null);
			}

			oc3 sspRegex = new oc3("/ssp/[^/]+");
			if (sspRegex.OooO00o(url)) {
				v82 match = oc3.OooO0OO(sspRegex, url, 0, 2, null);
				String value = match != null ? match.getValue() : null;
				if (value == null) {
					value = "";
				}
				strippedUrl = n24.Oooo0(url, value, "", false, 4, null);
			}

			List<String> urls = new ArrayList<>();
			URL u = new URL(strippedUrl);
			List<String> hostList = RemoteConfigManager.INSTANCE.getHostList();
			// A null host list yields no urls. A null entry is treated as "".
			int size = hostList != null ? hostList.size() : 0;

			ArrayList<String> hosts = new ArrayList<>(size);
			for (int i = 0; i < size; i++) {
				List<String> currentHosts = RemoteConfigManager.INSTANCE.getHostList();
				String host = currentHosts != null ? currentHosts.get(i) : null;
				if (host == null) {
					host = "";
				}

				hosts.add(n24.Oooo0(n24.Oooo0(host, "https://", "", false, 4, null), "http://", "", false, 4, null));
			}

			for (String host : hosts) {
				if (!pc1.OooO00o(u.getHost(), host)) {
					urls.add(n24.Oooo0(strippedUrl, u.getHost(), host, false, 4, null));
				}
			}
			return urls;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	/**
	 * Returns "" for an empty url or when pc1.OooO00o matches the url's host against
	 * getHostBase(). A malformed url throws MalformedURLException.
	 */
	private String generalSpareUrl(String url) throws MalformedURLException {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		URL u = new URL(url);
		String sHost = RemoteConfigManager.INSTANCE.getHostBase();
		sHost = n24.Oooo0(sHost, "https://", "", false, 4, null);
		sHost = n24.Oooo0(sHost, "http://", "", false, 4, null);
		if (!pc1.OooO00o(u.getHost(), sHost)) {
			return n24.Oooo0(url, u.getHost(), sHost, false, 4, null);
		}
		return "";
	}
	
	/**
	 * subClash() and subFree() may each be null. An empty result is turned into an error so the
	 * saved-line fallback covers it too.
	 */
	public final void list() {
		request(VpnManager.INSTANCE.loadLines(subClash(), subFree())
				.switchIfEmpty(Observable.error(new IllegalStateException("The refreshed line list is empty")))
				.onErrorResumeNext(error -> listFallback(error)));
	}

	private static final Observable<List<Line>> listCache() {
		// Deferred so saved lines are read at subscription time, not when the chain is built. Null
		// or empty saved lines become an error.
		return Observable.defer(() -> {
			Collection<Line> savedLines = (Collection<Line>) VpnManager.INSTANCE.getSavedLines();
			return savedLines != null && !savedLines.isEmpty()
					? Observable.just((List<Line>) an.o00000O(savedLines))
					: Observable.<List<Line>>error(new IllegalStateException("No cached lines"));
		});
	}

	// Falls back to the cached lines, keeping the original error if there are none
	private static final Observable<List<Line>> listFallback(Throwable throwable) {
		return listCache().onErrorResumeNext(value -> Observable.error(throwable));
	}

	/**
	 * The lt value of each loginless link picks the query type: 1→11, 2→12, 3→13, 5→15, 6→16.
	 * Links with no lt or any other value are dropped.
	 */
	private final ArrayList<LineQuery> loginlessSub() {
		ArrayList<LineQuery> subs = new ArrayList<>();
		List<String> links = RemoteConfigManager.INSTANCE.getLoginlessLinks();
		if (links != null) {
			for (String link : links) {
				// "lt" selects the line type of the loginless link
				String loginType = Uri.parse(link).getQueryParameter("lt");
				if (loginType != null) {
					switch (loginType) {
						case "1":
							subs.add(LineQuery.Companion.create$default(LineQuery.companion, 11, wrapUrl(link), null, 4, null));
							break;
						case "2":
							subs.add(LineQuery.Companion.create$default(LineQuery.companion, 12, wrapUrl(link), null, 4, null));
							break;
						case "3":
							subs.add(LineQuery.Companion.create$default(LineQuery.companion, 13, wrapUrl(link), null, 4, null));
							break;
						case "5":
							subs.add(LineQuery.Companion.create$default(LineQuery.companion, 15, wrapUrl(link), null, 4, null));
							break;
						case "6":
							subs.add(LineQuery.Companion.create$default(LineQuery.companion, 16, wrapUrl(link), null, 4, null));
							break;
					}
				}
			}
		}

		return subs;
	}

	/**
	 * Links that n24.Oooo0oo matches against "/" get getHostBase() prepended. All others are
	 * returned unchanged.
	 */
	private static final String wrapUrl(String url) {
		if (n24.Oooo0oo(url, "/", false, 2, null)) {
			url = RemoteConfigManager.INSTANCE.getHostBase() + url;
		}
		return url;
	}

	/**
	 * Only links that get the host base prefix receive alternative urls from generalOtherUrls.
	 * Other links get an empty list.
	 */
	private static final LineQuery buildLoginlessSub(String link, LineListViewModel viewModel, int loginMode) {
		if (n24.Oooo0oo(link, "/", false, 2, null)) {
			String linkWithBase = RemoteConfigManager.INSTANCE.getHostBase() + link;
			return LineQuery.companion.createWithUrls(loginMode, linkWithBase, viewModel.generalOtherUrls(linkWithBase));
		} else {
			return LineQuery.companion.createWithUrls(loginMode, link, new ArrayList<>());
		}
	}

	/**
	 * Yields at most one query, of type 9, and only when a non-empty clash link is saved.
	 */
	private final ArrayList<LineQuery> sub() throws MalformedURLException {
		SubLink sub = AppSettings.Companion.getInstance().getSubLink();
		ArrayList<LineQuery> lines = new ArrayList<>();
		if (sub != null) {
			CharSequence clash = sub.getClash();
			if (clash != null && clash.length() > 0) {
				lines.add(LineQuery.companion.createSimple(9, sub.getClash(), generalSpareUrl(sub.getClash())));
			}
		}

		return lines;
	}

	/**
	 * Returns null while the VPN is not active or no clash link is saved, so loadLines receives
	 * null for it.
	 */
	private final LineQuery subClash() {
		if (!AppSettings.Companion.getInstance().isVpnActive()) {
			return null;
		}
		SubLink sub = AppSettings.Companion.getInstance().getSubLink();
		if (sub != null) {
			CharSequence clash = sub.getClash();
			if (clash != null && clash.length() > 0) {
				return LineQuery.companion.createWithUrls(9, sub.getClash(), this.generalOtherUrls(sub.getClash()));
			}
		}

		return null;
	}

	/**
	 * Only the first recognised loginless link is used. Returns null when loginless is disabled or
	 * no link matches.
	 */
	private final LineQuery subFree() {
		if (RemoteConfigManager.INSTANCE.isLoginlessEnabled()) {
			List<LineQuery> subs = this.loginlessSubWithOtherUrls();
			if (!subs.isEmpty()) {
				return subs.get(0);
			}
		}

		return null;
	}

	/**
	 * Uses the same lt mapping as loginlessSub, but builds each query through buildLoginlessSub.
	 */
	private final List<LineQuery> loginlessSubWithOtherUrls() {
		List<LineQuery> subs = new ArrayList<>();
		List<String> links = RemoteConfigManager.INSTANCE.getLoginlessLinks();
		if (links != null) {
			for (String link : links) {
				String loginType = Uri.parse(link).getQueryParameter("lt");
				if (loginType != null) {
					switch (loginType) {
						case "1":
							subs.add(buildLoginlessSub(link, this, 11));
							break;
						case "2":
							subs.add(buildLoginlessSub(link, this, 12));
							break;
						case "3":
							subs.add(buildLoginlessSub(link, this, 13));
							break;
						case "5":
							subs.add(buildLoginlessSub(link, this, 15));
							break;
						case "6":
							subs.add(buildLoginlessSub(link, this, 16));
							break;
					}
				}
			}
		}

		return subs;
	}

	// Rethrows a checked exception without declaring it
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
