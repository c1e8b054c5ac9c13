/*
 * Renames a parameter's figure, reading the old name from getValue and the new one from getRoot.
 */
package command.parameter;

import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model3.CodeMethod;
import model.sync.UpdateContext;

public class UpdateNameCommand extends ParameterCommand{
    @Override
    public String currentTicket(){
        return "Update_Name";
    }
    @Override
    public void execute(ModificationTracker tracker, UpdateContext context){
        String oldName=(String)getValue();
        String newName=(String)getRoot();

        CodeMethod codeMethod=(CodeMethod)getSynchronizeInfo().getOwnerElement();
        ModelElement3 methodFigure=ModelUtil.findOperation(getContainer(),codeMethod);

        // The figure still carries the old name, so the child must be found by it before setName
        // changes it.
        ModelElement3 parameterFigure=methodFigure.getChildByName("Parameter", oldName);

        parameterFigure.setName(newName);
    }
}
