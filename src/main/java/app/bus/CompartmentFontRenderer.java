/*
 * Shows the compartment font of a diagram element as a label that names the font and is drawn in
 * that font. The renderer accepts a value by its property name alone. It then collects the name,
 * style and size from the child properties that are set and builds a Font from them. If no font
 * name is set, or the value is not an array, the result is an empty label.
 */
package app.bus;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

import app.model.ModelProperty;
import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;

public class CompartmentFontRenderer extends PropertyRenderer {
    private static CompartmentFontRenderer instance;

    public static CompartmentFontRenderer getInstance() {
        if (instance == null) {
            instance = new CompartmentFontRenderer();
        }
        return instance;
    }

    private CompartmentFontRenderer() {
    }

    /**
     * The value is not inspected here, so a non-array value still reaches createComponent and ends
     * in the empty-label fallback.
     */
    @Override
    public boolean accepts(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value) {
        return "compartmentFont".equals(prop);
    }

    @Override
    protected Component createComponent(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value, boolean baseline) {
        final JLabel lblFontPattern;
        String fontName = null;
        int fontStyle = 0;
        int fontSize = 0;
        if (value instanceof Object[]) {
            Object[] val2 = (Object[]) value;
            for (Object val1 : val2) {
                if (val1 instanceof ModelProperty) {
                    ModelProperty mp = (ModelProperty)val1;
                    // Unset children are skipped, so a missing style or size stays 0. That means a
                    // plain style and a size of 0 in the Font constructor.
                    if (!mp.isSet()) {
                        continue;
                    }
                    String propName2 = mp.getName();
                    if ("compartmentFontName".equals(propName2)) {
                        fontName = mp.getString();
                    } else if ("compartmentFontStyle".equals(propName2)) {
                        fontStyle = mp.getInt();
                    } else if ("compartmentFontSize".equals(propName2)) {
                        fontSize = mp.getInt();
                    }
                }
            }
            // Style and size alone are not enough: without a name no Font is built.
            if (fontName != null) {
                final Font font = new Font(fontName, fontStyle, fontSize);

                lblFontPattern = new JLabel(fontName);
                lblFontPattern.setFont(font);
                return lblFontPattern;
            }
        }
        return new JLabel();
    }
}
