/*
 * Imports sheets as diagram sections; with flagged options the whole workbook goes to
 * ModelLinkResolver instead, and otherwise the inherited sheet loop calls parseElements here.
 * parseElements marks each row whose column-0 value is Diagram or General User Stories as a
 * section start and hands each section to parseRange, so rows above the first start are not
 * parsed.
 */
package app.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.SystemDataSheet;
import app.markup.NodeList2;
import app.model.ModelRepository2;
import sheet.api.SheetView;
import sheet.api.Workbook;

public class DiagramTableImporter extends GenericTableImporter {
    /**
     * Parses with ModelLinkResolver when the options are flagged.
     */
    @Override
    public ParseState execute(Workbook book, NodeList2 parent,
            ModelRepository2 modelItems, Collection<Integer> skippedSheets,
            SystemDataSheet options) {
        if (options.isFlagged())
            return new ModelLinkResolver().execute(book, parent, modelItems, skippedSheets, options);

        return super.execute(book, parent, modelItems, skippedSheets, options);
    }

    @Override
    protected NodeList2 parseElements(SheetView sheet,
            SystemDataSheet options, ModelRepository2 modelItems) {
        NodeList2 rets = new NodeList2();
        List<Integer> startRows = new ArrayList<Integer>();
        // find the rows where a diagram section starts
        int rowCount = sheet.getRowCount();
        // The scan ends at the first non-null column-0 cell that fails isValidReferenceCell, so
        // start rows after it are ignored.
        for (int i = 0; i < rowCount; i++) {
            String value = readCell(sheet, 0, i);
            if (value == null)
                continue;
            else if (!super.isValidReferenceCell(sheet, 0, i, options))
                break;
            if ("Diagram".equals(value) || "General User Stories".equals(value)) {
                startRows.add( i);
            }
        }

        if (!startRows.isEmpty()) {
            int startRow = -1, endRow = -1, splitCount = startRows
                    .size();

            for (int i = 0; i < splitCount; i++) {
                startRow = startRows.get(i);
                // Each section runs up to the next start row, or to the sheet end for the last
                // one; starts at 2 and 10 with 15 rows give the ranges 2 to 9 and 10 to 14.
                if (i + 1 >= splitCount)
                    endRow = rowCount;
                else
                    endRow = startRows.get(i + 1);

                NodeList2 origin = super.parseRange(sheet, startRow,
                        endRow, options, modelItems);
                if (origin != null && !origin.isEmpty())
                    rets.addAll(origin);
            }
        }

        return rets;
    }

}
