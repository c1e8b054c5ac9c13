/*
 * Copies the report's three script files and its style sheet from bundled resources into an output
 * folder, giving the style sheet a new name. The constructor fills a table of resource path and
 * target name pairs, and exportTo walks it in order. An existing CSS file is kept unless the
 * publish settings ask for style sheets to be overwritten, while scripts are written on every
 * call.
 */
package app.diagram.export;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;

import app.publish.PublishSettings;
import app.publish2.FileUtil2;
import app.util.ResourceLoader2;

public class ReportResourceExporter {
	public static final String reportJs = "report.js";
	public static final String linkPopupJs = "link_popup.js";
	public static final String tooltipJs = "tooltip.js";

	public static final String reportCss = "report.css";

	/**
	 * Each row is {resource path, file name in the output folder}.
	 */
	private String[][] fileMappings = null;

	public ReportResourceExporter() {
		fileMappings = new String[4][2];

		fileMappings[0] = new String[] { "projectPublisher/report.js",
				reportJs };
		fileMappings[1] = new String[] { "projectPublisher/link_popup.js",
				linkPopupJs };
		fileMappings[2] = new String[] { "projectPublisher/tooltip.js",
				tooltipJs };

		fileMappings[3] = new String[] { "projectPublisher/report_style.css",
				reportCss };
	}

	public void exportTo(String outputFolder) throws Exception {
		for (int i = 0; i < fileMappings.length; i++) {

			File file = new File(outputFolder + "/" + fileMappings[i][1]);
			boolean exists = file.exists();
			// Example: with report.css already present and overwrite off this is true, so the copy
			// is skipped; a missing report.css, or any .js file, is copied.
			boolean isCssAndOverwrite = fileMappings[i][1].endsWith(".css")  && exists;
			if(PublishSettings.getInstance().isOverwriteStyleSheet()||!isCssAndOverwrite)
			{
				InputStream input = ResourceLoader2.getInstance().openStream(fileMappings[i][0]);
	
				// A missing resource stops the whole export; files copied before it stay in place.
				if (input == null) {
					throw new NoSuchElementException("unable to export: " + fileMappings[i][0]);
				}
				try {
					file.createNewFile();
				} catch (IOException e) {
					// copyStreamToFile closes the stream, but is not reached here.
					input.close();
					throw e;
				}
				FileUtil2.copyStreamToFile(input, file);
			}
			
		}
	}
}
