/*
 * Imports a call choreography in two phases. First, buildElement fetches or creates the model
 * element for the node id as a BPCallChoreographyActivity and stores it with setModel. Later,
 * onAttach resolves the calledChoreographyRef attribute against elements the importer has already
 * registered. onAttach casts the model stored by buildElement, so buildElement has to run first.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.model.ActorNode;
import app.model.ActorReference;
import app.model.CallChoreography;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.bpmn.shapes.AbstractModelBuilder;
import app.xml.XmlElement;

public class CallChoreographyConverter extends AbstractModelBuilder {

    @Override
    protected ElementFilter[] getDescriptors() {
        return new ElementFilter[] {
                ElementFilter.createDataFilter(),
                new ElementFilter(elementNames.property),
                new ElementFilter(elementNames.dataInput),
                new ElementFilter(elementNames.dataOutput)};
    }

    @Override
    protected void buildElement(BpmnImporter importer, AbstractModelBuilder parentContext,
            ModelElement3 parentModel, ModelProperty parentProperty) {
        XmlElement node = getNode();
        String id = getElementName();
        String elementType = getElementType();
        String name = node.getAttribute("name", null);
        // The cast assumes the importer returns a CallChoreography for this type name,
        // including when an element with this id already exists.
        CallChoreography choreo = (CallChoreography)importer.getOrCreateElement(id, "BPCallChoreographyActivity", name, parentModel, parentProperty, elementType);
        importer.setElementName(id, choreo, name);
        setModel(choreo);
    }

    @Override
    protected void onAttach(AbstractModelBuilder parentContext, BpmnImporter importer) {
        super.onAttach(parentContext, importer);

        XmlElement node = getNode();
        // The cast relies on buildElement having stored a CallChoreography through setModel.
        CallChoreography choreo = (CallChoreography)getModel();

        // resolve refs

        String sCalledChoreographyRef = node.getAttribute("calledChoreographyRef", null);
        // The reference is set only when the id resolves to an ActorNode or an ActorReference. A
        // missing attribute, an unknown id or any other element type leaves the called
        // choreography unchanged.
        if (sCalledChoreographyRef != null) {
            ModelElement3 calledChoreography = importer.findModelElement(sCalledChoreographyRef);
            if (calledChoreography instanceof ActorNode || calledChoreography instanceof ActorReference)
                choreo.setCalledChoreography(calledChoreography);
        }

    }

}
