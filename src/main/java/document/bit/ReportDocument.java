/*
 * Builds a report tree from a list of session groups, copies page and metadata settings from a
 * ReportConfig, and hands the built Report to an exporter. Callers add sessions through addSession
 * or attach, may call applyTemplate, and then call createDocument, which creates a Report and runs
 * initialize. The generate and save methods produce output only after that, because each returns
 * null or does nothing while the Report is null. The header block, footer block, output path,
 * encoding, font map and image list are static, so every instance reads and replaces the same
 * values.
 */
package document.bit;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import app.html.table.NameHolder;
import app.html.table.Report;
import app.util.Logger;
import pdf.config.ReportConfig;
import report.template.ReportSettings;

public class ReportDocument extends AbstractReportElement {
	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTIPLE = 1;

	/**
	 * Static and set to -1, which matches neither MODE_SINGLE nor MODE_MULTIPLE, so initialize
	 * renders nothing while it holds that value. getMode reads this one field for all instances.
	 */
	protected static int mode = -1;
	/**
	 * Shared by all instances; applyTemplate overwrites it through setEncoding with the template's
	 * encoding.
	 */
	protected static String encoding = "Western European";
	/**
	 * Ordered list of ElementGroup sessions; getChildren also returns it as the child list.
	 */
	private Vector sessions;
	private String title3, author, subject, keywords, creator, 
		producer, language;
	private Rectangle pageBounds;
	/**
	 * Each margin defaults to 48, and the setters keep the current value when given a negative
	 * number.
	 */
	private float marginLeft = 48f, marginRight = 48f, 
		marginTop = 48f, marginBottom = 48f;

	private boolean headerVisible = true, footerVisible = true;
	
	/**
	 * Static, so a block attached through one document replaces the one seen by every other;
	 * renderSessions initialises it before each session.
	 */
	private static FooterBlock headerSection;
	private static HeaderBlock footerSection;
	/**
	 * Created by createDocument and null until then, which makes generateDocument and saveDocument
	 * do nothing.
	 */
	private Report document;
	private static Hashtable fontMap = new Hashtable();
	/**
	 * Static collections shared across instances; saveDocument hands the image list to NameHolder.
	 */
	private static Vector imageList = new Vector();
	private static String fileName;
	private static String outputPath;
	private String imagePath;	
	private boolean enabled = true;
	
	/**
	 * Set only by applyTemplate and passed to the Report during initialize.
	 */
	private ReportConfig template;

	/**
	 * Constructor for ReportDocument
	 */
	public ReportDocument() {
		super();
		setFactory(new DefaultElementFactory());
		sessions = new Vector();
	}

	/**
	 * Ignores null and any element already present (contains compares with equals), so this method
	 * never adds the same group twice; attach adds groups without this check.
	 */
	public void addSession(ElementGroup element) {
		if (!sessions.contains(element) && element != null) {
			sessions.add(element);
		}
	}

	public void removeSession(ElementGroup element) {
		if (sessions.contains(element)) {
			if (element != null) {
				sessions.remove(element);
			}
		}
	}

	public int getSessionCount() {
		return sessions.size();
	}

	/**
	 * Counts each session once plus whatever its countAll reports; for two sessions whose countAll
	 * values are 3 and 4 the result is 2 + 3 + 4 = 9.
	 */
	public int getTotalItemCount() {
		int i = 0;
		i = i + getSessionCount();
		Iterator it = sessionIterator();
		while (it.hasNext()) {
			ElementGroup session = (ElementGroup) it.next();
			i = i + session.countAll();
		}
		return i;
	}
	
	public ElementGroup getSession(int index) {
		// An index outside 0..size-1 makes Vector.get throw; the exception is logged and null is
		// returned instead.
		try {
			return (ElementGroup) this.sessions.get(index);
		} catch (Exception ex) {
			Logger.log("session with index " + index + " not found");
		}
		return null;
	}

	public void removeSessionAt(int index) {
		// An out-of-range index is logged rather than thrown, and the list stays unchanged.
		try {
			sessions.remove(index);
		} catch (Exception ex) {
			Logger.log("session with index " + index + " not found");
		}
	}
	
	/**
	 * @see document.bit.AbstractReportElement#getChildren()
	 */
	@Override
	public Iterator getChildren() {
		return sessionIterator();
	}

	public Iterator sessionIterator() {
		return sessions.iterator();
	}
	
	/**
	 * Must run before generateDocument or saveDocument; each call replaces any earlier Report with
	 * a fresh one and renders every session into it.
	 */
	public void createDocument() {
		document = new Report();
		initialize(document);
	}
	
	@Override
	public void initialize(app.html.table.ReportElement parent) {
		// The image folder, cover page and template are set on the Report before any session
		// renders, so sessions see them during initialize.
		if (parent instanceof Report) {
			Report document = (Report) parent;
			Report.setSubFolder(getImageFolder());
			document.setCoverPage(getImagePath());
			document.setTemplate(template);
		}
		// Single mode renders the sessions twice: after the first pass, prepare runs and
		// createSettings' result is stored on the Report, and the second pass renders with those
		// settings in place. In this class prepare does nothing and createSettings returns null.
		if (getMode() == MODE_SINGLE) {
			renderSessions(parent);
			prepare();
			if (parent instanceof Report) {
				Report document = (Report) parent;
				document.setSettings(createSettings());
			}
			renderSessions(parent);
		} else if (getMode() == MODE_MULTIPLE) {
			renderSessions(parent);
		}
	
	}

	// Sessions with a label are rendered once for each element found under that label.
	private void renderSessions(app.html.table.ReportElement parent) {
		Iterator sessions = sessionIterator();
		this.sessions.size();
		while (sessions.hasNext()) {
			// The header and footer blocks are initialised inside the loop, once per session, so
			// they come before each session; when there are no sessions they are never
			// initialised.
			if(headerSection!=null) {			
				headerSection.initialize(parent);
			}
			if(footerSection!=null) {			
				footerSection.initialize(parent);
			}
			ElementGroup session = (ElementGroup) sessions.next();
			session.setParent(this);
			if (session.getLabel() != null) {
				// A null result skips this session. Otherwise the session's value is overwritten
				// by each item in turn, so after the loop it holds the last item.
				ElementList elements = this.findElements(session.getLabel(), this.getValue());
				if (elements != null) {
					while (elements.hasMore()) {
						Object value = elements.nextItem();
						session.setValue(value);
						session.initialize(parent);
					}
				}
			} else {
				// Without a label the session renders once against the document's own value.
				session.setValue(this.getValue());
				session.initialize(parent);
			}
		}
	}
	
	/**
	 * Hook run between the two passes of single mode; it is empty here.
	 */
	public void prepare() {
	}
	
	/**
	 * Returns null here, so single mode stores null settings on the Report.
	 */
	public ReportSettings createSettings() {
		return null;
	}

	/**
	 * Returns null for every name.
	 */
	public static String resolveFontName(String name) {
		return null;
	}
	
	/**
	 * A non-empty path writes the PDF to that file and returns null. A null or empty path renders
	 * into memory and returns the stream. With no Report built yet it logs and returns null
	 * without exporting.
	 */
	public ByteArrayOutputStream generateDocument(String path) throws Exception {
		if (this.document != null) {
			ByteArrayOutputStream baos = null;
			if (path != null && path.length() > 0) {
				app.html.table.PdfExporter loader = new app.html.table.PdfExporter(path);
				try {
					loader.generateToFile(this.document);
					Logger.log("generate to " + path + " finished");
				} catch (Exception ex) {
					throw ex;
				}
			} else {
				app.html.table.PdfExporter loader = new app.html.table.PdfExporter();	
				Logger.log("generating to stream");
				baos = loader.generateToStream(this.document);
			}
			return baos;
		} else {
			Logger.log("trying to generate pdf with null doc");
		}
		return null;
	}// generateDocument

	/**
	 * Requires a non-null path and does nothing before createDocument. It adds a trailing
	 * separator if absent and stores the result as the static output path. It then creates the
	 * directory when missing, and NameHolder exports the Report there with the shared image list.
	 */
	public void saveDocument(String path) {
		if (this.document != null) {
			if(!path.endsWith(File.separator)) {
				path = path + File.separator;
			}
			ReportDocument.setOutputPath(path);
			File file = new File(this.getOutputDirectory());
			if (!file.exists()) {
				file.mkdirs();
			}
			NameHolder h = new NameHolder(this.getOutputPath());
			h.setNameList(getImageList());
			h.export(this.document);
		}
	}

	/**
	 * Passes a null path so generateDocument takes its in-memory branch.
	 */
	public ByteArrayOutputStream generateToStream() throws Exception {
		try {
			return this.generateDocument((String) null);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Returns the document name; none by default.
	 * @return String 
	 */
	public String getDocumentName() {
		return null;
	}

	/**
	 * Returns the name of the undefined alignment.
	 * @return String 
	 */
	@Override
	public String getAlignment() {
		// The same string as AlignmentConstants.UNDEFINED, whose vertical alignment code is -1.
		return "Underfined";
	}

	/**
	 * Routes by type. Groups join the session list without addSession's duplicate check, the two
	 * block types replace the static header or footer section, and fonts are registered with the
	 * StyleRegistry singleton. Anything else is ignored.
	 */
	@Override
	public void attach(ReportElement element) {
		if (element instanceof ElementGroup) {
			sessions.add(element);
		} else if (element instanceof FooterBlock) {
			this.setHeaderSection((FooterBlock) element);
		} else if (element instanceof HeaderBlock) {
			this.setFooterSection((HeaderBlock) element);
		} else if (element instanceof ReportFont) {
			StyleRegistry.getInstance().register((ReportFont) element);
		}
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String string) {
		title3 = string;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String string) {
		author = string;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String string) {
		subject = string;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String value) {
		keywords = value;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String string) {
		creator = string;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String string) {
		producer = string;
	}

	public boolean isHeaderVisible() {
		return headerVisible;
	}

	public void setHeaderVisible(boolean value) {
		headerVisible = value;
	}

	public boolean isFooterVisible() {
		return footerVisible;
	}

	/**
	 * Writes the static field, so the block applies to all instances.
	 */
	public void setHeaderSection(FooterBlock block) {
		ReportDocument.headerSection = block;
	}
	
	public static FooterBlock getHeaderSection() {
		return headerSection;
	}
	
	public void setFooterSection(HeaderBlock block) {
		ReportDocument.footerSection = block;
	}

	public static HeaderBlock getFooterSection() {
		return footerSection;
	}
	
	public void setFooterVisible(boolean value) {
		footerVisible = value;
	}

	public void setLanguage(String language) {
		this.language = language;	
	}

	/**
	 * A null rectangle leaves the current bounds in place.
	 */
	public void setPageBounds(Rectangle r) {
		if(r != null) {
			pageBounds = r;
		}
	}
	
	public String getLanguage() {
		return language;
	}

	public Rectangle getPageBounds() {
		return pageBounds;
	}

	public void setMarginLeft(float value) {
		if(value >= 0f ) {
			marginLeft = value;
		}
	}
	
	public float getMarginLeft() {
		return marginLeft;
	}

	public void setMarginRight(float value) {
		if(value >= 0f ) {
			marginRight = value;
		}
	}
	
	public float getMarginRight() {
		return marginRight;
	}

	public void setMarginTop(float value) {
		if(value >= 0f) {
			marginTop = value;
		}
	}

	public float getMarginTop() {
		return marginTop;
	}

	public void setMarginBottom(float value) {
		if(value >= 0f) {
			marginBottom = value;
		}
	}

	public float getMarginBottom() {
		return marginBottom;
	}
	
	/**
	 * Does nothing for a null template. Otherwise it keeps the template for initialize, copies its
	 * text fields into the metadata setters and sets the shared encoding. It then builds header
	 * and footer blocks when the template asks for them, attaching each so it replaces the static
	 * section.
	 */
	public void applyTemplate(ReportConfig template) {
		if(template!=null) {
			this.template = template;
			setTitle3(template.getFooterLeft());
			setSubject(template.getHeaderCenter());
			setAuthor(template.getHeaderLeft());
			setKeywords(template.getHeaderRight());
			setCreator(template.getFooterCenter());
			setProducer(template.getFooterRight());
			setFooterVisible(template.isShowDetails());
			setHeaderVisible(template.isShowSummary());
			
			Logger.warn("Running old document generation engine code 1");
			
			setEncoding(template.getEncoding());
			
			// A named page size is stored, and the page rectangle is used only when no name is
			// given.
			if(template.getPageSize()!=null) {
				setLanguage(template.getPageSize());	
			} else {
				setPageBounds(template.getPageRect());
			}
			
			// Negative template margins are skipped, so the current values, 48 by default, stay.
			if(template.getMarginBottom()>=0f) {
				setMarginRight(template.getMarginBottom());
			}
			if(template.getMarginTop()>=0f) {
				setMarginLeft(template.getMarginTop());
			}
			if(template.getMarginLeft()>=0f) {
				setMarginTop(template.getMarginLeft());
			}
			if(template.getMarginRight()>=0f) {
				setMarginBottom(template.getMarginRight());
			}
			
			// The header font is registered under the type name r_headerFont, and both text lines
			// refer to it by that same string. Missing or empty name parts become empty strings,
			// so two lines are added even when both are blank.
			if(template.isShowHeader()) {
				FooterBlock headerSection = new FooterBlock();
				headerSection.setShowPageNumber(template.isHeaderEnabled());
				ReportFont font = new ReportFont();
				font.setFontType("r_headerFont");
				font.setFontName(template.getHeaderFont());
				font.setFontStyle(template.getFontStyle());
				font.setFontSize(template.getFontSize());			
				font.setColor(template.getFontColor());
				attach(font);
				String align = template.getAlignment();
				if(align != null) {
					headerSection.setAlignment(align);
				}
				// The first line holds the author first name and the spaced second line holds the
				// last name.
				HeaderParagraph p = new HeaderParagraph();
				ContentText t = new ContentText();
				if(template.getAuthorFirstName()!= null && template.getAuthorFirstName().length()>0) {
					t.setContent(template.getAuthorFirstName());
				} else {
					t.setContent("");
				}				
				t.setFontName("r_headerFont");
				p.addElement(t);
				headerSection.attach(p);
				SpacedHeaderParagraph p2 = new SpacedHeaderParagraph();
				ContentText t2 = new ContentText();	
				if(template.getAuthorLastName()!= null && template.getAuthorLastName().length()>0) {
					t2.setContent(template.getAuthorLastName());
				} else {
					t2.setContent("");
				}
				t2.setFontName("r_headerFont");
				p2.addElement(t2);
				headerSection.attach(p2);			
				attach(headerSection);				
			}
			
			// Mirrors the header branch, using r_footerFont, the header font style, size and
			// colour getters, and the owner name parts.
			if(template.isShowFooter()) {
				HeaderBlock footerSection = new HeaderBlock();
				footerSection.setShowPageNumber(template.isFooterEnabled());
				ReportFont font = new ReportFont();
				font.setFontType("r_footerFont");
				font.setFontName(template.getFooterFont());
				font.setFontStyle(template.getHeaderFontStyle());
				font.setFontSize(template.getHeaderFontSize());			
				font.setColor(template.getHeaderFontColor());
				attach(font);
				String align = template.getHeaderAlignment();
				if(align != null) {
					footerSection.setAlignment(align);
				}
				HeaderParagraph p = new HeaderParagraph();
				ContentText t = new ContentText();
				if(template.getOwnerFirstName()!= null && template.getOwnerFirstName().length()>0) {
					t.setContent(template.getOwnerFirstName());
				} else {
					t.setContent("");
				}				
				t.setFontName("r_footerFont");
				p.addElement(t);
				footerSection.attach(p);
				SpacedHeaderParagraph p2 = new SpacedHeaderParagraph();
				ContentText t2 = new ContentText();	
				if(template.getOwnerLastName()!= null && template.getOwnerLastName().length()>0) {
					t2.setContent(template.getOwnerLastName());
				} else {
					t2.setContent("");
				}
				t2.setFontName("r_footerFont");
				p2.addElement(t2);
				footerSection.attach(p2);
				attach(footerSection);
			}			
		}
	}

	public static Hashtable getFontMap() {
    	return fontMap;
    }

	public static Vector getImageList() {
    	return imageList;
    }
	
	
	public void setFileName(String name) {
		ReportDocument.fileName = name;
	}
	
	/**
	 * Always returns the default folder name images, which initialize hands to
	 * Report.setSubFolder.
	 */
	public String getImageFolder() {
		return getDefaultImageFolder();
	}

	public static String getDefaultImageFolder() {
		return "images";
	}

	public int getMode() {
    	return mode;
    }

	public static void setOutputPath(String path) {
		ReportDocument.outputPath = path;
	}

	/**
	 * Requires the output path to have been set, as saveDocument does. It appends the platform
	 * separator when missing, so out becomes out/ where the separator is a slash.
	 */
	public static String getOutputDirectory() {
		if(!ReportDocument.outputPath.endsWith(File.separator)) {
			return ReportDocument.outputPath + File.separator;
		}			
		return ReportDocument.outputPath;
	}
	
	
	/**
     * @return Returns the path.
     */
    public String getOutputPath() {
    	// Returns the stored path as is, without adding a separator.
    	return ReportDocument.outputPath;
    }

	public void setImagePath(String path) {
		this.imagePath = path;
	}
	
	public String getImagePath() {
		return imagePath;
	}
	
	/**
	 * Static, so the encoding applies to every document.
	 */
	public static void setEncoding(String name) {
		encoding = name;
	}
	
	public static String getEncoding() {
		return encoding;
	}
		
}
