/*
 * Tree node for a single connector. Setting the element registers a listener on the connector and
 * on each of its two end shapes. Through each shape it also watches the shape's model element when
 * that is a container, and every AssociationEnd among the container's Attribute children. Changes
 * reported by these listeners make the node refresh its structure. Shape, child and name listeners
 * are created lazily, one of each per node, and removeListeners undoes the registrations for the
 * current connector and its ends.
 */
package app.diagram.tree;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Icon;

import app.galriza.DiagramSettings;
import app.diagram.ChildrenListenerType;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.format.ElementNameFormatter;
import app.project.IconProvider;
import app.model.AssociationEnd;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.ui.Labeled;

public class CardNode extends SortableNode
  implements Labeled
{
  private Connector card;
  private ChildrenListenerType cardListener = new CardListener(this);
  /**
   * Package-visible so CardListener can swap the end shapes when the connector is reconnected.
   */
  DiagramNode fromShape = null;
  DiagramNode toShape = null;
  private ChildrenListenerType shapeListener;
  private PropertyChangeListener childListener;
  private PropertyChangeListener nameListener;

  public CardNode(DiagramSettings settings)
  {
    super(settings);
  }

  @Override
  public void setElement(Object element)
  {
    super.setElement(element);
    if ((element instanceof Connector)) {
      this.card = ((Connector)element);
      this.card.addListener(this.cardListener);

      // remembered so the shape listeners can be removed again
      this.fromShape = this.card.getFromShape();

      if (this.fromShape != null) {
        listenToShape(this.fromShape);
      }

      this.toShape = this.card.getToShape();

      if (this.toShape != null)
        listenToShape(this.toShape);
    }
  }

  /**
   * Registers the shared child listener on the container and the name listener on each
   * AssociationEnd returned for Attribute; a null iterator means no attributes are watched.
   */
  private void listenToChildren(ContainerElement container)
  {
    container.addPropertyChangeListener(getChildListener());

    Iterator iterator = container.childIterator("Attribute");

    if (iterator != null)
      while (iterator.hasNext()) {
        Object child = iterator.next();

        if ((child instanceof AssociationEnd))
          listenToAttribute((AssociationEnd)child);
      }
  }

  private void stopListeningChildren(ContainerElement container)
  {
    container.removePropertyChangeListener(this.childListener);

    Iterator iterator = container.childIterator("Attribute");

    if (iterator != null)
      while (iterator.hasNext()) {
        Object child = iterator.next();

        if ((child instanceof AssociationEnd))
          stopListeningAttribute((AssociationEnd)child);
      }
  }

  /**
   * Only container elements are watched; any other model element, or null, gets no listeners.
   */
  void listenTo(ModelElement3 element)
  {
    if ((element instanceof ContainerElement))
      listenToChildren((ContainerElement)element);
  }

  void stopListeningTo(ModelElement3 element)
  {
    if ((element instanceof ContainerElement))
      stopListeningChildren((ContainerElement)element);
  }

  private PropertyChangeListener getChildListener()
  {
    if (this.childListener == null) {
      this.childListener = new ChildrenListener(this);
    }

    return this.childListener;
  }

  void listenToAttribute(AssociationEnd attribute)
  {
    attribute.addPropertyChangeListener(getAttributeListener());
  }

  void stopListeningAttribute(AssociationEnd attribute) {
    attribute.removePropertyChangeListener(this.nameListener);
  }

  private PropertyChangeListener getAttributeListener() {
    if (this.nameListener == null) {
      this.nameListener = new NameListener(this);
    }

    return this.nameListener;
  }

  /**
   * Watches the shape itself for model element swaps and, through listenTo, the model element it
   * currently holds.
   */
  void listenToShape(DiagramNode shape)
  {
    shape.addListener(getShapeListener());
    listenTo(shape.getModelElement());
  }

  void stopListeningShape(DiagramNode shape) {
    shape.removeListener(this.shapeListener);
    stopListeningTo(shape.getModelElement());
  }

  private ChildrenListenerType getShapeListener()
  {
    if (this.shapeListener == null) {
      this.shapeListener = new ShapeListener(this);
    }

    return this.shapeListener;
  }

  public Connector populateChildren() {
    return this.card;
  }

  /**
   * When the factory returns null, no child is added.
   */
  void createNodeFor(DiagramElement element, DiagramNode shape)
  {
    if (hasChildList()) {
      ModelTreeNode node = NodeFactory.getInstance().createTreeNode(shape, this.options);

      if (node != null)
        addChildNode(node);
    }
  }

  /**
   * Children are matched by identity of their element with the shape, not by equality.
   */
  final void removeNodeFor(DiagramElement element, DiagramNode shape)
  {
    if (hasChildList()) {
      Enumeration enumeration = children();

      while (enumeration.hasMoreElements()) {
        Object child = enumeration.nextElement();

        if ((child instanceof DiagramElementNode)) {
          DiagramElementNode childNode = (DiagramElementNode)child;

          if (childNode.getElement() == shape)
            remove(childNode);
        }
      }
    }
  }

  /**
   * Runs only when a connector was set; it detaches the connector listener and the listeners on
   * whichever end shapes are currently remembered.
   */
  @Override
  protected void removeListeners() {
    if (populateChildren() != null) {
      populateChildren().removeListener(this.cardListener);

      if (this.fromShape != null)
        stopListeningShape(this.fromShape);
      if (this.toShape != null)
        stopListeningShape(this.toShape);
    }
  }

  /**
   * Left empty, so no link children are added for this node.
   */
  @Override
  protected void addLink(Connector connector)
  {
  }

  @Override
  public String getLabel()
  {
    return getDisplayName();
  }

  @Override
  public String getDefaultLabel() {
    return getDisplayName();
  }

  /**
   * Both label getters return this, so the tree label follows the formatter's text for the
   * connector.
   */
  public String getDisplayName() {
    return ElementNameFormatter.format(this.card);
  }

  /**
   * The expanded flag is ignored; the icon comes from the connector's icon key.
   */
  public Icon getIcon(boolean expanded)
  {
    return IconProvider.getInstance().getIcon(this.card.getIconKey());
  }
}
