/*
 * Adjusts the ReaderContext used when exporting diagrams, driven by the report options and target
 * file given at construction. It decides what is read: Java code-detail model elements, a set of
 * model properties (some only for particular model types) and many diagram-level display
 * properties are skipped, and diagrams can be excluded by id. createOptions turns on a broad set
 * of export option groups and wires in a TextProviderFactory built on the same report options.
 * When errors are to be ignored, it also installs an XmlEntityDecoder. Subclasses reach the
 * options through getOptions or the protected field.
 */
package app.diagram.state;

import java.io.File;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ElementAccessor;
import app.model.PropertyAccessor;
import app.export.ExportConfig;
import app.export.ReaderContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.PlatformInfo;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.TextProviderFactory;
import app.diagram.sort.XmlEntityDecoder;

/**
 * Each override below checks its own rules first and, where it calls the parent, either runs the
 * parent before them (shouldSkipModel, createOptions) or after them (shouldSkipDiagramProperty).
 */
@Deprecated
public class DiagramExportConfig extends ReaderContext {

    /**
     * Report options read by the exclusion checks and by createOptions; those methods dereference
     * them without a null check, so they must be non-null whenever those methods are called.
     */
    protected final ReportOptionsBase options;
    /**
     * Export destination supplied by the caller; protected so subclasses can use it.
     */
    protected final File targetFile;

    public DiagramExportConfig(ReportOptionsBase options, File targetFile) {
        this.options = options;
        this.targetFile = targetFile;
    }

    @Override
    public boolean shouldSkipModel(ModelElement3 element) {
        // The parent's skip rules run first, so anything the parent skips stays skipped whatever
        // its type.
        if (super.shouldSkipModel(element)) {
            return true;
        }
        // The type is matched by exact string. The element must have a non-null model type, since
        // equals is called on it. Java attribute, class, operation and parameter code-detail types
        // are skipped; every other type falls through to false.
        String modelType = element.getModelType();
        if (modelType.equals("JavaAttributeCodeDetail")) {
            return true;
        }
        else if (modelType.equals("JavaClassCodeDetail")) {
            return true;
        }
        else if (modelType.equals("JavaOperationCodeDetail")) {
            return true;
        }
        else if (modelType.equals("JavaParameterCodeDetail")) {
            return true;
        }
        else if (modelType.equals("JavaParameterCodeDetail")) {
            return true;
        }

        return false;
    }

    /**
     * Returns true for a model property that should not be exported. Some names are skipped on
     * every element; others only on one model type, checked by pairing the type with the name.
     * Most checks put the literal on the left, so a null property name or type simply fails to
     * match instead of throwing.
     */
    public boolean shouldSkipModelProperty(ModelElement3 element, ModelProperty property) {
        if ("descNameColumnWidth".equals(property.getName())) {
            return true;
        }
        // The visible property is skipped only on Operation elements; other types keep theirs.
        if ("Operation".equals(element.getModelType()) && "visible".equals(property.getName())) {
            return true;
        }
        if ("descValueColumnWidth".equals(property.getName())) {
            return true;
        }
        if ("scheduleRowHeight".equals(property.getName())) {
            return true;
        }
        if ("descNameColumnWidth".equals(property.getName())) {
            return true;
        }

        // The direction property is skipped only on Association elements; direction on any other
        // type is exported.
        if ("Association".equals(element.getModelType()) && "direction".equals(property.getName())) {
            return true;
        }

        if ("connectToCodeModel".equals(property.getName())) {
            return true;
        }

        if ("baseY".equals(property.getName())) {
            return true;
        }

        if ("syncType".equals(property.getName())) {
            return true;
        }
        // Names are compared exactly as written here, letter for letter, against the property's
        // name.
        if ("cyleMexState".equals(property.getName())) {
            return true;
        }
        // Here the model type is read with equals called on it directly, so it must be non-null
        // whenever the property is named visibility.
        if ("visibility".equals(property.getName()) && element.getModelType().equals("ConstraintElement")) {
            return true;
        }
        // Example: a DBTable's type property is skipped, while a DBColumn's type property matches
        // nothing here and is kept.
        if ("DBTable".equals(element.getModelType()) && "type".equals(property.getName())) {
            return true;
        }
        if ("UseCase".equals(element.getModelType()) && "useCaseDescriptionDiagramId".equals(property.getName())) {
            return true;
        }
        if ("durationHeight".equals(property.getName())) {
            return true;
        }
        if ("classLevelStereotype".equals(property.getName())) {
            return true;
        }
        // InteractionLifeLine elements lose their class property; other types keep one.
        if ("InteractionLifeLine".equals(element.getModelType()) && "class".equals(property.getName())) {
            return true;
        }
        if ("rowHeight".equals(property.getName())) {
            return true;
        }
        if ("fileObjectType".equals(property.getName())) {
            return true;
        }
        if ("ExtensionPoint".equals(element.getModelType()) && "sequenceNumber".equals(property.getName())) {
            return true;
        }
        // The foreign-key name pattern is skipped for DBColumn only, and the expand state for
        // MindMapNode only.
        if ("DBColumn".equals(element.getModelType()) && "foreignKeyNamePattern".equals(property.getName())) {
            return true;
        }
        if ("MindMapNode".equals(element.getModelType()) && "expandStatus".equals(property.getName())) {
            return true;
        }
        // Any property not matched above is exported.
        return false;
    }

    /**
     * When exclusion is switched off, every diagram is allowed without reading the id list. When
     * it is on, a diagram whose id equals any excluded id is rejected. The excluded-id array must
     * be non-null and hold no null entries, since equals is called on each. Example: excluded ids
     * {"d1","d7"} with diagram id "d7" returns false.
     */
    public boolean isAllowedElement(Diagram2 diagram) {
        if (!options.isExcludeEnabled()) {
            return true;
        }

        String diagramId = diagram.getId();
        String[] exclude = options.getExcludedIds();
        for (int i = 0; i < exclude.length; i++) {
            String id = exclude[i];
            if (id.equals(diagramId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ExportConfig createOptions() {
        // Starts from the parent's ExportConfig and switches its option groups on one by one.
        // These settings are fixed; only display enablement and the decoder further down depend on
        // the report options.
        ExportConfig config = super.createOptions();
        config.getLabelOptions().setEnabled(true);
        config.getFooterOptions().setEnabled(true);
        config.getStyleOptions().setEnabled(true);
        config.getTextOptions().setEnabled(true);
        config.getLineOptions().setEnabled(true);
        config.getFontOptions().setEnabled(true);
        config.getHeaderOptions().setEnabled(true);
        config.getAlignOptions().setEnabled(true);
        config.getStereotypeOptions().setEnabled(true);
        config.getStereotypeOptions().setLocked(true);
        config.getNameOptions().setVisible(true);
        config.getNameOptions().setEnabled(true);
        config.getNameOptions().setEditable(true);
        config.getBodyOptions().setEnabled(true);
        config.getNoteOptions().setEnabled(true);
        config.getAttributeOptions().setEnabled(true);
        config.getMemberOptions().setEnabled(true);
        config.getMemberOptions().setEditable(true);
        config.getMemberOptions().setLocked(true);
        config.getMemberOptions().setVisible(true);
        config.getMemberOptions().setHighlighted(true);
        config.getMemberOptions().setBordered(true);
        config.getTagOptions().setEnabled(true);
        config.getRelationOptions().setEnabled(true);
        config.getCompartmentOptions().setEnabled(true);
        config.getCompartmentOptions().setVisible(true);
        config.getGridOptions().setEnabled(true);
        config.getVisibilityOptions().setPinned(true);
        config.getVisibilityOptions().setHidden(true);
        config.getVisibilityOptions().setAnchored(true);
        config.getVisibilityOptions().setEnabled(true);
        config.getVisibilityOptions().setLocked(true);
        config.getVisibilityOptions().setVisible(true);
        config.getSpacingOptions().setEnabled(true);
        config.getLayoutOptions().setEnabled(true);
        config.getShadowOptions().setEnabled(true);
        config.getColorOptions().setVisible(true);
        config.getStereotypeOptions().setVisible(true);

        // Stereotype handling is limited to these three model types.
        config.getStereotypeOptions().setModelTypes(new String[]{"Stereotype", "DataType", "ConstraintElement"});
        // Labels in the export come from a TextProviderFactory bound to the same report options,
        // which builds each provider on the Swing event dispatch thread.
        config.getFactoryOptions().setProviderFactory(new TextProviderFactory(getOptions()));
        // The display font follows the platform's default font name rather than a report setting.
        config.getDisplayOptions().setFontName(PlatformInfo.getDefaultFontName());
        config.getPageOptions().setEnabled(true);
        config.getSequenceOptions().setEnabled(true);
        config.getActivationOptions().setEnabled(true);
        config.getLinkOptions().setEnabled(true);
        config.getSizeOptions().setEnabled(true);
        config.getFrameOptions().setEnabled(true);
        config.getColorOptions().setEnabled(true);
        config.getMemberOptions().setCollapsed(true);
        config.getNumberOptions().setEnabled(true);
        config.getMemberOptions().setWrapped(true);

        // Unlike the fixed settings above, whether display options are enabled follows the report
        // layout's output flag.
        boolean output = options.getLayout().isOutputEnabled();
        config.getDisplayOptions().setEnabled(output);

        // The decoder is installed only when errors are to be ignored; otherwise the parent's
        // decoder setting is left untouched.
        if (options.isIgnoreErrors()) {
            XmlEntityDecoder decoder = new XmlEntityDecoder(options);
            config.getDecoderOptions().setDecoder(decoder);
        }

        return config;
    }

    /**
     * Applies the same id comparison as isAllowedElement but does not look at the exclude-enabled
     * switch, so listed ids are rejected even when exclusion is turned off. The same non-null
     * requirements on the id array apply.
     */
    public boolean isAllowedByList(Diagram2 diagram) {
        String diagramId = diagram.getId();

        String[] exclude = options.getExcludedIds();
        for (int i = 0; i < exclude.length; i++) {
            String id = exclude[i];
            if (id.equals(diagramId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean shouldSkipDiagramProperty(Diagram2 diagram, PropertyAccessor property) {
        if (property.getName().equals("documentation")) {
            return true;
        }
        if (property.getName().equals("showPackageNameStyle")) {
            return true;
        }
        if (property.getName().equals("showActivityStateNodeCaption")) {
            return true;
        }
        if (property.getName().equals("editable")) {
            return true;
        }
        if (property.getName().equals("followDiagramParentElement")) {
            return true;
        }
        if (property.getName().equals("autoFitShapesSize")) {
            return true;
        }
        if (property.getName().equals("showTaggedValues")) {
            return true;
        }
        if (property.getName().equals("alignToGrid")) {
            return true;
        }
        // Grid visibility, cell size and colour are dropped together with the snap-to-grid flag
        // above.
        if (property.getName().equals("gridVisible")) {
            return true;
        }
        if (property.getName().equals("gridWidth")) {
            return true;
        }
        if (property.getName().equals("gridHeight")) {
            return true;
        }
        if (property.getName().equals("gridColor")) {
            return true;
        }
        if (property.getName().equals("diagramBackground")) {
            return true;
        }
        if (property.getName().equals("connectorStyle")) {
            return true;
        }
        if (property.getName().equals("connectionPointStyle")) {
            return true;
        }
        if (property.getName().equals("zoomRatio")) {
            return true;
        }
        if (property.getName().equals("maximized")) {
            return true;
        }
        // Position and size are dropped by the plain names x, y, width and height, so any diagram
        // property with one of these names is skipped.
        if (property.getName().equals("x")) {
            return true;
        }
        if (property.getName().equals("y")) {
            return true;
        }
        if (property.getName().equals("width")) {
            return true;
        }
        if (property.getName().equals("height")) {
            return true;
        }
        // Names with a leading underscore are matched literally, underscore included.
        if (property.getName().equals("_globalPaletteOption")) {
            return true;
        }
        if (property.getName().equals("showStereotypes")) {
            return true;
        }
        if (property.getName().equals("connectorLineJumps")) {
            return true;
        }
        if (property.getName().equals("modelElementNameAlignment")) {
            return true;
        }
        if (property.getName().equals("connectorLabelOrientation")) {
            return true;
        }
        if (property.getName().equals("showPackageNameStyle")) {
            return true;
        }
        if (property.getName().equals("useCaseDisplayOption")) {
            return true;
        }
        if (property.getName().equals("_actorDisplayOption")) {
            return true;
        }
        if (property.getName().equals("showUseCaseExtensionPoint")) {
            return true;
        }

        // ClassDiagram
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showAttributeGetterSetter")) {
            return true;
        }
        if (property.getName().equals("showTemplateInfoOfGeneralizationAndRealization")) {
            return true;
        }
        if (property.getName().equals("suppressImplied1MultiplicityForAttributeAndAssociationEnd")) {
            return true;
        }
        if (property.getName().equals("showClassEmptyCompartments")) {
            return true;
        }
        if (property.getName().equals("showEllipsisForUnshownClassMembers")) {
            return true;
        }

        if (property.getName().equals("generalizationSetNotation")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        // Sequence Diagram
        if (property.getName().equals("showParameterNamesInMessageOperationSignature")) {
            return true;
        }
        if (property.getName().equals("showArgumentsInMessagesOperationSignature")) {
            return true;
        }
        if (property.getName().equals("showMessagesOperationSignature")) {
            return true;
        }
        if (property.getName().equals("showMessageStereotype")) {
            return true;
        }
        if (property.getName().equals("showSequenceNumbers")) {
            return true;
        }
        if (property.getName().equals("interactionLifeLinePresentationOption")) {
            return true;
        }
        if (property.getName().equals("showActivations")) {
            return true;
        }
        if (property.getName().equals("sequenceNumberHandling")) {
            return true;
        }
        if (property.getName().equals("displayLifeLinesAsRobustnessAnalysisIcon")) {
            return true;
        }
        if (property.getName().equals("_requestRecalculateSequenceNumbers")) {
            return true;
        }
        if (property.getName().equals("showInteractionAssociatedDiagramName")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        if (property.getName().equals("showParameterNamesInMessageOperationSignature")) {
            return true;
        }
        if (property.getName().equals("showArgumentsInMessagesOperationSignature")) {
            return true;
        }
        if (property.getName().equals("showMessagesOperationSignature")) {
            return true;
        }
        if (property.getName().equals("showSequenceNumbers")) {
            return true;
        }
        if (property.getName().equals("interactionLifeLinePresentationOption")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        // State Diagram Options
        if (property.getName().equals("stateUseNameTab")) {
            return true;
        }
        if (property.getName().equals("protocolStateMachine")) {
            return true;
        }
        if (property.getName().equals("showTransitionEffectBody")) {
            return true;
        }
        if (property.getName().equals("_showTransitionTriggers")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        // Activity Diagram Options
        if (property.getName().equals("showPartitionHeader")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        // Component Diagram Options
        if (property.getName().equals("_showComponentOption")) {
            return true;
        }
        if (property.getName().equals("_showArtifactOption")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        if (property.getName().equals("_showComponentOption")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        // DataBase Diagram Options
        if (property.getName().equals("_showDBTableColumns")) {
            return true;
        }
        if (property.getName().equals("_showColumnTypes")) {
            return true;
        }
        if (property.getName().equals("_showColumnUserType")) {
            return true;
        }
        if (property.getName().equals("_columnConstraintsDisplayOption")) {
            return true;
        }
        if (property.getName().equals("_showExtraColumnProperties")) {
            return true;
        }
        if (property.getName().equals("_pointForeignKeyEndToColumn")) {
            return true;
        }
        if (property.getName().equals("_alignColumnProperties")) {
            return true;
        }
        if (property.getName().equals("showSchemaName")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        // The name view is matched exactly, so any diagram property called view is skipped.
        if (property.getName().equals("view")) {
            return true;
        }

        if (property.getName().equals("_showColumnTypes")) {
            return true;
        }
        if (property.getName().equals("_showColumnUserType")) {
            return true;
        }

        if (property.getName().equals("_columnConstraintsDisplayOption")) {
            return true;
        }

        if (property.getName().equals("_showExtraColumnProperties")) {
            return true;
        }

        if (property.getName().equals("_pointForeignKeyEndToColumn")) {
            return true;
        }
        if (property.getName().equals("_alignColumnProperties")) {
            return true;
        }
        if (property.getName().equals("requestSyncView")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultParentModel")) {
            return true;
        }

        // BPMN Diagram options
        if (property.getName().equals("dataBasedXORGatewayMarkersVisible")) {
            return true;
        }
        if (property.getName().equals("_showIdOption")) {
            return true;
        }
        if (property.getName().equals("showLaneHeader")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }
        if (property.getName().equals("showDefaultPackage")) {
            return true;
        }

        // Requirement Diagram Options
        if (property.getName().equals("showAttributes")) {
            return true;
        }
        if (property.getName().equals("wrapRequirementMembers")) {
            return true;
        }

        if (property.getName().equals("initializeDiagramForCreate")) {
            return true;
        }

        if (property.getName().equals("autoStretchPools")) {
            return true;
        }

        if (property.getName().equals("indentMultilineAttributes")) {
            return true;
        }

        // Preview size ratio is the last name matched before the parent decides.
        if (property.getName().equals("previewSizeRatio")) {
            return true;
        }
        if (property.getName().equals("previewSizeRatio")) {
            return true;
        }

        // Only names not matched above reach the parent, so the parent can add further skips but
        // cannot keep any property listed here.
        return super.shouldSkipDiagramProperty(diagram, property);
    }

    /**
     * True only when the model type is exactly Port; case matters, and the type must be non-null
     * because equals is called on it.
     */
    public boolean isPort(ModelElement3 element) {
        if (element.getModelType().equals("Port")) {
            return true;
        }
        return false;
    }

    /**
     * Every connector is accepted; neither the element nor the accessor is consulted.
     */
    public boolean acceptConnector(DiagramElement element, ElementAccessor accessor) {
        return true;
    }

    /**
     * Returns the same options instance passed to the constructor; createOptions uses it to build
     * the TextProviderFactory.
     */
    protected ReportOptionsBase getOptions() {
        return options;
    }
}
