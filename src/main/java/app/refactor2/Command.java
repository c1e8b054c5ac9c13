package app.refactor2;

import org.eclipse.jdt.core.ICompilationUnit;

import app.model3.Namespace2;

/*
 *	Base class for commands queued in a CommandManager.
 *	Each command carries a model element and the
 *	compilation unit it applies to.
 */
public abstract class Command {

	protected CommandManager manager = null;
	// the element whose change this command carries
	protected app.model3.ModelElement2 request = null;
	protected ICompilationUnit unit = null;
	
	public app.model3.ModelElement2 getRequest() {
		return request;
	}
	
	public Command (CommandManager manager, app.model3.ModelElement2 request, ICompilationUnit unit) {
		this.manager = manager;
		this.request = request;
		this.unit = unit;
	}
	
	public ICompilationUnit getUnit() {
		return this.unit;
	}
	
	public boolean isPackageRequest () {
		if (request instanceof Namespace2) {
			return true;
		} else 
			return false;	
	}
	
	public boolean isFieldRequest() {
		if (request instanceof app.model3.SyncableField) {
			return true;
		} else 
			return false;	
	}
	
	public boolean isMethodRequest() {
		if (request instanceof app.model3.CodeMethod) {
			return true;
		} else 
			return false;	
	}
	
	/**
	 * Any Namespace counts as a type request, so callers test this before isPackageRequest when
	 * both could apply.
	 */
	public boolean isTypeRequest() {
		if (request instanceof app.model3.Namespace) {
			return true;
		} else 
			return false;	
	}
	
	/**
	 * execute runs against the cached DOM and apply against the unit buffer afterwards;
	 * CommandManager keeps that order.
	 */
	abstract public void execute();
	abstract public void apply();
	
}
