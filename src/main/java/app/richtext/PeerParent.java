package app.richtext;

import java.awt.event.ActionEvent;

/**
 * The tool bar that a rich text editor hands its state to: the editor tells it when editing is
 * turned on or off (state 0 is editable), and hands it the actions its child controls raise.
 */
public interface PeerParent {

	void setEditingEnabled(int state);

	void handleAction(ActionEvent event);
}
