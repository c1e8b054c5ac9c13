/*
 * Shows a hover preview popup for tree rows after the mouse rests on a row for a configured delay,
 * and hides it again on a timer. updateHover takes mouse positions, and a change of row restarts
 * the one-shot show timer, whose listener calls showPreview; showPreview picks the node, decides
 * whether it can be previewed, and places and fills the popup. The one-shot hide timer calls
 * hidePreview, which saves size and tool indices and disposes the popup. The popup's listeners
 * stop or restart hiding through cancelHide, onPopupExit and resetPopup, and preference changes
 * rebuild the show timer or turn previews off.
 */
package app.diagram.preview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.diagram.tree.DiagramElementNode2;
import app.diagram.tree.EvneRen;
import app.diagram.tree.SortableNode;
import app.logicalview.ModelNode;
import app.preferences.ApplicationSettings;
import app.settings2.OptionsRegistry;
import generated.DiagramContainer;
import app.diagram.CRCCardDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement2;
import app.elements.ExcludedFolderElement;
import app.elements.ExcludedRootElement;

public class QuickPreviewController
{
	public final static Dimension DEFAULT_SIZE = new Dimension(250, 250);
	private ActionListener showListener = new ShowPreviewListener(this);

	/**
	 * Null while previews are off (negative delay); the methods that use it test for null first.
	 */
	private Timer showTimer;
	/**
	 * Fires 1500 ms after its last restart.
	 */
	private Timer hideTimer = new Timer(1500, new HidePreviewListener(this));

	private BaseTreeView tree;
	private Point mouseLocation;
	private Point previewLocation;
	/**
	 * The row under the mouse, or −1 when the mouse is over no row; showPreview does nothing while
	 * this is −1.
	 */
	private int selectedRow = -1;
	/**
	 * The node shown last; showPreview returns early when the hovered node is this node, so
	 * resting on the same row does not rebuild the popup.
	 */
	private MutableTreeNode lastNode = null;
	private PreviewPopup popup;
	/**
	 * Set when the popup is hidden and cleared when the mouse reaches a new row, so a hidden popup
	 * does not reopen on the same row.
	 */
	private boolean dismissed = false;
	/**
	 * Counts showPreview calls that pass the enabled and focus checks; every 20th call requests
	 * garbage collection and resets the count.
	 */
	private int gcCounter = 0;
	private boolean enabled = true;
	private PropertyChangeListener prefListener;

	/**
	 * Creates a new controller for preview of diagram tree.
	 * @param hostFrame owning frame
	 * @param tree tree to control preview of
	 */
	public QuickPreviewController(Frame hostFrame, BaseTreeView tree) {
		this.tree = tree;
		// The hide timer fires once; the show timer is made one-shot where onPreferenceChanged
		// builds it.
		hideTimer.setRepeats(false);

		OptionsRegistry.getInstance().getDiagramOptions().addPropertyChangeListener(prefListener = new PreviewSettingListener(this));
		// A null event makes onPreferenceChanged read the delay without a property check, which
		// creates the first show timer.
		onPreferenceChanged((PropertyChangeEvent) null);
	}

	public void detach() {
		// Stops preference changes from reaching this controller; prefListener is then null, so a
		// second detach passes null to removePropertyChangeListener.
		OptionsRegistry.getInstance().getDiagramOptions().removePropertyChangeListener(prefListener);
		prefListener = null;
	}

	public void setTree(EvneRen tree2) {
		this.tree = tree2;
	}

	public void stopTimer() {
		if (showTimer != null) {
			showTimer.stop();
		}
	}

	public void updateHover(Point point)
	{
		if (showTimer == null) return;

		this.mouseLocation = point;
		int rowNew = tree.getRowForLocation(mouseLocation.x, mouseLocation.y);
		if (rowNew != -1) {
			// Only a change of row restarts the full show delay: moving from row 3 to row 4
			// restarts it, while moving within row 3 keeps the running timer.
			if (selectedRow != rowNew) {
				// new node selected -> start preview timer
				selectedRow = rowNew;
				showTimer.restart();
				hideTimer.stop();
				dismissed = false;
			}
		} else if (selectedRow != -1) {
			selectedRow = rowNew;
			showTimer.stop();
			refreshTimers();
		}
	}

	public void refreshTimers()
	{
		// Starts the hide delay only if it is not already running and the popup is neither
		// hovered, resized nor pinned; with no popup, both timers stop.
		if (!hideTimer.isRunning() && popup != null && !popup.isHovered() & !popup.isResizing() & !popup.isPinned()) {
			if (showTimer != null) showTimer.stop();
			hideTimer.restart();
		} else if (popup == null) {
			if (showTimer != null) showTimer.stop();
			hideTimer.stop();
		}
	}

	/**
	 * Clears the hover, resize and pin flags first, because hidePreview refuses to hide while any
	 * of them is set.
	 */
	public void resetPopup() {
		if (popup != null) {
			popup.clearHover();
			popup.resetSize();
			popup.unpin();
			hidePreview();
		}
	}

	public Point getPreviewLocation()
	{
		return previewLocation;
	}

	protected void onPopupExit()
	{
		refreshTimers();
	}

	protected void cancelHide()
	{
		hideTimer.stop();
	}

	final void showPreview()
	{
		if (!enabled || showTimer == null) {
			return;
		}

		KeyboardFocusManager keyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// No preview appears while a text component holds keyboard focus.
		if (keyboardFocusManager.getFocusOwner() instanceof JTextComponent) return;

		if (++gcCounter == 20) {
			System.gc();
			gcCounter = 0;
		}
		Dimension initialSize = null;
		// The popup is created lazily on the tree's top-level Frame, and nothing shows if the tree
		// is not inside a Frame; an existing popup's size is kept as the starting size.
		if (popup == null) {
			Component c = SwingUtilities.getRoot(tree);
			if (!(c instanceof Frame)) {
				return;
			}
			popup = new PreviewPopup((Frame) c, this, tree);
		} else {
			initialSize = popup.getSize();
		}

		MenuElement[] activePath = MenuSelectionManager.defaultManager().getSelectedPath();

		// Blocked while dismissed, with no hovered row, while a menu is open, or while the mouse
		// is inside the popup.
		if (dismissed || selectedRow == -1 || activePath.length != 0 || popup.isHovered())
		{
			return;
		}

		TreePath path = tree.getPathForRow(selectedRow);
		Object selection = (path != null ? path.getLastPathComponent() : null);
		if (selection == lastNode) {
			return;
		}
		boolean changed = false;

		if (selection instanceof SortableNode)
		{
			SortableNode node = (SortableNode) selection;
			DiagramElement model = node.getModel();
			// Excluded roots and folders clear lastNode and are not shown; a model that is null or
			// has no diagram leaves lastNode unchanged. Both timers stop in every case of this
			// branch.
			if (model instanceof ExcludedRootElement
					|| model instanceof ExcludedFolderElement)
			{
				lastNode = null;
			} else if (model != null && model.getDiagram() != null)
			{
				lastNode = node;
				changed = true;
				// Documentation is filled before the popup is shown; diagram contents are filled
				// only after show, further below.
				popup.showDiagram(model);
			}
			hideTimer.stop();
			showTimer.stop();
		}
		else if (selection instanceof DiagramElementNode2)
		{
			DiagramElementNode2 node = (DiagramElementNode2) selection;
			Diagram2 diagramUI = node.getElement();
			// Containers and CRC card diagrams are not previewed.
			if (diagramUI instanceof DiagramContainer
					|| diagramUI instanceof CRCCardDiagramUI)
			{
				lastNode = null;
			} else if (diagramUI != null)
			{
				lastNode = node;
				changed = true;
			}
			hideTimer.stop();
			showTimer.stop();
		}
		else if (selection instanceof ModelNode)
		{
			ModelNode node = (ModelNode) selection;
			ModelElement2 modelElement = node.getModelElement();
			// Only model nodes that wrap a Diagram2 are handled here; other model nodes leave the
			// timers running and fall through to refreshTimers.
			if (modelElement instanceof Diagram2)
			{
				Diagram2 diagramUI = (Diagram2) modelElement;
				if (diagramUI instanceof DiagramContainer
						|| diagramUI instanceof CRCCardDiagramUI)
				{
					lastNode = null;
				} else if (diagramUI != null)
				{
					lastNode = node;
					changed = true;
				}
				hideTimer.stop();
				showTimer.stop();
			}
		}
		if (changed) {
   		final ApplicationSettings settings = OptionsRegistry.getInstance().getUiOptions();
   		// The hover point is kept in tree coordinates for positionNearNode and saveBounds.
   		previewLocation = mouseLocation;
   		Component rootFrame = SwingUtilities.getRoot(tree);
   		// the point on the screen
   		Point point = new Point(mouseLocation.x, mouseLocation.y);
   		SwingUtilities.convertPointToScreen(point, tree);
   		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
   		// bounds
   		Dimension frameBounds = new Dimension(Math.max(rootFrame.getX()
   				+ rootFrame.getSize().width, scrSize.width), Math.max(
   				rootFrame.getY() + rootFrame.getSize().height,
   				scrSize.height));
   
   		// Size precedence: the current popup size, then the stored size, then the default if
   		// either stored axis is zero.
   		if (initialSize == null) {
   			initialSize = settings.getDiagramPreviewerSize();
   		}
   		// a stored size with zero width or height falls back to the default size
   		if ((initialSize != null && (initialSize.width == 0 || initialSize.height == 0))) {
   			initialSize = ApplicationSettings.DEFAULT_PREVIEW_SIZE;
   		}
   
   		// Default placement is the hover point on screen plus the saved offset.
   		int x = point.x + settings.getDiagramPreviewerDiffPosition().width;
   		int y = point.y + settings.getDiagramPreviewerDiffPosition().height;
   
   		// if the preview window was docked after moving, its stored
   		// position is used
   		Dimension dockPosition = settings.getDiagramPreviewerDockPosition();
   		if (dockPosition != null) {
   			x = dockPosition.width;
   			y = dockPosition.height;
   		}
   
   		// keep the preview window inside the frame and screen bounds
   		if (x < 0) {
   			x = 0;
   		} else if (x + initialSize.getWidth() > frameBounds.width) {
   			x = frameBounds.width - initialSize.width;
   		}
   		if (y < 0) {
   			y = 0;
   		} else if (y + initialSize.getHeight() > frameBounds.height) {
   			y = frameBounds.height - initialSize.height;
   		}
   
   		popup.setBounds(x, y, initialSize.width, initialSize.height);
   		// show attaches the popup's listeners; diagram nodes are filled after that, while
   		// documentation for a SortableNode was already set before showing.
   		popup.show();
   		if (lastNode instanceof DiagramElementNode2)
   		{
   			popup.showDiagramItem(((DiagramElementNode2) lastNode)
   					.getElement());
   		}
   		else if (lastNode instanceof ModelNode
   				&& ((ModelNode) lastNode).getModelElement() instanceof Diagram2)
   		{
   			popup.showDiagramItem((Diagram2) ((ModelNode) lastNode)
   					.getModelElement());
   		}
		} else {
			// Nothing new to show, so the hide logic decides whether the current popup stays.
			refreshTimers();
		}

	}

	/**
	 * Hides the popup unless it is hovered, pinned or being resized.
	 */
	final void hidePreview() {
		// Hover, resize or pin keep the popup; resetPopup clears them when a forced close is
		// needed.
		if (!popup.isHovered() && !popup.isResizing() && !popup.isPinned()) {
			hideTimer.stop();

			if (showTimer != null) showTimer.stop();

			// Blocks reopening until updateHover sees a new row.
			dismissed = true;
			// Size and tool indices are saved only from a visible popup; showPreview and
			// loadPreferences read them back when a new popup is built.
			if (popup.isVisible()) {
				// save settings
				ApplicationSettings settings = OptionsRegistry.getInstance().getUiOptions();
				settings.setDiagramPreviewerSize(popup.getSize());
				settings.setDiagramPreviewerOptionPreview(popup.getSelectedIndex());
				settings.setDiagramPreviewerOptionZoomNav(popup.getSelectedCommandIndex());
			}
			lastNode = null;
			selectedRow = -1;
			// setVisible(false) runs PreviewPopup.reset, which detaches the listeners, before
			// dispose; showPreview builds a new popup next time.
			popup.setVisible(false);
			popup.dispose();
			popup = null;
		}
	}

	void onPreferenceChanged(PropertyChangeEvent evt)
	{
		// Every preference change closes the popup and stops both timers, even when the property
		// does not concern previews.
		resetPopup();
		if (showTimer != null) showTimer.stop();
		hideTimer.stop();

		boolean process = true;
		if (evt != null) {
			// Only the delay property, or a null event, rebuilds the show timer.
			process = ("ShowQuickPreviewInEvneRenDelay".equals(evt.getPropertyName()));
		}
		if (process) {
			int delay = OptionsRegistry.getInstance().getDiagramOptions().getShowDelay();
			// A negative delay turns previews off: the tree gets a tooltip text, and the show
			// timer and popup reference are dropped.
			if (delay < 0) {
				// Disabled -> show tooltip instead
				tree.setToolTipText("hehe");
				enabled = false;
				showTimer = null;
				popup = null;
			} else {
				// A delay of zero or more clears the tooltip and builds a fresh one-shot show
				// timer; the old timer was already stopped above.
				tree.setToolTipText(null);
				showTimer = new Timer(delay, showListener);
				showTimer.setRepeats(false);
				enabled = true;
			}
		}
	}
}
