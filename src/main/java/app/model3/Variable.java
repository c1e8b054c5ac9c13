package app.model3;

import app.codesync.CodeElementHolder;
import app.util.Logger;

public abstract class Variable extends ModelElement2
{
    private ParameterSynch type = null;
	/**
	 * Created before setType is called below, because setType notifies through this handler.
	 */
	private v.events.CountDispatcher handler = null;

	private String name;

	public Variable(CodeElementHolder b)
	{
		super(b);

		//
		// Initialize
  	    //
		this.handler = new v.events.CountDispatcher(this);
		this.setListener(handler);

		if(b != null)
		{
			// Setting the type fires a type-changed notification while still inside the
			// constructor.
			this.setType(b.getTypeElement());
		}
		else
		{
			// With no factory the type stays null; getType then returns null.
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
			// A variable is a leaf: it refuses children and reports none.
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
		 * Returns the type of this <tt>Variable</tt>.
		 *
		 * @return  the type of this <tt>Variable</tt>.
		 */
		public ParameterSynch getType()
		{
			return type;
		}

		/**
		 * Updates the type of this <tt>Variable</tt> and notifies the listeners.
		 */
		public void setType(ParameterSynch type)
		{
			// The old value is captured before overwriting so listeners receive both.
			final ParameterSynch oldType = this.type;
			this.type = type;
			this.notifyTypeChanged(oldType, type);
		}

		// ----------------------------------------------------------------
		//
		//  Change propagation
		//
		//

		/**
		 * Adds a listener to this <tt>Variable</tt>.
		 *
		 * @param   l   the new listener.
		 */
		public void addListener(v.visitor.UseCaseVisitor l)
		{
			// Listener bookkeeping is delegated entirely to the dispatcher created in the
			// constructor.
			this.handler.addListener(l);
		}

		/**
		 * Removes a listener from this <tt>Variable</tt>.
		 *
		 * @param l the listener to remove.
		 */
		public void removeListener(v.visitor.UseCaseVisitor l)
		{
			this.handler.removeListener(l);
		}

		/**
		 * Returns the number of listeners of this <tt>Variable</tt>.
		 *
		 * @return	the number of listeners of this <tt>Variable</tt>.
		 */
		public int listenerCount()
		{
			return this.handler.size();
		}

		/**
		 * Returns the registered listeners for this <tt>Variable</tt>.
		 *
		 * @return	the array of registered listeners for the <tt>Variable</tt>.
		 */
		public v.visitor.UseCaseVisitor[] getListeners()
		{
			return this.handler.getListeners();
		}

		public abstract void initialize();

		/**
     	 * Notifies all listeners that have registered their interest for notification on this event.
     	 */
		protected void notifyTypeChanged(SynchBase oldType, SynchBase newType)
		{
			this.handler.dispatchChanged(oldType, newType);
		}

	@Override
	public void updateQualifiedName()
	{
		// Caches the name from getName; later changes there are not seen until this runs again.
		this.name = this.getName();
	}

		/**
		 * Sets the name of this <tt>Variable</tt> to the specified value.
		 *
		 * @param   newValue    the new name of this <tt>Variable</tt>.
		 */
		@Override
		public void setQualifiedName(String newValue)
		{
			name = newValue;
		}

		/**
		 * Returns the name of this <tt>Variable</tt>.
		 *
		 * @return  the name of this <tt>Variable</tt>.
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
		return 'y';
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
	 * Returns the comment of this <tt>Variable</tt>.
	 *
	 * @return  the comment of this <tt>Variable</tt>.
	 */
	public String getComment()
	{
		return comment;
	}

	/**
	 * Sets the comment of this <tt>Variable</tt>.
	 *
	 * @param   value   the new comment of this <tt>Variable</tt>.
	 *
	 */
	public void setComment(String value)
	{
		this.comment = value;
	}

	private String tag;

	/**
	 * Returns the tag of this <tt>Variable</tt>.
	 *
	 * @return  the tag of this <tt>Variable</tt>.
	 */
	public String getTag()
	{
		return tag;
	}

	/**
	 * Sets the tag of this <tt>Variable</tt>.
	 *
	 * @param   value   the new tag of this <tt>Variable</tt>.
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
		return getType();
	}

	public void setTypeRef(ParameterSynch type) {
		setType(type);
	}

	public ParameterSynch getTypeInfo() {
		return getType();
	}

	private String direction;

	public String getDirection() {
		return direction;
	}

	public void setDirection(String value) {
		direction = value;
	}

	private String initialValue;

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String value) {
		initialValue = value;
	}

	public ParameterSynch getParameterSynch() {
		return getType();
	}

	public String getDefaultValue() {
		return getInitialValue();
	}

	private String multiplicity;

	public String getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(String value) {
		multiplicity = value;
	}
}
