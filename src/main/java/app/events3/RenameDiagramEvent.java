/*
 * Direct command routed under RENAME_DIAGRAM carrying a diagram id and the new name, both fixed at
 * construction and read back through getters; its send and acknowledgement hooks do nothing.
 */
package app.events3;

import command.DirectCommand;

public class RenameDiagramEvent extends DirectCommand {
	
	private int diagramId;
	private String newName;
	
	public RenameDiagramEvent(int _diagramId, String _newName) {
		diagramId = _diagramId;
		newName = _newName;
	}
	
	public int getDiagramId() {
		return diagramId;
	}
	
	public String getNewName() {
		return newName;
	}

	public String getProcessorKey() {
		return "RENAME_DIAGRAM";
	}

	public void onSent() {
		// does nothing
	}

	public void onAcknowledged() {
		// does nothing
	}

}
