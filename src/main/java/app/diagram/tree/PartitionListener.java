/*
 * Listens to one compartment shape for a PartitionNode and treats every element it hears about as
 * a CompartmentShape. Shapes added to or removed from the compartment are passed to the partition
 * node, which files them under the matching horizontal and vertical partition children. When a
 * partition id property changes, each shape in the compartment is added to the partition child now
 * named by that id.
 */
package app.diagram.tree;

import java.util.Iterator;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.ElementAdapter;
import app.shapes.CompartmentShape;

class PartitionListener extends ElementAdapter
{
  final PartitionNode owner;

  PartitionListener(PartitionNode owner)
  {
    this.owner = owner;
  }

  public void shapeAdded(DiagramElement element, DiagramNode shape)
  {
    this.owner.addShapeToPartitions((CompartmentShape)element, shape);
  }

  public void shapeRemoved(DiagramElement element, DiagramNode shape)
  {
    this.owner.removeShapeFromPartitions((CompartmentShape)element, shape);
  }

  public void propertyChanged(DiagramElement element, String property)
  {
    if ("horizontalPartitionId".equals(property)) {
      CompartmentShape compartment = (CompartmentShape)element;

      Iterator iterator = compartment.getElements();

      while (iterator.hasNext()) {
        Object item = iterator.next();

        if ((item instanceof DiagramNode)) {
          DiagramNode shape = (DiagramNode)item;
          DiagramElementNode partition = this.owner.findChildById(compartment.getHorizontalPartitionId());

          // The partition lookup gives null for an unknown id, and containsElement skips shapes
          // already listed there, so repeated events add no duplicates.
          if ((partition != null) && (!partition.containsElement((DiagramElement)shape)))
          {
            partition.createNode(partition.getDiagramElement(), shape);
          }
        }
      }
    }
    else if ("verticalPartitionId".equals(property)) {
      CompartmentShape compartment = (CompartmentShape)element;

      Iterator iterator = compartment.getElements();

      while (iterator.hasNext()) {
        Object item = iterator.next();

        if ((item instanceof DiagramNode)) {
          DiagramNode shape = (DiagramNode)item;
          DiagramElementNode partition = this.owner.findChildById(compartment.getVerticalPartitionId());

          if ((partition != null) && (!partition.containsElement((DiagramElement)shape)))
            partition.createNode(partition.getDiagramElement(), shape);
        }
      }
    }
  }
}
