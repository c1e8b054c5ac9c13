/*
 * Builds the property rows exported for a business-process task. It overrides the ModelInfoBuilder
 * hook collectPropertyInfo, casts the element to Task and returns label/value InfoItems in a fixed
 * order, turning enum codes into names, primitives into boxed values and connections into transit
 * text.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.ElementEnumMaps;
import app.excel.ModelUtil;
import app.model.ModelElement3;
import app.model.Task;
import app.export7.ExportOptions;

/**
 * Handle a BPTask
 */
public class BPTaskRows extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 e, Collection<String> propertiesToExclude, ExportOptions options) {
        // The cast throws ClassCastException for any element that is not a Task;
        // propertiesToExclude is not consulted, so every row below is always added.
        Task p = (Task) e;
        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        
        result.add(new InfoItem("stereotypes", ModelUtil.stereotypeLabel(e)));
        result.add(new InfoItem("taskType",ElementEnumMaps.taskTypeNameOf(p.getTaskType())));
        result.add(new InfoItem("loopType",ElementEnumMaps.loopTypeNameOf(p.getLoopType())));
        result.add(new InfoItem("processType",ElementEnumMaps.modelKindName(p.getProcessType())));
        result.add(new InfoItem("status",ElementEnumMaps.abortStateName(p.getStatus())));
        
        result.add(new InfoItem("startQuantity",boxInt(p.getStartQuantity())));
        result.add(new InfoItem("Description",options.getCache().getDescription(p)));
        
        result.add(new InfoItem("compensation",boxBoolean(p.isCompensation())));
        result.add(new InfoItem("suppressJoinFailure",boxBoolean(p.isSuppressJoinFailure())));
        result.add(new InfoItem("enableInstanceCompensation",boxBoolean(p.isEnableInstanceCompensation())));
        
        result.add(new InfoItem("transitFrom",formatTransitFrom(e, options)));
        result.add(new InfoItem("transitTo",formatTransitTo(e, options)));
        
        return result;
    }
}
