/*
 * A panel that paints a grey horizontal separator below the controller's register button, inset 20
 * scaled units from each side, over its normal painting.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import app.util.UiScale;

class PurchasedPanel extends JPanel {
    final ActivationPage2 controller;

    PurchasedPanel(ActivationPage2 controller, LayoutManager layoutManager) {
        super(layoutManager);
        this.controller = controller;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The 12 is added unscaled to the register button's actual height, while the side margins
        // are scaled.
        int y = this.controller.registerButton.getHeight()+12;
        g.setColor(new Color(128, 128, 128));
        g.drawLine(UiScale.getInstance().scale(20)
                , y, getWidth() - UiScale.getInstance().scale(1)-UiScale.getInstance().scale(20), y);
    }
}
