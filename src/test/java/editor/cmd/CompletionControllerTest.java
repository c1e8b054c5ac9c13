package editor.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

import org.junit.Test;

import app.model.ModelElement4;

public class CompletionControllerTest {

  /** A source of fixed names, filtered by prefix. */
  static class Names implements ElementSource {
    final ArrayList<CompletionItem> items = new ArrayList<CompletionItem>();

    Names(String... names) {
      for (String n : names) {
        items.add(new CompletionItem(n, n, n));
      }
    }

    public boolean isEmpty() {
      return items.isEmpty();
    }

    public ArrayList<CompletionItem> getItems() {
      return items;
    }

    public ArrayList<CompletionItem> filter(String text, ArrayList<CompletionItem> all) {
      ArrayList<CompletionItem> result = new ArrayList<CompletionItem>();
      for (CompletionItem i : all) {
        if (i.getName().startsWith(text)) {
          result.add(i);
        }
      }
      return result;
    }

    public void dispose() {
    }
  }

  /** An editor whose caret stands after the text "Or". */
  static class Editor implements EditorHost {
    Action hotKeyAction;
    KeyStroke hotKey;
    CompletionItem accepted;
    String shown;

    public void registerAction(KeyStroke key, String name, Action action) {
      hotKey = key;
      hotKeyAction = action;
    }
    public void unregisterAction(KeyStroke key, String name) {
      hotKeyAction = null;
    }
    public boolean isAcceptKey(KeyEvent e) {
      return KeyStroke.getKeyStrokeForEvent(e).equals(hotKey);
    }
    public boolean canReuse() {
      return true;
    }
    public String getNameText() {
      return "Or";
    }
    public String getTermText() {
      return "";
    }
    public String getModelText() {
      return "";
    }
    public void showNamePopup(CompletionPopup popup) {
      shown = "name";
    }
    public void showStatementPopup(CompletionPopup popup) {
      shown = "statement";
    }
    public void showTermPopup(CompletionPopup popup) {
      shown = "term";
    }
    public void showModelPopup(CompletionPopup popup) {
      shown = "model";
    }
    public void onNameListShown() {
    }
    public void onStatementListShown() {
    }
    public void onTermListShown() {
    }
    public void onModelListShown() {
    }
    public void acceptName(CompletionItem item) {
      accepted = item;
    }
    public void acceptStatement(CompletionItem item) {
    }
    public void insertTerm(ModelElement4 term) {
    }
    public void insertModelElement(ModelElement4 element) {
    }
    public void restoreName(CompletionItem item) {
    }
    public void relocatePopup(CompletionPopup popup, Rectangle bounds) {
    }
    public void openAdvanced() {
    }
  }

  @Test
  public void hotKeyOpensTheMatchingNamesAndTheHotKeyAcceptsTheSelectedOne() {
    Editor editor = new Editor();
    CompletionController controller = new CompletionController(editor, true, "Use Case", new Names("Order", "Invoice", "Ordered"),
        false, null, false, null, false, null);
    assertNotNull("the hot key is bound", editor.hotKeyAction);

    editor.hotKeyAction.actionPerformed(null);
    assertEquals("name", editor.shown);
    assertSame(CompletionState.NAME, controller.getState());
    assertEquals(2, controller.popup.list.getModel().getSize());

    controller.popup.list.setSelectedIndex(1);
    KeyEvent hotKey = new KeyEvent(new JLabel(), KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_SPACE, ' ');
    assertFalse("accepting a name leaves the key to the editor", controller.handleKeyEvent(hotKey));
    assertEquals("Ordered", editor.accepted.getName());
    assertTrue(controller.isDismissed());
  }
}
