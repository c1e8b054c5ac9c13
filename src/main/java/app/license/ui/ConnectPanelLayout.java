/*
 * Places the license panel's children with absolute bounds. The title, message and advice labels
 * are centred and stacked downward from a scaled offset of 64. The license label sits at x 20 and
 * scaled y 244. The content panel starts at scaled y 224, to the right of that label.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import app.util.UiScale;

class ConnectPanelLayout extends AbstractLayout {

	final LicensePanel3 panel;

	ConnectPanelLayout(LicensePanel3 licensepanel3) {
		super();
		panel = licensepanel3;
	}

	public void layoutContainer(Container container) {
		int containerWidth = container.getWidth();
		int containerHeight = container.getHeight();
		int yOffset;
		int xOffset;
		Dimension dimension;
		yOffset = UiScale.getInstance().scale(64);

		dimension = panel.titleLabel.getPreferredSize();
		// Centring example: a 200-wide label in a 600-wide container starts at x 200.
		panel.titleLabel.setBounds((containerWidth - dimension.width) / 2, yOffset, dimension.width, dimension.height);
		yOffset += dimension.height;

		dimension = panel.messageLabel.getPreferredSize();
		panel.messageLabel.setBounds((containerWidth - dimension.width) / 2, yOffset, dimension.width, dimension.height);
		yOffset += dimension.height;

		dimension = panel.adviceLabel.getPreferredSize();
		panel.adviceLabel.setBounds((containerWidth - dimension.width) / 2, yOffset, dimension.width, dimension.height);
		yOffset += dimension.height;

		// The offset is reset here, so the heights of the stacked labels do not move the lower
		// part.
		yOffset = UiScale.getInstance().scale(244);
		dimension = panel.licenseLabel.getPreferredSize();
		panel.licenseLabel.setBounds(20, yOffset, dimension.width, dimension.height);

		yOffset = UiScale.getInstance().scale(224);
		// The content x is the label width plus scaled margins of 20 and 32. The panel stops 34
		// scaled pixels from the right edge and extends to the bottom.
		xOffset = UiScale.getInstance().scale(20) + dimension.width + UiScale.getInstance().scale(32);
		panel.contentPanel.setBounds(xOffset, yOffset, containerWidth - xOffset - UiScale.getInstance().scale(34), containerHeight
				- yOffset);
	}
}
