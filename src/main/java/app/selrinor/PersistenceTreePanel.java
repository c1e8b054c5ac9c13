/*
 * Shows the project's model in an OrmClassTree and turns a right-click on its nodes into generated
 * persistence code for Java, C#, VB.NET, C++ or PHP. handlePopupTrigger adjusts the selection and
 * calls buildPopupMenu, which first stores the selected class's qualifiers in a field and then
 * refills one submenu per language according to the kind of the first selected node. Menu items
 * are created once and reused, and their listeners are given this panel. The handler methods find
 * the language by comparing the event source with the cached items, pick a generator and tab
 * index, activate a document and type the generated text into it.
 */
package app.selrinor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.ddl2.OrmUtils;
import app.exec.ProjectController;
import app.main.Marker;
import app.main.ScriptGenerator;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelUtil;
import v.orm.CodeWriter;
import app.orm.ui.OrmClassTree;
import app.project.Project2;
import app.tree.AssociationNode;
import app.tree.ModelNode;
import orm.codegen.JavaCodeGenerator;
import orm.codegen.OrmCodeGenerator;
import orm.codegen.OrmCodeGenerator2;
import orm.codegen.PersistenceCodeGenerator;
import orm.codegen.PersistentCodeGenerator;

/**
 * Most component fields stay null until their getter first runs; each getter then creates the
 * component once and keeps it. The same instance is therefore added to the popup on every
 * right-click, and the handler methods can match it by identity.
 */
public class PersistenceTreePanel extends JPanel implements Marker {
    private JScrollPane scrollPane = null;
    private Project2 dataModel;
    private ProjectController controller;
    /**
     * Created lazily by getTree, which also attaches the mouse listener, so the field should only
     * be read through that getter.
     */
    private OrmClassTree tree = null;
    /**
     * A single popup is reused across right-clicks; buildPopupMenu empties it and adds the five
     * language submenus again each time.
     */
    private JPopupMenu popupMenu = null;
    private JMenu javaMenu = null;
    private JMenu csharpMenu = null;
    private JMenu vbNetMenu = null;
    private JMenu cppMenu = null;
    private JMenu phpMenu = null;
    private JMenuItem javaInsertItem = null;
    private JMenu javaLoadMenu = null;
    private JMenuItem javaLoadByCriteriaItem = null;
    private JMenuItem javaLoadByIdItem = null;
    private JMenuItem javaUpdateItem = null;
    private JMenuItem javaDeleteItem = null;
    private JMenuItem javaAddItem = null;
    private JMenuItem javaRemoveItem = null;
    private JMenuItem javaGetItem = null;
    private JMenuItem javaToArrayItem = null;
    private JMenuItem csharpInsertItem = null;
    private JMenu csharpLoadMenu = null;
    private JMenuItem csharpLoadByCriteriaItem = null;
    private JMenuItem csharpLoadByIdItem = null;
    private JMenuItem csharpUpdateItem = null;
    private JMenuItem csharpDeleteItem = null;
    private JMenuItem csharpAddItem = null;
    private JMenuItem csharpRemoveItem = null;
    private JMenuItem csharpGetItem = null;
    private JMenuItem csharpToArrayItem = null;
    private JMenuItem vbNetInsertItem = null;
    private JMenu vbNetLoadMenu = null;
    private JMenuItem vbNetLoadByIdItem = null;
    private JMenuItem vbNetLoadByCriteriaItem = null;
    private JMenuItem vbNetUpdateItem = null;
    private JMenuItem vbNetDeleteItem = null;
    private JMenuItem vbNetAddItem = null;
    private JMenuItem vbNetRemoveItem = null;
    private JMenuItem vbNetGetItem = null;
    private JMenuItem vbNetToArrayItem = null;
    private JMenuItem cppInsertItem = null;
    private JMenu cppLoadMenu = null;
    private JMenuItem cppLoadByCriteriaItem = null;
    private JMenuItem cppLoadByIdItem = null;
    private JMenuItem cppUpdateItem = null;
    private JMenuItem cppDeleteItem = null;
    private JMenuItem cppAddItem = null;
    private JMenuItem cppRemoveItem = null;
    private JMenuItem cppGetItem = null;
    private JMenuItem cppToArrayItem = null;
    private JMenuItem phpInsertItem = null;
    private JMenu phpLoadMenu = null;
    private JMenuItem phpLoadByIdItem = null;
    private JMenuItem phpSaveItem = null;
    private JMenuItem phpUpdateItem = null;
    private JMenuItem phpDeleteItem = null;
    private JMenuItem phpAddItem = null;
    private JMenuItem phpRemoveItem = null;
    private JMenuItem phpGetItem = null;
    /**
     * Qualifiers of the class behind the first selected node, refreshed by buildPopupMenu on every
     * popup. addQualifierItems and loadByQualifier both read this field, so a qualifier item is
     * resolved against the array as it was when its menu was built. It is null when the class has
     * no ormQualifiers collection.
     */
    private ModelElement3[] qualifiers = null;
    /**
     * Read once from the exported project at construction. When it equals 2, qualifier load items
     * are still listed but disabled, and later changes to the project's view mode are not seen by
     * this panel.
     */
    private int viewMode;
    private JMenuItem javaSaveItem = null;
    private JMenuItem csharpSaveItem = null;
    private JMenuItem vbNetSaveItem = null;
    private JMenuItem cppSaveItem = null;
    private JPanel toolbarPanel = null;
    /**
     * Package-private, unlike the other components; created by getHierarchicalCheckBox and
     * selected when the toolbar is first built.
     */
    JCheckBox hierarchicalCheckBox = null;
    /**
     * Created inside getToolbarPanel, so it stays null until buildLayout has run; it is shown when
     * the tree reports that it is not limited to persistable classes.
     */
    private JLabel noPersistenceLabel = null;

    public PersistenceTreePanel(final ProjectController controller) {
        this.controller = controller;
        // The view mode comes from exportProject, while the tree's data comes from getProject;
        // both are read from the same controller.
        viewMode = this.controller.exportProject().getViewMode();
        dataModel = controller.getProject();
        // buildLayout has to run before the next line, because the toolbar getter it calls is what
        // creates noPersistenceLabel; with the two swapped the label would still be null.
        buildLayout();
        // The label is visible exactly when isPersistableOnly returns false, and refreshTree
        // reapplies the same rule after each reload.
        noPersistenceLabel.setVisible(!getTree().isPersistableOnly());
    }

    private void buildLayout() {
        this.setLayout(new BorderLayout());
        this.setSize(236, 419);
        // The tree, wrapped in its scroll pane, fills the centre, and the toolbar with the
        // hierarchical-view check box and the no-persistence label sits above it.
        this.add(getScrollPane(), BorderLayout.CENTER);
        this.add(getToolbarPanel(), BorderLayout.NORTH);
    }

    private JScrollPane getScrollPane() {
        if (scrollPane == null) {
            scrollPane = new JScrollPane();
            // The tree is the scroll pane's viewport view, so the first layout is what makes
            // getTree create it.
            scrollPane.setViewportView(getTree());
        }
        return scrollPane;
    }

    final OrmClassTree getTree() {
        if (tree == null) {
            // The tree is built from the project captured at construction; refreshTree later
            // passes controller.getProject() instead.
            tree = new OrmClassTree(dataModel);
            // Registered only when the tree is first created, so repeated getTree calls never add
            // a second listener.
            tree.addMouseListener(new TreeMouseListener2(this));
        }
        return tree;
    }

    /**
     * Does nothing unless the mouse event is the platform's popup trigger. Right-clicking a row
     * that is not selected replaces the whole selection with that row. Right-clicking a row inside
     * an existing multiple selection keeps that selection, so several attributes can be acted on
     * together. A click on empty space leaves the selection unchanged.
     */
    public void handlePopupTrigger(MouseEvent e) {
        if (e.isPopupTrigger()) {
            TreePath path = getTree().getPathForLocation(e.getX(), e.getY());
            if (path != null) {
                // Adding a path that is already selected changes nothing, so clearing is needed
                // only for a row outside the selection.
                if (!isPathSelected(path)) {
                    getTree().removeSelectionPaths(getTree().getSelectionPaths());
                }
                getTree().addSelectionPath(path);
            }
            // The menu is shown only when something is selected and the first selected node does
            // not hold a plain String; nodes with String user objects get no menu. The menu
            // builders then cast that user object to ModelNode.
            if ((getTree().getSelectionPaths() != null) && !(((DefaultMutableTreeNode) getTree().getSelectionPaths()[0].getLastPathComponent()).getUserObject() instanceof String)) {
                // buildPopupMenu does not return null here, because the selection was just checked
                // to be non-empty.
                JPopupMenu popupMenu2 = buildPopupMenu();
                popupMenu2.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

    /**
     * Linear scan comparing the given path with each selected path through TreePath.equals, which
     * compares path components. Returns false when nothing is selected.
     */
    private boolean isPathSelected(TreePath path) {
        if (getTree().getSelectionPaths() != null) {
            for (int i = 0; i < getTree().getSelectionPaths().length; i++) {
                if ((getTree().getSelectionPaths()[i]).equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reloads the tree from the controller's current project, then updates the label, whose
     * visibility depends on the reloaded tree.
     */
    public void refreshTree() {
        getTree().refresh(controller.getProject());
        noPersistenceLabel.setVisible(!getTree().isPersistableOnly());
    }

    /**
     * Returns null when nothing is selected; otherwise it returns the same popup instance, freshly
     * filled.
     */
    public JPopupMenu buildPopupMenu() {
        if (getTree().getSelectionCount() <= 0) {
            return null;
        }
        if (popupMenu == null) {
            popupMenu = new JPopupMenu();
            popupMenu.setSize(44, 24);
        }
        // Qualifiers are computed before any language menu is built, because addQualifierItems and
        // the Load submenus read this field while they are being filled.
        qualifiers = getQualifiers();
        // Removes the five submenus left from the last popup before re-adding them; each submenu's
        // own content is cleared by its getter.
        popupMenu.removeAll();
        popupMenu.add(getJavaMenu());
        popupMenu.add(getCSharpMenu());
        popupMenu.add(getVbNetMenu());
        popupMenu.add(getCppMenu());
        popupMenu.add(getPhpMenu());
        return popupMenu;
    }

    /**
     * Adds one "By <name>" item per qualifier of the selected class. The name is styled for the
     * given language, and the unstyled qualifier name is stored as the item name so
     * loadByQualifier can find it again.
     */
    private void addQualifierItems(JMenu menu, int language) {
        // A class without qualifiers adds no items here, and the callers also skip the separator
        // in that case.
        if (qualifiers != null) {

            for (int i = 0; i < qualifiers.length; i++) {
                JMenuItem item = new JMenuItem();
                item.setText("By " + CodeWriter.applyNameStyle(language, qualifiers[i].getName()));
                item.setName(qualifiers[i].getName());
                // Each item gets its own QualifierLoadListener; the Load submenu is emptied before
                // every rebuild, so listeners from an earlier popup do not stay in the menu.
                item.addActionListener(new QualifierLoadListener(this));
                menu.add(item);
                // Disabled rather than left out when viewMode is 2, so the Load submenu keeps the
                // same shape in both modes.
                if (viewMode == 2) {
                    item.setEnabled(false);
                }
            }
        }
    }

    /**
     * This method initializes javaMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getJavaMenu() {
        if (javaMenu == null) {
            javaMenu = new JMenu();
            javaMenu.setText("Java");
        }
        // The submenu is created once but refilled on every popup, because its content depends on
        // the current selection.
        javaMenu.removeAll();
        // Assumes a non-empty selection, which buildPopupMenu guarantees; only the first selected
        // path decides which items appear.
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) this.getTree().getSelectionPaths()[0].getLastPathComponent();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        // kind 1 is a class node, kind 2 a multiple selection inside a class
        if (mnode.getKind() == 1 || mnode.getKind() == 2) {
            javaMenu.add(getJavaInsertItem());
            javaMenu.add(getJavaLoadMenu());
            javaMenu.add(getJavaSaveItem());
            javaMenu.add(getJavaUpdateItem());
            javaMenu.add(getJavaDeleteItem());
            // The Load submenu is cleared after it has been added and is then filled in this
            // order: qualifier items and a separator if any exist, By Criteria, a separator, and
            // the item labelled By ID or By Query.
            getJavaLoadMenu().removeAll();
            if (qualifiers != null && qualifiers.length > 0) {
                // The Java menu passes language code 5 to CodeWriter.applyNameStyle for the
                // qualifier labels.
                addQualifierItems(getJavaLoadMenu(), 5);
                getJavaLoadMenu().addSeparator();
            }
            getJavaLoadMenu().add(getJavaLoadByCriteriaItem());
            getJavaLoadMenu().addSeparator();
            getJavaLoadMenu().add(getJavaLoadByIdItem());
        } else {
            javaMenu.add(getJavaAddItem());
            javaMenu.add(getJavaRemoveItem());
            javaMenu.add(getJavaGetItem());
            if (((AssociationNode) mnode).isFromMultiple()) {
                javaMenu.add(getJavaToArrayItem());
            }
        }
        return javaMenu;
    }

    /**
     * This method initializes csharpMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getCSharpMenu() {
        if (csharpMenu == null) {
            csharpMenu = new JMenu();
            csharpMenu.setText("C#");
        }
        // Same layout rules as the Java menu: class and selection nodes get the CRUD items, other
        // nodes the association items.
        csharpMenu.removeAll();
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) this.getTree().getSelectionPaths()[0].getLastPathComponent();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        if (mnode.getKind() == 1 || mnode.getKind() == 2) {
            csharpMenu.add(getCSharpInsertItem());
            csharpMenu.add(getCSharpLoadMenu());
            csharpMenu.add(getCSharpSaveItem());
            csharpMenu.add(getCSharpUpdateItem());
            csharpMenu.add(getCSharpDeleteItem());
            getCSharpLoadMenu().removeAll();
            if (qualifiers != null && qualifiers.length > 0) {
                // The C# menu passes language code 1 for qualifier labels.
                addQualifierItems(getCSharpLoadMenu(), 1);
                getCSharpLoadMenu().addSeparator();
            }
            getCSharpLoadMenu().add(getCSharpLoadByCriteriaItem());
            getCSharpLoadMenu().addSeparator();
            getCSharpLoadMenu().add(getCSharpLoadByIdItem());
        } else {
            csharpMenu.add(getCSharpAddItem());
            csharpMenu.add(getCSharpRemoveItem());
            csharpMenu.add(getCSharpGetItem());
            if (((AssociationNode) mnode).isFromMultiple()) {
                csharpMenu.add(getCSharpToArrayItem());
            }
        }
        return csharpMenu;
    }

    /**
     * This method initializes vbNetMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getVbNetMenu() {
        if (vbNetMenu == null) {
            vbNetMenu = new JMenu();
            vbNetMenu.setText("VB.NET");
        }
        vbNetMenu.removeAll();
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) this.getTree().getSelectionPaths()[0].getLastPathComponent();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        if (mnode.getKind() == 1 || mnode.getKind() == 2) {
            vbNetMenu.add(getVbNetInsertItem());
            vbNetMenu.add(getVbNetLoadMenu());
            vbNetMenu.add(getVbNetSaveItem());
            vbNetMenu.add(getVbNetUpdateItem());
            vbNetMenu.add(getVbNetDeleteItem());
            getVbNetLoadMenu().removeAll();
            if (qualifiers != null && qualifiers.length > 0) {
                // The VB.NET menu passes language code 3 for qualifier labels.
                addQualifierItems(getVbNetLoadMenu(), 3);
                getVbNetLoadMenu().addSeparator();
            }
            getVbNetLoadMenu().add(getVbNetLoadByCriteriaItem());
            getVbNetLoadMenu().addSeparator();
            getVbNetLoadMenu().add(getVbNetLoadByIdItem());
        } else {
            vbNetMenu.add(getVbNetAddItem());
            vbNetMenu.add(getVbNetRemoveItem());
            vbNetMenu.add(getVbNetGetItem());
            if (((AssociationNode) mnode).isFromMultiple()) {
                vbNetMenu.add(getVbNetToArrayItem());
            }
        }
        return vbNetMenu;
    }

    /**
     * This method initializes cppMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getCppMenu() {
        if (cppMenu == null) {
            cppMenu = new JMenu();
            cppMenu.setText("C++");
        }
        cppMenu.removeAll();
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) this.getTree().getSelectionPaths()[0].getLastPathComponent();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        if (mnode.getKind() == 1 || mnode.getKind() == 2) {
            cppMenu.add(getCppInsertItem());
            cppMenu.add(getCppLoadMenu());
            cppMenu.add(getCppSaveItem());
            cppMenu.add(getCppUpdateItem());
            cppMenu.add(getCppDeleteItem());
            getCppLoadMenu().removeAll();
            if (qualifiers != null && qualifiers.length > 0) {
                // The C++ menu passes language code 2 for qualifier labels.
                addQualifierItems(getCppLoadMenu(), 2);
                getCppLoadMenu().addSeparator();
            }
            getCppLoadMenu().add(getCppLoadByCriteriaItem());
            getCppLoadMenu().addSeparator();
            getCppLoadMenu().add(getCppLoadByIdItem());
        } else {
            cppMenu.add(getCppAddItem());
            cppMenu.add(getCppRemoveItem());
            cppMenu.add(getCppGetItem());
            if (((AssociationNode) mnode).isFromMultiple()) {
                cppMenu.add(getCppToArrayItem());
            }
        }
        return cppMenu;
    }

    /**
     * This method initializes phpMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getPhpMenu() {
        if (phpMenu == null) {
            phpMenu = new JMenu();
            phpMenu.setText("PHP");
        }
        phpMenu.removeAll();
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) this.getTree().getSelectionPaths()[0].getLastPathComponent();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        if (mnode.getKind() == 1 || mnode.getKind() == 2) {
            phpMenu.add(getPhpInsertItem());
            phpMenu.add(getPhpLoadMenu());
            phpMenu.add(getPhpSaveItem());
            phpMenu.add(getPhpUpdateItem());
            phpMenu.add(getPhpDeleteItem());
            getPhpLoadMenu().removeAll();
            getPhpLoadMenu().removeAll();
            if (qualifiers != null && qualifiers.length > 0) {
                // The PHP menu passes language code 6 for qualifier labels.
                addQualifierItems(getPhpLoadMenu(), 6);
                getPhpLoadMenu().addSeparator();
            }
            // PHP's Load submenu has no By Criteria item, so after any qualifier items it holds
            // only the By ID or By Query item.
            getPhpLoadMenu().add(getPhpLoadByIdItem());

        } else {
            // PHP association menus never get a toArray item, whatever the association's
            // multiplicity.
            phpMenu.add(getPhpAddItem());
            phpMenu.add(getPhpRemoveItem());
            phpMenu.add(getPhpGetItem());
        }
        return phpMenu;
    }

    /**
     * This method initializes javaInsertItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaInsertItem() {
        if (javaInsertItem == null) {
            javaInsertItem = new JMenuItem();
            javaInsertItem.setText("Insert");
            // The listener is given this panel; insertSelected finds the Java language by
            // comparing the event source with this cached instance, so the item must not be
            // recreated between popups.
            javaInsertItem.addActionListener(new JavaInsertListener(this));
        }
        return javaInsertItem;
    }

    private JMenu getJavaLoadMenu() {
        if (javaLoadMenu == null) {
            javaLoadMenu = new JMenu();
            javaLoadMenu.setText("Load");
        }
        return javaLoadMenu;
    }

    /**
     * This method initializes javaLoadByIdItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaLoadByIdItem() {
        if (javaLoadByIdItem == null) {
            javaLoadByIdItem = new JMenuItem();
            // No fixed text is set here, because updateLoadItemText relabels the item on every
            // call to this getter.
            javaLoadByIdItem.addActionListener(new JavaLoadByIdListener(this));
        }
        // Because this runs on each call, including the identity checks in loadSelected, the label
        // follows the current selection: "By Query" for an attribute selection and "By ID" for a
        // class node.
        updateLoadItemText(javaLoadByIdItem);
        return javaLoadByIdItem;
    }

    private JMenuItem getJavaLoadByCriteriaItem() {
        if (javaLoadByCriteriaItem == null) {
            javaLoadByCriteriaItem = new JMenuItem();
            // The criteria item keeps a fixed label; loadByCriteria itself decides between key
            // attributes and selected names.
            javaLoadByCriteriaItem.setText("By Criteria");
            javaLoadByCriteriaItem.addActionListener(new JavaLoadByCriteriaListener(this));
        }
        return javaLoadByCriteriaItem;
    }

    /**
     * This method initializes javaUpdateItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaUpdateItem() {
        if (javaUpdateItem == null) {
            javaUpdateItem = new JMenuItem();
            javaUpdateItem.setText("Update");
            javaUpdateItem.addActionListener(new JavaUpdateListener(this));
        }
        return javaUpdateItem;
    }

    /**
     * This method initializes javaDeleteItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaDeleteItem() {
        if (javaDeleteItem == null) {
            javaDeleteItem = new JMenuItem();
            javaDeleteItem.setText("Delete");
            javaDeleteItem.addActionListener(new JavaDeleteListener(this));
        }
        return javaDeleteItem;
    }

    /**
     * This method initializes javaAddItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaAddItem() {
        if (javaAddItem == null) {
            javaAddItem = new JMenuItem();
            javaAddItem.setText("Add");
            javaAddItem.addActionListener(new JavaAddListener(this));
        }
        return javaAddItem;
    }

    /**
     * This method initializes javaRemoveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaRemoveItem() {
        if (javaRemoveItem == null) {
            javaRemoveItem = new JMenuItem();
            javaRemoveItem.setText("Remove");
            javaRemoveItem.addActionListener(new JavaRemoveListener(this));
        }
        return javaRemoveItem;
    }

    /**
     * This method initializes javaGetItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaGetItem() {
        if (javaGetItem == null) {
            javaGetItem = new JMenuItem();
            javaGetItem.setText("Get");
            javaGetItem.addActionListener(new JavaGetListener(this));
        }
        return javaGetItem;
    }

    /**
     * This method initializes javaToArrayItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaToArrayItem() {
        if (javaToArrayItem == null) {
            // Uses the label constructor; getJavaMenu adds this item only for associations where
            // isFromMultiple is true.
            javaToArrayItem = new JMenuItem("toArray");
            javaToArrayItem.addActionListener(new JavaToArrayListener(this));
        }
        return javaToArrayItem;
    }

    /**
     * This method initializes csharpInsertItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpInsertItem() {
        if (csharpInsertItem == null) {
            csharpInsertItem = new JMenuItem();
            csharpInsertItem.setText("Insert");
            // insertSelected matches this instance to choose the C# generator and tab 4.
            csharpInsertItem.addActionListener(new CSharpInsertListener(this));
        }
        return csharpInsertItem;
    }

    /**
     * This method initializes csharpLoadMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getCSharpLoadMenu() {
        if (csharpLoadMenu == null) {
            csharpLoadMenu = new JMenu();
            csharpLoadMenu.setText("Load");
        }
        return csharpLoadMenu;
    }

    /**
     * This method initializes csharpLoadByIdItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpLoadByIdItem() {
        if (csharpLoadByIdItem == null) {
            csharpLoadByIdItem = new JMenuItem();
            csharpLoadByIdItem.addActionListener(new CSharpLoadByIdListener(this));
        }
        // Same relabelling rule as the Java load item.
        updateLoadItemText(csharpLoadByIdItem);
        return csharpLoadByIdItem;
    }

    private JMenuItem getCSharpLoadByCriteriaItem() {
        if (csharpLoadByCriteriaItem == null) {
            csharpLoadByCriteriaItem = new JMenuItem();
            csharpLoadByCriteriaItem.setText("By Criteria");
            csharpLoadByCriteriaItem.addActionListener(new CSharpLoadByCriteriaListener(this));
        }
        return csharpLoadByCriteriaItem;
    }

    /**
     * This method initializes csharpUpdateItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpUpdateItem() {
        if (csharpUpdateItem == null) {
            csharpUpdateItem = new JMenuItem();
            csharpUpdateItem.setText("Update");
            csharpUpdateItem.addActionListener(new CSharpUpdateListener(this));
        }
        return csharpUpdateItem;
    }

    /**
     * This method initializes csharpDeleteItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpDeleteItem() {
        if (csharpDeleteItem == null) {
            csharpDeleteItem = new JMenuItem();
            csharpDeleteItem.setText("Delete");
            csharpDeleteItem.addActionListener(new CSharpDeleteListener(this));
        }
        return csharpDeleteItem;
    }

    /**
     * This method initializes csharpAddItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpAddItem() {
        if (csharpAddItem == null) {
            csharpAddItem = new JMenuItem();
            csharpAddItem.setText("Add");
            csharpAddItem.addActionListener(new CSharpAddListener(this));
        }
        return csharpAddItem;
    }

    /**
     * This method initializes csharpRemoveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpRemoveItem() {
        if (csharpRemoveItem == null) {
            csharpRemoveItem = new JMenuItem();
            csharpRemoveItem.setText("Remove");
            csharpRemoveItem.addActionListener(new CSharpRemoveListener(this));
        }
        return csharpRemoveItem;
    }

    /**
     * This method initializes csharpGetItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpGetItem() {
        if (csharpGetItem == null) {
            csharpGetItem = new JMenuItem();
            csharpGetItem.setText("Get");
            csharpGetItem.addActionListener(new CSharpGetListener(this));
        }
        return csharpGetItem;
    }

    /**
     * This method initializes csharpToArrayItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpToArrayItem() {
        if (csharpToArrayItem == null) {
            csharpToArrayItem = new JMenuItem("toArray");
            csharpToArrayItem.addActionListener(new CSharpToArrayListener(this));
        }
        return csharpToArrayItem;
    }

    /**
     * This method initializes vbNetInsertItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetInsertItem() {
        if (vbNetInsertItem == null) {
            vbNetInsertItem = new JMenuItem();
            vbNetInsertItem.setText("Insert");
            vbNetInsertItem.addActionListener(new VbNetInsertListener(this));
        }
        return vbNetInsertItem;
    }

    /**
     * This method initializes vbNetLoadMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getVbNetLoadMenu() {
        if (vbNetLoadMenu == null) {
            vbNetLoadMenu = new JMenu();
            vbNetLoadMenu.setText("Load");
        }
        return vbNetLoadMenu;
    }

    /**
     * This method initializes vbNetLoadByIdItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetLoadByIdItem() {
        if (vbNetLoadByIdItem == null) {
            // The "Query" text given to the constructor is never shown, because updateLoadItemText
            // overwrites it before the item is returned.
            vbNetLoadByIdItem = new JMenuItem("Query");
            vbNetLoadByIdItem.addActionListener(new VbNetLoadByIdListener(this));
        }
        updateLoadItemText(vbNetLoadByIdItem);
        return vbNetLoadByIdItem;
    }

    private JMenuItem getVbNetLoadByCriteriaItem() {
        if (vbNetLoadByCriteriaItem == null) {
            vbNetLoadByCriteriaItem = new JMenuItem();
            vbNetLoadByCriteriaItem.setText("By Criteria");
            vbNetLoadByCriteriaItem.addActionListener(new VbNetLoadByCriteriaListener(this));
        }
        return vbNetLoadByCriteriaItem;
    }

    /**
     * This method initializes vbNetUpdateItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetUpdateItem() {
        if (vbNetUpdateItem == null) {
            vbNetUpdateItem = new JMenuItem();
            vbNetUpdateItem.setText("Update");
            vbNetUpdateItem.addActionListener(new VbNetUpdateListener(this));
        }
        return vbNetUpdateItem;
    }

    /**
     * This method initializes vbNetDeleteItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetDeleteItem() {
        if (vbNetDeleteItem == null) {
            vbNetDeleteItem = new JMenuItem();
            vbNetDeleteItem.setText("Delete");
            vbNetDeleteItem.addActionListener(new VbNetDeleteListener(this));
        }
        return vbNetDeleteItem;
    }

    /**
     * This method initializes vbNetAddItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetAddItem() {
        if (vbNetAddItem == null) {
            vbNetAddItem = new JMenuItem();
            vbNetAddItem.setText("Add");
            vbNetAddItem.addActionListener(new VbNetAddListener(this));
        }
        return vbNetAddItem;
    }

    /**
     * This method initializes vbNetRemoveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetRemoveItem() {
        if (vbNetRemoveItem == null) {
            vbNetRemoveItem = new JMenuItem();
            vbNetRemoveItem.setText("Remove");
            vbNetRemoveItem.addActionListener(new VbNetRemoveListener(this));
        }
        return vbNetRemoveItem;
    }

    /**
     * This method initializes vbNetGetItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetGetItem() {
        if (vbNetGetItem == null) {
            vbNetGetItem = new JMenuItem();
            vbNetGetItem.setText("Get");
            vbNetGetItem.addActionListener(new VbNetGetListener(this));
        }
        return vbNetGetItem;
    }

    /**
     * This method initializes vbNetToArrayItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetToArrayItem() {
        if (vbNetToArrayItem == null) {
            vbNetToArrayItem = new JMenuItem("toArray");
            vbNetToArrayItem.addActionListener(new VbNetToArrayListener(this));
        }
        return vbNetToArrayItem;
    }

    /**
     * This method initializes cppInsertItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppInsertItem() {
        if (cppInsertItem == null) {
            cppInsertItem = new JMenuItem();
            cppInsertItem.setText("Insert");
            cppInsertItem.addActionListener(new CppInsertListener(this));
        }
        return cppInsertItem;
    }

    /**
     * This method initializes cppLoadMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getCppLoadMenu() {
        if (cppLoadMenu == null) {
            cppLoadMenu = new JMenu();
            cppLoadMenu.setText("Load");
        }
        return cppLoadMenu;
    }

    /**
     * This method initializes cppLoadByIdItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppLoadByIdItem() {
        if (cppLoadByIdItem == null) {
            // As with VB.NET, the initial "Query" text is replaced straight away by
            // updateLoadItemText.
            cppLoadByIdItem = new JMenuItem("Query");
            cppLoadByIdItem.addActionListener(new CppLoadByIdListener(this));
        }
        updateLoadItemText(cppLoadByIdItem);
        return cppLoadByIdItem;
    }

    /**
     * This method initializes cppLoadByCriteriaItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppLoadByCriteriaItem() {
        if (cppLoadByCriteriaItem == null) {
            cppLoadByCriteriaItem = new JMenuItem();
            cppLoadByCriteriaItem.setText("By Criteria");
            cppLoadByCriteriaItem.addActionListener(new CppLoadByCriteriaListener(this));
        }
        return cppLoadByCriteriaItem;
    }

    /**
     * This method initializes cppUpdateItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppUpdateItem() {
        if (cppUpdateItem == null) {
            cppUpdateItem = new JMenuItem();
            cppUpdateItem.setText("Update");
            cppUpdateItem.addActionListener(new CppUpdateListener(this));
        }
        return cppUpdateItem;
    }

    /**
     * This method initializes cppDeleteItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppDeleteItem() {
        if (cppDeleteItem == null) {
            cppDeleteItem = new JMenuItem();
            cppDeleteItem.setText("Delete");
            cppDeleteItem.addActionListener(new CppDeleteListener(this));
        }
        return cppDeleteItem;
    }

    /**
     * This method initializes cppAddItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppAddItem() {
        if (cppAddItem == null) {
            cppAddItem = new JMenuItem();
            cppAddItem.setText("Add");
            cppAddItem.addActionListener(new CppAddListener(this));
        }
        return cppAddItem;
    }

    /**
     * This method initializes cppRemoveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppRemoveItem() {
        if (cppRemoveItem == null) {
            cppRemoveItem = new JMenuItem();
            cppRemoveItem.setText("Remove");
            cppRemoveItem.addActionListener(new CppRemoveListener(this));
        }
        return cppRemoveItem;
    }

    /**
     * This method initializes cppGetItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppGetItem() {
        if (cppGetItem == null) {
            cppGetItem = new JMenuItem();
            cppGetItem.setText("Get");
            cppGetItem.addActionListener(new CppGetListener(this));
        }
        return cppGetItem;
    }

    /**
     * This method initializes cppToArrayItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppToArrayItem() {
        if (cppToArrayItem == null) {
            cppToArrayItem = new JMenuItem("toArray");
            cppToArrayItem.addActionListener(new CppToArrayListener(this));
        }
        return cppToArrayItem;
    }

    /**
     * This method initializes phpInsertItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPhpInsertItem() {
        if (phpInsertItem == null) {
            phpInsertItem = new JMenuItem();
            phpInsertItem.setText("Insert");
            phpInsertItem.addActionListener(new PhpInsertListener(this));
        }
        return phpInsertItem;
    }

    /**
     * This method initializes phpLoadMenu
     *
     *
     * @return javax.swing.JMenu
     */
    private JMenu getPhpLoadMenu() {
        if (phpLoadMenu == null) {
            phpLoadMenu = new JMenu();
            phpLoadMenu.setText("Load");
        }
        return phpLoadMenu;
    }

    /**
     * This method initializes phpLoadByIdItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPhpLoadByIdItem() {
        if (phpLoadByIdItem == null) {
            phpLoadByIdItem = new JMenuItem();
            // loadSelected recognises PHP by comparing the event source with this instance.
            phpLoadByIdItem.addActionListener(new PhpLoadByIdListener(this));
        }
        updateLoadItemText(phpLoadByIdItem);
        return phpLoadByIdItem;
    }

    /**
     * This method initializes phpUpdateItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPhpUpdateItem() {
        if (phpUpdateItem == null) {
            phpUpdateItem = new JMenuItem();
            phpUpdateItem.setText("Update");
            phpUpdateItem.addActionListener(new PhpUpdateListener(this));
        }
        return phpUpdateItem;
    }

    /**
     * This method initializes phpSaveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPhpSaveItem() {
        if (phpSaveItem == null) {
            phpSaveItem = new JMenuItem();
            phpSaveItem.setText("Save");
            // PHP has its own Save item, which saveSelected matches among the five Save items.
            phpSaveItem.addActionListener(new PhpSaveListener(this));
        }
        return phpSaveItem;
    }

    /**
     * This method initializes phpDeleteItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPhpDeleteItem() {
        if (phpDeleteItem == null) {
            phpDeleteItem = new JMenuItem();
            phpDeleteItem.setText("Delete");
            phpDeleteItem.addActionListener(new PhpDeleteListener(this));
        }
        return phpDeleteItem;
    }

    /**
     * This method initializes phpAddItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPhpAddItem() {
        if (phpAddItem == null) {
            phpAddItem = new JMenuItem();
            phpAddItem.setText("Add");
            phpAddItem.addActionListener(new PhpAddListener(this));
        }
        return phpAddItem;
    }

    /**
     * This method initializes phpRemoveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPhpRemoveItem() {
        if (phpRemoveItem == null) {
            phpRemoveItem = new JMenuItem();
            phpRemoveItem.setText("Remove");
            phpRemoveItem.addActionListener(new PhpRemoveListener(this));
        }
        return phpRemoveItem;
    }

    /**
     * This method initializes phpGetItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getPhpGetItem() {
        if (phpGetItem == null) {
            phpGetItem = new JMenuItem();
            phpGetItem.setText("Get");
            phpGetItem.addActionListener(new PhpGetListener(this));
        }
        return phpGetItem;
    }

    /**
     * Generates load-by-qualifier code for the clicked qualifier item. The language comes from the
     * submenu that holds the item, and the qualifier is found by the item's name among the cached
     * qualifiers. Nothing is generated when no name matches.
     */
    final void loadByQualifier(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        int tabIndex = -1;
        ModelElement3 qualifier = null;
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) this.getTree().getSelectionPaths()[0].getLastPathComponent();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        // The event source is one of the items created by addQualifierItems, whose name holds the
        // unstyled qualifier name.
        JMenuItem item = (JMenuItem) evt.getSource();
        // The item's accessible parent is cast to JMenu and compared with each cached Load submenu
        // to choose the generator and tab index.
        JMenu parentMenu = (JMenu) item.getAccessibleContext().getAccessibleParent();
        if (parentMenu.equals(getJavaLoadMenu())) {
            scriptGen = new JavaCodeGenerator(controller);
            tabIndex = 3;
        } else if (parentMenu.equals(getCSharpLoadMenu())) {
            scriptGen = new PersistentCodeGenerator(controller);
            tabIndex = 4;
        } else if (parentMenu.equals(getVbNetLoadMenu())) {
            scriptGen = new OrmCodeGenerator(controller);
            tabIndex = 5;
        } else if (parentMenu.equals(getCppLoadMenu())) {
            scriptGen = new PersistenceCodeGenerator(controller);
            tabIndex = 6;
        } else if (parentMenu.equals(getPhpLoadMenu())) {
            scriptGen = new OrmCodeGenerator2(controller);
            tabIndex = 7;
        }

        // Matching uses the unstyled name stored by addQualifierItems, and the loop stops at the
        // first match, so if two qualifiers share a name the first one is used.
        for (int i = 0; i < qualifiers.length; i++) {
            if (qualifiers[i].getName().equals(item.getName())) {
                qualifier = qualifiers[i];
                break;
            }
        }

        // A multiple selection takes its qualifiers from the parent class node.
        if (mnode.getKind() == 2) {
            mnode = (ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject();
        }

        // Example: class Person with qualifier byEmail that holds attribute email leads to
        // generateLoadByQualifier("Person", "byEmail", {"email"}) in a document titled
        // "LoadByQualifier byEmail".
        if (qualifier != null) {
            controller.activateDocument(tabIndex, "LoadByQualifier " + qualifier.getName());
            String result = scriptGen.generateLoadByQualifier(mnode.getElement().getName(), qualifier.getName(), getModelAttributeNames(qualifier));
            controller.typeText(result);
        }
    }

    /**
     * Handles the By ID or By Query item of each language. For a class node (kind 1) it loads by
     * the key attributes, including inherited ones. For an attribute selection (kind 2) it passes
     * the selected names with the parent class name to generateLoadMultiple. Other kinds produce
     * nothing.
     */
    final void loadSelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        int tabIndex = -1;
        TreePath tps[] = getTree().getSelectionPaths();
        // With no selection nothing happens at all, not even activating a document.
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            // Calling the item getters here also reruns updateLoadItemText, which only changes
            // their labels.
            if (evt.getSource().equals(getJavaLoadByIdItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpLoadByIdItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetLoadByIdItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppLoadByIdItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            } else if (evt.getSource().equals(getPhpLoadByIdItem())) {
                scriptGen = new OrmCodeGenerator2(controller);
                tabIndex = 7;
            }
            if (mnode.getKind() == 2) {
                String selected[] = getSelectedNames(tps);
                // Only the first selected path's parent is consulted to name the class, even
                // though every selected path contributes a name.
                String parentName = ((ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject()).getElement().getName();
                // The title is "Load " plus the class name, e.g. "Load Person", and it is passed
                // to activateDocument together with the tab index chosen above.
                controller.activateDocument(tabIndex, "Load " + parentName);
                String result = scriptGen.generateLoadMultiple(parentName, selected);
                controller.typeText(result);
            } else if (mnode.getKind() == 1) {
                controller.activateDocument(tabIndex, "Load " + mnode.getElement().getName());
                String result = scriptGen.generateLoadById(mnode.getElement().getName(), getKeyAttributeNames(mnode.getElement()));
                controller.typeText(result);
            }
        }
    }

    /**
     * Handles the By Criteria items. Only four sources are compared because the PHP Load submenu
     * has no criteria item.
     */
    final void loadByCriteria(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        int tabIndex = -1;
        TreePath tps[] = getTree().getSelectionPaths();
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaLoadByCriteriaItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpLoadByCriteriaItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetLoadByCriteriaItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppLoadByCriteriaItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            }

            if (mnode.getKind() == 2) {
                String selected[] = getSelectedNames(tps);
                String parentName = ((ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject()).getElement().getName();
                // The title has no space before Criteria, e.g. "Load PersonCriteria".
                controller.activateDocument(tabIndex, "Load " + parentName + "Criteria");
                String result = scriptGen.generateLoadByCriteria(parentName, selected);
                controller.typeText(result);
            } else if (mnode.getKind() == 1) {
                controller.activateDocument(tabIndex, "Load " + mnode.getElement().getName() + "Criteria");
                // For a class node the criteria use the key attribute names, with inherited keys
                // first and the class's own keys last.
                String result = scriptGen.generateLoadByCriteria(mnode.getElement().getName(), getKeyAttributeNames(mnode.getElement()));
                controller.typeText(result);
            }
        }
    }

    /**
     * Generates insert code. For a class node the attribute list comes from getAttributeNames,
     * which leaves out keys whose id generator is not "assigned". For an attribute selection it is
     * the selected names unchanged. Both cases end in the same generateInsert call.
     */
    final void insertSelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        TreePath tps[] = getTree().getSelectionPaths();
        int tabIndex = -1;
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaInsertItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpInsertItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetInsertItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppInsertItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            } else if (evt.getSource().equals(getPhpInsertItem())) {
                scriptGen = new OrmCodeGenerator2(controller);
                tabIndex = 7;
            }
            String[] selected = null;
            String parentName = null;
            if (mnode.getKind() == 2) {
                selected = getSelectedNames(tps);
                parentName = ((ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject()).getElement().getName();
            } else if (mnode.getKind() == 1) {
                selected = getAttributeNames(dmtn);
                parentName = mnode.getElement().getName();
            }
            // As in every handler, the document is activated first, and typeText then receives the
            // generated text.
            controller.activateDocument(tabIndex, "Insert " + parentName);
            String result = scriptGen.generateInsert(parentName, selected);
            controller.typeText(result);
        }
    }

    /**
     * Generates update code from the class name, the attributes to write and the key attributes to
     * match. The attributes follow the same rule as insertSelected, while the keys always come
     * from the class, inherited ones included.
     */
    final void updateSelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        TreePath tps[] = getTree().getSelectionPaths();
        int tabIndex = -1;
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaUpdateItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpUpdateItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetUpdateItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppUpdateItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            } else if (evt.getSource().equals(getPhpUpdateItem())) {
                scriptGen = new OrmCodeGenerator2(controller);
                tabIndex = 7;
            }
            String[] attributeNames = null;
            String parentName = null;
            String[] keyAttributeNames = null;
            if (mnode.getKind() == 2) {
                attributeNames = getSelectedNames(tps);
                parentName = ((ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject()).getElement().getName();
                // Keys are looked up on the parent class element, so selecting only non-key
                // attributes still yields a key list.
                keyAttributeNames = getKeyAttributeNames(((ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject()).getElement());
            } else if (mnode.getKind() == 1) {
                attributeNames = getAttributeNames(dmtn);
                parentName = mnode.getElement().getName();
                keyAttributeNames = getKeyAttributeNames(mnode.getElement());
            }
            controller.activateDocument(tabIndex, "Update " + parentName);
            String result = scriptGen.generateUpdate(parentName, attributeNames, keyAttributeNames);
            controller.typeText(result);
        }
    }

    /**
     * Generates delete code: generateDeleteMultiple with the selected names for an attribute
     * selection, or generateDeleteById with all key names, including inherited ones, for a class
     * node.
     */
    final void deleteSelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        TreePath tps[] = getTree().getSelectionPaths();
        int tabIndex = -1;
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaDeleteItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpDeleteItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetDeleteItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppDeleteItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            } else if (evt.getSource().equals(getPhpDeleteItem())) {
                scriptGen = new OrmCodeGenerator2(controller);
                tabIndex = 7;
            }
            if (mnode.getKind() == 2) {
                String selected[] = getSelectedNames(tps);
                String parentName = ((ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject()).getElement().getName();
                controller.activateDocument(tabIndex, "Delete " + parentName);
                String result = scriptGen.generateDeleteMultiple(parentName, selected);
                controller.typeText(result);
            } else if (mnode.getKind() == 1) {
                controller.activateDocument(tabIndex, "Delete " + mnode.getElement().getName());
                String result = scriptGen.generateDeleteById(mnode.getElement().getName(), getKeyAttributeNames(mnode.getElement()));
                controller.typeText(result);
            }
        }
    }

    /**
     * Runs only for association nodes (kind 3) and hands the node itself to generateAdd. The
     * node's toString() forms the title, "Add " followed by the node's text.
     */
    public void addSelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        TreePath tps[] = getTree().getSelectionPaths();
        int tabIndex = -1;
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaAddItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpAddItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetAddItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppAddItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            } else if (evt.getSource().equals(getPhpAddItem())) {
                scriptGen = new OrmCodeGenerator2(controller);
                tabIndex = 7;
            }
            // kind 3 is an association node
            if (mnode.getKind() == 3) {
                controller.activateDocument(tabIndex, "Add " + mnode.toString());
                String result = scriptGen.generateAdd((AssociationNode) mnode);
                controller.typeText(result);
            }
        }
    }

    /**
     * Same flow as addSelected, with generateRemove and a "Remove" title.
     */
    public void removeSelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        TreePath tps[] = getTree().getSelectionPaths();
        int tabIndex = -1;
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaRemoveItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpRemoveItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetRemoveItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppRemoveItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            } else if (evt.getSource().equals(getPhpRemoveItem())) {
                scriptGen = new OrmCodeGenerator2(controller);
                tabIndex = 7;
            }
            if (mnode.getKind() == 3) {
                controller.activateDocument(tabIndex, "Remove " + mnode.toString());
                String result = scriptGen.generateRemove((AssociationNode) mnode);
                controller.typeText(result);
            }
        }
    }

    /**
     * Same flow as addSelected, with generateGet and a "Get" title; the tab index follows the
     * language of the clicked item.
     */
    public void getSelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        TreePath tps[] = getTree().getSelectionPaths();
        int tabIndex = -1;
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaGetItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpGetItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetGetItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppGetItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            } else if (evt.getSource().equals(getPhpGetItem())) {
                scriptGen = new OrmCodeGenerator2(controller);
                tabIndex = 7;
            }
            if (mnode.getKind() == 3) {
                controller.activateDocument(tabIndex, "Get " + mnode.toString());
                String result = scriptGen.generateGet((AssociationNode) mnode);
                controller.typeText(result);
            }
        }
    }

    /**
     * Compares against four toArray items only, because the PHP menu never contains one.
     */
    public void toArraySelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        TreePath tps[] = getTree().getSelectionPaths();
        int tabIndex = -1;
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaToArrayItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpToArrayItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetToArrayItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppToArrayItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            }
            if (mnode.getKind() == 3) {
                controller.activateDocument(tabIndex, "ToArray " + mnode.toString());
                String result = scriptGen.generateToArray((AssociationNode) mnode);
                controller.typeText(result);
            }
        }
    }

    /**
     * Returns one element name per selected path, in selection order; e.g. selected attribute
     * nodes id, name and email give {"id","name","email"}. Every path must end in a
     * DefaultMutableTreeNode holding a ModelNode with an element.
     */
    private String[] getSelectedNames(TreePath[] tps) {
        String[] selected = new String[tps.length];
        DefaultMutableTreeNode dmtn = null;
        ModelNode mnode = null;
        for (int i = 0; i < tps.length; i++) {
            dmtn = (DefaultMutableTreeNode) tps[i].getLastPathComponent();
            mnode = (ModelNode) dmtn.getUserObject();
            selected[i] = mnode.getElement().getName();
        }
        return selected;
    }

    /**
     * Builds the attribute list for insert and update: inherited attributes first, nearest
     * superclass first, then the class's own, each group in iterator order. Example: Employee
     * extends Person, Person has key id with no generator plus name, and Employee has salary. With
     * the project default "assigned" the result is {"id","name","salary"}; with any other default
     * id is left out.
     */
    private String[] getAttributeNames(DefaultMutableTreeNode dmtn) {
        ArrayList attributeNames = new ArrayList();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        ModelElement3 me = mnode.getElement();
        collectInheritedAttributes(me, attributeNames);

        // A null iterator is treated as a class with no attributes of its own.
        Iterator iter = me.childIterator("Attribute");
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 attribute = (ModelElement3) iter.next();
                if (ModelUtil.isPrimaryKey(attribute)) {
                    // key attributes are only included when their id generator is "assigned"
                    boolean pk = false;
                    String type = ModelUtil.getIdGenerator(attribute);
                    if (type == null) {
                        // An attribute's own id generator takes precedence; the project default is
                        // read only when the attribute has none.
                        type = controller.exportProject().getDefaultIdGenerator();
                    }
                    // The comparison is exact and case-sensitive, so only the literal "assigned"
                    // keeps a key attribute.
                    if (type.equals("assigned")) {
                        attributeNames.add(attribute.getName());
                    }
                } else {
                    attributeNames.add(attribute.getName());
                }
            }
        }
        // An empty class yields an empty array, not null.
        return (String[]) attributeNames.toArray(new String[attributeNames.size()]);
    }

    /**
     * Walks up the superclass chain recursively, adding each ancestor's attributes under the same
     * key rule, and stops when OrmUtils.getSuperclass returns null.
     */
    private void collectInheritedAttributes(ModelElement3 childElement, ArrayList attributeNames) {
        ModelElement3 superClass = OrmUtils.getSuperclass(childElement);
        if (superClass != null) {
            Iterator iter = superClass.childIterator("Attribute");
            if (iter != null) {
                while (iter.hasNext()) {
                    ModelElement3 attribute = (ModelElement3) iter.next();
                    if (ModelUtil.isPrimaryKey(attribute)) {
                        // key attributes are only included when their id generator is "assigned"
                        boolean pk = false;
                        String type = ModelUtil.getIdGenerator(attribute);
                        if (type == null) {
                            type = controller.exportProject().getDefaultIdGenerator();
                        }
                        if (type.equals("assigned")) {
                            attributeNames.add(attribute.getName());
                        }
                    } else {
                        attributeNames.add(attribute.getName());
                    }
                }
            }
            // The recursion comes after the loop, so a grandparent's attributes follow the
            // parent's.
            collectInheritedAttributes(superClass, attributeNames);
        }
    }

    /**
     * Returns every primary-key attribute name, inherited ones first, whatever its id generator.
     * Example: C extends B extends A with keys c, b and a gives {"b","a","c"}.
     */
    private String[] getKeyAttributeNames(ModelElement3 me) {
        Iterator iter = me.childIterator("Attribute");
        // The capacity of 2 is only a sizing hint; the list grows as needed.
        ArrayList attributeNames = new ArrayList(2);
        // Inherited keys are collected before the class's own iterator is walked, even though that
        // iterator was obtained first, which puts inherited keys ahead of the class's own.
        collectKeyAttributes(me, attributeNames);
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 attribute = (ModelElement3) iter.next();
                if (ModelUtil.isPrimaryKey(attribute)) {
                    attributeNames.add(attribute.getName());
                }
            }
        }
        return (String[]) attributeNames.toArray(new String[attributeNames.size()]);
    }

    /**
     * The same recursive walk as collectInheritedAttributes, but every key attribute is kept, with
     * no id-generator filter.
     */
    private void collectKeyAttributes(ModelElement3 childElement, ArrayList attributeNames) {
        ModelElement3 superClass = OrmUtils.getSuperclass(childElement);
        if (superClass != null) {
            Iterator iter = superClass.childIterator("Attribute");
            if (iter != null) {
                while (iter.hasNext()) {
                    ModelElement3 attribute = (ModelElement3) iter.next();
                    if (ModelUtil.isPrimaryKey(attribute)) {
                        attributeNames.add(attribute.getName());
                    }
                }
            }
            collectKeyAttributes(superClass, attributeNames);
        }
    }

    /**
     * Reads the ormQualifiers composite collection of the class behind the first selected node
     * into an array. Returns null when the collection or its iterator is null, and a zero-length
     * array when the collection is empty, which the menu builders treat like null.
     */
    private ModelElement3[] getQualifiers() {
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) this.getTree().getSelectionPaths()[0].getLastPathComponent();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        if (mnode.getKind() == 2) {// a multiple selection takes the qualifiers of its parent class
            mnode = (ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject();
        }
        ModelElementCollection mec = mnode.getElement().getModelPropertyAsCompositeMetaModelElementCollection("ormQualifiers");
        if (mec != null) {
            // The array is sized from metaModelElementCount before iterating, and entries are
            // filled in iterator order.
            ModelElement3[] qualifiers = new ModelElement3[mec.metaModelElementCount()];
            Iterator iter = mec.metaModelElementIterator();
            int i = 0;
            if (iter != null) {
                while (iter.hasNext()) {
                    ModelElement3 temp = (ModelElement3) iter.next();
                    qualifiers[i++] = temp;
                }
                return qualifiers;
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Collects the names in a qualifier's attributes collection in iterator order, or returns null
     * when the collection gives no iterator. loadByQualifier passes the result straight to the
     * generator.
     */
    private String[] getModelAttributeNames(ModelElement3 me) {
        ModelElementCollection mec = me.getModelPropertyAsMetaModelElementCollection("attributes");
        Iterator iter = mec.metaModelElementIterator();
        if (iter != null) {
            String[] names = new String[mec.metaModelElementCount()];
            int i = 0;
            while (iter.hasNext()) {
                ModelElement3 me1 = (ModelElement3) iter.next();
                names[i++] = me1.getName();
            }
            return names;
        } else {
            return null;
        }
    }

    /**
     * Labels a load item from the first selected node: "By Query" for an attribute selection (kind
     * 2) and "By ID" for anything else.
     */
    private void updateLoadItemText(JMenuItem item) {
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) this.getTree().getSelectionPaths()[0].getLastPathComponent();
        ModelNode mnode = (ModelNode) dmtn.getUserObject();
        if (mnode.getKind() == 2) {
            item.setText("By Query");
        } else {
            item.setText("By ID");
        }
    }

    /**
     * This method initializes javaSaveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJavaSaveItem() {
        if (javaSaveItem == null) {
            javaSaveItem = new JMenuItem();
            javaSaveItem.setText("Save");
            // saveSelected identifies the Java language by comparing the event source with this
            // instance.
            javaSaveItem.addActionListener(new JavaSaveListener(this));
        }
        return javaSaveItem;
    }

    /**
     * This method initializes csharpSaveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCSharpSaveItem() {
        if (csharpSaveItem == null) {
            csharpSaveItem = new JMenuItem();
            csharpSaveItem.setText("Save");
            csharpSaveItem.addActionListener(new CSharpSaveListener(this));
        }
        return csharpSaveItem;
    }

    /**
     * This method initializes vbNetSaveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getVbNetSaveItem() {
        if (vbNetSaveItem == null) {
            vbNetSaveItem = new JMenuItem();
            vbNetSaveItem.setText("Save");
            vbNetSaveItem.addActionListener(new VbNetSaveListener(this));
        }
        return vbNetSaveItem;
    }

    /**
     * This method initializes cppSaveItem
     *
     *
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getCppSaveItem() {
        if (cppSaveItem == null) {
            cppSaveItem = new JMenuItem();
            cppSaveItem.setText("Save");
            cppSaveItem.addActionListener(new CppSaveListener(this));
        }
        return cppSaveItem;
    }

    /**
     * Generates save code from the class name alone. An attribute selection is widened to its
     * parent class, so saving from the class node and from some of its attributes produces the
     * same call, e.g. both titled "Save Person".
     */
    final void saveSelected(ActionEvent evt) {
        ScriptGenerator scriptGen = null;
        int tabIndex = -1;
        TreePath tps[] = getTree().getSelectionPaths();
        if (tps != null) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tps[0].getLastPathComponent();
            ModelNode mnode = (ModelNode) dmtn.getUserObject();
            if (evt.getSource().equals(getJavaSaveItem())) {
                scriptGen = new JavaCodeGenerator(controller);
                tabIndex = 3;
            } else if (evt.getSource().equals(getCSharpSaveItem())) {
                scriptGen = new PersistentCodeGenerator(controller);
                tabIndex = 4;
            } else if (evt.getSource().equals(getVbNetSaveItem())) {
                scriptGen = new OrmCodeGenerator(controller);
                tabIndex = 5;
            } else if (evt.getSource().equals(getCppSaveItem())) {
                scriptGen = new PersistenceCodeGenerator(controller);
                tabIndex = 6;
            } else if (evt.getSource().equals(getPhpSaveItem())) {
                scriptGen = new OrmCodeGenerator2(controller);
                tabIndex = 7;
            }
            if (mnode.getKind() == 2) {
                mnode = (ModelNode) ((DefaultMutableTreeNode) dmtn.getParent()).getUserObject();
            }
            // Unlike the other class handlers there is no kind check, so any first selected node
            // that reaches this point supplies its element name.
            controller.activateDocument(tabIndex, "Save " + mnode.getElement().getName());
            String result = scriptGen.generateSave(mnode.getElement().getName());
            controller.typeText(result);
        }
    }

    /**
     * This method initializes toolbarPanel
     *
     *
     * @return javax.swing.JPanel
     */
    private JPanel getToolbarPanel() {
        // Built once as a two-row GridBagLayout: the check box on row 0 and the no-persistence
        // label on row 1, both anchored west and given full horizontal weight so they stay
        // left-aligned as the panel widens.
        if (toolbarPanel == null) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0D;
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 1;
            gridBagConstraints1.anchor = GridBagConstraints.WEST;
            gridBagConstraints1.weightx = 1.0D;
            // The label is created here rather than where it is declared, so any code reading
            // noPersistenceLabel must run after this getter.
            noPersistenceLabel = new JLabel();
            noPersistenceLabel.setText("No Persistence class found in the project");
            toolbarPanel = new JPanel();
            toolbarPanel.setLayout(new GridBagLayout());
            toolbarPanel.add(getHierarchicalCheckBox(), gridBagConstraints);
            toolbarPanel.add(noPersistenceLabel, gridBagConstraints1);
            // setSelected does not fire action events, so this initial selection does not invoke
            // the check box's listener.
            getHierarchicalCheckBox().setSelected(true);
        }
        return toolbarPanel;
    }

    /**
     * This method initializes hierarchicalCheckBox
     *
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getHierarchicalCheckBox() {
        if (hierarchicalCheckBox == null) {
            hierarchicalCheckBox = new JCheckBox();
            hierarchicalCheckBox.setText("Hierarchical View");
            // The check box is created once, so HierarchicalViewListener is added only once and is
            // given this panel.
            hierarchicalCheckBox.addActionListener(new HierarchicalViewListener(this));
        }
        return hierarchicalCheckBox;
    }
}
