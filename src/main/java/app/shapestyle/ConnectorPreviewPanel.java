package app.shapestyle;

import javax.swing.JPanel;

/** The style manager's tab that holds the connector preview. */
class ConnectorPreviewPanel extends JPanel {

	final StyleManagerPanel owner;

	ConnectorPreviewPanel(StyleManagerPanel owner) {
		this.owner = owner;
	}
}
