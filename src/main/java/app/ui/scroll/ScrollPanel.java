/*
 * Shows one component in a viewport with arrow buttons at both ends of one axis instead of scroll
 * bars. The buttons and the wheel listener share the two ScrollAction objects created in
 * buildLayout. ScrollAction reads the viewport, view and orientation fields directly.
 */
package app.ui.scroll;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JViewport;

public class ScrollPanel extends JPanel {
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	
	final Component view;
	/**
	 * Overwritten by each ScrollAction constructor; after buildLayout any value other than
	 * HORIZONTAL ends as VERTICAL.
	 */
	int orientation;
	JViewport viewport;
	/**
	 * Read by WheelScrollListener; decrease scrolls up or left, increase scrolls down or right.
	 */
	ScrollAction decreaseAction, increaseAction;
	
	public ScrollPanel(Component component, int orientation) {
		this.view = component;
		this.orientation = orientation;
		buildLayout();
		installWheelListener();
	}

	private void installWheelListener() {
		addMouseWheelListener(new WheelScrollListener(this));
	}

	private void buildLayout() {
		viewport = new JViewport();
		viewport.setView(view);
		
		setLayout(new BorderLayout());
		add(viewport, BorderLayout.CENTER);
		
		if (orientation == HORIZONTAL) {
			add(new ArrowButton(this, decreaseAction = new ScrollAction(this, LEFT)), BorderLayout.WEST);
			add(new ArrowButton(this, increaseAction = new ScrollAction(this, RIGHT)), BorderLayout.EAST);
		} else {
			add(new ArrowButton(this, decreaseAction = new ScrollAction(this, UP)), BorderLayout.NORTH);
			add(new ArrowButton(this, increaseAction = new ScrollAction(this, DOWN)), BorderLayout.SOUTH);
		}
	}
}
