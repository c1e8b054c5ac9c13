/*
 * Copies text written to a piped output stream into a text area, line by line, on whichever thread
 * runs it; the constructor attaches a PipedInputStream to the given output stream and run reads
 * until that stream ends.
 */
package app.selrinor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import javax.swing.JTextArea;

public class ConsoleOutputPump implements Runnable {
	
	JTextArea console;
	BufferedReader reader;
	
	final ResultPanel host;
	
	public ConsoleOutputPump(ResultPanel host, JTextArea console, PipedOutputStream outputStream) {
		this.host = host;
		this.console = console;
		try {
			PipedInputStream inputStream = new PipedInputStream(outputStream);
			reader = new BufferedReader(new InputStreamReader(inputStream));
		} catch(IOException e) {}
	}

	public void run() {
		String line = null;
		try {
			while((line = reader.readLine()) != null) {
				console.replaceSelection(line + "\n");
				// Moving the caret to the end makes the next replaceSelection append and keeps the
				// newest line in view.
				console.setCaretPosition(console.getDocument().getLength());
			}
		} catch(IOException e) {}
	}

}
