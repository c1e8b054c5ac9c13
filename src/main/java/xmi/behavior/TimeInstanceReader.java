/*
 * Imports a time instance in two phases. createCore creates the TimeInstance, reads its name and
 * copies the stimulus and timeConstraint child texts as plain strings. resolveReferences treats
 * the timeUnit and stateCondition child texts as ids and links the model elements they name.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.diagram.element2.ElementKind;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.UmlMetamodelNames;
import xmi.element.ModelElementImporter;

public class TimeInstanceReader extends ModelElementImporter implements ElementKind, ExtensionTags, UmlMetamodelNames {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        ModelElement3 timeInstance = createForHandle(handle, "TimeInstance", XmiPropertyReader.peekName(handle), context, owner, ownerProperty, this);
        XmiPropertyReader.readName(handle, timeInstance, context);
        
        // Each string property is written only when its child exists, so a missing child leaves
        // the current value.
        if(handle.hasChild("stimulus")) {
            timeInstance.setModelPropertyAsString("stimulus", handle.getChildText("stimulus"));
        }

        if(handle.hasChild("timeConstraint")) {
            timeInstance.setModelPropertyAsString("timeConstraint", handle.getChildText("timeConstraint"));
        }
        
        return timeInstance;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // These references are resolved in this second phase. An id that findModel cannot resolve
        // leaves its property unset and records no error.
        ModelElement3 timeInstance = getElement();
        XmlElement handle = getHandle();
        
        if(handle.hasChild("timeUnit")) {
            String timeUnitId = handle.getChildText("timeUnit");
            ModelElement3 timeUnit = context.findModel(timeUnitId);
            if(timeUnit != null) {
                timeInstance.setModelPropertyAsMetaModelElement("timeUnit", timeUnit);
            }
        }
        
        if(handle.hasChild("stateCondition")) {
            String stateConditionId = handle.getChildText("stateCondition");
            ModelElement3 stateCondition = context.findModel(stateConditionId);
            if(stateCondition != null) {
                timeInstance.setModelPropertyAsMetaModelElement("stateCondition", stateCondition);
            }
        }
    }
}
