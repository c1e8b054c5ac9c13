/*
 * Stacks the status panel's three labels vertically, centres each one horizontally, and centres
 * the whole stack vertically in the container.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

class AccountStatusInnerLayout extends AbstractLayout {
    final AccountStatusPanel panel;

    AccountStatusInnerLayout(AccountStatusPanel p) {
        panel = p;
    }

    public void layoutContainer(Container c) {
        int w = c.getWidth();
        Dimension logoSize = panel.logoLabel.getPreferredSize();
        Dimension statusSize = panel.statusLabel.getPreferredSize();
        Dimension signinSize = panel.signInPrompt.getPreferredSize();        

        // the three labels are stacked and centered as one block
        int block =  logoSize.height + statusSize.height + signinSize.height;

        // The top margin is half the leftover height. A 150-pixel container with labels 30, 40 and
        // 40 high gives y = (150 - 110) / 2 = 20. A stack taller than the container makes y
        // negative, and its top is cut off.
        int y = (c.getHeight()-block)/2;

        panel.logoLabel.setBounds( (w-logoSize.width)/2, y, logoSize.width, logoSize.height);

        y += logoSize.height;

        panel.statusLabel.setBounds((w-statusSize.width)/2, y, statusSize.width, statusSize.height);

        y += statusSize.height;
        
        panel.signInPrompt.setBounds((w-signinSize.width)/2, y, signinSize.width, signinSize.height);
    }
}
