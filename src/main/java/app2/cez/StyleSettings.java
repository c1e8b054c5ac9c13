package app2.cez;

import app.config2.AppConfig;
import app.diagram.Diagram2;
import app.model.RenderCallback;

/**
 * How a flow of events is published: enabled, each testing procedure container of a scenario gets
 * its own table with the procedures and expected results of its steps. A use case reads it from its
 * description diagram ("showTestingProcedure"), a user story from the application settings
 * ("show_testing_procedure"); on where neither says otherwise.
 */
public class StyleSettings implements RenderCallback {

    public final boolean enabled;

    public StyleSettings(AppConfig config) {
        this.enabled = config == null || !"false".equalsIgnoreCase(config.getProperty("show_testing_procedure"));
    }

    public StyleSettings(Diagram2 diagram) {
        this.enabled = diagram == null || !"false".equalsIgnoreCase(diagram.getPropertyValue("showTestingProcedure"));
    }
}
