/*
 * Checks each entity's discriminator value against the discriminator column declared on its
 * inheritance root. Numeric columns need an int-parsable value, type code 8 allows at most one
 * character, and type code 14 is limited by the column length. The first mismatch sets the fields
 * below, posts one severity 4 message and stops the scan.
 */
package orm.validation2;

import java.awt.Component;

import app.types.DataTypes;
import app.bus.MessageBus;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import validation.base.Validator;

/**
 * Check if discriminator value match the columntype
 * from subclass to root(top) class.
 */
public class DiscriminatorRule extends Validator {

	public DiscriminatorRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public boolean validate(Component parent) {
				
		ModelElement3[] tables = context.getTables();
		int size = 0;
		if (tables != null) {
			size = tables.length;
		}

		for (int i = 0; i < size; i++) {
			ModelElement3 entity = tables[i];
			// The column comes from the root's table model, but the value comes from the entity
			// itself.
			ModelElement3 root = OrmUtils.getInheritanceRootClass(entity);
			
			ModelElement3 ormDetail = root.getModelPropertyAsCompositeMetaModelElement("ormDetail");
			if (ormDetail != null) {
				ModelElement3 table = ormDetail.getModelPropertyAsMetaModelElement("tableModel"); 
				if (table != null) {
					ModelElement3 discriminator = table.getModelPropertyAsMetaModelElement("discriminator"); 
					if (discriminator != null) {
						ormDetail = entity.getModelPropertyAsCompositeMetaModelElement("ormDetail");
						// An entity without its own ormDetail is skipped rather than failing.
						if (ormDetail == null) continue;
						String discriminatorValue = ormDetail.getModelPropertyAsString("discriminatorValue");
						if (discriminatorValue != null && discriminatorValue.length() > 0) {
							className = entity.getName();
							element = entity;
							int columntype = discriminator.getModelPropertyAsInt("type");
							if (DataTypes.isNumericType(columntype)) {
								try {
									// "12" passes; "A", "1.5" and values beyond the int range such
									// as "3000000000" fail.
									Integer.parseInt(discriminatorValue);
								} catch (NumberFormatException e) {
									report();
									return false;
								}
							} else if (DataTypes.getDataType(columntype).getTypeCode() == 8) {
								// "A" passes, while "AB" fails.
								if (discriminatorValue.length() > 1) {
									report();
									return false;
								}
							} else if (DataTypes.getDataType(columntype).getTypeCode() == 14) {
								int length = discriminator.getModelPropertyAsInt("length");
								// A length of 0 disables the check. With length 3, "ABCD" is
								// reported as too long.
								if (length != 0) {
									if (discriminatorValue.length() > length) {
										this.discriminatorValue = discriminatorValue;
										this.maxLength = length;
										reportDiscriminatorTooLong();
										return false;
									}
								}
							}
						}
					}
				}
			}
		}
		
		return true;
	}

	/**
	 * These fields carry the failing entity from validate into the two report methods.
	 */
	private String className = "";
	private ModelElement3 element = null;
	private int maxLength = -1;
	private String discriminatorValue;
	
	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage(className + "'s discriminator value type mismatch discriminator column type.");
		if (element != null) {
			em.setElement(element);
		}
		MessageBus.getInstance().post(em);
	}

	public void reportDiscriminatorTooLong() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage(className + "'s discriminator value \""+this.discriminatorValue+"\" cannot more than " + maxLength + " characters.");
		if (element != null) {
			em.setElement(element);
		}
		MessageBus.getInstance().post(em);
	}

}
