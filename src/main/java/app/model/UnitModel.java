package app.model;

import F7.m_2;

/**
 * Defines no equals or hashCode, so instances compare by identity.
 */
public final class UnitModel {
    public final String type;
    public final String unit;

    public UnitModel(String type, String unit, String currentUnit) {
        m_2.f(type, "type");
        m_2.f(unit, "unit");
        this.type = type;
        this.unit = unit;
    }
}
