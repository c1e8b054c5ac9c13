/*
 * Holds the application's user preferences as a bean: setters fire property-change events through
 * XmlBoundBean, and writeTo and readFrom store every value as child elements of one XmlElement.
 * Scalar settings live in plain fields. Each list setting (custom colours, fill and connector fill
 * styles, connector structs, gradient themes, line models, font names, runtimes, removed
 * stereotypes) keeps a live collection, a cached array and a dirty flag. Add and remove set the
 * flag, and the getters clear it by rebuilding the array. The string constants serve both as event
 * names and as XML element names, so writeTo and readFrom must use the same key for each value.
 * readFrom assigns fields directly without firing events, keeps the current value when an element
 * is missing, and appends list entries to what the collections already hold.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.ColorScheme;
import app.diagram7.DiagramNode;
import app.diagram7.ElementStyle;
import app.diagram7.JavaRuntime2;
import app.diagram7.Style2;
import app.diagram7.Style3;
import app.diagram7.Triplet;
import app.util.Logger;
import app.xml.XmlElement;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

/**
 * Extends XmlBoundBean, which supplies firePropertyChange and the writeTo/readFrom pair overridden
 * at the end. No method here is synchronized, and the cached arrays are rebuilt lazily inside
 * getters, so sharing one instance across threads needs locking outside this class.
 */
public class UserPreferences extends XmlBoundBean 
{
    /**
     * Default and key pairs for four display flags. The defaults seed the fields declared just
     * above setSmoothLines. Each key names both the event its setter fires and the child element
     * whose value attribute writeTo sets first, before all other settings.
     */
    public static final boolean smoothLinesDefault = true;
    public static final String smoothLinesKey = "SmoothLines";
    public static final boolean autoResizeDefault = true;
    public static final String autoResizeKey = "AutoResize";
    public static final boolean showIconsDefault = true;
    public static final String showIconsKey = "ShowIcons";
    public static final boolean showStereotypesDefault = true;
    public static final String showStereotypesKey = "ShowStereotypes";
	// property names
	
	public static final String globalFillColorModelKey = "GlobalFillColorModel";
	/**
	 * Like each Show key below, names a boolean child element and the event fired by the matching
	 * setter. The field it maps to starts true, so on a fresh instance a file without this element
	 * reads back as true.
	 */
	public static final String showWhatIsUeXcelerKey = "ShowWhatIsUeXceler";
	/**
	 * The stored element name is longer than the field name. writeTo, readFrom and the setter all
	 * go through this constant, so renaming the field leaves the file format unchanged.
	 */
	public static final String showCreateUserStoryHintKey = "ShowCreateUserStoryByDoubleClickContentPaneEmptySpaceHint";
	public static final String showDiagramLinkBarHintKey = "ShowDiagramLinkBarHint";
	public static final String showReferenceMappingHintKey = "ShowReferenceMappingHint";
	public static final String showResourceCatalogGuideKey = "ShowResourceCatalogGuide";
	public static final String showWfdSmartSelectionHintKey = "ShowWFDSmartSelectionHint";
	/**
	 * Persisted like the Show flags. The field starts true, so a file without this element leaves
	 * it true on a fresh instance.
	 */
	public static final String firstTimeKey = "FirstTime";
	/**
	 * The four application strings below start empty and round-trip through a value attribute.
	 * handlePreferenceVersion is also read and written through getVersion and setVersion.
	 */
	public static final String applicationBuildNoKey = "ApplicationBuildNo";
	public static final String applicationProductNameKey = "ApplicationProductName";
	public static final String applicationVersionKey = "ApplicationVersion";
	public static final String handlePreferenceVersionKey = "HandlePreferenceVersion";
	public static final String currentPathKey = "CurrentPath";
	public static final String defaultJdkPathKey = "DefaultJDKPath";
	/**
	 * The three accepted check-in modes are 0, 1 and 2, and setCheckinWhenOpenIfLocalModified logs
	 * any other byte. The default equals the off value, 0, so a fresh instance and a file without
	 * this element both give 0.
	 */
	public static final byte checkinOffValue = 0;
	public static final byte checkinOnValue = 1;
	public static final byte checkinAskValue = 2;
	public static final byte checkinDefaultValue = 0;
	public static final String checkinWhenOpenIfLocalModifiedKey = "CheckinWhenOpenIfLocalModified";
	/**
	 * Same three-value scheme for the overwrite mode, checked by
	 * setOverwriteWhenCheckoutIfLocalModified. The default is also 0, the off value.
	 */
	public static final byte overwriteOffValue = 0;
	public static final byte overwriteOnValue = 1;
	public static final byte overwriteAskValue = 2;
	public static final byte overwriteDefaultValue = 0;
	public static final String overwriteWhenCheckoutIfLocalModifiedKey = "OverwriteWhenCheckoutIfLocalModified";
	public static final String instantReverseFilePathKey = "InstantReverseFilePath";
	public static final String instantReverseSourceTypeKey = "InstantReverseSourceType";
    /**
     * Values that setInstantReverseUpdateType accepts without logging. Two of these three
     * constants are 0, so 0 and 1 are the only bytes it accepts.
     */
    public static final byte reverseSourceTypeZeroValue = 0;
    public static final byte reverseSourceTypeOneValue = 1;
	public static final byte reverseUpdateTypeZeroValue = 0;
	public static final String instantReverseUpdateTypeKey = "InstantReverseUpdateType";
	public static final String lastProjectFilePathKey = "LastProjectFilePath";
	public static final String layoutUnspecifiedKey = "LayoutUnspecified";
	/**
	 * Six keys for the loose line style fields: stroke-off flag, cap, colour, dash array,
	 * transparency and weight. The connector set that follows mirrors them one for one. readFrom
	 * decodes each value with the typed getter matching the setter writeTo used.
	 */
	public static final String lineModelStrokeNullKey = "LineModelStrokeNull";
	public static final String lineModelCapKey = "LineModelCap";
	public static final String lineModelColorKey = "LineModelColor";
	/**
	 * Written only when the array is non-null, as one content child per dash length. An empty
	 * array still writes the container, so null and empty come back from a round trip as different
	 * values.
	 */
	public static final String lineModelDashArrayKey = "LineModelDashArray";
	public static final String lineModelTransparencyKey = "LineModelTransparency";
	public static final String lineModelWeightKey = "LineModelWeight";
	public static final String connectorLineModelStrokeNullKey = "ConnectorLineModelStrokeNull";
	public static final String connectorLineModelCapKey = "ConnectorLineModelCap";
	public static final String connectorLineModelColorKey = "ConnectorLineModelColor";
	public static final String connectorLineModelDashArrayKey = "ConnectorLineModelDashArray";
	public static final String connectorLineModelTransparencyKey = "ConnectorLineModelTransparency";
	public static final String connectorLineModelWeightKey = "ConnectorLineModelWeight";
	public static final String showEvaDiagramExporterDialogKey = "ShowEvaDiagramExporterDialog";
	public static final String showMaxCodeRevDialogKey = "ShowMaxCodeRevDialog";
	public static final String showPreviewTalmeZaDialogKey = "ShowPreviewTalmeZaDialog";
	public static final String showPreviewCodeGenDialogKey = "ShowPreviewCodeGenDialog";
	public static final String showWaterMarkHtmlDialogKey = "ShowWaterMarkHTMLDialog";
	public static final String showWaterMarkPdfDialogKey = "ShowWaterMarkPDFDialog";
	/**
	 * Names a Color written with set and read with getColor. The field starts black.
	 */
	public static final String selectedFontColorKey = "SelectedFontColor";
	public static final String favoriteConnectorInitializedKey = "FavoriteConnectorInitialized";
	/**
	 * Names a byte array stored as one content child per byte. Each byte is widened to short so
	 * negative bytes keep their sign.
	 */
	public static final String ormJarsKey = "ORMJars";
	public static final String objectiveCBlackListKey = "ObjectiveCBlackList";
	public static final String firstTimeMouseGesturesDialogKey = "FirstTimeMouseGesturesDialog";
	/**
	 * Names a Dimension that writeTo emits even when it is null. readFrom reads it with
	 * getDimension, falling back to the current value.
	 */
	public static final String diagramImagesMaxSizeKey = "DiagramImagesMaxSize";
	/**
	 * Event-only names: addCustomColor fires the added key with old value null, and
	 * removeCustomColor fires the removed key with new value null. writeTo stores the colours
	 * under the literal element name CustomColor instead.
	 */
	public static final String customColorAddedKey = "CustomColorAdded"; 
	public static final String customColorRemovedKey = "CustomColorRemoved"; 
	/**
	 * Holds the same string as globalFillColorModelKey, so an event or element under either
	 * constant carries the same name.
	 */
	public static final String globalFillColorModelSecondKey = "GlobalFillColorModel";
	/**
	 * Key for the global connector fill style. It is written and read with the same six attributes
	 * as the global fill style.
	 */
	public static final String globalConnectorFillColorModelKey = "GlobalConnectorFillColorModel"; 
	/**
	 * Each Added/Removed pair from here down is an event name only. The list it describes is
	 * written under a literal element name, such as FillColorModel, in writeTo.
	 */
	public static final String fillColorModelAddedKey = "FillColorModelAdded"; 
	public static final String fillColorModelRemovedKey = "FillColorModelRemoved"; 
	public static final String connectorFillColorModelAddedKey = "ConnectorFillColorModelAdded"; 
	public static final String connectorFillColorModelRemovedKey = "ConnectorFillColorModelRemoved"; 
	public static final String connectorStructAddedKey = "ConnectorStructAdded"; 
	public static final String connectorStructRemovedKey = "ConnectorStructRemoved"; 
	public static final String gradientColorThemeAddedKey = "GradientColorThemeAdded"; 
	public static final String gradientColorThemeRemovedKey = "GradientColorThemeRemoved"; 
	public static final String defaultLineModelAddedKey = "DefaultLineModelAdded"; 
	public static final String defaultLineModelRemovedKey = "DefaultLineModelRemoved"; 
	public static final String defaultConnectorLineModelAddedKey = "DefaultConnectorLineModelAdded"; 
	public static final String defaultConnectorLineModelRemovedKey = "DefaultConnectorLineModelRemoved"; 
	public static final String fontNameAddedKey = "FontNameAdded"; 
	public static final String fontNameRemovedKey = "FontNameRemoved"; 
	public static final String jreModelAddedKey = "JREModelAdded"; 
	public static final String jreModelRemovedKey = "JREModelRemoved"; 
	public static final String removedDefaultStereotypeAddedKey = "RemovedDefaultStereotypeAdded"; 
	public static final String removedDefaultStereotypeRemovedKey = "RemovedDefaultStereotypeRemoved"; 
	/**
	 * Container element for key bindings. Each binding is a content child with KeyID, KeyCode and
	 * KeyModifier taken from a Triplet's first, second and third ints.
	 */
	public static final String keyMapsKey = "KeyMaps"; 
	public static final String showTempPinMessageKey = "ShowTempPinMessage"; 
	public static final String showConnectAssociationSameSystemUseCaseWarningKey = "ShowConnectAssociationSameSystemUseCaseWarning"; 
	public static final String showAutoFillMemberTypeMessageKey = "ShowAutoFillMemberTypeMessage";
	public static final String ignoreImportRequirementsKey = "IgnoreImportRequirements";
	public static final boolean defaultFalseFlag = false;
	/**
	 * The key is shorter than the field it persists. The setter's event and the XML element both
	 * use this shorter name.
	 */
	public static final String reportDefaultDisableNewElementsKey = "ReportDefaultDisableNewElementsInDynamicContent";
	public static final String showShiftCreateTurningPointMessageKey = "ShowShiftCreateTurningPointMessage";
	/**
	 * Three feature flags that start false. hasEjb also answers isShowEjbDiagrams and the other
	 * EJB queries, and hasXpdl answers the XPDL queries.
	 */
	public static final String hasEjbKey = "HasEJB";
	public static final String hasXpdlKey = "HasXPDL";
	public static final String hasA3PlatformKey = "HasA3Platform";
	public static final String showCopyAsOleKey = "ShowCopyAsOLE";
	public static final String showSingleClickConnectionResourceMessageKey = "ShowSingleClickConnectionResourceMessage";
	/**
	 * Names a long that starts at 0, is stored with set and is read back with getLong, so the full
	 * 64-bit value round-trips.
	 */
	public static final String showRetireScmWarningAtKey = "ShowRetireSCMWarningAt";

	// property attributes
	
	private boolean showWhatIsUeXceler = true;
	private boolean showCreateUserStoryHint = true;
	private boolean showDiagramLinkBarHint = true;	
	private boolean showReferenceMappingHint = true;	
	private boolean showResourceCatalogGuide = true;	
	private boolean showWfdSmartSelectionHint = true;	
	private boolean firstTime = true;
	/**
	 * Strings default to empty rather than null. readFrom falls back to the current value, so
	 * these stay empty unless the file supplies one.
	 */
	private String applicationBuildNo = "";
	private String applicationProductName = "";
	private String applicationVersion = "";
	private String handlePreferenceVersion = "";
	private String currentPath = "";
	private String defaultJdkPath = "";
	/**
	 * Kept as a byte and written widened to short. readFrom narrows the stored int back with a
	 * cast and never calls the setter, so the setter's value check does not run on load.
	 */
	private byte checkinWhenOpenIfLocalModified = checkinDefaultValue;
	private byte overwriteWhenCheckoutIfLocalModified = overwriteDefaultValue;
	private String instantReverseFilePath = "";
	private String instantReverseSourceType = "";
    /**
     * Starts at 0 and follows the same byte storage as the check-in and overwrite modes.
     */
    private byte instantReverseUpdateType = reverseUpdateTypeZeroValue;
	private String lastProjectFilePath = "";
	/**
	 * Starts true and round-trips as a boolean value attribute.
	 */
	private boolean layoutUnspecified = true;
	/**
	 * The loose line style starts as a 1.0-weight black line with cap 0, transparency 0 and no
	 * dash array. lineModelStrokeNull starts false.
	 */
	private boolean lineModelStrokeNull = false;
	private int lineModelCap = 0;
	private Color lineModelColor = Color.BLACK;
	/**
	 * Null means no dash array. writeTo then emits no element, and readFrom leaves the field as it
	 * was.
	 */
	private float[] lineModelDashArray = null;
	private int lineModelTransparency = 0;
	private float lineModelWeight = 1.0f;
	/**
	 * The connector line style starts with the same values as the loose line style and is
	 * persisted by the same rules.
	 */
	private boolean connectorLineModelStrokeNull = false;
	private int connectorLineModelCap = 0;
	private Color connectorLineModelColor = Color.BLACK;
	private float[] connectorLineModelDashArray = null;
    private int connectorLineModelTransparency = 0;
	private float connectorLineModelWeight = 1.0f;
	private boolean showEvaDiagramExporterDialog = true;
	private boolean showMaxCodeRevDialog = true;
	private boolean showPreviewTalmeZaDialog = true;
	private boolean showPreviewCodeGenDialog = true;
	private boolean showWaterMarkHtmlDialog = true;
	private boolean showWaterMarkPdfDialog = true;
	/**
	 * Starts black and is replaced only by the setter or by a SelectedFontColor element in
	 * readFrom.
	 */
	private Color selectedFontColor = Color.BLACK;
	/**
	 * Null until set or loaded. readFrom replaces it whenever the element exists, even with no
	 * children, which gives a zero-length array.
	 */
	private byte[] ormJars = null;
	/**
	 * Same storage rules as ormJars: null until set, and a zero-length array when the element
	 * exists without children.
	 */
	private byte[] objectiveCBlackList = null;
	/**
	 * Starts false, unlike most flags here, so a file without the element leaves it false on a
	 * fresh instance.
	 */
	private boolean favoriteConnectorInitialized = false;
	private boolean firstTimeMouseGesturesDialog = true;
	/**
	 * Null until set or loaded. It is written even when null.
	 */
	private Dimension diagramImagesMaxSize = null;
	/**
	 * The Stack is used as an ordered list: push appends at the end (the top), remove(0) drops the
	 * bottom entry, and toArray copies bottom first. So getCustomColors returns the oldest colour
	 * first and the newest last.
	 */
	private Stack customColors = new Stack();
	/**
	 * Snapshot that refreshCustomColors rebuilds from customColors whenever customColorsDirty is
	 * set. It is null only before the first rebuild.
	 */
	private Color[] customColorArray = null;
	/**
	 * Starts true so the first read builds the snapshot. Every add, remove and load sets it again.
	 */
	private boolean customColorsDirty = true;
	/**
	 * Starts as a Style3 named with the global key. readFrom replaces it with a new object when
	 * the file has the element, and otherwise keeps this one.
	 */
	private Style3 globalFillColorModel = 
		new Style3(globalFillColorModelKey);
	private Style3 globalConnectorFillColorModel = 
		new Style3(globalConnectorFillColorModelKey);
	/**
	 * 16 is only the ArrayList's initial capacity. The list grows without limit, accepts
	 * duplicates and nulls, and keeps insertion order, which decides which entry a lookup by name
	 * finds first.
	 */
	private Collection fillColorModels = new ArrayList(16);
	/**
	 * Shared snapshot returned by getFillColorModels. A caller that writes into it changes what
	 * later reads see, until the next add or remove forces a rebuild.
	 */
	private Style3[] fillColorModelArray = null;
	private boolean fillColorModelsDirty = true;
	/**
	 * Same list, snapshot and dirty-flag trio as the fill colour models, for connector fill
	 * styles. applyDefaults never searches this list.
	 */
	private Collection connectorFillColorModels = new ArrayList(16);
	private Style3[] connectorFillColorModelArray = null;
	private boolean connectorFillColorModelsDirty = true;
	/**
	 * DiagramNode entries with stroke and arrow heads, found by getName. The snapshot and dirty
	 * flag follow the same rebuild rule as the fill list.
	 */
	private Collection connectorStructs = new ArrayList(16);
	private DiagramNode[] connectorStructArray = null;
	private boolean connectorStructsDirty = true;
	/**
	 * ColorScheme entries, found by getName and stored with two colours each.
	 */
	private Collection gradientColorThemes = new ArrayList(16);
	private ColorScheme[] gradientColorThemeArray = null;
	private boolean gradientColorThemesDirty = true;
	/**
	 * ElementStyle entries found by getStyleName. The element-style alias methods near the end of
	 * the class read and add through this list.
	 */
	private Collection defaultLineModels = new ArrayList(16);
	private ElementStyle[] defaultLineModelArray = null;
	private boolean defaultLineModelsDirty = true;
	/**
	 * ElementStyle entries for connectors, persisted with the same attributes as
	 * defaultLineModels.
	 */
	private Collection defaultConnectorLineModels = new ArrayList(16);
	private ElementStyle[] defaultConnectorLineModelArray = null;
	private boolean defaultConnectorLineModelsDirty = true;
	/**
	 * A Stack used like customColors, but addFontName caps it at 10 entries.
	 */
	private Stack fontNames = new Stack();
	private String[] fontNameArray = null;
	private boolean fontNamesDirty = true;
	/**
	 * JavaRuntime2 entries, found by getVersion rather than by a name.
	 */
	private Collection jreModels = new ArrayList(16);
	private JavaRuntime2[] jreModelArray = null;
	private boolean jreModelsDirty = true;
	/**
	 * Plain strings, reachable by index and by contains. Duplicates are kept as added.
	 */
	private Collection removedDefaultStereotypes = new ArrayList(16);
	private String[] removedDefaultStereotypeArray = null;
	private boolean removedDefaultStereotypesDirty = true;
	/**
	 * Null until set or loaded. readFrom replaces it with an array whenever the element exists.
	 */
	private Triplet[] keyMaps = null;
	private boolean showTempPinMessage = true;
	private boolean showConnectAssociationSameSystemUseCaseWarning = true;
	private boolean showAutoFillMemberTypeMessage = true;
	/**
	 * Null and empty are persisted differently: null writes no element, and empty writes an
	 * element with no children.
	 */
	private String[] ignoreImportRequirements = null;
	/**
	 * Starts false and persists under the shorter reportDefaultDisableNewElementsKey.
	 */
	private boolean reportDefaultDisableNewElementsInDynamicContent = false;
	private boolean showShiftCreateTurningPointMessage = true;
	private boolean hasEjb = false;
	private boolean hasXpdl = false;
	private boolean hasA3Platform = false;
	private boolean showCopyAsOle = false;
	private boolean showSingleClickConnectionResourceMessage = true;
	/**
	 * Starts at 0. Its setter boxes it as a Long for the event.
	 */
	private long showRetireScmWarningAt = 0;
	
	/**
	 * Captures the old value before assigning so the event carries both. Listeners run inside
	 * firePropertyChange after the field already holds the new value, so a listener calling the
	 * getter sees the update.
	 */
	public void setShowWhatIsUeXceler(boolean showWhatIsUeXceler)
	{
		boolean oldValue = this.showWhatIsUeXceler;
		
		this.showWhatIsUeXceler = showWhatIsUeXceler;
		
		firePropertyChange(
			showWhatIsUeXcelerKey,
			oldValue,
			showWhatIsUeXceler);
	}
	
	public boolean getShowWhatIsUeXceler()
	{
		return   showWhatIsUeXceler;
	}
	
	/**
	 * Fires under the long element name held by showCreateUserStoryHintKey, so a listener must
	 * register for that string, not the field name.
	 */
	public void setShowCreateUserStoryHint(boolean showCreateUserStoryHint)
	{
		boolean oldValue = this.showCreateUserStoryHint;
		
		this.showCreateUserStoryHint = showCreateUserStoryHint;
		
		firePropertyChange(
		showCreateUserStoryHintKey,
			oldValue,
		showCreateUserStoryHint );		 
	}
	
	public boolean getShowCreateUserStoryHint()
	{
		return   showCreateUserStoryHint;
	}
	
	/**
	 * Fires the field after assignment; since the field was just set from the argument, old and
	 * new are the same values the other setters pass.
	 */
	public void setShowDiagramLinkBarHint(boolean showDiagramLinkBarHint)
	{
		boolean oldValue = this.showDiagramLinkBarHint;
		
		this.showDiagramLinkBarHint = showDiagramLinkBarHint;
		
		firePropertyChange(
			showDiagramLinkBarHintKey,
			oldValue,
			this.showDiagramLinkBarHint);
	}
	
	public boolean getShowDiagramLinkBarHint()
	{
		return   showDiagramLinkBarHint;
	}
	
	/**
	 * Same capture, assign, fire order; writeTo reads the field directly, so the next save stores
	 * whatever this set last.
	 */
	public void setShowReferenceMappingHint(boolean showReferenceMappingHint)
	{
		boolean oldValue = this.showReferenceMappingHint;
		
		this.showReferenceMappingHint = showReferenceMappingHint;
		
		firePropertyChange(
		showReferenceMappingHintKey,
			oldValue,
		this.showReferenceMappingHint);
	}
	
	public boolean getShowReferenceMappingHint()
	{
		return   showReferenceMappingHint;
	}
	
	/**
	 * Stores the flag and announces it; readFrom later overwrites it without firing, so listeners
	 * hear only setter changes.
	 */
	public void setShowResourceCatalogGuide(boolean showResourceCatalogGuide)
	{
		boolean oldValue = this.showResourceCatalogGuide;
		
		this.showResourceCatalogGuide = showResourceCatalogGuide;
		
		firePropertyChange(
		showResourceCatalogGuideKey,
			oldValue,
		 showResourceCatalogGuide);
	}
	
	public boolean getShowResourceCatalogGuide()
	{
		return   showResourceCatalogGuide;
	}
	
	/**
	 * Same pattern; the event name matches the element name ShowWFDSmartSelectionHint in the file.
	 */
	public void setShowWfdSmartSelectionHint(boolean showWfdSmartSelectionHint)
	{
		boolean oldValue = this.showWfdSmartSelectionHint;
		
		this.showWfdSmartSelectionHint = showWfdSmartSelectionHint;
		
		firePropertyChange(
		showWfdSmartSelectionHintKey,
			oldValue,
		 showWfdSmartSelectionHint);
	}
	
	public boolean getShowWfdSmartSelectionHint()
	{
		return   showWfdSmartSelectionHint;
	}
	
	
	/**
	 * The flag starts true; setting it false and saving makes later loads of that file read false.
	 */
	public void setFirstTime(boolean firstTime)
	{
		boolean oldValue = this.firstTime;
		
		this.firstTime = firstTime;
		
		firePropertyChange(
			firstTimeKey, 
			oldValue,
			this.firstTime);
	}
	
	public boolean getFirstTime()
	{
		return   firstTime;
	}
	
	/**
	 * Accepts null. writeTo then passes null as the value attribute, and how that is stored is
	 * left to XmlElement.set.
	 */
	public void setApplicationBuildNo(String applicationBuildNo)
	{
		String oldValue = this.applicationBuildNo;
		
		this.applicationBuildNo = applicationBuildNo;
		
		firePropertyChange(
			applicationBuildNoKey,
			oldValue,
			this.applicationBuildNo);
	}
	
	public String getApplicationBuildNo()
	{
		return   applicationBuildNo;
	}
	
	/**
	 * Stored as given and written as a string value attribute by writeTo.
	 */
	public void setApplicationProductName(String applicationProductName)
	{
		String oldValue = this.applicationProductName;
		
		this.applicationProductName = applicationProductName;
		
		firePropertyChange(
		applicationProductNameKey,
			oldValue,
			this.applicationProductName);
	}
	
	public String getApplicationProductName()
	{
		return   applicationProductName;
	}
	
	/**
	 * Stored as given; readFrom falls back to the current string when the element is missing.
	 */
	public void setApplicationVersion(String applicationVersion)
	{
		String oldValue = this.applicationVersion;
		
		this.applicationVersion = applicationVersion;
		
		firePropertyChange(
			applicationVersionKey,
			oldValue,
			this.applicationVersion);
	}
	
	public String getApplicationVersion()
	{
		return   applicationVersion;
	}
	
	/**
	 * Also reached through setVersion, so both paths fire handlePreferenceVersionKey.
	 */
	public void setHandlePreferenceVersion(String handlePreferenceVersion)
	{
		String oldValue = this.handlePreferenceVersion;
		
		this.handlePreferenceVersion = handlePreferenceVersion;
		
		firePropertyChange(
		handlePreferenceVersionKey,
			oldValue,
			this.handlePreferenceVersion);
	}
	
	public String getHandlePreferenceVersion()
	{
		return   handlePreferenceVersion;
	}
	
	/**
	 * Stored as given, with no path checks; the event carries old and new strings.
	 */
	public void setCurrentPath(String currentPath)
	{
		String oldValue = this.currentPath;
		
		this.currentPath = currentPath;
		
		firePropertyChange(
		currentPathKey,
			oldValue,
			this.currentPath);
	}
	
	public String getCurrentPath()
	{
		return   currentPath;
	}
	
	/**
	 * Same string handling as setCurrentPath, under defaultJdkPathKey.
	 */
	public void setDefaultJdkPath(String defaultJdkPath)
	{
		String oldValue = this.defaultJdkPath;
		
		this.defaultJdkPath = defaultJdkPath;
		
		firePropertyChange(
		defaultJdkPathKey,
			oldValue,
			this.defaultJdkPath);
	}
	
	public String getDefaultJdkPath()
	{
		return   defaultJdkPath;
	}
	
	/**
	 * Stores and fires first, then validates. A byte outside 0, 1 and 2 is still kept and
	 * announced, and the only effect is an error log line. Example: passing 5 sets the field to 5,
	 * fires 0 to 5 and then logs.
	 */
	public void setCheckinWhenOpenIfLocalModified(byte checkinWhenOpenIfLocalModified)
	{
		byte oldValue = this.checkinWhenOpenIfLocalModified;
		
		this.checkinWhenOpenIfLocalModified = checkinWhenOpenIfLocalModified;
		
		// The bytes are boxed because the event takes objects.
		firePropertyChange(
			checkinWhenOpenIfLocalModifiedKey,
			new Byte(oldValue),
			new Byte(this.checkinWhenOpenIfLocalModified));

		// Each matching constant sets found. checkinDefaultValue equals checkinOffValue, so its
		// test matches the same byte as the first.
		boolean found = false;
		
		if( checkinOffValue == 
							checkinWhenOpenIfLocalModified ) 
		{
			found = true;
		}
		
		if( checkinOnValue ==
							checkinWhenOpenIfLocalModified ) 
		{
			found = true;
		}
		
		if( checkinAskValue ==  
							checkinWhenOpenIfLocalModified ) 
		{
			found = true;
		}
		
		if( checkinDefaultValue ==  
							checkinWhenOpenIfLocalModified ) 
		{
			found = true;
		}
		
		// Reached only for bytes other than 0, 1 and 2. The message includes this object's
		// toString and the key.
		if( found == false ) 
		{
			Logger.error("unknown setting on VPPreference: "+this+"."+checkinWhenOpenIfLocalModifiedKey);
		}
	}
	
	public byte getCheckinWhenOpenIfLocalModified()
	{
		return   checkinWhenOpenIfLocalModified;
	}
	
	/**
	 * Same order as the check-in setter: store, fire, then log an unknown byte without rejecting
	 * it.
	 */
	public void setOverwriteWhenCheckoutIfLocalModified(byte overwriteWhenCheckoutIfLocalModified)
	{
		byte oldValue = this.overwriteWhenCheckoutIfLocalModified;
		
		this.overwriteWhenCheckoutIfLocalModified = overwriteWhenCheckoutIfLocalModified;
		
		firePropertyChange(
			overwriteWhenCheckoutIfLocalModifiedKey,
			new Byte(oldValue),
			new Byte(this.overwriteWhenCheckoutIfLocalModified));
		
		// Compares with 0, 1, 2 and the default, which is 0 again.
		boolean found = false;
		
		if( overwriteOffValue == 
							overwriteWhenCheckoutIfLocalModified ) 
		{
			found = true;
		}
		
		if( overwriteOnValue ==   
							overwriteWhenCheckoutIfLocalModified ) 
		{
			found = true;
		}
		
		if( overwriteAskValue ==   
							overwriteWhenCheckoutIfLocalModified ) 
		{
			found = true;
		}
		
		if( overwriteDefaultValue == 
							overwriteWhenCheckoutIfLocalModified ) 
		{
			found = true;
		}
		
		// Only bytes outside 0 to 2 get here; the stored value is left as set.
		if( found == false ) 
		{
			Logger.error("unknown setting on VPPreference: "+this+"."+overwriteWhenCheckoutIfLocalModifiedKey);
		}
	}
	
	public byte getOverwriteWhenCheckoutIfLocalModified()
	{
		return   overwriteWhenCheckoutIfLocalModified;
	}
	
	/**
	 * Stored as given and persisted as a string value attribute.
	 */
	public void setInstantReverseFilePath(String instantReverseFilePath)
	{
		String oldValue = this.instantReverseFilePath;
		
		this.instantReverseFilePath = instantReverseFilePath;
		
		firePropertyChange(
		instantReverseFilePathKey,
			oldValue,
			this.instantReverseFilePath);
	}
	
	public String getInstantReverseFilePath()
	{
		return   instantReverseFilePath;
	}
	
	/**
	 * A String here even though related byte constants exist; no value check is made.
	 */
	public void setInstantReverseSourceType(String instantReverseSourceType)
	{
		String oldValue = this.instantReverseSourceType;
		
		this.instantReverseSourceType = instantReverseSourceType;
		
		firePropertyChange(
			instantReverseSourceTypeKey,
			oldValue,
			this.instantReverseSourceType);
	}
	
	public String getInstantReverseSourceType()
	{
		return   instantReverseSourceType;
	}
	
	/**
	 * Accepts 0 and 1 without logging: the first and third tests both compare with 0, and the
	 * second compares with 1. Example: 2 is stored and fired, then logged as unknown.
	 */
	public void setInstantReverseUpdateType(byte instantReverseUpdateType)
	{
		byte oldValue = this.instantReverseUpdateType;
		
		this.instantReverseUpdateType = instantReverseUpdateType;
		
		firePropertyChange(
			instantReverseUpdateTypeKey,
			new Byte(oldValue),
			new Byte(this.instantReverseUpdateType));
		
        // found is set by any matching test; several can match the same byte.
        boolean found = false;
        
        if( reverseSourceTypeZeroValue == 
                instantReverseUpdateType )
        {
            found = true;
        }
        
        if( reverseSourceTypeOneValue ==  
                instantReverseUpdateType  )
        {
            found = true;
        }
		
		if( reverseUpdateTypeZeroValue ==  
							instantReverseUpdateType  ) 
		{
			found = true;
		}
		
		// Only reached for bytes other than 0 and 1; the field already holds the value.
		if( found == false ) 
		{
			Logger.error("unknown setting on VPPreference: "+this+"."+instantReverseUpdateTypeKey);
		}
	}
	
	public byte getInstantReverseUpdateType()
	{
		return   instantReverseUpdateType;
	}
	
	/**
	 * Stored as given and persisted as a string value attribute.
	 */
	public void setLastProjectFilePath(String lastProjectFilePath)
	{
		String oldValue = this.lastProjectFilePath;
		
		this.lastProjectFilePath = lastProjectFilePath;
		
		firePropertyChange(
			lastProjectFilePathKey,
			oldValue,
			this.lastProjectFilePath);
	}
	
	public String getLastProjectFilePath()
	{
		return   lastProjectFilePath;
	}
	
	/**
	 * Boolean flag starting true, fired with primitive old and new values.
	 */
	public void setLayoutUnspecified(boolean layoutUnspecified)
	{
		boolean oldValue = this.layoutUnspecified;
		
		this.layoutUnspecified = layoutUnspecified;
		
		firePropertyChange(
			layoutUnspecifiedKey,
			oldValue,
			layoutUnspecified);
	}
	
	public boolean getLayoutUnspecified()
	{
		return   layoutUnspecified;
	}
	
	/**
	 * Starts false; persisted as a boolean and also saved per entry as LineModelStrokeNull inside
	 * DefaultLineModel.
	 */
	public void setLineModelStrokeNull(boolean lineModelStrokeNull)
	{
		boolean oldValue = this.lineModelStrokeNull;
		
		this.lineModelStrokeNull = lineModelStrokeNull;
		
		firePropertyChange(
			lineModelStrokeNullKey,
			oldValue,
			lineModelStrokeNull);
	}
	
	public boolean getLineModelStrokeNull()
	{
		return   lineModelStrokeNull;
	}
	
	/**
	 * Any int is stored; no range check is made, and writeTo persists it with setInt.
	 */
	public void setLineModelCap(int lineModelCap)
	{
		int oldValue = this.lineModelCap;
		
		this.lineModelCap = lineModelCap;
		
		firePropertyChange(
			lineModelCapKey,
			new Integer(oldValue),
			new Integer(lineModelCap));
	}
	
	public int getLineModelCap()
	{
		return   lineModelCap;
	}
	
	/**
	 * Null is accepted and stored; writeTo then passes null as the value.
	 */
	public void setLineModelColor(Color lineModelColor)
	{
		Color oldValue = this.lineModelColor;
		
		this.lineModelColor = lineModelColor;
		
		firePropertyChange(
			lineModelColorKey,
			oldValue,
			lineModelColor);
	}
	
	public Color getLineModelColor()
	{
		return   lineModelColor;
	}
	
	/**
	 * Keeps the caller's array reference, so later writes into that array change this setting
	 * without an event. Null removes the element from the next writeTo.
	 */
	public void setLineModelDashArray(float[] lineModelDashArray)
	{
		float[] oldValue = this.lineModelDashArray;
		
		this.lineModelDashArray = lineModelDashArray;
		
		firePropertyChange(
		lineModelDashArrayKey,
			oldValue,
			lineModelDashArray);
	}
	
	public float[] getLineModelDashArray()
	{
		return   lineModelDashArray;
	}
	
	/**
	 * Any int is stored, with no range check, and boxed as Integer for the event.
	 */
	public void setLineModelTransparency(int lineModelTransparency)
	{
		int oldValue = this.lineModelTransparency;
		
		this.lineModelTransparency = lineModelTransparency;
		
		firePropertyChange(
			lineModelTransparencyKey,
			new Integer(oldValue),
			new Integer(lineModelTransparency));
	}
	
	public int getLineModelTransparency()
	{
		return   lineModelTransparency;
	}
	
	/**
	 * Boxed as Float for the event; persisted with set and read with getFloat.
	 */
	public void setLineModelWeight(float lineModelWeight)
	{
		float oldValue = this.lineModelWeight;
		
		this.lineModelWeight = lineModelWeight;
		
		firePropertyChange(
			lineModelWeightKey,
			new Float(oldValue),
			new Float(lineModelWeight));
	}
	
	public float getLineModelWeight()
	{
		return   lineModelWeight;
	}
	
	/**
	 * Connector counterpart of setLineModelStrokeNull, with its own key.
	 */
	public void setConnectorLineModelStrokeNull(boolean connectorLineModelStrokeNull)
	{
		boolean oldValue = this.connectorLineModelStrokeNull;
		
		this.connectorLineModelStrokeNull = connectorLineModelStrokeNull;
		
		firePropertyChange(
			connectorLineModelStrokeNullKey,
			oldValue,
			connectorLineModelStrokeNull);
	}
	
	public boolean getConnectorLineModelStrokeNull()
	{
		return   connectorLineModelStrokeNull;
	}
	
	/**
	 * No range check; persisted with setInt like the line cap.
	 */
	public void setConnectorLineModelCap(int connectorLineModelCap)
	{
		int oldValue = this.connectorLineModelCap;
		
		this.connectorLineModelCap = connectorLineModelCap;
		
		firePropertyChange(
			connectorLineModelCapKey,
			new Integer(oldValue),
			new Integer(connectorLineModelCap));
	}
	
	public int getConnectorLineModelCap()
	{
		return   connectorLineModelCap;
	}
	
	/**
	 * Null is accepted; the colour is stored by reference.
	 */
	public void setConnectorLineModelColor(Color connectorLineModelColor)
	{
		Color oldValue = this.connectorLineModelColor;
		
		this.connectorLineModelColor = connectorLineModelColor;
		
		firePropertyChange(
			connectorLineModelColorKey,
			oldValue,
			connectorLineModelColor);
	}
	
	public Color getConnectorLineModelColor()
	{
		return   connectorLineModelColor;
	}
	
	/**
	 * Keeps the given array reference; null suppresses the element in writeTo.
	 */
	public void setConnectorLineModelDashArray(float[] connectorLineModelDashArray)
	{
		float[] oldValue = this.connectorLineModelDashArray;
		
		this.connectorLineModelDashArray = connectorLineModelDashArray;
		
		firePropertyChange(
			connectorLineModelDashArrayKey,
			oldValue,
			connectorLineModelDashArray);
	}
	
	public float[] getConnectorLineModelDashArray()
	{
		return   connectorLineModelDashArray;
	}
	
	/**
	 * No range check; persisted with setInt.
	 */
	public void setConnectorLineModelTransparency(int connectorLineModelTransparency)
	{
		int oldValue = this.connectorLineModelTransparency;
		
		this.connectorLineModelTransparency = connectorLineModelTransparency;
		
		firePropertyChange(
			connectorLineModelTransparencyKey,
			new Integer(oldValue),
			new Integer(connectorLineModelTransparency));
	}
	
	public int getConnectorLineModelTransparency()
	{
		return   connectorLineModelTransparency;
	}
	
	/**
	 * Boxed as Float for the event; defaults to 1.0.
	 */
	public void setConnectorLineModelWeight(float connectorLineModelWeight)
	{
		float oldValue = this.connectorLineModelWeight;
		
		this.connectorLineModelWeight = connectorLineModelWeight;
		
		firePropertyChange(
			connectorLineModelWeightKey,
			new Float(oldValue),
			new Float(connectorLineModelWeight));
	}
	
	public float getConnectorLineModelWeight()
	{
		return   connectorLineModelWeight;
	}
	
	/**
	 * Dialog flags from here on start true and fire primitive old and new values.
	 */
	public void setShowEvaDiagramExporterDialog(boolean showEvaDiagramExporterDialog)
	{
		boolean oldValue = this.showEvaDiagramExporterDialog;
		
		this.showEvaDiagramExporterDialog = showEvaDiagramExporterDialog;
		
		firePropertyChange(
			showEvaDiagramExporterDialogKey,
			oldValue,
			showEvaDiagramExporterDialog);
	}
	
	public boolean getShowEvaDiagramExporterDialog()
	{
		return   showEvaDiagramExporterDialog;
	}
	
	/**
	 * Stored and fired; persisted under showMaxCodeRevDialogKey.
	 */
	public void setShowMaxCodeRevDialog(boolean showMaxCodeRevDialog)
	{
		boolean oldValue = this.showMaxCodeRevDialog;
		
		this.showMaxCodeRevDialog = showMaxCodeRevDialog;
		
		firePropertyChange(
			showMaxCodeRevDialogKey,
			oldValue,
			showMaxCodeRevDialog);
	}
	
	public boolean getShowMaxCodeRevDialog()
	{
		return   showMaxCodeRevDialog;
	}
	
	/**
	 * Stored and fired; persisted under showPreviewTalmeZaDialogKey.
	 */
	public void setShowPreviewTalmeZaDialog(boolean showPreviewTalmeZaDialog)
	{
		boolean oldValue = this.showPreviewTalmeZaDialog;
		
		this.showPreviewTalmeZaDialog = showPreviewTalmeZaDialog;
		
		firePropertyChange(
			showPreviewTalmeZaDialogKey,
			oldValue,
			showPreviewTalmeZaDialog);
	}
	
	public boolean getShowPreviewTalmeZaDialog()
	{
		return   showPreviewTalmeZaDialog;
	}
	
	/**
	 * Stored and fired; persisted under showPreviewCodeGenDialogKey.
	 */
	public void setShowPreviewCodeGenDialog(boolean showPreviewCodeGenDialog)
	{
		boolean oldValue = this.showPreviewCodeGenDialog;
		
		this.showPreviewCodeGenDialog = showPreviewCodeGenDialog;
		
		firePropertyChange(
			showPreviewCodeGenDialogKey,
			oldValue,
			showPreviewCodeGenDialog);
	}
	
	public boolean getShowPreviewCodeGenDialog()
	{
		return   showPreviewCodeGenDialog;
	}
	
	/**
	 * The element name uses HTML in capitals while the method uses Html; only the constant's
	 * string is stored.
	 */
	public void setShowWaterMarkHtmlDialog(boolean showWaterMarkHtmlDialog)
	{
		boolean oldValue = this.showWaterMarkHtmlDialog;
		
		this.showWaterMarkHtmlDialog = showWaterMarkHtmlDialog;
		
		firePropertyChange(
			showWaterMarkHtmlDialogKey,
			oldValue,
			showWaterMarkHtmlDialog);
	}
	
	public boolean getShowWaterMarkHtmlDialog()
	{
		return   showWaterMarkHtmlDialog;
	}
	
	/**
	 * As with the HTML flag, the stored name is the constant's ShowWaterMarkPDFDialog.
	 */
	public void setShowWaterMarkPdfDialog(boolean showWaterMarkPdfDialog)
	{
		boolean oldValue = this.showWaterMarkPdfDialog;
		
		this.showWaterMarkPdfDialog = showWaterMarkPdfDialog;
		
		firePropertyChange(
			showWaterMarkPdfDialogKey,
			oldValue,
			showWaterMarkPdfDialog);
	}
	
	public boolean getShowWaterMarkPdfDialog()
	{
		return   showWaterMarkPdfDialog;
	}
	
	/**
	 * Stores the Color reference and fires it; null is accepted.
	 */
	public void setSelectedFontColor(Color selectedFontColor)
	{
		Color oldValue = this.selectedFontColor;
		
		this.selectedFontColor = selectedFontColor;
		
		firePropertyChange(
		selectedFontColorKey,
			oldValue,
			selectedFontColor);
	}
	
	public Color getSelectedFontColor()
	{
		return   selectedFontColor;
	}
	
	/**
	 * Starts false; stored and fired like the other flags.
	 */
	public void setFavoriteConnectorInitialized(boolean favoriteConnectorInitialized)
	{
		boolean oldValue = this.favoriteConnectorInitialized;
		
		this.favoriteConnectorInitialized = favoriteConnectorInitialized;
		
		firePropertyChange(
			favoriteConnectorInitializedKey,
			oldValue,
			favoriteConnectorInitialized);
	}
	
	public boolean getFavoriteConnectorInitialized()
	{
		return   favoriteConnectorInitialized;
	}
	
	/**
	 * Keeps the caller's array; writes into it later change the setting without an event.
	 */
	public void setOrmJars(byte[] ormJars)
	{
		byte[] oldValue = this.ormJars;
		
		this.ormJars = ormJars;
		
		firePropertyChange(
			ormJarsKey,
			oldValue,
			ormJars);
	}
	
	public byte[] getOrmJars()
	{
		return   ormJars;
	}

	/** The characters not allowed in Objective C method names. */
	public void setObjectiveCBlackList(byte[] objectiveCBlackList)
	{
		// Same capture, assign, fire order as the other setters; the array reference is kept as
		// given.
		byte[] oldValue = this.objectiveCBlackList;
		this.objectiveCBlackList = objectiveCBlackList;
		firePropertyChange(objectiveCBlackListKey, oldValue, objectiveCBlackList);
	}

	/**
	 * Returns the stored array itself, so changes made by the caller affect what writeTo saves.
	 */
	public byte[] getObjectiveCBlackList()
	{
		return objectiveCBlackList;
	}

	/*
	 * The default line, text, shape, connector and note styles are fill styles stored under their
	 * kind's name; applying a style stores it, or copies its values into the one stored under its
	 * name. A style under the global style's name sets the global style's values.
	 */
	public static final String lineDefaultsName = "LineDefaults";
	/**
	 * Only line and connector defaults have setters; text, shape and note defaults are stored by
	 * calling applyDefaults with a style already named this way.
	 */
	public static final String textDefaultsName = "TextDefaults";
	public static final String shapeDefaultsName = "ShapeDefaults";
	public static final String connectorDefaultsName = "ConnectorDefaults";
	public static final String noteDefaultsName = "NoteDefaults";

	/**
	 * Routes a style by its name: the global key picks globalFillColorModel, and any other name
	 * picks the first fill colour model with that name. With no match, the given object itself is
	 * appended and FillColorModelAdded fires. With a match that is a different object, merge runs
	 * on the stored one, which stays in place with no added event. Passing the stored object
	 * itself does nothing.
	 */
	public void applyDefaults(Style3 style)
	{
		// A null style is ignored, so the set methods can pass null through safely.
		if (style == null)
			return;
		// If globalFillColorModel has been set to null, a globally named style finds no existing
		// entry and is appended to the fill list instead.
		Style3 existing = globalFillColorModelKey.equals(style.getName()) ?
			globalFillColorModel : findFillColorModelByName(style.getName());
		if (existing == null)
			addFillColorModel(style);
		else if (existing != style)
			existing.merge(style.getName(), style);
	}

	/**
	 * Null until a fill colour model named LineDefaults exists, whether added by applyDefaults,
	 * installFillStyle or readFrom.
	 */
	public Style3 getLineDefaults()
	{
		return findFillColorModelByName(lineDefaultsName);
	}

	public void setLineDefaults(Style3 style)
	{
		// The argument is wrapped in a new Style3 built with lineDefaultsName, so the caller's
		// object is never what gets stored or merged. A null argument reaches applyDefaults as
		// null and changes nothing.
		applyDefaults(style == null ? null : new Style3(lineDefaultsName, style));
	}

	public Style3 getTextDefaults()
	{
		// Looks up TextDefaults in the fill list; null when absent.
		return findFillColorModelByName(textDefaultsName);
	}

	public Style3 getShapeDefaults()
	{
		// Looks up ShapeDefaults in the fill list; null when absent.
		return findFillColorModelByName(shapeDefaultsName);
	}

	public Style3 getConnectorDefaults()
	{
		// Searches the fill colour models, not the connector fill colour models, because that is
		// where applyDefaults stores it.
		return findFillColorModelByName(connectorDefaultsName);
	}

	public void setConnectorDefaults(Style3 style)
	{
		// Wraps the argument under connectorDefaultsName, so it is stored among the fill colour
		// models even though it describes connectors.
		applyDefaults(style == null ? null : new Style3(connectorDefaultsName, style));
	}

	public Style3 getNoteDefaults()
	{
		// Looks up NoteDefaults in the fill list; null when absent.
		return findFillColorModelByName(noteDefaultsName);
	}
	
	/**
	 * Starts true; stored and fired like the dialog flags.
	 */
	public void setFirstTimeMouseGesturesDialog(boolean firstTimeMouseGesturesDialog)
	{
		boolean oldValue = this.firstTimeMouseGesturesDialog;
		
		this.firstTimeMouseGesturesDialog = firstTimeMouseGesturesDialog;
		
		firePropertyChange(
			firstTimeMouseGesturesDialogKey,
			oldValue,
			firstTimeMouseGesturesDialog);
	}
	
	public boolean getFirstTimeMouseGesturesDialog()
	{
		return   firstTimeMouseGesturesDialog;
	}
	
	/**
	 * Keeps the Dimension reference; a caller changing its width or height later changes the
	 * stored setting without an event.
	 */
	public void setDiagramImagesMaxSize(Dimension diagramImagesMaxSize)
	{
		Dimension oldValue = this.diagramImagesMaxSize;
		
		this.diagramImagesMaxSize = diagramImagesMaxSize;
		
		firePropertyChange(
			diagramImagesMaxSizeKey,
			oldValue,
			diagramImagesMaxSize);
	}
	
	public Dimension getDiagramImagesMaxSize()
	{
		return   diagramImagesMaxSize;
	}
    
    // keeps at most 16 entries, the most recent on top
    public void addCustomColor(
		Color customColor)
	{
        // A colour already present (by equals) is pulled out first, so the push below moves it to
        // the top without growing the stack. Otherwise, at exactly 16 entries, the bottom entry is
        // dropped. Example: 16 colours plus a new one leaves 16, with the oldest gone.
        if (customColors.contains(customColor))
        {			
        	customColors.remove(customColor);
        }
        else if (customColors.size() == 16)
        {
        	customColors.remove(0);
        }
            
        // Appends at the top, which is the end of the underlying Vector.
        customColors.push(customColor);

        // The cached array is rebuilt on the next read, after both the removal and the push.
        customColorsDirty = true;

		// Fires with old value null even when the colour was only moved. readFrom adds stored
		// colours without this cap, so a loaded file can hold more than 16.
		firePropertyChange(
			customColorAddedKey,
			null,
			customColor);
	}
	
    public void removeCustomColor(Color customColor)
	{
		// Vector.remove removes only the first equal entry; the flag and event follow only when
		// something was removed, so removing an absent colour is silent.
		if (customColors.remove(customColor)) 
		{
			customColorsDirty = true;

			firePropertyChange(
				customColorRemovedKey,
				customColor,
				null);
		}
	}
	
	public boolean containsCustomColor(Color customColor)
	{
		// The answer comes from the live stack by equals; the refresh only updates the cached
		// array.
		refreshCustomColors();

		return 
			customColors.contains(
				customColor);
	}
	
	public int getCustomColorCount()
	{ 
		// Refreshing first keeps the count equal to the length of the array that getCustomColors
		// returns.
		refreshCustomColors();
    	
		return
			customColorArray == null ?
				0 :
				customColorArray.length;
	}
	
	public Color[] getCustomColors()
	{ 
		// Returns the shared snapshot, ordered oldest first and newest last.
		refreshCustomColors();
    	
		return customColorArray;
	}

	private void refreshCustomColors()
	{
		// Clears the flag first, then sizes a new array to the stack and copies it in index order.
		// The array stays valid until the next add or remove sets the flag.
		if (customColorsDirty)
		{
			customColorsDirty = false;
			
			customColorArray = new Color[customColors.size()];
			customColors.toArray(customColorArray);
		}
	}

	/**
	 * Replaces the object outright, and null is allowed. writeTo skips the element when it is
	 * null, and applyDefaults then appends globally named styles to the fill list.
	 */
	public void setGlobalFillColorModel(Style3 globalFillColorModel)
	{
		Style3 oldValue = this.globalFillColorModel;
		
		this.globalFillColorModel = globalFillColorModel;
		
		firePropertyChange(
			globalFillColorModelKey,
			oldValue,
			globalFillColorModel);
	}

	/*
	 * The fill styles are the fill colour models; the settings' upgrade and start read them under
	 * these names.
	 */

	public Style3 getGlobalFillStyle()
	{
		// Alias used by the settings upgrade and start code; returns the same object as
		// getGlobalFillColorModel.
		return getGlobalFillColorModel();
	}

	/**
	 * Appends without checking names, unlike applyDefaults. Installing a second style with an
	 * existing name leaves the first one as the one lookups by name return.
	 */
	public void installFillStyle(Style3 style)
	{
		addFillColorModel(style);
	}

	public void removeFillStyle(Style3 style)
	{
		// Removes the first entry equal to the argument; nothing fires when none matches.
		removeFillColorModel(style);
	}

	public void removeStyle(Style3 style)
	{
		// Same removal as removeFillStyle, under another name.
		removeFillColorModel(style);
	}

	public Style3 findStyle(String name)
	{
		// First fill colour model whose name equals the argument, or null.
		return findFillColorModelByName(name);
	}

	public Style3 getFillStyle(String name)
	{
		// Same lookup as findStyle.
		return findFillColorModelByName(name);
	}

	public Style3 getFillStyleAt(int index)
	{
		// Indexes the snapshot; an index outside the count throws ArrayIndexOutOfBoundsException.
		return getFillColorModel(index);
	}

	public int getFillStyleCount()
	{
		// Count of the fill list, including any null entries loaded from the file.
		return getFillColorModelCount();
	}

	public Style3 getGlobalFillColorModel()
	{
		return globalFillColorModel;
	}

	/**
	 * Replaces the object outright, and null is allowed; writeTo then omits the element.
	 */
	public void setGlobalConnectorFillColorModel(Style3 globalConnectorFillColorModel)
	{
		Style3 oldValue = this.globalConnectorFillColorModel;
		
		this.globalConnectorFillColorModel = globalConnectorFillColorModel;
		
		firePropertyChange(
			globalConnectorFillColorModelKey,
			oldValue,
			globalConnectorFillColorModel);
	}

	public Style3 getGlobalConnectorFillColorModel()
	{
		return globalConnectorFillColorModel;
	}

	/**
	 * Appends even null or duplicate entries. The snapshot is rebuilt on the next read, and the
	 * event carries old value null.
	 */
	public void addFillColorModel(Style3 fillColorModel)
	{
		fillColorModels.add(
			fillColorModel);

		fillColorModelsDirty = true;

		firePropertyChange(
			fillColorModelAddedKey,
			null,
			fillColorModel);
	}
	
    public void removeFillColorModel(Style3 fillColorModel)
	{
		// ArrayList.remove drops only the first equal entry; flag and event follow only on
		// success.
		if (fillColorModels.remove(fillColorModel)) 
		{
			fillColorModelsDirty = true;

			firePropertyChange(
				fillColorModelRemovedKey,
				fillColorModel,
				null);
		}
	}
	
	public Style3 getFillColorModel(int index)
	{
		// Indexes the rebuilt snapshot; an index outside 0 to count-1 throws
		// ArrayIndexOutOfBoundsException.
		refreshFillColorModels();
		
		return fillColorModelArray[index];
	}
	
	public Style3 findFillColorModelByName(String name)
	{
		// A null name returns null at once. Otherwise the snapshot is scanned in insertion order
		// and the first entry whose getName equals the argument is returned. Example: entries A,
		// B, A return the first A.
		if (name != null)
		{
			Style3 result;
		    
			refreshFillColorModels();

			Style3[] items = fillColorModelArray;
			
			for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
			{
				result = items[i];
				
				// Null entries, which readFrom can add for empty items, are skipped so the scan
				// does not throw.
				if ((result != null) &&
					name.equals(result.getName()))
				{
					return result;
				}
			}
		}

		return null;
	}

	public boolean containsFillColorModel(Style3 fillColorModel)
	{
		// The result comes from the live list by equals, not from the snapshot.
		refreshFillColorModels();

		return 
			fillColorModels.contains(
				fillColorModel);
	}
	
	public int getFillColorModelCount()
	{ 
		// Counts the snapshot after a refresh, so it matches getFillColorModels and the valid
		// index range.
		refreshFillColorModels();
    	
		return
			fillColorModelArray == null ?
				0 :
				fillColorModelArray.length;
	}
	
	public Style3[] getFillColorModels()
	{ 
		// Returns the shared cached array rather than a copy.
		refreshFillColorModels();
    	
		return fillColorModelArray;
	}

	private void refreshFillColorModels()
	{
		// Rebuilds only when an add, remove or load has set the flag; repeated reads reuse the
		// same array.
		if (fillColorModelsDirty)
		{
			fillColorModelsDirty = false;
			
			fillColorModelArray = new Style3[fillColorModels.size()];
			fillColorModels.toArray(fillColorModelArray);
		}
	}

    /**
     * Appends without name or duplicate checks and fires with old value null.
     */
    public void addConnectorFillColorModel(Style3 connectorFillColorModel)
	{
		connectorFillColorModels.add(connectorFillColorModel);

		connectorFillColorModelsDirty = true;

		firePropertyChange(
			connectorFillColorModelAddedKey,
			null,
			connectorFillColorModel);
	}
	
    public void removeConnectorFillColorModel(Style3 connectorFillColorModel)
	{
		// Only the first equal entry is removed; nothing fires when none matches.
		if (connectorFillColorModels.remove(connectorFillColorModel)) 
		{
			connectorFillColorModelsDirty = true;

			firePropertyChange(
				connectorFillColorModelRemovedKey,
				connectorFillColorModel,
				null);
		}
	}
	
	public Style3 getConnectorFillColorModel(int index)
	{
		refreshConnectorFillColorModels();
		
		// Out-of-range indexes throw ArrayIndexOutOfBoundsException from the snapshot.
		return connectorFillColorModelArray[index];
	}
	
	public Style3 findConnectorFillColorModelByName(String name)
	{
		// Null name gives null; otherwise the first non-null entry in insertion order whose
		// getName matches.
		if (name != null)
		{
			Style3 result;
		    
			refreshConnectorFillColorModels();

			Style3[] items = connectorFillColorModelArray;
			
			for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
			{
				result = items[i];
				
				if ((result != null) &&
					name.equals(result.getName()))
				{
					return result;
				}
			}
		}

		return null;
	}

	public boolean containsConnectorFillColorModel(Style3 connectorFillColorModel)
	{
		// Answers from the live list by equals.
		refreshConnectorFillColorModels();

		return 
			connectorFillColorModels.contains(
				connectorFillColorModel);
	}
	
	public int getConnectorFillColorModelCount()
	{ 
		// Counts the refreshed snapshot.
		refreshConnectorFillColorModels();
    	
		return
			connectorFillColorModelArray == null ?
				0 :
				connectorFillColorModelArray.length;
	}
	
	public Style3[] getConnectorFillColorModels()
	{ 
		refreshConnectorFillColorModels();
    	
		return connectorFillColorModelArray;
	}

	private void refreshConnectorFillColorModels()
	{
		// Same rebuild-on-dirty rule as the fill colour models.
		if (connectorFillColorModelsDirty)
		{
			connectorFillColorModelsDirty = false;
			
			connectorFillColorModelArray = new Style3[connectorFillColorModels.size()];
			connectorFillColorModels.toArray(connectorFillColorModelArray);
		}
	}

	/**
	 * Appends the node as given, duplicates included, and fires with old value null.
	 */
	public void addConnectorStruct(DiagramNode connectorStruct)
	{
		connectorStructs.add(connectorStruct);

		connectorStructsDirty = true;

		firePropertyChange(
			connectorStructAddedKey,
			null,
			connectorStruct);
	}
	
    public void removeConnectorStruct(DiagramNode connectorStruct)
	{
		// Removes the first equal node; flag and event follow only on success.
		if (connectorStructs.remove(connectorStruct)) 
		{
			connectorStructsDirty = true;

			firePropertyChange(
				connectorStructRemovedKey,
				connectorStruct,
				null);
		}
	}
	
	public DiagramNode getConnectorStruct(int index)
	{
		refreshConnectorStructs();
		
		// Out-of-range indexes throw ArrayIndexOutOfBoundsException.
		return connectorStructArray[index];
	}
	
	public DiagramNode findConnectorStructByName(String name)
	{
		// Matches on DiagramNode.getName, the value writeTo stores as ID, skipping null entries.
		if (name != null)
		{
			DiagramNode result;
		    
			refreshConnectorStructs();

			DiagramNode[] items = connectorStructArray;
			
			for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
			{
				result = items[i];
				
				if ((result != null) &&
					name.equals(result.getName()))
				{
					return result;
				}
			}
		}

		return null;
	}

	public boolean containsConnectorStruct(DiagramNode connectorStruct)
	{
		// Answers from the live list by equals.
		refreshConnectorStructs();

		return 
			connectorStructs.contains(
				connectorStruct);
	}
	
	public int getConnectorStructCount()
	{ 
		// Counts the refreshed snapshot.
		refreshConnectorStructs();
    	
		return
			connectorStructArray == null ?
				0 :
				connectorStructArray.length;
	}
	
	public DiagramNode[] getConnectorStructs()
	{ 
		refreshConnectorStructs();
    	
		return connectorStructArray;
	}

	private void refreshConnectorStructs()
	{
		// Rebuilds the DiagramNode array only when marked dirty.
		if (connectorStructsDirty)
		{
			connectorStructsDirty = false;
			
			connectorStructArray = new DiagramNode[connectorStructs.size()];
			connectorStructs.toArray(connectorStructArray);
		}
	}

	/**
	 * Appends the scheme as given and fires with old value null.
	 */
	public void addGradientColorTheme(ColorScheme gradientColorTheme)
	{
		gradientColorThemes.add(gradientColorTheme);

		gradientColorThemesDirty = true;

		firePropertyChange(
			gradientColorThemeAddedKey,
			null,
			gradientColorTheme);
	}
	
    public void removeGradientColorTheme(ColorScheme gradientColorTheme)
	{
		// Removes the first equal scheme; flag and event follow only on success.
		if (gradientColorThemes.remove(gradientColorTheme)) 
		{
			gradientColorThemesDirty = true;

			firePropertyChange(
				gradientColorThemeRemovedKey,
				gradientColorTheme,
				null);
		}
	}
	
	public ColorScheme getGradientColorTheme(int index)
	{
		refreshGradientColorThemes();
		
		// Out-of-range indexes throw ArrayIndexOutOfBoundsException.
		return gradientColorThemeArray[index];
	}
	
	public ColorScheme findGradientColorThemeByName(String name)
	{
		// Matches ColorScheme.getName in insertion order, skipping null entries.
		if (name != null)
		{
			ColorScheme result;
		    
			refreshGradientColorThemes();

			ColorScheme[] items = gradientColorThemeArray;
			
			for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
			{
				result = items[i];
				
				if ((result != null) &&
					name.equals(result.getName()))
				{
					return result;
				}
			}
		}

		return null;
	}

	public boolean containsGradientColorTheme(ColorScheme gradientColorTheme)
	{
		// Answers from the live list by equals.
		refreshGradientColorThemes();

		return 
			gradientColorThemes.contains(
				gradientColorTheme);
	}
	
	/** The colour schemes are the gradient colour themes that ColorScheme adds. */
	public int getColorSchemeCount()
	{
		return getGradientColorThemeCount();
	}

	public int getGradientColorThemeCount()
	{ 
		// Counts the refreshed snapshot; getColorSchemeCount returns this same number.
		refreshGradientColorThemes();
    	
		return
			gradientColorThemeArray == null ?
				0 :
				gradientColorThemeArray.length;
	}
	
	public ColorScheme[] getGradientColorThemes()
	{ 
		refreshGradientColorThemes();
    	
		return gradientColorThemeArray;
	}

	private void refreshGradientColorThemes()
	{
		// Rebuilds the ColorScheme array only when marked dirty.
		if (gradientColorThemesDirty)
		{
			gradientColorThemesDirty = false;
			
			gradientColorThemeArray = new ColorScheme[gradientColorThemes.size()];
			gradientColorThemes.toArray(gradientColorThemeArray);
		}
	}

    /**
     * Appends the style as given; addElementStyle and installElementStyle come through here too.
     */
    public void addDefaultLineModel(ElementStyle defaultLineModel)
	{
		defaultLineModels.add(defaultLineModel);

		defaultLineModelsDirty = true;

		firePropertyChange(
			defaultLineModelAddedKey,
			null,
			defaultLineModel);
	}
	
    public void removeDefaultLineModel(ElementStyle defaultLineModel)
	{
		// Removes the first equal style; flag and event follow only on success.
		if (defaultLineModels.remove(defaultLineModel)) 
		{
			defaultLineModelsDirty = true;

			firePropertyChange(
				defaultLineModelRemovedKey,
				defaultLineModel,
				null);
		}
	}
	
	public ElementStyle getDefaultLineModel(int index)
	{
		refreshDefaultLineModels();
		
		// Out-of-range indexes throw ArrayIndexOutOfBoundsException.
		return defaultLineModelArray[index];
	}
	
	public ElementStyle findDefaultLineModelByName(String name)
	{
		// Matches on getStyleName, the value writeTo stores as ID, skipping null entries.
		if (name != null)
		{
			ElementStyle result;
		    
			refreshDefaultLineModels();

			ElementStyle[] items = defaultLineModelArray;
			
			for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
			{
				result = items[i];
				
				if ((result != null) &&
					name.equals(result.getStyleName()))
				{
					return result;
				}
			}
		}

		return null;
	}

	public boolean containsDefaultLineModel(ElementStyle defaultLineModel)
	{
		// Answers from the live list by equals.
		refreshDefaultLineModels();

		return 
			defaultLineModels.contains(
				defaultLineModel);
	}
	
	public int getDefaultLineModelCount()
	{ 
		// Counts the refreshed snapshot.
		refreshDefaultLineModels();
    	
		return
			defaultLineModelArray == null ?
				0 :
				defaultLineModelArray.length;
	}
	
	public ElementStyle[] getDefaultLineModels()
	{ 
		refreshDefaultLineModels();
    	
		return defaultLineModelArray;
	}

	private void refreshDefaultLineModels()
	{
		// Rebuilds the ElementStyle array only when marked dirty.
		if (defaultLineModelsDirty)
		{
			defaultLineModelsDirty = false;
			
			defaultLineModelArray = new ElementStyle[defaultLineModels.size()];
			defaultLineModels.toArray(defaultLineModelArray);
		}
	}

    /**
     * Appends the connector line style as given and fires with old value null.
     */
    public void addDefaultConnectorLineModel(ElementStyle defaultConnectorLineModel)
	{
		defaultConnectorLineModels.add(defaultConnectorLineModel);

		defaultConnectorLineModelsDirty = true;

		firePropertyChange(
			defaultConnectorLineModelAddedKey,
			null,
			defaultConnectorLineModel);
	}
	
    public void removeDefaultConnectorLineModel(ElementStyle defaultConnectorLineModel)
	{
		// Removes the first equal style; flag and event follow only on success.
		if (defaultConnectorLineModels.remove(defaultConnectorLineModel)) 
		{
			defaultConnectorLineModelsDirty = true;

			firePropertyChange(
				defaultConnectorLineModelRemovedKey,
				defaultConnectorLineModel,
				null);
		}
	}
	
	public ElementStyle getDefaultConnectorLineModel(int index)
	{
		refreshDefaultConnectorLineModels();
		
		// Out-of-range indexes throw ArrayIndexOutOfBoundsException.
		return defaultConnectorLineModelArray[index];
	}
	
	public ElementStyle findDefaultConnectorLineModelByName(String name)
	{
		// Matches on getStyleName in insertion order, skipping null entries.
		if (name != null)
		{
			ElementStyle result;
		    
			refreshDefaultConnectorLineModels();

			ElementStyle[] items = defaultConnectorLineModelArray;
			
			for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
			{
				result = items[i];
				
				if ((result != null) &&
					name.equals(result.getStyleName()))
				{
					return result;
				}
			}
		}

		return null;
	}

	public boolean containsDefaultConnectorLineModel(ElementStyle defaultConnectorLineModel)
	{
		// Answers from the live list by equals.
		refreshDefaultConnectorLineModels();

		return 
			defaultConnectorLineModels.contains(
				defaultConnectorLineModel);
	}
	
	public int getDefaultConnectorLineModelCount()
	{ 
		// Counts the refreshed snapshot.
		refreshDefaultConnectorLineModels();
    	
		return
			defaultConnectorLineModelArray == null ?
				0 :
				defaultConnectorLineModelArray.length;
	}
	
	public ElementStyle[] getDefaultConnectorLineModels()
	{ 
		refreshDefaultConnectorLineModels();
    	
		return defaultConnectorLineModelArray;
	}

	private void refreshDefaultConnectorLineModels()
	{
		// Rebuilds the connector ElementStyle array only when marked dirty.
		if (defaultConnectorLineModelsDirty)
		{
			defaultConnectorLineModelsDirty = false;
			
			defaultConnectorLineModelArray = new ElementStyle[defaultConnectorLineModels.size()];
			defaultConnectorLineModels.toArray(defaultConnectorLineModelArray);
		}
	}

	
    // keeps at most 10 entries, the most recent on top
    public void addFontName(String fontName)
	{
        // Same move-to-top rule as addCustomColor, with a cap of 10. An existing equal name is
        // removed and pushed again; otherwise, at 10 entries, index 0 (the oldest) is dropped.
        if (fontNames.contains(fontName))
        {			
        	fontNames.remove(fontName);
        }
        else if (fontNames.size() == 10)
        {
        	// remove(0) resolves to the index overload because 0 is an int, so it drops the bottom
        	// entry, not an element equal to 0.
        	fontNames.remove(0);
        }
            
        // The new or moved name becomes the last element, which is the top of the stack.
        fontNames.push(fontName);

        fontNamesDirty = true;

		// Fires with old value null whether the name was new or only moved.
		firePropertyChange(
			fontNameAddedKey,
			null,
			fontName);
	}
	
    public void removeFontName(String fontName)
	{
		// The String argument selects Vector.remove(Object), removing the first equal name.
		if (fontNames.remove(fontName)) 
		{
			fontNamesDirty = true;

			firePropertyChange(
				fontNameRemovedKey,
				fontName,
				null);
		}
	}
	
	public boolean containsFontName(String fontName)
	{
		// Answers from the live stack by equals.
		refreshFontNames();

		return 
			fontNames.contains(
				fontName);
	}
	
	public int getFontNameCount()
	{ 
		// Counts the refreshed snapshot.
		refreshFontNames();
    	
		return
			fontNameArray == null ?
				0 :
				fontNameArray.length;
	}
	
	public String[] getFontNames()
	{ 
		// Returns the shared array, oldest font first.
		refreshFontNames();
    	
		return fontNameArray;
	}

	private void refreshFontNames()
	{
		// Rebuilds the String array in stack order only when marked dirty.
		if (fontNamesDirty)
		{
			fontNamesDirty = false;
			
			fontNameArray = new String[fontNames.size()];
			fontNames.toArray(fontNameArray);
		}
	}

    /**
     * Appends the runtime as given, duplicates included, and fires with old value null.
     */
    public void addJreModel(JavaRuntime2 jreModel)
	{
		jreModels.add(jreModel);

		jreModelsDirty = true;

		firePropertyChange(
			jreModelAddedKey,
			null,
			jreModel);
	}
	
    public void removeJreModel(JavaRuntime2 jreModel)
	{
		// Removes the first equal runtime; flag and event follow only on success.
		if (jreModels.remove(jreModel)) 
		{
			jreModelsDirty = true;

			firePropertyChange(
				jreModelRemovedKey,
				jreModel,
				null);
		}
	}
	
	public JavaRuntime2 getJreModel(int index)
	{
		refreshJreModels();
		
		// Out-of-range indexes throw ArrayIndexOutOfBoundsException.
		return jreModelArray[index];
	}
	
	public JavaRuntime2 findJreModelByName(String name)
	{
		// The parameter is compared with getVersion, the value stored as ID in the file, skipping
		// null entries.
		if (name != null)
		{
			JavaRuntime2 result;
		    
			refreshJreModels();

			JavaRuntime2[] items = jreModelArray;
			
			for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
			{
				result = items[i];
				
				if ((result != null) &&
					name.equals(result.getVersion()))
				{
					return result;
				}
			}
		}

		return null;
	}

	public boolean containsJreModel(JavaRuntime2 jreModel)
	{
		// Answers from the live list by equals.
		refreshJreModels();

		return 
			jreModels.contains(
				jreModel);
	}
	
	public int getJreModelCount()
	{ 
		// Counts the refreshed snapshot.
		refreshJreModels();
    	
		return
			jreModelArray == null ?
				0 :
				jreModelArray.length;
	}
	
	public JavaRuntime2[] getJreModels()
	{ 
		refreshJreModels();
    	
		return jreModelArray;
	}

	private void refreshJreModels()
	{
		// Rebuilds the JavaRuntime2 array only when marked dirty.
		if (jreModelsDirty)
		{
			jreModelsDirty = false;
			
			jreModelArray = new JavaRuntime2[jreModels.size()];
			jreModels.toArray(jreModelArray);
		}
	}

    public void addRemovedDefaultStereotype(String removedDefaultStereotype)
	{
		// No duplicate check is made, so a name added twice needs two removals to clear.
		removedDefaultStereotypes.add(removedDefaultStereotype);

		removedDefaultStereotypesDirty = true;

		firePropertyChange(
			removedDefaultStereotypeAddedKey,
			null,
			removedDefaultStereotype);
	}
	
    public void removeRemovedDefaultStereotype(String removedDefaultStereotype)
	{
		// Removes one occurrence; flag and event follow only on success.
		if (removedDefaultStereotypes.remove(removedDefaultStereotype)) 
		{
			removedDefaultStereotypesDirty = true;

			firePropertyChange(
				removedDefaultStereotypeRemovedKey,
				removedDefaultStereotype,
				null);
		}
	}
	
	public String getRemovedDefaultStereotype(int index)
	{
		refreshRemovedDefaultStereotypes();
		
		// Out-of-range indexes throw ArrayIndexOutOfBoundsException.
		return removedDefaultStereotypeArray[index];
	}

	public boolean containsRemovedDefaultStereotype(String removedDefaultStereotype)
	{
		// Answers from the live list by equals.
		refreshRemovedDefaultStereotypes();

		return 
			removedDefaultStereotypes.contains(
				removedDefaultStereotype);
	}
	
	public int getRemovedDefaultStereotypeCount()
	{ 
		// Counts the refreshed snapshot.
		refreshRemovedDefaultStereotypes();
    	
		return
			removedDefaultStereotypeArray == null ?
				0 :
				removedDefaultStereotypeArray.length;
	}
	
	public String[] getRemovedDefaultStereotypes()
	{ 
		refreshRemovedDefaultStereotypes();
    	
		return removedDefaultStereotypeArray;
	}

	private void refreshRemovedDefaultStereotypes()
	{
		// Rebuilds the String array only when marked dirty.
		if (removedDefaultStereotypesDirty)
		{
			removedDefaultStereotypesDirty = false;
			
			removedDefaultStereotypeArray = new String[removedDefaultStereotypes.size()];
			removedDefaultStereotypes.toArray(removedDefaultStereotypeArray);
		}
	}

	/**
	 * Keeps the array reference; null makes writeTo omit the KeyMaps element.
	 */
	public void setKeyMaps(Triplet[] keyMaps)
	{
		Triplet[] oldValue = this.keyMaps;
		
		this.keyMaps = keyMaps;
		
		firePropertyChange(
			keyMapsKey,
			oldValue,
			keyMaps);
	}
	
	public Triplet[] getKeyMaps()
	{
		return   keyMaps;
	}
	
	/**
	 * Stored and fired like the other message flags, which start true.
	 */
	public void setShowTempPinMessage(boolean showTempPinMessage)
	{
		boolean oldValue = this.showTempPinMessage;
		
		this.showTempPinMessage = showTempPinMessage;
		
		firePropertyChange(
			showTempPinMessageKey,
			oldValue,
			showTempPinMessage);
	}
	
	public boolean getShowTempPinMessage()
	{
		return   showTempPinMessage;
	}
	
	/**
	 * Stored and fired; persisted under its own key.
	 */
	public void setShowConnectAssociationSameSystemUseCaseWarning(boolean showConnectAssociationSameSystemUseCaseWarning)
	{
		boolean oldValue = this.showConnectAssociationSameSystemUseCaseWarning;
		
		this.showConnectAssociationSameSystemUseCaseWarning = showConnectAssociationSameSystemUseCaseWarning;
		
		firePropertyChange(
			showConnectAssociationSameSystemUseCaseWarningKey,
			oldValue,
			showConnectAssociationSameSystemUseCaseWarning);
	}
	
	public boolean getShowConnectAssociationSameSystemUseCaseWarning()
	{
		return   showConnectAssociationSameSystemUseCaseWarning;
	}
	
	/**
	 * Stored and fired; persisted under its own key.
	 */
	public void setShowAutoFillMemberTypeMessage(boolean showAutoFillMemberTypeMessage)
	{
		boolean oldValue = this.showAutoFillMemberTypeMessage;
		
		this.showAutoFillMemberTypeMessage = showAutoFillMemberTypeMessage;
		
		firePropertyChange(
			showAutoFillMemberTypeMessageKey,
			oldValue,
			showAutoFillMemberTypeMessage);
	}
	
	public boolean getShowAutoFillMemberTypeMessage()
	{
		return   showAutoFillMemberTypeMessage;
	}
	
	/**
	 * Keeps the array reference. Null and empty arrays are saved differently, so the distinction
	 * survives a save and load.
	 */
	public void setIgnoreImportRequirements(String[] ignoreImportRequirements)
	{
		String[] oldValue = this.ignoreImportRequirements;
		
		this.ignoreImportRequirements = ignoreImportRequirements;
		
		firePropertyChange(
			ignoreImportRequirementsKey,
			oldValue,
			ignoreImportRequirements);
	}
	
	public String[] getIgnoreImportRequirements()
	{
		return   ignoreImportRequirements;
	}
	
	/**
	 * Fires under the shorter reportDefaultDisableNewElementsKey, not a name matching the field.
	 */
	public void setReportDefaultDisableNewElementsInDynamicContent(boolean reportDefaultDisableNewElementsInDynamicContent)
	{
	  boolean oldValue = this.reportDefaultDisableNewElementsInDynamicContent;
	  
	  this.reportDefaultDisableNewElementsInDynamicContent = 
	    reportDefaultDisableNewElementsInDynamicContent;
	  
	  firePropertyChange(
	      reportDefaultDisableNewElementsKey, 
	      oldValue, 
	      reportDefaultDisableNewElementsInDynamicContent);
	}
	
	public boolean getReportDefaultDisableNewElementsInDynamicContent()
	{
	  return this.reportDefaultDisableNewElementsInDynamicContent;
	}
	
	/**
	 * Stored and fired like the other message flags.
	 */
	public void setShowShiftCreateTurningPointMessage(boolean showShiftCreateTurningPointMessage)
	{
		boolean oldValue = this.showShiftCreateTurningPointMessage;
		
		this.showShiftCreateTurningPointMessage = showShiftCreateTurningPointMessage;
		
		firePropertyChange(
			showShiftCreateTurningPointMessageKey,
			oldValue,
			showShiftCreateTurningPointMessage);
	}
	
	public boolean getShowShiftCreateTurningPointMessage()
	{
		return   showShiftCreateTurningPointMessage;
	}
	
	/**
	 * Each EJB query below reads this same flag, so one call to this setter switches them all.
	 */
	public void setHasEjb(boolean hasEjb)
	{
		boolean oldValue = this.hasEjb;
		
		this.hasEjb = hasEjb;
		
		firePropertyChange(
			hasEjbKey,
			oldValue,
			hasEjb);
	}
	
	public boolean getHasEjb()
	{
		return   hasEjb;
	}

	/** EJB diagrams are shown where the project has EJB on. */
	public boolean isShowEjbDiagrams()
	{
		return getHasEjb();
	}

	/**
	 * Reads the same hasEjb flag as getHasEjb.
	 */
	public boolean isEjbEnabled()
	{
		return getHasEjb();
	}

	/**
	 * Reads the same hasEjb flag as getHasEjb.
	 */
	public boolean isEjbSupported()
	{
		return getHasEjb();
	}

	/**
	 * Reads the same hasEjb flag as getHasEjb.
	 */
	public boolean isEjbDiagramEnabled()
	{
		return getHasEjb();
	}

	/** Whether the EJB option is on, as the new-diagram menu asks before offering the EJB diagram. */
	public boolean isAvailable()
	{
		return getHasEjb();
	}
	
	/**
	 * Each XPDL query below reads this flag.
	 */
	public void setHasXpdl(boolean hasXpdl)
	{
		boolean oldValue = this.hasXpdl;
		
		this.hasXpdl = hasXpdl;
		
		firePropertyChange(
			hasXpdlKey,
			oldValue,
			hasXpdl);
	}
	
	public boolean getHasXpdl()
	{
		return   hasXpdl;
	}

	/**
	 * Reads the same hasXpdl flag as getHasXpdl.
	 */
	public boolean isXpdlEnabled()
	{
		return getHasXpdl();
	}

	/**
	 * Reads the same hasXpdl flag as getHasXpdl.
	 */
	public boolean isXpdlSupported()
	{
		return getHasXpdl();
	}

	/**
	 * Reads the same hasXpdl flag as getHasXpdl.
	 */
	public boolean supportsXpdlImport()
	{
		return getHasXpdl();
	}
	
	
	/**
	 * Starts false; stored and fired like the other feature flags.
	 */
	public void setHasA3Platform(boolean hasA3Platform)
	{
		boolean oldValue = this.hasA3Platform;
		
		this.hasA3Platform = hasA3Platform;
		
		firePropertyChange(
			hasA3PlatformKey,
			oldValue,
			hasA3Platform);
	}
	
	public boolean getHasA3Platform()
	{
		return   hasA3Platform;
	}
	
	
	/**
	 * Starts false, unlike the message flags around it.
	 */
	public void setShowCopyAsOle(boolean showCopyAsOle)
	{
		boolean oldValue = this.showCopyAsOle;
		
		this.showCopyAsOle = showCopyAsOle;
		
		firePropertyChange(
			showCopyAsOleKey,
			oldValue,
			showCopyAsOle);
	}
	
	public boolean getShowCopyAsOle()
	{
		return showCopyAsOle;
	}
	
	
	/**
	 * Starts true; stored and fired.
	 */
	public void setShowSingleClickConnectionResourceMessage(boolean showSingleClickConnectionResourceMessage)
	{
		boolean oldValue = this.showSingleClickConnectionResourceMessage;
		
		this.showSingleClickConnectionResourceMessage = showSingleClickConnectionResourceMessage;
		
		firePropertyChange(
			showSingleClickConnectionResourceMessageKey,
			oldValue,
			showSingleClickConnectionResourceMessage);
	}
	
	public boolean getShowSingleClickConnectionResourceMessage()
	{
		return showSingleClickConnectionResourceMessage;
	}
	
	
	/**
	 * The long is boxed as Long for the event; no range check is made.
	 */
	public void setShowRetireScmWarningAt(long showRetireScmWarningAt)
	{
		long oldValue = this.showRetireScmWarningAt;
		
		this.showRetireScmWarningAt = showRetireScmWarningAt;
		
		firePropertyChange(
			showRetireScmWarningAtKey,
			new Long(oldValue),
			new Long(showRetireScmWarningAt));
	}
	
	public long getShowRetireScmWarningAt()
	{
		return   showRetireScmWarningAt;
	}
	
    /**
     * These four fields get their defaults during instance initialisation like the rest, before
     * any setter or readFrom runs.
     */
    private boolean smoothLines = smoothLinesDefault;
    private boolean autoResize = autoResizeDefault;
    private boolean showIcons = showIconsDefault;
    private boolean showStereotypes = showStereotypesDefault;

    /**
     * Boxes explicitly with Boolean.valueOf for the event values.
     */
    public void setSmoothLines(boolean smoothLines) {
        boolean oldValue = this.smoothLines;
        this.smoothLines = smoothLines;
        firePropertyChange(smoothLinesKey, Boolean.valueOf(oldValue), Boolean.valueOf(smoothLines));
    }

    /**
     * Same boxing as setSmoothLines, under autoResizeKey.
     */
    public void setAutoResize(boolean autoResize) {
        boolean oldValue = this.autoResize;
        this.autoResize = autoResize;
        firePropertyChange(autoResizeKey, Boolean.valueOf(oldValue), Boolean.valueOf(autoResize));
    }

    /**
     * Same boxing, under showIconsKey.
     */
    public void setShowIcons(boolean showIcons) {
        boolean oldValue = this.showIcons;
        this.showIcons = showIcons;
        firePropertyChange(showIconsKey, Boolean.valueOf(oldValue), Boolean.valueOf(showIcons));
    }

    /**
     * Same boxing, under showStereotypesKey.
     */
    public void setShowStereotypes(boolean showStereotypes) {
        boolean oldValue = this.showStereotypes;
        this.showStereotypes = showStereotypes;
        firePropertyChange(showStereotypesKey, Boolean.valueOf(oldValue), Boolean.valueOf(showStereotypes));
    }

	/** The preference version that the upgrade compares: the handled preference version. */
	public String getVersion() {
		return getHandlePreferenceVersion();
	}

	/**
	 * Delegates, so the handlePreferenceVersionKey event fires.
	 */
	public void setVersion(String version) {
		setHandlePreferenceVersion(version);
	}

	/** The element styles are the default line models, found by their style name. */
	public ElementStyle[] getElementStyles() {
		return getDefaultLineModels();
	}

	public ElementStyle findElementStyle(String type) {
		// The type string is matched against getStyleName among the default line models.
		return findDefaultLineModelByName(type);
	}

	public ElementStyle getElementStyle(String type) {
		// Same lookup as findElementStyle.
		return findDefaultLineModelByName(type);
	}

	public void installElementStyle(ElementStyle style) {
		// Appends without a name check; an earlier style with the same name still wins lookups.
		addDefaultLineModel(style);
	}

	public void addElementStyle(ElementStyle style) {
		// Same as installElementStyle.
		addDefaultLineModel(style);
	}

	public Style3 findFillStyle(String name) {
		// Same lookup as getFillStyle, by name among the fill colour models.
		return getFillStyle(name);
	}

	/**
	 * Appends one child per setting to the given element in a fixed order and reads nothing back.
	 * Collections are written from refreshed snapshots, and optional arrays and null styles are
	 * skipped, so readFrom must tolerate each of those being absent.
	 */
	@Override
	public void writeTo(XmlElement xmlElement) {
		// The four display flags use setAttribute, while the rest of the method uses set; readFrom
		// pairs these with getAttribute.
		xmlElement.addChild(smoothLinesKey).setAttribute("value", smoothLines);
		xmlElement.addChild(autoResizeKey).setAttribute("value", autoResize);
		xmlElement.addChild(showIconsKey).setAttribute("value", showIcons);
		xmlElement.addChild(showStereotypesKey).setAttribute("value", showStereotypes);
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowWhatIsUeXceler
		boolean  element_ShowWhatIsUeXceler = showWhatIsUeXceler;
		{
			// Each scalar setting becomes a child named by its key, with the value in a value
			// attribute. readFrom reads that attribute back with the matching typed getter.
			XmlElement xmlShowWhatIsUeXceler =
				xmlElement.addChild(showWhatIsUeXcelerKey);
	
			xmlShowWhatIsUeXceler.set
				("value",element_ShowWhatIsUeXceler);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowCreateUserStoryByDoubleClickContentPaneEmptySpaceHint	
		boolean  element_ShowCreateUserStoryByDoubleClickContentPaneEmptySpaceHint = showCreateUserStoryHint;
		{
			// The element takes the long name from showCreateUserStoryHintKey.
			XmlElement xmlShowCreateUserStoryHint =
				xmlElement.addChild(showCreateUserStoryHintKey);
	
			xmlShowCreateUserStoryHint.set
				("value",element_ShowCreateUserStoryByDoubleClickContentPaneEmptySpaceHint);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowDiagramLinkBarHint	
		boolean element_ShowDiagramLinkBarHint = showDiagramLinkBarHint;
		{
			XmlElement xmlShowDiagramLinkBarHint =
				xmlElement.addChild(showDiagramLinkBarHintKey);
		
			xmlShowDiagramLinkBarHint.set
				("value",element_ShowDiagramLinkBarHint);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowReferenceMappingHint	
		boolean element_ShowReferenceMappingHint = showReferenceMappingHint;
		{
			XmlElement xmlShowReferenceMappingHint =
				xmlElement.addChild(showReferenceMappingHintKey);
		
			xmlShowReferenceMappingHint.set
				("value",element_ShowReferenceMappingHint);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowResourceCatalogGuide	
		boolean element_ShowResourceCatalogGuide = showResourceCatalogGuide;
		{
			XmlElement xmlShowResourceCatalogGuide =
				xmlElement.addChild(showResourceCatalogGuideKey);
		
			xmlShowResourceCatalogGuide.set
				("value",element_ShowResourceCatalogGuide);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowWFDSmartSelectionHint	
		boolean element_ShowWFDSmartSelectionHint = showWfdSmartSelectionHint;
		{
			XmlElement xmlShowWFDSmartSelectionHint =
				xmlElement.addChild(showWfdSmartSelectionHintKey);
		
			xmlShowWFDSmartSelectionHint.set
				("value",element_ShowWFDSmartSelectionHint);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:FirstTime	
		boolean element_FirstTime = firstTime;
		{
			// A boolean child like the hint flags above.
			XmlElement xmlFirstTime =
				xmlElement.addChild(	firstTimeKey);
	
			xmlFirstTime.set
				("value",element_FirstTime);
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:ApplicationBuildNo
		String element_ApplicationBuildNo = applicationBuildNo;
		{
			// Strings are written as given, empty by default.
			XmlElement xmlApplicationBuildNo =
				xmlElement.addChild(applicationBuildNoKey);
	
			xmlApplicationBuildNo.set
				("value",element_ApplicationBuildNo);
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:ApplicationProductName
		String element_ApplicationProductName = applicationProductName;
		{
			XmlElement xmlApplicationProductName =
				xmlElement.addChild(applicationProductNameKey);
	
			xmlApplicationProductName.set
				("value",element_ApplicationProductName);
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:ApplicationVersion
		String element_ApplicationVersion = applicationVersion;
		{
			XmlElement xmlApplicationVersion =
				xmlElement.addChild(applicationVersionKey);
	
			xmlApplicationVersion.set
				("value",element_ApplicationVersion);
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:HandlePreferenceVersion
		String element_HandlePreferenceVersion = handlePreferenceVersion;
		{
			XmlElement xmlHandlePreferenceVersion =
				xmlElement.addChild(handlePreferenceVersionKey);
	
			xmlHandlePreferenceVersion.set
				("value",element_HandlePreferenceVersion);
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:CurrentPath
		String element_CurrentPath = currentPath;
		{
			XmlElement xmlCurrentPath =
				xmlElement.addChild(currentPathKey);
	
			xmlCurrentPath.set
				("value",element_CurrentPath);
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:DefaultJDKPath
		String element_DefaultJDKPath = defaultJdkPath;
		{
			XmlElement xmlDefaultJDKPath =
				xmlElement.addChild(defaultJdkPathKey);
	
			xmlDefaultJDKPath.set
				("value",element_DefaultJDKPath);
		}
		// -------------------------------------------------------------------------------------------------
		//  FIELD Name 					:CheckinWhenOpenIfLocalModified
		byte element_PROPERTYCheckinWhenOpenIfLocalModified = this.checkinWhenOpenIfLocalModified;
		{
			// The byte is widened to short before writing. readFrom reads it with getInt and casts
			// back, so values 0 to 2 round-trip unchanged.
			XmlElement xmlPROPERTYCheckinWhenOpenIfLocalModified =
				xmlElement.addChild(checkinWhenOpenIfLocalModifiedKey);
		
			xmlPROPERTYCheckinWhenOpenIfLocalModified.set
				("value",(short) element_PROPERTYCheckinWhenOpenIfLocalModified);
		}
		// -------------------------------------------------------------------------------------------------
		//  FIELD Name 					:OverwriteWhenCheckoutIfLocalModified
		byte element_PROPERTYOverwriteWhenCheckoutIfLocalModified = this.overwriteWhenCheckoutIfLocalModified;
		{
			// Same byte-to-short widening as the check-in mode.
			XmlElement xmlPROPERTYOverwriteWhenCheckoutIfLocalModified =
				xmlElement.addChild(overwriteWhenCheckoutIfLocalModifiedKey);
	
			xmlPROPERTYOverwriteWhenCheckoutIfLocalModified.set
				("value",(short) element_PROPERTYOverwriteWhenCheckoutIfLocalModified);
		}
		// ----------------------------------------------------------------------------------------------------
		//  FIELD Name 					:InstantReverseFilePath
		String element_InstantReverseFilePath = instantReverseFilePath;
		{
			XmlElement xmlInstantReverseFilePath =
				xmlElement.addChild(instantReverseFilePathKey);
				
			xmlInstantReverseFilePath.set
				("value",element_InstantReverseFilePath);
		}
		// ----------------------------------------------------------------------------------------------------
		//  FIELD Name 					:InstantReverseSourceType
		String element_InstantReverseSourceType = instantReverseSourceType;
		{
			XmlElement xmlInstantReverseSourceType = 
				xmlElement.addChild(instantReverseSourceTypeKey);
			
			xmlInstantReverseSourceType.set
				("value",element_InstantReverseSourceType);
		}
		// ----------------------------------------------------------------------------------------------------
		//  FIELD Name 					:InstantReverseUpdateType
		byte element_PROPERTYInstantReverseUpdateType = this.instantReverseUpdateType;
        {
            XmlElement xmlPROPERTYInstantReverseUpdateType =
            	xmlElement.addChild(instantReverseUpdateTypeKey);
            
            // Same widening; readFrom narrows it back with a byte cast.
            xmlPROPERTYInstantReverseUpdateType.set
                ("value",(short) element_PROPERTYInstantReverseUpdateType);
        }
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:LastProjectFilePath
		String element_LastProjectFilePath = lastProjectFilePath;
		{
			XmlElement xmlLastProjectFilePath = xmlElement.addChild (lastProjectFilePathKey);
			
			xmlLastProjectFilePath.set
				("value",element_LastProjectFilePath);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:LayoutUnspecified
		boolean element_LayoutUnspecified = layoutUnspecified;
		{
			XmlElement xmlLayoutUnspecified =
				xmlElement.addChild(layoutUnspecifiedKey);
	
			xmlLayoutUnspecified.set
				("value",element_LayoutUnspecified);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelStrokeNull
		boolean element_LineModelStrokeNull = lineModelStrokeNull;
		{
			XmlElement xmlLineModelStrokeNull =
				xmlElement.addChild(lineModelStrokeNullKey);
	
			xmlLineModelStrokeNull.set
				("value",element_LineModelStrokeNull);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelCap
		int element_LineModelCap = lineModelCap;
		{
			XmlElement xmlLineModelCap =
				xmlElement.addChild(lineModelCapKey);
	
			// setInt here pairs with getInt in readFrom.
			xmlLineModelCap.setInt
				("value",element_LineModelCap);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelColor
		Color element_LineModelColor = lineModelColor;
		{
			XmlElement xmlLineModelColor =
				xmlElement.addChild(lineModelColorKey);
	
			// The Color is passed to set as is; readFrom uses getColor.
			xmlLineModelColor.set
				("value",element_LineModelColor);
		}
		// ---------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelDashArray
		float[] element_LineModelDashArray = lineModelDashArray;
		// Skipped entirely when null. An empty array still produces the element with no children,
		// which readFrom turns into a zero-length array rather than null.
		if (element_LineModelDashArray != null)
		{
			XmlElement xmlLineModelDashArray = 
				xmlElement.addChild(
					lineModelDashArrayKey);
				
			for (int i = 0, lineModelCount = element_LineModelDashArray.length; i < lineModelCount; i++)
			{
				float lineModelDash = element_LineModelDashArray[i];
				
				// One content child per dash length in array order; readFrom rebuilds the array in
				// the same order.
				xmlLineModelDashArray.addChild(
					"content").set("value", lineModelDash);
			}
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelTransparency
		int element_LineModelTransparency = lineModelTransparency;
		{
			XmlElement xmlLineModelTransparency =
				xmlElement.addChild(lineModelTransparencyKey);
	
			xmlLineModelTransparency.setInt
				("value",element_LineModelTransparency);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelWeight
		float element_LineModelWeight = lineModelWeight;
		{
			XmlElement xmlLineModelWeight =
				xmlElement.addChild(lineModelWeightKey);
	
			// Float weight written with set and read back with getFloat.
			xmlLineModelWeight.set
				("value",element_LineModelWeight);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelStrokeNull
		boolean element_ConnectorLineModelStrokeNull = connectorLineModelStrokeNull;
		{
			XmlElement xmlConnectorLineModelStrokeNull =
				xmlElement.addChild(connectorLineModelStrokeNullKey);
	
			xmlConnectorLineModelStrokeNull.set
				("value",element_ConnectorLineModelStrokeNull);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelCap
		int element_ConnectorLineModelCap = connectorLineModelCap;
		{
			XmlElement xmlConnectorLineModelCap =
				xmlElement.addChild(connectorLineModelCapKey);
	
			xmlConnectorLineModelCap.setInt
				("value",element_ConnectorLineModelCap);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelColor
		Color element_ConnectorLineModelColor = connectorLineModelColor;
		{
			XmlElement xmlConnectorLineModelColor =
				xmlElement.addChild(connectorLineModelColorKey);
	
			xmlConnectorLineModelColor.set
				("value",element_ConnectorLineModelColor);
		}
		// ---------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelDashArray
		float[] element_ConnectorLineModelDashArray = connectorLineModelDashArray;
		// Connector dash array follows the same null and empty rules as the line dash array.
		if (element_ConnectorLineModelDashArray != null)
		{
			XmlElement xmlConnectorLineModelDashArray = 
				xmlElement.addChild(
					connectorLineModelDashArrayKey);
				
			for (int i = 0, connectorLineModelCount = element_ConnectorLineModelDashArray.length; i < connectorLineModelCount; i++)
			{
				float connectorLineModelDash = element_ConnectorLineModelDashArray[i];
				
				xmlConnectorLineModelDashArray.addChild(
					"content").set("value", connectorLineModelDash);
			}
		}			
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelTransparency
		int element_ConnectorLineModelTransparency = connectorLineModelTransparency;
		{
			XmlElement xmlConnectorLineModelTransparency =
				xmlElement.addChild(connectorLineModelTransparencyKey);
	
			xmlConnectorLineModelTransparency.setInt
				("value",element_ConnectorLineModelTransparency);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelWeight
		float element_ConnectorLineModelWeight = connectorLineModelWeight;
		{
			XmlElement xmlConnectorLineModelWeight =
				xmlElement.addChild(connectorLineModelWeightKey);
	
			xmlConnectorLineModelWeight.set
				("value",element_ConnectorLineModelWeight);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowEvaDiagramExporterDialog
		boolean element_ShowEvaDiagramExporterDialog = showEvaDiagramExporterDialog;
		{
			XmlElement xmlShowEvaDiagramExporterDialog =
				xmlElement.addChild(showEvaDiagramExporterDialogKey);
	
			xmlShowEvaDiagramExporterDialog.set
				("value",element_ShowEvaDiagramExporterDialog);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowMaxCodeRevDialog
		boolean element_ShowMaxCodeRevDialog = showMaxCodeRevDialog;
		{
			XmlElement xmlShowMaxCodeRevDialog =
				xmlElement.addChild(showMaxCodeRevDialogKey);
	
			xmlShowMaxCodeRevDialog.set
				("value",element_ShowMaxCodeRevDialog);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowPreviewTalmeZaDialog
		boolean element_ShowPreviewTalmeZaDialog = showPreviewTalmeZaDialog;
		{
			XmlElement xmlShowPreviewTalmeZaDialog =
				xmlElement.addChild(showPreviewTalmeZaDialogKey);
	
			xmlShowPreviewTalmeZaDialog.set
				("value",element_ShowPreviewTalmeZaDialog);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowPreviewCodeGenDialog
		boolean element_ShowPreviewCodeGenDialog = showPreviewCodeGenDialog;
		{
			XmlElement xmlShowPreviewCodeGenDialog =
				xmlElement.addChild(showPreviewCodeGenDialogKey);
	
			xmlShowPreviewCodeGenDialog.set
				("value",element_ShowPreviewCodeGenDialog);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowWaterMarkHTMLDialog
		boolean element_ShowWaterMarkHTMLDialog = showWaterMarkHtmlDialog;
		{
			XmlElement xmlShowWaterMarkHTMLDialog =
				xmlElement.addChild(showWaterMarkHtmlDialogKey);
	
			xmlShowWaterMarkHTMLDialog.set
				("value",element_ShowWaterMarkHTMLDialog);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowWaterMarkPDFDialog
		boolean element_ShowWaterMarkPDFDialog = showWaterMarkPdfDialog;
		{
			XmlElement xmlShowWaterMarkPDFDialog =
				xmlElement.addChild(showWaterMarkPdfDialogKey);
	
			xmlShowWaterMarkPDFDialog.set
				("value",element_ShowWaterMarkPDFDialog);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:SelectedFontColor
		Color element_SelectedFontColor = selectedFontColor;
		{
			XmlElement xmlSelectedFontColor =
				xmlElement.addChild(selectedFontColorKey);
	
			xmlSelectedFontColor.set
				("value",element_SelectedFontColor);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:FavoriteConnectorInitialized
		boolean element_FavoriteConnectorInitialized = favoriteConnectorInitialized;
		{
			XmlElement xmlFavoriteConnectorInitialized =
				xmlElement.addChild(favoriteConnectorInitializedKey);
	
			xmlFavoriteConnectorInitialized.set
				("value",element_FavoriteConnectorInitialized);
		}
		// ---------------------------------------------------------------------------------------
		//  FIELD Name 					:ORMJars
		byte[] element_ORMJars = ormJars;
		// Skipped when null; an empty array writes the container with no children.
		if (element_ORMJars != null)
		{
			XmlElement xmlORMJars = 
				xmlElement.addChild(
					ormJarsKey);
				
			for (int i = 0, ormJarLength = element_ORMJars.length; i < ormJarLength; i++)
			{
				byte ormJar = element_ORMJars[i];
				
				// The cast to short keeps the sign: byte -1 is written as -1, and getInt followed
				// by the byte cast restores -1.
				xmlORMJars.addChild(
					"content").set("value", (short) ormJar);
			}
		}			
		// ---------------------------------------------------------------------------------------
		//  FIELD Name 					:ObjectiveCBlackList
		if (objectiveCBlackList != null)
		{
			// Same scheme as ORMJars: one short-widened content child per byte, and nothing when
			// null.
			XmlElement xmlObjectiveCBlackList = xmlElement.addChild(objectiveCBlackListKey);
			for (int i = 0; i < objectiveCBlackList.length; i++)
			{
				xmlObjectiveCBlackList.addChild("content").set("value", (short) objectiveCBlackList[i]);
			}
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:FirstTimeMouseGesturesDialog
		boolean element_FirstTimeMouseGesturesDialog = firstTimeMouseGesturesDialog;
		{
			XmlElement xmlFirstTimeMouseGesturesDialog =
				xmlElement.addChild(firstTimeMouseGesturesDialogKey);
	
			xmlFirstTimeMouseGesturesDialog.set
				("value",element_FirstTimeMouseGesturesDialog);
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:DiagramImagesMaxSize
		Dimension element_DiagramImagesMaxSize = diagramImagesMaxSize;
		{
			XmlElement xmlDiagramImagesMaxSize =
				xmlElement.addChild(diagramImagesMaxSizeKey);
	
			// Written even when the dimension is null.
			xmlDiagramImagesMaxSize.set
				("value",element_DiagramImagesMaxSize);
		}
   // --------------------------------------------------------------------------
    {
      // The container is written even when empty. Entries come from the snapshot, bottom of the
      // stack first, so readFrom's appends rebuild the same order.
      XmlElement xmlCustomColor =
          xmlElement.addChild("CustomColor");

      // Refreshing first makes the snapshot reflect adds and removes since the last read.
      refreshCustomColors();

      Color[] items = customColorArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        Color element = items[i];

        XmlElement xmlElement2 =
            xmlCustomColor.addChild("content");

        xmlElement2.set("value", element);
      }
    }
   // --------------------------------------------------------------------------
    {
      // Omitted when null, so readFrom keeps whatever global style the loading instance holds.
      if (globalFillColorModel != null)
      {
        Style3 element = globalFillColorModel;

        XmlElement xmlElement2 =
            xmlElement.addChild(
              globalFillColorModelKey);
            
        xmlElement2.set("ID", element.getName());

        // FillColorType holds getBorderWidth and pairs with setBorderWidth on load. The six
        // attribute names here must match those readFrom asks for.
        xmlElement2.setInt("FillColorType", element.getBorderWidth());

        xmlElement2.set("FillColorColor1", element.getFillColor());

        xmlElement2.set("FillColorColor2", element.getGradientColor());

        xmlElement2.setInt("FillColorGradientStyle", element.getFillMode());

        xmlElement2.setInt("FillColorTransparency", element.getTransparency());
      }
    }
   // --------------------------------------------------------------------------
    {
      // Same six attributes as the global fill style, under the connector key.
      if (globalConnectorFillColorModel != null)
      {
        Style3 element = globalConnectorFillColorModel;
    
        XmlElement xmlElement2 =
            xmlElement.addChild(
              globalConnectorFillColorModelKey);
    
        xmlElement2.set("ID", element.getName());

        xmlElement2.setInt("FillColorType", element.getBorderWidth());

        xmlElement2.set("FillColorColor1", element.getFillColor());

        xmlElement2.set("FillColorColor2", element.getGradientColor());

        xmlElement2.setInt("FillColorGradientStyle", element.getFillMode());

        xmlElement2.setInt("FillColorTransparency", element.getTransparency());
      }
    }
   // --------------------------------------------------------------------------
    {
      // Container always written; each non-null style becomes a content child.
      XmlElement xmlFillColorModel =
          xmlElement.addChild("FillColorModel");

      refreshFillColorModels();

      Style3[] items = fillColorModelArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        Style3 element = items[i];

        // Null entries are not written, so nulls loaded earlier do not survive a save.
        if (element != null)
        {
          XmlElement xmlElement2 =
              xmlFillColorModel.addChild("content");
    
          xmlElement2.set("ID", element.getName());
  
          xmlElement2.setInt("FillColorType", element.getBorderWidth());
  
          xmlElement2.set("FillColorColor1", element.getFillColor());
  
          xmlElement2.set("FillColorColor2", element.getGradientColor());
  
          xmlElement2.setInt("FillColorGradientStyle", element.getFillMode());
  
          xmlElement2.setInt("FillColorTransparency", element.getTransparency());
        }
      }
    }
   // --------------------------------------------------------------------------
    {
      XmlElement xmlConnectorFillColorModel =
          xmlElement.addChild("ConnectorFillColorModel");

      refreshConnectorFillColorModels();

      Style3[] items = connectorFillColorModelArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        Style3 element = items[i];

        if (element != null)
        {
          XmlElement xmlElement2 =
              xmlConnectorFillColorModel.addChild("content");
    
          xmlElement2.set("ID", element.getName());
  
          xmlElement2.setInt("FillColorType", element.getBorderWidth());
  
          xmlElement2.set("FillColorColor1", element.getFillColor());
  
          xmlElement2.set("FillColorColor2", element.getGradientColor());
  
          xmlElement2.setInt("FillColorGradientStyle", element.getFillMode());
  
          xmlElement2.setInt("FillColorTransparency", element.getTransparency());
        }
      }
    }
   // --------------------------------------------------------------------------
    {
      // Each non-null DiagramNode is written with its colour, stroke and optional arrow heads.
      XmlElement xmlConnectorStruct =
          xmlElement.addChild("ConnectorStruct");

      refreshConnectorStructs();

      DiagramNode[] items = connectorStructArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        DiagramNode element = items[i];

        if (element != null)
        {
          XmlElement xmlElement2 =
              xmlConnectorStruct.addChild("content");
    
          xmlElement2.set("ID", element.getName());

          // LineWeight, Transparency and UsedCount carry getThickness, getOrder and getLevel.
          // readFrom feeds them to setThickness, setOrder and setLevel.
          xmlElement2.set("LineWeight", element.getThickness());
  
          xmlElement2.setInt("Transparency", element.getOrder());
  
          xmlElement2.setInt("UsedCount", element.getLevel());
  
          xmlElement2.set("LineColor", element.getColor());
  
          {
            // ----------------------------------------------------------------------------------------------------
            //  FIELD Name          :Stroke
            BasicStroke element_base = element.getStroke();

            // Only the stroke's line width and dash array are saved; cap, join, miter limit and
            // dash phase are not, and readFrom rebuilds them with fixed values. Every stored node
            // needs a non-null stroke here, as its methods are called directly.
            XmlElement xmlStroke = xmlElement2.addChild("Stroke");

            xmlStroke.set("lineWidth", element_base.getLineWidth());

            float element_dash[] =
                element_base.getDashArray();

            // getDashArray returns null for a stroke without dashes, which writes a Stroke element
            // with no dash children.
            int count_dash = element_dash == null ? 0 : element_dash.length;

            for (int ii = 0; ii < count_dash; ++ii)
            {
              XmlElement xmlStroke_dash = 
                  xmlStroke.addChild( "dash" );
            
              xmlStroke_dash.set("value", element_dash[ ii ]);
            }
          }
          
          {
            // -------------------------------------------------------------------------------------
            //  FIELD Name          :BeginArrowHead
            Style2 style2 = element.getStartAnchor();
            // Arrow heads are optional. A null anchor writes no element, and readFrom then keeps
            // the new node's own anchor.
            if( style2 != null ) 
            {
              XmlElement xmlBeginArrowHead =
                  xmlElement2.addChild("BeginArrowHead");

              xmlBeginArrowHead.set("ID", style2.getName());
      
              // Height, Width and Size carry getSize, getWeight and getOffset, and UseFillColor
              // carries isVisible. readFrom maps them back through the matching setters.
              xmlBeginArrowHead.setInt("Height", style2.getSize());
      
              xmlBeginArrowHead.setInt("Width", style2.getWeight());
      
              xmlBeginArrowHead.setInt("Size", style2.getOffset());
      
              xmlBeginArrowHead.set("UseFillColor", style2.isVisible());
      
              xmlBeginArrowHead.set("FillColor", style2.getColor());
            }
          }
          // ------------------------------------------------------------------
          //  FIELD Name          :EndArrowHead
          {
            Style2 style2 = element.getEndAnchor();
            // Same attribute mapping as the begin arrow head.
            if( style2 != null ) 
            {
              XmlElement xmlEndArrowHead =
                  xmlElement2.addChild("EndArrowHead");

              xmlEndArrowHead.set("ID", style2.getName());
      
              xmlEndArrowHead.setInt("Height", style2.getSize());
      
              xmlEndArrowHead.setInt("Width", style2.getWeight());
      
              xmlEndArrowHead.setInt("Size", style2.getOffset());
      
              xmlEndArrowHead.set("UseFillColor", style2.isVisible());
      
              xmlEndArrowHead.set("FillColor", style2.getColor());
            }
          }
        }
      }
    }
   // --------------------------------------------------------------------------
    {
      // Each scheme stores its ID with getPrimaryColor as Color1 and getSecondaryColor as Color2.
      XmlElement xmlGradientColorTheme =
          xmlElement.addChild("GradientColorTheme");

      refreshGradientColorThemes();

      ColorScheme[] items = gradientColorThemeArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        ColorScheme element = items[i];

        if (element != null)
        {
          XmlElement xmlElement2 =
              xmlGradientColorTheme.addChild("content");
    
          xmlElement2.set("ID", element.getName());
  
          xmlElement2.set("Color1", element.getPrimaryColor());
  
          xmlElement2.set("Color2", element.getSecondaryColor());
        }
      }
    }
   // --------------------------------------------------------------------------
    {
      // Each non-null ElementStyle becomes a content child with its style name as ID.
      XmlElement xmlDefaultLineModel =
          xmlElement.addChild("DefaultLineModel");

      refreshDefaultLineModels();

      ElementStyle[] items = defaultLineModelArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        ElementStyle element = items[i];

        if (element != null)
        {
          XmlElement xmlElement2 =
              xmlDefaultLineModel.addChild("content");
    
          xmlElement2.set("ID", element.getStyleName());
  
          // LineModelStrokeNull carries isShadowed, LineModelCap carries getKind, and
          // LineTransparency carries getLayer. readFrom restores each through the matching setter.
          xmlElement2.set("LineModelStrokeNull", element.isShadowed());
  
          xmlElement2.setInt("LineModelCap", element.getKind());
  
          xmlElement2.setInt("LineTransparency", element.getLayer());
  
          xmlElement2.set("LineWeight", element.getLineWidth());
  
          xmlElement2.set("LineColor", element.getFillColor());
  
          // LineDashArray is always written, even for a null pattern, so readFrom gives every
          // loaded style a non-null, possibly empty, dash array.
          XmlElement xmlLineDashArray =
              xmlElement2.addChild("LineDashArray");

          float[] element_dashpattern = element.getDashPattern();

          for (int indx = 0, count2 = element_dashpattern == null ? 0 : element_dashpattern.length; indx < count2; ++indx)
          {
            float property_value = element_dashpattern[indx];

            xmlLineDashArray.addChild("content").set("value", property_value);
          }
        }
      }
    }
   // --------------------------------------------------------------------------
    {
      // Same layout as DefaultLineModel, for the connector line styles.
      XmlElement xmlDefaultConnectorLineModel =
          xmlElement.addChild("DefaultConnectorLineModel");

      refreshDefaultConnectorLineModels();

      ElementStyle[] items = defaultConnectorLineModelArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        ElementStyle element = items[i];

        if (element != null)
        {
          XmlElement xmlElement2 =
              xmlDefaultConnectorLineModel.addChild("content");
    
          xmlElement2.set("ID", element.getStyleName());
  
          xmlElement2.set("LineModelStrokeNull", element.isShadowed());
  
          xmlElement2.setInt("LineModelCap", element.getKind());
  
          xmlElement2.setInt("LineTransparency", element.getLayer());
  
          xmlElement2.set("LineWeight", element.getLineWidth());
  
          xmlElement2.set("LineColor", element.getFillColor());
  
          XmlElement xmlLineDashArray =
              xmlElement2.addChild("LineDashArray");

          float[] element_dashpattern = element.getDashPattern();

          for (int indx = 0, count2 = element_dashpattern == null ? 0 : element_dashpattern.length; indx < count2; ++indx)
          {
            float property_value = element_dashpattern[indx];

            xmlLineDashArray.addChild("content").set("value", property_value);
          }
        }
      }
    }  
   // --------------------------------------------------------------------------
    {
      // Order is oldest first, as in the stack; readFrom appends in the same order, so the most
      // recent name stays on top.
      XmlElement xmlFontName =
          xmlElement.addChild("FontName");

      refreshFontNames();

      String[] items = fontNameArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        String element = items[i];

        XmlElement xmlElement2 =
            xmlFontName.addChild("content");

        xmlElement2.set("value", element);
      }
    }
   // --------------------------------------------------------------------------
    {
      // ID holds getVersion, which findJreModelByName matches, alongside Home and ExecuteFile.
      XmlElement xmlJREModel =
          xmlElement.addChild("JREModel");

      refreshJreModels();

      JavaRuntime2[] items = jreModelArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        JavaRuntime2 element = items[i];

        if (element != null)
        {
          XmlElement xmlElement2 =
              xmlJREModel.addChild("content");
    
          xmlElement2.set("ID", element.getVersion());
  
          xmlElement2.set("Home", element.getHome());

          xmlElement2.set("ExecuteFile", element.getExecutable());
        }
      }
    }
   // --------------------------------------------------------------------------
    {
      // Each string, including a null one, becomes a content child.
      XmlElement xmlRemovedDefaultStereotype =
          xmlElement.addChild("RemovedDefaultStereotype");

      refreshRemovedDefaultStereotypes();

      String[] items = removedDefaultStereotypeArray;

      for (int i = 0, count = items == null ? 0 : items.length; i < count; ++i)
      {
        String element = items[i];

        XmlElement xmlElement2 =
            xmlRemovedDefaultStereotype.addChild("content");

        xmlElement2.set("value", element);
      }
    }
		// --------------------------------------------------------------------
		// FIELD Name 					:KeyMaps						
    {
      Triplet[] element = keyMaps;

      // Null key maps write no element, so readFrom keeps the loading instance's value.
      if( element != null )
      {
        XmlElement xmlKeyMap =
            xmlElement.addChild(keyMapsKey);

        for (int i = 0, count = element.length; i < count; ++i)
        {
          Triplet element_Element = element[i];

          // Null entries are skipped, so they do not survive a save.
          if (element_Element != null)
          {
            XmlElement xmlElement2 =
                xmlKeyMap.addChild("content");

            xmlElement2.setInt("KeyID", element_Element.getFirst());

            xmlElement2.setInt("KeyCode", element_Element.getSecond());

            xmlElement2.setInt("KeyModifier", element_Element.getThird());
          }
        }
      }
    }
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowTempPinMessage
		boolean  element_ShowTempPinMessage = showTempPinMessage;
		{
			XmlElement xmlShowTempPinMessage =
				xmlElement.addChild(showTempPinMessageKey);
		
			xmlShowTempPinMessage.set
				("value",element_ShowTempPinMessage);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowConnectAssociationSameSystemUseCaseWarning
		boolean  element_ShowConnectAssociationSameSystemUseCaseWarning = showConnectAssociationSameSystemUseCaseWarning;
		{
			XmlElement xmlShowConnectAssociationSameSystemUseCaseWarning =
				xmlElement.addChild(showConnectAssociationSameSystemUseCaseWarningKey);
		
			xmlShowConnectAssociationSameSystemUseCaseWarning.set
				("value",element_ShowConnectAssociationSameSystemUseCaseWarning);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowAutoFillMemberTypeMessage
		boolean  element_ShowAutoFillMemberTypeMessage = showAutoFillMemberTypeMessage;
		{
			XmlElement xmlShowAutoFillMemberTypeMessage =
				xmlElement.addChild(showAutoFillMemberTypeMessageKey);
		    
			xmlShowAutoFillMemberTypeMessage.set
				("value",element_ShowAutoFillMemberTypeMessage);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:IgnoreImportRequirements
		String ignore_import_reqs[] = ignoreImportRequirements;
		// Null writes nothing; an empty array writes the container alone.
		if (ignore_import_reqs != null)
		{
			XmlElement ignoreImportReqs =
				xmlElement.addChild(
					ignoreImportRequirementsKey);
		  	
			for (int i = 0, count = ignore_import_reqs.length; i < count; ++i)
			{
				XmlElement ignoreImportReq = ignoreImportReqs.addChild("content");
				
				ignoreImportReq.set("value", ignore_import_reqs[i] );
			}
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ReportDefaultDisableNewElementsInDynamicContent
		boolean element_ReportDefaultDisableNewElementsInDynamicContent = reportDefaultDisableNewElementsInDynamicContent;
		{
			// The element uses the shorter key rather than the field's name.
			XmlElement xmlElement2 =
				xmlElement.addChild(reportDefaultDisableNewElementsKey);
		
			xmlElement2.set
				("value", element_ReportDefaultDisableNewElementsInDynamicContent);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowShiftCreateTurningPointMessage
		boolean  element_ShowShiftCreateTurningPointMessage = showShiftCreateTurningPointMessage;
		{
			XmlElement xmlShowShiftCreateTurningPointMessage =
				xmlElement.addChild(showShiftCreateTurningPointMessageKey);
		 
			xmlShowShiftCreateTurningPointMessage.set
				("value",element_ShowShiftCreateTurningPointMessage);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:HasEJB
		{
			// Feature flags are written like the other booleans.
			boolean element_HasEJB = hasEjb;
				
			XmlElement xmlHasEJB =
				xmlElement.addChild(hasEjbKey);
	
			xmlHasEJB.set
				("value", element_HasEJB);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:HasXPDL			
		{
			boolean element_HasXPDL = hasXpdl;
			XmlElement xmpHasXPDL =
				xmlElement.addChild(hasXpdlKey);
	
			xmpHasXPDL.set
				("value", element_HasXPDL);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:HasA3Platform			
		{
			boolean element_HasPlatform_A3 = hasA3Platform;
			XmlElement xmlHasPlatform_A3 =
				xmlElement.addChild(hasA3PlatformKey);
	
			xmlHasPlatform_A3.set
				("value", element_HasPlatform_A3);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowCopyAsOle					
		{
			boolean element_ShowCopyAsOLE = showCopyAsOle ;
			XmlElement xmlShowCopyAsOLE =
				xmlElement.addChild(showCopyAsOleKey);

			xmlShowCopyAsOLE
				.set("value", element_ShowCopyAsOLE);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowSingleClickConnectionResourceMessage					
		{
			boolean element_ShowSingleClickConnectionResourceMessage =	showSingleClickConnectionResourceMessage;
			XmlElement xmlShowSingleClickConnectionResourceMessage =
				xmlElement.addChild(showSingleClickConnectionResourceMessageKey);
		
			xmlShowSingleClickConnectionResourceMessage.set
				("value",element_ShowSingleClickConnectionResourceMessage);
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowRetireSCMWarningAt					
		{
			// The long is written directly; readFrom uses getLong.
			long element_ShowRetireSCMWarningAt =
				showRetireScmWarningAt;
			
			XmlElement xmlShowRetireSCMWarningAt =
				xmlElement.addChild(showRetireScmWarningAtKey);
			
			xmlShowRetireSCMWarningAt.set
				("value",element_ShowRetireSCMWarningAt);
		}
	}	
	
	/**
	 * Reads each setting by asking getChild for index 0 of its key, falling back to the field's
	 * current value when the child or attribute is missing. Fields are assigned directly, so no
	 * property-change events fire and the setters' byte checks do not run. List settings are
	 * appended to the existing collections, so reading into an instance that already holds entries
	 * keeps both sets.
	 */
	@Override
	public void readFrom(XmlElement xmlElement) {
		XmlElement el;
		// The display flags read the attribute with the current value as the fallback.
		el = xmlElement.getChild(smoothLinesKey, 0);
		if (el != null)
			smoothLines = el.getAttribute("value", smoothLines);
		el = xmlElement.getChild(autoResizeKey, 0);
		if (el != null)
			autoResize = el.getAttribute("value", autoResize);
		el = xmlElement.getChild(showIconsKey, 0);
		if (el != null)
			showIcons = el.getAttribute("value", showIcons);
		el = xmlElement.getChild(showStereotypesKey, 0);
		if (el != null)
			showStereotypes = el.getAttribute("value", showStereotypes);
	
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowWhatIsUeXceler
		{
			// The current value is captured first and used both as getBoolean's fallback and as
			// the result when the element is absent.
			boolean default_value = showWhatIsUeXceler;
			XmlElement xmlShowWhatIsUeXceler =
				xmlElement.getChild(	showWhatIsUeXcelerKey,0);
			showWhatIsUeXceler =
				xmlShowWhatIsUeXceler != null ?
					xmlShowWhatIsUeXceler.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowCreateUserStoryByDoubleClickContentPaneEmptySpaceHint
		{
			boolean default_value = showCreateUserStoryHint;
			XmlElement xmlShowCreateUserStoryByDoubleClickContentPaneEmptySpaceHint =				
				xmlElement.getChild(	showCreateUserStoryHintKey,0);
			showCreateUserStoryHint =
				xmlShowCreateUserStoryByDoubleClickContentPaneEmptySpaceHint != null ?
					xmlShowCreateUserStoryByDoubleClickContentPaneEmptySpaceHint.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowDiagramLinkBarHint
		{
			boolean default_value = showDiagramLinkBarHint;
			XmlElement xmlShowDiagramLinkBarHint =
				xmlElement.getChild(	showDiagramLinkBarHintKey,0);
			showDiagramLinkBarHint =
				xmlShowDiagramLinkBarHint != null ?
					xmlShowDiagramLinkBarHint.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowReferenceMappingHint
		{
			boolean default_value = showReferenceMappingHint;
			XmlElement xmlShowReferenceMappingHint =
				xmlElement.getChild(	showReferenceMappingHintKey,0);
			showReferenceMappingHint =
				xmlShowReferenceMappingHint != null ?
					xmlShowReferenceMappingHint.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowResourceCatalogGuide
		{
			boolean default_value = showResourceCatalogGuide;
			XmlElement xmlShowResourceCatalogGuide =
				xmlElement.getChild(	showResourceCatalogGuideKey,0);
			showResourceCatalogGuide =
				xmlShowResourceCatalogGuide != null ?
					xmlShowResourceCatalogGuide.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowWFDSmartSelectionHint
		{
			boolean default_value = showWfdSmartSelectionHint;
			XmlElement xmlShowWFDSmartSelectionHint =
				xmlElement.getChild(	showWfdSmartSelectionHintKey,0);
			showWfdSmartSelectionHint =
				xmlShowWFDSmartSelectionHint != null ?
					xmlShowWFDSmartSelectionHint.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:FirstTime
		{
			boolean default_value = firstTime;
			XmlElement xmlFirstTime =
				xmlElement.getChild(	firstTimeKey,0);
			firstTime =
				xmlFirstTime != null ?
					xmlFirstTime.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:ApplicationBuildNo
		{
			// Strings follow the same rule: a missing element or attribute keeps the current
			// value.
			String default_value = applicationBuildNo;
			XmlElement xmlApplicationBuildNo =
				xmlElement.getChild(	applicationBuildNoKey,0);
			applicationBuildNo =
				xmlApplicationBuildNo != null ?
					xmlApplicationBuildNo.getString(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:ApplicationProductName
		{
			String default_value = applicationProductName;
			XmlElement xmlApplicationProductName =
				xmlElement.getChild(	applicationProductNameKey,0);
			applicationProductName =
				xmlApplicationProductName != null ?
					xmlApplicationProductName.getString(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:ApplicationVersion
		{
			String default_value = applicationVersion;
			XmlElement xmlApplicationVersion =
				xmlElement.getChild(	applicationVersionKey,0);
			applicationVersion =
				xmlApplicationVersion != null ?
					xmlApplicationVersion.getString(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:HandlePreferenceVersion
		{
			String default_value = handlePreferenceVersion;
			XmlElement xmlHandlePreferenceVersion =
				xmlElement.getChild(	handlePreferenceVersionKey,0);
			handlePreferenceVersion =
				xmlHandlePreferenceVersion != null ?
					xmlHandlePreferenceVersion.getString(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:CurrentPath
		{
			String default_value = currentPath;
			XmlElement xmlCurrentPath =
				xmlElement.getChild(	currentPathKey,0);
			currentPath =
				xmlCurrentPath != null ?
					xmlCurrentPath.getString(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------------
		//  FIELD Name 					:DefaultJDKPath
		{
			String default_value = defaultJdkPath;
			XmlElement xmlDefaultJDKPath =
				xmlElement.getChild(	defaultJdkPathKey,0);
			defaultJdkPath =
				xmlDefaultJDKPath != null ?
					xmlDefaultJDKPath.getString(
					"value",
					default_value
				) :
				default_value;
		}
		// -------------------------------------------------------------------------------------------------
		//  FIELD Name 					:CheckinWhenOpenIfLocalModified
		{
			// getInt's result is narrowed by the cast, so an out-of-range stored int keeps only
			// its low 8 bits; for example, 300 becomes 44.
			byte default_value = this.checkinWhenOpenIfLocalModified;
			XmlElement xmlPROPERTYCheckinWhenOpenIfLocalModified =
				xmlElement.getChild(	checkinWhenOpenIfLocalModifiedKey,0);
			this.checkinWhenOpenIfLocalModified =
				xmlPROPERTYCheckinWhenOpenIfLocalModified != null ?
					(byte) xmlPROPERTYCheckinWhenOpenIfLocalModified.getInt(
					"value",
					default_value
				) :
				default_value;
		}
		// -------------------------------------------------------------------------------------------------
		//  FIELD Name 					:OverwriteWhenCheckoutIfLocalModified
		{
			// Same narrowing as the check-in mode; no value check is made on load.
			byte default_value = this.overwriteWhenCheckoutIfLocalModified;
			XmlElement xmlPROPERTYOverwriteWhenCheckoutIfLocalModified =
				xmlElement.getChild(	overwriteWhenCheckoutIfLocalModifiedKey,0);
			this.overwriteWhenCheckoutIfLocalModified =
				xmlPROPERTYOverwriteWhenCheckoutIfLocalModified != null ?
					(byte) xmlPROPERTYOverwriteWhenCheckoutIfLocalModified.getInt(
					"value",
					default_value
				) :
				default_value;
		}
		// ----------------------------------------------------------------------------------------------------
		//  FIELD Name 					:InstantReverseFilePath
		{
			String default_value = this.instantReverseFilePath;
			XmlElement xmlInstantReverseFilePath =
				xmlElement.getChild(	
						instantReverseFilePathKey,0);
			
			this.instantReverseFilePath =
				xmlInstantReverseFilePath != null ?
					xmlInstantReverseFilePath.getString
						("value",default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:InstantReverseSourceType
	    {
	      String default_value = this.instantReverseSourceType;
	      			
	      XmlElement xmlInstantReverseSourceType =
	      xmlElement.getChild(instantReverseSourceTypeKey,0);
	  	  
	      this.instantReverseSourceType =
	      xmlInstantReverseSourceType != null ?
            xmlInstantReverseSourceType.getString
                ("value",default_value
	          ) :
	          default_value;
	    }
		// ----------------------------------------------------------------------------------------------------
		//  FIELD Name 					:InstantReverseUpdateType
		{
			// Narrowed to byte the same way; a stored 2 loads without the setter's error log.
			byte default_value = this.instantReverseUpdateType;
			XmlElement xmlPROPERTYInstantReverseUpdateType =
				xmlElement.getChild(	
						instantReverseUpdateTypeKey,0);
			this.instantReverseUpdateType =
				xmlPROPERTYInstantReverseUpdateType != null ?
					(byte) xmlPROPERTYInstantReverseUpdateType.getInt
						("value",default_value
				) :
				default_value;
		}
		// ----------------------------------------------------------------------------------------
		//  FIELD Name 					:LastProjectFilePath
		{
			// String with the current value as fallback.
			String default_value = this.lastProjectFilePath;
			XmlElement xmlLastProjectFilePath =
				xmlElement.getChild (	
						lastProjectFilePathKey,0);
			
			this.lastProjectFilePath =
				xmlLastProjectFilePath != null ?
						xmlLastProjectFilePath.getString
						("value",default_value
					) :
					default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		// FIELD Name 					:LayoutUnspecified
		{
			boolean default_value = layoutUnspecified;
			XmlElement xmlLayoutUnspecified =
				xmlElement.getChild(	layoutUnspecifiedKey,0);
			layoutUnspecified =
				xmlLayoutUnspecified != null ?
					xmlLayoutUnspecified.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelStrokeNull
		{
			// Boolean with the current value as fallback.
			boolean default_value = lineModelStrokeNull;
			XmlElement xmlLineModelStrokeNull =
				xmlElement.getChild(	lineModelStrokeNullKey,0);
			lineModelStrokeNull =
				xmlLineModelStrokeNull != null ?
					xmlLineModelStrokeNull.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelCap
		{
			int default_value = lineModelCap;
			XmlElement xmlLineModelCap =
				xmlElement.getChild(	lineModelCapKey,0);
			// Int with no range check on load.
			lineModelCap =
				xmlLineModelCap != null ?
					xmlLineModelCap.getInt(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelColor
		{
			Color default_value = lineModelColor;
			XmlElement xmlLineModelColor =
				xmlElement.getChild(	lineModelColorKey,0);
			lineModelColor =
				xmlLineModelColor != null ?
					xmlLineModelColor.getColor(
					"value",
					default_value
				) :
				default_value;
		}
		// -------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelDashArray
		{
			// Only when the element exists is the field replaced, by a new array, even when there
			// are no content children.
			XmlElement xmlLineModelDashArray =
				xmlElement.getChild(	lineModelDashArrayKey,0);
			
			if( xmlLineModelDashArray != null )
			{
				ArrayList lineModelDashArrayItemList = new ArrayList();
				Iterator it_xmlLineModelDashArray =
					xmlLineModelDashArray.getChildren("content");
				
				// With a null iterator or no children the list stays empty, and the field becomes
				// a zero-length array.
				if( it_xmlLineModelDashArray != null &&
						it_xmlLineModelDashArray.hasNext() )
				{	
					while( it_xmlLineModelDashArray.hasNext() ) 
					{
						float item = 0.0f;
						XmlElement element =
							( XmlElement )it_xmlLineModelDashArray.next();
						// A null child contributes 0.0, so the array length always equals the
						// number of content children.
						if( element != null ) 
						{
							item = element.getFloat("value", 0.0f);
						}
						lineModelDashArrayItemList.add(new Float(item));
					}
				}
				
				lineModelDashArray =
					new float[lineModelDashArrayItemList.size()];
				
				// Filling from the last index down keeps each value at its own index, so the order
				// matches the file.
				for( int i = lineModelDashArrayItemList.size() - 1; i >= 0; --i ) 
				{
					lineModelDashArray[i] = ( ( Float )lineModelDashArrayItemList.get( i ) ).floatValue();
				}
			}
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelTransparency
		{
			int default_value = lineModelTransparency;
			XmlElement xmlLineModelTransparency =
				xmlElement.getChild(	lineModelTransparencyKey,0);
			lineModelTransparency =
				xmlLineModelTransparency != null ?
					xmlLineModelTransparency.getInt(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:LineModelWeight
		{
			float default_value = lineModelWeight;
			XmlElement xmlLineModelWeight =
				xmlElement.getChild(	lineModelWeightKey,0);
			// Float with the current weight as fallback.
			lineModelWeight =
				xmlLineModelWeight != null ?
					xmlLineModelWeight.getFloat(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelStrokeNull
		{
			boolean default_value = connectorLineModelStrokeNull;
			XmlElement xmlConnectorLineModelStrokeNull =
				xmlElement.getChild(	connectorLineModelStrokeNullKey,0);
			connectorLineModelStrokeNull =
				xmlConnectorLineModelStrokeNull != null ?
					xmlConnectorLineModelStrokeNull.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelCap
		{
			int default_value = connectorLineModelCap;
			XmlElement xmlConnectorLineModelCap =
				xmlElement.getChild(	connectorLineModelCapKey,0);
			connectorLineModelCap =
				xmlConnectorLineModelCap != null ?
					xmlConnectorLineModelCap.getInt(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelColor
		{
			Color default_value = connectorLineModelColor;
			XmlElement xmlConnectorLineModelColor =
				xmlElement.getChild(	connectorLineModelColorKey,0);
			connectorLineModelColor =
				xmlConnectorLineModelColor != null ?
					xmlConnectorLineModelColor.getColor(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelDashArray
		{
			XmlElement xmlConnectorLineModelDashArray =
				xmlElement.getChild(	connectorLineModelDashArrayKey,0);
			
			// Same rules as the line dash array: present element means a new array, possibly
			// empty.
			if( xmlConnectorLineModelDashArray != null )
			{
				ArrayList connectorLineModelDashArrayItemList = new ArrayList();
				Iterator it_xmlConnectorLineModelDashArray =
					xmlConnectorLineModelDashArray.getChildren("content");
				
				if( it_xmlConnectorLineModelDashArray != null &&
						it_xmlConnectorLineModelDashArray.hasNext() )
				{	
					while( it_xmlConnectorLineModelDashArray.hasNext() ) 
					{
						float item = 0.0f;
						XmlElement element =
							( XmlElement )it_xmlConnectorLineModelDashArray.next();
						if( element != null ) 
						{
							// A null child again contributes 0.0.
							item = element.getFloat("value", 0.0f);
						}
						connectorLineModelDashArrayItemList.add(new Float(item));
					}
				}
				
				connectorLineModelDashArray =
					new float[connectorLineModelDashArrayItemList.size()];
				
				// Copies each boxed Float back to its own index.
				for( int i = connectorLineModelDashArrayItemList.size() - 1; i >= 0; --i ) 
				{
					connectorLineModelDashArray[i] = ( ( Float )connectorLineModelDashArrayItemList.get( i ) ).floatValue();
				}
			}
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelTransparency
		{
			int default_value = connectorLineModelTransparency;
			XmlElement xmlConnectorLineModelTransparency =
				xmlElement.getChild(	connectorLineModelTransparencyKey,0);
			connectorLineModelTransparency =
				xmlConnectorLineModelTransparency != null ?
					xmlConnectorLineModelTransparency.getInt(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ConnectorLineModelWeight
		{
			float default_value = connectorLineModelWeight;
			XmlElement xmlConnectorLineModelWeight =
				xmlElement.getChild(	connectorLineModelWeightKey,0);
			connectorLineModelWeight =
				xmlConnectorLineModelWeight != null ?
					xmlConnectorLineModelWeight.getFloat(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowEvaDiagramExporterDialog
		{
			boolean default_value = showEvaDiagramExporterDialog;
			XmlElement xmlShowEvaDiagramExporterDialog =
				xmlElement.getChild(	showEvaDiagramExporterDialogKey,0);
			showEvaDiagramExporterDialog =
				xmlShowEvaDiagramExporterDialog != null ?
					xmlShowEvaDiagramExporterDialog.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowMaxCodeRevDialog
		{
			boolean default_value = showMaxCodeRevDialog;
			XmlElement xmlShowMaxCodeRevDialog =
				xmlElement.getChild(	showMaxCodeRevDialogKey,0);
			showMaxCodeRevDialog =
				xmlShowMaxCodeRevDialog != null ?
					xmlShowMaxCodeRevDialog.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowPreviewTalmeZaDialog
		{
			boolean default_value = showPreviewTalmeZaDialog;
			XmlElement xmlShowPreviewTalmeZaDialog =
				xmlElement.getChild(	showPreviewTalmeZaDialogKey,0);
			showPreviewTalmeZaDialog =
				xmlShowPreviewTalmeZaDialog != null ?
					xmlShowPreviewTalmeZaDialog.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowPreviewCodeGenDialog
		{
			boolean default_value = showPreviewCodeGenDialog;
			XmlElement xmlShowPreviewCodeGenDialog =
				xmlElement.getChild(	showPreviewCodeGenDialogKey,0);
			showPreviewCodeGenDialog =
				xmlShowPreviewCodeGenDialog != null ?
					xmlShowPreviewCodeGenDialog.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowWaterMarkHTMLDialog
		{
			boolean default_value = showWaterMarkHtmlDialog;
			XmlElement xmlShowWaterMarkHTMLDialog =
				xmlElement.getChild(	showWaterMarkHtmlDialogKey,0);
			showWaterMarkHtmlDialog =
				xmlShowWaterMarkHTMLDialog != null ?
					xmlShowWaterMarkHTMLDialog.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ShowWaterMarkPDFDialog
		{
			boolean default_value = showWaterMarkPdfDialog;
			XmlElement xmlShowWaterMarkPDFDialog =
				xmlElement.getChild(	showWaterMarkPdfDialogKey,0);
			showWaterMarkPdfDialog =
				xmlShowWaterMarkPDFDialog != null ?
					xmlShowWaterMarkPDFDialog.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:SelectedFontColor
		{
			Color default_value = selectedFontColor;
			XmlElement xmlSelectedFontColor =
				xmlElement.getChild(	selectedFontColorKey,0);
			// Colour with the current value as fallback.
			selectedFontColor =
				xmlSelectedFontColor != null ?
					xmlSelectedFontColor.getColor(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:FavoriteConnectorInitialized
		{
			boolean default_value = favoriteConnectorInitialized;
			XmlElement xmlFavoriteConnectorInitialized =
				xmlElement.getChild(	favoriteConnectorInitializedKey,0);
			favoriteConnectorInitialized =
				xmlFavoriteConnectorInitialized != null ?
					xmlFavoriteConnectorInitialized.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:ORMJars
		{
			// Replaced only when the element exists; otherwise ormJars keeps its value.
			XmlElement xmlORMJars =
				xmlElement.getChild(	ormJarsKey,0);
			
			if( xmlORMJars != null )
			{
				ArrayList ormJarList = new ArrayList();
				Iterator it_xmlORMJars =
					xmlORMJars.getChildren("content");
				
				if( it_xmlORMJars != null &&
						it_xmlORMJars.hasNext() )
				{	
					while( it_xmlORMJars.hasNext() ) 
					{
						byte item = 0;
						XmlElement element =
							( XmlElement )it_xmlORMJars.next();
						if( element != null ) 
						{
							// Values are read as int and cast to byte, mirroring the short
							// widening in writeTo.
							item = ( byte )element.getInt("value", 0);
						}
						ormJarList.add(new Byte(item));
					}
				}
				
				ormJars =
					new byte[ormJarList.size()];
				
				// Unboxes each Byte into its own index.
				for( int i = ormJarList.size() - 1; i >= 0; --i ) 
				{
					ormJars[i] = ( (Byte) ormJarList.get( i ) ).byteValue();
				}
			}
		}		
		// ---------------------------------------------------------------------------------------
		//  FIELD Name 					:ObjectiveCBlackList
		{
			// Same result as the ORM reader in a shorter loop: a present element yields an array,
			// possibly empty, and a null child yields 0.
			XmlElement xmlObjectiveCBlackList = xmlElement.getChild(objectiveCBlackListKey, 0);
			if (xmlObjectiveCBlackList != null)
			{
				ArrayList blackList = new ArrayList();
				Iterator it = xmlObjectiveCBlackList.getChildren("content");
				while (it != null && it.hasNext())
				{
					XmlElement element = (XmlElement) it.next();
					blackList.add(Byte.valueOf(element == null ? 0 : (byte) element.getInt("value", 0)));
				}
				objectiveCBlackList = new byte[blackList.size()];
				for (int i = 0; i < objectiveCBlackList.length; i++)
				{
					objectiveCBlackList[i] = ((Byte) blackList.get(i)).byteValue();
				}
			}
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:FirstTimeMouseGesturesDialog
		{
			boolean default_value = firstTimeMouseGesturesDialog;
			XmlElement xmlFirstTimeMouseGesturesDialog =
				xmlElement.getChild(	firstTimeMouseGesturesDialogKey,0);
			firstTimeMouseGesturesDialog =
				xmlFirstTimeMouseGesturesDialog != null ?
					xmlFirstTimeMouseGesturesDialog.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// ---------------------------------------------------------------------------------------------------------------
		//  FIELD Name 					:DiagramImagesMaxSize
		{
			Dimension default_value = diagramImagesMaxSize;
			XmlElement xmlDiagramImagesMaxSize =
				xmlElement.getChild(	diagramImagesMaxSizeKey,0);
			// Dimension read with getDimension, keeping the current value as fallback.
			diagramImagesMaxSize =
				xmlDiagramImagesMaxSize != null ?
					xmlDiagramImagesMaxSize.getDimension(
					"value",
					default_value
				) :
				default_value;
		}
    {
      // Appends to customColors without the 16-entry cap or the duplicate check of addCustomColor,
      // and fires no event.
      XmlElement xmlCustomColor =
          xmlElement.getChild("CustomColor", 0);

      if (xmlCustomColor != null)
      {
        Iterator xmlIterator = xmlCustomColor.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            Color item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();
      
            if (xmlItem != null)
            {
              // A missing value gives a null colour, which is still added to the stack.
              item = xmlItem.getColor("value", (Color) null);
            }
      
            customColors.add(item);
          }
      
          // The flag is set only when at least one child was read; with none, the snapshot stays
          // as it was.
          customColorsDirty = true;
        }
      }
    }
    {
      // When the element is present, a fresh Style3 replaces the current object, so references
      // held elsewhere to the old global style stop tracking it. When absent, the current object
      // stays.
      XmlElement xmlGlobalFillColorModel =
          xmlElement.getChild(
            globalFillColorModelKey, 0);

      Style3 result = globalFillColorModel;

      if (xmlGlobalFillColorModel != null)
      {
        result = new Style3();

        Style3 element = result;
        
        element.setName(xmlGlobalFillColorModel.getString("ID"));

        // Each attribute is read back through the setter paired with the getter used in writeTo.
        element.setBorderWidth(xmlGlobalFillColorModel.getInt("FillColorType"));

        element.setFillColor(xmlGlobalFillColorModel.getColor("FillColorColor1"));

        element.setGradientColor(xmlGlobalFillColorModel.getColor("FillColorColor2"));

        element.setFillMode(xmlGlobalFillColorModel.getInt("FillColorGradientStyle"));

        element.setTransparency(xmlGlobalFillColorModel.getInt("FillColorTransparency"));
      }

      globalFillColorModel = result;
    }
    {
      XmlElement xmlGlobalConnectorFillColorModel =
          xmlElement.getChild(
            globalConnectorFillColorModelKey, 0);

      // Same replace-or-keep rule for the global connector fill style.
      Style3 result = globalConnectorFillColorModel;

      if (xmlGlobalConnectorFillColorModel != null)
      {
        result = new Style3();

        Style3 element = result;
        
        element.setName(xmlGlobalConnectorFillColorModel.getString("ID"));

        element.setBorderWidth(xmlGlobalConnectorFillColorModel.getInt("FillColorType"));

        element.setFillColor(xmlGlobalConnectorFillColorModel.getColor("FillColorColor1"));

        element.setGradientColor(xmlGlobalConnectorFillColorModel.getColor("FillColorColor2"));

        element.setFillMode(xmlGlobalConnectorFillColorModel.getInt("FillColorGradientStyle"));

        element.setTransparency(xmlGlobalConnectorFillColorModel.getInt("FillColorTransparency"));
      }

      globalConnectorFillColorModel = result;
    }
    {
      // Loaded styles are appended after any already in the list, so on a reused instance lookups
      // by name find the older ones first.
      XmlElement xmlFillColorModel =
          xmlElement.getChild("FillColorModel", 0);

      if (xmlFillColorModel != null)
      {
        Iterator xmlIterator = xmlFillColorModel.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            // A null child leaves item null, and the null is still added; findFillColorModelByName
            // and writeTo skip such entries.
            Style3 item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();

            if (xmlItem != null)
            {
              item = new Style3();               
              item.setName(xmlItem.getString("ID"));
      
              item.setBorderWidth(xmlItem.getInt("FillColorType"));
      
              item.setFillColor(xmlItem.getColor("FillColorColor1"));
      
              item.setGradientColor(xmlItem.getColor("FillColorColor2"));
      
              item.setFillMode(xmlItem.getInt("FillColorGradientStyle"));
      
              item.setTransparency(xmlItem.getInt("FillColorTransparency"));
            }
      
            fillColorModels.add(item);
          }
      
          fillColorModelsDirty = true;
        }
      }
    }
    {
      // Same loading as the fill colour models, into the connector list.
      XmlElement xmlConnectorFillColorModel =
          xmlElement.getChild("ConnectorFillColorModel", 0);

      if (xmlConnectorFillColorModel != null)
      {
        Iterator xmlIterator = xmlConnectorFillColorModel.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            Style3 item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();

            if (xmlItem != null)
            {
              item = new Style3();               
              item.setName(xmlItem.getString("ID"));
      
              item.setBorderWidth(xmlItem.getInt("FillColorType"));
      
              item.setFillColor(xmlItem.getColor("FillColorColor1"));
      
              item.setGradientColor(xmlItem.getColor("FillColorColor2"));
      
              item.setFillMode(xmlItem.getInt("FillColorGradientStyle"));
      
              item.setTransparency(xmlItem.getInt("FillColorTransparency"));
            }
      
            connectorFillColorModels.add(item);
          }
      
          connectorFillColorModelsDirty = true;
        }
      }
    }
    {
      // Each content child becomes a new DiagramNode appended to the list.
      XmlElement xmlConnectorStruct =
          xmlElement.getChild("ConnectorStruct", 0);

      if (xmlConnectorStruct != null)
      {
        Iterator xmlIterator = xmlConnectorStruct.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            DiagramNode item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();

            if (xmlItem != null)
            {
              item = new DiagramNode();               
              item.setName(xmlItem.getString("ID"));

              item.setThickness(xmlItem.getFloat("LineWeight"));

              item.setOrder(xmlItem.getInt("Transparency"));

              item.setLevel(xmlItem.getInt("UsedCount"));

              item.setColor(xmlItem.getColor("LineColor"));
      
              {
                // ----------------------------------------------------------------------------------------------------
                //  FIELD Name          :Stroke
                XmlElement xmlStroke =
                    xmlItem.getChild("Stroke", 0);

                // Stays null when there is no Stroke element, and setStroke then receives null.
                BasicStroke element = null;

                if (xmlStroke != null)
                {
                  float dashpattern[] = null;

                  Iterator xmlIterator_dash =
                      xmlStroke.getChildren("dash");
                                    
                  // dashpattern stays null when there are no dash children, which gives
                  // BasicStroke a line without dashes; a zero-length array is never passed.
                  if (xmlIterator_dash != null &&
                      xmlIterator_dash.hasNext())
                  {
                    ArrayList dash =
                        new ArrayList();

                    while (xmlIterator_dash.hasNext())
                    {
                      // Each dash child's value is boxed in file order; next() is cast without a
                      // null check.
                      dash.add(
                          new Float(((XmlElement) xmlIterator_dash.next()).getFloat("value"))
                      );
                    }
                                  
                    dashpattern =
                        new float[dash.size()];
                                      
                    for (int i = dash.size() - 1; i >= 0; --i)
                    {
                      dashpattern[i] = ((Float) dash.get(i)).floatValue();
                    }
                  }

                  // Cap is fixed to CAP_SQUARE, join to JOIN_MITER, miter limit to 10 and dash
                  // phase to 0, since only width and dashes are in the file. BasicStroke throws
                  // IllegalArgumentException for a negative width or an all-zero dash array.
                  element = new BasicStroke(
                                            xmlStroke.getFloat("lineWidth"),
                                            BasicStroke.CAP_SQUARE,
                                            BasicStroke.JOIN_MITER,
                                            10.0f,
                                            dashpattern,
                                            0.0f);
                }
              
                item.setStroke(element);
              }
      
              {
                // -------------------------------------------------------------------------------------
                //  FIELD Name          :BeginArrowHead
                Style2 element = item.getStartAnchor();

                // The new node's own start anchor is the fallback, so a struct saved without
                // BeginArrowHead keeps whatever DiagramNode's constructor set.
                XmlElement xmlBeginArrowHead =
                    xmlItem.getChild("BeginArrowHead", 0);

                if (xmlBeginArrowHead != null)
                {
                  // A fresh Style2 is filled from the same attributes writeTo emitted.
                  element = new Style2();
                  
                  element.setName(xmlBeginArrowHead.getString("ID"));
                  
                  element.setSize(xmlBeginArrowHead.getInt("Height"));
                  
                  element.setWeight(xmlBeginArrowHead.getInt("Width"));
                  
                  element.setOffset(xmlBeginArrowHead.getInt("Size"));
                  
                  element.setVisible(xmlBeginArrowHead.getBoolean("UseFillColor"));
                  
                  element.setColor(xmlBeginArrowHead.getColor("FillColor"));
                }
        
                item.setStartAnchor(element);
              }

              // ----------------------------------------------------------------------------------------------------
              //  FIELD Name          :EndArrowHead
              {
                // Same fallback rule for the end anchor.
                Style2 element = item.getEndAnchor();

                XmlElement xmlEndArrowHead =
                    xmlItem.getChild("EndArrowHead", 0);

                if (xmlEndArrowHead != null)
                {
                  element = new Style2();
                  
                  element.setName(xmlEndArrowHead.getString("ID"));
                  
                  element.setSize(xmlEndArrowHead.getInt("Height"));
                  
                  element.setWeight(xmlEndArrowHead.getInt("Width"));
                  
                  element.setOffset(xmlEndArrowHead.getInt("Size"));
                  
                  element.setVisible(xmlEndArrowHead.getBoolean("UseFillColor"));
                  
                  element.setColor(xmlEndArrowHead.getColor("FillColor"));
                }
        
                item.setEndAnchor(element);
              }
            }
      
            // Null items from null children are appended too.
            connectorStructs.add(item);
          }
      
          connectorStructsDirty = true;
        }
      }
    }
    {
      // Each content child becomes a new ColorScheme with a name and two colours.
      XmlElement xmlGradientColorTheme =
          xmlElement.getChild("GradientColorTheme", 0);

      if (xmlGradientColorTheme != null)
      {
        Iterator xmlIterator = xmlGradientColorTheme.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            ColorScheme item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();
      
            if (xmlItem != null)
            {
              item = new ColorScheme();               
              item.setName(xmlItem.getString("ID"));
      
              item.setPrimaryColor(xmlItem.getColor("Color1"));
      
              item.setSecondaryColor(xmlItem.getColor("Color2"));
            }
      
            gradientColorThemes.add(item);
          }
      
          gradientColorThemesDirty = true;
        }
      }
    }
    {
      // Each content child becomes a new ElementStyle appended after existing entries.
      XmlElement xmlDefaultLineModel =
          xmlElement.getChild("DefaultLineModel", 0);

      if (xmlDefaultLineModel != null)
      {
        Iterator xmlIterator = xmlDefaultLineModel.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            ElementStyle item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();
      
            if (xmlItem != null)
            {
              item =
                new ElementStyle();                  
              item.setStyleName(xmlItem.getString( "ID"));
     
              // Attributes map back through setShadowed, setKind and setLayer, matching the
              // getters writeTo used.
              item.setShadowed(xmlItem.getBoolean("LineModelStrokeNull"));

              item.setKind(xmlItem.getInt("LineModelCap"));

              item.setLayer(xmlItem.getInt("LineTransparency"));

              item.setLineWidth(xmlItem.getFloat("LineWeight"));
     
              item.setFillColor(xmlItem.getColor("LineColor"));

              ArrayList list =
                new ArrayList();

              XmlElement xmlLineDashArray =
                  xmlItem.getChild("LineDashArray", 0);
                      
              // When LineDashArray is missing the list stays empty, so setDashPattern gets a
              // zero-length array rather than null.
              if (xmlLineDashArray != null)
              {
                Iterator xmlIterator2 = xmlLineDashArray.getChildren("content");

                if (xmlIterator2 != null)
                {
                  while (xmlIterator2.hasNext())
                  {
                    float dashValue = 0;
                    
                    XmlElement xmlItem2 =
                      (XmlElement)
                          xmlIterator2.next();
                            
                    if (xmlItem2 != null)
                    {
                      dashValue = xmlItem2.getFloat("value", 0.0f);
                    }

                    list.add(new Float(dashValue));
                  }
                }
              }

              float[] result =
                new float[list.size()];
          
              for (int ii = list.size() - 1; ii >= 0; --ii)
              {
                result[ii] = ((Float) list.get(ii)).floatValue();
              }

              item.setDashPattern(result);
            }
      
            defaultLineModels.add(item);
          }
      
          defaultLineModelsDirty = true;
        }
      }
    }
    {
      // Same loading as DefaultLineModel, into the connector line list.
      XmlElement xmlDefaultConnectorLineModel =
          xmlElement.getChild("DefaultConnectorLineModel", 0);

      if (xmlDefaultConnectorLineModel != null)
      {
        Iterator xmlIterator = xmlDefaultConnectorLineModel.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            ElementStyle item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();
      
            if (xmlItem != null)
            {
              item =
                new ElementStyle();                  
              item.setStyleName(xmlItem.getString( "ID"));
      
              item.setShadowed(xmlItem.getBoolean("LineModelStrokeNull"));
      
              item.setKind(xmlItem.getInt("LineModelCap"));
      
              item.setLayer(xmlItem.getInt("LineTransparency"));
      
              item.setLineWidth(xmlItem.getFloat("LineWeight"));
      
              item.setFillColor(xmlItem.getColor("LineColor"));

              ArrayList list =
                new ArrayList();

              XmlElement xmlLineDashArray =
                  xmlItem.getChild("LineDashArray", 0);
                      
              if (xmlLineDashArray != null)
              {
                Iterator xmlIterator2 = xmlLineDashArray.getChildren("content");

                if (xmlIterator2 != null)
                {
                  while (xmlIterator2.hasNext())
                  {
                    float dashValue = 0;
                    
                    XmlElement xmlItem2 =
                      (XmlElement)
                          xmlIterator2.next();
                            
                    if (xmlItem2 != null)
                    {
                      dashValue = xmlItem2.getFloat("value", 0.0f);
                    }

                    list.add(new Float(dashValue));
                  }
                }
              }

              float[] result =
                new float[list.size()];
          
              for (int ii = list.size() - 1; ii >= 0; --ii)
              {
                result[ii] = ((Float) list.get(ii)).floatValue();
              }

              item.setDashPattern(result);
            }
      
            defaultConnectorLineModels.add(item);
          }
      
          defaultConnectorLineModelsDirty = true;
        }
      }
    }
    {
      // Names are appended to the stack without the 10-entry cap or the duplicate check of
      // addFontName.
      XmlElement xmlFontName =
          xmlElement.getChild("FontName", 0);

      if (xmlFontName != null)
      {
        Iterator xmlIterator = xmlFontName.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            String item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();
      
            if (xmlItem != null)
            {
              // A missing value gives null, which is still pushed.
              item = xmlItem.getString("value", (String) null);
            }
      
            fontNames.add(item);
          }
      
          fontNamesDirty = true;
        }
      }
    }
    {
      // Each content child becomes a new JavaRuntime2 appended to the list.
      XmlElement xmlJREModel =
          xmlElement.getChild("JREModel", 0);

      if (xmlJREModel != null)
      {
        Iterator xmlIterator = xmlJREModel.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            JavaRuntime2 item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();
      
            if (xmlItem != null)
            {
              item = new JavaRuntime2();               
      
              // The ID attribute becomes the version, the key findJreModelByName searches on.
              item.setVersion(xmlItem.getString("ID"));
      
              item.setHome(xmlItem.getString("Home"));
      
              item.setExecutable(xmlItem.getString("ExecuteFile"));
            }
      
            jreModels.add(item);
          }
      
          jreModelsDirty = true;
        }
      }
    }
    {
      // Strings are appended, nulls included, without duplicate checks.
      XmlElement xmlRemovedDefaultStereotype =
          xmlElement.getChild("RemovedDefaultStereotype", 0);

      if (xmlRemovedDefaultStereotype != null)
      {
        Iterator xmlIterator = xmlRemovedDefaultStereotype.getChildren("content");

        if (xmlIterator != null && xmlIterator.hasNext())
        {
          while (xmlIterator.hasNext())
          {
            String item = null;
      
            XmlElement xmlItem = (XmlElement) xmlIterator.next();
      
            if (xmlItem != null)
            {
              item = xmlItem.getString("value", (String) null);
            }
      
            removedDefaultStereotypes.add(item);
          }
      
          removedDefaultStereotypesDirty = true;
        }
      }
    }
		// --------------------------------------------------------------------
		// FIELD Name 					:KeyMaps	
		{
			// When the element exists, keyMaps is replaced by a new array that includes null
			// entries for null children; when absent, it is left alone.
			XmlElement xmlListKeyMaps =
				xmlElement.getChild(keyMapsKey,0);

			if (xmlListKeyMaps != null)
			{
				ArrayList list =
					new ArrayList();

				Iterator xmlIterator =
					xmlListKeyMaps.getChildren("content");

				if (xmlIterator != null && xmlIterator.hasNext())
				{
					while (xmlIterator.hasNext())
					{
						Triplet item = null;

						XmlElement xmlItem =
							(XmlElement) xmlIterator.next();

						if (xmlItem != null)
						{
							// KeyID, KeyCode and KeyModifier fill the Triplet's first, second and
							// third values.
							item = new Triplet();

							item.setFirst(xmlItem.getInt("KeyID"));

							item.setSecond(xmlItem.getInt("KeyCode"));

							item.setThird(xmlItem.getInt("KeyModifier"));
						}

						list.add(item);
					}
				}

				// Sized to the list, so an element without children gives a zero-length array.
				keyMaps = new Triplet[list.size()];

				for (int i = list.size() - 1; i >= 0; --i)
				{
					keyMaps[i] = (Triplet) list.get(i);
				}
			}
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowTempPinMessage
		{
			boolean default_value = showTempPinMessage;
			XmlElement xmlShowTempPinMessage =
				xmlElement.getChild(	showTempPinMessageKey,0);
			showTempPinMessage =
				xmlShowTempPinMessage != null ?
					xmlShowTempPinMessage.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowConnectAssociationSameSystemUseCaseWarning
		{
			boolean default_value = showConnectAssociationSameSystemUseCaseWarning;
			XmlElement xmlShowConnectAssociationSameSystemUseCaseWarning =
				xmlElement.getChild(	showConnectAssociationSameSystemUseCaseWarningKey,0);
			showConnectAssociationSameSystemUseCaseWarning =
				xmlShowConnectAssociationSameSystemUseCaseWarning != null ?
					xmlShowConnectAssociationSameSystemUseCaseWarning.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowAutoFillMemberTypeMessage
		{
			boolean default_value = showAutoFillMemberTypeMessage;
			XmlElement xmlShowAutoFillMemberTypeMessage =
				xmlElement.getChild(	showAutoFillMemberTypeMessageKey,0);
			showAutoFillMemberTypeMessage =
				xmlShowAutoFillMemberTypeMessage != null ?
					xmlShowAutoFillMemberTypeMessage.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------------------
		// FIELD Name 					:IgnoreImportRequirements
		{
			// Replaced only when the element exists; nulls from empty children are kept in place.
			XmlElement xmlIgnoreImportRequirements =
				xmlElement.getChild(ignoreImportRequirementsKey,0);

			if (xmlIgnoreImportRequirements != null)
			{
				ArrayList requirementList =
					new ArrayList();

				Iterator xmlIterator =
					xmlIgnoreImportRequirements.getChildren("content");

				if (xmlIterator != null && xmlIterator.hasNext())
				{
					while (xmlIterator.hasNext())
					{
						String value = null;

						XmlElement xmlItem =
							(XmlElement) xmlIterator.next();

						if (xmlItem != null)
						{
							value = xmlItem.getString("value", (String) null);
						}

						requirementList.add(value);
					}
				}

				// An element with no children gives a zero-length array, keeping the
				// null-versus-empty distinction.
				ignoreImportRequirements = new String[requirementList.size()];

				for (int i = requirementList.size() - 1; i >= 0; --i)
				{
					ignoreImportRequirements[i] = (String) requirementList.get(i);
				}
			}
		}
		// --------------------------------------------------------------------------------------------
		// FIELD Name 					:ReportDefaultDisableNewElementsInDynamicContent
	    {
	      // Boolean read under the shorter key, with the current value as fallback.
	      boolean default_value = reportDefaultDisableNewElementsInDynamicContent;
	      XmlElement xmlReportDefaultDisableNewElementsInDynamicContent =
	              xmlElement.getChild(reportDefaultDisableNewElementsKey,0);
	      reportDefaultDisableNewElementsInDynamicContent =
	              xmlReportDefaultDisableNewElementsInDynamicContent != null ?
	              xmlReportDefaultDisableNewElementsInDynamicContent.getBoolean(
	              "value",
	              default_value
	      ) :
	              default_value;
	    }
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowShiftCreateTurningPointMessage
		{
			boolean default_value = showShiftCreateTurningPointMessage;
			XmlElement xmlShowShiftCreateTurningPointMessage =
				xmlElement.getChild(	showShiftCreateTurningPointMessageKey,0);
			showShiftCreateTurningPointMessage =
				xmlShowShiftCreateTurningPointMessage != null ?
					xmlShowShiftCreateTurningPointMessage.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		//  FIELD Name 					:HasEJB
		{
			// Feature flags keep their current value when their element is absent.
			boolean default_value = hasEjb;
			XmlElement xmlHasEJB =
				xmlElement.getChild(	hasEjbKey,0);
			hasEjb =
				xmlHasEJB != null ?
					xmlHasEJB.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		//  FIELD Name 					:HasXPDL
		{
			boolean default_value = hasXpdl;
			XmlElement xmlHasXPDL =
				xmlElement.getChild(	hasXpdlKey,0);
			hasXpdl =
				xmlHasXPDL != null ?
					xmlHasXPDL.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		//  FIELD Name 					:HasA3Platform
		{
			boolean default_value = hasA3Platform;
			XmlElement xmlHasPlatform_A3 =
				xmlElement.getChild(	hasA3PlatformKey,0);
			hasA3Platform =
				xmlHasPlatform_A3 != null ?
					xmlHasPlatform_A3.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowCopyAsOle
	    {
			boolean default_value = showCopyAsOle;
			XmlElement xmlShowCopyAsOLE =
				xmlElement.getChild(	showCopyAsOleKey,0);
			showCopyAsOle =
				xmlShowCopyAsOLE != null ?
					xmlShowCopyAsOLE.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
	    // --------------------------------------------------------------------
		// FIELD Name 					:ShowSingleClickConnectionResourceMessage
		{
			boolean default_value = showSingleClickConnectionResourceMessage;
			XmlElement xmlShowSingleClickConnectionResourceMessage =
				xmlElement.getChild(	showSingleClickConnectionResourceMessageKey,0);
			showSingleClickConnectionResourceMessage =
				xmlShowSingleClickConnectionResourceMessage != null ?
					xmlShowSingleClickConnectionResourceMessage.getBoolean(
					"value",
					default_value
				) :
				default_value;
		}
		// --------------------------------------------------------------------
		// FIELD Name 					:ShowRetireSCMWarningAt
		{	  
			// getLong uses the current long as fallback, so the full value round-trips.
			long default_value =
				showRetireScmWarningAt;
			
			XmlElement xmlShowRetireSCMWarningAt =
			 xmlElement.getChild(	showRetireScmWarningAtKey,0);
			
			showRetireScmWarningAt =
				(xmlShowRetireSCMWarningAt != null ?
					 xmlShowRetireSCMWarningAt.getLong(
						"value",
						default_value
					 ) :
					 default_value);
		}	
	}
}
