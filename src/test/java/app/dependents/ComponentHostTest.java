package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.plaf.UIResource;

import org.junit.Test;

public class ComponentHostTest {

	private static ComponentHost hostWithTabs(JPanel general, JPanel stereotypes) {
		ComponentHost host = new ComponentHost(null, null);
		host.addTab("General", general);
		stereotypes.setName("Stereotypes");
		host.addTab("Stereotypes (2)", stereotypes);
		host.setSize(400, 300);
		host.doLayout();
		return host;
	}

	private static void moveTo(ComponentHost host, int x, int y) {
		MouseEvent move = new MouseEvent(host, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false);
		host.dispatchEvent(move);
	}

	@Test
	public void theTabUnderTheMouseIsHighlightedAlone() {
		ComponentHost host = hostWithTabs(new JPanel(), new JPanel());
		Color plain = host.getBackgroundAt(0);
		Rectangle second = host.getBoundsAt(1);
		moveTo(host, second.x + 2, second.y + 2);
		assertNotEquals(plain, host.getBackgroundAt(1));
		// A colour from the look and feel's defaults would be painted over.
		assertFalse(host.getBackgroundAt(1) instanceof UIResource);
		assertEquals(plain, host.getBackgroundAt(0));

		Rectangle first = host.getBoundsAt(0);
		moveTo(host, first.x + 2, first.y + 2);
		assertNotEquals(plain, host.getBackgroundAt(0));
		assertEquals(plain, host.getBackgroundAt(1));

		moveTo(host, 390, 290);
		assertEquals(plain, host.getBackgroundAt(0));
	}
}
