/*
 * Contract for handlers that add an ID to a parsed row node; both methods return an int, which
 * SequentialIdAssigner uses as the next counter value.
 */
package app.converter;

import app.excel.SystemDataSheet;
import app.markup.Node2;
import app.model.ModelRepository2;
import sheet.api.SheetView;

public interface IdAssigner {

    public int assignId(SheetView sheet, int i, int j, Node2 node,
                        boolean allowNestedIds, SystemDataSheet idData,
                        ModelRepository2 repository);

    public int assignId(SheetView sheet, int i, int j, String[] prefixes, Node2 node,
                        SystemDataSheet idData,
                        ModelRepository2 repository);
}
