package app.navigator;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import app.icons.IconFactory;
import explorer.nodes.NodeItem;

public class CollatedNodeComparatorTest {

	private static DefaultMutableTreeNode node(final String label) {
		return new DefaultMutableTreeNode(new NodeItem() {
			public String getKey() { return label; }
			public String getLabel() { return label; }
			public Icon getIcon(IconFactory icons) { return null; }
			public boolean isExpandable() { return false; }
			public String getTypeName() { return "ClassDiagram"; }
		});
	}

	@Test
	public void sortsNodesByLabelWithUnnamedOnesLast() {
		DefaultMutableTreeNode[] nodes = { node("Orders"), node(""), node("Accounts") };
		Arrays.sort(nodes, new CollatedNodeComparator());
		assertEquals("Accounts", ((NodeItem) nodes[0].getUserObject()).getLabel());
		assertEquals("Orders", ((NodeItem) nodes[1].getUserObject()).getLabel());
		assertEquals("", ((NodeItem) nodes[2].getUserObject()).getLabel());
	}

	@Test
	public void twoUnnamedNodesCompareAsEqual() {
		assertEquals(0, new CollatedNodeComparator().compare(node(""), node("")));
	}
}
