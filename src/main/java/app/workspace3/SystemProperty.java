package app.workspace3;

/**
 * One -D system property of the JVM settings: its name and value, and whether it is also written
 * to the ini file (persistent) or only passed to the restart.
 */
public class SystemProperty {

    public final String name;
    public final String value;
    public final boolean persistent;

    public SystemProperty (String name, String value, boolean persistent) {
        this.name = name;
        this.value = value;
        this.persistent = persistent;
    }
}
