/*
 * Forwards document-frame activation to the shadow format panel: an activated frame becomes its
 * selection, and deactivation clears that selection to null.
 */
package app.shadow2;

import app.document.Document2;
import ui.frame.FrameActivationAdapter;

class FormatSelectionAdapter extends FrameActivationAdapter {

private final ShadowFormatPanel  owner;

FormatSelectionAdapter(ShadowFormatPanel  shadowFormatPanel) {
	owner = shadowFormatPanel;
}

@Override
protected void onFrameDeactivated(Document2 lFrame) {

	owner.setSelection(null);

}

@Override
protected void onFrameActivated(Document2 lFrame) {

	owner.setSelection(lFrame);

}

} // end FormatSelectionAdapter
