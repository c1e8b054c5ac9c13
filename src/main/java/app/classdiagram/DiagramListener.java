/*
 * Reacts to changes in a model element collection for an AttributeCompartment: each add, remove or
 * structure change refreshes the compartment and repaints its view, and added or removed
 * TypeBindDetails elements also get their tag listener attached or detached.
 */
package app.classdiagram;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;
import app.model.TypeBindDetails;

class DiagramListener implements MetaElementCollectionListener {
  /**
   * A structure change carries no single element whose listeners could move, so only a refresh is
   * done.
   */
  public void structureChanged(ModelElementCollection c) {
    owner.refresh();
    owner.view.repaint();
  }

  public void elementAdded(ModelElementCollection c, ModelElement3 me) {
    owner.refresh();
    owner.view.repaint();

    if ((me instanceof TypeBindDetails)) {
      TypeBindDetails ted = (TypeBindDetails) me;
      this.owner.addTagListener(ted);
    }
  }

  public void elementRemoved(ModelElementCollection c, ModelElement3 me) {
    owner.refresh();
    owner.view.repaint();

    if ((me instanceof TypeBindDetails)) {
      TypeBindDetails ted = (TypeBindDetails) me;
      this.owner.removeTagListener(ted);
    }
  }

  DiagramListener(AttributeCompartment owner) {
    this.owner = owner;
  }

  final AttributeCompartment owner;
}
