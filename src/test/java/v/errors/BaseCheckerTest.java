package v.errors;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.message.ProjectEventListener;

/**
 * An error that a checker finds goes through the shared dispatcher to a listener of the message
 * pane, which names the event as the menu's listener does (onEvent).
 */
public class BaseCheckerTest {

	@Test
	public void aCheckersErrorReachesTheMessagePaneListener() {
		final List<ErrorReport> seen = new ArrayList<ErrorReport>();
		LogDispatcher.getInstance().addListener(new ProjectEventListener() {
			public void onEvent(LogDispatcher source, ErrorReport error) {
				seen.add(error);
			}
		});
		new BaseChecker() {
		}.reportError(null, "abstract and final", 4);

		assertEquals(1, seen.size());
		assertEquals("abstract and final", seen.get(0).getText());
	}
}
