/*
 * Stand-in for the workbook that the spreadsheet library the product bundles reads (package
 * v.asu): an .xls file read through Apache POI's HSSF.
 */
package v.asu;

import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class z {

    private final HSSFWorkbook book;

    public z(HSSFWorkbook book) {
        this.book = book;
    }

    /** The sheets, in their order. */
    public w[] a() {
        w[] sheets = new w[book.getNumberOfSheets()];
        for (int i = 0; i < sheets.length; i++) {
            sheets[i] = new w(book, book.getSheetAt(i));
        }
        return sheets;
    }

    /** Closes the workbook; a second call does nothing more. */
    public void h() {
        try {
            book.close();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
