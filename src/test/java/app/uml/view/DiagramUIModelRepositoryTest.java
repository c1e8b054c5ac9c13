package app.uml.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.vp.jaltator.plugin.umlpluginmodel.modelui.DiagramUIModel;

import app.diagram.DiagramList;
import app.diagram.DiagramModel;
import app.diagram.MemoryDiagram;

public class DiagramUIModelRepositoryTest {

	/** Plug-ins see the diagrams of the project's libraries, each with its id and diagram type. */
	@Test
	public void loadsTheDiagramsOfTheLibrariesByType() {
		DiagramList library = new DiagramList("ClassDiagram");
		MemoryDiagram classes = new MemoryDiagram("ClassDiagram");
		classes.setId("d1");
		library.addDiagram(classes);
		library.addDiagram(new MemoryDiagram("UseCaseDiagram"));
		DiagramModel project = new DiagramModel();
		project.addLibrary(library);

		DiagramUIModelRepository repository = new DiagramUIModelRepository(project);
		assertEquals(1, repository.diagramUIModelCount("ClassDiagram"));
		DiagramUIModel diagram = repository.getDiagramUIModelAt("ClassDiagram", 0);
		assertEquals("ClassDiagram", diagram.getType());
		assertEquals("d1", diagram.getID());
		assertEquals(2, new DiagramUIModelRepository(project).diagramUIModelCount());
	}
}
