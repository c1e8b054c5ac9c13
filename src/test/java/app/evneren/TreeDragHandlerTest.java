package app.evneren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.junit.Test;

import app.diagram.types.BaseElementFilter;
import app.galriza.BaseTreeView;
import app.galriza.DiagramModeSetting2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

public class TreeDragHandlerTest {

	@Test
	public void dropMovesTheElementUnderTheTargetAndRefusesAPackageIntoItsOwnChild() {
		Project2 project = new Project2();
		ModelRepository2 repository = project.getRepository();
		ModelElement3 outer = repository.createElement("Package", "Outer");
		ModelElement3 inner = repository.createElement("Package", "Inner");
		outer.addChild(inner);
		ModelElement3 order = repository.createElement("Class", "Order");

		BaseTreeView tree = new BaseTreeView() {
		};
		TreeDragHandler handler = new TreeDragHandler(tree, project);
		DiagramModeSetting2 mode = new DiagramModeSetting2();
		ModelElementNode outerNode = new ModelElementNode(outer, mode);
		ModelElementNode innerNode = new ModelElementNode(inner, mode);
		ModelElementNode orderNode = new ModelElementNode(order, mode);
		innerNode.setFilter(new BaseElementFilter());
		tree.setModel(new DefaultTreeModel(innerNode));

		assertFalse(handler.acceptsDrop(innerNode, new TreeNode[] { outerNode }));
		assertTrue(handler.acceptsDrop(innerNode, new TreeNode[] { orderNode }));

		handler.completeMove(innerNode, new TreeNode[] { orderNode });
		assertSame(inner, order.getParent());
	}
}
