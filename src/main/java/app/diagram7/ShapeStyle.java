package app.diagram7;

import java.awt.Color;
import java.awt.Font;

import app.preferences.DefaultColors;

public class ShapeStyle {
	private String name;
	private Font defaultFont;
	private Color color;
	private char separator = '\t';//缺省分隔符
	private Font font;

	public ShapeStyle(){
	}

	public ShapeStyle(String name){
		this.name = name;
	}

	public ShapeStyle(String name, ShapeStyle other){
		this.name = name;
		this.defaultFont = other.getDefaultFont();
		this.color = other.getColor();
		this.font = other.getFont();
		this.separator = other.getSeparator();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Font getDefaultFont() {
		return defaultFont;
	}

	public void setDefaultFont(Font defaultFont) {
		this.defaultFont = defaultFont;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

    public void setSeparator(char separator){
        this.separator = separator;
    }
    
    public char getSeparator(){
        return separator;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }
	
    public static ShapeDefinition[] getPredefinedShapes(){
    	ShapeDefinition[] shapes = {
    		new ShapeDefinition("InteractionLifeLine", '\u0001'),
    		new ShapeDefinition("Activity", '\0'),
    		new ShapeDefinition("AlvoTorContract", '\u0001'),
    	    new ShapeDefinition("AlvoTorProduct", '\u0001'),
    	    new ShapeDefinition("Artifact", '\u0001'),
    	    new ShapeDefinition("BMMAssessment", '\u0001'),
    	    new ShapeDefinition("BMMAsset", '\u0001'),
    	    new ShapeDefinition("BMMBusinessPolicy", '\0'),
    	    new ShapeDefinition("BMMEnd", '\0'),
    	    new ShapeDefinition("BMMExternalInfluencer", '\0'),
    	    new ShapeDefinition("BMMGoal", '\0'),
    	    new ShapeDefinition("BMMInfluencingOrganization", '\0'),
    	    new ShapeDefinition("BMMInternalInfluencer", '\0'),
    	    new ShapeDefinition("BMMMeans", '\0'),
    	    new ShapeDefinition("BMMMission", '\0'),
    	    new ShapeDefinition("BMMObjective", '\0'),
    	    new ShapeDefinition("BMMOrganizationUnit", '\u0001'),
    	    new ShapeDefinition("BMMPotentialReward", '\u0001'),
    	    new ShapeDefinition("BMMRisk", '\u0001'),
    	    new ShapeDefinition("BMMStrategy", '\0'),
    	    new ShapeDefinition("BMMTactic", '\0'),
    	    new ShapeDefinition("BMMVision", '\0'),
    	    new ShapeDefinition("BrainstormNote", '\u0004', 18),
    	    new ShapeDefinition("Component", '\u0001'),
    	    new ShapeDefinition("ORMContainer", '\u0001'),
    	    new ShapeDefinition("System", '\u0001'),
    	    new ShapeDefinition("Package", '\u0001'),
    	    new ShapeDefinition("Model", '\u0001')
    	};
    	return shapes;
    }
    
    //为尚未存在样式的Web控件添加缺省样式
    public static void addWebDefaults(DefaultColors applicationSettings){
    	String[] styles = {"UIWebCheckBoxInput", "UIWebComboBox", "UIWebFileInput", "UIWebLabel", "UIWebList", "UIWebTextArea", "UIWebTextInput"};
      	Font defaultFont = resolveFont(applicationSettings);
      	defaultFont = defaultFont.deriveFont(15f);
      	
      	Color defaultColor = applicationSettings.getFontColor();
      	if (defaultColor == null)
      		defaultColor = DefaultColors.DefaultFontColorDefault;
      	
      	for (String shapeName : styles){
      		ShapeStyle style = applicationSettings.findShapeElementFontModel(shapeName);
      		if (style == null){
      			style = new ShapeStyle(shapeName);
      			style.setDefaultFont(defaultFont);
      			style.setColor(defaultColor);
      			applicationSettings.addShapeElementFontModel(style);
      		}
      	}
    }
    
    //为尚未存在样式的常用图形添加缺省样式
    public static void addDefaultStyles(DefaultColors applicationSettings){
       	//预置表视图
    	Font defaultFont = resolveFont(applicationSettings);
    	String shapeName = "DBViewTable";
    	ShapeStyle style = applicationSettings.findShapeElementFontModel(shapeName);
    	if (style == null){
    		style = new ShapeStyle(shapeName);
    		style.setDefaultFont(defaultFont);
    		style.setColor(Color.DARK_GRAY);
    		applicationSettings.addShapeElementFontModel(style);
    	}
    	
    	//添加MindMap的核心主题
    	shapeName = "CentralConceptMindMapNode";
    	style = applicationSettings.findShapeElementFontModel(shapeName);
    	if (style == null){
    		style = new ShapeStyle(shapeName);
    		style.setDefaultFont(new Font("SansSerif", Font.BOLD, 14));
    		style.setColor(Color.BLACK);
    		applicationSettings.addShapeElementFontModel(style);
    	}
    	//添加MindMap的主杆
    	shapeName = "BranchMindMapNode";
    	style = applicationSettings.findShapeElementFontModel(shapeName);
    	if (style == null){
    		style = new ShapeStyle(shapeName);
    		style.setDefaultFont(new Font("SansSerif", Font.BOLD, 12));
    		style.setColor(Color.BLACK);
    		applicationSettings.addShapeElementFontModel(style);
    	}
    	//添加MindMap的普通节点
    	shapeName = "NodeMindMapNode";
    	style = applicationSettings.findShapeElementFontModel(shapeName);
    	if (style == null){
    		style = new ShapeStyle(shapeName);
    		style.setDefaultFont(new Font("SansSerif", Font.BOLD, 12));
    		style.setColor(Color.BLACK);
    		applicationSettings.addShapeElementFontModel(style);
    	}
    	
    	ShapeDefinition[] shapes = getPredefinedShapes();
      	
      	for (int i = 0 ; i < shapes.length; i++){
      		ShapeDefinition shape = shapes[i];
      		style = applicationSettings.findShapeElementFontModel(shape.name);
      		if (style == null){
      			style = new ShapeStyle(shape.name);
      			Font defaultSubFont = resolveFont(applicationSettings);
      			Integer f = shape.fontSize;
      			if (f != null){
      				defaultSubFont = defaultSubFont.deriveFont((float)f);
      			}
      			
      			style.setDefaultFont(defaultSubFont);
      			
      			Color defaultSubColor = resolveColor(applicationSettings);
       			
      			style.setColor(defaultSubColor);
      			style.setSeparator(shape.kind);
      			applicationSettings.addShapeElementFontModel(style);
      		}
      	}
    }
    
    private static Font resolveFont(DefaultColors applicationSettings){
    	Font defaultFont = applicationSettings.getFont();
    	if (defaultFont == null)
    		defaultFont = DefaultColors.DEFAULT_FONT;
    	return defaultFont;
    }
    
    private static Color resolveColor(DefaultColors applicationSettings){
    	Color defaultColor = applicationSettings.getFontColor();
    	if (defaultColor == null)
    		defaultColor = DefaultColors.DefaultFontColorDefault;
    	return defaultColor;
    }

    public static ShapeDefinition[] getDefinitions(){
        return getPredefinedShapes();
    }

    /** The background of a shape style is its colour. */
    public void setBackground(Color background){
        setColor(background);
    }

}
