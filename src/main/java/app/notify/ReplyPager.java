/*
 * Connects one ShareDocument topic, its page context and the reply list panel to the ReplyEditor
 * hooks. Fetched replies are appended to the ReplyPanel2, and the list is then scrolled to its
 * end. Anchor bounds and the parent reply id come from the context, which those hooks cast to
 * ElementItem.
 */
package app.notify;

import com.vp.selritia.model.TWKTopicReply;

import java.awt.Rectangle;

import app.diagram.RevisionTable;
import app.sync2.TeamworkManager;

@SuppressWarnings("serial")
class ReplyPager extends ReplyEditor
{
    private final String title;
    private final ShareDocument reply;
    private final Marker pageState;
    private final ReplyPanel2 panel;

    public ReplyPager(ShareDocument reply, TeamworkManager manager, String topicId, Marker diagramContext, ReplyPanel2 replyList)
    {
        super(manager);
        this.reply = reply;
        // ReplyPanel2 passes the diagram name, or null, here, so getTopicKey returns that value
        // and not the numeric topic id.
        this.title = topicId;
        this.pageState = diagramContext;
        this.panel = replyList;
    }

    @Override
    protected String getTopicKey()
    {
        return title;
    }

    @Override
    protected int indexOfUser(int me)
    {
        // Returns the first attachment index that is not me, otherwise the content author if that
        // is not me, otherwise -1. With me 5 and indices 5, 7, 9 it returns 7.
        int id = -1;
        ShareAttachment[] theAttachments = reply.getAttachments();
        if (theAttachments != null && theAttachments.length > 0)
        {
            for (int n = 0, m = theAttachments.length; id == -1 && n < m; n++)
            {
                int ix = theAttachments[n].getIndex();
                if (ix != me)
                    id = ix;
            }
        }
        if (id == -1)
        {
            int ix = reply.getContent().getAuthorId();
            if (ix != me)
                id = ix;
        }
        return id;
    }

    @Override
    protected int getTopicId2()
    {
        return reply.getContent().getTopicId();
    }

    @Override
    protected void showReplies(TWKTopicReply[] repl)
    {
        panel.addReplies(repl);
        panel.invalidate();
        // Because the rectangle starts at the current height, it asks any enclosing viewport to
        // reveal the bottom of the list.
        panel.scrollRectToVisible(new Rectangle(0, panel.getHeight(), 0, panel.getHeight()));
    }

    @Override
    protected boolean isDiagramAttached()
    {
        return pageState instanceof ElementItem;
    }

    @Override
    protected Rectangle getAnchorBounds()
    {
        Rectangle bounds = null;
        ElementItem item = (ElementItem) pageState;
        RevisionTable rt = item.getStyle();
        if (rt != null)
        {
            bounds = rt.getBounds();
        }
        return bounds;
    }

    @Override
    protected int getParentReplyId()
    {
        return ((ElementItem) pageState).getOrder();
    }
}
