package app.ui.eclipse;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import app.eclipse.integration.ErrorLog;

/**
 * Stores the integration prompt answer: 0 yes, 1 no, 2 remind me later, following the button
 * order.
 */
public class EclipseIntegration {
	boolean listening = false;
	
	/**
	 * Instance.
	 */
	private static EclipseIntegration instance = null;
	/**
	 * -1 until a button is pressed, so none of the isX methods return true.
	 */
	static int answer = -1;
	
	public static EclipseIntegration getInstance() {
		if (instance == null) {
			instance = new EclipseIntegration();
		}

		return instance;
	}
	
	/**
	 * Tells whether yes is answered.
	 * 
	 * @return If user clicks yes.
	 */
	public boolean isYes() {
		if (answer == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Tells whether no is answered.
	 * 
	 * @return If user clicks no.
	 */
	public boolean isNo() {
		if (answer == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Tells whether remind me later is answered.
	 * 
	 * @return If user clicks remind me later.
	 */
	public boolean isRemindLater() {
		if (answer == 2) {
			return true;
		}
		return false;
	}

	/**
	 * Returns current answer.
	 * 
	 * @return Id.
	 */

	public int getAnswer() {
		return answer;
	}

	

	/**
	 * Must be called on the UI thread, otherwise display is null and the exception is only logged.
	 */
	public void showIntegrationPrompt(){
		try {    
			
			Display display = Display.getCurrent(); 
			Shell shell = display.getActiveShell();
			
			// The listener is created but never registered, so listening does not change here.
			new ListeningToggle(this);
				
			display.syncExec(new EclipseIntegrationPromptRunnable(this,shell));
			
		} catch (Exception e) { 
			ErrorLog.log("2" + e);
		}
		
	}
	
	public boolean isListening(){
		return listening;
	}
}
