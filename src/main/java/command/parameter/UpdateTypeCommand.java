/*
 * Retypes a parameter's figure: it rebuilds the owning method's signature to locate the method
 * figure, finds the parameter child by name, then hands the new classifier from getRoot to the
 * parameter editor.
 */
package command.parameter;

import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Parameter2;
import app.model3.SynchBase;
import java.util.Vector;
import model.sync.UpdateContext;

public class UpdateTypeCommand extends ParameterCommand{
    @Override
    public String currentTicket(){
        return "Update_Type";
    }
    @Override
    public void execute(ModificationTracker tracker, UpdateContext context){
        Parameter2 parameter=getSynchronizeInfo();


        String parameterName=parameter.getName();
        String type= ModelLookup.displayNameOf((SynchBase) getValue());

        CodeMethod codeMethod= (CodeMethod) parameter.getOwnerElement();
        Namespace space = (Namespace) codeMethod.getOwnerElement();
        String methodName = codeMethod.getName();

        // the figure still carries the old signature, so look it up with the old type
        Vector typeVector=new Vector();
        // Collects the display names of every parameter's type in declaration order, taking
        // getValue's type for the changed parameter and each other parameter's current type; for
        // f(int a, String b) with b changing from String, types becomes {"int", "String"}.
        int counter=0;
        Parameter2 element=null;
        int parNum=codeMethod.getParameterCount();
        while(counter<parNum) {
            element = codeMethod.getParameter(counter);
            // The identity comparison picks out exactly the stored parameter object.
            if (element == parameter) {
                typeVector.add(type);
            } else {
                String tempType=ModelLookup.displayNameOf(element.getType());
                typeVector.add(tempType);
            }
            counter++;
        }
        // toArray with a String[] argument yields a String[], so the cast holds.
        Object[] tempObj=typeVector.toArray(new String[typeVector.size()]);
        String[] types=(String[])tempObj;

        ModelElement3 methodFigure=ModelUtil.findOperation(getContainer(),space,methodName,types);
        ModelElement3 parameterFigure=methodFigure.getChildByName("Parameter", parameterName);

        SynchBase classifier=(SynchBase)getRoot();
        getEditor(context).applyDescriptor(parameterFigure, classifier);
    }
}
