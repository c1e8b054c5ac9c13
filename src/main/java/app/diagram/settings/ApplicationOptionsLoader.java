/*
 * Restores persisted user preferences from an XML element whose name attribute is
 * ApplicationPersistOptions, writing every recognised value into the UserPreferences object that
 * the registry returns. apply copies the element's direct children into an array, looks up each
 * known key by name in a fixed order, and either reads a scalar through the inherited OptionReader
 * helpers or hands the child to a private reader. Those readers handle the lists: colours,
 * gradient themes, fill and line models, fonts, runtimes, stereotypes and connector styles. In
 * apply each scalar read is followed at once by an isValid() check, and the value is stored only
 * when it passes. Most list readers catch and log their own exceptions, so a malformed entry stops
 * that list but not the rest of apply.
 */
package app.diagram.settings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Iterator;

import app.diagram7.Style2;
import app.diagram7.ColorScheme;
import app.diagram7.DiagramNode;
import app.diagram7.ElementStyle;
import app.diagram7.Style3;
import app.diagram7.JavaRuntime2;
import app.options2.OptionReader;
import app.preferences.UserPreferences;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.xml.XmlElement;

public class ApplicationOptionsLoader extends OptionReader {

    /**
     * Compared in apply against the incoming element's name attribute; any other name makes apply
     * return false without reading anything.
     */
    public static final String persistOptionsKey = "ApplicationPersistOptions";

    public static final String removedDefaultStereotypesKey = "RemovedDefaultStereotypes";

    public static final String learningCenterSearchTextKey = "LearningCenterSearchText";

    public static final String learningCenterLastPathKey = "LearningCenterLastPath";

    public static final String timesKey = "Times";

    public static final String showPreviewCodeEnginDialogKey = "ShowPreviewCodeEnginDialog";

    public static final String showPreviewCodeGenDialogKey = "ShowPreviewCodeGenDialog";

    public static final String showMaxCodeRevDialogKey = "ShowMaxCodeRevDialog";

    public static final String showWatermarkPdfDialogKey = "ShowWatermarkPDFDialog";

    public static final String showWatermarkHtmlDialogKey = "ShowWatermarkHTMLDialog";

    public static final String showEvaDiagramExporterDialogKey = "ShowEvaDiagramExporterDialog";

    public static final String currentPathKey = "CurrentPath";

    /**
     * The version, product name and build number entries are stored as plain strings with no
     * parsing or comparison.
     */
    public static final String applicationVersionKey = "ApplicationVersion";

    public static final String applicationProductNameKey = "ApplicationProductName";

    public static final String applicationBuildNoKey = "ApplicationBuildNo";

    public static final String layoutUnspecifiedKey = "LayoutUnspecified";

    public static final String colorPaletteKey = "ColorPalette";

    public static final String gradientColorThemeKey = "GradientColorTheme";

    public static final String lastProjectFilePathKey = "LastProjectFilePath";

    public static final String selectedShapeLibraryKey = "SelectedShapeLibrary";

    public static final String fillColorModelCollKey = "FillColorModelColl";

    /**
     * The line model keys are the top-level element names for the global line settings; several of
     * their texts are reused below as attribute names at nested levels.
     */
    public static final String lineWeightKey = "LineWeight";

    public static final String lineColorKey = "LineColor";

    public static final String lineCapTypeKey = "LineCapType";

    public static final String lineTransparencyKey = "LineTransparency";

    public static final String dashArrayKey = "DashArray";

    public static final String defaultLineModelCollKey = "DefaultLineModelColl";

    public static final String selectedFontNamesKey = "SelectedFontNames";

    public static final String selectedFontColorKey = "SelectedFontColor";

    public static final String instantReverseSourceTypeKey = "InstantReverseSourceType";

    public static final String instantReverseUpdateTypeKey = "InstantReverseUpdateType";

    public static final String instantReverseFilePathKey = "InstantReverseFilePath";

    public static final String checkInWhenOpenIfLocalModifiedKey = "CheckInWhenOpenIfLocalModified";

    public static final String overwriteWhenCheckoutIfLocalModifiedKey = "OverwriteWhenCheckoutIfLocalModified";

    public static final String defaultJdkPathKey = "DefaultJDKPath";

    public static final String jreModelsKey = "JREModels";

    /**
     * Its element must hold an Inited child and any number of ConnectorStruct children, which
     * readConnectors turns into connector styles.
     */
    public static final String favorConnectorKey = "favorConnector";

    public static final String stereotypeKey = "Stereotype";

    public static final String colorKey = "Color";

    /**
     * Same text as gradientColorThemeKey, but used for the theme children inside that element;
     * findChildByName in apply is given only the top-level children, so the two uses do not meet.
     */
    public static final String gradientColorThemeDefKey = "GradientColorTheme";

    public static final String gradientColorThemeColor1Key = "GradientColorThemeColor1";

    public static final String gradientColorThemeColor2Key = "GradientColorThemeColor2";

    public static final String fillColorModelGlobalKey = "FillColorModelGlobal";

    public static final String defaultLineModelGlobalKey = "DefaultLineModelGlobal";

    /**
     * Same text as dashArrayKey, kept separately for the DashArray child nested inside each
     * DefaultLineModelGlobal entry.
     */
    public static final String dashArrayValueKey = "DashArray";
    
    public static final String arrayKey = "Array";

    public static final String fontNameKey = "FontName";

    public static final String jreModelKey = "JREModel";
    
    public static final String initedKey = "Inited";
    
    public static final String connectorStructKey = "ConnectorStruct";
    
    /**
     * Same text as lineColorKey; here it names the colour child of a connector element read in
     * readConnectorStyle.
     */
    public static final String lineColorAttrKey = "LineColor";
    
    public static final String basicStrokeKey = "BasicStroke";
    
    public static final String dashKey = "Dash";
    
    public static final String beginArrowHeadKey = "BeginArrowHead";
    
    public static final String endArrowHeadKey = "EndArrowHead";
    
    public static final String fillColorKey = "FillColor";
    
    public static final String numColorKey = "numColor";
    
    /**
     * R, G and B are the attribute names for colour components in palette, theme, connector and
     * arrow head colours; readLineColor uses the same literals directly.
     */
    public static final String blueKey = "B";
    
    public static final String greenKey = "G";
    
    public static final String redKey = "R";

	// GradientColorThemeDef
    public static final String gradientColorThemeNameKey = "GradientColorThemeName";
	
	// FillColorModelDefKey
	public static final String fillColorColor1Key = "FillColorColor1";
	
	/**
	 * Both fill colour attributes hold text of the form "r,g,b" or the literal null, not separate
	 * R, G and B attributes.
	 */
	public static final String fillColorColor2Key = "FillColorColor2";
	
	/**
	 * The fill type value is passed to setBorderWidth and the gradient style to setFillMode in
	 * readFillColorModels.
	 */
	public static final String fillColorTypeKey = "FillColorType";
	
	public static final String gradientStyleKey = "GradientStyle";
	
	public static final String transparencyKey = "Transparency";
	
	/**
	 * Becomes the name of the fill model through setName.
	 */
	public static final String fillColorModelIdKey = "fillColorModelID";
	
	// DefaultLineModelDefKey
	public static final String lineCapTypeModelKey = "LineCapType";
	
	/**
	 * These line model keys are read as attributes of each DefaultLineModelGlobal child, not as
	 * elements as at the top level.
	 */
	public static final String lineColorModelKey = "LineColor";
	
	public static final String lineTransparencyModelKey = "LineTransparency";
	
	public static final String lineWeightModelKey = "LineWeight";
	
	/**
	 * Becomes the style name of the line model through setStyleName.
	 */
	public static final String lineModelIdKey = "lineModelID";
	
	// jre model
	public static final String jreModelNameKey = "jreModelName";
	
	/**
	 * The JRE name attribute is passed to setVersion, while the home and executable attributes go
	 * to setHome and setExecutable.
	 */
	public static final String jreModelHomeKey = "jreModelHome";
	
	public static final String jreModelExeFileKey = "jreModelExeFile";
	
	// connector def
	public static final String usedCountKey = "usedCount";
	
	/**
	 * Read as an int attribute of the BasicStroke child and then widened to the float that
	 * BasicStroke takes.
	 */
	public static final String lineWidthKey = "lineWidth";
	
	// arrowhead def
	public static final String heightKey = "height";
	
	public static final String widthKey = "width";
	
	/**
	 * On an arrow head, height goes to setSize, width to setWeight and size to setOffset.
	 */
	public static final String sizeKey = "size";
	
	public static final String useFillColorKey = "useFillColor";
	
	/**
	 * Shared attribute name for the Dash and Array value children and for the Inited flag of the
	 * favourite connectors.
	 */
	public static final String valueKey = "value";
	
    public ApplicationOptionsLoader() {

        super();
    }

    /**
     * Returns true after trying every known key, even when some entries were absent or failed to
     * parse; false means only that the element name did not match.
     */
    @Override
    public boolean apply(XmlElement xml, OptionsRegistry registry) {

        // Only the persisted application options element is handled here
        String name = xml.getAttribute("name");
        if (!persistOptionsKey.equals(name)) {
            return false;
        }

        // All values below are written into this one preferences object, so whatever it already
        // holds is added to or overwritten rather than replaced wholesale.
        UserPreferences userPref = registry.getApplicationPersist();

        // The array is sized from getChildCount and filled from the iterator in order; if the
        // iterator is null, every slot stays null.
        int count = xml.getChildCount();
        XmlElement[] children = new XmlElement[count];

        Iterator iterator = xml.getChildren();

        if(iterator!=null) {

            int i=0;

            while(iterator.hasNext()) {

                children[i] = (XmlElement) iterator.next();

                i++;
            }

        }

        // Stereotypes
        XmlElement element = super.findChildByName(removedDefaultStereotypesKey, children);
        if(element != null) {

            readStereotypes(element, userPref);
        }

        // Times
        element = super.findChildByName(timesKey, children);
        if(element != null) {

            readUseTimes(element, userPref);

        }

        // PreviewCodeEnginDialog
        element = super.findChildByName(showPreviewCodeEnginDialogKey, children);
        if(element != null) {

            // The inherited read methods are each followed by isValid(); when the check fails, the
            // preference keeps its previous value instead of taking a default.
            boolean bShow = super.readBoolean(element);
            if(super.isValid()) {

                userPref.setShowPreviewTalmeZaDialog(bShow);
            }
        }

        // PreviewCodeGenDialog
        element = super.findChildByName(showPreviewCodeGenDialogKey, children);
        if(element != null) {

            boolean bShow = super.readBoolean(element);
            if(super.isValid()) {

                userPref.setShowPreviewCodeGenDialog(bShow);
            }
        }

        // MaxCodeRevDialog
        element = super.findChildByName(showMaxCodeRevDialogKey, children);
        if(element != null) {

            boolean bShow = super.readBoolean(element);
            if(super.isValid()) {

                userPref.setShowMaxCodeRevDialog(bShow);
            }
        }

        // WatermarkPdfDialog
        element = super.findChildByName(showWatermarkPdfDialogKey, children);
        if(element != null) {

            boolean bShow = super.readBoolean(element);
            if(super.isValid()) {

                userPref.setShowWaterMarkPdfDialog(bShow);
            }
        }

        // WatermarkHtmlDialog
        element = super.findChildByName(showWatermarkHtmlDialogKey, children);
        if(element != null) {

            boolean bShow = super.readBoolean(element);
            if(super.isValid()) {

                userPref.setShowWaterMarkHtmlDialog(bShow);
            }
        }

        // EvaDiagramExporterDialog
        element = super.findChildByName(showEvaDiagramExporterDialogKey, children);
        if(element != null) {

            boolean bShow = super.readBoolean(element);
            if(super.isValid()) {

                userPref.setShowEvaDiagramExporterDialog(bShow);
            }
        }

        // CurrentPath
        element = super.findChildByName(currentPathKey, children);
        if(element != null) {

            // A path read here is stored as given; nothing checks that it exists.
            String curPath = super.readString(element);
            if(super.isValid()) {

                userPref.setCurrentPath(curPath);
            }
        }

        // ApplicationVersion
        element = super.findChildByName(applicationVersionKey, children);
        if(element != null) {

            String version = super.readString(element);
            if(super.isValid()) {

                userPref.setApplicationVersion(version);
            }
        }

        // ApplicationProductName
        element = super.findChildByName(applicationProductNameKey, children);
        if(element != null) {

            String strValue = super.readString(element);
            if(super.isValid()) {

                userPref.setApplicationProductName(strValue);
            }
        }

        // ApplicationBuildNo
        element = super.findChildByName(applicationBuildNoKey, children);
        if(element != null) {

            String strValue = super.readString(element);
            if(super.isValid()) {

                userPref.setApplicationBuildNo(strValue);
            }
        }

        // LayoutUnspecified
        element = super.findChildByName(layoutUnspecifiedKey, children);
        if(element != null) {

            boolean bLayout = super.readBoolean(element);
            if(super.isValid()) {

                userPref.setLayoutUnspecified(bLayout);
            }
        }

        // ColorPalette
        element = super.findChildByName(colorPaletteKey, children);
        if(element != null) {

            // Each colour found is added to the custom colours, so loading twice into the same
            // preferences would add the palette twice.
            readColorPalette(element, userPref);
        }

        // GradientColorTheme
        element = super.findChildByName(gradientColorThemeKey, children);
        if(element != null) {

            readGradientColorThemes(element, userPref);
        }

        // LastProjectFilePath
        element = super.findChildByName(lastProjectFilePathKey, children);
        if(element != null) {

            String strValue = super.readString(element);
            if(super.isValid()) {

                userPref.setLastProjectFilePath(strValue);
            }
        }

        // FillColorModelColl
        element = super.findChildByName(fillColorModelCollKey, children);
        if(element != null) {

            readFillColorModels(element, userPref);
        }

        // LineWeight
        element = super.findChildByName(lineWeightKey, children);
        // The weight is read as an int and widened before storage; for example, text 2 becomes
        // 2.0f, and a fractional value cannot be expressed through this key.
        if(element != null) {

            int lineWeight = super.readInt(element);
            if(super.isValid()) {

                userPref.setLineModelWeight((float) lineWeight);
            }
        }

        // LineColor
        element = super.findChildByName(lineColorKey, children);
        if(element != null) {


            // Unlike the other line settings, the colour is read from R, G and B attributes of
            // this element rather than from its text.
            readLineColor(element, userPref);
        }

        // LineCapType
        element = super.findChildByName(lineCapTypeKey, children);
        if(element != null) {

            // The cap type integer is passed through unchanged; no range check is applied here.
            int lineCapType = super.readInt(element);
            if(super.isValid()) {

                userPref.setLineModelCap(lineCapType);
            }
        }

        // LineTransparency
        element = super.findChildByName(lineTransparencyKey, children);
        if(element != null) {

            int lineTransparency = super.readInt(element);
            if(super.isValid()) {

                userPref.setLineModelTransparency(lineTransparency);
            }
        }

        // DashArray
        element = super.findChildByName(dashArrayKey, children);
        if(element != null) {

            readDashArray(element, userPref);
        }

        // DefaultLineModelColl
        element = super.findChildByName(defaultLineModelCollKey, children);
        if(element != null) {

            readDefaultLineModels(element, userPref);
        }

        // SelectedFontNames
        element = super.findChildByName(selectedFontNamesKey, children);
        if(element != null) {

            readFontNames(element, userPref);
        }

        // FontColor
        element = super.findChildByName(selectedFontColorKey, children);
        if(element != null) {

            readFontColor(element, userPref);
        }

        // InstantReverseSourceType
        element = super.findChildByName(instantReverseSourceTypeKey, children);
        if(element != null) {

            String strValue = super.readString(element);
            if(super.isValid()) {

                userPref.setInstantReverseSourceType(strValue);
            }
        }

        // InstantReverseUpdateType
        element = super.findChildByName(instantReverseUpdateTypeKey, children);
        if(element != null) {

            // The update type is read through readByte, so it is stored as a byte rather than an
            // int.
            byte bValue = super.readByte(element);
            if(super.isValid()) {

                userPref.setInstantReverseUpdateType(bValue);
            }
        }

        // InstantReverseFilePath
        element = super.findChildByName(instantReverseFilePathKey, children);
        if(element != null) {

            String strValue = super.readString(element);
            if(super.isValid()) {

                userPref.setInstantReverseFilePath(strValue);
            }
        }

        // CheckInWhenOpenIfLocalModified
        element = super.findChildByName(checkInWhenOpenIfLocalModifiedKey, children);
        if(element != null) {

            int nValue = super.readInt(element);
            if(super.isValid()) {

                // Only 0, 1 and 2 are accepted; any other integer, such as 5, passes isValid() but
                // is ignored, leaving the previous setting.
                if(nValue == 0) {

                    userPref.setCheckinWhenOpenIfLocalModified((byte) 0);
                }
                else if(nValue == 1) {

                    userPref.setCheckinWhenOpenIfLocalModified((byte) 1);
                }
                else if(nValue == 2) {

                    userPref.setCheckinWhenOpenIfLocalModified((byte) 2);
                }
            }
        }

        // OverwriteWhenCheckoutIfLocalModified
        element = super.findChildByName(overwriteWhenCheckoutIfLocalModifiedKey, children);
        if(element != null) {

            // Same three-value rule as the check-in option: for example, 1 is stored as (byte) 1
            // and 3 is dropped.
            int nValue = super.readInt(element);
            if(super.isValid()) {

                if(nValue == 0) {

                    userPref.setOverwriteWhenCheckoutIfLocalModified((byte) 0);
                }
                else if(nValue == 1) {

                    userPref.setOverwriteWhenCheckoutIfLocalModified((byte) 1);
                }
                else if(nValue == 2) {

                    userPref.setOverwriteWhenCheckoutIfLocalModified((byte) 2);
                }
            }
        }

        // DefaultJDKPath
        element = super.findChildByName(defaultJdkPathKey, children);
        if(element != null) {

            String strValue = super.readString(element);
            if(super.isValid()) {

                userPref.setDefaultJdkPath(strValue);
            }
        }

        // JREModels
        element = super.findChildByName(jreModelsKey, children);
        if(element != null) {

            readJreModels(element, userPref);
        }

        // favorConnector
        element = super.findChildByName(favorConnectorKey, children);
        if(element != null) {

            // Unlike most readers, readConnectors and the connector style readers it calls have no
            // try block of their own.
            readConnectors(element, userPref);
        }

        return true;
    }

    /**
     * Builds one connector style from a ConnectorStruct element: name, thickness, transparency and
     * use count come from attributes, and the line colour, stroke and both arrow heads come from
     * optional children whose absence leaves the node's defaults.
     */
    private DiagramNode readConnectorStyle(XmlElement xmlElement) {
    	DiagramNode connector = new DiagramNode();
    	
    	String name = xmlElement.getAttribute("name");
    	connector.setName(name);
    	
    	// The LineWeight text is reused here as an attribute name and read as a float, unlike the
    	// int read of the top-level LineWeight element.
    	float lineWeight = xmlElement.getFloatAttribute(lineWeightKey);
    	connector.setThickness(lineWeight);
    	
    	// Transparency is stored through setOrder and the used count through setLevel.
    	int transparency = xmlElement.getIntAttribute(transparencyKey);
    	connector.setOrder(transparency);
    	
    	int used = xmlElement.getIntAttribute(usedCountKey);
    	connector.setLevel(used);
    	
    	// Only the first LineColor child is read, using its R, G and B attributes.
    	XmlElement color = xmlElement.getChild(lineColorAttrKey, 0);
    	if (null != color) {
    		int r = color.getIntAttribute(redKey);
    		int g = color.getIntAttribute(greenKey);
    		int b = color.getIntAttribute(blueKey);
    		
    		Color c = new Color(r, g, b);
    		connector.setColor(c);
    	}
    	
    	XmlElement sub = xmlElement.getChild(basicStrokeKey, 0);
    	if (null != sub) {
    		int lineWidth = sub.getIntAttribute(lineWidthKey);
    		// The dash array length comes from countChildren and the loop fills it in iterator
    		// order; for example, two Dash children with values 4 and 2 give {4f, 2f}, meaning 4
    		// units drawn, then 2 skipped.
    		int dashSize = sub.countChildren(dashKey);
    		
    		// When there are no Dash children the array stays null, which BasicStroke treats as a
    		// solid line.
    		float[] dash = null;
    		if (dashSize > 0) {
    			dash = new float[dashSize];
    			Iterator dashItr = sub.getChildrenByName(dashKey);
    			int i = 0;
    			while (dashItr.hasNext()) {
    				XmlElement dashEle = (XmlElement)dashItr.next();
    				float dashValue = dashEle.getFloatAttribute(valueKey);
    				dash[i] = dashValue;
    				++i;
    			}
    		}
    		
    		// Fixed square caps, mitre joins, a mitre limit of 10 and a dash phase of 0 are used;
    		// only the width and dash pattern come from the XML.
    		BasicStroke stroke = new BasicStroke(lineWidth, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);
    		connector.setStroke(stroke);
    	}
    	
    	// Begin and end arrow heads are read by the same helper, and each is attached only when
    	// its child exists.
    	sub = xmlElement.getChild(beginArrowHeadKey, 0);
    	if (null != sub) {
    		Style2 style = readArrowHeadStyle(sub);
    		connector.setStartAnchor(style);
    	}
    	
    	sub = xmlElement.getChild(endArrowHeadKey, 0);
    	if (null != sub) {
    		Style2 style = readArrowHeadStyle(sub);
    		connector.setEndAnchor(style);
    	}
    	
    	return connector;
    }
    
    /**
     * Reads an arrow head's name, size attributes and fill flag. The FillColor child is optional,
     * and when it is missing the fill colour is left at its default.
     */
    private Style2 readArrowHeadStyle(XmlElement xmlElement) {
    	Style2 style = new Style2();
    	
    	String name = xmlElement.getStringAttribute("name");
    	style.setName(name);
    	
    	// Height is stored through setSize, width through setWeight, size through setOffset, and
    	// the useFillColor flag through setVisible.
    	int height = xmlElement.getIntAttribute(heightKey);
    	style.setSize(height);
    	
    	int width = xmlElement.getIntAttribute(widthKey);
    	style.setWeight(width);
    	
    	int size = xmlElement.getIntAttribute(sizeKey);
    	style.setOffset(size);
    	
    	boolean fill = xmlElement.getBooleanAttribute(useFillColorKey);
    	style.setVisible(fill);
    	
    	XmlElement fillColor = xmlElement.getChild(fillColorKey, 0);
    	if (null != fillColor) {
    		int r = fillColor.getIntAttribute(redKey);
    		int g = fillColor.getIntAttribute(greenKey);
    		int b = fillColor.getIntAttribute(blueKey);
    		
    		Color c = new Color(r, g, b);
    		style.setColor(c);
    	}
    	
    	return style;
    }
    
    /**
     * Reads each GradientColorTheme child as a named pair of colours and adds it as a ColorScheme;
     * themes are added in document order.
     */
    private void readGradientColorThemes(XmlElement xmlElement, UserPreferences userPref) {
    	try {
            Iterator itr = xmlElement.getChildrenByName(gradientColorThemeDefKey);
            if(itr != null) {

                while(itr.hasNext()) {

                	XmlElement child = (XmlElement) itr.next();
                	
                	String name = child.getAttribute(gradientColorThemeNameKey);
                	
                	// Both colour children are read without a null check, so if one is absent the
                	// exception is caught below, and that theme and all later ones are not added.
                	XmlElement tmp = child.getChild(gradientColorThemeColor1Key, 0);
                	Color color1 = null;
                	int r = 0, g = 0, b = 0;
                	r = tmp.getIntAttribute(redKey);
                	g = tmp.getIntAttribute(greenKey);
                	b = tmp.getIntAttribute(blueKey);
                	color1 = new Color(r, g, b);
                	
                	r = g = b = 0;
                	tmp = child.getChild(gradientColorThemeColor2Key, 0);
                	Color color2 = null;
                	r = tmp.getIntAttribute(redKey);
                	g = tmp.getIntAttribute(greenKey);
                	b = tmp.getIntAttribute(blueKey);
                	color2 = new Color(r, g, b);

                	// Themes added before a failure remain in the preferences, because each is
                	// added as soon as it is built.
                	ColorScheme cs = new ColorScheme(name, color1, color2);
                	userPref.addGradientColorTheme(cs);
                	
                }
            }

        }
    	catch(Exception ex) {

            Logger.log(ex);
        }
    }
    
    /**
     * Each Color child's R, G and B attributes become one custom colour, added in document order.
     */
    private void readColorPalette(XmlElement xmlElement, UserPreferences userPref) {

        try {
            Iterator itr = xmlElement.getChildrenByName(colorKey);
            if(itr != null) {

                while(itr.hasNext()) {

                	XmlElement child = (XmlElement) itr.next();
                	int r = 0, g = 0, b = 0;
                	r = child.getIntAttribute(redKey);
                	g = child.getIntAttribute(greenKey);
                	b = child.getIntAttribute(blueKey);
                	// The Color constructor rejects components outside 0 to 255 with an exception,
                	// which the catch below logs, and the colours after that one are skipped.
                	Color color = new Color(r, g, b);
                	
                	userPref.addCustomColor(color);
                }
            }

        }
        catch(Exception ex) {

            Logger.log(ex);
        }
        
    }

    /**
     * Colours in a fill model are stored as a text attribute "r,g,b". For example, "255, 128, 0"
     * gives Color(255,128,0), because each part is trimmed before parsing. Every attribute is
     * optional, and an absent one leaves the model's default.
     */
    private void readFillColorModels(XmlElement xmlElement, UserPreferences userPref) {

        Style3 fcm;

        try {
            Iterator itr = xmlElement.getChildrenByName(fillColorModelGlobalKey);
            if(itr != null) {

                while(itr.hasNext()) {

                    XmlElement child = (XmlElement) itr.next();
                    // A model is added for each child, even if none of its attributes are present.
                    if(child != null) {

                        fcm = new Style3();

                        if (child.hasAttribute(fillColorColor1Key)) {
                        	String strColor1 = child.getAttribute(fillColorColor1Key);
                        	Color fc1 = null;
                        	// The literal text null, in any letter case, stores a null colour; any
                        	// other text must have at least three comma-separated integers, or the
                        	// parse throws and the catch ends the loop.
                        	if (!strColor1.equalsIgnoreCase("null")) {
	                        	String[] values = strColor1.split(",");
	                        	int r = Integer.parseInt(values[0].trim());
	                        	int g = Integer.parseInt(values[1].trim());
	                        	int b = Integer.parseInt(values[2].trim());
	                        	fc1 = new Color(r, g, b);
                        	}
                        	fcm.setFillColor(fc1);
                        }
                        
                        if (child.hasAttribute(fillColorColor2Key)) {
                        	String strColor2 = child.getAttribute(fillColorColor2Key);
                        	Color fc2 = null;
                        	if (!strColor2.equalsIgnoreCase("null")) {
	                        	String[] values = strColor2.split(",");
	                        	int r = Integer.parseInt(values[0].trim());
	                        	int g = Integer.parseInt(values[1].trim());
	                        	int b = Integer.parseInt(values[2].trim());
	                        	fc2 = new Color(r, g, b);
                        	}
                        	fcm.setGradientColor(fc2);
                        }
                        
                        if (child.hasAttribute(fillColorTypeKey)) {
                        	int fct = child.getIntAttribute(fillColorTypeKey);
                        	// FillColorType is an int passed to setBorderWidth.
                        	fcm.setBorderWidth(fct);
                        }
                        
                        if (child.hasAttribute(gradientStyleKey)) {
                        	int gs = child.getIntAttribute(gradientStyleKey);
                        	fcm.setFillMode(gs);
                        }
                        
                        if (child.hasAttribute(transparencyKey)) {
                        	int trans = child.getIntAttribute(transparencyKey);
                        	fcm.setTransparency(trans);
                        }
                        
                        if (child.hasAttribute(fillColorModelIdKey)) {
                        	String id = child.getAttribute(fillColorModelIdKey);
                        	fcm.setName(id);
                        }

                        // Because the try block wraps the whole loop, a parse failure drops the
                        // model being built and every model after it, while earlier ones stay
                        // added.
                        userPref.addFillColorModel(fcm);
                    }
                }
            }

        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

    /**
     * Copies the value attribute of each Array child into a float array that becomes the global
     * dash pattern.
     */
    private void readDashArray(XmlElement xmlElement, UserPreferences userPref) {

        try {
        	// The array is sized by countChildren before iterating; for example, three Array
        	// children with values 5, 3 and 1 give {5f, 3f, 1f}.
        	int numDas = xmlElement.countChildren(arrayKey);
        	float[] das = new float[numDas];
        	Iterator itr = xmlElement.getChildrenByName(arrayKey);
        	// With no Array children nothing is stored, so an empty DashArray element leaves the
        	// existing pattern rather than clearing it.
        	if (null != itr && numDas > 0) {
        		int i = 0;
        		while (itr.hasNext()) {
        			XmlElement child = (XmlElement)itr.next();
        			float dasItem = child.getFloatAttribute(valueKey);
        			das[i] = dasItem;
        			
        			++i;
        		}
        		userPref.setLineModelDashArray(das);
        	}
        	
        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

	/**
	 * Reads each DefaultLineModelGlobal child as a line style; each attribute is optional, and the
	 * nested DashArray child gives the dash pattern.
	 */
	private void readDefaultLineModels(XmlElement xmlElement, UserPreferences userPref) {

        ElementStyle flm;

        try {
            Iterator itr = xmlElement.getChildrenByName(defaultLineModelGlobalKey);
            if(itr != null) {

                while(itr.hasNext()) {

                    XmlElement child = (XmlElement) itr.next();
                    if(child != null) {

                        flm = new ElementStyle();

                        // The cap type goes to setKind and the transparency to setLayer.
                        if (child.hasAttribute(lineCapTypeModelKey)) {
                        	int lt = child.getIntAttribute(lineCapTypeModelKey);
                        	flm.setKind(lt);
                        }
                        
                        if (child.hasAttribute(lineColorModelKey)) {
                        	// The colour text must be "r,g,b"; for example, "0, 0, 255" gives blue
                        	// after trimming, and there is no null literal case here as there is
                        	// for fill models.
                        	String[] lc = child.getAttribute(lineColorModelKey).split(",");
                        	int r = Integer.parseInt(lc[0].trim());
                        	int g = Integer.parseInt(lc[1].trim());
                        	int b = Integer.parseInt(lc[2].trim());
                        	
                        	flm.setFillColor(new Color(r, g, b));
                        }
                        
                        if (child.hasAttribute(lineTransparencyModelKey)) {
                        	int tran = child.getIntAttribute(lineTransparencyModelKey);
                        	flm.setLayer(tran);
                        }
                        
                        if (child.hasAttribute(lineWeightModelKey)) {
                        	int lw = child.getIntAttribute(lineWeightModelKey);
                        	// The weight attribute is read as an int and widened, so 3 becomes
                        	// 3.0f.
                        	flm.setLineWidth((float)lw);
                        }
                        
                        if (child.hasAttribute(lineModelIdKey)) {
                        	String id = child.getAttribute(lineModelIdKey);
                        	flm.setStyleName(id);
                        }
                        
                        // DashArray
                        XmlElement das = child.getChild(dashArrayKey, 0);
                        if (null != das) {
                        	// The nested dash pattern is sized and filled the same way as
                        	// readDashArray, and it is set only when at least one Array child
                        	// exists.
                        	int numDas = das.countChildren(arrayKey);
                        	if (numDas > 0) {
                        		Iterator tmp = das.getChildrenByName(arrayKey);
                        		if (null != tmp) {
                        			float[] dasArray = new float[numDas];
                        			int i = 0;
                        			while (tmp.hasNext()) {
                        				XmlElement vItem = (XmlElement)tmp.next();
                        				float v = vItem.getFloatAttribute(valueKey);
                        				dasArray[i] = v;
                        				++i;
                        			}
                        			
                        			flm.setDashPattern(dasArray);
                        		}
                        	}
                        }
                        
                        // As with fill models, an exception anywhere in the loop stops the models
                        // after the failing one from being added.
                        userPref.addDefaultLineModel(flm);
                    }
                }
            }

        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

    /**
     * Adds the trimmed name attribute of each FontName child in order; for example, " Serif " is
     * stored as "Serif", and children without a name attribute are skipped.
     */
    private void readFontNames(XmlElement xmlElement, UserPreferences userPref) {

        try {
        	
        	Iterator itr = xmlElement.getChildrenByName(fontNameKey);
        	if (null != itr) {
        		while(itr.hasNext()) {
        			
        			XmlElement child = (XmlElement)itr.next();
        			if(child.hasAttribute("name")) {
        				userPref.addFontName(child.getAttribute("name").trim());
        			}
        			
        		}
        	}
        	
        	

        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

    /**
     * The colour is taken from the element's text, not from attributes; the literal null, in any
     * case, stores a null colour, and otherwise the text is parsed as "r,g,b".
     */
    private void readFontColor(XmlElement xmlElement, UserPreferences userPref) {

        try {

            String colorValue = super.readString(xmlElement);
            
            Color color = null;
            
            if (!colorValue.equalsIgnoreCase("null")) {
            	String[] values = colorValue.split(",");
            	int r = Integer.parseInt(values[0].trim());
            	int g = Integer.parseInt(values[1].trim());
            	int b = Integer.parseInt(values[2].trim());
            	color = new Color(r, g, b);
            }

            // A parse failure stops before this call, so the previously selected font colour is
            // kept.
            userPref.setSelectedFontColor(color);

        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

    /**
     * Builds one runtime entry per JREModel child and adds it even when all three attributes are
     * missing.
     */
    private void readJreModels(XmlElement xmlElement, UserPreferences userPref) {

        try {
        	Iterator itr = xmlElement.getChildrenByName(jreModelKey);
        	if (null != itr) {
        		while (itr.hasNext()) {
        			XmlElement child = (XmlElement)itr.next();
        			
        			JavaRuntime2 runtime = new JavaRuntime2();
        			if (child.hasAttribute(jreModelNameKey)) {
        				String name = child.getAttribute(jreModelNameKey);
        				runtime.setVersion(name);
        			}
        			
        			if (child.hasAttribute(jreModelHomeKey)) {
        				String home = child.getAttribute(jreModelHomeKey);
        				runtime.setHome(home);
        			}
        			
        			if (child.hasAttribute(jreModelExeFileKey)) {
        				String javaFile = child.getAttribute(jreModelExeFileKey);
        				runtime.setExecutable(javaFile);
        			}
        			
        			userPref.addJreModel(runtime);
        		}
        	}

        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

    /**
     * First stores the initialised flag from the Inited child, then adds one connector style per
     * ConnectorStruct child in document order.
     */
    private void readConnectors(XmlElement xmlElement, UserPreferences userPref) {
    	XmlElement inited = xmlElement.getChild(initedKey, 0);
    	
    	boolean i = inited.getBooleanAttribute(valueKey);
    	userPref.setFavoriteConnectorInitialized(i);
    	
    	Iterator csItr = xmlElement.getChildrenByName(connectorStructKey);
    	if (null != csItr) {
    		while (csItr.hasNext()) {
    			XmlElement child = (XmlElement)csItr.next();
    			
    			// Each style is built completely by readConnectorStyle before it is added.
    			DiagramNode cs = readConnectorStyle(child);
    			userPref.addConnectorStruct(cs);
    		}
    	}
    }
    
    /**
     * Each Stereotype child's value attribute is added to the removed default stereotypes list, in
     * document order.
     */
    private void readStereotypes(XmlElement xmlElement, UserPreferences userPref) {

        try {
            Iterator itr = xmlElement.getChildrenByName(stereotypeKey);
            if(itr != null) {

                while(itr.hasNext()) {

                    XmlElement child = (XmlElement) itr.next();

                    String strValue = child.getAttribute("value");
                    userPref.addRemovedDefaultStereotype(strValue);
                }
            }

        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

    /**
     * Only the zero or non-zero state of the stored count matters: 0 marks a first run, while any
     * other value, such as 3, sets the first-run flag to false.
     */
    private void readUseTimes(XmlElement xmlElement, UserPreferences userPref) {

        try {

            int useTimes = super.readInt(xmlElement);
            if(super.isValid()) {

                userPref.setFirstTime(useTimes == 0);
            }


        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

    /**
     * Reads R, G and B attributes of this element into the global line colour; an out-of-range
     * component makes the Color constructor throw, and the catch keeps the old colour.
     */
    private void readLineColor(XmlElement xmlElement, UserPreferences userPref) {

        try {

            int red = 0;
            int green = 0;
            int blue = 0;

            red = xmlElement.getIntAttribute("R");
            green = xmlElement.getIntAttribute("G");
            blue = xmlElement.getIntAttribute("B");

            Color lineColor = new Color(red, green, blue);
            userPref.setLineModelColor(lineColor);

        }
        catch(Exception ex) {

            Logger.log(ex);
        }

    }

}
