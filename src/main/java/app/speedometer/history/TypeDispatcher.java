package app.speedometer.history;

import android.os.Bundle;

import chart.ChartUtils;

import com.android.billingclient.api.t_2;
import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.g_2;
import com.yandex.mobile.ads.exo.drm.z_2;

import flags.FlagProvider;

import format.ValueFormatter;

import items.ItemsCallback;

import runtime.Intrinsics;

import validation.ListValidator;
import validation.ValueValidator;

import java.util.List;

/**
 * One class serves many callback interfaces; type picks the behaviour wherever a method depends on
 * it.
 */
public final class TypeDispatcher implements ItemsCallback, ValueFormatter, FlagProvider, g_2.a_2, com.applovin.exoplayer2.l.h_2,
        com.yandex.mobile.ads.exo.drm.g.b_2, ValueValidator, ListValidator {
    public final int type;
    public TypeDispatcher(int i) {
        this.type = i;
    }
    /**
     * Appends four strings and returns the builder's whole contents, including text it already
     * held: a builder holding "a" given "b", "c", "d", "e" returns "abcde".
     */
    public static String joinParts(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }
    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }
    @Override
    public void submitItems(t_2 scope, List list) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        scope.b(list);
    }
    @Override
    public void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g.a_2) obj).c();
    }
    @Override
    public String formatTime(float f) {
        // The float is truncated toward zero before formatting: 1500.9 becomes 1500.
        return ChartUtils.formatTime((long) f);
    }
    /**
     * Types 9, 11, 12, 14, 15, 19 and 21, and every unlisted type except 27, need a Long of at
     * least zero. Types 10, 13, 16, 17, 18, 22, 25 and 26 need a non-empty String. Type 27 needs a
     * Double from 0 to 1 inclusive. A value of another class throws ClassCastException.
     */
    @Override
    public boolean isValidValue(Object obj) {
        switch (this.type) {
            case 9:
            case 11:
            case 12:
            case 14:
            case 15:
            case 19:
            case 21:
                return ((Long) obj).longValue() >= 0;
            case 10:
            case 13:
            case 16:
            case 17:
            case 18:
            case 22:
            case 25:
            case 26: {
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                return text.length() >= 1;
            }
            default:
                if (type != 27) {
                    return ((Long) obj).longValue() >= 0;
                }
                double value = ((Double) obj).doubleValue();
                return 0.0d <= value && value <= 1.0d;
        }
    }
    @Override
    public boolean isPlaceholder() {
        return false;
    }
    @Override
    public g_2 fromBundle_2(Bundle bundle) {
        // Type 3 uses its own factory; every other type shares the other one.
        switch (this.type) {
            case 3:
                return ab.e_2.b(bundle);
            default:
                return com.applovin.exoplayer2.m.o_2.b(bundle);
        }
    }
    @Override
    public boolean isValid(List list) {
        // Every type requires a non-empty list, and a null list fails the null check.
        switch (this.type) {
            case 20:
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            case 23:
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            case 24:
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                return !list.isEmpty();
        }
    }
    @Override
    public void release() {
        z_2.a();
    }
}
