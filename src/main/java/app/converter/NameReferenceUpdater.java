/*
 * Decides whether a foreign-key column row is unchanged, updated or added by matching its
 * Reference against the constraints of the parent node's ForeignKey. A row whose parent key is
 * itself being added is marked added at once. Otherwise the first column with a matching
 * constraint decides: the same Name leaves every property unchanged, and a different Name marks
 * the row 'U' with all properties changed. No match at all marks the row 'A' with all properties
 * changed.
 */
package app.converter;

import java.util.Collection;
import java.util.Iterator;

import app.excel.SystemDataSheet;
import app.events4.Registry;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.Column;
import app.model.ColumnConstraintSet;
import app.model.ColumnUtil;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.ModelRepository2;

public class NameReferenceUpdater extends ElementMatcher
{
    @Override
    public void process(Node2 data, ModelRepository2 project, Collection comparer, IdentityKind combinedPolicy, SystemDataSheet aModel, Registry poster,  MarkupConverter context)
    {
        // Rows that lack Name or Reference, or whose values are null, are left untouched.
        ModelTypeConfig aName = data.getProperty("Name");
        if(aName != null)
        {
            String name = aName.getName();
            if(name != null)
            {
                ModelTypeConfig aReference = data.getProperty("Reference");
                if(aReference != null)
                {
                    String reference = aReference.getName();
                    if(reference == null) return;
                    Node2 referenceNode = data.getParent();
                    if(referenceNode.getState() == 'A') // if FKColumn will be added, refName of FK also added
                    {
                        data.setAltState('A');
                        data.setState('A');
                        return;
                    }
                    boolean matched = false;
                    ForeignKey fk = (ForeignKey)referenceNode.getModelElement();
                    // Columns are visited in the iterator's order, and the loop ends at the first
                    // column with a match.
                    Iterator itr = ColumnUtil.getColumns(fk);
                    if(itr != null)
                    {
                        while(itr.hasNext() && !matched)
                        {
                            Column fkColumn = (Column)itr.next();
                            ColumnConstraintSet ccs = fkColumn.getConstraintSet();
                            if(ccs != null)
                            {
                                int n = ccs.metaModelElementCount();
                                // References are first compared with the referenced column's id.
                                for(int i=0; i<n && !matched; i++)
                                {
                                    ForeignKeyConstraint constraint = (ForeignKeyConstraint)ccs.getMetaModelElementAt(i);
                                    if(constraint.getForeignKey() != fk) continue;
                                    Column pkColumn = constraint.getRefColumn();
                                    String temp = null;
                                    if(pkColumn != null) temp = pkColumn.getId();
                                    if(!reference.equals(temp)) continue;
                                    else matched = true;
                                }
                                // A nickname match counts only under the name identity policy, and
                                // only if no id matched, so an id match always wins.
                                if(combinedPolicy == IdentityKind.name)
                                {
                                    for(int i=0; i<n && !matched; i++)
                                    {
                                        ForeignKeyConstraint constraint = (ForeignKeyConstraint)ccs.getMetaModelElementAt(i);
                                        if(constraint.getForeignKey() != fk) continue;
                                        Column pkColumn = constraint.getRefColumn();
                                        String temp = null;
                                        if(pkColumn != null) temp = pkColumn.getNickname();
                                        if(!reference.equals(temp)) continue;
                                        else
                                        {
                                            matched = true;
                                            break;
                                        }
                                    }
                                }
                                // Example: when Reference matches and Name equals this column's
                                // nickname, nothing is flagged; a different Name is treated as a
                                // rename and flags the row as updated.
                                if(matched)
                                {
                                    if(name.equals(fkColumn.getNickname()))
                                    {
                                        super.setAllChanged(data, false);
                                    }
                                    else
                                    {
                                        data.setState('U');
                                        super.setAllChanged(data, true);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Also reached when the key yields no columns, or when none of them carries a
                    // constraint of this key.
                    if(!matched)
                    {
                        data.setAltState('A');
                        data.setState('A');
                        super.setAllChanged(data, true);
                    }
                }
            }
        }
    }
}
