/*
 * Walks a tree from a root and hands each node to a visitor. A queue gives level order, a stack
 * gives pre-order, and recursion gives post-order. Children come from each node's childIterator,
 * so a map-backed node yields mapped objects and the walk stays in that view. The RootProvider
 * overloads take their start node from the provider's getRoot.
 */
package app.tree9;

import app.graph.Cursor2;
import app.graph.LinkedCollection;

public class TreeTraversal
{
    /**
     * Traverses an TreeNode2 breadth-first.
     */
    public static void traverseBreadthFirst(NodeVisitor un_visiteur,
                                            TreeNode2 un_root)
    {
        LinkedCollection unFile = new LinkedCollection();

        // Children go in at the tail and nodes come out at the head, so all nodes of one depth are
        // visited before any deeper node.
        unFile.addLast(un_root);

        while (!unFile.isEmpty())
        {
            TreeNode2 unNoeud = (TreeNode2)unFile.removeFirstValue();

            un_visiteur.visit(unNoeud);

            // On a BasicTreeNode leaf, childIterator installs a new empty child list as a side
            // effect.
            Cursor2 unIte =
                unNoeud.childIterator();

            while (unIte.hasCurrent())
            {
                unFile.addLast(unIte.get());
                unIte.advance();
            }
        }
    }

    public static void traverseBreadthFirst(NodeVisitor un_visiteur,
                                            RootProvider sa_racine)
    {
        traverseDepthFirst(un_visiteur, sa_racine.getRoot());
    }

    public static void traverseDepthFirst(NodeVisitor un_visiteur,
                                          TreeNode2 un_root)
    {
        LinkedCollection unFile = new LinkedCollection();

        // addFirst makes the list a stack, and children are pushed in iteration order. For
        // children a, b, c, the subtree of c is visited first, then b's, then a's.
        unFile.addFirst(un_root);

        while (!unFile.isEmpty())
        {
            TreeNode2 unNoeud = (TreeNode2)unFile.removeFirstValue();

            un_visiteur.visit(unNoeud);

            Cursor2 unIte =
                unNoeud.childIterator();

            while (unIte.hasCurrent())
            {
                unFile.addFirst(unIte.get());
                unIte.advance();
            }
        }
    }

    public static void traverseDepthFirst(NodeVisitor un_visiteur,
                                          RootProvider sa_racine)
    {
        traverseBreadthFirst(un_visiteur, sa_racine.getRoot());
    }

    public static void traversePostOrder(NodeVisitor un_visiteur,
                                         TreeNode2 un_root)
    {
        // Each child's subtree is finished before its parent is visited, so the root comes last
        // and the recursion depth equals the tree height.
        Cursor2 unIte =
            un_root.childIterator();

        while (unIte.hasCurrent())
        {
            traversePostOrder(un_visiteur, (TreeNode2)unIte.get());

            unIte.advance();
        }

        un_visiteur.visit(un_root);
    }

    public static void traversePostOrder(NodeVisitor un_visiteur,
                                         RootProvider sa_racine)
    {
        traversePostOrder(un_visiteur, sa_racine.getRoot());
    }
} // end of class
