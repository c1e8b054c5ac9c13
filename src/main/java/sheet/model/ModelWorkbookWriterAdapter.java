/*
 * Adapts an ad workbook to WorkbookWriter, wrapping each ac sheet in a ModelSheetWriterAdapter.
 * Adapters are cached per ac object, so addSheet and later getSheet calls for the same object
 * return the same adapter; save and close pass straight to the workbook.
 */
package sheet.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;
import v.atb.ac;
import v.atb.ad;
import v.sheets.Names;

/**
 * Adapt Model spreadsheet workbook writer to WorkbookWriter API
 */

public class ModelWorkbookWriterAdapter implements WorkbookWriter {

    private final ad workbook;

    public ModelWorkbookWriterAdapter(ad workbook) {
        this.workbook = workbook;
    }

    /**
     * Declared after the constructor but still initialised before its body runs, as with any Java
     * field initialiser.
     */
    private Map<ac, ModelSheetWriterAdapter> sheetWriters
            = new HashMap<ac, ModelSheetWriterAdapter>();

    @Override
    public SheetWriter addSheet(String sheetName, int idx) {
        ac sheetWriter = Names.createSheet(this.workbook, sheetName, idx);
        ModelSheetWriterAdapter adapter = new ModelSheetWriterAdapter(sheetWriter);
        sheetWriters.put(sheetWriter, adapter);
        return adapter;
    }

    @Override
    public int getSheetCount() {
        return workbook.a().length;
    }

    @Override
    public SheetWriter getSheet(int idx) {
        ac w = workbook.a(idx);
        ModelSheetWriterAdapter adapter
                = sheetWriters.get(w);
        // Sheets not created through addSheet get an adapter on first request, which is then
        // cached.
        if (adapter == null) {
            adapter = new ModelSheetWriterAdapter(w);
            sheetWriters.put(w, adapter);
        }
        return adapter;
    }

    @Override
    public void save() throws IOException {
        workbook.f();
    }

    @Override
    public void close() throws Exception {
        workbook.e();
    }
}
