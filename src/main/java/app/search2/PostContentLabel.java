/*
 * Highlighted content label whose tooltip is the reply's full original content, newlines included.
 * TooltipText wraps that content in HTML when it is wider than the tooltip limit.
 */
package app.search2;

import java.awt.event.MouseEvent;

class PostContentLabel extends ColoredTag {

    final PostItemView owner;

    PostContentLabel(PostItemView owner, String text, String search) {
        super(text, search);
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String text = this.owner.reply.getContent();
        return TooltipText.wrapIfWide(text, this);
    }
}
