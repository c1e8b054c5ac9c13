package editor.cmd;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

import app.model.ModelElement4;

/**
 * The text editor a completion controller works in: it binds the hot key, gives the text each list
 * is filtered by, shows and places the popup, and takes the item the user accepts.
 */
public interface EditorHost {

  void registerAction(KeyStroke key, String name, Action action);

  void unregisterAction(KeyStroke key, String name);

  /** True for the key that accepts the selected item (the hot key). */
  boolean isAcceptKey(KeyEvent e);

  /** True where a name may be reused at the caret. */
  boolean canReuse();

  String getNameText();

  String getTermText();

  String getModelText();

  void showNamePopup(CompletionPopup popup);

  void showStatementPopup(CompletionPopup popup);

  void showTermPopup(CompletionPopup popup);

  void showModelPopup(CompletionPopup popup);

  void onNameListShown();

  void onStatementListShown();

  void onTermListShown();

  void onModelListShown();

  void acceptName(CompletionItem item);

  void acceptStatement(CompletionItem item);

  void insertTerm(ModelElement4 term);

  void insertModelElement(ModelElement4 element);

  /** Puts back the name an accepted item replaced. */
  void restoreName(CompletionItem item);

  void relocatePopup(CompletionPopup popup, Rectangle bounds);

  /** Opens the advanced dialog of the popup's "advanced" link. */
  void openAdvanced();
}
