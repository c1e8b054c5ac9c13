/*
 * Positions the subscription page at fixed offsets scaled by UiScale. The edition label and the
 * expired message are centred near the top, the title goes in a left column, and the details box
 * sits to its right.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import app.util.UiScale;

class SubscriptionPageLayout extends AbstractLayout {
    final SubscriptionLicensePage page;

    SubscriptionPageLayout(SubscriptionLicensePage p) {
        page = p;
    }

    public void layoutContainer(Container c) {
        int w = c.getWidth();
        int h = c.getHeight();
        int y = UiScale.getInstance().scale(78);

        Dimension contentSize = page.expiredIcon.getPreferredSize();
        page.expiredIcon.setBounds((w-contentSize.width)/2, y, contentSize.width, contentSize.height);
        // The message starts scale(12) below the edition label. For example, a 24-pixel label at
        // scale 1 puts the message at 78 + 24 + 12 = 114.
        y += contentSize.height + UiScale.getInstance().scale(12);

        contentSize = page.expiredMessage.getPreferredSize();
        page.expiredMessage.setBounds((w-contentSize.width)/2, y, contentSize.width, contentSize.height);

        y = UiScale.getInstance().scale(244);
        int x = UiScale.getInstance().scale(20);

        page.titleLabel.setBounds(x, y, UiScale.getInstance().scale(176), page.titleLabel.getPreferredSize().height);


        // At scale 1 the details box starts at x = 228. In a 600-pixel page it is 600 - 34 - 228 =
        // 338 wide and runs from y 220 to the bottom.
        x = x + UiScale.getInstance().scale(176) + UiScale.getInstance().scale(32);
        page.detailsPanel.setBounds(x, UiScale.getInstance().scale(220), w-UiScale.getInstance().scale(34)-x, h-UiScale.getInstance().scale(220));

    }
}
