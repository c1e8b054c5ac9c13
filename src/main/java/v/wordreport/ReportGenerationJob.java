/*
 * Export configuration that keeps the inherited options but sets the path options' directory to
 * the target file's absolute path with a trailing slash.
 */
package v.wordreport;

import java.io.File;

import app.export.ExportConfig;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.state.DiagramExportConfig;

public class ReportGenerationJob extends DiagramExportConfig {

	public ReportGenerationJob(ReportOptionsBase project, File workingDir) {
		super(project, workingDir);
	}

	@Override
	public ExportConfig createOptions() {
		ExportConfig options = super.createOptions();

		options.getPathOptions().setDirectory(true, targetFile.getAbsolutePath() + "/");
		return options;
	}
}
