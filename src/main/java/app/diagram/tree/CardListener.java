/*
 * Relays changes of a connector to the CardNode that shows it in the tree, and does nothing while
 * the node's options are disabled. When a shape is added or removed, the node updates its own
 * children if it has a child list; otherwise the whole structure is refreshed. When the
 * connector's fromShape or toShape property changes and the node does not apply that property
 * itself, the listener moves shape listening from the old end shape to the new one.
 */
package app.diagram.tree;

import javax.swing.tree.TreeNode;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.ElementAdapter;
import app.model.ModelElement3;

class CardListener extends ElementAdapter
{
  final CardNode owner;

  CardListener(CardNode owner)
  {
    this.owner = owner;
  }

  public void shapeAdded(DiagramElement element, DiagramNode shape)
  {
    if (this.owner.options.getEnabled()) {
      if (this.owner.hasChildList())
        this.owner.createNodeFor(element, shape);
      else
        this.owner.fireStructureChanged();
    }
  }

  public void shapeRemoved(DiagramElement element, DiagramNode shape)
  {
    if (this.owner.options.getEnabled()) {
      if (this.owner.hasChildList())
        this.owner.removeNodeFor(element, shape);
      else
        this.owner.fireStructureChanged();
    }
  }

  /**
   * Besides the refresh, the owner is detached from its ModelTreeNode parent, attached again and
   * reported as added, so the parent handles it as a fresh child; a parent of any other type gets
   * only the refresh.
   */
  public void elementChanged(DiagramElement element)
  {
    if (this.owner.options.getEnabled()) {
      this.owner.fireStructureChanged();

      TreeNode parent = this.owner.getParent();

      if ((parent instanceof ModelTreeNode)) {
        ModelTreeNode parentNode = (ModelTreeNode)parent;

        parentNode.detachChild(this.owner, false);
        parentNode.attachChild(this.owner);
        parentNode.fireChildAdded(this.owner);
      }
    }
  }

  public void elementRemoved(DiagramElement element)
  {
    if (this.owner.options.getEnabled())
      this.owner.fireStructureChanged();
  }

  public void modelElementChanged(ModelElement3 oldElement, ModelElement3 newElement)
  {
    if (this.owner.options.getEnabled()) {
      this.owner.fireStructureChanged();
      this.owner.refreshParent();
    }
  }

  public void propertyChanged(DiagramElement element, String property)
  {
    if (this.owner.options.getEnabled()) {
      this.owner.fireStructureChanged();
      if (!this.owner.applyProperty(property))
        if ("fromShape".equals(property)) {
          if ((element instanceof Connector)) {
            DiagramNode shape = ((Connector)element).getFromShape();

            // The old shape must be unregistered before the field is overwritten, because
            // stopListeningShape needs it; if the end is still the same shape, nothing is
            // registered again, so listeners are not doubled.
            if (this.owner.fromShape != shape) {
              if (this.owner.fromShape != null)
                this.owner.stopListeningShape(this.owner.fromShape);
              this.owner.fromShape = shape;

              if (this.owner.fromShape != null)
                this.owner.listenToShape(this.owner.fromShape);
            }
          }
        }
        else if ("toShape".equals(property))
          if ((element instanceof Connector)) {
            DiagramNode shape = ((Connector)element).getToShape();

            if (this.owner.toShape != shape) {
              if (this.owner.toShape != null)
                this.owner.stopListeningShape(this.owner.toShape);
              this.owner.toShape = shape;

              if (this.owner.toShape != null)
                this.owner.listenToShape(this.owner.toShape);
            }
          }
    }
  }
}
