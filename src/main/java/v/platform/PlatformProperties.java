package v.platform;

import app.config2.PlatformFlags;

/**
 * The platform's settings that the teamwork client reads: its teamwork options, enabled where the
 * edition has teamwork (PlatformFlags.teamworkEnabled).
 */
public class PlatformProperties {

    private static final PlatformProperties INSTANCE = new PlatformProperties();

    public static PlatformProperties getInstance() {
        return INSTANCE;
    }

    public TeamworkOptions getTeamworkOptions() {
        return new TeamworkOptions();
    }

    public static class TeamworkOptions {

        public boolean isEnabled() {
            return PlatformFlags.teamworkEnabled;
        }
    }
}
