package app.gradient.slider;

import app.dialog.Dialogs;
import app.paint.GradientPaint2;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.util.UiScale;
import svg.shading.CycleMethod;
import svg.shading.CycleMethods;
import svg.shading.LinearGradient;

/**
 * 
 * GradientSlider is a JComponent designed for the specific task of manipulating
 * Linear Gradients. Like any slider, its major feature is that it has at least
 * two markers which can be dragged left and right across a bounded range.
 * Unlike other sliders, however, each marker is a different colour, and
 * represents a point in the Linear Gradient corresponding to its position on
 * the slider. Additional functionality also enables the selection of discreet
 * markers and provides data about the position and colour of every gradient
 * control point along the slider.
 */
public class GradientSlider extends JComponent {
	
	/**
	 * Kept sorted by scale; createStop and dragging restore the order.
	 */
	ShapeList stops = new ShapeList();
	/**
	 * Gradient track; its size is reset on every paint.
	 */
	Rectangle track;
	
	AffineTransform transform = new AffineTransform();
	CycleMethod interpolation = CycleMethods.DEFAULT;

	/**
	 * A record of the currently selected shape marker.
	 */
	ShapeMarker selected;
	
	/**
	 * This constructor creates a new GradientSlider with a default length.
	 */
	public GradientSlider () {
		// A new slider starts with white at 0 and black at 1, the two-stop minimum.
		stops.addShape(new ShapeMarker(0.0D, Color.WHITE));
		stops.addShape(new ShapeMarker(1.0D, Color.BLACK));
		
		Iterator itr = stops.shapeIterator();
		
		while (itr.hasNext()) {
			ShapeMarker stop = (ShapeMarker) itr.next();
			Rectangle bounds = ShapeMarker.getShapePath()
                                          .getBounds();
			// One scaled pixel is added to the marker path bounds so the outline is not clipped.
			bounds.setSize( (int) bounds.getWidth() + scale(1),
                            (int) bounds.getHeight() + scale(1) );
			stop.setBounds(bounds);
			this.add(stop);
		}
		
		track = new Rectangle();
		
		// The current component size is fixed for our purposed
		setPreferredSize(scaledSize(200, 50));

        SliderMouseHandler mouseHandler = new SliderMouseHandler(this);
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);

		// Selects the first stop; there are no listeners yet, so no event reaches anyone.
		selectIndex(0);
		
		// Create popup menu support
		installPopupMenu();
	}

    private static Dimension scaledSize(int width, int height) {
        return UiScale.getInstance().dimension(width, height);
    }

    private void installPopupMenu() {
        final StopPopupMenu menu = new StopPopupMenu(this);
        addMouseListener( new PopupMouseAdapter(this, menu) );
    }
	
	/**
	 * Places each marker at x = track width × scale below the track, e.g. width 189 and scale 0.5
	 * gives x = 94.
	 */
	private void layoutStops () {
		// This method realigns every stop marker so that it's offset from the
		// left side of the slider is equivalent to its 'scale' value times
		// the width of the slider.
		for (Iterator itr = stops.shapeIterator(); itr.hasNext();) {
			ShapeMarker stop = (ShapeMarker) itr.next();
			stop.setLocation( (int) (track.getWidth() * stop.getScale()),
                              (int) track.getHeight() );
		}
		// The track is offset by half a marker width so a marker's tip lines up with its position.
		track.setLocation( (int) (ShapeMarker.getShapePath()
                                             .getBounds()
                                             .getWidth() / 2.0D), 0 );
	}
	
	private static int scale(int original) {
        return UiScale.getInstance().scale(original);
    }

	@Override
	protected void paintComponent (Graphics g) {
		super.paintComponent(g);
		
		// Ensure track is the proper size
		track.setSize(new Dimension((int) getPreferredSize().getWidth() - scale(11), scale(10)));
		layoutStops();

		// Render background
		double[] positions = getPositions();
		// A linear gradient needs at least two stops.
		if (positions.length < 2) {
			// No positions or only one position
			return;
		}

        Graphics2D g2 = (Graphics2D) g;
        Point2D.Double p1 = new Point2D.Double(0.0D, track.getHeight() / 2.0D);
        Point2D.Double p2 = new Point2D.Double(track.getWidth(), track.getHeight() / 2.0D);
        g2.setPaint(new LinearGradient( p1, p2, positions, getColors(),
                                        interpolation, transform )
        );
        g2.fill(track);
        g2.setColor(Color.BLACK);
        g2.draw(track);
	}

	/**
	 * @return a copy of an array containing all the colours of each of the
	 * stops in the slider.
	 */
	public Color[] getColors () {
		// Colours in list order, parallel to getPositions.
		Color[] colors = new Color[stops.getShapeCount()];
		
		int i = 0;
		Iterator itr = stops.shapeIterator();
		while (itr.hasNext()) {
			ShapeMarker marker = (ShapeMarker) itr.next();
			colors[i++] = marker.getFillColor();
		}
		
		return colors;
	}
	
	/**
	 * @return a copy of an array containing all the scale (i.e., position
	 * offset) values of each of the stops in the slider.
	 */
	public double[] getPositions () {
		double[] scales = new double[stops.getShapeCount()];
		
		int i = 0;
		Iterator itr = stops.shapeIterator();
		while (itr.hasNext()) {
			ShapeMarker marker = (ShapeMarker) itr.next();
			scales[i++] = marker.getScale();
		}
		
		return scales;
	}
	
	
	/**
	 * Set the selection to nothing
	 */
	final void clearSelection() {
		if (selected != null) {
			selected.setFilled(false);
			selected.repaint();
			selected = null;
		}
	}
	
	/**
	 * Reselecting the current marker fires nothing.
	 */
	final void select(ShapeMarker marker) {
		// Do nothing if it's already selected
		if (selected != marker) {
            clearSelection();
			selected = marker;
			selected.setFilled(true);
			selected.repaint();
			fireSelected (selected);
		}
	}
	
	/**
	 * @param idx the index in the stops list to select
	 */
	public void selectIndex (int idx) {
		// An out-of-range index is ignored and keeps the current selection.
		if (idx >= stops.getShapeCount()) {
			return;
		}
		if (idx < 0) {
			return;
		}
		select( stops.getShapeAt(idx) );
	}
	
	/**
	 * The fire methods reach listener methods that do not match their names: select fires
	 * shapeAdded, release shapeRemoved, edit shapeChanged, add shapeSelected and remove
	 * shapeDeselected. Listeners are called newest first.
	 */
	void fireSelected (ShapeMarker forMarker) {
		ShapeHolder sc = new ShapeHolder (forMarker);
		ShapeListener[] listeners = listenerList.getListeners(ShapeListener.class);
		for (int i = listeners.length - 1; i >= 0; --i) {
			listeners[i].shapeAdded( sc );
		}
	}
	
	void fireReleased (ShapeMarker forMarker) {
		ShapeHolder sc = new ShapeHolder (forMarker);
		ShapeListener[] listeners = listenerList.getListeners(ShapeListener.class);
		for (int i = listeners.length-1; i >= 0; --i) {
			listeners[i].shapeRemoved( sc );
		}
	}
	
	void fireEdited (ShapeMarker whichMarker) {
		ShapeHolder sc = new ShapeHolder (whichMarker);
		ShapeListener[] listeners = listenerList.getListeners(ShapeListener.class);
		for (int i = listeners.length-1; i >= 0; --i) {
			listeners[i].shapeChanged( sc );
		}
	}
	
	private void fireAdded (ShapeMarker whichMarker) {
		ShapeHolder sc = new ShapeHolder (whichMarker);
		ShapeListener[] listeners = listenerList.getListeners(ShapeListener.class);
		for (int i = listeners.length-1; i >= 0; --i) {
			listeners[i].shapeSelected(sc);
		}
		
	}
	
	private void fireRemoved (ShapeMarker whichMarker) {
		ShapeHolder sc = new ShapeHolder (whichMarker);
		ShapeListener[] listeners = listenerList.getListeners(ShapeListener.class);
		for (int i = listeners.length-1; i >= 0; --i) {
			listeners[i].shapeDeselected(sc);
		}
		
	}
	
	public void addStopListener (ShapeListener clistener) {
		this.listenerList.add(ShapeListener.class, clistener);
	}
	
	public ShapeMarker getSelected () {
		return selected;
	}
	
	public ShapeMarker addStop() {
		return addStopWithColor( Color.WHITE );
	}
	
	/**
	 * The new stop goes at 0 or the first free 0.05 step; it is not selected.
	 */
	public ShapeMarker addStopWithColor (Color newColor) {
		ShapeMarker newStop = createStop( 0.0D, newColor );
		fireAdded(newStop);
		repaint();
		return newStop;
	}

    /**
     * Each stop already at this scale bumps it by 0.05, checked in sorted order, so 0.0 beside
     * stops at 0.0 and 0.05 becomes 0.1. Past 1.0 it wraps to 0.0, where it can duplicate a stop.
     */
    ShapeMarker createStop(double scale, Color color) {
        int stopCount = stops.getShapeCount();
        for (int i = 0; i < stopCount; i++) {
            ShapeMarker marker = stops.getShapeAt(i);
            if (marker.getScale() == scale) {
                scale = scale + 0.05;
            }
        }
        if (scale > 1.0) {
            scale = 0.0D;
        }
        ShapeMarker newStop = new ShapeMarker(scale, color);
        // Inserted at the front and then sorted, so the list stays ordered by scale.
        stops.insertShape(0, newStop);
        stops.sortShapes();

        Rectangle bounds = ShapeMarker.getShapePath()
                                      .getBounds();
        newStop.setSize( (int) bounds.getWidth() + scale(1),
                         (int) bounds.getHeight() + scale(1) );
        newStop.setLocation((int) (track.getWidth() * newStop.getScale()), (int) track.getHeight());
        this.add(newStop);

        return newStop;
    }

    public boolean removeSelected() {
		// Always keep at least two stops
		if (selected == null || stops.getShapeCount() <= 2) {
			return false;
		}
		
		boolean success = stops.removeShape(selected);
		if (success) {
			this.remove(selected);
			fireRemoved(selected);
			clearSelection();
			repaint();
		}
		return success;
	}
	
	public void editSelected () {
		ShapeMarker sel = getSelected();
		if (sel != null) {
			Color newColor = Dialogs.chooseColor( SwingUtilities.getRoot(this),
                                        "Select Color",
                                        sel.getFillColor() );
			if (newColor != null) {
				// An unchanged colour fires no edit event.
				if ( !(sel.getFillColor().equals(newColor)) ) {
					sel.setFillColor(newColor);
					fireEdited(selected);
					repaint();
				}
			}
		}
	}

	/**
	 * Replace the stops with those of the given gradient
	 *
	 */
	public void setState (GradientPaint2 state) {
        // The selected index is kept so the same position can be selected again after the stops
        // are rebuilt.
        int selIdx = stops.indexOfShape(selected);
		stops.clearShapes();
		removeAll();
		
		Color[] colors = state.getColors();
		double[] positions = state.getPositions();

		// Colours and positions are assumed to be the same length; each createStop sorts, so the
		// loop order does not matter.
		for (int i = positions.length-1; i >= 0; --i) {
			createStop( positions[i], colors[i] );
		}
		
		layoutStops();
        // If the old index is past the end, the first stop is selected; an empty state selects
        // nothing.
        if (selIdx < positions.length) {
		    selectIndex(selIdx);
        } else {
            selectIndex(0);
        }
	}
	
	/**
	 * Set the selected color
	 * @param newColor the colour value for the new selected colour
	 */
	public void setSelectedColor (Color newColor) {
		ShapeMarker sel = getSelected();
		if (sel == null) {
			return;
		}
		sel.setFillColor(newColor);
		fireEdited(sel);
	}
	
	public int getStopCount() {
		return stops.getShapeCount();
	}
	
	public Color getSelectedColor() {
		ShapeMarker stop = getSelected();
		return stop != null ? stop.getFillColor() : null;
	}
	
	public void duplicateSelected() {
		ShapeMarker selected = getSelected();
		if (selected == null) {
			return;
		}
		createStop( selected.getScale(), selected.getFillColor() );
		repaint();
	}
	
	/**
	 * Colours are reversed while positions stay, e.g. white, grey, black becomes black, grey,
	 * white.
	 */
	public void invertColors() {
		ArrayList newColors = new ArrayList();
		int stopCount = stops.getShapeCount();
		// Collect the colours in reverse order
		for (int i = 0; i < stopCount; i++) {
			newColors.add( 0, stops.getShapeAt(i).getFillColor() );
		}
		
		// Set the new colours to the existing shapes
		for (int i = 0; i < stopCount; i++) {
			Color newColor = (Color) newColors.get(i);
			stops.getShapeAt(i).setFillColor(newColor);
		}
		
		// Update everyone
		fireEdited( getSelected() );
		repaint();
	}
	
	/**
	 * Ends stay fixed; with stops at 0, 0.1 and 1 the middle one moves to 0.5. One stop would
	 * divide by zero, which the two-stop minimum prevents.
	 */
	public void evenlySpace() {
		int stopCount = stops.getShapeCount();
		double endPoint = ( stops.getShapeAt(stopCount - 1) ).getScale();
		double startPoint = ( stops.getShapeAt(0) ).getScale();
		double spacing = (endPoint - startPoint) / (stopCount - 1);
		
		for (int i = 0; i < stopCount; ++i) {
			ShapeMarker stop = stops.getShapeAt(i);
			stop.setScale( startPoint + ( spacing * i ) );
		}
		
		// Update everyone
		fireReleased( getSelected() );
		repaint();
	}
	
	public void retainEnds() {
		int stopCount = stops.getShapeCount();

		if (stopCount > 2) {
			// Remove the middle stops
			for (int i=stopCount-2; i>0; i--) {
				ShapeMarker stop = stops.getShapeAt(i);
				stops.removeShape(stop);
				remove(stop);
			}
			
			// Select the first stop unless the last one is selected
			if ( getSelected() != stops.getShapeAt( stops.getShapeCount()-1 ) ) {
				select( stops.getShapeAt(0) );
			}
			
			// Update everyone
			fireReleased( getSelected() );
			repaint();
		}
	}

}
