/*
 * Pairs a UML 1 mapping, built with this package's DefaultElementFactory, with an exporter name
 * and version. Only isVersionBefore511 depends on the version, comparing strings
 * lexicographically; the three finer checks always report false.
 */
package app2.profile;

import app.xmi.importer.XmiImporter;
import app.xmi2.Uml1Mapping;

public class NamedVersionProfile extends Uml1Mapping implements VersionedProfile
{
    private final String name;
    private final String version;

    public NamedVersionProfile(String name, String version)
    {
        super(new DefaultElementFactory());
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
        // True only for a non-null name that the importer recognises as a native exporter.
        return (this.name != null) && (XmiImporter.isNativeExporter(this.name));
    }

    public boolean isVersionBefore511()
    {
        // Plain string comparison: "5.0" gives true and "5.1.1" gives false, but "10.0" also gives
        // true because '1' sorts before '5'. A null version gives true.
        return (this.version == null) || ("5.1.1".compareTo(this.version) > 0);
    }

    public boolean isVersionBefore511a()
    {
        return false;
    }

    public boolean isVersionInRange511aTo601()
    {
        return false;
    }

    public boolean isVersionBefore512()
    {
        return false;
    }
}
