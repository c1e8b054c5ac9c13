/*
 * A tree node that groups user story nodes and takes its selection state wholly from its children.
 * It cannot be selected itself, and it counts as selected when any SelectableNode child is
 * selected. Checking, selecting by object and collecting selected objects or paths are passed down
 * to those children and merged, and null comes back when no child is selected. Every selection
 * method looks only at SelectableNode children and skips other child nodes.
 */
package app.tree6;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.TreePath;

import app.altalix.IconLoader;
import app.model.ModelElement3;

/**
 * Group node that holds the general user stories.
 */
public class UserStoryGroupNode
    extends ResourceNode {
    /**
     * getIcon2 picks one of these two icons by its flag; both are loaded from the same resource
     * path.
     */
    private ImageIcon checkedIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/UeXceler/UserStories.png");
    private ImageIcon uncheckedIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/UeXceler/UserStories.png");

    public UserStoryGroupNode() {
        super();

        // The caption also serves as the user object until setResource replaces it.
        caption = "General User Stories";
        setUserObject(caption);

    }

    @Override
    public void setResource(Object o) {
        setUserObject(o);
    }

    @Override
    public ImageIcon getIcon2(boolean sel) {

        if (sel) {
            return checkedIcon;
        }

        return uncheckedIcon;

    }

    @Override
    public boolean isCheckable() {
        return true;
    }

    /**
     * True if the model is the user object of one of this group's children
     *
     * @return boolean
     */
    public boolean containsModel(ModelElement3 mel) {
        for (Enumeration e = children(); e.hasMoreElements(); ) {
            Object o = e.nextElement();
            if (o instanceof ResourceNode) {
                // Matching uses identity (==), not equals, so a distinct but equal model element
                // is not found.
                if (((ResourceNode) o).getUserObject() == mel) {
                    return true;
                }
            }
        }
        return false;

    }

    @Override
    public void notifyChanged() {
    }

    /**
     * The empty body keeps the group's own state unselected, so isSelected depends only on the
     * children.
     */
    @Override
    public void setSelected(boolean sel) {
        // The group itself can never be selected
    }

    @Override
    public boolean isSelected() {
        if (getChildCount() > 0) {
            boolean anySelected = false;

            for (Enumeration e = children(); e.hasMoreElements(); ) {
                Object obj = e.nextElement();

                if (obj instanceof SelectableNode) {
                    anySelected |= ( (SelectableNode) obj).isSelected();
                }
            }

            return anySelected;
        }
        else {
            return false;
        }
    }

    @Override
    public void setChecked(boolean check) {
        if (getChildCount() == 0) {
            // With no children this calls the no-op setSelected, so checking an empty group
            // changes nothing.
            setSelected(check);

        }
        else {
            for (Enumeration e = children(); e.hasMoreElements(); ) {
                Object obj = e.nextElement();

                if (obj instanceof SelectableNode) {
                    ( (SelectableNode) obj).setChecked(check);
                }
            }
        }
    }

    @Override
    public boolean isPartial() {
        // An empty group counts as partial.
        if (getChildCount() == 0) {
            return true;

        }
        else {
            // a child counts only if it is selected and itself partial
            boolean anyFalse = true;

            for (Enumeration e = children(); e.hasMoreElements(); ) {
                Object obj = e.nextElement();

                if (obj instanceof SelectableNode) {
                    // The result stays true only if every SelectableNode child is both selected
                    // and partial; for example, one unselected child out of three makes it false.
                    anyFalse &= ( (SelectableNode) obj).isSelected()
                        && ( (SelectableNode) obj).isPartial();
                }
            }

            return anyFalse;
        }
    }

    @Override
    public void setSelectedObjects(Object[] set) {
        for (Enumeration e = children(); e.hasMoreElements(); ) {
            Object kid = e.nextElement();

            if (kid instanceof SelectableNode) {
                ( (SelectableNode) kid).setSelectedObjects(set);
            }
        }
    }

    /**
     * Method getSelectedObjects
     */
    @Override
    public Object[] getSelectedObjects() {
        Vector list = new Vector();
        // If no child is selected this returns null rather than an empty array; a child that
        // returns null adds nothing to the list.
        if (isSelected()) {

            // go through our kids and see which are selected
            for (Enumeration e = children(); e.hasMoreElements(); ) {
                Object obj = e.nextElement();

                if (obj instanceof SelectableNode) {
                    Object objSel[] = ( (SelectableNode) obj).
                        getSelectedObjects();

                    if (objSel != null) {
                        for (int i = 0; i < objSel.length; i++) {
                            list.addElement(objSel[i]);

                        }
                    }
                }
            }

            return list.toArray();
        }
        else {
            return null;
        }
    }

    /**
     * @returns TreePath[]
     */
    @Override
    public TreePath[] getSelectedPaths() {
        Vector list = new Vector();

        // The group adds no path of its own, only the paths its selected children report.
        if (isSelected()) {

            // go through our kids and see which are selected
            for (Enumeration e = children(); e.hasMoreElements(); ) {
                Object obj = e.nextElement();

                if (obj instanceof SelectableNode) {
                    TreePath objSel[] = ( (SelectableNode) obj).
                        getSelectedPaths();

                    if (objSel != null) {

                        for (int i = 0; i < objSel.length; i++) {
                            list.addElement(objSel[i]);
                        }
                    }
                }
            }

            // Copies the Vector into a typed TreePath array, because Vector.toArray() would return
            // Object[].
            TreePath[] tpath = new TreePath[list.size()];

            for (int i = 0; i < tpath.length; i++) {
                tpath[i] = (TreePath) list.elementAt(i);

            }

            return tpath;

        }
        else {
            return null;
        }

    }

    @Override
    public String getTooltip() {
        // Returning null gives this group no tooltip text.
        return null;
    }
}
