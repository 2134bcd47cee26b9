/*
 * Builds subscription queries and loads the line list through VpnManager, falling back to the
 * saved lines when loading fails or yields nothing. list pairs a clash query, built only for an
 * active VIP with a saved clash link, with the first loginless query when loginless links are
 * enabled. Each query carries alternative urls made by swapping the url's host for each other host
 * in the remote config. The rx chain yields the refreshed list, else the cached list, else the
 * first error.
 */
package com.ralvovio.presentation.vm.user;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvovio.AppSettings;
import com.ralvovio.LineQuery;
import com.ralvovio.VpnManager;
import com.ralvovio.connect.Line;
import com.ralvovio.presentation.bean.SubLink;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

public final class LineListViewModel
		extends BaseViewModel<List<Line>, Resource<? extends List<Line>>> {
	
	public LineListViewModel(@NotNull Application application) {
		super(application);
	}
	
	// Builds the same url on every other configured host
	private List<String> otherHostUrls(String url) {
		// Returns an empty list for an empty url. It adds one url per entry of getHostList(),
		// except the entry equal to the url's host. Any failure, including
		// MalformedURLException, is rethrown unchecked.
		try {
			String strippedUrl = url;
			if (TextUtils.isEmpty(url)) {
				return new ArrayList<>();
			}
			Regex v2bRegex = new Regex("/v2b/[^/]+");
			if (v2bRegex.containsMatchIn(url)) {
				MatchResult match = v2bRegex.find(url, 0);
				String value = match != null ? match.getValue() : null;
				if (value == null) {
					value = "";
				}
				strippedUrl = StringsKt.replace(strippedUrl, value, "", false);
			}

			// Same cut for an /ssp/ segment, applied to the already stripped url.
			Regex sspRegex = new Regex("/ssp/[^/]+");
			if (sspRegex.containsMatchIn(strippedUrl)) {
				MatchResult match = sspRegex.find(strippedUrl, 0);
				String value = match != null ? match.getValue() : null;
				if (value == null) {
					value = "";
				}
				strippedUrl = StringsKt.replace(strippedUrl, value, "", false);
			}

			List<String> urls = new ArrayList<>();
			// Parsed after stripping, so the host compared below and every returned url come from
			// the stripped form.
			URL u = new URL(strippedUrl);
			List<String> hostList = RemoteConfigManager.INSTANCE.getHostList();
			int size = hostList != null ? hostList.size() : 0;

			ArrayList<String> hosts = new ArrayList<>(size);
			for (int i = 0; i < size; i++) {
				List<String> currentHosts = RemoteConfigManager.INSTANCE.getHostList();
				String host = currentHosts != null ? currentHosts.get(i) : null;
				if (host == null) {
					host = "";
				}

				hosts.add(StringsKt.replace(StringsKt.replace(host, "https://", "", false), "http://", "", false));
			}

			for (String host : hosts) {
				if (!Intrinsics.areEqual(u.getHost(), host)) {
					urls.add(StringsKt.replace(strippedUrl, u.getHost(), host, false));
				}
			}
			return urls;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	/**
	 * Returns "" for an empty url or when the url's host equals getHostBase()'s host. A malformed url throws MalformedURLException.
	 */
	private String spareHostUrl(String url) throws MalformedURLException {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		URL u = new URL(url);
		String sHost = RemoteConfigManager.INSTANCE.getHostBase();
		// Schemes are removed so the base compares with URL.getHost.
		sHost = StringsKt.replace(sHost, "https://", "", false);
		sHost = StringsKt.replace(sHost, "http://", "", false);
		if (!Intrinsics.areEqual(u.getHost(), sHost)) {
			return StringsKt.replace(url, u.getHost(), sHost, false);
		}
		return "";
	}
	
	public final void list() {
		// loadLines gets null for any query not built; an empty result is turned into an error so
		// the cache fallback also covers it.
		request(VpnManager.INSTANCE.loadLines(subClash(), subFree())
				.switchIfEmpty(Observable.error(new IllegalStateException("The refreshed line list is empty")))
				.onErrorResumeNext(error -> listFallback(error)));
	}

	private static final Observable<List<Line>> listCache() {
		// defer reads the saved lines at subscription time, not when list builds the chain.
		return Observable.defer(() -> {
			Collection<Line> savedLines = (Collection<Line>) VpnManager.INSTANCE.getSavedLines();
			// A mutable copy is emitted; a null or empty cache becomes an error that listFallback
			// swaps for the original one.
			return savedLines != null && !savedLines.isEmpty()
					? Observable.just(CollectionsKt.toMutableList(savedLines))
					: Observable.<List<Line>>error(new IllegalStateException("No cached lines"));
		});
	}

	// Falls back to the cached lines, keeping the original error if there are none
	private static final Observable<List<Line>> listFallback(Throwable throwable) {
		return listCache().onErrorResumeNext(value -> Observable.error(throwable));
	}

	private final ArrayList<LineQuery> loginlessSub() {
		ArrayList<LineQuery> subs = new ArrayList<>();
		List<String> links = RemoteConfigManager.INSTANCE.getLoginlessLinks();
		if (links != null) {
			for (String link : links) {
				// "lt" selects the line type of the loginless link
				String lineType = Uri.parse(link).getQueryParameter("lt");
				if (lineType != null) {
					switch (lineType) {
						case "1":
							subs.add(LineQuery.companion.create(11, wrapUrl(link)));
							break;
						case "2":
							subs.add(LineQuery.companion.create(12, wrapUrl(link)));
							break;
						case "3":
							subs.add(LineQuery.companion.create(13, wrapUrl(link)));
							break;
						case "5":
							subs.add(LineQuery.companion.create(15, wrapUrl(link)));
							break;
						case "6":
							subs.add(LineQuery.companion.create(16, wrapUrl(link)));
							break;
					}
				}
			}
		}

		return subs;
	}

	/**
	 * Links that start with "/" get getHostBase() prepended. All others are
	 * returned unchanged.
	 */
	private static final String wrapUrl(String url) {
		if (StringsKt.startsWith(url, "/", false)) {
			url = RemoteConfigManager.INSTANCE.getHostBase() + url;
		}
		return url;
	}

	/**
	 * Only links that get the host base prefix receive alternative urls from otherHostUrls.
	 * Other links get an empty list.
	 */
	private static final LineQuery buildLoginlessSub(String link, LineListViewModel viewModel, int lineType) {
		if (StringsKt.startsWith(link, "/", false)) {
			String linkWithBase = RemoteConfigManager.INSTANCE.getHostBase() + link;
			// otherHostUrls gets the full url so it can parse a host from it.
			return LineQuery.companion.createWithUrls(lineType, linkWithBase, viewModel.otherHostUrls(linkWithBase));
		} else {
			return LineQuery.companion.createWithUrls(lineType, link, new ArrayList<>());
		}
	}

	private final ArrayList<LineQuery> sub() throws MalformedURLException {
		SubLink sub = AppSettings.Companion.get().getSubLink();
		ArrayList<LineQuery> lines = new ArrayList<>();
		if (sub != null) {
			CharSequence clash = sub.getClash();
			if (clash != null && clash.length() > 0) {
				lines.add(LineQuery.companion.createSimple(9, sub.getClash(), spareHostUrl(sub.getClash())));
			}
		}

		return lines;
	}

	/**
	 * Returns null unless the user's VIP is active, or when no clash link is saved, so loadLines
	 * receives null for it.
	 */
	private final LineQuery subClash() {
		if (!AppSettings.Companion.get().isVipActive()) {
			return null;
		}
		SubLink sub = AppSettings.Companion.get().getSubLink();
		if (sub != null) {
			CharSequence clash = sub.getClash();
			if (clash != null && clash.length() > 0) {
				// The query keeps the saved url with its own host; the alternatives cover each
				// other configured host.
				return LineQuery.companion.createWithUrls(9, sub.getClash(), this.otherHostUrls(sub.getClash()));
			}
		}

		return null;
	}

	private final LineQuery subFree() {
		// Only the first query in link order is used, even when several links carry a recognised
		// lt value.
		if (RemoteConfigManager.INSTANCE.isLoginlessEnabled()) {
			List<LineQuery> subs = this.loginlessSubWithOtherUrls();
			if (!subs.isEmpty()) {
				return subs.get(0);
			}
		}

		return null;
	}

	private final List<LineQuery> loginlessSubWithOtherUrls() {
		List<LineQuery> subs = new ArrayList<>();
		List<String> links = RemoteConfigManager.INSTANCE.getLoginlessLinks();
		if (links != null) {
			for (String link : links) {
				// Links with no lt or one other than 1, 2, 3, 5 or 6 are skipped; each kept value
				// maps to line type 10 plus the value, e.g. lt=3 gives 13.
				String lineType = Uri.parse(link).getQueryParameter("lt");
				if (lineType != null) {
					switch (lineType) {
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
		// The cast to E is erased, so the throwable is thrown unchanged; the RuntimeException
		// return type lets callers write throw rethrow(t).
		throw (E) thrown;
	}
}
