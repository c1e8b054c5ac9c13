package app2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.codes.CodedValues;

/** The XMI import reads back the coded values that the export writes as labels or numbers. */
public class ViewStateTest {

	@Test
	public void readsBackWhatTheExportWrites() {
		ViewState state = new ViewState();
		String rank = CodedValues.lookup("UseCase", "ucRank", 2);
		assertEquals("Medium", rank);
		assertEquals(Integer.valueOf(2), state.findType("UseCase", "ucRank", rank));
		// no editor names a transition's kinds: the export writes the number
		assertEquals(Integer.valueOf(1), state.findType("Transition2", "kind", CodedValues.lookup("Transition2", "kind", 1)));
		assertNull(state.findType("UseCase", "ucRank", "Urgent"));
	}
}
