/*
 * Configures a diagram pane by registering its providers and commands at construction. Every
 * shorter constructor passes nulls to the four-argument one.
 */
package app.editor.ui;

import app.config.AppSettings;
import app.diagram.AbstractEvneRenPane;
import app.project.Project2;
import app.cvs.CvsClient;
import app.support.DiagramSupport;
import app.support.ExclusionFilter;

public class EvneRenPane extends AbstractEvneRenPane {

  public EvneRenPane(Project2 project) {
	this(project, (DiagramSupport)null, (CvsClient)null);
  }
  
  public EvneRenPane(Project2 project, DiagramSupport support) {
    this(project, support, (CvsClient)null);
  }
  
  public EvneRenPane(Project2 project, CvsClient shellExecuter) {
	this(project, (DiagramSupport)null, shellExecuter, null);
  }
  
  public EvneRenPane(Project2 project, DiagramSupport support, CvsClient shellExecuter) {
	this(project, support, shellExecuter, null);  
  }

  public EvneRenPane(Project2 project, CvsClient shellExecuter, ExclusionFilter exclusionFilter) {
    this(project, (DiagramSupport)null, shellExecuter, exclusionFilter);
  }
  
  /**
   * A null project resets the shared caches before any registration and skips the project-bound
   * handlers. The support, client and filter arguments are registered even when they are null.
   */
  public EvneRenPane(Project2 project, DiagramSupport support, CvsClient shellExecuter, ExclusionFilter exclusionFilter)   {
    // clear settings
    if (project == null)   {
      // reset settings
      ResetListener.resetSettings();
    }
    
    this.register(support);
    this.register(shellExecuter);
    this.register(exclusionFilter);

    // set the conflictHandler
    if (project != null) {
      this.register(new ConflictHandler(project));
    }

    this.register(new TwFileContent());

    this.register(new IconPathProvider());

    this.register(new DiagramIconProvider());
    this.register(new TextBlock());

    // project identifier provider
    this.register(new ProjectIdentifierProvider());

    this.register(new RenameElementCommandProvider());
    
    this.register(new CopyElementCommandProvider());
    
    if (project != null)
        this.register(new ApplyTemplateCommand(project));
  }

  /**
   * Editability follows the VP-active setting, and snapping below follows the VPIDE-mode setting;
   * both are read on every call.
   */
  public boolean isDiagramEditable() {
	  
	return AppSettings.getInstance().isVpActive();

  }

  public boolean isDiagramSnapping() {

	return AppSettings.getInstance().isVpideMode();

  }
}
