/*
 * Holds the viewer's settings as fields with defaults, each changed through a setter that stores
 * the new value and then fires a property change under that setting's key constant with the old
 * and new values. writeTo turns each setting into a child element named by its key with a "value"
 * attribute, and readFrom looks each child up by the same key and assigns the field directly, so
 * loading fires no events and skips the setters' checks. The recent-path list is a stack with an
 * array cache that adds and removes mark stale and the accessors rebuild on demand. The three byte
 * settings accept any value but log an error through Logger when it matches none of their declared
 * constants.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;
import java.awt.Color;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Stack;

/**
 * Viewer preferences, kept as bean properties and stored to and loaded from XML.
 */
public class ViewerPreferences extends XmlBoundBean
{
	/**
	 * Every key constant names both the property-change event fired by its setter and the child
	 * element that writeTo creates and readFrom looks up, so changing a key's text stops values
	 * saved under the old text from loading.
	 */
	public static final String DIALOG_BOUNDS_KEY = "DialogBounds";
	public void setDialogBounds(Rectangle bounds)
	{
		// Each setter keeps the old value, stores the new one and only then fires the change, so
		// listeners already see the new value in the field.
		Rectangle oldBounds = dialogBounds;
		// The rectangle is kept as the given instance, not copied, so later changes a caller makes
		// to it alter the stored bounds without any event.
		dialogBounds = bounds;
		firePropertyChange(DIALOG_BOUNDS_KEY, oldBounds, bounds);
	}
	public Rectangle getDialogBounds()
	{
		return dialogBounds;
	}
	/**
	 * Null until set or loaded; writeTo still creates a DialogBounds element for it.
	 */
	private Rectangle dialogBounds = null;
	
	
	public static final String DIM_OTHER_PATH_KEY = "DimOtherPath";
	public void setDimOtherPath(boolean value)
	{
		boolean oldValue = dimOtherPath;
		dimOtherPath = value;
		// Primitive values are boxed because the event carries objects; no equality check is made
		// here before firing.
		firePropertyChange(DIM_OTHER_PATH_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
	}
	public boolean getDimOtherPath()
	{
	    return dimOtherPath;
	}
	/**
	 * Unlike the settings with a public default constant, this default exists only in the field
	 * initializer.
	 */
	private boolean dimOtherPath = true;
    
	
	public static final String SHOW_INVALID_PATHS_KEY = "ShowInvalidPaths";
    /**
     * Public defaults seed the fields; because readFrom keeps the current value when an element is
     * missing, a fresh instance loading XML without this key keeps the default.
     */
    public static final boolean DEFAULT_SHOW_INVALID_PATHS = true;
    public void setShowInvalidPaths(boolean value)
	{
		boolean oldValue = showInvalidPaths;
		showInvalidPaths = value;
		firePropertyChange(SHOW_INVALID_PATHS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
	}
    public boolean getShowInvalidPaths()
    {
        return showInvalidPaths;
    }
    private boolean showInvalidPaths = DEFAULT_SHOW_INVALID_PATHS;
    

    public static final String MINIMIZE_WHEN_PLAY_KEY = "MinimizeWhenPlay";
	public static final boolean DEFAULT_MINIMIZE_WHEN_PLAY = true;
	public void setMinimizeWhenPlay(boolean value)
	{
		boolean oldValue = minimizeWhenPlay;
		minimizeWhenPlay = value;
		firePropertyChange(MINIMIZE_WHEN_PLAY_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
	}
	public boolean getMinimizeWhenPlay()
    {
        return minimizeWhenPlay;
    }
    private boolean minimizeWhenPlay = DEFAULT_MINIMIZE_WHEN_PLAY;
    
    
    public static final String LOCK_DIAGRAM_WHEN_PLAYING_KEY = "LockDiagramWhenPlaying";
    public static final boolean DEFAULT_LOCK_DIAGRAM_WHEN_PLAYING = true;
    public void setLockDiagramWhenPlaying(boolean value)
    {
        boolean oldValue = lockDiagramWhenPlaying;
        lockDiagramWhenPlaying = value;
        firePropertyChange(LOCK_DIAGRAM_WHEN_PLAYING_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }
    public boolean getLockDiagramWhenPlaying()
    {
        return lockDiagramWhenPlaying;
    }
    private boolean lockDiagramWhenPlaying = DEFAULT_LOCK_DIAGRAM_WHEN_PLAYING;

    public static final String LAUNCH_VIEWER_KEY = "LaunchViewer";
	public void setLaunchViewer(boolean launchViewer)
	{
		// The parameter shadows the field, hence the this qualifier when reading the old value and
		// storing the new one.
		boolean oldLaunchViewer = this.launchViewer;
		this.launchViewer = launchViewer;
		firePropertyChange(LAUNCH_VIEWER_KEY, Boolean.valueOf(oldLaunchViewer), Boolean.valueOf(launchViewer));
	}
	public boolean getLaunchViewer()
	{
	    return launchViewer;
	}
	private boolean launchViewer = true;

    public static final String PATH_KEY = "Path";
	public void setPath(String value)
	{
		String oldValue = path;
		path = value;
		firePropertyChange(PATH_KEY, oldValue, value);
	}
	public String getPath()
	{
	    return path;
	}
	/**
	 * Starts as an empty string, whereas lamePath starts as null.
	 */
	private String path = "";
	
	/**
	 * Recent-path events carry the path as the new value when added and as the old value when
	 * removed, with null on the other side.
	 */
	public static final String RECENT_PATH_ADDED_KEY = "RecentPathAdded";
    public static final String RECENT_PATH_REMOVED_KEY = "RecentPathRemoved";
    // Moves an existing path to the top; otherwise drops the oldest entry once five are kept.
    public void addRecentPath(String recentPath)
    {
        // Example: with [a, b, c], adding b removes it and pushes it again, giving [a, c, b] with
        // the size unchanged.
        if (recentPaths.contains(recentPath))
        {
            recentPaths.remove(recentPath);
        } else
            if (recentPaths.size() == 5)
            {
                // Index 0 is the bottom of the stack, the oldest path: adding f to [a, b, c, d, e]
                // gives [b, c, d, e, f]. Only a size of exactly five triggers this.
                recentPaths.remove(0);
            }
        // push appends at the end of the underlying Vector, so the top of the stack is the last
        // index.
        recentPaths.push(recentPath);
        // Only flags the cache; the array is rebuilt lazily by the next read.
        recentPathsStale = true;
        // Fired on every add, including when an existing path is only moved to the top.
        firePropertyChange(RECENT_PATH_ADDED_KEY, null, recentPath);
    }
    public void removeRecentPath(String recentPath)
    {
        // Stack.remove(Object) drops the first equal entry and returns false when none exists, so
        // an absent path changes nothing and fires no event.
        if (recentPaths.remove(recentPath))
        {
            recentPathsStale = true;
            firePropertyChange(RECENT_PATH_REMOVED_KEY, recentPath, null);
        }
    }
    public boolean hasRecentPath(String recentPath)
    {
        // The cache is refreshed, but membership is answered from the stack itself.
        updateRecentPathArray();
        return recentPaths.contains(recentPath);
    }
    public int getRecentPathCount()
    {
        updateRecentPathArray();
        return ( recentPathArray == null ? 0 : recentPathArray.length );
    }
    public String[] getRecentPaths()
    {
        updateRecentPathArray();
        // Returns the cached array itself, oldest first and newest last; the same instance comes
        // back until the list next changes.
        return recentPathArray;
    }
    // Rebuilds the cached array after the stack has changed.
    private void updateRecentPathArray()
    {
        if (recentPathsStale)
        {
            // Cleared before rebuilding; the stack is the source of truth and the array is a
            // snapshot of it.
            recentPathsStale = false;
            recentPathArray = new String[recentPaths.size()];
            // toArray fills the exactly sized array in index order, so the oldest path lands at
            // index 0.
            recentPaths.toArray(recentPathArray);
        }
    }
	/**
	 * Bottom (index 0) holds the oldest path and the top holds the newest.
	 */
	private Stack recentPaths = new Stack();
	private String[] recentPathArray = null;
	/**
	 * Starts true so the first read builds the array, empty when nothing has been added.
	 */
	private boolean recentPathsStale = true;
	
	public static final String WIDTH_KEY = "Width";
	public void setWidth(int value)
	{
		int oldValue = width;
		width = value;
		// Boxed as Integer for the event. There is no range check, so zero or negative sizes are
		// stored and written as given; the defaults are 800 by 600.
		firePropertyChange(WIDTH_KEY, new Integer(oldValue), new Integer(value));
	}
	public int getWidth()
	{
	    return width;
	}
	private int width = 800;
	
	public static final String HEIGHT_KEY = "Height";
	public void setHeight(int value)
	{
		int oldValue = height;
		height = value;
		firePropertyChange(HEIGHT_KEY, new Integer(oldValue), new Integer(value));
	}
	public int getHeight()
	{
	    return height;
	}
	private int height = 600;
	
	/**
	 * NONE is an alias of OFF, so the accepted business-flow values are 0, 1 and 2.
	 */
	public static final byte BUSINESS_FLOW_MODE_OFF = 0;
	public static final byte BUSINESS_FLOW_MODE_ON = 1;
	public static final byte BUSINESS_FLOW_MODE_ALT = 2;
	public static final byte BUSINESS_FLOW_MODE_NONE = BUSINESS_FLOW_MODE_OFF;
	
	public static final String BUSINESS_PROCESS_DRAGRAM_FLOW_KEY = "BusinessProcessDragramFlow";
	public static final boolean DEFAULT_BUSINESS_PROCESS_FLOW = true;
	public void setBusinessProcessDragramFlow(byte value)
	{
		byte oldValue = businessProcessDragramFlow;
		businessProcessDragramFlow = value;
		// Stored and announced before the check below runs, so listeners receive an unknown value
		// such as 3 exactly as they would a valid one.
		firePropertyChange(BUSINESS_PROCESS_DRAGRAM_FLOW_KEY, new Byte(oldValue), new Byte(value));
		
		// Values outside the known modes are kept but reported.
		boolean valid = false;
		
		if (BUSINESS_FLOW_MODE_OFF == value)
		{
			valid = true;
		}
		
		if (BUSINESS_FLOW_MODE_ON == value)
		{
			valid = true;
		}
		
		if (BUSINESS_FLOW_MODE_ALT == value)
		{
			valid = true;
		}
		
		if (BUSINESS_FLOW_MODE_NONE == value)
		{
			valid = true;
		}
		
		if(!valid)
		{
			// The message includes this object's string form to identify the instance.
			Logger.error("unknown setting on VPPreference: " + this + ".BusinessProcessDragramFlow");
		}		
	}
	public byte getBusinessProcessDragramFlow()
	{
		return businessProcessDragramFlow;
	}
	/**
	 * Starts at NONE, which has the same value as OFF, 0.
	 */
	private byte businessProcessDragramFlow = BUSINESS_FLOW_MODE_NONE;
	
	public static final String SHOW_DOCUMENTATION_WHEN_PLAYING_KEY = "ShowDocumentationWhenPlaying";
	public void setShowDocumentationWhenPlaying(boolean value)
	{
		boolean oldValue = showDocumentationWhenPlaying;
		showDocumentationWhenPlaying = value;
		firePropertyChange(SHOW_DOCUMENTATION_WHEN_PLAYING_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
	}
	public boolean getShowDocumentationWhenPlaying()
    {
        return showDocumentationWhenPlaying;
    }
    private boolean showDocumentationWhenPlaying = true;
	
	public static final String HIGHLIGHT_ERROR_FILL_COLOR_KEY = "HighlightErrorFillColor";
	public void setHighlightErrorFillColor(Color value)
	{
		Color oldValue = highlightErrorFillColor;
		highlightErrorFillColor = value;
		firePropertyChange(HIGHLIGHT_ERROR_FILL_COLOR_KEY, oldValue, value);
	}
	public Color getHighlightErrorFillColor()
	{
	    return highlightErrorFillColor;
	}
	/**
	 * Each color setter stores the given Color instance without a null check, and writeTo passes
	 * the field straight to setAttribute.
	 */
	private Color highlightErrorFillColor = Color.RED;
	
	public static final String HIGHLIGHT_FILL_COLOR_KEY = "HighlightFillColor";
	public void setHighlightFillColor(Color value)
	{
		Color oldValue = highlightFillColor;
		highlightFillColor = value;
		firePropertyChange(HIGHLIGHT_FILL_COLOR_KEY, oldValue, value);
	}
	public Color getHighlightFillColor()
	{
	    return highlightFillColor;
	}
	private Color highlightFillColor = new Color(137, 71, 205);
	// Default fill color used to indicate highlighting.

	public static final String ACTIVE_SHAPE_FILL_COLOR_KEY = "ActiveShapeFillColor";
	public void setActiveShapeFillColor(Color value)
	{
		Color oldValue = activeShapeFillColor;
		activeShapeFillColor = value;
		firePropertyChange(ACTIVE_SHAPE_FILL_COLOR_KEY, oldValue, value);
	}
	public Color getActiveShapeFillColor()
	{
	    return activeShapeFillColor;
	}
	private Color activeShapeFillColor = new Color(193, 133, 255);
		
	public static final String HIGHLIGHT_LINE_COLOR_KEY = "HighlightLineColor";
	public void setHighlightLineColor(Color value)
	{
		Color oldValue = highlightLineColor;
		highlightLineColor = value;
		firePropertyChange(HIGHLIGHT_LINE_COLOR_KEY, oldValue, value);
	}
	public Color getHighlightLineColor()
	{
	    return highlightLineColor;
	}
	private Color highlightLineColor = new Color(64, 34, 92);
	
	public static final String HIGHLIGHT_FONT_COLOR_KEY = "HighlightFontColor";
	public void setHighlightFontColor(Color value)
	{
		Color oldValue = highlightFontColor;
		highlightFontColor = value;
		firePropertyChange(HIGHLIGHT_FONT_COLOR_KEY, oldValue, value);
	}
	public Color getHighlightFontColor()
	{
	    return highlightFontColor;
	}
	private Color highlightFontColor = Color.WHITE;
	
	public static final String HIGHLIGHT_LINE_WIDTH_KEY = "HighlightLineWidth";
	public void setHighlightLineWidth(int value)
	{
		int oldValue = highlightLineWidth;
		highlightLineWidth = value;
		// Boxed as Integer for the event; like width and height it is saved with setIntAttribute.
		firePropertyChange(HIGHLIGHT_LINE_WIDTH_KEY, new Integer(oldValue), new Integer(value));
	}
	public int getHighlightLineWidth()
	{
	    return highlightLineWidth;
	}
	private int highlightLineWidth = 3;
	
	public static final String BALL_COLOR_KEY = "BallColor";
	public void setBallColor(Color value)
	{
		Color oldValue = ballColor;
		ballColor = value;
		firePropertyChange(BALL_COLOR_KEY, oldValue, value);
	}
	public Color getBallColor()
	{
	    return ballColor;
	}
	private Color ballColor = new Color(51, 51, 51);
	
	/**
	 * Speed levels run from 0 to 4; DEFAULT_SPEED_LEVEL is level 2, which is also the field's
	 * starting value.
	 */
	public static final byte SPEED_LEVEL_0 = 0;
	public static final byte SPEED_LEVEL_1 = 1;
	public static final byte SPEED_LEVEL_2 = 2;
	public static final byte SPEED_LEVEL_3 = 3;
	public static final byte SPEED_LEVEL_4 = 4;
	
	public static final byte DEFAULT_SPEED_LEVEL = SPEED_LEVEL_2;
	
	public static final String SPEED_KEY = "Speed";
	public void setSpeed(byte value)
	{
		byte oldValue = speed;
		speed = value;
		// Example: setSpeed(7) stores 7, fires the change from the previous level to 7 and then
		// logs an error; nothing clamps the value or restores the old level.
		firePropertyChange(SPEED_KEY, new Byte(oldValue), new Byte(value));
		
		// Values outside the known levels are kept but reported.
		boolean valid = false;
		
		if (SPEED_LEVEL_0 == value)
		{
			valid = true;
		}
		
		if (SPEED_LEVEL_1 == value)
		{
			valid = true;
		}

		if (SPEED_LEVEL_2 == value)
		{
			valid = true;
		}
		
		if (SPEED_LEVEL_3 == value)
		{
			valid = true;
		}
		
		if (SPEED_LEVEL_4 == value)
		{
			valid = true;
		}
		
		if (DEFAULT_SPEED_LEVEL == value)
		{
			valid = true;
		}
		
		if(!valid)
		{
			Logger.error("unknown setting on VPPreference: " + this + ".Speed");
		}
	}
	public byte getSpeed()
	{
	    return speed;
	}
	/**
	 * Initialised from SPEED_LEVEL_2 directly, the same value as DEFAULT_SPEED_LEVEL.
	 */
	private byte speed = SPEED_LEVEL_2;
	
	
	public static final String FLASH_PROGRESS_BAR_BACKGROUND_COLOR1_KEY = "FlashProgressBarBackgroundColor1";
	public void setFlashProgressBarBackgroundColor1(Color value)
	{
		Color oldValue = flashProgressBarBackgroundColor1;
		flashProgressBarBackgroundColor1 = value;
		firePropertyChange(FLASH_PROGRESS_BAR_BACKGROUND_COLOR1_KEY, oldValue, value);
	}
	public Color getFlashProgressBarBackgroundColor1()
	{
	    return flashProgressBarBackgroundColor1;
	}
	private Color flashProgressBarBackgroundColor1 = new Color(189, 225, 255);
	
	public static final String FLASH_PROGRESS_BAR_BACKGROUND_COLOR2_KEY = "FlashProgressBarBackgroundColor2";
	public void setFlashProgressBarBackgroundColor2(Color value)
	{
		Color oldValue = flashProgressBarBackgroundColor2;
		flashProgressBarBackgroundColor2 = value;
		firePropertyChange(FLASH_PROGRESS_BAR_BACKGROUND_COLOR2_KEY, oldValue, value);
	}
	public Color getFlashProgressBarBackgroundColor2()
	{
	    return flashProgressBarBackgroundColor2;
	}
	private Color flashProgressBarBackgroundColor2 = new Color(255, 255, 255);
	
	public static final String DIALOG_VERSION_KEY = "DialogVersion";
	public void setDialogVersion(String value)
	{
		String oldValue = dialogVersion;
		dialogVersion = value;
		firePropertyChange(DIALOG_VERSION_KEY, oldValue, value);
	}
	public String getDialogVersion()
	{
	    return dialogVersion;
	}
	/**
	 * A free-form string with no format check; it starts empty and is saved and loaded the same
	 * way as path.
	 */
	private String dialogVersion = "";
	
	public static final String PLAY_VOICE_WHEN_PLAYING_KEY = "PlayVoiceWhenPlaying";
	public void setPlayVoiceWhenPlaying(boolean value)
	{
		boolean oldValue = playVoiceWhenPlaying;
		playVoiceWhenPlaying = value;
		firePropertyChange(PLAY_VOICE_WHEN_PLAYING_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
	}
	public boolean getPlayVoiceWhenPlaying()
    {
        return playVoiceWhenPlaying;
    }
    private boolean playVoiceWhenPlaying = true;
	
	public static final String LAME_PATH_KEY = "LamePath";
	public void setLamePath(String value)
	{
		String oldValue = lamePath;
		lamePath = value;
		firePropertyChange(LAME_PATH_KEY, oldValue, value);
	}
	public String getLamePath()
	{
	    return lamePath;
	}
	/**
	 * Null by default, unlike path and dialogVersion, which start empty.
	 */
	private String lamePath = null;
	
	public static final String FILL_COLOR_KEY = "FillColor";
	public void setFillColor(Color value)
	{
		Color oldValue = fillColor;
		fillColor = value;
		firePropertyChange(FILL_COLOR_KEY, oldValue, value);
	}
	public Color getFillColor()
	{
	    return fillColor;
	}
	private Color fillColor = new Color(155, 0, 255);
	
	public static final String LINE_COLOR_KEY = "LineColor";
	public void setLineColor(Color value)
	{
		Color oldValue = lineColor;
		lineColor = value;
		firePropertyChange(LINE_COLOR_KEY, oldValue, value);
	}
	public Color getLineColor()
	{
	    return lineColor;
	}
	private Color lineColor = new Color(189,64,255);
	
	public static final String SHOW_START_NODE_WHEN_SWITCH_PATH_KEY = "ShowStartNodeWhenSwitchPath";
	public void setShowStartNodeWhenSwitchPath(boolean value)
	{
	    boolean oldValue = showStartNodeWhenSwitchPath;
	    showStartNodeWhenSwitchPath = value;
	    firePropertyChange(SHOW_START_NODE_WHEN_SWITCH_PATH_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
	}
	public boolean getShowStartNodeWhenSwitchPath()
	{
	    return showStartNodeWhenSwitchPath;
	}
	private boolean showStartNodeWhenSwitchPath = true;
	
	/**
	 * The accepted voice modes are 0 and 1, and the default is 1.
	 */
	public static final byte VOICE_MODE_NONE = 0;
	public static final byte VOICE_MODE_DOCUMENTATION = 1;
	public static final byte DEFAULT_VOICE_MODE = VOICE_MODE_DOCUMENTATION;
	
	public static final String PLAY_VOICE_AND_DOCUMENTATION_KEY = "PlayVoiceAndDocumentation";
	public void setPlayVoiceAndDocumentation(byte value)
	{
		byte oldValue = playVoiceAndDocumentation;
		playVoiceAndDocumentation = value;
		// As with speed, the new value is stored and announced before it is validated.
		firePropertyChange(PLAY_VOICE_AND_DOCUMENTATION_KEY, new Byte(oldValue), new Byte(value));
		
		// Values outside the known modes are kept but reported.
		boolean valid = false;
		
		if (VOICE_MODE_NONE == value)
		{
			valid = true;
		}
		
		if (VOICE_MODE_DOCUMENTATION == value)
		{
			valid = true;
		}
		
		if (DEFAULT_VOICE_MODE == value)
		{
			valid = true;
		}
		
		if(!valid)
		{
			Logger.error("unknown setting on VPPreference: " + this + ".PlayVoiceAndDocumentation");
		}
		
	}
	public byte getPlayVoiceAndDocumentation()
	{
		return playVoiceAndDocumentation;
	}
	private byte playVoiceAndDocumentation = DEFAULT_VOICE_MODE;

	@Override
	public void writeTo(XmlElement element)
	{
	    // Writes every setting unconditionally, one child per key holding a value attribute, in a
	    // fixed order; readFrom looks children up by key.
	    Rectangle rectangle = dialogBounds;
		element.createChild(DIALOG_BOUNDS_KEY).setAttribute("value", rectangle); 
		boolean dimOtherPath = this.dimOtherPath;
		element.createChild(DIM_OTHER_PATH_KEY).setAttribute("value", dimOtherPath);
		boolean showInvalidPaths = this.showInvalidPaths;
		element.createChild(SHOW_INVALID_PATHS_KEY).setAttribute("value", showInvalidPaths);
		boolean minimizeWhenPlay = this.minimizeWhenPlay;
		element.createChild(MINIMIZE_WHEN_PLAY_KEY).setAttribute("value", minimizeWhenPlay);
		boolean lockDiagramWhenPlaying = this.lockDiagramWhenPlaying;
		element.createChild(LOCK_DIAGRAM_WHEN_PLAYING_KEY).setAttribute("value", lockDiagramWhenPlaying);
		boolean launchViewer = this.launchViewer;
		element.createChild(LAUNCH_VIEWER_KEY).setAttribute("value", launchViewer); 
		String path = this.path;
		element.createChild(PATH_KEY).setAttribute("value", path);
		// The RecentPath element is written even when the list is empty. Entries go out oldest
		// first, so readFrom, which appends in document order, rebuilds the same stack order.
		XmlElement recentPathsElement = element.createChild("RecentPath");
        // Refreshes the cache first so adds or removes made since the last read are included.
        updateRecentPathArray();
        String recentPath = null;
        String[] recentPaths = recentPathArray;
        int numRecentPaths = ( recentPaths == null ? 0 : recentPaths.length );
        for (int i = 0; i < numRecentPaths; ++i)
        {
            recentPath = recentPaths[i];
            recentPathsElement.createChild("content").setAttribute("value", recentPath);
        }
		int width = this.width;
		element.createChild(WIDTH_KEY).setIntAttribute("value", width);
		int height = this.height;
		element.createChild(HEIGHT_KEY).setIntAttribute("value", height);
		// Byte settings are widened to short for writing; readFrom reads them back with
		// getIntAttribute and narrows the result to byte.
		@SuppressWarnings("boxing")
		byte businessProcessDragramFlow = this.businessProcessDragramFlow;
		element.createChild(BUSINESS_PROCESS_DRAGRAM_FLOW_KEY).setAttribute("value", (short)businessProcessDragramFlow);
		boolean showDocumentationWhenPlaying = this.showDocumentationWhenPlaying;
		element.createChild(SHOW_DOCUMENTATION_WHEN_PLAYING_KEY).setAttribute("value", showDocumentationWhenPlaying);
		element.createChild(HIGHLIGHT_ERROR_FILL_COLOR_KEY).setAttribute("value", highlightErrorFillColor);
		element.createChild(HIGHLIGHT_FILL_COLOR_KEY).setAttribute("value", highlightFillColor);
		element.createChild(ACTIVE_SHAPE_FILL_COLOR_KEY).setAttribute("value", activeShapeFillColor);
		element.createChild(HIGHLIGHT_LINE_COLOR_KEY).setAttribute("value", highlightLineColor);
		// ballForeground holds highlightFontColor; the element name comes from the key, not the
		// local name.
		Color ballForeground = highlightFontColor;
		element.createChild(HIGHLIGHT_FONT_COLOR_KEY).setAttribute("value", ballForeground);
		// ballLineWidth holds highlightLineWidth and is written under HIGHLIGHT_LINE_WIDTH_KEY.
		int ballLineWidth = highlightLineWidth;
		element.createChild(HIGHLIGHT_LINE_WIDTH_KEY).setIntAttribute("value", ballLineWidth);
		// ballBackground holds ballColor and is written under BALL_COLOR_KEY.
		Color ballBackground = ballColor;
		element.createChild(BALL_COLOR_KEY).setAttribute("value", ballBackground);
        @SuppressWarnings("boxing")
        byte speed = this.speed;
		element.createChild(SPEED_KEY).setAttribute("value", (short)speed);
		Color flashProgressBarBackgroundColor1 = this.flashProgressBarBackgroundColor1;
		element.createChild(FLASH_PROGRESS_BAR_BACKGROUND_COLOR1_KEY).setAttribute("value", flashProgressBarBackgroundColor1);
		Color flashProgressBarBackgroundColor2 = this.flashProgressBarBackgroundColor2;
		element.createChild(FLASH_PROGRESS_BAR_BACKGROUND_COLOR2_KEY).setAttribute("value", flashProgressBarBackgroundColor2);
		String dialogVersion = this.dialogVersion;
		element.createChild(DIALOG_VERSION_KEY).setAttribute("value", dialogVersion);
		boolean playVoiceWhenPlaying = this.playVoiceWhenPlaying;
		element.createChild(PLAY_VOICE_WHEN_PLAYING_KEY).setAttribute("value", playVoiceWhenPlaying);
        String lamePath = this.lamePath;
		// lamePath may be null here, as it is by default.
		element.createChild(LAME_PATH_KEY).setAttribute("value", lamePath);
		element.createChild(FILL_COLOR_KEY).setAttribute("value", fillColor);
		element.createChild(LINE_COLOR_KEY).setAttribute("value", lineColor);
		element.createChild(SHOW_START_NODE_WHEN_SWITCH_PATH_KEY).setAttribute("value", showStartNodeWhenSwitchPath);
		byte playVoiceAndDocumentation = this.playVoiceAndDocumentation;
		element.createChild(PLAY_VOICE_AND_DOCUMENTATION_KEY).setAttribute("value", (short)playVoiceAndDocumentation);
	}
	@Override
	public void readFrom(XmlElement element)
	{
		// Each block starts from the current field and replaces it only when the child element
		// exists, passing the current value as the fallback to the attribute read. It then assigns
		// the field directly, so loading fires no property changes and runs none of the setters'
		// checks.
		Rectangle dialogBounds = this.dialogBounds;
		XmlElement dialogBoundsElement = element.getChild(DIALOG_BOUNDS_KEY, 0);
		if (dialogBoundsElement != null)
		{
			// Any previously stored rectangle is replaced by whatever instance getAttribute
			// returns.
			dialogBounds = dialogBoundsElement.getAttribute("value", this.dialogBounds);
		}
		this.dialogBounds = dialogBounds;
		boolean dimOtherPath = this.dimOtherPath;
		XmlElement dimOtherPathElement = element.getChild(DIM_OTHER_PATH_KEY, 0);
		if (dimOtherPathElement != null)
		{
			dimOtherPath = dimOtherPathElement.getAttribute("value", this.dimOtherPath);
		}
		this.dimOtherPath = dimOtherPath;
		boolean showInvalidPaths = this.showInvalidPaths;
        XmlElement showInvalidPathsElement = element.getChild(SHOW_INVALID_PATHS_KEY, 0);
        if (showInvalidPathsElement != null)
        {
            showInvalidPaths = showInvalidPathsElement.getAttribute("value", this.showInvalidPaths);
        }
        this.showInvalidPaths = showInvalidPaths;
		boolean minimizeWhenPlay = this.minimizeWhenPlay;
		XmlElement minimizeWhenPlayElement = element.getChild(MINIMIZE_WHEN_PLAY_KEY, 0);
		if (minimizeWhenPlayElement != null)
		{
			minimizeWhenPlay = minimizeWhenPlayElement.getAttribute("value", this.minimizeWhenPlay);
		}
		this.minimizeWhenPlay = minimizeWhenPlay;
		boolean lockDiagramWhenPlaying = this.lockDiagramWhenPlaying;
		XmlElement lockDiagramWhenPlayingElement = element.getChild(LOCK_DIAGRAM_WHEN_PLAYING_KEY, 0);
		if (lockDiagramWhenPlayingElement != null)
		{
		    lockDiagramWhenPlaying = lockDiagramWhenPlayingElement.getAttribute("value", this.lockDiagramWhenPlaying);
		}
		this.lockDiagramWhenPlaying = lockDiagramWhenPlaying;
		boolean launchViewer = this.launchViewer;
		XmlElement launchViewerElement = element.getChild(LAUNCH_VIEWER_KEY, 0);
		if (launchViewerElement != null)
		{
			launchViewer = launchViewerElement.getAttribute("value", this.launchViewer);
		}
		this.launchViewer = launchViewer;
		String path = this.path;
		XmlElement pathElement = element.getChild(PATH_KEY, 0);
		if (pathElement != null)
		{
			path = pathElement.getAttribute("value", this.path);
		}
		this.path = path;
		// Entries read here replace any already in the stack, with no check for duplicates and
		// no limit of five.
		XmlElement recentPathsElement = element.getChild("RecentPath", 0);
        // Without a RecentPath element the current list is left as it is; with one, the list is
        // cleared before the entries are read.
        if (recentPathsElement != null)
        {
            recentPaths.clear();
            // Set even when no content children follow, so an empty RecentPath element yields an
            // empty cached array.
            recentPathsStale = true;
            Iterator contentElements = recentPathsElement.getChildren("content");
            if ((contentElements != null) && (contentElements.hasNext()))
            {
                XmlElement contentElement = null;
                String recentPath = null;
                while (contentElements.hasNext())
                {
                    contentElement = (XmlElement)contentElements.next();
                    recentPath = null;
                    if (contentElement != null)
                    {
                        // A null element adds null, as does the null fallback passed to
                        // getAttribute.
                        recentPath = contentElement.getAttribute("value", (String)null);
                    }
                    // add appends, so document order becomes stack order and the last content
                    // entry ends up on top.
                    recentPaths.add(recentPath);
                }
            }
        }
		int width = this.width;
		XmlElement widthElement = element.getChild(WIDTH_KEY, 0);
		if (widthElement != null)
		{
			// Read as an int with the current width as the fallback; no range check is applied,
			// and the same holds for height.
			width = widthElement.getIntAttribute("value", this.width);
		}
		this.width = width;
		int height = this.height;
		XmlElement heightElement = element.getChild(HEIGHT_KEY, 0);
		if (heightElement != null)
		{
			height = heightElement.getIntAttribute("value", this.height);
		}
		this.height = height;
		@SuppressWarnings("boxing")
		byte businessProcessDragramFlow = this.businessProcessDragramFlow;
		XmlElement businessProcessDragramFlowElement = element.getChild(BUSINESS_PROCESS_DRAGRAM_FLOW_KEY, 0);
		if (businessProcessDragramFlowElement != null)
		{
			// The int is narrowed to byte without a range check, so a stored 300 becomes 44, and
			// no flow-mode validation or log entry follows.
			businessProcessDragramFlow = (byte)businessProcessDragramFlowElement.getIntAttribute("value", this.businessProcessDragramFlow);
		}
		this.businessProcessDragramFlow = businessProcessDragramFlow;
		boolean showDocumentationWhenPlaying = this.showDocumentationWhenPlaying;
		XmlElement showDocumentationWhenPlayingElement = element.getChild(SHOW_DOCUMENTATION_WHEN_PLAYING_KEY, 0);
		if (showDocumentationWhenPlayingElement != null)
		{
	        showDocumentationWhenPlaying = showDocumentationWhenPlayingElement.getAttribute("value", this.showDocumentationWhenPlaying);
		}
		this.showDocumentationWhenPlaying = showDocumentationWhenPlaying;
		// Despite the local names, this block and the next load the highlight error fill color and
		// the highlight fill color.
		Color ballBackground = this.highlightErrorFillColor;
		XmlElement ballBackgroundElement = element.getChild(HIGHLIGHT_ERROR_FILL_COLOR_KEY, 0);
		if (ballBackgroundElement != null)
		{
			ballBackground = ballBackgroundElement.getAttribute("value", this.highlightErrorFillColor);
		}
		this.highlightErrorFillColor = ballBackground;
		Color ballForeground = this.highlightFillColor;
		XmlElement ballForegroundElement = element.getChild(HIGHLIGHT_FILL_COLOR_KEY, 0);
		if (ballForegroundElement != null)
		{
			ballForeground = ballForegroundElement.getAttribute("value", this.highlightFillColor);
		}
		this.highlightFillColor = ballForeground;
		Color activeShapeFillColor = this.activeShapeFillColor;
		XmlElement activeShapeFillColorElement = element.getChild(ACTIVE_SHAPE_FILL_COLOR_KEY, 0);
		if (activeShapeFillColorElement != null)
		{
		    activeShapeFillColor = activeShapeFillColorElement.getAttribute("value", this.activeShapeFillColor);
		}
		this.activeShapeFillColor = activeShapeFillColor;
		// ballLineColor holds highlightLineColor, and the next block's ballForegroundColor holds
		// highlightFontColor.
		Color ballLineColor = this.highlightLineColor;
		XmlElement ballLineColorElement = element.getChild(HIGHLIGHT_LINE_COLOR_KEY, 0);
		if (ballLineColorElement != null)
		{
			ballLineColor = ballLineColorElement.getAttribute("value", this.highlightLineColor);
		}
		this.highlightLineColor = ballLineColor;
		Color ballForegroundColor = this.highlightFontColor;
		XmlElement ballForegroundColorElement = element.getChild(HIGHLIGHT_FONT_COLOR_KEY, 0);
		if (ballForegroundColorElement != null)
		{
			ballForegroundColor = ballForegroundColorElement.getAttribute("value", this.highlightFontColor);
		}
		this.highlightFontColor = ballForegroundColor;
		int ballLineWidth = this.highlightLineWidth;
		XmlElement ballLineWidthElement = element.getChild(HIGHLIGHT_LINE_WIDTH_KEY, 0);
		if (ballLineWidthElement != null)
		{
			// Narrowing is not needed here because the field is an int, unlike the byte settings.
			ballLineWidth = ballLineWidthElement.getIntAttribute("value", this.highlightLineWidth);
		}
		this.highlightLineWidth = ballLineWidth;
		Color ballColor = this.ballColor;
        XmlElement ballColorElement = element.getChild(BALL_COLOR_KEY, 0);
        if (ballColorElement != null)
        {
            ballColor = ballColorElement.getAttribute("value", this.ballColor);
        }
        this.ballColor = ballColor;
        @SuppressWarnings("boxing")
        byte speed = this.speed;
        XmlElement speedElement = element.getChild(SPEED_KEY, 0);
        if (speedElement != null)
        {
            // Narrowed like the business-flow value, so a saved speed such as 9 is loaded without
            // the error log that setSpeed would write.
            speed = (byte)speedElement.getIntAttribute("value", this.speed);
        }
        this.speed = speed;
        Color flashProgressBarBackgroundColor1 = this.flashProgressBarBackgroundColor1;
		XmlElement flashProgressBarBackgroundColor1Element = element.getChild(FLASH_PROGRESS_BAR_BACKGROUND_COLOR1_KEY, 0);
		if (flashProgressBarBackgroundColor1Element != null)
		{
		    flashProgressBarBackgroundColor1 = flashProgressBarBackgroundColor1Element.getAttribute("value", this.flashProgressBarBackgroundColor1);
		}
		this.flashProgressBarBackgroundColor1 = flashProgressBarBackgroundColor1;
		Color flashProgressBarBackgroundColor2 = this.flashProgressBarBackgroundColor2;
		XmlElement flashProgressBarBackgroundColor2Element = element.getChild(FLASH_PROGRESS_BAR_BACKGROUND_COLOR2_KEY, 0);
		if (flashProgressBarBackgroundColor2Element != null)
		{
		    flashProgressBarBackgroundColor2 = flashProgressBarBackgroundColor2Element.getAttribute("value", this.flashProgressBarBackgroundColor2);
		}
		this.flashProgressBarBackgroundColor2 = flashProgressBarBackgroundColor2;
		String dialogVersion = this.dialogVersion;
        XmlElement dialogVersionElement = element.getChild(DIALOG_VERSION_KEY, 0);
        if (dialogVersionElement != null)
        {
            dialogVersion = dialogVersionElement.getAttribute("value", this.dialogVersion);
        }
        this.dialogVersion = dialogVersion;
        boolean playVoiceWhenPlaying = this.playVoiceWhenPlaying;
		XmlElement playVoiceWhenPlayingElement = element.getChild(PLAY_VOICE_WHEN_PLAYING_KEY, 0);
		if (playVoiceWhenPlayingElement != null)
		{
		    playVoiceWhenPlaying = playVoiceWhenPlayingElement.getAttribute("value", this.playVoiceWhenPlaying);
		}
		this.playVoiceWhenPlaying = playVoiceWhenPlaying;
		String lamePath = this.lamePath;
        XmlElement lamePathElement = element.getChild(LAME_PATH_KEY, 0);
        if (lamePathElement != null)
        {
            // Keeps null as the fallback when the field is still null.
            lamePath = lamePathElement.getAttribute("value", this.lamePath);
        }
        this.lamePath = lamePath;
        Color fillColor = this.fillColor;
		XmlElement fillColorElement = element.getChild(FILL_COLOR_KEY, 0);
		if(fillColorElement !=  null)
		{
		    fillColor = fillColorElement.getAttribute("value", this.fillColor);
		}
		this.fillColor = fillColor;
		Color lineColor = this.lineColor;
		XmlElement lineColorElement = element.getChild(LINE_COLOR_KEY, 0);
		if(lineColorElement !=  null)
		{
		    lineColor = lineColorElement.getAttribute("value", this.lineColor);
		}
		this.lineColor = lineColor;
		boolean showStartNodeWhenSwitchPath = this.showStartNodeWhenSwitchPath;
		XmlElement showStartNodeWhenSwitchPathElement = element.getChild(SHOW_START_NODE_WHEN_SWITCH_PATH_KEY, 0);
		if(showStartNodeWhenSwitchPathElement != null)
		{
		    showStartNodeWhenSwitchPath = showStartNodeWhenSwitchPathElement.getAttribute("value", this.showStartNodeWhenSwitchPath);
		}
		this.showStartNodeWhenSwitchPath = showStartNodeWhenSwitchPath;
		byte playVoiceAndDocumentation = this.playVoiceAndDocumentation;
		XmlElement playVoiceAndDocumentationElement = element.getChild(PLAY_VOICE_AND_DOCUMENTATION_KEY, 0);
		if(playVoiceAndDocumentationElement != null)
		{
		    // Narrowed from int without checking it against the voice modes, so any saved value is
		    // loaded.
		    playVoiceAndDocumentation = (byte)playVoiceAndDocumentationElement.getIntAttribute("value", this.playVoiceAndDocumentation);
		}
		this.playVoiceAndDocumentation = playVoiceAndDocumentation;
	}
}
