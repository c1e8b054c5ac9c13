package app.refactor2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;

import app.eclipse.integration.ErrorLog;

/**
 * Renames of compilation units that follow renamed classes. They wait until the pass has written
 * the units' sources back, then each unit is renamed to its class's new file name.
 */
public class RenameQueue {
	private static RenameQueue instance;

	private final Map<ICompilationUnit, String> renames = new LinkedHashMap<ICompilationUnit, String>();

	public static synchronized RenameQueue getInstance() {
		if (instance == null) {
			instance = new RenameQueue();
		}
		return instance;
	}

	/** The unit is to be renamed to the file name given (such as "Order.java"). */
	public synchronized void addRename(ICompilationUnit unit, String newName) {
		renames.put(unit, newName);
	}

	/** Renames the queued units; a unit that no longer exists or is renamed already is skipped. */
	public synchronized void applyRenames() {
		for (Map.Entry<ICompilationUnit, String> rename : renames.entrySet()) {
			ICompilationUnit unit = rename.getKey();
			if (unit.exists() && !unit.getElementName().equals(rename.getValue())) {
				try {
					unit.rename(rename.getValue(), true, new NullProgressMonitor());
				} catch (JavaModelException e) {
					ErrorLog.log(e);
				}
			}
		}
		renames.clear();
	}
}
