/*
 * Static helpers read numbers, booleans, strings and colors from XML elements and turn lengths
 * into screen pixels. There are two lookup styles. Child-element readers take the first child with
 * a tag and parse its first text node, giving 0 for a missing child or malformed text. Cell
 * readers find the first "Cell" child whose N attribute matches and read its V attribute, with a
 * caller default. Lengths go through convertToPixels, which scales by the AWT screen resolution.
 * Colors come from #-prefixed hex via Color.decode or from a caller-supplied name map, and the
 * later methods forward to these helpers under other names.
 */
package visio.reader;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.util.Logger;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class CellReader implements VisioConstants {
    /**
     * Package-visible, unlike the other unit codes; convertToPixels also accepts "Inh" as another
     * spelling of inches.
     */
    static final String inchUnit = "IN";
    private static final String pointUnit = "PT";
    private static final String centimeterUnit = "C";
    private static final String picaUnit = "P";
    private static final String didotUnit = "D";
    private static final String millimeterUnit = "MM";


    /**
     * Reads the first child with tag cellName as inches, so text "1.5" gives 144 at 96 dpi; a
     * missing child gives 0.
     */
    public static double getPixelValue(XmlElement el, String cellName) {
        return toPixels(getChildDouble(el, cellName));
    }

    /**
     * Only the first child with the tag counts; a missing child, absent text or non-numeric text
     * all give 0.0, which cannot be told apart from a real zero.
     */
    public static double getChildDouble(final XmlElement el, final String tag) {
        double res = 0.0;
        XmlElement cellEl = el.getChild(tag, 0);
        if (cellEl != null) {
            res = getDoubleValue(cellEl);
        }
        return res;
    }

    public static double toPixels(final double val) {
        return convertToPixels(val, null, null);
    }

    /**
     * Scales by the AWT screen resolution, so results depend on the display's reported dots per
     * inch; under headless AWT that call throws HeadlessException.
     */
    public static double convertToPixels(final double val, final String units, final String defult) {
        // unrecognized units fall back to the default, then to inches
        String actUnits = units;
        if ((actUnits != null) && !(actUnits.equals(inchUnit) || actUnits.equals("Inh") || actUnits.equals(pointUnit) ||
                actUnits.equals(picaUnit) || actUnits.equals(centimeterUnit) || actUnits.equals(didotUnit) || actUnits.equals(millimeterUnit))) {
            actUnits = null;
        }
        if ((actUnits == null) || actUnits.trim().equals("")) {
            // The default is not checked against the recognized codes, so a default that matches
            // no branch below returns val unconverted.
            actUnits = defult;
            if (actUnits == null) {
                actUnits = inchUnit;
            }
        }
        double result = val;
        // At 96 dpi: 2 IN gives 192, 36 PT gives 36/72*96 = 48, and 3 P gives 3/6*96 = 48.
        if (inchUnit.equals(actUnits) || "Inh".equals(actUnits)) {
            result = result * Toolkit.getDefaultToolkit().getScreenResolution();
        } else if (pointUnit.equals(actUnits)) {
            result = (result / 72.0) * Toolkit.getDefaultToolkit().getScreenResolution();
        } else if (picaUnit.equals(actUnits)) {
            result = (result / 6.0) * Toolkit.getDefaultToolkit().getScreenResolution();
        } else if (centimeterUnit.equals(actUnits)) {
            result = (result / 5.6444) * Toolkit.getDefaultToolkit().getScreenResolution();
        } else if (didotUnit.equals(actUnits)) {
            result = (result / 67.7333) * Toolkit.getDefaultToolkit().getScreenResolution();
        } else if (millimeterUnit.equals(actUnits)) {
            // 25.4 MM times this factor is about 1, so it yields the same pixels as 1 IN.
            result = (result * 0.0393700787402) * Toolkit.getDefaultToolkit().getScreenResolution();
        }
        return result;
    }

    public static int getChildInt(final XmlElement el, final String tag) {
        int res = 0;
        XmlElement cellEl = el.getChild(tag, 0);
        if (cellEl != null) {
            res = getIntValue(cellEl);
        }
        return res;
    }

    public static int getIntValue(final XmlElement el) {
        int res = 0;
        XmlText2 value = el.getText(0);
        if (value != null) {
            String strVal = value.getText();
            if (strVal != null) {
                try {
                    // Integer.parseInt rejects surrounding spaces and decimals, so " 5" or "5.0"
                    // read as 0, although Double.parseDouble in getDoubleValue accepts both.
                    res = Integer.parseInt(strVal);
                } catch (NumberFormatException exe) {
                    // malformed numbers read as 0
                }
            }
        }
        return res;
    }

    /**
     * el must not be null, since its text is read directly; doubleOf is the variant that tolerates
     * null.
     */
    public static double getDoubleValue(final XmlElement el) {
        double res = 0.0;
        XmlText2 value = el.getText(0);
        if (value != null) {
            String strVal = value.getText();
            if (strVal != null) {
                try {
                    res = Double.parseDouble(strVal);
                } catch (NumberFormatException exe) {
                    // malformed numbers read as 0
                }
            }
        }
        return res;
    }

    /**
     * Text starting with # is read as hex and other text as a key into customColors. Null results
     * for a null element, absent text, non-# text with a null map or an unknown key, and hex that
     * Color.decode rejects.
     */
    public static Color getColorValue(final XmlElement el, final Map<String, Color> customColors) {
        final Color res;
        if (el != null) {
            XmlText2 value = el.getText(0);
            if (value != null) {
                String strValue = value.getText();
                if (strValue != null) {
                    if (strValue.startsWith("#")) {
                        try {
                            // Swapping # for 0x makes Color.decode read hex, so "#FF0000" becomes
                            // 0xFF0000, opaque red, while a bare "#" becomes "0x" and fails.
                            res = Color.decode("0x" + strValue.substring(1));
                        } catch (Exception exe) {
                            Logger.error(exe);
                            return null;
                        }
                    } else {
                        if (customColors != null) {
                            res = customColors.get(strValue);
                        } else {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
        return res;
    }

    /**
     * Same rules as getColorValue, for a string already in hand.
     */
    public static Color parseColor(final String strVal, final Map<String, Color> customColors) {
        final Color res;
        if (strVal != null) {
            if (strVal.startsWith("#")) {
                try {
                    res = Color.decode("0x" + strVal.substring(1));
                } catch (Exception exe) {
                    Logger.error(exe);
                    return null;
                }
            } else {
                if (customColors != null) {
                    res = customColors.get(strVal);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
        return res;
    }

    //CELL

    public static boolean hasCellWithName(final XmlElement element, final String... names) {
        // True once any Cell child's N equals any entry of names; Cells lacking N never match, and
        // an empty names array gives false.
        Iterator<XmlElement> it = element.getChildren("Cell");
        while (it.hasNext()) {
            XmlElement cell = it.next();
            String nValue = cell.getAttribute("N", (String) null);
            for (String name : names) {
                // Each name is the receiver of equals, so a null entry throws
                // NullPointerException.
                if (name.equals(nValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * First child with this tag whose N equals name, in document order, else null. Later
     * duplicates are ignored, and name must not be null.
     */
    public static XmlElement findChildByName(final XmlElement element, final String tag, final String name) {
        Iterator<XmlElement> it = element.getChildren(tag);
        while (it.hasNext()) {
            XmlElement el = it.next();
            if (name.equals(el.getAttribute("N", (String) null))) {
                return el;
            }
        }
        return null;
    }

    /**
     * Keeps every match in document order; no match gives an empty array rather than null.
     */
    public static XmlElement[] findChildrenByName(final XmlElement element, final String tag, final String name) {
        final Collection<XmlElement> matched = new ArrayList<>();
        Iterator<XmlElement> it = element.getChildren(tag);
        while (it.hasNext()) {
            XmlElement el = it.next();
            if (name.equals(el.getAttribute("N", (String) null))) {
                matched.add(el);
            }
        }
        return matched.toArray(new XmlElement[matched.size()]);
    }

    /**
     * Only the first Cell named name is read; defValue is both getAttribute's fallback for V and
     * the result when no such Cell exists.
     */
    public static String getCellString(final XmlElement element, final String name, final String defValue) {
        final XmlElement cell = findChildByName(element, "Cell", name);
        final String res;
        if (cell != null) {
            res = cell.getAttribute("V", defValue);
        } else {
            res = defValue;
        }
        return res;
    }

    public static double getCellDouble(final XmlElement element, final String name, final double defValue) {
        final XmlElement cell = findChildByName(element, "Cell", name);
        final double res;
        if (cell != null) {
            res = cell.getAttribute("V", defValue);
        } else {
            res = defValue;
        }
        return res;
    }

    public static int getCellInt(final XmlElement element, final String name, final int defValue) {
        final XmlElement cell = findChildByName(element, "Cell", name);
        final int res;
        if (cell != null) {
            res = cell.getAttribute("V", defValue);
        } else {
            res = defValue;
        }
        return res;
    }

    public static boolean getCellBoolean(final XmlElement element, final String name, final boolean defValue) {
        final XmlElement cell = findChildByName(element, "Cell", name);
        final boolean res;
        if (cell != null) {
            // V is read as an int with 1 or 0 as the fallback, and only 1 counts as true, so a V
            // reading as 2 gives false.
            res = cell.getAttribute("V", defValue == true ? 1 : 0) == 1;
        } else {
            res = defValue;
        }
        return res;
    }

    /**
     * Converts only when the Cell exists and has V, taking units from its F attribute; an absent
     * or unrecognized F means inches, so V="0.5" without F gives 48 at 96 dpi. Otherwise defValue
     * is returned unconverted.
     */
    public static double getCellLength(final XmlElement element, final String cellName, final double defValue) {
        final XmlElement cell = findChildByName(element, "Cell", cellName);
        final double res;
        if (cell != null && cell.hasAttribute("V")) {
            res = convertToPixels(cell.getAttribute("V", defValue), cell.getAttribute("F", (String) null), null);
        } else {
            res = defValue;
        }
        return res;
    }

    /**
     * With no matching Cell, defValue itself is parsed as the color text; a null defValue then
     * gives null.
     */
    public static Color getCellColor(final XmlElement element, final String name, final Map<String, Color> colorMap, final String defValue) {
        String colorStr = getCellString(element, name, defValue);
        if (colorStr != null) {
            return parseColor(colorStr, colorMap);
        }
        return null;
    }

    // The readers call the helpers above under these names as well.

    /** A length in inches, as pixels. */
    public static double convertUnit(final double val) {
        return toPixels(val);
    }

    /** A length in inches, as pixels (the same conversion as convertUnit). */
    public static double toInches(final double val) {
        return toPixels(val);
    }

    public static double convertUnits(final double val, final String units, final String defult) {
        return convertToPixels(val, units, defult);
    }

    /** A missing element reads as 0. */
    public static double doubleOf(final XmlElement el) {
        return el == null ? 0.0 : getDoubleValue(el);
    }

    public static double readDouble(final XmlElement el) {
        // Unlike doubleOf, this has no null guard, so a null el throws NullPointerException in
        // getDoubleValue.
        return getDoubleValue(el);
    }

    /** A missing element reads as 0. */
    public static int intValue(final XmlElement el) {
        return el == null ? 0 : getIntValue(el);
    }

    public static int getInt(final XmlElement el) {
        // This is intValue without its null guard; a null el throws.
        return getIntValue(el);
    }

    /**
     * The two-argument readers from here through getInt read a child element by tag, not a Cell by
     * N; readDoubleLenient parses exactly as getChildDouble does.
     */
    public static double doubleAttr(final XmlElement el, final String tag) {
        return getChildDouble(el, tag);
    }

    public static double readDouble(final XmlElement el, final String tag) {
        return getChildDouble(el, tag);
    }

    public static double readDoubleLenient(final XmlElement el, final String tag) {
        return getChildDouble(el, tag);
    }

    public static double getDouble(final XmlElement el, final String tag) {
        return getChildDouble(el, tag);
    }

    public static int getInt(final XmlElement el, final String tag) {
        return getChildInt(el, tag);
    }

    /**
     * The three-argument double readers match a Cell by N and fall back to defValue, via
     * getCellDouble.
     */
    public static double doubleAttrOrDefault(final XmlElement element, final String name, final double defValue) {
        return getCellDouble(element, name, defValue);
    }

    public static double doubleAttrOr(final XmlElement element, final String name, final double defValue) {
        return getCellDouble(element, name, defValue);
    }

    public static double readDouble(final XmlElement element, final String name, final double defValue) {
        return getCellDouble(element, name, defValue);
    }

    public static double getDouble(final XmlElement element, final String name, final double defValue) {
        return getCellDouble(element, name, defValue);
    }

    public static int intAttr(final XmlElement element, final String name, final int defValue) {
        return getCellInt(element, name, defValue);
    }

    public static int getInt(final XmlElement element, final String name, final int defValue) {
        return getCellInt(element, name, defValue);
    }

    /**
     * Reads the element's own text; the four-argument getColor instead reads a named Cell's V.
     */
    public static Color getColor(final XmlElement el, final Map<String, Color> customColors) {
        return getColorValue(el, customColors);
    }

    public static Color getColor(final XmlElement element, final String name, final Map<String, Color> colorMap, final String defValue) {
        return getCellColor(element, name, colorMap, defValue);
    }

    public static boolean hasAny(final XmlElement element, final String... names) {
        return hasCellWithName(element, names);
    }

    /**
     * Returns the matching child element itself, not its V value.
     */
    public static XmlElement cellValue(final XmlElement element, final String tag, final String name) {
        return findChildByName(element, tag, name);
    }

    public static XmlElement getSection(final XmlElement element, final String tag, final String name) {
        return findChildByName(element, tag, name);
    }

    /**
     * getSection and cellValue keep only the first match; this keeps all.
     */
    public static XmlElement[] getSections(final XmlElement element, final String tag, final String name) {
        return findChildrenByName(element, tag, name);
    }

}
