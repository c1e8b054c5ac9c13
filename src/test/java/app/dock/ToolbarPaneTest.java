package app.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The tool pane: picking a tool, and picking one from a tool group's drop-down menu. */
public class ToolbarPaneTest {
	private JFrame frame;
	private CategoryPane pane;
	private ToolbarButton classTool, noteTool, anchorTool;
	private ToolbarButtonGroup group;
	private int anchorRuns;

	private static ToolbarButton tool(String label) {
		ToolbarButton tool = new ToolbarButton();
		DefaultItemModel model = new DefaultItemModel();
		model.setLabel(label);
		tool.setStateModel(model);
		return tool;
	}

	@Before
	public void showPane() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			pane = new CategoryPane(Theme.Classic);
			CategoryPanel shapes = new CategoryPanel(pane);
			shapes.setHeaderText("Shapes");
			pane.insertCategory(shapes, 0);
			classTool = tool("Class");
			shapes.addItem(classTool);
			shapes.addItem(tool("Interface"));
			group = new ToolbarButtonGroup();
			noteTool = tool("Note");
			anchorTool = tool("Anchor");
			group.addButton(noteTool);
			group.addButton(anchorTool);
			anchorTool.getButton().addActionListener(e -> anchorRuns++);
			shapes.addItem(group);
			pane.setDisplayMode(CategoryPane.LIST_MODE);
			frame = new JFrame();
			frame.add(pane);
			frame.setSize(300, 400);
			frame.setVisible(true);
			frame.validate();
		});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void aClickedToolIsTheOneSelected() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			classTool.getButton().doClick();
			assertSame(classTool, pane.getSelectionModel().getSelectedItem());
			group.getButton().doClick();
			assertSame(group, pane.getSelectionModel().getSelectedItem());
			assertFalse(classTool.getButton().isSelected());
		});
	}

	@Test
	public void aToolChosenFromTheGroupMenuBecomesTheGroupButton() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("Note", group.getButton().getText());
			group.showPopup();
			assertTrue(group.isPopupShowing());
			// the menu lists the group's other tools
			assertEquals(1, group.getPopupMenu().getComponentCount());
			((JMenuItem) group.getPopupMenu().getComponent(0)).doClick();
			assertSame(anchorTool, group.getSelectedButton());
			assertEquals("Anchor", group.getButton().getText());
			assertEquals(1, anchorRuns);
			assertSame(group, pane.getSelectionModel().getSelectedItem());
		});
	}

	@Test
	public void removingAnotherToolKeepsTheGroupSelection() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			group.removeButton(anchorTool);
			assertSame(noteTool, group.getSelectedButton());
		});
	}

	@Test
	public void aRunningScrollerLetsADragStart() throws Exception {
		MouseEvent press = new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false);
		AutoScroller scroller = new AutoScroller(pane.getScrollPane());
		scroller.dragUp(press);
		Thread run = new Thread(scroller);
		run.setDaemon(true);
		run.start();
		// while scrolling up, then while idle
		assertTrue(returns(() -> scroller.dragLeft(press)));
		scroller.reset();
		assertTrue(returns(() -> scroller.dragDown(press)));
		scroller.reset();
		scroller.stop();
	}

	@Test
	public void maximizingQueuesOneAnimationPerPanel() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			CategoryPanel shapes = pane.getCategoryIterator().next();
			for (String name : new String[] { "Notes", "Links" }) {
				CategoryPanel other = new CategoryPanel(pane);
				other.setHeaderText(name);
				pane.insertCategory(other, 1);
			}
			DockStateController states = pane.getEventHandler();
			// a queue that is not started keeps what is queued
			AnimationQueue queue = new AnimationQueue(pane.getScrollPane().getPanel());
			states.setAnimator(queue);
			states.maximize(shapes);
			assertEquals(3, queue.getAnimationCount());
		});
	}

	private static boolean returns(Runnable call) throws InterruptedException {
		Thread t = new Thread(call);
		t.setDaemon(true);
		t.start();
		t.join(2000);
		return !t.isAlive();
	}
}
