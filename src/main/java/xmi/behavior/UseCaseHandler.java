/*
 * Imports a use case with its extension points, step containers and tool-specific extension data.
 * collectElements resolves each extension point and each "jaltatorModel" inside the extension's
 * "stepContainers" child. buildModelElement creates the "UseCase" element and reads its name,
 * flags, extension points, justification and use-case details, then its business model, user id
 * and step containers from the extension. resolveReferences sets the rank last because the rank
 * may point at another element's builder. Step containers are handled in both phases: first
 * registered, then resolved under the "stepContainers" property.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.UseCase3;
import app.xmi.importer.XmiImporter;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import xmi.element.ModelElementImporter;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.usecase.UseCaseXmiReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;
import app.naming.AccessPolicy;
import app2.detect.ExtensionDetector;
import app.rank.RankSupport;

public class UseCaseHandler extends ModelElementImporter
{

  public UseCaseHandler()
  {
    super();
  }

  @Override
  protected void collectElements(XmlElement creatorElement, DiagramContext context)
  {
    XmlElement xe = creatorElement.getChild(
        "Behavioral_Elements.Use_Cases.UseCase.extensionPoint", 0);
    if (xe != null)
    {
      Iterator temp = xe.elements();
      XmiImporter repository = context.getRepository();
      while (temp.hasNext())
      {
        repository.resolveElement((XmlElement) (temp.next()), context);
      }
    }
    xe = ImportUtils.getExtension(creatorElement);
    if (xe != null)
    {
      xe = xe.getChild("stepContainers", 0);
      if (xe != null)
      {
        XmiImporter repository = context.getRepository();
        Iterator tempIterator = xe.getChildren("jaltatorModel");
        while (tempIterator.hasNext())
        {
          XmlElement xme = (XmlElement) (tempIterator.next());
          repository.resolveElement(xme, context);
        }
      }
    }

  }

  @Override
  protected ModelElement3 buildModelElement(XmlElement creatorElement, ModelElement3 owner,
      ModelProperty ownerProperty, DiagramContext context)
  {
    // The element created for "UseCase" is used as a UseCase3 throughout, including in
    // resolveReferences.
    UseCase3 mme = (UseCase3) createElement(creatorElement,
        "UseCase", XmiPropertyReader.peekName(creatorElement), context, owner,
        ownerProperty, this);
    XmiPropertyReader.readName(creatorElement, mme, context);
    XmiPropertyReader.readBooleanProperty(creatorElement, mme,
        "Foundation.Core.GeneralizableElement.isAbstract", "abstract");
    XmiPropertyReader.readBooleanProperty(creatorElement, mme,
        "Foundation.Core.GeneralizableElement.isRoot", "root");
    XmiPropertyReader.readBooleanProperty(creatorElement, mme,
        "Foundation.Core.GeneralizableElement.isLeaf", "leaf");
    loadExtensionPoints(creatorElement, mme, context);
    applyJustification(creatorElement, mme, context);
    UseCaseXmiReader
        .importUseCases(creatorElement, mme, context);
    XmlElement xe = ImportUtils.getExtension(creatorElement);
    if (xe != null)
    {
      XmlElement xe2 = xe.getChild("businessModel", 0);
      if (xe2 != null)
      {
        // The current business model is passed as the default, so a missing xmi.value leaves it
        // unchanged.
        mme.setBusinessModel(xe2.getAttribute("xmi.value", mme.getBusinessModel()));
      }
      xe2 = xe.getChild("useCaseId", 0);
      if (xe2 != null)
      {
        // The user id is kept in the listener registry under "userID" and falls back to
        // AccessPolicy.getUserId(mme) when xmi.value is absent.
        context.listenerRegistry.put(mme, "userID", xe2.getAttribute("xmi.value",
            AccessPolicy.getUserId(mme)));
      }
      xe = xe.getChild("stepContainers", 0);
      if (xe != null)
      {
        XmiImporter repository = context.getRepository();
        Iterator tempIterator = xe.getChildren("jaltatorModel");
        while (tempIterator.hasNext())
        {
          XmlElement xme = (XmlElement) (tempIterator.next());
          ElementBuilder scribe = repository.resolveOwnedElement(xme, null,
              mme.getModelPropertyByName("stepContainers"), context);
          if (scribe != null)
          {
            ModelElement3 element = scribe.getElement();
            if (element != null)
            {
              // The element is added to the step container list only if it is not already there,
              // so resolving through the property cannot list it twice.
              if (!mme.getStepContainerList().containsMetaModelElement(scribe.getElement()))
              {
                mme.getStepContainerList().addMetaModelElement(element);
              }
            }
          }
        }
      }
    }

    return (ModelElement3)mme;
  }

  @Override
  protected void resolveReferences(DiagramContext context)
  {
    // Runs after building so that a rank given as another element's id can find that element's
    // builder.
    applyRank(getCreatorElement(), (UseCase3) getModelElement(), context);
  }

  /**
   * Walks the extensions and skips non-tool ones. A "ucRank" child's "value" sets the rank,
   * falling back to the current rank. The first tool extension with a "rank" child ends the walk:
   * the rank is either delegated to RankSupport or found through the builder named by its
   * xmi.value, whose "name" property is mapped through the view state to an id.
   */
  private void applyRank(XmlElement creatorElement, UseCase3 mme,
      DiagramContext context)
  {
    XmlElement extensionElement;
    XmlElement xe;
    Iterator firstLevel = ImportUtils.getExtensionIterator(creatorElement);
    // The loop exits when the extensions run out or right after the first "rank" child is handled.
    while (true)
    {
      if (!firstLevel.hasNext())
      {
        break;
      }
      extensionElement = (XmlElement) (firstLevel.next());
      if (!ExtensionDetector.isToolExtension(extensionElement))
      {
        continue;
      }
      xe = extensionElement.getChild("ucRank", 0);
      if (xe != null)
      {
        mme.setRank(xe.getIntAttribute("value", mme.getRank()));
      }
      xe = extensionElement.getChild("rank", 0);
      if (xe == null)
      {
        // A tool extension without a "rank" child lets the walk go on, so a later extension can
        // still supply one.
        continue;
      }
      if (RankSupport.isEnabled(context))
      {
        RankSupport.applyRank(mme, xe.getAttribute("xmi.value",
            (String) null), context);
      }
      else
      {
        String origRank = xe.getAttribute("xmi.value",
            (String) null);
        if (origRank != null)
        {
          ElementBuilder scribe = context
              .findBuilder(origRank);
          if (scribe != null)
          {
            // Reads the referenced element's properties; only the first property named "name" is
            // used, and its value is mapped to the "ucRank" value id for "UseCase". An unknown
            // value leaves the rank unchanged.
            XmlElement nestingRankElement = scribe.getXmlElement().getChild("properties",0);
            if(nestingRankElement != null)
            {
              Iterator i = nestingRankElement.getChildren("property");
              while(i.hasNext())
              {
                String rankValue;
                XmlElement rankAttribute = (XmlElement)(i.next());
                String testName = rankAttribute.getAttribute("name",(String)null);
                if("name".equals(testName))
                {
                  rankValue = rankAttribute.getAttribute("value",(String)null);
                  if(rankValue != null)
                  {
                    Integer rankID = context.getViewState().findValueId("UseCase","ucRank",rankValue);
                    if(rankID != null)
                    {
                      mme.setRank(rankID);
                    }
                  }
                  break;
                }
              }
            }
          }
        }
      }
      // Stops after the first "rank" child whether or not a rank was actually set.
      break;
    }
  }

  /**
   * Sets "justification" from the xmi.value of the first tool extension that has a "justification"
   * child; later extensions are ignored.
   */
  private void applyJustification(XmlElement creatorElement,
      ModelElement3 mme, DiagramContext context)
  {
    XmlElement xe;
    Iterator temp = creatorElement.getChildren("XMI.extension");
    boolean found = false;
    while ((!found) && temp.hasNext())
    {
      XmlElement extensionElement;
      extensionElement = (XmlElement) (temp.next());
      if (ExtensionDetector.isToolExtension(extensionElement))
      {
        xe = extensionElement.getChild("justification", 0);
        if (xe != null)
        {
          mme.setModelPropertyAsString("justification", xe.getAttributeValue("xmi.value"));
          found = true;
        }
      }
    }
  }

  /**
   * Builds each extension point registered in collectElements, with the use case as its owner.
   */
  private void loadExtensionPoints(XmlElement creatorElement,
      ModelElement3 mme, DiagramContext context)
  {
    XmlElement xe = creatorElement.getChild(
        "Behavioral_Elements.Use_Cases.UseCase.extensionPoint", 0);
    if (xe != null)
    {
      Iterator i = xe.elements();
      XmiImporter repository = context.getRepository();
      while (i.hasNext())
      {
        repository.resolveOwnedElement((XmlElement) (i.next()), mme, null,
            context);
      }
    }
  }

}
