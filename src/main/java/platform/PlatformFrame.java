package platform;

import javax.swing.JFrame;

/**
 * Top-level frame that the platform's windows build on.
 */
public class PlatformFrame extends JFrame {

	public PlatformFrame() {
		super();
	}
}
