/*
 * Declares the operations a tree controller offers on a Swing JTree. These cover loading and
 * refreshing a project into a tree, and reading or setting the selection by model element,
 * diagram, plain values or model type names. They also cover switching display and editing flags,
 * mapping values to tree values, and handing out several tree instances. The interface holds no
 * state and no code, so the order of calls and the meaning of each boolean flag rest with its
 * implementations.
 */
package app.welbevo;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Operationen auf Baum-Objekten und deren Auswahl.
 */
public interface TreeController {
    void setDocument(JTree theTree, Project2 project);

    void refreshDocument(JTree theTree, Project2 theCzp);

    void loadDocument(JTree theTree, Project2 theCel, boolean theIndexed, boolean theDrrChanged, boolean theVisible);

    void setSelectedElement(JTree theTree, ModelElement3 theSelection);

    ModelElement3 getSelectedElement(JTree theTree);

    Object[] getSelectedValues(JTree theTree);

    void selectElement(JTree theTree, Diagram2 theDiagram);

    void setSelectedValues(JTree theTree, Object[] theTypes);

    void selectByTypes(JTree theTree, DiagramModel2 model, String[] theTypes);

    void setRootVisible(JTree theTree, boolean vorhanden);

    void setShowsRoot(JTree theTree, boolean showen);

    void setEditable(JTree theTree, boolean editable);

    void setCollapsible(JTree theTree, boolean isVisible);

    void setDragEnabled(JTree theTree, boolean enabled);

    /**
     * Four accessors hand out JTree instances; which tree each one returns is left to the
     * implementation.
     */
    JTree getTree();

    JTree getEditTree();

    JTree getPreviewTree();

    JTree getTreeCopy();

    TreePath findPath(JTree theTree, Diagram2 theDiagram);

    Object toTreeValue(Object value);

    boolean isSelectable(Object value);

}
