/*
 * Contributes a "Sample Data" submenu to a table's menu, offering a file-explorer style column set
 * built by its apply action. The submenu is shown only while the table's model has no elements.
 * Its package-private helpers create columns and change table and column properties, each first
 * recording the element or property with the current undo manager when one exists, is enabled and
 * is not running, so the action's compound edit can include every change.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.undo4.UndoManager2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.UITable;
import app.model.UITableColumn;
import app.model.UITableModel;
import app.model.ValueSpecification2;
import app.undo.ChangeEvent2;
import app.edit.RenameEdit;
import app.view.TableView;
import app.contrib.TableMenuContributor;
import app.altalix.Icons;

public class WindowsExplorerSampleMenu extends AbstractMenuBuilder
        implements TableMenuContributor {

    public WindowsExplorerSampleMenu(ApplicationContext appContext) throws Exception {
        super(appContext);
    }

    @Override
    protected void addSampleDataMenu(ModelElement3 modelElement) {
        // Runs the inherited behaviour, then appends the submenu to this builder since no parent
        // menu is given.
        super.addSampleDataMenu(modelElement);
        buildSampleDataMenu(null, null, LanguageManager.getInstance());
    }

    private final void buildSampleDataMenu(JMenu menu, String menuSegment, LanguageManager lm) {
        TableView tv = (TableView) view;
        ModelRepository2 factory =
            tv.getDiagram().getProject().getRepository();
        UITable table = (UITable) tv.getModelElement();
        UITableModel model = table.getModel();
        // A model that already holds any element gets no Sample Data submenu.
        if (!model.isMetaModelElementEmpty()) {
            return;
        }
        JMenu subMenu = createMenu("sampleData", menuSegment, lm.translate("Sample Data"));
        subMenu.setIcon(Icons.SAMPLE_DATA);
        JMenuItem item = createMenuItem("WindowsExplorer", "sampleData", lm.translate("Windows Explorer"), Icons.SAMPLE_DATA);
        // The action receives this builder for creation and setters, plus the view, repository,
        // model and table it must change.
        findMenuItem("WindowsExplorer").setAction(new ApplyWindowsExplorerSampleAction(this, tv, factory, model, table));
        subMenu.add(item);
        if (menu != null) {
            menu.add(subMenu);
        } else {
            add(subMenu);
        }
    }

    /**
     * Creates a column whose header and name both equal the given text; the header is set first
     * and the name copied from it.
     */
    UITableColumn createColumn(ModelRepository2 factory, String name) {
        UITableColumn column = null;
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
                && undoManager.isEnabled()
                && !undoManager.isRunning();
        column = (UITableColumn)factory.createElement("UITableColumn");
        if (notifyUndo) {
            undoManager.remember(new ChangeEvent2(column, true));
            // The header property is remembered before setHeader, and the rename before setName,
            // so each change is recorded while the old value still stands.
            undoManager.remember(column.getModelPropertyByName("headerValue"));
        }
        column.setHeader(name);
        if (notifyUndo) {
            undoManager.remember(new RenameEdit(column));
        }
        column.setName(column.getHeader());
        return column;
    }

    /**
     * Builds a repository value specification holding the given text, recording its creation and
     * its value property when undo recording is active.
     */
    private ValueSpecification2 createValueSpecification(ModelRepository2 factory, String value) {
        ValueSpecification2 valueSpec = null;
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
                && undoManager.isEnabled()
                && !undoManager.isRunning();
        valueSpec =
            (ValueSpecification2)factory.createElement("ValueSpecification");
        if (notifyUndo) {
            undoManager.remember(new ChangeEvent2(valueSpec, true));
            undoManager.remember(valueSpec.getModelPropertyByName("value"));
        }
        valueSpec.setValue(value);
        return valueSpec;
    }

    /**
     * The mode number is stored as given; this class attaches no meaning to it.
     */
    void setAutoResizeMode(UITable table, int autoResizeMode) {
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
            && undoManager.isEnabled()
            && !undoManager.isRunning();
        if (notifyUndo) {
            undoManager.remember(table.getModelPropertyByName("autoResizeMode"));
        }
        table.setAutoResizeMode(autoResizeMode);
    }

    /**
     * Sets both preferred and current width to the same value, recording each property just before
     * its own setter.
     */
    void setColumnWidth(UITableColumn column, int width) {
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
            && undoManager.isEnabled()
            && !undoManager.isRunning();
        if (notifyUndo) {
            undoManager.remember(column.getModelPropertyByName("preferredWidth"));
        }
        column.setPreferredWidth(width);
        if (notifyUndo) {
            undoManager.remember(column.getModelPropertyByName("width"));
        }
        column.setWidth(width);
    }

    /**
     * Each line-visibility setter records its single property and then applies the flag.
     */
    void setShowHorizontalLines(UITable table, boolean showHorizontalLines) {
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
            && undoManager.isEnabled()
            && !undoManager.isRunning();
        if (notifyUndo) {
            undoManager.remember(table.getModelPropertyByName("showHorizontalLines"));
        }
        table.setShowHorizontalLines(showHorizontalLines);
    }

    void setShowVerticalLines(UITable table, boolean showVerticalLines) {
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
            && undoManager.isEnabled()
            && !undoManager.isRunning();
        if (notifyUndo) {
            undoManager.remember(table.getModelPropertyByName("showVerticalLines"));
        }
        table.setShowVerticalLines(showVerticalLines);
    }

}
