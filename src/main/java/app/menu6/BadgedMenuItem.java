package app.menu6;

import java.awt.Graphics;

import app.menu7.MenuItem;
import ui.model.Item;

/**
 * Menu item with the shared badge count painted centred over it.
 */
public class BadgedMenuItem extends ActionMenuItem {
    private final BadgePainter badge;

    /**
     * Constructs the item without an action and model
     *
     * @param partialKey Identifier in the menu tree
     * @param action     action name
     */
    public BadgedMenuItem(String partialKey, String action) {
        super(partialKey, action);
        badge = new CenterBadgePainter(this);
    }

    /**
     * Constructs the item for the given action and model
     */
    public BadgedMenuItem(MenuItem action, Item model, String key) {
        super(action, model, key);
        badge = new CenterBadgePainter(this);
    }


    @Override
    public void invoke() {
        super.invoke();
        // Repaint so the badge reflects the current count and enabled state.
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        // Badge is drawn after the normal item so it sits on top.
        super.paint(g);
        badge.paintBadge(g);
    }
}
