/*
 * Reads the diagram option group from a parsed XML element tree and copies each recognised entry
 * into the diagram preferences object that the options registry holds. apply first checks the
 * root's name attribute and copies its children into an array. It then looks up each known entry
 * by name and reads it with the typed read helpers inherited from OptionReader. After each read it
 * queries the base class's last-read flag, and a setter runs only when that read succeeded, so
 * absent or malformed entries leave the previous preference untouched. Some entries are translated
 * on the way: the attribute and operation display codes, the connection point style, and two
 * delays computed by private helpers that log and swallow exceptions.
 */
package app.diagram.settings;

import app.options2.OptionReader;
import app.preferences.DefaultColors;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;
import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;
import app.util.Logger;

/**
 * Option reader for "Diagram" options.
 */
public class DiagramSettingsReader extends OptionReader {

	/**
	 * Matched against the root element's name attribute in apply; any other name makes apply
	 * return false before anything is read.
	 */
	public static final String DIAGRAM = "Diagram";
	public static final String ALIGN_TO_GRID = "AlignToGrid";
	public static final String DEFAULT_DIAGRAM_BACKGROUND = "DefaultDiagramBackground";
	public static final String DEFAULT_SHAPE_BACKGROUND = "DefaultShapeBackground";
	/**
	 * Entries are found by this exact string, so a stored entry is only picked up when its name
	 * matches these characters exactly.
	 */
	public static final String DEFAULT_SHAPE_FOREGROUND = "DefaultShpaeForeground";
	public static final String GRID_COLOR = "GridColor";
	public static final String GRAPHICS_ANTIALIASING = "GraphicsAntialiasing";
	public static final String HORIZONTAL_GRID_SIZE = "HorizontalGridSize";
	public static final String SHOW_EXTRA_RESOURCE_CENTRIC = "ShowExtraResourceCentric";
	public static final String SHOW_GRID = "ShowGrid";
	public static final String TEXT_ANTIALIASING = "TextAntialiasing";
	public static final String VERTICAL_GRID_SIZE = "VerticalGridSize";
	public static final String CLASS_VISIBILITY_STYLE = "ClassVisibilityStyle";
	public static final String DEFAULT_SHOW_ATTRIBUTE = "DefaultShowAttribute";
	public static final String DEFAULT_SHOW_OPERATION = "DefaultShowOperation";
	public static final String SHOW_NUM_IN_COLLABORATION_DIAGRAM = "ShowNumInCollaborationDiagram";
	public static final String SHOW_NUM_IN_SEQUENCE_DIAGRAM = "ShowNumInSequenceDiagram";
	public static final String SHOW_SHAPE_CONTENT_WHEN_DRAGGING = "ShowShapeContentWhenDragging";
	public static final String DEFAULT_CONNECTION_POINT_STYLE = "DefaultConnectionPointStyle";
	public static final String AUTO_HIDE_RESOURCE_CENTRIC = "AutoHideResourceCentric";	
	public static final String SHOW_QUICK_PREVIEW_IN_DIAGRAM_TREE = "ShowQuickPreviewInEvneRen";	
	public static final String DEFAULT_CONNECTOR_STYLE  = "DefaultConnectorStyle";
	public static final String SHOW_PACKAGE_STRUCT_ON_MODEL_ASSIST  = "ShowPackageStructOnModelAssist";
	public static final String SHOW_MODEL_ASSIST  = "ShowModelAssist";
	public static final String DEFAULT_FONT  = "DefaultFont";
	public static final String DEFAULT_FONT_COLOR  = "DefaultFontColor";
	public static final String TA_HIGHLIGHT_OPTION  = "TAHighlightOption";
	public static final String DEFAULT_SHOW_ATT_INIT_VALUE  = "DefaultShowAttInitValue";
	public static final String DEFAULT_SHOW_ATT_MULTIPLICITY  = "DefaultShowAttMultiplicity";
	public static final String DEFAULT_SHOW_OPER_SIGNATURE  = "DefaultShowOperSignature";
	public static final String DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE  = "DefaultShowClassMemberStereotype";
	public static final String DEFAULT_SHOW_OWNER  = "DefaultShowOwner";
	public static final String DEFAULT_SHOW_TEMPLATE_PARAMETER  = "DefaultShowTemplateParameter";
	public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON  = "DefaultDisplayAsRobustnessAnalysisIcon";
	public static final String DEFAULT_DISPLAY_AS_STEREOTYPE_ICON  = "DefaultDisplayAsStereotypeIcon";	

	/**
	 * Returns false, with no preference changed, when the root is not the diagram group. Otherwise
	 * it returns true even if no entry was found or every read failed. Setters run in the fixed
	 * order of the code below, not in the order the children appear in the XML.
	 */
	@Override
	public boolean apply(XmlElement rootElement, OptionsRegistry hub) {

		// If this is not the version of the root options element
		// which this reader applies to.
		if (! DIAGRAM.equals(rootElement.findAttribute("name")))

			// Return failure.
			return false;

		// Get the default colors preferences.
		DefaultColors prefs = hub.getDiagramOptions();


		// Copy the sub elements to an array.
		XmlElement[] elements = new XmlElement[rootElement.getChildCount()];
		// The array is sized from getChildCount before iterating, and when getChildren returns
		// null it keeps that length with every slot null.
		Iterator it = rootElement.getChildren();
		if (it != null) {

			// i counts children as they arrive, so elements keeps the iterator's order.
			for (int i = 0; it.hasNext(); ++i) {

				// Get the next sub element.
				XmlElement element = (XmlElement) it.next();
				elements[i] = element;


			}

		}

		// Attempt to read the tree of XmlElements.

		XmlElement element = null;
		// Shared by every boolean entry below; each block assigns it right before use, so no value
		// carries from one entry to the next.
		boolean value;


		// Read each element of this version
		// based on it's name to apply it to
		// the model.

		XmlElement alignToGrid = super.findElement(ALIGN_TO_GRID, elements);
		if (alignToGrid != null) {

			value = super.readBoolean(alignToGrid);
			// Read helpers report failure through the base class's last-read flag, not through the
			// returned value, so the flag is checked directly after each read and the returned
			// value is dropped when the read failed.
			if (super.lastReadSucceeded())
				prefs.setAlignToGrid(value);

		}

		XmlElement defaultDiagramBackground = super.findElement(DEFAULT_DIAGRAM_BACKGROUND, elements);
		if (defaultDiagramBackground != null) {

			Color bg = super.readColor(defaultDiagramBackground);
			if (super.lastReadSucceeded())
				prefs.setDiagramBackground(bg);

		}

		XmlElement defaultShapeBackground = super.findElement(DEFAULT_SHAPE_BACKGROUND, elements);
		if (defaultShapeBackground != null) {

			Color shapeBg = super.readColor(defaultShapeBackground);
			if (super.lastReadSucceeded())
				prefs.setShapeBackground(shapeBg);

		}

		XmlElement defaultShapeForeground = super.findElement(DEFAULT_SHAPE_FOREGROUND, elements);
		if (defaultShapeForeground != null) {

			Color shapeFg = super.readColor(defaultShapeForeground);
			if (super.lastReadSucceeded())
				prefs.setShapeForeground(shapeFg);
			
		}

		XmlElement gridColor = super.findElement(GRID_COLOR, elements);
		if (gridColor != null) {

			Color grid = super.readColor(gridColor);
			if (super.lastReadSucceeded())
				prefs.setGridColor(grid);
			
		}

		XmlElement graphicsAntialias = super.findElement(GRAPHICS_ANTIALIASING, elements);
		if (graphicsAntialias != null) {

			value = super.readBoolean(graphicsAntialias);
			if (super.lastReadSucceeded())
				prefs.setGraphicsAntialiasing(value);

		}

		XmlElement horizontalGridSize = super.findElement(HORIZONTAL_GRID_SIZE, elements);
		if (horizontalGridSize != null) {

			// The horizontal size becomes the grid width and the vertical size below becomes the
			// grid height; neither is range checked here.
			int hgrid = super.readInt(horizontalGridSize);
			if (super.lastReadSucceeded())
				prefs.setGridWidth(hgrid);

		}

		XmlElement showExtraResourceCentric = super.findElement(SHOW_EXTRA_RESOURCE_CENTRIC, elements);
		if (showExtraResourceCentric != null) {

			value = super.readBoolean(showExtraResourceCentric);
			if (super.lastReadSucceeded())
				prefs.setShowExtraResourceCentric(value);

		}

		XmlElement showGrid = super.findElement(SHOW_GRID, elements);
		if (showGrid != null) {

			value = super.readBoolean(showGrid);
			if (super.lastReadSucceeded())
				prefs.setShowGrid(value);

		}

		XmlElement textAntialias = super.findElement(TEXT_ANTIALIASING, elements);
		if (textAntialias != null) {

			value = super.readBoolean(textAntialias);
			if (super.lastReadSucceeded())
				prefs.setTextAntialiasing(value);

		}

		XmlElement verticalGridSize = super.findElement(VERTICAL_GRID_SIZE, elements);
		if (verticalGridSize != null) {

			int vgrid = super.readInt(verticalGridSize);
			if (super.lastReadSucceeded())
				prefs.setGridHeight(vgrid);

		}

		XmlElement classVisibilityStyle = super.findElement(CLASS_VISIBILITY_STYLE, elements);
		if (classVisibilityStyle != null) {

			// The class visibility style byte is passed through without mapping.
			byte vstyle = super.readByte(classVisibilityStyle);
			if (super.lastReadSucceeded())
				prefs.setClassVisibilityStyle(vstyle);

		}

		XmlElement showAtt = super.findElement(DEFAULT_SHOW_ATTRIBUTE, elements);
		if (showAtt != null) {

			// Stored codes 10, 11 and 12 become option bytes 0, 1 and 2; for example 11 sets 1.
			// Any other integer reads successfully but is ignored, which leaves the previous
			// option.
			int att = super.readInt(showAtt);
			if (super.lastReadSucceeded())
				if (att == 10) {

					prefs.setShowAttributeOption((byte) 0);

				} else if (att == 11) {

					prefs.setShowAttributeOption((byte) 1);

				} else if (att == 12) {

					prefs.setShowAttributeOption((byte) 2);

				}

		}

		XmlElement showOper = super.findElement(DEFAULT_SHOW_OPERATION, elements);
		if (showOper != null) {

			// Uses the same translation as the attribute option, so a stored 12 sets operation
			// option 2 and a stored 13 changes nothing.
			int oper = super.readInt(showOper);
			if (super.lastReadSucceeded())
				if (oper == 10) {

					prefs.setShowOperationOption((byte) 0);

				} else if (oper == 11) {

					prefs.setShowOperationOption((byte) 1);

				} else if (oper == 12) {

					prefs.setShowOperationOption((byte) 2);

				}

		}

		XmlElement showNumCol = super.findElement(SHOW_NUM_IN_COLLABORATION_DIAGRAM, elements);
		if (showNumCol != null) {

			value = super.readBoolean(showNumCol);
			if (super.lastReadSucceeded())
				prefs.setShowNumberInCollaborationDiagram(value);

		}

		XmlElement showNumSeq = super.findElement(SHOW_NUM_IN_SEQUENCE_DIAGRAM, elements);
		if (showNumSeq != null) {

			value = super.readBoolean(showNumSeq);
			if (super.lastReadSucceeded())
				prefs.setShowNumberInSequenceDiagram(value);

		}

		XmlElement showContentDragging = super.findElement(SHOW_SHAPE_CONTENT_WHEN_DRAGGING, elements);
		if (showContentDragging != null) {

			value = super.readBoolean(showContentDragging);
			if (super.lastReadSucceeded())
				prefs.setShowShapeContentWhenDragging(value);

		}

		XmlElement cPointStyle = super.findElement(DEFAULT_CONNECTION_POINT_STYLE, elements);
		if (cPointStyle != null) {

			// super.readByte bypasses this class's readByte override, so the conversion happens
			// only once, in the setter call below. Switching to the overriding readByte would
			// convert twice and turn a stored 2 into 0. As it stands, a stored 3 sets 0.
			byte style = super.readByte(cPointStyle);
			// A stored style of 2 becomes 1, any other value becomes 0.
			if (super.lastReadSucceeded())
				prefs.setDefaultConnectionPointStyle(style == 2 ? (byte) 1 : (byte) 0);

		}

		XmlElement autoHide = super.findElement(AUTO_HIDE_RESOURCE_CENTRIC, elements);
		if (autoHide != null)  {

			// The delay helper does its own read, success check and exception handling, so this
			// block needs no flag check.
			applyAutoHideDelay(autoHide, prefs);

		}

		XmlElement showQuickPreview = super.findElement(SHOW_QUICK_PREVIEW_IN_DIAGRAM_TREE, elements);
		if (showQuickPreview != null) {

			// Converted the same way as the auto-hide delay, but into the quick preview delay
			// setting.
			applyQuickPreviewDelay(showQuickPreview, prefs);

		}

		XmlElement cStyle = super.findElement(DEFAULT_CONNECTOR_STYLE, elements);
		if (cStyle != null) {

			// The connector style byte is stored as read, unlike the connection point style above.
			byte style = super.readByte(cStyle);
			if (super.lastReadSucceeded())
				prefs.setConnectorStyle(style);			

		}


		XmlElement showModelAssist = super.findElement(SHOW_MODEL_ASSIST, elements);
		if (showModelAssist != null) {

			value = super.readBoolean(showModelAssist);
			if (super.lastReadSucceeded())
				prefs.setShowModelAssist(value);

		}

		XmlElement defaultFont = super.findElement(DEFAULT_FONT, elements);
		if (defaultFont != null) {

			final Font font = super.readFont(defaultFont);
			if (super.lastReadSucceeded())
				prefs.setFont(font);
			
		}


		XmlElement defaultFontColor = super.findElement(DEFAULT_FONT_COLOR, elements);
		if (defaultFontColor != null) {

			Color color = super.readColor(defaultFontColor);
			if (super.lastReadSucceeded())
				prefs.setFontColor(color);
			
		}

		XmlElement taHighlightOption = super.findElement(TA_HIGHLIGHT_OPTION, elements);
		if (taHighlightOption != null) {

			// The textual analysis highlight byte is passed through unchanged.
			byte config = super.readByte(taHighlightOption);
			if (super.lastReadSucceeded()) {
				prefs.setTextualAnalysisHighlightOption(config);			
			}
		}
		
		XmlElement defaultShowAttInitValue = super.findElement(DEFAULT_SHOW_ATT_INIT_VALUE, elements);
		if (defaultShowAttInitValue != null) {

			value = super.readBoolean(defaultShowAttInitValue);
			if (super.lastReadSucceeded())
				prefs.setShowAttributeInitValue(value);
			
		}
		
		XmlElement defaultShowAttMultiplicity = super.findElement(DEFAULT_SHOW_ATT_MULTIPLICITY, elements);
		if (defaultShowAttMultiplicity != null) {

			value = super.readBoolean(defaultShowAttMultiplicity);
			if (super.lastReadSucceeded())
				prefs.setShowAttributeMultiplicity(value);
			
		}
		
		XmlElement defaultShowOperSignature = super.findElement(DEFAULT_SHOW_OPER_SIGNATURE, elements);
		if (defaultShowOperSignature != null) {

			value = super.readBoolean(defaultShowOperSignature);
			if (super.lastReadSucceeded())
				prefs.setShowOperationSignature(value);
			
		}
		
		XmlElement defaultShowClassMemberStereotype = super.findElement(DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE, elements);
		if (defaultShowClassMemberStereotype != null) {

			value = super.readBoolean(defaultShowClassMemberStereotype);
			if (super.lastReadSucceeded()) {
				prefs.setShowClassMemberStereotype(value);
			}
		}
		
		XmlElement defaultShowOwner = super.findElement(DEFAULT_SHOW_OWNER, elements);
		if (defaultShowOwner != null) {

			value = super.readBoolean(defaultShowOwner);
			if (super.lastReadSucceeded())
				prefs.setShowOwner(value);
			
		}
		
		XmlElement defaultShowTemplateParameter = super.findElement(DEFAULT_SHOW_TEMPLATE_PARAMETER, elements);
		if (defaultShowTemplateParameter != null) {

			value = super.readBoolean(defaultShowTemplateParameter);
			if (super.lastReadSucceeded())
				prefs.setShowTemplateParameter(value);
			
		}
		
		XmlElement defaultDisplayAsRaIcon = super.findElement(DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON, elements);
		if (defaultDisplayAsRaIcon != null) {

			value = super.readBoolean(defaultDisplayAsRaIcon);
			if (super.lastReadSucceeded())
				prefs.setDisplayAsRobustnessAnalysisIcon(value);
			
		}
		
		XmlElement defaultDisplayAsStereotypeIcon = super.findElement(DEFAULT_DISPLAY_AS_STEREOTYPE_ICON, elements);
		if (defaultDisplayAsStereotypeIcon != null) {

			value = super.readBoolean(defaultDisplayAsStereotypeIcon);
			if (super.lastReadSucceeded())
				prefs.setDisplayAsStereotypeIcon(value);
			
		}
		
		// Reached even when entries were skipped, so true only means that the group name matched.
		return true;

	}

	/**
	 * Maps only the connection point style: a base value of 2 returns 1, while 0, 1 or 5 return 0.
	 * Every other element name gets the base class's byte unchanged. The mapping applies to calls
	 * dispatched through this object, not to the super.readByte calls in apply.
	 */
	@Override
	protected byte readByte(XmlElement element) {
		
		// The connection point style is stored as 2 for 1, anything else for 0.
		if (element.getAttribute("name").equals(DEFAULT_CONNECTION_POINT_STYLE)) {

			return super.readByte(element) == 2 ? (byte) 1 : (byte) 0;
			
		}
		
		return super.readByte(element);
		
	}

	// An option of 0 disables the delay, otherwise it grows in steps of 500.
	private void applyAutoHideDelay(XmlElement element, DefaultColors prefs) {
		
		// Any exception from the read or the setter is caught and logged below, so a bad delay
		// entry cannot stop apply from reading the remaining entries.
		try {
			
			int option =  super.readInt(element);
			// A value that could not be read leaves the delay as it is.
			if (!super.lastReadSucceeded()) {
				return;
			}
			if (option == 0) {
				
				// -1 is the value stored for a disabled delay.
				prefs.setAutoHideResourceCentric(-1);
				
			} else {
				
				// For example, option 1 gives 1000 and option 3 gives 2000. There is no upper
				// bound, and a negative option such as -1 gives 0.
				prefs.setAutoHideResourceCentric(500 * (option + 1));
				
			}
			
		} catch (Exception e) {			
		
			Logger.log(e);
						
		}
		
	}
	
	// An option of 0 disables the delay, otherwise it grows in steps of 500.
	private void applyQuickPreviewDelay(XmlElement element, DefaultColors prefs) {
		
		// Follows applyAutoHideDelay step for step but writes the quick preview delay instead.
		try {
			
			int option =  super.readInt(element);
			// A value that could not be read leaves the delay as it is.
			if (!super.lastReadSucceeded()) {
				return;
			}
			if (option == 0) {
				
				prefs.setQuickPreviewInEvneRenDelay(-1);
				
			} else {
				
				// For example, option 2 gives 1500.
				prefs.setQuickPreviewInEvneRenDelay(500 * (option + 1));
				
			}
			
		} catch (Exception e) {			
		
			Logger.log(e);
						
		}
		
	}	
}
