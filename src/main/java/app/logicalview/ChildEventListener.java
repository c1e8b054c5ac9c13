/*
 * Keeps a FolderNode's child nodes in step with insert, remove, replace and delete events from its
 * model element. Each handler does nothing unless the node's diagram has sync enabled. When the
 * children are loaded, it edits them through the node's insert and remove, which fire tree events;
 * otherwise it only calls notifyListener.
 */
package app.logicalview;

import java.util.Enumeration;

import app.model.ModelChildListener;
import app.model.ModelElement2;

class ChildEventListener implements ModelChildListener {
    final FolderNode node;

    ChildEventListener(FolderNode node) {
        this.node = node;
    }

    public void onItemInserted(ModelElement2 m, int index) {
        if( node.getDiagram().isSyncEnabled() ) {
            if( node.children != null ) {
                // The model index is used as the tree position, and insert appends when that index
                // lies past the end.
                node.insert( NodeFactory.getInstance().createNode(m, node.getDiagram()), index);
            } else {
                // children are not loaded yet, so only the listener is notified
                node.notifyListener();
            }
        }
    }

    public void onItemRemoved(ModelElement2 m, int index) {
        ModelNode n;
        if( node.getDiagram().isSyncEnabled() ) {
            if( node.children != null ) {
                // Searches by equals and removes only the first match; returning right away also
                // ends the enumeration, which reads the live list being changed.
                for(Enumeration en = node.children(); en.hasMoreElements(); ) {
                    n = (ModelNode) en.nextElement();
                    if( n.getModelElement().equals(m) ) {
                        node.remove(n);
                        return;
                    }
                }
            } else {
                // same as in onItemInserted(...)
                node.notifyListener();
            }
        }
    }
    
    public void onItemReplaced(ModelElement2 m1, ModelElement2 m2, int index) {
        if( node.getDiagram().isSyncEnabled() ) {
            if( node.children != null ) {
                // getChildAt clamps an index past the end to the last child, so the element check
                // keeps the wrong node from being replaced; if the node does not hold m1, nothing
                // changes.
                ModelNode n = (ModelNode)node.getChildAt(index);
                if( n.getModelElement().equals(m1) ) {
                    node.remove(n);
                    node.insert(NodeFactory.getInstance().createNode(m2, node.getDiagram()), index);
          	    }
            } else {
                // same as in onItemInserted(...)
                node.notifyListener();
            }
        }
    }
    
    public void onItemDeleted (ModelElement2 m, int index) {
        ModelNode n;
        if( node.getDiagram().isSyncEnabled() ) {
            if( node.children != null ) {
                // Handled exactly like onItemRemoved.
                for(Enumeration en = node.children(); en.hasMoreElements(); ) {
                    n = (ModelNode) en.nextElement();
                    if( n.getModelElement().equals(m) ) {
                        node.remove(n);
                        return;
                    }
                }
            } else {
                // same as in onItemInserted(...)
                node.notifyListener();
            }
        }
    }
}
