/*
 * Exposes a z workbook through the Workbook interface as ModelSheetView objects numbered by
 * position; a null sheet array gives an empty array.
 */
package sheet.model;

import java.util.ArrayList;
import java.util.Collection;

import sheet.api.SheetView;
import sheet.api.Workbook;
import v.asu.w;
import v.asu.z;

/**
 * Facade for a spreadsheet workbook
 */
public class ModelWorkbookView implements Workbook {

    private final z workbook;

    public ModelWorkbookView(z workbook) {
        this.workbook = workbook;
    }

    @Override
    public SheetView[] getSheets() {
        Collection<SheetView> sheets = new ArrayList();
        w[] ss = workbook.a();
        if (ss != null) {
            // Starting at -1 and incrementing before use gives the first sheet index 0.
            int i = -1;
            for (w sheet : ss) {
                i++;
                sheets.add(new ModelSheetView(sheet, i));
            }
        }
        return sheets.toArray(new ModelSheetView[sheets.size()]);
    }

    @Override
    public void close() {
        workbook.h();
    }
}
