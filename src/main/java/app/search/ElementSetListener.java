/*
 * Keeps a requirement table's row model in step with a model element collection. It subscribes on
 * construction. On every add, remove or change it cancels any open cell edit and reloads the rows
 * from the collection captured at construction, ignoring the event arguments. unregisterListener
 * must be called to stop the updates.
 */
package app.search;

import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

class ElementSetListener implements MetaElementCollectionListener {

   private ModelElementCollection elements;
   final RequirementTablePanel panel;

   public ElementSetListener(RequirementTablePanel requirementtablepanel, ModelElementCollection modelelementcollection) {
      panel = requirementtablepanel;
      elements = modelelementcollection;
      elements.addMetaModelElementCollectionListener(this);
   }

   public void unregisterListener() {
      elements.removeMetaModelElementCollectionListener(this);
   }

   public void elementAdded(ModelElementCollection modelelementcollection, ModelElement3 modelelement) {
      // Cancelling rather than stopping drops the pending edit, because the reload can rebuild the
      // rows the editor is bound to.
      if (panel.table.getTable().isEditing() && panel.table.getTable().getCellEditor() != null) {
         panel.table.getTable().getCellEditor().cancelCellEditing();
      }

      panel.rowModel.setElements(elements);
   }

   public void elementRemoved(ModelElementCollection modelelementcollection, ModelElement3 modelelement) {
      if (panel.table.getTable().isEditing() && panel.table.getTable().getCellEditor() != null) {
         panel.table.getTable().getCellEditor().cancelCellEditing();
      }

      panel.rowModel.setElements(elements);
   }

   public void collectionChanged(ModelElementCollection modelelementcollection) {
      if (panel.table.getTable().isEditing() && panel.table.getTable().getCellEditor() != null) {
         panel.table.getTable().getCellEditor().cancelCellEditing();
      }

      panel.rowModel.setElements(elements);
   }
}
