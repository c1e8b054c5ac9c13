/*
 * Base for parameter update commands: it stores the target parameter that subclasses read in
 * execute, and supplies shared figure lookup and editor access.
 */
package command.parameter;

import app.change.UpdateChange;
import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model3.Parameter2;
import model.java.JavaParameterCode;
import model.sync.UpdateContext;

public abstract class ParameterCommand extends UpdateChange implements ParameterAction{
    private Parameter2 parameter;
    public Parameter2 getSynchronizeInfo(){
        return parameter;
    }
    public void setParameter(Parameter2 parameter){
        this.parameter=parameter;
    }
    /**
     * Looks up by the argument, not by the stored parameter.
     */
    public ModelElement3 createFigure(Parameter2 parameter){
        return ModelUtil.findParameter(getContainer(), parameter);
    }
    @Override
    public String flushListeners(){
        return "Parameter";
    }
    public JavaParameterCode getEditor(UpdateContext context){
        // Pulls the parameter wrapper from the context's model updater store and casts it, so the
        // store must hold a JavaParameterCode.
        return (JavaParameterCode)context.getModelUpdater().getStore().getParameterWrapper();
    }
}
