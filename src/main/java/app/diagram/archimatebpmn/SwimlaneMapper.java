/*
 * Turns a swimlane shape into a container whose body is hidden and whose header and compartment
 * are separate diagram elements with the same bounds. A new ActivityPartition from the repository
 * is attached to the header, registered in the owning package's partition set, added as the
 * package's child, and named from the widget alias. The header must exist before the compartment,
 * because the compartment takes the header's id as its owner.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.model.ActivityPartition;
import app.model.ModelElement3;
import app.model.ModelPackage;
import app.model.ModelRepository2;
import app.model.PartitionSet;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class SwimlaneMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return "ActivitySwimlane2";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        super.applyExtras(source, repository, diagram, element, modelElement, plan);

        DiagramNode header = diagram.getOrCreateElement("ActivityPartitionHeader", true);

        ActivityPartition partition = (ActivityPartition) repository.getMetaModelElement("ActivityPartition");
        header.setModelElement(partition);
        // The header and the compartment both copy the element's left, top, width and height, so
        // all three cover the same area.
        header.setBounds(element.getLeft(), element.getTop(), element.getWidth(), element.getHeight());
        header.setHeaderVisible(true);

        ((DiagramNode) element).setBodyVisible(false);

        header.setShowName(true);

        CompartmentShape compartment = (CompartmentShape) diagram.getOrCreateElement("ActivitySwimlane2Compartment", true);
        compartment.setOwnerId(header.getId());
        compartment.setLeft(element.getLeft());
        compartment.setTop(element.getTop());
        compartment.setWidth(element.getWidth());
        compartment.setHeight(element.getHeight());

        // The cast requires the swimlane element to be a ModelRef, which holds the ids and nodes
        // of the header and compartment.
        ModelRef container = (ModelRef) element;

        container.setHeaderIds(new String[]{header.getId()});
        container.setHeaderNode(header);

        // The model element must be a ModelPackage; the partition set is created and stored on
        // first use, so later partitions share it.
        ModelPackage parent = (ModelPackage) modelElement;

        PartitionSet set = parent.getPartitionSet();
        if (set == null) {
            set = new PartitionSet();
            parent.setPartitionSet(set);
        }
        set.addPartition(partition);
        parent.addChild(partition);

        container.setCompartmentIds(new String[]{compartment.getId()});
        container.setCompartmentNode(compartment);

        String text = source.getAlias();
        // Without an alias the partition name is not set here; otherwise the alias is trimmed, so
        // " Sales " becomes "Sales".
        if (text != null) {
            partition.setName(text.trim());
        }
    }

}
