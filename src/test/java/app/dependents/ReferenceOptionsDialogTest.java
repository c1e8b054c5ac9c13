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

	private static Diagram2 analyse(Project2 project, ModelElement3 actor, String name, String box, boolean ticked) {
		ReferenceOptionsDialog dialog = new ReferenceOptionsDialog(project, new ModelElement3[] { actor });
		setBox(dialog, box, ticked);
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

		Diagram2 related = analyse(project, actor, "Clerk refs", "Relationship", true);
		assertNotNull(related.findElement(actor));
		assertNotNull("the association's other end is shown", related.findElement(useCase));
		Connector[] connectors = related.getConnectors();
		assertEquals(1, connectors.length);
		assertEquals(actor, connectors[0].getFrom().getModelElement());
		assertEquals(useCase, connectors[0].getTo().getModelElement());

		Diagram2 alone = analyse(project, actor, "Clerk alone", "Relationship", false);
		assertNotNull(alone.findElement(actor));
		assertNull(alone.findElement(useCase));
	}

	/**
	 * Reference ticked shows what refers to the element: an attribute typed by the class, named in
	 * the class notation as the workbench's rename reads it.
	 */
	@Test
	public void theReferenceAnalysisShowsTheAttributeTypedByTheClass() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 customer = project.getRepository().createElement("Class", "Customer");
		ModelElement3 buyer = project.getRepository().createElement("Class", "Order").createChild("Attribute", "buyer");
		app.base.ModelFacade.matchesName("buyer : Customer", buyer);
		Diagram2 analysis = analyse(project, customer, "Customer refs", "Reference", true);
		assertNotNull("the attribute typed Customer is shown", analysis.findElement(buyer));
	}
}
