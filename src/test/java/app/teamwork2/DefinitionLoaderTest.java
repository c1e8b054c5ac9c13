package app.teamwork2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.archive.ArchiveWriter;
import app.checkin.ModelProvider;
import app.diagram.DiagramModel;
import app.model.ModelDefinition;

public class DefinitionLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void committedDefinitionIsListedInTheModelIndexAndCanBeDeleted() throws Exception {
		File zip = new File(tmp.getRoot(), "project.zip");
		ArchiveWriter writer = new ArchiveWriter(zip);
		DefinitionLoader loader = new DefinitionLoader(writer, new ModelProvider(writer), new HashMap());
		ModelDefinition definition = new ModelDefinition();
		definition.setId("c1");
		definition.setName("Customer");
		definition.setType("Class");
		loader.releaseLoader(loader.loadModel("c1", 'a', false, definition));
		writer.close();

		ArchiveWriter reader = new ArchiveWriter(zip);
		DiagramModel model = new ModelProvider(reader).getModel();
		assertEquals("Customer", reader.findDefinition(model, model.getDefinitionPath("c1")).getName());

		// as ModelCommitter removes a deleted element from its parent index
		reader.delete(model.getEntry(model.findReference("c1")));
		model.removeReference("c1");
		model.removeChild("c1");
		assertNull(model.getEntry("c1"));
		assertNull(reader.readEntry(model.toFilePath("c1.xml")));
	}
}
