package app.teamwork3;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import app.checkin.serial.SyncFilesInfo;
import app.checkin.serial.SyncPatternArchive;

/**
 * The archive of a pattern patch: the removed folders, with the patterns whose deletion the user
 * confirmed.
 */
public class ConfirmPatternDeleteAction extends SyncPatternArchive {

	private final String[] patterns;

	public ConfirmPatternDeleteAction(String[] patterns) {
		this.patterns = patterns;
	}

	public void write(ZipOutputStream zos, File[] removedDirs) throws IOException {
		SyncFilesInfo info = new SyncFilesInfo();
		info.setFiles(removedDirs);
		info.setPatterns(patterns);
		writeSyncPattern(zos, info);
	}
}
