/*
 * Holds the element, attribute and cell names the readers look for. They are fields of an
 * interface, which makes each one implicitly public, static and final. GeometryReader and
 * XFormReader implement the interface to use the names unqualified, while the handler classes
 * write VisioConstants.XAttr and the like. Where the shown readers compare these values they use
 * String.equals, which is case-sensitive, so each value must match the XML spelling exactly.
 * Several constants share one value, and two are ints rather than names.
 */
package visio.reader;

 public interface VisioConstants {
	/**
	 * XFormReader passes Zero as the index to childElement, so each of its lookups takes the first
	 * child with that name.
	 */
	int Zero = 0;
	int One = 1;
	String VisioDocumentName = "VisioDocument";
	/**
	 * DocLangIdAlt in the document sheet group holds this same string, so both names match the
	 * same text and must be changed together.
	 */
	String DocLangId = "DocLangID";
// properties for DocumentProperties

	String BuildNum = "buildnum";
	String KeyAttr = "key";
	String MetricAttr = "metric";
	String StartAttr = "start";
	String VersionAttr = "version";
	/**
	 * xml:space and xmlns are names reserved by XML itself; xmlns:vx declares the vx prefix that
	 * every Vx constant below carries inside its string.
	 */
	String XmlSpaceAttr = "xml:space";
	String XmlnsAttr = "xmlns";
	String XmlnsVxAttr = "xmlns:vx";

    	String DocumentProperties = "DocumentProperties";
    	String Creator = "Creator";
    	String Template = "Template";
    	String Company = "Company";
    	String BuildNumberCreated = "BuildNumberCreated";
    	String BuildNumberEdited = "BuildNumberEdited";
    	String PreviewPicture = "PreviewPicture";
    	/**
    	 * SizeElement in the character group has the same value, so any comparison against either
    	 * one treats the two alike.
    	 */
    	String SizeAttr = "Size";
    	String CustomProps = "CustomProps";
    	String CustomProp="CustomProp";
    	String NameAttr = "Name";
    	String PropType = "PropType";
    	String TimeCreated = "TimeCreated";
    	String TimeSaved = "TimeSaved";
    	String TimeEdited = "TimeEdited";
    	String TimePrinted = "TimePrinted";

    	String DocumentSettings = "DocumentSettings";	
    	String DefaultFillStyle = "DefaultFillStyle";	
    	String DefaultGuideStyle = "DefaultGuideStyle";	
    	String DefaultLineStyle = "DefaultLineStyle";	
    	String DefaultTextStyle = "DefaultTextStyle";	
	String TopPage = "TopPage";
    	String GlueSettings = "GlueSettings";
    	String SnapSettings = "SnapSettings";
	String SnapExtensions = "SnapExtensions";
    	String DynamicGridEnabled = "DynamicGridEnabled";
	String ProtectStyles = "ProtectStyles";
	String ProtectShapes = "ProtectShapes";
	String ProtectMasters = "ProtectMasters";
	String ProtectBkgnds = "ProtectBkgnds";

// FaceNames related properties 
	String Colors = "Colors";
	String ColorEntry = "ColorEntry";
	String IxElement = "IX";
	String RgbElement = "RGB";
	String FaceNames = "FaceNames";
	String FaceName = "FaceName";
	String CharSets = "CharSets";
	/**
	 * FlagsElement in the paragraph group holds the same string.
	 */
	String FlagsAttr = "Flags";
	/**
	 * IdAttr here is ID, but XmlAttributes.IdAttr is Id. A class that implements this interface
	 * gets this one when it writes IdAttr unqualified, so the other must be written as
	 * XmlAttributes.IdAttr.
	 */
	String IdAttr = "ID";
	String Panos = "Panos";
	String UnicodeRanges = "UnicodeRanges";
// StyleSheets related properties
	String StyleSheets = "StyleSheets";
	String StyleSheet = "StyleSheet";
	String NameU = "NameU";
	String StyleProp = "StyleProp";
	String EnableLineProps = "EnableLineProps";
	String EnableFillProps = "EnableFillProps";
	String EnableTextProps = "EnableTextProps";
	String HideForApply = "HideForApply";
// Stylesheet Line related properties
	String LineElement = "Line";
	String LineWeight="LineWeight";
	String LineColor= "LineColor";
	String LinePattern = "LinePattern";
	String Rounding = "Rounding";
	String EndArrowSize = "EndArrowSize";
	String BeginArrow = "BeginArrow";
	String EndArrow = "EndArrow";
	String LineCap = "LineCap";
	String BeginArrowSize="BeginArrowSize";
	String LineColorTrans = "LineColorTrans";
// StyleSheet Fill related attributes
	String Fill = "Fill";
	String FillForegnd="FillForegnd";
	String FillBkgnd="FillBkgnd";
	String FillPattern="FillPattern";
	String ShdwForegnd="ShdwForegnd";
	String ShdwBkgnd="ShdwBkgnd";
	String ShdwPattern="ShdwPattern";
	String FillForegndTrans="FillForegndTrans";
	String FillBkgndTrans="FillBkgndTrans";
	String ShdwForegndTrans="ShdwForegndTrans";
	String ShdwBkgndTrans="ShdwBkgndTrans";
	String ShapeShdwType="ShapeShdwType";
 	/**
 	 * The ShapeShdw names are separate strings from the page-level ShdwOffsetX, ShdwType and
 	 * related names further down; each group matches only its own spelling.
 	 */
 	String ShapeShdwOffsetX="ShapeShdwOffsetX";
    	String ShapeShdwOffsetY="ShapeShdwOffsetY";
	String ShapeShdwObliqueAngle="ShapeShdwObliqueAngle";
    	String ShapeShdwScaleFactor="ShapeShdwScaleFactor";
// stylesheet textblock attributes,
	String TextBlock = "TextBlock";
    	/**
    	 * TextMarginsHandler reads these four names as attributes with CellReader.doubleAttr; the
    	 * page margins in the print group are different strings.
    	 */
    	String LeftMargin = "LeftMargin";
    	String RightMargin = "RightMargin";
    	String TopMargin = "TopMargin";
    	String BottomMargin = "BottomMargin";
    	String VerticalAlign = "VerticalAlign";
    	String TextBkgnd = "TextBkgnd";
    	String DefaultTabStop = "DefaultTabStop";
    	String TextDirection = "TextDirection";
    	String TextBkgndTrans = "TextBkgndTrans";
// stylesheet Protection properties
    	String Protection = "Protection";
    	String LockWidth = "LockWidth";
    	String LockHeight = "LockHeight";
    	String LockMoveX = "LockMoveX";
    	String LockMoveY = "LockMoveY";
    	String LockAspect = "LockAspect";
    	String LockDelete = "LockDelete";
    	String LockBegin = "LockBegin";
    	String LockEnd = "LockEnd";
    	String LockRotate = "LockRotate";
	String LockCrop = "LockCrop";
    	String LockVtxEdit = "LockVtxEdit";
    	String LockTextEdit = "LockTextEdit";
    	String LockFormat = "LockFormat";
    	String LockGroup = "LockGroup";
    	String LockCalcWH = "LockCalcWH";
	String LockSelect = "LockSelect";
	String LockCustProp = "LockCustProp";
	/**
	 * Each Vx value spells the prefix inside the string, so an equals test against it succeeds
	 * only on a name written with that same prefix text.
	 */
	String VxProtection = "vx:Protection";
	String VxLockFromGroupFormat="vx:LockFromGroupFormat";
	String VxLockThemeColors = "vx:LockThemeColors";
    	String VxLockThemeEffects = "vx:LockThemeEffects";
	
//stylesheet miscellaneous properties
    	String Misc = "Misc";
    	String NoObjHandles = "NoObjHandles";
    	String NonPrinting = "NonPrinting";
    	String NoCtlHandles = "NoCtlHandles";
    	String NoAlignBox = "NoAlignBox";
    	String UpdateAlignBox = "UpdateAlignBox";
    	String HideText = "HideText";
    	String DynFeedback = "DynFeedback";
    	String GlueType = "GlueType";
    	String WalkPreference = "WalkPreference";
    	String BegTrigger = "BegTrigger";
    	/**
    	 * FormulaTag here and ValueTag a few lines down hold the same letters as
    	 * XmlAttributes.FAttr and XmlAttributes.VAttr.
    	 */
    	String FormulaTag="F";
    	String EndTrigger = "EndTrigger";
	String ObjType = "ObjType";
	String Comment = "Comment";
    	String ValueTag="V";
    	String IsDropSource = "IsDropSource";	
    	String NoLiveDynamics = "NoLiveDynamics";
    	String LocalizeMerge = "LocalizeMerge";
    	String Calendar = "Calendar";
    	String LangId = "LangID";
    	String ShapeKeywords = "ShapeKeywords";
    	String DropOnPageScale = "DropOnPageScale";
//stylesheet events properties 
	String Event = "Event";
	String TheData = "TheData";	
    	String TheText = "TheText";
	String EventDblClick = "EventDblClick";
	String EventXFMod = "EventXFMod";	
	String EventDrop = "EventDrop";
	String VxEvent = "vx:Event";
	String VxEventMultiDrop = "vx:EventMultiDrop";	

// help
	String Help = "Help";
	String HelpTopic = "HelpTopic";
	String Copyright = "Copyright";

//layermem
	String LayerMem = "LayerMem";       	
	String LayerMember = "LayerMember";	

// ruler grid
        String RulerGrid = "RulerGrid";
	String XRulerDensity = "XRulerDensity";
	String YRulerDensity = "YRulerDensity";
	String XRulerOrigin = "XRulerOrigin";
	String YRulerOrigin = "YRulerOrigin";
	String XGridDensity = "XGridDensity";
	String YGridDensity = "YGridDensity";
	String XGridSpacing= "XGridSpacing";
	String YGridSpacing = "YGridSpacing";
	String XGridOrigin = "XGridOrigin";
	String YGridOrigin= "YGridOrigin";
// image
	String Image = "Image";
	String Gamma = "Gamma";
	String Contrast = "Contrast";
	String Brightness = "Brightness";
	String Sharpen = "Sharpen";
	String Blur = "Blur";
	String Denoise = "Denoise";
	String Transparency = "Transparency";

// group
	String Group = "Group";
	String SelectMode = "SelectMode";
	String DisplayMode = "DisplayMode";
	String IsDropTarget = "IsDropTarget";
	String IsSnapTarget = "IsSnapTarget";
	String IsTextEditTarget = "IsTextEditTarget";
	String DontMoveChildren = "DontMoveChildren";
//layout
	String Layout = "Layout";
    	String ShapePermeableX = "ShapePermeableX";
    	String ShapePermeableY = "ShapePermeableY";
    	String ShapePermeablePlace = "ShapePermeablePlace";
    	String ShapeFixedCode = "ShapeFixedCode";
    	String ShapePlowCode = "ShapePlowCode";
    	String ShapeRouteStyle = "ShapeRouteStyle";
    	String ConFixedCode = "ConFixedCode";
    	String ConLineJumpCode = "ConLineJumpCode";
    	String ConLineJumpStyle = "ConLineJumpStyle";
    	String ConLineJumpDirX = "ConLineJumpDirX";
    	String ConLineJumpDirY = "ConLineJumpDirY";
    	String ShapePlaceFlip = "ShapePlaceFlip";
    	String ConLineRouteExt = "ConLineRouteExt";
    	String ShapeSplit = "ShapeSplit";
    	String ShapeSplittable = "ShapeSplittable";
	String VxLayout = "vx:Layout";
	String VxShapePlaceStyle = "vx:ShapePlaceStyle";

//pagelayout
    	String PageLayout = "PageLayout";
    	String ResizePage = "ResizePage";
    	String EnableGrid = "EnableGrid";
    	String DynamicsOff = "DynamicsOff";
    	String CtrlAsInput = "CtrlAsInput";
    	String PlaceStyle = "PlaceStyle";
    	String RouteStyle = "RouteStyle";
    	String PlaceDepth = "PlaceDepth";
    	String PlowCode = "PlowCode";
    	String LineJumpCode = "LineJumpCode";
    	String LineJumpStyle = "LineJumpStyle";
    	String PageLineJumpDirX = "PageLineJumpDirX";
    	String PageLineJumpDirY = "PageLineJumpDirY";
   	String LineToNodeX = "LineToNodeX";
    	String LineToNodeY = "LineToNodeY";
    	String BlockSizeX = "BlockSizeX";
    	String BlockSizeY = "BlockSizeY";
    	String AvenueSizeX = "AvenueSizeX";
    	String AvenueSizeY = "AvenueSizeY";
    	String LineToLineX = "LineToLineX";
    	String LineToLineY = "LineToLineY";
    	String LineJumpFactorX = "LineJumpFactorX";
    	String LineJumpFactorY = "LineJumpFactorY";
    	String LineAdjustFrom = "LineAdjustFrom";
    	String LineAdjustTo = "LineAdjustTo";
    	String PlaceFlip = "PlaceFlip";
    	String LineRouteExt = "LineRouteExt";
    	String PageShapeSplit = "PageShapeSplit";

//print props
    	String PrintProps = "PrintProps";
    	String PageLeftMargin = "PageLeftMargin";
    	String PageRightMargin = "PageRightMargin";
   	String PageTopMargin = "PageTopMargin";
    	String PageBottomMargin = "PageBottomMargin";
    	String ScaleX = "ScaleX";
    	String ScaleY = "ScaleY";
    	String PagesX = "PagesX";
    	String PagesY = "PagesY";
    	String CenterX = "CenterX";
    	String CenterY = "CenterY";
    	String OnPage = "OnPage";
    	String PrintGrid = "PrintGrid";
    	String PrintPageOrientation = "PrintPageOrientation";
    	String PaperKind = "PaperKind";
    	String PaperSource = "PaperSource";

//pageprops
     	String PageProps = "PageProps";
    	String PageWidth = "PageWidth";
	String Unit = "Unit";
    	String PageHeight = "PageHeight";
    	String ShdwOffsetX = "ShdwOffsetX";
    	String ShdwOffsetY = "ShdwOffsetY";
    	String PageScale = "PageScale";
    	String DrawingScale = "DrawingScale";
    	String DrawingSizeType = "DrawingSizeType";
    	String DrawingScaleType = "DrawingScaleType";
    	String InhibitSnap = "InhibitSnap";
    	String UiVisibility = "UIVisibility";
	String ShdwType = "ShdwType";
	String ShdwObliqueAngle = "ShdwObliqueAngle";
	String ShdwScaleFactor = "ShdwScaleFactor";
// character elements
	String  CharElement= "Char";
	String FontElement = "Font";
	String ColorAttr = "Color";
	String StyleAttr = "Style";
	String CaseAttr = "Case";
	String PosAttr = "Pos";
	String FontScale = "FontScale";
	String SizeElement = "Size";
	String DblUnderline = "DblUnderline";
	String Overline = "Overline";
	String Strikethru = "Strikethru";
	String Highlight = "Highlight";
	String DoubleStrikethrough = "DoubleStrikethrough";
	String RtlText = "RTLText";
	String UseVertical = "UseVertical";
	String Letterspace = "Letterspace";
	String ColorTrans = "ColorTrans";
	String AsianFont = "AsianFont";
	String ComplexScriptFont = "ComplexScriptFont";
	String LocalizeFont = "LocalizeFont";
	String ComplexScriptSize = "ComplexScriptSize";
// paragraph elements 
	String Para = "Para";	
	String IndFirst = "IndFirst";
	String IndLeft = "IndLeft";
	String IndRight = "IndRight";
	String SpLine = "SpLine";
	String SpBefore = "SpBefore";
	String SpAfter = "SpAfter";
	String HorzAlign = "HorzAlign";
	String Bullet = "Bullet";
	String BulletStr = "BulletStr";
	String BulletFont = "BulletFont";
	String LocalizeBulletFont= "LocalizeBulletFont";
	String BulletFontSize  = "BulletFontSize";
	String TextPosAfterBullet = "TextPosAfterBullet";
	/**
	 * Same value as FlagsAttr in the font name group.
	 */
	String FlagsElement = "Flags";
// tab stops 
	String Tabs="Tabs";
// stylesheet style properties  
	String FillStyle = "FillStyle";
        String LineStyle = "LineStyle";
	String TextStyle = "TextStyle";

	String VxFill = "vx:Fill";
	String VxFillForegnd = "vx:FillForegnd";
	String VxFillBkgnd = "vx:FillBkgnd";	
	String VxLine = "vx:Line";
    	String VxLineWeight = "vx:LineWeight";
    	String VxLineColor = "vx:LineColor";
    	String VxLinePattern = "vx:LinePattern";
    	String VxRounding = "vx:Rounding";
    	String VxEndArrowSize = "vx:EndArrowSize";
    	String VxBeginArrow = "vx:BeginArrow";	
    	String VxEndArrow = "vx:EndArrow";
    	String VxBeginArrowSize = "vx:BeginArrowSize";
	String VxLineColorTrans = "vx:LineColorTrans";
	String VxShdwPattern = "vx:ShdwPattern";
	String VxTextBlock ="vx:TextBlock";
	String VxTextBkgnd ="vx:TextBkgnd";
// document sheet 
	String DocumentSheet = "DocumentSheet";	
	String DocProps = "DocProps";
	String OutputFormat = "OutputFormat";
	String LockPreview = "LockPreview";
	String AddMarkup = "AddMarkup";
	String ViewMarkup = "ViewMarkup";
	String PreviewQuality = "PreviewQuality";
	String PreviewScope = "PreviewScope";
	/**
	 * Duplicates DocLangId near the top of the interface.
	 */
	String DocLangIdAlt = "DocLangID";

//master
	String Masters = "Masters";
	/**
	 * MasterTag further down holds the same string.
	 */
	String Master = "Master";
	String AlignName = "AlignName";
	String BaseId = "BaseID";
	String Hidden = "Hidden";
	String IconSize = "IconSize";
	String IconUpdate = "IconUpdate";
	String MatchByName = "MatchByName";
	String PatternFlags = "PatternFlags";
	/**
	 * PromptAlt in the page shape group holds the same string.
	 */
	String PromptTag = "Prompt";
	String UniqueId = "UniqueID";
//page shape (page sheet)
	String PageSheet = "PageSheet";
	String Shapes = "Shapes"; 
	String Shape = "Shape";
	/**
	 * TypeAttr in this group has the same value; XmlAttributes.TAttr is the separate T that
	 * GeometryReader reads to pick a row's kind.
	 */
	String TypeTag = "Type";	
	String Connects = "Connects";
	String Connect = "Connect"; 
	String XForm = "XForm";
	/**
	 * XFormReader uses PinX through FlipY both as child element names under an XForm and as cell
	 * names on the shape. Of these, Angle, FlipX and FlipY are the ones it never passes through a
	 * length conversion.
	 */
	String PinX = "PinX";
	String PinY = "PinY";
	String Width = "Width";
	String Height = "Height";
	String LocPinX = "LocPinX";
	String LocPinY = "LocPinY";
	String Angle = "Angle";
	String FlipX = "FlipX";
	String FlipY = "FlipY";
	String ResizeMode = "ResizeMode";
	String TextXForm = "TextXForm";
	String TxtPinX = "TxtPinX";
	String TxtPinY = "TxtPinY";
	String TxtWidth = "TxtWidth";
	String TxtHeight = "TxtHeight";
	String TxtLocPinX = "TxtLocPinX";
	String TxtLocPinY = "TxtLocPinY";
	String TxtAngle = "TxtAngle";
	String Connection = "Connection";
	/**
	 * GeometryReader reads X and Y as a point for every row kind it handles. It reads A to D only
	 * for arcs and ellipses, where A and B set the begin point and C and D the end point.
	 */
	String XAttr = "X";
	String YAttr = "Y";
	String AAttr = "A";
	String BAttr = "B";
	String CAttr = "C";
	String DAttr = "D";
	String DirX = "DirX";
	String DirY = "DirY";
	/**
	 * Same value as TypeTag above.
	 */
	String TypeAttr = "Type";	
	String AutoGen = "AutoGen";
	/**
	 * Same value as PromptTag in the master group.
	 */
	String PromptAlt = "Prompt";
	String User = "User";
	String Value = "Value";

// geom
	String Geom = "Geom";	
	/**
	 * GeometryReader uses these six values in three ways: all six as keys of its handler map, the
	 * four No names as N values of Cell elements, and MoveTo and LineTo as T values of Row
	 * elements.
	 */
	String NoFillTag = "NoFill";
	String NoLineTag = "NoLine";
	String NoShowTag = "NoShow";
	String NoSnapTag = "NoSnap";
	String MoveToTag = "MoveTo";
	String LineToTag = "LineTo";
// icon
	String Icon = "Icon";

// pages
	String Pages = "Pages";
	/**
	 * PageAlt in the windows group holds the same string.
	 */
	String PageTag = "Page";
	String ViewCenterX = "ViewCenterX";
	String ViewCenterY = "ViewCenterY";
	String ViewScale = "ViewScale";

// master
	String MasterTag = "Master";
	String MasterShape = "MasterShape";

// windows
	String Windows = "Windows";
	String ClientHeight = "ClientHeight";
	String ClientWidth = "ClientWidth";
	String Window  = "Window";
	String ContainerType = "ContainerType";
	/**
	 * Same value as PageTag in the pages group.
	 */
	String PageAlt = "Page";
	String WindowHeight = "WindowHeight";
	String WindowLeft = "WindowLeft";
	String WindowState = "WindowState";
	String WindowTop = "WindowTop";
	String WindowType = "WindowType";
	String WindowWidth = "WindowWidth";
	String ShowRulers = "ShowRulers";
	String ShowGrid = "ShowGrid";
	String ShowPageBreaks = "ShowPageBreaks";
	String ShowGuides = "ShowGuides";
	String ShowConnectionPoints = "ShowConnectionPoints";
	String TabSplitterPos = "TabSplitterPos";
	String Document = "Document";
	String ParentWindow = "ParentWindow";
	String StencilGroup = "StencilGroup";
	String StencilGroupPos = "StencilGroupPos";

// shape tags
	String EllipticalArcToTag = "EllipticalArcTo";
	String EllipseTag = "Ellipse";
	String Text = "Text";
 	
// prefixes
	String PpPrefix = "pp";
	String CpPrefix = "cp";

 }
