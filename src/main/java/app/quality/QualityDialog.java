/*
 * Shows the model-element quality of one project in a window. openDialog reuses a single window
 * tracked by a static field, which onClose clears. The constructor builds a QualityPanel table and
 * a Close button, then registers a ProjectListener with the project and an ArrayChecks listener
 * with its model repository. onClose removes both listeners and cleans up the table.
 * runBackgroundCheck flags the project as running a background check for the length of one table
 * refresh.
 */
package app.quality;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.format.panel.ButtonBar;
import app.config2.PlatformFlags;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.project.DiagramObserver;
import app.project.Project2;
import app.dialog.Dialogs;

/*
  Dialog listing the quality problems of the project's model elements.
 */
public class QualityDialog extends BaseDialog2
{
  /**
   * Set by openDialog and cleared in onClose; while it is non-null, openDialog only focuses the
   * existing window.
   */
  private static DialogWindow dialog = null;

  public QualityDialog( Project2 project)
  {
    m_project = project;

    setButtons( 4);

    LanguageManager info = LanguageManager.getInstance();
    setTitle( info.translate( "Model Element Quality"));
    setResizable( false);

    setLayout( new BorderLayout());

    add( "Center", createTable());
    add( "South", createButtonPanel());

    setDialogSize( 940, 600);

    // The project listener is registered before the repository is read, and the repository must be
    // non-null here or the next line throws.
    m_project.addObserver(m_projectListener = new ProjectListener(this));
    m_modelElement = m_project.getModelRepository();

    m_modelElement.addListener(m_elementListener = new ArrayChecks(this));
  }

  @Override
  protected void onClose()
  {
    // Removes the repository listener first, then clears the shared window reference so the next
    // openDialog builds a fresh window.
    detachElement();

    // unregister
    dialog = null;

    m_project.removeObserver(m_projectListener);
    m_table.cleanup();
    super.onClose();
  }

  private Component createTable()
  {
    m_table = new QualityPanel(m_project);

    return m_table;
  }

  private Component createButtonPanel()
  {
    // container
    JPanel jp = new JPanel();

    jp.setLayout( new FlowLayout( FlowLayout.RIGHT));

    LanguageManager info = LanguageManager.getInstance();

    // close = default
    ButtonBar panel = new ButtonBar();
    JButton button = new JButton( info.translate( "Close"));
    jp.add( button);

    button.setMnemonic('c');

    installButton(button);
    installCancelKey(button);

    // cancels
    ActionListener listener = new CloseDialogListener(this);
    button.addActionListener( listener);
    panel.addButton( button);
    panel.setMinimumWidth( 75);

    return jp;
  }

  final void detachElement()
  {
    if(m_modelElement != null)
    {
      m_modelElement.removeListener(m_elementListener);
    }
  }


  /**
   * Checks the model again, the project telling meanwhile that a background check is running.
   */
  final void runBackgroundCheck()
  {
    // The finally block resets the flag even if the refresh throws, so the project is not left
    // reporting a running check.
    m_project.setBackgroundCheckRunning(true);

    try
    {
      m_table.beginUpdate();
      m_table.updateRows();
    } finally
    {
      m_project.setBackgroundCheckRunning(false);
    }
  }

  Project2 m_project;
  ModelRepository2 m_modelElement;
  ModelListener m_elementListener;
  QualityPanel m_table;
  private DiagramObserver m_projectListener = null;

  //---------------------------------------------

  public static void openDialog(Component parent, Project2 project)
  {
    // checker disabled?
    if (! project.isQualityCheckEnabled())
    {
      // prompt?
      LanguageManager info = LanguageManager.getInstance();

      int response = Dialogs.showOptionDialog(
        parent,
        info.translate("Quality Checker is currently disabled.\nYou must enable it in order to run project-based Quality Checker.\nDo you want to enable it now?"),
        info.translate("Enable Model Element Quality Checker"),
        JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE);

      // set?
      if (response == JOptionPane.YES_OPTION)
      {
        boolean enable = true;

        // Answering yes still stores false when PlatformFlags.enabledFE is off, and the dialog
        // then opens with checking disabled.
        if (enable && ! PlatformFlags.enabledFE)
        {
          enable = false;
        }

        project.setQualityCheckEnabled(enable);
      } else
      {
        // Declining leaves checking off and opens nothing.
        return;
      }
    }

    // create
    if (dialog == null)
    {
      dialog = DialogWindow.create( parent, false);

      dialog.setContent(new QualityDialog( project));
      dialog.display();
    } else
    {
      dialog.requestFocus();
    }
  }

}
