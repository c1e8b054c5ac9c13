/*
 * Test window showing one RectGridPanel that mouse drags can move or resize.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;

import app.util.Logger;

public class GridFrame extends JFrame {
	public static void main(String[] args) {
		Logger.setEnabled(true);

		JFrame frame = new GridFrame();
		frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
		frame.setBounds(0, 0, 800, 400);
		frame.setVisible(true);
	}

	public GridFrame() {
		buildContent();
	}

	private void buildContent() {
		Container content = getContentPane();
		// A null layout keeps the panel's bounds as set here and as later changed by the drag
		// listener; a layout manager would place it itself.
		content.setLayout(null);
		Component panel = new RectGridPanel(this);
		panel.setBounds(100, 100, 120, 150);
		content.add(panel);
		content.addMouseMotionListener(new MoveDragListener2(this, panel));
	}
}
