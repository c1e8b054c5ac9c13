/*
 * Pairs the activity mapping, built with ElementFactoryF, with an exporter name and version. Its
 * version checks match VersionRangeProfile: lexicographic comparisons against fixed boundaries,
 * with a null version treated as older and as outside the range.
 */
package app2.profile;

import app.xmi.importer.XmiImporter;
import app.xmi2.ActivityMapping;

public class VersionRangeProfileBase extends ActivityMapping implements VersionedProfile
{
    private final String name;
    private final String version;

    public VersionRangeProfileBase(String name, String version)
    {
        super(new ElementFactoryF());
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
        // "5.1.0" gives true and "5.1.1" gives false, since equal strings compare as zero.
        return (this.version == null) || ("5.1.1".compareTo(this.version) > 0);
    }

    public boolean isVersionBefore511a()
    {
        // "5.1.1" and null give true; "5.1.1a" itself gives false.
        return (this.version == null) || ("5.1.1a".compareTo(this.version) > 0);
    }

    public boolean isVersionInRange511aTo601()
    {
        // Lower bound inclusive, upper bound exclusive: "6.0.0" is inside, while "6.0.1", "6.1"
        // and null are outside.
        return (this.version != null) && ("5.1.1a".compareTo(this.version) <= 0) && ("6.0.1".compareTo(this.version) > 0);
    }

    public boolean isVersionBefore512()
    {
        return (this.version == null) || ("5.1.2".compareTo(this.version) > 0);
    }
}
