/*
 * Contract that runStep drives: a style name, an old-default test and a registration.
 */
package app.settings2;

import app.diagram7.Style3;
import app.preferences.UserPreferences;

interface SetupStep {
    String getName();

    boolean matches(Style3 style);

    void apply(UserPreferences prefs);
}
