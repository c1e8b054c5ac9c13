/*
 * A single shared reporter that turns each message into a LogMessage and sends it to the
 * MessagePane.
 */
package refactor.preview;

import v.codesync.MessagePane;
import app.report.LogMessage;
import validation.Message2;
import validation.TextMessage;
import validation.ValidationMessage;

/**
 * Reports items to the status panel
 *
 */
public class StatusReporter implements Reporter
{
	private static StatusReporter instance;
	public static StatusReporter getInstance()
	{
		// The instance is created on the first call and reused afterwards.
		if (instance == null)
			instance = new StatusReporter();
		
		return instance;
	}
	
	private StatusReporter ()
	{
	}

	public void report(Message2 message)
	{
		LogMessage msg = new LogMessage();
		// 3 = warning, 4 = error
		if (message instanceof ValidationMessage)
			msg.setSeverity(3);
		else if (message instanceof TextMessage)
			msg.setSeverity(4);
		else
			msg.setSeverity(1);
		
		msg.setText(message.getText());
		if (msg != null)
			MessagePane.getInstance().handle(msg);
	}
}
