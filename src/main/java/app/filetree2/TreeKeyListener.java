/*
 * Key listener that maps Delete, F2 and Enter on the tree to the controller's delete, rename and
 * open actions. Each handled key is consumed so the tree's own key bindings do not also act on it,
 * and other keys pass through untouched.
 */
package app.filetree2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class TreeKeyListener implements KeyListener
{

    final FileTree2 tree;

    TreeKeyListener(FileTree2 tree)
    {
        this.tree = tree;
    }

    public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        switch (code) {

          case KeyEvent.VK_DELETE:
            tree.controller.deleteSelected();
            e.consume();
            break;

          case KeyEvent.VK_F2:
            tree.controller.renameSelected();
            e.consume();
            break;

          case KeyEvent.VK_ENTER:
            tree.controller.openSelected();
            e.consume();
            break;

        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }
}
