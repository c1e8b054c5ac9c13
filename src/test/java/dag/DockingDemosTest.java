package dag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dock2.DockFrame;
import app.dock2.DockHost;
import app.dock2.DockWindow;
import app.dock2.Dockable;

public class DockingDemosTest {

	/** The tooltips of the items a gallery shows, in order. */
	public static List<String> shownItems(Component c) {
		List<String> tips = new ArrayList<String>();
		collect(c, tips);
		return tips;
	}

	private static void collect(Component c, List<String> tips) {
		if (c instanceof JComponent && !(c instanceof JLabel) && ((JComponent) c).getToolTipText() != null)
			tips.add(((JComponent) c).getToolTipText());
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, tips);
	}

	static JLabel tab(Component c, String title) {
		if (c instanceof JLabel && title.equals(((JLabel) c).getText()))
			return (JLabel) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				JLabel found = tab(child, title);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void splitDemoOpensTheClickedSection() {
		JSplitPane split = (JSplitPane) new SplitDemoFrame().getContentPane().getComponent(0);
		assertEquals(Arrays.asList("Test Item 1", "Cross Item 2"), shownItems(split.getLeftComponent()));
		JLabel bbb = tab(split.getLeftComponent(), "bbb");
		bbb.getMouseListeners()[0].mouseClicked(new MouseEvent(bbb, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false));
		assertEquals(Arrays.asList("Test Item 2", "Cross Item 1"), shownItems(split.getLeftComponent()));
		assertEquals(Arrays.asList("Test Item 1", "Cross Item 2"), shownItems(split.getRightComponent()));
	}

	@Test
	public void splitDemoTwoRestoresTheSavedSectionAtHalfSize() {
		JSplitPane split = (JSplitPane) new SplitDemoFrameTwo().getContentPane().getComponent(0);
		assertEquals(Arrays.asList("Test Item 2", "Cross Item 1"), shownItems(split.getLeftComponent()));
		// the cross item is 100 pixels square, drawn at half size
		app.gallery.TruncatedLabel cross = ((app.gallery.CollapsableToolBarTab) tab(split.getLeftComponent(), "bbb").getParent().getParent()).getItemComponents()[1];
		assertEquals(50 + 4, cross.getPreferredSize().height);
	}

	@Test
	public void splitDemoThreeShowsTheSecondInstalledModelOnTheLeft() {
		JSplitPane split = (JSplitPane) new SplitDemoFrameThree().getContentPane().getComponent(0);
		assertEquals(0, shownItems(split.getLeftComponent()).size());
		assertEquals(null, tab(split.getLeftComponent(), "aaa"));
		assertEquals(Arrays.asList("Test Item 1", "Cross Item 2"), shownItems(split.getRightComponent()));
	}

	@Test
	public void aDragOnTheDockFramesHandleWidensIt() throws Exception {
		Dockable dock = DockFrame.create(new FramePanelC());
		((JFrame) dock).setBounds(0, 0, 600, 400);
		dock.display();
		DockHost host = (DockHost) dock;
		// display() maximizes and restores the frame; let those window events settle first.
		settle((Component) dock);
		int width = host.getWidth();
		Object handle = new Object();
		SwingUtilities.invokeAndWait(() -> {
			host.register(handle);
			host.onHandleDragged(handle, 40, 0, 40, 0);
			host.onHandleReleased(handle);
		});
		assertEquals(width + 40, host.getWidth());
		((JFrame) dock).dispose();
	}

	@Test
	public void theDockWindowHoldsTheFirstPanelInItsDock() {
		FramePanelA docked = new FramePanelA();
		FramePanelB content = new FramePanelB();
		Dockable window = DockWindow.create(docked, content);
		assertSame(content.getParent(), docked.getParent().getParent());
		assertEquals("DockPanel", docked.getParent().getClass().getSimpleName());
		((JFrame) window).dispose();
	}

	/** Waits until the window's width has stayed the same for a few event-queue rounds. */
	private static void settle(Component window) throws Exception {
		int same = 0, last = -1;
		for (int i = 0; i < 50 && same < 3; i++) {
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(100);
			int width = window.getWidth();
			same = width == last ? same + 1 : 0;
			last = width;
		}
	}
}
