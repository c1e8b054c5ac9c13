/*
 * Saves the settings of an app.diagram.sort.WordReportOptions object as XML and loads them back
 * into an existing instance. Writing flows through writeWordReportOptions into writeOptionsTo,
 * which adds one Option child per setting under a WordReportGen root; reading flows through
 * readWordReportOptions into readOptionsFrom, which looks each setting up by its name attribute
 * among the root's direct children. The project-based pair stores through the project's FileStore
 * and passes the project directory so ProjectPathConverter can turn the destination and logo paths
 * into variable form and back. The file-based and element-based pairs pass null as that directory.
 * The stream-based entry points catch and log exceptions, while writeOptions and readOptions let
 * them reach the caller.
 */
package app.settings;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import app.project.Project2;
import app.diagram.sort.ReportFlags;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.TextStyle2;
import app.util.Logger;
import app.storage.FileStore;
import app.project.ProjectFile;
import v.watermark.ProjectPathConverter;
import v.watermark.WatermarkOptions;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 *
 * Class used to persist the WordReportOptions object.
 *
 */
public class WordReportOptions {

    /**
     * Every setting becomes an element with this tag; its name attribute holds one of the key
     * constants below and its value attribute holds the setting, except for container options,
     * which hold nested children instead.
     */
    private static final String OPTION_TAG = "Option";
    /**
     * Tag for each entry under the diagrams container; these entries carry only a value attribute
     * with the diagram name and no name attribute.
     */
    private static final String DIAGRAM_TAG = "Diagram";
    private static final String NAME_KEY = "name";
    private static final String VALUE_KEY = "value";
    private static final String DESTINATION_LOCATION_WORD_KEY = "destinationLocationWord";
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
    private static final String SHOW_INDICATORS_ON_SHAPES_KEY = "isShowIndicatorsOnShapes";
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
    private static final String SUPPRESS_BLANK_DOC_IN_SUMMARY_KEY = "suppressElementWithBlankDocInSummaryTable";
    private static final String SUPPRESS_NON_MASTER_VIEW_ELEMENT_KEY = "suppressNonMasterViewElement";
    private static final String SKIP_HEADING_FOR_EMPTY_MODEL_SECTION_KEY = "isSkipHeadingForEmptyModelSection";
    private static final String CONVERT_MULTILINE_HEADING_KEY = "isConvertMultilineModelHeadingToSingleLine";
    private static final String SHOW_MULTILINE_MODEL_NAME_KEY = "isShowMultilineModelName";
    private static final String SUPPRESS_DETAILS_IF_DUPLICATED_KEY = "isSuppressDetailsIfDuplicated";
    private static final String RTF_CONTENT_APPEARANCE_KEY = "rtfContentAppearance";
    private static final String CONVERT_TAGS_TO_HTML_TAGS_KEY = "convertTagsToHTMLTags";
    private static final String DETAIL_CHILDREN_KEY = "isDetailChildren";
    private static final String DETAIL_CHILDREN_DIAGRAM_BASED_KEY = "isDetailChildrenDiagramBased";
    private static final String DETAIL_COMMENTS_KEY = "isDetailComments";
    private static final String DETAIL_COMMENTS_SORT_BY_DATE_TIME_KEY = "detailCommentsSortByDateTime";
    private static final String DETAIL_MEMBERS_KEY = "isDetailMembers";
    private static final String DETAIL_MEMBERS_ERD_COLUMN_DETAILS_KEY = "isDetailMembersErdColumnDetails";
    private static final String DETAIL_MEMBERS_ERD_ENTITY_RECORDS_KEY = "isDetailMembersErdEntityRecords";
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
    private static final String DETAIL_MODEL_QUALITY_PROPERTIES_KEY = "isDetailModelQualityProperties";
    /**
     * Container option with no value attribute whose children are Diagram elements, one per
     * diagram name in array order.
     */
    private static final String DIAGRAMS_KEY = "diagrams";
    private static final String SHOW_HEADER_SEPARATOR_KEY = "showHeaderSeparator";
    private static final String SHOW_FOOTER_SEPARATOR_KEY = "showFooterSeparator";
    /**
     * Container option whose children are headerFooterOrientation options, one per stored
     * TextStyle2, each tagged with a position code in its value attribute.
     */
    private static final String HEADER_FOOTER_KEY = "headerFooter";
    private static final String HEADER_FOOTER_ORIENTATION_KEY = "headerFooterOrientation";
    private static final String ALIGNMENT_KEY = "alignment";
    /**
     * The style colour is split into three separate int options, one per channel, which
     * readHeaderFooters joins back into a Color.
     */
    private static final String FONT_RED_KEY = "fontRed";
    private static final String FONT_GREEN_KEY = "fontGreen";
    private static final String FONT_BLUE_KEY = "fontBlue";
    private static final String FONT_SIZE_KEY = "fontSize";
    private static final String FONT_STYLE_KEY = "fontStyle";
    private static final String FONT_TYPE_KEY = "fontType";
    private static final String FORMAT_KEY = "format";
    /**
     * Position codes written as the value of each headerFooterOrientation entry; on read, "h" goes
     * to setDefaultStyle and "f" goes to setAltStyle, and any other code is dropped.
     */
    private static final String HEADER_POSITION_CODE = "h";
    private static final String FOOTER_POSITION_CODE = "f";
    private static final String GENERATE_COVER_PAGE_KEY = "isGenerateCoverPage";
    private static final String COVER_PAGE_LOGO_NAME_KEY = "coverPageLogoName";
    private static final String COVER_PAGE_LOGO_IMAGE_WIDTH_KEY = "coverPageLogoImageWidth";
    private static final String COVER_PAGE_LOGO_IMAGE_HEIGHT_KEY = "coverPageLogoImageHeight";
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
    private static final String USE_WORD_DOCUMENT_TEMPLATE_KEY = "useWordDocumentTemplate";
    private static final String WORD_DOCUMENT_TEMPLATE_PATH_KEY = "wordDocumentTemplatePath";

    /**
     * Builds the XML in memory, then writes it to the project file at fullPath, creating that file
     * if the store has none yet. It does nothing at all when p is null or showDialogs is true. The
     * project directory is passed along so that the stored destination and logo paths can be
     * written in variable form.
     */
    public static void saveToProject(
        String fullPath,
        Project2 p,
        app.diagram.sort.WordReportOptions options,
        boolean showDialogs)
    {
        if (p != null && !showDialogs) {
            FileStore fs = p.getFileStore();
            ProjectFile file = fs.getFile(fullPath);
            // Creating the file on first save means a missing entry does not stop the write.
            if (file == null) {
                file = fs.createFile(fullPath);
            }
            XmlDocument2 xmlDoc = new XmlDocument2();
            writeWordReportOptions(xmlDoc.getDocument(), options, p.getProjectDirectory());

            OutputStream os = null;
            try {
                os = file.openOutputStream();
                // The whole document is serialized in one call, so a failure partway through is
                // caught below and leaves a partly written file.
                xmlDoc.write(os, true);
            }
            catch (Exception ex) {
                // An open or write failure is logged and not rethrown; the stream is still closed
                // in the finally block, and the document after it.
                Logger.log(ex);
            }
            finally {
                // Flush and close errors are logged, because the saved file may be incomplete.
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    }
                    catch (IOException ioe) {
                        Logger.log(ioe);
                    }
                }
            }
            // The document is closed only after its stream has been flushed and closed.
            xmlDoc.close();
        }
    }

    /**
     * Writes the settings straight into a caller-supplied element without creating a root, so they
     * can be nested in a larger document. With a null project directory, the two paths go to
     * ProjectPathConverter with no base; exceptions are not caught here.
     */
    public static void writeOptions(XmlElement xmle, app.diagram.sort.WordReportOptions options) {
        writeOptionsTo(xmle, options, null);
    }

    /**
     * Writes the settings to a plain file outside any project, with a null project directory for
     * path conversion.
     */
    public static void saveToFile(File f, app.diagram.sort.WordReportOptions options) {
        XmlDocument2 xmlDoc = new XmlDocument2();
        writeWordReportOptions(xmlDoc.getDocument(), options, null);
        try {
            if (!f.exists()) {
                // The boolean result is not checked; if the file cannot be created, the write that
                // follows fails and is logged.
                f.createNewFile();
            }
            xmlDoc.write(f, true);
        }
        catch (Exception ex) {
            Logger.log(ex);
        }
        finally {
            // The document is closed whether or not the write succeeds.
            xmlDoc.close();
        }
    }

    /**
     * Reads the project file at fullPath into options. When p is null or no such file exists,
     * nothing is read and options keep their current values.
     */
    public static void loadFromProject(String fullPath, Project2 p, app.diagram.sort.WordReportOptions options) {
        if (p != null) {
            FileStore fs = p.getFileStore();
            ProjectFile file = fs.getFile(fullPath);
            if (file != null) {
                XmlDocument2 xmlDoc = new XmlDocument2();
                InputStream is = null;
                try {
                    is = file.openInputStream();
                    xmlDoc.read(is);
                    // The document read from the stream is fetched with getLoadedDocument; its
                    // first child is taken as the settings root.
                    readWordReportOptions(xmlDoc.getLoadedDocument(), options, p.getProjectDirectory());
                }
                catch (Exception ex) {
                    // Because readOptionsFrom applies settings one by one, a failure partway
                    // through leaves the earlier settings applied and the later ones unchanged.
                    Logger.log(ex);
                }
                finally {
                    if (is != null) {
                        try {
                            is.close();
                        }
                        catch (IOException ioe) {
                            Logger.log(ioe);
                        }
                    }
                    // The input stream is closed first, then the document, on both the success and
                    // the failure path.
                    xmlDoc.close();
                }
            }
        }
    }

    /**
     * Reads settings from a caller-supplied element whose direct children are the Option entries,
     * with no project directory for path conversion; exceptions reach the caller.
     */
    public static void readOptions(XmlElement xmle, app.diagram.sort.WordReportOptions options) {
        readOptionsFrom(xmle, options, null);
    }

    /**
     * A null file is skipped without touching options; load and parse failures are logged.
     */
    public static void loadFromFile(File f, app.diagram.sort.WordReportOptions options) {
        if (f != null) {
            XmlDocument2 xmlDoc = new XmlDocument2();
            try {
                // loadDocument parses the file and returns the document whose first child becomes
                // the settings root.
                readWordReportOptions(xmlDoc.loadDocument(f), options, null);
            }
            catch (Exception ex) {
                Logger.log(ex);
            }
            finally {
                xmlDoc.close();
            }
        }
    }

    /**
     * A null value leaves out the value attribute entirely, which is how the diagrams and
     * headerFooter containers are written. The element is returned so callers can nest further
     * options under it.
     */
    private static XmlElement addStringOption(XmlElement xmle, String name, String value) {
        XmlElement optionElement = xmle.addChild(OPTION_TAG);
        optionElement.setAttribute(NAME_KEY, name);
        if (value != null) {
            optionElement.setAttribute(VALUE_KEY, value);
        }
        return optionElement;
    }

    /**
     * Boolean and float values go through setAttribute overloads, and ints go through
     * setIntAttribute; each helper returns the new element in the same way as addStringOption.
     */
    private static XmlElement addBooleanOption(XmlElement xmle, String name, boolean value) {
        XmlElement optionElement = xmle.addChild(OPTION_TAG);
        optionElement.setAttribute(NAME_KEY, name);
        optionElement.setAttribute(VALUE_KEY, value);
        return optionElement;
    }

    private static XmlElement addIntOption(XmlElement xmle, String name, int value) {
        XmlElement optionElement = xmle.addChild(OPTION_TAG);
        optionElement.setAttribute(NAME_KEY, name);
        optionElement.setIntAttribute(VALUE_KEY, value);
        return optionElement;
    }

    private static XmlElement addFloatOption(XmlElement xmle, String name, float value) {
        XmlElement optionElement = xmle.addChild(OPTION_TAG);
        optionElement.setAttribute(NAME_KEY, name);
        optionElement.setAttribute(VALUE_KEY, value);
        return optionElement;
    }

    /**
     * Scans the direct children in document order and returns the value attribute of the first one
     * whose name matches, so with duplicate names the earliest entry wins. It returns "" when no
     * child has the name, and the reader passes that on to the setter.
     */
    private static String getStringOption(XmlElement xmle, String name) {
        int i, count = xmle.getChildCount();
        String attrName;
        String strValue;
        XmlElement e;
        for (i = 0; i < count; i++) {
            e = xmle.getChild(i);
            attrName = e.getAttribute(NAME_KEY);
            strValue = e.getAttribute(VALUE_KEY);
            if (name.equals(attrName)) {
                return strValue;
            }
        }
        return "";
    }

    /**
     * Same first-match scan as getStringOption, returning false when the name is absent. An absent
     * option therefore cannot be told apart from one stored as false; getBooleanOptionOrDefault
     * exists for that case.
     */
    private static boolean getBooleanOption(XmlElement xmle, String name) {
        int i, count = xmle.getChildCount();
        String attrName;
        boolean booleanValue;
        XmlElement e;
        for (i = 0; i < count; i++) {
            e = xmle.getChild(i);
            attrName = e.getAttribute(NAME_KEY);
            booleanValue = e.getBooleanAttribute(VALUE_KEY);
            if (name.equals(attrName)) {
                return booleanValue;
            }
        }
        return false;
    }

    /**
     * Compares names before reading any value and returns defaultValue only when no child has the
     * name, so a stored false still comes back as false.
     */
    private static boolean getBooleanOptionOrDefault(XmlElement xmle, String name, boolean defaultValue) {
        int i, count = xmle.getChildCount();
        XmlElement e;
        for (i = 0; i < count; i++) {
            e = xmle.getChild(i);
            if (name.equals(e.getAttribute(NAME_KEY))) {
                return e.getBooleanAttribute(VALUE_KEY);
            }
        }
        return defaultValue;
    }

    /**
     * Returns 1 when the name is absent. It is used only for shapeTypeStyle, which is written by
     * addIntOption as an int and read back here as a short.
     */
    private static short getShortOption(XmlElement xmle, String name) {
        int i, count = xmle.getChildCount();
        String attrName;
        short shortValue;
        XmlElement e;
        for (i = 0; i < count; i++) {
            e = xmle.getChild(i);
            attrName = e.getAttribute(NAME_KEY);
            shortValue = e.getShortAttribute(VALUE_KEY);
            if (name.equals(attrName)) {
                return shortValue;
            }
        }
        return 1;
    }

    /**
     * Used for the four page margins; an absent margin reads as 0.
     */
    private static float getFloatOption(XmlElement xmle, String name) {
        int i, count = xmle.getChildCount();
        String attrName;
        float floatValue;
        XmlElement e;
        for (i = 0; i < count; i++) {
            e = xmle.getChild(i);
            attrName = e.getAttribute(NAME_KEY);
            floatValue = e.getFloatAttribute(VALUE_KEY);
            if (name.equals(attrName)) {
                return floatValue;
            }
        }
        return 0;
    }

    /**
     * Returns 0 when absent. Besides top-level settings it is called on each header/footer entry
     * element, so a missing channel or size there reads as 0.
     */
    private static int getIntOption(XmlElement xmle, String name) {
        int i, count = xmle.getChildCount();
        String attrName;
        int intValue;
        XmlElement e;
        for (i = 0; i < count; i++) {
            e = xmle.getChild(i);
            attrName = e.getAttribute(NAME_KEY);
            intValue = e.getIntAttribute(VALUE_KEY);
            if (name.equals(attrName)) {
                return intValue;
            }
        }
        return 0;
    }

    /**
     * Same scan as getIntOption, but an absent name yields defaultValue. For example, with no
     * rtfContentAppearance entry, readOptionsFrom receives 2.
     */
    private static int getIntOptionOrDefault(XmlElement xmle, String name, int defaultValue) {
        int i, count = xmle.getChildCount();
        String attrName;
        int intValue;
        XmlElement e;
        for (i = 0; i < count; i++) {
            e = xmle.getChild(i);
            attrName = e.getAttribute(NAME_KEY);
            intValue = e.getIntAttribute(VALUE_KEY);
            if (name.equals(attrName)) {
                return intValue;
            }
        }
        return defaultValue;
    }

    /**
     * Adds one Diagram child per array element, keeping array order so readDiagramNames rebuilds
     * the same sequence. A null array throws NullPointerException at names.length.
     */
    private static void addDiagramNames(XmlElement parent, String[] names) {
        XmlElement diagramElement;
        String name;
        for (int i = 0; i < names.length; i++) {
            name = names[i];
            diagramElement = parent.addChild(DIAGRAM_TAG);
            diagramElement.setAttribute(VALUE_KEY, name);
        }
    }

    /**
     * Finds the option named diagrams and copies its children's value attributes into a new array
     * of exactly that child count; for example, three Diagram children yield a String[3]. If
     * several diagrams options exist, the loop keeps going and the last one wins. When none
     * exists, setDiagramNames is not called and the current list is kept.
     */
    private static void readDiagramNames(XmlElement xmle, ReportOptionsBase options) {
        int i, count;
        String[] diagramNames = null;
        count = xmle.getChildCount();
        XmlElement element, e;
        for (i = 0; i < count; i++) {
            element = xmle.getChild(i);
            if (DIAGRAMS_KEY.equals(element.getAttribute(NAME_KEY))) {
                int diagramCount = element.getChildCount();
                diagramNames = new String[diagramCount];
                for (int j = 0; j < diagramCount; j++) {
                    e = element.getChild(j);
                    diagramNames[j] = e.getAttribute(VALUE_KEY);
                }
            }
        }
        if (diagramNames != null) {
            options.setDiagramNames(diagramNames);
        }
    }

    /**
     * Used only to decide whether the logo dimensions come from stored values or from reading the
     * image file.
     */
    private static boolean hasOption(XmlElement xmle, String name) {
        int i, count = xmle.getChildCount();
        XmlElement e;
        for (i = 0; i < count; i++) {
            e = xmle.getChild(i);
            if (name.equals(e.getAttribute(NAME_KEY))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores one style as a headerFooterOrientation option whose value is pos, with its fields
     * nested as child options. fontName is stored under the fontStyle key, labelText under
     * fontType, and text under format; readHeaderFooters reads back the same pairs, so both
     * methods must change together.
     */
    private static XmlElement addHeaderFooterOption(XmlElement parent, TextStyle2 style, String pos) {
        XmlElement optionElement = addStringOption(parent, HEADER_FOOTER_ORIENTATION_KEY, pos);
        addIntOption(optionElement, ALIGNMENT_KEY, style.alignment());
        addIntOption(optionElement, FONT_RED_KEY, style.color().getRed());
        addIntOption(optionElement, FONT_GREEN_KEY, style.color().getGreen());
        addIntOption(optionElement, FONT_BLUE_KEY, style.color().getBlue());
        addIntOption(optionElement, FONT_SIZE_KEY, style.fontSize());
        addStringOption(optionElement, FONT_STYLE_KEY, style.fontName());
        addStringOption(optionElement, FONT_TYPE_KEY, style.labelText());
        addStringOption(optionElement, FORMAT_KEY, style.text());
        return optionElement;
    }

    /**
     * Rebuilds a fresh TextStyle2 for every entry under the headerFooter container, starting from
     * its alignment and then applying colour, size and the three strings. A missing field falls
     * back to the getIntOption or getStringOption defaults, so fontRed 255 with no green or blue
     * entries gives Color(255, 0, 0). If two entries share a position code, the later one replaces
     * the earlier.
     */
    private static void readHeaderFooters(XmlElement xmle, app.diagram.sort.WordReportOptions options) {
        int i, j, count = xmle.getChildCount();
        XmlElement element, e;
        for (i = 0; i < count; i++) {
            element = xmle.getChild(i);
            if (HEADER_FOOTER_KEY.equals(element.getAttribute(NAME_KEY))) {
                int hfCount = element.getChildCount();
                String pos, fName, fType, format;
                int alignment, red, green, blue, fSize;
                TextStyle2 style;
                Color color;
                for (j = 0; j < hfCount; j++) {
                    e = element.getChild(j);
                    // The position code sits in the entry's own value attribute, while the style
                    // fields are its children.
                    pos = e.getAttribute(VALUE_KEY);
                    alignment = getIntOption(e, ALIGNMENT_KEY);
                    style = new TextStyle2(alignment);
                    red = getIntOption(e, FONT_RED_KEY);
                    green = getIntOption(e, FONT_GREEN_KEY);
                    blue = getIntOption(e, FONT_BLUE_KEY);
                    // Color throws IllegalArgumentException for a channel outside 0 to 255; the
                    // exception propagates to the caller, and the file and project loaders log it.
                    color = new Color(red, green, blue);
                    style.color(color);
                    fSize = getIntOption(e, FONT_SIZE_KEY);
                    style.fontSize(fSize);
                    fName = getStringOption(e, FONT_STYLE_KEY);
                    style.fontName(fName);
                    fType = getStringOption(e, FONT_TYPE_KEY);
                    style.labelText(fType);
                    format = getStringOption(e, FORMAT_KEY);
                    style.text(format);
                    // Only the two known codes reach options; an entry with any other code is
                    // built and then discarded.
                    if (HEADER_POSITION_CODE.equals(pos)) {
                        options.setDefaultStyle(style);
                    }
                    else if (FOOTER_POSITION_CODE.equals(pos)) {
                        options.setAltStyle(style);
                    }
                }
            }
        }
    }

    /**
     * Creates the WordReportGen root and writes every option as its direct child.
     */
    private static void writeWordReportOptions(XmlDocument doc, app.diagram.sort.WordReportOptions options, File projectDir) {
        XmlElement xmle = doc.createRootElement("WordReportGen");
        writeOptionsTo(xmle, options, projectDir);
    }

    /**
     * Emits every setting in a fixed order. Readers search by name, so this order does not affect
     * loading, except that the first entry with a given name is the one read. Only the destination
     * and the cover logo paths are converted against projectDir; the Word template path is stored
     * as given. Watermark settings are appended last by WatermarkOptions.
     */
    private static void writeOptionsTo(XmlElement xmle, app.diagram.sort.WordReportOptions options, File projectDir) {
        addStringOption(
            xmle,
            DESTINATION_LOCATION_WORD_KEY,
            ProjectPathConverter.toVariablePath(options.getDestinationLocation(), projectDir));
        addBooleanOption(xmle, SHOW_DIAGRAM_KEY, options.isShowDiagram());
        addBooleanOption(xmle, SHOW_REFERENCES_LINK_KEY, options.isShowReferencesLink());
        addBooleanOption(xmle, SHOW_MODELS_LINK_KEY, options.isShowModelsLink());
        addBooleanOption(xmle, GENERATE_USE_CASE_SCHEDULING_KEY, options.isGenerateUseCaseScheduling());
        addBooleanOption(xmle, GENERATE_USE_CASE_RANKS_KEY, options.isGenerateUseCaseRanks());
        addBooleanOption(xmle, GENERATE_STEREOTYPE_KEY, options.isGenerateStereotype());
        addBooleanOption(xmle, GENERATE_STORYBOARDS_KEY, options.isGenerateStoryboards());
        addBooleanOption(xmle, GENERATE_ACTOR_GRID_DIAGRAM_KEY, options.isGenerateActorGridDiagram());
        addBooleanOption(xmle, GENERATE_USE_CASE_GRID_DIAGRAM_KEY, options.isGenerateUseCaseGridDiagram());
        addBooleanOption(xmle, GENERATE_REQUIREMENT_GRID_DIAGRAM_KEY, options.isGenerateRequirementGridDiagram());
        addBooleanOption(xmle, GENERATE_GLOSSARY_GRID_DIAGRAM_KEY, options.isGenerateGlossaryGridDiagram());
        addStringOption(xmle, TEMPLATE_KEY, options.getTemplate());
        addBooleanOption(xmle, GRAPHICS_ANTI_ALIASING_KEY, options.isGraphicsAntiAliasing());
        addBooleanOption(xmle, TEXT_ANTI_ALIASING_KEY, options.isTextAntiAliasing());
        addBooleanOption(xmle, SHOW_INDICATORS_ON_SHAPES_KEY, options.isShowIndicatorsOnShapes());
        addBooleanOption(xmle, PORTRAIT_KEY, options.isPortrait());
        addStringOption(xmle, PAGE_SIZE_KEY, options.getPageSize());
        addFloatOption(xmle, MARGIN_LEFT_KEY, options.getMarginLeft());
        addFloatOption(xmle, MARGIN_RIGHT_KEY, options.getMarginRight());
        addFloatOption(xmle, MARGIN_TOP_KEY, options.getMarginTop());
        addFloatOption(xmle, MARGIN_BOTTOM_KEY, options.getMarginBottom());
        addBooleanOption(xmle, LAUNCH_VIEWER_KEY, options.isLaunchViewer());
        addIntOption(xmle, SHAPE_TYPE_STYLE_KEY, options.getShapeTypeStyle());
        addBooleanOption(xmle, GENERATE_TABLE_OF_CONTENTS_KEY, options.isGenerateTableOfContents());
        addBooleanOption(xmle, GENERATE_TABLE_OF_FIGURES_KEY, options.isGenerateTableOfFigures());
        // Stores the int value of the title-style mode. readOptionsFrom passes that int
        // back to setDiagramTitleStyle.
        addIntOption(xmle, DIAGRAM_TITLE_STYLE_KEY, options.getDiagramTitleStyle().value);
        addBooleanOption(xmle, GENERATE_DIAGRAM_PROPERTIES_KEY, options.isGenerateDiagramProperties());
        addBooleanOption(xmle, GENERATE_DIAGRAM_SUMMARY_KEY, options.isGenerateDiagramSummary());
        addBooleanOption(xmle, INCLUDE_EXTRA_DETAILS_KEY, options.isIncludeExtraDetails());
        addBooleanOption(xmle, SUPPRESS_BLANK_DOC_IN_SUMMARY_KEY, options.isSuppressBlankDocInSummary());
        addBooleanOption(xmle, SUPPRESS_NON_MASTER_VIEW_ELEMENT_KEY, options.isSuppressNonMasterViewElement());
        addBooleanOption(xmle, SKIP_HEADING_FOR_EMPTY_MODEL_SECTION_KEY, options.isSkipHeadingForEmptyModelSection());
        addBooleanOption(xmle, CONVERT_MULTILINE_HEADING_KEY, options.isConvertMultilineHeadingToSingleLine());
        addBooleanOption(xmle, SHOW_MULTILINE_MODEL_NAME_KEY, options.isShowMultilineModelName());

        addBooleanOption(xmle, SUPPRESS_DETAILS_IF_DUPLICATED_KEY, options.isSuppressDetailsIfDuplicated());

        addIntOption(xmle, RTF_CONTENT_APPEARANCE_KEY, options.getRtfContentAppearance());
        addBooleanOption(xmle, CONVERT_TAGS_TO_HTML_TAGS_KEY, options.isConvertTagsToHtmlTags());

        // Each ReportFlags value is stored under the key paired with it here, and readOptionsFrom
        // reads that same key back into the same setter; the two lists must be kept in step.
        ReportFlags reportFlags = options.getReportFlags();
        addBooleanOption(xmle, DETAIL_CHILDREN_KEY, reportFlags.showHeader());
        addBooleanOption(xmle, DETAIL_CHILDREN_DIAGRAM_BASED_KEY, reportFlags.showFooter());
        addBooleanOption(xmle, DETAIL_COMMENTS_KEY, reportFlags.showPageNumbers());
        // This flag is an int rather than a boolean and is read back with a default of 1.
        addIntOption(xmle, DETAIL_COMMENTS_SORT_BY_DATE_TIME_KEY, reportFlags.pageNumberStyle());
        addBooleanOption(xmle, DETAIL_MEMBERS_KEY, reportFlags.showDate());
        addBooleanOption(xmle, DETAIL_MEMBERS_ERD_COLUMN_DETAILS_KEY, reportFlags.showTime());
        addBooleanOption(xmle, DETAIL_MEMBERS_ERD_ENTITY_RECORDS_KEY, reportFlags.showProjectName());
        addBooleanOption(xmle, DETAIL_PROPERTIES_KEY, reportFlags.showFileName());
        addBooleanOption(xmle, DETAIL_PM_PROPERTIES_KEY, reportFlags.showUserName());
        addBooleanOption(xmle, DETAIL_REFERENCES_KEY, reportFlags.showTeamworkRevision());
        addBooleanOption(xmle, DETAIL_RELATIONSHIPS_KEY, reportFlags.showPageCount());
        addBooleanOption(xmle, DETAIL_SUB_DIAGRAMS_KEY, reportFlags.showTableOfContents());
        addBooleanOption(xmle, DETAIL_SUB_DIAGRAM_DETAILS_KEY, reportFlags.showIndex());
        addBooleanOption(xmle, DETAIL_TAGGED_VALUES_KEY, reportFlags.showLegend());
        addBooleanOption(xmle, DETAIL_USE_CASE_DETAILS_KEY, reportFlags.showCoverPage());
        addBooleanOption(xmle, DETAIL_REFERENCES_DOC_KEY, reportFlags.showNotes());
        addBooleanOption(xmle, DETAIL_ORM_CLASS_DETAILS_KEY, reportFlags.showDiagramList());
        addBooleanOption(xmle, DETAIL_MODEL_QUALITY_PROPERTIES_KEY, reportFlags.showAuthor());

        String[] diagramNames = options.getDiagramNames();
        // A null value makes both the diagrams and headerFooter containers valueless holders for
        // their child entries.
        String value = null;
        XmlElement parent = addStringOption(xmle, DIAGRAMS_KEY, value);
        addDiagramNames(parent, diagramNames);

        addBooleanOption(xmle, SHOW_HEADER_SEPARATOR_KEY, options.isShowHeaderSeparator());
        addBooleanOption(xmle, SHOW_FOOTER_SEPARATOR_KEY, options.isShowFooterSeparator());

        parent = addStringOption(xmle, HEADER_FOOTER_KEY, value);
        // The default style is written with the "h" code and the alternate style with "f", which
        // is how readHeaderFooters routes them back.
        addHeaderFooterOption(parent, options.getDefaultStyle(), HEADER_POSITION_CODE);
        addHeaderFooterOption(parent, options.getAltStyle(), FOOTER_POSITION_CODE);

        addBooleanOption(xmle, GENERATE_COVER_PAGE_KEY, options.isGenerateCoverPage());
        // The logo path is stored in variable form like the destination, so the read side must
        // convert it back before opening the image.
        addStringOption(xmle, COVER_PAGE_LOGO_NAME_KEY, ProjectPathConverter.toVariablePath(options.getCoverPageLogoName(), projectDir));
        addIntOption(xmle, COVER_PAGE_LOGO_IMAGE_WIDTH_KEY, options.getCoverPageLogoImageWidth());
        addIntOption(xmle, COVER_PAGE_LOGO_IMAGE_HEIGHT_KEY, options.getCoverPageLogoImageHeight());
        addStringOption(xmle, COVER_PAGE_REPORT_TITLE_KEY, options.getCoverPageReportTitle());
        addStringOption(xmle, COVER_PAGE_ORGANIZATION_NAME_KEY, options.getCoverPageOrganizationName());
        addStringOption(xmle, COVER_PAGE_AUTHOR_NAME_KEY, options.getCoverPageAuthorName());
        addIntOption(xmle, COVER_PAGE_LOGO_NAME_ALIGNMENT_KEY, options.getCoverPageLogoNameAlignment());
        addIntOption(xmle, COVER_PAGE_REPORT_TITLE_ALIGNMENT_KEY, options.getCoverPageReportTitleAlignment());
        addIntOption(xmle, COVER_PAGE_ORGANIZATION_NAME_ALIGNMENT_KEY, options.getCoverPageOrganizationNameAlignment());
        addIntOption(xmle, COVER_PAGE_AUTHOR_NAME_ALIGNMENT_KEY, options.getCoverPageAuthorNameAlignment());

        addStringOption(xmle, DOC_INFO_TITLE_KEY, options.getDocInfoTitle());
        addStringOption(xmle, DOC_INFO_AUTHOR_KEY, options.getDocInfoAuth());
        addStringOption(xmle, DOC_INFO_SUBJECT_KEY, options.getDocInfoSubject());
        addStringOption(xmle, DOC_INFO_KEYWORDS_KEY, options.getDocInfoKeywords());

        // The getAutoFormat flag is stored under the useWordDocumentTemplate key, and
        // getTemplateName under the template path key.
        addBooleanOption(xmle, USE_WORD_DOCUMENT_TEMPLATE_KEY, options.getAutoFormat());
        addStringOption(xmle, WORD_DOCUMENT_TEMPLATE_PATH_KEY, options.getTemplateName());
        WatermarkOptions.applyWatermark(xmle, options.getWatermarkOptions());
    }

    /**
     * Takes the document's first child as the settings root without checking its tag.
     */
    private static void readWordReportOptions(XmlDocument xmlDoc, app.diagram.sort.WordReportOptions options, File projectDir) {
        XmlElement child = xmlDoc.getChild(0);
        readOptionsFrom(child, options, projectDir);
    }

    /**
     * Calls every setter whether or not its option is present, so a stored file overwrites all
     * plain settings: missing strings become "", booleans false, margins 0, ints 0 or the chosen
     * defaults, and shapeTypeStyle 1. Three groups are applied only when found: the diagram names,
     * header/footer styles with a known code, and logo dimensions that are neither stored nor
     * readable from the image. Paths are converted back to absolute form with projectDir.
     */
    private static void readOptionsFrom(XmlElement xmle, app.diagram.sort.WordReportOptions options, File projectDir) {
        options.setDestinationLocation(ProjectPathConverter.toAbsolutePath(getStringOption(xmle, DESTINATION_LOCATION_WORD_KEY), projectDir));
        options.setShowDiagram(getBooleanOption(xmle, SHOW_DIAGRAM_KEY));
        options.setShowReferencesLink(getBooleanOption(xmle, SHOW_REFERENCES_LINK_KEY));
        options.setShowModelsLink(getBooleanOption(xmle, SHOW_MODELS_LINK_KEY));
        options.setGenerateUseCaseScheduling(getBooleanOption(xmle, GENERATE_USE_CASE_SCHEDULING_KEY));
        options.setGenerateUseCaseRanks(getBooleanOption(xmle, GENERATE_USE_CASE_RANKS_KEY));
        options.setGenerateStereotype(getBooleanOption(xmle, GENERATE_STEREOTYPE_KEY));
        options.setGenerateStoryboards(getBooleanOption(xmle, GENERATE_STORYBOARDS_KEY));
        options.setGenerateActorGridDiagram(getBooleanOption(xmle, GENERATE_ACTOR_GRID_DIAGRAM_KEY));
        options.setGenerateUseCaseGridDiagram(getBooleanOption(xmle, GENERATE_USE_CASE_GRID_DIAGRAM_KEY));
        options.setGenerateRequirementGridDiagram(getBooleanOption(xmle, GENERATE_REQUIREMENT_GRID_DIAGRAM_KEY));
        options.setGenerateGlossaryGridDiagram(getBooleanOption(xmle, GENERATE_GLOSSARY_GRID_DIAGRAM_KEY));
        options.setTemplate(getStringOption(xmle, TEMPLATE_KEY));
        options.setGraphicsAntiAliasing(getBooleanOption(xmle, GRAPHICS_ANTI_ALIASING_KEY));
        options.setTextAntiAliasing(getBooleanOption(xmle, TEXT_ANTI_ALIASING_KEY));
        options.setShowIndicatorsOnShapes(getBooleanOption(xmle, SHOW_INDICATORS_ON_SHAPES_KEY));
        options.setPortrait(getBooleanOption(xmle, PORTRAIT_KEY));
        options.setPageSize(getStringOption(xmle, PAGE_SIZE_KEY));
        options.setMarginLeft(getFloatOption(xmle, MARGIN_LEFT_KEY));
        options.setMarginRight(getFloatOption(xmle, MARGIN_RIGHT_KEY));
        options.setMarginTop(getFloatOption(xmle, MARGIN_TOP_KEY));
        options.setMarginBottom(getFloatOption(xmle, MARGIN_BOTTOM_KEY));
        options.setLaunchViewer(getBooleanOption(xmle, LAUNCH_VIEWER_KEY));
        // An absent shape type style reads as 1, not 0, through getShortOption.
        options.setShapeTypeStyle(getShortOption(xmle, SHAPE_TYPE_STYLE_KEY));
        options.setGenerateTableOfContents(getBooleanOption(xmle, GENERATE_TABLE_OF_CONTENTS_KEY));
        options.setGenerateTableOfFigures(getBooleanOption(xmle, GENERATE_TABLE_OF_FIGURES_KEY));
        // When the key is absent, the title style falls back to the value of
        // ReportOptionsBase.DEFAULT_HEADING_MODE.
        options.setDiagramTitleStyle(getIntOptionOrDefault(xmle, DIAGRAM_TITLE_STYLE_KEY, ReportOptionsBase.DEFAULT_HEADING_MODE.value));
        // These settings use explicit defaults, so a file without them gets the listed values
        // rather than false.
        options.setGenerateDiagramProperties(getBooleanOptionOrDefault(xmle, GENERATE_DIAGRAM_PROPERTIES_KEY, true));
        options.setGenerateDiagramSummary(getBooleanOptionOrDefault(xmle, GENERATE_DIAGRAM_SUMMARY_KEY, true));
        options.setIncludeExtraDetails(getBooleanOptionOrDefault(xmle, INCLUDE_EXTRA_DETAILS_KEY, false));
        options.setSuppressBlankDocInSummary(getBooleanOptionOrDefault(xmle, SUPPRESS_BLANK_DOC_IN_SUMMARY_KEY, false));
        options.setSuppressNonMasterViewElement(getBooleanOptionOrDefault(xmle, SUPPRESS_NON_MASTER_VIEW_ELEMENT_KEY, false));
        options.setSkipHeadingForEmptyModelSection(getBooleanOptionOrDefault(xmle, SKIP_HEADING_FOR_EMPTY_MODEL_SECTION_KEY, false));
        options.setConvertMultilineHeadingToSingleLine(getBooleanOptionOrDefault(xmle, CONVERT_MULTILINE_HEADING_KEY, false));
        options.setShowMultilineModelName(getBooleanOptionOrDefault(xmle, SHOW_MULTILINE_MODEL_NAME_KEY, false));

        options.setSuppressDetailsIfDuplicated(getBooleanOptionOrDefault(xmle, SUPPRESS_DETAILS_IF_DUPLICATED_KEY, false));

        // An absent RTF content appearance becomes 2.
        options.setRtfContentAppearance(getIntOptionOrDefault(xmle, RTF_CONTENT_APPEARANCE_KEY, 2));
        options.setConvertTagsToHtmlTags(getBooleanOptionOrDefault(xmle, CONVERT_TAGS_TO_HTML_TAGS_KEY, false));

        // The flags object is fetched from options and changed in place, so no setter on options
        // is needed afterwards. Each flag has its own default; for example, a file with no
        // DETAIL_CHILDREN_KEY entry sets showHeader to true, and one with no
        // DETAIL_CHILDREN_DIAGRAM_BASED_KEY entry sets showFooter to false.
        ReportFlags reportFlags = options.getReportFlags();
        reportFlags.showHeader(getBooleanOptionOrDefault(xmle, DETAIL_CHILDREN_KEY, true));
        reportFlags.showFooter(getBooleanOptionOrDefault(xmle, DETAIL_CHILDREN_DIAGRAM_BASED_KEY, false));
        reportFlags.showPageNumbers(getBooleanOptionOrDefault(xmle, DETAIL_COMMENTS_KEY, true));
        // An absent page number style becomes 1.
        reportFlags.pageNumberStyle(getIntOptionOrDefault(xmle, DETAIL_COMMENTS_SORT_BY_DATE_TIME_KEY, 1));
        reportFlags.showDate(getBooleanOptionOrDefault(xmle, DETAIL_MEMBERS_KEY, true));
        reportFlags.showTime(getBooleanOptionOrDefault(xmle, DETAIL_MEMBERS_ERD_COLUMN_DETAILS_KEY, false));
        reportFlags.showProjectName(getBooleanOptionOrDefault(xmle, DETAIL_MEMBERS_ERD_ENTITY_RECORDS_KEY, false));
        reportFlags.showFileName(getBooleanOptionOrDefault(xmle, DETAIL_PROPERTIES_KEY, true));
        reportFlags.showUserName(getBooleanOptionOrDefault(xmle, DETAIL_PM_PROPERTIES_KEY, true));
        reportFlags.showTeamworkRevision(getBooleanOptionOrDefault(xmle, DETAIL_REFERENCES_KEY, true));
        reportFlags.showPageCount(getBooleanOptionOrDefault(xmle, DETAIL_RELATIONSHIPS_KEY, true));
        reportFlags.showTableOfContents(getBooleanOptionOrDefault(xmle, DETAIL_SUB_DIAGRAMS_KEY, true));
        reportFlags.showIndex(getBooleanOptionOrDefault(xmle, DETAIL_SUB_DIAGRAM_DETAILS_KEY, false));
        reportFlags.showLegend(getBooleanOptionOrDefault(xmle, DETAIL_TAGGED_VALUES_KEY, true));
        reportFlags.showCoverPage(getBooleanOptionOrDefault(xmle, DETAIL_USE_CASE_DETAILS_KEY, true));
        reportFlags.showNotes(getBooleanOptionOrDefault(xmle, DETAIL_REFERENCES_DOC_KEY, true));
        reportFlags.showDiagramList(getBooleanOptionOrDefault(xmle, DETAIL_ORM_CLASS_DETAILS_KEY, true));
        reportFlags.showAuthor(getBooleanOptionOrDefault(xmle, DETAIL_MODEL_QUALITY_PROPERTIES_KEY, true));

        // Replaces the diagram list only when a diagrams container is present.
        readDiagramNames(xmle, options);

        options.setShowHeaderSeparator(getBooleanOption(xmle, SHOW_HEADER_SEPARATOR_KEY));
        options.setShowFooterSeparator(getBooleanOption(xmle, SHOW_FOOTER_SEPARATOR_KEY));

        // Styles are replaced only for entries found with the "h" or "f" code; otherwise the
        // current default and alternate styles stay.
        readHeaderFooters(xmle, options);

        options.setGenerateCoverPage(getBooleanOption(xmle, GENERATE_COVER_PAGE_KEY));
        // The logo path is converted to absolute form here, before the dimension fallback below,
        // which opens the image from this path.
        options.setCoverPageLogoName(ProjectPathConverter.toAbsolutePath(getStringOption(xmle, COVER_PAGE_LOGO_NAME_KEY), projectDir));
        // A stored width is used as is. Without one, the logo image is decoded and its pixel width
        // is taken instead. An empty or null path skips this step. Any failure, including a format
        // ImageIO cannot read (read returns null, so getWidth throws), is swallowed and leaves the
        // width unchanged.
        if (hasOption(xmle, COVER_PAGE_LOGO_IMAGE_WIDTH_KEY)) {
            options.setCoverPageLogoImageWidth(getIntOption(xmle, COVER_PAGE_LOGO_IMAGE_WIDTH_KEY));
        } else {
            try {
                String imageFile = options.getCoverPageLogoName();
                if (imageFile != null && imageFile.length() > 0) {
                    BufferedImage image = ImageIO.read(new File(imageFile));
                    options.setCoverPageLogoImageWidth(image.getWidth());
                }
            } catch (Exception ex) {
                // ignore
            }
        }
        // Same fallback for the height; the image is decoded a second time here rather than shared
        // with the width step.
        if (hasOption(xmle, COVER_PAGE_LOGO_IMAGE_HEIGHT_KEY)) {
            options.setCoverPageLogoImageHeight(getIntOption(xmle, COVER_PAGE_LOGO_IMAGE_HEIGHT_KEY));
        } else {
            try {
                String imageFile = options.getCoverPageLogoName();
                if (imageFile != null && imageFile.length() > 0) {
                    BufferedImage image = ImageIO.read(new File(imageFile));
                    options.setCoverPageLogoImageHeight(image.getHeight());
                }
            } catch (Exception ex) {
                // ignore
            }
        }
        options.setCoverPageReportTitle(getStringOption(xmle, COVER_PAGE_REPORT_TITLE_KEY));
        options.setCoverPageOrganizationName(getStringOption(xmle, COVER_PAGE_ORGANIZATION_NAME_KEY));
        options.setCoverPageAuthorName(getStringOption(xmle, COVER_PAGE_AUTHOR_NAME_KEY));
        // An absent logo alignment becomes 0, while the title, organization and author alignments
        // become 1.
        options.setCoverPageLogoNameAlignment(getIntOptionOrDefault(xmle, COVER_PAGE_LOGO_NAME_ALIGNMENT_KEY, 0));
        options.setCoverPageReportTitleAlignment(getIntOptionOrDefault(xmle, COVER_PAGE_REPORT_TITLE_ALIGNMENT_KEY, 1));
        options.setCoverPageOrganizationNameAlignment(getIntOptionOrDefault(xmle, COVER_PAGE_ORGANIZATION_NAME_ALIGNMENT_KEY, 1));
        options.setCoverPageAuthorNameAlignment(getIntOptionOrDefault(xmle, COVER_PAGE_AUTHOR_NAME_ALIGNMENT_KEY, 1));
        options.setDocInfoTitle(getStringOption(xmle, DOC_INFO_TITLE_KEY));
        options.setDocInfoAuth(getStringOption(xmle, DOC_INFO_AUTHOR_KEY));
        options.setDocInfoSubject(getStringOption(xmle, DOC_INFO_SUBJECT_KEY));
        options.setDocInfoKeywords(getStringOption(xmle, DOC_INFO_KEYWORDS_KEY));
        // The template path is read back exactly as stored, with no project path conversion,
        // matching how writeOptionsTo wrote it.
        options.setTemplateName(getStringOption(xmle, WORD_DOCUMENT_TEMPLATE_PATH_KEY));
        // An absent flag leaves the Word template off.
        options.setAutoFormat(getBooleanOptionOrDefault(xmle, USE_WORD_DOCUMENT_TEMPLATE_KEY, false));
        // Watermark settings are read last, from the same root element they were written to.
        WatermarkOptions.readWatermark(xmle, options.getWatermarkOptions());
    }
}
