/*
 * Registers the model editing commands with the shared command router. ModuleLoader is an eager
 * singleton reached through the package-private getInstance, and registerAll binds every command
 * that needs model state to the ModelSession it is given. A flag makes repeated calls do nothing,
 * so only the session from the first completed call is bound.
 */
package app.model10;

import app.div.AddArrowCommand;
import app.div.AddMappingCommand;
import app.div.SetGridEnabledCommand;
import app.div.SetPriorityCommand;
import app.div.SetRequiredCommand;
import app.div.AskSelectedProjectPathCommand;
import app.div.ClearTrashCommand;
import app.div.CreateClassCommand;
import app.div.CreateExtendTypeCommand;
import app.div.CreateFieldCommand;
import app.div.CreateFieldTypeCommand;
import app.div.CreateImplementTypeCommand;
import app.div.CreateMethodCommand;
import app.div.CreateMethodTypeCommand;
import app.div.CreatePackageCommand;
import app.div.CreateParameterCommand;
import app.div.CreateParameterTypeCommand;
import app.div.CreatePropertyParameterCommand;
import app.div.CreateTemplateParameterCommand;
import app.div.DeleteEdgeCommand;
import app.div.DeleteElementCommand;
import app.div.DeleteFolderCommand;
import app.div.DisplayProjectCommand;
import app.div.InitModelCommand;
import app.div.RemoveCodeElementFromTrashCommand;
import app.div.RemoveElementCommand;
import app.div.ResetSynchStateCommand;
import app.div.PairUpdateCommand;
import app.div.SetBorderStyleCommand;
import app.div.SetCellCommand;
import app.div.SetColumnSeparatorCommand;
import app.div.SetDepthCommand;
import app.div.SetDirectionCommand;
import app.div.SetEndpointCommand;
import app.div.SetGroupCommand;
import app.div.SetHeightCommand;
import app.div.SetIconCommand;
import app.div.SetIndexCommand;
import app.div.SetJoinTypeCommand;
import app.div.SetMarginCommand;
import app.div.SetMarkerCommand;
import app.div.SetNameCommand;
import app.div.SetNoteCommand;
import app.div.SetNullTypeCommand;
import app.div.SetPairValueCommand;
import app.div.SetQueueCapacityCommand;
import app.div.SetRowCommand;
import app.div.SetTextCommand;
import app.div.SyncTransactionCommand;
import app.div.TransactionNotifyCommand;
import app.div.TranslationModeCommand;
import command.CommandService;
import command.NativeHandler;

public class ModuleLoader {
    /**
     * Created when the class loads, so every caller in the package shares this one loader and its
     * registered flag.
     */
    private static ModuleLoader INSTANCE = new ModuleLoader();
    /**
     * Set only after the last registration, so a call that throws partway leaves it false and the
     * next call starts again from the first command.
     */
    private boolean registered = false;

    private ModuleLoader(){
    }

    static ModuleLoader getInstance(){
        return INSTANCE;
    }

    /**
     * Registration happens once; a later call with another session leaves the commands bound to
     * the first.
     */
    public void registerAll(ModelSession modelSession) {
        if (registered) return;

        // All commands go to the router held by the CommandService singleton.
        NativeHandler router = CommandService.getInstance().getRouter();
        // Model initialization is registered first and, like the project-path query at the end,
        // takes no session.
        router.registerCommand(new InitModelCommand());

        // Commands that create packages, classes, members, parameters and their type links, each
        // bound to the same session.
        router.registerCommand(new CreatePackageCommand(modelSession));
        router.registerCommand(new CreateClassCommand(modelSession));
        router.registerCommand(new CreateFieldCommand(modelSession));
        router.registerCommand(new CreateMethodCommand(modelSession));
        router.registerCommand(new CreateParameterCommand(modelSession));
        router.registerCommand(new CreateTemplateParameterCommand(modelSession));
        router.registerCommand(new CreateExtendTypeCommand((modelSession)));
        router.registerCommand(new CreateImplementTypeCommand((modelSession)));
        router.registerCommand(new CreateFieldTypeCommand(modelSession));
        router.registerCommand(new CreateMethodTypeCommand(modelSession));
        router.registerCommand(new CreateParameterTypeCommand(modelSession));
        router.registerCommand(new CreatePropertyParameterCommand(modelSession));


        // Commands that change properties of existing elements, plus deletion, trash,
        // synchronization and display commands, all using the same session.
        router.registerCommand(new SetNameCommand(modelSession));
        router.registerCommand(new SetDepthCommand(modelSession));
        router.registerCommand(new SetMarginCommand(modelSession));
        router.registerCommand(new SetQueueCapacityCommand(modelSession));
        router.registerCommand(new SetTextCommand(modelSession));
        router.registerCommand(new AddArrowCommand(modelSession));
        router.registerCommand(new SetRequiredCommand(modelSession));
        router.registerCommand(new SetGridEnabledCommand(modelSession));
        router.registerCommand(new SetPriorityCommand(modelSession));
        router.registerCommand(new SetBorderStyleCommand(modelSession));
        router.registerCommand(new SetGroupCommand(modelSession));
        router.registerCommand(new SetIndexCommand(modelSession));
        router.registerCommand(new AddMappingCommand(modelSession));
        router.registerCommand(new SetCellCommand(modelSession));
        router.registerCommand(new DeleteEdgeCommand(modelSession));
        router.registerCommand(new DeleteFolderCommand(modelSession));
        router.registerCommand(new SetPairValueCommand(modelSession));
        router.registerCommand(new SetJoinTypeCommand(modelSession));
        router.registerCommand(new SetEndpointCommand(modelSession));
        router.registerCommand(new SetIconCommand(modelSession));
        router.registerCommand(new PairUpdateCommand(modelSession));
        router.registerCommand(new SetHeightCommand(modelSession));
        router.registerCommand(new SetDirectionCommand(modelSession));
        router.registerCommand(new SetMarkerCommand(modelSession));
        router.registerCommand(new SetNoteCommand(modelSession));
        router.registerCommand(new SetColumnSeparatorCommand(modelSession));
        router.registerCommand(new SetRowCommand(modelSession));
        router.registerCommand(new RemoveElementCommand(modelSession));
        router.registerCommand(new DeleteElementCommand(modelSession));
        router.registerCommand(new RemoveCodeElementFromTrashCommand(modelSession));
        router.registerCommand(new ClearTrashCommand(modelSession));
        router.registerCommand(new SetNullTypeCommand(modelSession));
        router.registerCommand(new SyncTransactionCommand(modelSession));
        router.registerCommand(new DisplayProjectCommand(modelSession));
        router.registerCommand(new ResetSynchStateCommand(modelSession));
        router.registerCommand(new TranslationModeCommand(modelSession));
        router.registerCommand(new TransactionNotifyCommand(modelSession));
        // The second command built without the session.
        router.registerCommand(new AskSelectedProjectPathCommand());

        registered = true;
    }
}
