/*
 * Removes a diagram class's members from its source type. execute picks the code class whose unit
 * holds the type and finds that unit by name and package. It looks up the matching DOM type in the
 * cached DOM and deletes the class's children from it. It then saves the unit, clears the diagram
 * children and sets state '2'. Any exception is logged rather than thrown.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMType;

import v.action.ContentAction;
import app.actioncontrol.ActionHost;
import app.refactor2.UnitCache;
import app.cleanup.ElementDeleter;
import v.eclipsesync.SyncContext;
import app.eclipse.integration.DebugWindow;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import app.util.Logger;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import v.signature.NameSplitter;
import app.source.SyncUtils;

public class DeleteClassAction extends ContentAction{
	
	/**
	 * Starts true and is only ever set to true, so the unit is saved whenever the type is found.
	 */
	private boolean shouldSave=true;
	
	@Override
	public void execute(ActionHost host){
		try{
			DebugWindow.getInstance().log("EclipseCodeClassSyncDeleteAction elem name :"+getDiagram().getName());
			Namespace drawingClas=(Namespace)getDiagram();
			// The children are read before any change; they are the elements deleted from the
			// source type and later cleared from the diagram.
			ModelElement2[] children=drawingClas.getChildren();
			SyncContext sc=(SyncContext)host;
			
			/*
			* codeClass is the toplevel code class. The diagramData class
			* may be a nested class.
			*/
			Namespace codeClass=JavaElementFinder.rootClass(drawingClas);
			
			
			// An inner type owned by a package uses the root class of its parent element. Any
			// other inner type, or a package-owned class, keeps its own root class. Every
			// remaining class is its own code class.
			if(SyncUtils.isInnerType(drawingClas)
				||(drawingClas.getOwnerElement()instanceof Namespace2)){
				/* An inner type now owned by a package is found through the root class of its parent. */
				if(SyncUtils.isInnerType(drawingClas)
					&&(drawingClas.getOwnerElement()instanceof Namespace2)){
					codeClass=JavaElementFinder.rootClass((Namespace)drawingClas.getParentElement());
					shouldSave=true;
				}
			} else{
				codeClass=drawingClas;
				shouldSave=true;
			}
			
			// The unit is matched by the last segment of the split qualified name and by the code
			// class's package name.
			String strArr[]=NameSplitter.getInstance().split(codeClass.getQualifiedName());
			ICompilationUnit unit=JavaElementFinder.findUnit(
					sc.getCompilationUnits(),strArr[strArr.length-1],SyncUtils.getPackageName(codeClass));
			UnitCache cache=sc.getModel();
			
			// getDom only reads the cache; a null DOM leaves type null and ends in the error-log
			// branch with nothing deleted.
			IDOMCompilationUnit dom=cache.getDom(unit);
			IDOMType type=null;
			if(dom!=null){
				type=WriterUtil.getInstance().findNestedTypeByBinding(
				dom.getChildren(),drawingClas);
			}
			if(type!=null){
				ElementDeleter deleter=new ElementDeleter();
				deleter.deleteElements(children,type);
				if(shouldSave){
					EditorSupport.getInstance().saveDomUnit(unit,dom);
				
				}
				// The diagram is cleared only after the source deletion and save, so a failed
				// lookup leaves the diagram children untouched.
				drawingClas.clearChildren();
				drawingClas.setState('2');
			} else{
				ErrorLog.log("EclipseCodeClassSyncDeleteAction something wrong wo");
			}
		} catch(Exception e){
			Logger.error(e);
		}
	}
		
	@Override
	public void revert(ActionHost host){
		
	}
	
}
