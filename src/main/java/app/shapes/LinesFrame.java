/*
 * Test window showing one LinePanel that mouse drags can move or resize.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;

import app.util.Logger;

public class LinesFrame extends JFrame {
	public static void main(String[] args) {
		Logger.setEnabled(true);

		JFrame frame = new LinesFrame();
		frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
		frame.setBounds(0, 0, 400, 400);
		frame.setVisible(true);
	}

	public LinesFrame() {
		buildContent();
	}

	private void buildContent() {
		Container content = getContentPane();
		// A null layout keeps the panel's bounds as set here and as changed by the drag listener.
		content.setLayout(null);
		Component panel = new LinePanel(this);
		panel.setBounds(100, 100, 120, 150);
		content.add(panel);
		content.addMouseMotionListener(new MoveDragListener4(this, panel));
	}
}
