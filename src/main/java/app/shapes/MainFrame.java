/*
 * Test window for ShapeBase figures. main opens it in grid mode, where each figure appears twice,
 * once outlined and once filled, each in its own ShapePanel; the other mode shows one draggable
 * panel.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JFrame;

import app.util.Logger;

public class MainFrame extends JFrame {
	public static void main(String[] args) {
		Logger.setEnabled(true);

		JFrame frame = new MainFrame(false);
		frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
		frame.setBounds(400, 0, 1000, 400);
		frame.setVisible(true);
	}

	/**
	 * True builds a single draggable panel and false the fixed grid; the choice is made once,
	 * here.
	 */
	public MainFrame(boolean dragMode) {
		if (dragMode)
			buildDraggable();
		else
			buildGrid();
	}

	private void buildGrid() {
		Container content = getContentPane();
		// With rows fixed at 2, GridLayout derives the columns from the component count and
		// ignores the 10. The 24 panels give 12 columns, so the first row holds the twelve
		// outlines and the second the same twelve filled, in the same order.
		content.setLayout(new GridLayout(2, 10));
		content.add(new ShapePanel(this, new EnvelopeGlyph()));
		content.add(new ShapePanel(this, new ClipCircleShape()));
		content.add(new ShapePanel(this, new ArrowGlyph()));
		content.add(new ShapePanel(this, new ArrowShape()));
		content.add(new ShapePanel(this, new TriangleShape()));
		content.add(new ShapePanel(this, new ListGlyph()));
		content.add(new ShapePanel(this, new BlockArrowGlyph()));
		content.add(new ShapePanel(this, new PentagonGlyph()));
		content.add(new ShapePanel(this, new EllipseShape()));
		content.add(new ShapePanel(this, new TriangleShape2()));
		content.add(new ShapePanel(this, new PathBuilder()));
		content.add(new ShapePanel(this, new TriangleGlyph()));
		content.add(new ShapePanel(this, new EnvelopeGlyph(), true));
		content.add(new ShapePanel(this, new ClipCircleShape(), true));
		content.add(new ShapePanel(this, new ArrowGlyph(), true));
		content.add(new ShapePanel(this, new ArrowShape(), true));
		content.add(new ShapePanel(this, new TriangleShape(), true));
		content.add(new ShapePanel(this, new ListGlyph(), true));
		content.add(new ShapePanel(this, new BlockArrowGlyph(), true));
		content.add(new ShapePanel(this, new PentagonGlyph(), true));
		content.add(new ShapePanel(this, new EllipseShape(), true));
		content.add(new ShapePanel(this, new TriangleShape2(), true));
		content.add(new ShapePanel(this, new PathBuilder(), true));
		content.add(new ShapePanel(this, new TriangleGlyph(), true));
	}

	private void buildDraggable() {
		Container content = getContentPane();
		Component panel = new ShapePanel(this, new EnvelopeGlyph());
		panel.setBounds(100, 100, 120, 150);
		content.add(panel);
		// Drags are taken from the content pane, so the pointer is already in the panel's parent
		// coordinates.
		content.addMouseMotionListener(new MoveDragListener(this, panel));
	}
}
