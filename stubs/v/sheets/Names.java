/*
 * Stand-in for the sheet helper of the spreadsheet library the product bundles (package
 * v.sheets).
 */
package v.sheets;

import v.atb.ac;
import v.atb.ad;

public final class Names {

    private Names() {
    }

    /** A new sheet of the name at the index of the workbook. */
    public static ac createSheet(ad workbook, String name, int index) {
        return workbook.a(name, index);
    }
}
