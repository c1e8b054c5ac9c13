/*
 * Stores a TextStyle watermark in a diagram's XML and reads it back. applyWatermark appends an
 * Option child named watermark to the diagram and nests one Option per style field under it, each
 * carrying name and value attributes; readWatermark finds that block by name and copies the values
 * back into the style. Both sides rely on the same name constants, so renaming one stops diagrams
 * written earlier from being read. The class holds no state and all of its methods are static.
 */
package v.watermark;

import java.awt.Color;

import app.diagram.sort.TextStyle;
import app.xml.XmlElement;

public abstract class WatermarkOptions {

    /**
     * Values of the name attribute that identify each option; OPTION_TAG is the element tag, while
     * NAME_KEY and VALUE_KEY are attribute names.
     */
    private static final String WATERMARK_TAG = "watermark";
    private static final String GENERATE_TAG = "generate";
    private static final String TEXT_TAG = "text";
    private static final String COLOR_TAG = "color";
    private static final String TRANSPARENCY_TAG = "transparency";
    private static final String FONT_NAME_TAG = "fontName";
    private static final String FONT_STYLE_TAG = "fontStyle";
    private static final String FONT_SIZE_TAG = "fontSize";
    private static final String OPTION_TAG = "Option";
    private static final String DIAGRAM_TAG = "Diagram";
    private static final String NAME_KEY = "name";
    private static final String VALUE_KEY = "value";

    /**
     * Each call appends a new watermark block without removing an existing one, so after two calls
     * readWatermark sees only the first block that findOptionByName meets.
     */
    public static void applyWatermark(XmlElement diagram, TextStyle watermark) {
        // The container gets a null value, so addStringOption writes only its name attribute and
        // returns it as the parent for the fields below.
        XmlElement watermarkElem = addStringOption(diagram, WATERMARK_TAG, null);
        TextStyle style = watermark;
        addBooleanOption(watermarkElem, GENERATE_TAG, style.getEnabled());
        addStringOption(watermarkElem, TEXT_TAG, style.getLabel());
        addColorOption(watermarkElem, COLOR_TAG, style.getColor());
        addIntOption(watermarkElem, TRANSPARENCY_TAG, style.getTransparency());
        addStringOption(watermarkElem, FONT_NAME_TAG, style.getFontFamily());
        addStringOption(watermarkElem, FONT_STYLE_TAG, style.getFontStyle());
        addStringOption(watermarkElem, FONT_SIZE_TAG, style.getFontSize());
    }

    /**
     * Fields missing from an existing block are filled from the getters' fallbacks, an empty
     * string, 0, false or a null color, and these replace the style's current values.
     */
    public static void readWatermark(XmlElement diagram, TextStyle watermark) {
        //only update watermark information if Watermark block exists. Otherwise keep the current setting.
        XmlElement watermarkElem = findOptionByName(diagram, WATERMARK_TAG);
        if (watermarkElem != null) {
            TextStyle style = watermark;
            style.setEnabled(getBooleanOption(watermarkElem, GENERATE_TAG));
            style.setLabel(getStringOption(watermarkElem, TEXT_TAG));
            style.setColor(getColorOption(watermarkElem, COLOR_TAG));
            style.setTransparency(getIntOption(watermarkElem, TRANSPARENCY_TAG));
            style.setFontFamily(getStringOption(watermarkElem, FONT_NAME_TAG));
            style.setFontStyle(getStringOption(watermarkElem, FONT_STYLE_TAG));
            style.setFontSize(getStringOption(watermarkElem, FONT_SIZE_TAG));
        }
    }

    /**
     * Scans only direct children in index order and returns the first whose name attribute
     * matches; name is the receiver of equals, so it must be non-null while a child's attribute
     * may be anything.
     */
    private static XmlElement findOptionByName(XmlElement parent, String name) {
        int optionCount = parent.childCount();
        for (int i=0; i<optionCount; i++) {
            XmlElement option = parent.getChild(i);
            String nameAttr = option.getAttribute(NAME_KEY);
            if (name.equals(nameAttr)) {
                return option;
            }
        }
        return null;
    }

    /**
     * Returns the new Option so callers can nest children under it; a null value leaves the value
     * attribute off.
     */
    private static XmlElement addStringOption(XmlElement parent, String name, String value) {
        XmlElement option = parent.addChild(OPTION_TAG);
        option.setAttribute(NAME_KEY, name);
        if (value != null) {
            option.setAttribute(VALUE_KEY, value);
        }
        return option;
    }

    private static XmlElement addBooleanOption(XmlElement parent, String name, boolean value) {
        XmlElement option = parent.addChild(OPTION_TAG);
        option.setAttribute(NAME_KEY, name);
        option.setAttribute(VALUE_KEY, value);
        return option;
    }

    /**
     * Written with setIntAttribute so that getIntOption can read it back with getIntAttribute.
     */
    private static XmlElement addIntOption(XmlElement parent, String name, int value) {
        XmlElement option = parent.addChild(OPTION_TAG);
        option.setAttribute(NAME_KEY, name);
        option.setIntAttribute(VALUE_KEY, value);
        return option;
    }

    private static XmlElement addColorOption(XmlElement parent, String name, Color value) {
        XmlElement option = parent.addChild(OPTION_TAG);
        option.setAttribute(NAME_KEY, name);
        if (value != null) {
            option.setAttribute(VALUE_KEY, value);
        }
        return option;
    }

    /**
     * The value is converted with getColorAttribute for every child scanned, before the name is
     * compared; null is returned when no child has the name.
     */
    private static Color getColorOption(XmlElement parent, String name) {
        String nameAttr;
        Color colorOptionValue;
        int optionCount = parent.childCount();
        for (int i=0; i<optionCount; i++) {
            XmlElement option = parent.getChild(i);
                nameAttr = option.getAttribute(NAME_KEY);
                colorOptionValue = option.getColorAttribute(VALUE_KEY);
                if (name.equals(nameAttr)) {
                    return colorOptionValue;
                }
        }
        return null;
    }

    /**
     * Returns the value attribute of the first child with the given name, or an empty string when
     * none matches.
     */
    private static String getStringOption(XmlElement parent, String name) {
        String nameAttr, intOptionValue;
        int optionCount = parent.childCount();
        for (int i=0; i<optionCount; i++) {
            XmlElement option = parent.getChild(i);
                nameAttr = option.getAttribute(NAME_KEY);
                intOptionValue = option.getAttribute(VALUE_KEY);
                if (name.equals(nameAttr)) {
                            return intOptionValue;
                }
        }
        return "";
    }

    /**
     * Returns 0 when no child matches; as in getColorOption, each child's value is converted
     * before the name test.
     */
    private static int getIntOption(XmlElement parent, String name) {
        String nameAttr;
        int intOptionValue;
        int optionCount = parent.childCount();
        for (int i=0; i<optionCount; i++) {
            XmlElement option = parent.getChild(i);
                nameAttr = option.getAttribute(NAME_KEY);
                intOptionValue = option.getIntAttribute(VALUE_KEY);
                if (name.equals(nameAttr)) {
                        return intOptionValue;
                }
        }
        return 0;
    }

    /**
     * Here the value is converted only for the matching child; false is returned when none
     * matches.
     */
    private static boolean getBooleanOption(XmlElement parent, String name) {
        int optionCount = parent.childCount();
        for (int i=0; i<optionCount; i++) {
            XmlElement option = parent.getChild(i);
            String nameAttr = option.getAttribute(NAME_KEY);
            if (name.equals(nameAttr)) {
                return option.getBooleanAttribute(VALUE_KEY);
            }
        }
        return false;
    }
}
