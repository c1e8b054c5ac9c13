package app.settings2;

import app.diagram7.Style3;
import app.preferences.UserPreferences;

/**
 * Setup step for "AlvoTorStakeholder"; replaces it only while it still has the violet second
 * group's defaults.
 */
class StakeholderStep implements SetupStep {
    final AlvoTorSetup owner;

    StakeholderStep(AlvoTorSetup setup) {
        owner = setup;
    }

    @Override
    public String getName() {
        return "AlvoTorStakeholder";
    }

    @Override
    public boolean matches(Style3 style) {
        return AlvoTorSetup.isSecondGroupType(style);
    }

    @Override
    public void apply(UserPreferences prefs) {
        Style3.registerStakeholderStyle(prefs);
    }
}
