/*
 * Lazy top node for one repository. Its folder path is the empty string, so LazyNode lists the
 * repository's top level, and each listed name becomes a CvsFolderNode. The node displays the
 * repository name, which the constructor reads from a non-null repository.
 */
package ui.midavex;

import app.checkin.serial.NamedItem;

public class RepositoryRootNode extends LazyNode {

    private final NamedItem repository;
	
    public RepositoryRootNode(NamedItem repository, RepositoryContext filter) {
        super(repository.getName(), filter);

        setUserObject(repository);
        this.repository = repository;
    }
	
    protected BaseNode createChild(String nodeName) {
        return new CvsFolderNode(repository, "", nodeName, getFilter());
    }
	
    public NamedItem getLocation() {
        return repository;
    }

    public String getFolderPath() {
        return "";
    }

    public String toString() {
        if (repository != null) {
            return repository.getName();
        }

        return super.toString();
    }
}
