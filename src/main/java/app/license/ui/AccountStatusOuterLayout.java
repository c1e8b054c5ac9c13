/*
 * Places the status content panel across the full width, from scale(42) down to scale(192), which
 * is the header height that AccountStatusPanel sets.
 */
package app.license.ui;

import java.awt.Container;

import app.util.UiScale;

class AccountStatusOuterLayout extends AbstractLayout {
    final AccountStatusPanel panel;

    AccountStatusOuterLayout(AccountStatusPanel p) {
        panel = p;
    }

    public void layoutContainer(Container c) {
        panel.contentPanel.setBounds(0, UiScale.getInstance().scale(42), c.getWidth(), UiScale.getInstance().scale(2*75));
    }
}
