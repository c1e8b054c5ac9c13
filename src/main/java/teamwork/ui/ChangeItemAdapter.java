/*
 * Connects change nodes to describable items: it stores an item as the node's source and reads its
 * label. Any other item type fails the cast.
 */
package teamwork.ui;

import app.diff.DescribableItem;

class ChangeItemAdapter implements ChangeNodeAdapter
{
  final ProjectViewPanel owner;

  ChangeItemAdapter(ProjectViewPanel owner)
  {
    this.owner = owner;
  }


  public void addChild(ChangeNode node, Object item)
  {
    node.setSource((DescribableItem)item);
  }


  public String getLabel(Object item)
  {
    return ((DescribableItem)item).getLabel();
  }
}
