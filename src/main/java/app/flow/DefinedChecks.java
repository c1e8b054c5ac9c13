package app.flow;

import app.model.ModelElement3;
import app.model.StyleSettings;
import app2.styles.StyleLookup;

/** The flow of events' rules under the name the step tables import (app2.cfz.DefinedChecks). */
public class DefinedChecks extends app2.cfz.DefinedChecks {

    /** The text style an element's text is shown in, as the story details pane finds it. */
    public static StyleSettings findStyle(ModelElement3 element) {
        return StyleLookup.find(element);
    }
}
