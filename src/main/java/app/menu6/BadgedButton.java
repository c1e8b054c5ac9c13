package app.menu6;

import java.awt.Graphics;

import app.menu7.MenuEntry;
import ui.model.Item;

/**
 * Split button with the shared badge count painted near its top.
 */
public class BadgedButton extends SplitButton {
    private final BadgePainter badge;

    /**
     * Constructs the button without an action and model
     *
     * @param partialKey Identifier in the menu tree
     * @param action     action name
     */
    public BadgedButton(String partialKey, String action) {
        super(partialKey, action);
        badge = new TopBadgePainter(this);
    }

    /**
     * Constructs the button for the given action and model
     */
    public BadgedButton(MenuEntry action, Item model, String key) {
        super(action, model, key);
        badge = new TopBadgePainter(this);
    }


    @Override
    public void invoke() {
        super.invoke();
        // Repaint so the badge reflects the current count and enabled state.
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        // Badge is drawn after the button so it sits on top.
        super.paint(g);
        badge.paintBadge(g);
    }
}
