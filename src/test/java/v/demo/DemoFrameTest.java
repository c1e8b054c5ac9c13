package v.demo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.JSplitPane;

import org.junit.Test;

import dag.DockingDemosTest;

public class DemoFrameTest {

	@Test
	public void bothGalleriesShowTheFirstSection() {
		JSplitPane split = (JSplitPane) new DemoFrame().getContentPane().getComponent(0);
		assertEquals(Arrays.asList("Test Item 1", "Cross Item 2"), DockingDemosTest.shownItems(split.getLeftComponent()));
		assertEquals(Arrays.asList("Test Item 1", "Cross Item 2"), DockingDemosTest.shownItems(split.getRightComponent()));
	}
}
