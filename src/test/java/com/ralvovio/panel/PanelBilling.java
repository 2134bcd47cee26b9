package com.ralvovio.panel;

/** Test-only billing: the panel stand-in answers unpaid, and only a test marks a top-up paid. */
public final class PanelBilling {
    private PanelBilling() {
    }

    /** Marks a top-up as paid and credits its amount once; false when no such trade. */
    public static boolean markPaid(String tradeNo) {
        for (PanelServer s : PanelServer.RUNNING) {
            synchronized (s) {
                PanelServer.Trade t = s.trades.get(tradeNo);
                if (t == null) continue;
                if (!t.paid) {
                    t.paid = true;
                    t.user.money = PanelServer.round2(t.user.money + t.amount);
                }
                return true;
            }
        }
        return false;
    }
}
