/*
 * Watches a connector end shape; when its model element is swapped, it refreshes the card node and
 * moves container and attribute listening from the old element to the new one.
 */
package app.diagram.tree;

import app.diagram.ElementAdapter;
import app.model.ModelElement3;

class ShapeListener extends ElementAdapter
{
  final CardNode owner;

  ShapeListener(CardNode owner)
  {
    this.owner = owner;
  }

  public void modelElementChanged(ModelElement3 oldElement, ModelElement3 newElement)
  {
    if (this.owner.options.getEnabled()) {
      this.owner.fireStructureChanged();
      this.owner.stopListeningTo(oldElement);
      this.owner.listenTo(newElement);
    }
  }
}
