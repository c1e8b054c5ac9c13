/*
 * Brings an existing class's source in line with its diagram class, in two phases: execute, then
 * revert. execute updates the owner from the diagram and finds the unit of the root class. An
 * inner type whose owner differs from its parent element is either marked for extraction or
 * rebuilt in a new unit. A package-owned class is updated in place, and a non-inner class owned by
 * another class has its unit merged into the owner's unit. revert refreshes the context and
 * flushes pending removals, renames and moves. It then runs the operation that execute recorded in
 * removeOnPost, moveOnPost or flagged, and rewrites the source range tied to the type's alias.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.jdt.internal.corext.SourceRange;

import v.action.ContentAction;
import app.actioncontrol.ActionHost;
import app.refactor2.RenameQueue;
import app.refactor2.UnitCache;
import app.cleanup.ElementDeleter;
import v.eclipsesync.SyncContext;
import app.flags.DirtyAware;
import app.eclipse.integration.CommentConverter;
import app.eclipse.integration.DebugWindow;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import app.util.Logger;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import app.model15.SourceRanges;
import app.source.SyncUtils;

public class UpdateClassAction extends ContentAction{

	/**
	 * Set by execute when the inner type is missing from the root class's unit; revert then calls
	 * moveInnerClassOut and resets it.
	 */
	private boolean removeOnPost = false;
	/**
	 * Set by execute when the inner type is found; revert then calls moveClassToTarget, which
	 * writes pendingSource, and resets it.
	 */
	private boolean moveOnPost = false;
	/**
	 * Set after a unit has been merged into its owner's unit; revert resets it and sets state '2'
	 * on the diagram element.
	 */
	private boolean flagged = false;
	/**
	 * Source of the moved type; moveClassToTarget may prefix it with a package declaration and
	 * writes it as the full contents of the target unit.
	 */
	private String pendingSource = "";

	
	private void moveInnerClassOut(SyncContext context, Namespace drawingClas) {
		try {
			ICompilationUnit compilationUnit = null;
			// Runs only when the parent element is not a package; the owner's outermost class
			// gives the unit that receives the extracted type.
			if (!(drawingClas.getParentElement() instanceof Namespace2)) {
					Namespace codeClass = JavaElementFinder.outermostClass((Namespace)drawingClas.getOwnerElement());
					if (codeClass != null) {
						ICompilationUnit parentCompilationUnit = findParentUnit(context, codeClass);
						if (parentCompilationUnit != null) {

							IDOMCompilationUnit parentDom = context.getModel().getDom(parentCompilationUnit);
							if (parentDom != null) {
								IType type = null;
								type = JavaElementFinder.findTypeByCodeClass(parentCompilationUnit.getTypes(),
										(Namespace)drawingClas.getOwnerElement());
								if (type!=null) {
									String newcontent = extractInnerClass(context, drawingClas);
									if (newcontent != null) {
										// The target type is fetched again after extraction,
										// because extraction saves edits that may shift its source
										// range.
										type = JavaElementFinder.findTypeByCodeClass(parentCompilationUnit.getTypes(),
												(Namespace)drawingClas.getOwnerElement());
										insertTypeSource(newcontent,parentCompilationUnit,type);
									}
								} else {
									Logger.info("fix_moveInnerClass::Cannot find the type!");
								}
							} else {
								Logger.info("fix_moveInnerClass::Cannot find the idom!");
							}
						} else {
							Logger.info("fix_moveInnerClass::Cannot find the parent compilation!");
						}
					} else {
						Logger.info("fix_moveInnerClass::Cannot find the parent code class!");
					}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	
	private void insertTypeSource(String text,ICompilationUnit unit,IType type) throws JavaModelException{
		 
		try {
			// The text is spliced in before the last character of the type's range, normally its
			// closing brace, with a newline on each side. For example, offset 10 and length 20
			// split the source at index 29.
			int offset=type.getSourceRange().getOffset();
			int length=type.getSourceRange().getLength();	
			String temp=unit.getSource();
			String temp0=temp.substring(0,offset+length-1);
			String temp1=temp.substring(offset+length-1);
			StringBuffer buffer=new StringBuffer();
			buffer.append(temp0);
			buffer.append("\n");
			buffer.append(text);
			buffer.append("\n");
			buffer.append(temp1);
			String val =buffer.toString();
			// The buffer is saved first; the DOM is then parsed again from the new text and saved,
			// so the DOM matches the file.
			unit.getBuffer().setContents(val);
			unit.getBuffer().save(null,true);
			/*
			 * update dom
			 */
			IDOMCompilationUnit dom=EditorSupport.getInstance().parseDomUnit(unit);
			EditorSupport.getInstance().saveDomUnit(unit,dom);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		
	}

	private String extractInnerClass(SyncContext context, Namespace drawingClas) throws JavaModelException {
		IType type = null;
		String content = null;
		ICompilationUnit compilationUnit = null;
		// The type is looked up in the unit of the parent element's outermost class, where it
		// currently lives.
		Namespace codeClass = JavaElementFinder.outermostClass((Namespace)drawingClas.getParentElement());
		if (codeClass != null) {
			compilationUnit = findParentUnit(context, codeClass);
			if (compilationUnit != null) {

				IDOMCompilationUnit dom = context.getModel().getDom(compilationUnit);
				if (dom != null) {
					type = null;
					type = JavaElementFinder.findTypeByCodeClass(compilationUnit.getTypes(), drawingClas);
					if (type != null) {
						// The type's full source is returned; content stays null when any lookup
						// fails.
						content = type.getSource();
						// delete from parent
						String qualifiedName = drawingClas.getQualifiedName();
						String name = WriterUtil.getInstance().afterLastSeparator(qualifiedName);
						// The DOM type is found by the last segment of the qualified name, and the
						// diagram class is deleted from it before the unit is saved.
						IDOMType parentType = WriterUtil.getInstance().findNestedTypeByName(
								dom.getChildren(), name);
						if (parentType != null) {
							ElementDeleter deleter = new ElementDeleter();
							deleter.deleteElements(new ModelElement2[]{drawingClas}, parentType);
							EditorSupport.getInstance().saveDomUnit(compilationUnit, dom);
						} else {
							Logger.info("getInnerClassContentAndDeleteIt::Cannot find the parent type!");
						}

					} // end if IType type
				} //end if dom
			} //end if (compilationUnit != null)
			else {
				Logger.info("getInnerClassContentAndDeleteIt::Cannot find the parent compilation!");
			}
		} else {
			Logger.info("getInnerClassContentAndDeleteIt::Cannot find the parent code class!");
		}

		return content;
	}

	
	/**
	 * Matches a unit by the last segment of the class's qualified name and by its package; returns
	 * null when none matches.
	 */
	private ICompilationUnit findParentUnit(SyncContext context, Namespace codeClass) {
		ICompilationUnit compilationUnit = null;
		String strArr[] = NameSplitter.getInstance().split(codeClass.getQualifiedName());
		compilationUnit = JavaElementFinder.findUnit(context.getCompilationUnits(), strArr[strArr.length - 1],
				SyncUtils.getPackageName(codeClass));
		return compilationUnit;
	}
	

	@Override
	public void execute(ActionHost host){
		DebugWindow.getInstance().log("executeSync EclipseCodeClassSyncUpdateAction >>>>>>>>>>>start>>>>>>>>>>elem name :"+getDiagram().getName());
		try {
			Namespace drawingClas=(Namespace)getDiagram();
			drawingClas.getOwnerElement().updateFrom(drawingClas);
			SyncContext sc=(SyncContext)host;
			// The unit always comes from the root class, since nested types share their outermost
			// class's unit.
			ICompilationUnit unit = findParentUnit(sc, JavaElementFinder.rootClass(drawingClas));
			IDOMCompilationUnit dom = sc.getModel().getDom(unit);
			IDOMType domType = null;
			IType type = null;
			type = JavaElementFinder.findTypeByCodeClass(unit.getTypes(), drawingClas);
			String strArr[] = NameSplitter.getInstance().split(drawingClas.getQualifiedName());
			// Handles an inner type whose owner element differs from its parent element.
			if (drawingClas.getOwnerElement() != drawingClas.getParentElement() && SyncUtils.isInnerType(drawingClas)) {
				// Without a matching source type, the move is left to revert through removeOnPost.
				if (type == null) {
					removeOnPost = true;
				} else {
					moveOnPost = true;
					pendingSource = type.getSource();
					IDOMType idomType = null;
					idomType = WriterUtil.getInstance().findNestedTypeByBinding(dom.getChildren(),
							drawingClas);
					// take the type's contents under the diagram name, then restore the original name
					String originalTypeName = idomType.getName();
					idomType.setName(drawingClas.getName());
					// This overwrites the source captured just above with the text under the
					// diagram name; restoring the name leaves the loaded DOM itself unchanged.
					pendingSource = idomType.getContents();
					idomType.setName(originalTypeName);
					
					strArr=NameSplitter.getInstance().split(drawingClas.getQualifiedName());
					
					String labelwithCount = drawingClas.getQualifiedName();
					String atacuca = WriterUtil.getInstance().afterLastSeparator(labelwithCount);
					IDOMType parentType=WriterUtil.getInstance().findNestedTypeByName(dom.getChildren(),atacuca);
					ElementDeleter deleter = new ElementDeleter();
					// The diagram class is deleted from the DOM type found by its last name
					// segment. CreateClassAction then builds a new unit for it, and its revert
					// does nothing.
					deleter.deleteElements(new ModelElement2[]{drawingClas}, parentType);
					
					CreateClassAction createAction=new CreateClassAction();
					drawingClas.updateSignature();
					drawingClas.setState('c');
					createAction.setDiagram(drawingClas);
					createAction.directExecuteSync(sc);
					createAction.revert(sc);
				}
			}else if (sc.getTracker().needsMove(drawingClas)) {
				sc.getTracker().moveClassNow(drawingClas, unit, false);
			}
			// A class owned by another class but not yet an inner type has its own unit merged
			// into the owner's unit and is flagged for revert. An inner type is updated by index
			// in the root unit.
			if (drawingClas.getOwnerElement() instanceof Namespace2) {
				sc.getCache().updateTypeInUnit(drawingClas, unit, dom);
			} else {
				if (!SyncUtils.isInnerType(drawingClas)) {
					ICompilationUnit childUnit = findParentUnit(sc, drawingClas);
					IDOMCompilationUnit childDom = sc.getModel().getDom(childUnit);
					sc.getCache().updateEnclosingType(drawingClas, childUnit, childDom);
					mergeIntoParent(sc,childUnit);
					flagged = true;
				} else {
					sc.getCache().updateTypeByIndex(drawingClas, unit, dom);
				}
			}
			drawingClas.setState('2');
			// The dirty mark is cleared first; the source type is then deleted and the class and
			// all its members are recreated.
			if(((DirtyAware)drawingClas).isDirty() && type != null){
				((DirtyAware)drawingClas).setDirty(false);
				removeAndReattach(sc,unit,dom,type);
			}
		}
		catch (JavaModelException e) {
			ErrorLog.log(e);
		}
		DebugWindow.getInstance().log("executeSync EclipseCodeClassSyncUpdateAction <<<<<<<<<<<<<<<<end<<<<<<<<<elem name :"+getDiagram().getName());
	}
	
	private void removeAndReattach(ActionHost h, ICompilationUnit codeunit,
				IDOMCompilationUnit doc, IType type	){
		try{
			SyncContext sc = (SyncContext)h;
			// After the type is deleted, the DOM is reloaded and saved, and the unit is evicted
			// from the cache before the class and its members are recreated.
			type.delete(true,null);
			doc = sc.getModel().loadDom(codeunit,true);
			EditorSupport.getInstance().saveDomUnit(codeunit,doc);
			sc.getModel().evict(codeunit);
			Namespace drawingClas=(Namespace)getDiagram();
			syncChildren(drawingClas,sc);
		}catch(Exception e){
			ErrorLog.log(e);
		}	
	}
	
	/**
	 * Recreates the class through CreateClassAction, then walks its element array depth first.
	 * Nested namespaces recurse, while fields and methods get their own create actions. Each
	 * element gets state 'c' before its action runs, and a null array ends the walk for that
	 * class.
	 */
	private void syncChildren(Namespace drawingClas, ActionHost sc) {
		CreateClassAction createAction=new CreateClassAction();
		drawingClas.setState('c');
		createAction.setDiagram(drawingClas);
		createAction.execute(sc);
		createAction.revert(sc);
		ModelElement2[] array=drawingClas.getElementArray();
		if(array != null){
			int size=array.length;
			for(int i=0;i<size;i++){
				if(array[i] instanceof Namespace){
					syncChildren((Namespace)array[i],sc);
				}else if(array[i] instanceof SyncableField){
					syncFieldElement((SyncableField)array[i],sc);
				}else if(array[i] instanceof CodeMethod){
					syncMethodElement((CodeMethod)array[i],sc);
				}
			}
		}
	}

	/**
	 * Recreates one field with a create action followed by its revert, in the same pattern as the
	 * class.
	 */
	private void syncFieldElement(SyncableField drawingElem, ActionHost sc) {
		FieldSyncCreateAction createAction=new FieldSyncCreateAction();
		drawingElem.setState('c');
		createAction.setDiagram(drawingElem);
		createAction.execute(sc);
		createAction.revert(sc);
		
	}

	/**
	 * Recreates one method with a create action followed by its revert, in the same pattern as the
	 * class.
	 */
	private void syncMethodElement(CodeMethod drawingElem, ActionHost sc) {
		MethodSyncCreateAction createAction=new MethodSyncCreateAction();
		drawingElem.setState('c');
		createAction.setDiagram(drawingElem);
		createAction.execute(sc);
		createAction.revert(sc);
		
	}
	
	@Override
	public void revert(ActionHost host){
		
		DebugWindow.getInstance().log("postSync EclipseCodeClassSyncUpdateAction elem name :"+getDiagram().getName());
		try {
			Namespace drawingClas=(Namespace)getDiagram();
			
			drawingClas.getOwnerElement().updateFrom(drawingClas);
			
			SyncContext sc=(SyncContext)host;
			Namespace rootClass = JavaElementFinder.rootClass(drawingClas);
			// The unit list is refreshed and the updater's marked text is removed before its
			// remover and unit caches are cleared.
			sc.refreshCompilationUnits();
			sc.getCache().getUnitRemover().removeMarkedText();
			sc.getCache().getUnitRemover().clear();
			sc.getCache().getTypeCache().trimUnits();
			sc.getCache().getTypeCache().clearUnits();
			// Renames and pending moves are flushed only for the root class itself; the unit list
			// is refreshed after each step so later lookups see the renamed or moved units.
			if(rootClass == drawingClas){
				RenameQueue.getInstance().applyRenames();
				sc.refreshCompilationUnits();
				ICompilationUnit unit = JavaElementFinder.findUnit(
						sc.getCompilationUnits(),
						drawingClas.getName(),
						SyncUtils.getPackageName(rootClass));
				sc.getTracker().flushMovesFor(unit,drawingClas);
				sc.refreshCompilationUnits();
			}
			
			// At most one recorded operation runs, checked in this order, and its flag is reset so
			// that a second revert does not repeat it.
			if (moveOnPost) {
				moveClassToTarget(drawingClas,sc,rootClass);
				moveOnPost = false;
			} else if (removeOnPost) {
				moveInnerClassOut(sc, drawingClas);
				removeOnPost = false;
			} else if (flagged) {
				flagged = false;
				getDiagram().setState('2');
			}
			
			// The signature update and range edit run in every case, after any move.
			getDiagram().updateSignature();
			
			applyRangeEdit(sc);
		} catch (Exception e) {
			ErrorLog.log(e);
		}		
	}
	
	private void moveClassToTarget(Namespace drawingClas,SyncContext sc, Namespace rootClass) throws JavaModelException{
		//get this ICompilationUnit instance by package name and rootClass name
		try {
			rootClass.updateSignature();
			ICompilationUnit parentCompilationUnit = findParentUnit(sc,rootClass);
			
			IType type = JavaElementFinder.findTypeByCodeClass(
					parentCompilationUnit.getTypes(), drawingClas);
			IDOMType renameType = null;
			String strArr[] = NameSplitter.getInstance().split(drawingClas.getQualifiedName());
			strArr = NameSplitter.getInstance().split(drawingClas.getQualifiedName());
			String qualifiedName = drawingClas.getQualifiedName();
			qualifiedName = WriterUtil.getInstance().afterLastSeparator(qualifiedName);
			strArr = NameSplitter.getInstance().split(drawingClas.getQualifiedName());
			
			// The target unit is matched by the class's last name segment in its own package.
			ICompilationUnit compilationUnit = JavaElementFinder.findUnit(
					sc.getCompilationUnits(), strArr[strArr.length - 1],
					SyncUtils.getPackageName(drawingClas));
			
			ModelElement2 namespace2 = drawingClas.getOwnerElement();//Namespace 2 or something else
			if (namespace2 != null) {
				if (namespace2 instanceof Namespace2) {
					String packageName = ((Namespace2)namespace2).getLabel();
					// A package declaration is prepended only for a non-empty label; for package
					// a.b the text starts with "package a.b;" followed by a blank line.
					if (packageName != null && !packageName.equals("")) {
						pendingSource = "package " + packageName + ";\n\n"
								+ pendingSource;
					}
				}
			}
			
			
			// The unit's whole contents are replaced by pendingSource and saved before its DOM is
			// reloaded.
			compilationUnit.getBuffer().setContents(pendingSource);
			compilationUnit.getBuffer().save(null, true);
			UnitCache cache=sc.getModel();
			IDOMCompilationUnit dom = cache.loadDom(compilationUnit, true);
			// A new UpdateClassAction with its own flags runs execute and revert on the moved
			// class with state 'u'.
			UpdateClassAction updateAction=new UpdateClassAction();
			drawingClas.updateSignature();
			drawingClas.setState('u');
			updateAction.setDiagram(drawingClas);
			updateAction.execute(sc);
			updateAction.revert(sc);
			// The cached DOM is written back as the buffer contents, so DOM edits from the nested
			// update reach the file.
			dom = cache.getDom(compilationUnit);
			compilationUnit.getBuffer().setContents(dom.getContents());
			compilationUnit.getBuffer().save(null,true);
		}catch(Exception e){
			Logger.error(e);
		}
		
	}
	
	/**
	 * Moves the type of the diagram class from the given unit into its
	 * enclosing type, copies the imports and deletes the unit.
	 * @param host
	 * @param child the unit that holds the type to move
	 */
	private void mergeIntoParent(ActionHost host,ICompilationUnit child){
		try{
			Namespace drawingClas = (Namespace)(getDiagram());
			SyncContext sc=(SyncContext)host;
			// The receiving unit belongs to the owner's outermost class; the child unit's DOM is
			// loaded into the cache again.
			Namespace rootClass = JavaElementFinder.outermostClass((Namespace)drawingClas.getOwnerElement());
			ICompilationUnit parentCompilationUnit=findParentUnit(sc,rootClass);
	
			ICompilationUnit parentUnit = parentCompilationUnit;
			ICompilationUnit childUnit = child;
			IDOMCompilationUnit parentDom = sc.getModel().getDom(parentUnit);
			IDOMCompilationUnit childDom = sc.getModel().loadDom(childUnit,true);
			
			IDOMType t0parentDrawingClassType = WriterUtil.getInstance().findNestedTypeByBinding(
					parentDom.getChildren(), (Namespace)drawingClas.getOwnerElement());
			
			IDOMType t3ChildType = WriterUtil.getInstance().findUnitTypeIn(childDom, drawingClas, false);
			
			// A clone of the child type is added to the owner's DOM type. Without that type, the
			// priority is raised and nothing is merged or deleted.
			if(t0parentDrawingClassType != null){
				t0parentDrawingClassType.addChild((IDOMType)t3ChildType.clone());
			}else{
				setPriority(PRIORITY_HIGH);
				return;
			}
			
			IDOMImport imports[]=WriterUtil.getInstance().getImports(childDom);
			if(imports != null){
				int size=imports.length;
				// Each child import is inserted before the parent unit's first type or import, or
				// appended when the unit has neither.
				IDOMNode anchor=JavaElementFinder.firstTypeOrImport(parentDom);
				for(int i=0;i<size;i++){
					if(anchor != null){
						anchor.insertSibling(imports[i]);
					}else{
						parentDom.addChild(imports[i]);	
					}
				}	
			}
			EditorSupport.getInstance().saveDomUnit(parentUnit,parentDom);
			// The child unit is deleted only after the parent unit has been saved with the merged
			// type.
			childUnit.delete(true,null);
		}catch(Exception e){
			ErrorLog.log(e);
		}
	}

	
	/**
	 * Saves the root class's unit when it can be found; failures are logged.
	 */
	private void saveUnit(ActionHost host){
		try{
			Namespace drawingClas=(Namespace)getDiagram();
			ICompilationUnit unit = findParentUnit((SyncContext)host,JavaElementFinder.rootClass(drawingClas));
			if(unit != null){
				unit.save(null,true);
			}
		}catch(Exception e){
			ErrorLog.log(e);
		}
	}
	
	
	/**
	 * Finds the class's source type in the root unit and rewrites the range from computeEditRange.
	 * Nothing happens when the unit is missing or no range is returned.
	 */
	private void applyRangeEdit(ActionHost host){
		try{
			Namespace drawingClas=(Namespace)getDiagram();
			ICompilationUnit unit =
				findParentUnit((SyncContext)host,JavaElementFinder.rootClass(drawingClas));
			
			if(unit == null) return;
			IType thiscodeClass = JavaElementFinder.
				findTypeByCodeClass(unit.getTypes(),drawingClas);
			
			SourceRangeInfo info = computeEditRange(thiscodeClass);
			if(info != null){
				rewriteRange(drawingClas, unit,info.getRange(),
							info.getFlags(),host);
			}
			
		}catch(Exception e){
			ErrorLog.log(e);
		}
	}
	
	
	private void rewriteRange(Namespace drawingClas, ICompilationUnit unit,ISourceRange range,int flags,ActionHost host){
			try{
	
				if(range != null){  
					// With a null alias the range is deleted; otherwise it is replaced with
					// CommentConverter's text for the flags and alias. Either way, the whole
					// buffer is then formatted and saved.
					String labe = drawingClas.getAlias();
					if(labe  == null) {
						int offset = range.getOffset();
						// A negative offset sets both offset and length to 0, turning the edit
						// into an insert at the buffer start. A type at offset 0 gets offset -1
						// from computeEditRange.
						unit.getBuffer().replace(offset < 0 ? 0 : offset,offset < 0 ? 0 : range.getLength(),"");
						String newSource = ToolFactory.createCodeFormatter().format(unit.getBuffer().getContents(),0,null,null);
						unit.getBuffer().setContents(newSource);
						unit.save(null,true);
						return;
					}
					String text = CommentConverter.getInstance().comment(flags,labe);
					int offset = range.getOffset();
					unit.getBuffer().replace(offset < 0 ? 0 : offset,offset < 0 ? 0 : range.getLength(),text);
					String newSource = ToolFactory.createCodeFormatter().format(unit.getBuffer().getContents(),0,null,null);
					unit.getBuffer().setContents(newSource);
					unit.save(null,true);
				}
				
			}catch(Exception e){
				ErrorLog.log(e);
			}
		}
		
		private SourceRangeInfo computeEditRange(IType typeToSync){
			try{
				SourceRangeInfo info = new SourceRangeInfo(this);
				
				String typeName = SourceRanges.getTypeName(typeToSync);
				int flags = -1;
				// When the type's name text already matches the diagram alias, no edit is needed
				// and null is returned.
				if(CommentConverter.getInstance().isEquivalent(
						typeName,
						getDiagram().getAlias())){
					return null;
				}
				flags = CommentConverter.getInstance().classify(typeName);
				ISourceRange range = SourceRanges.getRange(typeToSync);
				/*
				 *  without a range, insert just before the type declaration.
				 */
				if(range == null){
					flags = 4;
					range = new SourceRange(typeToSync.getSourceRange().getOffset() -1,1);
				}
				info.setRange(range);
				info.setFlags(flags);
				
				return info;
			}catch(Exception e){
				ErrorLog.log(e);
			}
			return null;
		}

}
