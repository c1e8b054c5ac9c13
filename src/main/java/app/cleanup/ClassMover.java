/*
 * Moves Java compilation units and types between packages through the Eclipse Java model, and
 * decides whether a model element's package has changed. moveClassNow finds or creates the
 * destination package fragment. It then either moves the class file at once or queues a
 * PendingMove in pendingMoves. flushPendingMoves, flushMovesFor and commitMove later replay queued
 * entries through moveUnit, so a move queued with breference false takes effect only when one of
 * them runs. Failures are caught and logged through ErrorLog rather than thrown.
 */
package app.cleanup;

import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;

import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import v.signature.NameSplitter;
import app.up.PackageNames;
import app.model15.JavaProjectContext;
import app.source.SyncUtils;
import app.eclipse.integration.DebugWindow;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;

public class ClassMover {
	/**
	 * Queue filled by moveClassNow; it is a raw Vector, so each entry is cast to PendingMove when
	 * read.
	 */
	private Vector pendingMoves = new Vector();	//contains items of type PendingMove
	
	
	public boolean hasPendingMoves() {
		if (pendingMoves.size() > 0) {
			return true;
		}
		
		return false;
	}
	
	
	public void clearPendingMoves() {
		this.pendingMoves.removeAllElements();
	}
	
	
	public void queueElement(ModelElement2 me) {
		if (me instanceof Namespace2 && !(me instanceof DefaultRoot)) {
			handleElement((Namespace2)me);
		}
	}
	
	
	public void flushPendingMoves () {
		if (this.pendingMoves.size() > 0) {
			int csize = this.pendingMoves.size();
			
			for (int i = 0; i < csize; i++) {
				PendingMove pm = (PendingMove)this.pendingMoves.elementAt(i);
				// Entries are replayed in the order they were queued, each with its own unit and
				// destination.
				moveUnit(pm.getUnit(), pm.getFragment());
			}
			
			// The queue is cleared only after every entry has been attempted; a failing move is
			// logged inside moveUnit and does not stop the loop.
			this.pendingMoves.removeAllElements();
		}
	}
	
	
	/**
	 * Moves the given unit, not the queued one, into the fragment of each entry whose element is
	 * the same object as me; the entries stay queued afterwards.
	 */
	public void flushMovesFor(ICompilationUnit sunit, Namespace me) {
		if (this.pendingMoves.size() > 0) {
			int csize = this.pendingMoves.size();
			
			for (int i = 0; i < csize; i++) {
				PendingMove pmx = (PendingMove)this.pendingMoves.elementAt(i);
				if (pmx.getElement() == me) {
					moveUnit(sunit, pmx.getFragment());
				}
			}
		}
	}
	
	
	public void commitMove(ICompilationUnit sunit) {
		// Acts only when exactly one move is queued; with zero or several entries nothing moves
		// and the queue is kept.
		if (this.pendingMoves.size() == 1) {
			IPackageFragment ipf = ((PendingMove)this.pendingMoves.elementAt(0)).getFragment();
			ErrorLog.log("===================== Move commit ");
			moveUnit(sunit, ipf);
			this.pendingMoves.removeAllElements();
		}
	}
	
	
	private void moveUnit(ICompilationUnit sicu, IPackageFragment ipf) {
		try {
			DebugWindow.getInstance().log("icu != null && ipf != null " + (sicu != null) + "  " + (ipf != null));
			if (sicu != null && ipf != null) {
				DebugWindow.getInstance().log("Move class from " + sicu.getElementName() + " to " + ipf.getElementName() + "--  ");
				// Saves with force before rewriting, so buffered edits reach the file before the
				// package declaration changes and the unit moves.
				sicu.save(null, true);
				// An empty or blank fragment name is skipped, so no package declaration is written
				// for it.
				if (ipf.getElementName() != null && !ipf.getElementName().trim().equals("")) {
					sicu.createPackageDeclaration(ipf.getElementName(), null);
				}
				// The replace flag is true, so an existing unit of the same name in the
				// destination is overwritten.
				sicu.move(ipf, null, null, true, null);
			}
		}
		catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}
	
	
	private void moveClassFile(Namespace me, ICompilationUnit sunit, IPackageFragment pdest) {
		try {
			if (sunit != null && pdest != null) {
				// Looks up the unit named after the element's simple name plus ".java" in the
				// package that holds sunit, so the file moved can differ from sunit itself.
				ICompilationUnit pcu = ((IPackageFragment)sunit.getParent()).getCompilationUnit(me.getName() + ".java");
				if (pcu != null) {
					pcu.save(null, true);
					if (pdest.getElementName() != null && !pdest.getElementName().trim().equals("")) {
						pcu.createPackageDeclaration(pdest.getElementName(), null);
					}
					pcu.move(pdest, null, null, true, null);
				}
				else {
					ErrorLog.log("Got error in get moveClassFromPackageToPackage");
				}
			}
		}
		catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}
	
	
	private void reset() {
		
	}
	
	
	private void releaseResources() {
		
	}
	
	
	public void moveType(Namespace me, ICompilationUnit sunit, IType tpDest) {
		try {
			JavaProjectContext jc = (JavaProjectContext)PackageNames.getInstance().getDelegate();
			IJavaProject jp = jc.getJavaProject();
			ICompilationUnit[] icms = WriterUtil.getInstance().getCompilationUnits2(jp);
			NameSplitter.getInstance().split(me.getFullName());

			String shortName = SyncUtils.getSimpleName(me);
			String packageName = SyncUtils.getPackageName(me);

			// Finds the unit by simple and package name among all compilation units of the
			// project, then the type inside it.
			ICompilationUnit icu = JavaElementFinder.findUnit(icms, shortName, packageName);
			IType tpClass = JavaElementFinder.findTypeByName(icu.getTypes(), me.getName());
			
			if (tpClass != null) {
				// The replace flag is false, so a clashing member in tpDest makes the move throw,
				// and the exception is logged below.
				tpClass.move(tpDest, null, null, false, null);
			}
			
			// Runs whenever no exception occurred, including when the type was not found.
			me.afterMove();
		}
		catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}
	
	
	private IType findType(Namespace me, ICompilationUnit sunit) {
		try {
			// Matches by the owner element's name, not me's own name; returns null after logging
			// any exception.
			return JavaElementFinder.findTypeByName(sunit.getTypes(), me.getOwnerElement().getName());
		}
		catch (Exception ex) {
			ErrorLog.log(ex);
		}
		return null;
	}
	
	
	public void moveClass(Namespace me, ICompilationUnit sunit) {
		moveClassNow(me, sunit, true);
	}
	
	
	public void moveClassNow(Namespace me, ICompilationUnit sunit, boolean breference) {
		try {
			SyncUtils.getPackageName(me);
			IPackageFragment[] ipfs = JavaElementFinder.findPackages(((JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject(), JavaElementFinder.rootPackageName(me));
			// When no package matches the root package name, one is created in the first source
			// root; with no source roots ipfs stays empty and nothing is moved.
			if (ipfs == null || ipfs.length <= 0) {
				//create a new package
				IPackageFragmentRoot[] ifps = JavaElementFinder.sourceRoots(((JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject());
				if (ifps.length > 0) {
					ipfs = new IPackageFragment[1];	
					ipfs[0] = ifps[0].createPackageFragment(JavaElementFinder.rootPackageName(me), true, null);
				}
			}
		
			if (!SyncUtils.isInnerType(me)) {
				if (ipfs != null && ipfs.length > 0) {
					ModelElement2 meo = me.getOwnerElement();
					if (meo != null & meo instanceof Namespace2) {
						// True moves the file at once; false only queues it for a later flush or
						// commit.
						if (breference) {
							moveClassFile(me, sunit, ipfs[0]);
						}
						else {
							DebugWindow.getInstance().log("add to move class list");
							PendingMove pm = new PendingMove(this, me, sunit, ipfs[0]);
							this.pendingMoves.add(pm);
						}
					}
				}
			}
			else {
				// Inner types are only logged; no move is made or queued for them.
				ErrorLog.log("=========inner move");
				if (ipfs != null && ipfs.length > 0) {
					ModelElement2 meo = me.getOwnerElement();
					if (meo != null & meo instanceof Namespace2) {
					}
				}
			}
		}
		catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}
	
	
	private void handleElement(Namespace2 me) {
	}
	
	
	/**
	 * For a Namespace, compares two prefixes: its comment minus the simple name, and its full name
	 * minus the splitter's last piece. For example, comment "a.b.Foo" with name "Foo" gives
	 * "a.b.", and a differing prefix returns true. A string no longer than the name gives "". A
	 * Namespace2 other than DefaultRoot compares its label with its qualified name. Any other
	 * element, or a Namespace with no root package, returns false.
	 */
	public boolean needsMove(ModelElement2 me) {
		if (me instanceof Namespace) {
			Namespace ns = (Namespace)me;
			
			Namespace2 ip = JavaElementFinder.rootPackage(ns);
			if (ip != null) {
				String ofqn = ns.getComment();
				String fqn = "";
				
				if (ofqn.length() > ns.getName().length()) {
					fqn = ofqn.substring(0, ofqn.length() - ns.getName().length());
				}
				
				String qn = ns.getFullName();
				String nfqn = "";
				
				if (qn.length() > ns.getName().length()) {
					String[] ss = NameSplitter.getInstance().split(qn);
					nfqn = qn.substring(0, qn.length() - ss[ss.length - 1].length());
				}
				
				ErrorLog.log("fq = " + fqn);
				ErrorLog.log("oq = " + nfqn);
				
				if (fqn.equals(nfqn)) {
					return false;
				}
				else {
					return true;
				}
			}
		}
		else if (me instanceof Namespace2 && !(me instanceof DefaultRoot)) {
			Namespace2 ns = (Namespace2)me;
			String lb = ns.getLabel();
			String fqn = JavaElementFinder.qualifiedName(ns);
			
			if (lb.equals(fqn)) {
				return false;
			}
			else {
				return true;
			}
		}
		
		return false;
	}
	
}
