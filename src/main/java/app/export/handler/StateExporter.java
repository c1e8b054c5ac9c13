/*
 * Adds a state's entry, doActivity, exit and stateInvariant properties to its endpoint info rows,
 * passing Entry, Do, Exit and State Invariant as the label array, and reports Region as the only
 * child type.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

class StateExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"entry", "doActivity",
                "exit", "stateInvariant"}, new String[]{"Entry", "Do", "Exit", "State Invariant"}, options);
    } // addEndpointInfo

    @Override
    protected String[] getChildTypes(ModelElement3 element) {
        return new String[]{"Region"};
    } // getChildTypes

} // StateExporter
