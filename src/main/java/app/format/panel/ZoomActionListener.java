package app.format.panel;

import app.dropdown.OptionDialog;

class ZoomActionListener implements java.awt.event.ActionListener {

	final OptionDialog owner;

    ZoomActionListener(OptionDialog owner) {
		this.owner = owner;
    }


    /**
     * Invoked when an action occurs.
     *
     * @param evt  the action event
     */
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        // Always sets zoom to 50 on the owner, then applies it.
        owner.zoomLevel = 50;
        owner.applyZoom();
    }
}
