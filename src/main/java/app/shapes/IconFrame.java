/*
 * Test window showing one IconPanel that mouse drags can move or resize.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;

import app.util.Logger;

public class IconFrame extends JFrame {
	public static void main(String[] args) {
		Logger.setEnabled(true);

		JFrame frame = new IconFrame();
		frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
		frame.setBounds(0, 0, 800, 400);
		frame.setVisible(true);
	}

	public IconFrame() {
		buildContent();
	}

	private void buildContent() {
		Container content = getContentPane();
		content.setLayout(null);
		Component panel = new IconPanel(this);
		// A width of 140 matches the width IconPanel divides by, so the icons first paint at scale
		// 1; the null layout above keeps these bounds.
		panel.setBounds(100, 100, 140, 150);
		content.add(panel);
		content.addMouseMotionListener(new MoveDragListener3(this, panel));
	}
}
