/*
 * Maps a viewpoint to a name that the 2.1 exchange format accepts and writes it as the view's
 * "viewpoint" attribute. A viewpoint with no such name is reported as a level-2 LogMessage that
 * shows its nickname, and the view is left without the attribute. The lookup first tries an exact
 * title match, then the name without a trailing " Viewpoint", then five fixed renames. toArchiName
 * holds the reverse of those renames for readViewpoint in the base class.
 */
package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app.alvotor.importer.ViewpointTitles;
import app.i18n.Translator;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.report.LogMessage;
import app.xml.XmlElement;

/**
 * Exports viewpoints to AlvoTor Model Exchange File Format (v2.1)
 *
 */
public class Alvotor21ViewpointWriter extends ViewpointWriter {

	@Override
	public void writeViewpoint(XmlElement view, ElementKey viewpoint, AlvotorExporter exporter) {
		// The viewpoint is passed where a ModelElement3 is expected, so the lookup goes by
		// getName(), while the problem message below uses getNickname().
		String standardName = toStandardName(viewpoint);
		if (standardName != null) {
			view.setAttribute("viewpoint", standardName);
			return;
		}
		String message = Translator.format(
				"The in used viewpoint \"{0}\" is not a standard viewpoint in AlvoTor "
						+ "Model Exchange File Format. It will not be exported in xml.",
				viewpoint.getNickname());
		exporter.reportProblem(new LogMessage(2, message, view));
	}

	/**
	 * Looks up the standard viewpoint name, also for the built-in viewpoints
	 * whose names differ from the standard ones.
	 *
	 * @param element the element to look up after the viewpoint name.
	 * @return the viewpoint name or null if it is not a standard viewpoint.
	 */
	private String toStandardName(ModelElement3 element) {
		String exportName;
		// A null element or a null name yields null, which writeViewpoint treats as a non-standard
		// viewpoint.
		if (element == null || element.getName() == null) {
			exportName = null;
		} else {
			String name = element.getName();
			exportName = null;
			for (String standardName : ViewpointTitles.allTitles) {
				if (standardName.equals(name)) {
					exportName = standardName;
					break;
				}
			}
			// The second scan runs only after an exact match fails: a name like "X Viewpoint" (11
			// chars) loses its 10-character suffix and "X" is matched again.
			if (exportName == null && name.endsWith(" Viewpoint")) {
				String viewpointName = name.substring(0, name.length() - " Viewpoint".length());
				for (String standardName : ViewpointTitles.allTitles) {
					if (standardName.equals(viewpointName)) {
						exportName = standardName;
						break;
					}
				}
			}

			// The fixed renames apply only when both scans fail. They cover built-in names whose
			// wording differs from the standard one, e.g. "Actor Cooperation Viewpoint" becomes
			// "Actor Co-operation". toArchiName maps each of them back.
			if (exportName == null && "Architecture Implementation and Migration Viewpoint".equals(name)) {
				exportName = "Implementation and Migration";
			}
			if (exportName == null && "Actor Cooperation Viewpoint".equals(name)) {
				exportName = "Actor Co-operation";
			}
			if (exportName == null && "Business Process Cooperation Viewpoint".equals(name)) {
				exportName = "Business Process Co-operation";
			}
			if (exportName == null && "Application Cooperation Viewpoint".equals(name)) {
				exportName = "Application Co-operation";
			}
			if (exportName == null && "Implementation and Deployment Platform Viewpoint".equals(name)) {
				exportName = "Implementation and Deployment";
			}
		}
		return exportName;
	}

	@Override
	protected String toArchiName(String name) {
		// This is the exact inverse of the five renames in toStandardName. Any other name gives
		// null.
		if ("Implementation and Migration".equals(name)) {
			return "Architecture Implementation and Migration Viewpoint";
		}
		if ("Actor Co-operation".equals(name)) {
			return "Actor Cooperation Viewpoint";
		}
		if ("Business Process Co-operation".equals(name)) {
			return "Business Process Cooperation Viewpoint";
		}
		if ("Application Co-operation".equals(name)) {
			return "Application Cooperation Viewpoint";
		}
		if ("Implementation and Deployment".equals(name)) {
			return "Implementation and Deployment Platform Viewpoint";
		}
		return null;
	}

}
