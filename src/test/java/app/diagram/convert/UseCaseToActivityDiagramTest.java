package app.diagram.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.diagram.MemoryConnector;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;
import app.diagram.registry.DiagramElementCreator;
import app.diagram.usecase.FlowOfEventToActionState;
import app.diagram.usecase.IncludingUseCaseToSubactivity;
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

    @Test
    public void includedUseCaseBecomesSubActivityHoldingItsOwnSteps() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        MemoryDiagram useCaseDiagram = new MemoryDiagram("UseCaseDiagram");
        UseCaseElement withdraw = useCase(project, useCaseDiagram, "Withdraw cash");
        UseCaseElement login = useCase(project, useCaseDiagram, "Log in");
        ModelManager manager = new ModelManager(project);
        UseCaseToActivityDiagram mapping = new UseCaseToActivityDiagram();
        ModelElement2 element = manager.addObject(mapping);

        DiagramElementCreator creator = DiagramElementCreator.getInstance();
        ActivityDiagramBuilder builder = (ActivityDiagramBuilder) creator.createElement("uc", null, "UseCaseToSequenceDiagram");
        SubActivityFlowMapper include = (SubActivityFlowMapper) creator.createElement("uc", null, "IncludingUseCaseToSubactivity");
        ActionFlowMapper inside = (ActionFlowMapper) creator.createElement("uc", null, "FlowOfEventToActionState");
        ActionFlowMapper after = (ActionFlowMapper) creator.createElement("uc", null, "FlowOfEventToActionState");
        builder.setElement(element);
        builder.setSource(withdraw);
        include.setElement(element);
        include.setSource(login);
        include.setModel(builder);
        include.setOwner(builder);
        include.setParent(builder);
        inside.setElement(element);
        inside.setSource(step(project, "Enter PIN"));
        inside.setModel(builder);
        inside.setOwner(include);
        inside.setParent(include);
        after.setElement(element);
        after.setSource(step(project, "Take cash"));
        after.setModel(builder);
        after.setOwner(builder);
        after.setParent(include);
        element.getNodes().addNode(include);
        element.getNodes().addNode(inside);
        element.getNodes().addNode(after);
        element.getNodes().addNode(builder);
        element.execute();

        MemoryShape subActivity = (MemoryShape) include.getTarget();
        assertEquals("SubActivity", subActivity.getShapeType());
        assertEquals("<<include>>", subActivity.getModelElement().getName());
        assertSame(subActivity, ((MemoryConnector) builder.getBounds()).getTo());
        // The step of the included use case is put inside the sub-activity, between its own states.
        MemoryShape enterPin = (MemoryShape) inside.getTarget();
        assertSame(subActivity, enterPin.getParent());
        MemoryConnector innerStart = (MemoryConnector) include.getBounds();
        assertSame(enterPin, innerStart.getTo());
        assertSame(subActivity.getChildren()[0], innerStart.getFrom());
        assertEquals("FinalState", ((MemoryConnector) inside.getOutgoingTransition()).getTo().getShapeType());
        // The step after it follows the sub-activity on the outer flow.
        MemoryConnector out = (MemoryConnector) include.getOutgoingTransition();
        assertSame(subActivity, out.getFrom());
        assertSame(after.getTarget(), out.getTo());
        IncludingUseCaseToSubactivity included = (IncludingUseCaseToSubactivity) mapping.findElement(login.getId());
        assertEquals(subActivity.getId(), included.getTargetId());
    }

    private static UseCaseElement useCase(Project2 project, MemoryDiagram diagram, String name) {
        UseCaseElement shape = (UseCaseElement) diagram.createShape("UseCase");
        ((app.diagram.DiagramElement) shape).setModelElement(project.getModelFactory().createElement("UseCase", name));
        return shape;
    }

    private static ModelEntity step(Project2 project, String text) {
        ModelEntity step = (ModelEntity) project.getModelFactory().createElement("FlowOfEventsStep");
        step.setModelPropertyAsString("value", text);
        return step;
    }
}
