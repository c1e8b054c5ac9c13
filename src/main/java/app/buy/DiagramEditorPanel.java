/*
 * An abstract Swing panel that shows one diagram view under a zoom toolbar. Icon overlays and one
 * selected bubble are drawn on the view, and loading and preview popups are held by the overlay
 * pane. setDiagram swaps the view, carrying zoom and scroll over when a view was already shown.
 * Overlays are tracked in a list plus a set of owner ids, one per owner, and are placed above a
 * node or the middle of a connector, with bubbles shifted inside the canvas. Subclasses supply the
 * footer; zoom listener classes here change the package-private zoom fields directly.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.icons.IconButton;
import app2.view.DiagramView;
import app.diagram.DiagramViewFactory;
import app.altalix.IconLoader;
import app.diagram.CRCCardDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import generated.DiagramContainer;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.ElementQuery;

public abstract class DiagramEditorPanel extends JPanel {
	/**
	 * Null until a diagram is set, and again whenever the factory returns no view; the zoom
	 * listeners read it directly.
	 */
	DiagramView diagramView;
	private OverlayPane canvas;
  /**
   * Current zoom in percent, changed by the zoom listeners; it is reset to 100 only when a first
   * view is shown.
   */
  int zoomPercent = 100;
  JComboBox zoomCombo;
  private IconButton zoomInButton;
  private IconButton zoomOutButton;
  private IconButton zoom100Button;
  private IconButton zoomToRegionButton;
  private PropertyChangeListener zoomListener;
	private MouseListener mouseListener;
	/**
	 * Overlays currently on the view, mirrored by overlayIds.
	 */
	List<IconLabel> overlays = new ArrayList<IconLabel>();
	/**
	 * Owner ids of the overlays in the list, kept in step with it so addOverlay drops a second
	 * label for the same owner.
	 */
	private Set<String> overlayIds = new HashSet<String>();
	/**
	 * The bubble selectLabel put on the view, or null when none is shown.
	 */
	BubblePanel selectedLabel;
	private boolean active;
	/**
	 * Whether the current diagram supports overlays; false while no diagram is set.
	 */
	private boolean allowOverlays;
	/**
	 * The component the click handler is registered on, kept so the handler can be removed from it
	 * later.
	 */
	private Component hoverTarget;
	public DiagramEditorPanel() {
		this.setOpaque(false);
		this.setLayout(new BorderLayout());
		this.add(createToolbar(), BorderLayout.NORTH);
		this.setBorder(BorderFactory.createLineBorder(Styles.MID_GRAY, 1));
		// The overlay pane holds the diagram view in the centre and stacks popups over it.
		this.canvas = new OverlayPane();
		this.add(this.canvas, BorderLayout.CENTER);
	}
	/**
	 * Adds the footer the subclass supplies; called once the subclass is constructed, as its footer
	 * reads the subclass's own fields.
	 */
	public void initialize() {
		this.add(this.createFooter(), BorderLayout.SOUTH);
	}

	/** Takes the overlays off and closes the view. */
	public void dispose() {
		reset();
		if (this.diagramView != null) {
			this.diagramView.dispose();
		}
	}

	public abstract JComponent createFooter();
	private JComponent createToolbar() {
    JPanel zoomToolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
    zoomToolbar.setOpaque(false);
    
    this.zoomCombo = new JComboBox();
    this.zoomInButton = new IconButton(IconLoader.load("icons/teamworkserver/TWRevision/ZoomInMono.png"));
    this.zoomInButton.addActionListener(new ZoomInListener(this));
    zoomToolbar.add(this.zoomInButton);
    this.zoomOutButton = new IconButton(IconLoader.load("icons/teamworkserver/TWRevision/ZoomOutMono.png"));
    this.zoomOutButton.addActionListener(new ZoomOutListener(this));
    zoomToolbar.add(this.zoomOutButton);
    this.zoom100Button = new IconButton(IconLoader.load("icons/teamworkserver/TWRevision/Zoom100Mono.png"));
    this.zoom100Button.addActionListener(new ZoomResetListener(this));
    zoomToolbar.add(this.zoom100Button);
    this.zoomToRegionButton = new IconButton(IconLoader.load("icons/teamworkserver/TWRevision/ZoomToRegionMono.png"));
    this.zoomToRegionButton.addActionListener(new ToggleFlagListener(this));
    // Created once but registered on each view in setDiagram, and removed from the old view there
    // before that view is disposed.
    this.zoomListener = new ZoomChangeListener(this);
    zoomToolbar.add(this.zoomToRegionButton);

    zoomCombo.addItem("50%");
    zoomCombo.addItem("75%");
    zoomCombo.addItem("100%");
    zoomCombo.addItem("150%");
    zoomCombo.addItem("200%");
    // Editable, so a typed value reaches ZoomComboListener as well as the preset percentages.
    zoomCombo.setEditable(true);
    zoomCombo.setSelectedItem("100%");
    // Added after the initial selection, so setting 100% here fires no zoom change.
    zoomCombo.addActionListener(new ZoomComboListener(this));

    zoomToolbar.add(zoomCombo);
    return zoomToolbar;
	}
	
	public void setDiagram(Diagram2 diagram) {
	  // Popups such as the loading panel from beginUpdate are cleared first.
	  this.canvas.clearPopups();
	  float zoom = 1;
	  boolean restore = false;
	  int scrollX = 0;
	  int scrollY = 0;
	  // Zoom and scroll are read from the old view before it is disposed so the new view can open
	  // at the same place.
	  if (this.diagramView != null) {
	    zoom = (float) this.diagramView.getZoom();
	    scrollX = this.diagramView.getScrollPane().getHorizontalScrollBar().getValue();
	    scrollY = this.diagramView.getScrollPane().getVerticalScrollBar().getValue();
	    restore = true;
      // Unregister
	    this.diagramView.removePropertyChangeListener("zoom", this.zoomListener);
	    this.canvas.clearMainComponent();
	    this.diagramView.dispose();
	    this.diagramView = null;
	    this.allowOverlays = false;
	  }
	  if (diagram != null) {
			// The factory may return no view; overlays are still allowed by diagram kind, but the
			// zoom and combo settings below are skipped.
			this.diagramView = DiagramViewFactory.getInstance().create(diagram, false);
			this.allowOverlays = diagram.supportsOverlays();
      if (this.diagramView != null)  {
        this.canvas.setMainComponent(this.diagramView);
        this.diagramView.addPropertyChangeListener("zoom", this.zoomListener);
        if (restore) {
          this.diagramView.setZoom(zoom);
          // Zoom is applied at once, but scrolling is queued with invokeLater, so it runs after
          // the events already pending, such as the new view's layout.
          SwingUtilities.invokeLater(new ScrollRestoreTask(this, scrollX, scrollY));
        }
        else {
          // A first view opens at the origin at 100%.
          this.diagramView.showRegion(new Rectangle(new Point(0, 0)));
        }
      }
		}
	  // Zoom controls are enabled only for a diagram that is neither a container nor a CRC card
	  // diagram; zoom to region also needs a view that supports it.
	  boolean enabled = (diagram != null
        && !(diagram instanceof DiagramContainer) 
        && !(diagram instanceof CRCCardDiagramUI));
	  this.zoomInButton.setEnabled(enabled);
	  this.zoomOutButton.setEnabled(enabled);
	  this.zoom100Button.setEnabled(enabled);
	  this.zoomToRegionButton.setEnabled(enabled 
        && this.diagramView != null
        && this.diagramView.canZoomToRegion());
	  this.zoomCombo.setEnabled(enabled);
	  // On a swap the combo text and zoomPercent are kept, matching the zoom carried over from the
	  // old view.
	  if (this.diagramView != null && !restore) {
	    this.zoomCombo.setSelectedItem("100%");
	    this.zoomPercent = 100;
	  }
    this.validate();
    this.repaint();
	}
	public DiagramView getDiagramView() {
		return this.diagramView;
	}

	/** The view of the diagram, under the names the history panel and its tasks call. */
	public DiagramView getView() {
		return getDiagramView();
	}

	/**
	 * Returns the diagram view, not the overlay pane held in the canvas field.
	 */
	public DiagramView getCanvas() {
		return getDiagramView();
	}
	public void addOverlay(IconLabel label) {
	  // Ignored when the diagram does not support overlays or the label has no owner.
	  if (!this.allowOverlays || label.getOwner() == null) {
	    return;
	  }
		String id = label.getOwner().getId();
		if (!this.overlayIds.contains(id)) {
			this.overlayIds.add(id);
			this.diagramView.addOverlay(label);
			this.overlays.add(label);
			// Placed with check false, so a label with no room above its owner is pinned to the
			// top edge rather than flipped below.
			this.positionOverlay(label, label.getOwner(), false);
		}
	}
	/**
	 * With check true a label with no room above is flipped below its owner and its bubble points
	 * up. Bubble panels are also kept 5 pixels inside the canvas width, the arrow offset recording
	 * the shift; plain labels are not clamped sideways.
	 */
	void positionOverlay(JComponent label, DiagramElement element, boolean check) {
    if (element instanceof DiagramNode) {
      Rectangle bounds = this.diagramView.getNodeBounds((DiagramNode) element);
      // Give it a default position above the shape
      label.setSize(label.getPreferredSize());
      // For example, a node at y 10 and a label 30 high give y -20. With check that becomes y 10
      // plus the node height; without check it becomes 0.
      int y = bounds.y - label.getHeight();
      boolean pointsDown = true;
      if (y < 0) {
      	if (check) {
      		y = bounds.y + bounds.height;
      		pointsDown = false;
      	}
      	else {
      		y = 0;
      	}
      }
      if (label instanceof BubblePanel) {
      	String type = element.getElementType();
      	// Actor and life line elements take their position from an element query
      	if ("InteractionActor".equals(type) || "InteractionLifeLine".equals(type)) {
      		// Actor and lifeline bubbles take their y from the query result when there is one,
      		// overriding the placement above, and point up.
      		ElementQuery query = new ElementQuery("qryMnCnY");
      		element.runQuery("dQryDgmElm", query);
      		Integer value = (Integer) query.getResult();
      		if (value != null) {
      			y = value.intValue();
      			pointsDown = false;
      		}
      	}
      	((BubblePanel) label).setPointsDown(pointsDown);
      }
      // Centred on the node, e.g. a node at x 100 with width 60 and a label 80 wide give x 90.
      int x = bounds.x + (bounds.width - label.getWidth()) / 2;
      if (label instanceof BubblePanel) {
      	BubblePanel panel = (BubblePanel) label;
      	// For example, x 2 becomes 5 with an arrow offset of -3, so the arrow still points at the
      	// owner.
      	if (x < 5) {
      		panel.setArrowOffset(x - 5);
    			x = 5;
      	}
      	else {
        	int canvasWidth = this.diagramView.getScrollPane().getViewport().getView().getWidth();
      		int offset = 0;
      		// For example, a canvas 500 wide, a label 80 wide and x 450 overrun 495, so x becomes
      		// 415 and the arrow offset is 35.
      		if (x + label.getWidth() > canvasWidth - 5) {
      			int correctedX = canvasWidth - label.getWidth() - 5;
      			offset = x - correctedX;
      			x = correctedX;
      		}
      		panel.setArrowOffset(offset);
      	}
      }
      label.setLocation(x, y);
    }
    else if (element instanceof Connector) {
      Point[] points = this.diagramView.getConnectorPoints((Connector) element);
      // Give it a default position above the connector
      label.setSize(label.getPreferredSize());
      Point point;
      // An odd number of bend points uses the middle one; an even number uses the midpoint of the
      // middle pair, e.g. points 1 and 2 of 4.
      if (points.length % 2 == 1) {
        point = points[points.length / 2];
      }
      else {
        // Position the label between the middle 2 points
        Point point1 = points[(points.length / 2) - 1];
        Point point2 = points[(points.length / 2)];
        point = new Point((point1.x + point2.x) / 2, (point1.y + point2.y) / 2);
      }
      int y = point.y - label.getHeight();
      boolean pointsDown = true;
      if (y < 0) {
      	// Flipped, the label's top sits on the connector point itself.
      	if (check) {
      		y = point.y;
      		pointsDown = false;
      	}
      	else {
      		y = 0;
      	}
      }
      if (label instanceof BubblePanel) {
      	((BubblePanel) label).setPointsDown(pointsDown);
      }
      // The same 5-pixel clamping as for nodes, around the connector point.
      int x = point.x - (label.getWidth() / 2);
      if (label instanceof BubblePanel) {
      	BubblePanel panel = (BubblePanel) label;
        if (x < 5) {
          panel.setArrowOffset(x - 5);
          x = 5;
        }
        else {
	      	int canvasWidth = this.diagramView.getScrollPane().getViewport().getView().getWidth();
	      	int offset = 0;
	      	if (x + label.getWidth() > canvasWidth - 5) {
	      		int correctedX = canvasWidth - label.getWidth() - 5;
	      		offset = x - correctedX;
	      		x = correctedX;
	      	}
	      	panel.setArrowOffset(offset);
	    	}
      }
      label.setLocation(x, y);
    }
	}
	public void selectLabel(BubblePanel label) {
		// Only one bubble is shown at a time; the previous one is removed first.
		this.clearSelection();
		this.diagramView.addBubble(label);
		this.positionOverlay(label, label.getOwner(), true);
    this.selectedLabel = label;
		this.diagramView.layoutOverlays();
		Rectangle region = label.getBounds();
		if (label.getOwner() instanceof DiagramNode) {
			DiagramNode node = (DiagramNode) label.getOwner();
			// Lay out the canvas before reading the node bounds
			this.canvas.layoutChildren();
			// Expand the region to include the owner
			Rectangle bounds = this.diagramView.getNodeBounds(node);
			// The owner's bounds are added only when the view is larger than the node in both
			// directions.
			if (this.diagramView.getWidth() > bounds.width && this.diagramView.getHeight() > bounds.height) {
				region.add(bounds);
			}
		}
		// If the region is smaller then center it
		if (this.diagramView.getWidth() > region.width) {
			// Moves the region left by half the spare width; for example, a view 800 wide and a
			// region 200 wide move it 300 left.
			region.translate((this.diagramView.getWidth() - region.width) / 2 * -1, 0);
		}
		if (this.diagramView.getHeight() > region.height) {
			region.translate(0, (this.diagramView.getHeight() - region.height) / 2 * -1);
		}
    this.diagramView.showRegion(region);
	}
  void clearSelection() {
    if (this.selectedLabel != null) {
    	this.diagramView.removeBubble(this.selectedLabel);
    	this.selectedLabel = null;
    	this.diagramView.repaint();
    }
  }
  public BubblePanel getSelectedLabel() {
  	return this.selectedLabel;
  }

  /** The bubble names the history panel uses: the selected label, shown with selectLabel and closed with clearSelection. */
  public BubblePanel getActiveBubble() {
  	return getSelectedLabel();
  }

  public void showBubble(BubblePanel bubble) {
  	selectLabel(bubble);
  }

  public void closeBubble() {
  	clearSelection();
  }

  public void setElement(Diagram2 diagram) {
  	setDiagram(diagram);
  }
  
  /**
   * Active shows the overlays and drops any click handler. Inactive hides them and, given an
   * editor, registers a RevisionClickHandler on that editor's view component, which the handler
   * receives together with this panel and the other panel.
   */
  public void setOverlayActive(boolean active, Diagram2 editor, DiagramEditorPanel other) {
  	this.active = active;
  	for (IconLabel label : this.overlays) {
  		label.setVisible(active);
  	}
  	if (active) {
  		if (this.mouseListener != null && this.hoverTarget != null) {
  			this.hoverTarget.removeMouseListener(this.mouseListener);
  			this.mouseListener = null;
  			this.hoverTarget = null;
  		}
  	}
  	else if (editor != null) {
  		this.mouseListener = new RevisionClickHandler(this, editor, other);
  		// Assumes the editor's view is a DiagramView.
  		Component component = ((DiagramView) editor.getEditor()).getComponent();
  		component.addMouseListener(this.mouseListener);
  		this.hoverTarget = component;
  	}
  }
  public void removeOverlay(OverlayEntry entry) {
    this.diagramView.removeOverlay(entry);
    this.diagramView.repaint();
    this.overlays.remove(entry);
    // Freeing the owner id lets that owner take an overlay again.
    this.overlayIds.remove(entry.getOwner().getId());
  }
  public void reset() {
  	if (this.mouseListener != null && this.hoverTarget != null) {
  		this.hoverTarget.removeMouseListener(this.mouseListener);
  		this.mouseListener = null;
  		this.hoverTarget = null;
  	}
    // Click handler first, then overlays and selection, then the view's own reset; dispose relies
    // on this before disposing the view.
    this.clearOverlays();
		if (this.diagramView != null) {
			this.diagramView.reset();
		}
  }
  public void clearOverlays() {
    if (this.diagramView != null) {
      for (IconLabel label : this.overlays) {
        this.diagramView.removeOverlay(label);
      }
      this.clearSelection();
      this.diagramView.repaint();
    }
    // The list and id set are emptied even with no view, so a later diagram starts without stale
    // owner ids.
    this.overlays.clear();
    this.overlayIds.clear();
  }
  /**
   * Centres the preview on x along the bottom of the canvas, keeps it inside the canvas width and
   * records any shift as the arrow offset. For example, a canvas 400 wide, a label 100 wide and x
   * 380 give newX 330 and overflow 30, so newX becomes 300 with offset 30.
   */
  public void placeOverlay(RevisionPreviewPanel label, int x) {
  	// Earlier popups are dropped, so one preview shows at a time.
  	this.canvas.clearPopups();
    int newX = x - (label.getWidth() / 2);
    if (newX < 0) {
      label.setArrowOffset(newX);
      newX = 0;
    }
    else if (newX + label.getWidth() > this.canvas.getWidth()) {
    	int overflow = newX + label.getWidth() - this.canvas.getWidth();
      label.setArrowOffset(overflow);
    	newX -= overflow;
    }
    else {
      label.setArrowOffset(0);
    }
    label.setLocation(newX, this.canvas.getHeight() - label.getHeight());
		this.canvas.addPopup(label);
    this.validate();
    this.repaint();
	}
  public void refresh() {
    this.canvas.clearPopups();
    this.validate();
    this.repaint();
	}
  /**
   * Returns the panel's own list, so changes to it act on the tracked overlays.
   */
  public List<IconLabel> getOverlays() {
    return this.overlays;
  }
  public void showAllOverlays() {
    // Clear any existing filters
    this.getDiagramView().highlight((DiagramElement) null);
    // Show all the overlays
    for (IconLabel overlay : this.getOverlays()) {
      overlay.setVisible(true);
    }
  }
  /**
   * With an element, its highlight is removed and added again and only overlays owned by that same
   * object stay visible. With null, highlights are cleared and every overlay is hidden, unlike
   * showAllOverlays.
   */
  public void showOverlaysFor(DiagramElement element) {
    if (element != null) {
      this.getDiagramView().removeHighlight(element);
    }
    if (element == null) {
      this.getDiagramView().clearHighlights();
    }
    else {
      this.getDiagramView().highlight(element);
    }
    List<IconLabel> overlays = this.getOverlays();
    if (element == null) {
      for (IconLabel overlay : overlays) {
        overlay.setVisible(false);
      }
    }
    else {
      for (IconLabel overlay : overlays) {
        overlay.setVisible(overlay.getOwner() == element);
      }
    }
  }
  /** A revision switch begins: the loading panel shows until the next diagram is set. */
  public void beginUpdate() {
    addNewLabel();
  }
  // Shows a loading panel over the canvas
  public void addNewLabel() {
    LoadingPanel loading = new LoadingPanel();
    // Sized to the canvas as it is now; setDiagram clears it with the other popups.
    loading.setSize(this.canvas.getSize());
    this.canvas.setPopupComponent(loading);
    this.validate();
    this.repaint();
  }
}
