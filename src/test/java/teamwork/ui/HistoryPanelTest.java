package teamwork.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.ModelDefinition;
import app.model8.ExtendedRevisionInfo;
import app.sync2.ElementLookup;

/**
 * The revision history panel shows one table for each kind of change that its revisions hold.
 */
public class HistoryPanelTest {

	@Test
	public void refreshDropsTheTableOfAKindThatIsNoLongerChanged() {
		ExtendedRevisionInfo revision = new ExtendedRevisionInfo();
		revision.setRevision(1);
		revision.setPaths(new String[] {"a A Class1"});
		revision.setHandler(new ElementLookup() {
			public ModelDefinition findProfile(char kind, String id) {
				return new ModelDefinition();
			}

			public void reset() {
			}
		});
		HistoryPanel panel = new HistoryPanel(new ExtendedRevisionInfo[] {revision}, null, null);
		assertEquals(1, panel.getComponentCount());

		panel.refresh(new ExtendedRevisionInfo[0], 10);
		assertEquals(0, panel.getComponentCount());
	}
}
