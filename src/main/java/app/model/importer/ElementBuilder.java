package app.model.importer;

import app.xml.XmlElement;
import app.alvotor.importer.ModelImporter;

import app.docs.DocumentationUtils;
import app2.naming.NicknameGenerator;
import app.model.ModelElement3;
import app.model.TaggedValue;

public class ElementBuilder extends AlvoTorBuilder
{
    private final String alvotorType;

    private ModelElement3 element;

    ElementBuilder(XmlElement xmlNode, ModelElement3 modelElement, String alvotorType)
    {
        super(xmlNode, modelElement);
        this.alvotorType = alvotorType;
    }

    public ModelElement3 getElement()
    {
        return element;
    }

    @Override
    public void build(ModelImporter importer)
    {
        this.element = createNamedElement(this.alvotorType, getXmlNode(), getModelElement(), importer);
    }

    protected static ModelElement3 createNamedElement(String prefix, XmlElement xmlNode, ModelElement3 owner, ModelImporter importer)
    {
        String identifier = xmlNode.getAttribute("identifier", (String) null);
        String name = AlvoTorBuilder.getLocalizedValue(xmlNode, importer.getFormatSettings().name.value);
        String documentation = AlvoTorBuilder.getLocalizedValue(xmlNode, "documentation");

        return createElementCore(prefix, identifier, name, documentation, xmlNode, owner, importer);
    }

    public static ModelElement3 createModelRoot(XmlElement xmlNode, ModelImporter importer)
    {
        String modelType = "Model";
        String identifier = xmlNode.getAttribute("identifier", (String) null);
        String name = AlvoTorBuilder.getLocalizedValue(xmlNode, "name");
        String documentation = AlvoTorBuilder.getLocalizedValue(xmlNode, "documentation");

        if (name == null || name.trim().length() == 0)
        {
            return null;
        }

        return createElementCore(modelType, identifier, name, documentation, xmlNode, null, importer);
    }

    public static ModelElement3 createElementWithLabel(String elementType, String name, XmlElement xmlNode, ModelElement3 owner, ModelImporter importer)
    {
        String label = AlvoTorBuilder.getLocalizedValue(xmlNode, "label");
        String documentation = AlvoTorBuilder.getLocalizedValue(xmlNode, "documentation");

        // a note keeps its label as documentation
        if (name.equals("NOTE") && documentation == null)
        {
            documentation = label;
            label = "";
        }

        return createElementCore(name, elementType, label, documentation, xmlNode, owner, importer);
    }

    private static ModelElement3 createElementCore(String prefix, String typeName, String name, String documentation, XmlElement xmlNode, ModelElement3 owner, ModelImporter importer)
    {

        ModelElement3 element = importer.getOrCreateElement(typeName, owner, name, prefix);

        String nickname = NicknameGenerator.createNickname(element, name);
        element.setNickname(nickname);

        if (documentation != null)
        {
            if (element.getModelRepository().getProjectOptions().getDocumentationFormat() == '\u0001')
            {
                DocumentationUtils.setDescription(element, documentation);
                DocumentationUtils.setDocumentation(element, documentation);
            }
            else
            {
                DocumentationUtils.setDescription(element, null);
                DocumentationUtils.setDocumentation(element, documentation);
            }
        }

        TaggedValueSpec[] specs = getProperties(xmlNode, importer);

        if (specs.length > 0 && element.getModelPropertyByName("taggedValues") != null)
        {
            ModelElement3 tags = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");

            for (TaggedValueSpec spec : specs)
            {
                if (spec.tagged)
                {
                    if (tags == null)
                    {
                        tags = element.getModelRepository().createModelElement("TaggedValueContainer");
                        element.setModelPropertyAsCompositeMetaModelElement("taggedValues", tags);
                    }

                    String tagName = spec.name;
                    String tagValue = spec.value;
                    int tagType = spec.dataType;

                    TaggedValue tag = (TaggedValue) tags.getChildByName("TaggedValue", tagName);
                    if (tag == null)
                    {
                        tag = (TaggedValue) tags.createChild("TaggedValue", tagName);
                    }

                    if (tag.getValue() == null && tag.getModelValue() == null)
                    {
                        tag.setType(tagType);
                    }

                    tag.setValue(tagValue);
                    tag.setRawValue(spec.rawValue);
                }
            }
        }

        return element;

    }
}
