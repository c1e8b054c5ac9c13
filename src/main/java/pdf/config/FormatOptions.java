package pdf.config;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import app.project.Project2;

/**
 * Format options
 */
public class FormatOptions {
    public static final String PRESERVE_FORMATTING = "Preserve formatting";
    public static final String CONSISTENT_FONT_SIZE = "Make font size consistent with the rest of the document";
    public static final String PLAIN_TEXT = "Display in plain text";

    public static final int MODE_PRESERVE = 1;
    public static final int MODE_CONSISTENT_FONT_SIZE = 2;
    public static final int MODE_PLAIN_TEXT = 3;

    private static Hashtable OPTION_VALUES = new Hashtable();

    public static String[] getOptionNames(Project2 htmlProject) {
        char parentMode = htmlProject.getParentMode();
        List ar = new ArrayList();
        Enumeration enumeration = OPTION_VALUES.keys();
        int count = 0;
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            if (key != null && key.length() > 0) {
                if (parentMode == '\u0001'
                        && (PRESERVE_FORMATTING.equals(key) || CONSISTENT_FONT_SIZE.equals(key))) {
                    ar.add(key);
                    count++;
                } else if (PLAIN_TEXT.equals(key) ){
                    ar.add(key);
                    count++;
                }             
            }
        }
        return (String[]) ar.toArray(new String[count]);
    }

    public static int getOptionValue(String title) {
        if (title != null) {
            Integer result = (Integer) OPTION_VALUES.get(title);
            if (result != null) {
                return result.intValue();
            }
        }
        return -1;
    }

    public static byte encodeOption(int value) {
        switch (value) {
        case FormatOptions.MODE_PRESERVE:
            return 0;
        case FormatOptions.MODE_CONSISTENT_FONT_SIZE:
            return 1;
        case FormatOptions.MODE_PLAIN_TEXT:
            return 2;
        }
        return (byte) value;
    }

    public static byte encodeOptionAgain(int value) {
        switch (value) {
        case FormatOptions.MODE_PRESERVE:
            return 0;
        case FormatOptions.MODE_CONSISTENT_FONT_SIZE:
            return 1;
        case FormatOptions.MODE_PLAIN_TEXT:
            return 2;
        }
        return (byte) value;
    }

    public static byte encodeOptionThird(int value) {
        switch (value) {
        case FormatOptions.MODE_PRESERVE:
            return 0;
        case FormatOptions.MODE_CONSISTENT_FONT_SIZE:
            return 1;
        case FormatOptions.MODE_PLAIN_TEXT:
            return 2;
        }
        return (byte) value;
    }

    public static int decodeOption(byte value) {
        switch (value) {
        case 0:
            return MODE_PRESERVE;
        case 1:
            return MODE_CONSISTENT_FONT_SIZE;
        case 2:
            return MODE_PLAIN_TEXT;

        }
        return value;
    }

    public static int decodeOptionAgain(byte value) {
        switch (value) {
        case 0:
            return MODE_PRESERVE;
        case 1:
            return MODE_CONSISTENT_FONT_SIZE;
        case 2:
            return MODE_PLAIN_TEXT;

        }
        return value;
    }

    public static int decodeOptionThird(byte value) {
        switch (value) {
        case 0:
            return MODE_PRESERVE;
        case 1:
            return MODE_CONSISTENT_FONT_SIZE;
        case 2:
            return MODE_PLAIN_TEXT;

        }
        return value;
    }

    static {
        OPTION_VALUES.put(PRESERVE_FORMATTING, new Integer(MODE_PRESERVE));
        OPTION_VALUES.put(CONSISTENT_FONT_SIZE, new Integer(
                MODE_CONSISTENT_FONT_SIZE));
        OPTION_VALUES.put(PLAIN_TEXT, new Integer(MODE_PLAIN_TEXT));
    }
}
