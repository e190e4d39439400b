package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Defines no equals or hashCode, so instances compare by identity. currentUnit is the unit's label,
 * e.g. "km/h".
 */
public final class UnitModel {
    public final String type;
    public final String unit;
    public final String currentUnit;

    public UnitModel(String type, String unit, String currentUnit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.type = type;
        this.unit = unit;
        this.currentUnit = currentUnit;
    }
}
