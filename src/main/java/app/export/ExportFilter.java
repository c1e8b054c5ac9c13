/*
 * Decides what a model export leaves out, on top of the exclusion checks inherited from
 * ReaderContext. Three name sets are kept: ignored model types, ignored property keys (either a
 * plain name or "Type.name"), and ignored diagram property names. The sets are filled lazily:
 * every isIgnored* query first calls initialize, which loads the built-in defaults once. The
 * public exclusion methods combine these lookups with empty-value tests and with the parent's
 * answers. configureOptions takes the parent's ExportConfig, turns on a broad set of export
 * options, and attaches two text filters.
 */
package app.export;

import java.util.Collection;
import java.util.HashSet;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ElementAccessor;
import app.model.PropertyAccessor;
import app.export.ExportConfig;
import app.export.ReaderContext;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.diagram.sort.EmptyParagraphFiller;
import app.diagram.sort.TextEscaper;
import app.diagram.sort.TextProviderFactory;
import app.util.PlatformInfo;

/**
 * ExportFilter extends the reader context to cleanup the exported data from
 * unnecessary properties.
 */
public class ExportFilter extends ReaderContext implements v.cgp.NameProvider {
  // Flag indicating whether the filter lists have been initialized.
  private boolean initialized = false;

  // List of model types to exclude
  private Collection<String> ignoredModelTypes = new HashSet<>();

  // List of model property names to exclude
  private Collection<String> ignoredPropertyKeys = new HashSet<>();

  // List of diagram properties to exclude
  private Collection<String> ignoredDiagramProperties = new HashSet<>();

  // Initialize the ignored model type and the ignored property lists
  private void initialize() {
    // The flag makes the default lists load on the first query only. The sets would drop repeated
    // names anyway, so the flag mainly avoids redoing the work on every lookup.
    if (!initialized) {
      addDefaultIgnoredProperties();
      addDefaultDiagramProperties();
      // The flag is set only after both default lists are loaded.
      initialized = true;
    }
  }

  // Add a model type to the ignored list
  private void addIgnoredModelType(String modelTypeName) {
    // Names are matched by exact string equality against the type reported by getModelType.
    ignoredModelTypes.add(modelTypeName);
  }

  // True if the model type is in the ignored list
  private boolean isIgnoredModelType(String modelType) {
    initialize(); // Check if we haven't been here already
    // A null model type is looked up like any other key and matches only if null itself was added,
    // which the defaults never do.
    if (ignoredModelTypes.contains(modelType)) {
      return true;
    }

    return false;
  }

  // Add a non-modelType qualified property to the ignored list
  private void addIgnoredPropertyName(String propertyName) {
    // A plain name is stored without a type prefix, so isIgnoredProperty's second check matches it
    // for every model type.
    addIgnoredQualifiedProperty(null, propertyName);
  }

  // Add a modelType qualified property to the ignored list
  private void addIgnoredQualifiedProperty(String modelType, String propertyName) {
    // Qualified keys are built the same way isIgnoredProperty builds them. For example,
    // ("DBTable", "type") is stored as "DBTable.type".
    if (modelType != null) {
      ignoredPropertyKeys.add(modelType + "." + propertyName);
    } else {
      ignoredPropertyKeys.add(propertyName);
    }
  }

  // True if property of the modelType is in the ignored list
  private boolean isIgnoredProperty(String modelType, String propertyName) {
    // Check if we haven't been here already
    initialize();
    // The qualified key is tried first. "DBTable" with "type" hits "DBTable.type", while
    // "Association" with "type" misses both checks and returns false. A null modelType turns into
    // the text "null.<name>" through string concatenation, so only the plain-name check can match
    // it.
    if (ignoredPropertyKeys.contains(modelType + "." + propertyName)) {
      return true;
    } else if (ignoredPropertyKeys.contains(propertyName)) {
      return true;
    }
    return false;
  }

  // Add a diagram property to the ignored properties list
  private void addIgnoredDiagramProperty(String propertyName) {
    ignoredDiagramProperties.add(propertyName);
  }

  // True if a diagram property is in the ignored list
  private boolean isIgnoredDiagramProperty(String propertyName) {
    // Check if we haven't been here already
    initialize();
    // Only the property name is compared, so a listed name is dropped from every diagram, whatever
    // its kind.
    if (ignoredDiagramProperties.contains(propertyName)) {
      return true;
    }
    return false;
  }

  /**
   * Add the ignored model types and the ignored properties to their lists.
   */
  private void addDefaultIgnoredProperties() {
    // Elements of these types are reported as excluded by isExcludedElement, and lookup then
    // returns null for them.
    addIgnoredModelType("JavaAttributeCodeDetail");
    addIgnoredModelType("JavaClassCodeDetail");
    addIgnoredModelType("JavaOperationCodeDetail");
    addIgnoredModelType("JavaParameterCodeDetail");

    // Some names, such as useCaseDescriptionDiagramId, are registered both plain and qualified.
    // The plain entry already matches every type, so the qualified one never changes the result.
    addIgnoredPropertyName("useCaseDescriptionDiagramId");
    addIgnoredPropertyName("descNameColumnWidth");
    addIgnoredPropertyName("descValueColumnWidth");
    addIgnoredPropertyName("scheduleRowHeight");
    addIgnoredQualifiedProperty("Association", "direction");
    addIgnoredPropertyName("connectToCodeModel");
    addIgnoredPropertyName("baseY");
    addIgnoredPropertyName("syncType");
    addIgnoredPropertyName("cyleMexState");
    addIgnoredQualifiedProperty("DBTable", "type");
    addIgnoredQualifiedProperty("UseCase", "useCaseDescriptionDiagramId");
    addIgnoredPropertyName("durationHeight");
    addIgnoredPropertyName("classLevelStereotype");
    addIgnoredQualifiedProperty("InteractionLifeLine", "class");
    addIgnoredQualifiedProperty("Stereotype", "iconPath");
    addIgnoredQualifiedProperty("ExtensionPoint", "sequenceNumber");
    addIgnoredQualifiedProperty("MindMapNode", "expandStatus");
    addIgnoredPropertyName("userIDLastNumericValue");
  }

  private void addDefaultDiagramProperties() {
    // Several names below appear more than once. Because the target is a HashSet, each repeat
    // leaves the set unchanged.
    addIgnoredDiagramProperty("documentation");
    addIgnoredDiagramProperty("showPackageNameStyle");
    addIgnoredDiagramProperty("showActivityStateNodeCaption");
    addIgnoredDiagramProperty("editable");
    addIgnoredDiagramProperty("followDiagramParentElement");
    addIgnoredDiagramProperty("autoFitShapesSize");
    addIgnoredDiagramProperty("showTaggedValues");
    addIgnoredDiagramProperty("alignToGrid");
    addIgnoredDiagramProperty("gridVisible");
    addIgnoredDiagramProperty("gridWidth");
    addIgnoredDiagramProperty("gridHeight");
    addIgnoredDiagramProperty("gridColor");
    addIgnoredDiagramProperty("diagramBackground");
    addIgnoredDiagramProperty("connectorStyle");
    addIgnoredDiagramProperty("connectionPointStyle");
    addIgnoredDiagramProperty("zoomRatio");
    addIgnoredDiagramProperty("maximized");
    addIgnoredDiagramProperty("x");
    addIgnoredDiagramProperty("y");
    addIgnoredDiagramProperty("width");
    addIgnoredDiagramProperty("height");
    addIgnoredDiagramProperty("_globalPaletteOption");
    addIgnoredDiagramProperty("showStereotypes");
    addIgnoredDiagramProperty("showPackageNameStyle");
    addIgnoredDiagramProperty("useCaseDisplayOption");
    addIgnoredDiagramProperty("_actorDisplayOption");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showParameterNamesInMessageOperationSignature");
    addIgnoredDiagramProperty("showArgumentsInMessagesOperationSignature");
    addIgnoredDiagramProperty("showMessagesOperationSignature");
    addIgnoredDiagramProperty("showMessageStereotype");
    addIgnoredDiagramProperty("showSequenceNumbers");
    addIgnoredDiagramProperty("interactionLifeLinePresentationOption");
    addIgnoredDiagramProperty("showActivations");
    addIgnoredDiagramProperty("sequenceNumberHandling");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showParameterNamesInMessageOperationSignature");
    addIgnoredDiagramProperty("showArgumentsInMessagesOperationSignature");
    addIgnoredDiagramProperty("showMessagesOperationSignature");
    addIgnoredDiagramProperty("showSequenceNumbers");
    addIgnoredDiagramProperty("interactionLifeLinePresentationOption");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("stateUseNameTab");
    addIgnoredDiagramProperty("protocolStateMachine");
    addIgnoredDiagramProperty("showTransitionEffectBody");
    addIgnoredDiagramProperty("_showTransitionTriggers");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showPartitionHeader");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("_showComponentOption");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("_showComponentOption");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("_showDBTableColumns");
    addIgnoredDiagramProperty("_showColumnTypes");
    addIgnoredDiagramProperty("_showColumnUserType");
    addIgnoredDiagramProperty("_columnConstraintsDisplayOption");
    addIgnoredDiagramProperty("_showExtraColumnProperties");
    addIgnoredDiagramProperty("_pointForeignKeyEndToColumn");
    addIgnoredDiagramProperty("_alignColumnProperties");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("view");
    addIgnoredDiagramProperty("_showColumnTypes");
    addIgnoredDiagramProperty("_showColumnUserType");
    addIgnoredDiagramProperty("_columnConstraintsDisplayOption");
    addIgnoredDiagramProperty("_showExtraColumnProperties");
    addIgnoredDiagramProperty("_pointForeignKeyEndToColumn");
    addIgnoredDiagramProperty("_alignColumnProperties");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultParentModel");
    addIgnoredDiagramProperty("dataBasedXORGatewayMarkersVisible");
    addIgnoredDiagramProperty("_showIdOption");
    addIgnoredDiagramProperty("showLaneHeader");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showDefaultPackage");
    addIgnoredDiagramProperty("showAttributes");
    addIgnoredDiagramProperty("wrapRequirementMembers");
    addIgnoredDiagramProperty("initializeDiagramForCreate");
    addIgnoredDiagramProperty("autoStretchPools");
  }

  /*
   * Filtering methods
   */

  /** The element when the filter lets it be listed (isExcludedElement), else null. */
  public ModelElement3 lookup(ModelElement3 me, boolean listed) {
    // The listed argument does not affect the result. Any element that isExcludedElement rejects,
    // including null, comes back as null.
    return isExcludedElement(me) ? null : me;
  }

  @Override
  public boolean isExcludedElement(ModelElement3 me) {
    // Treating null as excluded lets callers pass lookups that may have failed without a separate
    // check.
    if (me == null) {
      return true;
    }
    // The parent's rules run first, and a model type listed in this class can only exclude
    // further, never re-include an element.
    if (super.isExcludedElement(me)) {
      return true;
    }
    // Calling isIgnoredModelType triggers initialize, so the type sets are ready before the
    // comparison.
    if (isIgnoredModelType(me.getModelType())) {
      return true;
    }
    return false;
  }

  public boolean isExcludedProperty(ModelElement3 me, ModelProperty property) {
    // The property is dropped if its value is empty for its kind, or if its name is ignored for
    // the owning element's model type. Any other type code is never treated as empty.
    boolean emptyValue = false;
    // Property type codes: 7 plain value, 2 child filter, 3 composite collection,
    // 4 model reference, 5 composite element
    if (property.getPropertyType() == 7) {
      String value = property.getValueAsString();
      // Both null and the empty string count as empty. A single space is kept, because only length
      // zero is tested.
      if (value == null || value.length() == 0) {
        emptyValue = true;
      }
    } else if (property.getPropertyType() == 2) {
      ChildFilter cp = (ChildFilter) property;
      ModelElementCollection meCollection = cp.getValue();
      // A collection that exists but has a zero count is treated the same as a missing one.
      if (meCollection == null || meCollection.metaModelElementCount() == 0) {
        emptyValue = true;
      }
    } else if (property.getPropertyType() == 3) {
      CompositeModelProperty cmp = (CompositeModelProperty) property;
      ModelElementCollection meCollection = cmp.getValue();
      if (meCollection == null || meCollection.metaModelElementCount() == 0) {
        emptyValue = true;
      }
    } else if (property.getPropertyType() == 4) {
      ModelPropertyReference mp = (ModelPropertyReference) property;
      ModelElement3 me2 = mp.getValue();
      // For reference and single-composite kinds, only a null target counts as empty.
      if (me2 == null) {
        emptyValue = true;
      }
    } else if (property.getPropertyType() == 5) {
      CompositeModelProperty2 cmp = (CompositeModelProperty2) property;
      ModelElement3 me2 = cmp.getValue();
      if (me2 == null) {
        emptyValue = true;
      }
    }
    // The empty test runs before the name lookup, so an empty value is excluded even when its name
    // is not in any ignore set.
    if (emptyValue) {
      return true;
    }
    // The element's model type supplies the qualifier. For example, a "Stereotype" owner with
    // "iconPath" matches the qualified default.
    if (isIgnoredProperty(me.getModelType(), property.getName())) {
      return true;
    }

    return false;
  }

  public boolean isExcludedRelation(DiagramElement sourceShape, ElementAccessor targetShape) {
    // Both arguments are ignored, so this answers true for every source and target pair.
    return true;
  }

  /**
   * Test if a property value should not be exported
   *
   * @param d -
   *          the diagram model that stores the property value
   * @param pa -
   *          the property accessor which gives the information about the value
   */
  @Override
  public boolean isExcludedPropertyValue(Diagram2 d, PropertyAccessor pa) {
    // The diagram argument is not consulted for the name list. A name listed there is excluded
    // before the parent's check is even reached.
    if (isIgnoredDiagramProperty(pa.getPropertyName())) {
      return true;
    }
    // Unlisted names fall through to the parent's decision unchanged.
    return super.isExcludedPropertyValue(d, pa);
  }

  /**
   * Configuration for exporting the project
   */
  @Override
  public ExportConfig configureOptions() {
    // The parent's configuration is the base. Each setter below only overrides the option it
    // names, and anything not touched keeps the parent's setting.
    ExportConfig cfg = super.configureOptions();
    cfg.elementOptions().setEnabled(true);
    cfg.stereotypeOptions().setEnabled(true);
    cfg.taggedValueOptions().setEnabled(true);
    cfg.commentOptions().setEnabled(true);
    cfg.relationshipOptions().setEnabled(true);
    cfg.diagramOptions().setEnabled(true);
    cfg.documentationOptions().setIncludeFormatting(true);
    cfg.documentationOptions().setEnabled(true);
    cfg.propertyOptions().setEnabled(true);
    cfg.propertyOptions().setIncludeValues(true);
    cfg.propertyOptions().setIncludeTypes(true);
    cfg.referenceOptions().setEnabled(true);
    cfg.layoutOptions().setIncludeBounds(true);
    cfg.layoutOptions().setIncludeColors(true);
    cfg.layoutOptions().setIncludeFonts(true);
    cfg.layoutOptions().setEnabled(true);
    cfg.layoutOptions().setIncludeConnectors(true);
    cfg.layoutOptions().setIncludeShapes(true);
    cfg.imageOptions().setEnabled(true);
    cfg.glossaryOptions().setEnabled(true);
    cfg.requirementOptions().setEnabled(true);
    cfg.viewOptions().setEnabled(true);
    cfg.constraintOptions().setEnabled(true);

    cfg.textOptions().setNewlineMode(1);

    cfg.escapeOptions().setEnabled(true);
    // The escaper is added as a text filter before the empty-paragraph filler, which is attached
    // last, just before return.
    TextEscaper cme = new TextEscaper();
    cfg.textOptions().addTextFilter(cme);

    // The platform comes from PlatformInfo's default rather than from anything in the project
    // being exported.
    cfg.platformOptions().setPlatform(PlatformInfo.getDefault());

    // The factory is created with a null argument, so it gets no input from this filter.
    cfg.textProviderOptions().setTextProviderFactory(new TextProviderFactory(null));
    // Image references are written relative to the output location, under a sibling images folder.
    cfg.textOptions().setImagePath(true, "../images/");
    cfg.extensionOptions().setEnabled(true);
    cfg.templateOptions().setEnabled(true);
    cfg.diagramOptions().setIncludeElements(true);
    cfg.modelOptions().setEnabled(true);
    cfg.linkOptions().setEnabled(true);
    cfg.diagramOptions().setIncludeConnectors(true);
    cfg.mindMapOptions().setEnabled(true);
    cfg.fileOptions().setEnabled(true);
    cfg.nestedOptions().setEnabled(true);
    // The image scale is set here, after imageOptions was enabled above.
    cfg.imageOptions().setScale(2);
    cfg.propertyOptions().setIncludeDefaults(true);
    cfg.diagramOptions().setIncludeImages(true);
    cfg.processOptions().setEnabled(true);
    cfg.propertyOptions().setIncludeInherited(true);
    cfg.outputOptions().setEnabled(true);

    // A fresh filler is created on every call, so repeated calls to configureOptions do not share
    // filter instances.
    EmptyParagraphFiller emptyParagraphFiller = new EmptyParagraphFiller();
    cfg.textOptions().addTextFilter(emptyParagraphFiller);

    // The same config object taken from the parent is returned, now carrying every change made
    // above.
    return cfg;
  }
}
