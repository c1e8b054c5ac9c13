package app.widgets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Window for trying out widgets; it shows itself as soon as it is created.
 */
public class TestWindow extends JFrame {

	public TestWindow() {
		super("Test Window");
		getContentPane().add(new JLabel("Test Window", SwingConstants.CENTER));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(300, 200);
		setVisible(true);
	}
}
