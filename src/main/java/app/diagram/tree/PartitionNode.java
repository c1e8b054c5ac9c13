/*
 * Tree node for a ModelRef whose elements include compartment shapes. Its child nodes stand for
 * partitions and are found by the id of their DiagramNode user object. Each compartment shape gets
 * a PartitionListener, kept in a table keyed by the compartment so the same listener can later be
 * registered again or removed. Every DiagramNode inside a compartment is filed under the partition
 * children named by the compartment's horizontal and vertical partition ids, so one shape can
 * appear in two partitions. setElement registers the listeners, loadChildren fills the partitions,
 * and removeListeners detaches them.
 */
package app.diagram.tree;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import app.galriza.DiagramSettings;
import app.diagram.ChildrenListenerType;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;

public class PartitionNode
  extends DiagramElementNode
{
  // listener registered on each compartment shape
  private Hashtable nodesByPartition = new Hashtable();

  public PartitionNode(DiagramSettings settings)
  {
    super(settings);
  }

  /**
   * The element must be a ModelRef, otherwise the cast fails; a fresh listener is made and
   * registered for each compartment it lists.
   */
  @Override
  public void setElement(Object element)
  {
    super.setElement(element);
    Iterator iterator = ((ModelRef)element).getElements();

    while (iterator.hasNext()) {
      Object item = iterator.next();

      if ((item instanceof CompartmentShape))
      {
        CompartmentShape shape = (CompartmentShape)item;

        PartitionListener listener = new PartitionListener(this);

        this.nodesByPartition.put(shape, listener);

        shape.addListener(listener);
      }
    }
  }

  /**
   * For a compartment shape, the stored listener is reused or created and registered again, and
   * the compartment's current shapes are filed into their partitions.
   */
  @Override
  protected ModelTreeNode createNode(DiagramElement element, DiagramNode shape)
  {
    ModelTreeNode node = super.createNode(element, shape);

    if ((shape instanceof CompartmentShape))
    {
      PartitionListener listener = (PartitionListener)this.nodesByPartition.get(shape);
      CompartmentShape compartment = (CompartmentShape)shape;

      if (listener == null) {
        listener = new PartitionListener(this);

        this.nodesByPartition.put(compartment, listener);
      }

      // removed first so the listener is registered only once
      compartment.removeListener(listener);

      compartment.addListener(listener);

      Iterator iterator =
        compartment.getElements();

      while (iterator.hasNext()) {
        Object item = iterator.next();

        if ((item instanceof DiagramNode)) {
          addShapeToPartitions(compartment, (DiagramNode)item);
        }
      }
    }

    return node;
  }

  /**
   * The table entry is kept after the listener is detached, so a later createNode for the same
   * compartment reuses that listener.
   */
  @Override
  protected void removeNode(DiagramElement element, DiagramNode shape)
  {
    super.removeNode(element, shape);

    if ((shape instanceof CompartmentShape)) {
      CompartmentShape compartment = (CompartmentShape)shape;

      Iterator iterator = compartment.getElements();

      while (iterator.hasNext()) {
        Object item = iterator.next();

        if ((item instanceof DiagramNode)) {
          removeShapeFromPartitions(compartment, (DiagramNode)item);
        }
      }

      Object listener = this.nodesByPartition.get(compartment);

      if (listener != null) {
        compartment.removeListener((ChildrenListenerType)listener);
      }
    }
  }

  /**
   * Returns the first child whose user object is a DiagramNode with an id equal to the given one;
   * for example, id p2 with children p1 and p2 yields the second. Returns null when there is no
   * child list, the id is null or nothing matches; a match is cast to DiagramElementNode.
   */
  DiagramElementNode findChildById(String id)
  {
    DiagramElementNode result = null;

    if ((hasChildList()) && (id != null)) {
      Enumeration enumeration = children();

      while (enumeration.hasMoreElements()) {
        Object child = enumeration.nextElement();

        if ((child instanceof ModelTreeNode)) {
          ModelTreeNode childNode = (ModelTreeNode)child;

          if (((childNode.getUserObject() instanceof DiagramNode)) &&
            (((DiagramNode)childNode.getUserObject()).getId().equals(id)))
          {
            return (DiagramElementNode)childNode;
          }
        }
      }
      return result;
    }

    return result;
  }

  /**
   * Runs the superclass cleanup, then removes the stored listener from each compartment the
   * ModelRef still lists; compartments without an entry are skipped.
   */
  @Override
  protected void removeListeners() {
    super.removeListeners();

    Iterator iterator = ((ModelRef)getElement()).getElements();

    while (iterator.hasNext()) {
      Object item = iterator.next();

      if ((item instanceof CompartmentShape)) {
        CompartmentShape compartment = (CompartmentShape)item;

        Object listener = this.nodesByPartition.get(compartment);

        if (listener != null)
          compartment.removeListener((ChildrenListenerType)listener);
      }
    }
  }

  /**
   * After the superclass builds the partition children, each compartment's shapes are attached
   * under its horizontal and vertical partitions; an unknown id leaves that side out.
   */
  @Override
  protected void loadChildren()
  {
    super.loadChildren();

    Iterator iterator = ((ModelRef)getElement()).getElements();

    while (iterator.hasNext()) {
      Object item = iterator.next();

      if ((item instanceof CompartmentShape)) {
        CompartmentShape compartment = (CompartmentShape)item;

        ElementNode horizontal = (ElementNode)findChildById(compartment.getHorizontalPartitionId());
        ElementNode vertical = (ElementNode)findChildById(compartment.getVerticalPartitionId());

        Iterator shapes = compartment.getElements();

        while (shapes.hasNext()) {
          Object shapeItem = shapes.next();

          if ((shapeItem instanceof DiagramNode)) {
            DiagramNode shape = (DiagramNode)shapeItem;
            if (horizontal != null) {
              addShapeToNode(horizontal, shape);
            }

            if (vertical != null)
              addShapeToNode(vertical, shape);
          }
        }
      }
    }
  }

  /**
   * Synchronized, so only one thread disposes this node's children at a time; each ElementNode
   * child first loads its own children synchronously.
   */
  @Override
  protected synchronized void disposeChildren()
  {
    if (hasChildList()) {
      Enumeration enumeration = children();

      while (enumeration.hasMoreElements()) {
        Object child = enumeration.nextElement();

        if ((child instanceof ElementNode)) {
          ((ElementNode)child).syncLoadChildren();
        }
      }
    }

    super.disposeChildren();
  }

  /**
   * Does nothing for shapes this node does not accept. Otherwise the shape and each of its
   * connectors get a node under the partition unless one is already there; connector nodes the
   * factory cannot make are skipped.
   */
  private void addShapeToNode(ElementNode partition, DiagramNode shape)
  {
    if (acceptsElement(shape)) {
      if (!partition.containsElement((DiagramElement)shape)) {
        partition.attachChild(NodeFactory.getInstance().createTreeNode(shape, this.options));
      }

      Iterator connectors = java.util.Arrays.asList(shape.getConnectors()).iterator();

      while (connectors.hasNext()) {
        Connector connector = (Connector)connectors.next();

        if (!partition.containsElement((DiagramElement)connector)) {
          ModelTreeNode node = NodeFactory.getInstance().createTreeNode(connector, this.options);

          if (node != null)
            partition.attachChild(node);
        }
      }
    }
  }

  /**
   * Partitions are looked up on each call, so the compartment's current ids decide where the shape
   * goes; a missing partition side is skipped.
   */
  void addShapeToPartitions(CompartmentShape compartment, DiagramNode shape)
  {
    DiagramElementNode horizontal = findChildById(compartment.getHorizontalPartitionId());
    DiagramElementNode vertical = findChildById(compartment.getVerticalPartitionId());

    if (horizontal != null) {
      horizontal.createNode(horizontal.getDiagramElement(), shape);
    }

    if (vertical != null)
      vertical.createNode(vertical.getDiagramElement(), shape);
  }

  /**
   * Mirrors addShapeToPartitions by removing the shape from both partition children named by the
   * compartment's ids.
   */
  void removeShapeFromPartitions(CompartmentShape compartment, DiagramNode shape)
  {
    DiagramElementNode horizontal = findChildById(compartment.getHorizontalPartitionId());
    DiagramElementNode vertical = findChildById(compartment.getVerticalPartitionId());

    if (horizontal != null) {
      horizontal.removeNode(horizontal.getDiagramElement(), shape);
    }

    if (vertical != null)
      vertical.removeNode(vertical.getDiagramElement(), shape);
  }
}
