package app.stencil.frame;

import app.format.Format;
import app.shapes.FormatItem;
import app.model.ModelFactory;
import app.model.ModelMeta;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.options.FormatSettings;
import app.options.Refreshable;
import app.toolbar.feature.Settings;
import v.settings.ApplicationOptions;
import app.shape.Shape2;
import app.shape2.BrushFormatManager;
import app.session.FormatCache;
import app.util.CursorPosition;
import v.style.LineStyle;

/**
 * Controller for a diagram.
 *
 */
public class DiagramController {
	
	/**
	 * The diagram host.
	 */
	private final DiagramHost host;
	
	/**
	 * The format settings.
	 */
	private FormatSettings formatSettings;
	
	/**
	 * The model factory.
	 */
	private ModelFactory modelFactory;
	
	/**
	 * The options for the diagram.
	 */
	private Settings settings;
	
	/**
	 * The refresh handler for diagram options.
	 */
	private Refreshable options;
	
	/**
	 * The brush format handler for the diagram.
	 */
	private BrushFormatManager handler;
	
	/**
	 * Cache for the diagram.
	 */
	private FormatCache cache;

	/**
	 * The panels of the window told of a refresh of the shapes.
	 */
	private final java.util.List<Object> parts = new java.util.ArrayList<Object>();
	
	/**
	 * Initialize the diagram controller.
	 */
	public DiagramController(DiagramHost host) {
		this.host = host;
		// Only the cache is created here; the factory, format settings and settings must be set
		// before their users run.
		cache = new FormatCache();
	}

	/** Makes the default fill of new shapes. */
	public void setDefaultFill(PaintedShape fill) {
		addItem(fill);
	}

	/** Makes the default stroke of new shapes. */
	public void setDefaultStroke(ShapeHandles stroke) {
		addShape(stroke);
	}

	/** The cap and join of the default stroke. */
	public LineStyle getLineStyle() {
		ShapeHandles stroke = lookupShape(null);
		LineStyle style = new LineStyle();
		style.setCap(stroke.getCap());
		style.setJoin(stroke.getJoin());
		return style;
	}

	public void setLineStyle(LineStyle style) {
		ShapeHandles stroke = lookupShape(null).clone();
		stroke.setCap(style.getCap());
		stroke.setJoin(style.getJoin());
		addShape(stroke);
	}

	/** Takes the fill and stroke of the shape as the defaults of new shapes. */
	public void updateFrom(Shape2 shape) {
		if (shape == null) return;
		if (shape.getFill() instanceof PaintedShape) addItem(shape.getFill());
		if (shape.getHandles() instanceof ShapeHandles) addShape((ShapeHandles) shape.getHandles());
	}
	
	/**
	 * Updates the size of this diagram.
	 */
	public void updateCanvasSize() {
		CursorPosition size = host.getSelectionTool();
		int w = size.getWidth();
		int h = size.getHeight();
		host.getOptions().setSize(w, h);
	}
	
	
	/**
	 * Gets the root model item.
	 */
	public FormatItem getModelRoot() {
		return modelFactory.getRoot();
	}
	/**
	 * Get the model for a shape.
	 */
	public PaintedShape getPaintedShape(Shape2 shape) {
		return modelFactory.getPaintedShape(shape);
	}
	
	/**
	 * Adds a painted shape to the diagram.
	 */
	public void addItem(PaintedShape item) {
		modelFactory.addPaintedShape(item);
	}

	/**
	 * Registers a panel of the window; the ones that can be refreshed are refreshed with the shapes.
	 */
	public void addItem(Object part) {
		if (!parts.contains(part)) parts.add(part);
	}
	
	/**
	 * Adds a ShapeHandles to the diagram.
	 */
	public void addShape(ShapeHandles shape) {
		modelFactory.addHandles(shape);
	}
	
	/**
	 * Gets the handles for a shape.
	 */
	public ShapeHandles lookupShape(Shape2 shape) {
		return modelFactory.getHandles(shape);
	}
	
	/**
	 * Gets the diagram meta model.
	 */
	public ModelMeta getModelMeta() {
		return modelFactory.getMeta();
	}
	
	/**
	 * Sets the diagram meta model.
	 */
	public void setModelMeta(ModelMeta meta) {
		modelFactory.setMeta(meta);
	}
	
	/**
	 * Sets the local or global format.
	 */
	public void setFormat(Format format) {
		formatSettings.setFormat(format);
	}
	
	/**
	 * Gets the format for a shape.
	 */
	public Format getFormat(Shape2 shape) {
		return formatSettings.getFormat(shape);
	}

	
	/**
	 * Refreshes the given shape.
	 */
	public void refresh(Shape2 shape) {
		
		// Always update the shape format if global is set
		if (shape==null && !isGlobalFormat()) return;
		
		modelFactory.update(shape);
		formatSettings.update(shape);
		for (Object part : parts) {
			if (part instanceof Refreshable) ((Refreshable) part).refresh();
		}
	}

	
	/**
	 * Sets the root model item.
	 */
	public void setModelRoot(FormatItem item) {
		modelFactory.setRoot(item);
	}
	
	/**
	 * Gets the settings for the diagram.
	 */
	public Settings getSettings() {
		return settings;
	}
	
	/**
	 * Sets the settings for the diagram.
	 */
	public void setSettings(Settings settings) {
		this.settings = settings;
	}
	
	/**
	 * Sets the format settings for the diagram.
	 */
	public void setFormatSettings(FormatSettings formatSettings) {
		this.formatSettings = formatSettings;
	}
	
	/**
	 * Sets the model factory for the diagram.
	 */
	public void setConfig(ModelFactory modelFactory) {
		this.modelFactory = modelFactory;
	}
	
	/**
	 * Gets the options refresh handler for the diagram.
	 */
	public Refreshable getOptions() {
		return options;
	}
	
	/**
	 * Sets the options refresh handler for the diagram.
	 */
	public void setOptions(Refreshable options) {
		this.options = options;
	}
	
	/**
	 * Sets the brush format handler for the diagram.
	 */
	public void setHandler(BrushFormatManager handler) {
		this.handler = handler;
	}


	/**
	 * Gets the brush format handler for the diagram.
	 */
	public BrushFormatManager getHandler() {
		return handler;
	}
	
	
	public void renderAll(Shape2 shape) {
		
		// The painted shape is set before beginUpdate; the remaining properties are batched
		// between beginUpdate and endUpdate.
		shape.setPaintedShape(getPaintedShape(shape));
		shape.beginUpdate();
		shape.setHandles(lookupShape(shape));
		shape.setMeta(getModelMeta());
		renderFormat(shape);
		shape.setProperties(settings.getProperties());
		shape.endUpdate();
		
	}
	
	/**
	 * Renders the shape.
	 */
	public void renderFormat(Shape2 shape) {
		
		shape.setFormat(getFormat(shape));
		
	}
	
	public FormatCache getCache() {
		return cache;
	}
	
	/**
	 * Indicates whether the global format is used.
	 */
	public boolean isGlobalFormat() {
		// Unboxing throws if the option is missing or not a Boolean.
		return (Boolean) ApplicationOptions.getInstance().get("KEY_BOOLEAN_USE_GLOBAL_FORMAT");
	}
	
}
