/*
 * Turns an element property into the label shown for it. resolveName starts from the property's
 * name. When the property is an ElementNameEditor whose value proxies a model element, or a
 * PropertyElementProperty wrapping a sub-property whose property name is in skippedTypes, the
 * model's nickname replaces that name and is used unchanged. Any other name goes through
 * TagBuilder.getDisplayName, which drops the namespace prefix and the tag marker.
 */
package app.model.helpers;

import app.property.ElementProperty;
import app.property.PropertyElementProperty;
import app.property.ElementNameEditor;
import model.property.ModelElementProxy;
import app.model.ModelElement3;

public class NameResolver
{
    private static NameResolver instance = new NameResolver();

    public static NameResolver getInstance()
    {
        return instance;
    }

    private NameResolver()
    {
        //nop
    }

    /**
     * Only sub-properties with these property names have their label replaced by the model
     * nickname.
     */
    private static String skippedTypes[]=new String[] { "EndModelElement" };

    private boolean isSkippedType(String name)
    {
        int limit=skippedTypes.length - 1;
        for(int n=limit; n>=0; n--)
        {
            if(skippedTypes[n].equals(name))
                return true;
        }

        return false;
    }

    public String getDisplayName(ElementProperty property)
    {
        return resolveName(property, false);
    }

    private String resolveName(ElementProperty property, boolean fullName)
    {
        String name=property.getName();
        ModelElement3 model=null;
        boolean display=false;
        if(property instanceof ElementNameEditor)
        {
            // The cast assumes an ElementNameEditor's value is a ModelElementProxy; a null proxy
            // or a proxy with no model leaves the raw property name.
            ModelElementProxy proxy=(ModelElementProxy)((ElementNameEditor)property).getValue();
            if(proxy!=null)
            {
                model=proxy.getModelElement();
                if(model!=null)
                {
                    name=model.getNickname();
                    display=true;
                }
            }
        }
        else if(property instanceof PropertyElementProperty)
        {
            model.property.ElementProperty subProperty=
                (model.property.ElementProperty)((PropertyElementProperty)
                property).getValue();
            if(subProperty!=null)
            {
                if(isSkippedType(subProperty.getPropertyName()))
                {
                    model=subProperty.getModelElement();
                    if(model!=null)
                    {
                        name=model.getNickname();
                        display=true;
                    }
                }
            }
        }

        TagBuilder tagBuilder=TagBuilder.getInstance();
        if(!display)
            name=tagBuilder.getDisplayName(name);

        // Only the direct parent is prefixed, because the parent is resolved with fullName false;
        // a parent resolving to General and a child to Name give General.Name.
        if(fullName)
        {
            ElementProperty parent=property.getParentProperty();
            if(parent!=null)
            {
                String path=resolveName(parent, false);
                name=path + "." + name;
            }
        }

        return name;
    }

}
