/*
 * Adds a transition's rows in three steps: from and to labelled Source and Target, then a Kind row
 * named through TransitionKindMap, then effect and replacedTransition labelled Effect and
 * Redefined transition.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.TransitionKindMap;
import app.export7.ExportOptions;
import app.model.CompositeElement2;
import app.model.ModelElement3;

class TransitionExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        CompositeElement2 transition = (CompositeElement2) element;
        super.addProperties(element, properties, modifiedAttributes, new String[]{"from", "to"},
                new String[]{"Source", "Target"}, options);
        properties.add(new InfoItem("Kind", TransitionKindMap.kindName(transition.getKind())));
        // A separate call is needed to keep the Kind row between the endpoint rows and the effect
        // rows.
        super.addProperties(element, properties, modifiedAttributes, new String[]{"effect",
                "replacedTransition"}, new String[]{"Effect", "Redefined transition"}, options);
    } // addEndpointInfo

} // TransitionExporter
