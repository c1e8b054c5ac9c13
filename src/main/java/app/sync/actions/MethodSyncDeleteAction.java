/*
 * Removes a method's model parameters from that method's parameter list in Java source. execute
 * finds the unit of the owner's root class and its DOM, then locates the DOM type and method. It
 * drops each source parameter whose name equals a model parameter's full name, together with its
 * type, and writes the shortened lists back to the method. Last it clears the model's children and
 * marks it state '2'. Exceptions are logged; revert does nothing.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;

import v.action.EditAction;
import app.eclipse.integration.ArrayUtil;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import v.eclipsesync.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Parameter2;
import v.signature.NameSplitter;
import app.source.SyncUtils;

public class MethodSyncDeleteAction extends EditAction {

    @Override
    public void execute(ActionHost host) {
        try {
            CodeMethod model = (CodeMethod) this.getDiagram();
            SyncContext context = (SyncContext) host;

            // Children are copied into a Parameter2 array before any source lookup.
            app.model3.ModelElement2[] elem = model.getChildren();
            Parameter2[] params = new Parameter2[elem.length];
            for (int i = 0, n = params.length; i < n; i++) {
                // Every child is assumed to be a Parameter2; any other child type throws a
                // ClassCastException, which is logged.
                params[i] = (Parameter2) elem[i];
            }

            Namespace parent = (Namespace) model.getOwnerElement();

            // The unit is always chosen from the owner's root class.
            Namespace parent1 = JavaElementFinder.rootClass(parent);

            NameSplitter splitter = NameSplitter.getInstance();
            String[] _name = splitter.split(parent1.getFullName());
            ICompilationUnit unit = JavaElementFinder.findUnit(context.getCompilationUnits(), _name[_name.length - 1], SyncUtils.getPackageName(parent1));

            IDOMCompilationUnit dom = context.getModel().getDomUnit(unit);
            if (unit != null && dom != null) {
                String[] type = null;
                String[] paramName = null;

                WriterUtil writer = WriterUtil.getInstance();

                IDOMType current = writer.findNestedTypeByBinding(dom.getChildren(), parent);
                IDOMMethod method = writer.findMethod(current, model);

                //param
                if (current != null && method != null) {

                    if (params != null && params.length > 0) {
                        paramName = method.getParameterNames();
                        type = method.getParameterTypes();
                        // Each model parameter removes at most the first source name equal to its
                        // full name, along with the type at the same index; for names [a, b, c]
                        // and a model parameter b, the lists become [a, c] and their types. The
                        // name count is read again for every model parameter because the arrays
                        // shrink.
                        if (paramName != null && paramName.length > 0) {
                            for (Parameter2 pare : params) {
                                int cnt = paramName.length;
                                for (int i = 0; i < cnt; i++) {
                                    if (pare.getFullName().equals(paramName[i])) {
                                        paramName = ArrayUtil.removeAt(paramName, i);
                                        type = ArrayUtil.removeAt(type, i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                //endof param
                if (method != null) {
                    // If the model had no parameters, both arrays are still null here and
                    // setParameters receives nulls.
                    method.setParameters(type, paramName);
                }
                // Children are cleared and the state set even when no source method was found.
                model.clearChildren();
                model.setState('2');

            } else {
                ErrorLog.log("EclipseCodeMethodSyncDeleteAction :  something wrong");
            }

        } catch (Exception e) {
            ErrorLog.log(e);
        }

    }

    @Override
    public void revert(ActionHost host) {

    }


}
