package app2.model;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * A test case (model type "TestCase"): its steps are the "TestCaseStep" elements of its
 * collection "steps".
 */
public interface TestCaseElement extends ModelElement3 {

    /** Its steps, made where it had none. */
    default ModelElementCollection getSteps() {
        return getSteps(true);
    }

    /** The font size of its steps' editor (0 for none set). */
    default int getFontSize() {
        return getModelPropertyAsInt("stepsEditorFontSize");
    }

    default void setFontSize(int size) {
        setModelPropertyAsInt("stepsEditorFontSize", size);
    }

    default ModelElementCollection getSteps(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("steps", create);
    }
}
