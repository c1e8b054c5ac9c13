/*
 * Carries an exporter name and version as a tag-registry mapping. It answers the profile version
 * queries with fixed results, except the 5.1.1a to 6.0.1 range check, which depends only on
 * whether a version is present.
 */
package app.uml.xmi.handlers;

import app.xmi.importer.XmiImporter;
import app2.profile.VersionedProfile;

public class UmlNamedProfile extends UmlTagRegistry implements VersionedProfile
{
    private final String name;
    private final String version;

    public UmlNamedProfile(String name, String version)
    {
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

    /**
     * Always false, even for a recognised exporter name, unlike the profiles that test the name.
     */
    public boolean isNameSet()
    {
        return false;
    }

    public boolean isVersionBefore511()
    {
        return false;
    }

    public boolean isVersionBefore511a()
    {
        return false;
    }

    /**
     * Reports in range only when no version was given; any non-null version gives false, whatever
     * its value.
     */
    public boolean isVersionInRange511aTo601()
    {
        return this.version == null;
    }

    public boolean isVersionBefore512()
    {
        return false;
    }
}
