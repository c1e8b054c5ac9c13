/*
 * Checks generalization rules on the selected classifiers and stops at the first violation.
 * Outgoing generalizations, from toToRelationshipArray, must number at most one, and their target
 * must have no subclasses. For incoming generalizations, a class that maps to itself must, unless
 * the link carries the "ORM Implementation" stereotype, have a discriminator on its table when it
 * is not table-mapped. Each failure stores the text and element in the message and errorEntity
 * fields before report() publishes them.
 */
package orm.validation2;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.diagram.layout3.OrmMapper;
import validation.base.Validator;
import app.model.Classifier;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.bus.MessageBus;

public class InheritanceValidator extends Validator {
	public InheritanceValidator(GeneratorSettings settings) {
		super(settings);
	}

	@Override
	public boolean validate(java.awt.Component parent) {
		ModelElement3[] selection = context.getSelectedElements();
		int len = selection != null ? selection.length : 0;
		for (int i = 0; i < len; i++) {
			ModelElement3 elem = selection[i];
			// Elements that are not Classifiers are skipped entirely.
			if (elem instanceof Classifier) {
				Classifier cls = (Classifier) elem;
				Relationship2[] rs = cls.toToRelationshipArray();
				if (rs != null) {
					boolean inherits = false;
					for (int j = 0; j < rs.length; j++) {
						Relationship2 r = rs[j];
						if ("Generalization".equals(r.getModelType())) {
							// The second "Generalization" found means multiple inheritance. The
							// subclass check below runs on the first one before this point is
							// reached.
							if (inherits) {
								message = "Class " + cls.getName() + " cannot extends more than one class.";
								errorEntity = cls;
								report();
								return false;
							}
							inherits = true;

							if (ModelUtil.hasSubclasses(r.getTargetElement())) {
								message = "ORM Implementation class " + r.getTargetElement().getName() + " cannot have subclasses.";
								errorEntity = r.getTargetElement();
								report();
								return false;
							}
						}
					}
				}

				// This loop runs even when the outgoing array was null, since it has its own null
				// guard.
				Relationship2[] rs2 = cls.toFromRelationshipArray();
				int len2 = rs2 != null ? rs2.length : 0;
				for (int k = 0; k < len2; k++) {
					if ("Generalization".equals((rs2[k]).getModelType())) {
						// The check applies only when the element's own mapping resolves to the
						// element itself, compared by id.
						if ((OrmMapper.findMapping(elem).getId()).equals(elem.getId()) && 
								!(((StereotypeProperty) (rs2[k]).getModelPropertyByName("stereotypes"))
								.hasStereotype("ORM Implementation"))) {
							ModelElement3 detail = elem.getModelPropertyAsCompositeMetaModelElement("ormDetail");
							ModelElement3 tableModel = detail != null ? detail.getModelPropertyAsMetaModelElement("tableModel") : null;
							if (tableModel != null) {
								// A discriminator is required only when the mapping is not
								// table-mapped. If the class has no table model, nothing is
								// required.
								if (!OrmMapper.isTableMapped(OrmMapper.findMapping(elem))
										&& tableModel.getModelPropertyAsMetaModelElement("discriminator") == null) {
									message = "Please specific a discriminator column in table " + tableModel.getName() + ".";
									errorEntity = tableModel;
									report();
									return false;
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
	 * Both fields are written by validate() just before each report() call. errorEntity stays null
	 * unless a failure sets it.
	 */
	private String message = "";
	private ModelElement3 errorEntity = null;

	@Override
	public void report() {
    ErrorMessage msg = new ErrorMessage();
    msg.setSeverity(4);
    msg.setMessage(message);
    // The element is attached only when one was recorded, so a message can be published without
    // one.
    if (errorEntity != null){
      msg.setElement(errorEntity);
    }
    MessageBus.getInstance().publish(msg);
	}

}
