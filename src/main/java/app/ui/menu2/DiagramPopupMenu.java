package app.ui.menu2;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import app.diagram.tree.EvneRen;
import app.diagram.tree.SortableNode;
import app.galriza.BaseTreeView;
import app.i18n.LanguageManager;
import app.menu.PopupMenu;
import app.model.ModelElement3;

/**
 * The popup of a selection of several tree nodes when no one element is under the mouse: the
 * selection is opened, refreshed and exported, and the diagram elements in it are made selectable
 * or not.
 */
public class DiagramPopupMenu extends PopupMenu {

    public BaseTreeView tree;
    JCheckBoxMenuItem selectableItem;

    public DiagramPopupMenu(BaseTreeView tree) {
        this.tree = tree;
        LanguageManager lm = LanguageManager.getInstance();

        JMenuItem openItem = new JMenuItem(lm.translate("Open"));
        openItem.addActionListener(new RebuildAction(this));
        add(openItem);

        JMenuItem refreshItem = new JMenuItem(lm.translate("Refresh"));
        refreshItem.addActionListener(new RefreshAction(this));
        add(refreshItem);
        addSeparator();

        // Exporting the selected diagrams alone goes through the diagram tree.
        if (tree instanceof EvneRen) {
            JMenuItem exportDiagramsItem = new JMenuItem(lm.translate("Export Diagrams..."));
            exportDiagramsItem.addActionListener(new ExportCurrentAction(this));
            add(exportDiagramsItem);
        }
        JMenuItem exportItem = new JMenuItem(lm.translate("Export Selection..."));
        exportItem.addActionListener(new ExportSelectionAction2(this));
        add(exportItem);
        JMenuItem importItem = new JMenuItem(lm.translate("Import..."));
        importItem.addActionListener(new ArrangeAction(this));
        add(importItem);
        addSeparator();

        selectableItem = new JCheckBoxMenuItem(lm.translate("Selectable"), true);
        selectableItem.addActionListener(new SelectionToggleAction(this));
        add(selectableItem);
    }

    /** Exports the selected diagrams that can be exported, where the tree is the diagram tree. */
    void exportSelected() {
        if (tree instanceof EvneRen) {
            ((EvneRen) tree).exportSelectedDiagrams();
        }
    }

    /** Imports into the project the model elements of the selected diagram elements. */
    void importSelected() {
        java.util.List<ModelElement3> elements = new java.util.ArrayList<ModelElement3>();
        javax.swing.tree.TreePath[] paths = tree.getSelectionPaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            Object node = paths[i].getLastPathComponent();
            if (node instanceof SortableNode && ((SortableNode) node).getModel().getModelElement() != null) {
                elements.add(((SortableNode) node).getModel().getModelElement());
            }
        }
        tree.getExporter().importElements(elements.toArray(new ModelElement3[elements.size()]),
                javax.swing.SwingUtilities.getRoot(getInvoker()));
    }

    void getSelectedGlossaries() {
        tree.refreshView();
    }

    void getSelectedNodeObjects() {
        tree.openSelectedDiagrams();
    }
}
