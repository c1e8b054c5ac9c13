package app.diagram11;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.config.ViewMode;
import app.connector.ConnectorElement;
import app.console.ConsoleWindow;
import app.db.DbViewJoinConnector;
import app.dependents.FullScreenIconButton;
import app.dependents.ToggleIconButton;
import app.description.DescriptionPane;
import app.diagram.dialog.EditableItem;
import app.events2.ComponentModelMap;
import app.events2.EventDispatcher;
import app.events2.LifetimeKind;
import app.events2.Token;
import app.generated.AppFrame;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.generated.DiagramSelectionSource;
import app2.host.StatusBarHost;
import app.project.IconProvider;
import app.model.NamedGroup;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.icons.CloseFullScreenIcon;
import app.icons.DescriptionIcon;
import app.icons.MessageIcon;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.preferences.AppPreferences;
import app.project.IconProvider;
import app.project.Project2;
import app.util.Logger;
import app.text.TextUtil;
import app.util.UiScale;
import app.save.AutoSavePolicy;
import app.settings2.OptionsRegistry;
import app.text.TextFitter;
import app.usecase.Element2;
import app.usecase.ElementInfo;
import app.usecase.UseCaseEntry;
import app.usecase.UseCaseKind;
import app.util3.LicenseFlags;

/**
 * Handle the messager and notification systems
 */
public class BadgeDisplay extends JComponent implements DiagramSelectionSource, StatusBarHost {

    private static final int MAX_COUNT = 99;
    static final int leftGap = scaleInt(5);
    private static final int bottomHeight = scaleInt(25);
    private static final int gradientOffset = scaleInt(2);
    private static final int rightMargin = scaleInt(15);
    private static final int descriptionButtonWidth = scaleInt(25);
    private static final int descriptionButtonHeight = scaleInt(25);
    private static final int messageButtonWidth = scaleInt(18);
    private static final int messageButtonHeight = scaleInt(18);
    private static final int buttonGap = scaleInt(5);
    private static final int fullScreenButtonWidth = scaleInt(25);
    private static final int fullScreenButtonHeight = scaleInt(25);
    private static final int iconWidth = scaleInt(18);
    private static final int iconHeight = scaleInt(18);
    private static final int innerGap = scaleInt(5);
    private static final int closeButtonWidth = scaleInt(25);
    private static final int closeButtonHeight = scaleInt(25);
    private static final int closeIconWidth = scaleInt(18);
    private static final int closeIconHeight = scaleInt(18);
    private static final int textStartX = scaleInt(15);
    private static final int textGap = scaleInt(10);
    private static final int textTrailGap = scaleInt(10);

    private static final Paint backgroundPaint = new GradientPaint(0, 0, new Color(252, 252, 252), 0, bottomHeight - gradientOffset, new Color(239, 240, 241));
    private static final Paint whitePaint = Color.WHITE;
    private static final Font messageFont = UiScale.getInstance().scaleFont(new Font("Dialog", Font.BOLD, 11));
    private static final Paint errorPaint = Color.RED;
    private static final Paint textPaint = Color.BLACK;
    private static final Paint linkPaint = Color.BLUE;

    /**
     * Event sent when the description pane shown state changes.
     * The new state is held in an instance of {@link VisibilityFlag}.
     */
    public static final String showDescriptionPane = "showDescriptionPane";

    private final Rectangle2D bounds = new Rectangle2D.Float();

    private final long saveDelayMillis = 1000 * 60;
    private final Project2 diagram;
    final ToggleIconButton descriptionButton;
    final ToggleIconButton messageButton;
    private final FullScreenIconButton fullScreenButton;
    AppFrame fullScreenListener;
    private static boolean fullScreenMode;

    static int messageCount;
    static int notificationCount;

    /* time after which the next auto save message may be shown */
    private static long nextAutoSaveTime;
    private boolean updatingLayout;
    final DescriptionPane descriptionPane;

    private LifetimeKind saveType;
    private String statusText;
    private Token statusAction;
    private Rectangle linkBounds;

    LifetimeKind pendingSaveType;
    String pendingText;
    Token pendingAction;
    Runnable saveTask;

    private String messageText;
    private Rectangle messageBounds;

    private ToolbarEntry selection;

    static final float scaledFloatPadding = scaleFloat(8);
    static final int scaledIntPadding = scaleInt(10);

    public BadgeDisplay(Project2 diagram) {
        this.diagram = diagram;
        setPreferredSize(new Dimension(10, bottomHeight));
        setLayout(null);

        ResizableIcon fullScreenIcon = new CloseFullScreenIcon();
        fullScreenIcon.setDimension(new Dimension(closeIconWidth, closeIconHeight));
        fullScreenButton = new FullScreenIconButton(fullScreenIcon);
        add(fullScreenButton);
        fullScreenButton.setToolTipText(Translator.translate("Close Full Screen"));
        fullScreenButton.setVisible(false);

        ResizableIcon msgIcn = new MessageIcon();
        msgIcn.setDimension(new Dimension(iconWidth, iconHeight));
        messageButton = new ToggleIconButton(new BadgeIcon2(this, msgIcn));
        add(messageButton);

        ResizableIcon descIcn = new DescriptionIcon();
        descIcn.setDimension(new Dimension(messageButtonWidth, messageButtonHeight));
        descriptionButton = new ToggleIconButton(descIcn);
        add(descriptionButton);

        fullScreenButton.addClickListener(new ClearPopupListener(this));
        new NotificationMouseListener(this, messageButton);

        messageButton.addSelectionListener(new PinStateListener(this));
        descriptionButton.addSelectionListener(new FloatingStateListener(this));
        descriptionButton.addPropertyChangeListener("enabled", new DeferredRefreshListener(this));
        final boolean updatingLayout_ = updatingLayout;
        try {
            updatingLayout = true;
            refreshMessageToggle();
        } finally {
            updatingLayout = updatingLayout_;
        }

        descriptionPane = new DescriptionPane(diagram);
        descriptionPane.addPropertyChangeListener(new DockStateListener(this));
        toggleDescriptionPane();
        addMouseListener(new IconClickListener(this));
        addMouseMotionListener(new CursorMoveListener(this));
    }

    /**
     * Returns the button that shows or hides the description pane.
     *
     * @return the description button
     */
    public JComponent getDescriptionButton() {
        return descriptionButton;
    }

    public static void setFullScreenMode(boolean fullScreen) {
        fullScreenMode = fullScreen;
    }

    public static boolean isFullScreenMode() {
        return fullScreenMode;
    }

    public static void incrementMessageCount() {
        if (isFullScreenMode()) return;

        messageCount++;
        EventDispatcher.begin().refreshSelection();
    }

    public static void clearMessageCount() {
        if (isFullScreenMode()) return;

        if (messageCount != 0) {
            messageCount = 0;
            EventDispatcher.begin().refreshSelection();
        }
    }

    public static void setNotificationCount(int count) {
        if (notificationCount != count) {
            notificationCount = count;
            EventDispatcher.begin().refreshSelection();
        }
    }

    private boolean isSavingAllowed() {
        return !AutoSavePolicy.isBlocked();
    }

    /**
     * Display "Saving"
     *
     */
    public void announceSaving() {
        if (!isSavingAllowed()) return;
        showStatus(LifetimeKind.AD_HOC, null, LanguageManager.getInstance().formatOne("Saving at {0}", currentTimestamp()), false);
        scheduleNextAutoSave();
    }

    /**
     * Display "Saved"
     *
     */
    public void announceSaved() {
        if (!isSavingAllowed()) return;
        showStatus(LifetimeKind.AD_HOC, null, LanguageManager.getInstance().formatOne("Saved at {0}", currentTimestamp()), false);
        scheduleNextAutoSave();
    }

    private void scheduleNextAutoSave() {
        nextAutoSaveTime = System.currentTimeMillis() + saveDelayMillis;
    }

    private boolean isAutoSaveDue() {
        return System.currentTimeMillis() > nextAutoSaveTime
                && (!AutoSavePolicy.isBlocked());
    }

    /**
     * Display "Auto Saving"
     *
     */
    public void announceAutoSaving() {
        if (isAutoSaveDue()) {
            showStatus(LifetimeKind.AD_HOC, null, LanguageManager.getInstance().formatOne("Auto saving at {0}", currentTimestamp()), false);
        }
    }

    /**
     * Display "Auto Saved"
     *
     */
    public void announceAutoSaved() {
        if (isAutoSaveDue()) {
            showStatus(LifetimeKind.AD_HOC, null, LanguageManager.getInstance().formatOne("Auto saved at {0}", currentTimestamp()), false);
        }
    }

    public void showSelection(ViewMode viewMode, Object component) {
        DescriptionPane descriptionPane = getDescriptionPane();

        ToolbarEntry selection = selectionFor(viewMode, component);
        if (!selection.equals(this.selection)) {
            this.selection = selection;

            String message = selection.name;
            Diagram2 diagram = selection.element;
            DiagramElement[] elements = selection.properties;
            ModelElement3[] modelElements = selection.models;
            Element2 element = selection.value;
            if (diagram != null) {
                descriptionPane.showDiagram(viewMode, diagram);
            } else if (element != null) {
                descriptionPane.showUseCase(viewMode, element);
            } else {
                descriptionPane.showElements(viewMode, elements, modelElements);
            }

            EditableItem item = selection.theme;
            Project2 layoutDiagram = selection.layout;
            if (item != null && layoutDiagram != null) {
                descriptionPane.showItem(viewMode, item, layoutDiagram);
            }
        }
    }

    public static ToolbarEntry selectionFor(ViewMode viewMode, Object component) {
        String message;
        Diagram2 diagram;
        DiagramElement[] elements;
        ModelElement3[] modelElements;
        Element2 element;
        if (component == null) {
            message = null;
            diagram = null;
            elements = null;
            modelElements = null;
            element = null;
        } else if (component instanceof Object[]) {
            Object[] selection = (Object[])component;

            if (selection.length == 0) {
                message = null;
                diagram = null;
                elements = null;
                modelElements = null;
                element = null;
            } else if (selection.length == 1) {
                Object value = selection[0];
                if (value instanceof Diagram2) {
                    Diagram2 dia = (Diagram2)value;
                    String kind = IconProvider.getInstance().format(dia.getKind());
                    message = LanguageManager.getInstance().formatOne("Selected {0}", kind);

                    diagram = (Object) dia instanceof NamedGroup ? null : dia;
                    elements = null;
                    modelElements = null;
                    element = null;
                } else if (value instanceof DiagramElement) {
                    DiagramElement dia = (DiagramElement)value;
                    String kind = IconProvider.getInstance().getLabel(dia.getElementType());
                    message = LanguageManager.getInstance().formatOne("Selected {0}", kind);

                    diagram = null;
                    elements = ((Object) dia instanceof ConnectorElement || (Object) dia instanceof DbViewJoinConnector) ? null : new DiagramElement[] {dia};
                    modelElements = null;
                    element = null;
                } else if (value instanceof ModelElement3) {
                    ModelElement3 model = (ModelElement3)value;
                    String kind = IconProvider.getInstance().getLabel(model.getModelType());
                    message = LanguageManager.getInstance().formatOne("Selected {0}", kind);

                    diagram = null;
                    elements = null;
                    modelElements = new ModelElement3[] {model};
                    element = null;
                } else if (value instanceof Element2) {
                    Element2 user = (Element2)value;
                    UseCaseKind info = user.getInfo();
                    if ((Object) info instanceof UseCaseEntry) {
                        message = LanguageManager.getInstance().translate("Selected Use Case");
                    } else if (info instanceof ElementInfo) {
                        message = LanguageManager.getInstance().translate("Selected User Story");
                    } else {
                        message = null;
                    }

                    diagram = null;
                    elements = null;
                    modelElements = null;
                    element = user;
                } else {
                    message = null;
                    diagram = null;
                    elements = null;
                    modelElements = null;
                    element = null;
                }
            } else if (selection instanceof Diagram2[]) {
                Diagram2[] diagrams = (Diagram2[])selection;
                boolean same = true;
                for (Diagram2 dia : diagrams) {
                    if (!dia.getKind().equals(diagrams[0].getKind())) {
                        same = false;
                        break;
                    }
                }

                if (same) {
                    String kind = IconProvider.getInstance().format(diagrams[0].getKind());
                    message = LanguageManager.getInstance().format("Selected {0} {1}", new String[] {String.valueOf(selection.length), TextUtil.pluralize(kind)});
                } else {
                    message = LanguageManager.getInstance().formatOne("Selected {0} diagrams", String.valueOf(selection.length));
                }

                diagram = null;
                elements = null;
                modelElements = null;
                element = null;
            } else if (selection instanceof DiagramElement[]) {
                DiagramElement[] elementArray = (DiagramElement[])selection;
                boolean same = true;
                for (DiagramElement elem : elementArray) {
                    if (!elem.getElementType().equals(elementArray[0].getElementType())) {
                        same = false;
                        break;
                    }
                }

                if (same) {
                    String kind = IconProvider.getInstance().getLabel(elementArray[0].getElementType());
                    message = LanguageManager.getInstance().format("Selected {0} {1}", new String[] {String.valueOf(selection.length), TextUtil.pluralize(kind)});
                } else {
                    message = LanguageManager.getInstance().formatOne("Selected {0} diagram elements", String.valueOf(selection.length));
                }

                diagram = null;
                elements = (DiagramElement[])selection;
                modelElements = null;
                element = null;
            } else if (selection instanceof ModelElement3[]) {
                ModelElement3[] models = (ModelElement3[])selection;
                boolean same = true;
                for (ModelElement3 mod : models) {
                    if (!mod.getModelType().equals(models[0].getModelType())) {
                        same = false;
                        break;
                    }
                }

                if (same) {
                    String kind = IconProvider.getInstance().getLabel(models[0].getModelType());
                    message = LanguageManager.getInstance().format("Selected {0} {1}", new String[] {String.valueOf(selection.length), TextUtil.pluralize(kind)});
                } else {
                    message = LanguageManager.getInstance().formatOne("Selected {0} model elements", String.valueOf(selection.length));
                }

                diagram = null;
                elements = null;
                modelElements = (ModelElement3[])selection;
                element = null;
            } else if (selection instanceof Element2[]) {
                Element2[] users = (Element2[])selection;
                boolean same = true;
                for (Element2 dia : users) {
                    if (!Objects.equals(kindName(dia.getInfo()), kindName(users[0].getInfo()))) {
                        same = false;
                        break;
                    }
                }

                if (same) {
                    String kind = IconProvider.getInstance().getLabel(kindName(users[0].getInfo()));
                    message = LanguageManager.getInstance().format("Selected {0} {1}", new String[] {String.valueOf(selection.length), TextUtil.pluralize(kind)});
                } else {
                    message = LanguageManager.getInstance().formatOne("Selected {0} UeXceler elements", String.valueOf(selection.length));
                }

                diagram = null;
                elements = null;
                modelElements = null;
                element = null;
            } else {
                message = null;
                diagram = null;
                elements = null;
                modelElements = null;
                element = null;
            }
        } else if (component instanceof Diagram2) {
            Diagram2 dia = (Diagram2)component;
            String kind = IconProvider.getInstance().format(dia.getKind());
            message = LanguageManager.getInstance().formatOne("Selected {0}", kind);

            diagram = (Object) dia instanceof NamedGroup ? null : dia;
            elements = null;
            modelElements = null;
            element = null;
        } else if (component instanceof DiagramElement) {
            DiagramElement dia = (DiagramElement)component;
            String kind = IconProvider.getInstance().getLabel(dia.getElementType());
            message = LanguageManager.getInstance().formatOne("Selected {0}", kind);

            diagram = null;
            elements = new DiagramElement[] {dia};
            modelElements = null;
            element = null;
        } else if (component instanceof ModelElement3) {
            ModelElement3 model = (ModelElement3)component;
            String kind = IconProvider.getInstance().getLabel(model.getModelType());
            message = LanguageManager.getInstance().formatOne("Selected {0}", kind);

            diagram = null;
            elements = null;
            modelElements = new ModelElement3[] {model};
            element = null;
        } else if (component instanceof Element2) {
            Element2 user = (Element2)component;
            String kind = IconProvider.getInstance().getLabel(kindName(user.getInfo()));
            message = LanguageManager.getInstance().formatOne("Selected {0}", kind);

            diagram = null;
            elements = null;
            modelElements = null;
            element = user;
            
        } else {
            message = null;
            diagram = null;
            elements = null;
            modelElements = null;
            element = null;
        }

        if (diagram instanceof ContainerGraphic) {
            ModelElement3 model = ((ContainerGraphic)diagram).getModelElement();
            if (model != null) {
                diagram = null;
                elements = null;
                modelElements = new ModelElement3[] {model};
            }
        }

        Project2 layoutDiagram = null;
        EditableItem item = null;
        if (component instanceof Object[]) {
            Object[] selection = (Object[])component;
            if (selection.length == 2 && selection[0] instanceof EditableItem && selection[1] instanceof Project2) {
                item = (EditableItem)selection[0];
                layoutDiagram = (Project2)selection[1];
            }
        }

        return new ToolbarEntry(viewMode, message, diagram, elements, modelElements, element, item, layoutDiagram);
    }

    private static String kindName(UseCaseKind kind) {
        if ((Object) kind instanceof UseCaseEntry) {
            return "UseCase";
        }
        if (kind instanceof ElementInfo) {
            return "UserStory";
        }
        return null;
    }

    private String currentTimestamp() {
        return formatTimestamp(System.currentTimeMillis());
    }

    private String formatTimestamp(long time) {
        AppPreferences options = OptionsRegistry.getInstance().getGeneralOptions();
        String dateFormat = options.getDateFormat();
        String timeFormat = options.getTimeFormat();
        String format = dateFormat + " " + timeFormat;
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * Display a status message, either temporarily or until it is cleared.
     *
     * @param kind Whether the message is ad hoc or permanent
     * @param token The action linked to the message. If it is non-null and
     *              {@link LicenseFlags#isEnterpriseEnabled()} is false, the action is
     *              executed instead of showing the message.
     * @param text The message to display
     * @param log Whether the message is also sent to the message log
     */
    public void showStatus(LifetimeKind kind, Token token, String text, boolean log) {
        if (token != null && !LicenseFlags.isEnterpriseEnabled()) {
            token.execute();
        } else {
            if (LifetimeKind.AD_HOC == kind) {
                showAdHocStatus(kind, token, text);
            } else if (LifetimeKind.PERMANENT == kind) {
                showPermanentStatus(kind, token, text);
            }
        }

        if (log) {
            LogMessage msg = new LogMessage();
            msg.setLevel(2);
            msg.setMessage(text);
            LogDispatcher.getInstance().dispatch(msg);
            ConsoleWindow.getInstance().setVisible(ConsoleWindow.getInstance().isVisible());
        }
    }

    private void showAdHocStatus(LifetimeKind kind, Token token, String text) {
        Thread t;
        t = new Thread(saveTask = new DelayedHideTask(this));
        t.start();
        setSaveType(kind);
        setStatusAction(token);
        setStatusText(text);
    }

    private void showPermanentStatus(LifetimeKind kind, Token token, String text) {
        saveTask = null;
        pendingSaveType = kind;
        pendingText = text;
        pendingAction = token;
        setSaveType(pendingSaveType);
        setStatusAction(pendingAction);
        setStatusText(text);
    }

    /**
     *  Remove the current status message
     *
     */
    public void clearStatus() {
        saveTask = null;
        pendingSaveType = null;
        pendingText = null;
        pendingAction = null;
        setSaveType((LifetimeKind)null);
        setStatusAction((Token)null);
        setStatusText(null);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Show that an exception has occurred and when
     *
     *
     * @param stamp The date and time the exception occurred
     */
    public void showExceptionTime(Date stamp) {
        setMessageText(Logger.formatDate(stamp) + "Exception Found!");
    }

    public void showMessage(String msg) {
        setMessageText(msg);
    }

    public void clearMessageIfCurrent(String msg) {
        if (getMessageText() != null && getMessageText().equals(msg)) {
            setMessageText(null);
        }
    }

    public void clearMessage() {
        setMessageText(null);
    }

    private void setMessageText(String text) {
        if (messageText != text && (messageText == null || !messageText.equals(text))) {
            messageText = text;
            repaint();
        }
    }

    private String getMessageText() {
        return messageText;
    }

    private void setMessageBounds(Rectangle bounds) {
        messageBounds = bounds;
    }

    final Rectangle getMessageBounds() {
        return messageBounds;
    }

    /**
     * Make the description panel respond to changes in the selected object in the diagram
     */
    public void bindSelection(ComponentModelMap<DescriptionPane, Diagram2, DiagramElement, ModelElement3, Element2<?> > map) {
        Object component = descriptionPane.bind( map );
        selection = selectionFor(ViewMode.Unknown, component);
    }

    public void unbindSelection(ComponentModelMap<DescriptionPane, Diagram2, DiagramElement, ModelElement3, Element2<?> > map) {
        descriptionPane.unbind(map);
    }

    void setSaveType(LifetimeKind type) {
        this.saveType = type;
    }

    private LifetimeKind getSaveType() {
        return saveType;
    }

    void setStatusAction(Token act) {
        statusAction = act;
    }

    final Token getStatusAction() {
        return statusAction;
    }

    final void setStatusText(String value) {
        if (statusText != value && (statusText == null || !statusText.equals(value))) {
            statusText = value;
            repaint();
        }
    }

    private String getStatusText() {
        return statusText;
    }

    private void setLinkBounds(Rectangle link) {
        linkBounds = link;
    }

    final Rectangle getLinkBounds() {
        return linkBounds;
    }

    public void openMessagePane() {
        messageButton.setSelected(true);
    }

    public void openMessagePaneSilently() {
        openMessagePaneQuietly();
    }

    private void openMessagePaneQuietly() {
        final boolean updatingLayout_ = updatingLayout;
        try {
            updatingLayout = true;
            openMessagePane();
        } finally {
            updatingLayout = updatingLayout_;
        }
    }

    public void hideMessagePane() {
        messageButton.setSelected(false);
    }

    public void closeMessagePane() {
        hideMessagePane();
    }

    public void closeMessagePaneSilently() {
        hideMessagePaneQuietly();
    }

    private void hideMessagePaneQuietly() {
        final boolean updatingLayout_ = updatingLayout;
        try {
            updatingLayout = true;
            hideMessagePane();
        } finally {
            updatingLayout = updatingLayout_;
        }
    }

    public boolean isMessagePaneOpen() {
        return messageButton.isSelected();
    }

    void refreshMessageToggle() {
        updateMessageTooltip();
        if (!updatingLayout) {
            if (messageButton.isSelected()) {
                clearMessageCount();
                EventDispatcher.begin().cancel();
            } else {
                EventDispatcher.begin().isReady();
            }
        }
    }

    private void updateMessageTooltip() {
        LanguageManager lm = LanguageManager.getInstance();
        if (messageButton.isSelected()) {
            if (notificationCount > 0) {
                messageButton.setToolTipText(lm.formatOne("Hide Message / SelriTia Notification ({0})", String.valueOf(notificationCount)));
            } else {
                messageButton.setToolTipText(lm.translate("Hide Message"));
            }
        } else {
            if (messageCount > 0 && notificationCount > 0) {
                messageButton.setToolTipText(lm.format("Show Message ({0}) / SelriTia Notification ({1})", new String[] {String.valueOf(messageCount), String.valueOf(notificationCount)}));
            } else if (notificationCount > 0) {
                messageButton.setToolTipText(lm.formatOne("SelriTia Notification ({0})", String.valueOf(notificationCount)));
            } else {
                messageButton.setToolTipText(lm.translate("Show Message"));
            }
        }
    }

    public void refreshTooltips() {
        updateMessageTooltip();
        repaint();
    }

    public void showDescription() {
        descriptionButton.setSelected(true);
    }

    public void hideDescription() {
        descriptionButton.setSelected(false);
    }

    public boolean isDescriptionShown() {
        return descriptionButton.isSelected();
    }

    public boolean isDescriptionEnabled() {
        return descriptionButton.isEnabled();
    }

    boolean toggleDescriptionPane() {
        VisibilityFlag flag = new VisibilityFlag(this);

        descriptionButton.setToolTipText(LanguageManager.getInstance().translate(descriptionButton.isSelected() ? "Hide Description" : "Show Description"));
        firePropertyChange(showDescriptionPane, null, flag);

        return flag.getVisible();
    }

    public DescriptionPane getDescriptionPane() {
        return descriptionPane;
    }

    public void positionDescriptionPane() {
        DescriptionPane descriptionPane = getDescriptionPane();
        Point loc = new Point(descriptionButton.getWidth() - descriptionPane.getWidth(), -descriptionPane.getHeight());
        SwingUtilities.convertPointToScreen(loc, descriptionButton);
        descriptionPane.showAt(loc);
    }

    public void setDescriptionPaneOpen(boolean open) {
        getDescriptionPane().setOpen(open);
    }

    @Override
    public void doLayout() {
        int height = getHeight();

        int x = getWidth() - rightMargin - descriptionButtonWidth;
        int y = height > descriptionButtonHeight ? (int)((height / 2.0f) - (descriptionButtonHeight / 2.0f)) : 0;
        descriptionButton.setBounds(x, y, descriptionButtonWidth, descriptionButtonHeight);

        int x0 = descriptionButton.getX() - buttonGap - fullScreenButtonWidth - leftGap;
        int y0 = height > fullScreenButtonHeight ? (int)((height / 2.0f) - (fullScreenButtonHeight / 2.0f)) : 0;
        messageButton.setBounds(x0, y0, fullScreenButtonWidth + leftGap, fullScreenButtonHeight);

        int x1 = messageButton.getX()  - innerGap - closeButtonWidth;
        int y1 = height > closeButtonHeight ? (int)((height / 2.0f) - (closeButtonHeight / 2.0f)) : 0;
        fullScreenButton.setBounds(x1, y1, closeButtonWidth, closeButtonHeight);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        if (graphics instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D)graphics;
            Paint originalPaint = g2.getPaint();
            Font originalFont = g2.getFont();
            Object originalAntialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            try {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                int width = getWidth();
                int height = getHeight();
                bounds.setRect(0, 0, width, height);
                g2.setPaint(whitePaint);
                g2.fill(bounds);
                bounds.setRect(0, 0, width, height - gradientOffset);
                g2.setPaint(backgroundPaint);
                g2.fill(bounds);

                int leftX = textStartX;
                int rightX = messageButton.getX() - textTrailGap;

                String msg = getMessageText();
                if (msg != null && msg.trim().length() > 0) {
                    g2.setPaint(errorPaint);
                    g2.setFont(messageFont);
                    FontMetrics fm = g2.getFontMetrics(messageFont);
                    msg =  TextFitter.fit(msg, rightX - leftX, fm);
                    int msgWidth = SwingUtilities.computeStringWidth(fm, msg);
                    int msgHeight = fm.getHeight();
                    int msgX = leftX;
                    int msgY = (getHeight() - msgHeight) / 2;
                    int ssp = msgY + fm.getAscent();
                    g2.drawString(msg, msgX, ssp);
                    g2.drawLine(msgX, ssp + 1, msgX + msgWidth, ssp + 1);
                    setMessageBounds(new Rectangle(msgX, msgY, msgWidth, msgHeight));
                    leftX += msgWidth + textGap;
                } else {
                    setMessageBounds(null);
                }

                Token token = getStatusAction();
                msg = getStatusText();
                if (msg != null && msg.trim().length() > 0) {
                    ToolbarItemInfo line = null;
                    if (token != null) {
                        g2.setPaint(linkPaint);

                        // the link part of the text lies between the markers U+0000 and U+0001
                        int sq = msg.indexOf("\u0000");
                        int eq = msg.indexOf("\u0001");
                        if (sq >= 0 && eq >= 0 && sq < eq) {
                            String key = msg.substring(0, sq);
                            String label = msg.substring(sq + "\u0000".length(), eq);
                            String tail = msg.substring(eq + "\u0001".length());
                            msg = key + label + tail;
                            line = new ToolbarItemInfo(this, key, label, tail);
                        }
                    } else {
                        g2.setPaint(textPaint);
                    }
                    g2.setFont(messageFont);
                    FontMetrics fm = g2.getFontMetrics(messageFont);
                    msg =  TextFitter.fit(msg, rightX - leftX, fm);
                    int msgWidth = SwingUtilities.computeStringWidth(fm, msg);
                    int msgHeight = fm.getHeight();
                    int msgX = leftX;
                    int msgY = (getHeight() - msgHeight) / 2;
                    int sp = msgY + fm.getAscent();
                    if (line != null) {
                        int right = msgX + msgWidth;
                        int keyWidth = SwingUtilities.computeStringWidth(fm, line.key);
                        int valueWidth = SwingUtilities.computeStringWidth(fm, line.label);
                        g2.setPaint(textPaint);
                        if (!msg.startsWith(line.key)) {
                            g2.drawString(msg, msgX, sp);
                        } else {
                            g2.drawString(line.key, msgX, sp);
                            g2.setPaint(linkPaint);
                            if (!msg.startsWith(line.key + line.label)) {
                                g2.drawString(msg.substring(line.key.length()), msgX + keyWidth, sp);
                            } else {
                                g2.drawString(line.label, msgX + keyWidth, sp);
                                g2.setPaint(textPaint);
                                g2.drawString(msg.substring(line.key.length() + line.label.length()), msgX + keyWidth + valueWidth, sp);
                            }
                        }
                        if (msgX + keyWidth >= right) {
                            setLinkBounds(null);
                        } else {
                            g2.setPaint(linkPaint);
                            g2.drawLine(msgX + keyWidth, sp + 1, Math.min(right, msgX + keyWidth + valueWidth), sp + 1);
                            int min = msgX + keyWidth + valueWidth > right ? right - (msgX + keyWidth) : valueWidth;
                            setLinkBounds(new Rectangle(msgX + keyWidth, msgY, min, msgHeight));
                        }
                    } else {
                        g2.drawString(msg, msgX, sp);
                        if (token != null) {
                            g2.drawLine(msgX, sp + 1, msgX + msgWidth, sp + 1);
                        }
                        setLinkBounds(new Rectangle(msgX, msgY, msgWidth, msgHeight));
                    }
                    leftX += msgWidth + textGap;
                } else {
                    setLinkBounds(null);
                }
            } finally {
                g2.setFont(originalFont);
                g2.setPaint(originalPaint);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, originalAntialias);
            }
        }
    }

    public void clearSelection() {
        selection = null;
        getDescriptionPane().clear();
    }

    /** Lays the bar out again and repaints it. */
    public void refresh() {
        revalidate();
        repaint();
    }

    public void setDescriptionEnabled(boolean state) {
        descriptionButton.setEnabled(state);
    }

    static int scaleInt(int value) {
        return UiScale.getInstance().scale(value);
    }

    static float scaleFloat(float value) {
        return UiScale.getInstance().scale(value);
    }

    /** Shows or hides the status bar. */
    public void setStatusVisible(boolean visible) {
        setVisible(visible);
    }

    public void setFullScreenListener(AppFrame fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        fullScreenButton.setVisible(fullScreenListener != null);
    }
}
