package app.tree9;

import app.graph.Cursor2;
import app.graph.LinkedCollection;

public class TreeUtils
{
    /**
    * Trouve la racine de l'arbre dont un_node fait partie.
    */
    public static TreeNode2 findRoot(TreeNode2 un_node)
    {
        while(!un_node.isRoot())
            un_node = un_node.getParent();

        return un_node;
    }

    /**
     * Returns false when either node is a root, even for two roots whose parents are both null. A
     * node compared with itself returns true unless it is a root.
     */
    public static boolean haveSameParent(TreeNode2 un_node1, TreeNode2 un_node2)
    {
        boolean is_let_roots = false;

        // detecte les racines
        if( un_node1.isRoot() || un_node2.isRoot())
            is_let_roots = true;
            
        if(!is_let_roots)
        {
            if(un_node1.getParent() == un_node2.getParent())
                return true;
        }
        
        return false;
    }

    /**
     * Remonte les deux noeuds jusqu'à deux ancêtres de même profondeur
     * qui ont le même père.
    */
    public static TreeNode2[] alignToSameDepth(TreeNode2 un_node1,
                                               TreeNode2 un_node2)
    {
        boolean is_let_roots = false;

        // detecte les racines
        if( un_node1.isRoot() || un_node2.isRoot())
            is_let_roots = true;

        // if root, stopping method
        if(is_let_roots)
            throw new RuntimeException("Node is Root Node !!");

        // aligne les deux TreeNode2 à la même profondeur
        TreeNode2 unEnfant1 = un_node1;
        TreeNode2 unEnfant2 = un_node2;

        // remonte au TreeNode2 le plus petit
        while(unEnfant1.getDepth() > unEnfant2.getDepth())
            unEnfant1 = unEnfant1.getParent();

        while(unEnfant1.getDepth() < unEnfant2.getDepth())
            unEnfant2 = unEnfant2.getParent();

        // recherche les deux TreeNode2 qui ont un père commun
        while(!TreeUtils.haveSameParent(unEnfant1,unEnfant2))
        {
            unEnfant1 = unEnfant1.getParent();
            unEnfant2 = unEnfant2.getParent();
        }

        return new TreeNode2[]{unEnfant1,unEnfant2};
    }

    /**
     * Returns the first common ancestor of two Nodes.
     */
    public static TreeNode2 findCommonParent(TreeNode2 un_node1,
                                            TreeNode2 un_node2)
    {
        TreeNode2 unDebut1 = TreeUtils.alignToSameDepth(un_node1,un_node2)[0];

        TreeNode2 unParentCommun = unDebut1.getParent();

        return unParentCommun;
    }

    /**
       * Returns the one of both Nodes that is an ancestor of the other,
       * or null when neither is.
       */
    public static TreeNode2 findCommonAncestor(TreeNode2 un_node1,
                                             TreeNode2 un_node2)
    {
        boolean is_let_roots = false;

        // detecte les racines
        if( un_node1.isRoot() || un_node2.isRoot())
            is_let_roots = true;

        // if root, stopping method
        if(is_let_roots)
            throw new RuntimeException("Node is Root Node !!");

        // aligne les deux TreeNode2 à la même profondeur
        TreeNode2 unEnfant1 = un_node1;
        TreeNode2 unEnfant2 = un_node2;

        // remonte au TreeNode2 le plus petit
        while(unEnfant1.getDepth() > unEnfant2.getDepth())
            unEnfant1 = unEnfant1.getParent();

        // si sont les mêmes après la comparaison,
        // un des deux est ancètre de l'autre
        if( unEnfant1 == unEnfant2 )
        {
            return unEnfant2;
        }

        // fait le deuxième aussi
        while(unEnfant1.getDepth() < unEnfant2.getDepth())
            unEnfant2 = unEnfant2.getParent();

        // aussi si les deux sont en diff depth
        if( unEnfant1 == unEnfant2 )
        {
            return unEnfant1;
        }

        // a la même hauteur et ne sont pas les mêmes
        return null;
    }

    /**
    * Trouve le premier Leaf en explorant en largeur depuis un_tree
    */
    public static TreeNode2 findFirstLeaf(TreeNode2 un_tree)
    {
        TreeNode2 unTnode = null;
        boolean trouve = false;

        LinkedCollection aTreeQApp = new LinkedCollection();
        aTreeQApp.addLast(un_tree);

        // A finite tree always has a leaf, so the queue is never emptied before one is found.
        while(!trouve)
        {
            unTnode = (TreeNode2)aTreeQApp.removeFirstValue();

            if(unTnode.isLeaf())
                trouve = true;
            else
            {
                // ajoute les enfants sinon
                Cursor2 anIte =
                    unTnode.childIterator();

                // ajoute à la file d'attente
                while(anIte.hasCurrent())
                {
                    aTreeQApp.addLast(anIte.get());
                    anIte.advance();
                }
            }
        } // end while

        return unTnode;
    }

    /**
     * The text is the toString of every node, concatenated in breadth-first order.
     */
    public static String nodeToString(TreeNode2 un_root)
    {
        StringVisitor unVisiteur = new StringVisitor();
        TreeTraversal.traverseBreadthFirst(unVisiteur,un_root);

        return unVisiteur.toString();
    }

    public static String treeToString(RootProvider un_tree)
    {
        return TreeUtils.nodeToString(un_tree.getRoot());
    }
} // end of class
