/*
 * Adapts diagram events to the grid. A replaced model is handed to replaceModel. String commands
 * either start editing an item, collect the selected models into a list supplied by the caller, or
 * apply a selection pushed from elsewhere. Property updates choose between adding a column,
 * re-sorting, re-theming, reloading and repainting. The node, element, target and generic event
 * callbacks are empty, so only model replacement, commands and property updates affect the grid.
 */
package app.grid2;

import java.util.ArrayList;

import javax.swing.JComponent;

import app.access.AccessControl;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.diagram.DiagramEvent;
import app.view.DiagramNode;
import app.diagram.ElementAdapter;
import v.erdview.VirtualComponent;
import app.model.ModelElement3;

class GridModelListener
    extends ElementAdapter {
    final ColumnListPanel grid;

    GridModelListener(ColumnListPanel panel) {
        this.grid = panel;
    }

    public void nodeAdded(DiagramElement e, DiagramNode node) {
    }

    public void nodeRemoved(DiagramElement e, DiagramNode node) {
    }

    public void elementRemoved(DiagramElement e) {
    }

    public void elementAdded(DiagramElement e) {
    }

    public void modelReplaced(ModelElement3 oldModel, ModelElement3 newModel) {
        grid.replaceModel(oldModel, newModel);
    }

    public void commandReceived(DiagramElement e, String command, Object contexts) {
        if ("4StEdCol".equals(command) ||
            "7StEdDpCol".equals(command)) {
            // The deep-edit command passes true for both edit flags, and the other command passes
            // false for both.
            boolean deepEdit = "7StEdDpCol".equals(command);
            ModelElement3 element = (ModelElement3)contexts;
            VirtualComponent item =
                grid.columnLayout.findItem(element);
            if (item != null) {
                grid.columnLayout.markItem(item, false);
                grid.editItem(item, deepEdit, deepEdit);
            }
        }
        else if ("5GtSlClms".equals(command) ||
                 "vGtSlSpMbs".equals(command)) {
            // The caller supplies an ArrayList in contexts and receives the selected models
            // appended to it. With no selection the list is left unchanged.
            VirtualComponent[] items = grid.columnLayout.getSelectedItems(false);
            if (items != null) {
                ArrayList list = (ArrayList)contexts;
                for (VirtualComponent item : items) {
                    list.add(item.getModel());
                }
            }
        }
        else if ("sSlSpMbs".equals(command)) {
            Object table = grid.editor.getDiagram().getRevisionTable();
            // The selection command applies only when the diagram's revision table is a JComponent
            // that contains this grid; otherwise it is ignored.
            if (table instanceof JComponent &&
                ( (JComponent) table).isAncestorOf(
                    grid)) {
                // A null context resets the grid. Otherwise the selection is replaced by the items
                // that match the given models, and models with no item are skipped.
                if (contexts != null) {
                    ModelElement3[] list = (ModelElement3[])contexts;
                    grid.columnLayout.clearSelection();
                    for (int i = 0, len = list.length; i < len; i++) {
                        VirtualComponent tmp =
                            grid.columnLayout.findItem(list[i]);
                        if (tmp != null) {
                            tmp.setSelected(true);
                        }
                    }
                    grid.requestFocus();
                }
                else {
                    grid.reset();
                }
            }
        }
    }

    public void targetAdded(DiagramElement e, ConnectorTarget target) {
    }

    public void targetRemoved(DiagramElement e, ConnectorTarget target) {
    }

    public void propertyUpdated(DiagramElement e, String propertyName) {
        if ("0CtCl".equals(propertyName)) {
            // A new column is added only when AccessControl reports the editor as editable.
            if (AccessControl.isEditable(grid.editor)) {
                grid.addNewColumn();
            }
        }
        else if ("columnSortType".equals(propertyName) ||
                 "colSortType".equals(propertyName)) {
            grid.painter.setDirty(true);
            grid.syncColumnIndices();
        }
        else if ("fillColor".equals(
            propertyName)) {
            grid.updateTheme();
        }
        else if ("hiddenColumnIds".equals(propertyName)) {
            grid.painter.setDirty(true);
            grid.reloadColumns(false);
            grid.repaint();
        }
        else if ("showColumnsMode".equals(propertyName)) {
            // The child strategy is updated before the columns reload and the view refreshes.
            // Nothing happens while the grid has no editor.
            if (grid.editor != null) {
                grid.painter.setDirty(true);
                grid.updateChildStrategy();
                grid.reloadColumns(false);
                grid.refreshView();
            }
        }
        else if ("compartmentColorModels".equals(propertyName)) {
            grid.repaint();
        }
    }

    public void eventOccurred(DiagramEvent e) {
    }
}
