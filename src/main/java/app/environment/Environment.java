package app.environment;

import app.config.AppSettings;

/**
 * The environment the program runs in: whether it runs inside the host program, as the process
 * settings say (AppSettings.isVpActive).
 */
public class Environment {

    private static final Environment INSTANCE = new Environment();

    public static Environment getInstance() {
        return INSTANCE;
    }

    /** Whether the program runs inside the host program. */
    public boolean vpActive() {
        return AppSettings.getInstance().isVpActive();
    }
}
