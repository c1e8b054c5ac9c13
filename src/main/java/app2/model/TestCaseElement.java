package app2.model;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * A test case (model type "TestCase"): its steps are the "TestCaseStep" elements of its
 * collection "steps".
 */
public interface TestCaseElement extends ModelElement3 {

    default ModelElementCollection getSteps(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("steps", create);
    }
}
