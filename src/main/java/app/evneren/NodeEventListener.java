/*
 * Callbacks a tree node uses to report changes to itself or its children; removals and moves pass
 * their indices explicitly.
 */
package app.evneren;

import java.util.EventListener;

public interface NodeEventListener extends EventListener {
   void nodeInserted(BaseTreeNode parent, BaseTreeNode child);

   void nodeRemoved(BaseTreeNode parent, BaseTreeNode child, int index);

   void nodeChanged(BaseTreeNode node);

   void nodeMoved(BaseTreeNode node, int oldIndex, int newIndex);

   void nodeStructureChanged(BaseTreeNode node);
}
