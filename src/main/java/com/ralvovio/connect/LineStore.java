/*
 * The loaded lines and the selected line (kept in the app's preferences as JSON), the time the
 * connection came up, and the delivery of changes to the screens on RxBus:
 * "vpn_state_changed" carries a ConnectionState, "line_changed" the name of a newly selected line.
 */
package com.ralvovio.connect;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.ralvovio.ConnectionState;
import com.ralvovio.PreferenceStore;
import com.ralvovio.VpnManager;

import java.util.ArrayList;
import java.util.List;

public final class LineStore {
    public static final String TAG_VPN_STATE = "vpn_state_changed";
    public static final String TAG_LINE_CHANGED = "line_changed";
    public static final LineStore INSTANCE = new LineStore();

    private final PreferenceStore store = new PreferenceStore("vpn_lines");
    // SystemClock.elapsedRealtime() when the connection came up; -1 while not connected.
    private long connectTime = -1L;

    private LineStore() {
    }

    public void updateState(Context context, ConnectionState state, String msg) {
        RxBus.get().post(TAG_VPN_STATE, state);
    }

    public void saveLines(List<Line> lines) {
        store.putString("lines", JSON.toJSONString(lines));
    }

    public List<Line> getLines() {
        String json = store.getString("lines", null);
        return json == null ? new ArrayList<>() : JSON.parseArray(json, Line.class);
    }

    public Line getSelectedLine() {
        String json = store.getString("selected", null);
        return json == null ? null : JSON.parseObject(json, Line.class);
    }

    public void setSelectedLine(Line line) {
        Line old = getSelectedLine();
        store.putString("selected", line == null ? null : JSON.toJSONString(line));
        if (line != null && !line.equals(old)) {
            RxBus.get().post(TAG_LINE_CHANGED, line.getName());
        }
    }

    public String getSelectedName() {
        Line line = getSelectedLine();
        return line == null ? null : line.getName();
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void stop() {
        VpnManager.INSTANCE.disconnectProvider();
    }
}
