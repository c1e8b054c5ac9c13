package teamwork.ui;

import app.document.DocumentModel;

/**
 * A single mapping of a document to a (located) teamwork project.
 */
public class ProjectMapping
{
  /** The document info. */
  private final DocumentModel info;

  /** A mapping may refer to a nullable {@link ProjectItem}. */
  private ProjectItem targetProject;

  /** A back link. */
  final ProjectReferenceResolveDialog owner;

  /**
   * Creates a mapping.
   * @param anOwner the owning dialog.
   * @param aDocument the document model.
   */
  public ProjectMapping(ProjectReferenceResolveDialog anOwner, DocumentModel aDocument) {
    owner = anOwner;
    info = aDocument;
  }

  /**
   * Gets the document info.
   * @return the current {@link DocumentModel}.
   */
  public DocumentModel getInfo() {
    return info;
  }

  /**
   * Sets the target project.
   * @param aNewProject a {@link ProjectItem}. May be null, if the project is not defined.
   */
  public void setTargetProject(ProjectItem aNewProject) {
    targetProject = aNewProject;
  }

  /**
   * Returns null while the reference is not mapped to any project.
   */
  public ProjectItem getTargetProject() {
    return targetProject;
  }
}
