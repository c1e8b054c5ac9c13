package app.model3;

import app.codesync.CodeElementHolder;
import app.util.Logger;

public abstract class TypeParameter2 extends ModelElement2
{
    private ParameterSynch bound = null;
	/**
	 * Created before setBound is called below, because setBound notifies through this handler.
	 */
	private app.dispatch.TypeParameterDispatcher handler = null;

	private String name;

	public TypeParameter2(CodeElementHolder b)
	{
		super(b);

		//
		// Initialize
  	    //
		this.handler = new app.dispatch.TypeParameterDispatcher(this);
		this.setListener(handler);

		if(b != null)
		{
			// Setting the bound fires a type-changed notification while still inside the
			// constructor.
			this.setBound(b.getTypeElement());
		}
		else
		{
			// With no factory the bound stays null; getBound then returns null.
			Logger.error("Null factory in Paramenter....");
		}
	}

	@Override
	public boolean allowsAttributes()
	{
		return false;
	}

	@Override
	public boolean allowsOperations()
	{
		return false;
	}

	@Override
	public boolean allowsNothing()
	{
		return false;
	}

		// ------------------------------------------------------------------------------
		//
		//  Members
		//
		//

		@Override
		public boolean addElement(ModelElement2 child)
		{
			// A type parameter is a leaf: it refuses children and reports none.
			return false;
		}

		@Override
		public boolean insertChild(int index, ModelElement2 child)
		{
			return false;
		}

		@Override
		public boolean removeFromList(ModelElement2 child, boolean isPartial)
		{
			return false;
		}

		@Override
		public ModelElement2[] getElementArray()
		{
			// Returns null rather than an empty array; callers must check.
			return null;
		}

		@Override
		public boolean isContainer()
		{
			return false;
		}

		// ----------------------------------------------------------------
		//
		//  Bound properties
		//
		//

		/**
		 * Returns the bound of this <tt>TypeParameter</tt>.
		 *
		 * @return  the bound of this <tt>TypeParameter</tt>.
		 */
		public ParameterSynch getBound()
		{
			return bound;
		}

		/**
		 * Updates the bound of this <tt>TypeParameter</tt> and notifies the listeners.
		 */
		public void setBound(ParameterSynch type)
		{
			// The old bound is captured before overwriting so listeners receive both.
			final ParameterSynch oldType = this.bound;
			this.bound = type;
			this.notifyTypeChanged(oldType, type);
		}

		// ----------------------------------------------------------------
		//
		//  Change propagation
		//
		//

		/**
		 * Adds a listener to this <tt>TypeParameter</tt>.
		 *
		 * @param   l   the new listener.
		 */
		public void addListener(v.visitor.PackageVisitor l)
		{
			// Listener bookkeeping is delegated entirely to the dispatcher created in the
			// constructor.
			this.handler.addListener(l);
		}

		/**
		 * Removes a listener from this <tt>TypeParameter</tt>.
		 *
		 * @param l the listener to remove.
		 */
		public void removeListener(v.visitor.PackageVisitor l)
		{
			this.handler.removeListener(l);
		}

		/**
		 * Returns the number of listeners of this <tt>TypeParameter</tt>.
		 *
		 * @return	the number of listeners of this <tt>TypeParameter</tt>.
		 */
		public int listenerCount()
		{
			return this.handler.countListeners();
		}

		/**
		 * Returns the registered listeners for this <tt>TypeParameter</tt>.
		 *
		 * @return	the array of registered listeners for the <tt>TypeParameter</tt>.
		 */
		public v.visitor.PackageVisitor[] getListeners()
		{
			return this.handler.getListeners();
		}

		public abstract void initialize();

		/**
     	 * Notifies all listeners that have registered their interest for notification on this event.
     	 */
		protected void notifyTypeChanged(SynchBase oldType, SynchBase newType)
		{
			this.handler.notifyTypeChanged(oldType, newType);
		}

	@Override
	public void updateQualifiedName()
	{
		// Caches the name from getName; later changes there are not seen until this runs again.
		this.name = this.getName();
	}

		/**
		 * Sets the name of this <tt>TypeParameter</tt> to the specified value.
		 *
		 * @param   newValue    the new name of this <tt>TypeParameter</tt>.
		 */
		@Override
		public void setQualifiedName(String newValue)
		{
			name = newValue;
		}

		/**
		 * Returns the name of this <tt>TypeParameter</tt>.
		 *
		 * @return  the name of this <tt>TypeParameter</tt>.
		 */
		@Override
		public final String getQualifiedName()
		{
			return name;
		}


	@Override
	public int indexOfElement(ModelElement2 child)
	{
		return -1;
	}

	@Override
  	public boolean moveElement(ModelElement2 child, int index)
  	{
  		return false;
  	}

	@Override
	public final char getTypeChar()
	{
		return 't';
	}

	@Override
	public final boolean isUpdated()
	{
		return false;
	}

	public void setStatic(boolean flag)
	{
		this.setIndex(app.dotnet.DotNetModifierNames.setStatic(this.getIndex(), flag));
	}

	private String comment;

	/**
	 * Returns the comment of this <tt>TypeParameter</tt>.
	 *
	 * @return  the comment of this <tt>TypeParameter</tt>.
	 */
	public String getComment()
	{
		return comment;
	}

	/**
	 * Sets the comment of this <tt>TypeParameter</tt>.
	 *
	 * @param   value   the new comment of this <tt>TypeParameter</tt>.
	 *
	 */
	public void setComment(String value)
	{
		this.comment = value;
	}

	private String tag;

	/**
	 * Returns the tag of this <tt>TypeParameter</tt>.
	 *
	 * @return  the tag of this <tt>TypeParameter</tt>.
	 */
	public String getTag()
	{
		return tag;
	}

	/**
	 * Sets the tag of this <tt>TypeParameter</tt>.
	 *
	 * @param   value   the new tag of this <tt>TypeParameter</tt>.
	 *
	 */
	public void setTag(String value)
	{
		this.tag = value;
	}

	public void computeName() {
		updateQualifiedName();
	}

	public ParameterSynch getTypeRef() {
		return getBound();
	}

	public void setTypeRef(ParameterSynch type) {
		setBound(type);
	}

	/** The constraint on the type argument is kept as the parameter's tag. */
	public String getConstraint() {
		return getTag();
	}

	public void setConstraint(String value) {
		setTag(value);
	}

	private String defaultType;

	public String getDefaultType() {
		return defaultType;
	}

	public void setDefaultType(String value) {
		defaultType = value;
	}

	public ParameterSynch getParameterSynch() {
		return getBound();
	}

	/** The type the parameter stands for when none is given. */
	private String defaultValue;

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String value) {
		defaultValue = value;
	}
}
