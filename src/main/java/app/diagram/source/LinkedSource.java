/*
 * A typed source that also holds a link target path, which is set once at construction and exposed
 * either as a string or as a File.
 */
package app.diagram.source;

import java.io.File;

public class LinkedSource extends TypedSource {

    public LinkedSource(String name, String path, String linkTarget) {
        super(name, path);
        setLinkTarget(linkTarget);
    }

    private String linkTarget;

    private void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    public File getLinkFile() {
        // A new File is built on each call.
        return new File(linkTarget);
    }
}
