/*
 * Keeps a method's model and its Java source in step, as FieldSyncRemoveAction does for fields.
 * execute counts the method's position among the owner's methods only and lets the context cache
 * update that method in the unit and DOM by that position. It marks the method and each parameter
 * state '2', and saves only when the owner is an inner type held by a Namespace2. revert finds the
 * method in source and, when its text differs from the model alias, replaces its range with the
 * commented alias or removes it. It then reformats and saves the unit.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ICodeFormatter;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.internal.corext.SourceRange;

import v.action.EditAction;
import app.eclipse.integration.CommentConverter;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import v.eclipsesync.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import v.signature.NameSplitter;
import app.util.Logger;
import app.source.SyncUtils;
import app.model15.SourceRanges;

public class MethodSyncRemoveAction extends EditAction {

    @Override
    public void execute(ActionHost host) {
        Logger.log(">>>>>>>>>------start-------exe------updtae method : "
                + this.getDiagram().getName());

        CodeMethod model = (CodeMethod) this.getDiagram();
        boolean found = false;
        int index = 0;
        // The index counts only CodeMethod siblings that come before this method; for owner
        // elements [field, methodA, field, methodB] and the model methodB, index is 1. Other
        // element kinds are skipped without being counted.
        ModelElement2[] element = model.getOwnerElement().getElementArray();
        final int n = (element == null) ? 0 : element.length;
        for (int i = 0; i < n; i++) {
            if (element[i] instanceof CodeMethod) {
                if (model.equals(element[i])) {
                    found = true;
                    break;
                } else {
                    index++;
                }
            }
        }

        // If the method is not among the owner's elements, -1 is passed to updateMethodByIndex.
        index = (found) ? index : -1;

        Namespace parent = (Namespace) model.getOwnerElement();

        SyncContext context = (SyncContext) host;
        Namespace parent1 = JavaElementFinder.rootClass(parent);
        // Same unit choice as the create action: the owner unless it is an inner type or sits
        // directly in a Namespace2, otherwise its root class.
        if (!(SyncUtils.isInnerType(parent) || (parent.getOwnerElement() instanceof Namespace2))) {
            parent1 = parent;
        } else {
            if (SyncUtils.isInnerType(parent) && (parent.getOwnerElement() instanceof Namespace2)) {
                //inner class
                parent1 = JavaElementFinder.rootClass(parent);
            }
        }

        NameSplitter splitter = NameSplitter.getInstance();
        String[] _name = splitter.split(parent1.getFullName());
        ICompilationUnit unit =
            JavaElementFinder.findUnit(context.getCompilationUnits(),
                                       _name[_name.length - 1],
                                       SyncUtils.getPackageName(parent1));

        IDOMCompilationUnit dom = context.getModel().getDomUnit(unit);

        // updateMethodByIndex receives the method-only index computed above, not the position
        // among all elements.
        context.getCache().updateMethodByIndex(model, unit, dom, index);

        model.setState('2');

        Parameter2[] params = model.getParameters();

        for (int i = 0, cnt = params.length; i < cnt; i++) {
            params[i].setState('2');
            params[i].refresh();
        }
        /* sync the parameter*/

        Namespace parent2 = (Namespace) model.getOwnerElement();

        // Only an inner type inside a Namespace2 gets its DOM and unit saved here; other owners
        // are not written to disk by this step.
        if (SyncUtils.isInnerType(parent2) && (parent2.getOwnerElement() instanceof Namespace2)) {
            EditorSupport.getInstance().saveDomUnit(unit, dom);
            context.getModel().saveUnit(unit, true);
        }


        Logger.log(">>>>>>>>>------end-------exe------updtae method : "
                + this.getDiagram().getName());
    }

    @Override
    public void revert(ActionHost host) {

        deleteFromSource(host);
    }

    private void deleteFromSource(ActionHost host) {
        try {
            CodeMethod model = (CodeMethod) this.getDiagram();
            model.getOwnerElement().indexOfElement(model);

            SyncContext context = (SyncContext) host;
            Namespace parent = (Namespace) model.getOwnerElement();
            // The unit always comes from the root class here, while the type searched inside it is
            // the method's actual owner.
            Namespace parent1 = JavaElementFinder.rootClass(parent);
            NameSplitter splitter = NameSplitter.getInstance();
            String[] _name = splitter.split(parent1.getFullName());
            ICompilationUnit unit =
                JavaElementFinder.findUnit(context.getCompilationUnits(), _name[_name.length - 1],
                                           SyncUtils.getPackageName(parent1));


            IType type = JavaElementFinder.findTypeByCodeClass(unit.getTypes(), (Namespace) model.getOwnerElement());

            MethodEdit found = findMethodRange(type);

            // A null edit means the source already matches the alias, the method was not found, or
            // the lookup failed; nothing is written then.
            if (found != null)
                rewriteSource(model, unit, found.getRange(), found.getPosition(), host);


        } catch (Exception e) {
            ErrorLog.log(e);
        }
    }

    private void rewriteSource(CodeMethod model, ICompilationUnit unit, ISourceRange range,
                               int position, ActionHost host) {
        try {
            if (range != null) {
                String source = model.getAlias();
                if (source != null) {
                    CommentConverter converter = CommentConverter.getInstance();
                    String sourceUpdated = converter.comment(position, source);

                    int offset = range.getOffset();
                    // A negative offset becomes an insertion at 0 with length 0, so a range (-1,
                    // 1) inserts the text at the start of the buffer without removing anything.
                    int length = (offset < 0) ? 0 : range.getLength();
                    offset = (offset < 0) ? 0 : offset;

                    unit.getBuffer().replace(offset, length, sourceUpdated);
                    // After the replace, the whole buffer is run through a fresh formatter,
                    // written back and saved with force set.
                    ICodeFormatter formatter = ToolFactory.createCodeFormatter();
                    String formatted =
                        formatter.format(unit.getBuffer().getContents(), 0,
                                         null, null);
                    unit.getBuffer().setContents(formatted);
                    unit.save(null, true /*force*/);

                } else {

                    int offset = range.getOffset();
                    int length = (offset < 0) ? 0 : range.getLength();
                    offset = (offset < 0) ? 0 : offset;

                    // Without an alias the method's source range is deleted outright.
                    unit.getBuffer().replace(offset, length, "");
                    ICodeFormatter formatter = ToolFactory.createCodeFormatter();
                    String formatted =
                        formatter.format(unit.getBuffer().getContents(), 0,
                                         null, null);
                    unit.getBuffer().setContents(formatted);
                    unit.save(null, true /*force*/);
                }
            }
        } catch (Exception e) {
            ErrorLog.log(e);
        }
    }

    private MethodEdit findMethodRange(IType type) {
        try {
            MethodEdit info = new MethodEdit(this);

            CodeMethod model = (CodeMethod) this.getDiagram();

            IMethod method = JavaElementFinder.findMethod(type, model);
            // A method missing from the source type ends the search with no edit.
            if (method == null)
                return null;

            String update = SourceRanges.sourceOf(method);

            //if they are the same there is no need to do any
            if (CommentConverter.getInstance().isEquivalent(update, model.getAlias()))
                return null;

            // The position is derived from the method's current source text and is later handed
            // with the alias to CommentConverter.comment.
            int position = CommentConverter.getInstance().classify(update);
            ISourceRange range = SourceRanges.rangeOf(method);

            // With no range from SourceRanges, the edit targets the single character before the
            // method declaration with position 4; a method at offset 20 gives the range (19, 1),
            // and one at offset 0 gives (-1, 1), which rewriteSource turns into an insertion at 0.
            if (range == null) {
                position = 4;
                range = new SourceRange(method.getSourceRange().getOffset() - 1, 1);
            }

            info.setRange(range);
            info.setPosition(position);
            return info;

        } catch (Exception e) {
            ErrorLog.log(e);
            // Any exception yields null and so no rewrite.
            return null;
        }
    }
}
