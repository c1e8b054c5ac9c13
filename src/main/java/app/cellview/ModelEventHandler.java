/*
 * Reacts to element events by updating the owning pane. Actions can create a new element or make
 * the pane read-only. A model change moves the pane's attachment from the old element to the new
 * one. Commands can select and edit a child later, append the selected elements to a caller's
 * list, or replace the selection with given elements; every action and model change ends with a
 * redraw.
 */
package app.cellview;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.diagram.ElementAdapter;

class ModelEventHandler extends ElementAdapter {

    final DiagramPane owner;

    ModelEventHandler(DiagramPane pane) {
        this.owner = pane;
    }

    @Override
    public void onAction(DiagramElement source, String action) {
        if (owner.getDiagramType().equals(action))
            owner.createNewElement();
        else if (owner.getSymbol().equals(action))
            owner.setEditable(false);
        owner.refreshDisplay();
    }

    @Override
    public void onModelChanged(ModelElement3 oldModel, ModelElement3 newModel) {
        // A null new model only detaches the old one and leaves the editable flag unchanged; only
        // a non-null model makes the pane editable again.
        if (oldModel != null)
            owner.detachElement(oldModel);
        if (newModel != null) {
            owner.attachElement(newModel);
            owner.setEditable(true);
        }
        owner.refreshDisplay();
    }

    @Override
    public void onCommand(DiagramElement source, String command, Object arg) {
        if (owner.getPaletteName().equals(command) ||
                owner.getTitle().equals(command)) {
            owner.getEditingManager().commit();
            // Any open edit is committed first, and selection is then deferred through invokeLater
            // until the current event has finished. The DeferredChildSelector then loads cells and
            // can find the new child's cell.
            SwingUtilities.invokeLater(new DeferredChildSelector(this, arg, command));
        } else if (owner.getNodeTypeName().equals(command) ||
                "vGtSlSpMbs".equals(command)) {
            // arg must be an ArrayList from the sender, which receives the selected elements
            // appended in place.
            ArrayList list = (ArrayList) arg;
            Cell2[] cells = owner.getCellsManager().getSelectedCells();
            for (int i = 0; i < cells.length; i++) {
                list.add(cells[i].getModelElement());
            }
        } else if ("sSlSpMbs".equals(command) &&
                (arg instanceof ModelElement3[] || arg == null)) {
            // A null arg only resets the selection. Otherwise each element whose model type equals
            // the pane's child type and has a cell is added to the selection with mode 2.
            owner.resetSelection();
            ModelElement3[] elements = (ModelElement3[]) arg;
            if (elements != null && elements.length > 0) {
                CellsManager manager = owner.getCellsManager();
                manager.loadCells();
                for (ModelElement3 element : elements) {
                    if (owner.getChildType().equals(element.getModelType())) {
                        int index = manager.indexOf(element);
                        if (index >= 0)
                            manager.selectIndex(index, 2);
                    }
                }
            }
        }
    }
}
