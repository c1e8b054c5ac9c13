/*
 * Encodes string arrays and booleans as text. join writes each element followed by the ';'
 * separator, and split cuts the text back apart at each separator.
 */
package app.sync4;

import java.util.Vector;

/**
 * Util class
 */
public class FieldCodec {
    public static final String NAME_TAG = "$n=";
    public static final String PACKAGE_TAG = "$p=";
    public static final String LABEL_TAG = "$l=";
    public static final String SEPARATOR = ";";

    private static final String TRUE_VALUE = "true";
    private static final String FALSE_VALUE = "false";

    /**
     * Only the exact string "true" gives true; null, "TRUE" and "yes" all give false.
     */
    public static final boolean parseBoolean(String value) {
        return TRUE_VALUE.equals(value);
    }

    public static final String formatBoolean(boolean value) {
        return value ? TRUE_VALUE : FALSE_VALUE;
    }

    /**
     * For example, {"a","b"} becomes "a;b;", an empty array becomes "", and null stays null.
     */
    public static String join(String[] value) {
        if (value != null) {
            String result = "";

            for (int i = 0, e = value.length; i < e; i++) {
                result += (value[i] + SEPARATOR);
            }

            return result;
        }

        return null;
    }

    /**
     * Keeps each piece that ends in a separator, including empty ones: "a;;b;" yields
     * {"a","","b"}. Text after the last ';' is dropped, so "a;b" yields {"a"} and "" yields an
     * empty array.
     */
    public static String[] split(String value) {
        if (value != null) {
            int pos = value.indexOf(SEPARATOR);
            Vector elements = new Vector();

            while ((pos != -1) && (value.length() > 0)) {
                elements.add(value.substring(0, pos));
                value = value.substring(pos + 1);
                pos = value.indexOf(SEPARATOR);
            }

            return (String[]) elements.toArray(new String[elements.size()]);
        }

        return null;
    }

    private FieldCodec() {
    }
}
