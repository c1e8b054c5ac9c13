/*
 * Declares the update-result accessors that ProjectUpdateResult implements: identity, the base
 * file, the child, selected and staged file arrays, and revisions. It also declares setters for
 * the resources and streams that ProjectUpdateResult.closeResources later releases.
 */
package app.checkin.serial;

import app.files.ModificationsArchive;
import app.vcs.model.FileTargets;

import java.io.File;
import java.util.Collection;

public interface ProjectUpdateResultView extends FileTargets {

	public String getProjectId();

	public String getProjectName();

	public File getFile();

	public File[] getChildren();

	public void setChildren(File[] val);

	public File[] getSelected();

	public int[] getRevisions();

	public File[] getStaged();

	public void setStaged(File[] val);

	public void setResources(ModificationsArchive[] val);

	public void setStreams(Collection streams);

}
