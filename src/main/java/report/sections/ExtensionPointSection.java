/*
 * Lists the extension points reached through a model's Extend relationships as a report section,
 * and decides how each extension point's properties are written. hasItems uses
 * ExtensionPointFilter to see whether FromSimpleRelationships holds any Extend model. getItems
 * gathers the first Model of each Extend relationship's extensionPoint property. appendProperty
 * replaces the base rendering entirely and returns true only when it wrote something.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.support.NodeFilter;
import app.support.NodeList2;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Extension point section builder.
 */
public class ExtensionPointSection extends ModelSectionBase {

  private static final String EXTENSION_POINT_TITLE = "Extension Point";

  private static final String EXTENSION_POINTS_TITLE = "Extension Points";

  /**
   * @see ModelSectionBase#hasItems(GenerationContext, XmlElement)
   */
  @Override
  protected boolean hasItems(GenerationContext context, XmlElement modelElement) {
    if (!context.getOptions().getContentOptions().isChildModelsIncluded()) {
      return false;
    }
    if (!modelElement.hasChild("FromSimpleRelationships")) {
      return false;
    }
    // hasItems needs only an Extend relationship to be present. It does not look for an
    // extensionPoint model, which only getItems checks.
    XmlElement useCase = modelElement.getChild("FromSimpleRelationships", 0);
    NodeFilter userFilter = new ExtensionPointFilter(this);
    XmlElement extensionPoint = ModelFinder.findModelProperty(useCase, userFilter);
    return (extensionPoint != null);
  }

  /**
   * @see ModelSectionBase#getTitle()
   */
  @Override
  protected String getTitle() {
    return ExportMessages.translate(EXTENSION_POINTS_TITLE);
  }

  /**
   * @see ModelSectionBase#getItems(XmlElement)
   */
  @Override
  protected Iterator getItems(XmlElement modelElement) {
    NodeList2 extensionPoints = new NodeList2();
    Iterator simpleRelationships = modelElement.getChild("FromSimpleRelationships", 0).getChildren("Model");
    while (simpleRelationships.hasNext()) {
      XmlElement simpleRelationship = (XmlElement) simpleRelationships.next();
      if ("Extend".equals(simpleRelationship.getAttribute("modelType"))) {
        // Only the first "Model" child of the "extensionPoint" property is listed; an Extend
        // relationship without one adds nothing.
        XmlElement extensionPoint = ModelFinder.findModelProperty(simpleRelationship, "extensionPoint");
        XmlElement model = (extensionPoint == null) ? null : extensionPoint.getChild("Model", 0);
        if (model != null)
          extensionPoints.add(model);
      }
    }
    // When no Extend relationship yields an extension point, null is returned instead of an empty
    // iterator.
    return extensionPoints.size() > 0 ? extensionPoints.iterator() : null;
  }

  /**
   * @see ModelSectionBase#getItemTitle()
   */
  @Override
  protected String getItemTitle() {
    return ExportMessages.translate(EXTENSION_POINT_TITLE);
  }

  /**
   * @see ModelSectionBase#appendProperty(GenerationContext, XmlElement, XmlElement, PropertyTable2)
   */
  @Override
  protected boolean appendProperty(GenerationContext context, XmlElement modelElement, XmlElement property, PropertyTable2 table) {
    String name = property.getAttribute("name");
    String label = ExportMessages.translate(property.getAttribute("displayName"));
    String value = property.getAttribute("value");
    // Branch order matters. Documentation with plain text is written first, so the exclusion that
    // follows hides only empty documentation, together with name, modelType and
    // returnTypeDocumentation.
    if (("documentation".equals(name)) && (property.getAttribute("plainTextValue").length() > 0)) {
      table.addLabel(label);
      table.addPlainOrRichText(property, context);
    } else if (("returnTypeDocumentation".equals(name)) || ("documentation".equals(name)) || ("name".equals(name))
        || ("modelType".equals(name))) {
      return false;
    } else if (value.length() > 0) {
      table.addLabel(label);
      table.addText(value);
    } else {
      if (("taggedValues".equals(name)) && property.hasChild("Model")) {
        // Two getParent calls go from the property through its container to the owning model,
        // whose tagged values are then written.
        new TaggedValuesRenderer().appendTaggedValues(context, property.getParent().getParent(), table);
      } else if ("stereotypes".equals(name) && property.getChild("ModelRef", 0) != null) {
        return appendDisplayName(context, property, table);
      } else if ("references".equals(name)) {
        // References and comments are written only when they hold entries; otherwise false reports
        // that nothing was appended.
        if (ReferenceSection.hasReferences(property)) {
          new ReferenceSection().addReferenceCells(context, property, table);
        } else {
          return false;
        }
      } else if ("comments".equals(name) && CommentSection.isComment(property)) {
        new CommentSection().writeEntry(context, property, table);
      } else {
        return false;
      }
    }
    return true;
  }

}
