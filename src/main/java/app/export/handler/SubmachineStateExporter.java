/*
 * Adds a submachine state's submachine, entry, doActivity, exit and stateInvariant properties to
 * its endpoint info rows, with the label array Submachine, Entry, Do, Exit and State Invariant in
 * matching order.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;

class SubmachineStateExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"submachine", "entry",
                "doActivity", "exit", "stateInvariant"}, new String[]{"Submachine", "Entry", "Do", "Exit",
                "State Invariant"}, options);
    } // addEndpointInfo

} // SubmachineStateExporter
