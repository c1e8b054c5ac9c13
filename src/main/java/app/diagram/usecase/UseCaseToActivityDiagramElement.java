package app.diagram.usecase;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;
import app.model4.ModelObject;
import app.usecase.action.RefreshElementsAction;
import app.usecase.action.SortElementsAction;

/**
 * The element of a use case to activity diagram mapping: running it orders its diagram nodes (the
 * diagram builder first, then the mappers of the flow) and runs each of them.
 */
public class UseCaseToActivityDiagramElement extends ModelElement2 {
        @Override
        public String getType() {
                return "UseCaseToActivityDiagram";
        }

        @Override
        public ModelObject createObject() {
                return new UseCaseToActivityDiagram();
        }

        @Override
        public ModelElementAction[] getActions() {
                return new ModelElementAction[] { new SortElementsAction(this), new RefreshElementsAction(this) };
        }
}
