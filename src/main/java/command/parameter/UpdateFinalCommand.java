/*
 * Applies a changed final flag to a parameter's figure by finding the figure from the stored
 * parameter and passing the new boolean to the parameter editor.
 */
package command.parameter;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import model.sync.UpdateContext;

public class UpdateFinalCommand extends ParameterCommand{

    @Override
    public String currentTicket(){
        return "Update_Final";
    }
    @Override
    public void execute(ModificationTracker tracker, UpdateContext context){
        ModelElement3 parameterFigure=ModelUtil.findParameter(getContainer(), getSynchronizeInfo());
        boolean is_final= (boolean)getRoot();
        getEditor(context).setFlag(parameterFigure,is_final);
    }
}
