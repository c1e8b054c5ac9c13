/*
 * Gives an empty table model four file-list columns, like a file explorer details view, when its
 * Sample Data item is chosen. The owning menu builder checks permission and supplies undo-aware
 * creation and setters; this action only sets values and widths, all within one compound edit
 * named "Apply Sample Data".
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelRepository2;
import app.model.UITable;
import app.model.UITableColumn;
import app.model.UITableModel;
import app.undo.CompoundEdit;
import app.command.CreateCommand;
import app.view.TableView;

class ApplyWindowsExplorerSampleAction extends ActionBase {

    final TableView view;
    final ModelRepository2 factory;
    final UITableModel columnModel;
    final UITable table;
    final WindowsExplorerSampleMenu owner;

    ApplyWindowsExplorerSampleAction(WindowsExplorerSampleMenu owner, TableView view, ModelRepository2 factory, UITableModel columnModel, UITable table) {
        super();
        this.owner = owner;
        this.view = view;
        this.factory = factory;
        this.columnModel = columnModel;
        this.table = table;
    }

    public void performAction(VPAction action, VPContext actionContext, ActionEvent e) {
        if (owner.canApplySampleData()) {
            CompoundEdit undoable = new CompoundEdit();
            undoable.add(new CreateCommand(view, "Apply Sample Data", 0));
            undoable.begin(0);
            UITableColumn column1 = owner.createColumn(factory, "Name");
            UITableColumn column2 = owner.createColumn(factory, "Date modified");
            UITableColumn column3 = owner.createColumn(factory, "Type");
            UITableColumn column4 = owner.createColumn(factory, "Size");
            // Every column gets four values, so the sample shows four rows; only the Name column
            // has text, the rest are empty strings.
            column1.setValues(new String[] { "File 1", "File 2", "File 3", "..." });
            column2.setValues(new String[] { "", "", "", "" });
            column3.setValues(new String[] { "", "", "", "" });
            column4.setValues(new String[] { "", "", "", "" });
            // Columns are added in the same order they were created.
            columnModel.addColumn(column1);
            columnModel.addColumn(column2);
            columnModel.addColumn(column3);
            columnModel.addColumn(column4);
            owner.setAutoResizeMode(table, 4);
            owner.setShowHorizontalLines(table, false);
            owner.setShowVerticalLines(table, false);
            // Widths sum to 80 + 100 + 80 + 200 = 460; each call sets both the preferred and the
            // current width.
            owner.setColumnWidth(column1, 80);
            owner.setColumnWidth(column2, 100);
            owner.setColumnWidth(column3, 80);
            owner.setColumnWidth(column4, 200);
            undoable.end();
        }
    }

}
