/*
 * Holds a deferred definition that apply creates under the container, with a fresh StateRegistry,
 * only when the importer has neither an element nor a definition keyed by the model's id.
 */
package app.bpmn.importing;

import app.model.ModelElement3;
import app.diagram.props.StateRegistry;
import app.xml.XmlElement;

/** responsible for defining an element */
class ElementAdder implements ReferenceAction {

    public final ModelElement3 model;
    public final XmlElement container;

    public ElementAdder( ModelElement3 model, XmlElement container ) {
        this.model = model;
        this.container = container;
    }

    public void apply( BpmnExporter handler ) {
        ModelElement3 model = this.model;
        XmlElement container = this.container;

        BpmnImporter importer = handler.getExportContext();
        // only define non-included elements
        if ( importer.getElementByKey(model.getId()) == null && importer.getDefinitionByKey(model.getId()) == null ) {
            importer.createDefinitionWithGroup( container, model, handler, true, new StateRegistry() );
        }
    }

}
