package app.tree.menu;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.altalix.IconLoader;
import app.config2.PlatformFlags;
import app.diagram.Diagram2;
import app.format.panel.PropertyPanel;
import app.galriza.DiagramActionHandler;
import app.i18n.LanguageManager;
import app.menu.PopupMenu;
import app.model.ModelElement3;
import app.navigator.DiagramNavigator;
import app.preferences.ProjectTreeOptions;
import app.project.Project2;
import app.settings2.OptionsRegistry;

/**
 * The base of the diagram navigator's popup menus (a project, a diagram, a model element, the
 * tree's background): the items and sections they share. Each item hands its command to the
 * navigator's action handler or to one of the tree actions of this package; separators are added
 * only between items, never first, twice or last.
 */
public class MenuBuilder {

    protected MenuBuilder() {
    }

    public static JMenuItem createMenuItem(String text) {
        return new JMenuItem(text);
    }

    public static JMenuItem createMenuItem(String text, Icon icon) {
        return new JMenuItem(text, icon);
    }

    public static JMenu createMenu(String text) {
        return new JMenu(text);
    }

    public static JCheckBoxMenuItem createCheckMenuItem(String text) {
        return new JCheckBoxMenuItem(text);
    }

    public static JRadioButtonMenuItem createRadioMenuItem(String text, Icon icon) {
        return new JRadioButtonMenuItem(text, icon);
    }

    /** The title of a group of items. */
    public static PropertyPanel createCaption(String text) {
        return new PropertyPanel(text);
    }

    public static void addSeparatorIfNeeded(PopupMenu menu) {
        int count = menu.getComponentCount();
        if (count > 0 && !(menu.getComponent(count - 1) instanceof JPopupMenu.Separator)) {
            menu.addSeparator();
        }
    }

    public static void addSeparatorIfNeeded(JMenu menu) {
        int count = menu.getMenuComponentCount();
        if (count > 0 && !(menu.getMenuComponent(count - 1) instanceof JPopupMenu.Separator)) {
            menu.addSeparator();
        }
    }

    public static void removeTrailingSeparator(PopupMenu menu) {
        int count = menu.getComponentCount();
        if (count > 0 && menu.getComponent(count - 1) instanceof JPopupMenu.Separator) {
            menu.remove(count - 1);
        }
    }

    public static void removeTrailingSeparator(JMenu menu) {
        int count = menu.getMenuComponentCount();
        if (count > 0 && menu.getMenuComponent(count - 1) instanceof JPopupMenu.Separator) {
            menu.remove(count - 1);
        }
    }

    /** A separator and the section's title, shown greyed as a heading of the items after it. */
    public static void addTitledSection(PopupMenu menu, String title) {
        addSeparatorIfNeeded(menu);
        JMenuItem caption = new JMenuItem(title);
        caption.setEnabled(false);
        menu.add(caption);
    }

    /** A check box that shows and toggles a boolean property of the element. */
    public static void addPropertyCheckBox(ModelElement3 element, String label, String propertyName, PopupMenu menu) {
        JCheckBoxMenuItem item = createCheckMenuItem(label);
        item.setSelected(element.getModelPropertyAsBoolean(propertyName));
        item.setEnabled(element.canModify());
        item.addActionListener(new ToggleModelPropertyAction(element, label + " ", propertyName, item));
        menu.add(item);
    }

    /** Sorting of the navigator's nodes by name or by type; choosing one rebuilds the tree. */
    public static void addSortingMenu(DiagramNavigator navigator, PopupMenu menu) {
        LanguageManager lang = LanguageManager.getInstance();
        JMenu sorting = createMenu(lang.translate("Sorting"));
        byte mode = OptionsRegistry.getInstance().getProjectTreeOptions().getSortMode();
        JRadioButtonMenuItem byName = createRadioMenuItem(lang.translate("Sort Child by Name"), null);
        byName.setSelected(mode != 1);
        byName.addActionListener(new DisableOptionAction(navigator));
        sorting.add(byName);
        JRadioButtonMenuItem byType = createRadioMenuItem(lang.translate("Sort Child by Type"), null);
        byType.setSelected(mode == 1);
        byType.addActionListener(new EnableOptionAction(navigator));
        sorting.add(byType);
        menu.add(sorting);
    }

    public static void addRefreshItem(PopupMenu menu, DiagramNavigator navigator) {
        JMenuItem refresh = createMenuItem(LanguageManager.getInstance().translate("Refresh"),
                IconLoader.load("icons/toolbar/Refresh.png"));
        refresh.addActionListener(new UpdateViewAction(navigator));
        menu.add(refresh);
    }

    /** Expand and Collapse of the selected paths and all below them. */
    public static void addCollapseExpandItems(DiagramNavigator navigator, JTree tree, TreePath[] paths, PopupMenu menu) {
        if (paths == null || paths.length == 0) {
            return;
        }
        LanguageManager lang = LanguageManager.getInstance();
        JMenuItem expand = createMenuItem(lang.translate("Expand"));
        expand.addActionListener(new TreePathActionListener(navigator, true, tree, paths));
        menu.add(expand);
        JMenuItem collapse = createMenuItem(lang.translate("Collapse"));
        collapse.addActionListener(new TreePathActionListener(navigator, false, tree, paths));
        menu.add(collapse);
    }

    /** Expand All and Collapse All below the node. */
    public static void addCollapseExpandAllItems(DiagramNavigator navigator, JTree tree, DefaultMutableTreeNode node, PopupMenu menu) {
        LanguageManager lang = LanguageManager.getInstance();
        JMenuItem expand = createMenuItem(lang.translate("Expand All"));
        expand.addActionListener(new TreePathActionListener(navigator, true, tree, node));
        menu.add(expand);
        JMenuItem collapse = createMenuItem(lang.translate("Collapse All"));
        collapse.addActionListener(new TreePathActionListener(navigator, false, tree, node));
        menu.add(collapse);
    }

    /**
     * Opens or closes each path and every path below it; a collapse closes the deepest paths
     * first, so each stays closed inside its closed parent.
     */
    public static void expandOrCollapsePaths(DiagramNavigator navigator, boolean expand, JTree tree, TreePath... paths) {
        if (paths == null) {
            return;
        }
        for (TreePath path : paths) {
            if (path != null) {
                expandOrCollapse(tree, path, expand);
            }
        }
    }

    private static void expandOrCollapse(JTree tree, TreePath path, boolean expand) {
        if (expand) {
            tree.expandPath(path);
        }
        Object node = path.getLastPathComponent();
        if (node instanceof TreeNode) {
            for (Enumeration<? extends TreeNode> e = ((TreeNode) node).children(); e.hasMoreElements(); ) {
                TreeNode child = e.nextElement();
                if (!child.isLeaf()) {
                    expandOrCollapse(tree, path.pathByAddingChild(child), expand);
                }
            }
        }
        if (!expand) {
            tree.collapsePath(path);
        }
    }

    /** New Model and New Package under the element, or at the project's top when it is null. */
    public static void addModelMenu(ModelElement3 element, Project2 project, DiagramNavigator navigator, JTree tree, PopupMenu menu) {
        LanguageManager lang = LanguageManager.getInstance();
        JMenuItem model = createMenuItem(lang.translate("New Model"));
        model.addActionListener(new ModelCommandListener(element, project, navigator, "Model"));
        menu.add(model);
        JMenuItem pack = createMenuItem(lang.translate("New Package"));
        pack.addActionListener(new ModelCommandListener(element, project, navigator, "Package"));
        menu.add(pack);
    }

    /** The element's sub diagrams, each opened by its item. */
    public static void addSubDiagramsMenu(ModelElement3 element, Project2 project, DiagramNavigator navigator, JTree tree, PopupMenu menu) {
        Diagram2[] diagrams = element.toSubDiagramArray();
        if (diagrams == null || diagrams.length == 0) {
            return;
        }
        JMenu sub = createMenu(LanguageManager.getInstance().translate("Sub Diagrams"));
        for (Diagram2 diagram : diagrams) {
            JMenuItem item = createMenuItem(diagram.getName());
            item.addActionListener(new ShowElementAction(navigator.getListener(), diagram, tree));
            sub.add(item);
        }
        menu.add(sub);
    }

    /** Whether the navigator shows the sub diagrams of its elements. */
    public static void addSubDiagramsMenuListener(ModelElement3 element, Project2 project, DiagramNavigator navigator, JTree tree, PopupMenu menu) {
        ProjectTreeOptions options = OptionsRegistry.getInstance().getProjectTreeOptions();
        JCheckBoxMenuItem show = createCheckMenuItem(LanguageManager.getInstance().translate("Show Sub Diagrams"));
        show.setSelected(options.isShowSubDiagrams());
        show.addActionListener(e -> options.setShowSubDiagrams(show.isSelected()));
        menu.add(show);
    }

    /** Edit Stereotypes... of the element. */
    public static void addStereotypesMenu(ModelElement3 element, Project2 project, JTree tree, PopupMenu menu) {
        menu.add(new StereotypeMenuHandler(menu, element, tree).createEditItem());
    }

    /** The element's references: open them all, or those of one kind. */
    public static void addReferencesMenu(ModelElement3 element, Project2 project, DiagramActionHandler handler, JTree tree, PopupMenu menu) {
        LanguageManager lang = LanguageManager.getInstance();
        JMenu references = createMenu(lang.translate("References"));
        JMenuItem open = createMenuItem(lang.translate("Edit References..."));
        open.addActionListener(new ProjectActionListener(project, element, tree));
        references.add(open);
        references.addSeparator();
        String[] kinds = {"All", "Callers", "Callees", "Parents", "Children"};
        for (int i = 0; i < kinds.length; i++) {
            JMenuItem kind = createMenuItem(lang.translate(kinds[i]));
            kind.addActionListener(new IndexedActionListener(project, element, tree, i));
            references.add(kind);
        }
        menu.add(references);
    }

    /** Commit of the project, where it is a teamwork project. */
    public static void addTeamworkMenu(DiagramActionHandler handler, JTree tree, PopupMenu menu) {
        if (handler == null || !PlatformFlags.teamworkEnabled || !handler.isCommitEnabled()) {
            return;
        }
        addTitledSection(menu, LanguageManager.getInstance().translate("Teamwork"));
        JMenuItem commit = createMenuItem(LanguageManager.getInstance().translate("Commit..."),
                IconLoader.load("icons/teamworkserver/CheckIn.png"));
        commit.setEnabled(handler.canCommit());
        commit.addActionListener(e -> handler.commit(tree, null, null, null));
        menu.add(commit);
    }

    /** Export as Image... and Export XML... of the diagrams. */
    public static void addExportItems(JTree tree, Diagram2[] diagrams, Diagram2 current, DiagramActionHandler handler,
            Project2 project, Component view, PopupMenu menu) {
        if (handler == null || diagrams == null || diagrams.length == 0) {
            return;
        }
        LanguageManager lang = LanguageManager.getInstance();
        JMenuItem image = createMenuItem(lang.translate("Export as Image..."),
                IconLoader.load("icons/JALTATOR/toolbar/ExportDiagramAsImage.png"));
        image.addActionListener(e -> handler.exportDiagrams(diagrams));
        menu.add(image);
        JMenuItem xml = createMenuItem(lang.translate("Export XML..."), IconLoader.load("icons/JALTATOR/toolbar/ExportXML.png"));
        xml.addActionListener(e -> handler.handleExport(view, diagrams, current, null));
        menu.add(xml);
    }

    /** Print... of the diagrams: they are opened and the active one printed. */
    public static void addPrintItem(Diagram2[] diagrams, DiagramActionHandler handler, PopupMenu menu) {
        if (handler == null || diagrams == null || diagrams.length == 0) {
            return;
        }
        JMenuItem print = createMenuItem(LanguageManager.getInstance().translate("Print..."),
                IconLoader.load("icons/toolbar/PrintActiveDiagram.png"));
        print.addActionListener(e -> {
            handler.openDiagrams(diagrams);
            handler.printDiagram(menu.getInvoker());
        });
        menu.add(print);
    }

    /** Form Diagram: a new diagram showing the elements. */
    public static void addZalveVelMenu(DiagramActionHandler handler, ModelElement3[] elements, PopupMenu menu, JTree tree) {
        JMenuItem form = createMenuItem(LanguageManager.getInstance().translate("Form Diagram"));
        form.addActionListener(e -> handler.formDiagram(elements, tree));
        menu.add(form);
    }

    /** Form ER Diagram: a new entity relationship diagram of the elements. */
    public static void addFormERDiagramItem(DiagramActionHandler handler, ModelElement3[] elements, PopupMenu menu, JTree tree) {
        JMenuItem form = createMenuItem(LanguageManager.getInstance().translate("Form ER Diagram"),
                IconLoader.load("icons/JALTATOR/toolbar/FormERDiagram.png"));
        form.addActionListener(e -> handler.formERDiagram(elements, tree));
        menu.add(form);
    }

    /** Update to Code and Force Update to Code of the elements' project. */
    public static void addUpdateCodeItems(ModelElement3[] elements, DiagramActionHandler handler, JTree tree, PopupMenu menu) {
        if (elements == null || elements.length == 0 || elements[0].getModelRepository() == null) {
            return;
        }
        Project2 project = elements[0].getModelRepository().getProject();
        LanguageManager lang = LanguageManager.getInstance();
        JMenuItem update = createMenuItem(lang.translate("Update to Code"));
        update.addActionListener(e -> handler.updateToCode(project, tree));
        menu.add(update);
        JMenuItem force = createMenuItem(lang.translate("Force Update to Code"));
        force.addActionListener(e -> handler.forceUpdateToCode(project, tree));
        menu.add(force);
    }

    public static void addBrowseCodeItem(ModelElement3[] elements, DiagramActionHandler handler, JTree tree, PopupMenu menu) {
        JMenuItem browse = createMenuItem(LanguageManager.getInstance().translate("Browse Code"));
        browse.addActionListener(new BrowseElementsListener(handler, elements, tree));
        menu.add(browse);
    }

    public static void addCustomizeSyncItem(DiagramActionHandler handler, PopupMenu menu) {
        JMenuItem customize = createMenuItem(LanguageManager.getInstance().translate("Customize Code Synchronization..."));
        customize.addActionListener(e -> handler.customizeCodeSynchronization());
        menu.add(customize);
    }
}
