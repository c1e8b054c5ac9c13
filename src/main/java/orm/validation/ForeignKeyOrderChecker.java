/*
 * Walks the association ends of every table from the generator settings. For each association
 * whose ormDetail marks its collection as Bag or Set, it looks up the end's foreign key model, and
 * posts a level 3 error when that model names an index column. validate stores the association in
 * fields and then calls report, so report reads what the last validate step set. validate never
 * fails the run and returns true whatever it finds.
 */
package orm.validation;

import java.awt.Component;

import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import v.model.Association2;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import validation.base.Validator;

/**
 * Checks Foreign key ordering issue.
 * 
 */
public class ForeignKeyOrderChecker extends Validator {

    public ForeignKeyOrderChecker(GeneratorSettings context) {
        super(context);
    }

    /**
     * Reports every Bag or Set association whose foreign key has an index
     * column. Always returns true.
     */
    @Override
    public boolean validate(Component component) {

        ModelElement3[] tables = context.getTables();
        // Treats a null result from getTables as empty, like RoleNameChecker.
        for (int i = 0; tables != null && i < tables.length; i++) {

            RelationshipEnd2[] ees1 = OrmUtils.getAssociationEnds(tables[i]);

            int count = ees1 != null ? ees1.length : 0;
            for (int k = 0; k < count; k++) {
                final Association2 ee1 = ees1[k].getAssociation();
                // The collection type comes from the association's own ormDetail, while the
                // foreign key below comes from the end's ormDetail; associations without ormDetail
                // are skipped.
                ModelElement3 orderDetail = ee1.getModelPropertyAsCompositeMetaModelElement("ormDetail");
                if(orderDetail == null)
                    continue ;
              
                String collectionType = orderDetail.getModelPropertyAsStringSelection("collectionType");

                // Only exact, case-sensitive matches of Bag or Set reach the index check, and a
                // null collectionType fails both equals calls.
                if (("Bag".equals(collectionType))
                        || ("Set".equals(collectionType))) {

                    ModelElement3 ormDetail = ees1[k].getModelPropertyAsCompositeMetaModelElement(
                            "ormDetail");
                    ModelElement3 fkModel = null;
                    if(ormDetail != null)
                         fkModel = ormDetail.getModelPropertyAsMetaModelElement(
                            "foreignKeyModel");
                            
                    if(fkModel == null)
                        continue;
                    
                    ModelElement3 indexColumn = fkModel != null ? fkModel.getModelPropertyAsMetaModelElement(
                            "indexColumn")
                        : null;
                                    
                    if(indexColumn != null){
                        // ownerName and element must be set before report, which reads them to
                        // build the message and pick the element.
                        this.ownerName = ee1.getName();
                        this.element = ee1 ;
                        this.report();
                    }
                    
                }
            }            
        }
        return true;
    }
    
    private String ownerName = "";
    private ModelElement3 element;
    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage();
        
        err.setLevel(3);
        err.setMessage(this.ownerName 
                +"'s Foreign key should be un-ordered.");
        err.setElement(element);
        app.bus.MessageBus.getInstance().post(err);
    }

}
