/*
 * Appends the toString of each visited node, in visit order and with no separator, to a string
 * that toString returns.
 */
package app.tree9;

public class StringVisitor implements NodeVisitor
{
    String text;

    public StringVisitor()
    {
        text = new String();
    }

    public void visit(TreeNode2 un_noeud)
    {
        // ajoute la représentation du noeud
        text = new StringBuffer().
            append(text).
            append(un_noeud.toString()).
            toString();
    }

    public String toString()
    {
        return text;
    }
} // end of class
