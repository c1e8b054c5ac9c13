/*
 * Exports a trigger container as a node with only a description row, named by
 * DatabaseNames.dbTriggerContainer. Each child of type "DBTrigger" that the options allow is
 * exported beneath it by its own registered handler.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.TriggerContainer;
import app.model.ModelElement3;
import app.excel.DatabaseNames;
import app.export7.ExportOptions;

class TriggerListInfoBuilder extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 source, Collection<String> mutatedLabels,
            ExportOptions options) {
        // Throws ClassCastException for any element that is not a TriggerContainer.
        TriggerContainer list = (TriggerContainer) source;
        ArrayList<InfoItem> addList = new ArrayList<>();
        addList.add(new InfoItem("Description", options.getCache()
                .documentationOf(list)));
        return addList;
    }

    @Override
    protected String localize(String modelType) {
        return DatabaseNames.dbTriggerContainer;
    }

    @Override
    protected String[] getChildTypes(ModelElement3 element) {
        return new String[] { "DBTrigger" };
    }

}
