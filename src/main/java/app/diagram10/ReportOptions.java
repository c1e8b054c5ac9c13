/*
 * Saves a ReportConfig to an XML options element and loads it back. writeOptions fills five child
 * elements (general info, header, footer, diagrams, models) from the config's getters. readOptions
 * walks the children of the given element and hands each known one to a reader that calls the
 * matching setters, so each attribute a writer stores is read back into the same config field. The
 * config is created in the constructor and getSettings hands out that same instance, so later
 * reads and resets reach every holder of it. Missing attributes fall back to defaults written into
 * the readers.
 */
package app.diagram10;

import java.awt.Color;
import java.io.File;
import java.util.Iterator;
import java.util.StringTokenizer;

import app.modeling.ui.ActionFactory;
import app.document.CodeSettings;
import app.project.DocumentOpenHandler;
import app.core.ItemModel;
import app.core.LifelineRenderer;
import app.xml.XmlElement;
import pdf.config.ReportConfig;

/**
 * Report options.
 */
@Deprecated
public class ReportOptions extends ActionFactory implements ItemModel {

	/**
	 * The one config instance that every reader and writer works on; it is never replaced after
	 * construction.
	 */
	private ReportConfig settings;
	private LifelineRenderer listener;

	public static final String OPTION_REPORT = "OptionReport";
	/**
	 * Element and attribute names used in the XML. The readers and writers below pair attribute
	 * names with config fields regardless of what the names say: for example ALLOW_MODIFY carries
	 * showSummary and TEMPLATE carries the report title.
	 */
	private static final String GENERAL_INFO = "GeneralInfo";
	private static final String TARGET_LOCATION_HTML = "TargetLocationHTML";
	private static final String TARGET_LOCATION_PDF = "TargetLocationPDF";
	private static final String ALLOW_MODIFY = "AllowModify";
	private static final String IS_PORTRAIT = "IsPortrait";
	private static final String PAPER_SIZE = "PaperSize";
	private static final String MARGIN_TOP = "MarginTop";
	private static final String MARGIN_BOTTOM = "MarginBottom";
	private static final String MARGIN_LEFT = "MarginLeft";
	private static final String MARGIN_RIGHT = "MarginRight";
	private static final String TITLE = "Title";
	private static final String SUBJECT = "Subject";
	private static final String AUTHOR = "Author";
	private static final String KEYWORDS = "Keywords";
	private static final String INFO_HEADER = "InfoHeader";
	private static final String INFO_HEADER_CONTENT = "InfoHeaderContent";
	private static final String LAUNCH_VIEWER = "LaunchViewer";
	private static final String SHOW_DIAGRAM = "ShowDiagram";
	private static final String SHOW_FILE_LINK = "ShowFileLink";
	private static final String TEMPLATE = "Template";
	private static final String DIAGRAMS = "Diagrams";
	private static final String DIAGRAM = "Diagram";
	private static final String MODELS = "Models";
	private static final String MODEL = "Model";
	private static final String ID_ATTRIBUTE = "ID";

	private static final String GRAPHICS_ANTIALIASING = "GraphicsAntialiasing";
	private static final String TEXT_ANTIALIASING = "TextAntialiasing";
	private static final String DIAGRAM_QUALITY = "DiagramQuality";
	private static final String LANGUAGE = "Language";
	private static final String FONT_FILE = "FontFile";
	private static final String BOLD_FONT_FILE = "BoldFontFile";
	private static final String ITALIC_FONT_FILE = "ItalicFontFile";
	private static final String BOLD_ITALIC_FONT_FILE = "BoldItalicFontFile";

	/**
	 * The header and footer sections reuse these attribute names. They stay apart only because
	 * each section lives in its own child element.
	 */
	private static final String HEADER = "Header";
	private static final String FOOTER = "Footer";
	private static final String USE_HEADER = "UseHeader";
	private static final String USE_FOOTER = "UseFooter";
	private static final String TEMPLATE_TYPE = "TemplateType";
	private static final String HAS_PAGE_NUMBER = "HasPageNumber";
	private static final String TEXT1 = "Text1";
	private static final String TEXT2 = "Text2";
	private static final String FONT_SIZE = "FontSize";
	private static final String FONT_STYLE = "FontStyle";
	private static final String FONT_TYPE = "FontType";
	private static final String FONT_COLOR = "FontColor";
	private static final String ALIGNMENT = "Alignment";

	private static final String HTML_COVER_LOCATION = "HTML_CoverLocation";
	private static final String HTML_SHOW_EMPTY_NODE = "HTML_ShowEmptyNode";
	private static final String GENERATE_USE_CASE_SCHEDULING = "generateUseCaseScheduling";

	/**
	 * Starts from a fresh ReportConfig, whose own defaults apply until readOptions or a setter
	 * changes them.
	 */
	public ReportOptions() {
		settings = new ReportConfig();
	}

	/**
	 * Reports the config's dirty flag, which is the same flag that setEnabled writes.
	 */
	public boolean isAllowModify() {
		return settings.isDirty();
	}

	public void setEnabled(boolean enabled) {
		settings.setDirty(enabled);
	}

	/**
	 * Writes the sections in a fixed order. Each writer skips a null root, so a null root writes
	 * nothing. Diagrams and models are written only when their name lists are non-empty.
	 */
	public void writeOptions(XmlElement root, DocumentOpenHandler handler) {
		writeGeneralInfo(root);
		writeHeader(root);
		writeFooter(root);
		writeDiagrams(root);
		writeModels(root);
	}

	/**
	 * Dispatches on the child element's name and ignores unknown children. A section that appears
	 * twice is applied twice, and the later one overwrites fields set by the earlier. A section
	 * missing from the XML leaves its config fields as they were.
	 */
	public void readOptions(XmlElement root, CodeSettings displayName) {
		Iterator iter = root.children();
		while (iter.hasNext()) {
			XmlElement option = (XmlElement) iter.next();
			if (ReportOptions.GENERAL_INFO.equals(option.getName())) {
				readGeneralInfo(option);
			}
			else if (ReportOptions.HEADER.equals(option.getName())) {
				readHeader(option);
			}
			else if (ReportOptions.FOOTER.equals(option.getName())) {
				readFooter(option);
			}
			else if (ReportOptions.DIAGRAMS.equals(option.getName())) {
				readDiagrams(option);
			}
			else if (ReportOptions.MODELS.equals(option.getName())) {
				readModels(option);
			}
		}
	}

	/**
	 * Same effect as reset: both only ask the config to reset its defaults.
	 */
	public void restoreDefaults() {
		settings.resetDefaults();
	}

	public void reset() {
		settings.resetDefaults();
	}

	public String getTypeName() {
		return OPTION_REPORT;
	}

	public ReportConfig getSettings() {
		return settings;
	}

	/** Write methods */
	private void writeGeneralInfo(XmlElement root) {
		if (root != null) {
			XmlElement child = root.getOrCreateChild(GENERAL_INFO);
			// Each attribute takes its value from the config getter on its line, and
			// readGeneralInfo reads the same key back into the matching setter.
			child.setAttribute(TARGET_LOCATION_HTML, settings.getExtraA());
			child.setAttribute(TARGET_LOCATION_PDF, settings.getExtraB());
			child.setAttribute(ALLOW_MODIFY, settings.isShowSummary());
			child.setAttribute(IS_PORTRAIT, settings.isShowDetails());
			child.setAttribute(LAUNCH_VIEWER, settings.isUseCache());
			child.setAttribute(PAPER_SIZE, settings.getPageSize());
			child.setAttribute(MARGIN_TOP, settings.getMarginTop());
			child.setAttribute(MARGIN_BOTTOM, settings.getMarginBottom());
			child.setAttribute(MARGIN_LEFT, settings.getMarginLeft());
			child.setAttribute(MARGIN_RIGHT, settings.getMarginRight());
			child.setAttribute(AUTHOR, settings.getFooterLeft());
			child.setAttribute(KEYWORDS, settings.getHeaderRight());
			child.setAttribute(SUBJECT, settings.getHeaderCenter());
			child.setAttribute(TITLE, settings.getHeaderLeft());
			child.setAttribute(INFO_HEADER, settings.getFooterCenter());
			child.setAttribute(INFO_HEADER_CONTENT, settings.getFooterRight());
			child.setAttribute(TEMPLATE, settings.getTitle());
			child.setAttribute(SHOW_DIAGRAM, settings.isShowPageBorder());
			child.setAttribute(SHOW_FILE_LINK, settings.isShowPageNumbers());
			child.setAttribute(DIAGRAM_QUALITY, settings.getQuality());
			child.setAttribute(GRAPHICS_ANTIALIASING, settings.isFeatureA());
			child.setAttribute(TEXT_ANTIALIASING, settings.isFeatureB());
			child.setAttribute(HTML_COVER_LOCATION, settings.getFooterText());
			child.setAttribute(HTML_SHOW_EMPTY_NODE, settings.isDefaultEnabled());
			child.setAttribute(GENERATE_USE_CASE_SCHEDULING, settings.isShowSummaryFlag());
			child.setAttribute(LANGUAGE, settings.getEncoding());
			// The four file settings are stored as absolute paths, and only when set. A null file
			// writes no attribute, which readGeneralInfo turns back into null.
			if (settings.getHeaderFile() != null) {
				child.setAttribute(FONT_FILE, settings.getHeaderFile().getAbsolutePath());
			}
			if (settings.getFooterFile() != null) {
				child.setAttribute(BOLD_FONT_FILE, settings.getFooterFile().getAbsolutePath());
			}
			if (settings.getLogoFile() != null) {
				child.setAttribute(ITALIC_FONT_FILE, settings.getLogoFile().getAbsolutePath());
			}
			if (settings.getWatermarkFile() != null) {
				child.setAttribute(BOLD_ITALIC_FONT_FILE, settings.getWatermarkFile().getAbsolutePath());
			}
		}
	}

	private void writeHeader(XmlElement root) {
		if (root != null) {
			XmlElement child = root.getOrCreateChild(HEADER);
			child.setAttribute(USE_HEADER, settings.isShowHeader());
			child.setAttribute(TEMPLATE_TYPE, settings.getHeaderMode());
			child.setAttribute(HAS_PAGE_NUMBER, settings.isHeaderEnabled());
			child.setAttribute(TEXT1, settings.getAuthorFirstName());
			child.setAttribute(TEXT2, settings.getAuthorLastName());
			child.setAttribute(FONT_TYPE, settings.getHeaderFont());
			child.setAttribute(FONT_STYLE, settings.getFontStyle());
			child.setAttribute(FONT_SIZE, settings.getFontSize());
			// The color is stored as decimal "red,green,blue" text, which is the format parseColor
			// expects; for example (255,128,0) becomes "255,128,0". A null font color would throw
			// here.
			child.setAttribute(FONT_COLOR, settings.getFontColor().getRed() + "," + settings.getFontColor().getGreen() + "," + settings.getFontColor().getBlue());
			child.setAttribute(ALIGNMENT, settings.getAlignment());
		}
	}

	private void writeFooter(XmlElement root) {
		if (root != null) {
			XmlElement child = root.getOrCreateChild(FOOTER);
			child.setAttribute(USE_FOOTER, settings.isShowFooter());
			child.setAttribute(TEMPLATE_TYPE, settings.getFooterMode());
			child.setAttribute(HAS_PAGE_NUMBER, settings.isFooterEnabled());
			child.setAttribute(TEXT1, settings.getOwnerFirstName());
			child.setAttribute(TEXT2, settings.getOwnerLastName());
			child.setAttribute(FONT_TYPE, settings.getFooterFont());
			child.setAttribute(FONT_STYLE, settings.getHeaderFontStyle());
			child.setAttribute(FONT_SIZE, settings.getHeaderFontSize());
			// The footer color uses the same text format, taken from the header font color getter,
			// which is the field readFooter sets.
			child.setAttribute(FONT_COLOR, settings.getHeaderFontColor().getRed() + "," + settings.getHeaderFontColor().getGreen() + "," + settings.getHeaderFontColor().getBlue());
			child.setAttribute(ALIGNMENT, settings.getHeaderAlignment());
		}
	}

	private void writeDiagrams(XmlElement root) {
		if (root != null) {
			String[] list = settings.getSelectedNames();
			// A null or empty selection writes no Diagrams element. readOptions then never calls
			// readDiagrams, so the previous selection stays as it was.
			if (list != null && list.length > 0) {
				int n = list.length;
				XmlElement parent = root.getOrCreateChild(DIAGRAMS);
				for (int i = 0; i < n; ++i) {
					XmlElement child = parent.getOrCreateChild(DIAGRAM);
					child.setAttribute(ID_ATTRIBUTE, list[i]);
				}
			}
		}
	}

	private void writeModels(XmlElement root) {
		if (root != null) {
			// Excluded model names follow the same rule as diagrams: nothing is written for a null
			// or empty list.
			String[] list = settings.getExcludedNames();
			if (list != null && list.length > 0) {
				int n = list.length;
				XmlElement parent = root.getOrCreateChild(MODELS);
				for (int i = 0; i < n; ++i) {
					XmlElement child = parent.getOrCreateChild(MODEL);
					child.setAttribute(ID_ATTRIBUTE, list[i]);
				}
			}
		}
	}

	/** Read methods */
	private void readGeneralInfo(XmlElement root) {
		if (root != null) {
			// A missing attribute takes the default passed as the second argument. For example, a
			// file without PaperSize gets "A4", and each missing margin gets 48.0.
			settings.setExtraA(root.getAttribute(TARGET_LOCATION_HTML, ""));
			settings.setExtraB(root.getAttribute(TARGET_LOCATION_PDF, ""));
			settings.setShowSummary(root.getAttribute(ALLOW_MODIFY, true));
			settings.setShowDetails(root.getAttribute(IS_PORTRAIT, true));
			// LaunchViewer falls back to the config's current defaultEnabled field, not to a fixed
			// value.
			settings.setUseCache(root.getAttribute(LAUNCH_VIEWER, settings.defaultEnabled));
			settings.setHeaderLeft(root.getAttribute(TITLE));
			settings.setHeaderCenter(root.getAttribute(SUBJECT));
			settings.setHeaderRight(root.getAttribute(KEYWORDS));
			settings.setFooterLeft(root.getAttributeText(AUTHOR));
			settings.setFooterCenter(root.getAttribute(INFO_HEADER));
			settings.setFooterRight(root.getAttribute(INFO_HEADER_CONTENT));
			settings.setPageSize(root.getAttribute(PAPER_SIZE, "A4"));
			settings.setMarginTop(root.getAttribute(MARGIN_TOP, 48.0F));
			settings.setMarginBottom(root.getAttribute(MARGIN_BOTTOM, 48.0F));
			settings.setMarginLeft(root.getAttribute(MARGIN_LEFT, 48.0F));
			settings.setMarginRight(root.getAttribute(MARGIN_RIGHT, 48.0F));
			settings.setTitle(root.getAttribute(TEMPLATE, "Project Report"));
			settings.setShowPageBorder(root.getAttribute(SHOW_DIAGRAM, true));
			settings.setShowPageNumbers(root.getAttribute(SHOW_FILE_LINK, true));
			settings.setQuality(root.getAttribute(DIAGRAM_QUALITY, "Normal"));
			// The antialiasing defaults come from ReportConfig constants, not from literals.
			settings.setFeatureA(root.getAttribute(GRAPHICS_ANTIALIASING, ReportConfig.LICENSE_HAS_FEATURE_A));
			settings.setFeatureB(root.getAttribute(TEXT_ANTIALIASING, ReportConfig.LICENSE_HAS_FEATURE_B));
			settings.setFooterText(root.getAttribute(HTML_COVER_LOCATION, ""));
			settings.setDefaultEnabled(root.getAttribute(HTML_SHOW_EMPTY_NODE, true));
			settings.setShowSummaryFlag(root.getAttribute(GENERATE_USE_CASE_SCHEDULING, true));
			settings.setEncoding(root.getAttribute(LANGUAGE, "Western European"));

			File file1 = null;
			File file2 = null;
			File file3 = null;
			File file4 = null;

			// A missing path attribute stays null instead of becoming a File, and all four files
			// are passed to setFiles together in one call.
			String text1 = root.getAttribute(FONT_FILE, (String) null);
			String text2 = root.getAttribute(BOLD_FONT_FILE, (String) null);
			String text3 = root.getAttribute(ITALIC_FONT_FILE, (String) null);
			String text4 = root.getAttribute(BOLD_ITALIC_FONT_FILE, (String) null);

			file1 = text1 == null ? null : new File(text1);
			file2 = text2 == null ? null : new File(text2);
			file3 = text3 == null ? null : new File(text3);
			file4 = text4 == null ? null : new File(text4);
			settings.setFiles(file1, file2, file3, file4);
		}
	}

	private void readHeader(XmlElement root) {
		if (root != null) {
			// When absent, the header flags default to off and the template type to 0. The font
			// defaults to "Helvetica", style "Normal", size 10, aligned "Center".
			settings.setShowHeader(root.getAttribute(USE_HEADER, false));
			settings.setHeaderMode(root.getIntAttribute(TEMPLATE_TYPE, 0));
			settings.setHeaderEnabled(root.getAttribute(HAS_PAGE_NUMBER, false));
			settings.setAuthorFirstName(root.getAttribute(TEXT1));
			settings.setAuthorLastName(root.getAttribute(TEXT2));
			settings.setAlignment(root.getAttribute(ALIGNMENT, "Center"));
			settings.setHeaderFont(root.getAttribute(FONT_TYPE, "Helvetica"));
			settings.setFontStyle(root.getAttribute(FONT_STYLE, "Normal"));
			settings.setFontSize(root.getIntAttribute(FONT_SIZE, 10));
			// true selects the header's default color when FontColor is missing or empty.
			settings.setFontColor(parseColorOrDefault(root.getAttribute(FONT_COLOR), true));
		}
	}

	private void readFooter(XmlElement root) {
		if (root != null) {
			settings.setShowFooter(root.getAttribute(USE_FOOTER, false));
			settings.setFooterMode(root.getIntAttribute(TEMPLATE_TYPE, 0));
			settings.setFooterEnabled(root.getAttribute(HAS_PAGE_NUMBER, false));
			settings.setOwnerFirstName(root.getAttribute(TEXT1));
			settings.setOwnerLastName(root.getAttribute(TEXT2));
			settings.setHeaderAlignment(root.getAttribute(ALIGNMENT, "Center"));
			settings.setFooterFont(root.getAttribute(FONT_TYPE, "Helvetica"));
			settings.setHeaderFontStyle(root.getAttribute(FONT_STYLE, "Normal"));
			settings.setHeaderFontSize(root.getIntAttribute(FONT_SIZE, 10));
			// false selects DEFAULT_HEADER_FONT_COLOR as the footer's fallback for the same
			// missing case.
			settings.setHeaderFontColor(parseColorOrDefault(root.getAttribute(FONT_COLOR), false));
		}
	}

	private void readDiagrams(XmlElement root) {
		if (root != null) {
			// The array is sized from countChildren and filled from getChildren, so both must see
			// the same Diagram children. A child without an ID adds an empty string, which keeps
			// the positions aligned.
			int n = root.countChildren(DIAGRAM);
			if (n > 0) {
				String[] ids = new String[n];
				int i = 0;
				Iterator iter = root.getChildren(DIAGRAM);
				while (iter.hasNext()) {
					XmlElement child = (XmlElement) iter.next();
					ids[i] = child.getAttribute(ID_ATTRIBUTE, "");
					++i;
				}
				settings.setSelectedNames(ids);
			}
		}
	}

	private void readModels(XmlElement root) {
		if (root != null) {
			// Same counting and filling as readDiagrams, here for Model children and the excluded
			// names.
			int n = root.countChildren(MODEL);
			if (n > 0) {
				String[] ids = new String[n];
				int i = 0;
				Iterator iter = root.getChildren(MODEL);
				while (iter.hasNext()) {
					XmlElement child = (XmlElement) iter.next();
					ids[i] = child.getAttribute(ID_ATTRIBUTE, "");
					++i;
				}
				settings.setExcludedNames(ids);
			}
		}
	}

	/**
	 * Only a null or empty string uses the default. Any other text goes to parseColor, which can
	 * still give black.
	 */
	private Color parseColorOrDefault(String color, boolean flair) {
		if (color != null && color.length() > 0) {
			return parseColor(color);
		}
		else if (flair) {
			return ReportConfig.DEFAULT_FONT_COLOR;
		}
		else {
			return ReportConfig.DEFAULT_HEADER_FONT_COLOR;
		}
	}

	private Color parseColor(String str) {
		if (str != null && str.length() > 0) {
			// Tokens fill red, green and blue in order, and missing ones stay 0, so "10,20" gives
			// (10,20,0). Tokens after the third are parsed but not used.
			StringTokenizer tokens = new StringTokenizer(str, ",");
			int red = 0, green = 0, blue = 0;
			try {
				int i = 0;
				while (tokens.hasMoreTokens()) {
					// Integer.parseInt rejects spaces and non-digits, so "10, 20, 30" fails and
					// the method returns black.
					int value = Integer.parseInt(tokens.nextToken());
					if (i == 0) {
						red = value;
					}
					else if (i == 1) {
						green = value;
					}
					else if (i == 2) {
						blue = value;
					}
					++i;
				}

				// Color rejects any component outside 0 to 255 with an IllegalArgumentException,
				// which the catch below handles, so "300,0,0" also comes out black.
				return new Color(red, green, blue);
			}
			catch (Exception ex) {
				return Color.black;
			}
		}
		else {
			return Color.black;
		}

	}

	public LifelineRenderer getListener() {
		return listener;
	}

	public void setListener(LifelineRenderer listener) {
		this.listener = listener;
	}
}
