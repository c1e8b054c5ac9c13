/*
 * Shows one CRC card as a Swing component: a header GridPanel with the name, a GridTable of rows
 * in a scroll pane, and a footer. It keeps this view in sync with a CardShape. loadFromModel
 * copies the stored bounds and per-row open state and height into the card model and table.
 * saveToModel writes them back and fires one change event when anything differs. Two companion
 * panels live on the host canvas: a translucent shade offset behind the card and a resize-outline
 * pane above it. attach and detach add and remove them, and raiseLayer and lowerLayer stack them.
 * Menu, drag, resize, selection, delete-key and lock-binding listeners are installed only when the
 * host reports CRC editing enabled.
 */
package app.gridui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ViewHandle;
import app.model.ViewLookup;
import app.shape.CardShape;
import app.shape.RowState;

/**
 * A "CRC Card" component: a header with the card name, a table of rows and a footer.
 **/

public class CardPanel extends JComponent {

	public static final String TITLE = "CRCCard";

	/**
	 * Minimum card size in unscaled pixels; resizeToFit scales both minimums through UiScale
	 * before clamping.
	 */
	public static final int MIN_WIDTH = 300;

	public static final int MIN_HEIGHT = 250;

	/**
	 * Translucent grey fill for the shade panel while the card is raised; CLEAR makes that panel
	 * invisible again when it is lowered.
	 */
	private static final Color SHADE = new Color(96, 96, 96, 128);

	private static final Color CLEAR = new Color(0, 0, 0, 0);

	/**
	 * Loaded once, when the class is initialised, from the resource "templateModel.xml".
	 */
	public static app.layout7.NodeCollection TEMPLATE_MODEL = new app.crc.load.CrcCardLoader().loadCard("templateModel.xml");

	/**
	 * Stored shape: bounds plus one RowState per leaf row, read by loadFromModel and written by
	 * saveToModel.
	 */
	private CardShape model;

	/**
	 * In-memory card model that the table's TreeTableModel2 is built from.
	 */
	private app.layout7.CardModel cardData;

	private GridPanel header;

	GridTable table;

	private TableHolder footer;

	private CrcCardDiagramPanel host;

	/**
	 * Shade panel drawn 5 px down and right of the card, one layer below it on the host canvas.
	 */
	JPanel overlay;

	/**
	 * Outline pane placed above the card and handed to CornerResizer; attach keeps it hidden until
	 * needed.
	 */
	private JPanel glass;

	private boolean locked;

	private final app.config.Bindings bindings;

	/**
	 * Host at the moment of removal; delete uses it to find the window, because detach sets host
	 * itself to null.
	 */
	private Component pendingHost;

	public CardPanel(CardShape sourceElement, CrcCardDiagramPanel host) {
		ModelElement3 modelElement = sourceElement.getModelElement();
		this.model = sourceElement;
		this.cardData = new app.layout7.CardModel(modelElement, this);
		// Locking follows both the diagram's lockable element and this card's model element.
		this.bindings = app.config.Bindings.of(new app.core.LockableElement[] { host.getLockableElement(), modelElement });
		this.host = host;
		this.model.addListener(new ShapeRemovalListener(this));
		setLayout(new BorderLayout());
		overlay = new ShadePanel(this);
		// At this point the card has not been given bounds yet, so the shade starts at the card's
		// current size and position.
		overlay.setSize(getSize());
		int offset = app.util.UiScale.getInstance().scale(5);
		overlay.setLocation(getX() + offset, getY() + offset);
		overlay.setOpaque(false);
		addComponentListener(new ShadeFollower(this));
		glass = new ResizeOutlinePane(this);
		glass.setOpaque(false);
		header = new GridPanel(this);
		footer = new TableHolder(host);
		// The table starts with a model over the card data, but loadFromModel below replaces that
		// model and sets row heights, so it must run after the table exists.
		table = new GridTable(new TreeTableModel2(getCardModel()), new EditorChangeListener(this), host);
		JScrollPane pane = new JScrollPane(table);
		loadFromModel();
		add(header, BorderLayout.NORTH);
		add(pane, BorderLayout.CENTER);
		add(footer, BorderLayout.SOUTH);
		if (host.isCrcEnabled()) {
			TablePopupMenu popup = new TablePopupMenu(this);
			MouseListener menuListener = popup.getMouseHandler();
			header.getGrid().addMouseListener(menuListener);
			table.addMouseListener(menuListener);
			pane.addMouseListener(menuListener);
		}
		// Focus, name double-click and table-press listeners are installed even on read-only
		// hosts; everything in the next block needs CRC editing.
		FocusOnPressListener focusListener = new FocusOnPressListener(this);
		header.addMouseListener(focusListener);
		pane.addMouseListener(focusListener);
		footer.addMouseListener(focusListener);
		footer.getIconLabel().addMouseListener(focusListener);
		header.getGrid().addMouseListener(new NameDoubleClickListener(this, header.getGrid()));
		table.addMouseListener(new TablePressListener(this, table));
		if (host.isCrcEnabled()) {
			GridDragHandler dragListener = new GridDragHandler(this);
			table.addMouseListener(dragListener);
			table.addMouseMotionListener(dragListener);
			PressDragScroller pressDragHeader = new PressDragScroller(this);
			header.addMouseListener(pressDragHeader);
			header.addMouseMotionListener(pressDragHeader);
			GuardedPressDragScroller pressDragGrid = new GuardedPressDragScroller(this);
			header.getGrid().addMouseListener(pressDragGrid);
			header.getGrid().addMouseMotionListener(pressDragGrid);
			CornerResizer cornerResizer = new CornerResizer(this, glass);
			footer.getIconLabel().addMouseListener(cornerResizer);
			footer.getIconLabel().addMouseMotionListener(cornerResizer);
			SelectOnPressListener selectListener = new SelectOnPressListener(this);
			addMouseListener(selectListener);
			addMouseMotionListener(selectListener);
			header.getGrid().addMouseListener(selectListener);
			header.getGrid().addMouseMotionListener(selectListener);
			table.addMouseListener(selectListener);
			table.addMouseMotionListener(selectListener);
			pane.addMouseListener(selectListener);
			pane.addMouseMotionListener(selectListener);
			addKeyListener(new CardDeleteKeyListener(this));
			table.addKeyListener(new RowDeleteKeyListener(this));
			// Ties the header name editor and the table's current editor field to the lock
			// bindings.
			app.binding.ComponentBinder.bind(header.getGrid().getComponent(), bindings);
			app.binding.ComponentBinder.bind(table.currentEditorField(), bindings);
		}
	}

	public String getCardName() {
		return getCardModel().getName();
	}

	/** The card's title, by which the panel sorts its cards: its name. */
	public String getTitle() {
		return getCardName();
	}

	// set on a new card until its first name is typed: that name is its element's name too
	private boolean modified;

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public boolean isModified() {
		return modified;
	}

	/** Starts editing the card's name. */
	public void startEditing() {
		setEditing(true);
	}

	/**
	 * Repaints, then has the table refit every row height to its content.
	 */
	public void refresh() {
		repaint();
		table.fitAllRows();
	}

	public GridTable getTable() {
		return table;
	}

	public JComponent getHeaderComponent() {
		return header;
	}

	protected app.layout7.CardModel getCardModel() {
		return cardData;
	}

	protected void setFooterText(String text) {
		footer.setMessage(text);
	}

	/**
	 * Stacks the shade, card and outline at layer, layer+1 and layer+2, so the shade sits under
	 * the card and the outline over it; for layer 10 that gives 10, 11 and 12.
	 */
	protected void raiseLayer(int layer) {
		setLocked(true);
		overlay.setVisible(true);
		overlay.setSize(getSize());
		overlay.setLocation(getX() + 5, getY() + 5);
		overlay.setBackground(SHADE);
		host.getCanvas().setLayer(overlay, layer);
		host.getCanvas().setLayer(this, layer + 1);
		host.getCanvas().setLayer(glass, layer + 2);
	}

	/**
	 * Undoes raiseLayer at one layer lower: for layer 12 the shade, card and outline go to 10, 11
	 * and 12.
	 */
	protected final void lowerLayer(int layer) {
		setLocked(false);
		// Calling the table's editingStopped commits a cell edit still in progress before the card
		// drops back.
		if (table.isEditing()) {
			table.editingStopped(null);
		}
		host.getCanvas().setLayer(overlay, layer - 2);
		host.getCanvas().setLayer(this, layer - 1);
		host.getCanvas().setLayer(glass, layer);
		overlay.setBackground(CLEAR);
		table.deselectAll();
	}

	private void setLocked(boolean b) {
		locked = b;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * The shade follows the card's visibility and the outline starts hidden; both are sized to the
	 * card, and the shade is offset 5 px.
	 */
	protected void attach(CrcCardDiagramPanel host) {
		this.host = host;
		host.getCanvas().add(overlay);
		host.getCanvas().add(glass);
		overlay.setVisible(isVisible());
		overlay.setSize(getSize());
		overlay.setLocation(getX() + 5, getY() + 5);
		glass.setVisible(false);
		glass.setSize(getSize());
		glass.setLocation(getLocation());
	}

	/**
	 * Methods that dereference host, such as relayout, saveIfModified and raiseLayer, need the
	 * card attached again before they are called.
	 */
	protected void detach() {
		host.getCanvas().remove(overlay);
		host.getCanvas().remove(glass);
		host = null;
	}

	/**
	 * Removal runs between setActive(true) and finish() on a CompoundEdit. When the user confirms,
	 * the view of the window that held the former host is passed to removeFrom if it is a
	 * ConnectorTarget, and null is passed otherwise.
	 */
	protected void delete() {
		app.undo.CompoundEdit compound = new app.undo.CompoundEdit();
		compound.setMode(0);
		compound.setActive(true);
		if (confirmAndRemove(true)) {
			ViewHandle pending = ViewLookup.getInstance().findForWindow(SwingUtilities.getRoot(pendingHost));
			if (pending instanceof ConnectorTarget) {
				model.removeFrom((ConnectorTarget) pending);
			} else {
				model.removeFrom((ConnectorTarget) null);
			}
		}
		compound.finish();
	}

	/**
	 * With prompt false the dialog is skipped. Any answer but Yes returns false and leaves the
	 * card untouched. Otherwise the card is taken off its host if it has one, stripped of
	 * listeners and true is returned, even when there was no host.
	 */
	protected boolean confirmAndRemove(boolean prompt) {
		if (prompt) {
			int answer = app.dialog.Dialogs.showConfirmDialog(this, "Are you sure you want to delete?", "Delete", JOptionPane.YES_NO_OPTION);
			if (answer != JOptionPane.YES_OPTION) {
				return false;
			}
		}
		if (host != null) {
			pendingHost = host;
			host.removeCard(this);
		}
		stripListeners(this);
		return true;
	}

	/**
	 * Updates the card model and the header grid, then lays out the children again, since the
	 * header text may have changed size.
	 */
	public void setCardName(String s) {
		cardData.setName(s);
		header.getGrid().setRowName(s, false);
		doLayout();
	}

	/**
	 * Walks the component tree depth first and removes mouse, mouse-motion, key and focus
	 * listeners; component listeners such as ShadeFollower are not touched.
	 */
	private void stripListeners(Component comp) {
		MouseListener[] mls = comp.getMouseListeners();
		if (mls != null) {
			for (MouseListener ml : mls) {
				comp.removeMouseListener(ml);
			}
		}
		MouseMotionListener[] mmls = comp.getMouseMotionListeners();
		if (mmls != null) {
			for (MouseMotionListener mml : mmls) {
				comp.removeMouseMotionListener(mml);
			}
		}
		KeyListener[] kls = comp.getKeyListeners();
		if (kls != null) {
			for (KeyListener kl : kls) {
				comp.removeKeyListener(kl);
			}
		}
		FocusListener[] fls = comp.getFocusListeners();
		if (fls != null) {
			for (FocusListener fl : fls) {
				comp.removeFocusListener(fl);
			}
		}
		if (comp instanceof Container) {
			Component[] comps = ((Container) comp).getComponents();
			if (comps != null) {
				for (Component compEntry : comps) {
					stripListeners(compEntry);
				}
			}
		}
	}

	protected CrcCardDiagramPanel getHost() {
		return host;
	}

	public app.config.Bindings getBindings() {
		return bindings;
	}

	/**
	 * resizeToFit reads the table height before refitRows recomputes row heights for the new
	 * width, so a second pass lets the card size take in the heights refit by the first. The final
	 * bounds are then saved and the host notified.
	 */
	public void relayout() {
		for (int i = 0; i < 2; i++) {
			resizeToFit();
			validate();
			getTable().refitRows();
			validate();
		}
		saveToModel();
		host.notifyViewListeners();
	}

	/**
	 * Width is the larger of the header label and the table with the insets up to its scroll pane;
	 * height is the sum of header, table and footer. At scale 1, a 200x30 header, a 260x150 table
	 * and a 260x20 footer give 260x200, which the minimums raise to 300x250.
	 */
	private void resizeToFit() {
		header.getGrid().getComponent().getPreferredSize();
		JComponent rendererComponent = header.getGrid().getHeaderLabel();
		Dimension headerSize = rendererComponent.getPreferredSize();
		// a label drawn by LabelUI is measured through that UI
		if (rendererComponent instanceof JLabel && ((JLabel) rendererComponent).getUI() instanceof LabelUI) {
			JLabel label = (JLabel) rendererComponent;
			LabelUI ui = (LabelUI) label.getUI();
			// The label's UI computes a wrapped preferred height for the chosen width, to which
			// the label's insets are added.
			int w = ui.preferredWidth(label);
			int h = ui.preferredHeight(label, w);
			java.awt.Insets insets = label.getInsets();
			if (insets != null) {
				w += insets.left + insets.right;
				h += insets.top + insets.bottom;
			}
			headerSize = new Dimension(w, h);
		}
		int innerWidth = table.computeTableWidth();
		int innerHeight = table.getHeight();
		Component innerComponent = table;
		// go up the tree until we hit the JScrollPane and add in any Insets
		while (innerComponent != null) {
			if (innerComponent instanceof JComponent) {
				java.awt.Insets insets = ((JComponent) innerComponent).getInsets();
				if (insets != null) {
					innerWidth += insets.left + insets.right;
					innerHeight += insets.top + insets.bottom;
				}
			}
			if (innerComponent instanceof JScrollPane) {
				break;
			}
			innerComponent = innerComponent.getParent();
		}
		Dimension tableSize = new Dimension(innerWidth, innerHeight);
		// The footer is measured by its current size, not its preferred size.
		Dimension footerSize = new Dimension(footer.getWidth(), footer.getHeight());
		java.awt.Insets insets = footer.getInsets();
		if (insets != null) {
			footerSize.width += insets.left + insets.right;
			footerSize.height += insets.top + insets.bottom;
		}
		int cardWidth = Math.max(headerSize.width, tableSize.width);
		int cardHeight = headerSize.height + tableSize.height + footerSize.height;
		setSize(Math.max(cardWidth, app.util.UiScale.getInstance().scale(MIN_WIDTH)), Math.max(cardHeight, app.util.UiScale.getInstance().scale(MIN_HEIGHT)));
		// The preferred size is pinned to the fitted size, so layouts that ask for it keep the
		// card at this size.
		setPreferredSize(getSize());
	}

	/**
	 * The element's name is set only the first time; the nickname follows every rename.
	 */
	protected void setNameAndNick(String name, boolean firstTime) {
		ModelElement3 modelElement = model.getModelElement();
		if (modelElement != null) {
			if (firstTime) {
				modelElement.setName(name);
			}
			modelElement.setNickname(name);
		}
	}

	protected void endEditing() {
		setEditing(false);
	}

	/**
	 * Acts only when the header's state changes, and clears the table selection so the header and
	 * table are not active at once.
	 */
	protected void setEditing(boolean edit) {
		if (header.getGrid().isActive() != edit) {
			getTable().clearSelection();
			header.getGrid().setActive(edit);
		}
	}

	/**
	 * When the header is active and the bindings are locked, the header is left as it is;
	 * otherwise header editing is stopped.
	 */
	protected void beginEditing() {
		if (header.getGrid().isActive()) {
			if (bindings.isLocked()) {
				return;
			}
			header.getGrid().stopEditing();
		}
	}

	@Override
	public void setLocation(Point newLocation) {
		setLocationSilently(newLocation, false);
	}

	public void moveTo(int x, int y, boolean notify) {
		setLocationSilently(new Point(x, y), notify);
	}

	public void setLocationSilently(Point p, boolean notify) {
		super.setLocation(p);
	}

	/**
	 * Does nothing on hosts without CRC editing; otherwise saves first, then marks the model
	 * element modified.
	 */
	protected void saveIfModified() {
		if (host.isCrcEnabled()) {
			saveToModel();
			model.getModelElement().modified();
		}
	}

	/**
	 * Does nothing when there is no shape or no model element. Stored rows are matched to nodes by
	 * full name, and names with no matching node are skipped. Each matched node gets the stored
	 * height as its rank and as every cell's right spacing.
	 */
	public void loadFromModel() {
		CardShape cardModel = model;
		if (cardModel != null && cardModel.getModelElement() != null) {
			setBounds(cardModel.getShapeX(), cardModel.getShapeY(), cardModel.getShapeWidth(), cardModel.getShapeHeight());
			cardData.setModelElement(cardModel.getModelElement());
			int size = cardModel.getRowCount();
			for (int i = 0; i < size; i++) {
				RowState element = cardModel.getRow(i);
				app.layout7.Node2 modelNode = app.layout7.NodeUtils.findByFullName(cardData, element.getName());
				if (modelNode != null) {
					modelNode.setCollapsed(element.isOpen());
					if (element.isOpen() && !modelNode.isReady()) {
						modelNode.propagateInherited(true);
					} else if (!element.isOpen() && modelNode.isReady()) {
						modelNode.propagateInherited(false);
					}
					modelNode.setRank(element.getHeight());
					app.layout7.Cell2[] cells = modelNode.getCells();
					if (cells != null) {
						for (app.layout7.Cell2 cell : cells) {
							cell.setSpacingRight(element.getHeight());
						}
					}
				}
			}
			// A fresh table model is built so the table shows rows for the node states just
			// restored.
			table.setModel(new TreeTableModel2(cardData));
			int rowIndex = 0;
			app.layout7.Node2[] rowArray = cardData.getNodes();
			if (rowArray != null) {
				for (app.layout7.Node2 nodeEntry : rowArray) {
					// Only ready nodes with a positive rank set a height, and the row index
					// advances for every ready node (the table's rows), so each height applies to
					// its own node's table row.
					if (nodeEntry.isReady() && nodeEntry.getRank() > 0) {
						table.setRowHeight(rowIndex, nodeEntry.getRank());
					}
					if (nodeEntry.isReady()) {
						rowIndex++;
					}
				}
			}
		}
	}

	/**
	 * Bounds are written only when they differ from the stored ones. Rows are then synced through
	 * syncRow, and stored rows from index data.count() onward are removed. With a count of 3 and 5
	 * stored rows, rows 3 and 4 go. fireChanged is called once if the bounds, the row list or any
	 * row changed.
	 */
	public void saveToModel() {
		CardShape cardModel = model;
		if (cardModel != null) {
			boolean changed = false;
			if (getX() != cardModel.getShapeX() || getY() != cardModel.getShapeY() || getWidth() != cardModel.getShapeWidth() || getHeight() != cardModel.getShapeHeight()) {
				cardModel.setShapeBounds(getX(), getY(), getWidth(), getHeight());
				changed = true;
			}
			app.layout7.CardModel server = cardData;
			// The card model's index is refreshed before its nodes are iterated.
			server.refreshIndex();
			RowWriteResult data = new RowWriteResult();
			Iterator iter = server.nodeIterator();
			while (iter.hasNext()) {
				syncRow(cardModel, (app.layout7.Node2) iter.next(), data);
			}
			int mindex = data.count();
			if (mindex < cardModel.getRowCount()) {
				RowState[] modelArray = cardModel.getRows();
				if (modelArray != null) {
					int modelSize = modelArray.length;
					for (int i = mindex; i < modelSize; i++) {
						cardModel.removeRow(modelArray[i]);
					}
					changed = true;
				}
			}
			if (changed | data.isChanged()) {
				cardModel.fireChanged();
			}
		}
	}

	/**
	 * Group nodes only recurse into their children; each leaf writes the RowState at index
	 * data.count(). That entry is reused if it exists, and otherwise a new one is appended and the
	 * result marked changed.
	 */
	private void syncRow(CardShape cardModel, app.layout7.Node2 parent, RowWriteResult data) {
		if (parent instanceof app.layout7.GroupNode) {
			app.layout7.Node2[] childArray = ((app.layout7.GroupNode) parent).getChildren();
			if (childArray != null) {
				for (app.layout7.Node2 child : childArray) {
					syncRow(cardModel, child, data);
				}
			}
		} else {
			int rankHeight = parent.getRank();
			app.layout7.Cell2[] cells = parent.getCells();
			if (cells != null) {
				for (app.layout7.Cell2 cell : cells) {
					// The stored height is the largest of the rank and every cell's right spacing;
					// rank 20 with spacings 18 and 24 stores 24.
					rankHeight = Math.max(rankHeight, cell.getSpacingRight());
				}
			}
			RowState element = new RowState();
			int mindex = data.count();
			if (cardModel.getRowCount() > mindex) {
				element = cardModel.getRow(mindex);
			} else {
				element = new RowState();
				cardModel.addRow(element);
				data.markChanged();
			}
			// The name is overwritten without marking a change; only open state and height count
			// as changes.
			element.setName(parent.getFullName());
			if (element.isOpen() != parent.isReady()) {
				element.setOpen(parent.isReady());
				data.markChanged();
			}
			if (element.getHeight() != rankHeight) {
				element.setHeight(rankHeight);
				data.markChanged();
			}
		}
	}

	DiagramElement getModel() {
		return model;
	}

	// when set, paint draws a flat picture of the card instead of its child components
	private boolean snapshotMode = false;

	/**
	 * SELECTED_BG fills the header band and BORDER_COLOR the outline and divider in snapshot
	 * painting. DEFAULT_BG is the look-and-feel label background, read once when the class loads.
	 */
	private static final Color SELECTED_BG = new Color(128, 196, 255);

	private static final Color DEFAULT_BG = UIManager.getColor("Label.background");

	private static final Color BORDER_COLOR = new Color(64, 64, 64);

	/**
	 * In snapshot mode no child components are painted. The header band, body, outline and divider
	 * are drawn, and the card name is drawn where the header grid sits: the header's offset and
	 * insets plus the grid's offset and insets, with the baseline lowered by the font ascent.
	 */
	@Override
	public void paint(Graphics g) {
		if (snapshotMode) {
			app.graphics.GraphicsRestorer frame = new app.graphics.GraphicsRestorer(g);
			int w = getWidth();
			int h = getHeight();
			int headerHeight = header.getHeight();
			g.setColor(SELECTED_BG);
			g.fillRect(0, 0, w - 1, headerHeight - 1);
			g.setColor(DEFAULT_BG);
			g.fillRect(0, headerHeight, w - 1, h - headerHeight);
			g.setColor(BORDER_COLOR);
			g.drawRect(0, 0, w - 1, h - 1);
			g.drawLine(0, headerHeight - 1, w - 1, headerHeight - 1);
			g.setFont(header.getGrid().getTitleFont());
			g.setColor(Color.BLACK);
			// paint the card name at the appropriate location
			int componentX = 0;
			int componentY = 0;
			int topOfHeader = componentY + header.getY();
			int leftOfHeader = componentX + header.getX();
			if (header.getInsets() != null) {
				topOfHeader = topOfHeader + header.getInsets().top;
				leftOfHeader = leftOfHeader + header.getInsets().left;
			}
			int topOfGrid = topOfHeader + header.getGrid().getY();
			int leftOfGrid = leftOfHeader + header.getGrid().getX();
			if (header.getGrid().getInsets() != null) {
				topOfGrid = topOfGrid + header.getGrid().getInsets().top;
				leftOfGrid = leftOfGrid + header.getGrid().getInsets().left;
			}
			g.drawString(cardData.getName(), leftOfGrid, topOfGrid + g.getFontMetrics().getAscent());
			frame.restore();
		} else {
			super.paint(g);
		}
	}

	/**
	 * While in snapshot mode the shade is hidden and the card is non-opaque, so only the flat
	 * picture from paint shows; leaving the mode restores both.
	 */
	public void setSnapshot(boolean b) {
		snapshotMode = b;
		overlay.setVisible(!b);
		repaint();
		setOpaque(!b);
	}
}
