package app.popup;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A titled popup menu that listens to its own showing and hiding; a subclass that puts items into a
 * scroll pane names it in findScrollPane, so scrollToItem can bring an item into view.
 */
public class BasePopupMenu extends JPopupMenu implements PopupMenuListener {

    public BasePopupMenu(String title) {
        super(title);
        addPopupMenuListener(this);
    }

    protected JMenuItem createItem(String text) {
        JMenuItem item = new JMenuItem(text);
        configureItem(item, new ItemOptions());
        return item;
    }

    protected void configureItem(JMenuItem item, ItemOptions options) {
        item.setFont(UIManager.getFont("MenuItem.font"));
        item.setEnabled(options.isEnabled());
    }

    protected JComponent[] getItems() {
        List<JComponent> items = new ArrayList<JComponent>();
        for (Component c : getComponents()) {
            if (c instanceof JMenuItem) {
                items.add((JComponent) c);
            }
        }
        return items.toArray(new JComponent[items.size()]);
    }

    protected JScrollPane findScrollPane(Component component) {
        return null;
    }

    /** Scrolls the pane that holds item so that item shows; an item outside any pane needs nothing. */
    public void scrollToItem(JMenuItem item) {
        JScrollPane pane = item == null ? null : findScrollPane(item);
        if (pane != null && pane.getViewport().getView() instanceof JComponent) {
            ((JComponent) pane.getViewport().getView()).scrollRectToVisible(item.getBounds());
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
