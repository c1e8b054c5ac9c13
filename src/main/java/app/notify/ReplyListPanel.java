/*
 * Header of a topic's reply list: it shows the topic description, start time, numbered content
 * rows and their combined attachments, and drives the compare flow. showSelectionDialog toggles
 * between starting a MessageCell task for the current diagram and disposing the pending one.
 * ReplyActionHandler reports the selection back by setting pendingLoad and marking rows busy, and
 * setSelectedState(false) clears the busy state. applyContent recomputes the topic status when
 * TopicRefresher runs.
 */
package app.notify;

import com.vp.selritia.model.TWKAttachment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.teamwork3.SelritiaClient;
import app.diagram.Diagram2;
import teamwork.ui.ProjectItem;

class ReplyListPanel extends AttachmentsPanel
{
	private MembersListener avatarListener;
	final TopicView topicView;

	void cancelAvatarListener()
	{
		if(avatarListener != null)
		{
			SelritiaManager.getInstance(topicView.host.host.getContext()).removeListener(avatarListener);
			avatarListener = null;
		}
	}
	
	/**
	 * Derives the status from the topic content's height value through resolveStatus;
	 * TopicRefresher calls it on the event thread after a refresh that brings members but no
	 * replies.
	 */
	public void applyContent() {
		ShareContent topicItem = topicView.topicData.getContent();
		topicItem.setStatus(SelritiaPanel.resolveStatus(topicView.host, topicItem.getHeight()));
	}

    /**
     * Works as a toggle. With a pending task it disposes it, clears pendingLoad and unmarks the
     * rows. Otherwise it starts a new task only when the host has a split pane, a repository, a
     * project and an ElementItem view with a non-null primary diagram, and it does nothing if any
     * is missing.
     */
    public void showSelectionDialog()
    {
    	if(topicView.pendingLoad != null) {
    		topicView.pendingLoad.dispose();
    		topicView.pendingLoad = null;
    		repaint();
    		setSelectedState(false);
    	} else if(topicView.host.splitPane != null) {
			SelritiaClient repository = topicView.host.getRepository();
    		if(repository != null) {
	    		ProjectItem project_ = topicView.host.getProject();
	    		if(project_ != null){
	    			if(topicView.host.currentView instanceof ElementItem) {
						Diagram2 primary = ((ElementItem) topicView.host.currentView).getPrimary();
						if (primary != null) {
		    				MessageCell task = MessageCell.create(project_,
		    					repository, topicView.host.splitPane, topicView.topicData.getPageIndex(), 
		    						primary, new ReplyActionHandler(this), topicView.topicData, topicView.host);
		    				task.execute();
	    				}
	    			}
	    		}
    		}
    	}
    }

	/**
	 * Passes the busy flag to every item row; a null or empty item array is skipped.
	 */
	void setSelectedState(boolean state)
	{
		ReplyCallback[] sections = getItems();
		if(sections != null && sections.length > 0) {
			for (ReplyCallback section : sections)
			{
				section.onBusyChanged(state);
			}
		}
	}
	
	public ReplyListPanel(TopicView topicView, ShareDocument topicContent)
	{
		this.topicView = topicView;
		ShareContent topicItem = topicContent.getContent();
		setTitle(topicItem.getDescription());
		setTimestamp(topicItem.getStartTime());
		
		// Item rows are numbered from 0 in content order, and all their attachments are merged
		// into one list for the panel.
		ShareItem[] tItemContents = topicContent.getItems();
		List<TWKAttachment> attachments = new ArrayList<TWKAttachment>();
		int itemCount = tItemContents.length;
		// With zero items, neither setItems nor setAttachments runs, so the panel keeps its
		// defaults.
		if(itemCount > 0)
		{
			NumberedFieldRow[] items = new NumberedFieldRow[itemCount];
			for(int j = 0; j < itemCount; ++j)
			{
				NumberedFieldRow itemNumberPanel = new NumberedFieldRow(j, tItemContents[j].getName());
				items[j] = itemNumberPanel;
				this.add(itemNumberPanel);
				if(tItemContents[j].getAttachments() != null) {
					attachments.addAll(Arrays.asList(tItemContents[j].getAttachments()));
				}
			}

			// When isFieldVisible rejects the version and caption, only the number labels are
			// hidden; the rows themselves stay visible.
			boolean hidden = !SelritiaPanel.isFieldVisible(
				topicItem.getVersion(), topicContent.getCaption());
			if (hidden) {
				for (NumberedFieldRow itemNumberPanel : items) {
					itemNumberPanel.getNumberLabel().setVisible(false);
				}
			}

			this.setItems(items);
			setAttachments(
				attachments.toArray(new TWKAttachment[attachments.size()]),
				topicView.host.getRepository());
		}
	}
}
