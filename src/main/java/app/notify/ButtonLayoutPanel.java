/*
 * Lays out the owner's message and optional commit button by hand: the message spans the width
 * minus a scaled margin on each side and is centred vertically, and the button is centred
 * horizontally 10 pixels below it.
 */
package app.notify;

import java.awt.Dimension;

import javax.swing.JPanel;

import app.util.UiScale;

class ButtonLayoutPanel extends JPanel {
    private static final int MARGIN = 20;
    final UnavailableTopicsPanel owner;

    ButtonLayoutPanel(UnavailableTopicsPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void doLayout() {
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        int innerWidth = containerWidth - UiScale.getInstance().scale(MARGIN) * 2;
        // Gives the message its final width before asking its preferred size, so a height that
        // depends on wrapping is measured at that width; at width 400 and scale 1 the message gets
        // x 20 and width 360.
        owner.messageLabel.setSize(innerWidth, 0);
        Dimension messagePrefSize = owner.messageLabel.getPreferredSize();

        owner.messageLabel.setBounds(UiScale.getInstance().scale(MARGIN),
            containerHeight / 2 - messagePrefSize.height / 2, innerWidth, messagePrefSize.height);

        if (owner.commitButton != null) {
            Dimension preferredSize = owner.commitButton.getPreferredSize();
            owner.commitButton.setBounds(containerWidth / 2 - preferredSize.width / 2, owner.messageLabel.getY() + owner.messageLabel.getHeight() + 10,
                preferredSize.width, preferredSize.height);
        }
    }

}
