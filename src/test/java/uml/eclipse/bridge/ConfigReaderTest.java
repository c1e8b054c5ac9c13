package uml.eclipse.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The import request names the Eclipse project to make, its folders and the UML project file. */
	@Test
	public void readsTheProjectOfTheImportRequest() throws Exception {
		File file = write("<projectmodel><eclipsemodel><ecliseproject name=\"Shop\" src=\"src\" dir=\"uml\"/>"
				+ "<vpumlproject dir=\"/models/Shop.vpp\"/></eclipsemodel></projectmodel>");
		EclipseProject menu = new ConfigReader().read(file);
		assertEquals("Shop", menu.getName());
		assertEquals("src", menu.getSourceDir());
		assertEquals("uml", menu.getUmlDir());
		assertEquals("/models/Shop.vpp", menu.getProjectFile());
	}

	/** No request file, another root or no UML project: nothing to import. */
	@Test
	public void noOrIncompleteRequestImportsNothing() throws Exception {
		assertNull(new ConfigReader().read(new File(folder.getRoot(), UmlToEclipseImporter.PROJECT_FILE)));
		assertNull(new ConfigReader().read(write("<other><eclipsemodel><ecliseproject name=\"A\"/>"
				+ "<vpumlproject dir=\"a.vpp\"/></eclipsemodel></other>")));
		assertNull(new ConfigReader().read(write("<projectmodel><eclipsemodel><ecliseproject name=\"A\"/></eclipsemodel></projectmodel>")));
	}

	private File write(String xml) throws Exception {
		File file = new File(folder.getRoot(), UmlToEclipseImporter.PROJECT_FILE);
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		return file;
	}
}
