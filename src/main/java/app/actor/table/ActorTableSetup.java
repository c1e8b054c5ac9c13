/*
 * Configures a JTable for actor elements. It first applies the shared TableSetup defaults with a
 * null second argument, then registers one renderer and one editor for ElementColumn-typed cells,
 * both built from the same project, actions and context.
 */
package app.actor.table;

import javax.swing.JTable;

import ui.table.CellContext;
import ui.table.ElementCellEditor;
import ui.table.ElementCellRenderer;
import ui.table.TableSetup;
import app.search.ElementActions;
import app.project.Project2;
import app.data.ElementColumn;
import app.config.Bindings;

public class ActorTableSetup {
  public static void setUpTable(JTable table, CellContext context, Bindings bindings, Project2 project, ElementActions actions) {
    TableSetup.setupTable(table, null, context, bindings);
    table.setDefaultRenderer(ElementColumn.class, new ElementCellRenderer(project, actions, context));
    table.setDefaultEditor(ElementColumn.class, new ElementCellEditor(project, actions, context));
  }

}
