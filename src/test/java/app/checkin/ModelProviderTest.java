package app.checkin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import app.archive.ProjectArchive;
import app.diagram.DiagramModel;
import app.model.ArchiveModelSource;
import app.model.ModelCopier;
import app.model.ModelDefinition;
import app.model.ModelElement3;
import app.model.ModelWriter;
import app.project.Project2;
import app.project.VersionInfo;

/**
 * A project the project store saved is read as the archive's model index (a class and the
 * operation inside it), and the project's version is set and written back into the file, as a
 * project is prepared before it goes into a repository.
 */
public class ModelProviderTest {

	@Test
	public void readsTheSavedModelAndWritesTheVersionBack() throws Exception {
		File file = new File(Files.createTempDirectory("tw").toFile(), "shop.vpp");
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "c1", "Order");
		order.addChild(project.getRepository().createElement("Operation", "o1", "total", false));
		project.saveAs(file);

		ProjectArchive archive = new ProjectArchive();
		archive.openFile(file, false);
		ArchiveModelSource source = new ArchiveModelSource(archive);
		DiagramModel model = new ModelProvider(source).getModel();
		assertArrayEquals(new String[] {"c1"}, model.getIds());
		assertEquals("Order", source.loadDefinition(model, model.getDefinitionPath("c1")).getName());
		DiagramModel members = source.getChildIndex(model, "c1", model.getChildIndexRef("c1"));
		assertEquals("Operation", source.loadDefinition(members, members.getDefinitionPath("o1")).getType());

		ModelDefinition definition = ModelCopier.readModel(source);
		VersionInfo info = ModelCopier.readVersion(definition);
		info.setVersion(1);
		info.setProjectName("shop");
		ModelWriter.write(info, definition);
		source.writeModel(definition, "project/.project");
		archive.save(file);
		archive.dispose();

		ProjectArchive reopened = new ProjectArchive();
		reopened.openFile(file, false);
		VersionInfo read = ModelCopier.getVersionInfo(ModelCopier.readModel(new ArchiveModelSource(reopened)));
		assertEquals(1, read.getVersion());
		assertEquals("shop", read.getName());
		reopened.dispose();
	}
}
