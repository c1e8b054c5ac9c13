/*
 * Inserts a field from the model into the Java source of its owning class. execute picks the class
 * that names the compilation unit and finds that unit and its DOM in the sync context. It then
 * locates the DOM type matching the field's owner, appends a DOM field node built from the model,
 * and marks the model state '2'. Last it saves the DOM into the unit and saves the unit. Any
 * exception is logged and swallowed, and revert does nothing.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;

import v.action.DeleteAction;
import app.eclipse.integration.DebugWindow;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import app.eclipse.integration.WriterUtil;
import v.eclipsesync.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import app.source.DomBuilder;
import app.source.SyncUtils;

public class FieldSyncCreateAction extends DeleteAction {

    @Override
    public void execute(ActionHost host) {
        try {
            DebugWindow.getInstance().log("executeSync EclipseCodeFieldSyncCreateAction elem name :" + this.getDiagram().getName());
            SyncableField model = (SyncableField) this.getDiagram();
            SyncContext context = (SyncContext) host;

            Namespace parent = JavaElementFinder.rootClass((Namespace) model.getOwnerElement());
            Namespace ownerElem = (Namespace) model.getOwnerElement();
            // The owner itself names the unit unless it is an inner type or sits directly in a
            // Namespace2; in every other case the owner's root class is used.
            if (!(SyncUtils.isInnerType(ownerElem) || (ownerElem.getOwnerElement() instanceof Namespace2))) {
                parent = ownerElem;
            } else {
                if (SyncUtils.isInnerType(ownerElem) && (ownerElem.getOwnerElement() instanceof Namespace2)) {
                    //inner field
                    parent = JavaElementFinder.rootClass(ownerElem);
                }
            }


            NameSplitter splitter = NameSplitter.getInstance();
            // The last part of the split full name is the unit name, so a name splitting into [p,
            // Outer] looks up the unit Outer in the package SyncUtils reports for that class.
            String[] _name = splitter.split(parent.getFullName());

            ICompilationUnit unit = JavaElementFinder.findUnit(context.getCompilationUnits(), _name[_name.length - 1], SyncUtils.getPackageName(parent));
            // The DOM is requested before the unit is checked for null. A missing DOM skips the
            // type lookup.
            IDOMCompilationUnit dom = context.getModel().getDomUnit(unit);


            WriterUtil writer = WriterUtil.getInstance();
            // The DOM type to edit is still matched against the real owner, which may be nested
            // inside the class that named the unit.
            IDOMType type = dom == null ? null : writer.findNestedTypeByBinding(dom.getChildren(), ownerElem);

            if (type != null) {
                if (unit != null) {

                    IDOMNode node = DomBuilder.getInstance().createField(model, unit, dom);

                    type.addChild(node);
                    model.setState('2');

                    EditorSupport.getInstance().saveDomUnit(unit, dom);
                    context.getModel().saveUnit(unit, true);
                }
            }
            // Refresh runs whether or not the field was inserted.
            model.refresh();
        } catch (Exception e) {
           ErrorLog.log(e);
        }
    }

    @Override
    public void revert(ActionHost host) {
    }
}
