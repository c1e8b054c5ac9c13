/*
 * Carries an update to a type, method, field or package through two phases. execute hands the
 * request and the unit's cached DOM to the project's updater, or rebuilds the package tree for
 * package requests, and always marks the request updated. apply then rewrites the element's
 * comment in the unit's source buffer: a find*Range method locates the existing comment and
 * records in updateKind how it was classified, and replaceSource writes the request's alias
 * converted to comment text, reformats the buffer and saves the unit.
 */
package app.refactor2;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.internal.corext.SourceRange;

import app.model3.DefaultRoot;
import app.model3.Namespace2;
import app.up.PackageNames;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;

class UpdateCommand extends Command {
	
	/**
	 * -1 until a range lookup classifies the existing comment; set to 4 when no comment range
	 * exists and the single character before the element is used instead.
	 */
	private int updateKind = -1;
	
	public UpdateCommand (CommandManager manager, app.model3.ModelElement2 request, ICompilationUnit unit) {
		super(manager, request, unit);	
	}
	
	@Override
	public void apply() {
		try {
			Object _codeElement = null;
		
				// Requests of any other kind leave the source untouched.
				if (request instanceof app.model3.CodeMethod || request instanceof app.model3.SyncableField || request instanceof app.model3.Namespace) {
				
					app.model3.Namespace _owner = null;
					if (request instanceof app.model3.Namespace) {
						_owner = (app.model3.Namespace)request;
					} else if (request instanceof app.model3.CodeMethod || 
					request instanceof app.model3.SyncableField) {
						_owner = (app.model3.Namespace)request.getOwnerElement();
					} 
				
					// Method and field requests are located through their owner type; a type
					// request is its own owner. If no matching type is among the unit's types,
					// nothing is edited.
					IType _type = JavaElementFinder.findTypeByCodeClass(unit.getTypes(), _owner);
					if (_type != null) {
						if (request instanceof app.model3.Namespace) {
							replaceSource(findTypeRange(_type));
						} else if (request instanceof app.model3.CodeMethod) {
							replaceSource(findMethodRange(_type));				
						} else  if (request instanceof app.model3.SyncableField) {
							replaceSource(findFieldRange(_type));
						}
				}
			}
		}catch (Exception e) {
			app.eclipse.integration.ErrorLog.log(e);
		}
	}
	
	private void replaceSource(ISourceRange range) {
		try {
			// A null range means the existing comment already matches the alias or no method was
			// found, so nothing is written.
			if (range != null) {
				String _bodyStr = request.getAlias();
				if (_bodyStr != null) {
					// the converter shapes the alias into comment text according to the update kind
					_bodyStr = app.eclipse.integration.CommentConverter.getInstance().comment(updateKind, _bodyStr);
		
					int offset = range.getOffset();
					// A negative offset turns the edit into a zero-length insertion at the start;
					// e.g. a type at offset 0 gets the fallback range (-1, 1), so the comment is
					// inserted at 0 and nothing is removed.
					unit.getBuffer().replace(((offset < 0)? 0 : offset), ((offset < 0)? 0 : range.getLength()), _bodyStr);
					// reformat the whole buffer
					String _formatted = ToolFactory.createCodeFormatter().format(unit.getBuffer().getContents(), 0 , null, null);
					unit.getBuffer().setContents(_formatted);
					unit.save(null, true);
				} else {
					// no alias: the range is removed
					int offset = range.getOffset();
					unit.getBuffer().replace(((offset < 0)? 0 : offset), ((offset < 0)? 0 : range.getLength()), "");
					// reformat the whole buffer
					String _formatted = ToolFactory.createCodeFormatter().format(unit.getBuffer().getContents(), 0 , null, null);
					unit.getBuffer().setContents(_formatted);
					unit.save(null, true);
				}
			}
		} catch (Exception e) {
			app.eclipse.integration.ErrorLog.log(e);
		}	
	}
	
	/**
	 * Returns null when the type's comment is equivalent to the alias, leaving apply nothing to
	 * write; otherwise the classification goes into updateKind for replaceSource. Example: a type
	 * starting at offset 120 with no comment range gets range (119, 1) and kind 4. Exceptions are
	 * logged and the range set so far is returned.
	 */
	private ISourceRange findTypeRange(IType type) {
		ISourceRange _range = null;
		try {	
			
			String _comment = app.model15.SourceRanges.getComment(type);
			if (app.eclipse.integration.CommentConverter.getInstance().isEquivalent(_comment, request.getAlias())) {
				
				return _range;
			} else {
				this.updateKind = app.eclipse.integration.CommentConverter.getInstance().classify(_comment);
				
				_range = app.model15.SourceRanges.getRange(type);
				if (_range == null) {
					this.updateKind = 4;
					// no comment range found: use the single character before the type
					_range = new SourceRange(type.getSourceRange().getOffset() - 1, 1);
				}
			}
		} catch (Exception e) {
			app.eclipse.integration.ErrorLog.log(e);
		}
		return _range;
	}
	
	/**
	 * Same steps as findTypeRange for the method matching the request, returning null when the
	 * type has no such method.
	 */
	private ISourceRange findMethodRange(IType type) {
		ISourceRange _range = null;
		 
		try {	
			
			IMethod _method = JavaElementFinder.findMethod(type, (app.model3.CodeMethod)request);
			if (_method == null) {
				return null;
			}
			String _comment = app.model15.SourceRanges.getComment(_method);
			// The empty branch keeps the range null when the comment already matches.
			if (app.eclipse.integration.CommentConverter.getInstance().isEquivalent(_comment, request.getAlias())) {
			} else {
				this.updateKind = app.eclipse.integration.CommentConverter.getInstance().classify(_comment);
				_range = app.model15.SourceRanges.getRange(_method);
				if (_range == null) {
					this.updateKind = 4;
					_range = new SourceRange(_method.getSourceRange().getOffset() - 1, 1);	
				}
			}
		} catch (Exception e) {
			app.eclipse.integration.ErrorLog.log(e);
		}
		return _range;
	}
	
	/**
	 * Same steps for the field matching the request.
	 */
	private ISourceRange findFieldRange (IType type) {
		ISourceRange _range = null;
		try {	
			IField _field = JavaElementFinder.findField(type, (app.model3.SyncableField)request);
			String _comment = app.model15.SourceRanges.getComment(_field);
			if (app.eclipse.integration.CommentConverter.getInstance().isEquivalent(_comment, request.getAlias())) {
			} else {
				this.updateKind = app.eclipse.integration.CommentConverter.getInstance().classify(_comment);
				_range = app.model15.SourceRanges.getRange(_field);
				if (_range == null) {
					this.updateKind = 4;
					_range = new SourceRange(_field.getSourceRange().getOffset() - 1, 1);
				}
			}
		} catch (Exception e) {
			app.eclipse.integration.ErrorLog.log(e);
		}
		return _range;
	}
	
	@Override
	public void execute() {
		app.eclipse.integration.ErrorLog.log("exec UpdateCommand");
		// The DOM comes from the manager's cache, so runCommands has to load it before this runs.
		IDOMCompilationUnit _target = manager.getDomUnit(unit);
		
		// Checks run in order and the first matching kind wins; the mode arguments go to the
		// updater unchanged.
		if (isTypeRequest()){
			app.eclipse.integration.ErrorLog.log("UpdateCommand for class");
			manager.getProject().getUpdater().updateTypeWithMode((app.model3.Namespace)request, unit, _target, false, 5);
		} else if (isMethodRequest()) {
			manager.getProject().getUpdater().updateMethodWithMode((app.model3.CodeMethod)request, unit, _target, false, 1);
		} else if (isFieldRequest()) {
			manager.getProject().getUpdater().updateFieldWithMode((app.model3.SyncableField)request, unit, _target, false, 1);
		} else if (isPackageRequest()) { 
			app.eclipse.integration.ErrorLog.log( "_codeElement = " + request.getClass().getName());
			IJavaProject _proj = ((app.model15.JavaProjectContext)PackageNames.getInstance().getDelegate()).getJavaProject();
			IPackageFragmentRoot[] _roots = (JavaElementFinder.sourceRoots(_proj));
			ICompilationUnit[] _units = WriterUtil.getInstance().getCompilationUnits2(_proj);
			
			// The default root refreshes the whole project across its source roots; any other
			// package rebuilds its tree from the roots and the project's compilation units.
			if (request instanceof DefaultRoot) {
				app.eclipse.integration.ErrorLog.log( "-- update package RootPackage");
				manager.getProject().updateProject(PackageNames.getInstance().getDelegate(), _roots);
			} else {
				app.eclipse.integration.ErrorLog.log( "-- update package Package");
				manager.getProject().updatePackageTree((Namespace2)request, _roots, _units);
			} 
		}
		// mark the element as processed
	request.markUpdated();
	}
}
