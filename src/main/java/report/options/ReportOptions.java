/*
 * Converts a ReportOptionsBase to and from XML in which each setting is an Option element with a
 * name attribute and usually a value attribute. A few Options, the diagram list and the header and
 * footer styles, hold nested elements instead of a value. Every public save method ends in
 * writeSettings and every load method in readSettings, either directly on a caller's element or
 * through a document whose PDFReportGen element holds the settings. Project-based calls pass the
 * project directory so ProjectPathConverter can convert the destination and logo paths, while file
 * and node calls pass null. Reading looks each key up by exact name, so a key missing from the XML
 * falls back to a per-setting default.
 */
package report.options;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import app.util.Logger;
import app.project.Project2;
import app.diagram.sort.ReportFlags;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.TextStyle2;
import app.storage.FileStore;
import app.project.ProjectFile;
import v.watermark.ProjectPathConverter;
import v.watermark.WatermarkOptions;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Holds no state: every member is static. The only shared data are the key constants, whose string
 * values are what appear in stored XML. Changing one means Options written under the old string no
 * longer match, and that setting falls back to its default on load.
 */
public class ReportOptions {
    // ------------------------
    // XML properties
    // ------------------------

    private static final String OPTION_ELEMENT = "Option";
    /**
     * Element name for each entry of the diagram list; these elements carry only a value attribute
     * and sit inside the diagrams Option rather than beside the other Options.
     */
    private static final String DIAGRAM_ELEMENT = "Diagram";

    /**
     * Attribute that identifies an Option; every getter matches it with key.equals, so lookup is
     * case-sensitive and a child without this attribute never matches.
     */
    private static final String NAME_KEY = "name";
    /**
     * Attribute holding the setting itself; it also carries the orientation code of each
     * header/footer style entry and the text of each diagram entry.
     */
    private static final String VALUE_KEY = "value";

    /**
     * Key strings for the top-level Options; writeSettings and readSettings must use the same
     * constant for a setting, because the key is the only link between the written value and the
     * setter that restores it.
     */
    private static final String DESTINATION_LOCATION_PDF_KEY = "destinationLocationPdf";
    private static final String SHOW_DIAGRAM_KEY = "isShowDiagram";
    private static final String SHOW_REFERENCES_LINK_KEY = "isShowReferencesLink";
    private static final String SHOW_MODELS_LINK_KEY = "isShowModelsLink";
    private static final String GENERATE_USE_CASE_SCHEDULING_KEY = "isGenerateUseCaseScheduling";
    private static final String GENERATE_USE_CASE_RANKS_KEY = "isGenerateUseCaseRanks";
    private static final String GENERATE_STEREOTYPE_KEY = "isGenerateStereotype";
    private static final String GENERATE_STORYBOARDS_KEY = "isGenerateStoryboards";
    private static final String GENERATE_ACTOR_GRID_DIAGRAM_KEY = "isGenerateActorGridDiagram";
    private static final String GENERATE_USE_CASE_GRID_DIAGRAM_KEY = "isGenerateUseCaseGridDiagram";
    private static final String GENERATE_REQUIREMENT_GRID_DIAGRAM_KEY = "isGenerateRequirementGridDiagram";
    private static final String GENERATE_GLOSSARY_GRID_DIAGRAM_KEY = "isGenerateGlossaryGridDiagram";
    private static final String TEMPLATE_KEY = "template";
    private static final String GRAPHICS_ANTI_ALIASING_KEY = "isGraphicsAntiAliasing";
    private static final String TEXT_ANTI_ALIASING_KEY = "isTextAntiAliasing";
    private static final String DIAGRAM_IMAGE_TYPE_KEY = "diagramImageType";
    private static final String SHOW_INDICATORS_ON_SHAPES_KEY = "isShowIndicatorsOnShapes";

    private static final String LANGUAGE_KEY = "language";
    private static final String FONT_FILE_KEY = "fontFile";
    private static final String BOLD_FONT_FILE_KEY = "boldFontFile";
    private static final String ITALIC_FONT_FILE_KEY = "italicBontFile";
    private static final String BOLD_ITALIC_FONT_FILE_KEY = "boldItalicFontFile";

    private static final String PORTRAIT_KEY = "isPortrait";
    private static final String PAGE_SIZE_KEY = "pageSize";
    private static final String MARGIN_LEFT_KEY = "marginLeft";
    private static final String MARGIN_RIGHT_KEY = "marginRight";
    private static final String MARGIN_TOP_KEY = "marginTop";
    private static final String MARGIN_BOTTOM_KEY = "marginBottom";

    private static final String LAUNCH_VIEWER_KEY = "launchViewer";

    private static final String SHAPE_TYPE_STYLE_KEY = "shapeTypeStyle";
    private static final String GENERATE_TABLE_OF_CONTENTS_KEY = "isGenerateTableOfContents";
    private static final String GENERATE_TABLE_OF_FIGURES_KEY = "isGenerateTableOfFigures";
    private static final String DIAGRAM_TITLE_STYLE_KEY = "diagramTitleStyle";

    private static final String GENERATE_DIAGRAM_PROPERTIES_KEY = "isGenerateDiagramProperties";
    private static final String GENERATE_DIAGRAM_SUMMARY_KEY = "isGenerateDiagramSummary";

    private static final String INCLUDE_EXTRA_DETAILS_KEY = "includeExtraDetails";
    private static final String SUPPRESS_BLANK_DOC_ELEMENT_KEY = "suppressElementWithBlankDocInSummaryTable";
    private static final String SUPPRESS_NON_MASTER_VIEW_KEY = "suppressNonMasterViewElement";

    private static final String SKIP_HEADING_EMPTY_MODEL_KEY = "isSkipHeadingForEmptyModelSection";
    private static final String CONVERT_MULTILINE_MODEL_HEADING_KEY = "isConvertMultilineModelHeadingToSingleLine";
    private static final String SHOW_MULTILINE_MODEL_NAME_KEY = "isShowMultilineModelName";

    private static final String SUPPRESS_DETAILS_IF_DUPLICATED_KEY = "isSuppressDetailsIfDuplicated";
    private static final String RTF_CONTENT_APPEARANCE_KEY = "rtfContentAppearance";
    private static final String CONVERT_TAGS_TO_HTML_KEY = "convertTagsToHTMLTags";
    private static final String TABLE_CELL_KEEP_TOGETHER_KEY = "isTableCellKeepTogeterWithPage";
    private static final String TEXT_WRAP_KEY = "textWrap";

    private static final String DETAIL_CHILDREN_KEY = "isDetailChildren";
    private static final String DETAIL_CHILDREN_DIAGRAM_BASED_KEY = "isDetailChildrenDiagramBased";
    private static final String DETAIL_COMMENTS_KEY = "isDetailComments";
    private static final String DETAIL_COMMENTS_SORT_KEY = "detailCommentsSortByDateTime";
    private static final String DETAIL_MEMBERS_KEY = "isDetailMembers";
    private static final String DETAIL_ERD_COLUMN_DETAILS_KEY = "isDetailErdColumnDetails";
    private static final String DETAIL_ERD_ENTITY_RECORDS_KEY = "isDetailErdEntityRecords";
    private static final String DETAIL_PROPERTIES_KEY = "isDetailProperties";
    private static final String DETAIL_PM_PROPERTIES_KEY = "isDetailPmProperties";
    private static final String DETAIL_REFERENCES_KEY = "isDetailReferences";
    private static final String DETAIL_RELATIONSHIPS_KEY = "isDetailRelationships";
    private static final String DETAIL_SUB_DIAGRAMS_KEY = "isDetailSubDiagrams";
    private static final String DETAIL_SUB_DIAGRAM_DETAILS_KEY = "isDetailSubDiagramDetails";
    private static final String DETAIL_TAGGED_VALUES_KEY = "isDetailTaggedValues";
    private static final String DETAIL_USE_CASE_DETAILS_KEY = "isDetailUseCaseDetails";
    private static final String DETAIL_REFERENCES_DOC_KEY = "isDetailReferencesDoc";
    private static final String DETAIL_ORM_CLASS_DETAILS_KEY = "isDetailOrmClassDetails";
    private static final String DETAIL_MODEL_QUALITY_KEY = "isDetailModelQualityProperties";

    private static final String DIAGRAMS_KEY = "diagrams";
    private static final String SHOW_HEADER_SEPARATOR_KEY = "showHeaderSeparator";
    private static final String SHOW_FOOTER_SEPARATOR_KEY = "showFooterSeparator";
    private static final String HEADER_FOOTER_KEY = "headerFooter";
    private static final String HEADER_FOOTER_ORIENTATION_KEY = "headerFooterOrientation";
    private static final String ALIGNMENT_KEY = "alignment";
    private static final String FONT_RED_KEY = "fontRed";
    private static final String FONT_GREEN_KEY = "fontGreen";
    private static final String FONT_BLUE_KEY = "fontBlue";
    private static final String FONT_SIZE_KEY = "fontSize";
    private static final String FONT_STYLE_KEY = "fontStyle";
    private static final String FONT_TYPE_KEY = "fontType";
    private static final String FORMAT_KEY = "format";

    /**
     * Orientation codes stored as the value of each header/footer style entry; readHeaderFooters
     * maps each code back to the setter matching the getter writeSettings used for it, and an
     * entry with any other code is skipped on load.
     */
    private static final String HEADER_LEFT_KEY = "_hl";
    private static final String HEADER_CENTER_KEY = "_hc";
    private static final String HEADER_RIGHT_KEY = "_hr";
    private static final String FOOTER_LEFT_KEY = "_fl";
    private static final String FOOTER_CENTER_KEY = "_fc";
    private static final String FOOTER_RIGHT_KEY = "_fr";

    private static final String GENERATE_COVER_PAGE_KEY = "isGenerateCoverPage";
    private static final String COVER_PAGE_LOGO_NAME_KEY = "coverPageLogoName";
    private static final String COVER_PAGE_LOGO_WIDTH_KEY = "coverPageLogoImageWidth";
    private static final String COVER_PAGE_LOGO_HEIGHT_KEY = "coverPageLogoImageHeight";
    private static final String COVER_PAGE_REPORT_TITLE_KEY = "coverPageReportTitle";
    private static final String COVER_PAGE_ORGANIZATION_NAME_KEY = "coverPageOrganizationName";
    private static final String COVER_PAGE_AUTHOR_NAME_KEY = "coverPageAuthorName";
    private static final String COVER_PAGE_LOGO_NAME_ALIGNMENT_KEY = "coverPageLogoNameAlignment";
    private static final String COVER_PAGE_REPORT_TITLE_ALIGNMENT_KEY = "coverPageReportTitleAlignment";
    private static final String COVER_PAGE_ORGANIZATION_NAME_ALIGNMENT_KEY = "coverPageOrganizationNameAlignment";
    private static final String COVER_PAGE_AUTHOR_NAME_ALIGNMENT_KEY = "coverPageAuthorNameAlignment";

    private static final String DOC_INFO_TITLE_KEY = "docInfoTitle";
    private static final String DOC_INFO_AUTHOR_KEY = "docInfoAuthor";
    private static final String DOC_INFO_SUBJECT_KEY = "docInfoSubject";
    private static final String DOC_INFO_KEYWORDS_KEY = "docInfoKeywords";
    private static final String DOC_INFO_INFOHEADER_KEY = "docInfoInfoheader";
    private static final String DOC_INFO_INFOHEADER_CONTENT_KEY = "docInfoInfoheaderContent";
    private static final String DOC_INFO_IS_ALLOW_MODIFY_KEY = "docInfoIsAllowModify";

    // --------------------------------------
    // Project, file and element settings
    // --------------------------------------

    public static void saveToProject(String name, Project2 project, ReportOptionsBase options, boolean useLegacy) {
        // Nothing is written when there is no project or when useLegacy is set; the call then
        // returns without touching the file store.
        if (project != null && !useLegacy) {
            FileStore fileStore = project.getFileStore();
            ProjectFile file = fileStore.getFile(name);
            // Reuses the project file of this name if present, otherwise creates it, so repeated
            // saves with the same name target one file.
            if (file == null) file = fileStore.createFile(name);
            XmlDocument2 xml = new XmlDocument2();
            // The document is built in memory before the stream is opened; the project directory
            // is handed on so ProjectPathConverter.toVariablePath can rewrite the destination and
            // logo paths against it.
            saveReportSection(xml.createDocument(), options, project.getProjectDirectory());
            OutputStream out = null;
            try {
                out = file.getOutputStream();
                // Any failure while opening or writing is logged and swallowed, so the caller gets
                // no signal that the save did not happen.
                xml.write(out, true);

            } catch (Exception e) {
                Logger.error(e);
            } finally {
                // Flush and close run even after a failed write, and a failure here is logged on
                // its own.
                if (out != null) try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
            // The document is closed only after the stream has been released.
            xml.close();
        }
    }

    /**
     * Creates the file first if it is absent. Any failure in creating or writing the file is logged
     * and not rethrown, and the document is closed even when the write fails.
     */
    public static void saveToFile(File file, ReportOptionsBase options) {
        XmlDocument2 xml = new XmlDocument2();
        // The project directory is null here, so ProjectPathConverter gets no base directory for
        // the destination and logo paths.
        saveReportSection(xml.createDocument(), options, null);
        try {
            if (!file.exists()) file.createNewFile();
            xml.write(file, true);

        } catch (Exception e) {
            Logger.error(e);
        } finally {
            xml.close();
        }
    }

    public static void saveToNode(XmlElement ridsElement, ReportOptionsBase options) {
        // Writes the Options straight under the caller's element, with no PDFReportGen wrapper and
        // no project directory; unlike loadFromNode, any exception from writing reaches the
        // caller.
        writeSettings(ridsElement, options, null);
    }

    public static void loadFromProject(String name, Project2 project, ReportOptionsBase options) {
        // A null project, or a project without a file of this name, leaves options unchanged.
        if (project != null) {
            ProjectFile file = project.getFileStore().getFile(name);
            if (file != null) {
                XmlDocument2 xml = new XmlDocument2();
                InputStream in = null;
                try {
                    in = file.getInputStream();
                    xml.read(in);
                    // Settings are applied as they are read, so if readSettings throws partway,
                    // the settings before the failing key keep their new values and the rest keep
                    // their old ones; the exception is only logged.
                    loadReportSection(xml.getDocument(), options, project.getProjectDirectory());

                } catch (Exception e) {
                    Logger.error(e);
                } finally {
                    // The input stream and the document are both released here, whether or not
                    // reading failed.
                    if (in != null) try {
                        in.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                    xml.close();
                }
            }
        }
    }

    public static void loadFromFile(File file, ReportOptionsBase options) {
        // A null file is ignored; parse failures are logged and leave options as they were, while
        // failures inside readSettings leave them partly updated.
        if (file != null) {
            XmlDocument2 xml = new XmlDocument2();
            try {
                loadReportSection(xml.parse(file), options, null);
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                xml.close();
            }
        }
    }

    public static void loadFromNode(XmlElement ridsElement, ReportOptionsBase options) {
        try {
            // Reads from the caller's element itself, so it must be the element the Options sit
            // under, as written by saveToNode.
            readSettings(ridsElement, options, null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // ----------------------------
    // Low-level read/write utils
    // ----------------------------

    private static XmlElement addStringOption(XmlElement parent, String key, String value) {
        // A null value writes no value attribute; writeSettings relies on this for the diagrams
        // and headerFooter Options, which act only as containers for nested elements, and for
        // unset font files.
        XmlElement e = parent.addChild(OPTION_ELEMENT);
        e.setAttribute(NAME_KEY, key);
        if (value != null) {
            e.setAttribute(VALUE_KEY, value);
        }
        return e;
    }

    /**
     * The boolean, int and float variants differ from addStringOption only in always writing a
     * value attribute, through the typed setAttribute overload.
     */
    private static XmlElement addBooleanOption(XmlElement parent, String key, boolean value) {
        XmlElement e = parent.addChild(OPTION_ELEMENT);
        e.setAttribute(NAME_KEY, key);
        e.setAttribute(VALUE_KEY, value);
        return e;
    }

    private static XmlElement addIntOption(XmlElement parent, String key, int value) {
        XmlElement e = parent.addChild(OPTION_ELEMENT);
        e.setAttribute(NAME_KEY, key);
        e.setAttribute(VALUE_KEY, value);
        return e;
    }

    private static XmlElement addFloatOption(XmlElement parent, String key, float value) {
        XmlElement e = parent.addChild(OPTION_ELEMENT);
        e.setAttribute(NAME_KEY, key);
        e.setAttribute(VALUE_KEY, value);
        return e;
    }

    private static String getStringOption(XmlElement parent, String key) {
        // Returns the value of the first child whose name matches, so a duplicated key resolves to
        // its earlier occurrence; an absent key yields the empty string rather than null.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            String value = child.getAttribute(VALUE_KEY);
            if (key.equals(attributeKey)) {
                return value;
            }
        }
        return "";
    }

    private static File getFileOption(XmlElement parent, String key) {
        String value = getStringOption(parent, key);
        // An empty or null value gives null instead of a File with an empty path, which is how an
        // unset font file comes back.
        if (value != null && value.length() > 0) return new File(value);
        return null;
    }

    /**
     * An absent key reads as false; readSettings uses getBooleanOptionOrDefault where a setting
     * should default to true.
     */
    private static boolean getBooleanOption(XmlElement parent, String key) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            if (key.equals(attributeKey)) {
                return child.getBooleanAttribute(VALUE_KEY);
            }
        }
        return false;
    }

    /**
     * Same lookup as getBooleanOption, but the caller picks the result for a missing key; for
     * example wrapText becomes true when isGenerateDiagramProperties is absent.
     */
    private static boolean getBooleanOptionOrDefault(XmlElement parent, String key, boolean defaultValue) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            if (key.equals(attributeKey)) {
                return child.getBooleanAttribute(VALUE_KEY);
            }
        }
        return defaultValue;
    }

    /**
     * Unlike the other numeric getters, a missing key yields 1 rather than 0; the value attribute
     * is parsed for each child before its name is compared, not only for the matching one.
     */
    private static short getShortOption(XmlElement parent, String key) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            short value = child.getShortAttribute(VALUE_KEY);
            if (key.equals(attributeKey)) {
                return value;
            }
        }
        return 1;
    }

    /**
     * A missing key yields 0, which readSettings passes on unchanged as a zero margin.
     */
    private static float getFloatOption(XmlElement parent, String key) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            float value = child.getFloatAttribute(VALUE_KEY);
            if (key.equals(attributeKey)) {
                return value;
            }
        }
        return 0;
    }

    /**
     * A missing key yields 0, the same as a stored 0, which is why the logo size code checks
     * hasOption before calling this.
     */
    private static int getIntOption(XmlElement parent, String key) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            int value = child.getIntAttribute(VALUE_KEY);
            if (key.equals(attributeKey)) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Returns defaultValue only when no child has the key; a present key returns its parsed value
     * even when that is 0.
     */
    private static int getIntOptionOrDefault(XmlElement parent, String key, int defaultValue) {
        for (int j = 0, count = parent.getChildCount(); j < count; j++) {
            XmlElement child = parent.getChild(j);
            String attributeKey = child.getAttribute(NAME_KEY);
            int value = child.getIntAttribute(VALUE_KEY);
            if (key.equals(attributeKey)) {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * Lets a caller tell a stored value from a missing one when the typed getter's fallback could
     * also be a real stored value.
     */
    private static boolean hasOption(XmlElement parent, String key) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            if (key.equals(attributeKey)) {
                return true;
            }
        }
        return false;
    }

    private static void addDiagrams(XmlElement parent, String[] diagrams) {
        // Each diagram becomes its own Diagram element in array order; options.getDiagrams() must
        // not return null, since its length is read without a check.
        for (int i = 0; i < diagrams.length; i++) {
            String diagram = diagrams[i];
            XmlElement e = parent.addChild(DIAGRAM_ELEMENT);
            e.setAttribute(VALUE_KEY, diagram);
        }
    }

    /**
     * If several diagrams Options exist the last one wins, because the outer loop keeps scanning
     * after a match; nested elements are read by position without checking their element name.
     */
    private static void readDiagrams(XmlElement parent, ReportOptionsBase options) {
        String[] diagrams = null;
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            if (DIAGRAMS_KEY.equals(attributeKey)) {
                diagrams = new String[child.getChildCount()];
                for (int j = 0, len = diagrams.length; j < len; j++) {
                    XmlElement diagramElement = child.getChild(j);
                    diagrams[j] = diagramElement.getAttribute(VALUE_KEY);
                }
            }
        }
        // Only a present diagrams Option replaces the list; without one the list already in
        // options is kept, while an empty Option gives a zero-length array.
        if (diagrams != null) options.setDiagrams(diagrams);
    }

    private static XmlElement addHeaderFooterStyle(XmlElement parent, TextStyle2 style, String orientation) {
        // The style entry is itself an Option named headerFooterOrientation whose value is the
        // orientation code; its properties are nested Options under it, so they never clash with
        // top-level keys.
        XmlElement e = addStringOption(parent, HEADER_FOOTER_ORIENTATION_KEY, orientation);
        addIntOption(e, ALIGNMENT_KEY, style.alignment());
        // Only red, green and blue are stored, so any alpha in the style's colour is lost and the
        // reloaded Color(r, g, b) is fully opaque.
        addIntOption(e, FONT_RED_KEY, style.color().getRed());
        addIntOption(e, FONT_GREEN_KEY, style.color().getGreen());
        addIntOption(e, FONT_BLUE_KEY, style.color().getBlue());
        addIntOption(e, FONT_SIZE_KEY, style.fontSize());
        // fontName is stored under fontStyle and labelText under fontType; readHeaderFooters reads
        // the same keys back into the same properties.
        addStringOption(e, FONT_STYLE_KEY, style.fontName());
        addStringOption(e, FONT_TYPE_KEY, style.labelText());
        addStringOption(e, FORMAT_KEY, style.text());
        return e;
    }

    private static void readHeaderFooters(XmlElement parent, ReportOptionsBase options) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            XmlElement child = parent.getChild(i);
            String attributeKey = child.getAttribute(NAME_KEY);
            if (HEADER_FOOTER_KEY.equals(attributeKey)) {
                // Each child of the headerFooter Option is one style entry; the entry's name
                // attribute is not checked, only its value, which holds the orientation code.
                for (int j = 0, childCount = child.getChildCount(); j < childCount; j++) {
                    XmlElement style = child.getChild(j);
                    String orientation = style.getAttribute(VALUE_KEY);
                    // Missing nested keys fall back to getIntOption's 0, so an entry without
                    // colour components yields black (0, 0, 0) and one without fontSize yields
                    // size 0.
                    int alignment = getIntOption(style, ALIGNMENT_KEY);
                    TextStyle2 s = new TextStyle2(alignment);
                    int r = getIntOption(style, FONT_RED_KEY);
                    int g = getIntOption(style, FONT_GREEN_KEY);
                    int b = getIntOption(style, FONT_BLUE_KEY);
                    // java.awt.Color rejects components outside 0 to 255 with
                    // IllegalArgumentException, which stops the rest of readSettings; each public
                    // load method logs it.
                    s.color(new Color(r, g, b));
                    s.fontSize(getIntOption(style, FONT_SIZE_KEY));
                    // A missing string key gives an empty string here, not null.
                    s.fontName(getStringOption(style, FONT_STYLE_KEY));
                    s.labelText(getStringOption(style, FONT_TYPE_KEY));
                    s.text(getStringOption(style, FORMAT_KEY));
                    // When two entries carry the same code, the later one wins because its setter
                    // runs last.
                    if (HEADER_LEFT_KEY.equals(orientation)) {
                        options.setTitleStyle(s);
                    } else if (HEADER_CENTER_KEY.equals(orientation)) {
                        options.setHeadingStyle(s);
                    } else if (HEADER_RIGHT_KEY.equals(orientation)) {
                        options.setBodyStyle(s);
                    } else if (FOOTER_LEFT_KEY.equals(orientation)) {
                        options.setFooterStyle(s);
                    } else if (FOOTER_CENTER_KEY.equals(orientation)) {
                        options.setHeaderStyle(s);
                    } else if (FOOTER_RIGHT_KEY.equals(orientation)) {
                        options.setCaptionStyle(s);
                    }
                }
            }
        }
    }

    // ----------------------------
    // High-level read/write utils
    // ----------------------------

    private static void saveReportSection(XmlDocument document, ReportOptionsBase options, File projectDir) {
        // Settings go under a PDFReportGen element, obtained with getOrAddChild so an existing one
        // is reused rather than duplicated.
        XmlElement parent = document.getOrAddChild("PDFReportGen");
        writeSettings(parent, options, projectDir);
    }

    private static void loadReportSection(XmlDocument document, ReportOptionsBase options, File projectDir) {
        // Reads from the document's first child element whatever its name, so the settings must
        // sit under the first element of the document.
        XmlElement parent = document.getChildElementAt(0);
        readSettings(parent, options, projectDir);
    }

    private static void writeSettings(XmlElement parent, ReportOptionsBase options, File projectDir) {
        // Writes every setting as a flat list of Options under parent in a fixed order;
        // readSettings looks keys up by name, so this order only shapes the XML layout.
        XmlElement e = parent;
        // The destination path and the cover-page logo path below are the only settings passed
        // through ProjectPathConverter, and only project-based saves give it a directory.
        addStringOption(e, DESTINATION_LOCATION_PDF_KEY, ProjectPathConverter.toVariablePath(options.getDestinationLocationPdf(), projectDir));
        addBooleanOption(e, SHOW_DIAGRAM_KEY, options.isShowDiagram());
        addBooleanOption(e, SHOW_REFERENCES_LINK_KEY, options.isShowReferencesLink());
        addBooleanOption(e, SHOW_MODELS_LINK_KEY, options.getEnabled());
        addBooleanOption(e, GENERATE_USE_CASE_SCHEDULING_KEY, options.isGenerateUseCaseScheduling());
        addBooleanOption(e, GENERATE_USE_CASE_RANKS_KEY, options.isGenerateUseCaseRanks());
        addBooleanOption(e, GENERATE_STEREOTYPE_KEY, options.getNumbered());
        addBooleanOption(e, GENERATE_STORYBOARDS_KEY, options.getDirty());
        addBooleanOption(e, GENERATE_ACTOR_GRID_DIAGRAM_KEY, options.isGenerateActorGridDiagram());
        addBooleanOption(e, GENERATE_USE_CASE_GRID_DIAGRAM_KEY, options.isGenerateUseCaseGridDiagram());
        addBooleanOption(e, GENERATE_REQUIREMENT_GRID_DIAGRAM_KEY, options.isGenerateRequirementGridDiagram());
        addBooleanOption(e, GENERATE_GLOSSARY_GRID_DIAGRAM_KEY, options.isGenerateGlossaryGridDiagram());
        addStringOption(e, TEMPLATE_KEY, options.getTemplate());
        addBooleanOption(e, GRAPHICS_ANTI_ALIASING_KEY, options.isGraphicsAntiAliasing());
        addBooleanOption(e, TEXT_ANTI_ALIASING_KEY, options.isTextAntiAliasing());
        addIntOption(e, DIAGRAM_IMAGE_TYPE_KEY, options.getDiagramImageType());
        addBooleanOption(e, SHOW_INDICATORS_ON_SHAPES_KEY, options.isShowIndicatorsOnShapes());

        addStringOption(e, LANGUAGE_KEY, options.getLanguage());
        // Font files are stored as absolute paths with no project-directory conversion; an unset
        // font writes an Option without a value.
        addStringOption(e, FONT_FILE_KEY, options.getFontFile() == null ? null : options.getFontFile().getAbsolutePath());
        addStringOption(e, BOLD_FONT_FILE_KEY, options.getBoldFontFile() == null ? null : options.getBoldFontFile().getAbsolutePath());
        addStringOption(e, ITALIC_FONT_FILE_KEY, options.getItalicFontFile() == null ? null : options.getItalicFontFile().getAbsolutePath());
        addStringOption(e, BOLD_ITALIC_FONT_FILE_KEY, options.getBoldItalicFontFile() == null ? null : options.getBoldItalicFontFile().getAbsolutePath());

        addBooleanOption(e, PORTRAIT_KEY, options.isPortrait());
        addStringOption(e, PAGE_SIZE_KEY, options.getPageSize());
        addFloatOption(e, MARGIN_LEFT_KEY, options.getMarginLeft());
        addFloatOption(e, MARGIN_RIGHT_KEY, options.getMarginRight());
        addFloatOption(e, MARGIN_TOP_KEY, options.getMarginTop());
        addFloatOption(e, MARGIN_BOTTOM_KEY, options.getMarginBottom());

        addBooleanOption(e, LAUNCH_VIEWER_KEY, options.getLaunchViewer());

        addIntOption(e, SHAPE_TYPE_STYLE_KEY, options.getHeadingLevel());
        addBooleanOption(e, GENERATE_TABLE_OF_CONTENTS_KEY, options.isIndexed());
        addBooleanOption(e, GENERATE_TABLE_OF_FIGURES_KEY, options.getPageNumbered());
        // The display mode is stored as its numeric value field, and readSettings hands that int
        // back to setDisplayMode.
        addIntOption(e, DIAGRAM_TITLE_STYLE_KEY, options.getDisplayMode().value);

        addBooleanOption(e, GENERATE_DIAGRAM_PROPERTIES_KEY, options.getWrapText());
        addBooleanOption(e, GENERATE_DIAGRAM_SUMMARY_KEY, options.getAutoSize());

        addBooleanOption(e, INCLUDE_EXTRA_DETAILS_KEY, options.isStripped());
        addBooleanOption(e, SUPPRESS_BLANK_DOC_ELEMENT_KEY, options.isKeepBreaks());
        addBooleanOption(e, SUPPRESS_NON_MASTER_VIEW_KEY, options.isKeepNotes());

        addBooleanOption(e, SKIP_HEADING_EMPTY_MODEL_KEY, options.getHyperlinks());
        addBooleanOption(e, CONVERT_MULTILINE_MODEL_HEADING_KEY, options.isLandscape());
        addBooleanOption(e, SHOW_MULTILINE_MODEL_NAME_KEY, options.isPrintBorders());

        addBooleanOption(e, SUPPRESS_DETAILS_IF_DUPLICATED_KEY, options.isCompact());
        addIntOption(e, RTF_CONTENT_APPEARANCE_KEY, options.getScale());
        addBooleanOption(e, CONVERT_TAGS_TO_HTML_KEY, options.isIgnoreErrors());
        addBooleanOption(e, TABLE_CELL_KEEP_TOGETHER_KEY, options.getShowNotes());
        addIntOption(e, TEXT_WRAP_KEY, options.getIndent());

        // These flags come from the ReportFlags object options returns; readSettings calls the
        // matching setters on the object getLayout returns at load time.
        ReportFlags detail = options.getLayout();
        addBooleanOption(e, DETAIL_CHILDREN_KEY, detail.showHeader());
        addBooleanOption(e, DETAIL_CHILDREN_DIAGRAM_BASED_KEY, detail.showFooter());
        addBooleanOption(e, DETAIL_COMMENTS_KEY, detail.showPageNumbers());
        addIntOption(e, DETAIL_COMMENTS_SORT_KEY, detail.pageNumberStyle());
        addBooleanOption(e, DETAIL_MEMBERS_KEY, detail.showDate());
        addBooleanOption(e, DETAIL_ERD_COLUMN_DETAILS_KEY, detail.showTime());
        addBooleanOption(e, DETAIL_ERD_ENTITY_RECORDS_KEY, detail.showProjectName());
        addBooleanOption(e, DETAIL_PROPERTIES_KEY, detail.showFileName());
        addBooleanOption(e, DETAIL_PM_PROPERTIES_KEY, detail.showUserName());
        addBooleanOption(e, DETAIL_REFERENCES_KEY, detail.showTeamworkRevision());
        addBooleanOption(e, DETAIL_RELATIONSHIPS_KEY, detail.showPageCount());
        addBooleanOption(e, DETAIL_SUB_DIAGRAMS_KEY, detail.showTableOfContents());
        addBooleanOption(e, DETAIL_SUB_DIAGRAM_DETAILS_KEY, detail.showIndex());
        addBooleanOption(e, DETAIL_TAGGED_VALUES_KEY, detail.showLegend());
        addBooleanOption(e, DETAIL_USE_CASE_DETAILS_KEY, detail.showCoverPage());
        addBooleanOption(e, DETAIL_REFERENCES_DOC_KEY, detail.showNotes());
        addBooleanOption(e, DETAIL_ORM_CLASS_DETAILS_KEY, detail.showDiagramList());
        addBooleanOption(e, DETAIL_MODEL_QUALITY_KEY, detail.showAuthor());

        // The diagrams Option gets no value; the list is nested under it as Diagram elements.
        addDiagrams(addStringOption(e, DIAGRAMS_KEY, null), options.getDiagrams());

        addBooleanOption(e, SHOW_HEADER_SEPARATOR_KEY, options.getItalic());
        addBooleanOption(e, SHOW_FOOTER_SEPARATOR_KEY, options.getLinked());
        // Six style entries are nested under one headerFooter Option, each tagged with its
        // orientation code.
        XmlElement p = addStringOption(e, HEADER_FOOTER_KEY, null);
        addHeaderFooterStyle(p, options.getTitleStyle(), HEADER_LEFT_KEY);
        addHeaderFooterStyle(p, options.getHeadingStyle(), HEADER_CENTER_KEY);
        addHeaderFooterStyle(p, options.getBodyStyle(), HEADER_RIGHT_KEY);
        addHeaderFooterStyle(p, options.getFooterStyle(), FOOTER_LEFT_KEY);
        addHeaderFooterStyle(p, options.getHeaderStyle(), FOOTER_CENTER_KEY);
        addHeaderFooterStyle(p, options.getCaptionStyle(), FOOTER_RIGHT_KEY);

        addBooleanOption(e, GENERATE_COVER_PAGE_KEY, options.isDated());
        // The logo path passes through ProjectPathConverter like the destination; width, height
        // and the four alignments follow as plain ints.
        addStringOption(e, COVER_PAGE_LOGO_NAME_KEY, ProjectPathConverter.toVariablePath(options.getHeaderText(), projectDir));
        addIntOption(e, COVER_PAGE_LOGO_WIDTH_KEY, options.getMarginBottom2());
        addIntOption(e, COVER_PAGE_LOGO_HEIGHT_KEY, options.getMarginTop2());
        addStringOption(e, COVER_PAGE_REPORT_TITLE_KEY, options.getTitle2());
        addStringOption(e, COVER_PAGE_ORGANIZATION_NAME_KEY, options.getSubtitle());
        addStringOption(e, COVER_PAGE_AUTHOR_NAME_KEY, options.getFooterText2());
        addIntOption(e, COVER_PAGE_LOGO_NAME_ALIGNMENT_KEY, options.getStartPage());
        addIntOption(e, COVER_PAGE_REPORT_TITLE_ALIGNMENT_KEY, options.getSpacing());
        addIntOption(e, COVER_PAGE_ORGANIZATION_NAME_ALIGNMENT_KEY, options.getColumnCount());
        addIntOption(e, COVER_PAGE_AUTHOR_NAME_ALIGNMENT_KEY, options.getTocDepth());

        addStringOption(e, DOC_INFO_TITLE_KEY, options.getDocInfoTitle());
        addStringOption(e, DOC_INFO_AUTHOR_KEY, options.getDocInfoAuthor());
        addStringOption(e, DOC_INFO_SUBJECT_KEY, options.getDocInfoSubject());
        addStringOption(e, DOC_INFO_KEYWORDS_KEY, options.getDocInfoKeywords());
        addStringOption(e, DOC_INFO_INFOHEADER_KEY, options.getDocInfoInfoheader());
        addStringOption(e, DOC_INFO_INFOHEADER_CONTENT_KEY, options.getDocInfoInfoheaderContent());
        addBooleanOption(e, DOC_INFO_IS_ALLOW_MODIFY_KEY, options.getDocInfoIsAllowModify());

        // WatermarkOptions adds the watermark settings to the same parent element as the report
        // Options.
        WatermarkOptions.applyWatermark(e, options.getWatermarkOptions());
    }

    private static void readSettings(XmlElement parent, ReportOptionsBase options, File projectDir) {
        XmlElement e = parent;
        // Converted back with toAbsolutePath using the same project directory a project save gives
        // toVariablePath, or null for file and node loads.
        options.setDestinationLocationPdf(ProjectPathConverter.toAbsolutePath(getStringOption(e, DESTINATION_LOCATION_PDF_KEY), projectDir));
        options.setShowDiagram(getBooleanOption(e, SHOW_DIAGRAM_KEY));
        options.setShowReferencesLink(getBooleanOption(e, SHOW_REFERENCES_LINK_KEY));
        options.setEnabled(getBooleanOption(e, SHOW_MODELS_LINK_KEY));
        options.setGenerateUseCaseScheduling(getBooleanOption(e, GENERATE_USE_CASE_SCHEDULING_KEY));
        options.setGenerateUseCaseRanks(getBooleanOption(e, GENERATE_USE_CASE_RANKS_KEY));
        options.setNumbered(getBooleanOption(e, GENERATE_STEREOTYPE_KEY));
        options.setDirty2(getBooleanOption(e, GENERATE_STORYBOARDS_KEY));
        options.setShowSubtitles(getBooleanOption(e, GENERATE_ACTOR_GRID_DIAGRAM_KEY));
        options.setShowTitles(getBooleanOption(e, GENERATE_USE_CASE_GRID_DIAGRAM_KEY));
        options.setShowFooters(getBooleanOption(e, GENERATE_REQUIREMENT_GRID_DIAGRAM_KEY));
        options.setShowHeaders(getBooleanOption(e, GENERATE_GLOSSARY_GRID_DIAGRAM_KEY));
        options.setTemplate(getStringOption(e, TEMPLATE_KEY));
        options.setGraphicsAntiAliasing(getBooleanOption(e, GRAPHICS_ANTI_ALIASING_KEY));
        options.setTextAntiAliasing(getBooleanOption(e, TEXT_ANTI_ALIASING_KEY));
        // When no diagramImageType is stored, the default comes from options itself rather than
        // from a constant.
        options.setDiagramImageType(getIntOptionOrDefault(e, DIAGRAM_IMAGE_TYPE_KEY, options.getDefaultDiagramImageType()));
        options.setShowIndicatorsOnShapes(getBooleanOption(e, SHOW_INDICATORS_ON_SHAPES_KEY));
        options.setLanguage(getStringOption(e, LANGUAGE_KEY));
        // All four font files are set in one call; each is null when its key is absent or its
        // value is empty.
        options.setFontFiles(
                getFileOption(e, FONT_FILE_KEY),
                getFileOption(e, BOLD_FONT_FILE_KEY),
                getFileOption(e, ITALIC_FONT_FILE_KEY),
                getFileOption(e, BOLD_ITALIC_FONT_FILE_KEY)
        );

        options.setPortrait(getBooleanOption(e, PORTRAIT_KEY));
        options.setPageSize(getStringOption(e, PAGE_SIZE_KEY));
        // Margins missing from the XML become 0.
        options.setMarginLeft(getFloatOption(e, MARGIN_LEFT_KEY));
        options.setMarginRight(getFloatOption(e, MARGIN_RIGHT_KEY));
        options.setMarginTop(getFloatOption(e, MARGIN_TOP_KEY));
        options.setMarginBottom(getFloatOption(e, MARGIN_BOTTOM_KEY));

        options.setLaunchViewer(getBooleanOption(e, LAUNCH_VIEWER_KEY));

        // A missing key gives getShortOption's fallback of 1.
        options.setHeadingLevel(getShortOption(e, SHAPE_TYPE_STYLE_KEY));
        options.setIndexed(getBooleanOption(e, GENERATE_TABLE_OF_CONTENTS_KEY));
        options.setPageNumbered(getBooleanOption(e, GENERATE_TABLE_OF_FIGURES_KEY));
        // Without a stored value the display mode falls back to the int of
        // ReportOptionsBase.DEFAULT_HEADING_MODE, matching how writeSettings stores
        // getDisplayMode().value.
        options.setDisplayMode(getIntOptionOrDefault(e, DIAGRAM_TITLE_STYLE_KEY, ReportOptionsBase.DEFAULT_HEADING_MODE.value));

        // From here on each setting has its own default for XML that lacks the key; several are
        // true, which plain getBooleanOption could not express.
        options.setWrapText(getBooleanOptionOrDefault(e, GENERATE_DIAGRAM_PROPERTIES_KEY, true));
        options.setAutoSize(getBooleanOptionOrDefault(e, GENERATE_DIAGRAM_SUMMARY_KEY, true));

        options.setStripped(getBooleanOptionOrDefault(e, INCLUDE_EXTRA_DETAILS_KEY, false));
        options.setKeepBreaks(getBooleanOptionOrDefault(e, SUPPRESS_BLANK_DOC_ELEMENT_KEY, false));
        options.setKeepNotes(getBooleanOptionOrDefault(e, SUPPRESS_NON_MASTER_VIEW_KEY, false));

        options.setHyperlinks(getBooleanOptionOrDefault(e, SKIP_HEADING_EMPTY_MODEL_KEY, false));
        options.setLandscape(getBooleanOptionOrDefault(e, CONVERT_MULTILINE_MODEL_HEADING_KEY, false));
        options.setPrintBorders(getBooleanOptionOrDefault(e, SHOW_MULTILINE_MODEL_NAME_KEY, false));
        options.setCompact(getBooleanOptionOrDefault(e, SUPPRESS_DETAILS_IF_DUPLICATED_KEY, false));
        // A missing rtfContentAppearance key gives scale 2.
        options.setScale(getIntOptionOrDefault(e, RTF_CONTENT_APPEARANCE_KEY, 2));
        options.setIgnoreErrors(getBooleanOptionOrDefault(e, CONVERT_TAGS_TO_HTML_KEY, false));
        options.setShowNotes(getBooleanOptionOrDefault(e, TABLE_CELL_KEEP_TOGETHER_KEY, true));
        options.setIndent(getIntOptionOrDefault(e, TEXT_WRAP_KEY, 0));

        // Setters are called on the ReportFlags object getLayout returns; nothing here passes it
        // back to options afterwards.
        ReportFlags detail = options.getLayout();
        detail.setShowHeader(getBooleanOptionOrDefault(e, DETAIL_CHILDREN_KEY, true));
        detail.setShowFooter(getBooleanOptionOrDefault(e, DETAIL_CHILDREN_DIAGRAM_BASED_KEY, false));
        detail.setShowPageNumbers(getBooleanOptionOrDefault(e, DETAIL_COMMENTS_KEY, true));
        // pageNumberStyle defaults to 1 when its key is missing.
        detail.setPageNumberStyle(getIntOptionOrDefault(e, DETAIL_COMMENTS_SORT_KEY, 1));
        detail.setShowDate(getBooleanOptionOrDefault(e, DETAIL_MEMBERS_KEY, true));
        detail.setShowTime(getBooleanOptionOrDefault(e, DETAIL_ERD_COLUMN_DETAILS_KEY, false));
        detail.setShowProjectName(getBooleanOptionOrDefault(e, DETAIL_ERD_ENTITY_RECORDS_KEY, false));
        detail.setShowFileName(getBooleanOptionOrDefault(e, DETAIL_PROPERTIES_KEY, true));
        detail.setShowUserName(getBooleanOptionOrDefault(e, DETAIL_PM_PROPERTIES_KEY, true));
        detail.setShowTeamworkRevision(getBooleanOptionOrDefault(e, DETAIL_REFERENCES_KEY, true));
        detail.setShowPageCount(getBooleanOptionOrDefault(e, DETAIL_RELATIONSHIPS_KEY, true));
        detail.setShowTableOfContents(getBooleanOptionOrDefault(e, DETAIL_SUB_DIAGRAMS_KEY, true));
        detail.setShowIndex(getBooleanOptionOrDefault(e, DETAIL_SUB_DIAGRAM_DETAILS_KEY, false));
        detail.setShowLegend(getBooleanOptionOrDefault(e, DETAIL_TAGGED_VALUES_KEY, true));
        detail.setShowCoverPage(getBooleanOptionOrDefault(e, DETAIL_USE_CASE_DETAILS_KEY, true));
        detail.setShowNotes(getBooleanOptionOrDefault(e, DETAIL_REFERENCES_DOC_KEY, true));
        detail.setShowDiagramList(getBooleanOptionOrDefault(e, DETAIL_ORM_CLASS_DETAILS_KEY, true));
        detail.setShowAuthor(getBooleanOptionOrDefault(e, DETAIL_MODEL_QUALITY_KEY, true));

        // The diagram list and the header/footer styles are read after the flat settings; each
        // scans parent for its own container Option.
        readDiagrams(e, options);

        options.setItalic(getBooleanOption(e, SHOW_HEADER_SEPARATOR_KEY));
        options.setLinked(getBooleanOption(e, SHOW_FOOTER_SEPARATOR_KEY));
        readHeaderFooters(e, options);

        options.setDated(getBooleanOption(e, GENERATE_COVER_PAGE_KEY));
        options.setCoverPageLogoFile(ProjectPathConverter.toAbsolutePath(getStringOption(e, COVER_PAGE_LOGO_NAME_KEY), projectDir));
        // A stored width is used as is, even 0; hasOption is needed because getIntOption also
        // returns 0 for a missing key.
        if (hasOption(e, COVER_PAGE_LOGO_WIDTH_KEY)) {
            options.setCoverPageLogoImageWidth(getIntOption(e, COVER_PAGE_LOGO_WIDTH_KEY));
        } else {
            // no stored width: take it from the logo image itself
            try {
                // The image path is whatever options.getHeaderText() returns at this point, used
                // as a plain file path with no project-directory conversion.
                String logoFileName = options.getHeaderText();
                if (logoFileName != null && logoFileName.length() > 0) {
                    // ImageIO.read returns null for a file it has no reader for, and getWidth then
                    // throws; that and any I/O error are swallowed, leaving the width unchanged.
                    options.setCoverPageLogoImageWidth(ImageIO.read(new File(logoFileName)).getWidth());
                }
            } catch (Exception ex) {
            }
        }
        // Height is decided independently of width, so one dimension can come from the XML and the
        // other from the image.
        if (hasOption(e, COVER_PAGE_LOGO_HEIGHT_KEY)) {
            options.setCoverPageLogoImageHeight(getIntOption(e, COVER_PAGE_LOGO_HEIGHT_KEY));
        } else {
            // no stored height: take it from the logo image itself
            try {
                String logoFileName = options.getHeaderText();
                if (logoFileName != null && logoFileName.length() > 0) {
                    options.setCoverPageLogoImageHeight(ImageIO.read(new File(logoFileName)).getHeight());
                }
            } catch (Exception ex) {
            }
        }
        options.setTitle2(getStringOption(e, COVER_PAGE_REPORT_TITLE_KEY));
        options.setSubtitle(getStringOption(e, COVER_PAGE_ORGANIZATION_NAME_KEY));
        options.setFooterText2(getStringOption(e, COVER_PAGE_AUTHOR_NAME_KEY));
        // Missing alignment keys default to 0 for the logo name and to 1 for the title,
        // organization and author.
        options.setStartPage(getIntOptionOrDefault(e, COVER_PAGE_LOGO_NAME_ALIGNMENT_KEY, 0));
        options.setSpacing(getIntOptionOrDefault(e, COVER_PAGE_REPORT_TITLE_ALIGNMENT_KEY, 1));
        options.setColumnCount(getIntOptionOrDefault(e, COVER_PAGE_ORGANIZATION_NAME_ALIGNMENT_KEY, 1));
        options.setTocDepth(getIntOptionOrDefault(e, COVER_PAGE_AUTHOR_NAME_ALIGNMENT_KEY, 1));

        options.setDocInfoTitle(getStringOption(e, DOC_INFO_TITLE_KEY));
        options.setDocInfoAuthor(getStringOption(e, DOC_INFO_AUTHOR_KEY));
        options.setDocInfoSubject(getStringOption(e, DOC_INFO_SUBJECT_KEY));
        options.setDocInfoKeywords(getStringOption(e, DOC_INFO_KEYWORDS_KEY));
        options.setDocInfoInfoheader(getStringOption(e, DOC_INFO_INFOHEADER_KEY));
        options.setDocInfoInfoheaderContent(getStringOption(e, DOC_INFO_INFOHEADER_CONTENT_KEY));
        // A missing docInfoIsAllowModify key reads as false.
        options.setDocInfoIsAllowModify(getBooleanOption(e, DOC_INFO_IS_ALLOW_MODIFY_KEY));

        // Watermark settings are read last, from the same parent element that holds the report
        // Options.
        WatermarkOptions.readWatermark(e, options.getWatermarkOptions());
    }

}
