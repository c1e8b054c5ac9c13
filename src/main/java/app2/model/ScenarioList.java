package app2.model;

import java.util.Iterator;

import app.model.ModelElementList;

/**
 * The scenarios of a use case (its property "stepContainers"), each a ModelContainer2.
 */
public class ScenarioList extends ModelElementList {

    /**
     * The owner's scenarios (its "stepContainers"); with create an empty list is made when it has
     * none, else null.
     */
    public static ScenarioList of(app.model.ModelElement3 owner, boolean create) {
        app.model.ModelElementCollection scenarios = owner.getModelPropertyAsMetaModelElementCollection("stepContainers");
        if (scenarios instanceof ScenarioList) {
            return (ScenarioList) scenarios;
        }
        ScenarioList list = new ScenarioList();
        if (scenarios != null) {
            for (app.model.ModelElement3 scenario : scenarios.toMetaModelElementArray()) {
                list.addMetaModelElement(scenario);
            }
        } else if (create) {
            owner.setModelPropertyAsMetaModelElementCollection("stepContainers", list);
        } else {
            return null;
        }
        return list;
    }

    /** The scenarios, each a ModelContainer2. */
    public app.model.ModelContainer2[] getContainers() {
        java.util.List<app.model.ModelContainer2> result = new java.util.ArrayList<app.model.ModelContainer2>();
        for (app.model.ModelElement3 scenario : toMetaModelElementArray()) {
            if (scenario instanceof app.model.ModelContainer2) {
                result.add((app.model.ModelContainer2) scenario);
            }
        }
        return result.toArray(new app.model.ModelContainer2[result.size()]);
    }

    public app.model.ModelContainer2[] getScenarios() {
        return getContainers();
    }

    public Iterator scenarioIterator() {
        return metaModelElementIterator();
    }
}
