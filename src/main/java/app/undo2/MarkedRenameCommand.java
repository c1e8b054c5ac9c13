package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;

/**
 * Rename that also marks the enclosing connector as changed and restores its status, revision and
 * fixed name on undo.
 */
public class MarkedRenameCommand extends RenameCommand
	{
	private ModelElement2 target;
	private char savedType;
	private int savedFlags;
	private int savedLevel;


	public MarkedRenameCommand(ModelProperty item, String newName, String oldName)
		{
		super(item, newName, oldName);
		}


	@Override
	public boolean execute()
		{
		// follow the trail to the element that contains the property
		target = findTarget(item);

		// a new connector whose group is not 'N' is not marked
		if ((target != null) && target.isNew() && (target.getGroup() != 'N'))
			target = null;

		if (target != null)
			{
			// initialize our saved member variables
			savedType = target.getGroup();
			// Only kept when a target was found; undo checks target before using these saved
			// values.
			savedFlags = target.getRevision();

			target.setStatus('U');
			target.setRevision(-1);

			String fixedName = target.getFixedName();

			if (fixedName != null)
				{
				// the status flag is the third character of the fixedName String
				char[] array = fixedName.toCharArray();
				// Assumes fixedName has at least three characters; a shorter one throws
				// ArrayIndexOutOfBoundsException.
				array[2] = 'U';
				target.setFixedName(new String(array));
				}
			}

		// keep handle to index while renaming
		savedLevel = item.getIndex();
		// The index is restored from savedLevel in undo before the rename is reversed.
		item.setIndex(-1);

		return super.execute();
		}


	/**
	 * Recurses through parents until a property has a connector; returns null when the root is
	 * passed without finding one.
	 */
	private ModelElement2 findTarget(ModelProperty property)
		{
		// walk up ancestors, looking for property with connector
		if (property == null)
			return null;

		// if property has connector, we found what we need
		ModelElement2 connector = property.getConnector();

		if (connector != null)
			return connector;

		// otherwise keep looking up the ancestor tree for properties with connectors
		return findTarget(property.getParent());
		}


	@Override
	public void undo()
		{
		// only un-mark connector if we marked it to begin with
		if (target != null)
			{
			target.setStatus(savedType);
			target.setRevision(savedFlags);

			String fixedName = target.getFixedName();

			if (fixedName != null)
				{
				char[] array = fixedName.toCharArray();
				// Undo writes the saved group into the status slot, mirroring the 'U' written by
				// execute.
				array[2] = savedType;
				target.setFixedName(new String(array));
				}
			}

		// restore index level and finish un-renaming
		item.setIndex(savedLevel);
		super.undo();
		}
	}
