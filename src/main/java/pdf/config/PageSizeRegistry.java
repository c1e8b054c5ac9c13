/*
 * Registers named page sizes as iText Rectangle objects in a static table keyed by display name,
 * and converts between screen pixels, points and inches. The resolution is fixed when the class
 * loads from DpiScaler.getDefaultDpi, which returns 96. The table is protected so that subclasses
 * add their entries to the same map, and the name list and lookups here then include those
 * entries. Each lookup returns null for an unknown name.
 */
package pdf.config;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;

public class PageSizeRegistry {
    public static final String PAGE_A0 = "A0";
    public static final String PAGE_A1 = "A1";
    public static final String PAGE_A2 = "A2";
    public static final String PAGE_A3 = "A3";
    public static final String PAGE_A4 = "A4";
    public static final String PAGE_A5 = "A5";
    public static final String PAGE_A6 = "A6";
    public static final String PAGE_A7 = "A7";
    public static final String PAGE_A8 = "A8";
    public static final String PAGE_A9 = "A9";
    public static final String PAGE_A10 = "A10";
    public static final String PAGE_ARCH_A = "ARCH_A";
    public static final String PAGE_ARCH_B = "ARCH_B";
    public static final String PAGE_ARCH_C = "ARCH_C";
    public static final String PAGE_ARCH_D = "ARCH_D";
    public static final String PAGE_ARCH_E = "ARCH_E";
    public static final String PAGE_B0 = "B0";
    public static final String PAGE_B1 = "B1";
    public static final String PAGE_B2 = "B2";
    public static final String PAGE_B3 = "B3";
    public static final String PAGE_B4 = "B4";
    public static final String PAGE_B5 = "B5";
    public static final String PAGE_FLSA = "FLSA";
    public static final String PAGE_FLSE = "FLSE";
    public static final String PAGE_HALF_LETTER = "Half Letter";
    public static final String PAGE_LEDGER = "Ledger";
    public static final String PAGE_LEGAL = "Legal";
    public static final String PAGE_LETTER = "Letter";
    public static final String PAGE_NOTE = "Note";
    public static final String PAGE_11X17 = "_11X17";

    /**
     * Shared with subclasses; PaperSizes puts further entries into this same table during its own
     * class initialisation.
     */
    protected static Hashtable PAGE_SIZES = new Hashtable();

    /**
     * The order follows Hashtable enumeration and is not sorted. Every key put here is non-empty,
     * so all slots of the array are filled.
     */
    public static String[] getPageSizeNames() {
        String[] list = new String[PAGE_SIZES.size()];
        Enumeration enumeration = PAGE_SIZES.keys();
        int count = 0;
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            if (key != null && key.length() > 0) {
                list[count] = key;
                count++;
            }
        }
        return list;
    }

    public static Rectangle getPageSize(String name) {
        return (Rectangle) PAGE_SIZES.get(name);
    }

    /**
     * Fractional point sizes are truncated to whole points and the origin is 0,0; for example, a
     * width of 311.8 points becomes 311.
     */
    public static java.awt.Rectangle getPageDimensions(String name) {
        Rectangle rect = getPageSize(name);
        if (rect != null) {
            return new java.awt.Rectangle((int) rect.getWidth(), (int) rect.getHeight());
        }
        return null;
    }

    /**
     * Returns null when the name is not registered; otherwise builds a Dimension from the
     * truncated whole-point width and height.
     */
    public static Dimension getPageDimension(String name, boolean isLandscape) {
        java.awt.Rectangle rect = getPageDimensions(name);

        if (rect != null) {
            int width = (int) rect.getWidth();
            int height = (int) rect.getHeight();
            Dimension d = null;
            if (isLandscape == false) {
                d = new Dimension(height, width);
            } else {
                d = new Dimension(width, height);
            }
            return d;
        }
        return null;
    }

    /**
     * Set once in the static initializer below; until then it holds 0.
     */
    static int dpi;

    static {
        PAGE_SIZES.put(PAGE_A0, PageSize.A0);
        PAGE_SIZES.put(PAGE_A1, PageSize.A1);
        PAGE_SIZES.put(PAGE_A2, PageSize.A2);
        PAGE_SIZES.put(PAGE_A3, PageSize.A3);
        PAGE_SIZES.put(PAGE_A4, PageSize.A4);
        PAGE_SIZES.put(PAGE_A5, PageSize.A5);
        PAGE_SIZES.put(PAGE_A6, PageSize.A6);
        PAGE_SIZES.put(PAGE_A7, PageSize.A7);
        PAGE_SIZES.put(PAGE_A8, PageSize.A8);
        PAGE_SIZES.put(PAGE_A9, PageSize.A9);
        PAGE_SIZES.put(PAGE_A10, PageSize.A10);
        PAGE_SIZES.put(PAGE_ARCH_A, PageSize.ARCH_A);
        PAGE_SIZES.put(PAGE_ARCH_B, PageSize.ARCH_B);
        PAGE_SIZES.put(PAGE_ARCH_C, PageSize.ARCH_C);
        PAGE_SIZES.put(PAGE_ARCH_D, PageSize.ARCH_D);
        PAGE_SIZES.put(PAGE_ARCH_E, PageSize.ARCH_E);
        PAGE_SIZES.put(PAGE_B0, PageSize.B0);
        PAGE_SIZES.put(PAGE_B1, PageSize.B1);
        PAGE_SIZES.put(PAGE_B2, PageSize.B2);
        PAGE_SIZES.put(PAGE_B3, PageSize.B3);
        PAGE_SIZES.put(PAGE_B4, PageSize.B4);
        PAGE_SIZES.put(PAGE_B5, PageSize.B5);
        PAGE_SIZES.put(PAGE_FLSA, PageSize.FLSA);
        PAGE_SIZES.put(PAGE_FLSE, PageSize.FLSE);
        PAGE_SIZES.put(PAGE_HALF_LETTER, PageSize.HALFLETTER);
        PAGE_SIZES.put(PAGE_LEDGER, PageSize.LEDGER);
        PAGE_SIZES.put(PAGE_LEGAL, PageSize.LEGAL);
        PAGE_SIZES.put(PAGE_LETTER, PageSize.LETTER);
        PAGE_SIZES.put(PAGE_NOTE, PageSize.NOTE);
        PAGE_SIZES.put(PAGE_11X17, PageSize._11X17);
        // Runs after all page sizes are in place, so every conversion method below sees 96 rather
        // than 0.
        dpi = DpiScaler.getDefaultDpi();
    }

    /**
     * Pixels become inches and then points at 72 per inch: 96 pixels gives 1 inch, or 72 points,
     * and 48 pixels gives 36 points.
     */
    public static float pixelsToPoints(double pixels) {
        return (float) (pixels / dpi) * 72f;
    }

    /**
     * The reverse of pixelsToPoints: 72 points is 1 inch, which gives 96 pixels.
     */
    public static float pointsToPixels(double points) {
        return (float) (points / 72.0) * dpi;
    }

    /**
     * Divides by the fixed resolution, so 144 pixels gives 1.5 inches.
     */
    public static float pixelsToInches(double pixels) {
        return (float) (pixels / dpi);
    }
}
