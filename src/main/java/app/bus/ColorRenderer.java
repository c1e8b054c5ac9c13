/*
 * Decides whether a changed property holds a color and, if so, shows it as a label with a colored
 * square. The renderer is one link in the PropertyRenderer chain: render asks accepts first, then
 * calls createComponent only on a match. A color can arrive in four forms: a Color, a packed RGB
 * Long tied to a known property of a known revision, a background or foreground array, or a
 * ModelProperty nested in a style property. createComponent turns each of these forms into a Color
 * and adds the display name of the nested property as label text when there is one.
 */
package app.bus;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.ui.importdialog.ModelSection;
import app.model.ModelProperty;
import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import teamwork.ui.PropertyNames;

public class ColorRenderer extends PropertyRenderer {
    
    /**
     * Created lazily on the first getInstance call and shared by every later caller.
     */
    private static ColorRenderer instance;

    public static ColorRenderer getInstance() {
        if (instance == null) {
            instance = new ColorRenderer();
        }
        return instance;
    }

    private ColorRenderer() {
    }

    // Accepts colors, packed RGB values of known color properties and color parts of nested style properties
    @Override
    public boolean accepts(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value) {
        // The four alternatives are tried in order and the first match wins. A Long counts only
        // when both its revision name and its property name appear in the fixed lists. A nested
        // ModelProperty counts only when "prop.childName" is one of the listed paths. For example,
        // prop "_lineModel" with a child named "color" gives "_lineModel.color", which is
        // accepted. The same child under "_fooModel" is rejected.
        return  value instanceof Color
                || 
                value instanceof Object[] && changeRecord.getOwner() != null && ("background".equals(prop) || "foreground".equals(prop))
                ||
                value instanceof Long && (Long) value < Integer.MAX_VALUE && (
                        "ProjectFormat".equals(changeRecord.getRevision()) && ("lineColor".equals(prop) || "connectorLineColor".equals(prop) || "defaultShapeBackground".equals(prop) || "defaultShapeForeground".equals(prop) || "defaultFontColor".equals(prop) || "defaultConnectorFontColor".equals(prop))
                        ||
                        "ProjectFillColorModel".equals(changeRecord.getRevision()) && ("fillColorColor1".equals(prop) || "fillColorColor2".equals(prop))
                        ||
                        "ProjectDefaultLineModel".equals(changeRecord.getRevision()) && ("lineColor".equals(prop))
                        ||
                        "ProjectElementFontModel".equals(changeRecord.getRevision()) && ("color".equals(prop))
                )
                ||
                changeRecord.getOwner() != null && value instanceof ModelProperty && ((ModelProperty)value).getValue() instanceof Object[]
                    && (    ("_elementFont.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_lineModel.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_lifelineNameFont.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_stateConditionNameFont.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_timeMessageFont.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_durationConstraintFont.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_tickMarkValueFont.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_timeConstraintFont.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_stimulusFont.color".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_beginArrowHead.fillColor".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_endArrowHead.fillColor".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_borderModel.highlightInner".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_borderModel.highlightOuter".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_borderModel.shadowInner".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_borderModel.shadowOuter".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_borderModel.highlight".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_borderModel.shadow".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_borderModel.lineColor".equals(prop+"."+((ModelProperty)value).getName()))
                         || ("_borderModel.color".equals(prop+"."+((ModelProperty)value).getName()))
                    );
    }

    @Override
    protected Component createComponent(ModelProvider context1, String prop, ChangeRecord changeRecord, Object value, boolean baseline) {
        // Stays null for every value that is not a ModelProperty, and then setLabelText leaves the
        // label with only the icon.
        String propertyName = null;
        Color c;
        if (value instanceof Color) {
            c = (Color) value;
        } else if (value instanceof Long && (Long) value < Integer.MAX_VALUE) {
            // Color(int) reads the low 24 bits as RGB and sets alpha to opaque. For example,
            // 0xFF0000 gives pure red. The Integer.MAX_VALUE bound mirrors the check in accepts.
            c = new Color(((Long) value).intValue());
        } else if (value instanceof ModelProperty) {
            // For nested properties the label reads, for example, "<display name>: ". The color
            // comes from the raw value, not from getValue.
            propertyName = PropertyNames.toDisplayName(((ModelProperty)value).getName())+": ";
            c = ModelSection.toColor(((ModelProperty)value).getRawValue());
        } else {
            // Reached by the background and foreground arrays that accepts lets through, whose
            // conversion is left to ModelSection.toColor.
            c = ModelSection.toColor(value);
        }
        JLabel lblColor = new JLabel(new ColorIcon(this, c), SwingConstants.LEFT);
        setLabelText(lblColor, propertyName);

        return lblColor;
    }

    /**
     * With a name, the text is placed to the left of the icon with no gap and aligned to its top,
     * so it reads like "Color: ■". With null, the label is left unchanged.
     */
    static void setLabelText(JLabel lblColor, String propertyName) {
        if (propertyName != null) {
            lblColor.setText(propertyName);
            lblColor.setIconTextGap(0);
            lblColor.setHorizontalTextPosition(SwingConstants.LEFT);
            lblColor.setVerticalTextPosition(SwingConstants.TOP);
        }
    }

}
