/*
 * Contract for exporter profiles: the exporter name and version, whether the name is recognised,
 * and four version-threshold checks that each implementation answers in its own way.
 */
package app2.profile;

public abstract interface VersionedProfile
{
    public abstract boolean isNameValid();

    public abstract String getName();

    public abstract String getVersion();

    public abstract boolean isNameSet();

    public abstract boolean isVersionBefore511();

    public abstract boolean isVersionBefore511a();

    public abstract boolean isVersionInRange511aTo601();

    public abstract boolean isVersionBefore512();
}
