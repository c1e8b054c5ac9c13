/*
 * Applies an added or updated foreign-key column row to the model. It finds the constraint that
 * ties the parent node's ForeignKey to one of its owner's columns and checks that the row's
 * Reference still names that constraint's referenced column. It then moves the constraint onto the
 * column named by the row's Name property. Matching goes by the referenced column's nickname or id
 * first, then by the original reference name in sibling table nodes. At most one constraint is
 * replaced per call, and a deleted row only logs a warning.
 */
package app.converter;

import app.excel.DatabaseNames;
import app.events4.Notifier;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.Column;
import app.model.ColumnConstraintSet;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.util.Logger;
import sheet.api.ElementNames;

public class ForeignKeyColumnUpdater extends ModelElementImporter
{
    @Override
    public void configureWithContext(Node2 aData, ModelRepository2 aProject, Notifier dataProcessor)
    {
        if(aData.getState() == 'U' || aData.getState() == 'A') // replace the old foreignKeyConstraint with the new one
        {
            ModelTypeConfig ttFKColumnName = aData.getProperty("Name");
            String name = ttFKColumnName.getName();
            ModelTypeConfig ttReference = aData.getProperty("Reference");
            String reference = ttReference.getName();
            Node2 referenceNode = aData.getParent();
            // The parent node must carry a ForeignKey. The columns searched are all DBColumn
            // children of that key's owner, not only those that already reference it.
            ForeignKey fk = (ForeignKey)referenceNode.getModelElement();
            ModelElement3 owner = fk.getOwner();
            ModelElement3 [] fkColumns = owner.toChildrenArray("DBColumn");
            if(fkColumns != null)
            {
                int n = fkColumns.length;
                boolean replaced = false;
                // replaced stops the outer loop after the first successful replacement.
                for(int j=0; j<n && !replaced; j++)
                {
                    Column fkColumn = (Column)fkColumns[j];
                    ColumnConstraintSet ccs = fkColumn.getConstraintSet();
                    if(ccs == null) continue;
                    int m = ccs.metaModelElementCount();
                    for(int i=0; i<m; i++)
                    {
                        ForeignKeyConstraint oldConstraint = (ForeignKeyConstraint)ccs.getMetaModelElementAt(i);
                        // Constraints belonging to other foreign keys on the same column are left
                        // alone.
                        if(oldConstraint.getForeignKey() != fk) continue;
                        String fkColumnName = fkColumn.getNickname();
                        Column pkColumn = oldConstraint.getRefColumn();
                        String temp = null;
                        String id = null;
                        if(pkColumn != null)
                        {
                            temp = pkColumn.getNickname();
                            id = pkColumn.getId();
                        }
                        // For example, if the referenced column's nickname is "id", a Reference of
                        // "id" or of that column's id counts as the same reference.
                        boolean isSame = reference.equals(temp) || reference.equals(id);
                        try
                        {
                            // When the visible reference differs, the row may still point at the
                            // same column by its original name. Sibling table nodes of the
                            // mirrored parent whose element is fk's referenced table are searched
                            // for a child whose ID original name equals the reference's original
                            // name.
                            if(!isSame)
                            {
                                //mapped from Reference
                                String oname = ttReference.getOriginalName();
                                Node2 temrRoot = aData.getParent().getMirror();
                                NodeList2 new_diagrams = temrRoot.getExtras(false);
                                int dc = new_diagrams.size();
                                for(int k=0; k<dc; k++)
                                {
                                    Node2 diagram = new_diagrams.get(k);
                                    if(diagram == aData) continue;
                                    if(DatabaseNames.dbTable.equals(diagram.getLabel()))
                                    {
                                        if(fk.getRefTable().getId().equals(diagram.getModelElement().getId()))
                                        {
                                            Node2 [] tables = diagram.getChildren();
                                            if(tables != null)
                                            {
                                                for(Node2 table : tables)
                                                {
                                                    ModelTypeConfig ttID = table.getProperty("ID");
                                                    if(ttID != null && oname.equals(ttID.getOriginalName()))
                                                    {
                                                        ModelElement3 mapped = table.getModelElement();
                                                        if(mapped != null && mapped.getId().equals(pkColumn.getId())) isSame = true;
                                                        // The search stops at the first child with a
                                                        // matching original name, whether or not its element
                                                        // is the referenced column.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        catch(Exception ex)
                        {
                            // A failure during this lookup is logged, and isSame keeps the value
                            // it had reached.
                            Logger.error(ex);
                        }
                        // A reference that still does not match leaves this constraint in place,
                        // and the loop goes on to the next one.
                        if(isSame)
                        {
                            //update
                            ccs.removeMetaModelElement(oldConstraint);
                            // The old constraint has just been removed. The column named by Name
                            // is looked up by nickname in the same fkColumns array, and is created
                            // and added to the owner only if none matches.
                            ModelElement3 fkColumnNew = null;
                            for(int k=0; k<n; k++)  // find FKColumn
                            {
                                Column fkColumnTmp = (Column)fkColumns[k];
                                String fkName = fkColumnTmp.getNickname();
                                if(name.equals(fkName))
                                {
                                    fkColumnNew = fkColumnTmp;
                                    break;
                                }
                            }
                            if(fkColumnNew == null)
                            {
                                //create FKColumn
                                String nodeName = ElementNames.resolveName("DBColumn", name);
                                fkColumnNew = aProject.createNamedElement("DBColumn", nodeName);

                                //update parent node
                                owner.addChild(fkColumnNew);
                            }

                            ModelElementCollection keyConstraints = fkColumnNew.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
                            // A column without a constraint collection gets a new one-element list
                            // before the constraint is added.
                            if(keyConstraints == null)
                            {
                                keyConstraints = new ModelElementList(1);
                                fkColumnNew.setModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints", keyConstraints);
                            }

                            //create ForeignKeyConstraint
                            ModelElement3 fkConstraintNew = aProject.createElement("DBForeignKeyConstraint", true);
                            // The new constraint keeps the old referenced column and the same
                            // ForeignKey; only the column that owns it changes.
                            keyConstraints.addMetaModelElement(fkConstraintNew);
                            fkConstraintNew.setModelPropertyAsMetaModelElement("refColumn", pkColumn);
                            fkConstraintNew.setModelPropertyAsMetaModelElement("foreignKey", fk);

                            //if the old FK column has no constraints left and is named after the referenced column, delete it
                            try
                            {
                                // Runs only when the old column had exactly one constraint
                                // (counted before the removal) and both this row and its parent
                                // node are additions. Example: a column named "Customerid" that
                                // referenced column "id" of "Customer" is removed once it has no
                                // constraints left. When Name is unchanged, the new constraint
                                // lands on the same column, so its set is not empty and the column
                                // stays.
                                if(m == 1 && aData.getState() == 'A' && aData.getParent().getAltState() == 'A')
                                {
                                    ColumnConstraintSet pkConstraints = fkColumn.getConstraintSet();
                                    if(pkConstraints == null || pkConstraints.metaModelElementCount() == 0)
                                    {
                                        if(pkColumn != null)
                                        {
                                            String pkColumnName = pkColumn.getName();
                                            String pkEntityName = pkColumn.getParent().getName();
                                            if(pkColumnName != null && !pkColumnName.equals("") && pkEntityName != null && !pkEntityName.equals(""))
                                            {
                                                String fkFullName = pkEntityName + pkColumnName;
                                                String fkColumnFullName = fkColumn.getName();
                                                if(fkFullName.equals(fkColumnFullName)) owner.removeChild(fkColumn);
                                            }
                                        }
                                    }
                                }
                            }
                            catch(Exception ex)
                            {
                                Logger.error(ex);
                            }
                            replaced = true;
                            break;
                        }
                    }
                }
            }
        }
        else  if(aData.getState() == 'D')
        {
            // should not take place
            Logger.warn("FKColumn not handle ActionType " + aData.getState());
        }
    }
}
