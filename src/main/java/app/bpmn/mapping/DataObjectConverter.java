/*
 * Updates an existing data object model element from its interchange record: parent,
 * documentation, and the ProduceAtCompletion and RequiredForStart flags. The type name is fixed as
 * BPDataObject, and no cross-references are resolved.
 */
package app.bpmn.mapping;

import app.util.Logger;
import app.model.DataObject;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.bpmn.ea.TaggedValues;

public class DataObjectConverter extends ElementConverter {

    @Override
    public String getTypeName() {
        return "BPDataObject";
    }
    
    /**
     * Attaches the data object to its parent, copies its documentation, and reads two boolean
     * tags; always returns null.
     */
    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ModelElement3 modelRef = findModelElement(context);
        if (modelRef != null) {
            // set parent first
            accepts(modelRef, context);
            
            // documentation
            applyDocumentation(modelRef);
            
            if (modelRef instanceof DataObject) {
                DataObject dataObject = (DataObject) modelRef;
                
                // apply tagged values
                TaggedValues taggedValues = TaggedValues.readTags(xml);
                
                // produce at completion
                boolean produceAtCompletion = taggedValues.getBooleanTag("ProduceAtCompletion", dataObject.isProducedAtCompletion());
                dataObject.setProducedAtCompletion(produceAtCompletion);
                
                // required for start
                boolean requiredForStart = taggedValues.getBooleanTag("RequiredForStart", dataObject.isRequiredForStart());
                dataObject.setRequiredForStart(requiredForStart);
            }
        }
        else {
            // Reached only when no model element matched the handle's xmi:idref.
            Logger.log(">>> Cannot find the modelref of ea element: " + modelRef + ", " + xml.getAttributeValue("xmi:idref"));
        }
        
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
    }

}
