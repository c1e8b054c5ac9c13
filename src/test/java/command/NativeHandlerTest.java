package command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.command.VsVersionCommand;
import app.command.ZoomChangedCommand;
import app.events3.ZoomChangedEvent;
import app.config.AppSettings;

/**
 * The bridge to the native side: a command line read from standard input runs the processor
 * registered for its key, in a session of the id the line starts with, and the processor's
 * answer goes back on the output as a response of that session.
 */
public class NativeHandlerTest {

	@Test(timeout = 20000)
	public void theVisualStudioVersionCommandSetsTheDefaultModeAndAnswers() throws Exception {
		PipedOutputStream nativeSide = new PipedOutputStream();
		InputStream stdin = System.in;
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		System.setIn(new PipedInputStream(nativeSide));
		NativeHandler handler = new NativeHandler(new PrintStream(sent, true, "UTF-8"));
		handler.registerCommand(new VsVersionCommand());
		nativeSide.write("00012cmd_command~key=VS_VERSION~id=7~value=c;~E0\n".getBytes(StandardCharsets.UTF_8));
		nativeSide.flush();
		String answer = "00012cmd_response~id=7~value=~R0";
		try {
			while (!sent.toString("UTF-8").contains(answer)) {
				Thread.sleep(20);
			}
		} finally {
			handler.stopReader();
			System.setIn(stdin);
		}
		assertTrue(sent.toString("UTF-8").contains(answer));
		assertEquals('c', AppSettings.getInstance().getDefaultMode());
	}

	/** A command of an unknown key for a session that waits on its answer is refused, and reading goes on. */
	@Test(timeout = 20000)
	public void anUnknownKeyForAWaitingSessionIsRefusedAndTheAnswerStillArrives() throws Exception {
		PipedOutputStream nativeSide = new PipedOutputStream();
		InputStream stdin = System.in;
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		System.setIn(new PipedInputStream(nativeSide));
		final NativeHandler handler = new NativeHandler(new PrintStream(sent, true, "UTF-8"));
		handler.registerCommand(new ZoomChangedCommand());
		final ZoomChangedEvent zoom = new ZoomChangedEvent();
		Thread sender = new Thread() {
			public void run() {
				handler.submit(zoom);
			}
		};
		sender.setDaemon(true);
		try {
			sender.start();
			String marker = "cmd_command~key=" + zoom.getProcessorKey() + "~id=" + zoom.getCommandId() + "~";
			String text;
			while (!(text = sent.toString("UTF-8")).contains(marker)) {
				Thread.sleep(20);
			}
			String prefix = text.substring(text.indexOf(marker) - 5, text.indexOf(marker));
			nativeSide.write((prefix + "cmd_command~key=NO_SUCH_KEY~id=9~value=~E0\n"
					+ prefix + "cmd_response~id=" + zoom.getCommandId() + "~value=~R0\n").getBytes(StandardCharsets.UTF_8));
			nativeSide.flush();
			sender.join();
		} finally {
			handler.stopReader();
			System.setIn(stdin);
		}
		assertTrue(sent.toString("UTF-8").contains("cmd_response_failed~id=9~"));
	}
}
