/*
 * Swing timer that, once started, fires the folder refresh listener every 90 seconds, since Swing
 * timers repeat by default. It also names the lock for its root and module.
 */
package app.cvs.provider;

import java.io.File;

import javax.swing.Timer;

import app.cvs.CvsRoot;

class CvsTimeoutTimer extends Timer {
    private static final int LONG_TIMEOUT = 90000;
    private static final int SHORT_TIMEOUT = 30000;
    private static final int MEDIUM_TIMEOUT = 60000;
    private final CvsRoot key;
    private final String name;

    CvsTimeoutTimer(CvsProvider2 provider, CvsRoot key, String name, File targetDirectory) {
        super(LONG_TIMEOUT, new CvsTimeoutListener(provider, key, name, targetDirectory));
        this.key = key;
        this.name = name;
    }

    public String getLockName() {
        return buildLockName(key, name);
    }

    public CvsRoot getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Joins the root's CVS string and the name with an underscore, so the same pair always yields
     * the same lock name.
     */
    public static String buildLockName(CvsRoot key, String name) {
        return key.toCvsString() + "_" + name;
    }
}
