package app.dorrevan.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Proxy;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The visual trace wizard: the first page has no Back, Next on "Java Application" shows the class
 * path page with Back, Back returns to the first page, and Cancel closes the wizard with 2.
 */
public class DorreVanWizardTest {

	private static AbstractButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()) && c.isShowing())
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton b = button((Container) c, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	private static AbstractButton shown(String text) throws Exception {
		AbstractButton[] found = new AbstractButton[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && found[0] == null)
					found[0] = button(w, text);
		});
		return found[0];
	}

	private static void click(String text) throws Exception {
		AbstractButton b = shown(text);
		assertNotNull(text, b);
		SwingUtilities.invokeAndWait(b::doClick);
	}

	@Test
	public void navigatesTheApplicationBranchAndCancels() throws Exception {
		// The configuration is handed in by whoever opens the wizard; these steps do not ask it.
		WizardConfig config = (WizardConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { WizardConfig.class }, (p, m, a) -> null);
		CompletableFuture<Integer> result = CompletableFuture.supplyAsync(() -> DorreVanWizard.show(null, config));
		for (int i = 0; i < 100 && shown("Next >") == null; i++)
			Thread.sleep(100);

		assertNotNull(shown("Java Application"));
		assertEquals(null, shown("< Back"));
		click("Next >");
		assertNotNull(shown("Add..."));
		assertNotNull(shown("< Back"));
		assertEquals(null, shown("Finish"));
		click("< Back");
		assertNotNull(shown("Java Application"));
		assertEquals(null, shown("< Back"));
		click("Cancel");
		assertEquals(Integer.valueOf(2), result.get(10, TimeUnit.SECONDS));
	}
}
