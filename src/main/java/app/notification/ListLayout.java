/*
 * Positions a reply panel's children inside its current width through ColumnExportStyle.place. It
 * reads the panel's package-visible labels, content area and button, and the panel's gap
 * constants. The author sits at the top left, the time at the top right, and the content below
 * them. Attachment labels flow into wrapping rows under the content, with the download-all button
 * right-aligned beside the first row.
 */
package app.notification;

import java.awt.Dimension;

import javax.swing.JLabel;

import app.dependents.AttributeGroup;
import app.dependents.ColumnExportStyle;

class ListLayout extends AttributeGroup
{
    // the panel being laid out
    final ReplyPanel2 owner;

    ListLayout(ReplyPanel2 replyPanel)
    {
        owner = replyPanel;
    }

    @Override
    protected void layout(ColumnExportStyle components)
    {
        // lay out the reply's author, time and content.
        int w = owner.getWidth();
        Dimension d = owner.authorLabel.getPreferredSize();
        
        int left = owner.getTopOffset();
        // An author name wider than the space right of the offset is clipped to fit, so the label
        // never runs past the panel's right edge.
        if(left + d.width > w){
            d.width = w - left;
        }
        int top = ReplyPanel2.largeGap;

        components.place(owner.authorLabel, left, top, d.width, d.height);

        Dimension timeSize = owner.timeLabel.getPreferredSize();

        // If there isn't enough room, the timeLabel will overlap the author name. Shrink the timeLabel.
        int timeX = w - ReplyPanel2.mediumGap - timeSize.width;
        int authorRight = left + d.width;
        // Example with mediumGap taken as 10: w=300, left=40 and an author width of 200 give
        // authorRight=240. A time width of 80 gives timeX=210, so the width shrinks to 50 and
        // timeX becomes 240.
        if(timeX< authorRight){
            timeSize.width-=authorRight-timeX;
            timeX = authorRight;
        }
        
        components.place(owner.timeLabel, timeX, top, timeSize.width, timeSize.height);

        // specify leftmost and rightmost x coordinates for content and attachments
        int contentWidth = w - ReplyPanel2.mediumGap - left;
        
        // The content area is given its width before its preferred size is read, so the height
        // used below is read after that width is set.
        owner.contentArea.onPageChanged(contentWidth);
        Dimension contentDimensions = owner.contentArea.getPreferredSize();
        
        components.place(owner.contentArea, left, top + d.height + ReplyPanel2.compactGap, contentWidth, contentDimensions.height);

        // layout attachments
        if(owner.attachmentLabels == null || owner.attachmentLabels.length<=0){
            return;
        }
        
        top += d.height + ReplyPanel2.compactGap + contentDimensions.height + ReplyPanel2.sectionGap;
        int downloadAllY = top;
        int rowY = top;
        int h = 0;
        int x = left;
        
        for (JLabel attachmentLabel : owner.attachmentLabels) {
            Dimension attachDimensions = attachmentLabel.getPreferredSize();
            // A label wraps to a new row only if it is not first in its row, so a label wider than
            // the content width is still placed, alone on its row.
            if(x>left && x + attachDimensions.width>left+contentWidth){
                // Rows advance by the tallest label of the finished row.
                rowY +=h;
                x = left;
                h = 0;
            }
            components.place(attachmentLabel, x, rowY, attachDimensions.width, attachDimensions.height);
            x += attachDimensions.width + ReplyPanel2.indentGap;
            h = Math.max(h, attachDimensions.height);
        }
        
        // The button is placed at the y of the first attachment row, not the last.
        layoutDownloadAll(components, w, downloadAllY);
    }

    private void layoutDownloadAll(ColumnExportStyle components, int width, int top)
    {
        if(owner.downloadAllButton != null){
            Dimension d = owner.downloadAllButton.getPreferredSize();
            components.place(owner.downloadAllButton, width - ReplyPanel2.mediumGap - d.width, top, d.width, d.height);
        }
    }
}
