/*
 * Places the parts of a TopicResultPanel from top to bottom: the subject label, then the content
 * label below a VERTICAL_GAP, both at x 0 and no wider than the panel, then after a REPLY_GAP each
 * reply view indented by INDENT_X, stacked with no gap between replies.
 */
package app.search2;

import java.awt.Dimension;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;

/**
 * Layout for TopicResultPanel.
 *
 */
class TopicResultLayout extends AttributeGroup
{
    final TopicResultPanel owner;

    TopicResultLayout(TopicResultPanel owner)
    {
        this.owner = owner;
    }

    @Override
    protected void layoutChildren(ColumnExportStyle target)
    {
        final int width = owner.getWidth();
        int x = 0;
        int y = 0;

        final int labelWidth = width - x;

        // The width is set before the preferred size is read, so a size that depends on width
        // comes out for this width; the bounds then cap it, so a preferred width of 500 in a 300
        // panel gets 300.
        owner.subjectLabel.setSize(labelWidth, owner.subjectLabel.getHeight());
        Dimension preferred = owner.subjectLabel.getPreferredSize();
        target.setBounds(owner.subjectLabel, x, y,
                 preferred.width < labelWidth ? preferred.width : labelWidth,
                 preferred.height);

        x = 0;
        y += preferred.height + TopicResultPanel.VERTICAL_GAP;

        owner.contentLabel.setSize(labelWidth, owner.contentLabel.getHeight());
        Dimension preferredTopic = owner.contentLabel.getPreferredSize();
        target.setBounds(owner.contentLabel, x, y,
                 preferredTopic.width < labelWidth ?
                 preferredTopic.width : labelWidth, preferredTopic.height);

        if (owner.replyPanels != null && owner.replyPanels.length > 0)
        {
            x = TopicResultPanel.INDENT_X;
            y += preferredTopic.height + TopicResultPanel.REPLY_GAP;

            // With a panel 300 wide and an indent of 20, every reply gets 280, whatever its
            // preferred width.
            int itemWidth = width - x;

            for (PostItemView panel : owner.replyPanels)
            {
                panel.setSize(itemWidth, panel.getHeight());
                Dimension replyPreferred = panel.getPreferredSize();
                target.setBounds(panel, x, y, itemWidth, replyPreferred.height);
                y += replyPreferred.height;
            }
        }
    }
}
