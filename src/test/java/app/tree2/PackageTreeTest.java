package app.tree2;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackageTreeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theScannedClassesShowUnderTheirPackages() throws Exception {
		File root = folder.newFolder("classes");
		new File(root, "a/b").mkdirs();
		new File(root, "a/b/C.class").createNewFile();
		new File(root, "a/D.class").createNewFile();
		new File(root, "a/D$1.class").createNewFile();
		PackageTree tree = new PackageTree(ClassPathScanner.getInstance().scan(new String[] {root.getPath()}, null, null));

		TreePath path = tree.findPath("a.b.C");
		assertEquals(4, path.getPathCount());
		assertEquals("b", ((NamedNode) path.getPathComponent(2)).getLabel());
		assertEquals("C", ((NamedNode) path.getLastPathComponent()).getLabel());
		tree.expandPath(path.getParentPath());
		// a, b, C and D; the inner class D$1 is left out
		assertEquals(4, tree.getRowCount());
	}

	@Test
	public void aRootEndingInASeparatorGivesWholeClassNames() throws Exception {
		File root = folder.newFolder("classes");
		new File(root, "a/b").mkdirs();
		new File(root, "a/b/C.class").createNewFile();
		String[] names = ClassPathScanner.getInstance().collectClassNames(new String[] {root.getPath() + File.separator}, null, null);

		assertEquals("[a.b.C]", java.util.Arrays.toString(names));
	}
}
