/*
 * A plain container that CPlusPlusOptionsPanel fills with the indentation field and the Tab button
 * after setting its BorderLayout.
 */
package app.cplusplus.generator;

import javax.swing.JComponent;

class TabIndentationPanel extends JComponent {
	
	private static final long serialVersionUID = -1615245986630524432L;
	
	// -----------------------------------------------------------------------------------------------
	// Data members.
	// -----------------------------------------------------------------------------------------------
	final CPlusPlusOptionsPanel owner;
	
	// -----------------------------------------------------------------------------------------------
	// Constructor.
	// -----------------------------------------------------------------------------------------------
	TabIndentationPanel(CPlusPlusOptionsPanel owner) {
		super();
		// The owner is final, so it is fixed when the panel is built.
		this.owner = owner;
		}
	}
