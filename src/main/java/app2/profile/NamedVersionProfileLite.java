/*
 * Pairs a UML 1.3 mapping, built with ElementFactoryC, with an exporter name and version. Only the
 * 5.1.1 check reads the version, and the finer version checks are constant false.
 */
package app2.profile;

import app.xmi.importer.XmiImporter;
import app.xmi2.Uml13Mapping;

public class NamedVersionProfileLite extends Uml13Mapping implements VersionedProfile
{
    private final String name;
    private final String version;

    public NamedVersionProfileLite(String name, String version)
    {
        super(new ElementFactoryC());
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
        // True only when a name is present and the importer treats it as native.
        return (this.name != null) && (XmiImporter.isNativeExporter(this.name));
    }

    public boolean isVersionBefore511()
    {
        // Null is treated as before 5.1.1; otherwise strings are compared character by character,
        // so "5.1.0" gives true and "6.0" gives false.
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
