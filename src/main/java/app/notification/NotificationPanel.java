/*
 * Shows one notification as a detail view chosen by its action type, the reply panels of its topic
 * and a reply header, laid out top to bottom by NotificationLayout. updateNotification drives the
 * flow: it clears or keeps the previous state, builds the detail view, adds an Open link to the
 * context's header panel and asks the service for the content. OpenNotificationCallback turns that
 * content into reply panels. The fields detail, replyPanels, notification and header are shared
 * with the package's layout, loader and callback classes. The Open link replays the notification's
 * diagram request in the context.
 */
package app.notification;

import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKTopicReply;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.dependents.AttributeGroup;
import app.diagram.ContextState;
import app.revision.RevisionTableBase;
import app.loading.IconLoadCallback;
import app.diagram.ImageLoader;
import app.diagram.UrlBuilder;
import app.dialog.Dialogs;
import app.util.ColorUtil;
import app.format.FormatMode;
import app.format.FormatOptions;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.DefaultNameContext;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.navigation.DiagramRequest;
import app.notify.NotificationItem;
import app.notify.SelritiaPanel;
import app.altalix.Icons;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.util.Logger;
import app.util.UiScale;
import app.vcs.sync.RepositoryConnection;

public class NotificationPanel extends JPanel implements MouseListener
{
    /**
     * Returns the enclosing notification view given to the constructor; the loaders reach the
     * model repository through it and openNotification reaches the service.
     */
    public app.notifications.ui.NotificationPanel getContext()
    {
        return this.context;
    }

    /** The notification view this panel shows in: getContext. */
    public app.notifications.ui.NotificationPanel getOwner()
    {
        return getContext();
    }

    @Override
    protected void paintChildren(Graphics g)
    {
        super.paintChildren(g);
        // The shadow is drawn only when a detail with content sits above at least one reply, as a
        // separator between them.
        if (this.detail != null && this.detail.hasContent() && this.replyPanels != null && this.replyPanels.length > 0 && g instanceof Graphics2D)
        {
            Graphics2D g2 = (Graphics2D)g;
            Paint p = g2.getPaint();
            AffineTransform tx = g2.getTransform();
            try
            {
                // Centres a PANEL_WIDTH-wide strip on the detail and places it below the detail's
                // bounds, shifted by the detail's getDetailHeight plus SEPARATOR_HEIGHT.
                g2.translate(this.detail.getX() + this.detail.getWidth()/2f - PANEL_WIDTH/2f,
                    this.detail.getY() + this.detail.getHeight() + this.detail.getDetailHeight() + SEPARATOR_HEIGHT);
                g2.setPaint(SHADOW_PAINT);
                g2.fillRect(0, 0, PANEL_WIDTH, LINE_HEIGHT);
            }
            finally
            {
                // Paint and transform are restored so later painting with the same Graphics is
                // unaffected.
                g2.setPaint(p);
                g2.setTransform(tx);
            }
        }
    }

    /**
     * These sizes are scaled through UiScale once, when the class is initialised, and keep those
     * values afterwards.
     */
    static final int MARGIN = UiScale.getInstance().scale(15);

    static final int SEPARATOR_HEIGHT = UiScale.getInstance().scale(6);

    private static final int PANEL_WIDTH = UiScale.getInstance().scale(640);

    static final int SIDE_MARGIN = UiScale.getInstance().scale(6);
    static final int BORDER_WIDTH = UiScale.getInstance().scale(3);
    static final int BUTTON_WIDTH = UiScale.getInstance().scale(75);
    static final int DETAIL_HEIGHT = UiScale.getInstance().scale(188);
    private static final int LINE_HEIGHT = UiScale.getInstance().scale(1);
    static final int LIST_WIDTH = UiScale.getInstance().scale(263);
    static final int DETAIL_WIDTH = UiScale.getInstance().scale(575);
    /**
     * Horizontal gradient across PANEL_WIDTH: transparent black at both ends, 75% opaque black at
     * the centre.
     */
    private static final Paint SHADOW_PAINT = new LinearGradientPaint(0f, 0f, PANEL_WIDTH, 0f,
        new float[] {0f, 0.5f, 1.0f},
        new Color[] {
        new Color(0f, 0f, 0f, 0f),
        new Color(0f, 0f, 0f, 0.75f),
        new Color(0f, 0f, 0f, 0f),
        });

    /**
     * Upper bound on scaled widths, also read by the detail views' height scaling in
     * NotificationDetailPanel.
     */
    public static final int MAX_WIDTH = UiScale.getInstance().scale(350);
    static final int SIDE_INSET = UiScale.getInstance().scale(35);
    static final int BOTTOM_GAP = UiScale.getInstance().scale(7);
    private static final Color BACKGROUND = new Color(237, 237, 237);
    protected static final int ITEM_GAP = UiScale.getInstance().scale(15);
    protected static final int ITEM_INSET = UiScale.getInstance().scale(10);
    /**
     * Query parameter that loadPage appends ahead of the requested height.
     */
    static final String HEIGHT_PARAM = "height=";
    private static final Color FOREGROUND = new Color(0x83, 0x83, 0x83);
    private static final Font LINK_FONT = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.PLAIN, 12));
    static final int TOP_GAP = UiScale.getInstance().scale(10);
    static final int BOTTOM_INSET = UiScale.getInstance().scale(8);
    /**
     * Property fired by OpenNotificationCallback once the service has answered for the
     * notification still shown.
     */
    public static final String OPENED_PROPERTY = "notificationOpened";

    public NotificationPanel(app.notifications.ui.NotificationPanel context)
    {
        this.context = context;
        // There is no Swing layout manager; doLayout delegates to NotificationLayout and then
        // adjusts the header.
        this.setLayout(null);
        this.setBackground(BACKGROUND);
        this.openLabel = new JLabel(LanguageManager.getInstance().translate("Open"));
        this.openLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.openLabel.addMouseListener(this);
        this.openLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        this.openLabel.setIcon(IconLoader.load(Icons.ICON_OPEN));
        this.openLabel.setForeground(FOREGROUND);
        this.openLabel.setFont(LINK_FONT);
        // The header is added once here, and nothing in this class removes it; clearDetail removes
        // only the detail and the reply panels.
        this.add(this.header = new ReplyNavigator(this, context, this));
        this.header.setBorder(null);
    }

    /**
     * Current detail view, or null between notifications; read by NotificationLayout,
     * paintChildren and OpenNotificationCallback.
     */
    NotificationDetailPanel detail = null;

    /**
     * Reply panels in display order, or null; the code shown here replaces the whole array rather
     * than editing it in place.
     */
    ReplyPanel2[] replyPanels = null;

    private final AttributeGroup layoutManager = new NotificationLayout(this);

    public void addReplies(TWKTopicReply[] replies)
    {
        // Null or empty input changes nothing.
        if (replies != null && replies.length > 0) {
            int total = replies.length;
            ReplyPanel2[] toAdd = new ReplyPanel2[total];
            ReplyPanel2 panel;

            for (int i = 0; i < total; i++) {
                panel = new ReplyPanel2(this.context);
                panel.setReply(replies[i]);
                toAdd[i] = panel;
                this.add(panel);
            }
            // New panels go after the existing ones: 4 shown plus 2 received gives an array of 6,
            // with the new panels at indexes 4 and 5.
            if (this.replyPanels != null && this.replyPanels.length != 0) {
                int length = this.replyPanels.length;

                total += length;
                ReplyPanel2[] tmp = new ReplyPanel2[total];

                System.arraycopy(this.replyPanels, 0, tmp, 0, length);
                System.arraycopy(toAdd, 0, tmp, length, toAdd.length);
                this.replyPanels = tmp;
            }
            else {
                this.replyPanels = toAdd;
            }
            this.invalidate();
            this.validate();
            this.repaint();
            // Scrolling is queued on the event thread so it runs after this call, once the header
            // has its bounds from the validation above.
            SwingUtilities.invokeLater(new ScrollToHeaderTask(this));
        }
    }

    public void replaceDetail(NotificationDetailPanel oldPanel, NotificationDetailPanel newPanel)
    {
        // Only the current detail of a shown notification is replaced, so a request from a panel
        // that is no longer the detail does nothing.
        if (this.notification != null && oldPanel == this.detail) {
            oldPanel.clearNotification();
            this.remove(oldPanel);
            this.add(newPanel);
            // The new panel gets the current notification after it has been added, which runs its
            // onNotificationChanged.
            newPanel.setNotification(this.notification);
            this.detail = newPanel;
            this.revalidate();
            this.repaint();
        }
    }

    public ModelElement3 findMetaModelElement(String metaModelElementName, String compositeModelElementName,
        String rootModelElementId)
    {
        ModelElement3 modelElement = null;
        // Looks up the meta-model element by name, then its named composite collection, then the
        // element by id; a missing step yields null.
        ModelElement3 rootMetaModelElement = this.context.lookupEntry(metaModelElementName);

        if (rootMetaModelElement != null) {
            ModelElementCollection modelElementCollection = rootMetaModelElement.
                getModelPropertyAsCompositeMetaModelElementCollection(compositeModelElementName, false);
            if (modelElementCollection != null && !modelElementCollection.isMetaModelElementEmpty()) {
                modelElement = modelElementCollection.getMetaModelElementById(rootModelElementId);
            }
        }
        return modelElement;
    }

    void loadPage(String urlArg, int height, IconLoadCallback callback)
    {
        RevisionTableBase c = this.context.getContext();
        TeamworkManager twm = c.getTeamworkManager();
        AppContext ctx = (AppContext)twm.getHandler();

        StringBuilder b = new StringBuilder(UrlBuilder.prefix(twm));
        // The separator is chosen after urlArg has been appended, so a '?' in the prefix or the
        // argument gives "&height=" and no '?' gives "?height=".
        String url = b.append(urlArg).append(queryChar(b))
            .append(HEIGHT_PARAM).append(height).toString();
        // The repository's auth token goes with the URL to ImageLoader, which reports back through
        // the callback; an IOException is only logged.
        String authToken = ctx.getAuthToken((RepositoryConnection)twm.getConnection().getRepository());

        try {
            ImageLoader.load(url, authToken, callback);
        }
        catch (IOException e) {
            Logger.error(e);
        }
    }

    private char queryChar(StringBuilder b)
    {
        int i = b.toString().lastIndexOf('?');

        return i >= 0 ? '&' : '?';
    }

    @Override
    public void doLayout()
    {
        // After the children are placed, the header is pinned to the bottom: if its bottom plus
        // BOTTOM_INSET lies above the panel's bottom edge, it moves to y = height - BOTTOM_INSET -
        // header height.
        this.layoutManager.layout();
        int height = this.getHeight();

        if (this.header.getY() + this.header.getHeight() + BOTTOM_INSET < height) {
            this.header.setLocation(this.header.getX(), height - BOTTOM_INSET - this.header.getHeight());
        }
    }

    @Override
    public Dimension getPreferredSize()
    {

        // With replies, the layout manager's size is used; without them, the height is rebuilt
        // from the detail alone. For example, MARGIN 15, a detail of 188, BOTTOM_GAP 7 and
        // BOTTOM_INSET 8 give 15 + 188 + 7 + 8 = 218.
        Dimension result = this.layoutManager.getPreferredSize();

        if (this.replyPanels != null && this.replyPanels.length > 0) {
            result.height += BOTTOM_GAP;
        }
        else {
            int detailHeight = this.detail != null ? this.detail.getPreferredSize().height : 0;

            result.height = MARGIN + detailHeight + BOTTOM_GAP;
        }
        result.height += BOTTOM_INSET;
        return result;
    }

    /**
     * Redeclared so that the helper classes of this package may fire property changes.
     */
    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    NotificationItem notification = null;
    final app.notifications.ui.NotificationPanel context;
    private final JLabel openLabel;
    final ReplyPanel header;
    /**
     * Clears the current notification; when retain is set the detail state and the replies are kept.
     */
    public void clearDetail(boolean retain)
    {
        if (this.detail != null) {
            if (retain) {
                // The detail's state goes into a new Properties object, which updateNotification
                // restores into the next detail and then drops.
                this.detail.saveState((this.savedProperties = new Properties()));
            }
            this.detail.clearNotification();
            this.remove(this.detail);
            this.detail = null;
        }
        if (!retain) {
            // Only a full clear has the header run findCurrentUserIndex.
            this.header.findCurrentUserIndex();
        }
        this.notification = null;
        // When state is retained, the reply panels stay both in the array and as children, so a
        // reload adds to what is already shown.
        if (!retain && this.replyPanels != null) {
            if (this.replyPanels.length > 0) {
                for (ReplyPanel2 replyPanel : this.replyPanels) {
                    this.remove(replyPanel);
                }
            }
            this.replyPanels = null;
        }
    }

    /**
     * Selects the specified notification.
     * 
     * @param tmpNotification the notification to show, or null
     */
    public void setNotification(NotificationItem tmpNotification)
    {
        this.updateNotification(tmpNotification, null);
    }

    /**
     * Shows the new notification; when the old one is the current notification, it is reloaded keeping its state.
     * 
     * @param newNotification the notification to show, or null
     * @param oldNotification the notification being reloaded, or null
     */
    public void updateNotification(NotificationItem newNotification, NotificationItem oldNotification)
    {
        boolean update = false;
        boolean fromCache = false;

        // A different notification always reloads; the same one reloads only when the caller
        // passes it as the old notification, and then state and replies are retained.
        if (newNotification != this.notification) {
            update = true;
        }
        else if (oldNotification != null && oldNotification == this.notification) {
            update = true;
            fromCache = true;
        }
        if (update) {
            this.clearDetail(fromCache);
            this.notification = newNotification;
            // The context's title shows the notification's topic, or is given null when there is
            // no notification.
            this.context.getTitleLabel().setText(this.notification != null ? this.notification.getTopic() : null);
            if (this.notification != null) {
                this.header.setNotification(this.notification);
                Integer nft = this.notification.getNotification().getActionType();

                // clearDetail has already set detail to null, so a null action type or one without
                // a case here falls through to the thumbnail view below.
                if (nft != null) {
                    switch(nft) {
                        case 3:
                            this.detail = new DocumentationPanel(this);
                            break;
                        case 11: {
                            this.detail = new TaggedValuesPanel(this);
                            break;
                        }
                        case 4: {
                            this.detail = new ReferenceListView(this);
                            break;
                        }
                        case 5: {
                            this.detail = new ProcedureListView(this);
                            break;
                        }
                        case 6: {
                            this.detail = new FlowOfEventsPanel(this);
                            break;
                        }
                        case 12: {
                            this.detail = new RequirementsPanel(this);
                            break;
                        }
                        case 8: {
                            this.detail = new AttributesPanel(this);
                            break;
                        }
                        case 9: {
                            this.detail = new OperationListView(this);
                            break;
                        }
                        case 10: {
                            this.detail = new ColumnsPanel(this);
                            break;
                        }
                    }
                }
                if (this.detail == null) {
                    this.detail = new ZoomableThumbnailView(this);
                }
                // The notification is set before the state is restored, and savedProperties is
                // cleared after use so only one detail receives it.
                this.detail.setNotification(this.notification);
                if (this.savedProperties != null) {
                    this.detail.restoreState(this.savedProperties);
                    this.savedProperties = null;
                }
                this.add(this.detail);
                JPanel panel = this.context.getHeaderPanel();

                // The Open link is added to the header panel once and is taken out again only when
                // no notification is shown.
                if (this.openLabel.getParent() != panel) {
                    GridBagConstraints gbc = new GridBagConstraints();
                    gbc.insets.right = 30;
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.gridx = 1;
                    gbc.gridy = 0;
                    gbc.anchor = GridBagConstraints.EAST;
                    panel.add(this.openLabel, gbc);
                    panel.invalidate();
                    panel.validate();
                    panel.repaint();
                }
                // A reload passes fromCache as retainState, which makes the callback append the
                // new replies and scroll to the last one.
                this.openNotification(fromCache, false);
            }
            else {
                JPanel panel = this.context.getHeaderPanel();
                if (this.openLabel.getParent() == panel) {
                    panel.remove(this.openLabel);
                    // Only the label's old area is repainted after it is removed.
                    Rectangle r = this.openLabel.getBounds();
                    panel.invalidate();
                    panel.validate();
                    panel.repaint(r);
                }
            }
        }
    }

    /**
     * Requests the details of the current notification from the service.
     * 
     * @param retainState whether the received items are appended to the shown ones
     * @param selectLast whether items that are already shown are skipped
     */
    public void openNotification(boolean retainState, boolean selectLast)
    {
        // Requires a current notification, because it is dereferenced here without a check.
        TWKNotification n = this.notification.getNotification();
        RevisionTableBase context = this.context.getContext();
        // The callback takes selectLast before retainState, so selectLast becomes its
        // keepSelection and retainState becomes its selectLast.
        context.getService().loadNotification(this.context.getDelegate(), n.getId(),
            new OpenNotificationCallback(this, n, selectLast, retainState)
        );
    }

    public void mouseClicked(MouseEvent e)
    {
        // Acts only on a single left click on the Open link while a notification is shown.
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
            if (e.getSource() == this.openLabel && this.notification != null) {
                TWKNotification n = this.notification.getNotification();
                DiagramRequest request = new DiagramRequest();

                request.setTopicId(n.getTopicId());
                request.setProjectTwId(n.getProjectTwId());
                request.setDiagramVpId(n.getDiagramVpId());
                request.setDiagramId(n.getDiagramId());
                request.setType(n.getType());
                request.setModelId(n.getModelId());
                request.setActionType(n.getActionType());
                request.setCompositeId(n.getCompositeId());
                request.setSelectedModelIds(n.getSelectedModelIds());
                request.setWireframeStateVpId(n.getWireframeStateVpId());
                RevisionTableBase context = this.context.getContext();
                // The context's state is saved and restored around open, with a ChangeFlag
                // installed as change listener so the outcome can be checked afterwards.
                ContextState saved = context.saveState();
                ChangeFlag listener = new ChangeFlag();

                try {
                    context.setChangeListener(listener);
                    // Open the diagram the notification refers to
                    context.open(request);
                }
                finally {
                    context.restoreState(saved);
                }
                // If the listener recorded no change during open, an error dialog says the diagram
                // cannot be opened.
                if (!listener.isChanged()) {
                    LanguageManager lm = LanguageManager.getInstance();

                    Dialogs.showMessage(this.context, lm.translate("Cannot open diagram"), lm.translate("Error"),
                        JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Returns the meta-model elements of the specified collection.
     * 
     * @param collection a ModelElementCollection, or null
     * @return the elements, or null when no collection is given
     */
    /* package */ static Object[] toElementArray(ModelElementCollection collection)
    {
        ModelElement3[] elements = null;

        if (collection != null) {
            elements = collection.toMetaModelElementArray();
        }
        return elements;
    }

    /* package */ static String describeElement(ModelElement3 element)
    {
        // Formats the element's nickname in NAME_STYLE, with new format options and a default name
        // context.
        return ColorUtil.formatName(element.getNickname(), ColorUtil.NAME_STYLE, element, element.getModelRepository(),
            new FormatOptions(FormatMode.DEFAULT, false, true, true, false), new DefaultNameContext(), null);
    }

    /**
     * State saved by clearDetail(true) for the next detail to restore; null at other times.
     */
    private Properties savedProperties;
}
