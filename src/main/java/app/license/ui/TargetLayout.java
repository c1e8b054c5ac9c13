/*
 * Lays out an AbstractFinishPanel inside its parent. The congrats label sits near the top, the
 * message, product and status labels form a block centred vertically, and the bottom area holds
 * the next label, a top and middle pair side by side, the action button and an optional bottom
 * component. Most positions are fixed offsets from the parent's top or bottom edge, so sizes
 * affect each other only within the next-label-and-pair group and within the three-label block.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import app.util.UiScale;

class TargetLayout extends AbstractLayout {
    final AbstractFinishPanel target;

    TargetLayout(AbstractFinishPanel target) {
        this.target = target;
    }

    public void layoutContainer(Container parent) {
        final int width = parent.getWidth();
        final int height = parent.getHeight();

        //Compute Buttons
        int nextY = height - UiScale.getInstance().scale(161);
        Dimension nextSize = this.target.nextLabel.getPreferredSize();
        int nextX = (width - nextSize.width)/2;
        this.target.nextLabel.setBounds(nextX, nextY, nextSize.width, nextSize.height);
        nextY += nextSize.height + UiScale.getInstance().scale(16);

        Dimension topSize = this.target.topComponent.getPreferredSize();
        Dimension middleSize = this.target.middleComponent.getPreferredSize();
        // Centres the top and middle components as one group with a 24-unit gap. For example,
        // width 600 with widths 200 and 300 gives (600-24-200-300)/2 = 38, so top starts at 38 and
        // middle at 262.
        int pageLeft = (width - UiScale.getInstance().scale(24) - topSize.width - middleSize.width)/2;
        if (pageLeft>=0) {
            this.target.topComponent.setBounds(pageLeft, nextY, topSize.width, topSize.height);
            pageLeft+=topSize.width + UiScale.getInstance().scale(24);
            this.target.middleComponent.setBounds(pageLeft, nextY, middleSize.width, middleSize.height);
        } else {
            // When the pair is wider than the parent, top goes flush left and middle flush right
            // instead of starting at a negative x.
            this.target.topComponent.setBounds(0, nextY, topSize.width, topSize.height);
            this.target.middleComponent.setBounds(width - 0 - middleSize.width, nextY, middleSize.width, middleSize.height);
        }
        Dimension buttonSize = this.target.actionButton.getPreferredSize();
        this.target.actionButton.setBounds((width - buttonSize.width)/2,
                height - UiScale.getInstance().scale(48) - buttonSize.height,
                buttonSize.width, buttonSize.height);
        // bottomComponent and optionalComponent are placed only when non-null.
        if (this.target.bottomComponent!=null) {
            Dimension bodySize = this.target.bottomComponent.getPreferredSize();
            this.target.bottomComponent.setBounds(UiScale.getInstance().scale(50),
                    height - UiScale.getInstance().scale(28) - bodySize.height,
                    bodySize.width, bodySize.height);
        }
        // The congrats label is fixed 154 scaled units from the top and centred horizontally.
        Dimension titleSize = this.target.congratsLabel.getPreferredSize();
        this.target.congratsLabel.setBounds((width - titleSize.width)/2,
                UiScale.getInstance().scale(154),
                titleSize.width, titleSize.height);
        //Compute Vertical.
        Dimension messageSize = this.target.messageLabel.getPreferredSize();
        Dimension productSize = this.target.productLabel.getPreferredSize();
        Dimension statusSize = this.target.statusLabel.getPreferredSize();
        // The three labels are centred as one block: a height of 500 with 30+20+20 = 70 puts the
        // block's top at 215.
        int componentsHeight = messageSize.height + productSize.height + statusSize.height;
        int y = (height - componentsHeight) / 2;

        this.target.messageLabel.setBounds((width - messageSize.width)/2, y, messageSize.width, messageSize.height);
        y+= messageSize.height;
        this.target.productLabel.setBounds((width - productSize.width)/2, y, productSize.width, productSize.height);
        y+= productSize.height;
        this.target.statusLabel.setBounds((width - statusSize.width)/2, y, statusSize.width, statusSize.height);
        if (this.target.optionalComponent!=null) {
            // The optional component sits 246 units above the bottom, centred horizontally.
            Dimension memberSize = this.target.optionalComponent.getPreferredSize();
            this.target.optionalComponent.setBounds((width - memberSize.width)/2,
                    height - UiScale.getInstance().scale(246), memberSize.width, memberSize.height);
        }
    }
}
