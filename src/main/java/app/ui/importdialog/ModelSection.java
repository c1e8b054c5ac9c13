package app.ui.importdialog;

import java.awt.Color;

import app.model.ModelProperty;

/**
 * Reads the colours that model and shape records keep: a colour, a packed RGB number, a colour
 * text ("#rrggbb" or a number), or the parts of a nested colour property (its red, green, blue and
 * alpha values, by name or in that order).
 */
public final class ModelSection {

    private ModelSection() {
    }

    /** The colour the value holds; null when it holds none. */
    public static Color toColor(Object value) {
        if (value instanceof Color) {
            return (Color) value;
        }
        if (value instanceof ModelProperty) {
            ModelProperty property = (ModelProperty) value;
            return toColor(property.getChildren() != null && property.getChildren().length > 0
                    ? property.getChildren() : property.getValue());
        }
        if (value instanceof Number) {
            return new Color(((Number) value).intValue());
        }
        if (value instanceof String) {
            try {
                return Color.decode(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (value instanceof Object[]) {
            return fromParts((Object[]) value);
        }
        return null;
    }

    private static Color fromParts(Object[] parts) {
        int[] rgba = {0, 0, 0, 255};
        int next = 0;
        boolean any = false;
        for (Object part : parts) {
            int index;
            Object partValue = part;
            if (part instanceof ModelProperty) {
                ModelProperty property = (ModelProperty) part;
                index = channelOf(property.getName());
                partValue = property.getValue();
            } else {
                index = -1;
            }
            if (index < 0) {
                index = next;
            }
            if (index > 3 || !(partValue instanceof Number || partValue instanceof String)) {
                continue;
            }
            try {
                rgba[index] = partValue instanceof Number ? ((Number) partValue).intValue()
                        : Integer.parseInt(((String) partValue).trim());
            } catch (NumberFormatException e) {
                continue;
            }
            next = index + 1;
            any = true;
        }
        if (!any) {
            return null;
        }
        for (int i = 0; i < 4; i++) {
            rgba[i] = Math.max(0, Math.min(255, rgba[i]));
        }
        return new Color(rgba[0], rgba[1], rgba[2], rgba[3]);
    }

    private static int channelOf(String name) {
        if (name == null) {
            return -1;
        }
        String n = name.toLowerCase();
        if (n.equals("r") || n.equals("red")) {
            return 0;
        }
        if (n.equals("g") || n.equals("green")) {
            return 1;
        }
        if (n.equals("b") || n.equals("blue")) {
            return 2;
        }
        if (n.equals("a") || n.equals("alpha")) {
            return 3;
        }
        return -1;
    }
}
