/*
 * One SvnInfo document layout; ProjectLoader picks the implementation by the root version
 * attribute.
 */
package app.svn2;

public interface VersionLoader extends SvnConstants {
    public boolean load(
        app.xml.XmlElement root, String prefilledItemStorePath, teamwork.update.ProjectContext context);

    public boolean hasRepositories(app.xml.XmlElement root);
}
