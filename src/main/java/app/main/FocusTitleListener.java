/*
 * Shows the long title while the frame has focus and the short one when it loses it. Launcher2
 * registers it on its main frame, so the event source must be a JFrame.
 */
package app.main;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

final class FocusTitleListener
	implements WindowFocusListener
{

	FocusTitleListener()
	{
	}

	public void windowGainedFocus(WindowEvent windowevent)
	{
		((JFrame)windowevent.getSource()).setTitle("DB Visual ARCHITECT SQL");
	}

	public void windowLostFocus(WindowEvent windowevent)
	{
		((JFrame)windowevent.getSource()).setTitle("DB-VA SQL");
	}
}
