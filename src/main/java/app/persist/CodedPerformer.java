/*
 * Updater base that stores a kind character, fixed at construction, which subclasses switch on
 * when they first pick their performer. It also holds a property name that subclasses may set
 * later.
 */
package app.persist;

import app.model3.CodeMethod;
import app.model.ModelElement3;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

abstract class CodedPerformer extends BasePerformer
{
	/**
	 * Final, because the cached performer is chosen from it only once.
	 */
	private final char kind;

	/**
	 * @return Returns the kind.
	 */
	public char getKind()
	{
		return this.kind;
	}

	protected CodedPerformer(CodeMethod operation, ModelElement3 elem, ModificationTracker manager, UpdateContext descriptor, char kind)
	{
		super(operation, elem, manager, descriptor);
		
		this.kind = kind;
	}

	/** The bean property the accessor reads or writes. */
	private String propertyName;

	public String getPropertyName()
	{
		return this.propertyName;
	}

	protected void setPropertyName(String propertyName)
	{
		this.propertyName = propertyName;
	}
}
