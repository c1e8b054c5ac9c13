/*
 * Turns Enter and Escape typed in a cell editor's text component into edit commands. The
 * configured Enter key mode decides which modifier combination commits the edit and which inserts
 * a line break. Escape cancels the edit, and every key release is passed on to the editor.
 */
package app.gridui;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import app.settings2.OptionsRegistry;

class EnterEscapeKeyListener implements KeyListener {
   private EditorView editor;

   public EnterEscapeKeyListener(EditorView editor) {
      this.editor = editor;
   }

   public void keyTyped(KeyEvent evt) {
   }

   public void keyPressed(KeyEvent evt) {
      char ch = evt.getKeyChar();

      boolean ctrlPressed = evt.isControlDown();
      boolean altPressed = evt.isAltDown();

      // Enter is recognised by its key char, so the Ctrl and Alt state is read separately. In mode
      // 0, plain Enter commits and Ctrl+Enter breaks the line; in mode 1, only Ctrl+Enter commits;
      // in mode 2, plain Enter commits and Alt+Enter breaks the line. Any other mode or
      // combination leaves both flags false and the key to the component's own handling.
      if (ch == '\n') {
         boolean commit = false;
         boolean newLine = false;

         switch (OptionsRegistry.getInstance().getDiagramOptions().getEnterKeyMode()) {
            case 0:
               if (ctrlPressed && !altPressed) {
                  newLine = true;
               }
               if (!ctrlPressed && !altPressed) {
                  commit = true;
               }
               break;
            case 1:
               if (ctrlPressed && !altPressed) {
                  commit = true;
               }
               break;
            case 2:
               if (!ctrlPressed && altPressed) {
                  newLine = true;
               }
               if (!ctrlPressed && !altPressed) {
                  commit = true;
               }
               break;
         }

         if (commit) {
            // Consuming the event keeps the text component from also acting on the Enter that
            // committed the edit.
            editor.commitEdit();
            evt.consume();
         } else if (newLine) {
            // The line break comes from running the action the component binds to plain Enter, so
            // the event source must be a JTextComponent; the action gets a null event.
            ActionListener action = ((JTextComponent) evt.getComponent()).getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            action.actionPerformed(null);
         }
      } else if (ch == 27) {
         // Key char 27 is Escape.
         editor.cancelEdit();
      }
   }

   public void keyReleased(KeyEvent evt) {
      editor.onKeyReleased();
   }
}
