/*
 * Builds plain-text reports for the detail pane, with one static method for each kind of node that
 * has a report: a project, a main-class entry and a library file set. Each line is a fixed-width
 * label, a colon, the value and a newline, so the values line up in a monospaced font. A null
 * value prints as the text null because of string concatenation.
 */
package v.analyzer;

import project.model.FileSet;
import project.model.PathInfo;
import project.model.Project2;

public class ProjectReport {

	public static String describeProject(Project2 p) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Name              : " + p.getName() + "\n");
		buffer.append("Working Directory : " + p.getDirectory() + "\n");
		buffer.append("JDK               : " + p.getJdk() + "\n");
		buffer.append("JVM               : " + p.getJvm() + "\n");
		buffer.append("Output path       : " + p.getOutputPath() + "\n");
		buffer.append("Backup path       : " + p.getBackupPath() + "\n");

		return buffer.toString();
	}

	/**
	 * Reports the entry's display name, class name and its two parameter strings as the PathInfo
	 * returns them.
	 */
	public static String describeMainClass(PathInfo mainClass) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Name                  : " + mainClass.getName() + "\n");
		buffer.append("Class name            : " + mainClass.getClassName() + "\n");
		buffer.append("VM Parameter          : " + mainClass.getVmParameter() + "\n");
		buffer.append("Application Parameter : " + mainClass.getApplicationParameter() + "\n");

		return buffer.toString();
	}

	/**
	 * Lists the three path arrays under their own headings and indents each path by three spaces.
	 * An empty array leaves its heading with no entries beneath it.
	 */
	public static String describeLibrary(FileSet fileSet) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("Name                  : " + fileSet.getName() + "\n");
		buffer.append("Classpaths            : " + "\n");
		String[] paths = fileSet.getClassPaths();
		for (int i = 0, len = paths.length; i < len; i++) {
			buffer.append("   " + paths[i] + "\n");
		}
		buffer.append("Source paths          : " + "\n");
		paths = fileSet.getSourcePaths();
		for (int i = 0, len = paths.length; i < len; i++) {
			buffer.append("   " + paths[i] + "\n");
		}
		buffer.append("Documentation paths   : " + "\n");
		paths = fileSet.getDocumentationPaths();
		for (int i = 0, len = paths.length; i < len; i++) {
			buffer.append("   " + paths[i] + "\n");
		}

		return buffer.toString();
	}
}
