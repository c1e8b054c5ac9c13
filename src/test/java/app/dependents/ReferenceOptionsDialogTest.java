package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.view.DiagramNode;

public class ReferenceOptionsDialogTest {

	private static Diagram2 analyse(Project2 project, ModelElement3 actor, String name, boolean relationships) {
		ReferenceOptionsDialog dialog = new ReferenceOptionsDialog(project, new ModelElement3[] { actor });
		setBox(dialog, "Relationship", relationships);
		new ModeActionListener(dialog).actionPerformed(null);
		dialog.nameField.setText(name);
		new SaveDiagramListener(dialog).actionPerformed(null);
		for (Diagram2 d : project.getDiagramModel().getDiagramGroup(OptionsDialog.ANALYSIS_DIAGRAM).getDiagrams()) {
			if (name.equals(d.getName())) {
				return d;
			}
		}
		return null;
	}

	private static void setBox(java.awt.Container c, String text, boolean selected) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof javax.swing.JCheckBox && text.equals(((javax.swing.JCheckBox) child).getText())) {
				((javax.swing.JCheckBox) child).setSelected(selected);
			} else if (child instanceof java.awt.Container) {
				setBox((java.awt.Container) child, text, selected);
			}
		}
	}

	@Test
	public void theAnalysisShowsTheElementWithWhatItIsRelatedToOnlyWhenRelationshipIsTicked() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 useCases = project.getDiagramModel().createDiagram("UseCaseDiagram");
		ModelElement3 actor = project.getRepository().createElement("Actor", "Clerk");
		ModelElement3 useCase = project.getRepository().createElement("UseCase", "File claim");
		DiagramElement actorShape = useCases.createShape("Actor");
		actorShape.setModelElement(actor);
		DiagramElement useCaseShape = useCases.createShape("UseCase");
		useCaseShape.setModelElement(useCase);
		Connector association = (Connector) useCases.createConnector("Association", false);
		association.setFrom((DiagramNode) actorShape);
		association.setTo((DiagramNode) useCaseShape);

		Diagram2 related = analyse(project, actor, "Clerk refs", true);
		assertNotNull(related.findElement(actor));
		assertNotNull("the association's other end is shown", related.findElement(useCase));
		Connector[] connectors = related.getConnectors();
		assertEquals(1, connectors.length);
		assertEquals(actor, connectors[0].getFrom().getModelElement());
		assertEquals(useCase, connectors[0].getTo().getModelElement());

		Diagram2 alone = analyse(project, actor, "Clerk alone", false);
		assertNotNull(alone.findElement(actor));
		assertNull(alone.findElement(useCase));
	}
}
