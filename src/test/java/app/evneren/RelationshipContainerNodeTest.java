package app.evneren;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.galriza.DiagramModeSetting2;
import app.model.Classifier;
import app.model.ModelRegistry;
import app.model.Relationship2;
import app.project.Project2;

public class RelationshipContainerNodeTest {

	/**
	 * The model explorer's root over a project's repository, as the workbench's Logical View dock
	 * makes it, lists the repository's class by name under the node kind registered for classes.
	 */
	@Test
	public void listsTheRepositorysElements() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		project.getRepository().createElement("Class", "Order");
		RelationshipContainerNode root = new RelationshipContainerNode(project.getRepository(), new TreeFilter(),
				new DiagramModeSetting2(), new NodeEventForwarding());
		root.createChildren();
		assertEquals(1, root.getChildCount());
		BaseTreeNode order = (BaseTreeNode) root.getChildAt(0);
		assertEquals("Order", order.getDisplayName());
		assertEquals(DiagramNode3.class, order.getClass());
	}

	/**
	 * A class created at the top of the repository after the tree was built (the tree menu's Model
	 * Element > Class) gets its node under the root: the repository tells its listeners of its new
	 * child.
	 */
	@Test
	public void showsAClassCreatedLater() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		RelationshipContainerNode root = new RelationshipContainerNode(project.getRepository(), new TreeFilter(),
				new DiagramModeSetting2(), new NodeEventForwarding());
		root.createChildren();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				project.getRepository().createElement("Class", "Invoice");
			}
		});
		assertEquals(1, root.getChildCount());
		assertEquals("Invoice", ((BaseTreeNode) root.getChildAt(0)).getDisplayName());
	}

	/**
	 * A network between two classes is listed once: it comes in with its classifier and again in
	 * the network types read after the filtered elements.
	 */
	@Test
	public void listsARelationshipOnce() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Classifier from = (Classifier) project.getRepository().createElement("Class", "A");
		Classifier to = (Classifier) project.getRepository().createElement("Class", "B");
		Relationship2 network = (Relationship2) project.getRepository().createElement("AlvoTorNetwork", "R");
		network.setFrom(from);
		network.setTo(to);
		TreeFilter filter = new TreeFilter();
		filter.setIncludeOthers(true);
		RelationshipContainerNode root = new RelationshipContainerNode(project.getRepository(), filter,
				new DiagramModeSetting2(), new NodeEventForwarding());
		root.createChildren();
		assertEquals(3, root.getChildCount());
	}

	/**
	 * A class that a reverse run on its own thread moves from the top into a package leaves the
	 * root's nodes on the event thread, in turn with the nodes that thread adds, so the tree's
	 * view is told of it there.
	 */
	@Test
	public void takesAClassMovedOnAnotherThreadOffOnTheEventThread() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		final app.model.ModelElement3 order = project.getRepository().createElement("Class", "Order");
		final app.model.ModelElement3 shop = project.getRepository().createElement("Package", "shop");
		final java.util.List<Boolean> removals = new java.util.ArrayList<Boolean>();
		RelationshipContainerNode root = new RelationshipContainerNode(project.getRepository(), new TreeFilter(),
				new DiagramModeSetting2(), new NodeEventForwarding() {
					public void nodeRemoved(BaseTreeNode parent, BaseTreeNode child, int index) {
						removals.add(SwingUtilities.isEventDispatchThread());
					}
				});
		root.createChildren();

		Thread reverse = new Thread(() -> shop.addChild(order));
		reverse.start();
		reverse.join();
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals("[true]", removals.toString());
		assertEquals(1, root.getChildCount());
	}

	/** Takes the node events and drops them. */
	private static class NodeEventForwarding implements NodeEventListener {

		public void nodeInserted(BaseTreeNode parent, BaseTreeNode child) {
		}

		public void nodeRemoved(BaseTreeNode parent, BaseTreeNode child, int index) {
		}

		public void nodeChanged(BaseTreeNode node) {
		}

		public void nodeMoved(BaseTreeNode node, int oldIndex, int newIndex) {
		}

		public void nodeStructureChanged(BaseTreeNode node) {
		}
	}
}
