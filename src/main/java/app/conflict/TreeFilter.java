/*
 * Base for commit-tree filters: subclasses decide accepts() for each tree node and give
 * typeName(), which toString() translates for display.
 */
package app.conflict;

import app.i18n.LanguageManager;
import javax.swing.tree.DefaultMutableTreeNode;

abstract class TreeFilter
{

  final TypeFilterModel owner;

  TreeFilter(TypeFilterModel owner)
  {
    super();
    this.owner = owner;
  }

  abstract String typeName();

  abstract boolean accepts(DefaultMutableTreeNode node);

  @Override
  public String toString()
  {
    return LanguageManager.getInstance().translate(typeName());
  }
}
