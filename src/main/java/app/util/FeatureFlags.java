package app.util;

/**
 * Named switches and settings that support and testing turn on for a run, read from the system
 * property of that name ({@code -DTeamworkSvnNoLock=true}). A name that is not set is off and has
 * no value.
 */
public final class FeatureFlags {

    private FeatureFlags() {}

    public static boolean isDefined(String name) {
        return getValue(name) != null;
    }

    public static String getValue(String name) {
        return System.getProperty(name);
    }

    public static String getString(String name) {
        return getValue(name);
    }

    public static boolean isEnabled(String name) {
        return Boolean.parseBoolean(getValue(name));
    }

    public static boolean getBoolean(String name) {
        return isEnabled(name);
    }

    public static int getInt(String name) {
        return Integer.parseInt(getValue(name).trim());
    }
}
