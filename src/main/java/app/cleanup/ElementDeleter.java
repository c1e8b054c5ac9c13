/*
 * Removes deleted model elements from Java source. It can remove JDOM nodes inside one type, or
 * classes, packages, fields, methods and parameters looked up across package fragment roots.
 * deleteFromRootsIn collects the compilation units once, then hands each element with state 'd' to
 * the matching WriterUtil call. deleteFromRoots is the same call with no host and no preset
 * fragments.
 */
package app.cleanup;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;

import app.actioncontrol.ActionHost;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.ui.eclipse.ProgressTaskManager;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;

public class ElementDeleter {

	/**
	 * Each element is matched to its node in ce by kind; a missing node is skipped, and elements
	 * of other kinds are only logged.
	 */
	public void deleteElements(ModelElement2[] ices, IDOMType ce) {
		for (ModelElement2 me : ices) {
			if (me instanceof Namespace) {
				Namespace n = (Namespace)me;
				IDOMNode node = WriterUtil.getInstance().findTypeByName(ce, n);
				if (node != null) {
					node.remove();
				}
			}
			else if (me instanceof CodeMethod) {
				CodeMethod cm = (CodeMethod)me;
				IDOMNode node = WriterUtil.getInstance().findMethod(ce, cm);
				if (node != null) {
					node.remove();
				}
			}
			else if (me instanceof SyncableField) {
				SyncableField cf = (SyncableField)me;
				System.out.println("Deleted CodeField ------ " + cf.getName());
				IDOMNode node = WriterUtil.getInstance().findField(ce, cf);
				if (node != null) {
					node.remove();
				}
			}
			else {
				ErrorLog.log(".......... ce " + me);
			}
		}
	}
	
	
	public void deleteFromRoots(IPackageFragmentRoot[] roots, ModelElement2[] ices) {
		deleteFromRootsIn(null, roots, ices, null);
	}
	
	public void deleteFromRootsIn(ActionHost host, IPackageFragmentRoot[] roots, ModelElement2[] ices, IPackageFragment[] wfragments) {
		try {
			if (ices != null && ices.length > 0) {
				if (roots != null) {
					int csize = ices.length;
										
					// Fragments supplied by the caller take precedence; only when none are given
					// are they looked up from the roots.
					IPackageFragment[] fragments = wfragments;
					if (wfragments == null) {
						fragments = JavaElementFinder.findPackagesByName(roots, "");
					}

					if (fragments != null) {
						// Units are gathered once here and shared by every lookup in the loop
						// below.
						ICompilationUnit[] sunits = JavaElementFinder.collectUnits(fragments);
						for (int i = 0; i < csize; i++) {
							ModelElement2 me = ices[i];	
							
							ErrorLog.log("==========delete " + me.getName() + " tash elem =" + (me.getChildren() != null ? me.getChildren().length : 0));
							
							// Only elements whose state is 'd' are deleted; any other state is
							// passed over. Namespace is tested before Namespace2, so an element
							// matching both goes through class deletion.
							if (me instanceof Namespace && me.getState() == 'd') {
								Namespace cs = (Namespace)me;
		
								ProgressTaskManager.getInstance().updateSubTask("Deleting " + me.getName());
								
								String pkgname = JavaElementFinder.rootPackageName(cs);
								// Falls back to the package part of the full name when no root
								// package name is found.
								if (pkgname == null) {
									pkgname = JavaElementFinder.packageOf(cs.getFullName());
								}
								ICompilationUnit sunit = JavaElementFinder.findUnit(sunits, cs.getName(), pkgname);
								WriterUtil.getInstance().deleteClass(sunit, cs);
							}
							else if (me instanceof Namespace2 && me.getState() == 'd') {
								// Package deletion is the only branch that receives host and the
								// caller's original fragments, which may be null.
								WriterUtil.getInstance().deletePackageDelayed(host, (Namespace2)me, roots, wfragments);
							}
							else if (me instanceof SyncableField && me.getState() == 'd') {	
								SyncableField cf = (SyncableField)me;
								// The owner cast assumes a field or method sits directly in a
								// Namespace. A ClassCastException, like any exception here, ends
								// the whole loop and is logged, leaving later elements undeleted.
								Namespace cs = (Namespace)cf.getOwnerElement();
								ICompilationUnit sunit = WriterUtil.getInstance().findUnitByType(sunits, cs);
								WriterUtil.getInstance().deleteField(sunit, cs, cf);
							}
							else if (me instanceof CodeMethod && me.getState() == 'd') {
								CodeMethod cm = (CodeMethod)me;
								Namespace cs = (Namespace)cm.getOwnerElement();
								
								ICompilationUnit sunit = WriterUtil.getInstance().findUnitByType(sunits, cs);
								WriterUtil.getInstance().deleteMethod(sunit, cs, cm);
							}
							else if (me instanceof Parameter2 && me.getState() == 'd') {
								Parameter2 cp = (Parameter2)me;
								// A parameter is traced up two levels, to its method and then its
								// class, to find its unit.
								CodeMethod cm = (CodeMethod)cp.getOwnerElement();
								Namespace cs = (Namespace)cm.getOwnerElement();
								
								ICompilationUnit sunit = WriterUtil.getInstance().findUnitByType(sunits, cs);
								WriterUtil.getInstance().removeParameter(sunit, cs, cm, cp);
							}
						}
					}
				}
			}
		}
		catch (Exception ex) {
			ErrorLog.log(ex);
		}
	}
}
