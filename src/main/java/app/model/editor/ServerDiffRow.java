/*
 * Diff row backed by a ChangeEntry: the local, server and base values are the entry's old, new and
 * merged streams, and every text column shows the entry's name. It is always mergeable and
 * committable, never revertable, and has no overwrite action. Update, revert and merge wrap the
 * entry in a StreamEditAction, a StreamRestoreAction and a SourceViewer, and the viewer also gets
 * the component.
 */
package app.model.editor;

import java.awt.Component;

import app.checkin.ChangeEntry;
import app.checkin.ModelProperty;
import app.undo2.EditAction;
import app.undo2.Lifecycle;
import app.undo2.SourceViewer;
import app.undo2.StreamEditAction;
import app.undo2.StreamRestoreAction;

public class ServerDiffRow extends DiffRow
{
	private final ChangeEntry source;
	
	/**
	 * Component handed to the SourceViewer that getMergeAction builds.
	 */
	private final Component component;
	
	public ServerDiffRow(ChangeEntry source0, Component component0, ModelEditorPanel options)
	{
		super(options);
		
		source = source0;
		component = component0;
	}
	
	public String getLabel()
	{
		return source.getName();
	}
	
	public boolean isAdded()
	{
		return source.getGroup() == 'A';
	}
	
	public boolean isEditable()
	{
		return source.isConflicted();
	}
	
	public Object getLocalValue()
	{
		return source.getOldStream();
	}
	
	public Object getServerValue()
    {
        // For group 'A' entries, which isAdded reports as added, there is no server value, and the
        // server text is empty.
        return (source.getGroup() == 'A') ? null : source.getNewStream();
    }

	public Object getBaseValue()
	{
		return source.getMergedStream();
	}
	
	public String getLocalText()
	{
		return source.getName();
	}

	public String getServerText()
	{
		return (source.getGroup() == 'A') ? "" : source.getName();
	}
	
	public String getBaseText()
	{
		return source.getName();
	}
	
	public int getRevision()
	{
		return source.getRevision();
	}

	public int getPosition()
	{
		return source.getIndex();
	}
	
	public ModelProperty[] getChildren()
	{
		return null;
	}

	public boolean isMergeable()
	{
		return true;
	}

	public boolean isCommittable()
	{
		return true;
	}
	
	public boolean isRevertable()
	{
		return false;
	}
	
	public boolean hasLocalValue()
	{
		// A value counts as present only if its stream is non-null and the entry name passes
		// isValidPath.
		return ((source.getOldStream() != null) && isValidPath(source.getName()));
	}

	public boolean hasServerValue()
	{
		return ((source.getNewStream() != null) && isValidPath(source.getName()));
	}

	public boolean hasBaseValue()
	{
		return ((source.getMergedStream() != null) && isValidPath(source.getName()));
	}
	
	public EditAction getUpdateAction()
	{
		return new StreamEditAction(source);
	}
	
	public EditAction getOverwriteAction()
	{
		return null;
	}
	
	public EditAction getRevertAction()
	{
		return new StreamRestoreAction(source);
	}

	public Lifecycle getMergeAction()
	{
		return new SourceViewer(source, component);
	}
	
	private boolean isValidPath(String path)
	{
		// A null name, or one ending in .sxw, .vps or .zip, is rejected, so such entries report no
		// values; e.g. "diagram.zip" gives false.
		if((path != null) && !path.endsWith(".sxw")
				&& !path.endsWith(".vps")
				&& !path.endsWith(".zip"))
		{
			return true;
		}
		else
		{
			return false;
		}	
	}

	/**
	 * Null model key; all three text methods are overridden here, so the inherited formatting
	 * never uses it.
	 */
	protected String getModelKey()
	{
		return null;
	}

}
