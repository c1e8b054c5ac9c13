package command;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.command.GetProjectDirCommand;
import app.command.OpenDiagramAction;
import app.command.ZoomChangedCommand;
import app.events3.GetProjectDirEvent;
import app.events3.OpenDiagramEvent;
import app.events3.ZoomChangedEvent;

/**
 * Events that the program sends to the native side: each goes out as a command line whose value
 * the event's processor writes from the event's own fields, the sender waits for the native
 * side's answer, and a processor that reads the answer keeps it in the event.
 */
public class NativeEventCommandsTest {

	private PipedOutputStream nativeSide;
	private ByteArrayOutputStream sent;
	private NativeHandler handler;

	/** Sends the command, answers it as the native side does, and gives the value that went out. */
	private String roundTrip(final Command command, String answer) throws Exception {
		Thread sender = new Thread() {
			public void run() {
				handler.submit(command);
			}
		};
		sender.setDaemon(true);
		sender.start();
		String marker = "cmd_command~key=" + command.getProcessorKey() + "~id=" + command.getCommandId() + "~";
		String text;
		while (!(text = sent.toString("UTF-8")).contains(marker)) {
			Thread.sleep(20);
		}
		int at = text.indexOf(marker);
		String prefix = text.substring(at - 5, at);
		String line = text.substring(at + marker.length());
		String value = line.substring("value=".length(), line.indexOf('~'));
		nativeSide.write((prefix + "cmd_response~id=" + command.getCommandId() + "~value=" + answer + "~R0\n")
				.getBytes(StandardCharsets.UTF_8));
		nativeSide.flush();
		sender.join();
		return value;
	}

	@Test(timeout = 30000)
	public void theEventsCarryTheirFieldsAndTheAnswerComesBack() throws Exception {
		InputStream stdin = System.in;
		nativeSide = new PipedOutputStream();
		System.setIn(new PipedInputStream(nativeSide));
		sent = new ByteArrayOutputStream();
		handler = new NativeHandler(new PrintStream(sent, true, "UTF-8"));
		try {
			handler.registerCommand(new ZoomChangedCommand());
			handler.registerCommand(new OpenDiagramAction());
			handler.registerCommand(new GetProjectDirCommand());
			ZoomChangedEvent zoom = new ZoomChangedEvent();
			zoom.setZoomLevel(3);
			zoom.setZoomFactor(1.25);
			assertEquals("3;125", roundTrip(zoom, ""));
			assertEquals("42;50;", roundTrip(new OpenDiagramEvent(42, 0.5), ""));
			GetProjectDirEvent folder = new GetProjectDirEvent();
			roundTrip(folder, "/work/demo;");
			assertEquals("/work/demo", folder.getProjectDir());
		} finally {
			handler.stopReader();
			System.setIn(stdin);
		}
	}
}
