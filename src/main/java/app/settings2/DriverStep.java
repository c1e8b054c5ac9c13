package app.settings2;

import app.diagram7.Style3;
import app.preferences.UserPreferences;

/**
 * Setup step for "AlvoTorDriver"; replaces the style only while it still has the violet second
 * group's defaults.
 */
class DriverStep implements SetupStep {
    final AlvoTorSetup owner;

    DriverStep(AlvoTorSetup setup) {
        owner = setup;
    }

    @Override
    public String getName() {
        return "AlvoTorDriver";
    }

    @Override
    public boolean matches(Style3 style) {
        return AlvoTorSetup.isSecondGroupType(style);
    }

    @Override
    public void apply(UserPreferences prefs) {
        Style3.registerDriverStyle(prefs);
    }
}
