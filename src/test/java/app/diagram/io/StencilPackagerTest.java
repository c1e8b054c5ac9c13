package app.diagram.io;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.target.Folder;
import app.diagram.target.Project2;

public class StencilPackagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void importedStencilKeepsTheCategoryOrderItWasSavedWith() throws Exception {
		String path = tmp.getRoot().getPath();
		Project2 stencil = new Project2(path);
		stencil.setName("Shapes");
		for (String name : new String[] {"alpha", "beta", "gamma"}) {
			new File(stencil.getDirectory(), "categorys/" + name).mkdirs();
		}
		stencil.setCategoryNames(new String[] {"gamma", "alpha", "beta"});
		File vpt = new File(path, "shapes.vpt");
		StencilPackager.exportStencil(path, stencil, vpt, null);

		Folder[] categories = StencilPackager.importStencil(path, vpt).getCategories();
		String[] names = new String[categories.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = categories[i].getFile().getName();
		}
		assertArrayEquals(new String[] {"gamma", "alpha", "beta"}, names);
	}
}
