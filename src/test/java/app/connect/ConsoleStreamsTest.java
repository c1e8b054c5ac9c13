package app.connect;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A console's printed lines go to each listener once, in the order the listeners were added.
 */
public class ConsoleStreamsTest {

	@Test
	public void printedLinesReachEachListenerOnceInOrder() {
		ConsoleStreams console = new ConsoleStreams();
		List<String> heard = new ArrayList<String>();
		MessageListener first = msg -> heard.add("1:" + msg);
		console.addListener(first);
		console.addListener(first);
		console.addListener(msg -> heard.add("2:" + msg));
		console.getOut().println("update found");
		assertEquals(List.of("1:update found", "2:update found"), heard);
	}
}
