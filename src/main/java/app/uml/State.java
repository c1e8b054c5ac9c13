package app.uml;

import app.model.ActivityElement2;
import app.model.ModelElement3;

/**
 * A state of a state machine: the activities it runs on entry, on exit and while it is active
 * (composite properties "entry", "exit" and "doActivity").
 */
public interface State extends ModelElement3 {

    default ActivityElement2 getEntry() {
        return (ActivityElement2) getModelPropertyAsCompositeMetaModelElement("entry");
    }

    default ActivityElement2 getExit() {
        return (ActivityElement2) getModelPropertyAsCompositeMetaModelElement("exit");
    }

    default ActivityElement2 getDoActivity() {
        return (ActivityElement2) getModelPropertyAsCompositeMetaModelElement("doActivity");
    }
}
