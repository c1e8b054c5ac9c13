package v.roseimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  browse button action listener
 * 
 */
class BrowseActionListener implements ActionListener {

	/**
	 * Forwards the browse button click to the panel's file chooser.
	 */
	final RoseImportPanel panel;

	/**
	 *  constructor
	 * 
	 * @param pn rose IMportPanel
	 */
	BrowseActionListener(RoseImportPanel pn) {
		super();
		this.panel = pn;
	}

	/**
	 *  action performed
	 * 
	 * @param e actionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		this.panel.browseFile();
	}

}
