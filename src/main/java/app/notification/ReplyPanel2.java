/*
 * Speech-bubble panel that shows one post in a notification thread: author, post time, wrapped
 * text and attachment labels. Placement is done by ListLayout instead of a Swing layout manager.
 * The panel is filled either from a topic reply through setReply or from a notification detail
 * through setNotification. It keeps the content id or notification id so that isSameItem can match
 * later items. The bubble is marked selected when the poster is the current user, which hides the
 * author label. Attachments get icons by type, a popup "Save as..." action through
 * AttachmentSaver.downloadOne and, when there are two or more, a download-all button.
 */
package app.notification;

import com.vp.selritia.model.TWKAttachment;
import com.vp.selritia.model.TWKNotificationDetail;
import com.vp.selritia.model.TWKTopicContent;
import com.vp.selritia.model.TWKTopicReply;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.notify.ArrowBubble;
import app.notify.DateTooltipLabel;
import app.notify.SelritiaManager;
import app.notify.SelritiaPanel;
import app.notify.WrappedTextArea;
import app.teamwork3.SelritiaClient;
import app.dependents.AttributeGroup;
import app.i18n.Translator;
import app.util.UiScale;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.widgets.AttachmentLabel;

public class ReplyPanel2 extends ArrowBubble {
	@Override
	public void setSelected(boolean selected) {
		// A post by the current user does not show the author name.
		super.setSelected(selected);
		authorLabel.setVisible(!selected);
	}
	private static final Font labelFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.PLAIN, 11));
	private static final Color textColor=new Color(101, 101, 101);
	private static final int tinyGap=UiScale.getInstance().scale(12);
	static final int largeGap = UiScale.getInstance().scale(24);
	static final int mediumGap = UiScale.getInstance().scale(18);
	static final int compactGap = UiScale.getInstance().scale(10);
	private static final int rowGap=UiScale.getInstance().scale(10);
	
	static final int sectionGap=UiScale.getInstance().scale(15);
	
	static final int indentGap=UiScale.getInstance().scale(10);
	private static final Color linkColor=Color.decode("#0088cc");
	
	private static final Color backgroundColor=new Color(242, 251, 230);
	
	final JLabel authorLabel;
	final DateTooltipLabel timeLabel;
	final WrappedTextArea contentArea;
	
	JLabel[] attachmentLabels;
	/**
	 * ListLayout handles both preferred size and placement; the null layout set in the constructor
	 * leaves positioning to doLayout.
	 */
	private final AttributeGroup layout=new ListLayout(this);
	final app.notifications.ui.NotificationPanel context;
	private int posterId;
	/**
	 * -1 marks a panel that has not been filled yet; isSameItem compares against these ids.
	 */
	private int contentId=-1;
	private int notificationId=-1;
	
	JButton downloadAllButton=null;
	
	@Override
	public Dimension getPreferredSize() {
		Dimension dimension=layout.preferredSize();
		// A scaled row gap is added below the size that the layout computes.
		dimension.height+=rowGap;
		return dimension;
	}
	
	@Override
	public void doLayout() {
		layout.layoutComponents();
	}

	
	final int getTopOffset(){
		// SHOULDER_INSET from ArrowBubble plus a scaled 12.
		return SHOULDER_INSET+tinyGap;
	}
	
	public ReplyPanel2(app.notifications.ui.NotificationPanel context) {
		this.context=context;
		setLayout(null);
		// Tip offset and body height both start at SHOULDER_INSET.
		setTipOffset(SHOULDER_INSET);
		setBodyHeight(SHOULDER_INSET);
		setBorderColor(backgroundColor);
		
		add(authorLabel=new JLabel());
		authorLabel.setFont(labelFont);
		authorLabel.setForeground(textColor);
		
		add(timeLabel=new DateTooltipLabel());
		timeLabel.setFont(labelFont);
		timeLabel.setForeground(textColor);
		
		add(contentArea=new WrappedTextArea());
		contentArea.setFont(labelFont);
		contentArea.setForeground(Color.BLACK);
	}
	
	public void setAuthor(String author) {
		authorLabel.setText(author);
	}
	public void setContent(String content) {
		contentArea.setText(content);
	}
	public void setPostTime(long time) {
		timeLabel.setText(SelritiaPanel.formatDate(new Date(time)));
		timeLabel.setTimestamp(time);
	}
	
	private void addAttachments(TWKAttachment[] attachments){
		// A null or empty array adds nothing and leaves attachmentLabels unchanged.
		if(attachments!=null&&attachments.length>0){
			// The current user's id comes from SelritiaManager and is passed to every preview,
			// menu and download call.
			int userInfoId=SelritiaManager.getInstance(context.getDelegate().getContext().getProject()).getInitData().getUserInfoId();
			attachmentLabels=new JLabel[attachments.length];
			for(int i=0;i<attachments.length;i++){
				TWKAttachment attachment=attachments[i];
				attachmentLabels[i]=new AttachmentLabel(attachment.getName());
				attachmentLabels[i].setHorizontalTextPosition(SwingConstants.CENTER);
				attachmentLabels[i].setVerticalTextPosition(SwingConstants.BOTTOM);
				attachmentLabels[i].setForeground(linkColor);
				
				// The type code picks the icon. Type 1 fetches a preview image file at preferred
				// size 80 through the client; codes not listed here leave the label without an
				// icon.
				switch(attachment.getType()){
				case 1:
					File imageFile=context.getDelegate().createPreviewFile(this,attachment.getId(), attachment.getName(), userInfoId,"?preview=true&preferredSize=80");
					ImageIcon icon=new ImageIcon(imageFile.getAbsolutePath());
					attachmentLabels[i].setIcon(icon);
					break;
				case 3:
					attachmentLabels[i].setIcon(IconLoader.getIcon(Icons.ATTACHMENT_FILE));
					break;

				case 2:
					attachmentLabels[i].setIcon(IconLoader.getIcon(Icons.ATTACHMENT_PDF));
					break;
				case 4:
					attachmentLabels[i].setIcon(IconLoader.getIcon(Icons.ATTACHMENT_LINK));
					break;
				case 6:
					attachmentLabels[i].setIcon(IconLoader.getIcon(Icons.ATTACHMENT_OFFICE));
					break;
				case 0:
					attachmentLabels[i].setIcon(IconLoader.getIcon(Icons.ATTACHMENT_URL));
					break;
				}
				
				attachmentLabels[i].addMouseListener(new AttachmentMouseAdapter(this, attachment,userInfoId));
				add(attachmentLabels[i]);
			}
			// The download-all button is added only for two or more attachments.
			if(attachments.length>1){
				add(createDownloadAllButton(context.getDelegate(),attachments,userInfoId));
			}
		}
	}
	
	private Component createDownloadAllButton(SelritiaClient dispatcher,TWKAttachment[] attachments,int userInfoId){
		downloadAllButton=new DownloadAllButton(dispatcher, attachments, userInfoId);
		
		return downloadAllButton;
	}
	
	void showAttachmentMenu(MouseEvent e,TWKAttachment attachment,int userInfoId){
		JPopupMenu menu=new JPopupMenu();
		JMenuItem saveItem=createSaveItem(attachment,userInfoId);
		menu.add(saveItem);
		
		// The menu opens at the mouse position inside the clicked component.
		menu.show(e.getComponent(), e.getX(), e.getY());
	}
	
	private JMenuItem createSaveItem(TWKAttachment attachment,int userInfoId){
		JMenuItem label=new  JMenuItem(Translator.translate("Save as..."));
		label.addActionListener(new AttachmentActionListener(this, attachment,userInfoId));
		return label;
	}
	
	void saveAttachment(TWKAttachment file, int userInfoId){
		AttachmentSaver saver=new AttachmentSaver();
		// The root window of this panel serves as the dialog parent.
		saver.downloadOne(SwingUtilities.getRoot(this), file, userInfoId, context.getDelegate());
		
	}
	
	public void fitContent(int pageWidth){
		int topOffset=getTopOffset();
		// Text width is the page width minus a scaled 18 and minus getTopOffset(). For example, at
		// scale 1 a 400-pixel page gives 400 - 18 - (SHOULDER_INSET + 12).
		int contentWidth=pageWidth-mediumGap-topOffset;
		
		contentArea.onPageChanged(contentWidth);
		
		
		
	}

	public int getPostBy(){
		return posterId;
	}
	
	public void setReply(TWKTopicReply reply){
		// A null reply leaves the panel unchanged.
		if(reply!=null){
			contentId=reply.getContentId();
			posterId=reply.getPostBy();
			SelritiaManager manager=SelritiaManager.getInstance(context.getContext().getActiveProject());
			String name= manager.getAuthorNames().get(posterId);
			setAuthor(name);
			addAttachments(reply.getAttachments());
			long time=reply.getPostAt();
			setPostTime(time);
			String content=reply.getContent();
			setContent(content);
			// The bubble is selected when the poster is the current user.
			setSelected(posterId==manager.getInitData().getUserInfoId());
		}
	}

	public void setNotification(TWKNotificationDetail notificationDetail){
		if(notificationDetail!=null){
			TWKTopicContent[] contents=notificationDetail.getContents();
			// Only a non-empty contents array fills the panel; the first content supplies the
			// poster and the post time.
			if(contents!=null&&contents.length>0){
				TWKTopicContent content=contents[0];
				notificationId=notificationDetail.getNotification().getId();
				posterId=content.getPostBy();
				SelritiaManager manager=SelritiaManager.getInstance(context.getContext().getActiveProject());
				String name= manager.getAuthorNames().get(posterId);
				setAuthor(name);
				setSelected(posterId==manager.getInitData().getUserInfoId());
				
				long time=content.getPostAt();
				setPostTime(time);
				
				int count=contents.length;
				// A single content is shown as is; several are numbered one per line, so contents
				// "a" and "b" give "1. a\n2. b".
				if(count==1)
					setContent(contents[0].getContent());
				else{
					StringBuilder builder=new StringBuilder();
					for(int i=0;i<count;i++){
						TWKTopicContent topicContent=contents[i];
						if(i>0)
							builder.append('\n');
						builder.append(i+1).append(". ").append(topicContent.getContent());
					}
					setContent(builder.toString());
				}
				// Attachments from every content are gathered into one list, skipping contents
				// whose array is null.
				List<TWKAttachment> list=new ArrayList<TWKAttachment>();
				for(TWKTopicContent cont:contents){
					TWKAttachment[] attachments=cont.getAttachments();
					if(attachments!=null)
						for(TWKAttachment atta:attachments)
							list.add(atta);
				}
				addAttachments(list.toArray(new TWKAttachment[list.size()]));
				
			}
		}
	}

	/**
	 * A detail matches by notification id and a reply matches by content id; any other type, or
	 * null, gives false.
	 */
	public boolean isSameItem(Object item) {
		boolean same=false;
		if(item instanceof TWKNotificationDetail)
			same=((TWKNotificationDetail) item).getNotification().getId()==notificationId;
		else if(item instanceof TWKTopicReply)
			same=((TWKTopicReply) item).getContentId()==contentId;
		return same;
	}
	
	
}
