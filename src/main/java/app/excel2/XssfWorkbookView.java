/*
 * Exposes an XSSF workbook through the Workbook interface, wrapping each sheet in an XssfSheetView
 * whose index is its position. getSheets builds new views on every call, and close closes the
 * underlying workbook.
 */
package app.excel2;

import java.io.IOException;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import sheet.api.SheetView;
import sheet.api.Workbook;

/**
 * Facade for a Excel workbook
 */
public class XssfWorkbookView implements Workbook {

    private final XSSFWorkbook workbook;

    public XssfWorkbookView(XSSFWorkbook workbook) {
        this.workbook = workbook;
    }

    @Override
    public SheetView[] getSheets() {
        int sheetCount = workbook.getNumberOfSheets();
        SheetView[] sheets = new SheetView[sheetCount];
        for (int i = 0; i < sheetCount; i++) {
            sheets[i] = new XssfSheetView(
                    workbook.getSheetAt(i),
                    i);
        }
        return sheets;
    }

    @Override
    public void close() throws IOException {
        workbook.close();
    }
}
