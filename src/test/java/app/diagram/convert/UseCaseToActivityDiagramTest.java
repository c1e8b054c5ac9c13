package app.diagram.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.diagram.MemoryConnector;
import app.diagram.MemoryDiagram;
import app.diagram.registry.DiagramElementCreator;
import app.diagram.usecase.FlowOfEventToActionState;
import app.diagram.usecase.UseCaseToActivityDiagram;
import app.entities.ModelEntity;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model4.ModelElement2;
import app.model4.ModelManager;
import app.project.Project2;
import app.shape.UseCaseElement;
import app.view.ActivityDiagramUI;

/** A use case with a flow of events of two steps becomes an activity diagram. */
public class UseCaseToActivityDiagramTest {

    @Test
    public void flowOfEventsBecomesActionStatesBetweenInitialAndFinalState() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        ModelElement3 useCase = project.getModelFactory().createElement("UseCase", "Withdraw cash");
        MemoryDiagram useCaseDiagram = new MemoryDiagram("UseCaseDiagram");
        UseCaseElement useCaseShape = (UseCaseElement) useCaseDiagram.createShape("UseCase");
        ((app.diagram.DiagramElement) useCaseShape).setModelElement(useCase);
        ModelEntity insert = step(project, "Insert card");
        ModelEntity take = step(project, "Take cash");

        ModelManager manager = new ModelManager(project);
        UseCaseToActivityDiagram mapping = new UseCaseToActivityDiagram();
        ModelElement2 element = manager.addObject(mapping);

        DiagramElementCreator creator = DiagramElementCreator.getInstance();
        ActivityDiagramBuilder builder = (ActivityDiagramBuilder) creator.createElement("uc", null, "UseCaseToSequenceDiagram");
        ActionFlowMapper first = (ActionFlowMapper) creator.createElement("uc", null, "FlowOfEventToActionState");
        ActionFlowMapper second = (ActionFlowMapper) creator.createElement("uc", null, "FlowOfEventToActionState");
        builder.setElement(element);
        builder.setSource(useCaseShape);
        first.setElement(element);
        first.setSource(insert);
        first.setModel(builder);
        first.setOwner(builder);
        first.setParent(builder);
        first.setName("Withdraw cash");
        second.setElement(element);
        second.setSource(take);
        second.setModel(builder);
        second.setOwner(builder);
        second.setParent(first);
        // The steps come in the flow's order, the builder last: running the element puts it first.
        element.getNodes().addNode(first);
        element.getNodes().addNode(second);
        element.getNodes().addNode(builder);
        element.execute();

        ActivityDiagramUI diagram = builder.getTarget();
        assertTrue(project.getDiagrams().contains(diagram));
        assertTrue(useCase.indexOfSubDiagram(diagram) >= 0);
        MemoryConnector start = (MemoryConnector) builder.getBounds();
        assertEquals("InitialState", start.getFrom().getShapeType());
        assertSame(first.getTarget(), start.getTo());
        MemoryConnector between = (MemoryConnector) first.getOutgoingTransition();
        assertSame(second.getTarget(), between.getTo());
        assertEquals("FinalState", ((MemoryConnector) second.getOutgoingTransition()).getTo().getShapeType());
        assertEquals("Insert card", ((app.diagram.DiagramElement) first.getTarget()).getModelElement().getName());
        assertEquals(diagram.getId(), mapping.getTargetId());
        FlowOfEventToActionState stepMapping = (FlowOfEventToActionState) mapping.findElement(insert.getId());
        assertEquals(((app.diagram.DiagramElement) first.getTarget()).getId(), stepMapping.getTargetId());
        assertEquals(7, diagram.getElements().length);
    }

    private static ModelEntity step(Project2 project, String text) {
        ModelEntity step = (ModelEntity) project.getModelFactory().createElement("FlowOfEventsStep");
        step.setModelPropertyAsString("value", text);
        return step;
    }
}
