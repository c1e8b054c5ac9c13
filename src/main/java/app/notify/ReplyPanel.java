/*
 * Reply box under a topic: an avatar, a wrapping text area, a hidden mention picker and a
 * Notify/Post/Cancel row that appears only while the text area has focus. The constructor wires
 * the helper listeners and registers an AvatarLoadedListener when the user's avatar is not loaded
 * yet. submitReply, reached from Post or Ctrl+Enter, sends the text with the current selection
 * bounds and the mentioned user ids. The poller is set idle during the call, and afterwards the
 * returned replies are appended or an error is shown.
 */
package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;
import com.vp.selritia.model.TWKSelritiaPostReplyResultData;
import com.vp.selritia.model.TWKTopicReply;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.teamwork3.InvalidSessionException;
import app.teamwork3.SelritiaClient;
import app.diagram.RevisionTable;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.layout.ConstraintBuilder;
import app.widgets.HintTextArea;
import app.util.Logger;
import app.util.UiScale;
import app.format.panel.ButtonBar;
import app.format.panel.Spacing;

class ReplyPanel extends JComponent {

	IconPanel avatar;
	private HintTextArea replyField;
	AssigneeSelectorField mentionPicker;
	/**
	 * Non-null only while waiting for the avatar image; AvatarLoadedListener and
	 * cancelAvatarListener both unregister it and reset the field to null.
	 */
	MembersListener avatarListener;
	private static final int ENTER_KEY = 10;
	
	JButton notifyButton;
	final TopicView topicView;

	/**
	 * A second call does nothing, because the field is already null after the first removal.
	 */
	void cancelAvatarListener()
	{
		if(avatarListener != null)
		{
			SelritiaManager.getInstance(topicView.host.host.getContext()).removeListener(avatarListener);
			avatarListener = null;
		}
	}
	
	public ReplyPanel(TopicView topicView) {
		this.topicView = topicView;
		this.setBorder(UiScale.getInstance().createBorder(10, 12, 10, 12));
		
        this.setLayout(new GridBagLayout());
        final ConstraintBuilder cbuilder = ConstraintBuilder.create();
        
        // The avatar is a scaled 32x32; setting the minimum size to the preferred size keeps the
        // grid bag from shrinking it.
        this.add(avatar = new IconPanel(UiScale.getInstance().scaleDimension(new Dimension(32, 32))),
        	cbuilder.resetCell().anchor(GridBagConstraints.NORTHWEST).insets(0, 0, 0, 6));
        avatar.setMinimumSize(avatar.getPreferredSize());
        
        replyField = new HintTextArea(LanguageManager
				.getInstance().translate("Click here to reply"));

        // The text area takes all extra width and height in the first row.
        this.add(replyField, cbuilder.nextColumn().resetCell().weightX(1.0).weightY(1.0).fillBoth());
        
        replyField.setLineWrap(true);
        replyField.setWrapStyleWord(true);
        replyField.setBorder(UiScale.getInstance().createBorder(4, 4, 4, 4));
        replyField.setRows(3);
        
		// folderPath stays null unless the current view is an ElementItem, in which case the
		// picker gets that view's diagram name.
		String folderPath = null;
		if (topicView.host.currentView instanceof ElementItem) {
			ElementItem elementItem = (ElementItem) topicView.host.currentView;
			folderPath = elementItem.getDiagramName();
		}
        this.add(mentionPicker = new AssigneeSelectorField(topicView.host.host.getContext(),
			topicView.host.getSmallImages(), folderPath),
			cbuilder.nextRow().nextColumn().resetCell().weightX(1.0).fillHorizontal()
			.margins(Spacing.ROW_GAP, 0, 0, 0));
		// Stays hidden until NotifyRunnable sees at least one selected author.
		mentionPicker.setVisible(false);
        
        
        JPanel pnlButtons = new JPanel();
        pnlButtons.setOpaque(false);
        pnlButtons.setLayout(new GridBagLayout());
        ConstraintBuilder c1 = ConstraintBuilder.create();
        
        notifyButton = new JButton(LanguageManager.getInstance().translate("Notify"));
        JButton btnPost = new JButton(LanguageManager.getInstance().translate("Post"));
        JButton btnCancel = new JButton(LanguageManager.getInstance().translate("Cancel"));

        ButtonBar buttonBar = new ButtonBar();
        buttonBar.setButtons(new JComponent[]{notifyButton, btnPost, btnCancel});
        buttonBar.setMinimumWidth(UiScale.getInstance().scale(75));
        
        
        
        pnlButtons.add(notifyButton, c1);
        // Glue with weight 1 pushes Post and Cancel to the right edge while Notify stays on the
        // left.
        pnlButtons.add(Box.createGlue(), c1.nextColumn().resetCell().weightX(1.0));
        pnlButtons.add(btnPost, c1.nextColumn());
        pnlButtons.add(btnCancel, c1.nextColumn().margins(0, Spacing.BUTTON_GAP, 0, 0));
        
        btnCancel.addActionListener(new CancelListener(this, topicView));
        
        btnPost.addActionListener(new PostListener(this, topicView));
        notifyButton.addActionListener(new NotifyListener(this, topicView));
        
        this.add(pnlButtons, cbuilder.gridWidth(2).nextRow().weightX(1.0).fillHorizontal()
			.margins(Spacing.SECTION_GAP, 0, 0, 0));
        // Hidden at the start; ReplyFocusListener shows the row while the text area has focus.
        pnlButtons.setVisible(false);
        replyField.addFocusListener(new ReplyFocusListener(this, topicView, pnlButtons, btnPost, btnCancel));
        
		Image avatarIcon = topicView.host.getLargeImages().get(
			topicView.host.getInitResult().getUserInfoId());
		// If the avatar is not loaded yet, a listener waits for member changes and sets the icon
		// later.
		if(avatarIcon != null) {
			avatar.setIcon(new ImageIcon(avatarIcon));
		} else {
			SelritiaManager manager = SelritiaManager.getInstance(topicView.host.host.getContext());
			manager.addListener(
				avatarListener = new AvatarLoadedListener(this, topicView));
		}
		replyField.addKeyListener(new ReplyKeyListener(this, topicView));
	}
    
	/**
	 * Draws a separator line along the top edge before painting the children
	 */
	@Override
	protected void paintChildren(Graphics g) {
		// Only a Graphics2D gets the line. Stroke and paint are restored in finally, so the
		// children paint with the caller's settings. y 0.5 centres a 1-pixel scaled stroke on the
		// top pixel row.
		if(g instanceof Graphics2D) {
			Graphics2D g2D = (Graphics2D) g;
			Stroke prvStroke = g2D.getStroke();
			Paint savePaint = g2D.getPaint();
			try {
				g2D.setPaint(new Color(192, 192, 192));
				g2D.setStroke(new BasicStroke(UiScale.getInstance().scaleFloat(1.0f)));
				Line2D.Double border = new Line2D.Double(0, 0.5, getWidth() - 1, 0.5);
				g2D.draw(border);
			} finally {
				g2D.setStroke(prvStroke);
				g2D.setPaint(savePaint);
			}
		}

		super.paintChildren(g);
	}
	
	final void submitReply()
	{
		// The trimmed text is used only for this check, so whitespace-only input counts as empty;
		// postReply receives getText() unchanged.
		String desc = replyField.getText().trim();
		if(desc.length() == 0)
		{
			LanguageManager lang = LanguageManager.getInstance();
	        Dialogs.showMessage(topicView.host, 
					lang.translate("Reply content is missing."),
					lang.translate("Reply"), 
					JOptionPane.WARNING_MESSAGE);
	        return;
		}
		SelritiaClient repository = topicView.host.getRepository();
		// Without a repository or an ElementItem view, nothing is sent and no message appears.
		if(repository != null && topicView.host.currentView instanceof ElementItem) {
			ElementItem elementItem = (ElementItem) topicView.host.currentView;
			RevisionTable style = elementItem.getStyle();
			// Bounds default to 0,0,0,0 when there is no style; otherwise the style's current
			// selection rectangle goes with the reply.
			int x = 0, y = 0, w = 0, h = 0;
			if (style != null) {
				Rectangle bounds = style.getSelectionBounds();
				x = bounds.x;
				y = bounds.y;
				w = bounds.width;
				h = bounds.height;
			}
			try {
				TWKAuthorLookup[] author = mentionPicker.getSelectedAuthors();
				// iUserIds stays null when no author is picked, so the post carries null rather
				// than an empty array.
				int[] iUserIds = null;
				if(author != null && author.length > 0) {
					iUserIds = new int[author.length];
					for(int i = 0; i < iUserIds.length; i++) {
						iUserIds[i] = author[i].getId();
					}
				}
				
				// The poller is set idle around postReply and reset in finally, so it resumes even
				// if the call throws.
				SelritiaPoller refresher = SelritiaManager.getInstance(
						topicView.host.host.getContext()).getRefresher();
				refresher.setIdle(true);
				TWKSelritiaPostReplyResultData result;
				try {
					// The first argument is the topic content's width value, the same value
					// TopicView.setData passes to loadTopic.
					result = repository.postReply(topicView.topicData.getContent().getWidth(),
							replyField.getText(), null, null, null, x, y, w, h, elementItem.getOrder(), iUserIds);
				} finally {
					refresher.setIdle(false);
				}
				// Validate result here, close reply box when post successfully
				if(result != null)
				{
					String errorMessage = result.getErrorMessage();
					if(errorMessage != null)
					{
						showPostError(errorMessage);
					}
					else
					{
						// After a successful post the box resets: the text is cleared, the
						// mentions are cleared and hidden, and Notify is shown again.
						replyField.setText("");
						mentionPicker.clearSelection();
						mentionPicker.setVisible(false);
						
						notifyButton.setVisible(true);

						TWKTopicReply[] replies = result.getReplies();
						topicView.replyList.addReplies(replies);
						topicView.replyList.invalidate();
						// A rectangle starting at y equal to the list height scrolls to the
						// bottom, so the new replies come into view.
						topicView.replyList.scrollRectToVisible(new Rectangle(0, topicView.replyList.getHeight(), 0, topicView.replyList.getHeight()));
					}
				}
			} catch (InvalidSessionException e) {
				Logger.error(e);
				showPostError(e.getMessage());
			}
		}
	}

	private void showPostError(String message) {
		LanguageManager lang = LanguageManager.getInstance();
        Dialogs.showMessage(topicView.host, 
				lang.formatOne("Error when post reply: {0}", message),
				lang.translate("Error"), 
				JOptionPane.ERROR_MESSAGE);
	}
}
