/*
 * Layout for the perpetual license header. It centers two labels horizontally at their preferred
 * sizes, stacked from a fixed top offset.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JLabel;

class TitleLayout extends AbstractLayout {
    final JLabel titleLabel;
    final JLabel subtitleLabel;
    final PerpetualLicensePage owner;

    TitleLayout(PerpetualLicensePage owner, JLabel titleLabel, JLabel subtitleLabel) {
        super();

        this.owner = owner;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    public void layoutContainer(Container parent) {
        int containerWidth = parent.getWidth();

        Dimension size = titleLabel.getPreferredSize();
        int x = (containerWidth - size.width) / 2;
        // The title's top sits at 77 unscaled pixels, and the subtitle follows 20 below its
        // bottom. A 30-pixel-high title therefore puts the subtitle at y 127.
        int y = 77;
        titleLabel.setBounds(x, y, size.width, size.height);

        y += size.height + 20;

        size = subtitleLabel.getPreferredSize();
        x = (containerWidth - size.width) / 2;

        subtitleLabel.setBounds(x, y, size.width, size.height);
    }

}
