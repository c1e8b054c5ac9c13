package resources;

/**
 * What the help index keeps for one help file: the help version it was obtained for, the checksum
 * the catalog gave for it, and when it was last loaded or checked. A change marks the index that
 * holds it dirty.
 */
public class OnlineHelpInfo
{
    private final String key;
    private String version;
    private String checksum;
    private long timestamp;
    OnlineHelpIndex index;

    public OnlineHelpInfo(String key)
    {
        this.key = key;
    }

    /** True where both values are given and equal; a missing value never matches. */
    public static boolean matches(String expected, String actual)
    {
        return expected != null && expected.equals(actual);
    }

    public String getKey()
    {
        return key;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        if (!equal(this.version, version))
            changed();
        this.version = version;
    }

    public String getChecksum()
    {
        return checksum;
    }

    public void setChecksum(String checksum)
    {
        if (!equal(this.checksum, checksum))
            changed();
        this.checksum = checksum;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        if (this.timestamp != timestamp)
            changed();
        this.timestamp = timestamp;
    }

    private void changed()
    {
        if (index != null)
            index.setDirty(true);
    }

    private static boolean equal(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
