/*
 * Fails on the first mapped association whose end lacks an index column and has no mapping. For
 * each association end of the settings' tables, the association is considered only when it has an
 * ormDetail and OrmMapper.isMappedAssociation accepts it. The end's ormDetail must then lead to a
 * foreign key model. If that model has no indexColumn and OrmMapper.findMapping finds nothing for
 * the association, validate builds a "(from->to)" description. It stores it with the name and
 * element, calls report, which publishes a level-4 error, and returns false.
 */
package orm.validation;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import app.util.Logger;
import v.model.Association2;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.bus.MessageBus;
import validation.base.Validator;

public class OrderedColumnCheck extends Validator
{
	
	public OrderedColumnCheck(GeneratorSettings names) {
		super(names);
	}
	
    @Override
    public boolean validate(Component owner) 
    {
        ModelElement3[] tables = this.context.getTables();
        // A null table array counts as empty, as in the other checks.
        for(int w = 0; tables != null && w < tables.length; w++) {
        	ModelElement3 table = tables[w];
	        RelationshipEnd2[] ends = OrmUtils.getAssociationEnds(table);
	        int size = ends != null ? ends.length : 0;
	        
	        for(int i = 0; i < size; i++) {
	            Association2 association = ends[i].getAssociation();
	            // This tests the association's own ormDetail; the end's ormDetail is read
	            // separately below.
	            if(association.getModelPropertyAsCompositeMetaModelElement("ormDetail") == null || !OrmMapper.isMappedAssociation(association, association.getModelRepository())) {
	                continue;
	            }
	            ModelElement3 mapping = ends[i].getModelPropertyAsCompositeMetaModelElement("ormDetail");
	            // A missing end detail only logs a warning; the end then has no foreign key model
	            // and is skipped.
	            if(mapping == null) {
	            	Logger.warn("PROP_FOREIGN_KEY_MODEL is null");
	            }
	            
	            ModelElement3 foreignKeyModel = mapping != null ? mapping.getModelPropertyAsMetaModelElement("foreignKeyModel") : null;
	            if(foreignKeyModel != null) {	        
	                ModelElement3 foreignKeyIndexColumn = foreignKeyModel.getModelPropertyAsMetaModelElement("indexColumn");
	                // Both tests must hold to fail: an index column, or a mapping found in the
	                // table's repository, lets the association pass.
	                if(foreignKeyIndexColumn == null && OrmMapper.findMapping(table.getModelRepository(), association) == null) {
	                    this.relationName = association.getName();
	                    
	                    this.relationDescription = "(";
	                    
	                    // A missing side is written as text instead; e.g. association Orders with
	                    // no from element and to element Item gives the description "(NULL
	                    // from->Item)".
	                    if(association.getFromModelElement() == null) {
	                    	this.relationDescription += "NULL from";
	                    }
	                    else {
	                    	this.relationDescription += association.getFromModelElement().getName();
	                	}
	                    
	                    this.relationDescription += "->";
	                    
	                    	if(association.getToModelElement() == null) {
	                    		this.relationDescription += "NULL to";
	                    	}
	                    	else {
	                    		this.relationDescription += association.getToModelElement().getName();
	                    	}
	                    this.relationDescription += ")";
	                    this.association = association;
	                    report();
	                    return false;
	                }
	            }
	        }
        }

        return true;
    }

    @Override
    public void report() {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setLevel(4);
        // relationDescription has no initial value; validate sets it before each of its report
        // calls.
        errorMessage.setMessage(this.relationName + " " + this.relationDescription +  " The ordered relationship does not specify the ordered column");
        errorMessage.setElement(this.association);
        // Only the element reference is cleared once the message holds it; the name and
        // description remain until overwritten.
        this.association = null;                       
        MessageBus.getInstance().publish(errorMessage);        
    }

    private String relationName = "";
    private String relationDescription;
    private ModelElement3 association;
}
