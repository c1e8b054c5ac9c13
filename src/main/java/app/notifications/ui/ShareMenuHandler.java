package app.notifications.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;

/**
 * {@link MouseAdapter} used to handle clicking of the sharing menu button.
 * 
 */
class ShareMenuHandler extends MouseAdapter {
    
    final SharePanel panel;
    final JLabel label;
    
    /**
     * Creates a new {@link ShareMenuHandler} bound to the
     * given {@link SharePanel} and menu button.
     * 
     * @param panel the {@link SharePanel} that owns this {@link ShareMenuHandler}.
     * @param label the menu button the popup menu is shown under
     */
    ShareMenuHandler(SharePanel panel, JLabel label) {
        this.panel = panel;
        this.label = label;
    }
    
    /**
     * A new popup is built on every press, so the translated text is read at the moment of use.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        JPopupMenu menu = new JPopupMenu();
        final JMenuItem shareMenuItem = 
            new JMenuItem(
                    LanguageManager.getInstance().translate(
                        "Sharing"));
        shareMenuItem.addActionListener(new ShareActionListener(this));
        menu.add(shareMenuItem);
        // The menu is placed at the label's bottom-left corner, so it opens right below the
        // button.
        menu.show(label, 0, label.getHeight());
    }
}
