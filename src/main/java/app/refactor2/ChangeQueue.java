package app.refactor2;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMType;

import app.cleanup.UmlSourceUpdater;
import app.model3.Namespace;

/**
 * The super types a synchronising pass leaves for later: each type is queued with its DOM node and
 * units, and the updater writes their superclass and interfaces once the queue is applied.
 */
public class ChangeQueue {
	private final UmlSourceUpdater owner;
	private final List<Object[]> changes = new ArrayList<Object[]>();

	public ChangeQueue(UmlSourceUpdater owner) {
		this.owner = owner;
	}

	public void add(Namespace typeToUpdate, IDOMType type, ICompilationUnit unit, IDOMCompilationUnit domUnit,
			IType javaType) {
		changes.add(new Object[] { typeToUpdate, type, unit, domUnit, javaType });
	}

	/** Writes the queued super types, in the order they were queued, and empties the queue. */
	public void commit() {
		for (Object[] c : changes) {
			owner.updateSuperTypes((Namespace) c[0], (IDOMType) c[1], (ICompilationUnit) c[2],
					(IDOMCompilationUnit) c[3], (IType) c[4]);
		}
		changes.clear();
	}
}
