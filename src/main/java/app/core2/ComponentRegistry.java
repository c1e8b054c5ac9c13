/*
 * Registers the application's command objects with the command router, at most once per process.
 * The single instance is built when the class loads. AppContext's constructor calls registerAll,
 * and the registered flag makes every later call return at once. The method fetches one router
 * from CommandService and hands it 147 newly built command objects, one per line, in a fixed
 * order. Nothing here keeps a reference to them or removes them again.
 */
package app.core2;

import command.CommandService;
import command.NativeHandler;
import app.command.AboutCommand;
import app.command.ActivateDiagramCommand;
import app.command.ActivateViewAction;
import app.command.AlignCommand;
import app.command.AlignGridCommand;
import app.command.AnimationCommand;
import app.command.ApplicationOptionsCommand;
import app.command.ApplicationServerCommand;
import app.command.AskModifiedProjectsCommand;
import app.command.AskProjectModifiedCommand;
import app.command.AskTeamworkProjectCommand;
import app.command.CloseViewCommand;
import app.command.AutoSyncCommand;
import app.command.BlockUiCommand;
import app.command.BookmarkSelectionCommand;
import app.command.CallListenKeyCommand;
import app.command.ClearModifiedProjectsCommand;
import app.command.ClearNonModifiedWorkingCopyCommand;
import app.command.ClearWorkingCopyCommand;
import app.command.CloseAllDiagramsCommand;
import app.command.CloseDiagramCommand;
import app.command.CloseModelCommand;
import app.command.CodeSyncGetTemplateCommand;
import app.command.CodeSyncSetTemplateCommand;
import app.command.CommitModifiedProjectsCommand;
import app.command.ConfigureDefaultTaggedValuesCommand;
import app.command.ConfigureRequirementEnumerationsCommand;
import app.command.ConfigureTaggedValueEnumerationsCommand;
import app.command.ConfigureUserStoryTaggedValuesCommand;
import app.command.CreateDiagramCommand;
import app.command.CreateGridDiagramCommand;
import app.command.CustomizeUiCommand;
import app.command.CustomizeUseCaseRankCommand;
import app.command.DeleteModelClassesCommand;
import app.command.DistAlignCommand;
import app.command.EditCommand;
import app.command.EditStereotypesCommand;
import app.command.ExportCommand;
import app.command.ExportDiagramCommand;
import app.command.ExportImportArchiMxCommand;
import app.command.ExportImportBpmnCommand;
import app.command.ExportImportDefaultDiagramElementFormatCommand;
import app.command.ExportImportXpdlCommand;
import app.command.ExportMswordCommand;
import app.command.ExportUmlModelCommand;
import app.command.ExportXmiCommand;
import app.command.ExportXmlCommand;
import app.command.FeedbackCommand;
import app.command.FindCommand;
import app.command.ForceUpdateCodeCommand;
import app.command.ForceUpdateModelCommand;
import app.command.FormatCopierCommand;
import app.command.GenerateRestApiCommand;
import app.command.GenerateStateMachineCodeCommand;
import app.command.GetMainWindowBoundsCommand;
import app.command.GetProjectDirCommand;
import app.command.GraphicsAntiAliasingCommand;
import app.command.GroupUngroupCommand;
import app.command.HasWorkingCopyCommand;
import app.command.HelpCommand;
import app.command.HidePopupCommand;
import app.command.HomepageCommand;
import app.command.ImportCommand;
import app.command.ImportErwinProjectXmlCommand;
import app.command.ImportMsWordCommand;
import app.command.ImportProjectEnabledCommand;
import app.command.ImportUmlProjectCommand;
import app.command.ImportXmlCommand;
import app.command.InstantGeneratorCommand;
import app.command.InstantReverseCommand;
import app.command.InstantReverseForFileCommand;
import app.command.InstantReverseJavaToSequenceDiagramCommand;
import app.command.JumpToDiagramCommand;
import app.command.JumpToElementCommand;
import app.command.JumpToElementInActiveDiagramCommand;
import app.command.KeyManagerCommand;
import app.command.LoadPerspectiveConfigCommand;
import app.command.ManageBusinessRuleKeywordsCommand;
import app.command.ManageBusinessRuleTypesCommand;
import app.command.ManageLockedElementsCommand;
import app.command.ManageNicknamesCommand;
import app.command.ManageUserStoryStatusesCommand;
import app.command.ManageUserStoryTagsCommand;
import app.command.ManageViewpointsCommand;
import app.command.MenuEnableChangedCommand;
import app.command.MenuVisibleChangedAction;
import app.command.MergeUmlModelAction;
import app.command.MouseGesturesAction2;
import app.command.OnlineSupportAction2;
import app.command.OnlineUserGuideAction;
import app.command.OpenBookmarkDialogAction;
import app.command.OpenCurrentProjectForTeamworkAction;
import app.command.OpenDiagramAction;
import app.command.OpenLinkAction;
import app.command.OpenModelAction;
import app.command.OpenModelElementListAction;
import app.command.OpenTeamworkClientCommand;
import app.command.OpenViewCommand;
import app.command.OrmAction;
import app.command.OrganizeBookmarksCommand;
import app.command.PluginCommand;
import app.command.PopupMenuShownCommand;
import app.command.PrintCommand;
import app.command.ProjectBasedQualityCheckerCommand;
import app.command.ProjectManagementLookupsCommand;
import app.command.ProjectOptionsCommand;
import app.command.ProjectPropertiesCommand;
import app.command.ProjectPublisherCommand;
import app.command.RenameDiagramCommand;
import app.command.ReportCommand;
import app.command.ResizeDiagramCommand;
import app.command.ResizeViewCommand;
import app.command.ReverseDdlCommand;
import app.command.ReverseStateMachineCodeCommand;
import app.command.ResourceCentricCommand;
import app.command.SavePerspectiveConfigCommand;
import app.command.SaveProjectCommand;
import app.command.SaveSpecifiedProjectCommand;
import app.command.SavedPasswordsCommand;
import app.command.SelectAllCommand;
import app.command.AltaLixCommand;
import app.command.ShowExtraResourcesCommand;
import app.command.ShowGridCommand;
import app.command.ShowShapesContentsCommand;
import app.command.ShowViewCommand;
import app.command.ShutdownCommand;
import app.command.SimulacianCommand;
import app.command.MenuVisibleRequestAction;
import app.command.StyleCommand;
import app.command.TeamworkActionsCommand;
import app.command.TemplateCommand;
import app.command.EnableInitMenuItem;
import app.command.TextAntiAliasingCommand;
import app.command.UndoRedoCommand;
import app.command.UpdateCodeCommand;
import app.command.UpdateModelClassesCommand;
import app.command.UpdateModelPackagesCommand;
import app.command.UpdateModelProjectCommand;
import app.command.UpdatingCommand;
import app.command.UseCaseSchedulingCommand;
import app.command.VisualDiffCommand;
import app.command.VsVersionCommand;
import app.command.ZoomChangedCommand;
import app.command.ZoomCommand;
import app.command.ZoomSelectionCommand;
import app.command.EnableRequestMenuItem;
import app.command.UexcelerMenuItem;

class ComponentRegistry {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static ComponentRegistry instance = new ComponentRegistry();
    /**
     * Set to true before the first registration starts. A call that arrives while the list is
     * still running therefore also returns without registering anything.
     */
    private boolean registered = false;

    static ComponentRegistry getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to reach the registry and only one flag exists.
     */
    private ComponentRegistry() {
    }

    /**
     * Public only in name: the class is package-private, and inside the package AppContext's
     * constructor makes the call.
     */
    public void registerAll() {
        if (!registered) {
            registered = true;
            // Fetched once. Every registration below goes to this same router object.
            NativeHandler router = CommandService.getInstance().getRouter();
            // Each entry builds a fresh command with its no-argument constructor and passes it to
            // the router. To add a command, import its class above and add one line inside this
            // guard; a line outside the guard would register again on every call.
            router.registerCommand(new VsVersionCommand());
            // OpenViewCommand, ResizeViewCommand, ActivateViewAction and ShowViewCommand take the
            // view events. ShowViewEvent, which PaneManager posts, is one of the event types
            // submitted to this router.
            router.registerCommand(new OpenViewCommand());
            router.registerCommand(new ResizeViewCommand());
            router.registerCommand(new ActivateViewAction());
            router.registerCommand(new ShowViewCommand());
            // From CreateDiagramCommand to CloseDiagramCommand the entries cover the diagram-level
            // commands. CloseAllDiagramsCommand comes later in the list.
            router.registerCommand(new CreateDiagramCommand());
            router.registerCommand(new OpenDiagramAction());
            router.registerCommand(new RenameDiagramCommand());
            router.registerCommand(new ResizeDiagramCommand());
            router.registerCommand(new ActivateDiagramCommand());
            router.registerCommand(new CloseDiagramCommand());
            // The load and save perspective commands sit next to each other; AppContext's
            // storeArguments and setPerspectiveConfig keep the startup command in the options
            // these commands share.
            router.registerCommand(new LoadPerspectiveConfigCommand());
            router.registerCommand(new SavePerspectiveConfigCommand());
            router.registerCommand(new OpenTeamworkClientCommand());
            router.registerCommand(new TeamworkActionsCommand());
            router.registerCommand(new OpenCurrentProjectForTeamworkAction());
            router.registerCommand(new InstantReverseForFileCommand());
            // PopupMenuShownCommand and BlockUiCommand pair with the PopupMenuShownEvent and
            // BlockUiEvent that PaneManager submits when a menu or popup opens or closes.
            router.registerCommand(new PopupMenuShownCommand());
            router.registerCommand(new HidePopupCommand());
            router.registerCommand(new BlockUiCommand());
            router.registerCommand(new CloseAllDiagramsCommand());
            router.registerCommand(new SaveProjectCommand());
            router.registerCommand(new ExportDiagramCommand());
            router.registerCommand(new ExportMswordCommand());
            router.registerCommand(new ImportMsWordCommand());
            router.registerCommand(new ExportUmlModelCommand());
            router.registerCommand(new MergeUmlModelAction());
            router.registerCommand(new ProjectBasedQualityCheckerCommand());
            router.registerCommand(new PrintCommand());
            router.registerCommand(new ProjectPropertiesCommand());
            // From UndoRedoCommand through JumpToDiagramCommand the entries are editing,
            // selection, search and navigation commands.
            router.registerCommand(new UndoRedoCommand());
            router.registerCommand(new GroupUngroupCommand());
            router.registerCommand(new EditCommand());
            router.registerCommand(new SelectAllCommand());
            router.registerCommand(new FindCommand());
            router.registerCommand(new JumpToElementInActiveDiagramCommand());
            router.registerCommand(new JumpToElementCommand());
            router.registerCommand(new JumpToDiagramCommand());
            router.registerCommand(new OpenLinkAction());
            // The bookmark entries come as a group of three: bookmarking the selection, the
            // bookmark dialog and organizing bookmarks.
            router.registerCommand(new BookmarkSelectionCommand());
            router.registerCommand(new OpenBookmarkDialogAction());
            router.registerCommand(new OrganizeBookmarksCommand());
            router.registerCommand(new ResourceCentricCommand());
            router.registerCommand(new ShowExtraResourcesCommand());
            // Grid, format, zoom and style entries run from ShowGridCommand to StyleCommand.
            router.registerCommand(new ShowGridCommand());
            router.registerCommand(new AlignGridCommand());
            router.registerCommand(new FormatCopierCommand());
            router.registerCommand(new ZoomCommand());
            router.registerCommand(new ZoomSelectionCommand());
            router.registerCommand(new ZoomChangedCommand());
            router.registerCommand(new ManageNicknamesCommand());
            router.registerCommand(new StyleCommand());
            router.registerCommand(new CloseViewCommand());
            router.registerCommand(new ApplicationOptionsCommand());
            router.registerCommand(new ProjectOptionsCommand());
            router.registerCommand(new AutoSyncCommand());
            router.registerCommand(new ReportCommand());
            // The import and export commands run from ImportCommand through
            // ExportImportArchiMxCommand; ExportXmiCommand is registered further down, with the
            // code tools.
            router.registerCommand(new ImportCommand());
            router.registerCommand(new ExportCommand());
            router.registerCommand(new ImportXmlCommand());
            router.registerCommand(new ExportXmlCommand());
            router.registerCommand(new ImportErwinProjectXmlCommand());
            router.registerCommand(new ExportImportDefaultDiagramElementFormatCommand());
            router.registerCommand(new ExportImportXpdlCommand());
            router.registerCommand(new ExportImportBpmnCommand());
            router.registerCommand(new ExportImportArchiMxCommand());
            router.registerCommand(new ProjectPublisherCommand());
            router.registerCommand(new OpenModelElementListAction());
            router.registerCommand(new ProjectManagementLookupsCommand());
            // From ManageViewpointsCommand to CustomizeUseCaseRankCommand the entries manage
            // project settings such as viewpoints, business rules, stereotypes, tagged values and
            // user stories.
            router.registerCommand(new ManageViewpointsCommand());
            router.registerCommand(new ManageBusinessRuleTypesCommand());
            router.registerCommand(new ManageBusinessRuleKeywordsCommand());
            router.registerCommand(new EditStereotypesCommand());
            router.registerCommand(new ConfigureDefaultTaggedValuesCommand());
            router.registerCommand(new ConfigureTaggedValueEnumerationsCommand());
            router.registerCommand(new ConfigureUserStoryTaggedValuesCommand());
            router.registerCommand(new ConfigureRequirementEnumerationsCommand());
            router.registerCommand(new ManageUserStoryTagsCommand());
            router.registerCommand(new ManageUserStoryStatusesCommand());
            router.registerCommand(new UseCaseSchedulingCommand());
            router.registerCommand(new CustomizeUseCaseRankCommand());
            router.registerCommand(new CreateGridDiagramCommand());
            // From PluginCommand through GenerateRestApiCommand the entries cover plugins,
            // templates and the code generation and reverse engineering commands.
            router.registerCommand(new PluginCommand());
            router.registerCommand(new TemplateCommand());
            router.registerCommand(new ExportXmiCommand());
            router.registerCommand(new InstantReverseCommand());
            router.registerCommand(new InstantReverseJavaToSequenceDiagramCommand());
            router.registerCommand(new InstantGeneratorCommand());
            router.registerCommand(new GenerateStateMachineCodeCommand());
            router.registerCommand(new ReverseStateMachineCodeCommand());
            router.registerCommand(new ReverseDdlCommand());
            router.registerCommand(new ApplicationServerCommand());
            router.registerCommand(new OrmAction());
            router.registerCommand(new GenerateRestApiCommand());
            router.registerCommand(new FeedbackCommand());
            router.registerCommand(new AnimationCommand());
            router.registerCommand(new SimulacianCommand());
            router.registerCommand(new AltaLixCommand());
            router.registerCommand(new VisualDiffCommand());
            router.registerCommand(new KeyManagerCommand());
            router.registerCommand(new SavedPasswordsCommand());
            router.registerCommand(new ManageLockedElementsCommand());
            // ShutdownCommand sits among the general application commands here.
            // MainFrame.showWelcome submits a ShutdownEvent through the same router.
            router.registerCommand(new ShutdownCommand());
            router.registerCommand(new AlignCommand());
            router.registerCommand(new DistAlignCommand());
            router.registerCommand(new GraphicsAntiAliasingCommand());
            router.registerCommand(new TextAntiAliasingCommand());
            router.registerCommand(new ShowShapesContentsCommand());
            // From HelpCommand to CustomizeUiCommand the entries are help, about and UI
            // customization commands.
            router.registerCommand(new HelpCommand());
            router.registerCommand(new MouseGesturesAction2());
            router.registerCommand(new AboutCommand());
            router.registerCommand(new OnlineSupportAction2());
            router.registerCommand(new OnlineUserGuideAction());
            router.registerCommand(new HomepageCommand());
            router.registerCommand(new CustomizeUiCommand());
            // From OpenModelAction to ForceUpdateCodeCommand the entries are the model and code
            // update commands.
            router.registerCommand(new OpenModelAction());
            router.registerCommand(new CloseModelCommand());
            router.registerCommand(new UpdateModelProjectCommand());
            router.registerCommand(new UpdateModelPackagesCommand());
            router.registerCommand(new UpdateModelClassesCommand());
            router.registerCommand(new DeleteModelClassesCommand());
            router.registerCommand(new ForceUpdateModelCommand());
            router.registerCommand(new UpdateCodeCommand());
            router.registerCommand(new ForceUpdateCodeCommand());
            // From AskProjectModifiedCommand through ClearNonModifiedWorkingCopyCommand the
            // entries ask about or change project modification and working-copy state.
            router.registerCommand(new AskProjectModifiedCommand());
            router.registerCommand(new AskModifiedProjectsCommand());
            router.registerCommand(new HasWorkingCopyCommand());
            router.registerCommand(new AskTeamworkProjectCommand());
            router.registerCommand(new ImportUmlProjectCommand());
            router.registerCommand(new CommitModifiedProjectsCommand());
            router.registerCommand(new ClearModifiedProjectsCommand());
            router.registerCommand(new SaveSpecifiedProjectCommand());
            router.registerCommand(new UpdatingCommand());
            router.registerCommand(new ImportProjectEnabledCommand());
            router.registerCommand(new ClearWorkingCopyCommand());
            router.registerCommand(new ClearNonModifiedWorkingCopyCommand());
            // GetProjectDirCommand and GetMainWindowBoundsCommand pair with the events that
            // MainFrame.getProjectFile and PaneManager.getBounds submit and then read back from.
            router.registerCommand(new GetProjectDirCommand());
            router.registerCommand(new GetMainWindowBoundsCommand());
            // From EnableInitMenuItem through MenuVisibleRequestAction the entries cover the menu
            // enable and visible events. MenuEnableChangedEvent and MenuVisibleChangedEvent are
            // the two events AppContext submits when showing the diagram and properties.
            router.registerCommand(new EnableInitMenuItem());
            router.registerCommand(new MenuEnableChangedCommand());
            router.registerCommand(new EnableRequestMenuItem());
            router.registerCommand(new MenuVisibleChangedAction());
            router.registerCommand(new MenuVisibleRequestAction());
            router.registerCommand(new CallListenKeyCommand());
            // The code-sync template get/set pair and UexcelerMenuItem close the list. New entries
            // can be appended after them, inside the guard.
            router.registerCommand(new CodeSyncGetTemplateCommand());
            router.registerCommand(new CodeSyncSetTemplateCommand());
            router.registerCommand(new UexcelerMenuItem());
        }
    }
}
