/*
 * Maps imported tagged values that carry Java modifier flags onto model elements, then passes
 * every tag on to the inherited tagged-value handling. Packages, association ends and operations
 * each accept their own set of keyword tags. The flag is stored as a boolean in a code-detail
 * element of the matching kind, held under the "prineVio" composite property, and setJavaKeyword
 * creates that element when it is first needed. The "Is Derived" tag on an association end is
 * written directly onto the element instead.
 */
package app.jalroria;

import app.diagram12.DiagramContext;
import app.xmi.uml.TaggedValueHandler;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.OperationElement;
import app.model.PackageElement;
import app.xml.XmlElement;

public class JavaKeywordImporter extends TaggedValueHandler {


	@Override
	protected ModelElement3 createTaggedValue(String tag, String valueString, ModelElement3 element, XmlElement node,
			DiagramContext context) {

		// Only the first matching element kind is tested; a tag not listed for that kind sets
		// nothing here, but it still reaches the superclass call at the end.
		if (element instanceof PackageElement) {
			if ("Java Final Keyword".equals(tag)) {
				// Boolean.valueOf treats anything other than case-insensitive "true", including
				// null, as false, so a malformed value clears the flag instead of failing.
				setJavaKeyword(element, "JavaClassCodeDetail", "prineVio", "javaFinal",
						Boolean.valueOf(valueString).booleanValue(), context);
			} else if ("Java Static Keyword".equals(tag)) {
				setJavaKeyword(element, "JavaClassCodeDetail", "prineVio", "javaStatic",
						Boolean.valueOf(valueString).booleanValue(), context);
			}
		} else if (element instanceof AssociationEnd3) {
			if ("Java Final Keyword".equals(tag)) {
				setJavaKeyword(element, "JavaAttributeCodeDetail", "prineVio", "javaFinal",
						Boolean.valueOf(valueString).booleanValue(), context);
			} else if ("Java Transient Keyword".equals(tag)) {
				setJavaKeyword(element, "JavaAttributeCodeDetail", "prineVio", "javaTransient",
						Boolean.valueOf(valueString).booleanValue(), context);
			} else if ("Java Volatile Keyword".equals(tag)) {
				setJavaKeyword(element, "JavaAttributeCodeDetail", "prineVio", "javaVolatile",
						Boolean.valueOf(valueString).booleanValue(), context);
			} else if ("Is Derived".equals(tag)) {
				setDerived(element, "derived", Boolean.valueOf(valueString).booleanValue());
			}
		} else if (element instanceof OperationElement) {
			if ("Java Final Keyword".equals(tag)) {
				setJavaKeyword(element, "JavaOperationCodeDetail", "prineVio", "javaFinal",
						Boolean.valueOf(valueString).booleanValue(), context);
			} else if ("Java Native Keyword".equals(tag)) {
				setJavaKeyword(element, "JavaOperationCodeDetail", "prineVio", "javaNative",
						Boolean.valueOf(valueString).booleanValue(), context);
			} else if ("Java Synchronized Keyword".equals(tag)) {
				setJavaKeyword(element, "JavaOperationCodeDetail", "prineVio", "javaSynchronized",
						Boolean.valueOf(valueString).booleanValue(), context);
			}
		}

		return super.createTaggedValue(tag, valueString, element, node, context);
	}


	/**
	 * A true flag creates the detail element if it is absent, marks it dirty in the context and
	 * attaches it before setting the keyword. A false flag never creates one, so clearing a
	 * keyword on an element that has no details leaves the model unchanged.
	 */
	private void setJavaKeyword(ModelElement3 element, String codeDetailName, String detailPropertyName,
			String keywordName, boolean keywordApplies, DiagramContext context) {
		ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement(detailPropertyName);
		if (keywordApplies) {
			if (detail == null) {
				detail = context.getProject().getModel().createElement(codeDetailName);
				context.markDirty(detail);
				element.setModelPropertyAsCompositeMetaModelElement(detailPropertyName, detail);
			}
			detail.setModelPropertyAsBoolean(keywordName, true);
		} else {
			if (detail != null) {
				detail.setModelPropertyAsBoolean(keywordName, false);
			}
		}
	}


	private void setDerived(ModelElement3 element, String derivedPropertyName, boolean derived) {
		element.setModelPropertyAsBoolean(derivedPropertyName, derived);
	}

}
