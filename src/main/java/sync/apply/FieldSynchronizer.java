/*
 * Pairs the PSI fields of a class with its field nodes and synchronizes every pair through
 * FieldWrapper. Fields are matched by name within the class node. When exactly one field and one
 * node remain unmatched they are paired as a rename; otherwise each leftover node gets a wrapper
 * with no PSI field, and each unmatched field keeps one with no node. Wrappers for the PSI fields
 * come first in PSI order, followed by leftover nodes in reverse order.
 */
package sync.apply;

import com.intellij.psi.PsiField;

import java.util.Vector;

import app.codegen7.ModelLookup;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.base3.Sink;
import app.sync.FieldWrapper;

public class FieldSynchronizer
{
    public FieldSynchronizer(Namespace classNode)
    {
        this.classNode = classNode;
    }

    public void synchronizeFields(PsiField[] fields, SyncableField[] fieldItems, Sink monitor)
    {
        Vector<FieldWrapper> unmatchedFields = new Vector<FieldWrapper>();
        Vector<FieldWrapper> fieldNodes = new Vector<FieldWrapper>();

        int fieldItemsLen = (fieldItems == null) ? 0 : fieldItems.length;
        Vector<SyncableField> unmatchedItems = new Vector<SyncableField>(fieldItemsLen);

        for(int ii=0; ii<fieldItemsLen; ii++)
        {
            unmatchedItems.add(fieldItems[ii]);
        }

        int jj;
        int fieldsLen = (fields == null) ? 0 : fields.length;
        for(jj=0; jj<fieldsLen; jj++)
        {
            PsiField psiField = fields[jj];
            String fieldName = psiField.getName();

            SyncableField fieldNode = ModelLookup.findLeafByName(fieldName, classNode);

            FieldWrapper ff = new FieldWrapper(psiField, fieldNode);
            fieldNodes.add(ff);

            if(fieldNode != null)
            {
                unmatchedItems.remove(fieldNode);
            }
            else
            {
                unmatchedFields.add(ff);
            }
        }

        // Example: fields a and c against nodes a and b leave c and b unmatched. So b is updated
        // as c's node, instead of being set to 'D' while a new node for c is converted.
        if(unmatchedFields.size() == 1 && unmatchedItems.size() == 1)
        {
            FieldWrapper ff = unmatchedFields.get(0);
            ff.setFieldNode(unmatchedItems.get(0));
        }
        else
        {
            for(int i=unmatchedItems.size()-1; i>=0; i--)
            {
                SyncableField fi = unmatchedItems.get(i);
                FieldWrapper ff = new FieldWrapper(null, fi);
                fieldNodes.add(ff);
            }
        }
        for(FieldWrapper ff : fieldNodes)
        {
            ff.synchronize(classNode, monitor);
        }
    }

    private Namespace classNode;
}
