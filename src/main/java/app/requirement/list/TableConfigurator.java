/*
 * Installs a table's cell editing and rendering through TableSetup, supplying the combo-capable
 * editor, then registers an element renderer and editor for ElementColumn cells.
 */
package app.requirement.list;

import javax.swing.JTable;

import app.config.Bindings;
import app.data.ElementColumn;
import app.project.Project2;
import app.search.ElementActions;
import ui.table.CellContext;
import ui.table.ElementCellEditor;
import ui.table.ElementCellRenderer;
import ui.table.TableSetup;

public class TableConfigurator {

    public static void configure(final JTable table, final CellContext cellContext, final Bindings appContext, final Project2 projectContext, final ElementActions actions) {
        // Setup the table
        TableSetup.install(table, new ComboCellEditor(table, cellContext), cellContext, appContext );
        // These registrations replace any ElementColumn renderer or editor that the install step
        // set earlier.
        table.setDefaultRenderer(ElementColumn.class, new ElementCellRenderer(projectContext, actions, cellContext));
        table.setDefaultEditor(ElementColumn.class, new ElementCellEditor(projectContext, actions, cellContext));
    }
}
