/*
 * Holds a deferred text element whose content is the importer's generated id for ref. It is
 * written only once the importer has an element or definition for ref, and otherwise the miss is
 * logged.
 */
package app.bpmn.importing;

import app.bpmn.export2.BpmnElementExporter;
import app.model.ModelElement3;
import app.util.Logger;
import app.xml.XmlElement;

/**
 * Postponed action that writes the generated id of an element once the importer knows that element.
 */
public class RefAdder implements ReferenceAction {

    public final XmlElement container;
    public final String label;
    public final ModelElement3 ref;

    public RefAdder( XmlElement container, String label, ModelElement3 ref ) {
        this.container = container;
        this.label = label;
        this.ref = ref;
    }

    public void apply( BpmnExporter handler ) {
        if ( handler.getExportContext().getElementById(ref) != null
          || handler.getExportContext().getDefinitionById(ref) != null ) {
            // The id is generated at apply time, after the referenced element has been registered.
            BpmnElementExporter.writeTextElement(container, label, handler.getExportContext()
                    .generateId(ref));
        } else {
            Logger.log(">>> non-included ref: " + ref);
        }
    }

}
