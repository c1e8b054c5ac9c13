package app.xmi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JComboBox;

import org.junit.Test;

public class EncodingPanelTest {

	private static JComboBox<?> box(EncodingPanel panel) {
		for (java.awt.Component c : ((Container) panel.getPanel()).getComponents())
			if (c instanceof JComboBox)
				return (JComboBox<?>) c;
		throw new AssertionError("no encoding box");
	}

	@Test
	public void anEncodingTheJvmDoesNotListIsOfferedFirstAndEditableOnlyUnderOther() {
		EncodingPanel other = new EncodingPanel("X-HOUSE-8");
		assertFalse(other.isDefaultSelected());
		assertEquals("X-HOUSE-8", other.getEncoding());
		assertEquals("X-HOUSE-8", box(other).getItemAt(0));
		assertTrue(box(other).isEnabled());

		other.getDefaultButton().setSelected(true);
		assertFalse(box(other).isEnabled());

		EncodingPanel plain = new EncodingPanel();
		assertTrue(plain.isDefaultSelected());
		assertFalse(box(plain).isEnabled());
	}
}
