/*
 * Reads cells from a w sheet for the SheetView interface, turning values into strings and styles
 * into bold or highlight flags. Every cell access is first checked against the bounds that
 * getRowCount and getColumnCount report, so positions outside them give null or false. Date and
 * time text is reformatted through DateFormats, and blank values become null as in XssfSheetView.
 */
package sheet.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import sheet.api.SheetView;
import v.asu.g;
import v.asu.w;
import app.excel.DocumentFactory;
import app.formats.DateFormats;
import app.util.Logger;

public class ModelSheetView implements SheetView {

    private final w sheet;
    private final int index;

    public ModelSheetView(w s, int idx) {
        this.sheet = s;
        this.index = idx;
    }

    @Override
    public String getSheetName() {
        return this.sheet.c();
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public String getCellValue(int col, int row) {
        String cellString = null;
        // The bounds check comes before sheet.a(col, row), so out-of-range positions never reach
        // the cell lookup.
        if (sheet.a() > row
                && sheet.b() > col) {
            v.asu.c cell = sheet.a(col, row);
            if (cell != null) {
                // get value as string
                String cellValueString = cell.f();
                // Only cells whose d() equals g.k are reformatted; other values pass through as
                // f() returns them.
                if (g.k == cell.d()) {
                    if (cellValueString != null) {
                        // Three slash-separated parts are read as M/d/yy, e.g. "3/14/21", and
                        // rewritten with DateFormats.DATE; on a parse failure the error is logged
                        // and the original text kept.
                        if (cellValueString.split("/").length == 3) {
                            try {
                                Date yyyyddmm = new SimpleDateFormat("M/d/yy").parse(cellValueString);
                                cellValueString = DateFormats.DATE.format(yyyyddmm);
                            } catch (ParseException e) {
                                Logger.error(e);
                            }
                        } else if (cellValueString.split(":").length == 3) {
                            try {
                                Date yyyyddmm = new SimpleDateFormat("HH:mm:ss").parse(cellValueString);
                                cellValueString = DateFormats.TIME.format(yyyyddmm);
                            } catch (ParseException e) {
                                Logger.error(e);
                            }
                        }
                    }
                }
                cellString = cellValueString;
                // Blank or whitespace-only values become null.
                if (cellString != null
                        && cellString.trim().length() == 0) {
                    cellString = null;
                }
            }
        }
        return cellString;
    }

    @Override
    public boolean isBold(int col, int row) {
        boolean bold = false;
        if (sheet.a() > row
                && sheet.b() > col) {
            v.asu.c cell = sheet.a(col, row);
            if (cell != null) {
                v.asz.e style = cell.g();
                // All three style checks must hold for true; a missing style gives false.
                if (style != null
                        && style.A().g() >= 700
                        && style.a(v.asz.c.d).a() > 0
                        && v.asz.a.c.equals(style.j())) {
                    bold = true;
                }
            }
        }
        return bold;
    }

    @Override
    public boolean isHighlighted(int col, int row) {
        boolean highlighted = false;
        if (sheet.a() > row
                && sheet.b() > col) {
            v.asu.c cell = sheet.a(col, row);
            if (cell != null) {
                v.asz.e style = cell.g();
                if (style != null) {
                    // The highlight rule itself comes from DocumentFactory.isHighlighted.
                    highlighted = DocumentFactory.isHighlighted(style);
                }
            }
        }
        return highlighted;
    }

    @Override
    public int getRowCount() {
        return sheet.a();
    }

    @Override
    public int getColumnCount(int rowNum) {
        // Every row reports the same column count, whatever rowNum is.
        return sheet.b();
    }

}
