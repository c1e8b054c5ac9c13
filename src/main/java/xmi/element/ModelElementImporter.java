package xmi.element;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.DocumentationProperty;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.comment.CommentHelper;
import app.report.ImportError;
import app.xml.XmlElement;
import app.diagram.util.ElementUtil;
import app2.profile.VersionedProfile;
import app.project.LinkUtil;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.melvobex.XmiFormatUtils;
import app.xmi.importer.TaggedValueMerger;
import app.xmi.importer.XmiImporter;
import app.solrotix.TextValueConverter;
import app.xmi2.AbstractXmiHandler;
import importer.core.NameList;
import importer.util.ImportUtils;
import app.diagram.Diagram2;
import uml.metamodel.names.UmlMetamodelNames;
import app2.detect.ExtensionDetector;

/**
 * Generic ElementBuilder for all modeling artefacts.
 * @see ElementBuilder
 */
public abstract class ModelElementImporter extends ElementBuilder
  implements UmlMetamodelNames {
  public ModelElement3 getModel() {
    return getElement();
  }

  /**
   * Mark the element to be ignored if its extension flags it as a
   * dependent project model.
   * @param element the XML element to check
   * @return true if the element should be skipped
   */
  @Override
  protected boolean isSkipped(XmlElement element) {
    // skip element representing external models
    XmlElement extElement = ImportUtils.getExtension(element);
    if (extElement != null) {
      // Any positive dependentProjectModel marks the element as belonging to an external model, so
      // it is skipped.
      if (extElement.getIntValue("dependentProjectModel") > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Populates the specified <code>ModelElement3</code> with data specific to
   * the specified <code>XmlElement</code>.
   * @param owner the element to be populated with data extracted from
   * <code>element</code>
   * @param element the XML element supplying the data
   * @param context import context
   */
  @Override
  protected void populate(ModelElement3 owner, XmlElement element,
                          DiagramContext context) {
    XmlElement extElement = ImportUtils.getExtension(element);
    if (extElement != null) {
      XmlElement qualityScoreElement = extElement.getChild("qualityScore", 0);
      if (qualityScoreElement != null) {
        int currentScore = owner.getModelPropertyAsInt("qualityScore");
        int exportedScore = qualityScoreElement.getIntAttribute("value", currentScore);
        // A score that differs from the current value is kept only if the owner was changed during
        // this import; otherwise it is stored as -1 to mark it as stale.
        if (exportedScore != currentScore) {
          if (!context.isDirty(owner)) {
            exportedScore = -1;
          }
        }
        owner.setModelPropertyAsInt("qualityScore", exportedScore);
      }

      XmlElement qualityReasonElement = extElement.getChild("qualityReason", 0);
      if (qualityReasonElement != null) {
        String oldValue = owner.getModelPropertyAsString("qualityReason");
        // A missing value attribute falls back to the old reason, so the property keeps its value.
        String exportedValue = qualityReasonElement.getAttribute("value",
          oldValue);
        owner.setModelPropertyAsString("qualityReason", exportedValue);
      }
    }
  }

  /**
   * Completes post-processing of <code>owner</code>.
   * @param owner the element to process
   * @param element the XML element representing the element to process
   * @param context import context
   */
  @Override
  protected void postProcess(ModelElement3 owner, XmlElement element,
                             DiagramContext context) {
    XmlElement extElement = ImportUtils.getExtension(element);
    if (extElement != null) {
      String[] elements = {"referencedByDiagramIds", "referencedByModelAddresses"};
      // The element names are also the property names, so each extension child maps to the
      // property with the same name.
      String[] propertyNames = elements;
      for (int i = 0; i < elements.length; i++) {
        String eleName = elements[i];
        String propertyName = propertyNames[i];
        XmlElement eleElement = extElement.getChild(eleName, 0);
        if (eleElement != null) {
          // collect and add new values if any
          Collection ref = new ArrayList();
          String[] values = owner.getModelPropertyAsStringArray(propertyName);
          if (values != null) {
            for (String value : values) {
              ref.add(value);
            }
          }
          boolean isModified = false;
          Iterator it = eleElement.iterateChildrenByName("value");
          while (it.hasNext()) {
            XmlElement refElement = (XmlElement) it.next();
            String refValue = refElement.getAttribute("value", (String) null);
            if (refValue != null) {
              String newValue = TextValueConverter.resolveModelValue(owner,
                propertyName, refValue, context);
              // New values are appended after the existing ones and duplicates are dropped. For
              // example, existing [a] and imported a, b become [a, b].
              if (!ref.contains(newValue)) {
                ref.add(newValue);
                // mark this element as modified
                isModified = true;
              }
            }
          }
          // The property is written back only when at least one new value was added, so an
          // unchanged array is left alone.
          if (isModified) {
            String[] array = new String[ref.size()];
            ref.toArray(array);
            owner.setModelPropertyAsStringArray(propertyName, array);
          }
        }
      }
    }
  }

  /**
   * Sets appropriate stereotype for <code>owner</code>.
   * @param element the XML element representing the element to process
   * @param owner the element to process
   * @param context import context
   */
  @Override
  protected void applyElement(XmlElement element, ModelElement3 owner,
                              DiagramContext context) {
    applyStereotypes(element, owner, context, this);
  }

  /**
   * Sets appropriate stereotypes for <code>owner</code>.
   * @param element the XML element representing the element to process
   * @param owner the element to process
   * @param context import context
   * @param importer importer to use when applying new stereotype
   */
  protected static void applyStereotypes(XmlElement element, ModelElement3 owner,
                                         DiagramContext context, ModelElementImporter importer) {
    // apply foundation stereotypes
    NameList refNames = new NameList();
    Map refNamesMap = new HashMap();
    XmlElement stereotypeRoot = element.getChild(
      "Foundation.Core.ModelElement.stereotype", 0);
    if (stereotypeRoot != null) {
      Iterator it = stereotypeRoot.iterateChildrenByName(
        "Foundation.Extension_Mechanisms.Stereotype");
      if (it != null) {
        XmiImporter importer2 = context.getRepository();
        while (it.hasNext()) {
          XmlElement conceptElem = (XmlElement) it.next();
          String stereotypeRef = importer2.resolveElementId(conceptElem, context);
          String stereotypeName;
          // A reference that already ends in ")" counts as qualified. Any other reference gets the
          // owner's model type appended, for example ref becomes ref(Class), so the same
          // stereotype used on different types gets separate keys.
          if ((stereotypeRef == null) || stereotypeRef.endsWith(")")) {
            stereotypeName = stereotypeRef;
          } else {
            // generate unique stereotype keys
            stereotypeName = stereotypeRef
              + "(" + owner.getModelType() + ")";
          }
          refNames.addName(stereotypeName);
          refNamesMap.put(stereotypeName, stereotypeRef);
        }
      }
    }
    if (refNames.getCount() > 0) {
      String[] refs = refNames.getNames();
      int refCount = (refs == null) ? 0 : refs.length;
      XmiImporter rep = context.getRepository();
      for (int c = 0; c < refCount; c++) {
        String stereotypeName = context.getTextOf(refs[c]);
        if (stereotypeName == null) {
          // If the qualified key has no text, the lookup falls back to the raw reference kept in
          // refNamesMap.
          String stereotypeRef = (String) refNamesMap.get(refs[c]);
          if (stereotypeRef != null && !refs[c].equals(stereotypeRef)) {
            stereotypeName = context.getTextOf(stereotypeRef);
          }
        }
        if (stereotypeName != null) {
          ModelElement3 st = importer.findStereotype(owner, stereotypeName, context);
          if (st != null) {
            // The stereotype is applied only when the repository accepts processing it. The second
            // findStereotype runs after the application.
            if (rep.processElement(refs[c], st, context)) {
              importer.applyStereotype(owner, stereotypeName);
              importer.findStereotype(owner, stereotypeName, context);
            }
          }
          // Tagged values are merged only when the validator is a VersionedProfile reporting a
          // version before 5.1.1. This runs even if no stereotype element was found.
          AbstractXmiHandler validator = context.getValidator();
          if (validator instanceof VersionedProfile) {
            if (((VersionedProfile) validator).isVersionBefore511()) {
              TaggedValueMerger.mergeTaggedValues(owner, stereotypeName);
            }
          }
        } else {
          // report the missing stereotype
          context.addError(new ImportError(owner, context.getProject().
            getProjectRoot(), 2,
            "'s stereotype not found. Stereotype id: " + refs[c],
            element));
        }
      }
    }
  }

  /**
   * Links the sub-diagrams of <code>owner</code>.
   * @param element the XML element representing the element to process
   * @param owner the element to process
   * @param context import context
   */
  @Override
  protected void linkElement(XmlElement element, ModelElement3 owner,
                             DiagramContext context) {
    importSubDiagrams(element, owner, context);
  }

  /**
   * Adds the sub-diagrams listed in the vendor extension to <code>owner</code>.
   * @param element the XML element representing the element to process
   * @param owner the element to process
   * @param context import context
   */
  protected static void importSubDiagrams(XmlElement element,
                                          ModelElement3 owner, DiagramContext context) {
    Iterator it = element.iterateChildrenByName("XMI.extension");
    if (it != null) {
      while (it.hasNext()) {
        XmlElement aExt = (XmlElement) it.next();
        // Only vendor extensions are read; other XMI.extension children are ignored.
        if (ExtensionDetector.isToolExtension(aExt)) {
          // import vendor extension
          XmlElement importElement = aExt.getChild("subDiagrams", 0);
          if (importElement != null) {
            Iterator itEles = importElement.iterateChildrenByName("subDiagram");
            if (itEles != null) {
              while (itEles.hasNext()) {
                XmlElement aEle = (XmlElement) itEles.next();
                String diagramName = aEle.getStringValue("value");
                if (diagramName != null) {
                  Diagram2 diagram = context.findTypeByName(diagramName);
                  // Diagram names that match no diagram are skipped without an error.
                  if (diagram != null) {
                    owner.addSubDiagram(diagram);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Imports the tagged values of <code>owner</code>.
   * @param element the XML element representing the element to process
   * @param owner the element to process
   * @param context import context
   */
  @Override
  protected void applyStyle(XmlElement element, ModelElement3 owner,
                            DiagramContext context) {
    XmlElement taggedValueRoot = element.getChild("Foundation.Core.ModelElement.taggedValue", 0);
    if (taggedValueRoot != null) {
      Iterator it = taggedValueRoot.iterateChildrenByName(
        "Foundation.Extension_Mechanisms.TaggedValue");
      if (it != null && it.hasNext()) {
        XmiImporter importer2 = context.getRepository();
        while (it.hasNext()) {
          XmlElement conceptElem = (XmlElement) it.next();
          // Tagged values are resolved with a null property, leaving their placement to the
          // resolved builder.
          importer2.resolveOwnedElement(conceptElem,
            owner, (ModelProperty) null, context);
        }
      }
    }
  }

  /**
   * Imports references for the specified <code>owner</code> object.
   * @param rootElement XmlElement from which to extract new references.
   * @param owner model element to check for new references.
   * @param context import context
   */
  @Override
  protected void applyTags(XmlElement rootElement, ModelElement3 owner,
                                DiagramContext context) {
    XmlElement extensionElement = ImportUtils.getExtension(rootElement);
    if (extensionElement != null) {
      XmlElement referenceRoot = extensionElement.getChild("references", 0);
      if (referenceRoot != null) {
        // read or add referenced elements
        Iterator it = referenceRoot.iterateChildrenByName("reference");
        if (it != null) {
          while (it.hasNext()) {
            // The inner loop drains the iterator, so the outer loop body runs at most once.
            ModelElementCollection referenceColl = owner.
              getModelPropertyAsCompositeMetaModelElementCollection("references");
            while (it.hasNext()) {
              XmlElement referenceElement = (XmlElement) it.next();
              String xmiId = referenceElement.getAttribute("xmi.id", (String) null);
              ModelElement3 reference;
              // When the collection is missing, it is created and the reference is made new
              // without any id lookup, since there is nothing to match yet.
              if (referenceColl == null) {
                // create the references collection
                referenceColl = new ModelElementList();
                owner.setModelPropertyAsCompositeMetaModelElementCollection(
                  "references", referenceColl);
                if ((xmiId != null)
                  && context.getRepository().isAllowedModelName(xmiId, context)) {
                  reference = owner.getModelRepository().createModelElementWithId("Reference", xmiId,
                    (String) null);
                } else {
                  reference = owner.getModelRepository().createModelElement("Reference");
                }
                context.markDirty(reference);
                referenceColl.addMetaModelElement(reference);
              } else {
                // try to find a reference with exactly the same id
                reference = null;
                if (xmiId != null) {
                  reference = referenceColl.getMetaModelElementById(xmiId);
                }
                if (reference == null) {
                  if ((xmiId != null)
                    && context.getRepository().isAllowedModelName(xmiId, context)) {
                    reference = owner.getModelRepository().createModelElementWithId("Reference", xmiId,
                      (String) null);
                  } else {
                    reference = owner.getModelRepository().createModelElement("Reference");
                  }
                  context.markDirty(reference);
                  referenceColl.addMetaModelElement(reference);
                }
              }
              // Only ExternalReference instances get their data loaded; each attribute defaults to
              // the current value, so missing attributes leave it unchanged.
              if (reference instanceof ExternalReference) {
                ExternalReference reference2 = (ExternalReference) reference;
                // load reference data
                String imported = referenceElement.getAttribute("url",
                  reference2.getUrl());
                int type = referenceElement.getIntAttribute("type",
                  reference2.getType());
                ElementUtil.renameElement(
                  reference2,
                  referenceElement.getAttribute("name", CommentHelper.
                    getName(reference2)),
                  context, referenceElement);
                reference2.setDescription(referenceElement.getAttribute(
                  "description", reference2.getDescription()));
                reference2.setUrl(imported);
                reference2.setType(type);
                // URL resolution is deferred until the other elements exist, so the URL may point
                // to elements imported later.
                TextValueConverter.deferResolution(reference2, imported,
                  type, context);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Imports comments for the specified <code>owner</code> object.
   * @param rootElement XmlElement from which to extract new comments.
   * @param owner model element to check for new comments.
   * @param context import context
   */
  @Override
  protected void applyOwnership(XmlElement rootElement, ModelElement3 owner,
                            DiagramContext context) {
    XmlElement extensionElement = ImportUtils.getExtension(rootElement);
    if (extensionElement != null) {
      XmlElement commentRoot = extensionElement.getChild("comments", 0);
      if (commentRoot != null) {
        // read or add comment elements
        Iterator it = commentRoot.iterateChildrenByName("comment");
        if (it != null) {
          while (it.hasNext()) {
            // Comments follow the same find-or-create-by-id scheme as references above.
            ModelElementCollection commentColl = owner.
              getModelPropertyAsCompositeMetaModelElementCollection("comments");
            while (it.hasNext()) {
              XmlElement commentElement = (XmlElement) it.next();
              String xmiId = commentElement.getAttribute("xmi.id", (String) null);
              ModelElement3 comment;
              if (commentColl == null) {
                // create the comments collection
                commentColl = new ModelElementList();
                owner.setModelPropertyAsCompositeMetaModelElementCollection(
                  "comments", commentColl);
                if ((xmiId != null)
                  && context.getRepository().isAllowedModelName(xmiId, context)) {
                  comment = owner.getModelRepository().createModelElementWithId("Comment", xmiId,
                    (String) null);
                } else {
                  comment = owner.getModelRepository().createModelElement("Comment");
                }
                context.markDirty(comment);
                commentColl.addMetaModelElement(comment);
              } else {
                // try to find a comment with exactly the same id
                comment = null;
                if (xmiId != null) {
                  comment = commentColl.getMetaModelElementById(xmiId);
                }
                if (comment == null) {
                  if ((xmiId != null)
                    && context.getRepository().isAllowedModelName(xmiId, context)) {
                    comment = owner.getModelRepository().createModelElementWithId("Comment", xmiId,
                      (String) null);
                  } else {
                    comment = owner.getModelRepository().createModelElement("Comment");
                  }
                  context.markDirty(comment);
                  commentColl.addMetaModelElement(comment);
                }
              }
              // Unlike the reference fields, these attributes have no fallback, so a missing
              // attribute overwrites the existing value.
              CommentHelper.setSummary(comment, commentElement.getAttributeValue("summary"));
              comment.setModelPropertyAsString("author", commentElement.getAttributeValue("author"));
              comment.setModelPropertyAsString("dateTime", commentElement.getAttributeValue("date"));
              DocumentationProperty documentationProperty =
                (DocumentationProperty) (Object) comment.getModelPropertyByName("documentation");
              String documentation = commentElement.getAttributeValue("documentation");
              CommentHelper.setDocumentation(comment, documentationProperty, documentation);
              // The raw documentation and its converted text are both stored.
              CommentHelper.setDocumentationText(comment, documentationProperty,
                XmiFormatUtils.format(documentation));
            }
          }
        }
      }
    }
  }

  /**
   * Imports the model transition of the specified <code>owner</code> object.
   * @param rootElement XmlElement from which to extract the transition data.
   * @param owner model element to update.
   * @param context import context
   */
  @Override
  protected void applyNotes(XmlElement rootElement, ModelElement3 owner,
                                      DiagramContext context) {
    XmlElement extensionElement = ImportUtils.getExtension(rootElement);
    if (extensionElement != null) {
      XmlElement modelTransitionRoot = extensionElement.getChild("modelTransition", 0);
      if (modelTransitionRoot != null) {
        String propertyName = "transitFrom";
        String textName = "from";
        // The existing transition link and the imported one are merged rather than replaced.
        owner.setModelPropertyAsString(propertyName, LinkUtil.merge(owner.getModelPropertyAsString(propertyName),
          modelTransitionRoot.getAttribute(textName, (String) null)));
        propertyName = "transitTo";
        textName = "to";
        owner.setModelPropertyAsString(propertyName, LinkUtil.merge(owner.getModelPropertyAsString(propertyName),
          modelTransitionRoot.getAttribute(textName, (String) null)));
      }
    }
  }

  /**
   * Creates preliminary import entities for the owned elements of
   * <code>element</code>.
   * @param element the XML element to be processed
   * @param context import context
   */
  @Override
  public void loadDiagram(XmlElement element, DiagramContext context) {
    XmlElement aOwned = element.getChild(
      "Foundation.Core.Namespace.ownedElement", 0);
    if (aOwned != null) {
      // import ownedElements
      Iterator aIt = aOwned.iterateChildren();
      if (aIt != null) {
        while (aIt.hasNext()) {
          XmlElement aEle = (XmlElement) aIt.next();
          context.getRepository().resolveElement(aEle, context);
        }
      }
      XmlElement aExt = ImportUtils.getExtension(aOwned);
      if (aExt != null) {
        // Child models listed in the vendor extension get the same preliminary pass as the owned
        // elements.
        XmlElement childModels = aExt.getChild("jaltatorChildModels", 0);
        if (childModels != null) {
          aIt = childModels.iterateChildren();
          if (aIt != null) {
            while (aIt.hasNext()) {
              XmlElement aEle2 = (XmlElement) aIt.next();
              context.getRepository().resolveElement(aEle2, context);
            }
          }
        }
      }
    }

  }

  /**
   * Imports the owned elements of <code>element</code> under <code>owner</code>.
   * @param element the XML element to be processed
   * @param owner the owner of the imported elements
   * @param context import context
   */
  @Override
  public void restore(XmlElement element, ModelElement3 owner,
                      DiagramContext context) {
    XmlElement aOwned = element.getChild(
      "Foundation.Core.Namespace.ownedElement", 0);
    if (aOwned != null) {
      // import ownedElements
      Iterator aIt = aOwned.iterateChildren();
      if (aIt != null) {
        while (aIt.hasNext()) {
          XmlElement aEle = (XmlElement) aIt.next();
          // restore must visit the same children as loadDiagram so every preliminary entity gets
          // its owner.
          context.getRepository().resolveOwnedElement(aEle, owner,
            (ModelProperty) null, context);
        }
      }
      XmlElement aExt = ImportUtils.getExtension(aOwned);
      if (aExt != null) {
        XmlElement childModels = aExt.getChild("jaltatorChildModels", 0);
        if (childModels != null) {
          aIt = childModels.iterateChildren();
          if (aIt != null) {
            while (aIt.hasNext()) {
              XmlElement aEle2 = (XmlElement) aIt.next();
              context.getRepository().resolveOwnedElement(aEle2, owner,
                (ModelProperty) null, context);
            }
          }
        }
      }
    }
  }

  /** The model element this importer made. */
  protected ModelElement3 getCreated() {
    return getElement();
  }

  /** The XMI element the model element is made from. */
  protected XmlElement getCreatorElement() {
    return getHandle();
  }
}
