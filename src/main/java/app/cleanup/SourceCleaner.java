package app.cleanup;

import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;

import app.eclipse.integration.ErrorLog;

/*
 * Collects compilation units whose source holds the marker and cuts the text
 * from the preceding "implements" (or "extends") up to the end of the marker.
 */
public class SourceCleaner {
	public static String MARKER = "\"@_@@_$$$_JALTATORDebugMsg_&&&_**_*\"";
	private Vector pendingUnits = new Vector();

	public void addUnit(ICompilationUnit compilationUnit) {
		if (compilationUnit == null) {
			return;
		}

		if (!pendingUnits.contains(compilationUnit)) {
			pendingUnits.add(compilationUnit);
		}
	}

	public void clear() {
		pendingUnits.clear();
	}

	public void removeMarkedText() {
		for (int i = 0; i < pendingUnits.size(); i++) {
			try {
				ICompilationUnit unit = (ICompilationUnit) pendingUnits
						.elementAt(i);
				String content = unit.getBuffer().getContents();
				ErrorLog.log("doremove -----------------------------" + content);
				int markerStart = content.indexOf(MARKER);

				int declarationStart = findDeclarationEnd(content, markerStart);

				if (markerStart > 0 && declarationStart > 0
						&& declarationStart < markerStart) {
					String result = cutSection(declarationStart, markerStart
							+ MARKER.length(), content);

					ErrorLog.log("doremove -----------------------------"
							+ result);

					unit.getBuffer().setContents(result);
					unit.save(null, true);
				}
			} catch (Exception e) {
				ErrorLog.log(e);
			}
		}
	}

	private int findDeclarationEnd(String unit, int markerStart) {
		int startFrom = markerStart - 10, foundInterface;

		foundInterface = unit.lastIndexOf("implements", startFrom);

		// no "implements" found: fall back to "extends"
		if (foundInterface < 0) {
			startFrom = markerStart - 10 - 7;
			foundInterface = unit.indexOf("extends", startFrom);

			// none at or after startFrom: take the last one before it
			if (foundInterface < 0) {
				foundInterface = unit.lastIndexOf("extends", startFrom);
			}
		}

		return foundInterface;
	}

	private String cutSection(int start, int end, String code) {
		String result = code.substring(0, start);
		result += code.substring(end, code.length());
		return result;
	}
}
