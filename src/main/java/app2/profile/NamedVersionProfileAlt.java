/*
 * Pairs a UML 1.4 mapping, built with ElementFactoryD, with an exporter name and version. Only the
 * 5.1.1 check looks at the version; the finer checks are fixed at false.
 */
package app2.profile;

import app.xmi.importer.XmiImporter;
import app.xmi2.Uml14Mapping;

public class NamedVersionProfileAlt extends Uml14Mapping implements VersionedProfile
{
    private final String name;
    private final String version;

    public NamedVersionProfileAlt(String name, String version)
    {
        super(new ElementFactoryD());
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
        // False for a null name, otherwise whatever the importer says about the name.
        return (this.name != null) && (XmiImporter.isNativeExporter(this.name));
    }

    public boolean isVersionBefore511()
    {
        // A null version counts as older; otherwise the check compares strings lexicographically,
        // so "5.1.0" is before and "5.1.1" is not.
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
