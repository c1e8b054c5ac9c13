package app.widgets;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

import app.menu.MenuProvider;

/**
 * A tool bar button with an arrow at its right: a press on the arrow shows the menu its provider
 * builds below the button, a press elsewhere fires the button's action.
 */
public class ToolbarSplitButton extends JButton {

    private static final long serialVersionUID = 1L;

    private static final int ARROW_WIDTH = 12;

    private final MenuProvider menuProvider;

    public ToolbarSplitButton(MenuProvider menuProvider) {
        this.menuProvider = menuProvider;
        setIconTextGap(ARROW_WIDTH);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.getX() >= getWidth() - ARROW_WIDTH) {
                    getModel().setArmed(false);
                    getModel().setPressed(false);
                    JPopupMenu popup = ToolbarSplitButton.this.menuProvider.getPopupMenu();
                    if (popup != null) {
                        popup.show(ToolbarSplitButton.this, 0, getHeight());
                    }
                    e.consume();
                }
            }
        });
    }

    public void setButtonIcon(Icon icon) {
        setIcon(icon);
    }

    @Override
    protected void fireActionPerformed(java.awt.event.ActionEvent event) {
        if (getMousePosition() == null || getMousePosition().x < getWidth() - ARROW_WIDTH) {
            super.fireActionPerformed(event);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int x = getWidth() - ARROW_WIDTH + 3;
        int y = getHeight() / 2 - 1;
        g.setColor(getForeground());
        g.fillPolygon(new int[] {x, x + 6, x + 3}, new int[] {y, y, y + 3}, 3);
    }
}
