/*
 * Builds a sequence flow's endpoint rows in three steps: from and to through addProperties, then a
 * condition type row named through ElementEnumMaps, then quantity and expression through
 * addProperties again. localize returns the fixed name BPSequenceFlow whatever it is given.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.ElementEnumMaps;
import app.excel.ModelUtil;
import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.model.SequenceConnection;

public class SequenceFlowExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        SequenceConnection connector = (SequenceConnection) element;
        super.addProperties(element, properties, modifiedAttributes, new String[]{"from", "to"}, null, options);
        properties.add(new InfoItem(ModelUtil.toDisplayName("conditionType"),
                ElementEnumMaps.sequenceFlowTypeName(connector.getConditionType())));
        // This second call keeps quantity and expression after the condition type row; merging it
        // into the first call would move them ahead of that row.
        super.addProperties(element, properties, modifiedAttributes, new String[]{"quantity", "expression"}, null, options);
    } // addEndpointInfo

    @Override
    protected String localize(String elementName) {
        return "BPSequenceFlow";
    } // localize

} // SequenceFlowExporter
