/*
 * Stand-in for the writable workbook of the spreadsheet library the product bundles (package
 * v.atb): an .xls workbook written through Apache POI's HSSF.
 */
package v.atb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.WorkbookUtil;

public class ad {

    private final HSSFWorkbook book;
    private final File file;
    private final List<ac> sheets = new ArrayList<ac>();

    public ad(HSSFWorkbook book, File file) {
        this.book = book;
        this.file = file;
        for (int i = 0; i < book.getNumberOfSheets(); i++) {
            sheets.add(new ac(book, book.getSheetAt(i)));
        }
    }

    /** The sheets, in their order. */
    public ac[] a() {
        return sheets.toArray(new ac[sheets.size()]);
    }

    public ac a(int index) {
        return sheets.get(index);
    }

    /** A new sheet of the name (made valid and unique) at the index. */
    public ac a(String name, int index) {
        String safe = WorkbookUtil.createSafeSheetName(name == null || name.isEmpty() ? "Sheet" : name);
        String unique = safe;
        for (int n = 2; book.getSheet(unique) != null; n++) {
            String suffix = " (" + n + ")";
            unique = (safe.length() + suffix.length() > 31 ? safe.substring(0, 31 - suffix.length()) : safe) + suffix;
        }
        ac sheet = new ac(book, book.createSheet(unique));
        int at = Math.max(0, Math.min(index, sheets.size()));
        book.setSheetOrder(unique, at);
        sheets.add(at, sheet);
        return sheet;
    }

    /** Writes the workbook to its file. */
    public void f() throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            book.write(out);
        } finally {
            out.close();
        }
    }

    public void e() throws IOException {
        book.close();
    }
}
