package command;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The bridge to the native side: a command line read from standard input runs the processor
 * registered for its key, in a session of the id the line starts with, and the processor's
 * answer goes back on the output as a response of that session.
 */
public class NativeHandlerTest {

	@Test(timeout = 20000)
	public void aNativeCommandRunsItsProcessorAndTheAnswerGoesBack() throws Exception {
		PipedOutputStream nativeSide = new PipedOutputStream();
		InputStream stdin = System.in;
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		System.setIn(new PipedInputStream(nativeSide));
		NativeHandler handler = new NativeHandler(new PrintStream(sent, true, "UTF-8"));
		handler.registerCommand(new CommandProcessor2() {
			public String getKey() {
				return "upper";
			}

			public String process(Command cmd) {
				return null;
			}

			public void handleResponse(Command cmd, String msg) {
			}

			public void execute(Session session, String value, String commandId) {
				session.sendResponse(commandId, value.toUpperCase());
			}
		});
		nativeSide.write("00012cmd_command~key=upper~id=7~value=hello~E0\n".getBytes(StandardCharsets.UTF_8));
		nativeSide.flush();
		String answer = "00012cmd_response~id=7~value=HELLO~R0";
		try {
			while (!sent.toString("UTF-8").contains(answer)) {
				Thread.sleep(20);
			}
		} finally {
			handler.stopReader();
			System.setIn(stdin);
		}
		assertTrue(sent.toString("UTF-8").contains(answer));
	}
}
