package app.model;

import app.metamodel.TestingProcedureContainerCollection;

/**
 * A scenario of a use case (model type "StepContainer"): its steps (as a ModelNode's), the testing
 * procedure containers its steps refer to, and its extensions as children.
 */
public interface ModelContainer2 extends ModelNode {

    /** Its scenarios (its "stepContainers"); with create an empty list is made when it has none. */
    default app2.model.ScenarioList getScenarioList(boolean create) {
        ModelElementCollection scenarios = getModelPropertyAsMetaModelElementCollection("stepContainers");
        if (!(scenarios instanceof app2.model.ScenarioList) && create) {
            app2.model.ScenarioList list = new app2.model.ScenarioList();
            setModelPropertyAsMetaModelElementCollection("stepContainers", list);
            return list;
        }
        return scenarios instanceof app2.model.ScenarioList ? (app2.model.ScenarioList) scenarios : null;
    }

    /** Whether its model may be edited: it is not locked, or may be modified while locked. */
    default boolean isModelEditable() {
        return !isElementLocked() || isAllowModifyForLocked();
    }

    /** Its PERT chart: the first of its diagrams that is one, or null (none is made here). */
    default app2.chart.PERTChartUI getPertChart(boolean create) {
        for (app.diagram.Diagram2 diagram : toSubDiagramArray()) {
            if (diagram instanceof app2.chart.PERTChartUI) {
                return (app2.chart.PERTChartUI) diagram;
            }
        }
        return null;
    }

    /** Its steps (getChildren). */
    default ModelNodeCollection getNodeCollection() {
        return getChildren();
    }

    /** Its testing procedure containers; null where it has none and create is off. */
    default app2.cez.ContainerItemList itemList(boolean create) {
        ModelElementCollection containers = getModelPropertyAsMetaModelElementCollection("testingProcedureContainers", create);
        return containers == null ? null : new app2.cez.ContainerItemList(containers);
    }

    default TestingProcedureContainerCollection getProcedureContainers() {
        return (TestingProcedureContainerCollection) getModelPropertyAsMetaModelElementCollection("testingProcedureContainers");
    }
}
