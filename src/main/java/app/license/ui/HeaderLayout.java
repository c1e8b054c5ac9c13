package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import app.util.UiScale;

/**
 * The left column of a two-column licence page: the title across the column's width at the top,
 * and the footer, where the page has one, under it.
 */
class HeaderLayout extends AbstractLayout {
    final AbstractLicensePage page;

    HeaderLayout(AbstractLicensePage page) {
        this.page = page;
    }

    public void layoutContainer(Container c) {
        int w = c.getWidth();
        Dimension title = page.titleLabel.getPreferredSize();
        page.titleLabel.setBounds(0, 0, w, title.height);
        if (page.footer != null) {
            Dimension footer = page.footer.getPreferredSize();
            page.footer.setBounds(0, title.height + UiScale.getInstance().scale(16), w, footer.height);
        }
    }
}
