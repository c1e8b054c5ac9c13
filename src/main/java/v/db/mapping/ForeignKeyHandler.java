package v.db.mapping;

import java.util.ArrayList;
import java.util.Collection;

import app.config2.AppConfig;
import app.diagram12.DiagramContext;
import app.comment.CommentHelper;
import app.model.ClassElement;
import app.comment.CommentHelper;
import app.model.Classifier;
import app.model.Column;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import v.model.ForeignKeyMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.report.ImportError;
import app.xmi.uml.AssociationImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

/**
 * Extend <strong>AssociationImporter</strong> to importer foreign key
 * associations. There are two processes needing to be done before
 * <strong>AssociationImporter</strong>'s <code>createCore</code> is invoked:
 * (1) distinguish that if I should create Foreign Key, and (2) pick up
 * entities id.
 * There are some constraints for foreign key mapping: (1) The first end should
 * always be parent; (2) The participants to the relationship are all
 * <strong>DBTable</strong>.
 * Another process is done after all model has been imported, which is to
 * create foreign key columns corresponding to the primary keys in the parent
 * tables.
 *
 */
public class ForeignKeyHandler extends AssociationImporter
{
    /**
     * Filled by createCore and read in resolveReferences; an end without a type leaves the old
     * value in place.
     */
    private String sourceEntityId, targetEntityId;

    /**
     * Detect if some relationship is a foreign key, take out a Foreign Key
     * element rather than Association if so.
     */
    @Override
    protected ModelElement3 createCore(final XmlElement f, ModelElement3 p, ModelProperty prop,
            DiagramContext c)
    {
        boolean isFK = false;
        XmlElement connection = f.getChild("UML:Association.connection", 0);

        // Only a binary association can be a foreign key; any other end count is imported as a
        // plain association.
        if(connection != null && connection.getChildCount("UML:AssociationEnd") == 2)
        {
            isFK = true;
            for(int i = 0; i < 2 && isFK; i++)
            {
                String id = connection.getChild("UML:AssociationEnd", i).getAttribute("type", (String)null);
                if(id != null)
                {
                    // Both ends must be handled by TableHandler; the loop stops at the first end
                    // that is not.
                    isFK = c.findHandler(id) instanceof TableHandler;
                    if(i == 0)
                        sourceEntityId = id;
                    else
                        targetEntityId = id;
                }
                else
                    isFK = false;
            }
        }

        if(isFK)
        {
            ForeignKey e = (ForeignKey)createForHandle(f, "DBForeignKey",
                UseCaseXmiReader.readName(f), c, p, prop, this);

            // The first end is always the parent, so the parent side is exactly one and the child
            // side zero or more.
            e.setParentMultiplicity("1"); // parent
            e.setChildMultiplicity("0..*"); // child

            return e;
        }
        else
        {
            return super.createCore(f, p, prop, c);
        }
    }

    @Override
    public void resolveReferences(DiagramContext c)
    {
        if(getModel() instanceof ForeignKey)
        {
            ForeignKey fk = (ForeignKey) getModel();
            ModelElement3 source = c.findModel(sourceEntityId), target = c.findModel(targetEntityId);
            if(source instanceof ClassElement)
            {
                fk.setParentTable((Classifier)source);
            }
            if(target instanceof ClassElement)
            {
                fk.setChildTable((Classifier)target);
            }
            // A missing parent or child table drops the foreign key and reports an error instead.
            if(fk.getParentTable() != null && fk.getChildTable() != null)
            {
                Collection<Column> pks = new ArrayList<Column>();

                // collect the primary key columns of the parent table
                ModelElement3[] pkcs = source.toChildrenArray("DBColumn");
                int count = pkcs.length;
                for(int i = 0; i < count; i++)
                {
                    Column pkc = (Column)pkcs[i];
                    if(pkc.isPrimaryKey())
                    {
                        pks.add(pkc);
                    }
                }

                // With no primary key in the parent there is nothing to copy and no report is
                // made.
                if(pks.size() > 0)
                {
                    // drop the primary keys the child table already refers to
                    pkcs = target.toChildrenArray("DBColumn");
                    count = pkcs == null ? 0 : pkcs.length;
                    for(int i = 0; i < count; i++)
                    {
                        ModelElement3 pke[] = (
                            (Column)pkcs[i]).getConstraints().toMetaModelElementArray();
                        int pcount = pke == null ? 0 : pke.length;

                        // Each primary key already named by a child constraint is removed, so
                        // running twice adds no duplicate columns. For example, a parent with keys
                        // A and B and a child already pointing at A leaves only B.
                        for(int j = 0; j < pcount; j++)
                            pks.remove(((ForeignKeyConstraint)pke[j]).getReferencedColumn());
                    }

                    if(pks.size() > 0)
                    {
                        ClassElement original = (ClassElement)target;
                        count = pks.size();
                        Column[] left = new Column[count];
                        pks.toArray(left);

                        ModelRepository2 rep = c.getProject().getModelRepository();

                        // create a foreign key column for each remaining primary key
                        for(int i = 0; i < count; i++)
                        {
                            Column primary = left[i];
                            Column e = (Column)original.createChild("DBColumn");
                            // New column and constraint are marked dirty so they are saved along
                            // with the imported elements.
                            c.markDirty(e);
                            ForeignKeyConstraint fc = (ForeignKeyConstraint)
                                rep.createElement("DBForeignKeyConstraint", true);
                            c.markDirty(fc);
                            e.getConstraints().addMetaModelElement(fc);

                            fc.setReferencedColumn(primary);
                            fc.setForeignKey(fk);
                            e.setType(primary.getType());

                            // Copied columns always start nullable; an identifying key below makes
                            // them part of the primary key too.
                            e.setNullable(true);
                            // Table type 3 keeps the parent column's name; other types take the
                            // configured foreign key column name and let the mapper rename it.
                            if(original.getType() == 3)
                                CommentHelper.setName(e, CommentHelper.getName(primary));
                            else
                            {
                                ForeignKeyMapper fkm = new ForeignKeyMapper();

                                fkm.initialize(e, fk, primary.getParent(), primary);

                                String n = AppConfig.getInstance().getDatabaseOptions().getForeignKeyColumnName();
                                e.setName(n);
                                fkm.applyName(fk, primary.getParent(), n, e, primary, fc);
                            }

                            if(fk.isIdentifying())
                                e.setPrimaryKey(true);
                        }

                        ImportError error = new ImportError(target, rep,
                            1, null, null);
                        error.setMessage("Column(s) is created as Foreign Key in Entity \""
                            + CommentHelper.getName(target) + "\", for mapping with \""
                            + CommentHelper.getName(source) + "\"");

                        // The created columns are reported to the user; this does not count as a
                        // failure.
                        c.addReport(error); // Report only.
                    }
                }
            }
            else
            {
                c.getRepository().addError(
                    new ImportError(fk, c.getProject().getModelRepository(), getXmlElement()));
                fk.delete(null);
                // Clears the model so the parent importer no longer works on the deleted foreign
                // key.
                setElement((ModelElement3) null); // for AssociationImporter
            }
        }
        else
            super.resolveReferences(c);
    }
}
