package xmi.behavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.TypeFilter;
import importer.util.ImportUtils;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Stereotype2;
import app.model.StereotypeSet;
import app2.model.StereotypeSupport;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import app.xml.XmlText2;
import xmi.element.ModelElementImporter;

/**
 * Doubles as a type filter keyed on the stereotype name; the name is read both in prepare and in
 * createCore, so getKey reflects the last node handled.
 */
public class StereotypeImporter extends ModelElementImporter
implements TypeFilter {
  private String stereotypeName;
  /**
   * Guards accepts so properties and tag definitions are applied once per importer, whatever the
   * result of the first call.
   */
  private boolean taggedValuesApplied = false;
  
  /**
   * Obtains the value of the <code>name</code> property.
   * @param node the representing XML node
   * @param context the importing context
   */
  @Override
  protected void prepare(XmlElement node, DiagramContext context) {
    XmlElement nameNode = node.child("Foundation.Core.ModelElement.name", 0);
    if (nameNode != null) {
      XmlText2 textNode = nameNode.textNode(0);
      if (textNode != null) {
        this.stereotypeName = textNode.getText();
      }
    }
  }
    
  /**
   * Registers the importer and creates the stereotype for the element's
   * name and base type.
   * @param node the representing XML node
   * @param parent the parent presentation element, if known
   * @param property the property that will hold the element
   * @param context the importing context
   */
  @Override
  public ModelElement3 createCore(XmlElement node,
                                  ModelElement3 parent,
                                  ModelProperty property,
                                  DiagramContext context) {
    // Cleared first so a node without a name yields a null key rather than one left over from an
    // earlier node.
    this.stereotypeName = null;
    XmlElement nameNode = node.child("Foundation.Core.ModelElement.name", 0);
    if (nameNode != null) {
      XmlText2 textNode = nameNode.textNode(0);
      if (textNode != null) {
        this.stereotypeName = textNode.getText();
      }
    }
    // The importer is registered under the node's id even when no stereotype is built, so the id
    // stays bound to this importer.
    String id = context.getBindingId(node);
    if (id != null) {
      context.getRepository().registerElement(id, this, context);
    }
    Stereotype2 stereotype = null;
    // A stereotype is only made when the node has an id, a non-empty name and a baseType value in
    // its extension; otherwise null is returned.
    if (id != null && stereotypeName != null && stereotypeName.length() > 0) {
      XmlElement extension = ImportUtils.getExtension(node);
      if (extension != null) {
        XmlElement baseTypeNode = extension.child("baseType", 0);
        if (baseTypeNode != null) {
          String baseType = baseTypeNode.attribute("value", null);
          if (baseType != null && baseType != null) {
            // Uses the project's stereotype factory with no stereotype set, so an existing
            // stereotype of this name and base type can be reused.
            stereotype = StereotypeSupport.ensureHasStereotype(this.stereotypeName, context.getProject().getStereotypeFactory(), (StereotypeSet)null, baseType); 
            // Registers the stereotype under the same id as the importer above, after it.
            context.getRepository().putModel(id, stereotype, context);
          }
        }  
      }
    }
    return stereotype;
  }
  
  /**
   * Nothing to resolve.
   * @param context the importing context
   */
  @Override
  public void resolveReferences(DiagramContext context) {
  }
  
  /**
   * Provides <code>TypeFilter</code> support based on the
   * stereotype's name.
   * 
   * @return the name
   */
  public String getKey() {
    // May be null when the node has no name text.
    return this.stereotypeName;
  }
  
  /**
   * On the first call, applies the properties of the XML node to the element
   * and imports the tagged value definitions held in the XMI extension.
   * @return whether the tagged value definitions were imported
   */
  public boolean accepts(ModelElement3 element,
                         DiagramContext context) {
    // The flag is set before any work, so a later call returns false even if this one found no
    // definitions.
    if (!this.taggedValuesApplied) {
      this.taggedValuesApplied = true;
      XmlElement node = this.getHandle();
      this.applyProperties(node, element, context);
      XmlElement extension = ImportUtils.getExtension(node);
      if (extension != null) {
        XmlElement definitionsNode = extension.child("taggedValueDefinitions", 0);
        // True is returned only when the extension holds definitions and an element was supplied;
        // a null element skips the import.
        if (definitionsNode != null && element != null) {
          ModelElement3 container = element.getModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions");
          // The container is created on demand and marked dirty so the new element is recorded by
          // the context.
          if (container == null) {
            container = element.getModelRepository().createMetaModelElement("TaggedValueDefinitionContainer");
            context.markDirty(container);
            element.setModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions", container);
          }
          Iterator definitionNodes = definitionsNode.children("taggedValueDefinition");
          while (definitionNodes.hasNext()) {
            XmlElement definitionNode = (XmlElement)definitionNodes.next();
            String name = definitionNode.attribute("name", null);
            // Definitions without a name are skipped, since lookup and creation go by name.
            if (name != null) {
              // An existing definition with this name is reused, so re-importing updates it
              // instead of adding a duplicate.
              ModelElement3 definition = CommentHelper.findNamedChild(container, "TaggedValueDefinition", name);
              if (definition == null) {
                definition = container.createChild("TaggedValueDefinition");
                context.markDirty(definition);
                CommentHelper.setName(definition, name);
              }
              // A missing value attribute stores a null default; a missing type stores 0.
              String defaultValue = definitionNode.attribute("value", null);
              int type = definitionNode.intAttribute("type", 0);
              definition.setModelPropertyAsString("defaultValue", defaultValue);
              definition.setModelPropertyAsInt("type", type);
              // Links the definition back to the stereotype being imported.
              definition.setModelPropertyAsMetaModelElement("tagDefStereotype", element);
              if (definition instanceof ClassDescriptor) { // add selection list
                ClassDescriptor classDescriptor = (ClassDescriptor)definition;
                String htmlValue = definitionNode.attribute("htmlValue", null);
                if (htmlValue != null) {
                  classDescriptor.setHtmlValue(htmlValue);
                }
                // Starts from the descriptor's current values so imported values are appended to
                // them.
                Collection values = new ArrayList();
                String[] originalValues = classDescriptor.getValues();
                if (originalValues != null) {
                  for (String value : originalValues) {
                    values.add(value);
                  }
                }
                Iterator valueNodes = definitionNode.children("value");
                while (valueNodes.hasNext()) {
                  String value = ((XmlElement)valueNodes.next()).attribute("value", null);
                  if (value != null) {
                    // A value already present, from the descriptor or added earlier in this
                    // loop, is not added again; for existing ["a"] and nodes a, b, b the result
                    // is ["a", "b"].
                    if (!values.contains(value)) {
                      values.add(value);
                    }
                  }
                }
                // With no values at all, the descriptor's values are left untouched.
                if (values.size() > 0) {
                  classDescriptor.setValues((String[])values.toArray(new String[values.size()]));
                }
              }
            }
          }
          return true;
        }
      }
    }
    return false;
  }
}
