/*
 * Forwards frame selection and deselection to the owning menu, which records the frame's diagram
 * name as a recent file.
 */
package app.editor.menu;

import ui.frame.FrameHolder;
import ui.frame.FrameSelectionAdapter;

class EventForwarder extends FrameSelectionAdapter {
	final MainMenu owner;

	EventForwarder(MainMenu owner) {
		this.owner=owner;
	}

	@Override
	public void onFrameDeselected(FrameHolder f) { dispatch(f);}
	@Override
	public void onFrameSelected(FrameHolder f) { dispatch(f);}

	/**
	 * Both events take this same path, so a deselected frame's name is recorded too.
	 */
	private void dispatch(FrameHolder f) {owner.addRecentFile( f.getFrame().getDiagramName() );}

}
