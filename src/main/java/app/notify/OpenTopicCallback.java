/*
 * Turns the server's open-topic result into the view's ShareDocument and fills the reply list.
 * When the topic links to an element of the current diagram's model, it also focuses or opens that
 * element's window. onSuccess builds the document, its replies and its numbered content items with
 * matching marks, lays out the list and hands the document to the host's handleAction. onSuccess
 * and onFailure call unlockModel on every path: a null result, an exception during processing, or
 * a failed request.
 */
package app.notify;

import com.vp.selritia.model.TWKContentMark;
import com.vp.selritia.model.TWKSelritiaOpenTopicResultData;
import com.vp.selritia.model.TWKTopicContent;
import com.vp.selritia.model.TWKTopicDetail;
import com.vp.selritia.model.TWKTopicReply;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.selritia.request.Callback;
import app.diagram.Diagram2;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dependents.PaneFactory;

class OpenTopicCallback implements Callback<TWKSelritiaOpenTopicResultData>
{
	final TopicView topicView;

	OpenTopicCallback(TopicView topicView)
	{
		this.topicView = topicView;
	}

	public void onSuccess(TWKSelritiaOpenTopicResultData result)
	{
		// A null result skips the finally block, so the else branch releases the model lock.
		if(result != null) {
			// Exceptions from any step below still pass through the finally, so the model is
			// unlocked before they propagate.
			try {
				TWKTopicDetail topic = result.getTopic();
				// A null topic leaves the view untouched; only the finally runs.
				if (topic != null) {
					
					topicView.subjectLabel.setText(SelritiaPanel.formatSubject(topic.getSummary().getSubject()));
					
					// Generate topic data model
					ShareContent topicItem = topicView.host.toTopicItem(topic.getSummary());
					topicView.topicData = new ShareDocument(topicItem);
					topicView.topicData.setProjectRevision(topic.getProjectRevision());
					topicView.topicData.setModelId(topic.getModelId());
					topicView.topicData.setFollowers(topic.getFollowers());
					// Bounds are stored only when all four values are present; for example, x=10,
					// y=20, width=null leaves the document without bounds.
					Integer x = topic.getX();
					Integer y = topic.getY();
					Integer width = topic.getWidth();
					Integer height = topic.getHeight();
					if(x != null && y != null && width != null && height != null) {
						topicView.topicData.setBounds(new Rectangle(x, y, width, height));
					}
					
					// Generate reply data model
					ShareAttachment[] replyList = null;
					// replyList stays null when there are no replies, and setAttachments receives
					// that null rather than an empty array.
					TWKTopicReply[] topicReplies = topic.getReplies();
					if (topicReplies != null && topicReplies.length > 0)
					{
						int count = topicReplies.length;
						replyList = new ShareAttachment[count];
						for (int i = 0; i < count; ++i) {
							TWKTopicReply current = topicReplies[i];
							replyList[i] = topicView.host.toReply(topicView.host.host.getContext(), current);
						}
					}
					topicView.topicData.setAttachments(replyList);
					
					// Generate item data model
					TWKTopicContent[] topicContents = topic.getContents();
					// Each content becomes a ShareItem and a TWKContentMark that share its index
					// and mark point. For example, the third content with mark (40, 60) gives item
					// position (40, 60) and a mark with index 2. With no contents, neither
					// setItems nor setMarks is called.
					if (topicContents != null && topicContents.length > 0)
					{
						int count = topicContents.length;
						ShareItem[] items = new ShareItem[count];
						TWKContentMark[] marks = new TWKContentMark[count];
						for (int i = 0; i < count; ++i) {
							ShareItem item = new ShareItem();
							TWKTopicContent current = topicContents[i];
							item.setName(current.getContent());
							item.setAttachments(current.getAttachments());
							int markX = current.getMarkX();
							int markY = current.getMarkY();
							item.setPosition(new Point(markX, markY));
							items[i] = item;
							
							TWKContentMark mark = new TWKContentMark();
							mark.setMarkIndex(i);
							mark.setMarkX(markX);
							mark.setMarkY(markY);
							marks[i] = mark;
						}
						topicView.topicData.setItems(items);
						topicItem.setMarks(marks);
					}
	
					// Invalidate followed by validate lays out the reply list and the content
					// panel right away, so the new rows get sizes.
					topicView.replyList.setTopic(topicView.topicData);
		            topicView.replyList.invalidate();
		            topicView.replyList.validate();
		            topicView.host.contentPanel.invalidate();
		            topicView.host.contentPanel.validate();
		        	
		            topicView.host.handleAction(topicView.topicData);
		            
		            // The element jump needs all of these: a selectable kind, a non-empty link
		            // used as the child id, an ElementItem view whose non-empty reference id
		            // resolves to a model, and a child whose type PaneFactory supports.
		            Integer pageIndex = topicItem.getVersion();
		    		if (SelritiaPanel.isSelectableKind(topicView.host, pageIndex)) {
		    			String pageId = topicItem.getLink();
		    			if (pageId != null && pageId.length() > 0 && topicView.host.currentView instanceof ElementItem) {
							ElementItem currentItem = (ElementItem) topicView.host.currentView;
			    			String file = currentItem.getReferenceId();
							if (file != null && file.length() > 0) {
								Diagram2 primary = currentItem.getPrimary();
								if (primary != null) {
									ModelElement3 parent = primary.getOwner().getProject().getModelRegistry().findModel(file);
									if (parent != null) {
										ModelElement3 element = parent.getChildById(pageId);
										if (element != null && PaneFactory.getInstance().isSupported(element.getModelType())) {
											// An element that already has an open window only gets
											// focus; no second window is created.
											DiagramView2 activeWindow = DiagramView2.findWindow(element);
											if (activeWindow != null) {
												activeWindow.requestFocus();
											}
			    							else {
			    								// Open the element in a new window, moved aside so it does not cover this panel
			    								SelritiaPanel host = topicView.host;
			    								ElementWindowManager designer = ElementWindowManager.getInstance();
			    								activeWindow = designer.createWindow(element, null);
			    								designer.showWindow(activeWindow, SwingUtilities.getRoot(topicView.host), false);

			    								// The new frame moves only if it overlaps the
			    								// panel's screen rectangle. If its left edge lies
			    								// left of the panel, it goes flush against the
			    								// panel's left side; otherwise it goes just past the
			    								// panel's right side. For example, with the panel at
			    								// screen x 800 and width 300, and the frame at x 500
			    								// and width 400, 500 < 800, so the frame's x becomes
			    								// 400.
			    								Component frame = SwingUtilities.getRoot(activeWindow);
			    								Point location = new Point(0, 0);
			    								// Converts the panel's (0,0) to screen coordinates,
			    								// the same space as the top-level frame's bounds.
			    								SwingUtilities.convertPointToScreen(location, host);
			    								if (frame.getBounds().intersects(
			    									new Rectangle(location, host.getSize()))) {
			    									if (frame.getX() < location.x) {
			    										frame.setLocation(location.x - frame.getWidth(), frame.getY());
			    									} else {
			    										frame.setLocation(location.x + host.getWidth(), frame.getY());
			    									}
			    								}
			    								
		    								}
										}
									}
								}
							}
				
			    			
		    			}
		    		}
				}
			}
			finally {
				topicView.host.unlockModel();
			}
		}
		else {
			topicView.host.unlockModel();
		}
	}
	
	/**
	 * Unlocks first, then shows t.getMessage() in a translated error dialog parented on the host.
	 */
	public void onFailure(Throwable t) {
		topicView.host.unlockModel();
		LanguageManager lang = LanguageManager.getInstance();
        Dialogs.showMessage(topicView.host, 
				lang.formatOne("Error when open topic: {0}", t.getMessage()),
				lang.translate("Error"), 
				JOptionPane.ERROR_MESSAGE);
	}
}
