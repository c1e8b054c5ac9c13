/*
 * Holds a deferred write of a suffixed reference, which apply performs only if the importer has an
 * element or definition for ref and otherwise just logs.
 */
package app.bpmn.importing;

import app.bpmn.export2.BpmnElementExporter;
import app.model.ModelElement3;
import app.util.Logger;
import app.xml.XmlElement;

/**
 * Postponed action that writes a reference to an element once the importer knows that element.
 */
class ConnectedRefAdder implements ReferenceAction {

    public final XmlElement container;
    public final String label;
    public final ModelElement3 ref;
    /**
     * Passed unchanged to writeRefWithSuffix as its last argument.
     */
    public final boolean forward;

    public ConnectedRefAdder( XmlElement container, String label, ModelElement3 ref, boolean forward ) {
        this.container = container;
        this.label = label;
        this.ref = ref;
        this.forward = forward;
    }

    public void apply( BpmnExporter handler ) {
        // Both lookups are needed because the referenced model may have been registered as either
        // an element or a definition.
        if ( handler.getExportContext().getElementById(ref) != null
          || handler.getExportContext().getDefinitionById(ref) != null ) {
            BpmnElementExporter.writeRefWithSuffix(container, label, ref, handler, forward);
        } else {
            Logger.log(">>> non-included ref: " + ref);
        }
    }

}
