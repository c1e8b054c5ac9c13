/*
 * Tree folder that lists the DataType elements of one model repository. loadChildren builds the
 * child list from scratch with the mode setting's events switched off. refreshChildren updates an
 * existing list in place: it drops foreign or non-element nodes and appends data types that have
 * no node yet. addModelElement and removeModelElement add or drop a single node. Every child node
 * comes from NodeFactory2 and shares this folder's mode setting.
 */
package app.evneren;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.galriza.DiagramModeSetting2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.altalix.IconLoader;

/**
 * A folder that lists the data types of a model repository.
 */
public class DataTypesNode extends BaseTreeNode {

    /**
     * Only elements whose getModelRepository() is this exact instance are kept as children; the
     * check uses identity, not equals.
     */
    private final ModelRepository2 repository;

    public final static String DATA_TYPES_TITLE = "Data Types";

    /**
     * Translated once when the node is built, and returned as the title, kind name and display
     * name.
     */
    private String title = LanguageManager.getInstance().translate(DATA_TYPES_TITLE);

    public DataTypesNode(final ModelRepository2 repository, final DiagramModeSetting2 context) {
        super(null, context);
        this.repository = repository;
    }

    public ImageIcon getClosedFolderIcon() {
        return IconLoader.load("icons/JALTATOR/diagram/DataTypeCloseFolder.png"); //$NON-NLS-1$
    }

    public ImageIcon getOpenFolderIcon() {
        return IconLoader.load("icons/JALTATOR/diagram/DataTypeOpenFolder.png"); //$NON-NLS-1$
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void createChildren() {
    }

    @Override
    protected void addRelatedChild(final ModelRelationship rel) {
    }

    @Override
    protected void removeRelatedChild(final ModelRelationship rel) {
    }

    @Override
    public String getKindName() {
        return title;
    }

    @Override
    public boolean isLeaf() {
        // Always reported as a folder, even when the repository holds no data types.
        return false;
    }

    /**
     * Update the child list to reflect the changes in the underlying contents.
     */
    @Override
    public void refreshChildren() {

        // When no child list exists yet, only a structure change is fired; otherwise the existing
        // nodes are updated in place.
        if (this.hasChildList()) {

            // Removals are collected first and applied after the enumeration ends, so the child
            // list is not changed while it is being walked.
            ArrayList toRemove = new ArrayList();

            for (Enumeration e = children(); e.hasMoreElements();) {
                final Object n = e.nextElement();
                if (n instanceof BaseTreeNode) {
                    final BaseTreeNode tn = (BaseTreeNode) n;
                    final Object uo = tn.getUserObject();
                    // A child is dropped when its user object is not a ModelElement3 or belongs to
                    // another repository instance. For example, a node whose element reports
                    // repository R2 is removed from a folder that holds R1.
                    if (!(uo instanceof ModelElement3) || ((ModelElement3) uo).getModelRepository() != repository) {
                        toRemove.add(n);
                    }
                }
            }

            final int rcount = toRemove.size();
            for (int i = 0; i < rcount; i++) {
                this.remove((BaseTreeNode) toRemove.get(i));
            }

            ArrayList toAdd = new ArrayList();

            for (Iterator iter = repository.getElements("DataType"); iter.hasNext();) {
                final ModelElement3 el = (ModelElement3) iter.next();

                // findChildByElement skips data types that already have a node, so a second
                // refresh adds nothing. Unlike loadChildren, this path does not check isRegistered
                // and appends with addChild, not addChildSorted.
                if (el.getModelRepository() == repository && findChildByElement(el) == null) {
                    toAdd.add(el);
                }
            }

            final int acount = toAdd.size();
            for (int i = 0; i < acount; i++) {
                ModelElement3 c = (ModelElement3) toAdd.get(i);
                // createNode may return null, in which case the element gets no node.
                BaseTreeNode cn = NodeFactory2.getInstance().createNode(c, this.context);
                if (cn != null) {
                    addChild(cn);
                }
            }

            this.childrenLoaded = true;

        } else {
            this.fireStructureChanged();
        }
    }

    /**
     * Creates the child list by iterating over the data types of the repository.
     */
    @Override
    protected synchronized void loadChildren() {

        // The caller's events flag is saved so the finally block restores that value rather than
        // simply true.
        final boolean b = context.isEventsEnabled();

        try {
            // Events stay off for the whole rebuild, and the finally block restores the flag even
            // if node creation throws.
            context.setEventsEnabled(false);

            // Existing children are released before a new list is created, so a reload starts
            // empty.
            this.releaseChildren();
            this.createChildList();

            for (Iterator iter = repository.getElements("DataType"); iter.hasNext();) {
                final ModelElement3 el = (ModelElement3) iter.next();

                // Elements without a registered node type get no child.
                if (NodeFactory2.getInstance().isRegistered(el)) {
                    final BaseTreeNode c = NodeFactory2.getInstance().createNode(el, this.context);

                    if (c != null) {
                        // The parent is set before addChildSorted places the node by sort order,
                        // and the listener is copied from this folder afterwards.
                        c.setParent(this);
                        this.addChildSorted(c);
                        c.setListener(getListener());
                    }
                }
            }

            this.childrenLoaded = true;
        } finally {
            context.setEventsEnabled(b);
        }

    }

    /**
     * Adds one node for m only when its model type is exactly "DataType". Null or other types are
     * ignored, and duplicates are not checked here.
     */
    protected synchronized void addModelElement(final ModelElement3 m) {
        // only types are allowed in this folder
        if (m != null && "DataType".equals(m.getModelType())) {
            BaseTreeNode cn = NodeFactory2.getInstance().createNode(m, this.context);
            if (cn != null) {
                this.addChild(cn);
            }
        }
    }

    /**
     * Removes only the first child whose user object is m by identity; children that are not
     * BaseTreeNode are skipped.
     */
    protected synchronized void removeModelElement(final ModelElement3 m) {
        for (Enumeration e = this.children(); e.hasMoreElements();) {
            final Object o = e.nextElement();
            if (!(o instanceof BaseTreeNode)) {
                continue;
            }

            final BaseTreeNode n = (BaseTreeNode) o;
            if (n.getUserObject() == m) {
                this.remove(n);
                break;
            }
        }
    }

    @Override
    public String getDisplayName() {
        return this.getTitle();
    }

    @Override
    public Icon getIcon(boolean expanded) {
        // Picks the open or closed folder image from the expanded flag, loading it through
        // IconLoader on each call.
        return expanded ? (Icon) this.getOpenFolderIcon() : (Icon) this.getClosedFolderIcon();
    }

}
