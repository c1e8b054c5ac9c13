package teamwork.ui;

/**
 * A <code>ProjectStructureModel</code> interface represents a model
 * of the project, i.e. the project name, what is created for it and
 * so on.
 */
public interface ProjectStructureModel
{
    /**
     * Returns the name of the project.
     *
     * @return The name.
     */
    public String getName();

    /**
     * Returns the title to be used in the dialog.
     *
     * @return The title.
     */
    public String getTitle();

    /**
     * Returns the sources for the folders to create.
     *
     * @return The array of the source items.
     */
    public PreviewSource[] getFolders();

    /**
     * Returns the sources for the templates to create.
     *
     * @return The array of the source items.
     */
    public PreviewSource[] getTemplates();

    /**
     * Checks the text entered as the comment.
     *
     * @param newValue The comment text.
     * @return The error message or <tt>null</tt>.
     */
    public String validateName(String newValue);
}
