package app.diagram.target;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aStencilThatCannotBeMovedKeepsItsFile() throws Exception {
		File src = tmp.newFolder("src");
		File stencilFile = new File(src, "box.vps");
		Files.write(stencilFile.toPath(), new byte[] { 1, 2, 3 });
		Folder from = new Folder(src.getAbsolutePath(), src);
		File missing = new File(tmp.getRoot(), "missing");
		Folder to = new Folder(missing.getAbsolutePath(), missing);
		BufferedImage icon = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		Item item = new Item(from, new ItemInfo("box", 's'), icon, icon, "box.vps");

		to.addStencil(item);

		assertTrue(stencilFile.exists());
	}
}
