/*
 * Lays out an ActivationPage2's registration panel from the top down. The limitation and watermark
 * labels span the width inside 20-unit margins; then one row holds the unrestricted label followed
 * by the perpetual and subscription links. The proxy and get-code buttons are pinned to the
 * bottom-left and bottom-right corners from the parent's height, independent of the running y.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import app.util.PlatformInfo;
import app.util.UiScale;

class RegisterPanelLayout extends AbstractLayout {
    final ActivationPage2 controller;

    RegisterPanelLayout(ActivationPage2 controller) {
        this.controller = controller;
    }


    @Override
    public void layoutContainer(Container parent) {
        int w = parent.getWidth();
        int h = parent.getHeight();
        int y = UiScale.getInstance().scale(4);

        Dimension limitedSize = this.controller.limitationLabel.getPreferredSize();
        this.controller.limitationLabel.setBounds(UiScale.getInstance().scale(20), y,
                w - UiScale.getInstance().scale(40), limitedSize.height);
        y += limitedSize.height;

        Dimension watermarkSize = this.controller.watermarkLabel.getPreferredSize();
        this.controller.watermarkLabel.setBounds(UiScale.getInstance().scale(20), y,
                w - UiScale.getInstance().scale(40), watermarkSize.height);
        y += watermarkSize.height;

        // The gap before the link row is 4 scaled units on macOS and 16 elsewhere.
        if (PlatformInfo.isMac()) {
            y += UiScale.getInstance().scale(4);
        } else {
            y += UiScale.getInstance().scale(16);
        }

        Dimension unrestrictedSize = this.controller.unrestrictedLabel.getPreferredSize();
        // The label is centred vertically against the perpetual link's height: a 20-high link and
        // a 14-high label put the label 3 below the row's top.
        this.controller.unrestrictedLabel.setBounds(UiScale.getInstance().scale(24),
                y + (this.controller.perpetualLink.getPreferredSize().height -
                        unrestrictedSize.height) / 2,
                unrestrictedSize.width, unrestrictedSize.height);
        // The perpetual link starts 9 units after the label, and the subscription link 12 units
        // after the perpetual link.
        int pos = UiScale.getInstance().scale(24)+unrestrictedSize.width +
                UiScale.getInstance().scale(9);
        Dimension perpetualLinkSize = this.controller.perpetualLink.getPreferredSize();
        this.controller.perpetualLink.setBounds(pos, y, perpetualLinkSize.width,
                perpetualLinkSize.height);
        pos += perpetualLinkSize.width + UiScale.getInstance().scale(12);

        Dimension subscriptionLinkSize = this.controller.subscriptionLink.getPreferredSize();
        this.controller.subscriptionLink.setBounds(pos, y,
                subscriptionLinkSize.width, subscriptionLinkSize.height);

        y += Math.max(perpetualLinkSize.height, subscriptionLinkSize.height);

        Dimension proxySize = this.controller.proxyButton.getPreferredSize();
        // Both buttons sit flush with the parent's bottom edge; the proxy button at the left
        // margin and the get-code button against the right margin.
        int bottom = h -proxySize.height;
        this.controller.proxyButton.setBounds(UiScale.getInstance().scale(20), bottom, proxySize.width,proxySize.height);

        Dimension codeSize = this.controller.getCodeButton.getPreferredSize();
        this.controller.getCodeButton.setBounds(w - UiScale.getInstance().scale(20)- codeSize.width,
                h - codeSize.height, codeSize.width,codeSize.height);
    }
}
