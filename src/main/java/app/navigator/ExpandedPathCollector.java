/*
 * Snapshots a JTree's selection and the deepest expanded paths beneath a set of source nodes, so
 * they can be expanded and selected again after the children are reordered. Source nodes are
 * scanned from last to first, and the expanded children of each expanded node are searched
 * recursively, so that only leaf-most expanded paths are recorded. Every node on a recorded path
 * goes into a blocked list, which skips it as a later source, and into the caller's generatedNodes
 * collection, which the caller then uses to choose which nodes to sort.
 */
package app.navigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class ExpandedPathCollector {

    TreePath[] selectionPaths;
    Collection<TreePath> expandedPaths;  // describe all the paths

    public ExpandedPathCollector(final JTree target, final DefaultMutableTreeNode[] sourceNodes, Collection generatedNodes) {
        // cache the paths
        selectionPaths = target.getSelectionPaths();
        expandedPaths = new ArrayList<TreePath>();

        Collection<TreePath> testPaths = expandedPaths;
        Collection<Object> blockedNodes = new ArrayList<Object>();
        /**
         * Start from the end of the branch
         */
        for(int i = sourceNodes.length -1;i >= 0; i--){
            DefaultMutableTreeNode nextNode = sourceNodes[i];
            // only resolve unblocked paths
            if(!blockedNodes.contains(nextNode)
                && nextNode != null ){
               TreePath path = DiagramNavigator.getTreePath(nextNode);

               /**
                * Resolve if the path is expanded - check for expanded
                * child branches - posting the deepest expanded paths only
                */
                if(target.isExpanded(path)){
                    // This node's own path is added only when none of its children is expanded;
                    // otherwise the deeper paths already cover it.
                    if(!collectExpandedChildren(nextNode,path,target,testPaths,blockedNodes,generatedNodes)){
                        testPaths.add(path);
                        for (Object klone : path.getPath()){
                            blockedNodes.add(klone);
                            generatedNodes.add(klone);
                        }
                    }
                }
            }
               
        }
    }

    private boolean collectExpandedChildren( DefaultMutableTreeNode parentNode,
                                             final TreePath path,final JTree target, Collection<TreePath> testPaths,
                                             Collection<Object> blockedNodes,Collection generatedNodes){
        boolean childrenUsed = false;
        // look if any of the child nodes are expanded
        Enumeration nodes = parentNode.children();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) nodes.nextElement();
            TreePath childPath = path.pathByAddingChild(nextNode);
            if (target.isExpanded(childPath)){
                // add deeper paths leafward!
                if(!collectExpandedChildren(nextNode,childPath,target,testPaths,blockedNodes,generatedNodes)){
                    testPaths.add(childPath);
                    for (Object klone : childPath.getPath()){
                        blockedNodes.add(klone);
                        generatedNodes.add(klone);
                    }
                }

                // Set for any expanded child, even one that added no path itself, because a deeper
                // descendant's path then covers this parent.
                childrenUsed = true;
            }
        }
        return childrenUsed;
    }
}
