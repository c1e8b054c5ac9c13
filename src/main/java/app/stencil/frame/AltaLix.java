/*
 * Swing editor component built on EditorBase that wires up its canvas. The constructor switches
 * off arrow-key scrolling and tracks scroll-bar presses. It installs keyboard and wheel-zoom
 * listeners, a CursorPosition handler and a DiagramController on the canvas, then creates the
 * CanvasActions renderer, the CanvasControlImpl and a CanvasHelper around it. It also keeps
 * per-editor state that other classes read and write: file name, title, a modified flag shown in
 * an optional JInternalFrame title, an integer mode and a map of named properties.
 */
package app.stencil.frame;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

import app.editor.input.KeyboardHandler;
import app.editor.input.WheelZoomHandler;
import app.editor.view.CanvasActions;
import app.editor.view.CanvasControl;
import app.editor.view.CanvasControlImpl;
import app.editor.view.ShapeRenderer2;
import app.util.CursorPosition;
import app.document.Document2;
import app2.canvas.EditorBase;
import app2.helper.CanvasHelper;
import app.util.UiScale;
import app.model.ModelFactory;
import app.options.FormatSettings;
import app.toolbar.feature.Settings;

public class AltaLix extends EditorBase
{
	private int state = 0; // one of the EditorConstants modes
	private String fileName;
	private String title;
	private JInternalFrame frame;
	private boolean modified;
	private CanvasControl shapeHandler;
	private ShapeRenderer2 controller;
	// именованные свойства редактора
	private Map properties = new HashMap();
	private CanvasHelper canvasHelper;

	public AltaLix()
	{
		// Without a frame, title and modified changes are only stored and never shown anywhere.
		this(null);
	}

	/**
	 * Создает редактор, заголовок которого показывается в данном окне.
	 */
	public AltaLix(JInternalFrame frame2)
	{

		this.frame = frame2;
		disableArrowKeys();
		addScrollBarListeners();
		Document2 canvas = getCanvas();
		/*
		 * Keyboard and mouse wheel listeners for the canvas.
		 */
		canvas.addKeyListener(new KeyboardHandler(canvas));
		canvas.addMouseWheelListener(new WheelZoomHandler(getScrollPane(), canvas));

		// create handlers
		CursorPosition lHandler = createHandler();
		// The handler is installed before the controller, and each gets its own EditorContext2
		// over this editor; EditorContext2.getSelectionTool reads the handler back from the
		// canvas.
		canvas.setHandler(lHandler);
		canvas.setController(createController());

		// The renderer and shape handler are created once here; EditorFrame captures them when it
		// builds its buttons, so replacing them later would not reach those buttons.
		controller = new CanvasActions(this);

		shapeHandler = new CanvasControlImpl(this);
		canvasHelper = new CanvasHelper() ;
		canvasHelper.attach(canvas);
		


		// Zoom is applied only when the scale is not exactly 1.0f; for example a scale of 1.5f
		// calls canvas.setZoom(1.5f), while 1.0f leaves setZoom uncalled.
		float zoomDpi = UiScale.getInstance().getScale();
		if (zoomDpi != 1.0f)
		{
			canvas.setZoom(zoomDpi);
		}
	}

	/** The defaults of new shapes, with an empty format and settings. */
	private DiagramController createController()
	{
		// Each call creates fresh ModelFactory, FormatSettings and Settings instances for the new
		// controller.
		DiagramController c = new DiagramController(new EditorContext2(this));
		c.setConfig(new ModelFactory());
		c.setFormatSettings(new FormatSettings());
		c.setSettings(new Settings());
		return c;
	}

	private CursorPosition createHandler()
	{
		return new CursorPosition(new EditorContext2(this));
	}

	private void addScrollBarListeners()
	{
		ScrollBarListener l = new ScrollBarListener(this, getCanvas());
		getScrollPane().getHorizontalScrollBar().addMouseListener(l);
		getScrollPane().getVerticalScrollBar().addMouseListener(l);
	}

	/**
	 * Disables the mapping from arrow keys to scroll actions.
	 */

	private void disableArrowKeys()
	{
		// Removes the arrow button scrolling
		KeyStroke down = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
		KeyStroke right = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
		KeyStroke left = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
		KeyStroke up = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);

		// Binding the unmodified arrow keys to the action name "none" in the scroll pane's
		// ancestor map overrides the inherited scroll bindings, so the pane no longer scrolls on
		// arrows while focus is inside it.
		InputMap im = scrollPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		im.put(down, "none");
		im.put(right, "none");
		im.put(left, "none");
		im.put(up, "none");
	}

	public void setModified(boolean modified)
	{
		// Returning early when the flag is unchanged avoids rewriting the frame title; when set,
		// the title gets a trailing "*", e.g. "Plan" becomes "Plan*", and a null title gives
		// "null*".
		if (this.modified == modified)
		{
			return;
		}
		this.modified = modified;
		if (frame != null)
		{
			if (modified)
			{
				frame.setTitle(title + "*");
			}
			else
			{
				frame.setTitle(title);
			}
		}
	}
	

	public void setTitle(String title)
	{
		// Writes the plain title even while modified; the "*" returns only on a later setModified
		// call that changes the flag.
		this.title = title;
		if (frame != null)
		{
			frame.setTitle(title);
		}
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String path)
	{
		fileName = path;
	}

	public String getTitle()
	{
		return title;
	}

	public boolean isModified()
	{
		return modified;
	}

	public CanvasControl getShapeHandler()
	{
		return shapeHandler;
	}

	public ShapeRenderer2 getController()
	{
		return controller;
	}

	public void setState(int mode)
	{
		this.state = mode;
	}

	public int getState()
	{
		return state;
	}

	public Object getProperty(String key)
	{
		// A missing key and a key stored with a null value both return null.
		return properties.get(key);
	}

	public void setProperty(String key, Object value)
	{
		properties.put(key, value);
	}

	

	/**
	 * Removes the stencil stored as property unless the editor is in active mode.
	 */
	public void clearStencil()
	{
		// Every state other than MODE_ACTIVE, including the initial 0 and values outside the
		// constants, removes the entry; removing an absent key has no effect.
		if (getState() != EditorConstants.MODE_ACTIVE)
		{
			properties.remove(EditorConstants.STENCIL_KEY);
		}
	}

	public CanvasHelper getCanvasHelper()
	{
		return canvasHelper;
	}

}
