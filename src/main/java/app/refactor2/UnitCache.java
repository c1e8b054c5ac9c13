package app.refactor2;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;

import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;

/**
 * The compilation units a synchronization pass touches, each with the DOM it edits. A unit's DOM
 * is parsed from its source once and kept until the pass saves and clears the cache.
 */
public class UnitCache {
	private final Hashtable<ICompilationUnit, IDOMCompilationUnit> doms = new Hashtable<ICompilationUnit, IDOMCompilationUnit>();

	/** The DOM of the unit; null until the unit was loaded. */
	public IDOMCompilationUnit getDom(ICompilationUnit unit) {
		return unit == null ? null : doms.get(unit);
	}

	/** The DOM of the unit, parsed from its source the first time when create is set. */
	public synchronized IDOMCompilationUnit loadDom(ICompilationUnit unit, boolean create) {
		IDOMCompilationUnit dom = getDom(unit);
		if (dom == null && create && unit != null) {
			try {
				dom = new DOMFactory().createCompilationUnit(unit.getSource(), unit.getElementName());
			} catch (JavaModelException e) {
				ErrorLog.log(e);
			}
			if (dom != null) {
				doms.put(unit, dom);
			}
		}
		return dom;
	}

	public IDOMCompilationUnit getDomUnit(ICompilationUnit unit) {
		return loadDom(unit, true);
	}

	/** Writes the unit's DOM back to the unit; with release the unit leaves the cache. */
	public void saveUnit(ICompilationUnit unit, boolean release) {
		IDOMCompilationUnit dom = getDom(unit);
		if (dom != null) {
			EditorSupport.getInstance().saveDomUnit(unit, dom);
		}
		if (release) {
			evict(unit);
		}
	}

	/** The unit is to be written back: its DOM is loaded and kept. */
	public void markDirty(ICompilationUnit unit) {
		loadDom(unit, true);
	}

	public boolean contains(ICompilationUnit unit) {
		return unit != null && doms.containsKey(unit);
	}

	public void evict(ICompilationUnit unit) {
		if (unit != null) {
			doms.remove(unit);
		}
	}

	public Enumeration<ICompilationUnit> keys() {
		return doms.keys();
	}

	public int size() {
		return doms.size();
	}

	public void clear() {
		doms.clear();
	}
}
