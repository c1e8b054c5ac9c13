/*
 * Exports a trigger as a node named "Trigger" with two rows, its create statement and description.
 * It declares no child, collection or reference properties, so nothing nests under it.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.DBTrigger;
import app.model.ModelElement3;
import app.export7.ExportOptions;

class TriggerInfoBuilder extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 source, Collection<String> mutatedLabels,
            ExportOptions options) {
        // Throws ClassCastException for any element that is not a DBTrigger.
        DBTrigger trigger = (DBTrigger) source;
        ArrayList<InfoItem> addList = new ArrayList<>();
        addList.add(new InfoItem("Create Statement", trigger.getCreateStatement()));
        addList.add(new InfoItem("Description", options.getCache()
                .documentationOf(trigger)));
        return addList;
    }

    @Override
    protected String localize(String modelType) {
        return "Trigger";
    }

}
