/*
 * Builds a class or component model element for an imported element and, for package-like results,
 * writes its code details when building and completes them in onFinish. The interface handlers
 * registered in init map interface kinds to stereotypes.
 */
package app.diagram.mapping2;

import app.model14.Element2;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.AbstractionInterface;
import app.model.Generalization2;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.stereotype.ElementPropertyMap;
import app.stereotype.PropertyEntry;

/**
 * Maps an imported element to a class or component model element.
 */
public class ClassifierMapper extends ModelObjectBuilder implements AbstractionInterface {

	@Override
	protected void init() {
		// Selects by the "interfacetype" property among the three entries; the last argument is
		// the default, the business entry, used when the value matches none.
		registerHandler("AlvoTor_Interface", new ElementPropertyMap("interfacetype",
			new PropertyEntry[] {
				new PropertyEntry("Business", "AlvoTorBusinessInterface", "AlvoTorBusinessInterface"),
				new PropertyEntry("Application", "AlvoTorApplicationInterface","AlvoTorApplicationInterface"),
				new PropertyEntry("Infrastructure", "AlvoTorInfrastructureInterface", "AlvoTorInfrastructureInterface")
			}, new PropertyEntry("Business", "AlvoTorBusinessInterface", "AlvoTorBusinessInterface")
			)
		);
		// Fixed handlers for the two interface kinds that need no property lookup.
		putHandler("AlvoTor_ApplicationInterface", "AlvoTorApplicationInterface", "AlvoTorApplicationInterface");
		putHandler("AlvoTor_InfrastructureInterface", "AlvoTorInfrastructureInterface", "AlvoTorInfrastructureInterface");
	}
	
	/**
	 * Empty, as all work happens in newModel and onFinish.
	 */
	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected ModelElement3 newModel(ImportContext context) {
		Element2 element = this.getData();
		String modelType = "Class";
		// A position value of -1 selects "Component", and every other value gives "Class".
		if (element.getPosition() == -1) {
			modelType = "Component";  // Make it a component instead of regular class
		} 
		ModelElement3 result = this.createModel(modelType, element, context);
		// A JavaClassCodeDetail element is created and stored under "prineVio" only when none
		// exists, so a rebuild reuses the existing one; it is enabled in both cases before the
		// code is written.
		if (result instanceof PackageElement) {
			Generalization2 parent = ((PackageElement)result).getPrineVio();
			if (parent == null) {
				parent = (Generalization2)context.createModelElement("JavaClassCodeDetail");
				result.setModelPropertyAsCompositeMetaModelElement("prineVio", parent);
			}
			parent.setEnabled(true);
			CodeDetailWriter.writeCode(result, element, context);
		}
		return result;
	}

	/**
	 * Finishes the code of class model elements.
	 * 
	 */
	@Override
	protected void onFinish(ImportContext context) {
		// Only package-like models get their code finished, matching the writeCode condition in
		// newModel.
		ModelElement3 element = this.getModel();
		if (element instanceof PackageElement) {
			CodeDetailWriter.finishCode(this.getModel(), this.getData(), context);
		}
	}
}
