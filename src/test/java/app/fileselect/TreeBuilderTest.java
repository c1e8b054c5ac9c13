package app.fileselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TreeBuilderTest {

	@Test
	public void dottedNamesShareTheirPackagesAndSelectionFollowsTheTree() {
		TreeBuilder builder = new TreeBuilder();
		builder.setPaths(new String[] { "com.shop.Order", "com.shop.Item", "Main" });
		CheckNode root = builder.buildTree(new CheckNode("root"));
		assertEquals(2, root.getChildCount());
		CheckNode shop = root.findChild("com").findChild("shop");
		assertEquals(2, shop.getChildCount());

		shop.setMode(CheckNode.MODE_AUTO);
		shop.setSelected(true);
		assertTrue(shop.findChild("Item").isSelected());
		assertTrue(root.findChild("com").isSelected());
		assertFalse(root.findChild("Main").isSelected());
		shop.setSelected(false);
		assertFalse(root.isSelected());
	}
}
