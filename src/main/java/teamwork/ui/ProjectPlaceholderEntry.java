/*
 * Project item that wraps the temporary NewProjectNode revision; it is added as the last child of
 * the edited project in the structure preview.
 */
package teamwork.ui;

import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.vcs.sync.ProjectItem;

class ProjectPlaceholderEntry extends ProjectItem
{
  final ProjectStructureDialog owner;

  ProjectPlaceholderEntry(ProjectStructureDialog anOwner, RepositoryConnection aConnection, Revision aRevision) {
    super(aConnection, aRevision);
    owner = anOwner;
  }
}
