package app.export;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.settings.CvsConnection;
import app.settings.ExportContext;
import app.settings.ItemInfoAlt;
import app.util.PlatformInfo;
import v.format.TextFilter;

import app.text.TextProviderSource;
import v.format.TextCodec;
import v.format.TextTransformer;

/**
 * What a project export writes: one option group for each part of the output (labels, names,
 * members, images, the output itself, ...). A reader context makes one with createOptions and
 * switches on the groups its export needs; a group nobody asked for stays off. They name the files
 * the export writes as NameProvider does, so a reader context that is a NameProvider hands them on.
 */
public class ExportConfig implements v.cgp.NameProvider {

	/**
	 * The settings of one option group. Groups use only the settings that make sense for them.
	 */
	public static class Options {
		private final String name;
		private boolean enabled;
		private boolean visible;
		private boolean editable;
		private boolean locked;
		private boolean highlighted;
		private boolean bordered;
		private boolean collapsed;
		private boolean wrapped;
		private boolean pinned;
		private boolean hidden;
		private boolean anchored;
		private String[] modelTypes;
		private TextProviderSource providerFactory;
		private String fontName;
		private TextCodec decoder;
		private TextTransformer escaper;
		private int mode;
		private int anchorType;
		private int mapType;
		private String path;
		private int newlineMode;
		private int scale = 1;
		private PlatformInfo platform;
		private final Set<String> included = new LinkedHashSet<String>();
		private final List<TextFilter> filters = new ArrayList<TextFilter>();

		protected Options(String name) {
			this.name = name;
		}

		public String getName() { return name; }

		public boolean isEnabled() { return enabled; }
		public void setEnabled(boolean enabled) { this.enabled = enabled; }

		/** Switches the group on or off together with the path (folder, prefix) it writes to. */
		public void setEnabled(boolean enabled, String path) {
			this.enabled = enabled;
			this.path = path;
		}

		public boolean isVisible() { return visible; }
		public void setVisible(boolean visible) { this.visible = visible; }
		public boolean isEditable() { return editable; }
		public void setEditable(boolean editable) { this.editable = editable; }
		public boolean isLocked() { return locked; }
		public void setLocked(boolean locked) { this.locked = locked; }
		public boolean isHighlighted() { return highlighted; }
		public void setHighlighted(boolean highlighted) { this.highlighted = highlighted; }
		public boolean isBordered() { return bordered; }
		public void setBordered(boolean bordered) { this.bordered = bordered; }
		public boolean isCollapsed() { return collapsed; }
		public void setCollapsed(boolean collapsed) { this.collapsed = collapsed; }
		public boolean isWrapped() { return wrapped; }
		public void setWrapped(boolean wrapped) { this.wrapped = wrapped; }
		public boolean isPinned() { return pinned; }
		public void setPinned(boolean pinned) { this.pinned = pinned; }
		public boolean isHidden() { return hidden; }
		public void setHidden(boolean hidden) { this.hidden = hidden; }
		public boolean isAnchored() { return anchored; }
		public void setAnchored(boolean anchored) { this.anchored = anchored; }

		public String[] getModelTypes() { return modelTypes; }
		public void setModelTypes(String[] modelTypes) { this.modelTypes = modelTypes; }

		/** Whether the group applies to elements of this model type: all types when none are set. */
		public boolean appliesTo(String modelType) {
			if (modelTypes == null) {
				return true;
			}
			for (String type : modelTypes) {
				if (type.equals(modelType)) {
					return true;
				}
			}
			return false;
		}

		public TextProviderSource getProviderFactory() { return providerFactory; }
		public void setProviderFactory(TextProviderSource providerFactory) { this.providerFactory = providerFactory; }
		public String getFontName() { return fontName; }
		public void setFontName(String fontName) { this.fontName = fontName; }
		public TextCodec getDecoder() { return decoder; }
		public void setDecoder(TextCodec decoder) { this.decoder = decoder; }
		public TextTransformer getEscaper() { return escaper; }
		public void setEscaper(TextTransformer escaper) { this.escaper = escaper; }
		public void setTextProcessor(TextTransformer processor) { this.escaper = processor; }
		public int getMode() { return mode; }
		public void setMode(int mode) { this.mode = mode; }
		public int getAnchorType() { return anchorType; }
		public void setAnchorType(int anchorType) { this.anchorType = anchorType; }
		public int getMapType() { return mapType; }
		public void setMapType(int mapType) { this.mapType = mapType; }
		public String getPath() { return path; }

		/** Image groups: whether images go to a folder of their own, and its path. */
		public void setImageFolder(boolean enabled, String folder) { setEnabled(enabled, folder); }

		/** Path groups: whether the output goes to a directory, and its path. */
		public void setDirectory(boolean enabled, String directory) { setEnabled(enabled, directory); }

		/** The text as this group writes it: decoded, then escaped, then through its filters in order. */
		public String apply(String text) {
			if (decoder != null) {
				text = decoder.decode(text);
			}
			if (escaper != null) {
				text = escaper.transform(text);
			}
			for (TextFilter filter : filters) {
				text = filter.filter(text);
			}
			return text;
		}

		/** Text groups: a step the text goes through after the ones added before it. */
		public void addTextFilter(TextFilter filter) { filters.add(filter); }

		public void addTextFilter(final TextTransformer transformer) {
			filters.add(new TextFilter() {
				public String filter(String text) {
					return transformer.transform(text);
				}
			});
		}

		/** Text groups: how line breaks are written (the export's own codes). */
		public int getNewlineMode() { return newlineMode; }
		public void setNewlineMode(int newlineMode) { this.newlineMode = newlineMode; }

		/** Text groups: whether images the text links to are written, and the path the links use. */
		public void setImagePath(boolean enabled, String path) { setEnabled(enabled, path); }

		public void setTextProviderFactory(TextProviderSource providerFactory) { setProviderFactory(providerFactory); }

		public PlatformInfo getPlatform() { return platform; }
		public void setPlatform(PlatformInfo platform) { this.platform = platform; }

		/** Image groups: the scale the images are painted at. */
		public int getScale() { return scale; }
		public void setScale(int scale) { this.scale = scale; }

		/** Whether the group writes this part of what it covers ("bounds", "values", ...). */
		public boolean includes(String part) { return included.contains(part); }

		private void include(String part, boolean include) {
			if (include) {
				included.add(part);
			} else {
				included.remove(part);
			}
		}

		public void setIncludeFormatting(boolean include) { include("formatting", include); }
		public void setIncludeValues(boolean include) { include("values", include); }
		public void setIncludeTypes(boolean include) { include("types", include); }
		public void setIncludeBounds(boolean include) { include("bounds", include); }
		public void setIncludeColors(boolean include) { include("colors", include); }
		public void setIncludeFonts(boolean include) { include("fonts", include); }
		public void setIncludeConnectors(boolean include) { include("connectors", include); }
		public void setIncludeShapes(boolean include) { include("shapes", include); }
		public void setIncludeElements(boolean include) { include("elements", include); }
		public void setIncludeDefaults(boolean include) { include("defaults", include); }
		public void setIncludeImages(boolean include) { include("images", include); }
		public void setIncludeInherited(boolean include) { include("inherited", include); }
		/** Whether the output is written without indentation. */
		public void setCompact(boolean compact) { include("compact", compact); }
		public boolean isCompact() { return includes("compact"); }
	}

	private final Map<String, Options> groups = new LinkedHashMap<String, Options>();

	/** The option group of this name, made (off) the first time it is asked for. */
	public Options getOptions(String name) {
		Options options = groups.get(name);
		if (options == null) {
			options = new Options(name);
			groups.put(name, options);
		}
		return options;
	}

	/** Whether the group of this name was asked for and switched on. */
	public boolean isEnabled(String name) {
		Options options = groups.get(name);
		return options != null && options.isEnabled();
	}

	private final ItemInfoAlt itemInfo = new ItemInfoAlt();
	private final CvsConnection connection = new CvsConnection();
	private final ExportContext exportContext = new ExportContext();

	/** The groups of a model's XML export: ids and types, connectors, properties; and how it is laid out. */
	public ItemInfoAlt getItemInfo() { return itemInfo; }
	public CvsConnection getConnection() { return connection; }
	public ExportContext getExportContext() { return exportContext; }
	public Options getRenderOptions() { return getOptions("render"); }

	/** The diagram images' output, as the PDF report names the image options. */
	public Options getOutput() { return getImageOptions(); }
	public Options getImageOptions() { return getOptions("image"); }
	public Options getPathOptions() { return getOptions("path"); }
	public Options getLabelOptions() { return getOptions("label"); }
	public Options getFooterOptions() { return getOptions("footer"); }
	public Options getStyleOptions() { return getOptions("style"); }
	public Options getTextOptions() { return getOptions("text"); }
	public Options getLineOptions() { return getOptions("line"); }
	public Options getFontOptions() { return getOptions("font"); }
	public Options getHeaderOptions() { return getOptions("header"); }
	public Options getAlignOptions() { return getOptions("align"); }
	public Options getStereotypeOptions() { return getOptions("stereotype"); }
	public Options getNameOptions() { return getOptions("name"); }
	public Options getBodyOptions() { return getOptions("body"); }
	public Options getNoteOptions() { return getOptions("note"); }
	public Options getAttributeOptions() { return getOptions("attribute"); }
	public Options getMemberOptions() { return getOptions("member"); }
	public Options getTagOptions() { return getOptions("tag"); }
	public Options getRelationOptions() { return getOptions("relation"); }
	public Options getCompartmentOptions() { return getOptions("compartment"); }
	public Options getGridOptions() { return getOptions("grid"); }
	public Options getVisibilityOptions() { return getOptions("visibility"); }
	public Options getSpacingOptions() { return getOptions("spacing"); }
	public Options getLayoutOptions() { return getOptions("layout"); }
	public Options getShadowOptions() { return getOptions("shadow"); }
	public Options getColorOptions() { return getOptions("color"); }
	public Options getFactoryOptions() { return getOptions("factory"); }
	public Options getDisplayOptions() { return getOptions("display"); }
	public Options getPageOptions() { return getOptions("page"); }
	public Options getSequenceOptions() { return getOptions("sequence"); }
	public Options getActivationOptions() { return getOptions("activation"); }
	public Options getLinkOptions() { return getOptions("link"); }
	public Options getSizeOptions() { return getOptions("size"); }
	public Options getFrameOptions() { return getOptions("frame"); }
	public Options getNumberOptions() { return getOptions("number"); }
	public Options getDecoderOptions() { return getOptions("decoder"); }

	/** The groups a filtering export switches on, under the names its reader context calls. */
	public Options elementOptions() { return getOptions("element"); }
	public Options stereotypeOptions() { return getStereotypeOptions(); }
	public Options taggedValueOptions() { return getTagOptions(); }
	public Options commentOptions() { return getNoteOptions(); }
	public Options relationshipOptions() { return getRelationOptions(); }
	public Options diagramOptions() { return getOptions("diagram"); }
	public Options documentationOptions() { return getOptions("documentation"); }
	public Options propertyOptions() { return getOptions("property"); }
	public Options referenceOptions() { return getOptions("reference"); }
	public Options layoutOptions() { return getLayoutOptions(); }
	public Options imageOptions() { return getImageOptions(); }
	public Options glossaryOptions() { return getOptions("glossary"); }
	public Options requirementOptions() { return getOptions("requirement"); }
	public Options viewOptions() { return getOptions("view"); }
	public Options constraintOptions() { return getOptions("constraint"); }
	public Options textOptions() { return getTextOptions(); }
	public Options escapeOptions() { return getOptions("escape"); }
	public Options platformOptions() { return getOptions("platform"); }
	public Options textProviderOptions() { return getFactoryOptions(); }
	public Options extensionOptions() { return getOptions("extension"); }
	public Options templateOptions() { return getOptions("template"); }
	public Options modelOptions() { return getOptions("model"); }
	public Options linkOptions() { return getLinkOptions(); }
	public Options mindMapOptions() { return getOptions("mindMap"); }
	public Options fileOptions() { return getOptions("file"); }
	public Options nestedOptions() { return getOptions("nested"); }
	public Options processOptions() { return getOptions("process"); }
	public Options outputOptions() { return getOutput(); }
}
