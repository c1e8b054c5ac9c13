/*
 * Fills the page size table inherited from PageSizeRegistry with named page dimensions in points,
 * combining iText's PageSize constants with sizes built here from inch and millimetre
 * measurements. The entries are added by a static initializer, so they exist only once this class
 * has been initialized. getPageSizeNames2 reads the table back as an array of its keys.
 */
package pdf.config;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import java.util.Enumeration;

public class StandardPageSizes extends PageSizeRegistry
{
    public static final String EXECUTIVE = "Executive";
    public static final String FOLIO = "Folio";
    public static final String ENVELOPE_DL = "EnvelopeDL";
    public static final String QUARTO = "Quarto";
    public static final String STATEMENT = "Statement";
    public static final String TABLOID = "Tabloid";

    public static final String PAPER_10X14 = "Paper10x14";

    /**
     * 7.25 by 10.5 inches becomes 522 by 756 points; the other inch-based sizes follow the same
     * rule, for example Tabloid becomes 792 by 1224.
     */
    public static final Rectangle EXECUTIVE_SIZE = new Rectangle(toPoints3(7.25f), toPoints3(10.5f));
    public static final Rectangle FOLIO_SIZE = new Rectangle(toPoints3(8.0f), toPoints3(13.0f));
    /**
     * 110 by 220 millimetres become about 311.8 by 623.6 points.
     */
    public static final Rectangle ENVELOPE_DL_SIZE = new Rectangle(toPointsCm(110.0f),
            toPointsCm(220.0f));
    public static final Rectangle QUARTO_SIZE = new Rectangle(toPoints3(8.0f), toPoints3(10.0f));
    /**
     * Width 612 exceeds height 396 here, so Statement is stored in landscape shape.
     */
    public static final Rectangle STATEMENT_SIZE = new Rectangle(toPoints3(8.5f), toPoints3(5.5f));
    public static final Rectangle TABLOID_SIZE = new Rectangle(toPoints3(11.0f), toPoints3(17.0f));

    public static final Rectangle PAPER_10X14_SIZE = new Rectangle(toPoints3(10.0f),
            toPoints3(14.0f));

    static
    {
        // Static initializers run in textual order, so the Rectangle fields above are already
        // built when this block stores them; moving the block above them would store nulls. The
        // "A4" key is the one ReportConfig uses as its default page size.
        PAGE_SIZES.put("A3", PageSize.A3);
        PAGE_SIZES.put("A4", PageSize.A4);
        PAGE_SIZES.put("A5", PageSize.A5);
        PAGE_SIZES.put("B4", PageSize.B4);
        PAGE_SIZES.put("B5", PageSize.B5);
        PAGE_SIZES.put(EXECUTIVE, EXECUTIVE_SIZE);
        PAGE_SIZES.put(FOLIO, FOLIO_SIZE);
        PAGE_SIZES.put("Ledger", PageSize.LEDGER);
        PAGE_SIZES.put("Legal", PageSize.LEGAL);
        PAGE_SIZES.put("Letter", PageSize.LETTER);
        PAGE_SIZES.put(ENVELOPE_DL, ENVELOPE_DL_SIZE);
        PAGE_SIZES.put(QUARTO, QUARTO_SIZE);
        PAGE_SIZES.put(STATEMENT, STATEMENT_SIZE);
        PAGE_SIZES.put(TABLOID, TABLOID_SIZE);
        PAGE_SIZES.put(PAPER_10X14, PAPER_10X14_SIZE);
        PAGE_SIZES.put("_11X17", PageSize._11X17);
    }

    /**
     * This multiplies by 72 points per inch; for example 8.5 gives 612.
     */
    private static float toPoints3(float f)
    {
        return f * 72.0f;
    }

    // millimetres to points
    private static float toPointsCm(float f)
    {
        return (float) (f / 10.0f / 2.54 * 72.0);
    }

    /**
     * Sizes the array by the table's current count and fills it in the order keys() yields them;
     * null or empty keys are skipped, which leaves that many null slots at the end of the array.
     */
    public static String[ ] getPageSizeNames2()
    {
        int n = PAGE_SIZES.size();
        String[ ] names = new String[n];
        int count = 0;
        Enumeration keysEnumeration = PAGE_SIZES.keys();
        while (keysEnumeration.hasMoreElements())
        {
            Object keyValue = keysEnumeration.nextElement();
            String key = (String) keyValue;
            if ((key != null))
            {
                if ((key.length() > 0))
                {
                    names[count] = key;
                    count++ ;
                }
            }
        }
        return names;
    }

}
