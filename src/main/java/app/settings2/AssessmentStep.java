package app.settings2;

import app.diagram7.Style3;
import app.preferences.UserPreferences;

/**
 * Setup step for "AlvoTorAssessment"; replaces the style only while it still has the violet
 * second group's defaults.
 */
class AssessmentStep implements SetupStep {
    final AlvoTorSetup owner;

    AssessmentStep(AlvoTorSetup setup) {
        owner = setup;
    }

    @Override
    public String getName() {
        return "AlvoTorAssessment";
    }

    @Override
    public boolean matches(Style3 style) {
        return AlvoTorSetup.isSecondGroupType(style);
    }

    @Override
    public void apply(UserPreferences prefs) {
        Style3.registerAssessmentStyle(prefs);
    }
}
