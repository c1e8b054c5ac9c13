package app.diagram.mapping2;

import app.model14.Element2;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.Classifier;
import app.model.CollaborationOccurrenceProvider;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.StereotypeProperty;

/**
 * Creates the interface class and its realization or usage
 * relationship to the owning classifier.
 * 
 */
public class InterfaceMapper extends ModelObjectBuilder implements CollaborationOccurrenceProvider {
	private boolean interfaceFlag = false;
	private Relationship2 relation;

	@Override
	protected void onBuild(ImportContext context) {
	}

	public final Relationship2 getRelation() {
		return relation;
	}
	
	public final void setInterface(boolean value) {
		interfaceFlag = value;
	}

	public boolean isInterface() {
		return interfaceFlag;
	}

	@Override
	protected final ModelElement3 newModel(ImportContext context) {
		// With the interface flag set, no model is created; getModel can then be null, and
		// onFinish then skips the relationship.
		if (!interfaceFlag) {
			ModelElement3 result = this.createModel("Class", this.getData(), context);
			((StereotypeProperty)result.getModelPropertyByName("stereotypes")).addStereotype("Interface", context.getProject());
			return result;
		}
		return null;
	}

	@Override
	protected void onFinish(ImportContext context) {
		Element2 element = this.getData();
		ModelElement3 base = this.getModel();
		ModelElement3 intro = context.findModel(element.getParent());
		if (intro != null && base != null) {
			if (intro instanceof Classifier ) {
				// The interface is removed from its owner so that it is linked only by the
				// relationship.
				if (base.getParent() == intro) {
					intro.removeChild(base);  // detach the interface from its owner
				}
				
				Relationship2 reflex = (Relationship2)context.createModelElement(this.getRelationType());
				// For a realization the interface becomes the source (its from end) and the owner the
				// target; a usage keeps the owner as source and gets the "use" stereotype.
				if (reflex.getModelType().equals("Realization")) {
					ModelElement3 x = intro;
					intro = base;
					base = x;
				} else if (reflex.getModelType().equals("Usage")) {
					((StereotypeProperty)reflex.getModelPropertyByName("stereotypes")).setValue("use");
				}
				reflex.setSource((Classifier)intro);
				reflex.setTarget((Classifier)base);
				// RealizationMapper later reads this relation to draw the connector.
				this.relation = reflex;
			}
		}
	}

	protected String getRelationType() {
		return "Realization";
	}
}
