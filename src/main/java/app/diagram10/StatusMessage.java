/*
 * Status text with a numeric level, which DocumentGenerator dispatches through LogDispatcher with
 * 2 for success and 4 for errors.
 */
package app.diagram10;

import app.report.LogMessage;

public class StatusMessage extends LogMessage{
	
	private String message;
	private int level;
	
	public StatusMessage(){
		super();
	}
	
	public StatusMessage( String msg, int lvl ){
		super();
		setMessage(msg);
		setLevel(lvl);
	}
}
