/*
 * Imports a variable as a "Variable" element in two steps. buildModelElement reads its name,
 * visibility, multiplicity (stored as "variableMultiplicity") and type reference.
 * resolveReferences then applies the saved type as the "type" property. collectElements registers
 * nothing.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram12.DiagramContext;
import importer.util.ImportUtils;
import xmi.element.ModelElementImporter;
import importer.core.TypeReference;
import uml.metamodel.names.ExtensionTags;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class VariableHandler extends ModelElementImporter implements ExtensionTags
{

  /**
   * Type reference kept from buildModelElement for resolveReferences; null means no type is
   * applied.
   */
  private TypeReference variableType;

  public VariableHandler()
  {
    super();
  }

  @Override
  protected void collectElements(XmlElement creatorElement, DiagramContext context)
  {
  }

  @Override
  protected ModelElement3 buildModelElement(XmlElement creatorElement, ModelElement3 owner,
      ModelProperty ownerProperty, DiagramContext context)
  {
    ModelElement3 mme = createElement(creatorElement,
        "Variable", XmiPropertyReader.peekName(creatorElement), context, owner,
        ownerProperty, this);
    XmiPropertyReader.readName(creatorElement, mme, context);
    XmiPropertyReader.readVisibility(creatorElement, mme);
    XmiPropertyReader.readMultiplicity(creatorElement, mme,
        "variableMultiplicity", context);
    variableType = ImportUtils.readTypeInfo(creatorElement, mme, "type", context);
    return mme;
  }

  @Override
  protected void resolveReferences(DiagramContext context)
  {
    ModelElement3 mme = getModelElement();
    // Skipping a null reference leaves the "type" property unset when no type was read.
    if(variableType != null)
    {
      ImportUtils.applyTypeInfo(mme,"type",variableType,context);
    }
  }

}
