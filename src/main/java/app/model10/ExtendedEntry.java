/*
 * Keeps an extension entry in step with a ModelController. The setters for UML strings, ticket and
 * kind first check ModelController.canModify, then delegate to NamespaceSynch. Unless the busy
 * flag is set, each then reports the change to the controller, and the quiet variants set busy
 * around the same setter so the change is stored with no report. For C#, setIdeName splits a
 * trailing generic argument list into typeArgs, which getName returns and getFullName joins back.
 * refresh(ModelElement2) recomputes the names from the related target classifier when its tickets
 * are newer than the given id.
 */
package app.model10;

import v.settings2.ProjectSettings;
import app.model3.NamespaceSynch;
import app.model3.ModelElement2;
import app.session.Named2;
import app.base.ModelFacade;
import app.util.Logger;
import app.model.Classifier;
import app.model.Generalization;
import app.model.ModelElement3;
import app.model.InterfaceGeneralization;
import app.model.Relationship2;

public class ExtendedEntry extends NamespaceSynch implements NamedEntry, Named2
{
	private ModelController model;
	private String name;

	private MemberItemContainer parent;
	private char key;
	
	/**
	 * While true, the overriding setters still store their change but skip the controller
	 * notification.
	 */
	private boolean busy;
	/**
	 * Holds the trailing "<...>" part that setIdeName removes for C#, and null otherwise; getName
	 * and setName read and write it directly.
	 */
	private String typeArgs;
	
	ExtendedEntry(String name, ModelController model)
	{
		setName16(name);	
		this.model = model;
		// Registers the new entry with the controller before any setter can run.
		this.model.markInserted(this);
		setBusy(false);	
	}
	
	private void setName16(String name)
	{
		this.name = name;
	}
	
	public String getName22()
	{
		return name;
	}

	@Override
	public boolean updateUmlStrings(String oname, String fullName)
	{
		if (! ModelController.canModify(this)) return false;
		
		// The old strings are captured before super so a real change can be detected afterwards.
		// The controller is told only when super succeeded, busy is clear and either string
		// differs.
		String oldName = getUmlName();
		String oldFull = getIdeName();
		boolean ok = super.updateUmlStrings(oname, fullName);

		if (isBusy() || ! ok) return ok;
		if (oname.equals(oldName) && fullName.equals(oldFull)) return ok;
		
		getModel().applyMultiValue(this);
		
		return ok;
	}
	
	public void setNameAndArgs(String oname, String fullName)
	{
		setBusy(true);
		updateIdeStrings(oname, fullName);
		setBusy(false);
	}
	
	// ============================

	// for C#, a trailing generic argument list is split off and kept separately
	@Override
	protected void setIdeName(String name)
	{
		// Cleared first so that a non-C# name, or one without arguments, keeps no arguments left
		// over from an earlier call.
		typeArgs = null;
		
		try
		{
			if (name != null && "C#".equals(ProjectSettings.getLanguage()))
			{
				int argsIndex = name.indexOf("<");
				
				// Example: "Map<K,V>" gives typeArgs "<K,V>" and the base name "Map"; "A<B" does
				// not end with ">" and stays whole.
				if (argsIndex > -1 && name.endsWith(">"))
				{
					typeArgs = name.substring(argsIndex);
					name = name.substring(0, argsIndex);
				}
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		
		// Also reached after a logged exception, so the name, split or not, is always passed on.
		super.setIdeName(name);
	}
	
	public String getFullName()
	{
		String namespace = getIdeName();
		String name = getName();
		
		// Appends the split-off arguments to the IDE name, so "Map" and "<K,V>" give "Map<K,V>".
		// When one part is null, the other is returned alone.
		if (namespace != null && name != null) return namespace + name;
		if (namespace == null) return name;
		if (name == null) return namespace;
		
		return null;
	}
	
	public String getName()
	{
		return typeArgs;
	}
	
	public void setName(String theta)
	{
		typeArgs = theta;
	}

	@Override
	public void setTicket(int flagIndex)
	{
		if (! ModelController.canModify(this)) return;
		if (flagIndex == getTicket()) return;
		
		super.setTicket(flagIndex);

		// Busy is checked after super, so a quiet call still stores the new ticket.
		if (isBusy()) return;
		getModel().applyElementRemove(this);
	}

	public void setIndexQuietly(int order)
	{
		setBusy(true);
		setTicket(order);
		setBusy(false);
	}
	
	@Override
	public void setKind(int level)
	{
		if (! ModelController.canModify(this)) return;
		if (level == getKind()) return;
		
		super.setKind(level);

		if (isBusy()) return;
		getModel().applyElementSet(this);
	}

	public void setLevelQuietly(int level)
	{
		setBusy(true);
		setKind(level);
		setBusy(false);
	}
	
	// =========================

	public void setParent(MemberItemContainer parent)
	{
		this.parent = parent;
	}

	public MemberItemContainer getParent4()
	{
		return parent;
	}

	public void setKey(char key)
	{
		this.key = key;
	}

	public char getKey()
	{
		return key;
	}
		
	public void setBusy(boolean busy)
	{
		this.busy = busy;
	}
	
	public boolean isBusy()
	{
		return busy;
	}

	// ==============================

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer(50);
		
		buf.append("(ex-t) ");	
		buf.append(getUmlName());
		buf.append(", ");
		buf.append(getIdeName());
		
		return buf.toString();
	}
	
	// =======================
	
	public ModelController getModel()
	{
		return model;
	}

	@Override
	public boolean refresh(ModelElement2 relationship2)
	{
		ModelElement3 element = getModelElement();
		
		if (element == null) return false;
		
		// The element is assumed to be a Relationship2; its target supplies the display and
		// qualified names.
		Classifier extended = ((Relationship2) element).getTarget();
		int syncTime = relationship2.getId();
		
		// Nothing is updated unless the target or the relationship itself has a ticket newer than
		// the given id.
		boolean changed = (getMaxTicket(extended) > syncTime);
		changed = (changed || (element.getTicket() > syncTime));
		if (! changed) return false;

		String ext_oname = getDisplayName(extended);

		if (element instanceof Generalization || element instanceof InterfaceGeneralization)
		{
			// generalizations get a suffix appended to the name
			String name = ModelFacade.getInstance().getElementFacade().getTypeModifier(element);
			
			if (name != null && name.length() > 0) ext_oname = (ext_oname == null) ? name : ext_oname + name;
		}
		
		String ext_fullname = getQualifiedName(extended);
		
		// Returns true if updateUmlStrings reported success or if the computed name differs from
		// the current IDE name.
		boolean changedName = (ext_oname != null && ! ext_oname.equals(getIdeName()));

		return (updateUmlStrings(ext_fullname, ext_oname) || changedName);
	}
}
