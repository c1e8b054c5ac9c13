package app.undo2;

import app.checkin.MappingParser;
import app.checkin.ModelProperty;
import app.util.PathUtil;
import app.model.ModelReference;

/**
 * Undoable rename of the name a property refers to; execute and undo apply the same replacement
 * with old and new names swapped.
 */
public class RenameCommand extends EditAction
	{
	protected final ModelProperty item;
	protected final String newName;
	protected final String oldName;
	private char savedChar;


	public RenameCommand(ModelProperty item, String newName, String oldName)
		{
		super(item.qualifiedName());
		this.item = item;
		this.newName = newName;
		this.oldName = oldName;
		}


	@Override
	public boolean execute()
		{
		replaceReference(oldName, newName);
		// The marker is read before it is overwritten so undo can put back whatever it was, not
		// just clear 'N'.
		savedChar = item.getMarker();
		item.setMarker('N');

		return true;
		}


	@Override
	public void undo()
		{
		replaceReference(newName, oldName);
		item.setMarker(savedChar);
		}


	private void replaceReference(String oldName, String newName)
		{
		Object object = item.getValue();

		// if this property points to a model reference, rename it
		if (object instanceof ModelReference)
			{
			ModelReference reference = (ModelReference) object;

			// Matches are tried in order: equal to oldName, prefixed by oldName (keeping the
			// suffix, so "a.b" renamed to "x" turns "a.b.c" into "x.c"), then same simple name,
			// which replaces the whole name.
			if (reference.equals(oldName))
				reference.setName(newName);
			else if (reference.getName().startsWith(oldName + "."))
				reference.setName(newName + reference.getName().substring(oldName.length()));
			else if (reference.getSimpleName().equals(PathUtil.simpleName(oldName)))
				reference.setName(newName);
			}

		// if this property points to a list of model references, rename each of them
		else if (object instanceof ModelReference[])
			{
			for (ModelReference reference : (ModelReference[]) object)
				{
				if (reference.equals(oldName))
					reference.setName(newName);
				else if (reference.getName().startsWith(oldName + "."))
					reference.setName(newName + reference.getName().substring(oldName.length()));
				else if (reference.getSimpleName().equals(PathUtil.simpleName(oldName)))
					reference.setName(newName);
				}
			}

		// if this property is a transit method, replace the name in its value
		else if (MappingParser.isTransitMethod(item.getName()))
			{
			// A transit method holds its names inside a String value; the cast assumes that, and a
			// non-String value throws ClassCastException.
			String transitValue = MappingParser.replaceEntry((String) object, oldName, newName);

			// record change on the property and on its element
			item.setValue(transitValue, false);
			// The element's type name is kept equal to the property value so both sides show the
			// rename.
			item.getElement().setTypeName(transitValue);
			}
		}
	}
