/*
 * Revision entry that stands for the project about to be created; ProjectStructureDialog builds
 * one from the name field and wraps it in a ProjectPlaceholderEntry for the preview tree.
 */
package teamwork.ui;

import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;

/**
 * A temporary project we are about to create.
 */
class NewProjectNode
    extends RevisionEntry
{
  final ProjectStructureDialog owner;

  NewProjectNode(ProjectStructureDialog anOwner, String aString, String aNodeUuid, int aLabelType, Revision aParentRevision, boolean aBoolean, String aString1, String uuid) {
    super(aString, aNodeUuid, aLabelType, aParentRevision, aBoolean, aString1, uuid);
    owner = anOwner;
  }

  @Override
  public String getTitle() {
    return super.getTitle();
  }
}
