/*
 * Extends the page-size table with more paper formats and four sizes taken from the screen, and
 * answers width queries for them as CSS strings or numbers. Its static setup runs after
 * PageSizeRegistry's and adds to the same inherited PAGE_SIZES table. Once this class is loaded,
 * the base class's name list and lookups include these entries too. The browser-window sizes are
 * fractions of the screen size read at class load, measured in screen pixels rather than points.
 */
package pdf.config;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Enumeration;

import app.text.Collator2;

public class PaperSizes extends PageSizeRegistry {

    public static final String PAPER_EXECUTIVE = "Executive";
    public static final String PAPER_FOLIO = "Folio";
    public static final String PAPER_ENVELOPE_DL = "EnvelopeDL";
    public static final String PAPER_QUARTO = "Quarto";
    public static final String PAPER_STATEMENT = "Statement";
    public static final String PAPER_TABLOID = "Tabloid";
    public static final String PAPER_10X14 = "Paper10x14";
    public static final String BROWSER_25_PERCENT = "25% of browser window";
    public static final String BROWSER_50_PERCENT = "50% of browser window";
    public static final String BROWSER_75_PERCENT = "75% of browser window";
    public static final String BROWSER_100_PERCENT = "100% of browser window";

    /**
     * Static initialisers run in textual order, so these rectangles exist before the static block
     * below puts them into the table.
     */
    public static final Rectangle EXECUTIVE_RECT = new Rectangle(tripleSize(7.25f), tripleSize(10.5f));
    public static final Rectangle FOLIO_RECT = new Rectangle(tripleSize(8), tripleSize(13));
    public static final Rectangle ENVELOPE_DL_RECT = new Rectangle(mmToPoints(110), mmToPoints(220));
    public static final Rectangle QUARTO_RECT = new Rectangle(tripleSize(8), tripleSize(10));
    public static final Rectangle STATEMENT_RECT = new Rectangle(tripleSize(8.5f), tripleSize(5.5f));
    public static final Rectangle TABLOID_RECT = new Rectangle(tripleSize(11), tripleSize(17));
    public static final Rectangle PAPER_10X14_RECT = new Rectangle(tripleSize(10), tripleSize(14));
    /**
     * These fields are assigned in the static block. The table keeps the objects stored at load
     * time, so assigning new rectangles to the fields later does not change lookups.
     */
    public static Rectangle BROWSER_25_RECT;
    public static Rectangle BROWSER_50_RECT;
    public static Rectangle BROWSER_75_RECT;
    public static Rectangle BROWSER_100_RECT;    

    /**
     * Multiplies an inch value by 72 points per inch: 7.25 gives 522 and 10.5 gives 756.
     */
    private static float tripleSize(float points) {
        return points * 72f;
    }
   
    /**
     * Millimetres become centimetres, then inches, then points: 110 mm gives 11 cm, about 4.33
     * inches and about 311.8 points, and 220 mm gives about 623.6 points.
     */
    private static float mmToPoints(float mm) {
        return (float) (((mm / 10f) / 2.54) * 72);
    }

    /**
     * The browser names map straight to percentage strings. Any other name must be registered,
     * since an unregistered name makes getPageDimension return null and the width call then fails;
     * a null name fails at the first equals.
     */
    public static String getCssWidth(String name) {
        if (name.equals(BROWSER_25_PERCENT)) {
            return "25%";
        } else if (name.equals(BROWSER_50_PERCENT)) {
            return "50%";
        } else if (name.equals(BROWSER_75_PERCENT)) {
            return "75%";
        } else if (name.equals(BROWSER_100_PERCENT)) {
            return "100%";
        } else {
            // Passing true keeps the stored width as the width. The whole-point width is turned
            // into inches and reduced by half an inch when larger than that: Letter's 612 points
            // gives 8.5 and then "8.0in". A width of half an inch or less is returned as it is.
            double width = getPageDimension(name, true).getWidth() / 72.0;
            if (width > .5) {
                width -= .5;
            }
            return width + "in";
        }
    }

    /**
     * The percentage names scale the width of the full-screen entry: on a 1920-pixel-wide screen
     * they give 480, 960 or 1440. Any other name returns its own stored width in whole units. With
     * no display, the browser entries all measure A4, so 25 percent gives 595 × 0.25 = 148.75.
     */
    public static double getBrowserWidth(String name) {
        Dimension size = getPageDimension(name, true);
        Dimension full = getPageDimension(BROWSER_100_PERCENT, true);
        if (name.equals(BROWSER_25_PERCENT)) {
            return full.getWidth() * 0.25;
        } else if (name.equals(BROWSER_50_PERCENT)) {
            return full.getWidth() * 0.50;
        } else if (name.equals(BROWSER_75_PERCENT)) {
            return full.getWidth() * 0.75;
        } else if (name.equals(BROWSER_100_PERCENT)) {
            return size.getWidth();
        }
        return size.getWidth();
    }

    /**
     * Works like getPageSizeNames and then sorts with the Collator2 comparator. Because the table
     * is shared, the result includes the base class entries such as A0 and ARCH_A alongside the
     * ones added here.
     */
    public static String[] getSortedNames() {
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

        Arrays.sort(list, new Collator2());

        return list;
    }

    static {
        // without a screen the browser-window sizes fall back to A4
        if (GraphicsEnvironment.isHeadless()) {
            BROWSER_25_RECT = PageSize.A4;
            BROWSER_50_RECT = PageSize.A4;
            BROWSER_75_RECT = PageSize.A4;
            BROWSER_100_RECT = PageSize.A4;
        } else {
            // Each value is the screen size in pixels times the fraction, so a 1920×1080 screen
            // gives 480×270 for the 25 percent entry.
            BROWSER_25_RECT = new Rectangle((float) (Toolkit
                    .getDefaultToolkit().getScreenSize().getWidth() * .25),
                    (float) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() * .25));
            BROWSER_50_RECT = new Rectangle((float) (Toolkit
                    .getDefaultToolkit().getScreenSize().getWidth() * .50),
                    (float) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() * .50));
            BROWSER_75_RECT = new Rectangle((float) (Toolkit
                    .getDefaultToolkit().getScreenSize().getWidth() * .75),
                    (float) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() * .75));
            BROWSER_100_RECT = new Rectangle((float) Toolkit
                    .getDefaultToolkit().getScreenSize().getWidth(), (float) Toolkit.getDefaultToolkit()
                    .getScreenSize().getHeight());
        }
        // Names already registered by the base class are put again with the same PageSize
        // constants, which leaves those entries as they were. Every value put here must be
        // non-null, because Hashtable rejects null values; the four browser rectangles are set on
        // both branches above.
        PAGE_SIZES.put(PAGE_A3, PageSize.A3);
        PAGE_SIZES.put(PAGE_A4, PageSize.A4);
        PAGE_SIZES.put(PAGE_A5, PageSize.A5);
        PAGE_SIZES.put(PAGE_B4, PageSize.B4);
        PAGE_SIZES.put(PAGE_B5, PageSize.B5);
        PAGE_SIZES.put(PAPER_EXECUTIVE, EXECUTIVE_RECT);
        PAGE_SIZES.put(PAPER_FOLIO, FOLIO_RECT);
        PAGE_SIZES.put(PAGE_LEDGER, PageSize.LEDGER);
        PAGE_SIZES.put(PAGE_LEGAL, PageSize.LEGAL);
        PAGE_SIZES.put(PAGE_LETTER, PageSize.LETTER);
        PAGE_SIZES.put(PAPER_ENVELOPE_DL, ENVELOPE_DL_RECT);
        PAGE_SIZES.put(PAPER_QUARTO, QUARTO_RECT);
        PAGE_SIZES.put(PAPER_STATEMENT, STATEMENT_RECT);
        PAGE_SIZES.put(PAPER_TABLOID, TABLOID_RECT);
        PAGE_SIZES.put(PAPER_10X14, PAPER_10X14_RECT);
        PAGE_SIZES.put(PAGE_11X17, PageSize._11X17);
        PAGE_SIZES.put(BROWSER_25_PERCENT, BROWSER_25_RECT);
        PAGE_SIZES.put(BROWSER_50_PERCENT, BROWSER_50_RECT);
        PAGE_SIZES.put(BROWSER_75_PERCENT, BROWSER_75_RECT);
        PAGE_SIZES.put(BROWSER_100_PERCENT, BROWSER_100_RECT);
    }
}
