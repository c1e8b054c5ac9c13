/*
 * Command processed under the key "uc" that carries a command id and a second text. untimedWait
 * returns the id, and the sent and acknowledged callbacks do nothing.
 */
package app.prefs;

import command.DirectCommand;

public class DualTextSetting extends DirectCommand{
	private String commandId;
	private String secondText;
	public void setCommandId(String commandId){
		this.commandId=commandId;
	}
	
	
	@Override
	public String getProcessorKey() {
		return "uc";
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


	public void setSecondText(String secondText) {
		this.secondText=secondText;
		
	}

	public String getSecondText(){
		return secondText;
	}
}
