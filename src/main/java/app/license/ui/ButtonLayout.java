/*
 * Positions the licence dialog's header labels, page buttons, the two link labels and the body
 * inside the root component, reading everything from the owning LicenseDialog. Title and message
 * are centred and stacked from the top. Buttons sit on one bottom row: buttons that don't close on
 * click are packed from the right margin, and closing ones from the left margin. The downgrade and
 * contact links follow the left group. The width and height come from LicenseDialog.WIDTH and
 * dialogHeight, not from the parent, and the body takes the band left between the header and the
 * bottom row.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JButton;

import app.util.UiScale;

class ButtonLayout extends AbstractLayout {
    final LicenseDialog owner;

    ButtonLayout(LicenseDialog owner) {
        this.owner = owner;
    }

    public void layoutContainer(Container parent) {
        int w = LicenseDialog.WIDTH;
        int h = LicenseDialog.dialogHeight;
        int y = 0;
        // When the title is hidden, the message starts at the very top. A hidden label gets empty
        // bounds, so it takes no space.
        if (this.owner.titleLabel.isVisible()) {
            Dimension titleSize = this.owner.titleLabel.getPreferredSize();
            y += UiScale.getInstance().scale(77);
            this.owner.titleLabel.setBounds((w - titleSize.width)/2, y, titleSize.width, titleSize.height);
            y += titleSize.height;
        } else {
            this.owner.titleLabel.setBounds(0,0,0,0);
        }

        if (this.owner.messageLabel.isVisible()) {
            Dimension messageSize = this.owner.messageLabel.getPreferredSize();
            this.owner.messageLabel.setBounds((w - messageSize.width) / 2, y, messageSize.width, messageSize.height);
            // A gap of 16 scaled units separates the message from the body; after this step y is
            // the body's top.
            y += messageSize.height + UiScale.getInstance().scale(16);
        } else {
            this.owner.messageLabel.setBounds(0,0, 0, 0);
        }

        // buttonHeight ends as the tallest bottom-row item plus 40 scaled units: 20 below it and
        // 20 between it and the body. For example, a 30-high button at scale 1 gives 70, so the
        // body stops 70 above the dialog's bottom and the button's top lies 20 below that.
        int buttonHeight = 0;
        // Layout buttons.
        int x = w - UiScale.getInstance().scale(40);
        // Walking the list backwards while moving x to the left keeps the right-aligned buttons in
        // the page's order, reading left to right, with 6 scaled units between them.
        for (int i=this.owner.buttons.size()-1;i>=0;i--) {
            JButton button = this.owner.buttons.get(i);
            DialogButton dialogButton = this.owner.buttonActions.get(button);
            if (dialogButton!=null && !dialogButton.isCloseOnClick()) {
                Dimension size = button.getPreferredSize();
                x-=size.width;
                button.setBounds(x, h - UiScale.getInstance().scale(20) - size.height, size.width, size.height);
                x-= UiScale.getInstance().scale(6);
                buttonHeight = Math.max(buttonHeight, size.height + UiScale.getInstance().scale(40));
            }
        }
        //Layout left-aligned buttons.
        x = UiScale.getInstance().scale(40);
        // This loop also walks backwards but moves x to the right, so the closing buttons appear
        // in the reverse of the page's order.
        for (int i=this.owner.buttons.size()-1;i>=0;i--) {
            JButton button = this.owner.buttons.get(i);
            DialogButton dialogButton = this.owner.buttonActions.get(button);
            if (dialogButton!=null && dialogButton.isCloseOnClick()) {
                Dimension size = button.getPreferredSize();
                button.setBounds(x, h - UiScale.getInstance().scale(20) - size.height, size.width, size.height);
                x+= size.width + UiScale.getInstance().scale(6);
                buttonHeight = Math.max(buttonHeight, size.height + UiScale.getInstance().scale(40));
            }
        }
        // The downgrade link takes the x reached after the left group but doesn't advance it.
        if (this.owner.downgradeButton.isVisible()) {
            Dimension size = this.owner.downgradeButton.getPreferredSize();
            int myY = h - UiScale.getInstance().scale(20) - size.height;
            this.owner.downgradeButton.setBounds(x, myY, size.width, size.height);
            buttonHeight = Math.max(buttonHeight, size.height + UiScale.getInstance().scale(40));
        }

        if (this.owner.contactButton.isVisible()) {
            Dimension size = this.owner.contactButton.getPreferredSize();
            int myY = h - UiScale.getInstance().scale(20) - size.height;
            int myX = x;
            // With the downgrade link shown, the contact link is centred using getWidth, its width
            // from the previous layout pass. Otherwise it takes the same x the downgrade link
            // would have used.
            if (this.owner.downgradeButton.isVisible()) {
                myX = (w - this.owner.contactButton.getWidth()) /2 ;
            }
            this.owner.contactButton.setBounds(myX, myY, size.width, size.height);
            buttonHeight = Math.max(buttonHeight, size.height + UiScale.getInstance().scale(40));
        }

        // The body spans the full dialog width between the header's bottom and the top of the
        // button band.
        this.owner.body.setBounds(0, y, LicenseDialog.WIDTH, LicenseDialog.dialogHeight - y - buttonHeight);
    }
}
