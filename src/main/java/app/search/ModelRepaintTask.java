/*
 * Repaints the requirement table when run; it is queued after a new requirement row is created.
 */
package app.search;

class ModelRepaintTask implements Runnable {

   final ElementTableModel model;

   ModelRepaintTask(ElementTableModel elementtablemodel) {
      model = elementtablemodel;
   }

   public void run() {
      model.panel.table.getTable().repaint();
   }
}
