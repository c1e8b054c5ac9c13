/*
 * Contract for commands that act on one method parameter: hold the parameter, find its figure and
 * reach the parameter editor.
 */
package command.parameter;

import app.model.ModelElement3;
import app.model3.Parameter2;
import model.java.JavaParameterCode;
import model.sync.UpdateContext;

public interface ParameterAction {
    public void setParameter(Parameter2 parameter);
    public Parameter2 getSynchronizeInfo();

    public ModelElement3 createFigure(Parameter2 parameter);

    public JavaParameterCode getEditor(UpdateContext context);

}
