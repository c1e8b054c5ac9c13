/*
 * Command processed under the key "ue" that carries only a command id, which untimedWait returns.
 * Its sent and acknowledged callbacks do nothing.
 */
package app.prefs;

import command.DirectCommand;

public class TextSetting extends DirectCommand{
	private String commandId;
	public void setCommandId(String commandId){
		this.commandId=commandId;
	}
	
	@Override
	public String getProcessorKey() {
		return "ue";
	}

	public String untimedWait() {
		return commandId;
	}

	@Override
	public void onSent() {

	}

	@Override
	public void onAcknowledged() {
		
	}

}
