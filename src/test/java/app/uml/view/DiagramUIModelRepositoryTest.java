package app.uml.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.vp.jaltator.plugin.umlpluginmodel.modelui.DiagramUIModel;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryDiagramModel;

public class DiagramUIModelRepositoryTest {

	/** Plug-ins see the diagrams of the project's libraries (its groups), each with its id and diagram type. */
	@Test
	public void loadsTheDiagramsOfTheLibrariesByType() {
		MemoryDiagram classes = new MemoryDiagram("ClassDiagram");
		classes.setId("d1");
		MemoryDiagramModel project = new MemoryDiagramModel(null);
		project.addDiagram(classes);
		project.addDiagram(new MemoryDiagram("UseCaseDiagram"));

		DiagramUIModelRepository repository = new DiagramUIModelRepository(project);
		assertEquals(1, repository.diagramUIModelCount("ClassDiagram"));
		DiagramUIModel diagram = repository.getDiagramUIModelAt("ClassDiagram", 0);
		assertEquals("ClassDiagram", diagram.getType());
		assertEquals("d1", diagram.getID());
		assertEquals(2, new DiagramUIModelRepository(project).diagramUIModelCount());
	}

	@Test
	public void aTypedReadFirstLeavesTheOtherTypesListed() {
		MemoryDiagramModel project = new MemoryDiagramModel(null);
		project.addDiagram(new MemoryDiagram("ClassDiagram"));
		project.addDiagram(new MemoryDiagram("UseCaseDiagram"));

		DiagramUIModelRepository repository = new DiagramUIModelRepository(project);
		assertEquals(1, repository.diagramUIModelCount("ClassDiagram"));
		assertEquals(2, repository.diagramUIModelCount());
	}
}
