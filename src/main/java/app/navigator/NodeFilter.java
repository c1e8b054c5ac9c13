package app.navigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import app.diagram7.TreeState;
import explorer.nodes.NodeItem;

/**
 * Provides collating of tree nodes during branch additions */
public class NodeFilter {

    private final DefaultMutableTreeNode root; // the top tree
    // names of all expanded nodes 
    private Collection<String>includeNames;
    // names of all selected leaf nodes
    private Collection<String>leafNames;
    // collection of matching nodes
    private Collection<DefaultMutableTreeNode>matchedNodes;
    // collection of matching selected leaf nodes
    private Collection<DefaultMutableTreeNode>matchedLeaves;

    /**
     * Creates a new instance of NodeFilter 
     *
     * @param theRoot         the top node
     * @param provider        the state handler
     * @param isRemembered    if the state is remembered
     * @param rememberedPaths the tree paths to be remembered
     * @param leafPaths       the leaf paths to be selected
     */
    public NodeFilter(final DefaultMutableTreeNode theRoot,
                      final TreeState provider,
		      final boolean isRemembered, 
                      final String[][] rememberedPaths, 
                      final String[][] leafPaths) {
        // Names are matched by key only, so equal names at different depths match together.
        includeNames = new ArrayList<String>();
        leafNames = new ArrayList<String>();
        matchedNodes = new ArrayList<DefaultMutableTreeNode>();
        matchedLeaves = new ArrayList<DefaultMutableTreeNode>();
    
        this.root = theRoot;
        // fill in all the names of the expanded tree order
        String[][] pendingPaths = isRemembered ? rememberedPaths : provider.getExpandedPaths();
        if (pendingPaths != null) {
            for (String[] nextPath : pendingPaths) {
                if(nextPath != null && nextPath.length > 0) {
                 for (String nextName : nextPath)
                    if(!includeNames.contains(nextName))
                        includeNames.add(nextName);
                }
            }
        }
        // now load up the leaf names
        pendingPaths =  isRemembered ? leafPaths : provider.getSelectedPaths();
        if (pendingPaths != null) {
            for (String[] nextPath : pendingPaths) {
                if(nextPath != null && nextPath.length > 0) {
                     // Only the last name of each selected path counts as a leaf; for path
                     // {"A","B","C"} only "C" is stored.
                     leafNames.add(nextPath[nextPath.length - 1]);
                }
            }
        }
        
        // The root always matches, so the expanded set is never empty.
        collectMatch(root);
    }

    /**
     * Evaluate if the user object found in the node provided matches
     * @param node the node to evaluate
     */
    public void collectMatch(DefaultMutableTreeNode node){
        // Every node passed must carry a NodeItem user object, or the cast fails.
        String key = ((NodeItem)node.getUserObject()).getKey();
        // The root is matched whatever its key; contains checks keep each node listed once, at a
        // cost linear in the list size.
        if((root == node || includeNames.contains(key))
            && !matchedNodes.contains(node))
            matchedNodes.add(node);
        if(leafNames.contains(key)
             && !matchedLeaves.contains(node))
            matchedLeaves.add(node);
    }

    /**
     * Construct the lists to be applied
     *
     * @param current the pending node
     * @param state   the tree state to match
     * @param visitor the visitor to include
     */
    public void applyPaths(DefaultMutableTreeNode current, final TreeState state, ContextFactory visitor) {
        String[][] expandedPaths;
        /**
         * Iterate through the expanded paths and walk each one.
         */
        expandedPaths = state.getExpandedPaths();
        if (expandedPaths != null) {
            for (String[] nextPath : expandedPaths) {
                if (nextPath != null)
                    walkPath(current, nextPath, 1 ,visitor);
            }
        }
    }

    private void walkPath(DefaultMutableTreeNode current, final String[] path, int counter, ContextFactory visitor){
        DefaultMutableTreeNode next;

        visitor.filter.collectMatch(current);
        // At the end of the path only a TreeNodeDisposer's direct children are collected as
        // matches.
        if (counter >= path.length) {
            if(current instanceof TreeNodeDisposer){
                 Enumeration nodes = current.children();
                 while (nodes.hasMoreElements()){
                     visitor.filter.collectMatch((DefaultMutableTreeNode)nodes.nextElement());
                 }
            }
        }
        else if(!(current instanceof TreeNodeDisposer)){
            Enumeration nodes = current.children();
            while (nodes.hasMoreElements()) {
                    next = (DefaultMutableTreeNode) nodes.nextElement();
                    NodeItem item = (NodeItem)next.getUserObject();
                    // Plain nodes match a child by key and follow only the first match.
                    if(path[counter].equals(item.getKey())){
                        walkPath(next,path,counter+1,visitor);
                        break;
                    }
                }
        }else{
            // TreeNodeDisposer nodes resolve the child through findChild, which may build it; a
            // null stops the walk.
            next =((TreeNodeDisposer)current).findChild(path[counter++],visitor);

            if(next != null){
                walkPath(next,path,counter,visitor);
            }
       }
    }
    
         /**
         * Gets all the matched nodes
         *
         * @return DefaultMutableTreeNode array of matches
         */
    public DefaultMutableTreeNode[] getMatchedNodes(){
        return matchedNodes.toArray(new DefaultMutableTreeNode[matchedNodes.size()]);
    }

    /**
     * Gets the selection leaf nodes
     *
     * @return DefaultMutableTreeNode array of selection leaf matches
     */
    public DefaultMutableTreeNode[] getLeafNodes(){
        return matchedLeaves.toArray(new DefaultMutableTreeNode[matchedLeaves.size()]);        
    }
}
