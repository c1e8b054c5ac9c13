/*
 * Compares one source view with the model's matching view classifier and adds a single DBView
 * ChangeNode to the sink. The lookup uses the schema name, the view name and a public-modifier
 * flag derived from the database type. A new view gets only column children. An existing one also
 * gets name, description, create statement and stereotype diffs before ColumnDiffer compares its
 * columns.
 */
package db.diff;

import java.util.Iterator;
import java.util.Vector;

import app.model.Classifier;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.reverse4.ContainerReverser;
import app.schema.View;

public class ViewDiffBuilder extends ModelDiffer {

    public ViewDiffBuilder(ModelRepository2 cm) {
        super(cm, "DBView");
    }

    public void buildViewChange (View view, ChangeSink sink, ModelElement3 parent) {
        ChangeNode viewChg;
        Classifier crntView = (Classifier)findExistingElement (view.getSchemaName(), view.getName(),
                ContainerReverser.isPublicModifier(view.getDatabase().getType(), view.getSchemaName()));
        if (crntView == null) {
            viewChg = new ChangeNode(view.getName(), "DBView", ChangeAction.Add);
            addViewColumns(viewChg, view, crntView);
            sink.add(viewChg);
        } else {
            viewChg = new ChangeNode(view.getName(), "DBView", ChangeAction.Change);
            addViewProperties (viewChg, view, crntView);
            addViewColumns(viewChg, view, crntView);
            sink.add(viewChg);
        }
    }

    /**
     * Model DBColumn children are gathered in index order, and ColumnDiffer compares each source
     * column against them. Any model column still in the vector afterwards becomes a Delete child,
     * added directly rather than through a lookup of existing children.
     */
    private void addViewColumns(ChangeNode viewChg, View view, Classifier crntView) {
        Vector crntColumns = new Vector();
        if (crntView != null) {
            int colCount = crntView.childrenCount ("DBColumn");
            for (int i = 0; i < colCount; i++)
                crntColumns.add (crntView.getChildAt ("DBColumn", i));
        }

        Vector columns = view.getColumns();
        ColumnDiffer cdiffer = new ColumnDiffer();
        for (app.schema.Column col : (Vector<app.schema.Column>)columns) {
            cdiffer.diff (viewChg, col, crntColumns);
        }
        // removed columns
        for (ModelElement3 c : (Vector<ModelElement3>)crntColumns) {
            viewChg.addChild(new ChangeNode(
                    c.getName(), "DBColumn", ChangeAction.Delete));
        }
    }

    /**
     * Description and create statement are compared only when the model element is a DBView, and
     * for any DBView the customized-create-statement flag is diffed against true.
     */
    private void addViewProperties (
            ChangeNode viewChg, View view, ModelElement3 crntView) {
        // view name
        addDiff (viewChg, "Name", crntView.getName(), view.getName());
        if (crntView instanceof DBView) {
            DBView crntvw = (DBView)crntView;
            addDiff (viewChg, "Description", crntvw.getDescription(), view.getDescription());
            addDiff (viewChg, "Customized Create Statement",
                    crntvw.isCustomCreateStatement(), true);
            addDiff (viewChg, "Create Statement", 
                    crntvw.getCreateStatement(), view.getCreateStatement());
        }
        // stereotypes
        boolean differ = false;
        StringBuffer newValue = new StringBuffer();
        String[] stereotypes = view.getStereotypes();
        // A stereotype diff appears only when some source stereotype is missing from the model.
        // Its old value joins the model's stereotype names with ", ", and its new value joins the
        // source names the same way.
        if (stereotypes != null) {
            StereotypeProperty crntProp =
                (StereotypeProperty)crntView.getModelPropertyByName("stereotypes");
            Iterator iter;
            for (int i = 0; i < stereotypes.length; i++) {
                if (newValue.length() > 0)
                    newValue.append(", ");
                newValue.append(stereotypes[i]);
                if (!crntProp.containsStereotype(stereotypes[i]))
                    differ = true;
            }
            if (differ) {
                StringBuffer buf = new StringBuffer();
                ModelElementCollection mec = crntProp.getElements();
                if (mec != null) {
                    iter = mec.metaModelElementIterator();
                    while (iter.hasNext()) {
                        if (buf.length() > 0)
                            buf.append(", ");
                        buf.append(((ModelElement3)iter.next()).getName());
                    }
                }
                addDiff (viewChg, "Stereotype", buf.toString(), newValue.toString());
            }
        }
    }
}
