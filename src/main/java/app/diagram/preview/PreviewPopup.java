/*
 * An undecorated dialog that previews a tree node, either as documentation or as a rendered
 * diagram, with a view toolbar, a command toolbar, open and close buttons, a movable box and a
 * resize grip. QuickPreviewController creates it, sets its bounds, fills documentation through
 * showDiagram, calls show, and then fills diagrams through showDiagramItem. Hover, press and focus
 * state go back to the controller through package fields (hovered, pressed, toolbar,
 * secondaryToolbar, controller), which PopupMouseListener and PopupFocusListener read. show hangs
 * the shared mouse and focus listeners on the whole component tree, and setVisible(false) takes
 * them off again through reset.
 */
package app.diagram.preview;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import app.galriza.BaseTreeView;
import app.config.AppSettings;
import app.diagram.tree.DiagramElementNode2;
import app.diagram.tree.ModelTreeNode;
import app.diagram.tree.SortableNode;
import app.dropdown.ActionSource;
import app.dropdown.DropDownButton;
import app.i18n.LanguageManager;
import app.preferences.ApplicationSettings;
import app.preview.PreviewPanel2;
import app.settings2.OptionsRegistry;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.altalix.IconLoader;
import app.buttons.FlatToggleButton;
import app.icons.IconButton;
import app.themed.ThemedActionSource;
import app.skin.ThemedButton;
import app.themed.ThemedToggleButton;

public class PreviewPopup extends JDialog
{
	/**
	 * View switching
	 */
	public static final String DOCUMENT_CARD = "document";
	/**
	 * Card names that buildLayout registers and showCard switches between; showCard enables the
	 * open button and the preview panel's flag only for PREVIEW_CARD.
	 */
	public static final String PREVIEW_CARD = "preview";

	/**
	 * Indices into secondaryActions: 0 is zoom in and 1 is zoom out, while navigate sits at 2 with
	 * no named constant.
	 */
	public static final int FIRST_TOOL = 0;
	public static final int SECOND_TOOL = 1;

	/**
	 * Indices into actions: 0 is documentation and 1 is diagram preview; showDiagram and
	 * showDiagramItem use these slots by literal index.
	 */
	public final static int FIRST_ACTION = 0;
	public final static int SECOND_ACTION = 1;

	public final static String CLOSE_LABEL = LanguageManager.getInstance().translate("Close");
	public final static String OPEN_DIAGRAM_LABEL = LanguageManager.getInstance().translate("Open Diagram");

	public final static Dimension PREFERRED_SIZE = new Dimension(252, 266);
	/**
	 * The lower bound that resize enforces on each axis separately.
	 */
	public final static Dimension MIN_SIZE = new Dimension(160, 100);

	/**
	 * Controller that shows and hides this popup
	 */
	QuickPreviewController controller;

	/**
	 * Tree whose rows this popup previews.
	 */
	private BaseTreeView treeView;

	/**
	 * Whether the window is in resizing mode
	 */
	private boolean resizing = false;

	/**
	 * Whether the window is pinned while being moved
	 */
	private boolean pinned = false;

	/**
	 * Whether the window is hovered by mouse
	 */
	boolean hovered = false;

	/**
	 * Panel which shows the documentation of the selected element.
	 */
	private DocumentationPanel documentPanel = new DocumentationPanel();

	/**
	 * Panel contains actual view from DiagramUI
	 */
	private PreviewPanel2 previewPanel = new PreviewPanel2();
	/**
	 * Toolbars for preview types and diagram commands
	 */
	private JPanel toolbarPanel = new JPanel();

	/**
	 * Holds documentPanel and previewPanel under DOCUMENT_CARD and PREVIEW_CARD; cardLayout picks
	 * which one is visible.
	 */
	private JPanel cardPanel = new JPanel(); 
	/**
	 * Drop-down action source for diagram preview
	 */
	ActionSource toolbar;

	/**
	 * Toolbar for preview commands
	 */
	ActionSource secondaryToolbar;

	/**
	 * Close and open buttons
	 */
	private JButton closeButton;  
	private JButton openButton;
	/**
	 * Added to the layered pane, not the content pane, so it sits over the content; positionGrip
	 * keeps it in the bottom-right corner.
	 */
	private ResizeGrip resizeGrip = new ResizeGrip();
	/**
	 * The movable box sits in the toolbar row, and the dialog is passed to it as handler in
	 * buildLayout.
	 */
	private MovableBox overview = new MovableBox();

	/**
	 * Actions array is used to switch between preview visibility
	 */
	private Action[] actions;

	/**
	 * Actions array holding the preview commands (zoom in, zoom out, navigate)
	 */
	private Action[] secondaryActions;

	/**
	 * Layout to show cards.
	 */
	private CardLayout cardLayout = new CardLayout();
	private CardLayout secondaryLayout = new CardLayout();

	/**
	 * Diagram currently shown in the preview
	 */
	private Diagram2 currentDiagram = null;

	/**
	 * Whether the mouse is being pressed.
	 */
	boolean pressed = false;

	/**
	 * Size saved before resize started.
	 */
	private Dimension savedSize = null;

	/**
	 * Tracks mouse presses and hovering over this popup.
	 */
	private MouseListener mouseListener = new PopupMouseListener(this);

	private Point anchor = null;

	/**
	 * Closes the popup when focus moves elsewhere
	 */
	private FocusListener focusListener = new PopupFocusListener(this);

	/**
	 * Creates a new popup showing information about selected tree node.
	 *
	 * @param owner window which acts as overlord
	 * @param controller to show the popup
	 * @param tree whose selection determines contents of the popup
	 */
	public PreviewPopup(Frame owner, QuickPreviewController controller, BaseTreeView tree)
	{
		// setUndecorated throws once a dialog is displayable, so it has to run here, before the
		// dialog is first shown.
		super(owner);
		this.setUndecorated(true);
		this.controller = controller;
		this.treeView = tree;

		// Both action arrays must exist before buildLayout, which hands them to createToolbar, and
		// loadPreferences needs the toolbars that buildLayout creates.
		actions = new Action[2];
		actions[FIRST_ACTION] = new DocumentationAction(this);
		actions[SECOND_ACTION] = new PreviewAction(this);

		secondaryActions  = new Action[3];
		secondaryActions[FIRST_TOOL] = new ZoomInAction2(this);
		secondaryActions[SECOND_TOOL] = new ZoomOutAction2(this);
		// Because there are three command actions, a stored command index of 3 or more falls back
		// to 0 in selectCommandIndex.
		secondaryActions[2] = new NavigateAction(this);
		buildLayout();
		loadPreferences();
	}

	@Override
	public void setVisible(boolean visible)
	{
		// Hiding clears the selection and removes the listeners that show added, so repeated show
		// and hide cycles do not stack listeners.
		if (!visible) {
			reset();
		}
		super.setVisible(visible);
	}

	/**
	 * Any exception from clearSelection is ignored, so the listener removal, the cleared diagram
	 * and the null model on the preview panel still take effect.
	 */
	public void reset()
	{
		try {
			clearSelection();
		} catch (Exception exc) {

		}
		detachListeners(this);
		currentDiagram = null;
		previewPanel.setModel(null);
	}

	/**
	 * Dispatches on node type: project nodes show their model's documentation through showDiagram,
	 * diagram element nodes show the diagram through showDiagramItem, and any other node leaves
	 * the popup as it is.
	 */
	public void showSelection(ModelTreeNode modelNode)
	{
		if (modelNode instanceof SortableNode) {
			SortableNode projectNode = (SortableNode) modelNode;
			showDiagram(projectNode.getModel());
		} else if (modelNode instanceof DiagramElementNode2) {
			DiagramElementNode2 element = (DiagramElementNode2) modelNode;
			showDiagramItem(element.getElement());
		}
	}

	public void showDiagram(DiagramElement element)
	{
		// The element must belong to a diagram; if it does not, the popup keeps its previous
		// contents.
		if (element == null || element.getDiagram() == null) {
			return;
		}
		// show diagram documentation
		documentPanel.showDocumentation(element);

		previewPanel.setModel(null);

		// disabled toolbar
		toolbar.setEnabled(false);
		// Locks the view toolbar on the documentation action and fires that action with its own
		// command key, so its handler runs as if the user had picked it.
		toolbar.setAction(actions[0]);
		actions[0].actionPerformed(new ActionEvent(toolbar, ActionEvent.ACTION_PERFORMED, (String) actions[0].getValue(Action.ACTION_COMMAND_KEY)));
		// Cleared so the open button does nothing for a documentation view and the next
		// showDiagramItem does not call clearSelection.
		currentDiagram = null;
	}

	public void showDiagramItem(Diagram2 diagram)
	{
		if (currentDiagram != null) {
			clearSelection();
		}
		// show diagram documentation
		documentPanel.showDescription(diagram);

		// show content of diagram
		previewPanel.setModel(diagram);

		// enable toolbar
		toolbar.setEnabled(true);
		// Unlocks the view toolbar, selects the diagram preview action and fires it with its
		// command key.
		toolbar.setAction(actions[1]);
		actions[1].actionPerformed(new ActionEvent(toolbar, ActionEvent.ACTION_PERFORMED, (String) actions[1].getValue(Action.ACTION_COMMAND_KEY)));
		// Must be set before updateActionState, which tests it, and before the command tool is
		// applied again below.
		currentDiagram = diagram;

		updateActionState();
		// Re-applying the current command index fires that tool again for the new diagram; for
		// example, if zoom out (index 1) was selected, it is fired once more.
		int selectedIndx = getSelectedCommandIndex();
		selectCommandIndex(selectedIndx);
	}

	private void updateActionState()
	{
		if (currentDiagram != null)
		{
		}
	}

	private void clearSelection()
	{
		if (currentDiagram != null)
		{
		}
	}

	private void buildLayout()
	{
		// view type
		toolbar = createToolbar(actions);
		// command type
		secondaryToolbar = createToolbar(secondaryActions);

		// create buttons
		closeButton = createButton(IconLoader.loadIcon("icons/JALTATOR/toolbar/CloseSmall.png"), CLOSE_LABEL);
		openButton = createButton(IconLoader.loadIcon("icons/JALTATOR/toolbar/OpenFileSmall.gif"), OPEN_DIAGRAM_LABEL);

		// build toolbar
		toolbarPanel.setLayout(new GridBagLayout());
		// ActionSource is cast to JComponent, so every object that createToolbar returns must also
		// be a Swing component.
		toolbarPanel.add((JComponent) toolbar, new GridBagConstraints(0, 0, 1,
				1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		toolbarPanel.add((JComponent) secondaryToolbar, new GridBagConstraints(1, 0, 1,
				1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The overview box is the only cell with horizontal weight (1.0), so it takes all spare
		// width and pushes the open and close buttons to the right end of the row.
		toolbarPanel.add(overview, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		toolbarPanel.add(openButton, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		toolbarPanel.add(closeButton, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		overview.setHandler(this);
		closeButton.addActionListener(new ClosePopupListener(this));
		openButton.addActionListener(new OpenDiagramListener(this));

		// cards
		cardPanel.setLayout(cardLayout);
		cardPanel.add(DOCUMENT_CARD, documentPanel);
		cardPanel.add(PREVIEW_CARD, previewPanel);

		// The toolbar row goes north and the cards fill the centre, so resizing the dialog grows
		// only the card area vertically.
		JPanel box = new JPanel(new BorderLayout());
		box.add(toolbarPanel, BorderLayout.NORTH);
		box.add(cardPanel, BorderLayout.CENTER);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(box, BorderLayout.CENTER);

		// border and grip
		getRootPane().setBorder(new LineBorder(Color.gray));
		resizeGrip.setHandler(this);
		// LayeredPaneListener receives the layered pane's component events; the grip is positioned
		// from that pane's size.
		getLayeredPane().add(resizeGrip);
		getLayeredPane().addComponentListener(new LayeredPaneListener(this));
	}

	/**
	 * Restores the view and command indices that QuickPreviewController.hidePreview saved;
	 * out-of-range values fall back to 0 in selectIndex and selectCommandIndex.
	 */
	private void loadPreferences()
	{
		//show last show card
		ApplicationSettings settings = OptionsRegistry.getInstance().getUiOptions();
		selectIndex(settings.getDiagramPreviewerOptionPreview());
		selectCommandIndex(settings.getDiagramPreviewerOptionZoomNav());
	}

	public void showCard(String card)
	{
		cardLayout.show(cardPanel, card);
		// Any card name other than PREVIEW_CARD turns the open button and the preview panel flag
		// off.
		openButton.setEnabled(PREVIEW_CARD.equals(card));
		previewPanel.setFlag(PREVIEW_CARD.equals(card));
		// The layered pane holds both the content and the grip, so repainting it refreshes both
		// after the switch.
		getLayeredPane().repaint();
	}

	/**
	 * Looks up the toolbar's current action by identity in actions and returns 0 when none
	 * matches.
	 */
	public int getSelectedIndex()
	{
		int idx = 0;
		Action action = toolbar.getAction();
		for (int i = 0; i < actions.length; i++)
		{
			if (actions[i] == action)
			{
				idx = i;
			}
		}
		return idx;
	}

	public void selectIndex(int index)
	{
		// Only indices at or above the array length are reset; for example, 5 becomes 0, while the
		// index is expected not to be negative.
		if (index >= actions.length)
		{
			index = 0;
		}
		toolbar.setAction(actions[index]);
		// Firing the action with its command key makes a selection by index behave like a user
		// click on that toolbar entry.
		actions[index].actionPerformed(new ActionEvent(toolbar, ActionEvent.ACTION_PERFORMED, (String) actions[index].getValue(Action.ACTION_COMMAND_KEY)));
	}

	public int getSelectedCommandIndex()
	{
		int idx = 0;
		Action action = secondaryToolbar.getAction();
		for (int i = 0; i < secondaryActions.length; i++)
		{
			if (secondaryActions[i] == action)
			{
				idx = i;
			}
		}
		return idx;
	}

	public void selectCommandIndex(int index)
	{
		// Same upper-bound rule as selectIndex, here against three command actions, so 3 becomes
		// 0.
		if (index >= secondaryActions.length)
		{
			index = 0;
		}
		secondaryToolbar.setAction(secondaryActions[index]);
		secondaryActions[index].actionPerformed(new ActionEvent(secondaryToolbar, ActionEvent.ACTION_PERFORMED, (String) secondaryActions[index].getValue(Action.ACTION_COMMAND_KEY)));
	}

	/**
	 * Lays out the dialog, then places the grip flush with the layered pane's bottom-right corner:
	 * a grip of size w by h lands at (width − w, height − h).
	 */
	final void positionGrip()
	{
		doLayout();
		Container layeredPane = getLayeredPane();
		resizeGrip.setBounds(layeredPane.getWidth() - ResizeGrip.size.width,
				layeredPane.getHeight() - ResizeGrip.size.height,
				ResizeGrip.size.width, ResizeGrip.size.height);
	}

	/**
	 * Invoked by the open button. It opens the shown diagram in the workbench, and does nothing
	 * when only documentation is shown.
	 */
	final void removeSelected()
	{    
		if (currentDiagram != null) {
			app.dependents.ExplorerEvents.getInstance().getPresenter().openDiagrams(new Diagram2[] { currentDiagram });
		}
	}

	protected void unpin()
	{
		pinned = false;
	}

	/**
	 * Leaves resize mode without validating and forgets the saved size; the controller's
	 * resetPopup calls this before forcing a hide.
	 */
	protected void resetSize()
	{
		resizing = false;
		savedSize = null;
	}

	protected void clearHover()
	{
		hovered = false;
	}

	public boolean isPinned()
	{
		return pinned;
	}

	public boolean isResizing()
	{
		return resizing;
	}

	public boolean isHovered()
	{
		return hovered;
	}

	/**
	 * While resizing is true, refreshTimers does not start the hide timer and hidePreview refuses
	 * to hide.
	 */
	public void beginResize()
	{
		resizing = true;
		savedSize = getSize();
	}

	/**
	 * validate lays out the content at the final size before resize mode ends, and ending it lets
	 * the hide logic act again; savedSize is left as it was.
	 */
	public void endResize()
	{
		validate();
		resizing = false;
	}

	/**
	 * Adds the deltas and clamps each axis to MIN_SIZE; for example, 200×150 with (−60, −80) gives
	 * 140×70, which is clamped to 160×100.
	 */
	public void resize(int dw, int dh)
	{
		Dimension d = getSize();
		d.width += dw;
		if (d.width < MIN_SIZE.width) {
			d.width = MIN_SIZE.width;
		}
		d.height += dh;
		if (d.height < MIN_SIZE.height) {
			d.height = MIN_SIZE.height;
		}
		setSize(d);
		// The layered pane gets the new size at once, so positionGrip, which reads that size,
		// places the grip at the new corner.
		getLayeredPane().setSize(d);
		doLayout();
	}

	/**
	 * Converts the controller's hover point from tree coordinates to the screen, adds the saved
	 * offset from settings and moves there; it then clears the dock position so that showPreview
	 * uses the offset instead of a fixed drop point.
	 */
	public void positionNearNode()
	{
		Point p = new Point(controller.getPreviewLocation().x, controller.getPreviewLocation().y);
		SwingUtilities.convertPointToScreen(p, treeView);
		ApplicationSettings settings = OptionsRegistry.getInstance().getUiOptions();
		// change in respect to position on the screen 
		setLocation(p.x + settings.getDiagramPreviewerDiffPosition().width, p.y + settings.getDiagramPreviewerDiffPosition().height);
		// delete preview position  
		OptionsRegistry.getInstance().getUiOptions().setDiagramPreviewerDockPosition((Dimension) null);
	}

	public void pin()
	{
		pinned = true;
	}

	/**
	 * Saves two values: the dialog's offset from the hover point, and its absolute position as the
	 * dock position, which showPreview prefers over the offset. For example, with the root at
	 * (100, 50), a point mapping to (30, 40) in the root and the dialog at (200, 120), the offset
	 * is (70, 30).
	 */
	public void saveBounds()
	{
		// save difference in preview windows position
		Component root = SwingUtilities.getRoot(treeView);
		Point rootFramePosOnScreen = SwingUtilities.convertPoint(treeView, controller.getPreviewLocation(), root);
		rootFramePosOnScreen.x += root.getX();
		rootFramePosOnScreen.y += root.getY();
		Dimension dif = new Dimension(getX() - rootFramePosOnScreen.x, getY() - rootFramePosOnScreen.y);
		OptionsRegistry.getInstance().getUiOptions().setDiagramPreviewerDiffPosition(dif);
		// store the position where the dialog was dropped
		OptionsRegistry.getInstance().getUiOptions().setDiagramPreviewerDockPosition(new Dimension(getX(), getY()));

		// Saving the bounds ends pinning, so the hide logic applies again.
		pinned = false;
	}

	public void moveBy(int x, int y)
	{
		Point p = getLocation();
		p.x += x;
		p.y += y;
		setLocation(p);
	}

	/**
	 * Create buttons using flat or themed look and feel
	 */
	private JButton createButton(Icon icon, String description)
	{
		JButton button;

		// When AppSettings reports not enabled, a themed button is built, otherwise a flat icon
		// button; in both cases the description becomes only a tooltip, with no visible text.
		if (!AppSettings.getInstance().isEnabled()) {
			button = new ThemedButton(icon); 
			button.setToolTipText(description);            
		} else {              
			button = new IconButton(icon);
			button.setToolTipText(description);
		}
		return button;
	}

	/**
	 * Create toggle buttons using flat or themed look and feel
	 */
	public JToggleButton createToggleButton(Icon icon, String description)
	{
		JToggleButton button;

		if (!AppSettings.getInstance().isEnabled()) {
			button = new ThemedToggleButton(icon);
			button.setToolTipText(description);
		} else {
			button = new FlatToggleButton(icon);
			button.setToolTipText(description);
		}
		return button;
	}

	/**
	 * Create toolbar using flat or themed look and feel
	 * @param actions actions offered by the toolbar
	 */
	public ActionSource createToolbar(Action[] actions)
	{
		ActionSource dropdown;
		// Uses the same switch as the buttons: a themed action source when AppSettings is not
		// enabled, otherwise a DropDownButton.
		if (!AppSettings.getInstance().isEnabled()) {
			dropdown = new ThemedActionSource(actions);
		} else {
			dropdown = new DropDownButton(actions);
		}
		return dropdown;
	}

	@Override
	public void show()
	{
		// Listeners are attached before the dialog appears, so its first mouse and focus events
		// already reach them.
		attachListeners(this);
		super.show();
	}

	/**
	 * Recursively adds the shared mouse and focus listeners to each container and leaf; a
	 * JViewport gets them on itself, but its children are not visited.
	 */
	private void attachListeners(Container container)
	{
		container.addMouseListener(mouseListener);
		container.addFocusListener(focusListener);
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			if (components[i] instanceof Container
					&& !(components[i] instanceof JViewport))
			{
				attachListeners((Container) components[i]);
			}
			else
			{
				components[i].addMouseListener(mouseListener);
				components[i].addFocusListener(focusListener);
			}
		}
	}

	/**
	 * Walks every container, including JViewport children; removing a listener that was never
	 * added has no effect in AWT.
	 */
	private void detachListeners(Container container)
	{
		container.removeMouseListener(mouseListener);
		container.removeFocusListener(focusListener);
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			if (components[i] instanceof Container)
			{
				detachListeners((Container) components[i]);
			}
			else
			{
				components[i].removeMouseListener(mouseListener);
				components[i].removeFocusListener(focusListener);
			}
		}
	}

	public void fitSize() {};
	
	public void zoomIn() {};

	public void zoomOut() {};

	public void navigate() {};

	public void cancelTool() {};

	/**
	 * A null opposite component, meaning no component here gained focus, closes the popup; focus
	 * staying inside this dialog keeps it open; focus going to a JFrame closes it; focus going to
	 * any other window closes it only when neither toolbar reports active, which keeps it open
	 * while a toolbar's drop-down has focus.
	 */
	void onFocusLost(FocusEvent event)
	{
		Component oppositeComponent = event.getOppositeComponent();
		if (oppositeComponent == null)
		{
			controller.resetPopup();
		}
		else
		{
			Component opRoot = SwingUtilities.getRoot(oppositeComponent);
			if (opRoot != PreviewPopup.this)
			{
				if (opRoot instanceof JFrame)
				{
					controller.resetPopup();
				}
				else
				{
					if (!toolbar.isActive() && !secondaryToolbar.isActive())
					{
						controller.resetPopup();
					}
				}
			}				
		}		
	}
}
