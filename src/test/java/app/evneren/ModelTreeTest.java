package app.evneren;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.model.ModelRegistry;
import app.project.Project2;

public class ModelTreeTest {

	/**
	 * The model tree's root is the project's model repository: it lists the repository's class,
	 * and a tree set to no project has no root.
	 */
	@Test
	public void rootShowsTheProjectsRepository() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		project.getRepository().createElement("Class", "Order");
		ModelTree tree = new ModelTree();
		tree.setProject(project);
		RelationshipContainerNode root = (RelationshipContainerNode) tree.getRoot();
		assertSame(project.getModel(), root.getModel());
		root.createChildren();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < root.getChildCount(); i++) {
			names.add(((BaseTreeNode) root.getChildAt(i)).getDisplayName());
		}
		assertTrue(names.toString(), names.contains("Order"));
		tree.setProject(null);
		assertNull(tree.getRoot());
	}

	/** A tree with no project open can be disabled and enabled again, and has no root. */
	@Test
	public void togglesPanelsWithNoProject() {
		ModelTree tree = new ModelTree();
		tree.setAllPanelsEnabled(false);
		tree.setAllPanelsEnabled(true);
		assertTrue(tree.isAllPanelsValid());
		assertNull(tree.getRoot());
	}
}
