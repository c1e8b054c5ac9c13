package app.awt;

import javax.swing.JTable;

import app.config.Bindings;
import app.common.ElementModel;
import app.project.Project2;
import ui.table.ComponentCellEditor;
import ui.table.ComponentCellRenderer;
import ui.table.TableSetup;

/**
 * Sets up the use case table.
 */
public class TableConfigurer {
    
    /**
     * Configures a JTable with the shared setup and the use case renderers
     * and editors.
     */
    public static void configure(JTable table, UseCasePanel ctx, 
            Bindings ctxMenu, Project2 model) {
        // 1. Use shared table setup
        TableSetup.setupTable(table, null, ctx, ctxMenu);
        
        // 2. Add cell renderers and editors
        table.setDefaultRenderer(Integer.class, new RankCellRenderer(ctx));
        // Integer columns, covering rank, row number and status, share one renderer and one
        // editor.
        table.setDefaultEditor(Integer.class, new RankStatusCellEditor(ctx));
        table.setDefaultRenderer(ElementModel.class, new ComponentCellRenderer(model, ctx));
        table.setDefaultEditor(ElementModel.class, new ComponentCellEditor(model, ctx));
    }
}
