package app.diagram.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;

import app.connector.DiagramContext;
import app.diagram.target.Library2;

public class StencilConfigTest {

	@Test
	public void savedLibraryLoadsWithItsDefaultDirectory() throws Exception {
		File dir = Files.createTempDirectory("stencilcfg").toFile();
		File stencils = new File(dir, "stencil1");
		stencils.mkdir();
		File config = new File(dir, "library.xml");
		DiagramContext host = (DiagramContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { DiagramContext.class },
				(proxy, method, args) -> method.getName().equals("getPackageName") ? "test" : null);
		Library2 library = new Library2(host, config, stencils.getAbsolutePath(), null);

		StencilConfig.save(library, config);
		Library2 loaded = StencilConfig.load(host, config);

		assertNotNull(loaded);
		assertEquals(library.getRootPath(), loaded.getRootPath());
	}

	@Test
	public void savedLibraryLoadsWithItsOtherDirectories() throws Exception {
		File dir = Files.createTempDirectory("stencilcfg").toFile();
		File stencils = new File(dir, "stencil1");
		stencils.mkdir();
		File other = new File(dir, "stencil2");
		other.mkdir();
		File config = new File(dir, "library.xml");
		DiagramContext host = (DiagramContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { DiagramContext.class },
				(proxy, method, args) -> method.getName().equals("getPackageName") ? "test" : null);
		Library2 library = new Library2(host, config, stencils.getAbsolutePath(),
				new String[] { other.getAbsolutePath() });

		StencilConfig.save(library, config);
		Library2 loaded = StencilConfig.load(host, config);

		assertNotNull(loaded.getGroupPaths());
		assertEquals(library.getGroupPaths()[0], loaded.getGroupPaths()[0]);
	}
}
