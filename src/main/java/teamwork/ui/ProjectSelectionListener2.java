/*
 * Keeps the diagram detail panel in step with the files tree selection by unwrapping the selected
 * node to the element and kind that the panel shows.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class ProjectSelectionListener2 implements TreeSelectionListener
{
    final ProjectViewPanel owner;

    ProjectSelectionListener2(ProjectViewPanel owner)
    {
        this.owner = owner;
    }

    /**
     * Selects an object to show the diagram details for.
     */
    public void valueChanged(TreeSelectionEvent event)
    {
        // Both stay null unless the selection is a DefaultMutableTreeNode holding a TreeItem whose
        // value is a NamedNode, so an empty or other selection passes nulls to showItem.
        app.change.ModelElementRef node = null;
        app.change.ModelLocation kind = null;

        Object item = owner.filesTree.getLastSelectedPathComponent();
        if (item instanceof DefaultMutableTreeNode)
        {
            Object tmp = ((DefaultMutableTreeNode) item).getUserObject();
            if (tmp instanceof app.tree.TreeItem)
            {
                tmp = ((app.tree.TreeItem) tmp).getValue();
                if (tmp instanceof NamedNode)
                {
                    node = ((NamedNode) tmp).getElement();
                    kind = ((NamedNode) tmp).getKind();
                }
            }
        }

        owner.diagramDetailPanel.showItem(node, kind);
    }
}
