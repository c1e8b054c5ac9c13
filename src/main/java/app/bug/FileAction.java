/*
 * Describes one pending change on a file as a single-character type code plus a parent id, name
 * and checksum stored with it. FileNode keeps a list of these, and FileRepositoryStore writes and
 * reads them as XML attributes. The type is fixed at construction, while the other fields are
 * plain values whose setters fire no events.
 */
package app.bug;

public class FileAction extends ChangeNotifier
{
	public final static char CREATE_ACTION = 'C';
	public final static char RENAME_ACTION = 'R';
	public final static char UPDATE_ACTION = 'U';
	public final static char MOVE_ACTION = 'M';
	public final static char DELETE_ACTION = 'D';
	
	private final char type;
	private String originalParentId;
	private String originalName;
	private String originalChecksum;
	
	/**
	 * Builds one action per code in order, so {'C','U'} yields two actions of types C and U; a
	 * null array gives null and an empty array an empty result.
	 */
	public static FileAction[] ofTypes(char[] actionTypes)
	{
		if(actionTypes != null)
		{
			final int length = actionTypes.length;
			final FileAction[] actions = new FileAction[length];
			char actionType;
			for(int i = 0; i < length; i++)
			{
				actionType = actionTypes[i];
				actions[i] = new FileAction(actionType);
			}
			return actions;
		}
		return null;
	}

	public FileAction(char type)
	{
		this.type = type;
	}

	public char getType()
	{
		return type;
	}

	public String getOriginalParentId()
	{
		return originalParentId;
	}

	public void setOriginalParentId(String originalParentId)
	{
		this.originalParentId = originalParentId;
	}

	public String getOriginalName()
	{
		return originalName;
	}

	public void setOriginalName(String originalName)
	{
		this.originalName = originalName;
	}

	public String getOriginalChecksum()
	{
		return originalChecksum;
	}

	public void setOriginalChecksum(String originalChecksum)
	{
		this.originalChecksum = originalChecksum;
	}
}
