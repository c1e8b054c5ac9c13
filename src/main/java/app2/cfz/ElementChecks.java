package app2.cfz;

import app.flow.StepModel;
import app.model.ModelContainer2;

/** The extensions of a scenario, as the use case page builds them (app.flow.StepModel). */
public class ElementChecks extends StepModel {

    public ElementChecks(ModelContainer2 scenario) {
        super(scenario);
    }
}
