/*
 * Brings each ElementSpec's shape style in the registry's DefaultColors up to date. An existing
 * style keeps everything except its separator, which is set to the spec's shortcut. A missing one
 * is built from the registry's font and fill color, then added.
 */
package app.settings2;

import java.awt.Color;
import java.awt.Font;

import app.diagram7.ShapeStyle;
import app.preferences.DefaultColors;

public class ElementUpdater {
    private final OptionsRegistry model;
    private final ElementSpec[] specs;

    public ElementUpdater(OptionsRegistry model, ElementSpec[] specs) {
        this.model = model;
        this.specs = specs;
    }

    public void applyAll() {
        DefaultColors colors = model.getDefaultColors();
        ElementSpec[] specList = specs;
        for (ElementSpec spec : specList) {
            applySpec(colors, spec);
        }
    }

    // Updates the existing style for the spec, or creates one when none is registered yet.
    private void applySpec(DefaultColors colors, ElementSpec spec) {
        ShapeStyle style = colors.getShapeStyle(spec.getName());
        // Existing styles do not get a new font or color, so running this again leaves those
        // settings as they are.
        if (style == null) {
            addFigure(colors, spec);
        } else {
            style.setSeparator(spec.getShortcut());
        }
    }

    private void addFigure(DefaultColors colors, ElementSpec spec) {
        Font font = getFont(colors);
        Color color = getFillColor(colors);
        colors.addShapeStyle(createFigure(spec, font, color));
    }

    private static ShapeStyle createFigure(ElementSpec spec, Font font, Color color) {
        ShapeStyle style = new ShapeStyle(spec.getName());
        style.setDefaultFont(font);
        style.setColor(color);
        style.setSeparator(spec.getShortcut());
        return style;
    }

    /**
     * Falls back to DefaultColors.DEFAULT_COLOR when the registry has no color set, so
     * createFigure never receives a null fill; getFont does the same with DEFAULT_FONT.
     */
    public static Color getFillColor(DefaultColors colors) {
        Color color = colors.getColor();
        return color == null ? DefaultColors.DEFAULT_COLOR : color;
    }

    public static Font getFont(DefaultColors colors) {
        Font font = colors.getFont();
        return font == null ? DefaultColors.DEFAULT_FONT : font;
    }
}
