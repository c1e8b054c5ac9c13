/*
 * Tree node that, when constructed, adds one child for each item the controller reports as
 * selected; a null array leaves it childless. Children are built by createNode with the same
 * controller.
 */
package teamwork.ui;

class RepositoryNodePanel extends AbstractTreeNode
{
    private final TreeController controller;

    public RepositoryNodePanel(TreeController controller)
    {
        this.controller = controller;
        addChildNodes();
    }

    private void addChildNodes()
    {
        ItemType[] items = controller.getSelectedItems();
        if (items != null)
            for (ItemType item : items)
                add(createNode(item));
    }

    public ItemTreeNode createNode(ItemType subItem)
    { return new ItemTreeNode(subItem, controller); }
}
