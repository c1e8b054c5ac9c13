/*
 * Wraps a ToolbarAction as an IDE action whose handling is gated by the toggle shared through
 * TeamworkProjectController.getContext2(). While that toggle is enabled, invoking the action only
 * shows a message and updating only disables it. Otherwise both delegate to the wrapped presenter
 * for its text, icon, availability and behaviour.
 */
package app.dalvatro;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;

import javax.swing.Icon;

import app.dialog.Dialogs;
import app.actionbase.ToolbarAction;
import app.config2.ProductEnvironment;
import app.umlutil.IdeContext;
import teamwork.ui2.TeamworkProjectController;

public abstract class GuardedAction extends AnAction
{
	private final ToolbarAction presenter;

	protected GuardedAction( ToolbarAction presenter )
	{
		this.presenter = presenter;
	}

	public final void actionPerformed( AnActionEvent event )
	{
		if( TeamworkProjectController.getContext2().isEnabled() )
		{
			Dialogs.showMessage( IdeContext.getInstance().getActiveFrame(),
					"Failed invalid key", ProductEnvironment.getProductDisplayName(),
					64 );
		}
		else
		{
			performAction( event );
		}
	}

	@Override
	public final void update( AnActionEvent event )
    {
		super.update( event );

		if( TeamworkProjectController.getContext2().isEnabled() )
		{
			event.getPresentation().setEnabled( false );
		}
		else
		{
			updatePresentation( event );
		}
	}

	protected final void performAction( AnActionEvent event )
    {
		presenter.perform( event );
	}

	protected final void updatePresentation( AnActionEvent event )
    {
		Presentation presentation = event.getPresentation();
		presentation.setText( presenter.getText() );
		Icon icon = presenter.getIcon();
		// With no presenter icon, whatever icon the presentation already holds is kept.
		if( icon != null )
		{
			presentation.setIcon( icon );
		}
		// Enabled and visible come from two different presenter checks: availability for this
		// event decides enabled, while the presenter's own enabled flag decides visible.
		presentation.setEnabled( presenter.isAvailable( event ) );
		presentation.setVisible( presenter.isEnabled() );
	}
}
