/*
 * Imports a service task. createCore builds a "BPServiceTask" element as a ServiceTask2 and copies
 * its name, its implementation, the instantiate flag and extra properties from the extension.
 * resolveReferences points "inMessage" and "outMessage" at elements found by their idref, then
 * applies the stored properties. prepare does nothing.
 */
package app.uml.mapping2;

import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ServiceTask2;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class ServiceTaskMapper extends AbstractElementMapper implements Declarable, XmiTagNames {
    @Override
    protected void prepare(XmlElement handle,DiagramContext ctx) {}

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty memberOfProperty,
            DiagramContext ctx) {
        ServiceTask2 task = (ServiceTask2)
                createForHandle(handle,"BPServiceTask",XmiPropertyIo.readAnchorName(handle,ctx),ctx,parent,memberOfProperty,this);
        XmiPropertyIo.importName(handle,task,ctx);
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            // mapTaskProperties is not called here, so bpmnId, categories, assignments, loop type
            // and the other shared task fields are not read for service tasks.
            TaskMapper.mapImplementation(task,ext,ctx);
            XmlElement instantiate = ext.child("instantiate",0);
            if (instantiate != null) {
                // A missing value attribute reads as false, which turns instantiate off rather
                // than leaving it unchanged.
                task.setInstantiate(instantiate.flag("value",false));
            }
            PropertyExporter.importProperties(handle,ext,task,ctx);
        }
        return task;
    }

    @Override
    protected void resolveReferences(DiagramContext ctx) {
        ModelElement3 task = getElement();
        XmlElement handle = getHandle();
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            XmlElement inMessage = ext.child("inMessage",0);
            if (inMessage != null) {
                String idref = inMessage.attribute("idref",(String) null);
                if (idref != null) {
                    // Whatever findModel returns for the id is stored without a type check; only
                    // an absent idref attribute skips the assignment.
                    task.setModelPropertyAsMetaModelElement("inMessage",ctx.findModel(idref));
                }
            }
            XmlElement outMessage = ext.child("outMessage",0);
            if (outMessage != null) {
                String idref = outMessage.attribute("idref",(String) null);
                if (idref != null) {
                    task.setModelPropertyAsMetaModelElement("outMessage",ctx.findModel(idref));
                }
            }
            // Properties are applied after both message references have been set.
            PropertyExporter.applyProperties(handle,ext,task,ctx);
        }
    }
}
