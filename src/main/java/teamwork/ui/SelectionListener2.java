/*
 * Turns the selection in a ProjectViewPanel tree into an ImportItem and hands it to the panel's
 * diagram detail panel. A fresh item is built on each event, so a cleared selection or an
 * unrecognised node still passes an empty item.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import app.diagram.Diagram2;
import app.model.ModelItem;
import app.project.Project2;
import app.tree.TreeItem;

class SelectionListener2 implements TreeSelectionListener {
    final ProjectViewPanel owner;

    SelectionListener2(ProjectViewPanel owner) {
        this.owner  = owner;
    }

    public void valueChanged(TreeSelectionEvent event) {
        ImportItem item = new ImportItem();
        Object value = this.owner.evneRen.getLastSelectedPathComponent();
        
        // Only a DefaultMutableTreeNode row that wraps a TreeItem is read; the TreeItem's payload
        // then decides which data is copied.
        if (value instanceof DefaultMutableTreeNode) {
            Object node = ((DefaultMutableTreeNode) value).getUserObject();
            
            if (node instanceof TreeItem) {
                node = ((TreeItem) node).getPayload();

                if (node instanceof ElementNode) {
                    ElementNode view = (ElementNode) node;

                    item.setData(view.getAttribute());
                    item.setData(view.getHierarchy());
                    
                    Diagram2 diagram = view.getDiagram();
                    Project2 project = this.owner.context.getProject();
                    
                    // prefer the diagram of the current project when the node belongs to another one
                    if (diagram.getProject() != project) {
                        // The diagram is looked up by id in the current project's diagrams; when
                        // none is found, the node's own diagram is kept.
                        Diagram2 current = project.getDiagrams().findDiagram(diagram.getId());
                        
                        if (current != null) {
                            diagram = current;
                        }
                    }
                    
                    item.setData(diagram);
                }
                else if (node instanceof CompareNode) {
                    CompareNode compareNode = (CompareNode) node;

                    // The detail is preferred over the element as target; the reused value is cast
                    // to ModelItem, so whichever is chosen must be a ModelItem or null.
                    value = compareNode.getDetail();
                    
                    if (value == null) {
                        value = compareNode.getElement();
                    }

                    item.setData(compareNode.getState());
                    item.setTarget((ModelItem) value);
                    item.setData(compareNode.getDiagram());
                }
            }
        }
        
        this.owner.diagramDetailPanel.showSelection(item);
    }
}
