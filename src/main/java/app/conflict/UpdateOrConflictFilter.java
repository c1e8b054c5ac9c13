/*
 * Tree filter that accepts a node when either its own update-from-server filter or its own
 * conflict filter does. It is built for the All Update and Conflict selection.
 */
package app.conflict;

import app.i18n.LanguageManager;
import javax.swing.tree.DefaultMutableTreeNode;

class UpdateOrConflictFilter
  extends TreeFilter
{

  final TypeFilterModel model;

  private TreeFilter updateFromServerFilter;

  private TreeFilter conflictFilter;

  UpdateOrConflictFilter(TypeFilterModel model)
  {
    super(model);

    this.model = model;
    updateFromServerFilter = new UpdateFromServerFilter(model);
    conflictFilter = new ConflictFilter(model);
  }

  @Override
  boolean accepts(DefaultMutableTreeNode node)
  {
    return (updateFromServerFilter.accepts(node))
      || (conflictFilter.accepts(node));
  }

  @Override
  String typeName()
  {
    return "All Update and Conflict";
  }

  @Override
  public String toString()
  {
    // Displayed as the translated "All" rather than its typeName.
    return LanguageManager.getInstance().translate("All");
  }
}
