/*
 * Supplies revision files to a project builder on demand. Each requested revision is exported into
 * its own numbered subdirectory of one shared temp directory, using the exporter of the owning
 * ProjectComparer. Stepping between revisions is delegated back to that comparer's abstract next
 * and previous version lookups.
 */
package app.commit;

import java.io.File;

import app.teamwork2.RevisionLocator;
import app.vcs.model.RemoteItem;
import app.util.Logger;

class ExportFileProvider implements RevisionLocator {

	final RemoteItem project;
	final File exportDir;
	final String projectPath;
	final ProjectComparer owner;

	ExportFileProvider(ProjectComparer owner, File lTempDir, RemoteItem aTwProject, String lProjectFilePath) {

		this.owner = owner;
		this.exportDir = lTempDir;
		this.project = aTwProject;
		this.projectPath = lProjectFilePath;
	}

	@Override
	public File resolveRevisionFile(int aVersion, String[] aWarningMessage) {
		// Each revision gets its own folder, for example revision 7 goes to exportDir/7, so
		// exports of different revisions never overwrite each other. mkdirs is harmless when the
		// folder already exists.
		File lDir = new File(exportDir, ""+aVersion);
		lDir.mkdirs();
		
		File lMmh1 = owner.exporter.buildLocalPath(project, lDir, "mmh", aVersion);
		
		if(lMmh1 != null && lMmh1.exists()) {
			return lMmh1;
		}
		
		Logger.error("cannot export mmh , version "+ aVersion);
		
		return null;
	}

	@Override
	public File resolveFile(int aRevision, String[] aAlias) {
		File lDir = new File(exportDir, ""+aRevision);
		lDir.mkdirs();
		
		// Uses the same folder layout as resolveRevisionFile but asks the exporter for the project
		// file kind. Null is returned when the exporter gives nothing or the file was not written.
		File lVpp = owner.exporter.buildLocalPath(project, lDir, "vpp", aRevision);
		
		if(lVpp != null && lVpp.exists()) {
			return lVpp;
		}
		
		Logger.error("cannot export mmh , version "+ aRevision);
		
		return null;
	}
	
	@Override
	public String resolveName(String[] aAlias) {
		return projectPath;
	}

	@Override
	public int nextRevision(int aRevision) {
		return owner.getNextVersion(project, aRevision);
	}

	@Override
	public int previousRevision(int aRevision) {
		return owner.getPreviousVersion(project, aRevision);
	}

}
