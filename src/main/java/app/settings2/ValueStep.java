package app.settings2;

import app.diagram7.Style3;
import app.preferences.UserPreferences;

/**
 * Setup step for "AlvoTorValue"; replaces it only while it still has the first group's defaults.
 */
class ValueStep implements SetupStep {
    final AlvoTorSetup owner;

    ValueStep(AlvoTorSetup setup) {
        owner = setup;
    }

    @Override
    public String getName() {
        return "AlvoTorValue";
    }

    @Override
    public boolean matches(Style3 style) {
        return AlvoTorSetup.isFirstGroupType(style);
    }

    @Override
    public void apply(UserPreferences prefs) {
        Style3.registerValueStyle(prefs);
    }
}
