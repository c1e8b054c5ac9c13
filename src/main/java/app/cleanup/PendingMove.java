/*
 * Holds one queued class move for ClassMover: the model element, the compilation unit to move and
 * the destination package fragment. All three are fixed at construction and read through the
 * getters during a flush or commit.
 */
package app.cleanup;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;

import app.model3.Namespace;

class PendingMove {
	final ClassMover owner;
	
	private ICompilationUnit unit = null;
	private IPackageFragment fragment = null;
	private Namespace element = null;
	
	
	public PendingMove(ClassMover outer, Namespace me, ICompilationUnit unit, IPackageFragment fragment) {
		this.owner = outer;
		this.unit = unit;
		this.fragment = fragment;	
		this.element = me;
	}
	
	public Namespace getElement() {
		return this.element;
	}
	
	
	public ICompilationUnit getUnit() {
		return this.unit;
	}
	
	
	public IPackageFragment getFragment() {
		return this.fragment;
	}
	
}
