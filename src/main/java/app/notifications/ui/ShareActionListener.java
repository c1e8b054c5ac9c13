package app.notifications.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@link ActionListener} that handles the selecting sharing
 * from the share menu.
 * 
 */
class ShareActionListener implements ActionListener {
    
    final ShareMenuHandler menuHandler;
    
    /**
     * Creates a new {@link ShareActionListener} bound to the
     * given menu handler.
     * 
     * @param menuHandler the owning menu handler
     */
    ShareActionListener(ShareMenuHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    /**
     * Choosing the single menu entry only clears the owner's sidebar loading state. It has no
     * reference to the menu or the event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        menuHandler.panel.owner.setSidebarLoading(false);
    }
}
