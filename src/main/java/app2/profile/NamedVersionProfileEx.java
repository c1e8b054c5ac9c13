/*
 * Pairs the behavioral-elements mapping, built with ElementFactoryB, with an exporter name and
 * version. The version matters only to the 5.1.1 check; the other version checks always return
 * false.
 */
package app2.profile;

import app.xmi.importer.XmiImporter;
import app.xmi2.BehavioralElementsMapping;

public class NamedVersionProfileEx extends BehavioralElementsMapping implements VersionedProfile
{
    private final String name;
    private final String version;

    public NamedVersionProfileEx(String name, String version)
    {
        super(new ElementFactoryB());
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
        // Requires a non-null name that the importer also recognises as a native exporter.
        return (this.name != null) && (XmiImporter.isNativeExporter(this.name));
    }

    public boolean isVersionBefore511()
    {
        // Lexicographic: "4.9" gives true and "5.1.1b" gives false, because a longer string with
        // the same prefix sorts after. Null counts as before.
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
