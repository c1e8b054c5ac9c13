/*
 * Shows a reply's thumbnail with a wrapped text label beneath it, inside a padded border, under a
 * dashed rule painted along the top. The thumbnail image is taken from the host's cached large
 * images by the reply's index. If it is missing, an ImageLoadCallback is registered with the
 * SelritiaManager and kept in pendingLoad, so it can be cancelled or replaced later. refresh
 * re-reads the author name and retries the image. Preferred height is the sum of the thumbnail,
 * the label and the vertical insets, matching how doLayout stacks them.
 */
package app.notify;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import app.style.Styles;
import app.util.UiScale;

@SuppressWarnings("serial")
class TopicHeader extends JComponent
{
	RevisionItemPanel thumbnail;
	private WrappedTextArea textLabel;
	MembersListener pendingLoad;
	private ShareAttachment reply;
	private static final int PAD = 8;

	public TopicHeader(TopicView owner, ShareAttachment reply)
	{
		super();
		this.owner = owner;
		this.reply = reply;
		setLayout(null);
		thumbnail = new RevisionItemPanel();
		add(thumbnail);
		add(textLabel = new WrappedTextArea());
		textLabel.setText(reply.getName());
		thumbnail.setDate(reply.getSize());
		// owner must already be set at this point, because loadImage reads owner.host.
		loadImage(reply.getIndex());
		thumbnail.setTitle(reply.getType());

		setBorder(UiScale.get().border(10, 12, 10, 12));
		Styles.applyFont(textLabel, SelritiaPanel.nearBlackColor, 14.0F);
		textLabel.setDisabledTextColor(SelritiaPanel.nearBlackColor);
		textLabel.setBorder(BorderFactory.createEmptyBorder(0, UiScale.get().scale(32) + RevisionItemPanel.gap, 0, 0));
	}

	private void loadImage(int authorId)
	{
		Image im = owner.host.getLargeImages().get(authorId);
		if (im != null)
		{
			thumbnail.setImage(im);
		}
		else
		{
			// Any earlier listener is removed first, so a header has at most one ImageLoadCallback
			// registered at a time.
			cancelLoad();
			SelritiaManager.getInstance(owner.host.host.getManager()).addListener(pendingLoad = new ImageLoadCallback(this, authorId));
		}
	}

	public void refresh()
	{
		// The looked-up name is written back into the reply, so getType returns it from now on.
		reply.setType(owner.host.authorName(reply.getIndex()));
		thumbnail.setTitle(reply.getType());
		loadImage(reply.getIndex());
	}

	@Override
	protected void paintChildren(Graphics g)
	{
		if (g instanceof Graphics2D)
		{
			Graphics2D g2 = (Graphics2D) g;
			Stroke stroke = g2.getStroke();
			Paint paint = g2.getPaint();
			try
			{
				g2.setPaint(Color.decode("#AFAECC"));
				g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 0f, new float[] { 2.5f }, 0));
				// A y of 0.5 centers the 1-pixel stroke on row 0. At scale 1 and width 300, the
				// line runs from x 8 to 293.
				Line2D.Double ld = new Line2D.Double(UiScale.get().scale(PAD), 0.5, getWidth() - UiScale.get().scale(PAD - 1), 0.5);
				g2.draw(ld);
			}
			finally
			{
				g2.setStroke(stroke);
				g2.setPaint(paint);
			}
		}
		// The rule is drawn before the children, so they paint over it wherever they overlap.
		super.paintChildren(g);
	}

	@Override
	public Dimension getPreferredSize()
	{
		int height = 0;
		height += thumbnail.getPreferredSize().height;
		height += textLabel.getPreferredSize().height;
		Border bord = getBorder();
		if (bord != null)
		{
			Insets insets = bord.getBorderInsets(this);
			if (insets != null)
			{
				height += insets.top + insets.bottom;
			}
		}
		return new Dimension(0, height);
	}

	@Override
	public void doLayout()
	{
		int x = 0;
		int y = 0;
		int contentHeight = getHeight();
		int contentWidth = getWidth();
		Border bord = getBorder();
		if (bord != null)
		{
			Insets insets = bord.getBorderInsets(this);
			if (insets != null)
			{
				y += insets.top;
				x += insets.left;
				contentHeight -= insets.bottom;
				contentWidth -= insets.right;
			}
		}
		Dimension pref = thumbnail.getPreferredSize();
		// With width 300 and insets of 12 on the left and right, x is 12, contentWidth is 288 and
		// the thumbnail is 276 wide.
		thumbnail.setBounds(x, y, contentWidth - x, pref.height);
		pref = textLabel.getPreferredSize();
		textLabel.setBounds(thumbnail.getX(), thumbnail.getY() + thumbnail.getHeight(), thumbnail.getWidth(), pref.height);
	}

	void cancelLoad()
	{
		if (pendingLoad != null)
		{
			SelritiaManager.getInstance(owner.host.host.getManager()).removeListener(pendingLoad);
			pendingLoad = null;
		}
	}

	final TopicView owner;
}
