/*
 * Checks every table in the generator settings for persistent associations the class is not
 * allowed to hold, and posts a severity 4 error for each offender to the message bus. A class is
 * examined when it is abstract persistable or has concrete subclasses; every other class passes at
 * once. For an examined class, the first association end in each direction (to and from) is
 * tested. The verdict depends on annotation mapping, on the table-per-concrete-class case, on the
 * participant's column count, on the end's minimum multiplicity, and on the sort-order flag that
 * validate passes in.
 */
package orm.validation2;

import java.awt.Component;

import app.diagram.layout3.OrmMapper;
import app.bus.MessageBus;
import app.model.AssociationEnd2;
import app.model.Classifier;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.ddl2.OrmUtils;
import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import validation.base.Validator;

public class AssociationRule extends Validator {

	public AssociationRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public void report() {
	}

	@Override
	public boolean validate(Component parent) throws Exception {
		boolean isValid = true;
		ModelElement3[] entities = context.getTables();
		for (int i = 0; entities != null && i < entities.length; i++) {
			// The single & does not short-circuit, so every entity is still checked and reported
			// after an earlier failure. The flag is true only when the sort order is 1.
			isValid = isValid & checkAssociation(entities[i], context.getSortOrder() == 1);
		}
		return isValid;
	}
	
	/**
	 * Always passes true, so the "JPA only" message below is never posted through this entry
	 * point.
	 */
	public static boolean checkAssociation(ModelElement3 classElement) {
		return checkAssociation(classElement, true);
	}

	private static boolean checkAssociation(ModelElement3 classElement, boolean circularErrorSortMode) {
		// isError means "skip" here. A class that is neither abstract persistable nor has concrete
		// subclasses keeps it true, skips the whole check below and returns true.
		boolean isError = !OrmUtils.isAbstractPersistable(classElement);
		boolean tablePerConcreteClass = false;
		String errorMsg = "abstract persistable stereotype";
		// A class that is not abstract persistable but has, say, two concrete subclasses is
		// checked under the table-per-concrete-class wording.
		if (isError && OrmMapper.getConcreteSubclasses(classElement).length > 0) {
			isError = false;
			tablePerConcreteClass = true;
			errorMsg = "table per concret class inheritance strategy";
		}
		
		if (!isError) {
			boolean hasAssociation = false;			
			Classifier _classifier = (Classifier)classElement;
			RelationshipEnd2[] ends = _classifier.toToRelationshipEndArray();
			for (int i = 0; i < ends.length; i++) {
				RelationshipEnd2 end = ends[i];
				// Non-association ends are skipped with continue, so the break below stops the
				// loop only after the first association end.
				if (!"AssociationEnd".equals(end.getModelType())) {
					continue;
				}
				if (end.getAssociation() != null && OrmUtils.isPersistentAssociation(end.getAssociation())) {
					hasAssociation = true;
					// Only under annotation mapping and outside table-per-concrete-class can an
					// association pass. Then the participant must have at most one column and the
					// minimum multiplicity must be non-zero. Any other persistent association is
					// an error.
					if (OrmMapper.isAnnotationMapping() && !tablePerConcreteClass) {
						if (end instanceof AssociationEnd2) {
							int columnCount = OrmUtils.getAttributeColumns(((AssociationEnd2)OrmUtils.getAssociationEndClass(end)).getParticipant());
							// A participant mapped to two columns, such as a two-part key, fails
							// here.
							if (columnCount > 1) {
								isError = true;
							} else {
								AssociationEnd2 assoc = (AssociationEnd2)end;
								int minMultiplicity = assoc.getMinMultiplicity(); 
								if (minMultiplicity == 0) {
									isError = true;
								}
							}
						}						
					} else isError = true;
				}
				// only the first association end is examined
				break;
			}
			// Same test for ends pointing from this class. hasAssociation and isError carry over
			// from the first loop.
			ends = _classifier.toFromRelationshipEndArray();
			for (int i = 0; i < ends.length; i++) {
				RelationshipEnd2 end = ends[i];
				if (!"AssociationEnd".equals(end.getModelType())) {
					continue;
				}
				if (end.getAssociation() != null && OrmUtils.isPersistentAssociation(end.getAssociation())) {					
					hasAssociation = true;
					if (OrmMapper.isAnnotationMapping() && !tablePerConcreteClass) {
						if (end instanceof AssociationEnd2) {
							int columnCount = OrmUtils.getAttributeColumns(((AssociationEnd2)OrmUtils.getAssociationEndClass(end)).getParticipant());
							if (columnCount > 1) {
								isError = true;
							} else {
								AssociationEnd2 assoc = (AssociationEnd2)end;
								int minMultiplicity = assoc.getMinMultiplicity(); 
								if (minMultiplicity == 0) {
									isError = true;
								}
							}
						}						
					} else isError = true;
				}
				// only the first association end is examined
				break;
			}
			
			if (isError) {
				ErrorMessage error = new ErrorMessage();
				error.setMessage("Class \""+ErrorContext.describe(classElement)+"\" is not allowed to have association due to the "+errorMsg+".");
				error.setSeverity(4);
				error.setElement(classElement);
				MessageBus.getInstance().post(error);
				return false;
			} else if (hasAssociation) {
				// Reached only with a valid association. When the flag is false (sort order other
				// than 1 via validate), the association is rejected as JPA-only.
				if (!circularErrorSortMode) {
					ErrorMessage error = new ErrorMessage();
					error.setMessage("Class \""+ErrorContext.describe(classElement)+"\" is allowed to have association with JPA only.");
					error.setSeverity(4);
					error.setElement(classElement);
					MessageBus.getInstance().post(error);
					return false;			
				} 
			}
		}
		return true;
	}

}
