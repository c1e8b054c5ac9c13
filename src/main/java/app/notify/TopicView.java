/*
 * Holds the state for one open topic inside the host SelritiaPanel. setData builds the header
 * (back, subject, compare toggle) and a scrolling reply list, marks the poller idle and requests
 * the topic; OpenTopicCallback later fills topicData. getData tears down the header and content
 * and returns the object given to setData. applyRefreshResult moves poll results onto the event
 * thread, and pendingLoad holds the compare task until it is disposed on toggle, hide or getData.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaRefreshResultData;
import com.vp.selritia.model.TWKTopicReply;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.RevisionTable;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.icons.IconKeys;
import app.util.Logger;
import app.util.UiScale;
import app.view.ToolToggleButton;

/**
 * Shows a single topic with its replies inside the Selritia panel.
 */
class TopicView extends ToolbarPanel
{
    ShareContent topicModel;
    
    /**
     * Null until OpenTopicCallback builds it from the server result; updateCompareVisibility does
     * nothing while it is null.
     */
    ShareDocument topicData;

	/**
	 * Data handed over by setData and returned again by getData
	 */
    private Object result;

    ReplyPanel2 replyList;
    
    JLabel subjectLabel;
    
    /**
     * The compare task reported by ReplyActionHandler; cancelPending, or toggling compare again,
     * disposes and clears it.
     */
    MessageCell pendingLoad;
    ToolToggleButton compareButton;
    
    final SelritiaPanel host;

    public TopicView(SelritiaPanel host, ShareContent topicModel)
    {
    	super();
    	this.host = host;
        this.topicModel = topicModel;
    }

    @Override
	public void applyRefreshResult(TWKSelritiaRefreshResultData data)
	{
		// New replies are applied with invokeAndWait, which blocks this thread until the list is
		// updated. TopicRefresher runs only when no replies came but members did. Followers are
		// handled separately either way.
		TWKTopicReply[] replies = data.getReplies();
    	if(replies != null && replies.length > 0)
    	{
			try {
				SwingUtilities.invokeAndWait(new RepliesUpdater(this, replies));
			} catch (InvocationTargetException e) {
				Logger.error(e);
			} catch (InterruptedException e) {
				Logger.error(e);
			}
    	}
    	else if(data.getMembers() != null)
    	{
        	SwingUtilities.invokeLater(new TopicRefresher(this));
    	}
    	int[] followers = data.getFollowers();
    	if(followers != null)
    	{
    		// replyList exists only after setData has run; a null footer skips the follower
    		// update.
    		final AssigneePanel follows = replyList.footer;
    		if(follows != null) {
    			SwingUtilities.invokeLater(new FollowersUpdater(this, follows, followers));
    		}
    	}
	}

	@Override
	protected void hideWindow() {
		cancelPending();
		super.hideWindow();
	};

	@Override
	public void setData(Object data) {
		
		// Kept only so that getData can return it.
		this.result = data;
		
		// One GridBagConstraints is reused for all three header items, and each item changes only
		// some fields, so the others carry over. For example, the compare button keeps the scaled
		// left inset of 10 set for the subject label.
		GridBagConstraints gbag = new GridBagConstraints();
		gbag.anchor = GridBagConstraints.WEST;
		gbag.insets.left = UiScale.getInstance().scale(12);
		JButton btnBack = new JButton(IconLoader.getIcon(IconKeys.L_play_backward));
		btnBack.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnBack.setBorder(null);
		btnBack.setContentAreaFilled(false);
		host.headerPanel.add(btnBack, gbag);
		btnBack.setSize(btnBack.getPreferredSize());
		btnBack.setToolTipText(LanguageManager.getInstance().translate("Back to Topics"));
		btnBack.addActionListener(new BackListener(this));

		this.subjectLabel = SelritiaPanel.createLabel(topicModel.getTitle());
        gbag.weightx = 1;
        gbag.insets.left = UiScale.getInstance().scale(10);
        host.headerPanel.add(subjectLabel, gbag);
        
		gbag.weightx = 0;
		compareButton = new ToolToggleButton(IconLoader.getIcon(IconKeys.L_view_refresh));
		compareButton.setVisible(false);
		compareButton.setPreferredSize(UiScale.getInstance().scaleDimension(new Dimension(20, 20)));
		compareButton.setToolTipText(LanguageManager.getInstance().translate("Compare"));
		compareButton.addToggleListener(new CompareListener(this));
		gbag.insets.right = SelritiaPanel.smallGap;
		gbag.anchor = GridBagConstraints.WEST;
		host.headerPanel.add(compareButton, gbag);
		host.headerPanel.setVisible(true);

        // The reply list is created here, so replyList is null before setData runs.
        JScrollPane replyScroll = new JScrollPane(replyList = new ReplyPanel2(this));
        replyScroll.getVerticalScrollBar().setUnitIncrement(UiScale.getInstance().scale(20));
        replyScroll.getVerticalScrollBar().setUnitIncrement(UiScale.getInstance().scale(50));
    	host.contentPanel.add(BorderLayout.CENTER, replyScroll);
    	
    	SelritiaPanel.bindTopic(host, topicModel);
    	
    	// Marks the poller idle, then requests the topic by the content's width value; the result
    	// arrives in OpenTopicCallback.
    	SelritiaManager.getInstance(host.host.getContext())
    		.getRefresher().setIdle(true);

		host.getDiagramService().loadTopic(host.getRepository(),
			topicModel.getWidth(), null, new OpenTopicCallback(this));
    }
    
    @Override
    public Object getData() 
    {
    	replyList.refreshHeader();
    	cancelPending();
		// Clears the diagram selection and runs a cancel action chosen by the secondary diagram's
		// kind: one name for Diagram4, another for BusinessProcessDiagramUI, and none for other
		// kinds.
		if(host.currentView instanceof ElementItem) {
			RevisionTable sddv = ((ElementItem) host.currentView).getStyle();
			if (sddv != null) {
				sddv.clearSelection();
			}
			Diagram2 primary = ((ElementItem) host.currentView).getSecondary();
			if(primary instanceof Diagram4) {
				primary.runAction("CancelFoeSelection");
			} else if (primary instanceof BusinessProcessDiagramUI) {
				primary.runAction("CancelProcedureSelection");
			}
		}
		// Removes every header and content component, so a later setData rebuilds them from
		// scratch.
		host.headerPanel.removeAll();
		host.headerPanel.setVisible(false);
		host.contentPanel.removeAll();
        return result;
    }

    private void cancelPending() {
		if (pendingLoad != null) {
			pendingLoad.dispose();
			pendingLoad = null;
		}
	}

	/**
	 * The compare button shows only when the current ElementItem's order is greater than the
	 * topic's page index and nothing is loading. For example, order 5 against page 3 shows it,
	 * while order 3, or loading, hides it. Before topicData exists, the button keeps its current
	 * state.
	 */
	public void updateCompareVisibility(boolean loading) {
		if (topicData != null) {
			boolean visible = false;
			if (host.currentView instanceof ElementItem) {
				visible =
					((ElementItem) host.currentView).getOrder() > topicData
							.getPageIndex()
							&& !loading;

			}
			compareButton.setVisible(visible);
		}
	}
}
