package app.dalvatro;

import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.actionbase.ToolbarAction;
import app.diagram.file.EditorPlugin;

public abstract class GroupActionBase
{
	private final char mnemonic;

	protected GroupActionBase()
	{
		this( (char)0 );
	}

	protected GroupActionBase( char mnemonic )
	{
		this.mnemonic = mnemonic;
	}

	protected abstract String getText();

	public final DefaultActionGroup createGroup( EditorPlugin context )
	{
		final DefaultActionGroup group = buildGroup( context );

		if( group != null )
		{
			if( mnemonic == '\u0000' )
			{
				group.getTemplatePresentation().setText( getText() );
			}
			else
			{
				group.getTemplatePresentation().setText(
						ToolbarAction.withMnemonic( getText(), mnemonic, true ) );
			}
		}

		return group;
	}

	protected abstract DefaultActionGroup buildGroup( EditorPlugin context );

	/**
	 * A toolbar action as a menu entry, guarded as the menus' own entries are.
	 */
	protected static GuardedAction guarded( ToolbarAction action )
	{
		return new GuardedAction( action )
		{
		};
	}
}
