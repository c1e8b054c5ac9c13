/*
 * Imports a start event. createCore builds a "BPStartEvent" element as a StartEvent, copies its
 * name, identifiers and assignments, and builds the trigger's nested member as an owned element
 * through the "trigger" property before storing it with setTrigger. resolveReferences only applies
 * the extension's properties, and prepare does nothing.
 */
package app.uml.mapping2;

import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.StartEvent;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class StartEventMapper extends AbstractElementMapper implements Declarable, XmiTagNames {
    @Override
    protected void prepare(XmlElement handle,DiagramContext ctx) {}

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty memberOfProperty,
            DiagramContext ctx) {
        StartEvent event = (StartEvent)
                createForHandle(handle,"BPStartEvent",XmiPropertyIo.readAnchorName(handle,ctx),ctx,parent,memberOfProperty,this);
        XmiPropertyIo.importName(handle,event,ctx);
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            // mapAssignments also calls mapIdentifiers, so bpmnId and categories are read for
            // start events as well.
            TaskMapper.mapAssignments(event, ext,ctx);
            XmlElement trigger = ext.child("trigger",0);
            if (trigger != null) {
                XmlElement triggerMember = trigger.child("ownedMember",0);
                // ownedMember takes precedence and packagedElement is only a fallback; in both
                // cases only the first child is used.
                if (triggerMember == null) {
                    triggerMember = trigger.child("packagedElement",0);
                }
                if (triggerMember != null) {
                    ElementBuilder builder = ctx.getRepository().resolveOwnedElement(triggerMember, null,event.getModelPropertyByName("trigger"),ctx);
                    // A null builder, or a builder without an element, leaves the trigger unset
                    // and lets the import continue.
                    if (builder != null && builder.getElement() != null) {
                        event.setTrigger(builder.getElement());
                    }
                }
            }
            PropertyExporter.importProperties(handle,ext,event,ctx);
        }
        return event;
    }

    @Override
    protected void resolveReferences(DiagramContext ctx) {
        XmlElement handle = getHandle();
        ModelElement3 modelElement = getElement();
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            PropertyExporter.applyProperties(handle,ext,modelElement,ctx);
        }
    }
}
