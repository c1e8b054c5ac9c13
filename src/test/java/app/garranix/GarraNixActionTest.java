package app.garranix;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dordario.Actor;
import app.dordario.UseCase2;
import app.export.ImportModel;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model5.ModelElement2;
import app.project.Project2;

public class GarraNixActionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A use case and an actor written to Word by the Word writers, each under its model id, come
	 * into the project's model under those ids, with the details the file holds.
	 */
	@Test
	public void importsTheUseCasesOfAWordFileWrittenByTheWriters() throws Exception {
		ModelRegistry.getInstance().initialize();
		UseCase2 useCase = new UseCase2();
		useCase.setModelId("uc0000000000001");
		useCase.setName("Withdraw Cash");
		useCase.setJustification("Customers need cash");
		useCase.setRank("2");
		Actor actor = new Actor();
		actor.setModelId("ac0000000000001");
		actor.setName("Customer");
		File file = folder.newFile("usecases.docx");
		ImportModel factory = new ImportModel();
		factory.createExporter().export(new ModelElement2[] { useCase, actor }, factory, null, null, file, null);

		Project2 project = new Project2();
		new GarraNixAction().importFile(null, file, null, project);

		ModelElement3 imported = project.getModelRepository().findById("uc0000000000001");
		assertEquals("Withdraw Cash", imported.getName());
		assertEquals("Customers need cash", imported.getModelPropertyAsString("justification"));
		assertEquals("Customer", project.getModelRepository().findById("ac0000000000001").getName());
		assertEquals(file.getPath(), GarraNixAction.lastPath);
	}
}
