/*
 * Holds one IntervalNode and an optional parent link; both start as null unless a node is given.
 */
package geometry;

class TreeNode2                                                       
{
    protected      TreeNode2 parent                     =   null;
    protected      IntervalNode node;

    public TreeNode2( )
    {
        node                                =   null;
    }

    public TreeNode2( IntervalNode n )    
    {
        node                                =   n;
    }

}
