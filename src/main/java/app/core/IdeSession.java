package app.core;

import java.awt.Image;

/**
 * Single session holding the IDE bridge, the team client, the images and the operation handler.
 */
public class IdeSession extends IdeNames
{
  private static IdeSession instance = new IdeSession();
  private Image smallImage;
  private Image largeImage;
  private IdeBridge bridge;
  private VersionControlBase teamwork;

  public static IdeSession getInstance()
  {
    return instance;
  }

  private IdeSession()
  {
  }
  
  private v.handler.OperationHandler operationHandler = null;

  private ProjectService projectService = null;

  private app.base3.CyraVio modelSync = null;

  public void setSmallImage(Image smallImage)
  {
    this.smallImage = smallImage;
  }

  public Image getSmallImage()
  {
    return smallImage;
  }

  public void setLargeImage(Image largeImage)
  {
    this.largeImage = largeImage;
  }

  public Image getLargeImage()
  {
    return largeImage;
  }

  /**
   * Links the bridge and the team client to each other if both are present. Setting the order
   * either way round gives the same links.
   */
  public void setBridge(IdeBridge bridge)
  {
    this.bridge = bridge;

    if (bridge != null && teamwork != null)
    {
      bridge.setTeamwork(teamwork);
    }

    if (teamwork != null)
    {
      // This runs even when bridge is null, which clears the client's controller.
      teamwork.setController(bridge);
    }
  }

  public IdeBridge getBridge()
  {
    return bridge;
  }

  /** The host editor the session runs in: the IDE bridge. */
  public IdeBridge getEditor()
  {
    return bridge;
  }

  /**
   * Linking happens only when both sides are non-null. The client is stored in every case.
   */
  public void setTeamwork(VersionControlBase teamworkClient)
  {
    if ((bridge != null) && (teamworkClient != null))
    {
      bridge.setTeamwork(teamworkClient);
      teamworkClient.setController(bridge);
    }

    teamwork = teamworkClient;
  }

  public VersionControlBase getTeamwork()
  {
    return teamwork;
  }
  
  /** Registers the IDE's update handler: the bridge the UML changes go to. */
  public void register(IdeBridge updateHandler)
  {
    setBridge(updateHandler);
  }

  /** Registers the IDE's code service: the operation handler of the round trip. */
  public void register(v.handler.OperationHandler codeService)
  {
    setOperationHandler(codeService);
  }

  public IdeBridge getUpdateHandler()
  {
    return bridge;
  }

  /** The Eclipse code service registered as the operation handler; null where another IDE registered one. */
  public app.up.EclipseCodeService getCodeService()
  {
    return operationHandler instanceof app.up.EclipseCodeService ? (app.up.EclipseCodeService) operationHandler : null;
  }

  /** The code model of the Eclipse project the session works on. */
  public app.model15.JavaProjectContext getModelRoot()
  {
    return (app.model15.JavaProjectContext) app.up.PackageNames.getInstance().getDelegate();
  }

  public v.handler.OperationHandler getOperationHandler()
  {
    return operationHandler;
  }
  
  public void setOperationHandler(v.handler.OperationHandler oh)
  {
    operationHandler = oh;
  }

  /** The sync between the IDE's code model and the UML project, set by the IDE the workbench runs in. */
  public app.base3.CyraVio getModelSync()
  {
    return modelSync;
  }

  /** The code model access of that sync, which a sync resets before it starts. */
  public model.codesync.SyncHandler getModel()
  {
    return modelSync.getModelAccess();
  }

  public void setModelSync(app.base3.CyraVio sync)
  {
    modelSync = sync;
  }

  public ProjectService getProjectService()
  {
    return projectService;
  }

  /** The project service, under the name the IDE bridges load, save and refresh the project by. */
  public ProjectService getProjectManager()
  {
    return projectService;
  }

  public void setProjectService(ProjectService service)
  {
    projectService = service;
  }


  private final FileRefresher refresher = new FileRefresher();

  /** Refreshes the IDE's view of the files the workbench writes. */
  public FileRefresher getRefresher()
  {
    return refresher;
  }

  /** The IDE's file systems, refreshed before an update reads them. */
  public FileRefresher getWorkspace()
  {
    return refresher;
  }

  private Project2 project = null;

  /** The IDE project the session works in, set by the IDE integration; null when it runs alone. */
  public Project2 getProject()
  {
    return project;
  }

  public void setProject(Project2 project)
  {
    this.project = project;
  }

  /** The model service that selects what the IDE asks for: the one getModelActions gives. */
  public app.view.DiagramService getSelectionHandler()
  {
    return getModelActions();
  }

  /**
   * The UML side's model service that the IDE's select and update actions call: the one of the
   * running application's UML controller.
   */
  public app.view.DiagramService getModelActions()
  {
    return app.view.SdeApplication.getInstance().getUmlController().getDiagramService();
  }

  /** The UML project of the running application, as the export asks it whether it is modified; null before one is open. */
  public app.project.Project2 getCurrentProject()
  {
    app.view.DiagramController controller = app.view.SdeApplication.getInstance().getUmlController();
    return controller == null ? null : controller.getModel();
  }
}
