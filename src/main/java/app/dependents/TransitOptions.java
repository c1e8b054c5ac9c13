package app.dependents;

import app.diagram.Diagram2;
import app.project.Project2;

/**
 * <class_description> A transit option class holding the data needed
 * <br>to generate the transit popup menu items.
 *
 */
public class TransitOptions {
    private boolean allowModify;
    private boolean locked;
    private Project2 element;
    private Diagram2[] owners;
    private boolean allowDelete;
    private boolean allowLink;

    /**
     * Getter indicates the element can be modified.
     */
    public boolean getAllowModify() {
        return allowModify;
    }

    /**
     * Getter to return Project2.
     * @return the Project2
     */
    public Project2 getElement() {
        return element;
    }

    /**
     * Getter to determine whether Transit item is locked or not.
     * @return true if locked else false.
     */
    public boolean getLocked() {
        return locked;
    }

    /**
     * Getter indicates the element can be deleted.
     */
    public boolean getAllowDelete() {
        return allowDelete;
    }

    /**
     * Getter indicates the element can be linked with another element.
     */
    public boolean getAllowLink() {
        return allowLink;
    }

    /**
     * Getter to return Diagram2s
     * @return Diagram2[] of Diagram2s.
     */
    public Diagram2[] getOwners() {
        return owners;
    }

    /**
     * Flags are stored exactly as given and are independent: locked does not change allowModify,
     * allowDelete or allowLink. The owners array reference is kept as passed and returned by
     * getOwners.
     */
    public TransitOptions(Project2 element, Diagram2[] owners,
                         boolean locked, boolean modify,
                         boolean delete, boolean link) {
        this.element = element;
        this.owners = owners;
        this.locked = locked;
        this.allowModify = modify;
        this.allowDelete = delete;
        this.allowLink = link;
    }


    /**
     * Method to determine whether this can be edited. Is determined by
     * referenced Project2 object.
     * @return true if Editable otherwise false.
     */
    public boolean isEditable() {
        // This and the two methods below delegate to element, so element must be non-null. They
        // reflect its current state, not the state at construction.
        return element.isEditable();
    }

    /**
     * Method to determine whether this is shown.
     * @return true if shown otherwise false.
     */
    public boolean isShown() {
        return element.isShown();
    }

    /**
     * Method to set flag whether Transit item is enabled.
     * @param enabled the flag whether Transit item is enabled.
     */
    public void setEnabled(boolean enabled) {
        element.setEnabled(enabled);
    }
}
