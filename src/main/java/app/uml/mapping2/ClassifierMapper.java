/*
 * Turns an XMI classifier element (class, interface, enumeration, data or primitive type,
 * association class) into a model element. prepare walks the member, connector, end,
 * template-binding and relationship children through the importer's resolveElement. createCore
 * then either reuses an existing data type or builds a new classifier, resolves the same children
 * with resolveOwnedElement, sets stereotypes and, for association classes, builds an association
 * and an association-class link from extension children. The fields createCore fills
 * (association3, associationElement, associationClass2, associationClassElement,
 * annotationTargets) are read later by resolveReferences, so createCore must run first;
 * compositeStructure only has effect if onHandlerAdded ran before createCore.
 */
package app.uml.mapping2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.uml.diagram.ElementRef;
import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram12.ElementImporter;
import diagram.stereotypes.ElementInitializer;
import diagram.stereotypes.EndNamePair;
import diagram.stereotypes.EndNameProvider;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app.model.AbstractionInterface;
import app.model.Annotation2;
import app.model.AnnotationList;
import app.model.AnnotationProperty;
import app.model.Association4;
import app.model.AssociationDetail;
import app.model.AssociationLink;
import app.model.Generalization2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.PackageElement;
import app2.naming.NameMapper;
import app2.profile.VersionedProfile;
import app.diagram.util.ElementUtil;
import app.xmi2.AbstractXmiHandler;
import app.xmi.util.XmiUtil;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

/**
 * End-name lookups go to helper, which is initialized in prepare and again in createCore for
 * association classes; initializers added through setInitializer run on the association once
 * createCore has built it.
 */
public class ClassifierMapper extends AbstractElementMapper implements AbstractionInterface, EndNameProvider {
  /**
   * Turned on by onHandlerAdded for a composite structure diagram and never turned off; only then
   * does createCore resolve ownedEnd children.
   */
  private boolean compositeStructure = false;
  /**
   * When non-null, createClassifier uses this model type in place of the one chosen from the
   * extension.
   */
  private String classTypeOverride = null;
  /**
   * Null until the first setInitializer call; each call replaces it with a copy one entry longer.
   */
  private ElementInitializer[] listeners;
  /**
   * Association built from the extension's "association" child of an association class; while set,
   * getResult returns it and resolveReferences applies links to it using associationElement.
   */
  private AssociationLink association3;
  private XmlElement associationElement;
  private ModelElement3 associationClass2;
  private XmlElement associationClassElement;
  private final EndNamePair helper = new EndNamePair();

  public String getPairedName(String name) {
    return this.helper.getPairedName(name);
  }

  public String getDisplayName() {
    return this.helper.getFirstName();
  }

  public String getDefaultName() {
    return this.helper.getSecondName();
  }

  @Override
  public ModelElement3 getResult() {
    // Once an association was built, callers of getResult get the association rather than what
    // super.getResult returns.
    if (this.association3 != null) return this.association3;
    return super.getResult();
  }

  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
    XmiImporter repository = context.getRepository();
    // createCore walks the same member tags with resolveOwnedElement; the two lists must stay in
    // step.
    String[] memberTags = new String[]{"ownedAttribute", "ownedLiteral", "ownedOperation", "nestedClassifier", "ownedPort", "ownedUseCase", "ownedMember", "packagedElement"};
    for (int i = 0; i < memberTags.length; ++i) {
      Iterator members = handle.getChildren(memberTags[i]);
      while (members.hasNext()) {
        repository.resolveElement((XmlElement)members.next(), context);
      }
    }
    Iterator bodyIter = handle.getChildren("ownedConnector");
    while (bodyIter.hasNext()) {
      ElementBuilder bodyHandler = repository.resolveElement((XmlElement)bodyIter.next(), context);
      // Connector children resolved by a LifeLineLinkHandler are told to use the "Connector" model
      // type.
      if (bodyHandler instanceof LifeLineLinkHandler) {
        ((LifeLineLinkHandler)bodyHandler).setModelTypeOverride("Connector");
      }
    }
    bodyIter = handle.getChildren("ownedEnd");
    while (bodyIter.hasNext()) {
      repository.resolveElement((XmlElement)bodyIter.next(), context);
    }
    this.processTemplateParameters(handle, context);
    this.helper.initialize(handle, this, context);
    bodyIter = handle.getChildren("templateBinding");
    while (bodyIter.hasNext()) {
      repository.resolveElement((XmlElement)bodyIter.next(), context);
    }
    String[] relationshipTags = new String[]{"generalization", "realization", "interfaceRealization"};
    for (int i = 0; i < relationshipTags.length; ++i) {
      bodyIter = handle.getChildren(relationshipTags[i]);
      // Only this loop guards against a null iterator from getChildren.
      if (bodyIter == null) continue;
      while (bodyIter.hasNext()) {
        repository.resolveElement((XmlElement)bodyIter.next(), context);
      }
    }
  }

  @Override
  protected void onHandlerAdded(DiagramElementBuilder location) {
    // A single handler on a composite structure diagram is enough to set the flag.
    if (location.getDiagram().getDiagramType().equals("CompositeStructureDiagram")) {
      this.compositeStructure = true;
    }
  }

  @Override
  protected boolean shouldAttach() {
    // A reused existing data type (see createCore) is not attached again by this mapper.
    if (this.dataTypeMapped) return false;
    return super.shouldAttach();
  }

  /**
   * Set only in createCore, when an existing data type is returned instead of a new classifier.
   */
  private boolean dataTypeMapped = false;

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {
    int asClass = 0;
    // A "type" child without its own xmi:id yields no element.
    if (handle.getTagName().equals("type") && !handle.hasAttribute("xmi:id")) {
      return null;
    }
    // For DataType and PrimitiveType, unless the extension's modelType value is "Class", the
    // mapper tries to reuse an element: first by the handle's binding id through findModel, then
    // by qualified name among the project's DataType elements.
    if ("uml:DataType".equals(handle.getAttribute("xmi:type", (String)null)) || "uml:PrimitiveType".equals(handle.getAttribute("xmi:type", (String)null))) {
      XmlElement xmlElement = XmiUtil.getExtension(handle);
      if (xmlElement != null && (xmlElement = xmlElement.getChild("modelType", 0)) != null) {
        if ("Class".equals(xmlElement.getAttribute("value", (String)null))) {
          asClass = 1;
        }
      }
      if (asClass == 0) {
        String bindingId = context.getBindingId(handle);
        if (bindingId != null) {
          ModelElement3 modelElement = context.findModel(bindingId);
          if (modelElement == null) {
            // reuse an existing data type with the same qualified name
            String dataTypeName = XmiUtil.readString(handle, "name", null, context);
            if (dataTypeName != null) {
              if (parent != null) {
                // The name is qualified by the parent, so name "Money" under parent "pkg.Model"
                // becomes "pkg.Model.Money" before NameMapper.map.
                dataTypeName = parent.getFullyQualify() + "." + dataTypeName;
              }
              String qualifiedName = NameMapper.map(context.getProject(), dataTypeName);
              ModelElement3[] dataTypes = context.getProject().getElementIndex().findElementsOfType("DataType");
              if (dataTypes != null) {
                // The loop has no break, so when several data types match, the last one in the
                // index wins.
                for (ModelElement3 dataType : dataTypes) {
                  if (!qualifiedName.equals(CommentHelper.getQualifiedName(dataType))) continue;
                  modelElement = dataType;
                }
              }
            }
          }
          if (modelElement != null) {
            // The reused element is stored under the binding id in the context's data, where
            // resolveAnnotationTargets can also find it.
            context.putData(bindingId, (Object)modelElement);
            this.dataTypeMapped = true;
            return modelElement;
          }
        }
      }
    }
    AbstractXmiHandler xmiValidator = context.getValidator();
    // Association classes read under a profile whose isVersionBefore511a is true take the short
    // path of mapAssociationClass, which skips members, stereotypes and association building.
    if ("uml:AssociationClass".equals(handle.getAttribute("xmi:type", (String)null)) && xmiValidator instanceof VersionedProfile && ((VersionedProfile)xmiValidator).isVersionBefore511a()) {
      return this.mapAssociationClass(handle, parent, context);
    }
    ModelElement3 modelElement = this.createClassifier(handle, parent, property, context);
    XmiImporter repository = context.getRepository();
    String[] memberTags = new String[]{"ownedAttribute", "ownedLiteral", "ownedOperation", "nestedClassifier", "ownedPort", "ownedUseCase", "ownedMember", "packagedElement"};
    for (int i = 0; i < memberTags.length; ++i) {
      Iterator memberIter = handle.getChildren(memberTags[i]);
      while (memberIter.hasNext()) {
        // Members get the new classifier as owner; the ownedEnd, templateBinding and relationship
        // children below are resolved with no owner.
        repository.resolveOwnedElement((XmlElement)memberIter.next(), modelElement, null, context);
      }
    }
    if (this.compositeStructure) {
      Iterator iterator = handle.getChildren("ownedEnd");
      while (iterator.hasNext()) {
        repository.resolveOwnedElement((XmlElement)iterator.next(), null, null, context);
      }
    }
    Iterator iterator = handle.getChildren("templateBinding");
    while (iterator.hasNext()) {
      repository.resolveOwnedElement((XmlElement)iterator.next(), null, null, context);
    }
    String[] relationshipTags = new String[]{"generalization", "realization", "interfaceRealization"};
    for (int i = 0; i < relationshipTags.length; ++i) {
      iterator = handle.getChildren(relationshipTags[i]);
      if (iterator == null) continue;
      while (iterator.hasNext()) {
        repository.resolveOwnedElement((XmlElement)iterator.next(), null, null, context);
      }
    }
    String xmiType = handle.getAttributeValue("xmi:type");
    // An interface keeps its interface stereotype unless the extension's hasInterfaceStereotype
    // says false; every type not listed here has the interface stereotype cleared.
    if ("uml:Interface".equals(xmiType)) {
      boolean interfaceStereotype = true;
      XmlElement xmlElement = XmiUtil.getExtension(handle);
      if (xmlElement != null) {
        XmlElement stereotypeFlag = xmlElement.getChild("hasInterfaceStereotype", 0);
        if (stereotypeFlag != null) {
          interfaceStereotype = stereotypeFlag.getBooleanAttribute("xmi:value", true);
        }
      }
      ElementUtil.setInterfaceStereotype(modelElement, interfaceStereotype, context);
    } else if ("uml:Enumeration".equals(xmiType)) {
      this.addStereotype("enumeration", modelElement, context);
    } else if ("uml:PrimitiveType".equals(xmiType)) {
      this.addStereotype("primitive", modelElement, context);
    } else if ("uml:DataType".equals(xmiType)) {
      this.addStereotype("dataType", modelElement, context);
    } else {
      ElementUtil.setInterfaceStereotype(modelElement, false, context);
    }
    // The property is null when no classifier was created.
    ModelProperty modelProperty = modelElement != null ? modelElement.getModelPropertyByName("templateParameters") : null;
    super.processTemplateParametersWith(handle, context, modelProperty);
    // Association classes whose element is a PackageElement get an association and an
    // association-class link built from the extension.
    if ("uml:AssociationClass".equals(handle.getAttribute("xmi:type", (String)null)) && modelElement instanceof PackageElement) {
      XmlElement extensionChild;
      this.helper.initialize(handle, this, context);
      XmlElement xmlElement = XmiUtil.getExtension(handle);
      if (xmlElement != null) {
        extensionChild = xmlElement.getChild("association", 0);
        if (extensionChild != null) {
          String associationId = extensionChild.getAttribute("xmi:id", (String)null);
          // The association takes the classifier handle's anchor name and the incoming property,
          // but no parent.
          AssociationLink associationLink = (AssociationLink)this.createForHandle(extensionChild, "Association", XmiPropertyIo.readAnchorName(handle, context), context, null, property, this);
          XmiPropertyIo.importName(extensionChild, associationLink, context);
          XmiPropertyIo.importBoolean(extensionChild, associationLink, "isAbstract", "abstract");
          XmiPropertyIo.importBoolean(extensionChild, associationLink, "isLeaf", "leaf");
          XmiPropertyIo.importBoolean(extensionChild, associationLink, "isDerived", "derived");
          XmlElement ormDetail = extensionChild.getChild("ormDetail", 0);
          if (ormDetail != null) {
            ElementBuilder elementBuilder = repository.resolveOwnedElement(ormDetail, null, associationLink.getModelPropertyByName("ormDetail"), context);
            if (elementBuilder.getElement() instanceof AssociationDetail) {
              associationLink.setOrmDetail((AssociationDetail)elementBuilder.getElement());
            }
          }
          ElementImporter element = new ElementImporter();
          element.setElement(associationLink);
          // Registered under the extension child's own xmi:id so references to that id resolve to
          // the association.
          context.getRepository().registerElement(associationId, element, context);
          this.applyProperties(extensionChild, associationLink, context);
          this.association3 = associationLink;
          // Kept so resolveReferences can apply links from this child to the association.
          this.associationElement = extensionChild;
        }
        if ((extensionChild = xmlElement.getChild("associationClass", 0)) != null) {
          String associationClassId = extensionChild.getAttribute("xmi:id", (String)null);
          Association4 associationClass = (Association4)this.createForHandle(extensionChild, "AssociationClass", XmiPropertyIo.readAnchorName(handle, context), context, null, null, this);
          XmiPropertyIo.importName(extensionChild, associationClass, context);
          ElementImporter element = new ElementImporter();
          element.setElement(associationClass);
          context.getRepository().registerElement(associationClassId, element, context);
          // Direction follows the "from" attribute: if it equals the classifier's id, the
          // classifier is the source and the association the target; otherwise they swap.
          if (modelElement.getId().equals(extensionChild.getAttribute("from", (String)null))) {
            associationClass.setFrom((PackageElement)modelElement);
            associationClass.setTo(this.association3);
          } else {
            associationClass.setTo((PackageElement)modelElement);
            associationClass.setFrom(this.association3);
          }
          this.applyProperties(extensionChild, associationClass, context);
          this.associationClass2 = associationClass;
          // Kept so resolveReferences can apply links from this child to the link element.
          this.associationClassElement = extensionChild;
        }
      }
      // Each initializer runs once on the association, in the order setInitializer added them, and
      // only if an association was built.
      if (this.association3 != null) {
        ElementInitializer[] initializers = this.listeners;
        int count = initializers == null ? 0 : initializers.length;
        int index = 0;
        while (index < count) {
          initializers[index].initialize(this.association3);
          ++index;
        }
      }
    }
    return modelElement;
  }

  private ModelElement3 createClassifier(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context) {
    // Precedence in the extension is nary, then class, then component, then the modelType value;
    // with no extension the type stays "Class". An extension holding both "class" and "component"
    // gives "Class".
    String modelType = "Class";
    XmlElement extension = XmiUtil.getExtension(handle);
    if (extension != null) {
      if (extension.hasChild("nary")) {
        modelType = "NARY";
      } else if (extension.hasChild("class")) {
        modelType = "Class";
      } else if (extension.hasChild("component")) {
        modelType = "Component";
      } else {
        XmlElement modelTypeElement = extension.getChild("modelType", 0);
        if (modelTypeElement != null) {
          String value = modelTypeElement.getAttribute("value", (String)null);
          if (value != null) {
            modelType = value;
          }
        }
      }
    }
    String classType = this.getClassTypeOverride();
    if (classType != null) {
      modelType = classType;
    }
    context.getBindingId(handle);
    ModelElement3 modelElement = this.createForHandle(handle, modelType, XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);
    XmiPropertyIo.importName(handle, modelElement, context);
    XmiPropertyIo.importVisibility(handle, modelElement, context);
    XmiPropertyIo.importBoolean(handle, modelElement, "isAbstract", "abstract");
    XmiUtil.setRoot(handle, modelElement);
    XmiPropertyIo.importBoolean(handle, modelElement, "isLeaf", "leaf");
    XmiPropertyIo.importBoolean(handle, modelElement, "isActive", "active");
    // indirectlyInstantiated is read only for components.
    if ("Component".equals(modelType)) {
      XmiPropertyIo.importBoolean(handle, modelElement, "indirectlyInstantiated", "indirectlyInstantiated");
    }
    // Annotation properties that point to other elements by id are kept here until
    // resolveAnnotationTargets sets their targets.
    this.annotationTargets = ClassifierMapper.mapJavaClassCode(handle, modelElement, context, this);
    if (extension != null) {
      XmlElement businessModelElement;
      Iterator iterator;
      XmiImporter xmiImporter = context.getRepository();
      XmlElement ormElement = extension.getChild("ormDetail", 0);
      if (ormElement != null) {
        modelElement.setModelPropertyAsCompositeMetaModelElement("ormDetail", xmiImporter.resolveOwnedElement(ormElement, null, modelElement.getModelPropertyByName("ormDetail"), context).getElement());
      }
      // Each ormQualifiers child is resolved and appended to the element's existing collection, or
      // to a new list, which is then stored back.
      if ((ormElement = extension.getChild("ormQualifiers", 0)) != null) {
        final ModelProperty modelProperty = modelElement.getModelPropertyByName("ormQualifiers");
        ModelElementCollection modelElementCollection = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("ormQualifiers");
        if (modelElementCollection == null) {
          modelElementCollection = new ModelElementList();
        }
        iterator = ormElement.getAllChildren();
        while (iterator.hasNext()) {
          modelElementCollection.addMetaModelElement(xmiImporter.resolveOwnedElement((XmlElement)iterator.next(), null, modelProperty, context).getElement());
        }
        modelElement.setModelPropertyAsCompositeMetaModelElementCollection("ormQualifiers", modelElementCollection);
      }
      if (modelElement instanceof PackageElement) {
        PackageElement packageElement = (PackageElement)modelElement;
        businessModelElement = extension.getChild("businessModel", 0);
        if (businessModelElement != null) {
          // The element's current businessModel value is the fallback when xmi:value is absent.
          boolean businessModel = packageElement.isBusinessModel();
          packageElement.setBusinessModel(businessModelElement.getBooleanAttribute("xmi:value", businessModel));
        }
      }
    }
    return modelElement;
  }

  private ModelElement3 mapAssociationClass(XmlElement handle, ModelElement3 parent, DiagramContext context) {
    // Only the name is imported on this short path.
    ModelElement3 modelElement = this.createForHandle(handle, "AssociationClass", XmiPropertyIo.readAnchorName(handle, context), context, parent, null, this);
    XmiPropertyIo.importName(handle, modelElement, context);
    return modelElement;
  }

  /**
   * Each Java flag found in the extension gets or creates the JavaClassCodeDetail and copies its
   * xmi:value there; without an extension nothing is read and the result is null.
   */
  static Map<AnnotationProperty, String> mapJavaClassCode(XmlElement handle, ModelElement3 element, DiagramContext context, ElementBuilder handler) {
    Map<AnnotationProperty, String> targets = null;
    XmlElement extension = XmiUtil.getExtension(handle);
    if (extension != null) {
      XmlElement flagElement = extension.getChild("javaFinal", 0);
      if (flagElement != null) {
        ModelElement3 modelElement = XmiPropertyIo.getOrCreatePrineVio(element, "JavaClassCodeDetail", context);
        XmiPropertyIo.importBoolean(flagElement, modelElement, "xmi:value", "javaFinal");
      }
      if ((flagElement = extension.getChild("javaStatic", 0)) != null) {
        ModelElement3 modelElement = XmiPropertyIo.getOrCreatePrineVio(element, "JavaClassCodeDetail", context);
        XmiPropertyIo.importBoolean(flagElement, modelElement, "xmi:value", "javaStatic");
      }
      if ((flagElement = extension.getChild("javaInterface", 0)) != null) {
        ModelElement3 modelElement = XmiPropertyIo.getOrCreatePrineVio(element, "JavaClassCodeDetail", context);
        XmiPropertyIo.importBoolean(flagElement, modelElement, "xmi:value", "javaInterface");
      }
      targets = ClassifierMapper.mapAnnotations(handle, element, "JavaClassCodeDetail", context, handler);
    }
    return targets;
  }

  /**
   * Two passes fill the detail's annotation list; the result maps annotation properties to the ids
   * of the elements they refer to, or is null when none do.
   */
  static Map<AnnotationProperty, String> mapAnnotations(XmlElement handle, final ModelElement3 element, String jDetailName, DiagramContext context, ElementBuilder handler) {
    Map<AnnotationProperty, String> targets = null;
    // First pass: each eAnnotations child adds a new annotation, even when one with the same name
    // already exists.
    Iterator annotationIter = handle.getChildren("eAnnotations");
    if (annotationIter.hasNext()) {
      ModelElement3 prineVio = XmiPropertyIo.getOrCreatePrineVio(element, jDetailName, context);
      AnnotationList annotationList = Generalization2.annotationsOf(prineVio);
      while (annotationIter.hasNext()) {
        XmlElement annotationElement = (XmlElement)annotationIter.next();
        String annotationName = annotationElement.getAttribute("source", (String)null);
        // A Java annotation is a code item, which no model repository makes.
        Annotation2 javaAnnotation = new Annotation2(null);
        javaAnnotation.setName(annotationName);
        annotationList.addAnnotation(javaAnnotation);
        // maps annotation ids to the ids of the elements they refer to
        Map<String, String> linkTargets = new HashMap<>();
        // The link map is rebuilt from the handle's extension for each annotation; links lacking
        // id or idref are skipped.
        Iterator linkIter = XmiUtil.getExtension(handle).getChildren("javaAnnotationToEAnnotation");
        while (linkIter.hasNext()) {
          XmlElement linkElement = (XmlElement)linkIter.next();
          String id = linkElement.getAttribute("id", (String)null);
          String targetId = linkElement.getAttribute("idref", (String)null);
          if (id == null || targetId == null) continue;
          linkTargets.put(id, targetId);
        }
        Iterator detailIter = annotationElement.getChildren("details");
        if (detailIter.hasNext()) {
          while (detailIter.hasNext()) {
            XmlElement detailElement = (XmlElement)detailIter.next();
            ElementRef binding = context.getBindings().readModelId(detailElement);
            String key = detailElement.getAttribute("key", (String)null);
            AnnotationProperty annotationProperty = (AnnotationProperty)ClassifierMapper.createForHandle(detailElement, "JavaAnnotationProperty", key, context, null, null, handler);
            CommentHelper.setName(annotationProperty, key);
            annotationProperty.setValue(detailElement.getAttribute("value", (String)null));
            javaAnnotation.getPropertyList().addProperty(annotationProperty);
            // Only details with a valid model id that also appears as a link id become targets; a
            // detail with model id "a1" and a link with id "a1", idref "c9" maps its property to
            // "c9".
            if (!binding.isValid()) continue;
            String targetId = linkTargets.get(binding.text);
            if (targetId == null) continue;
            if (targets == null) {
              targets = new HashMap<>();
            }
            targets.put(annotationProperty, targetId);
          }
        }
      }
    }
    // Second pass: javaAnnotations merge into annotations and properties found by name, creating
    // those that are missing.
    XmlElement extension = XmiUtil.getExtension(handle);
    if (extension != null) {
      XmlElement annotationsElement = extension.getChild("javaAnnotations", 0);
      if (annotationsElement != null) {
        Iterator iterator = annotationsElement.getChildren("javaAnnotation");
        if (iterator.hasNext()) {
          // The detail keeps its annotations as an AnnotationList in its property "annotations".
          AnnotationList annotationList = Generalization2.annotationsOf(XmiPropertyIo.getOrCreatePrineVio(element, jDetailName, context));
          while (iterator.hasNext()) {
            XmlElement javaAnnotationElement = (XmlElement)iterator.next();
            String annotationName = javaAnnotationElement.getAttribute("name", (String)null);
            Annotation2 annotation = annotationList.findAnnotation(annotationName);
            if (annotation == null) {
              // A Java annotation is a code item, which no model repository makes.
              annotation = new Annotation2(null);
              annotation.setName(annotationName);
              annotationList.addAnnotation(annotation);
            }
            XmlElement propertiesElement = javaAnnotationElement.getChild("javaAnnotationProperties", 0);
            if (propertiesElement == null) continue;
            Iterator propertyIter = propertiesElement.getChildren("javaAnnotationProperty");
            while (propertyIter.hasNext()) {
              XmlElement propertyElement = (XmlElement)propertyIter.next();
              String propertyName = propertyElement.getAttribute("name", (String)null);
              AnnotationProperty annotationProperty = annotation.getPropertyList().findProperty(propertyName);
              if (annotationProperty == null) {
                // Properties of this pass come from the element's own model repository and are
                // marked dirty in the context.
                annotationProperty = (AnnotationProperty)element.getModelRepository().allocMetaModelElementSafe("JavaAnnotationProperty");
                context.markDirty(annotationProperty);
                CommentHelper.setName(annotationProperty, propertyName);
                annotation.getPropertyList().addProperty(annotationProperty);
              }
              String idref = propertyElement.getAttribute("idref", (String)null);
              // A property with an idref gets a target entry and no value; one without gets the
              // value attribute, which may be null.
              if (idref != null) {
                if (targets == null) {
                  targets = new HashMap<AnnotationProperty, String>();
                }
                targets.put(annotationProperty, idref);
                continue;
              }
              annotationProperty.setValue(propertyElement.getAttribute("value", (String)null));
            }
          }
        }
      }
    }
    return targets;
  }

  @Override
  public void resolveReferences(DiagramContext context) {
    // Template parameters first, then links for the association and the association-class link
    // built in createCore, then annotation targets.
    super.collectTemplateParameters(context);
    if (this.association3 != null && this.associationElement != null) {
      this.applyLinks(this.associationElement, this.association3, context);
    }
    if (this.associationClass2 != null && this.associationClassElement != null) {
      this.applyLinks(this.associationClassElement, this.associationClass2, context);
    }
    this.resolveAnnotationTargets(context);
  }

  private Map<AnnotationProperty, String> annotationTargets = null;

  private void resolveAnnotationTargets(DiagramContext context) {
    // Null when createClassifier found no extension or no annotation referred to another element.
    if (this.annotationTargets == null) return;
    Iterator iterator = this.annotationTargets.keySet().iterator();
    while (iterator.hasNext()) {
      AnnotationProperty annotationProperty = (AnnotationProperty)iterator.next();
      String targetId = this.annotationTargets.get(annotationProperty);
      // The id is looked up as a model first, then in the context's data; ids that resolve to
      // neither leave the property without a target.
      ModelElement3 modelElement = context.findModel(targetId);
      if (modelElement == null) {
        Object data = context.resolveData(targetId);
        if (data instanceof ModelElement3) {
          modelElement = (ModelElement3)data;
        }
      }
      if (modelElement == null) continue;
      annotationProperty.setTarget(modelElement);
    }
  }

  public XmlElement getRootElement() {
    return this.getHandle();
  }

  /**
   * Takes end ids from exactly two ownedEnd children, else from exactly two memberEnd children
   * (the xmi:idref attribute if present, else the binding id); with any other count both stay
   * null. Each array needs at least one slot, since only index 0 is written.
   */
  public void fillNames(XmlElement handle, DiagramContext context, String[] primary, String[] secondary) {
    XmlElement end;
    String primaryId = null;
    String secondaryId = null;
    if (handle.getChildCount("ownedEnd") == 2) {
      end = handle.getChild("ownedEnd", 0);
      primaryId = context.getBindingId(end);
      end = handle.getChild("ownedEnd", 1);
      secondaryId = context.getBindingId(end);
    } else if (handle.getChildCount("memberEnd") == 2) {
      end = handle.getChild("memberEnd", 0);
      XmlElement secondEnd = handle.getChild("memberEnd", 1);
      if (end.hasAttribute("xmi:idref")) {
        primaryId = end.getAttribute("xmi:idref", (String)null);
      } else {
        primaryId = context.getBindingId(end);
      }
      if (secondEnd.hasAttribute("xmi:idref")) {
        secondaryId = secondEnd.getAttribute("xmi:idref", (String)null);
      } else {
        secondaryId = context.getBindingId(secondEnd);
      }
    }
    primary[0] = primaryId;
    secondary[0] = secondaryId;
  }

  protected void setClassTypeOverride(String classType) {
    this.classTypeOverride = classType;
  }

  protected String getClassTypeOverride() {
    return this.classTypeOverride;
  }

  protected final void setAssociation(AssociationLink association) {
    this.association3 = association;
  }

  public final ModelElement3 getAssociation() {
    return this.association3;
  }

  protected final void setAssociationClass(ModelElement3 association) {
    this.associationClass2 = association;
  }

  public final ModelElement3 getAssociationClass() {
    return this.associationClass2;
  }

  /** The association of an association class, which its link attribute view stands for. */
  public final ModelElement3 getLinkAttribute() {
    return getAssociation();
  }

  /**
   * A duplicate listener is added again; after three calls the array holds three entries, oldest
   * first.
   */
  public void setInitializer(ElementInitializer listener) {
    ElementInitializer[] extended;
    ElementInitializer[] current = this.listeners;
    if (current == null) {
      extended = new ElementInitializer[1];
      extended[0] = listener;
    } else {
      int length = current.length;
      extended = new ElementInitializer[length + 1];
      System.arraycopy(current, 0, extended, 0, length);
      extended[length] = listener;
    }
    this.listeners = extended;
  }

  /**
   * Returns the internal array itself, or null when no listener was added.
   */
  public ElementInitializer[] getListeners() {
    return this.listeners;
  }

}
