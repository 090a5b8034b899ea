package com.dc.angry.plugin_dc_protocol.style;

/**
 * A length of a style: pixels, or a multiple of the font size (EM).
 */
public class StyleValue {

    public enum Unit {PX, EM}

    private final float value;
    private final Unit unit;

    public StyleValue(float value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }
}
