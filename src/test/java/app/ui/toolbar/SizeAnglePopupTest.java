package app.ui.toolbar;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.stencil.frame.DiagramHost;

public class SizeAnglePopupTest {

	/** The width arrows step an arc's width once show has put it into the spinner. */
	@Test
	public void widthArrowStepsTheWidthShowPutIn() throws Exception {
		DiagramHost host = (DiagramHost) Proxy.newProxyInstance(DiagramHost.class.getClassLoader(),
				new Class<?>[] { DiagramHost.class }, (proxy, method, args) -> null);
		Object[] next = new Object[1];
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			SizeAnglePopup popup = new SizeAnglePopup(host);
			popup.widthModel.setValue(new Double(2.5));
			next[0] = popup.widthModel.getNextValue();
		});
		assertEquals(3.5, ((Number) next[0]).doubleValue(), 0.0);
	}
}
