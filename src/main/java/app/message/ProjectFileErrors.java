/*
 * Holds the PC-prefixed messages, PC0001 to PC0013, for reading a project file and its UeXceler
 * data file. All have an empty title and last argument 0. Several texts repeat under distinct
 * codes, so each reporting place stays identifiable by code. The instance is cached weakly and
 * rebuilt by getInstance after collection.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class ProjectFileErrors extends ErrorCodeExporter {

	private static WeakReference<ProjectFileErrors> instance;

	private ProjectFileErrors() {
		super(ErrorPrefix.PC);
	}

	public static synchronized ProjectFileErrors getInstance() {
		ProjectFileErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<ProjectFileErrors>(r = new ProjectFileErrors());
		}
		return r;
	}

	public final ErrorMessage projectFileMissing = new ErrorMessage("PC0001", "", "Project file not existing",
			0);
	/**
	 * Same text under PC0002, PC0003 and PC0004.
	 */
	public final ErrorMessage projectFormatInvalid = new ErrorMessage("PC0002", "", "Project file format is invalid",
			0);
	public final ErrorMessage projectFormatInvalidAlt = new ErrorMessage("PC0003", "", "Project file format is invalid",
			0);
	public final ErrorMessage projectFormatInvalidThird = new ErrorMessage("PC0004", "", "Project file format is invalid",
			0);
	/**
	 * {0} and {1} follow V and P, e.g. values 12 and 3 read V12 and P3.
	 */
	public final ErrorMessage unsupportedProjectVersion = new ErrorMessage("PC0005", "", "Not yet support project file V{0} and P{1}", 0);
	/**
	 * Same text under PC0006 to PC0009, each taking the file as {0}.
	 */
	public final ErrorMessage dataFileInvalid = new ErrorMessage("PC0006", "", "UeXceler data file is invalid \"{0}\"", 0);
	public final ErrorMessage dataFileInvalidAlt = new ErrorMessage("PC0007", "", "UeXceler data file is invalid \"{0}\"", 0);
	public final ErrorMessage dataFileInvalidThird = new ErrorMessage("PC0008", "", "UeXceler data file is invalid \"{0}\"", 0);
	public final ErrorMessage dataFileInvalidFourth = new ErrorMessage("PC0009", "", "UeXceler data file is invalid \"{0}\"", 0);
	public final ErrorMessage dataFileAcquireFailed = new ErrorMessage("PC0010", "", "Fail to acquire UeXceler data file \"{0}\"", 0);
	/**
	 * PC0011 and PC0012 take no placeholder, unlike the data file messages around them.
	 */
	public final ErrorMessage backupNewerRestore = new ErrorMessage("PC0011", "", "Backup newer version UeXceler data file and restore from backup", 0);
	public final ErrorMessage backupNewer = new ErrorMessage("PC0012", "", "Backup newer version UeXceler data file", 0);
	public final ErrorMessage autoFixCorrupted = new ErrorMessage("PC0013", "", "Auto fix corrupted UeXceler data file \"{0}\"", 0);

}
