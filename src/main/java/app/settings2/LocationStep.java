package app.settings2;

import app.diagram7.Style3;
import app.preferences.UserPreferences;

/**
 * Setup step for "AlvoTorLocation"; replaces the style only while it still has the first group's
 * defaults.
 */
class LocationStep implements SetupStep {
    final AlvoTorSetup owner;

    LocationStep(AlvoTorSetup setup) {
        owner = setup;
    }

    @Override
    public String getName() {
        return "AlvoTorLocation";
    }

    @Override
    public boolean matches(Style3 style) {
        return AlvoTorSetup.isFirstGroupType(style);
    }

    @Override
    public void apply(UserPreferences prefs) {
        Style3.registerLocationStyle(prefs);
    }
}
