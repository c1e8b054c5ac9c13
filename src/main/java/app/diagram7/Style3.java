/*
 * Holds one named set of drawing settings for a diagram element (border width, fill colour, second
 * colour, fill mode and transparency), and fills the application's stored preferences with a
 * catalogue of default named sets. Instances are plain mutable value objects: the constructors,
 * assign, copy and reset write the six fields, and equals and hashCode compare all six. Each
 * static registration step looks a name up in a UserPreferences list and adds a new style only
 * when the lookup returns null, so the steps can run again without replacing what is stored.
 * registerDefaults fills the plain fill list, registerCatalogStyles fills mostly the connector
 * list, and obtain swaps one named entry for a copy of the global style.
 */
package app.diagram7;

import app.preferences.DefaultColors;
import app.preferences.UserPreferences;
import app.settings2.OptionsRegistry;
import java.awt.Color;

/**
 *  The Style3 class is for storing the colors and fill pattern for diagram
 *  elements.  It also has a name which can be used to identify a type of
 *  element for applying the same style to a group of elements.
 */
public class Style3
{
	/**
	 * TYPE_1 and TYPE_2 hold 1 and 2. The series from TYPE_3 to TYPE_18 starts again at 1, so
	 * TYPE_3 and TYPE_1 both hold 1, and TYPE_4 and TYPE_2 both hold 2. Code that compares plain
	 * ints gets the same result for either name of each pair.
	 */
	public static final int  TYPE_1 = 1;

	public static final int  TYPE_2 = 2;

	/**
	 * From here on, each constant is one more than the one before, so TYPE_n holds n minus 2. For
	 * example, TYPE_3 is 1, TYPE_10 is 8 and TYPE_18 is 16.
	 */
	public static final int  TYPE_3 = 1;

	public static final int  TYPE_4 = 2;

	public static final int  TYPE_5 = 3;

	public static final int  TYPE_6 = 4;

	public static final int  TYPE_7 = 5;
	
	public static final int  TYPE_8 = 6;
	
	public static final int  TYPE_9 = 7;
	
	public static final int  TYPE_10 = 8;

	public static final int  TYPE_11 = 9;

	public static final int  TYPE_12 = 10;

	public static final int  TYPE_13 = 11;

	public static final int  TYPE_14 = 12;

	public static final int  TYPE_15 = 13;

	public static final int  TYPE_16 = 14;

	public static final int  TYPE_17 = 15;

	public static final int  TYPE_18 = 16;

	/**
	 * This is the key that findFillColorModelByName and findConnectorFillColorModelByName match
	 * on. It stays null after the no-arg constructor, and equals and hashCode both treat null as a
	 * value in its own right, so two unnamed styles with equal settings are equal.
	 */
	private String name;

	/**
	 * Every style that the registration methods build sets this to 1 again, which is the same as
	 * this initializer. Nothing in this class writes any other value, except through
	 * setBorderWidth or assign.
	 */
	private int borderWidth = 1;

	/**
	 * New styles start with the shared default shape background, and reset and the one-argument
	 * constructor return to it. A Color has no setters, so several styles that hold the same
	 * reference can't change one another's colour through it.
	 */
	private Color fillColor = DefaultColors.DefaultShapeBackgroundDefault;

	/**
	 * This stays null unless it is set. Among the styles registered here, only EPCProcessPath gets
	 * a second colour, 172,224,96, in both the fill list and the connector list. getReference and
	 * getImage both return this field.
	 */
	private Color gradientColor = null;

	/**
	 * No registration method changes this, so every registered default keeps 1. getKind and
	 * getStrokeStyle both read this same field, so setting one fill mode changes what both return.
	 */
	private int fillMode = 1;

	/**
	 * This is 0 unless it is set. Gate, and styles built by createNodeStyle (in the shown code
	 * only PERTLane), get 100. getFlags returns this value.
	 */
	private int transparency = 0;

	/**
	 * Leaves name null and every other field at its initializer. The result is therefore equal to
	 * a reset style that has no name, and its hashCode is 923552 (see hashCode).
	 */
	public Style3()
	{ }

	/**
	 *  Creates a style with the given name and the default settings.
	 *
	 *@param  name  The name of the style
	 */
	public Style3(String name)
	{
		super();
		// The five assignments below repeat the field initializers, so the object matches one from
		// the no-arg constructor except for the name. reset later writes the same five values
		// back.
		this.name = name;
		this.borderWidth = 1;
		this.fillColor = DefaultColors.DefaultShapeBackgroundDefault;
		this.gradientColor = null;
		this.fillMode = 1;
		this.transparency = 0;
	}

	/**
	 *  Creates a style with the given name and the settings of the given model.
	 *
	 *@param  name      The name of the style
	 *@param  theModel  The style whose settings are copied
	 */
	public Style3(String name, Style3 theModel)
	{
		// theModel must not be null, because assign calls its getters, so a null model throws
		// NullPointerException before any field is set. The name comes from the argument, not from
		// theModel, which lets obtain and copy choose the name on their own.
		assign(name, theModel);
	}


	/**
	 *  Sets the name and copies all settings from the given model.
	 *
	 *@param  name      The new name
	 *@param  theModel  The style whose settings are copied
	 */
	public void assign(String name,  Style3 theModel)
	{
		// All six fields are overwritten, so nothing of this style's earlier state survives. The
		// two Color references are shared with theModel rather than copied. That is enough because
		// a Color can't be altered: a later setFillColor on either style only replaces that
		// style's reference.
		this.name = name;
		this.borderWidth = theModel.getBorderWidth();
		this.fillColor = theModel.getFillColor();
		this.gradientColor = theModel.getGradientColor();
		this.fillMode = theModel.getFillMode();
		this.transparency = theModel.getTransparency();
	}

	/**
	 *  Sets the name attribute of the Style3 object
	 *
	 *@param  aName  The new name value
	 */
	public void setName(String aName)
	{
		name = aName;
	}

	/**
	 *  Gets the name attribute of the Style3 object
	 *
	 *@return    The name value
	 */
	public String getName()
	{
		return name;
	}

	/**
	 *  Sets the borderWidth attribute of the Style3 object
	 *
	 *@param  aWidth  The new borderWidth value
	 */
	public void setBorderWidth(int aWidth)
	{
		// The width is stored as given, with no range check. Zero and negative widths are kept,
		// and equals and hashCode use whatever int is present.
		borderWidth = aWidth;
	}


	/**
	 *  Gets the borderWidth attribute of the Style3 object
	 *
	 *@return    The borderWidth value
	 */
	public int getBorderWidth()
	{
		return borderWidth;
	}


	/**
	 *  Sets the fillColor attribute of the Style3 object
	 *
	 *@param  aColor  The new fillColor value
	 */
	public void setFillColor(Color aColor)
	{
		// null is accepted. equals and hashCode both handle a null fill colour, and getColor then
		// returns null to its callers.
		fillColor = aColor;
	}


	/**
	 *  Gets the fillColor attribute of the Style3 object
	 *
	 *@return    The fillColor value
	 */
	public Color getFillColor()
	{
		return fillColor;
	}

	/**
	 *  Sets the gradientColor attribute of the Style3 object
	 *
	 *@param  aColor  The new gradientColor value
	 */
	public void setGradientColor( Color aColor )
	{
		// Passing null makes the style compare as having no second colour. This is the value that
		// every registered default except EPCProcessPath keeps.
		gradientColor = aColor;
	}

	/**
	 *  Gets the gradientColor attribute of the Style3 object
	 *
	 *@return    The gradientColor value
	 */
	public Color getGradientColor()
	{
		return gradientColor;
	}


	/**
	 *  Sets the fillMode attribute of the Style3 object
	 *
	 *@param  aMode  The new fillMode value
	 */
	public void setFillMode(int aMode)
	{
		// Any int is stored without a check. Because getKind and getStrokeStyle both read this
		// field, one call here changes both of them.
		fillMode = aMode;
	}


	/**
	 *  Gets the fillMode attribute of the Style3 object
	 *
	 *@return    The fillMode value
	 */
	public int getFillMode()
	{
		return fillMode;
	}


	/**
	 *  Sets the transparency attribute of the Style3 object
	 *
	 *@param  aType  The new transparency value
	 */
	public void setTransparency(int aType)
	{
		// The value is stored without a range check. The styles registered in this class use only
		// 0 and 100.
		transparency = aType;
	}

	/**
	 *  Gets the transparency attribute of the Style3 object
	 *
	 *@return    The transparency value
	 */
	public int getTransparency()
	{
		return transparency;
	}
	
	/**
	 *  Returns a new style with the given name and the settings of the global
	 *  style, replacing any stored style of that name.  Without a name the
	 *  global style itself is returned.
	 *
	 *@param  name  The name of the style, may be null
	 *@return       The stored style
	 */
	public static Style3 obtain(String name)
	{
		// When a name is given, the stored entry of that name is replaced by a fresh copy of the
		// global style, so any settings it held are dropped. For example, if BPTask is stored with
		// fill 238,245,122, obtain("BPTask") removes that entry, then stores and returns a new
		// BPTask that carries whatever settings the global style holds.
		Style3 result;
		if (name != null)
		{
			UserPreferences prefs =  OptionsRegistry.getInstance().getApplicationPersist();
			// The lookup searches only the plain fill list, so a connector style with the same
			// name is left untouched by this method.
			Style3 foundModel = prefs.findFillColorModelByName(name);
			if (foundModel != null)
			{
				// The old entry is taken out before the replacement is added. This call therefore
				// leaves the earlier object out of the list rather than next to the new one.
				prefs.removeFillColorModel(foundModel);
			}
			// The copy goes through assign, so the new style has its own name but shares the
			// global style's Color references. Later setters on either object replace only that
			// object's fields.
			Style3 saveModel = new Style3(name, prefs.getGlobalFillColorModel());
			// The newly added object is also the one returned, so changes the caller makes to the
			// result are seen by anything that later finds it in the preferences by name.
			prefs.addFillColorModel(saveModel);
			result = saveModel;
		}
		else
		{
			// No copy is made here: the caller gets exactly the object that
			// getGlobalFillColorModel returns. Changes to the result therefore reach the global
			// style whenever that method hands out its stored instance.
			result = OptionsRegistry.getInstance().getApplicationPersist().getGlobalFillColorModel();
		}
		return result;
	}


	/**
	 *  Adds the default fill styles that are missing from the preferences.
	 *
	 *@param  persist  The preferences to complete
	 */
	public static void registerDefaults(UserPreferences persist)
	{
		// Every block follows one pattern: look the name up in the plain fill list, and only when
		// nothing is found, build a style with width 1, a fixed fill and no second colour, then
		// add it. A stored style of that name, even one a user edited, is never replaced, so a
		// second call adds nothing. DBTable and DBView both get 245,182,122.
		if (persist.findFillColorModelByName("DBTable") == null)
		{
			Style3 saveModel = new Style3("DBTable");
			// The width and gradient assignments repeat what the one-argument constructor already
			// set. The fill colour is the only value that differs from a plain new Style3(name),
			// and fill mode 1 and transparency 0 come from the constructor.
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 182, 122);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("DBView") == null)
		{
			Style3 saveModel = new Style3("DBView");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 182, 122);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("DBViewTable") == null)
		{
			Style3 saveModel = new Style3("DBViewTable");
			saveModel.borderWidth = 1;
			// Among the database table and view styles here, DBViewTable gets white rather than
			// 245,182,122.
			saveModel.fillColor = Color.WHITE;
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("ORMContainer") == null)
		{
			Style3 saveModel = new Style3("ORMContainer");
			saveModel.borderWidth = 1;
			// ORMContainer gets the light grey 245,245,245.
			saveModel.fillColor = new Color(245, 245, 245);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("JoinNode") == null)
		{
			// JoinNode, ForkNode, InitialNode, ActivityFinalNode, InitialPseudoState, Junction,
			// Fork, Join and FinalState2 (nine styles) all get black, 0,0,0.
			Style3 saveModel = new Style3("JoinNode");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("ForkNode") == null)
		{
			Style3 saveModel = new Style3("ForkNode");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("InitialNode") == null)
		{
			Style3 saveModel = new Style3("InitialNode");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("ActivityFinalNode") == null)
		{
			Style3 saveModel = new Style3("ActivityFinalNode");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("InitialPseudoState") == null)
		{
			Style3 saveModel = new Style3("InitialPseudoState");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("Junction") == null)
		{
			Style3 saveModel = new Style3("Junction");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("Fork") == null)
		{
			Style3 saveModel = new Style3("Fork");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("Join") == null)
		{
			Style3 saveModel = new Style3("Join");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("FinalState2") == null)
		{
			Style3 saveModel = new Style3("FinalState2");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("RestResource") == null) 
        {
			// RestResource gets 247,247,247, just lighter than the 244,244,244 used for groups and
			// annotations further down.
			Style3 saveModel = new Style3("RestResource");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(247,247,247);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
        }
		// The CMMN styles are inserted here, between RestResource and BPTask. Each of them is
		// checked by name as well, so where the call sits changes only the order in which missing
		// entries are added, not which entries end up present.
		Style3.registerCmmnStyles(persist);
		if (persist.findFillColorModelByName("BPTask") == null)
		{
			// BPTask and BPChoreographyTask both get 238,245,122. BPSubProcess and
			// BPChoreographySubProcess below both get 245,229,122.
			Style3 saveModel = new Style3("BPTask");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(238, 245, 122);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("EPCRole") == null)
		{
			// EPCRole, EPCSystem and the mind-map styles are also checked in
			// registerCatalogStyles, against this same plain list. Whichever of the two methods
			// runs first creates them, and the other finds them already present.
			final Style3 model = new Style3("EPCRole");
			model.borderWidth = 1;
			model.fillColor = new Color(249, 241, 197);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		// Adds CentralConceptMindMapNode, BranchMindMapNode and NodeMindMapNode in white, each
		// only if it is missing.
		registerMindMapStyles(persist);
		if (persist.findFillColorModelByName("EPCSystem") == null)
		{
			final Style3 model = new Style3("EPCSystem");
			model.borderWidth = 1;
			model.fillColor = new Color(152, 213, 244);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BPSubProcess") == null)
		{
			Style3 saveModel = new Style3("BPSubProcess");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 229, 122);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPPool") == null)
		{
			// BPPool, BPLane, PMReceive and ConversationParticipant all get 135,220,245.
			Style3 saveModel = new Style3("BPPool");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(135, 220, 245);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPStartEvent") == null)
		{
			Style3 saveModel = new Style3("BPStartEvent");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(195, 245, 122);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPIntermediateEvent") == null)
		{
			Style3 saveModel = new Style3("BPIntermediateEvent");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 196, 122);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPEndEvent") == null)
		{
			Style3 saveModel = new Style3("BPEndEvent");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 122, 122);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPGroup") == null)
		{
			Style3 saveModel = new Style3("BPGroup");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(244, 244, 244);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		
		if (persist.findFillColorModelByName("SubLevelInFlow") == null)
		{
			// SubLevelInFlow gets 144,194,37 and SubLevelOutFlow gets 204,0,0. Both are repeated
			// against the same plain list in registerCatalogStyles.
			final Style3 model = new Style3("SubLevelInFlow");
            model.borderWidth = 1;
			model.fillColor = new Color(144, 194, 37);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("SubLevelOutFlow") == null)
		{
			final Style3 model = new Style3("SubLevelOutFlow");
			model.borderWidth = 1;
			model.fillColor = new Color(204, 0, 0);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BPDataObject") == null)
		{
			// BPDataObject, BPDataOutput, BPDataInput and BPDataStore all get 255,255,217, as do
			// AnalysisDiagramNode and AnalysisDiagramGroupNode further down.
			Style3 saveModel = new Style3("BPDataObject");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 255, 217);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPDataOutput") == null)
		{
			Style3 saveModel = new Style3("BPDataOutput");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 255, 217);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPDataInput") == null)
		{
			Style3 saveModel = new Style3("BPDataInput");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 255, 217);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPDataStore") == null)
		{
			Style3 saveModel = new Style3("BPDataStore");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 255, 217);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPGateway") == null)
		{
			// BPGateway and DMBusinessDecision both get 255,153,46.
			Style3 saveModel = new Style3("BPGateway");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 153, 46);
			saveModel.gradientColor = null;
			persist.addFillColorModel(saveModel);
		}
		if (persist.findFillColorModelByName("BPTextAnnotation") == null)
		{
			final Style3 model = new Style3("BPTextAnnotation");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 244, 244);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BPLane") == null)
		{
			final Style3 model = new Style3("BPLane");
			model.borderWidth = 1;
			model.fillColor = new Color(135, 220, 245);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BPChoreographyTask") == null)
		{
			final Style3 model = new Style3("BPChoreographyTask");
			model.borderWidth = 1;
			model.fillColor = new Color(238, 245, 122);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BPChoreographySubProcess") == null)
		{
			final Style3 model = new Style3("BPChoreographySubProcess");
			model.borderWidth = 1;
			model.fillColor = new Color(245, 229, 122);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BPCallChoreographyActivity") == null)
		{
			// BPCallChoreographyActivity and BPCallActivity both get pure yellow, 255,255,0.
			final Style3 model = new Style3("BPCallChoreographyActivity");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 0);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BPCallActivity") == null) 
		{
			final Style3 model = new Style3("BPCallActivity");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 0);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BPMessage") == null) 
		{
			final Style3 model = new Style3("BPMessage");
			model.borderWidth = 1;
			model.fillColor = new Color(155, 242, 219);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("Requirement") == null) 
		{
			// Requirement, RequirementModel and TestCase all get 192,217,193.
			final Style3 model = new Style3("Requirement");
			model.borderWidth = 1;
			model.fillColor = new Color(192, 217, 193);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("RequirementModel") == null) 
		{
			final Style3 model = new Style3("RequirementModel");
			model.borderWidth = 1;
			model.fillColor = new Color(192, 217, 193);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
        if (persist.findFillColorModelByName("TestCase") == null) 
        {
            final Style3 model = new Style3("TestCase");
            model.borderWidth = 1;
            model.fillColor = new Color(192, 217, 193);
            model.gradientColor = null;
            persist.addFillColorModel(model);
        }
		if (persist.findFillColorModelByName("ProcedureContainer") == null) 
		{
			final Style3 model = new Style3("ProcedureContainer");
			model.borderWidth = 1;
			model.fillColor = new Color(189, 230, 137);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("ProcedureResultSet") == null) 
		{
			final Style3 model = new Style3("ProcedureResultSet");
			model.borderWidth = 1;
			model.fillColor = new Color(227, 230, 137);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("DFDataStore") == null)
		{
			// DFDataStore, DFExternalEntity and DFProcess all get 244,234,154. DFDataFlow further
			// down gets black.
			final Style3 model = new Style3("DFDataStore");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 234, 154);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("DFExternalEntity") == null)
		{
			final Style3 model = new Style3("DFExternalEntity");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 234, 154);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("DFProcess") == null)
		{
			final Style3 model = new Style3("DFProcess");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 234, 154);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("DBTriggerContainer") == null) 
		{
			final Style3 model = new Style3("DBTriggerContainer");
			model.borderWidth = 1;
			model.fillColor = new Color(134, 218, 229);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}

		if (persist.findFillColorModelByName("MindMapNode") == null)
		{
			// MindMapNode is a separate entry from the three mind-map styles added earlier,
			// although all four are white, 255,255,255.
			final Style3 model = new Style3("MindMapNode");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 255);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("Callout") == null)
		{
			// Callout, Rectangle, Polygon and Oval all get 243,231,248.
			final Style3 model = new Style3("Callout");
			model.borderWidth = 1;
			model.fillColor = new Color(243, 231, 248);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("Rectangle") == null)
		{
			final Style3 model = new Style3("Rectangle");
			model.borderWidth = 1;
			model.fillColor = new Color(243, 231, 248);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("Polygon") == null)
		{
			final Style3 model = new Style3("Polygon");
			model.borderWidth = 1;
			model.fillColor = new Color(243, 231, 248);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("Oval") == null)
		{
			final Style3 model = new Style3("Oval");
			model.borderWidth = 1;
			model.fillColor = new Color(243, 231, 248);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("EPCEvent") == null)
		{
			final Style3 model = new Style3("EPCEvent");
			model.borderWidth = 1;
			// EPCEvent (172,224,96) and EPCFunction (209,221,111) come back as EPCProcessPath's
			// two colours, and as PMSend and PMProcess.
			model.fillColor = new Color(172, 224, 96);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("EPCFunction") == null)
		{
			final Style3 model = new Style3("EPCFunction");
			model.borderWidth = 1;
			model.fillColor = new Color(209, 221, 111);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("EPCAndOperator") == null)
		{
			final Style3 model = new Style3("EPCAndOperator");
			model.borderWidth = 1;
			model.fillColor = new Color(233, 140, 42);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("EPCOrOperator") == null)
		{
			final Style3 model = new Style3("EPCOrOperator");
			model.borderWidth = 1;
			model.fillColor = new Color(233, 140, 42);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("EPCXOROperator") == null)
		{
			final Style3 model = new Style3("EPCXOROperator");
			model.borderWidth = 1;
			model.fillColor = new Color(233, 140, 42);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("EPCOrganizationUnit") == null)
		{
			final Style3 model = new Style3("EPCOrganizationUnit");
			model.borderWidth = 1;
			model.fillColor = new Color(86, 149, 219);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("EPCProcessPath") == null)
		{
			// EPCProcessPath is the only style in this method with a second colour: fill
			// 209,221,111 and gradient 172,224,96. Every other block here, and every helper,
			// leaves the gradient null.
			final Style3 model = new Style3("EPCProcessPath");
			model.borderWidth = 1;
			model.fillColor = new Color(209, 221, 111);
			model.gradientColor = new Color(172, 224, 96);
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("EPCInformationResource") == null)
		{
			final Style3 model = new Style3("EPCInformationResource");
			model.borderWidth = 1;
			model.fillColor = new Color(226, 201, 101);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("PMProcess") == null) 
		{
			final Style3 model = new Style3("PMProcess");
			model.borderWidth = 1;
			model.fillColor = new Color(209, 221, 111);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("PMSend") == null) 
		{
			final Style3 model = new Style3("PMSend");
			model.borderWidth = 1;
			model.fillColor = new Color(172, 224, 96);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("PMReceive") == null) 
		{
			final Style3 model = new Style3("PMReceive");
			model.borderWidth = 1;
			model.fillColor = new Color(135, 220, 245);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("OCUnit") == null) 
		{
			final Style3 model = new Style3("OCUnit");
			model.borderWidth = 1;
			model.fillColor = new Color(210, 135, 245);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BSElement") == null) 
		{
			final Style3 model = new Style3("BSElement");
			model.borderWidth = 1;
			model.fillColor = new Color(160, 213, 217);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BPMessageFlow") == null) 
		{
			// BPMessageFlow gets the same 244,244,244 as BPGroup, BPTextAnnotation and
			// CMMNTextAnnotation.
			final Style3 model = new Style3("BPMessageFlow");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 244, 244);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("DFDataFlow") == null) 
		{
			final Style3 model = new Style3("DFDataFlow");
			model.borderWidth = 1;
			// DFDataFlow, BPSequenceFlow and Message all get black.
			model.fillColor = Color.BLACK;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BPSequenceFlow") == null) 
		{
			final Style3 model = new Style3("BPSequenceFlow");
			model.borderWidth = 1;
			model.fillColor = Color.BLACK;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		// Message is added only when the preferences report no handle-preference version (null or
		// empty) and hold no Message style yet. With any non-empty version string this block is
		// skipped even if Message is missing. The null test comes first, so length() is never
		// called on null.
		if ((persist.getHandlePreferenceVersion() == null || persist.getHandlePreferenceVersion().length() == 0) && (persist.findFillColorModelByName("Message") == null))
		{
			final Style3 model = new Style3("Message");
			model.borderWidth = 1;
			model.fillColor = Color.BLACK;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("Generalization") == null)
		{
			// Generalization gets white, the same as DBViewTable.
			final Style3 model = new Style3("Generalization");
			model.borderWidth = 1;
			model.fillColor = Color.WHITE;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("DBSequence") == null)
		{
			final Style3 model = new Style3("DBSequence");
			model.borderWidth = 1;
			model.fillColor = new Color(203, 152, 216);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AnalysisViewNode") == null)
		{
			// The Analysis styles come in node and group pairs with equal fills: View gets
			// 167,245,122, Diagram gets 255,255,217 and Model gets 122,207,245.
			final Style3 model = new Style3("AnalysisViewNode");
			model.borderWidth = 1;
			model.fillColor = new Color(167, 245, 122);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AnalysisViewGroupNode") == null)
		{
			final Style3 model = new Style3("AnalysisViewGroupNode");
			model.borderWidth = 1;
			model.fillColor = new Color(167, 245, 122);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AnalysisDiagramNode") == null)
		{
			final Style3 model = new Style3("AnalysisDiagramNode");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 217);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AnalysisDiagramGroupNode") == null)
		{
			final Style3 model = new Style3("AnalysisDiagramGroupNode");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 217);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AnalysisModelNode") == null)
		{
			final Style3 model = new Style3("AnalysisModelNode");
			model.borderWidth = 1;
			model.fillColor = new Color(122, 207, 245);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AnalysisModelGroupNode") == null)
		{
			final Style3 model = new Style3("AnalysisModelGroupNode");
			model.borderWidth = 1;
			model.fillColor = new Color(122, 207, 245);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("ConversationParticipant") == null) 
		{
			final Style3 model = new Style3("ConversationParticipant");
			model.borderWidth = 1;
			model.fillColor = new Color(135, 220, 245);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("ConversationCommunication") == null) 
		{
			// ConversationCommunication, SubConversation and CallConversation all get 200,155,242.
			final Style3 model = new Style3("ConversationCommunication");
			model.borderWidth = 1;
			model.fillColor = new Color(200, 155, 242);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("SubConversation") == null) 
		{
			final Style3 model = new Style3("SubConversation");
			model.borderWidth = 1;
			model.fillColor = new Color(200, 155, 242);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("CallConversation") == null) 
		{
			final Style3 model = new Style3("CallConversation");
			model.borderWidth = 1;
			model.fillColor = new Color(200, 155, 242);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessActor") == null) 
		{
			// Every AlvoTorBusiness style, plus AlvoTorProduct, AlvoTorContract and
			// AlvoTorRepresentation, gets 254,255,153 in this method.
			final Style3 model = new Style3("AlvoTorBusinessActor");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessCollaboration") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessCollaboration");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		// PERTLane goes through registerNodeStyle and so gets transparency 100. PERTTask goes
		// through registerStyle and keeps 0.
		registerPertStyles(persist);
		// Adds the two DocumentationCabinet styles, each with its own grey.
		Style3.registerDocumentationStyles(persist);
		
		// Each of these colours is built once, and the same instance is handed to every style
		// below that uses it. Color.equals compares by value, so these styles compare equal on the
		// fill whether they share the instance or not.
		Color alvoTorTechColor = new Color(205, 255, 204);
		Color alvoTorAppColor = new Color(240, 255, 255);
		
		// registerStyle does the same find-then-add as the hand-written blocks and builds the same
		// result: width 1, the given fill, no second colour, fill mode 1 and transparency 0.
		Style3.registerStyle(persist, "AlvoTorTechnologyCollaboration", alvoTorTechColor );
		Style3.registerStyle(persist, "AlvoTorTechnologyInteraction", alvoTorTechColor );
		Style3.registerStyle(persist, "AlvoTorTechnologyEvent", alvoTorTechColor );
		Style3.registerStyle(persist, "AlvoTorTechnologyProcess", alvoTorTechColor );
		Style3.registerStyle(persist, "AlvoTorApplicationProcess", alvoTorAppColor );
		Style3.registerStyle(persist, "AlvoTorApplicationEvent", alvoTorAppColor );
		
		if (persist.findFillColorModelByName("AlvoTorBusinessEvent") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessEvent");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessFunction") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessFunction");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessInteraction") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessInteraction");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessInterface") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessInterface");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessObject") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessObject");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessProcess") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessProcess");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessRole") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessRole");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorBusinessService") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessService");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorProduct") == null) 
		{
			final Style3 model = new Style3("AlvoTorProduct");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorContract") == null) 
		{
			final Style3 model = new Style3("AlvoTorContract");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		// In this plain list, AlvoTorMeaning and AlvoTorValue get motivationColor, 173,176,255,
		// rather than the 254,255,153 of the business styles around them.
		registerMeaningStyle(persist);
		registerValueStyle(persist);
		if (persist.findFillColorModelByName("AlvoTorRepresentation") == null) 
		{
			final Style3 model = new Style3("AlvoTorRepresentation");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorApplicationCollaboration") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationCollaboration");
			model.borderWidth = 1;
			// The AlvoTorApplication styles and AlvoTorDataObject all reuse the 240,255,255
			// instance created above.
			model.fillColor = alvoTorAppColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorApplicationComponent") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationComponent");
			model.borderWidth = 1;
			model.fillColor = alvoTorAppColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorApplicationFunction") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationFunction");
			model.borderWidth = 1;
			model.fillColor = alvoTorAppColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorApplicationInteraction") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationInteraction");
			model.borderWidth = 1;
			model.fillColor = alvoTorAppColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorApplicationInterface") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationInterface");
			model.borderWidth = 1;
			model.fillColor = alvoTorAppColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorApplicationService") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationService");
			model.borderWidth = 1;
			model.fillColor = alvoTorAppColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorDataObject") == null) 
		{
			final Style3 model = new Style3("AlvoTorDataObject");
			model.borderWidth = 1;
			model.fillColor = alvoTorAppColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorDevice") == null) 
		{
			final Style3 model = new Style3("AlvoTorDevice");
			model.borderWidth = 1;
			// AlvoTorDevice, AlvoTorNode, AlvoTorSystemSoftware and the AlvoTorInfrastructure
			// styles reuse the 205,255,204 technology colour.
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorNode") == null) 
		{
			final Style3 model = new Style3("AlvoTorNode");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorSystemSoftware") == null) 
		{
			final Style3 model = new Style3("AlvoTorSystemSoftware");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorInfrastructureInterface") == null) 
		{
			final Style3 model = new Style3("AlvoTorInfrastructureInterface");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		// AlvoTorLocation is added here with 255,185,115 through the public helper, which can also
		// be called on its own.
		registerLocationStyle(persist);
		if (persist.findFillColorModelByName("AlvoTorInfrastructureFunction") == null) 
		{
			final Style3 model = new Style3("AlvoTorInfrastructureFunction");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		// AlvoTorDriver, AlvoTorStakeholder, AlvoTorOutcome and AlvoTorAssessment are each added
		// with motivationColor if missing.
		registerDriverStyle(persist);
		registerStakeholderStyle(persist);
		registerOutcomeStyle(persist);
		registerAssessmentStyle(persist);
		
		// AlvoTorEquipment, AlvoTorFacility, AlvoTorMaterial and AlvoTorDistributionNetworkBox
		// reuse the technology colour passed in. The resource helper builds its own 245,222,170.
		registerEquipmentStyles(persist, alvoTorTechColor);
		registerResourceStyles(persist);
		
		if (persist.findFillColorModelByName("AlvoTorGoal") == null) 
		{
			final Style3 model = new Style3("AlvoTorGoal");
			model.borderWidth = 1;
			// motivationColor is a static final field that is set when the class is initialized.
			// It already holds 173,176,255 when this method runs, even though its declaration
			// comes later in the file.
			model.fillColor = motivationColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorPrinciple") == null) 
		{
			final Style3 model = new Style3("AlvoTorPrinciple");
			model.borderWidth = 1;
			model.fillColor = motivationColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorRequirement") == null) 
		{
			final Style3 model = new Style3("AlvoTorRequirement");
			model.borderWidth = 1;
			model.fillColor = motivationColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorConstraint") == null) 
		{
			final Style3 model = new Style3("AlvoTorConstraint");
			model.borderWidth = 1;
			model.fillColor = motivationColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorPlateau") == null) 
		{
			final Style3 model = new Style3("AlvoTorPlateau");
			model.borderWidth = 1;
			// AlvoTorPlateau and AlvoTorGap both get 212,253,212.
			model.fillColor = new Color(212, 253, 212);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorGap") == null) 
		{
			final Style3 model = new Style3("AlvoTorGap");
			model.borderWidth = 1;
			model.fillColor = new Color(212, 253, 212);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		// This 253,212,253 instance is shared by AlvoTorDeliverable, AlvoTorWorkPackage and
		// AlvoTorImplementationEvent.
		Color alvoTorMigColor = new Color(253, 212, 253);
		
		if (persist.findFillColorModelByName("AlvoTorDeliverable") == null) 
		{
			final Style3 model = new Style3("AlvoTorDeliverable");
			model.borderWidth = 1;
			model.fillColor = alvoTorMigColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorWorkPackage") == null) 
		{
			final Style3 model = new Style3("AlvoTorWorkPackage");
			model.borderWidth = 1;
			model.fillColor = alvoTorMigColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		// AlvoTorImplementationEvent goes through registerStyle, which builds a style identical to
		// those from the two hand-written blocks above.
		registerStyle(persist,"AlvoTorImplementationEvent", alvoTorMigColor );
		
		if (persist.findFillColorModelByName("AlvoTorInfrastructureService") == null) 
		{
			final Style3 model = new Style3("AlvoTorInfrastructureService");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorArtifact") == null) 
		{
			final Style3 model = new Style3("AlvoTorArtifact");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("AlvoTorGrouping") == null) 
		{
			final Style3 model = new Style3("AlvoTorGrouping");
			model.borderWidth = 1;
			// AlvoTorGrouping gets white, 255,255,255.
			model.fillColor = new Color(255, 255, 255);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorNetwork") == null)
		{
			final Style3 model = new Style3("AlvoTorNetwork");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorNetworkBox") == null)
		{
			final Style3 model = new Style3("AlvoTorNetworkBox");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorCommunicationPath") == null)
		{
			final Style3 model = new Style3("AlvoTorCommunicationPath");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("AlvoTorCommunicationPathBox") == null)
		{
			final Style3 model = new Style3("AlvoTorCommunicationPathBox");
			model.borderWidth = 1;
			model.fillColor = alvoTorTechColor;
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("Glossary") == null)
		{
			final Style3 model = new Style3("Glossary");
			model.borderWidth = 1;
			// Glossary and FactTypeRoleFactName both get 89,185,241.
			model.fillColor = new Color( 89, 185, 241 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("FactTypeRoleFactName") == null)
		{
			final Style3 model = new Style3("FactTypeRoleFactName");
			model.borderWidth = 1;
			model.fillColor = new Color( 89, 185, 241 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BMMAssessment") == null)
		{
			// Among the BMM styles, BMMAssessment, BMMRisk and BMMPotentialReward share
			// 255,253,179. BMMAsset, BMMLiability, BMMOrganizationUnit and BMMBusinessProcess
			// share 237,237,237. The three influencer styles share 249,189,255.
			final Style3 model = new Style3("BMMAssessment");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 253, 179 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMBusinessPolicy") == null)
		{
			final Style3 model = new Style3("BMMBusinessPolicy");
			model.borderWidth = 1;
			model.fillColor = new Color( 122, 207, 245 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMGoal") == null)
		{
			final Style3 model = new Style3("BMMGoal");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 233, 141 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMMission") == null)
		{
			final Style3 model = new Style3("BMMMission");
			model.borderWidth = 1;
			model.fillColor = new Color( 230, 251, 255 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMRisk") == null)
		{
			final Style3 model = new Style3("BMMRisk");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 253, 179 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMStrategy") == null)
		{
			final Style3 model = new Style3("BMMStrategy");
			model.borderWidth = 1;
			model.fillColor = new Color( 180, 231, 239 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMTactic") == null)
		{
			final Style3 model = new Style3("BMMTactic");
			model.borderWidth = 1;
			model.fillColor = new Color( 162, 230, 249 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMAsset") == null)
		{
			final Style3 model = new Style3("BMMAsset");
			model.borderWidth = 1;
			model.fillColor = new Color( 237, 237, 237 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMLiability") == null)
		{
			final Style3 model = new Style3("BMMLiability");
			model.borderWidth = 1;
			model.fillColor = new Color( 237, 237, 237 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMEnd") == null)
		{
			final Style3 model = new Style3("BMMEnd");
			model.borderWidth = 1;
			model.fillColor = new Color( 218, 255, 215 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMMeans") == null)
		{
			final Style3 model = new Style3("BMMMeans");
			model.borderWidth = 1;
			model.fillColor = new Color( 250, 235, 255 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		if (persist.findFillColorModelByName("BMMVision") == null)
		{
			final Style3 model = new Style3("BMMVision");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 254, 215 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BMMPotentialReward") == null)
		{
			final Style3 model = new Style3("BMMPotentialReward");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 253, 179 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BMMOrganizationUnit") == null)
		{
			final Style3 model = new Style3("BMMOrganizationUnit");
			model.borderWidth = 1;
			model.fillColor = new Color( 237, 237, 237 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BMMObjective") == null)
		{
			final Style3 model = new Style3("BMMObjective");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 212, 77 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BMMInternalInfluencer") == null)
		{
			final Style3 model = new Style3("BMMInternalInfluencer");
			model.borderWidth = 1;
			model.fillColor = new Color( 249, 189, 255 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BMMExternalInfluencer") == null)
		{
			final Style3 model = new Style3("BMMExternalInfluencer");
			model.borderWidth = 1;
			model.fillColor = new Color( 249, 189, 255 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BMMInfluencingOrganization") == null)
		{
			final Style3 model = new Style3("BMMInfluencingOrganization");
			model.borderWidth = 1;
			model.fillColor = new Color( 249, 189, 255 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("BMMBusinessProcess") == null)
		{
			final Style3 model = new Style3("BMMBusinessProcess");
			model.borderWidth = 1;
			model.fillColor = new Color( 237, 237, 237 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("DMBusinessDecision") == null)
		{
			final Style3 model = new Style3("DMBusinessDecision");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 153, 46 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("DMRuleFamily") == null)
		{
			// DMRuleFamily and DTBDecisionTable both get 255,235,49.
			final Style3 model = new Style3("DMRuleFamily");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 235, 49 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("Gate") == null)
		{
			final Style3 model = new Style3("Gate");
			model.borderWidth = 1;
			model.fillColor = new Color( 122, 207, 245 );
			model.gradientColor = null;
			// Gate is the only block written out in this method that changes transparency, setting
			// it straight to 100. In its values it matches what createNodeStyle would build with
			// 122,207,245.
			model.transparency = 100;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("DTBDecisionTable") == null)
		{
			final Style3 model = new Style3("DTBDecisionTable");
			model.borderWidth = 1;
			model.fillColor = new Color( 255, 235, 49 );
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
	}

	/**
	 * This helper is public, so the location style can be added on its own. It does nothing when
	 * AlvoTorLocation already exists.
	 */
	public static void registerLocationStyle(UserPreferences persist) {
		Style3.registerStyle(persist, "AlvoTorLocation", new Color(255, 185, 115));
	}

	private static void registerDocumentationStyles(UserPreferences persist) {
		// The cabinet gets 175,191,192 and the drawer gets 227,228,219, each added only if
		// missing.
		Style3.registerStyle(persist, "DocumentationCabinetCabinet", new Color(175, 191, 192));
		Style3.registerStyle(persist, "DocumentationCabinetDrawer", new Color(227, 228, 219));
	}

	private static void registerPertStyles(UserPreferences persist) {
		// Of the two PERT styles, only the lane goes through the transparency-100 node variant.
		Style3.registerNodeStyle(persist, "PERTLane", Color.WHITE);
		Style3.registerStyle(persist, "PERTTask", new Color(122, 207, 245));
	}

	/**
	 * This and the three public helpers below each add a single name with motivationColor, and
	 * only if that name is missing from the plain list.
	 */
	public static void registerOutcomeStyle(UserPreferences persist) {
		Style3.registerStyle(persist, "AlvoTorOutcome", motivationColor );
	}

	public static void registerAssessmentStyle(UserPreferences persist) {
		Style3.registerStyle(persist, "AlvoTorAssessment", motivationColor);
	}

	public static void registerStakeholderStyle(UserPreferences persist) {
		Style3.registerStyle(persist, "AlvoTorStakeholder", motivationColor );
	}

	public static void registerDriverStyle(UserPreferences persist) {
		Style3.registerStyle(persist, "AlvoTorDriver", motivationColor);
	}

	/**
	 * The caller passes in the technology colour, so these four styles share the instance that
	 * registerDefaults created.
	 */
	private static void registerEquipmentStyles(UserPreferences persist, Color alvoTorTechColor) {
		Style3.registerStyle(persist, "AlvoTorEquipment", alvoTorTechColor );
		Style3.registerStyle(persist, "AlvoTorFacility", alvoTorTechColor );
		Style3.registerStyle(persist, "AlvoTorMaterial", alvoTorTechColor);
		Style3.registerStyle(persist, "AlvoTorDistributionNetworkBox", alvoTorTechColor);
	}

	private static void registerResourceStyles(UserPreferences persist) {
		// A single 245,222,170 instance serves all three resource-related styles.
		Color resourceColor = new Color(245, 222, 170);
		Style3.registerStyle(persist, "AlvoTorResource", resourceColor );
		Style3.registerStyle(persist, "AlvoTorCapability", resourceColor);
		Style3.registerStyle(persist, "AlvoTorCourseOfAction", resourceColor );
	}

	/**
	 * Builds the whole CMMN set. The 157,204,176 colour created here goes to CMMNCaseFileItem,
	 * CMMNPlanningTable, CMMNPlanFragment, CMMNEntryCriterion and every plan item. Other CMMN
	 * styles get colours made inside the helpers.
	 */
	private static void registerCmmnStyles(UserPreferences persist) {
		Color discretionary = new Color(157, 204, 176);
		Style3.registerCasePlanModelStyle(persist);
		Style3.registerStyle(persist, "CMMNCaseFileItem", discretionary);
		// Inside this helper, the colour passed in is used only for CMMNPlanFragment. Stages,
		// tasks, milestones and event listeners get 253,152,106.
		Style3.registerCmmnStageStyles(persist, discretionary);
		Style3.registerCmmnCriterionStyles(persist, discretionary);
		Style3.registerCmmnPlanItemStyles(persist, discretionary);
		// This call doesn't take the 157,204,176 colour. It builds 141,225,224 for all seven
		// discretionary items.
		Style3.registerCmmnDiscretionaryStyles(persist);
		Style3.registerStyle(persist, "CMMNPlanningTable", discretionary);
		Style3.registerStyle(persist, "CMMNTextAnnotation", new Color(244, 244, 244));
	}

	/**
	 * This helper is public, and installCasePlanModel also calls it. It adds CMMNCasePlanModel
	 * with 202,216,190 only if it is missing.
	 */
	public static void registerCasePlanModelStyle(UserPreferences persist) {
		Style3.registerStyle(persist, "CMMNCasePlanModel", new Color(202, 216, 190));
	}

	/**
	 * This is shared by all AlvoTor motivation styles registered in registerDefaults.
	 */
	private static final Color motivationColor = new Color(173, 176, 255);

    /**
     * Adds AlvoTorMeaning to the plain list with motivationColor if it is missing.
     */
    public static void registerMeaningStyle(UserPreferences persist) {
        Style3.registerStyle(persist, "AlvoTorMeaning", motivationColor);
    }

    /**
     * Adds AlvoTorValue to the plain list with motivationColor if it is missing.
     */
    public static void registerValueStyle(UserPreferences persist) {
        Style3.registerStyle(persist, "AlvoTorValue", motivationColor);
    }
    
	private static void registerCmmnDiscretionaryStyles(UserPreferences persist) {
		// This local shadows nothing outside the method. It gives the two container items, and
		// through the next helper the five task items, 141,225,224.
		Color discretionary = new Color(141, 225, 224);
		Style3.registerStyle(persist, "CMMNStageDiscretionaryItem", discretionary);
		Style3.registerStyle(persist, "CMMNPlanFragmentDiscretionaryItem", discretionary);
		Style3.registerCmmnTaskDiscretionaryStyles(persist, discretionary);
	}

	private static void registerCmmnTaskDiscretionaryStyles(UserPreferences persist, Color discretionary) {
		// The five discretionary task items all share the colour passed in from
		// registerCmmnDiscretionaryStyles.
		Style3.registerStyle(persist, "CMMNGeneralTaskDiscretionaryItem", discretionary);
		Style3.registerStyle(persist, "CMMNHumanTaskDiscretionaryItem", discretionary);
		Style3.registerStyle(persist, "CMMNCaseTaskDiscretionaryItem", discretionary);
		Style3.registerStyle(persist, "CMMNProcessTaskDiscretionaryItem", discretionary);
		Style3.registerStyle(persist, "CMMNDecisionTaskDiscretionaryItem", discretionary);
	}

	private static void registerCmmnCriterionStyles(UserPreferences persist, Color discretionary) {
		Style3.registerStyle(persist, "CMMNEntryCriterion", discretionary);
		// CMMNExitCriterion gets its own 0,87,55, while CMMNEntryCriterion takes the colour passed
		// in.
		Style3.registerStyle(persist, "CMMNExitCriterion", new Color(0, 87, 55));
	}

	private static void registerCmmnPlanItemStyles(UserPreferences persist, Color discretionary) {
		// Stage, milestone, the five task plan items and the three event-listener plan items all
		// get the colour passed in from registerCmmnStyles, which is 157,204,176.
		Style3.registerStyle(persist, "CMMNStagePlanItem", discretionary);
		Style3.registerCmmnTaskPlanItemStyles(persist, discretionary);
		Style3.registerStyle(persist, "CMMNMilestonePlanItem", discretionary);
		Style3.registerCmmnEventListenerPlanItemStyles(persist, discretionary);
	}

	private static void registerCmmnEventListenerPlanItemStyles(UserPreferences persist, Color discretionary) {
		// The general, timer and user listener plan items share the colour passed in.
		Style3.registerStyle(persist, "CMMNGeneralEventListenerPlanItem", discretionary);
		Style3.registerStyle(persist, "CMMNTimerEventListenerPlanItem", discretionary);
		Style3.registerStyle(persist, "CMMNUserEventListenerPlanItem", discretionary);
	}

	private static void registerCmmnTaskPlanItemStyles(UserPreferences persist, Color discretionary) {
		// The five task plan item styles share the colour passed in.
		Style3.registerStyle(persist, "CMMNGeneralTaskPlanItem", discretionary);
		Style3.registerStyle(persist, "CMMNHumanTaskPlanItem", discretionary);
		Style3.registerStyle(persist, "CMMNCaseTaskPlanItem", discretionary);
		Style3.registerStyle(persist, "CMMNProcessTaskPlanItem", discretionary);
		Style3.registerStyle(persist, "CMMNDecisionTaskPlanItem", discretionary);
	}

	private static void registerCmmnStageStyles(UserPreferences persist, Color discretionary) {
		// stage is 253,152,106. It is handed to the task and event-listener helpers, so those
		// eight styles plus CMMNStage and CMMNMilestone all get it.
		Color stage = new Color(253, 152, 106);
		Style3.registerStyle(persist, "CMMNStage", stage);
		Style3.registerStyle(persist, "CMMNPlanFragment", discretionary);
		Style3.registerCmmnTaskStyles(persist, stage);
		Style3.registerStyle(persist, "CMMNMilestone", stage);
		Style3.registerCmmnEventListenerStyles(persist, stage);
	}

	private static void registerCmmnEventListenerStyles(UserPreferences persist, Color stage) {
		// The three event-listener styles share the stage colour passed in.
		Style3.registerStyle(persist, "CMMNGeneralEventListener", stage);
		Style3.registerStyle(persist, "CMMNTimerEventListener", stage);
		Style3.registerStyle(persist, "CMMNUserEventListener", stage);
	}

	private static void registerCmmnTaskStyles(UserPreferences persist, Color stage) {
		// The five task styles share the stage colour passed in.
		Style3.registerStyle(persist, "CMMNGeneralTask", stage);
		Style3.registerStyle(persist, "CMMNHumanTask", stage);
		Style3.registerStyle(persist, "CMMNCaseTask", stage);
		Style3.registerStyle(persist, "CMMNProcessTask", stage);
		Style3.registerStyle(persist, "CMMNDecisionTask", stage);
	}
	
	private static void registerStyle(UserPreferences persist, String styleName, Color color) {
		// This is the find-then-add step that the written-out blocks repeat by hand. It works on
		// the plain fill list only, and a name already present is left untouched.
		if (persist.findFillColorModelByName(styleName) == null) {
			Style3 model = createStyle(styleName, color);
			persist.addFillColorModel(model);
		}
	}
	
	private static void registerNodeStyle(UserPreferences persist, String styleName, Color color) {
		// Same as registerStyle, but the new style comes from createNodeStyle, so it gets
		// transparency 100.
		if (persist.findFillColorModelByName(styleName) == null) {
			Style3 model = createNodeStyle(styleName, color);
			persist.addFillColorModel(model);
		}
	}
	
	private static Style3 createNodeStyle( String name, Color color  ){
		// Uses setters rather than direct field writes, with the same effect. The only difference
		// from createStyle is transparency 100; the gradient is already null from the constructor,
		// and fill mode stays 1.
		Style3 model = new Style3(name);
		model.setBorderWidth(1);
		model.setFillColor(color);
		model.setTransparency(100);
		return model;
	}

	private static Style3 createStyle(String name, Color color) {
		// The result has width 1, the given fill, a null gradient, fill mode 1 and transparency 0.
		// Two calls with equal arguments therefore give styles that are equal under equals.
		Style3 model = new Style3(name);
		model.borderWidth = 1;
		model.fillColor = color;
		model.gradientColor = null;
		return model;
	}

	
	private static void registerMindMapStyles( UserPreferences persist)
	{
		// One local variable is reused for the three names, and each block repeats the
		// find-then-add pattern with white. Both registerDefaults and registerCatalogStyles call
		// this method, and both times it writes to the plain fill list, never the connector list.
		String styleName = "CentralConceptMindMapNode";
		if (persist.findFillColorModelByName(styleName) == null)
		{
			final Style3 model = new Style3(styleName);
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 255);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		styleName = "BranchMindMapNode";
		if (persist.findFillColorModelByName(styleName) == null)
		{
			final Style3 model = new Style3(styleName);
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 255);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		styleName = "NodeMindMapNode";
		if (persist.findFillColorModelByName(styleName) == null)
		{
			final Style3 model = new Style3(styleName);
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 255);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
	}


	/**
	 *  Adds the default connector fill styles that are missing from the
	 *  preferences.  A few element styles are added as plain fill styles.
	 *
	 *@param  persist  The preferences to complete
	 */
	public static void registerCatalogStyles(UserPreferences persist)
	{
		// Most blocks here work on the connector list: they look up with
		// findConnectorFillColorModelByName and add with addConnectorFillColorModel. A name can
		// therefore exist once in each list with separate settings. The colours are written as
		// literals rather than through the shared Color variables used in registerDefaults.
		if (persist.findConnectorFillColorModelByName("DBTable") == null)
		{
			Style3 saveModel = new Style3("DBTable");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 182, 122);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("DBView") == null)
		{
			Style3 saveModel = new Style3("DBView");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 182, 122);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("ORMContainer") == null)
		{
			Style3 saveModel = new Style3("ORMContainer");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 245, 245);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("JoinNode") == null)
		{
			Style3 saveModel = new Style3("JoinNode");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("ForkNode") == null)
		{
			Style3 saveModel = new Style3("ForkNode");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("InitialNode") == null)
		{
			Style3 saveModel = new Style3("InitialNode");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("ActivityFinalNode") == null)
		{
			Style3 saveModel = new Style3("ActivityFinalNode");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("InitialPseudoState") == null)
		{
			Style3 saveModel = new Style3("InitialPseudoState");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("Junction") == null)
		{
			Style3 saveModel = new Style3("Junction");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("Fork") == null)
		{
			Style3 saveModel = new Style3("Fork");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("Join") == null)
		{
			Style3 saveModel = new Style3("Join");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("FinalState2") == null)
		{
			Style3 saveModel = new Style3("FinalState2");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(0, 0, 0);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPTask") == null)
		{
			Style3 saveModel = new Style3("BPTask");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(238, 245, 122);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		// EPCRole, the mind-map styles, EPCSystem, SubLevelInFlow and SubLevelOutFlow are checked
		// and added against the plain fill list, as in registerDefaults. If that method has
		// already run, these blocks add nothing.
		if (persist.findFillColorModelByName("EPCRole") == null)
		{
			final Style3 model = new Style3("EPCRole");
			model.borderWidth = 1;
			model.fillColor = new Color(249, 241, 197);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		registerMindMapStyles(persist);
		if (persist.findFillColorModelByName("EPCSystem") == null)
		{
			final Style3 model = new Style3("EPCSystem");
			model.borderWidth = 1;
			model.fillColor = new Color(152, 213, 244);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		// From here on, connector entries resume, with the same colours the plain list uses for
		// these names.
		if (persist.findConnectorFillColorModelByName("BPSubProcess") == null)
		{
			Style3 saveModel = new Style3("BPSubProcess");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 229, 122);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPPool") == null)
		{
			Style3 saveModel = new Style3("BPPool");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(135, 220, 245);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPStartEvent") == null)
		{
			Style3 saveModel = new Style3("BPStartEvent");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(195, 245, 122);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPIntermediateEvent") == null)
		{
			Style3 saveModel = new Style3("BPIntermediateEvent");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 196, 122);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPEndEvent") == null)
		{
			Style3 saveModel = new Style3("BPEndEvent");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(245, 122, 122);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPGroup") == null)
		{
			Style3 saveModel = new Style3("BPGroup");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(244, 244, 244);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		
		
		if (persist.findFillColorModelByName("SubLevelInFlow") == null)
		{
			final Style3 model = new Style3("SubLevelInFlow");
			model.borderWidth = 1;
			model.fillColor = new Color(144, 194, 37);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findFillColorModelByName("SubLevelOutFlow") == null)
		{
			final Style3 model = new Style3("SubLevelOutFlow");
			model.borderWidth = 1;
			model.fillColor = new Color(204, 0, 0);
			model.gradientColor = null;
			persist.addFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("BPDataObject") == null)
		{
			Style3 saveModel = new Style3("BPDataObject");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 255, 217);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPDataOutput") == null)
		{
			Style3 saveModel = new Style3("BPDataOutput");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 255, 217);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPDataInput") == null)
		{
			Style3 saveModel = new Style3("BPDataInput");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 255, 217);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPDataStore") == null)
		{
			Style3 saveModel = new Style3("BPDataStore");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 255, 217);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPGateway") == null)
		{
			Style3 saveModel = new Style3("BPGateway");
			saveModel.borderWidth = 1;
			saveModel.fillColor = new Color(255, 153, 46);
			saveModel.gradientColor = null;
			persist.addConnectorFillColorModel(saveModel);
		}
		if (persist.findConnectorFillColorModelByName("BPTextAnnotation") == null)
		{
			final Style3 model = new Style3("BPTextAnnotation");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 244, 244);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("BPLane") == null)
		{
			final Style3 model = new Style3("BPLane");
			model.borderWidth = 1;
			model.fillColor = new Color(135, 220, 245);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("BPChoreographyTask") == null)
		{
			final Style3 model = new Style3("BPChoreographyTask");
			model.borderWidth = 1;
			model.fillColor = new Color(238, 245, 122);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("BPChoreographySubProcess") == null)
		{
			final Style3 model = new Style3("BPChoreographySubProcess");
			model.borderWidth = 1;
			model.fillColor = new Color(245, 229, 122);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("BPCallChoreographyActivity") == null)
		{
			final Style3 model = new Style3("BPCallChoreographyActivity");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 0);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("BPCallActivity") == null) 
		{
			final Style3 model = new Style3("BPCallActivity");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 0);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("BPMessage") == null) 
		{
			final Style3 model = new Style3("BPMessage");
			model.borderWidth = 1;
			model.fillColor = new Color(155, 242, 219);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("Requirement") == null) 
		{
			final Style3 model = new Style3("Requirement");
			model.borderWidth = 1;
			model.fillColor = new Color(192, 217, 193);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("RequirementModel") == null) 
		{
			final Style3 model = new Style3("RequirementModel");
			model.borderWidth = 1;
			model.fillColor = new Color(192, 217, 193);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
        if (persist.findConnectorFillColorModelByName("TestCase") == null) 
        {
            final Style3 model = new Style3("TestCase");
            model.borderWidth = 1;
            model.fillColor = new Color(192, 217, 193);
            model.gradientColor = null;
            persist.addConnectorFillColorModel(model);
        }
		if (persist.findConnectorFillColorModelByName("ProcedureContainer") == null) 
		{
			final Style3 model = new Style3("ProcedureContainer");
			model.borderWidth = 1;
			model.fillColor = new Color(189, 230, 137);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("ProcedureResultSet") == null) 
		{
			final Style3 model = new Style3("ProcedureResultSet");
			model.borderWidth = 1;
			model.fillColor = new Color(227, 230, 137);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("DFDataStore") == null)
		{
			final Style3 model = new Style3("DFDataStore");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 234, 154);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("DFExternalEntity") == null)
		{
			final Style3 model = new Style3("DFExternalEntity");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 234, 154);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("DFProcess") == null)
		{
			final Style3 model = new Style3("DFProcess");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 234, 154);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("DBTriggerContainer") == null) 
		{
			final Style3 model = new Style3("DBTriggerContainer");
			model.borderWidth = 1;
			model.fillColor = new Color(134, 218, 229);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("MindMapNode") == null)
		{
			final Style3 model = new Style3("MindMapNode");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("Callout") == null)
		{
			final Style3 model = new Style3("Callout");
			model.borderWidth = 1;
			model.fillColor = new Color(243, 231, 248);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("Rectangle") == null)
		{
			final Style3 model = new Style3("Rectangle");
			model.borderWidth = 1;
			model.fillColor = new Color(243, 231, 248);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("Polygon") == null)
		{
			final Style3 model = new Style3("Polygon");
			model.borderWidth = 1;
			model.fillColor = new Color(243, 231, 248);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("Oval") == null)
		{
			final Style3 model = new Style3("Oval");
			model.borderWidth = 1;
			model.fillColor = new Color(243, 231, 248);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("EPCEvent") == null)
		{
			final Style3 model = new Style3("EPCEvent");
			model.borderWidth = 1;
			model.fillColor = new Color(172, 224, 96);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("EPCFunction") == null)
		{
			final Style3 model = new Style3("EPCFunction");
			model.borderWidth = 1;
			model.fillColor = new Color(209, 221, 111);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("EPCAndOperator") == null)
		{
			final Style3 model = new Style3("EPCAndOperator");
			model.borderWidth = 1;
			model.fillColor = new Color(233, 140, 42);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("EPCOrOperator") == null)
		{
			final Style3 model = new Style3("EPCOrOperator");
			model.borderWidth = 1;
			model.fillColor = new Color(233, 140, 42);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("EPCXOROperator") == null)
		{
			final Style3 model = new Style3("EPCXOROperator");
			model.borderWidth = 1;
			model.fillColor = new Color(233, 140, 42);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("EPCOrganizationUnit") == null)
		{
			final Style3 model = new Style3("EPCOrganizationUnit");
			model.borderWidth = 1;
			model.fillColor = new Color(86, 149, 219);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		// The connector list entry for EPCProcessPath also carries the second colour, 172,224,96.
		if (persist.findConnectorFillColorModelByName("EPCProcessPath") == null)
		{
			final Style3 model = new Style3("EPCProcessPath");
			model.borderWidth = 1;
			model.fillColor = new Color(209, 221, 111);
			model.gradientColor = new Color(172, 224, 96);
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("EPCInformationResource") == null)
		{
			final Style3 model = new Style3("EPCInformationResource");
			model.borderWidth = 1;
			model.fillColor = new Color(226, 201, 101);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("PMProcess") == null) 
		{
			final Style3 model = new Style3("PMProcess");
			model.borderWidth = 1;
			model.fillColor = new Color(209, 221, 111);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("PMSend") == null) 
		{
			final Style3 model = new Style3("PMSend");
			model.borderWidth = 1;
			model.fillColor = new Color(172, 224, 96);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("PMReceive") == null) 
		{
			final Style3 model = new Style3("PMReceive");
			model.borderWidth = 1;
			model.fillColor = new Color(135, 220, 245);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("OCUnit") == null) 
		{
			final Style3 model = new Style3("OCUnit");
			model.borderWidth = 1;
			model.fillColor = new Color(210, 135, 245);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("BPMessageFlow") == null) 
		{
			final Style3 model = new Style3("BPMessageFlow");
			model.borderWidth = 1;
			model.fillColor = new Color(244, 244, 244);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("DFDataFlow") == null) 
		{
			final Style3 model = new Style3("DFDataFlow");
			model.borderWidth = 1;
			model.fillColor = Color.BLACK;
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("BPSequenceFlow") == null) 
		{
			final Style3 model = new Style3("BPSequenceFlow");
			model.borderWidth = 1;
			model.fillColor = Color.BLACK;
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		// PERTDependency and DocumentationCabinetLink go through registerCatalogStyle, which
		// builds the same black, width-1 style with no second colour as the blocks written out
		// above.
		registerCatalogStyle(persist,"PERTDependency",Color.BLACK);
		
		registerCatalogStyle(persist,"DocumentationCabinetLink",Color.BLACK);
		
		
		// This repeats the Message rule from registerDefaults for the connector list. Once the
		// preferences report a non-empty handle-preference version, no connector Message is added.
		if ((persist.getHandlePreferenceVersion() == null || persist.getHandlePreferenceVersion().length() == 0) && (persist.findConnectorFillColorModelByName("Message") == null))
		{
			final Style3 model = new Style3("Message");
			model.borderWidth = 1;
			model.fillColor = Color.BLACK;
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("Generalization") == null)
		{
			final Style3 model = new Style3("Generalization");
			model.borderWidth = 1;
			model.fillColor = Color.WHITE;
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("DBSequence") == null) 
		{
			final Style3 model = new Style3("DBSequence");
			model.borderWidth = 1;
			model.fillColor = new Color(203, 152, 216);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("AnalysisViewNode") == null)
		{
			final Style3 model = new Style3("AnalysisViewNode");
			model.borderWidth = 1;
			model.fillColor = new Color(167, 245, 122);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AnalysisViewGroupNode") == null)
		{
			final Style3 model = new Style3("AnalysisViewGroupNode");
			model.borderWidth = 1;
			model.fillColor = new Color(167, 245, 122);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AnalysisDiagramNode") == null)
		{
			final Style3 model = new Style3("AnalysisDiagramNode");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 217);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AnalysisDiagramGroupNode") == null)
		{
			final Style3 model = new Style3("AnalysisDiagramGroupNode");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 217);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AnalysisModelNode") == null)
		{
			final Style3 model = new Style3("AnalysisModelNode");
			model.borderWidth = 1;
			model.fillColor = new Color(122, 207, 245);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AnalysisModelGroupNode") == null)
		{
			final Style3 model = new Style3("AnalysisModelGroupNode");
			model.borderWidth = 1;
			model.fillColor = new Color(122, 207, 245);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("ConversationParticipant") == null) 
		{
			final Style3 model = new Style3("ConversationParticipant");
			model.borderWidth = 1;
			model.fillColor = new Color(135, 220, 245);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("ConversationCommunication") == null) 
		{
			final Style3 model = new Style3("ConversationCommunication");
			model.borderWidth = 1;
			model.fillColor = new Color(200, 155, 242);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("SubConversation") == null) 
		{
			final Style3 model = new Style3("SubConversation");
			model.borderWidth = 1;
			model.fillColor = new Color(200, 155, 242);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("CallConversation") == null) 
		{
			final Style3 model = new Style3("CallConversation");
			model.borderWidth = 1;
			model.fillColor = new Color(200, 155, 242);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessActor") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessActor");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessCollaboration") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessCollaboration");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessEvent") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessEvent");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessFunction") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessFunction");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessInteraction") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessInteraction");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessInterface") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessInterface");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessObject") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessObject");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessProcess") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessProcess");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessRole") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessRole");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorBusinessService") == null) 
		{
			final Style3 model = new Style3("AlvoTorBusinessService");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorProduct") == null) 
		{
			final Style3 model = new Style3("AlvoTorProduct");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorContract") == null) 
		{
			final Style3 model = new Style3("AlvoTorContract");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		// In this list, AlvoTorMeaning and AlvoTorValue get the business colour 254,255,153, while
		// registerDefaults gives their plain-list entries motivationColor.
		if (persist.findConnectorFillColorModelByName("AlvoTorMeaning") == null) 
		{
			final Style3 model = new Style3("AlvoTorMeaning");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorValue") == null) 
		{
			final Style3 model = new Style3("AlvoTorValue");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorRepresentation") == null) 
		{
			final Style3 model = new Style3("AlvoTorRepresentation");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorApplicationCollaboration") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationCollaboration");
			model.borderWidth = 1;
			model.fillColor = new Color(240, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorApplicationComponent") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationComponent");
			model.borderWidth = 1;
			model.fillColor = new Color(240, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorApplicationFunction") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationFunction");
			model.borderWidth = 1;
			model.fillColor = new Color(240, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorApplicationInteraction") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationInteraction");
			model.borderWidth = 1;
			model.fillColor = new Color(240, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorApplicationInterface") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationInterface");
			model.borderWidth = 1;
			model.fillColor = new Color(240, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorApplicationService") == null) 
		{
			final Style3 model = new Style3("AlvoTorApplicationService");
			model.borderWidth = 1;
			model.fillColor = new Color(240, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorDataObject") == null) 
		{
			final Style3 model = new Style3("AlvoTorDataObject");
			model.borderWidth = 1;
			model.fillColor = new Color(240, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorDevice") == null) 
		{
			final Style3 model = new Style3("AlvoTorDevice");
			model.borderWidth = 1;
			model.fillColor = new Color(205, 255, 204);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorNode") == null) 
		{
			final Style3 model = new Style3("AlvoTorNode");
			model.borderWidth = 1;
			model.fillColor = new Color(205, 255, 204);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorSystemSoftware") == null) 
		{
			final Style3 model = new Style3("AlvoTorSystemSoftware");
			model.borderWidth = 1;
			model.fillColor = new Color(205, 255, 204);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorInfrastructureInterface") == null) 
		{
			final Style3 model = new Style3("AlvoTorInfrastructureInterface");
			model.borderWidth = 1;
			model.fillColor = new Color(205, 255, 204);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		// The connector entry for AlvoTorLocation gets 254,255,153, whereas registerLocationStyle
		// gives the plain-list entry 255,185,115. The two lists are filled separately, so their
		// values need not match.
		if (persist.findConnectorFillColorModelByName("AlvoTorLocation") == null)
		{
			final Style3 model = new Style3("AlvoTorLocation");
			model.borderWidth = 1;
			model.fillColor = new Color(254, 255, 153);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorInfrastructureFunction") == null) 
		{
			final Style3 model = new Style3("AlvoTorInfrastructureFunction");
			model.borderWidth = 1;
			model.fillColor = new Color(205, 255, 204);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		// AlvoTorDriver and AlvoTorAssessment get 219,173,255 here. Goal, Principle, Requirement
		// and Constraint get 173,176,255, the value of motivationColor written as a literal.
		if (persist.findConnectorFillColorModelByName("AlvoTorDriver") == null) 
		{
			final Style3 model = new Style3("AlvoTorDriver");
			model.borderWidth = 1;
			model.fillColor = new Color(219, 173, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorAssessment") == null) 
		{
			final Style3 model = new Style3("AlvoTorAssessment");
			model.borderWidth = 1;
			model.fillColor = new Color(219, 173, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorGoal") == null) 
		{
			final Style3 model = new Style3("AlvoTorGoal");
			model.borderWidth = 1;
			model.fillColor = new Color(173, 176, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorPrinciple") == null) 
		{
			final Style3 model = new Style3("AlvoTorPrinciple");
			model.borderWidth = 1;
			model.fillColor = new Color(173, 176, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorRequirement") == null) 
		{
			final Style3 model = new Style3("AlvoTorRequirement");
			model.borderWidth = 1;
			model.fillColor = new Color(173, 176, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorConstraint") == null) 
		{
			final Style3 model = new Style3("AlvoTorConstraint");
			model.borderWidth = 1;
			model.fillColor = new Color(173, 176, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("AlvoTorPlateau") == null) 
		{
			final Style3 model = new Style3("AlvoTorPlateau");
			model.borderWidth = 1;
			model.fillColor = new Color(212, 253, 212);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("AlvoTorGap") == null) 
		{
			final Style3 model = new Style3("AlvoTorGap");
			model.borderWidth = 1;
			model.fillColor = new Color(212, 253, 212);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("AlvoTorDeliverable") == null) 
		{
			final Style3 model = new Style3("AlvoTorDeliverable");
			model.borderWidth = 1;
			model.fillColor = new Color(253, 212, 253);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("AlvoTorWorkPackage") == null) 
		{
			final Style3 model = new Style3("AlvoTorWorkPackage");
			model.borderWidth = 1;
			model.fillColor = new Color(253, 212, 253);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		
		if (persist.findConnectorFillColorModelByName("AlvoTorInfrastructureService") == null) 
		{
			final Style3 model = new Style3("AlvoTorInfrastructureService");
			model.borderWidth = 1;
			model.fillColor = new Color(205, 255, 204);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorArtifact") == null) 
		{
			final Style3 model = new Style3("AlvoTorArtifact");
			model.borderWidth = 1;
			model.fillColor = new Color(205, 255, 204);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("AlvoTorGrouping") == null) 
		{
			final Style3 model = new Style3("AlvoTorGrouping");
			model.borderWidth = 1;
			model.fillColor = new Color(255, 255, 255);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		// Glossary and FactTypeRoleFactName repeat their plain-list colour, 89,185,241, in the
		// connector list.
		if (persist.findConnectorFillColorModelByName("Glossary") == null) 
		{
			final Style3 model = new Style3("Glossary");
			model.borderWidth = 1;
			model.fillColor = new Color(89, 185, 241);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
		if (persist.findConnectorFillColorModelByName("FactTypeRoleFactName") == null) 
		{
			final Style3 model = new Style3("FactTypeRoleFactName");
			model.borderWidth = 1;
			model.fillColor = new Color(89, 185, 241);
			model.gradientColor = null;
			persist.addConnectorFillColorModel(model);
		}
	}
	
	
	
	private static void registerCatalogStyle(UserPreferences persist, String styleName, Color color )
	{
		// This is the connector-list counterpart of registerStyle: an existing connector entry of
		// that name is left as it is.
		if (persist.findConnectorFillColorModelByName(styleName) == null)
		{
			Style3 saveModel = new Style3(styleName);
			saveModel.borderWidth = 1;
			saveModel.fillColor = color;
			// setGradientColor(null) has the same effect as the direct field writes used in the
			// other builders.
			saveModel.setGradientColor( null );
			persist.addConnectorFillColorModel(saveModel);
		}
	}


	/**
	 *  Restores the default settings, keeping the name.
	 */
	public void reset()
	{
		// Only the five settings change, and the name stays. Afterwards the style equals new
		// Style3(sameName). For example, a Gate style with fill 122,207,245 and transparency 100
		// goes back to the default shape background and 0.
		this.borderWidth = 1;
		this.fillColor = DefaultColors.DefaultShapeBackgroundDefault;
		this.gradientColor = null;
		this.fillMode = 1;
		this.transparency = 0;
	}

	/**
	 *  Returns a copy of this style.
	 *
	 *@return    The copy
	 */
	public Style3 copy()
	{
		// Goes through the two-argument constructor and therefore assign. The copy equals this
		// style and has the same hashCode, but it is a separate object, so setters on one don't
		// change the other.
		return new Style3(name, this);
	}


	@Override
	public boolean equals(Object obj)
	{
		// Comparing a style with itself returns true without reading any field.
		if (obj == this)
		{
			return true;
		}
		// Comparing classes with getClass means an instance of a subclass never equals a plain
		// Style3, even with the same six values. This keeps a.equals(b) and b.equals(a) in
		// agreement.
		if ((obj == null) || !obj.getClass().equals(this.getClass()))
		{
			return false;
		}
		Style3 model = (Style3) obj;
		// All six fields take part, the name included, so two styles with the same colours but
		// different names are unequal. Colours are compared with Color.equals, which compares RGB
		// and alpha, so new Color(0,0,0) equals another new Color(0,0,0).
		return
			equalValues(model.name, this.name) &&
			(model.borderWidth == this.borderWidth) &&
			equalValues(model.fillColor, this.fillColor) &&
			equalValues(model.gradientColor, this.gradientColor) &&
			(model.fillMode == this.fillMode) &&
			(model.transparency == this.transparency);
	}


	/**
	 * Built from the same fields as equals, so equal styles give equal hash codes.
	 */
	@Override
	public int hashCode()
	{
		// Each field is folded in with the usual 31-multiplier scheme, and a null name or colour
		// counts as 0. For example, an unnamed style with both colours null, width 1, fill mode 1
		// and transparency 0 goes 0, 1, 31, 961, 29792, 923552.
		int result = (name == null) ? 0 : name.hashCode();
		result = 31 * result + borderWidth;
		result = 31 * result + ((fillColor == null) ? 0 : fillColor.hashCode());
		result = 31 * result + ((gradientColor == null) ? 0 : gradientColor.hashCode());
		result = 31 * result + fillMode;
		result = 31 * result + transparency;
		return result;
	}


	/**
	 *  Compares two values, treating two nulls as equal.
	 *
	 *@param  first   The first value
	 *@param  second  The second value
	 *@return         True if both are null or equal
	 */
	private boolean equalValues(Object first, Object second)
	{
		boolean result;
		// When first is null, the result is true only if second is also null. Otherwise
		// first.equals decides, and for the String and Color values passed here it returns false
		// when second is null.
		if (first == null)
		{
			result = (second == null);
		}
		else
		{
			result = (first.equals(second));
		}
		return result;
	}

	/*
	 * The names the settings' upgrade and setup compare a stored style under: the kind and stroke
	 * style are the fill mode, the colour the fill colour, the reference and image the gradient
	 * colour and the flags the transparency, so a style still holding the defaults reads 1, its
	 * colour, null and 0.
	 */
	public String getType()
	{
		// Returns the name, so a style from the no-arg constructor gives null here.
		return getName();
	}

	public int getKind()
	{
		// Reads the same field as getStrokeStyle, so the two always return the same number.
		return getFillMode();
	}

	public int getStrokeStyle()
	{
		// Every registered default gives 1 here, because no registration step changes the fill
		// mode.
		return getFillMode();
	}

	public Color getColor()
	{
		// For a registered default, this is the fill colour set in its block; for example, 0,0,0
		// for JoinNode.
		return getFillColor();
	}

	public Color getReference()
	{
		// Like getImage, this returns null for every registered default except EPCProcessPath,
		// which gives 172,224,96.
		return getGradientColor();
	}

	public Color getImage()
	{
		// Reads the same field as getReference.
		return getGradientColor();
	}

	public int getFlags()
	{
		// Gives 100 for Gate and PERTLane as registered, and 0 for every other registered default.
		return getTransparency();
	}

	/** Copies the given style's settings into this one, stored under the given name. */
	public void merge(String name, Style3 theModel)
	{
		// Because this goes through assign, the name is replaced as well, and nothing of this
		// style's earlier settings is kept.
		assign(name, theModel);
	}

	public static void installCasePlanModel(UserPreferences persist)
	{
		// This is the same call that registerCmmnStyles makes, so it adds CMMNCasePlanModel only
		// when the plain list lacks it.
		registerCasePlanModelStyle(persist);
	}

}
