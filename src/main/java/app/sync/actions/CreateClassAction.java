/*
 * Creates the source type for a diagram class during synchronization. execute looks up the unit by
 * class name and package. When no unit exists, it creates one in the first package root and loads
 * its DOM through the context's UnitCache. attachToParent then adds the generated type header, the
 * DOM is saved and the context's unit list is refreshed. When a unit exists and the class has no
 * parent type, execute only raises the action's priority and returns. directExecuteSync runs the
 * same create, load, attach and save path without looking up an existing unit.
 */
package app.sync.actions;

import java.util.Enumeration;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMType;

import v.action.ContentAction;
import app.actioncontrol.ActionHost;
import app.refactor2.UnitCache;
import v.eclipsesync.SyncContext;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import app.util.Logger;
import app.model3.Namespace;
import app.model3.Namespace2;
import v.signature.NameSplitter;
import app.source.DomBuilder;
import app.source.DomSynchronizer;
import app.source.SyncUtils;

public class CreateClassAction extends ContentAction{

	/**
	 * Creates new compilation units for classes that have no unit yet.
	 */
	private DomSynchronizer helper = new DomSynchronizer();

	@Override
	public void execute(ActionHost host) {
		Logger.info(">>>>>>>>>------start---exe----------create Class : "+getDiagram().getName());
		Namespace drawingClas=(Namespace)getDiagram();
		SyncContext sc=(SyncContext)host;
		// The unit is looked up through the root class because a nested diagram class is written
		// into the unit of its outermost class.
		Namespace codeClass=JavaElementFinder.rootClass(drawingClas);
		// Work is done only when the root class is owned by a package (Namespace2); otherwise only
		// the two log lines run.
		if(codeClass.getOwnerElement() instanceof Namespace2){
			ICompilationUnit unit=null;
			IDOMCompilationUnit dom=null;
			IDOMType type=null;
			String packageName=((Namespace2)codeClass.getOwnerElement()).getLabel();
			// A null package label is treated as an empty package name, so the unit lookup never
			// gets null.
			if(packageName==null){
				packageName="";
			}
			unit=JavaElementFinder.findUnit(sc.getCompilationUnits(),codeClass.getName(),packageName);
			if(unit==null){
				dom=null;
				// A new unit always goes into the first package root, so an empty roots array
				// throws here.
				unit=helper.createTypeUnit(codeClass,sc.getPackageRoots()[0]);
			} else{
				// An existing unit is edited only for a class that has a parent type; otherwise
				// the priority is raised and nothing is written.
				if(!SyncUtils.hasParentType(drawingClas)){
					setPriority(PRIORITY_HIGH);
					return ;
				}
			}
			if(dom==null){
				UnitCache cache=sc.getModel();
				// dom is always null here, so the DOM is always loaded from the cache for the unit
				// found or created above.
				dom=cache.loadDom(unit,true);
			}
			attachToParent(drawingClas,unit,dom);
			drawingClas.setState('2');
			EditorSupport.getInstance().saveDomUnit(unit,dom);
			// Refreshing after the save lets later lookups in the same context find a newly
			// created unit.
			sc.refreshCompilationUnits();
			drawingClas.updateSignature();
		}
		Logger.info(">>>>>>>>>------end-------exe------create Class : "+getDiagram().getName());
	}

	
	public void directExecuteSync(ActionHost host){
		Logger.info(">>>>>>>>>------start-------------create Class directExecuteSync: "+getDiagram().getName());
		Namespace drawingClas=(Namespace)getDiagram();
		SyncContext sc=(SyncContext)host;
		Namespace codeClass=JavaElementFinder.rootClass(drawingClas);
		String strArr[]=NameSplitter.getInstance().split(codeClass.getQualifiedName());
		if(codeClass.getOwnerElement() instanceof Namespace2){
			ICompilationUnit unit=null;
			IDOMCompilationUnit dom=null;
			IDOMType type=null;
			
			// unit is still null at this point, so this path always creates a new unit and never
			// searches the existing ones.
			if(unit==null){
				dom=null;
				unit=helper.createTypeUnit(codeClass,
						sc.getPackageRoots()[0]);
			}
			if(dom==null){
				UnitCache cache=sc.getModel();
				dom=cache.loadDom(unit,true);
			}
			attachToParent(drawingClas,unit,dom);
			drawingClas.setState('2');
			EditorSupport.getInstance().saveDomUnit(unit,dom);
			sc.refreshCompilationUnits();
		}
		Logger.info(">>>>>>>>>------end-------------create Class directExecuteSync: "+getDiagram().getName());
	}
	
	@Override
	public void revert(ActionHost host){

	}

	/**
	 * Builds the type header of the class and adds it to the DOM type of its
	 * enclosing class, or to the unit itself when the class is owned by a package.
	 * 
	 * @param element - the diagram class
	 * @param unit - the compilation unit of the class
	 * @param dom - the DOM tree of the unit
	 */
	private void attachToParent(Namespace element,ICompilationUnit unit,IDOMCompilationUnit dom){
		// Returns without any change when the unit, the DOM or the element is null.
		if(unit==null||dom==null||element==null){
			return;
		}
		IDOMCompilationUnit targetDom=dom;
		DOMFactory factory=new DOMFactory();
		Object importNode=null;
		IDOMType parentType=null;
		// The header is built before the parent search so that it can go either into the enclosing
		// type or into the unit itself.
		IDOMType header=DomBuilder.getInstance().createTypeHeader(element,unit,targetDom);
		// For a class owned by another class, each top-level DOM type is checked by name first,
		// then searched inside by binding; the first match becomes the parent.
		if(element.getOwnerElement()instanceof Namespace){
			Enumeration children=dom.getChildren();
			while(children.hasMoreElements()){
				Object child=children.nextElement();
				if(child instanceof IDOMType){
					IDOMType candidate=(IDOMType)child;
					if(candidate.getName().equals(element.getOwnerElement().getName())){
						parentType=candidate;
						break;
					} else{
						IDOMType nested=WriterUtil.getInstance().findNestedTypeByBinding(
							candidate.getChildren(),
							(Namespace)element.getOwnerElement());
						if(nested!=null){
							parentType=nested;
							break;
						}
					}
				}
			}
		}
		// With no parent found, the header goes straight into the unit only when the diagram class
		// is owned by a package; otherwise the priority is raised and nothing is attached.
		if(parentType!=null){
			parentType.addChild(header);
		} else if(header!=null){
			if(getDiagram().getOwnerElement()instanceof Namespace2){
				targetDom.addChild(header);
			} else{
				 setPriority(PRIORITY_HIGH);
			}
		}
	}
	
}
