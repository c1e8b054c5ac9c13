package app.perforce.sync;

import java.io.File;

import app.model8.FileSelection2;
import app.remote.ItemKey;
import app.remote.VersionedFileItem;
import app.sync2.FileArchiver;
import app.util.Logger;
import teamwork.ui.ProjectItem;

/**
 * Exports the project's files of each given revision into a folder, each renamed to its
 * versioned name: the vpp files are the backups, the mmh files the targets, the dif files the
 * sources and the gc files the extras, one slot a revision.
 */
public class ExportVersionsTask extends FileArchiver {
	private final PerforceProvider context;

	public ExportVersionsTask(PerforceProvider context) {
		this.context = context;
	}

	public FileSelection2 exportVersions(File dir, ProjectItem item, int[] versions) {
		VersionedFileItem vitem = (VersionedFileItem) item;
		ItemKey key = vitem.getKey();
		String name = vitem.getFileName();
		int count = versions.length;
		File[] vppFiles = new File[count];
		File[] mmhFiles = new File[count];
		File[] difFiles = new File[count];
		File[] gcFiles = new File[count];
		for (int i = 0; i < count; i++) {
			int version = versions[i];
			if (!this.context.exportVpp(key.getServer(), key.getName(), name, dir, version, null)) {
				Logger.error("export vpp fail , Version: " + version);
			}
			// the first revision has only the vpp
			if (version != 1) {
				this.context.exportMmh(key.getServer(), key.getName(), name, dir, version, null);
				this.context.exportDif(key.getServer(), key.getName(), name, dir, version, null);
				this.context.exportFile(key.getServer(), key.getName(), name, "gc", dir, version, null);
			}
			vppFiles[i] = archiveVersion(dir, name, "vpp", version, true);
			mmhFiles[i] = archiveVersion(dir, name, "mmh", version, true);
			difFiles[i] = archiveVersion(dir, name, "dif", version, true);
			gcFiles[i] = archiveVersion(dir, name, "gc", version, true);
		}
		FileSelection2 selection = new FileSelection2();
		selection.setBackups(vppFiles);
		selection.setTargets(mmhFiles);
		selection.setSources(difFiles);
		selection.setExtras(gcFiles);
		return selection;
	}
}
