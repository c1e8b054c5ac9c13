package v.usecase.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;
import app.model4.ModelManager;
import app.model4.ModelObject;
import app.project.Project2;
import app.shape.UseCaseElement;
import v.activity.mapping.ActivityDiagramToUseCaseMapping;
import v.transform.TransformNames;
import v.transformregistry.StateTransformNames;
import v.transformregistry.TransformRegistry;

public class FlowOfEventItemActionTest {

    @Test
    public void anActionStateBecomesTheNextFlowOfEventsStepOfItsUseCase() {
        Project2 project = new Project2();
        ModelRepository2 repository = project.getModelRepository();
        ModelElement3 useCase = repository.createElement("UseCase", "Pay");
        ModelElement3 description = repository.createElement("UseCaseDescription", "description");
        useCase.setModelPropertyAsCompositeMetaModelElement("UseCaseDescription", description);
        ModelElement3 container = repository.createElement("FlowOfEventItemContainer", "steps");
        description.addChild(container);
        ModelElement3 actionState = repository.createElement("ActionState", "Enter card");
        UseCaseElement shape = (UseCaseElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {UseCaseElement.class},
                (p, m, a) -> "getMetaModelElement".equals(m.getName()) ? useCase : null);
        ModelElement2 mapping = new ModelElement2(new ActivityDiagramToUseCaseMapping()) {
            public String getType() {
                return "ActivityDiagramToUseCase";
            }

            public ModelObject createObject() {
                return new ActivityDiagramToUseCaseMapping();
            }

            public ModelElementAction[] getActions() {
                return null;
            }
        };
        mapping.setManager(new ModelManager(project));

        RemoveFlowOfEventItemAction connector = (RemoveFlowOfEventItemAction)
                TransformRegistry.getInstance().create("policy", null, TransformNames.ACTIVITY_TO_USE_CASE);
        connector.setTargetNode(shape);
        AddFlowOfEventItemAction add = (AddFlowOfEventItemAction)
                TransformRegistry.getInstance().create("policy", null, StateTransformNames.ACTION_STATE_TO_FLOW);
        add.setElement(mapping);
        add.setSource(actionState);
        add.setConnector(connector);
        add.setFlagged(true);
        add.apply();

        assertEquals(1, container.childrenCount());
        ModelElement3 step = container.getChildAt(0);
        assertEquals("FlowOfEventItem", step.getModelType());
        assertEquals("Enter card", step.getModelPropertyAsString("value"));
        assertEquals(2, step.getModelPropertyAsInt("eventType"));
        assertEquals(0, step.getModelPropertyAsInt("sequenceNumber"));

        connector.setElement(mapping);
        connector.apply();
        assertEquals(0, container.childrenCount());
        assertTrue(shape == connector.getTargetNode());
    }
}
