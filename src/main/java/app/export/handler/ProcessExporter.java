/*
 * Builds the whole property list for an Activity in place of the inherited collectPropertyInfo.
 * The stereotype label comes first. ElementEnumMaps maps the process type and status to names, the
 * start quantity and boolean settings are boxed, and the description comes from the options cache.
 * The transit links are formatted by the shared helpers. A new list is returned on every call.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.ElementEnumMaps;
import app.excel.ModelUtil;
import app.export7.ExportOptions;
import app.model.Activity;
import app.model.ModelElement3;

/**
 * Exports a {@link Activity}
 */

public class ProcessExporter extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 element, Collection<String> modifiedAttributes,
                                                 ExportOptions options) {
        // Any element that is not an Activity fails with a ClassCastException before a single row
        // is built.
        Activity activity = (Activity) element;
        List<InfoItem> result = new ArrayList<>();

        // Most labels here are the camel-case keys written as they stand, not passed through
        // toDisplayName; Description is the only capitalised one.
        result.add(new InfoItem("stereotypes", ModelUtil.stereotypeLabel(element)));
        result.add(new InfoItem("processType", ElementEnumMaps.modelKindName(activity.getProcessType())));
        result.add(new InfoItem("status", ElementEnumMaps.abortStateName(activity.getStatus())));
        result.add(new InfoItem("startQuantity", boxInt(activity.getStartQuantity())));
        result.add(new InfoItem("Description", options.getCache().describe(element)));
        result.add(new InfoItem("compensation", boxBoolean(activity.isCompensation())));
        result.add(new InfoItem("isTransaction", boxBoolean(activity.isTransaction())));
        result.add(new InfoItem("suppressJoinFailure",
                boxBoolean(activity.isSuppressJoinFailure())));
        result.add(new InfoItem("enableInstanceCompensation",
                boxBoolean(activity.isEnableInstanceCompensation())));
        result.add(new InfoItem("transitFrom", formatTransitFrom(element, options)));
        result.add(new InfoItem("transitTo", formatTransitTo(element, options)));
        return result;
    } // collectPropertyInfo

} // ProcessExporter
