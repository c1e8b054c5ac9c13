package app.codesync7;

import app.ejb.mapping2.EjbBeanSettings;
import app.association.AssociationMapping;
import app.association.EntityClassMapper;
import app.mapping4.ActionKind;
import app.mapping4.AttributeMapping;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.ClassElement;
import app.model.Column;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.util.Logger;

/**
 * This class removes tables and columns of changed or deleted classes
 */

public class ModelRemover
{
	/**
	 * Remove table/column from the model on action (delete, change, or rename)
	 */
	public void removeTables(EntityClassMapper bean_mapping)
	{
		ActionKind action = bean_mapping.getActionKind();
		/*
		 * nothing to do for this class
		 */
		if (action == ActionKind.NONE)
		{
			return;
		}
		PackageElement bean = (PackageElement)bean_mapping.getElement();
		if(bean == null)
			return;
		boolean ejb3 = bean.getModelInfo().hasStereotype("Entity Bean");
		EjbBeanSettings setting = bean_mapping.getBeanSettings();
		boolean persistent = setting != null ? setting.getBeanType()==1 : false;
		/*
		 * table to be removed here if:
		 * 1. a persistent class is deleted
		 * 2. an entity bean class that is not persistent is changed or renamed
		 */
		boolean tbremove = false;
		if (action == ActionKind.DELETE)
		{
			// On delete, the table is removed only for bean type 1. On change or rename, it is
			// removed only for an "Entity Bean" stereotype whose type is not 1.
			tbremove = setting!=null && setting.getBeanType()==1;
		} else
		if (action == ActionKind.CHANGE || action == ActionKind.RENAME)
		{
			tbremove = ejb3 && !persistent;
		}
		if(tbremove)
		{
			ORMClassDetail rc = bean.getORMClassDetail(); 
			if(rc != null)
			{
				ClassElement table = (ClassElement)rc.getTable();
				if(table != null)
				{
					Logger.info("remove table> "+table.getName());
					NameUtil.removeElement(table);
					//remove the table reference
					rc.setTable((ModelElement3)null);
					bean.setORMClassDetail((ORMClassDetail)null);
				}
			}
		}
		/*
		 * remove old columns of the attributes
		 */
		if(tbremove || ejb3){
			AttributeMapping[] attrs = bean_mapping.getAttributes();
			int count = attrs != null ? attrs.length : 0;
			for(int i=0; i<count; i++){
				// Remove the columns, whose relationship has been deleted.
				AssociationMapping append = (AssociationMapping)attrs[i];
				removeColumn(append);
			}
		}
	}
	
	/**
	 * Remove the database column after deleting a relationship attribute
	 */
	public void removeColumn(AssociationMapping mapping){
		// Only a mapping with a delegate and action DELETE removes a column. Other elements that
		// are not association ends are only logged.
		if(mapping.getDelegate()==null || mapping.getAction()==ActionKind.NONE)
			return;
		if(mapping.getAction() == ActionKind.DELETE){
			ModelElement3 me = mapping.getElement();
			if(me instanceof AssociationEnd3){ 
				AssociationEnd3 oplInfo = (AssociationEnd3)me;
				AttributeDetail detail = oplInfo.getAttributeDetail();
				if(detail != null){
					Column col = detail.getColumn();
					if(col != null){
						NameUtil.removeElement(col);
						//wipe out the column reference
						detail.setColumn((Column)null);
						oplInfo.setAttributeDetail((AttributeDetail)null);
					}
				}
			}
			else if(me!=null){
				Logger.info("unexpected model in attribute for remove column: "
					+me.getModelType()+"; "+mapping.getOwner().getName()+"; "
					+mapping.getQualifier());
			}
		}
	}
}
