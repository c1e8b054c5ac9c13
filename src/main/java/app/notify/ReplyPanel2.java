/*
 * Stacks one topic vertically: a header, one MenuSection per reply, a ReplyEditor pager and an
 * assignee footer. setTopic rebuilds every child from a ShareDocument, and addReplies appends
 * sections for newly fetched replies after the existing ones. A single layoutChildren routine
 * computes all positions and hands them to a Placer. BoundsPlacer applies them in doLayout, and
 * HeightMeasurer records them for getPreferredSize, so the two agree. When the panel is taller
 * than preferred, doLayout pushes the footer and pager toward the bottom.
 */
package app.notify;

import com.vp.selritia.model.TWKTopicReply;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;

import app.util.UiScale;

@SuppressWarnings("serial")
class ReplyPanel2 extends JComponent
{
	private static final int OUTER_GAP = 10;
	private static final int ITEM_GAP = 15;
	public static final int PADDING = 10;

	ReplyListPanel header;
	private ReplyEditor pager;
	MenuSection[] replies;
	AssigneePanel footer;

	public ReplyPanel2(TopicView owner)
	{
		super();
		this.owner = owner;
		setLayout(null);
		setBackground(UIManager.getColor("List.background"));
	}

	public void addReplies(TWKTopicReply[] replyList)
	{
		int addCount = replyList.length;
		int previousCount = replies == null ? 0 : replies.length;
		ArrayList<MenuSection> list = new ArrayList<>(addCount + previousCount);
		// Earlier sections are copied first so the new ones follow them in order. replies is then
		// replaced by a new array rather than grown in place.
		if (previousCount > 0)
		{
			for (MenuSection s : replies)
			{
				list.add(s);
			}
		}
		// Each reply's index is compared with the current user's id to mark the user's own
		// replies.
		int me = owner.host.getInitResult().getUserInfoId();
		for (int n = 0; n < addCount; n++)
		{
			TWKTopicReply r = replyList[n];
			ShareAttachment reply = owner.host.toReply(owner.host.host.getManager(), r);
			MenuSection sect = new MenuSection(reply);
			sect.setAttachments(reply.getAttachments(), owner.host.getRepository());
			add(sect);
			sect.setMine(me == reply.getIndex());
			list.add(sect);
		}
		replies = list.toArray(new MenuSection[list.size()]);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		if (g instanceof Graphics2D)
		{
			Graphics2D g2 = (Graphics2D) g;
			Paint paint = g2.getPaint();
			try
			{
				g2.setPaint(getBackground());
				Rectangle r = new Rectangle(0, 0, getWidth(), getHeight());
				g2.fill(r);
			}
			finally
			{
				g2.setPaint(paint);
			}
		}
	}

	public ReplyListPanel getHeader()
	{
		return header;
	}

	public void setTopic(ShareDocument replyList)
	{
		// removeAll drops the previous topic's header, sections, pager and footer before
		// everything is rebuilt.
		removeAll();

		add(header = new ReplyListPanel(owner, replyList));
		int it = owner.host.getInitResult().getUserInfoId();
		int auid = replyList.getContent().getAuthorId();

		// show a visual indication if the topic is from me
		header.setSelectedState(it == auid);

		ShareAttachment[] theAttachments = replyList.getAttachments();
		if (theAttachments != null && theAttachments.length > 0)
		{
			MenuSection sec;
			replies = new MenuSection[theAttachments.length];
			for (int n = 0; n < replies.length; n++)
			{
				ShareAttachment s = theAttachments[n];
				replies[n] = sec = new MenuSection(s);
				sec.setMine(it == s.getIndex());

				sec.setAttachments(s.getAttachments(), owner.host.getRepository());
				add(sec);
			}
		}
		else
		{
			// With no attachments, replies is null and layoutChildren goes straight from the
			// header to the pager.
			replies = null;
		}

		String traceId = null;
		String traceKey = null;
		String traceTitle = null;
		// The trace values stay null unless the host's current view is an ElementItem. In that
		// case its diagram name, element id and label go to the pager and the footer.
		if (owner.host.currentView instanceof ElementItem)
		{
			ElementItem eitem = (ElementItem) owner.host.currentView;
			traceId = eitem.getDiagramName();
			traceKey = eitem.getElementId();
			traceTitle = eitem.getLabel();
		}
		pager = new ReplyPager(replyList, owner.host.host.getManager(), traceId, owner.host.currentView, owner.replyList);
		add(pager);
		add(footer = new AssigneePanel(owner.host.host.getManager(), replyList.getContent().getTopicId(), traceId, traceKey,
		        traceTitle));
		footer.setBorder(BorderFactory.createEmptyBorder(0, SelritiaPanel.rowHeight - UiScale.get().scale(5), 0, 0));
		footer.setOrder(replyList.getOrder());
		// The compare button is shown only for an ElementItem view whose order exceeds the
		// document's page index while the host is not read-only. This method never hides it.
		if (owner.host.currentView instanceof ElementItem
		        && ((ElementItem) owner.host.currentView).getOrder() > replyList.getPageIndex() && !owner.host.readOnly)
		{
			owner.compareButton.setVisible(true);
		}
	}

	private final Placer placer = new BoundsPlacer(this);

	@Override
	public void doLayout()
	{
		layoutChildren(placer);

		// force pager and footer to bottom but only when the dialog is tall
		if ((pager != null || footer != null) && getHeight() > getPreferredSize().height)
		{
			int y = getHeight() - UiScale.get().scale(10);
			if (footer != null)
			{
				int height = footer.getHeight();
				if (footer.getY() + height < y)
				{
					footer.setLocation(footer.getX(), y - height);
				}
				y -= height;
			}
			if (pager != null)
			{
				int height = pager.getHeight();
				if (pager.getY() + height < y - UiScale.get().scale(10))
				{
					pager.setLocation(pager.getX(), y - height - UiScale.get().scale(10));
				}
			}
		}
	}

	private void layoutChildren(Placer place)
	{
		if (header != null)
		{
			int x = 0;
			int y = UiScale.get().scale(OUTER_GAP);
			int width = getWidth();
			// Each child is first given the panel's width, so a preferred height that depends on
			// width can use it.
			header.setSize(width, header.getHeight());
			Dimension pref = header.getPreferredSize();

			// header is always top of the panel
			place.place(header, x, y, width, pref.height);
			y += pref.height + UiScale.get().scale(ITEM_GAP);

			// replies are stacked below the header
			if (replies != null && replies.length > 0)
			{
				for (MenuSection r : replies)
				{
					r.setSize(width, r.getHeight());
					pref = r.getPreferredSize();
					place.place(r, x, y, width, pref.height);
					y += pref.height + UiScale.get().scale(ITEM_GAP);
				}
			}
			pref = pager.getPreferredSize();
			place.place(pager, x, y, width, pref.height);
			y += pref.height + UiScale.get().scale(10);
			pref = footer.getPreferredSize();
			place.place(footer, x, y, width, pref.height);
		}
	}

	private final HeightMeasurer measurer = new HeightMeasurer(this);

	@Override
	public Dimension getPreferredSize()
	{
		// reset is required because the measurer keeps a running maximum across calls.
		measurer.reset();
		layoutChildren(measurer);
		// A width of 0 leaves the width to the container, and a scaled 10 is added below the
		// footer.
		return new Dimension(0, measurer.getMeasuredHeight() + UiScale.get().scale(10));
	}

	final TopicView owner;

	void refreshHeader()
	{
		if (header != null)
		{
			header.cancelAvatarListener();
		}
	}
}
