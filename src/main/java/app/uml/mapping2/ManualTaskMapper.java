/*
 * Creates a "BPManualTask" element from its XML with its name. It copies the extension's
 * "performers" into the task's "performer" property through TaskMapper and imports extension
 * properties. resolveReferences applies those properties after creation.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class ManualTaskMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        // The result is used without a cast, as a plain ModelElement3.
        ModelElement3 task = createForHandle(elementModel, "BPManualTask", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, task, context);
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // The extension's name and the task's property name differ, "performers" on the XML
            // side and "performer" on the model side, so both are passed.
            TaskMapper.copyProperty(task, "performer", modelExtension, "performers", context);
            PropertyExporter.importProperties(elementModel, modelExtension, task, context);
        }
        return task;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement elementModel= getElementModel();
        ModelElement3 taskElement= getElement();
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        // No extension child means no properties are applied.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, taskElement, context);
        }
    }
}
