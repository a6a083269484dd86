package com.raldator.zh.bafenyilib.util;

/**
 * Stand-in for the maker's SDK purchase check (called as f.a.a.a.p0.f_2.c() in the jn4 app). No
 * billing service is rebuilt here: it answers unpaid; only a test's own call may set it.
 */
public class PayUtil {
    private static boolean paid;

    public static boolean isPaid() {
        return paid;
    }

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
