package app.menu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import org.junit.Test;

import app.toolbar3.Refreshable;

public class EnablementManagerTest {

	@Test
	public void refreshReachesRefreshablesAndReannouncesActionsWithoutChangingThem() {
		final List<String> seen = new ArrayList<String>();
		AbstractAction action = new AbstractAction("Zoom") {
			public void actionPerformed(ActionEvent e) {
			}
		};
		action.addPropertyChangeListener(e -> seen.add(e.getPropertyName() + "=" + e.getNewValue()));
		EnablementManager.getInstance().add(action);
		EnablementManager.getInstance().add((Refreshable) () -> seen.add("refresh"));
		EnablementManager.getInstance().refreshEnabledState();
		assertTrue(action.isEnabled());
		assertEquals("[enabled=false, enabled=true, refresh]", seen.toString());
	}
}
