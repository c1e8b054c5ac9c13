/*
 * Keeps a field's model and its Java source in step. execute records the field's position among
 * its owner's elements and lets the context cache update that field in the unit and DOM at that
 * position. It marks the model state '2' and saves only when the owner is an inner type held by a
 * Namespace2. revert goes the other way: it finds the field in source, and when that text differs
 * from the model alias it replaces the range with the commented alias or removes it. The whole
 * unit is then reformatted and saved.
 */
package app.sync.actions;

import org.eclipse.jdt.core.ICodeFormatter;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.internal.corext.SourceRange;

import v.action.DeleteAction;
import app.eclipse.integration.CommentConverter;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.JavaElementFinder;
import v.eclipsesync.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import v.signature.NameSplitter;
import app.source.SyncUtils;
import app.model15.SourceRanges;

public class FieldSyncRemoveAction extends DeleteAction {


    @Override
    public void execute(ActionHost host) {

        SyncableField model = (SyncableField) this.getDiagram();
        // Taken before any other step, while the field still sits at its current place among the
        // owner's elements; updateFieldByIndex receives this value.
        int index = model.getOwnerElement().indexOfElement(model);

        SyncContext context = (SyncContext) host;
        Namespace parent = (Namespace) model.getOwnerElement();
        Namespace parent1 = JavaElementFinder.rootClass(parent);
        // Same unit choice as FieldSyncCreateAction: the owner unless it is an inner type or
        // directly inside a Namespace2, otherwise its root class.
        if (!(SyncUtils.isInnerType(parent) || (parent.getOwnerElement() instanceof Namespace2))) {
            parent1 = parent;
        } else {
            if (SyncUtils.isInnerType(parent) && (parent.getOwnerElement() instanceof Namespace2)) {
                //inner field
                parent1 = JavaElementFinder.rootClass(parent);
            }
        }

        NameSplitter splitter = NameSplitter.getInstance();
        String[] _name = splitter.split(parent1.getFullName());
        ICompilationUnit unit = JavaElementFinder.findUnit(context.getCompilationUnits(), _name[_name.length - 1], SyncUtils.getPackageName(parent1));

        IDOMCompilationUnit dom = context.getModel().getDomUnit(unit);

        context.getCache().updateFieldByIndex(model, unit, dom, index);

        model.setState('2');

        // Only the inner-type-in-Namespace2 case saves the DOM and unit here; for other owners
        // this step writes nothing to disk.
        Namespace parent2 = (Namespace) model.getOwnerElement();

        //region update field
        if (SyncUtils.isInnerType(parent2) && (parent2.getOwnerElement() instanceof Namespace2)) {
            EditorSupport.getInstance().saveDomUnit(unit, dom);
            context.getModel().saveUnit(unit, true);
        }

    }

    @Override
    public void revert(ActionHost host) {
        deleteFromSource(host);
    }

    private void deleteFromSource(ActionHost host) {
        try {

            SyncableField model = (SyncableField) this.getDiagram();
            model.getOwnerElement().indexOfElement(model);

            SyncContext context = (SyncContext) host;

            Namespace parent = (Namespace) model.getOwnerElement();
            // Here the unit is always taken from the root class, even for a top-level owner; the
            // type inside it is then matched to the owner.
            Namespace parent1 = JavaElementFinder.rootClass(parent);
            NameSplitter splitter = NameSplitter.getInstance();
            String[] _name = splitter.split(parent1.getFullName());

            ICompilationUnit unit = JavaElementFinder.findUnit(context.getCompilationUnits(), _name[_name.length - 1], SyncUtils.getPackageName(parent1));

            IType actual = JavaElementFinder.findTypeByCodeClass(unit.getTypes(), (Namespace) model.getOwnerElement());

            FieldEdit found = findFieldRange(actual);

            // A null result means either the source already matches the alias or the lookup
            // failed, and in both cases the source stays unchanged.
            if (found != null)
                rewriteSource(model, unit, found.getRange(), found.getPosition(), host);

        } catch (Exception e) {
            ErrorLog.log(e);
        }
    }

    private void rewriteSource(SyncableField model, ICompilationUnit unit, ISourceRange range, int position, ActionHost host) {
        try {
            if (range != null) {
                String source = model.getAlias();
                if (source != null) {
                    CommentConverter converter = CommentConverter.getInstance();
                    String sourceUpdated = converter.comment(position, source);

                    int offset = range.getOffset();
                    // A negative offset is clamped to 0 with length 0, so the text is inserted at
                    // the start of the buffer and nothing is replaced; a range (-1, 1) becomes an
                    // insertion at 0.
                    int length = (offset < 0) ? 0 : range.getLength();
                    offset = (offset < 0) ? 0 : offset;

                    unit.getBuffer().replace(offset, length, sourceUpdated);

                    ICodeFormatter formatter = ToolFactory.createCodeFormatter();
                    // The whole buffer is reformatted after the edit and saved with force set.
                    String formatted = formatter.format(unit.getBuffer().getContents(), 0, null, null);
                    unit.getBuffer().setContents(formatted);
                    unit.save(null, true /*force*/);

                } else {

                    int offset = range.getOffset();
                    int length = (offset < 0) ? 0 : range.getLength();
                    offset = (offset < 0) ? 0 : offset;

                    // With no alias the field's range is cut out entirely.
                    unit.getBuffer().replace(offset, length, "");

                    ICodeFormatter formatter = ToolFactory.createCodeFormatter();
                    String formatted = formatter.format(unit.getBuffer().getContents(), 0, null, null);
                    unit.getBuffer().setContents(formatted);
                    unit.save(null, true /*force*/);

                }
            }
        } catch (Exception e) {
            ErrorLog.log(e);
        }

    }

    private FieldEdit findFieldRange(IType actual) {
        try {
            FieldEdit info = new FieldEdit(this);
            IField field = JavaElementFinder.findField(actual, (SyncableField) this.getDiagram());

            String update = SourceRanges.sourceOf(field);

            //if they are the same there is no need to do any
            if (CommentConverter.getInstance().isEquivalent(update, this.getDiagram().getAlias()))
                return null;

            // The position is derived from the field's current source text and is later passed
            // with the alias to CommentConverter.comment.
            int position = CommentConverter.getInstance().classify(update);
            ISourceRange range = SourceRanges.rangeOf(field);
            // With no range from SourceRanges, the edit falls back to the single character before
            // the field's declaration with position 4; a field starting at offset 10 yields the
            // range (9, 1).
            if (range == null) {
                position = 4;
                range = new SourceRange(field.getSourceRange().getOffset() - 1, 1);
            }
            info.setRange(range);
            info.setPosition(position);

            return info;

        } catch (Exception e) {
            ErrorLog.log(e);
            // Any failure yields null, which deleteFromSource treats as nothing to do.
            return null;
        }
    }
}
