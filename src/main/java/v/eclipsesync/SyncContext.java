package v.eclipsesync;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;

import v.action.ActionBase;
import app.actioncontrol.ActionHost;
import app.refactor2.UnitCache;
import app.cleanup.ClassMover;
import app.cleanup.UmlSourceUpdater;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import app.model15.JavaProjectContext;
import app.up.PackageNames;

/**
 * This class is a shared blackboard of information during the synchronization process.
 * Items that are held by reference are :
 *  1. source roots (IPackageFragmentRoot)
 *  2. compilation units (ICompilationUnit)
 *  3. a unitCache (UnitCache)
 */

public class SyncContext extends ActionHost{

	/**
	 * Shared state for one synchronization pass; onPrepare fills it and the actions read it while
	 * they run.
	 */
	private IJavaProject project =null;
	private IPackageFragmentRoot[] packageRoots=null;
	private ICompilationUnit[] compilationUnits=null;
	/**
	 * The DOM cache is cleared in onPrepare, so DOMs from an earlier pass are never reused.
	 */
	private UnitCache model=new UnitCache();
	private UmlSourceUpdater cache=new UmlSourceUpdater();
	private ClassMover tracker=new ClassMover();
	/**
	 * Holds the action currently being applied; this class never sets it itself.
	 */
	private ActionBase  currentChange = null;
	
	
	public void setCurrentChange(ActionBase currentChange) {
		this.currentChange = currentChange;
	}

	public ActionBase getCurrentChange() {
		return currentChange;
	}
	
	
	public ClassMover getTracker(){
		return tracker;
	}
	
	
	public UmlSourceUpdater getCache(){
		return cache;
	}
	
	
	public UnitCache getModel(){
		return model;
	}
	
	/**
	 * Use this method to get the parent java project.
	 * 
	 * @return an instance of IJavaProject if the project was found or null
	 */
	public IJavaProject getProject(){
		return project;
	}

	/**
	 * This method is used to return an array of IPackageFragmentRoot elements.
	 * These elements represent all of the applicable directories to synchronize.
	 * 
	 * @return a reference to the source roots
	 */
	public IPackageFragmentRoot[] getPackageRoots() {
		return packageRoots;
	}

	/**
	 * This method will return an array of compilation unit elements. These
	 * items represent all of the java source files to synchronize.
	 * 
	 * @return a reference to the compilation units
	 */
	public ICompilationUnit[] getCompilationUnits() {
		return compilationUnits;
	}

	/**
	 * Resets the cache and reloads the project, its source roots and its units; this must run
	 * before any action reads them.
	 */
	@Override
	public void onPrepare() {
		model.clear();
		project = ((JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject();
		packageRoots = JavaElementFinder.sourceRoots(project);
		compilationUnits = WriterUtil.getInstance().getCompilationUnits2(project);
	}
	
	
	/**
	 * Actions call this after creating, moving or deleting a unit, because the unit array is a
	 * snapshot and lookups by name would otherwise miss the change.
	 */
	public void refreshCompilationUnits(){
		compilationUnits = WriterUtil.getInstance().getCompilationUnits2(project);
	}

	/**
	 * Drops class moves that were queued but never applied, so they do not carry over into the
	 * next pass.
	 */
	@Override
	public void onFinish() {
		tracker.clearPendingMoves();
	}

}
