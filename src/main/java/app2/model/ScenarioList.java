package app2.model;

import java.util.Iterator;

import app.model.ModelElementList;

/**
 * The scenarios of a use case (its property "stepContainers"), each a ModelContainer2.
 */
public class ScenarioList extends ModelElementList {

    public Iterator scenarioIterator() {
        return metaModelElementIterator();
    }
}
