package ui.linestyle;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.style.BasicLineStyle;

public class BasicStrokePanelTest {

	@Test
	public void aDashOfOnlyZerosGivesASolidLine() {
		BasicStrokePanel panel = new BasicStrokePanel();
		panel.getDashField().setValues(new float[] {0, 0});
		assertNull(((BasicLineStyle) panel.getStroke()).getBasicStroke(1).getDashArray());
	}
}
