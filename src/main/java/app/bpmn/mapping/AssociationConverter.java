/*
 * Copies parent and documentation from an association's interchange record onto the model element
 * named by its xmi:idref. It reports the fixed type BPAssociation. createCore always returns null,
 * and resolveReferences links nothing.
 */
package app.bpmn.mapping;

import app.util.Logger;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.bpmn.ea.TaggedValues;

public class AssociationConverter extends ElementConverter {

    @Override
    public String getTypeName() {
        return "BPAssociation";
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        // The model element is found through this converter's handle. When none is found, only a
        // log line with the record's idref is written.
        ModelElement3 modelRef = findModelElement(context);
        if (modelRef != null) {
            // set parent first
            accepts(modelRef, context);
            
            // documentation
            applyDocumentation(modelRef);
            
            if (modelRef instanceof DirectedConnection) {
                DirectedConnection association = (DirectedConnection) modelRef;
                
                // apply tagged values
                TaggedValues taggedValues = TaggedValues.readTags(xml);
            }
        }
        else {
            Logger.log(">>> Cannot find the modelref of ea element: " + modelRef + ", " + xml.getAttributeValue("xmi:idref"));
        }
        
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // no reference need to be resolved
    }

}
