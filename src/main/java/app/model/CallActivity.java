package app.model;

/**
 * A call activity: the element it calls, a task or sub-process, or the process it calls as a string value naming the process's diagram.
 */
public interface CallActivity extends Activity, Classifier {

    default ModelElement3 getCalledElement() {
        return getModelPropertyAsMetaModelElement("calledElement");
    }

    default void setCalledElement(ModelElement3 called) {
        setModelPropertyAsMetaModelElement("calledElement", called);
    }

    default void setCalledProcess(NonCompositeStringValue process) {
        setCalledElement(process);
    }
}
