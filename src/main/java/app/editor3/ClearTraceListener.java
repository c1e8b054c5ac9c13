/*
 * Empties the shared static trace log when its button fires; the stored frame is never read.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearTraceListener implements ActionListener
{
	final CodeModelFrame frame;

	ClearTraceListener(CodeModelFrame frameIn)
	{
		frame = frameIn;
	}

	public void actionPerformed(ActionEvent e)
	{
		CodeModelFrame.traceLog.setText("");
	}
}
