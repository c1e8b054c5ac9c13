package model.uml.elements;

import app.diagram12.DiagramContext;
import app.uml.mapping2.ClassifierMapper;
import app.xmi.XmiUmlTags;
import app.xmi.util2.XmiValues;
import app.model.Association4;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;
import diagram.stereotypes.ElementInitializer;

/**
 * Maps XMI classifiers and, for association classes, also builds the association and the
 * association class that link to the mapped element.
 */
public class AssociationClassMapper extends ClassifierMapper
		implements
			XmiUmlTags {

	public AssociationClassMapper() {
	}

	/**
	 * Creates the element through the super mapper and, for association classes,
	 * additionally creates the association and the association class that link
	 * to the created element.
	 */
	@Override
	protected ModelElement3 createCore(final XmlElement element, final ModelElement3 owner, final ModelProperty property, final DiagramContext context) {
		ModelElement3 result = super.createCore(element, owner, property, context);

		if (result instanceof PackageElement) {
			String stereoType = element.getAttribute("xmi:type", (String) null);

			// Only elements typed "uml:AssociationClass" get the extra association objects; every
			// other classifier returns unchanged.
			if ("uml:AssociationClass".equals(stereoType)) {
				// The association objects are created only when the context validator is not a
				// VersionedProfile.
				if (!(context.getValidator() instanceof VersionedProfile)) {
					AssociationLink assoc = (AssociationLink) context.getProject().getFactory().createMetaElement("Association");
					context.markDirty(assoc);
					setAssociation(assoc);
					Association4 associationClass = (Association4) context.getProject().getFactory().createMetaElement("AssociationClass");
					context.markDirty(associationClass);
					setAssociationClass(associationClass);
					// The association class ties the created classifier to the new association, so
					// both must exist before listeners run.
					associationClass.setClassifier((PackageElement) result);
					associationClass.setAssociationLink(assoc);

					if (assoc != null) {
						ElementInitializer[] listeners = getListeners();
						// A null listener array counts as zero listeners.
						int count = listeners == null ? 0 : listeners.length;

						for(int i = 0; i < count; i++) {
							listeners[i].initialize(assoc);
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Retrieves the member ends referenced by this element.
	 * 
	 * @param element the element to extract the names from
	 * @param context the context of the opened model
	 * @param nameHolder the array which will hold the first member end
	 * @param roleHolder the array which will hold the second member end
	 */
	@Override
	public void fillNames(final XmlElement element, final DiagramContext context, final String[] nameHolder, final String[] roleHolder) {
		String[] refs = XmiValues.getTokenValues(element, "memberEnd");

		// Only an exact pair of member ends is used; one, three or more tokens, or a missing
		// attribute, fall back to the super mapper.
		if (refs != null && refs.length == 2) {
			nameHolder[0] = refs[0];
			roleHolder[0] = refs[1];
		} else {
			// The member ends are not given as a pair.
			super.fillNames(element, context, nameHolder, roleHolder);
		}
	}
}
