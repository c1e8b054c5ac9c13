/*
 * Notification view made of a SharePanel sidebar on the west and a body holding a header and an
 * empty list panel. The header shows a title and a hidden triangle label whose clicks open
 * AvatarMenuListener's bulk sharing menu. Most public methods pass straight through to another
 * object. Display, loading state and listener activation go to the sidebar. Account, element
 * lookup, search and detail opening go to the RevisionTableBase context. Downloads go to the
 * SelritiaClient reached through the context's teamwork manager.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKNotificationList;
import com.vp.selritia.model.TWKSelritiaListSearchHistoriesResultData;
import com.vp.selritia.model.TWKSelritiaSearchResultData;
import com.vp.selritia.model.TWKTopicReply;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.OutputStream;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.diagram.DiagramInfo;
import app.navigation.DiagramRequest;
import app.model.ModelElement3;
import app.notify.SelritiaManager;
import app.notify.SelritiaPanel;
import app.selritia.request.Callback;
import app.util.UiScale;
import app.revision.RevisionTableBase;
import diagram.share.ShareDialogPanel;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.teamwork3.SelritiaClient;
import app.icon.RoundedIcon;

public class NotificationPanel extends JComponent {

	private static final Color headerBackground = Color.WHITE;
	private static final Color titleColor = new Color(0x83, 0x83, 0x83);
	private static final Font titleFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.BOLD, 16));

	/**
	 * Also used as the title's left inset in the header.
	 */
	public static final int headerHeight = UiScale.getInstance().scale(35);
	public static final String REFRESHED_EVENT = "notificationRefreshed";

    public JPanel getHeaderPanel() {
        return headerPanel;
    }

    public RevisionTableBase getContext() {
        return context;
    }

    /** What the view works in, whose project the details are read from: getContext. */
    public RevisionTableBase getWorkspace() {
        return context;
    }

    /**
     * Resolved on every call. The teamwork manager's handler is cast to AppContext, so a handler
     * of another type throws ClassCastException.
     */
    public SelritiaClient getDelegate() {
		return getCoreView().getClient();
	}

	private AppContext getCoreView() {
		return ((AppContext) context.getTeamworkManager().getHandler());
	}

	private final SharePanel sidebar;
	private JPanel listPanel;

	private JPanel headerPanel;
	private JLabel titleLabel;

	private final RevisionTableBase context;

    /**
     * Package-private so AvatarMenuListener can anchor its popup under it.
     */
    JLabel avatarLabel;

    public JLabel getTitleLabel() {
        return titleLabel;
    }

    public void setAvatarVisible(boolean b) {
        avatarLabel.setVisible(b);
    }

    public NotificationPanel(RevisionTableBase context) {
		super();
		this.context = context;
		setLayout(new BorderLayout());
		add(BorderLayout.WEST, sidebar = new SharePanel(this));
		add(BorderLayout.CENTER, createBody());
	}

	private Component createBody() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.NORTH, createHeader());
		panel.add(BorderLayout.CENTER, listPanel = new JPanel());
		return panel;
	}

	private Component createHeader() {
		headerPanel = new JPanel();
		headerPanel.setBackground(headerBackground);
		headerPanel.setLayout(new GridBagLayout());

		// Height is SharePanel.headerHeight plus the scaled 3-pixel bottom border. The border's
		// bottom inset takes those 3 pixels, leaving a content area as tall as SharePanel's
		// header.
		headerPanel.setPreferredSize(new Dimension(0, SharePanel.headerHeight + UiScale.getInstance().scale(3)));
		headerPanel.setBorder(new BottomLineBorder(UiScale.getInstance().scale(3), SharePanel.borderColor));

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.insets.left = headerHeight;

		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		headerPanel.add(titleLabel = new JLabel(), c);
		titleLabel.setForeground(titleColor);
		titleLabel.setFont(titleFont);
		
		c.gridx = 1;
		c.insets.left = UiScale.getInstance().scale(12);
		// Shows a scaled grey TriangleIcon with a hand cursor, and stays hidden until
		// setAvatarVisible(true).
		headerPanel.add(avatarLabel = new JLabel(UiScale.getInstance().scale(new TriangleIcon(Color.GRAY))), c);
        avatarLabel.setVisible(false);
        avatarLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        avatarLabel.addMouseListener(new AvatarMenuListener(this));

		// The glue carries weightx 1 so the header's spare width goes to it rather than to the
		// title column.
		c.weightx = 1;
		headerPanel.add(Box.createGlue(), c);

		return headerPanel;
	}

	public JPanel getListPanel() {
		return listPanel;
	}

	/**
	 * revalidate and then repaint make the list panel lay out and redraw after its children
	 * change; removeItem does the same.
	 */
	public void addItem(JComponent comp) {
		JPanel parent = getListPanel();
		parent.add(comp);
		parent.revalidate();
		parent.repaint();
	}

	public void removeItem(JComponent comp) {
		JPanel parent = getListPanel();
		parent.remove(comp);
		parent.revalidate();
		parent.repaint();
	}

	public String getAccountId() {
		return context.getAccountId();
	}

	public void setSidebarLoading(boolean b) {
		sidebar.setLoading(b);
	}

	public void showList(TWKNotificationList list) {
		sidebar.addNotifications(list);
	}

	public void showNotifications(TWKNotification[] list, boolean append) {
		sidebar.showNotifications(list, append);
	}

	/**
	 * A null DiagramInfo leaves the status text unchanged.
	 */
	public void setStatus(DiagramInfo dv) {
		if (dv != null) {
			sidebar.getListPanel().getStatusLabel().setText(dv.getStatusText());
		}
	}

	private boolean initialized = false;

	/**
	 * initialized is set in finally, so if loadAvatar throws, later initOnce calls do not retry
	 * it; the exception still reaches the caller.
	 */
	public void initOnce() {
		if (!initialized) {
			try {
				loadAvatar();
			} finally {
				initialized = true;
			}
		}
	}

	private void loadAvatar() {
		// getInstance is called with a null TeamworkManager. A null icon from getIcon clears the
		// sidebar's avatar label; otherwise the icon is wrapped in a RoundedIcon.
		SelritiaManager pm = SelritiaManager.getInstance((TeamworkManager)null);
		ImageIcon icon = pm.getIcon(pm.getInitData().getUserInfoId());
		sidebar.getListPanel().getAvatarLabel().setIcon(icon == null ? null : new RoundedIcon(icon, UiScale.getInstance().scale(12), UiScale.getInstance().scale(1)));
	}

	/**
	 * refresh does not set initialized, so the avatar is reloaded on each refresh until initOnce
	 * runs. It then activates the sidebar listener, which stopRefresh deactivates.
	 */
	public void refresh() {
		if (!initialized) {
			loadAvatar();
		}
		sidebar.activateListener();
	}

	public void showReplies(TWKTopicReply[] items) {
		sidebar.setReplies(items);
	}

	public void stopRefresh() {
		sidebar.deactivateListener();
	}

	/**
	 * Called from BulkSharingAction. The sidebar enters its loading state only when showDialog
	 * returns true.
	 */
	final void showBulkSharingDialog() {
		if (ShareDialogPanel.showDialog(this, context.getTeamworkManager(), context.getAccountId())) {
			setSidebarLoading(true);
		}
	}

	/**
	 * Clears the sidebar's notifications and sets no explicit loading flag.
	 */
	public void showLoading() {
		sidebar.clearNotifications();
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public boolean isBulkEnabled() {
		// Unlike loadAvatar, this looks up the SelritiaManager for the context's own teamwork
		// manager.
		return SelritiaManager.getInstance(context.getTeamworkManager()).isBulkShare(context.getAccountId());
	}

	public TeamworkManager getSession() {
		return context.getTeamworkManager();
	}

	/**
	 * Search and history loading go through the context's search service with a freshly resolved
	 * client, and results arrive through the given callback.
	 */
	public void search(Callback<TWKSelritiaSearchResultData> callback) {
		context.getSearchService().search(getDelegate(), callback);
	}

	public void openDetail(DiagramRequest detail) {
		context.openDetail(detail);
	}

	public void loadSearchHistories(Callback<TWKSelritiaListSearchHistoriesResultData> callback) {
		context.getSearchService().loadSearchHistories(getDelegate(), callback);
	}

	public ModelElement3 lookupEntry(String topicId) {
		return context.findElement(topicId);
	}

	/**
	 * Both exports pass their arguments unchanged to the client's download methods, one writing to
	 * a File and one to an OutputStream.
	 */
	public void exportToFile(Component c, int docType, String version, int flags, File file) {
		getDelegate().downloadAttachment(c, docType, version, flags, file);
	}

	public void exportToStream(Component c, int docType, String version, int flags, OutputStream os) {
		getDelegate().downloadAttachmentToStream(c, docType, version, flags, os);
	}
}
