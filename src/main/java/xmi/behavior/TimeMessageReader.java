/*
 * Imports a time message in two phases. createCore only creates the TimeMessage and reads its
 * name. resolveReferences links its start and end times from the ids in the startTime and endTime
 * attributes.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.diagram.element2.ElementKind;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimeInstance;
import app.model.TimeMessage;
import app.xml.XmlElement;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.UmlMetamodelNames;
import xmi.element.ModelElementImporter;

public class TimeMessageReader extends ModelElementImporter implements ElementKind, ExtensionTags, UmlMetamodelNames {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
        // The cast requires createForHandle to return a TimeMessage for this kind.
        TimeMessage timeMessage = (TimeMessage)createForHandle(handle, "TimeMessage", XmiPropertyReader.peekName(handle), context, owner, ownerProperty, this);
        XmiPropertyReader.readName(handle, timeMessage, context);
        return timeMessage;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        TimeMessage timeMessage = (TimeMessage)getElement();
        XmlElement handle = getHandle();
        
        String startTimeId = handle.attribute("startTime", null);
        if(startTimeId != null) {
            ModelElement3 startTime = context.findModel(startTimeId);
            // A found element that is not a TimeInstance is ignored like a missing one and leaves
            // the start time unset; the endTime block below follows the same rule.
            if(startTime != null && startTime instanceof TimeInstance) {
                timeMessage.setStartTime((TimeInstance)startTime);
            }
        }
        
        String endTimeId = handle.attribute("endTime", null);
        if(endTimeId != null) {
            ModelElement3 endTime = context.findModel(endTimeId);
            if(endTime != null && endTime instanceof TimeInstance) {
                timeMessage.setEndTime((TimeInstance)endTime);
            }
        }
    }
}
