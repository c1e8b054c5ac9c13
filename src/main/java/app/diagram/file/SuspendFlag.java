/*
 * Decides whether the IDE integration is active. A static suspend switch, shared by all instances,
 * overrides the stored preference that isActive reads and setActive writes. setActive leaves the
 * switch alone, so the integration stays inactive until resume is called.
 */
package app.diagram.file;

import app.settings2.OptionsRegistry;
import app.preferences.VisioPreferences;

public class SuspendFlag {
    private static boolean suspended = false;
    
    public boolean isActive() {
        if (suspended) return false;
        OptionsRegistry reg = OptionsRegistry.getInstance();
        VisioPreferences prefs = reg.getIntelliJIdeaIntegrationOptions();
        return prefs.isEnabled();
    }
    
    public void setActive(boolean active) {
        OptionsRegistry reg = OptionsRegistry.getInstance();
        VisioPreferences prefs = reg.getIntelliJIdeaIntegrationOptions();
        prefs.setEnabled(active);
    }
    
    public void suspend() {
        suspended = true;
    }
    
    public void resume() {
        suspended = false;
    }
    
    
}
