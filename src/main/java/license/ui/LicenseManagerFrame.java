/*
 * Standalone frame version of the key manager: it places the key panel's header, scrolling list
 * and info panel in a border layout at 750 by 400, centers the frame on the screen, and closes the
 * panel when the window closes.
 */
package license.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class LicenseManagerFrame extends JFrame {

	LicenseKeyPanel contentPanel;

	public LicenseManagerFrame(ProductInfo[] licenses, LicenseManagerHost host) {
		this(false, licenses, host);
	}

	public LicenseManagerFrame(boolean showUpdateHint, ProductInfo[] licenses, LicenseManagerHost host) {

		contentPanel = new LicenseKeyPanel(this, true, licenses, host, true);

		initLayout();
	}

	private void initLayout() {
		setTitle("License Key Manager");
		
		getContentPane().setLayout(new BorderLayout(0, 0));
		setBounds(new Rectangle(10, 10, 750, 400));

		getContentPane().add(contentPanel.getPanel(), BorderLayout.NORTH);
		getContentPane().add(contentPanel.getScrollPane(), BorderLayout.CENTER);
		getContentPane().add(contentPanel.createInfoPanel(), BorderLayout.SOUTH);

		addWindowListener(new FrameCloseListener(this));

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centering reads the size set by setBounds above, so the bounds must be set before this
		// line.
		this.setLocation((screenSize.width / 2) - (this.getWidth() / 2), (screenSize.height / 2) - (this.getHeight() / 2));
	}
}
