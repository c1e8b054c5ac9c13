/*
 * Stacks three controls of an ActivationPage2 down the parent from the top: the register button
 * centred, the purchased label spanning the width inside 20-unit margins, and the input-licence
 * button centred below it. Heights come from preferred sizes; the parent's height is not read.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import app.util.UiScale;

class CardNavigator extends AbstractLayout {
    final ActivationPage2 controller;

    CardNavigator(ActivationPage2 controller) {
        this.controller = controller;
    }

    @Override
    public void layoutContainer(Container parent) {
        int w = parent.getWidth();
        int y = 0;

        Dimension registerButtonSize = this.controller.registerButton.getPreferredSize();
        this.controller.registerButton.setBounds((w - registerButtonSize.width) / 2, y,
                registerButtonSize.width, registerButtonSize.height);
        // The gap leaves room for a separator line like the one PurchasedPanel paints at the
        // register button's height plus 12: 12 above the line, 1 for the line and 16 below it,
        // each scaled separately.
        y += registerButtonSize.height + UiScale.getInstance().scale(12) + UiScale.getInstance().scale(1) + UiScale.getInstance().scale(16);

        Dimension purchasedSize = this.controller.purchasedLabel.getPreferredSize();
        this.controller.purchasedLabel.setBounds(UiScale.getInstance().scale(20), y,
                w - UiScale.getInstance().scale(40), purchasedSize.height);
        y += purchasedSize.height + UiScale.getInstance().scale(12);

        Dimension licenseButtonSize = this.controller.inputLicenseButton.getPreferredSize();
        this.controller.inputLicenseButton.setBounds((w - licenseButtonSize.width) / 2, y,
                licenseButtonSize.width, licenseButtonSize.height);

    }
}
