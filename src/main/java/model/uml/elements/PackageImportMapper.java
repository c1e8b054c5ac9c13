package model.uml.elements;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.mapping2.ConstraintElementHandler;
import app.uml.mapping2.DependencyMapper;
import app.xmi.util.XmiUtil;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.xml.XmlElement;

/**
 * Maps package imports as dependencies, with extra fallbacks for the supplier reference and
 * package ownership.
 */
public class PackageImportMapper extends DependencyMapper {

    /**
     * Clears the imported name if the imported element is handled by a
     * constraint handler, then creates the element through the super mapper.
     */
    @Override
    protected ModelElement3 createCore(final XmlElement element, final ModelElement3 owner, final ModelProperty modified, final DiagramContext context) {
        String referenceName = XmiUtil.readString(element, "importedElement", null, context);

        // The imported name is cleared before super.createCore runs, so the super mapper never
        // sees a name that refers to a constraint handler.
        if (referenceName != null && context.findElementByName(referenceName) instanceof ConstraintElementHandler) {
            setTargetRef(null);
        }

        ModelElement3 result = super.createCore(element, owner, modified, context);

        return result;
    }

    /**
     * Falls back to the imported element, imported package and merged package
     * references if the requested reference cannot be resolved.
     */
    @Override
    protected String resolveReference(final XmlElement element, final String name, final boolean[] fixedFlag, final DiagramContext context) {
        String result = super.resolveReference(element, name, fixedFlag, context);

        // Fallbacks apply only when the requested reference did not resolve.
        if (result == null) {
            // An unresolved client falls back to the default reference, not to the
            // imported-element names.
            if ("client".equals(name)) {
                // Fall back to the default reference.
                result = super.resolveReference(element, null, fixedFlag, context);
            } else {
                // Other names try importedElement, then importedPackage, then mergedPackage, and
                // the first non-null result wins.
                result = super.resolveReference(element, "importedElement", fixedFlag, context);

                if (result == null) {
                    result = super.resolveReference(element, "importedPackage", fixedFlag, context);

                    if (result == null) {
                        result = super.resolveReference(element, "mergedPackage", fixedFlag, context);
                    }
                }
            }
        }

        return result;
    }

    /**
     * If no element was created, additionally adds the member to the owned
     * elements of its owning package.
     *
     * @param context the model context that owns this package import
     */
    @Override
    protected void resolveReferences(final DiagramContext context) {
        // The super call runs first, because its result decides whether the ownership fallback
        // below is needed.
        super.resolveReferences(context);
        ModelElement3 element = getElement();

        // When no element was created, the member is instead added to the owned elements of its
        // owner package.
        if (element == null) {
            String member = getTargetRef();
            String owner = getSourceRef();

            if (member != null && owner != null) {
                ElementBuilder ownerContext = context.findElementByName(owner);

                if (ownerContext != null) {
                    // The owner is used only if it maps to a package; any other owner is left
                    // alone.
                    if (ownerContext.getElement() instanceof PackageElement) {
                        ElementBuilder memberContext = context.findElementByName(member);

                        if (memberContext != null && memberContext.getElement() != null) {
                            ((PackageElement) ownerContext.getElement()).addChild(memberContext.getElement());
                        }
                    }
                }
            }
        }
    }
}
