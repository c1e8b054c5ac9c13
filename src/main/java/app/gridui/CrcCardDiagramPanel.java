/*
 * Shows a diagram's CRC cards as components on a layered canvas inside a scroll pane, next to a
 * vertical tool strip holding a selector tool and, when modeling is enabled and the diagram is
 * editable, a card tool. loadCards builds one card panel per diagram element and saveDiagram
 * writes them back. A new card first creates a model element, then wraps it in a diagram element,
 * then adds a panel to the canvas. The tool buttons set toolMode, which decides what a click on
 * the canvas does. For printing and export the panel paints the cards itself, shifted so the
 * leftmost and topmost card sit near the origin, either directly or through a cached image scaled
 * by zoom and render scale. View listeners are told after layout and membership changes.
 */
package app.gridui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

import app.icons.IconFactory;
import app2.crccarddiagram.CRCCardIcon;
import v.akb.SelectorIcon;
import v.printpreview.actions.PrintContent;
import v.printpreview.actions.PrintLayout;
import app.altalix.IconLoader;
import app.buttons.FlatToggleButton;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.util.Logger;
import app.util.UiScale;
import app.project.Project2;
import app.core.LockableElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelListener;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.undo.CompoundEdit;
import app.diagram.CRCCardDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramImageRequest;
import app.model.DiagramOwner;
import app.diagram.state.ExportSettings;
import app.config.Bindings;
import v.cru.WheelScrollListener;
import v.cju.CRCCardShape;
import app2.theme.ThemeUtil;
import app.themed.ThemedToggleButton;
import app.config2.PlatformFlags;
import v.ra.CardDragGestureListener;
import app.license3.LicenseManager;

/**
 * Implements PrintContent, so the print and export code drives it through applySetup, setFlags,
 * the content size getters, enablePrintMode, disablePrintMode and paintTo.
 */
public class CrcCardDiagramPanel extends JPanel implements PrintContent {
    /**
     * Values of toolMode: in SELECTOR_MODE handleMouseClick does nothing, and in CARD_MODE it adds
     * a card at the click point.
     */
    protected static final int SELECTOR_MODE = 1;
    protected static final int CARD_MODE = 2;

    /**
     * Offset in pixels at which the cached print image is drawn, and half of the padding added to
     * each content dimension.
     */
    private static final int MARGIN = 10;
    private static final int SCROLL_INCREMENT = 10;

    /**
     * Both listeners are created once in the constructor and kept, so setDiagram can remove the
     * same instances from an old diagram and its repository.
     */
    private final PropertyChangeListener propertyListener;
    private final ModelListener modelListener;

    private JScrollPane scrollPane;
    /**
     * Holds the card panels and a transparent backing layer added at construction; the rest of the
     * class adds and removes cards through getCanvas.
     */
    JLayeredPane canvas;
    CRCCardDiagramUI diagram;
    DragHandler dragHandler;
    private DiagramPopupMenu popupMenu;

    /**
     * the drawn cards
     */
    final CardList cards;

    /**
     * the drawn cards, in z-order
     */
    final CardList zOrder;

    /**
     * Card last passed to setSelectedCard; it is null until a card is chosen, and
     * copyImageToClipboard needs it set.
     */
    private CardPanel selectedCard;

    // rendering

    private Image cachedImage;

    /**
     * Supplied by enablePrintMode; when it is set, the cached print image is a volatile image
     * created from it, otherwise a BufferedImage.
     */
    private Component canvasComponent;

    /**
     * zoomFactor and renderScale both start at 1. Their product scales the cached print image,
     * while direct non-print painting uses renderScale alone; changing either one discards the
     * cached image.
     */
    private float zoomFactor;

    private float renderScale;

    /**
     * Raw alignment code, which createPaintLayout translates into a PrintLayout alignment.
     */
    private int layoutAlign;

    /**
     * When true the cached print image is filled with the panel background, otherwise with white.
     */
    private boolean opaqueBackground;

    private boolean printMode;

    // tools

    private int toolMode;

    /**
     * While true, resetTool leaves the current tool and mode in place, so a tool stays active
     * after it has been used.
     */
    private boolean toolLocked;

    private JToggleButton currentTool;

    private JToggleButton defaultTool;

    private int defaultToolMode;

    private SelectionHandler host;

    /**
     * Bindings over the diagram alone, rebuilt by setDiagram; handleMouseClick asks it whether the
     * diagram is editable before adding a card.
     */
    Bindings selection;

    private final ExportSettings settings;

    /**
     * Copy-on-write array, null when empty; each add and each successful remove builds a new
     * array.
     */
    private CardViewListener[] viewListeners;

    /**
     * setDiagram must run first, because isCrcEnabled reads the diagram and both the popup menu
     * and the toolbar depend on that check.
     */
    public CrcCardDiagramPanel(SelectionHandler host, CRCCardDiagramUI ui, ExportSettings settings) {
        super();

        this.settings = settings;
        this.propertyListener = new BackgroundChangeListener(this);
        this.host = host;
        this.modelListener = new CardModelListener(this);

        setDiagram(ui);
        this.zoomFactor = 1.0F;
        this.renderScale = 1.0F;
        this.printMode = false;

        final CrcCardDiagramPanel self = this;
        this.canvas = new JLayeredPane();

        // Without modeling or an editable diagram no popup menu exists, which is why showPopup
        // checks for null.
        if (isCrcEnabled()) {
            this.popupMenu = new DiagramPopupMenu(this);
        } else {
            this.popupMenu = null;
        }
        this.cards = new CardList();
        this.zOrder = new CardList();
        this.dragHandler = new DragHandler(this);

        // A transparent panel kept at the back of the canvas so cards are drawn above it; the
        // container listener and the resizer also receive it.
        JPanel layer = new JPanel();
        this.canvas.addContainerListener(new CardContainerListener(this, self, layer));

        layer.setOpaque(false);
        this.canvas.add(layer);
        this.canvas.moveToBack(layer);

        this.canvas.addComponentListener(new LayerResizer(this, layer));

        this.setLayout(new BorderLayout());
        this.scrollPane = new JScrollPane(this.canvas);
        this.add(this.scrollPane, BorderLayout.CENTER);

        this.add(this.createToolbar(), BorderLayout.WEST);

        this.scrollPane.setOpaque(false);
        this.scrollPane.getViewport().setOpaque(false);
        this.scrollPane.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        this.canvas.addMouseListener(new DiagramMouseListener(this));
        // Wheel events on the canvas scroll the pane; disableInteraction removes this listener
        // along with the others.
        this.canvas.addMouseWheelListener(new WheelScrollListener(this.scrollPane));

        // The DropTarget constructor attaches itself to the canvas and accepts link drops, so the
        // instance does not need to be stored.
        new DropTarget(this.canvas, DnDConstants.ACTION_LINK, new CardDropListener(this));
    }

    protected JScrollPane getScrollPane() {
        return this.scrollPane;
    }

    public JLayeredPane getCanvas() {
        return this.canvas;
    }

    Bindings getSelection() {
        return this.selection;
    }

    /** The diagram, whose lock the cards' edits also answer to. */
    LockableElement getLockableElement() {
        return this.diagram;
    }

    void showPopup(Component invoker, int x, int y) {
        if (this.popupMenu != null) {
            this.popupMenu.show(invoker, x, y);
        }
    }

    /**
     * Sets the given component as the current selection.
     */
    protected void setSelectedCard(CardPanel component, boolean moveInZOrder) {
        // Choosing the card that is already selected does nothing, so it is neither saved nor
        // moved in the z order.
        if (this.selectedCard == component) {
            return; // nothing to do
        }

        // Only when the caller asks for a z-order move is the incoming card saved if modified;
        // loadCards and scrollToCard pass false.
        if (moveInZOrder) {
            component.saveIfModified();
        }

        // After bringToFront each layer value is size minus index. With three cards, index 0 gets
        // 3, index 1 gets 2 and index 2 gets 1. The new selection is raised to its value, and the
        // cards from the last index down to index 1 are lowered to theirs.
        this.zOrder.bringToFront(component);
        this.selectedCard = component;
        this.selectedCard.raiseLayer(this.zOrder.size() - this.zOrder.indexOf(this.selectedCard));
        for (int index = this.zOrder.size() - 1; index >= 1; index--) {
            this.setCardZOrder(this.zOrder.get(index));
        }
    }

    /**
     * Sets the card's layer from its position in the z ordering.
     */
    private void setCardZOrder(CardPanel card) {
        // Uses the same size-minus-index rule as setSelectedCard.
        card.lowerLayer(this.zOrder.size() - this.zOrder.indexOf(card));
    }

    /**
     * Gets all the cards.
     */
    final CardPanel[] getCards() {
        return this.cards.toArray();
    }

    /**
     * Gives the new panel its layer from the z ordering before the caller adds it to the canvas.
     */
    private CardPanel createCard(CRCCardShape crc) {
        CardPanel card = new CardPanel(crc, this);
        this.setCardZOrder(card);

        return card;
    }

    private CardPanel newCard() {
        return this.createCard(this.createNewCardModel());
    }

    protected void removeCard(CardPanel component) {
        this.zOrder.remove(component);
        this.getCanvas().remove(component);

        this.repaint();
        this.notifyViewListeners();
    }

    // layout

    /**
     * Cascades all cards.
     */
    protected void cascadeCards() {
        // Works from the last zOrder index to the first, moving each card 20 pixels further right
        // and down. With three cards, index 2 goes to (0,0), index 1 to (20,20) and index 0 to
        // (40,40). The canvas is then resized to the new extent.
        CardPanel[] cardArray = this.zOrder.toArray();
        int h = 20;
        int v = 20;

        if (cardArray != null) {
            for (int n = cardArray.length, i = n - 1; i >= 0; i--) {
                CardPanel d = cardArray[i];

                d.moveTo(((n - i - 1) * h), ((n - i - 1) * v), true);
            }
        }

        this.updateCanvasSize();
        this.notifyViewListeners();
    }

    /**
     * Lays out all cards sorted by title.
     */
    protected void layoutAllCards() {
        // Starts the rows at the top-left corner of the canvas.
        this.layoutCards(this.zOrder.toArray(), 0, 0);
    }

    /**
     * Sorts the components by title and lays them out in rows.
     */
    protected void layoutCards(CardPanel[] items, int hOffset, int vOffset) {
        // A null input gives an empty array, so the layout loop below does nothing.
        CardPanel[] array = new CardPanel[items == null ? 0 : items.length];
        int width = 0;
        int maxHeight = 0;

        if (items != null) {
            // Insertion sort by title in ascending String.compareTo order, which is case-sensitive
            // and by character code. Items are read from the last index back, and each card goes
            // before the first entry whose title is greater, so cards with equal titles come out
            // in reverse input order. The shift never drops a card, because fewer than n slots are
            // filled while inserting.
            for (int n = items.length, i = n - 1; i >= 0; i--) {
                CardPanel d = items[i];

                int j = 0;
                for (; j < n; j++) {
                    if (array[j] == null) {
                        // found an empty slot
                        array[j] = d;

                        break;
                    }

                    // compare with component d array[j]
                    String title1 = d.getTitle();
                    String title2 = array[j].getTitle();

                    if (title1.compareTo(title2) < 0) {
                        // move all following items down
                        for (int k = n - 1; k > j; k--) {
                            array[k] = array[k - 1];
                        }
                        array[j] = d;

                        break;
                    }
                }

                // Every cell uses the widest card's width and the tallest card's height, so rows
                // and columns line up even when card sizes differ.
                width = Math.max(width, d.getWidth());
                maxHeight = Math.max(maxHeight, d.getHeight());
            }
        }

        // layout cards left to right, top to bottom
        int maxWidth = this.getWidth();
        int hPosition = hOffset;
        int vPosition = vOffset;

        for (CardPanel element : array) {
            element.moveTo(hPosition, vPosition, true);

            hPosition += width;

            if ((hPosition + width) >= maxWidth) {
                // no more space right, move to the beginning
                hPosition = hOffset;

                vPosition += maxHeight;
            }
        }

        this.updateCanvasSize();
        this.notifyViewListeners();
    }

    /**
     * Sets both the size and the preferred size to the cards' bottom-right extent, so the canvas
     * can also shrink, for example after cards move up or left.
     */
    protected void updateCanvasSize() {
        Dimension minimumSize = this.computeContentSize();

        this.getCanvas().setSize(minimumSize);
        this.getCanvas().setPreferredSize(minimumSize);
    }

    /**
     * Sets only the preferred size, to whichever is larger: the cards' extent or the scrolled-to
     * area. Example: content 400 wide, horizontal scroll value 200 and a viewport 500 wide give
     * max(400, 700) = 700, so the scroll range does not fall below the current view.
     */
    protected void expandCanvasSize() {
        JScrollPane pane = this.getScrollPane();
        Dimension minimumSize = this.computeContentSize();
        Dimension visibleRectSize = new Dimension(
                pane.getHorizontalScrollBar().getValue() + pane.getViewport().getSize().width,
                pane.getVerticalScrollBar().getValue() + pane.getViewport().getSize().height);
        this.getCanvas().setPreferredSize(new Dimension(Math.max(minimumSize.width, visibleRectSize.width),
                Math.max(minimumSize.height, visibleRectSize.height)));
    }

    /**
     * The extent is measured from the canvas origin, not from the leftmost card; with no cards it
     * is 0 by 0.
     */
    private Dimension computeContentSize() {
        CardPanel[] cardArray = this.zOrder.toArray();
        int maxX = 0;
        int maxY = 0;

        if (cardArray != null) {
            for (int i = cardArray.length - 1; i >= 0; i--) {
                CardPanel d = cardArray[i];

                maxX = Math.max(maxX, d.getX() + d.getWidth());
                maxY = Math.max(maxY, d.getY() + d.getHeight());
            }
        }

        return new Dimension(maxX, maxY);
    }

    // tools

    private JComponent createToolbar() {
        // A column 24 pixels wide, scaled for the display, that stacks its buttons top to bottom.
        JComponent toolbar = new JPanel();
        toolbar.setSize(UiScale.getInstance().scale(24, 0));
        toolbar.setPreferredSize(toolbar.getSize());
        toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.Y_AXIS));

        // selector
        JToggleButton selector1 = createToolButton(IconFactory.createIcon(new SelectorIcon()));
        selector1.setToolTipText(LanguageManager.getInstance().translate("Selector"));
        // The same handler listens for mouse and action events and switches toolMode to the mode
        // given here.
        ToggleHandler modeHandler = new ToggleHandler(selector1, this, SELECTOR_MODE);
        selector1.addMouseListener(modeHandler);
        selector1.addActionListener(modeHandler);
        toolbar.add(selector1);

        // The card tool exists only when isCrcEnabled is true; it is also a drag source that
        // offers a copy action.
        if (isCrcEnabled()) {
            JToggleButton card1 = createToolButton(IconFactory.createIcon(new CRCCardIcon()));
            card1.setToolTipText(Translator.translate(
                    "CRC Card - a simple index card that describes the attributes and responsibilities of a class"));
            toolbar.add(card1);
            modeHandler = new ToggleHandler(card1, this, CARD_MODE);
            card1.addMouseListener(modeHandler);
            card1.addActionListener(modeHandler);
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(card1, DnDConstants.ACTION_COPY,
                    new CardDragGestureListener());
        }

        // set default tool
        this.setDefaultTool(selector1, SELECTOR_MODE);

        return toolbar;
    }

    private JToggleButton createToolButton(Icon icon) {
        // The button style follows the theme setting; both kinds are JToggleButtons.
        if (ThemeUtil.useThemedButtons()) {
            return new ThemedToggleButton(icon);
        } else {
            return new FlatToggleButton(icon);
        }
    }

    protected void handleMouseClick(MouseEvent event) {
        // Only CARD_MODE reacts. A card is added only if the diagram is editable, but the tool is
        // reset either way, which returns to the selector unless the tool is locked.
        switch (this.toolMode) {
            case CARD_MODE:
                if (this.selection.isEditable()) {
                    this.addCardAt(event.getX(), event.getY());
                }

                this.resetTool();

                break;
        }
    }

    /**
     * Sets mode and lock, deselects and disarms the previous button when the tool changes, then
     * selects the new one. Choosing the same tool again only updates mode and lock.
     */
    protected void selectTool(JToggleButton tool, int mode, boolean lock) {
        this.toolMode = mode;
        this.toolLocked = lock;

        if (this.currentTool != tool) {
            if (this.currentTool != null) {
                this.currentTool.setSelected(false);

                // A failure while disarming is logged, not thrown, so it does not stop the tool
                // switch.
                try {
                    this.currentTool.getModel().setArmed(false);
                } catch (Exception clickNotSimulated) {
                    Logger.warn(clickNotSimulated);
                }
            }

            this.currentTool = tool;
        }

        this.currentTool.setSelected(true);
    }

    final void resetTool() {
        // A locked tool stays in place. Otherwise the current button is deselected, disarmed and,
        // for flat buttons, unhighlighted, and the default tool and mode become current again.
        if (!this.toolLocked) {
            if (this.currentTool != null) {
                this.currentTool.setSelected(false);

                try {
                    this.currentTool.getModel().setArmed(false);
                } catch (Exception clickNotSimulated) {
                    Logger.warn(clickNotSimulated);
                }

                if (this.currentTool instanceof FlatToggleButton) {
                    ((FlatToggleButton) this.currentTool).setHighlighted(false);
                }
            }

            this.currentTool = this.defaultTool;
            this.currentTool.setSelected(true);
            this.toolMode = this.defaultToolMode;
        }
    }

    private void setDefaultTool(JToggleButton button, int mode) {
        this.defaultTool = button;
        this.defaultToolMode = mode;
        this.resetTool();
    }

    // diagram

    public void addCardAt(int x, int y) {
        // Model creation, canvas placement and selection all happen inside one compound edit,
        // begun before any change and committed after listeners are told.
        CompoundEdit edit = new CompoundEdit();
        edit.setType(0);
        edit.begin(true);

        // Creates the model element and the diagram element first; the panel exists only after
        // both.
        CardPanel card = this.newCard();

        this.getCanvas().add(card);

        // The card is placed at the click point after it joins the canvas, and expandCanvasSize
        // then makes room for it.
        card.setLocation(x, y);
        // Marked modified so that setSelectedCard, asked to move it in z order, saves it before
        // editing starts.
        card.setModified(true);
        this.setSelectedCard(card, true);
        card.startEditing();

        this.expandCanvasSize();
        this.notifyViewListeners();

        edit.commit();
    }

    /**
     * Creates a new card.
     */
    private CRCCardShape createNewCardModel() {
        // model element
        ModelElement3 parent = this.diagram.getParentModel();
        ModelElement3 modelElement;

        // The element becomes a child of the diagram's parent model when there is one; otherwise
        // the registry creates it. Either way it is added to the project's repository and given
        // the translated default card title as both name and nickname.
        if (parent != null) {
            modelElement = parent.createChild("CRCCard");
        } else {
            modelElement = ModelRegistry.getInstance().createModelElement("CRCCard");
        }

        this.diagram.getDiagramOwner().getProject().getModelRepository().addModelElement(modelElement);
        modelElement.setNameForCreate(
                LanguageManager.getInstance().translate(CardPanel.TITLE));
        modelElement.setNickname(LanguageManager.getInstance().translate(CardPanel.TITLE));

        // wrap with diagram element
        return this.wrapCardModel(modelElement);
    }

    /**
     * Creates a diagram element of kind CRCCard, links it to the model element, adds it to the
     * diagram and gives it the minimum card size.
     */
    private CRCCardShape wrapCardModel(ModelElement3 crc) {
        // diagram element
        CRCCardShape card = (CRCCardShape) this.diagram.createDiagramElement("CRCCard",
                false);
        card.setModelElement(crc);
        this.diagram.addDiagramElement(card);
        card.setWidth(CardPanel.MIN_WIDTH);
        card.setHeight(CardPanel.MIN_HEIGHT);

        return card;
    }

    void onBackgroundChanged(PropertyChangeEvent event) {
        // Only the diagram's background property is copied to the panel; other property changes
        // are ignored.
        if ("diagramBackground".equals(event.getPropertyName())) {
            this.setBackground(this.diagram.getDiagramBackground());
        }
    }

    private void setDiagram(CRCCardDiagramUI graphic) {
        // Passing the current diagram does nothing, so listeners are not registered twice on it.
        if (graphic != this.diagram) {
            if (this.diagram != null) {
                // Listeners come off the old diagram and its repository before the field changes,
                // because the owner chain is read from the old diagram.
                this.diagram.removePropertyChangeListener(propertyListener);

                // stop listening to the model repository
                DiagramOwner owner = this.diagram.getDiagramOwner();
                if (owner != null) {
                    Project2 project = owner.getProject();
                    if (project != null) {
                        ModelRepository2 repository = project.getModelRepository();
                        if (repository != null) {
                            repository.removeModelListener(this.modelListener);
                        }
                    }
                }
            }

            this.diagram = graphic;
            // selection follows the diagram: Bindings over it alone, or null when there is no
            // diagram.
            if (diagram != null) {
                this.selection = Bindings.of(new LockableElement[]{diagram});
            } else {
                this.selection = null;
            }

            if (this.diagram != null) {
                this.diagram.addPropertyChangeListener(propertyListener);

                // listen to the model repository
                DiagramOwner owner = this.diagram.getDiagramOwner();
                if (owner != null) {
                    Project2 project = owner.getProject();
                    if (project != null) {
                        ModelRepository2 repository = project.getModelRepository();
                        if (repository != null) {
                            repository.addModelListener(this.modelListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no diagram.
     */
    public void loadCards() {
        if (this.diagram != null) {
            CRCCardDiagramUI graphic = this.diagram;

            // set the background
            this.setBackground(graphic.getDiagramBackground());

            // add all cards
            DiagramElement[] gCRCCards = graphic.getDiagramElements();

            if ((gCRCCards != null) && (gCRCCards.length > 0)) {
                CardPanel[] cards = new CardPanel[gCRCCards.length];

                // add from back to front
                for (int i = gCRCCards.length - 1; i >= 0; i--) {
                    DiagramElement diagramElement = gCRCCards[i];
                    CardPanel card1 = this.createCard((CRCCardShape) diagramElement);

                    this.getCanvas().add(card1);
                    cards[i] = card1;
                }

                // set each card as the topmost selection to bring in front
                for (int i = gCRCCards.length - 1; i >= 0; i--) {
                    CardPanel card1 = cards[i];

                    this.setSelectedCard(card1, false);
                }
            }

            this.updateCanvasSize();

            // Clears the diagram's modified flag once loading is done.
            graphic.resetModified();
        }
    }

    /**
     * Null when there is no diagram or its owner has no project.
     */
    public Project2 getModelRoot() {
        // find project from the diagram owner
        Project2 project = null;

        if (this.diagram != null) {
            DiagramOwner owner = this.diagram.getDiagramOwner();

            if (owner != null) {
                project = owner.getProject();
            }
        }

        return project;
    }

    public void saveDiagram() {
        Project2 project = this.getModelRoot();

        if (project != null) {
            // Project transactions are suspended around the write and resumed in the finally
            // block, even if writing throws.
            project.setTransactionSuspended(true);

            try {
                this.writeDiagramState();
            } finally {
                project.setTransactionSuspended(false);
            }
        }
    }

    /**
     * Writes the background, the cards and a timestamp to the diagram.
     */
    protected void writeDiagramState() {
        // Stores the background, asks each card in zOrder to save itself, then stamps the diagram.
        // The same millisecond time is used as the last-modified value and, as a decimal string,
        // as the revision.
        CRCCardDiagramUI diagram1 = this.diagram;

        if (diagram1 != null) {
            diagram1.setDiagramBackground(this.getBackground());

            CardPanel[] cardArray = this.zOrder.toArray();

            if (cardArray != null) {
                for (CardPanel element : cardArray) {
                    element.saveToModel();
                }
            }

            long timestamp = System.currentTimeMillis();
            diagram1.setLastModified(timestamp);
            diagram1.setRevision(String.valueOf(timestamp));
        }
    }

    public String getDiagramId() {
        return this.diagram.getId();
    }

    public String getDiagramName() {
        return this.diagram.getName();
    }

    public javax.swing.Icon getPaperIcon() {
        return IconLoader.loadIcon("icons/JALTATOR/diagram/crccarddiagram/CRCCardPaper.png");
    }

    // rendering

    /**
     * Paints all the components.
     */
    public void paintCards(Graphics g) throws Exception {
        // Nothing is painted when cards is empty.
        if (this.cards.size() == 0) {
            return;
        }

        // In print mode the cards are rendered once into cachedImage, which is kept until zoom,
        // render scale or print mode change.
        if (this.printMode && this.cachedImage == null) {
            this.renderCachedImage();
        }

        // The cached image already includes zoomFactor × renderScale, so the context is scaled by
        // 1 / zoomFactor while the image is drawn at (MARGIN, MARGIN), then scaled back. Outside
        // print mode the content is painted directly at renderScale.
        if (this.printMode) {
            ((Graphics2D) g).scale(1.0 / this.zoomFactor, 1.0 / this.zoomFactor);
            g.drawImage(this.cachedImage, MARGIN, MARGIN, null);
            ((Graphics2D) g).scale(this.zoomFactor, this.zoomFactor);
        } else {
            ((Graphics2D) g).scale(this.renderScale, this.renderScale);
            this.paintContent(g, this.getMinX(), this.getMinY());
            ((Graphics2D) g).scale(1.0 / this.renderScale, 1.0 / this.renderScale);
        }
    }

    /**
     * Translates by -minX, -minY; because getMinX returns the smallest card x minus 10, the
     * leftmost card lands at x 10. The page layout is painted first, then the cards from the last
     * zOrder index to the first, so index 0 ends up on top. The translation is undone at the end.
     */
    void paintContent(Graphics g, int minX, int minY) {
        CardPanel[] cardArray = this.zOrder.toArray();

        g.translate(-minX, -minY);
        this.createPaintLayout().paint(g, this.getContentWidth(), this.getContentHeight(), minX, minY);

        if (cardArray != null) {
            for (int i = cardArray.length - 1; i >= 0; i--) {
                CardPanel card = cardArray[i];

                g.translate(card.getX(), card.getY());

                // A card is in printing state only while it is painted; the finally block switches
                // it back even if painting throws.
                try {
                    this.setCardPrinting(card, true);
                    this.paintCardTree(card, g);
                } finally {
                    this.setCardPrinting(card, false);
                }

                g.translate(-card.getX(), -card.getY());
            }
        }

        g.translate(minX, minY);
    }

    /**
     * Walks visible components depth first and sets active on each Toggleable; invisible
     * components and their children are skipped.
     */
    private void setCardPrinting(Component c, boolean printing) {
        if (c.isVisible()) {
            if (c instanceof Toggleable) {
                ((Toggleable) c).setActive(printing);
            }

            if (c instanceof Container) {
                Component[] children = ((Container) c).getComponents();

                if (children != null) {
                    for (Component element : children) {
                        this.setCardPrinting(element, printing);
                    }
                }
            }
        }
    }

    /**
     * Lays out and paints the component, then paints each child through a context created at the
     * child's bounds, which clips and offsets it. Each derived context is disposed right after
     * use.
     */
    private void paintCardTree(Component root, Graphics g) {
        if (root.isVisible()) {
            root.doLayout();

            if (root instanceof Toggleable) {
                // paint as active, then restore the previous state
                Toggleable toggleable = (Toggleable) root;
                boolean temp = toggleable.isActive();

                try {
                    toggleable.setActive(true);
                    root.paint(g);
                } finally {
                    toggleable.setActive(temp);
                }
            } else {
                root.paint(g);
            }

            if (root instanceof Container) {
                Component[] children = ((Container) root).getComponents();

                if (children != null) {
                    for (Component element : children) {
                        Graphics derivingContext = g.create(element.getX(), element.getY(),
                                element.getWidth(), element.getHeight());
                        this.paintCardTree(element, derivingContext);
                        derivingContext.dispose();
                    }
                }
            }
        }
    }

    /**
     * Maps layoutAlign 2 to alignment 1, 0 to 2 and any other value to 0, and builds a new layout
     * on every call.
     */
    private PrintLayout createPaintLayout() {
        PrintLayout firstPage = new PrintLayout();
        int align;
        if (this.layoutAlign == 2) {
            align = 1;
        } else if (this.layoutAlign == 0) {
            align = 2;
        } else {
            align = 0;
        }

        firstPage.setAlignment(align, new ColumnExportStyle(this));
        return firstPage;
    }

    @Override
    public int getContentWidth() {
        // Measures from the leftmost card edge to the rightmost right edge, then adds MARGIN on
        // both sides and the layout's side margin on both sides. Example: cards at x 30 width 100
        // and x 200 width 120, with side margin 5, give (320 - 30) + 20 + 10 = 320.
        CardPanel[] cardArray = this.cards.toArray();
        int minX = -1;
        int maxX = 0;

        for (int i = cardArray.length - 1; i >= 0; i--) {
            CardPanel card = cardArray[i];
            int x = card.getX();

            maxX = Math.max(maxX, x + card.getWidth());

            if (minX == -1) {
                minX = x;
            } else {
                minX = Math.min(minX, x);
            }
        }

        return (maxX - minX) + (2 * MARGIN) + (2 * this.createPaintLayout().getSideMargin());
    }

    @Override
    public int getContentHeight() {
        // Follows the same rule vertically, but adds the layout's header and footer heights
        // instead of side margins.
        CardPanel[] cardArray = this.cards.toArray();
        int minY = -1;
        int maxY = 0;

        for (int i = cardArray.length - 1; i >= 0; i--) {
            CardPanel card = cardArray[i];
            int y = card.getY();

            maxY = Math.max(maxY, y + card.getHeight());

            if (minY == -1) {
                minY = y;
            } else {
                minY = Math.min(minY, y);
            }
        }

        PrintLayout firstPage = this.createPaintLayout();
        return (maxY - minY) + (2 * MARGIN) + firstPage.getHeaderHeight() + firstPage.getFooterHeight();
    }

    /** Applies the setup's "layoutAlign", "opaqueBackground", "zoom" and "renderScale" where it gives them. */
    @Override
    public void applySetup(java.util.Map<String, Object> setup) {
        // Each key is applied only when it is present with the expected type; a missing or
        // mistyped value leaves the current setting. Any Number is accepted for zoom and
        // renderScale and converted to float.
        if (setup.get("layoutAlign") instanceof Integer) {
            this.setLayoutAlign((Integer) setup.get("layoutAlign"));
        }
        if (setup.get("opaqueBackground") instanceof Boolean) {
            this.setOpaqueBackground((Boolean) setup.get("opaqueBackground"));
        }
        if (setup.get("zoom") instanceof Number) {
            this.setZoom(((Number) setup.get("zoom")).floatValue());
        }
        if (setup.get("renderScale") instanceof Number) {
            this.setRenderScale(((Number) setup.get("renderScale")).floatValue());
        }
    }

    /** The page flags are the alignment of the page frame (setLayoutAlign). */
    @Override
    public void setFlags(int flags) {
        this.setLayoutAlign(flags);
    }

    /**
     * Only a real change discards the cached image; setting the same value keeps it.
     */
    public void setRenderScale(float newValue) {
        if (this.renderScale != newValue) {
            this.renderScale = newValue;
            this.cachedImage = null;
        }
    }

    /**
     * As with setRenderScale, a change makes the next print paint render again.
     */
    public void setZoom(float zoom) {
        if (this.zoomFactor != zoom) {
            this.zoomFactor = zoom;
            this.cachedImage = null;
        }
    }

    public void onViewportChanged(double widthRatio, double heightRatio) {
    }

    @Override
    public void enablePrintMode(Component printingLayer) {
        // Entering print mode drops any previous image; printingLayer supplies the volatile image
        // for the next render.
        this.cachedImage = null;
        this.printMode = true;
        this.canvasComponent = printingLayer;
    }

    @Override
    public void disablePrintMode() {
        // Leaving print mode drops the image, so a later print renders afresh.
        this.cachedImage = null;
        this.printMode = false;
    }

    private void renderCachedImage() {
        if (this.cards.size() == 0) {
            return;
        }

        // Starts from the print content size and multiplies it by zoomFactor × renderScale.
        int contentWidth = this.getContentWidth();
        int contentHeight = this.getContentHeight();
        double factor = this.zoomFactor * this.renderScale;
        // The compound assignment truncates back to int: content 321 wide at zoom 1.5 and render
        // scale 1 gives 481.
        contentWidth *= factor;
        contentHeight *= factor;

        Image buffer;
        // A volatile image needs the printing layer component; without one, a BufferedImage with
        // alpha is used.
        if (this.canvasComponent != null) {
            buffer = this.canvasComponent.createVolatileImage(contentWidth, contentHeight);
        } else {
            buffer = new BufferedImage(contentWidth, contentHeight, BufferedImage.TYPE_4BYTE_ABGR);
        }

        Graphics2D graphics = (Graphics2D) buffer.getGraphics();

        // The fill covers the whole scaled image before any card is drawn.
        if (this.opaqueBackground) {
            graphics.setColor(this.getBackground());
            graphics.fillRect(0, 0, contentWidth, contentHeight);
        } else {
            graphics.setColor(Color.white);
            graphics.fillRect(0, 0, contentWidth, contentHeight);
        }

        graphics.scale(factor, factor);

        // cachedImage is assigned before the content is painted into it.
        this.cachedImage = buffer;
        this.paintContent(graphics, this.getMinX(), this.getMinY());

        graphics.scale(1 / factor, 1 / factor);
        graphics.dispose();
    }

    @Override
    public Image exportImage(DiagramImageRequest request, boolean callDefaultMethod) {
        return new CardImageExporter(this, this.settings).createImage(request, callDefaultMethod);
    }

    public int getMinX() {
        CardPanel[] cardArray = this.cards.toArray();
        if ((cardArray != null) && (cardArray.length > 0)) {
            int n = cardArray.length;
            int minx = cardArray[0].getX();
            for (int i = 1; i < n; i++) {
                minx = Math.min(minx, cardArray[i].getX());
            }

            // Leaves a 10-pixel gap before the leftmost card: cards at x 40 and 15 give 5. With no
            // cards the method returns 10.
            return minx - 10;
        }

        return 10;
    }

    public int getMinY() {
        CardPanel[] cardArray = this.cards.toArray();
        if ((cardArray != null) && (cardArray.length > 0)) {
            int n = cardArray.length;
            int miny = cardArray[0].getY();
            for (int i = 1; i < n; i++) {
                miny = Math.min(miny, cardArray[i].getY());
            }

            // Same rule as getMinX, applied to y.
            return miny - 10;
        }

        return 10;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void setLayoutAlign(int align) {
        this.layoutAlign = align;
    }

    public void setOpaqueBackground(boolean b) {
        this.opaqueBackground = b;
    }

    /**
     * Exceptions from painting are logged and not passed on to the print caller.
     */
    public void paintTo(Graphics pg, Container printable) {
        try {
            this.paintCards(pg);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // copy image utilities

    public boolean hasSelection() {
        return this.selectedCard != null;
    }

    /**
     * Needs a selected card (see hasSelection). The image is the card's size plus the layout's
     * side margin on both sides and its header and footer. Example: a card 200 by 150 with side
     * margin 8, header 20 and footer 10 gives 216 by 180.
     */
    public void copyImageToClipboard(int margin, boolean antialias, boolean textAntialias) {
        int contentWidth = this.selectedCard.getWidth();
        int contentHeight = this.selectedCard.getHeight();

        // create the export layout
        PrintLayout layout = new PrintLayout();
        layout.setAlignment(margin, new ColumnExportStyle(this));
        int firstPageMargin = layout.getSideMargin();
        contentWidth += 2 * firstPageMargin;
        int firstPageHeader = layout.getHeaderHeight();
        contentHeight += firstPageHeader;
        contentHeight += layout.getFooterHeight();

        BufferedImage image = new BufferedImage(contentWidth, contentHeight, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D graphics = image.createGraphics();

        if (antialias) {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        if (textAntialias) {
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }

        // clear background
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, contentWidth, contentHeight);
        // paint the layout
        layout.paint(graphics, contentWidth, contentHeight, 0, 0);
        // paint the card
        if ((firstPageHeader != 0) || (firstPageMargin != 0)) {
            graphics.translate(firstPageMargin, firstPageHeader);
        }
        this.selectedCard.paint(graphics);
        if ((firstPageHeader != 0) || (firstPageMargin != 0)) {
            graphics.translate(-firstPageMargin, -firstPageHeader);
        }

        graphics.setClip(0, 0, contentWidth, contentHeight);
        LicenseManager.getInstance().paintWatermark(graphics, contentWidth, contentHeight);

        // The image goes to the system clipboard with no clipboard owner callback.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageTransferable(this, image), null);
    }

    SelectionHandler getOwner() {
        return this.host;
    }

    CRCCardDiagramUI getDiagram() {
        return this.diagram;
    }

    /**
     * Duplicates are allowed; each add appends, so a listener added twice is notified twice.
     */
    public void addViewListener(CardViewListener listener) {
        if (this.viewListeners == null) {
            this.viewListeners = new CardViewListener[] { listener };
        } else {
            int currentCount = this.viewListeners.length;
            CardViewListener[] newListeners = new CardViewListener[currentCount + 1];
            System.arraycopy(this.viewListeners, 0, newListeners, 0, currentCount);
            newListeners[currentCount] = listener;
            this.viewListeners = newListeners;
        }
    }

    public void removeViewListener(CardViewListener listener) {
        if (this.viewListeners == null) {
            return;
        }

        // Matches by identity and removes only the first occurrence; removing the last listener
        // sets the array back to null.
        int indexFound = -1;
        int n = this.viewListeners.length;

        for (int i = 0; (indexFound == -1) && (i < n); i++) {
            if (listener == this.viewListeners[i]) {
                indexFound = i;
            }
        }

        if (indexFound >= 0) {
            if (this.viewListeners.length == 1) {
                this.viewListeners = null;
            } else {
                CardViewListener[] newListeners = new CardViewListener[n - 1];
                System.arraycopy(this.viewListeners, 0, newListeners, 0, indexFound);
                System.arraycopy(this.viewListeners, indexFound + 1, newListeners, indexFound,
                        (n - indexFound - 1));

                this.viewListeners = newListeners;
            }
        }
    }

    /**
     * Calls each listener in registration order, passing this panel.
     */
    void notifyViewListeners() {
        if (this.viewListeners != null) {
            int n = this.viewListeners.length;

            for (int i = 0; i < n; i++) {
                this.viewListeners[i].viewChanged(this);
            }
        }
    }

    public void onScrollChanged(double x, double y) {
    }

    @Override
    public JScrollBar getHorizontalScrollBar2() {
        return this.getScrollPane().getHorizontalScrollBar();
    }

    @Override
    public JScrollBar getVerticalScrollBar2() {
        return this.getScrollPane().getVerticalScrollBar();
    }

    public void onDiagramClosed() {
    }

    public final String getNickname() {
        String title = null;
        // Read from the diagram's parent model; null when the diagram has none.
        ModelElement3 diagram1 = this.getDiagram().getParentModel();

        if (diagram1 != null) {
            title = diagram1.getNickname();
        }

        return title;
    }

    public final String getQualifiedName() {
        String nickname = null;
        ModelElement3 diagram1 = this.getDiagram().getParentModel();

        if (diagram1 != null) {
            // The parent model is cast to ModelElement4 for NameUtil; the result is null when
            // there is no parent.
            nickname = NameUtil.getQualifiedName((ModelElement4) diagram1);
        }

        return nickname;
    }

    /**
     * For each card whose model is this exact diagram element, selects it without saving, then
     * scrolls both the card's own area and a 10 by 10 area at its top-left corner into view.
     */
    public void scrollToCard(DiagramElement diagramElement) {
        if (diagramElement != null) {
            CardPanel[] cards = this.cards.toArray();

            if (cards != null) {
                for (CardPanel card : cards) {
                    if (diagramElement == card.getModel()) {
                        this.setSelectedCard(card, false);
                        card.scrollRectToVisible(
                                new Rectangle(0, 0, card.getWidth(), card.getHeight()));
                        this.scrollPane.scrollRectToVisible(
                                new Rectangle(card.getX(), card.getY(), 10, 10));
                    }
                }
            }
        }
    }

    public final boolean isCrcEnabled() {
        // Needs both the platform's modeling flag and an editable diagram; it reads diagram, so it
        // must not run before setDiagram.
        return (PlatformFlags.modelingEnabled && this.diagram.isEditable());
    }

    public Diagram2 getGraphicModel() {
        return this.diagram;
    }

    public void addCanvasComponent(Component c) {
        // The layer number equals the current component count, so a component added later gets a
        // higher layer and is shown above earlier ones in the JLayeredPane.
        this.canvas.add(c, new Integer(this.canvas.getComponentCount()));
    }

    public void removeCanvasComponent(Component c) {
        this.canvas.remove(c);
    }

    /**
     * Makes the canvas and everything on it unfocusable and removes their mouse, motion, wheel and
     * key listeners; nothing in this class adds them back.
     */
    public void disableInteraction() {
        this.stripListeners(this.canvas);
    }

    /**
     * Removes listeners recursively.
     */
    private void stripListeners(Component c) {
        // remove all listeners and focusability
        c.setFocusable(false);

        // Each listener array is fetched before removal starts, so removing listeners does not
        // disturb the loop.
        MouseListener[] mouseListeners = c.getMouseListeners();

        if (mouseListeners != null) {
            for (int i = 0; i < mouseListeners.length; i++) {
                c.removeMouseListener(mouseListeners[i]);
            }
        }

        MouseMotionListener[] mouseMotionListeners = c.getMouseMotionListeners();

        if (mouseMotionListeners != null) {
            for (int i = 0; i < mouseMotionListeners.length; i++) {
                c.removeMouseMotionListener(mouseMotionListeners[i]);
            }
        }

        MouseWheelListener[] mouseWheelListeners = c.getMouseWheelListeners();

        if (mouseWheelListeners != null) {
            for (int i = 0; i < mouseWheelListeners.length; i++) {
                c.removeMouseWheelListener(mouseWheelListeners[i]);
            }
        }

        KeyListener[] keyListeners = c.getKeyListeners();

        if (keyListeners != null) {
            for (int i = 0; i < keyListeners.length; i++) {
                c.removeKeyListener(keyListeners[i]);
            }
        }

        // Recurses into every current child, so all cards present now are stripped, while cards
        // added later keep their listeners.
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();

            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    this.stripListeners(children[i]);
                }
            }
        }
    }
}
