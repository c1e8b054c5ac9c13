/*
 * Writes the clearStream line straight to the handler's output and logs it; NativeHandler's
 * one-shot timer fires it after 2.5 idle seconds.
 */
package command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** C# log 에 Clear msg 전달 */
class ClearButtonListener implements ActionListener {
	final NativeHandler handler;
	ClearButtonListener(NativeHandler handler){
		this.handler = handler;
	}
	public void actionPerformed(ActionEvent e) {
		handler.out.println(NativeHandler.CLEAR_STREAM_CMD);

		NativeHandler.logLine(">>>>> send CLEAR_STREAM");
	}
}
