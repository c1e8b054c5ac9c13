/*
 * Writes a method from the model into the Java source of its owning class. execute chooses the
 * class that names the compilation unit and fetches that unit and its DOM. It builds a DOM method
 * node from the model and appends it to the DOM type matching the method's owner. Then it marks
 * the method and each of its parameters state '2' and saves the DOM and the unit. A missing unit
 * or DOM is logged as a failure; exceptions are logged and swallowed, and revert does nothing.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMType;

import v.action.EditAction;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import v.eclipsesync.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import v.signature.NameSplitter;
import app.util.Logger;
import app.source.DomBuilder;
import app.source.SyncUtils;

public class MethodSyncCreateAction extends EditAction {

    @Override
    public void execute(ActionHost host) {
        try {
            Logger.log(">>>>>>>>>------start-------------create Method : "
                    + this.getDiagram().getName());

            CodeMethod model = (CodeMethod) this.getDiagram();
            SyncContext context = (SyncContext) host;

            //region Find Target Namespace
            Namespace target = JavaElementFinder.rootClass((Namespace) model.getOwnerElement());
            Namespace ownerElem = (Namespace) model.getOwnerElement();
            // The owner itself names the unit unless it is an inner type or lies directly in a
            // Namespace2; otherwise its root class does.
            if (!(SyncUtils.isInnerType(ownerElem) || (ownerElem.getOwnerElement() instanceof Namespace2))) {
                target = ownerElem;
            } else {
                if (SyncUtils.isInnerType(ownerElem) && (ownerElem.getOwnerElement() instanceof Namespace2)) {
                    target = JavaElementFinder.rootClass(ownerElem);
                }
            }
            //endregion

            NameSplitter splitter = NameSplitter.getInstance();
            String[] _name = splitter.split(target.getFullName());
            ICompilationUnit unit = JavaElementFinder.findUnit(context.getCompilationUnits(), _name[_name.length - 1], SyncUtils.getPackageName(target));
            IDOMCompilationUnit dom = context.getModel().getDomUnit(unit);

            // Both the unit and its DOM are needed, since the node is built against the unit and
            // added into the DOM.
            if (unit != null && dom != null) {
                IDOMType _class = WriterUtil.getInstance().findNestedTypeByBinding(dom.getChildren(), ownerElem);
                IType actual = JavaElementFinder.findTypeInUnit(unit, target);

                IMethod method = null;
                // The model is refreshed before the source method lookup below.
                model.refresh();
                // When the unit was named by a root class rather than the owner, the owner's type
                // is looked up among that root type's member types.
                if (target != ownerElem) {
                    //class in class
                    actual = JavaElementFinder.findTypeByCodeClass(actual.getTypes(), ownerElem);
                    method = JavaElementFinder.findMethod(actual, model);

                } else {
                    //class in package
                    method = JavaElementFinder.findMethod(actual, model);
                }


                if (_class != null) {

                    String alias = null;
                    // For static methods the alias is held aside and cleared while createMethod
                    // builds the node, so the node is built from the model without its alias; it
                    // is restored right after.
                    if (model.isStaticFlag()) {
                        alias = model.getAlias();
                        model.setAlias(null);
                    }

                    IDOMMethod node = DomBuilder.getInstance().createMethod(model, unit, model.getFlagIndex(), dom);

                    if (model.isStaticFlag()) {
                        model.setAlias(alias);
                    }

                    if (_class != null) {
                        _class.addChild(node);

                        model.setState('2');

                        //sync parameters
                        Parameter2[] params = model.getParameters();
                        // Each parameter is marked state '2' and refreshed as well.
                        if (params != null) {
                            for (int i = 0, n = params.length; i < n; i++) {
                                params[i].setState('2');
                                params[i].refresh();
                            }
                        }

                        //endof sync for parameters

                        EditorSupport.getInstance().saveDomUnit(unit, dom);
                        // The DOM is saved into the unit before the unit itself is saved.
                        context.getModel().saveUnit(unit, true);
                    }
                }
            } else {
                ErrorLog.log("EclipseCodeMethodSyncCreateAction ----- [failed]");
            }

            // Runs whether or not a method was written.
            model.refresh();

        } catch (Exception e) {
            ErrorLog.log("Something wrong EclipseCodeMethodSyncCreateAction");
            ErrorLog.log(e);
        }


        Logger.log(">>>>>>>>>------end-------------create Method : "
                + this.getDiagram().getName());
    }

    @Override
    public void revert(ActionHost host) {

    }


}
