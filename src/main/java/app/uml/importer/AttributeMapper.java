/*
 * Turns an attribute node into an AssociationEnd3 in two steps. onLoad resolves the element and
 * copies name, visibility (from "_protection"), scope, line style, ordering, default value and the
 * constant flag, then stores it as the meta element. onPostLoad reads that stored element back and
 * sets its type, either as a resolved model element or, failing that, as a plain type name.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.AnnotationContainer;
import app.model.AssociationEnd3;
import app.model.DotNetCodeDetail;
import app.model.ModelElement3;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class AttributeMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        AssociationEnd3 element = (AssociationEnd3)context
            .resolveModelElement(model.getClassName(), "Attribute", item);
        element.setName(model.getName());
        element.setVisibility(ModelDiagramImporter.readVisibility(model,
            element.getVisibility(), "_protection"));
        element.setScope(ModelDiagramImporter.readScope(model, element
            .getScope()));
        element.setLineStyle(ModelDiagramImporter.readLineStyle(model, element
            .getLineStyle()));
        ModelDiagramImporter.applyIsOrdered(element, model, context);

        element.setDefaultValue(model.getString("_defaultValue"));
        // The flag defaults to false when "_isConstant" is absent, and only a true value creates
        // or touches a code detail; a false value leaves any existing detail as it is.
        boolean isConstant = model.getBoolean("_isConstant", false);
        if (isConstant)
        {
            // C++, C# and Visual Basic keep the flag in the DotNet code detail,
            // every other language in the Java code detail
            String language = context.getRepository().getLanguage();
            if ("C++".equals(language) || "C#".equals(language)
                || "Visual Basic".equals(language))
            {
                DotNetCodeDetail detail = element.getDotNetCodeDetail();
                // An existing code detail is reused; a new one is created in the repository and
                // attached only when none exists yet.
                if (detail == null)
                {
                    detail = (DotNetCodeDetail)context.getRepository()
                        .createElement("DotNetAttributeCodeDetail");
                    element.setDotNetCodeDetail(detail);
                }
                detail.setConstant(isConstant);
            }
            else
            {
                AnnotationContainer detail = element.getJavaCodeDetail();
                if (detail == null)
                {
                    detail = (AnnotationContainer)context.getRepository()
                        .createElement("JavaAttributeCodeDetail");
                    element.setJavaCodeDetail(detail);
                }
                detail.setConstant(isConstant);
            }
        }

        setMetaElement(element);
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
        AssociationEnd3 element = (AssociationEnd3)getMetaElement();
        DataNode typeOft = getModel().getChild("_typeOf"); //$NON-NLS-1$
        // "_typeOf" takes precedence, and "myTypeOf" is consulted only when "_typeOf" is absent.
        if (typeOft != null)
        {
            ModelElement3 metaTypeElement = context.findModelElementByNode(
                typeOft, getName());

            // When the referenced type resolves to a model element it is linked directly;
            // otherwise the node's own name is kept as a textual type name, so an unresolved
            // "_typeOf" named "Foo" still yields the type name "Foo".
            if (metaTypeElement != null)
            {
                element.setType(metaTypeElement);
            }
            else
            {
                String className = typeOft.getName();
                if (className != null)
                    element.setTypeName(className);
            }
        }
        else if ((typeOft = getModel().getChild("myTypeOf")) != null)
        {
            // Here the type comes only from the "_declaration" text, never from a resolved
            // element; a null declaration leaves the type unchanged.
            String className = typeOft.getString("_declaration");
            if (className != null)
                element.setTypeName(className);
        }
    }

}
