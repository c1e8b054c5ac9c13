/*
 * Makes the dialog's root component fill its whole parent container on every layout pass.
 */
package app.license.ui;

import java.awt.Container;

class BackgroundLayout extends AbstractLayout {
    final LicenseDialog owner;

    BackgroundLayout(LicenseDialog owner) {
        this.owner = owner;
    }

    public void layoutContainer(Container parent) {
        owner.root.setBounds(0,0, parent.getWidth(), parent.getHeight());
    }
}
