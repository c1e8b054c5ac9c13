/*
 * Gives a row node an "ID" property and returns the next counter value. The first form bumps the
 * counter when nested IDs are allowed, stores it as the node's depth, then delegates to the second
 * form. That form registers the project container folder's ID with idData and adds an "ID"
 * property built from that ID, j+1 and the incoming counter.
 */
package app.converter;

import app.excel.SystemDataSheet;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.repository.ModelRepositories;
import sheet.api.SheetView;

public class SequentialIdAssigner implements IdAssigner {

    public int assignId(SheetView sheet, int j, int lastId, Node2 rd,
                        boolean allowNestedIds, SystemDataSheet idData,
                        ModelRepository2 repository) {
        if (allowNestedIds) {
            lastId++;
        }
        rd.setDepth(lastId);
        return assignId(sheet, j, lastId, null, rd, idData, repository);
    }

    public int assignId(SheetView sheet, int j, int lastId, String[] prefixes,
                        Node2 rd, SystemDataSheet idData, ModelRepository2 repository) {
        int elementId = lastId;
        // Example: a lastId of 5 puts 5 into the property and returns 6.
        lastId++;
        ModelElement3 folder =  ModelRepositories.containerOf(repository.getProject(), true);
        idData.register(folder.getId(), folder.getId());
        rd.addProperty(new ModelTypeConfig("ID", folder.getId(), false, j+1+0,
                                          elementId));
        return lastId;
    }
}
