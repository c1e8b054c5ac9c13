/*
 * Collects the fixed strings, plus two int values, that name elements, cells and attributes of a
 * Visio XML drawing and the display names of shapes from UML, flowchart, lane and BPMN-style
 * drawings, some in Chinese or German. Code elsewhere can compare against one shared spelling
 * instead of repeating literals. Interface fields are implicitly public, static and final, and
 * each one here is a compile-time constant. A class that implements the interface can use the
 * names unqualified, and every class that reads one has the value copied in when it is compiled,
 * so changing a value means recompiling its users.
 */
package app.diagram6;

public interface DiagramNames
{
	/**
	 * These are the only numeric constants in the interface, so anything compared with them must
	 * hold 0 or 1 as a number, not as text.
	 */
	public static final int NoneValue = 0;
	public static final int OneValue = 1;
	
	/**
	 * Short upper-case codes; String.equals is case-sensitive, so a lower-case "in" or "pt" would
	 * not match them.
	 */
	public static final String InCode = "IN";
	public static final String PtCode = "PT";
	public static final String CCode = "C";
	public static final String PCode = "P";
	public static final String DCode = "D";
	public static final String MMCode = "MM";
	
	/**
	 * Element names come in plural and singular pairs (Masters/Master, Pages/Page, Shapes/Shape),
	 * where the plural is the container element and the singular names each child inside it.
	 */
	public static final String Masters = "Masters";
	public static final String Master = "Master";
	public static final String Pages = "Pages";
	public static final String Page = "Page";
	/**
	 * PageWidth and PageHeight are the cells that hold the page size inside the PageProps section
	 * of a PageSheet.
	 */
	public static final String PageProps = "PageProps";
	public static final String PageSheet = "PageSheet";
	public static final String PageLayout = "PageLayout";
	public static final String PageWidth = "PageWidth";
	public static final String PageHeight = "PageHeight";
	public static final String Shapes = "Shapes";
	public static final String Shape = "Shape";
	public static final String Layout = "Layout";
	/**
	 * The Con-prefixed pair has different text from LineJumpCode and LineJumpStyle further down,
	 * so the two pairs never match each other in a string comparison.
	 */
	public static final String ConLineJumpCode = "ConLineJumpCode";
	public static final String ConLineJumpStyle = "ConLineJumpStyle";
	/**
	 * Geom names a geometry section, and MoveTo, LineTo and EllipticalArcTo are its row types,
	 * with each row holding X and Y cells.
	 */
	public static final String Geom = "Geom";
	public static final String MoveTo = "MoveTo";
	public static final String LineTo = "LineTo";
	public static final String EllipticalArcTo = "EllipticalArcTo";
	/**
	 * The values are the bare letters X and Y; the Cell suffix appears only in the Java names.
	 */
	public static final String XCell = "X";
	public static final String YCell = "Y";
	public static final String Text = "Text";
	/**
	 * Connects contains Connect elements, and each Connect links two sheets through the FromSheet,
	 * ToSheet and FromCell attributes named further down.
	 */
	public static final String Connects = "Connects";
	public static final String Connect = "Connect";
	/**
	 * In XForm, PinX and PinY place the shape's pin on the page, Width and Height size the shape,
	 * Angle rotates it, and LocPinX and LocPinY give the pin's offset inside the shape.
	 */
	public static final String XForm = "XForm";
	public static final String PinX = "PinX";
	public static final String PinY = "PinY";
	public static final String Width = "Width";
	public static final String Height = "Height";
	public static final String Angle = "Angle";
	public static final String LocPinX = "LocPinX";
	public static final String LocPinY = "LocPinY";
	public static final String Fill = "Fill";
	public static final String Line = "Line";
	/**
	 * Style sheets carry fill cells such as FillBkgnd, FillForegnd and FillPattern, and a shape's
	 * FillStyle and LineStyle attributes can refer to them.
	 */
	public static final String StyleSheets = "StyleSheets";
	public static final String StyleSheet = "StyleSheet";
	public static final String FillBkgnd = "FillBkgnd";
	public static final String FillForegnd = "FillForegnd";
	public static final String FillPattern = "FillPattern";
	/**
	 * Colors holds ColorEntry rows with an RGB attribute, and FaceNames holds FaceName rows; in
	 * the Char section, Font refers to a face, while Color, Style and Size set how the text looks.
	 */
	public static final String Colors = "Colors";
	public static final String ColorEntry = "ColorEntry";
	public static final String FaceNames = "FaceNames";
	public static final String FaceName = "FaceName";
	public static final String Char = "Char";
	public static final String Font = "Font";
	public static final String Color = "Color";
	public static final String Style = "Style";
	public static final String Size = "Size";
	public static final String Prop = "Prop";
	public static final String Value = "Value";
	/**
	 * NameU is the universal name, which stays the same across languages, while Name can be
	 * localized.
	 */
	public static final String ID = "ID";
	public static final String Name = "Name";
	public static final String NameU = "NameU";
	public static final String Type = "Type";
	public static final String FromSheet = "FromSheet";
	public static final String ToSheet = "ToSheet";
	public static final String FromCell = "FromCell";
	/**
	 * Unit gives a cell's measurement unit, IX is the row index attribute, and F holds a cell's
	 * formula text.
	 */
	public static final String Unit = "Unit";
	public static final String IX = "IX";
	public static final String FCode = "F";
	public static final String FillStyle = "FillStyle";
	public static final String LineStyle = "LineStyle";
	public static final String RGB = "RGB";
	/**
	 * MasterShape ties a shape inside a master instance to a shape of its master.
	 */
	public static final String MasterShape = "MasterShape";
	public static final String LineWeight = "LineWeight";
	public static final String LineColor = "LineColor";
	public static final String LinePattern = "LinePattern";
	public static final String LineCap = "LineCap";
	public static final String LineColorTrans = "LineColorTrans";
	public static final String LineJumpCode = "LineJumpCode";
	public static final String LineJumpStyle = "LineJumpStyle";
	/**
	 * BeginArrow and EndArrow select the arrowheads at the two ends of a line.
	 */
	public static final String BeginArrow = "BeginArrow";
	public static final String EndArrow = "EndArrow";
	/**
	 * The angle brackets are part of the value, so this text equals only a name spelled exactly
	 * this way.
	 */
	public static final String NoNameU = "<No NameU>";
	public static final String WatermarkTitle = "Watermark Title";
	/**
	 * NameAlt and ShapeAlt have the same text as Name and Shape; because equal literals are
	 * interned, all four pairs compare equal with both equals and ==.
	 */
	public static final String NameAlt = "Name";
	public static final String ShapeAlt = "Shape";
	/**
	 * Class, Exception and Package share their spelling with java.lang types; in a class that
	 * implements this interface, a bare simple name in an expression resolves to the field, not
	 * the type.
	 */
	public static final String Class = "Class";
	public static final String Attributes = "Attributes";
	public static final String Operations = "Operations";
	public static final String Parameters = "Parameters";
	public static final String Generalization = "Generalization";
	public static final String Link = "Link";
	/**
	 * Many of these names contain spaces or parentheses and match only as whole strings.
	 */
	public static final String BinaryAssociation = "Binary Association";
	public static final String Composition = "Composition";
	/**
	 * Unlike the rest, these four are lower case with underscores; each of ends 1 and 2 has one
	 * name key and one mp key.
	 */
	public static final String End1Name = "end1_name";
	public static final String End2Name = "end2_name";
	public static final String End1Mp = "end1_mp";
	public static final String End2Mp = "end2_mp";
	public static final String Package = "Package";
	public static final String Subsystem = "Subsystem";
	public static final String DataType = "Data Type";
	public static final String Interface = "Interface";
	/**
	 * Interface plus a trailing space; equals treats the two as different strings, so a check for
	 * one misses the other.
	 */
	public static final String InterfaceAlt = "Interface ";
	public static final String Utility = "Utility";
	public static final String Metaclass = "Metaclass";
	public static final String AssociationClass = "Association Class";
	public static final String Exception = "Exception";
	public static final String Signal = "Signal";
	public static final String Association = "Association";
	public static final String AssociationOneDirection = "Association (One Direction)";
	public static final String AssociationBothDirections = "Association (Both Directions)";
	/**
	 * The Kind suffix of ObjectKind, NodeKind, StateKind, OrKind and DataKind exists only in the
	 * Java name; the values are the plain words.
	 */
	public static final String ObjectKind = "Object";
	public static final String Note = "Note";
	public static final String Notes = "Notes";
	public static final String Trace = "Trace";
	public static final String Refinement = "Refinement";
	public static final String Usage = "Usage";
	public static final String Dependency = "Dependency";
	public static final String Binding = "Binding";
	public static final String ParameterizedClass = "Parameterized Class";
	public static final String NaryAssociation = "N-ary Association";
	public static final String NaryLink = "N-ary Link";
	public static final String NaryAssocClass = "N-ary AssocClass";
	/**
	 * EndPrefix followed by a digit gives End1 to End8, for example "End_" + 3 is "End_3"; only
	 * eight ends have constants, so a ninth would have to be built from the prefix.
	 */
	public static final String EndPrefix = "End_";
	public static final String End1 = "End_1";
	public static final String End2 = "End_2";
	public static final String End3 = "End_3";
	public static final String End4 = "End_4";
	public static final String End5 = "End_5";
	public static final String End6 = "End_6";
	public static final String End7 = "End_7";
	public static final String End8 = "End_8";
	public static final String BoundElement = "Bound Element";
	public static final String Constraint = "Constraint";
	/**
	 * The value starts with a digit, which is allowed in a string but not at the start of a Java
	 * name.
	 */
	public static final String TwoElementConstraint = "2-element Constraint";
	public static final String StraightConnector = "Straight Connector";
	public static final String AngledConnector = "Angled Connector";
	public static final String OrKind = "OR";
	public static final String FiveRuledColumn = "5 ruled column";
	public static final String ProcessInterface = "Process Interface";
	public static final String StateKind = "State";
	public static final String CompositeState = "Composite State";
	/**
	 * InitialState, FinalState and InitialFinalState are three distinct strings, and StartState
	 * and StopState use a lower-case second word.
	 */
	public static final String InitialState = "Initial State";
	public static final String FinalState = "Final State";
	public static final String InitialFinalState = "Initial/Final State";
	public static final String StartState = "Start state";
	public static final String StopState = "Stop state";
	public static final String Transition = "Transition";
	/**
	 * Same trailing-space pattern as InterfaceAlt, so it differs from Transition under equals.
	 */
	public static final String TransitionAlt = "Transition ";
	public static final String TransitionFork = "Transition (Fork)";
	public static final String TransitionJoin = "Transition (Join)";
	/**
	 * The trailing 1 is part of the text, not an index.
	 */
	public static final String CenterToCenter1 = "Center to center 1";
	public static final String Decision = "Decision";
	public static final String ShallowHistory = "Shallow History";
	public static final String DeepHistory = "Deep History";
	public static final String TransitionStub = "Transition / Stub";
	public static final String ObjectLifeline = "Object Lifeline";
	public static final String Activation = "Activation";
	public static final String Lifeline = "Lifeline";
	public static final String Message = "Message";
	public static final String MessageCall = "Message (call)";
	/**
	 * MessageCallAlt and MessageReturnAlt add a trailing space to their base names, so each pair
	 * holds two separate keys.
	 */
	public static final String MessageCallAlt = "Message (call) ";
	public static final String MessageReturn = "Message (return)";
	public static final String MessageReturnAlt = "Message (return) ";
	/**
	 * The period inside the parentheses is part of the value.
	 */
	public static final String MessageAsync = "Message (async.)";
	public static final String LeftAsynchronous = "Left Asynchronous";
	/**
	 * Swimlane (one word) differs from SwimLane ("Swim Lane") further down by a space and a
	 * capital letter, so the two are separate keys.
	 */
	public static final String Swimlane = "Swimlane";
	public static final String ActionState = "Action State";
	public static final String ControlFlow = "Control Flow";
	public static final String ObjectFlow = "Object Flow";
	public static final String ObjectInState = "Object In State";
	public static final String SignalReceipt = "Signal Receipt";
	public static final String SignalSend = "Signal Send";
	public static final String MultiObject = "Multi-Object";
	public static final String ClassifierRole = "Classifier Role";
	public static final String AssociationRole = "Association Role";
	/**
	 * A trailing space again makes this a separate key from AssociationRole.
	 */
	public static final String AssociationRoleAlt = "Association Role ";
	/**
	 * M1Code to M8Code run from one to eight, like End1 to End8.
	 */
	public static final String M1Code = "M1";
	public static final String M2Code = "M2";
	public static final String M3Code = "M3";
	public static final String M4Code = "M4";
	public static final String M5Code = "M5";
	public static final String M6Code = "M6";
	public static final String M7Code = "M7";
	public static final String M8Code = "M8";
	public static final String Component = "Component";
	public static final String NodeKind = "Node";
	public static final String NodeInstance = "Node Instance";
	public static final String ComponentInstance = "Component Instance";
	public static final String Communicates = "Communicates";
	/**
	 * Use-case names; Extends and Uses hold the relationship labels.
	 */
	public static final String UseCase = "Use Case";
	public static final String Actor = "Actor";
	public static final String SystemBoundary = "System Boundary";
	public static final String Extends = "Extends";
	public static final String Uses = "Uses";
	public static final String Frame = "Frame";
	public static final String TopLane = "Top Lane";
	public static final String SwimLane = "Swim Lane";
	public static final String Process = "Process";
	public static final String CollapsedProcess = "Collapsed Process";
	public static final String Document = "Document";
	public static final String DataKind = "Data";
	public static final String ManualOperation = "Manual operation";
	public static final String PredefinedProcess = "Predefined process";
	public static final String StoredData = "Stored data";
	public static final String InternalStorage = "Internal storage";
	public static final String SequentialData = "Sequential data";
	public static final String DirectData = "Direct data";
	public static final String ManualInput = "Manual input";
	public static final String Card = "Card";
	public static final String PaperTape = "Paper tape";
	public static final String Display = "Display";
	public static final String Preparation = "Preparation";
	public static final String ParallelMode = "Parallel mode";
	public static final String LoopLimit = "Loop limit";
	public static final String Terminator = "Terminator";
	public static final String OnPageReference = "On-page reference";
	public static final String OffPageReference = "Off-page reference";
	public static final String FlowchartShapes = "Flowchart shapes";
	public static final String AutoHeightBox = "Auto-height box";
	public static final String LineCurveConnector = "Line-curve connector";
	public static final String ControlTransfer = "Control transfer";
	/**
	 * HorizontalLane and HorizontalLaneLower differ only in the case of their second word, and
	 * equals is case-sensitive, so each spelling is its own key; equalsIgnoreCase would merge
	 * them.
	 */
	public static final String Group = "Group";
	public static final String HorizontalLane = "Horizontal Lane";
	public static final String HorizontalPool = "Horizontal Pool";
	public static final String VerticalLane = "Vertical Lane";
	public static final String VerticalPool = "Vertical Pool";
	public static final String HorizontalLaneLower = "Horizontal lane";
	public static final String HorizontalPoolLower = "Horizontal pool";
	public static final String FunctionalBand = "Functional band";
	public static final String HorizontalHolder = "Horizontal holder";
	public static final String VerticalHolder = "Vertical holder";
	/**
	 * End is "End", EndGerman is "Ende" and EndPrefix is "End_", so startsWith("End") matches all
	 * three.
	 */
	public static final String Start = "Start";
	public static final String End = "End";
	public static final String Both = "Both";
	public static final String All = "All";
	public static final String OneOnly = "One Only";
	public static final String HLProcess = "HL Process";
	public static final String ChangedProcess = "Changed Process";
	public static final String Question = "Question";
	/**
	 * The ampersand is a plain character in the value; it is escaped only in raw XML text.
	 */
	public static final String UseCaseSystemReference = "Use Case & System reference";
	public static final String Comments = "Comments";
	public static final String Role = "Role";
	public static final String TextArea = "TextArea";
	public static final String SideBand = "Side Band";
	public static final String Rectangle = "Rectangle";
	public static final String RoundedRectangle = "Rounded rectangle";
	public static final String CenterBox = "Center Box";

	/**
	 * Traditional Chinese labels: dynamic connector, start, process, decision and terminator
	 * (end). Javac reads source text in the encoding it is given, so this file must be compiled as
	 * UTF-8 or these literals change.
	 */
	public static final String LocalizedLabel1 = "動態連接器";
	public static final String LocalizedLabel2 = "開始";
	public static final String LocalizedLabel3 = "程序";
	public static final String LocalizedLabel4 = "決策";
	public static final String LocalizedLabel5 = "終端 (結束)";

	public static final String Entity = "Entity";
	public static final String View = "View";
	public static final String Relationship = "Relationship";
	/**
	 * Lower camel case, unlike its neighbours, so only this exact casing matches.
	 */
	public static final String ParticipantNames = "participantNames";
	/**
	 * DataObject1 is DataObject with a 1 appended, so a startsWith test for DataObject matches
	 * both.
	 */
	public static final String DataObject = "Data object";
	public static final String DataObject1 = "Data object1";
	public static final String AssociationTemplate = "Association Template";
	/**
	 * These German names stand beside English ones such as Pool and Lane, and they match only in
	 * their German spelling.
	 */
	public static final String MessageFlowGerman = "Nachrichtenfluss";
	public static final String SubprocessCollapsedGerman = "Unterprozess (zugeklappt)";
	public static final String SubprocessExpandedGerman = "Unterprozess (aufgeklappt)";
	public static final String EndGerman = "Ende";
	public static final String Pool = "Pool";
	public static final String Lane = "Lane";
	/**
	 * PoolLane has spaces on both sides of the slash.
	 */
	public static final String PoolLane = "Pool / Lane";
	public static final String CffContainer = "CFF Container";
	public static final String IntermediateGerman = "Zwischen";
	public static final String CommentGerman = "Kommentar";
	public static final String MessageGerman = "Nachricht";
	public static final String SequenceFlowGerman = "Sequenzfluss";
	public static final String Connector = "Connector";
	public static final String YesResult = "Yes result";
	public static final String NoResult = "No result";
	public static final String Next = "Next";

	/**
	 * Connector route names, each stating which side of the two shapes the ends attach to;
	 * SideToSide and SideToSameSide differ only by the word same.
	 */
	public static final String BottomToTop = "Bottom to top";
	public static final String BottomToSide = "Bottom to side";
	public static final String BottomToBottom = "Bottom to bottom";

    public static final String SideToTop = "Side to top";
    public static final String SideToSide = "Side to side";
    public static final String SideToSameSide = "Side to same side";

	/**
	 * The space after the slash is part of the value, so "Input/output" would not match.
	 */
	public static final String InputOutput = "Input/ output";

	/**
	 * A lower camel case key, unlike the shape names above.
	 */
	public static final String SystemDefinedIconPath = "systemDefinedIconPath";
}
