/*
 * When the language listener closes, the owner's display name is translated again from its key.
 */
package app.diagram.tree;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class NameRefresher
  implements LanguageListener
{
  final DiagramNode owner;

  NameRefresher(DiagramNode owner)
  {
    this.owner = owner;
  }

  public void onClose()
  {
    this.owner.displayName = LanguageManager.getInstance().translate(this.owner.key);
  }
}
