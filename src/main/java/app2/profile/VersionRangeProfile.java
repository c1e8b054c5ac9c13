/*
 * Pairs an empty mapping, built with ElementFactoryE, with an exporter name and version. Every
 * version check compares strings lexicographically against a fixed boundary, and a null version
 * counts as older than each boundary and outside the range.
 */
package app2.profile;

import app.xmi.importer.XmiImporter;
import app.xmi2.EmptyMapping;

public class VersionRangeProfile extends EmptyMapping implements VersionedProfile
{
    private final String name;
    private final String version;

    public VersionRangeProfile(String name, String version)
    {
        super(new ElementFactoryE());
        this.name = name;
        this.version = version;
    }

    public boolean isNameValid()
    {
        return XmiImporter.isNativeExporter(this.name);
    }

    public String getName()
    {
        return this.name;
    }

    public String getVersion()
    {
        return this.version;
    }

    public boolean isNameSet()
    {
        return (this.name != null) && (XmiImporter.isNativeExporter(this.name));
    }

    public boolean isVersionBefore511()
    {
        return (this.version == null) || ("5.1.1".compareTo(this.version) > 0);
    }

    public boolean isVersionBefore511a()
    {
        // "5.1.1" sorts before "5.1.1a" because it is a prefix, so for 5.1.1 this returns true
        // while isVersionBefore511 returns false.
        return (this.version == null) || ("5.1.1a".compareTo(this.version) > 0);
    }

    public boolean isVersionInRange511aTo601()
    {
        // Lower bound inclusive, upper bound exclusive: "5.1.1a" and "5.2" are inside, "6.0.1" is
        // outside, and null is outside.
        return (this.version != null) && ("5.1.1a".compareTo(this.version) <= 0) && ("6.0.1".compareTo(this.version) > 0);
    }

    public boolean isVersionBefore512()
    {
        // Null counts as before 5.1.2; "5.1.1a" also gives true since '1' sorts before '2'.
        return (this.version == null) || ("5.1.2".compareTo(this.version) > 0);
    }
}
