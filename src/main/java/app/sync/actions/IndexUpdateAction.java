/*
 * Reorders a class's model members to match the order of its members in Java source. handle
 * refreshes the context's compilation units and finds the unit and type for the class. Each model
 * field, method and inner type then gets the position of its counterpart in the source type on one
 * combined index: fields first, then methods, then types. The found elements are sorted by that
 * index and moved one by one, and the class is marked state '2' once the unit is found. Failures
 * are logged, and the start and end are logged around the whole step.
 */
package app.sync.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

import v.action.HandledAction;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import v.eclipsesync.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import app.util.Logger;
import app.source.SyncUtils;

public class IndexUpdateAction extends HandledAction {

    @Override
    public void handle(ActionHost host) {

        Logger.log(">>>>>>>>>------start-------exe------updtae index class : "
                + this.getDiagram().getName());

        try {
            Namespace model = (Namespace) this.getDiagram();

            SyncContext context = (SyncContext) host;

            // Runs before the unit lookup below, which then reads the refreshed list.
            context.refreshCompilationUnits();

            Namespace cmodel1 = JavaElementFinder.rootClass(model);
            NameSplitter splitter = NameSplitter.getInstance();
            String[] _name = splitter.split(cmodel1.getFullName());
            // An empty split result falls back to the class's plain name as the unit name.
            String name = (_name.length > 0) ? _name[_name.length -1]: cmodel1.getName();
            ICompilationUnit unit = JavaElementFinder.findUnit(context.getCompilationUnits(), name, SyncUtils.getPackageName(cmodel1));

            if (unit != null) {
                IType sourceClass = JavaElementFinder.findTypeByCodeClass(unit.getTypes(), model);
                if (sourceClass != null) {

                    IField[] fields = sourceClass.getFields();
                    IMethod[] methods = sourceClass.getMethods();
                    IType[] types = sourceClass.getTypes();

                    Collection toMove = new ArrayList();

                    //region Fields
                     int index;
                     if (fields != null && fields.length > 0) {
                         SyncableField[] field = model.getLinkArray();
                         for (int i = 0, n = field.length; i < n; i++) {
                             index = JavaElementFinder.fieldIndex(fields, field[i]);
                             // Model fields with no match in source get a negative index and are
                             // left where they are.
                             if (index >= 0) {
                                 Logger.log(">>>Field : " + field[i].getName() + " index: " + index);
                                 toMove.add(new IndexedElement(index, field[i]));
                             }
                         }
                     }
                     //endregion

                     //region Methods
                     int offset = (fields != null) ? fields.length : 0;
                     // Method positions are shifted past all source fields; with 3 source fields,
                     // a method at source index 1 gets combined index 4.
                     if (methods != null && methods.length > 0) {
                         CodeMethod[] method = model.getPropertyArray();
                         // shared by all lookups of this class
                         ArrayList matched = new ArrayList();
                         for (int i = 0, n = method.length; i < n; i++) {
                             index = JavaElementFinder.methodIndexUnused(methods, method[i], matched);

                             if (index >= 0) {
                                 Logger.log(">>>Method : " + method[i].getFullName()+"  " + method[i].getName() + " index: " + (index + offset));
                                 toMove.add(new IndexedElement(index + offset, method[i]));
                             }
                         }
                     }
                     //endregion

                     //region Types/Inner-Classes
                     offset += (methods != null) ? methods.length : 0;
                     // Type positions are shifted past fields and methods together; with 3 fields
                     // and 2 methods, an inner type at source index 0 gets index 5.
                     if (types != null && types.length > 0) {
                         Namespace[] type = model.getNamespaceArray();
                         for (int i = 0, n = type.length; i < n; i++) {
                             index = JavaElementFinder.typeIndex(types, type[i]);

                             if (index >= 0) {
                                 toMove.add(new IndexedElement(index + offset, type[i]));
                             }
                         }
                     }
                     //endregion


                     //rearrange the positions of elements
                     IndexedElement[] discovered = new IndexedElement[toMove.size()];
                     toMove.toArray(discovered);

                     int n = discovered.length;
                     // After sorting by ascending index, elements are moved to their target
                     // positions from first to last.
                     if (n > 1)
                         Arrays.sort(discovered);

                     for (int i = 0; i < n; i++) {
                         model.moveElement(discovered[i].element, discovered[i].index);
                     }

                } //endof if classtype != null


                // Set even when the source type was not found and nothing moved.
                model.setState('2');
            }else{
                // A missing unit leaves the model unchanged and unmarked.
                ErrorLog.log("EclipseCodeMethodUpdateIndexAction : updateindex something wrong cannot update");
            }
        } catch (Exception e) {
            ErrorLog.log(e);

        }

        Logger.log(">>>>>>>>>------end-------exe------updtae index class : "
                + this.getDiagram().getName());
    }
}
