/*
 * Base for project stores that gives them one shared layout for project file paths under a root.
 */
package teamwork.update;

public abstract class ProjectPathBuilder implements ProjectStore {
    /**
     * Example: root "/work", project "Demo" and main file "model" give
     * "/work/projects/Demo/model.vpp".
     */
    protected final String buildVppPath(String root, String projectName, String mainFile) {        
        StringBuffer sb = new StringBuffer(128);
        sb.append(root);
        sb.append("/projects/");
        sb.append(projectName);
        sb.append('/');
        sb.append(mainFile);
        sb.append(".vpp");
        return sb.toString();        
    }
}
