/*
 * Maps an XMI swimlane element to a model element in two phases. createCore creates the
 * "ActivitySwimlane2" element and imports its name. Later, resolveReferences works from the handle
 * and element kept by the base mapper and links the horizontal and vertical partitions that the
 * handle names by xmi:idref. Partitions are found through the context by id, so only partitions
 * that already exist as models can be linked; any idref that does not resolve is dropped.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class ActivitySwimlaneHandler extends AbstractElementMapper implements CallBehaviorProvider {

    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {

    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {

        // The anchor name read from the handle, the parent, the property and this mapper are all
        // passed on, so the new element is registered for this handle.
        ModelElement3 element = createForHandle(handle, "ActivitySwimlane2", XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);
        XmiPropertyIo.importName(handle, element, context);

        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

        XmlElement handle = super.getHandle();
        ModelElement3 element = super.getElement();

        // A partition group is processed only when the handle has at least one child of that kind;
        // otherwise the stored property is left as it was.
        Iterator iterator = handle.getChildren("horizontalPartition");
        if (iterator != null && iterator.hasNext()) {

            // An existing collection is reused, so partitions already recorded are kept and new
            // ones are appended; a new list is created only when none is stored.
            ModelElementCollection container = element.getModelPropertyAsCompositeMetaModelElementCollection("horizontalPartitions");
            if (container == null)
                container = new ModelElementList();

            while (iterator.hasNext()) {
                XmlElement child = (XmlElement) iterator.next();
                ModelElement3 partition = context.findModel(child.getReference("xmi:idref"));
                // findModel may return null for an unknown idref; that reference is skipped.
                if (partition != null) {
                    container.addMetaModelElement(partition);
                    // Each resolved partition is both listed in the collection and attached as a
                    // child of the swimlane.
                    element.addChild(partition);
                }
            }

            // The collection is written back each time, so a newly created list becomes the stored
            // property.
            element.setModelPropertyAsCompositeMetaModelElementCollection("horizontalPartitions", container);
        }

        // Vertical partitions follow the same steps as the horizontal ones but are stored under
        // their own property.
        iterator = handle.getChildren("verticalPartition");
        if (iterator != null && iterator.hasNext()) {

            ModelElementCollection container = element.getModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions");
            if (container == null)
                container = new ModelElementList();

            while (iterator.hasNext()) {
                XmlElement child = (XmlElement) iterator.next();
                ModelElement3 partition = context.findModel(child.getReference("xmi:idref"));
                if (partition != null) {
                    container.addMetaModelElement(partition);
                    element.addChild(partition);
                }
            }

            element.setModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions", container);
        }
    }
}
