/*
 * Imports an Extend connector. After the base processing, it gives the result the Extend
 * stereotype if the result has no stereotypes at all.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.model.ExtensionModel;
import app.model.ModelElement3;
import app.model.ExtensionAware;
import app2.profile.VersionedProfile;

public class ExtendMapper extends app.mapping2.ConnectorImporter implements ExtensionAware
{
    public ExtendMapper()
    {
        super("Extend", "extendedCase", null);
    }

    @Override
    public void process(DiagramContext context)
    {
        super.process(context);

        ModelElement3 modelElement = getElement();
        if (modelElement instanceof ExtensionModel && modelElement.isDeleted() == false)
        {
            // The default stereotype is skipped when the context's validator is a
            // VersionedProfile. It is also skipped for deleted elements and for results that are
            // not an ExtensionModel.
            if ((context.getValidator() instanceof VersionedProfile) == false)
            {
                ExtensionModel extend = (ExtensionModel) modelElement;
                if (extend.getStereotypes().metaModelElementCount() == 0)
                {
                    extend.getStereotypes().ensureHasStereotype("Extend", context.getProject().getProfile());
                }
            }
        }
    }
}
