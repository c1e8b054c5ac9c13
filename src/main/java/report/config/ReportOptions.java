/*
 * Saves report options as a flat list of Option elements, each with a name and a value attribute,
 * and loads them back, either from a file in a project's file store or from a plain file on disk.
 * The save methods build an XmlDocument2, fill its root through writeOptionsTo and write it out.
 * The load methods parse the XML and hand its first element to readOptionsFrom, which finds each
 * setting by scanning the children for a matching name. When the primary project file is missing,
 * loadFromModel falls back to an older layout made of GeneralInfo and Diagrams elements. Two path
 * options are turned into variable form relative to the project directory on save and back to
 * absolute form on load; errors are logged, not thrown.
 */
package report.config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import app.storage.FileStore;
import app.project.ProjectFile;
import app.util.Logger;
import app.diagram.sort.HtmlReportOptions;
import app.diagram.sort.ReportFlags;
import app.diagram.sort.ReportOptionsBase;
import app.project.Project2;
import v.watermark.ProjectPathConverter;
import v.watermark.WatermarkOptions;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Holds only static methods and key constants, so it has no state of its own; all data lives in
 * the HtmlReportOptions passed in and in the XML elements.
 */
public class ReportOptions {

    /**
     * Element name used for each stored setting; readers do not check it and match children only
     * by their name attribute.
     */
    private static final String OPTION_TAG = "Option";
    /**
     * Element name for each entry in the diagram list, which sits as children under the option
     * named by DIAGRAMS_KEY.
     */
    private static final String DIAGRAM_TAG = "Diagram";

    /**
     * Attribute that identifies a setting; lookups compare it with String.equals, so case and
     * spelling must match exactly.
     */
    private static final String NAME_KEY = "name";
    /**
     * Attribute that carries the setting's value, written as a string, boolean or int depending on
     * the addOption overload.
     */
    private static final String VALUE_KEY = "value";
    
    /**
     * The key strings below are written into saved files, so renaming one makes a previously saved
     * value unreadable and the option falls back to its reader default.
     */
    private static final String DESTINATION_LOCATION_HTML_KEY = "destinationLocationHtml";
    private static final String SHOW_DIAGRAM_KEY = "isShowDiagram";
    private static final String SHOW_REFERENCES_LINK_KEY = "isShowReferencesLink";
    private static final String COPY_REFERENCE_FILES_KEY = "isCopyReferenceFiles";
    private static final String SHOW_MODELS_LINK_KEY = "isShowModelsLink";
    private static final String GENERATE_USE_CASE_SCHEDULING_KEY = "isGenerateUseCaseScheduling";
    private static final String GENERATE_USE_CASE_RANKS_KEY = "isGenerateUseCaseRanks";
    private static final String GENERATE_STEREOTYPE_KEY = "isGenerateStereotype";
    private static final String GENERATE_STORYBOARDS_KEY = "isGenerateStoryboards";
    private static final String GENERATE_ACTOR_GRID_DIAGRAM_KEY = "isGenerateActorGridDiagram";
    private static final String GENERATE_USE_CASE_GRID_DIAGRAM_KEY = "isGenerateUseCaseGridDiagram";
    private static final String GENERATE_REQUIREMENT_GRID_DIAGRAM_KEY = "isGenerateRequirementGridDiagram";
    private static final String GENERATE_GLOSSARY_GRID_DIAGRAM_KEY = "isGenerateGlossaryGridDiagram";
    /**
     * Looked up by readOptionsFrom; when no child carries this name the template is set to the
     * empty string that getStringOption returns.
     */
    private static final String TEMPLATE_KEY = "template";
    private static final String GRAPHICS_ANTI_ALIASING_KEY = "isGraphicsAntiAliasing";
    private static final String TEXT_ANTI_ALIASING_KEY = "isTextAntiAliasing";
    private static final String DIAGRAM_IMAGE_TYPE_KEY = "diagramImageType";
    private static final String SHOW_INDICATORS_ON_SHAPES_KEY = "isShowIndicatorsOnShapes";
    private static final String LANGUAGE_KEY = "language";
    private static final String PAGE_SIZE_KEY = "pageSize";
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
    private static final String CONVERT_MULTILINE_MODEL_HEADING_KEY = "isConvertMultilineModelHeadingToSingleLine";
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
     * Names the container option that has no value attribute and holds one Diagram child per
     * selected diagram.
     */
    private static final String DIAGRAMS_KEY = "diagrams";
    
    private static final String DOC_INFO_TITLE_KEY = "docInfoTitle";
    private static final String DOC_INFO_AUTHOR_KEY = "docInfoAuthor";
    private static final String DOC_INFO_KEYWORDS_KEY = "docInfoKeywords";
    
    /**
     * Cover-page keys; the logo width and height keys are also checked for presence on read,
     * because their fallback comes from the logo image file.
     */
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

    /**
     * Does nothing when project is null or noFiles is true. It finds the named file in the
     * project's file store, creating it if absent, and passes the project directory so that path
     * options are stored in variable form.
     */
    public static void saveToModel(String fileName, Project2 project, HtmlReportOptions options, boolean noFiles) {
        if (project!=null && !noFiles) {
            FileStore store = project.getFileStore();
            ProjectFile prop = store.findFile(fileName);
            // Creating the file here lets the first save of a project succeed when no options file
            // exists yet.
            if (prop == null) {
                prop = store.createFile(fileName);
            }
            XmlDocument2 doc = new XmlDocument2();
            // The project directory is the base that ProjectPathConverter.toVariablePath uses for
            // the destination and logo paths.
            writeOptionsTo(doc.getRootElement(), options, project.getProjectDirectory());
            OutputStream out = null;
            try {
                // Any failure opening or writing the stream is logged and the method returns
                // normally, so callers get no signal that the save failed.
                out = prop.openOutputStream();
                doc.write(out, true);
            } catch (Exception ex) {
                Logger.logError(ex);
            } finally {
                // The stream is flushed and closed only if it was opened; a failed close is logged
                // separately from a failed write.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException eex) {
                        Logger.logError(eex);
                    }
                }
            }
            doc.close();
        }
    }

    /**
     * Writes the options into a caller-supplied element and passes null as the project directory,
     * so path conversion runs with no project base.
     */
    public static void writeOptions(XmlElement rootElement, HtmlReportOptions options) {
        writeOptionsTo(rootElement, options, null);
    }

    /**
     * Writes the options to a plain file, creating it first if it does not exist, with no project
     * base for path conversion; any failure is logged.
     */
    public static void saveToFile(File file, HtmlReportOptions options) {
        XmlDocument2 doc = new XmlDocument2();
        writeOptionsTo(doc.getRootElement(), options, null);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            doc.write(file, true);
        } catch (Exception e) {
            Logger.logError(e);
        } finally {
            // Closed in finally so the document is released even when the write fails.
            doc.close();
        }
    }

    /**
     * Reads the primary options file when present. The legacy file is consulted only when the
     * primary file is missing, not when it fails to parse. If neither exists, options is left
     * untouched.
     */
    public static void loadFromModel(String fileName, String fileNameLegacy, Project2 project, HtmlReportOptions options) {
        if (project!=null) {
            FileStore store = project.getFileStore();
            ProjectFile opts = store.findFile(fileName);
            if (opts!=null) {
                XmlDocument2 doc = new XmlDocument2();
                InputStream is = null;
                try {
                    is = opts.openInputStream();
                    // The stream is parsed first, then the first element of the parsed document is
                    // read as the option container with the project directory as the path base.
                    doc.read(is);
                    readReportSettings(doc.getDocument(), options, project.getProjectDirectory());
                } catch (Exception e) {
                    Logger.logError(e);
                } finally {
                    // The input stream and the document are both released in finally, whether or
                    // not the read succeeded.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e2) {
                            Logger.logError(e2);
                        }
                    }
                    doc.close();
                }
            } else {
                // check to see if legacy file is there
                ProjectFile optsLegacy = store.findFile(fileNameLegacy);
                // Legacy layout: attributes on a GeneralInfo element plus a Diagrams element, read
                // from the first element of the document.
                if (optsLegacy != null) {
                    XmlDocument2 doc = new XmlDocument2();
                    InputStream is = null;
                    try {
                        is = optsLegacy.openInputStream();
                        doc.read(is);
                        // A document without a first element leaves options unchanged.
                        XmlElement root = doc.getDocument().getElement(0);
                        if (root != null) {
                            XmlElement general = root.getChildByName("GeneralInfo",0);
                            if (general != null) {
                                // Each legacy attribute has its own fallback when absent: empty
                                // strings for text, true for most flags, "Western European" for
                                // the language and "A4" for the paper size.
                                options.setDocInfoAuthor(general.getAttribute("Author", ""));
                                options.setGraphicsAntiAliasing(general.getBooleanAttribute("GraphicsAntialiasing", true));
                                options.setDocInfoKeywords(general.getAttribute("Keywords", ""));
                                options.setLanguage(general.getAttribute("Language", "Western European"));

                                options.setLaunchViewer(general.getBooleanAttribute("LaunchViewer", true));
                                options.setPageSize(general.getAttribute("PaperSize", "A4"));
                                
                                options.setShowDiagram(general.getBooleanAttribute("ShowDiagram", true));
                                options.setShowReferencesLink(general.getBooleanAttribute("ShowFileLink", true));
                                
                                options.setSubject(general.getAttribute("Subject", ""));
                                options.setDestinationLocationHtml(general.getAttribute("TargetLocationHTML", ""));
                                // Text anti-aliasing falls back to the shared HtmlReportOptions
                                // default instead of a literal.
                                options.setTextAntiAliasing(general.getBooleanAttribute("TextAntialiasing", HtmlReportOptions.DEFAULT_TEXT_ANTIALIASING));
                                options.setDocInfoTitle(general.getAttribute("Title", ""));

                                options.setUseCaseScheduling(general.getBooleanAttribute("generateUseCaseScheduling", true));
                            }
                            // The diagram array is sized to the child count and filled in order
                            // from each child's ID attribute; for example, three children give a
                            // three-entry array, and a child with no ID contributes "".
                            XmlElement diagrams = root.getChildByName("Diagrams",0);
                            if (diagrams != null) {
                                String[] diagramIds = new String[diagrams.getChildCount()];
                                for (int i = 0, n = diagrams.getChildCount(); i < n; i++) {
                                    diagramIds[i] = diagrams.getChildElementAt(i).getAttribute("ID", "");
                                }
                                // The diagram list is replaced only when a Diagrams element
                                // exists; otherwise the existing selection in options is kept.
                                options.setDiagrams(diagramIds);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.logError(ex);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e2) {
                                Logger.logError(e2);
                            }
                        }
                        doc.close();
                    }
                }
            }
        }
    }

    /**
     * Reads options from a caller-supplied element with no project base for path conversion; it
     * mirrors writeOptions.
     */
    public static void readOptions(XmlElement element, HtmlReportOptions options) {
        readOptionsFrom(element, options, null);
    }

    /**
     * A null file is ignored. Otherwise the parsed document's first element is read, and any parse
     * or read error is logged with options partly or fully unchanged.
     */
    public static void loadFromFile(File file, HtmlReportOptions options) {
        if (file!=null) {
            XmlDocument2 doc = new XmlDocument2();
            try {
                readReportSettings(doc.parse(file), options, null);
            } catch (Exception e) {
                Logger.logError(e);
            } finally {
                doc.close();
            }
        }
    }

    /**
     * A null value adds no value attribute at all; writeOptionsTo relies on this for the diagrams
     * container, which holds children instead of a value.
     */
    private static XmlElement addOption(XmlElement parent, String name, String value) {
        XmlElement child = parent.addChild(OPTION_TAG);
        child.setAttribute(NAME_KEY, name);
        if (value != null) {
            child.setAttribute(VALUE_KEY, value);
        }
        return child;
    }

    /**
     * Boolean overload; the value is written through XmlElement.setAttribute with a boolean
     * argument.
     */
    private static XmlElement addOption(XmlElement parent, String name, boolean value) {
        XmlElement child = parent.addChild(OPTION_TAG);
        child.setAttribute(NAME_KEY, name);
        child.setAttribute(VALUE_KEY, value);
        return child;
    }
    /**
     * Int overload; the value is written through setIntAttribute, which the int getters below read
     * back with getIntAttribute.
     */
    private static XmlElement addOption(XmlElement parent, String name, int value) {
        XmlElement child = parent.addChild(OPTION_TAG);
        child.setAttribute(NAME_KEY, name);
        child.setIntAttribute(VALUE_KEY, value);
        return child;
    }

    /**
     * Scans the direct children in order and returns the value of the first one whose name
     * matches. It returns "" when none matches, so absent text options become empty strings rather
     * than null.
     */
    private static String getStringOption(XmlElement parent, String name) {
        for (int i = 0, n = parent.getChildCount(); i < n ; i++) {
            XmlElement child = parent.getChild(i);
            String temp = child.getAttributeValue(NAME_KEY);
            String nameValue = child.getAttributeValue(VALUE_KEY);
            if (name.equals(temp)) {
                return nameValue;
            }
        }
        return "";
    }


    /**
     * Same scan as getStringOption; returns false when no child carries the name.
     */
    private static boolean getBooleanOption(XmlElement parent, String name) {
        for (int i = 0, n = parent.getChildCount(); i < n ; i++) {
            XmlElement child = parent.getChild(i);
            String temp = child.getAttributeValue(NAME_KEY);
            boolean nameValue = child.getBooleanValue(VALUE_KEY);
            if (name.equals(temp)) {
                return nameValue;
            }
        }
        return false;
    }

    /**
     * Same as the two-argument form, except that the caller chooses the result for a missing key,
     * for example true for the wrap-text and auto-size options.
     */
    private static boolean getBooleanOption(XmlElement parent, String name, boolean defvalue) {
        for (int i = 0, n = parent.getChildCount(); i < n ; i++) {
            XmlElement child = parent.getChild(i);
            String temp = child.getAttributeValue(NAME_KEY);
            boolean nameValue = child.getBooleanValue(VALUE_KEY);
            if (name.equals(temp)) {
                return nameValue;
            }
        }
        return defvalue;
    }
    /**
     * Returns 1 when the key is absent; this is the fallback for the heading level read in
     * readOptionsFrom.
     */
    private static short getShortOption(XmlElement parent, String name) {
        for (int i = 0, n = parent.getChildCount(); i < n ; i++) {
            XmlElement child = parent.getChild(i);
            String temp = child.getAttributeValue(NAME_KEY);
            short nameValue = child.getShortAttribute(VALUE_KEY);
            if (name.equals(temp)) {
                return nameValue;
            }
        }
        return 1;
    }

    /**
     * Returns nCur when the key is absent; for example, a file without the RTF content appearance
     * key yields the caller's 2.
     */
    private static int getIntOption(XmlElement parent, String name, int nCur) {
        for (int i = 0, n = parent.getChildCount(); i < n ; i++) {
            XmlElement child = parent.getChild(i);
            String temp = child.getAttributeValue(NAME_KEY);
            int nameValue = child.getIntAttribute(VALUE_KEY);
            if (name.equals(temp)) {
                return nameValue;
            }
        }
        return nCur;
    }

    /**
     * Returns 0 when the key is absent, so a stored 0 and a missing key cannot be told apart;
     * hasOption is used where that difference matters.
     */
    private static int getIntOption(XmlElement parent, String name) {
        for (int i = 0, n = parent.getChildCount(); i < n ; i++) {
            XmlElement child = parent.getChild(i);
            String temp = child.getAttributeValue(NAME_KEY);
            int nameValue = child.getIntAttribute(VALUE_KEY);
            if (name.equals(temp)) {
                return nameValue;
            }
        }
        return 0;
    }

    /**
     * True when any direct child carries the name, whatever its value; the logo size is read
     * through this so that a stored 0 is kept instead of being replaced by the image size.
     */
    private static boolean hasOption(XmlElement parent,String option) {
        for (int i = 0, n = parent.getChildCount(); i < n ; i++) {
            XmlElement child = parent.getChild(i);
            String temp = child.getAttributeValue(NAME_KEY);
            if (option.equals(temp)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Adds one Diagram child per array entry, in array order, with the entry as its value
     * attribute and no name attribute.
     */
    private static void addDiagrams(XmlElement parent, String[] diagrams) {
        for (int i = 0; i < diagrams.length; i++) {
            String diagram = diagrams[i];
            XmlElement child = parent.addChild(DIAGRAM_TAG);
            child.setAttribute(VALUE_KEY, diagram);
        }
    }

    /**
     * Finds the option named by DIAGRAMS_KEY and copies its children's value attributes into a new
     * array. When no such option exists, options keeps its current diagram list.
     */
    private static void readDiagrams(XmlElement parent, ReportOptionsBase options) {
        String[] diagrams = null;

        // The loop does not stop at a match, so if several entries carry the diagrams name, the
        // last one scanned wins, unlike the getters, which return the first.
        for (int i = 0, n = parent.getChildCount(); i < n ; i++) {
            XmlElement child = parent.getChild(i);
            String name = child.getAttributeValue(NAME_KEY);
            if (DIAGRAMS_KEY.equals(name)) {
                diagrams = new String[child.getChildCount()];
                int c = 0;
                for (int j = 0, k = child.getChildCount(); j < k ; j++) {
                    // The counter c advances in step with j, so array positions match child order.
                    diagrams[c++] = child.getChildElementAt(j).getAttributeValue(VALUE_KEY);
                }
            }
        }
        if (diagrams != null) {
            options.setDiagrams(diagrams);
        }
    }



    /**
     * Writes the options under a child named PDFReportGen, which is fetched or added on the
     * document, instead of the document's root element.
     */
    private static void writeReportSettings(XmlDocument doc, HtmlReportOptions options, File paths) {
        writeOptionsTo(doc.getOrAddChild("PDFReportGen"), options, paths);
    }

    /**
     * Appends one Option child per setting, in this order. Readers search by name, so the order
     * matters only for how the file looks. Calling this twice on the same element duplicates
     * entries, and readers then see the first copy.
     */
    private static void writeOptionsTo(XmlElement rootGen, HtmlReportOptions options, File paths) {

        // The destination path is stored in variable form relative to paths; readOptionsFrom
        // reverses this with toAbsolutePath and the same base.
        addOption(rootGen, DESTINATION_LOCATION_HTML_KEY, ProjectPathConverter.toVariablePath(options.getDestinationLocationHtml(), paths));
        addOption(rootGen, SHOW_DIAGRAM_KEY, options.isShowDiagram());
        addOption(rootGen, SHOW_REFERENCES_LINK_KEY, options.isShowReferencesLink());
        addOption(rootGen, COPY_REFERENCE_FILES_KEY, options.isLegacy());
        addOption(rootGen, SHOW_MODELS_LINK_KEY, options.getEnabled());
        addOption(rootGen, GENERATE_USE_CASE_SCHEDULING_KEY, options.isGenerateUseCaseScheduling());
        addOption(rootGen, GENERATE_USE_CASE_RANKS_KEY, options.isGenerateUseCaseRanks());
        addOption(rootGen, GENERATE_STEREOTYPE_KEY, options.getNumbered());
        addOption(rootGen, GENERATE_STORYBOARDS_KEY, options.getDirty());
        addOption(rootGen, GENERATE_ACTOR_GRID_DIAGRAM_KEY, options.isGenerateActorGridDiagram());
        addOption(rootGen, GENERATE_USE_CASE_GRID_DIAGRAM_KEY, options.isGenerateUseCaseGridDiagram());
        addOption(rootGen, GENERATE_REQUIREMENT_GRID_DIAGRAM_KEY, options.isGenerateRequirementGridDiagram());
        addOption(rootGen, GENERATE_GLOSSARY_GRID_DIAGRAM_KEY, options.isGenerateGlossaryGridDiagram());
        addOption(rootGen, GRAPHICS_ANTI_ALIASING_KEY, options.isGraphicsAntiAliasing());
        addOption(rootGen, TEXT_ANTI_ALIASING_KEY, options.isTextAntiAliasing());
        addOption(rootGen, DIAGRAM_IMAGE_TYPE_KEY, options.getDiagramImageType());        
        addOption(rootGen, SHOW_INDICATORS_ON_SHAPES_KEY, options.isShowIndicatorsOnShapes());
        addOption(rootGen, LANGUAGE_KEY, options.getLanguage());
        addOption(rootGen, PAGE_SIZE_KEY, options.getPageSize());
        addOption(rootGen, LAUNCH_VIEWER_KEY, options.isLaunchViewer());

        // The heading level is written through the int overload and read back through
        // getShortOption.
        addOption(rootGen, SHAPE_TYPE_STYLE_KEY, options.getHeadingLevel());
        addOption(rootGen, GENERATE_TABLE_OF_CONTENTS_KEY, options.isIndexed());
        addOption(rootGen, GENERATE_TABLE_OF_FIGURES_KEY, options.getPageNumbered());
        // The display mode is stored as its int value field and restored through
        // setDisplayMode(int), with DEFAULT_HEADING_MODE.value as the fallback.
        addOption(rootGen, DIAGRAM_TITLE_STYLE_KEY, options.getDisplayMode().value);

        addOption(rootGen, GENERATE_DIAGRAM_PROPERTIES_KEY, options.getWrapText());
        addOption(rootGen, GENERATE_DIAGRAM_SUMMARY_KEY, options.getAutoSize());        
        addOption(rootGen, INCLUDE_EXTRA_DETAILS_KEY, options.isIncludeExtraDetails());
        addOption(rootGen, SUPPRESS_BLANK_DOC_IN_SUMMARY_KEY, options.isSuppressBlankDocInSummary());
        addOption(rootGen, SUPPRESS_NON_MASTER_VIEW_ELEMENT_KEY, options.isSuppressNonMasterViewElement());
        addOption(rootGen, SKIP_HEADING_FOR_EMPTY_MODEL_SECTION_KEY, options.isSkipHeadingForEmptyModelSection());
        addOption(rootGen, CONVERT_MULTILINE_MODEL_HEADING_KEY, options.isConvertMultilineModelHeading());
        addOption(rootGen, SHOW_MULTILINE_MODEL_NAME_KEY, options.isShowMultilineModelName());
        addOption(rootGen, SUPPRESS_DETAILS_IF_DUPLICATED_KEY, options.isSuppressDetailsIfDuplicated());
        addOption(rootGen, RTF_CONTENT_APPEARANCE_KEY, options.getRtfContentAppearance());
        addOption(rootGen, CONVERT_TAGS_TO_HTML_TAGS_KEY, options.isIgnoreErrors());
        
        // Flags come from the ReportFlags object returned by getLayout; on read, the same object
        // is fetched and changed in place.
        ReportFlags details = options.getLayout();
        addOption(rootGen, DETAIL_CHILDREN_KEY, details.showHeader());
        addOption(rootGen, DETAIL_CHILDREN_DIAGRAM_BASED_KEY, details.showFooter());
        addOption(rootGen, DETAIL_COMMENTS_KEY, details.showPageNumbers());
        // The page number style is the only non-boolean in this group and is written through the
        // int overload.
        addOption(rootGen, DETAIL_COMMENTS_SORT_BY_DATE_TIME_KEY, details.pageNumberStyle());
        addOption(rootGen, DETAIL_MEMBERS_KEY, details.showDate());
        addOption(rootGen, DETAIL_MEMBERS_ERD_COLUMN_DETAILS_KEY, details.showTime());
        addOption(rootGen, DETAIL_MEMBERS_ERD_ENTITY_RECORDS_KEY, details.showProjectName());
        addOption(rootGen, DETAIL_PROPERTIES_KEY, details.showFileName());
        addOption(rootGen, DETAIL_PM_PROPERTIES_KEY, details.showUserName());
        addOption(rootGen, DETAIL_REFERENCES_KEY, details.showTeamworkRevision());
        addOption(rootGen, DETAIL_RELATIONSHIPS_KEY, details.showPageCount());
        addOption(rootGen, DETAIL_SUB_DIAGRAMS_KEY, details.showTableOfContents());
        addOption(rootGen, DETAIL_SUB_DIAGRAM_DETAILS_KEY, details.showIndex());
        addOption(rootGen, DETAIL_TAGGED_VALUES_KEY, details.showLegend());
        addOption(rootGen, DETAIL_USE_CASE_DETAILS_KEY, details.showCoverPage());
        addOption(rootGen, DETAIL_REFERENCES_DOC_KEY, details.showNotes());
        addOption(rootGen, DETAIL_ORM_CLASS_DETAILS_KEY, details.showDiagramList());
        addOption(rootGen, DETAIL_MODEL_QUALITY_PROPERTIES_KEY, details.showAuthor());

        // Created with a null value, so the container gets only a name attribute; the diagram
        // entries are added as its children next.
        XmlElement diagrams = addOption(rootGen, DIAGRAMS_KEY, null);
        addDiagrams(diagrams, options.getDiagrams());

        addOption(rootGen, GENERATE_COVER_PAGE_KEY, options.isDated());
        // The logo path gets the same variable-path conversion as the destination location.
        addOption(rootGen, COVER_PAGE_LOGO_NAME_KEY, ProjectPathConverter.toVariablePath(options.getHeaderText(), paths));
        // The logo width and height are written only from options; on read, their absence triggers
        // a lookup of the image file itself.
        addOption(rootGen, COVER_PAGE_LOGO_IMAGE_WIDTH_KEY, options.getCoverPageLogoImageWidth());
        addOption(rootGen, COVER_PAGE_LOGO_IMAGE_HEIGHT_KEY, options.getCoverPageLogoImageHeight());
        addOption(rootGen, COVER_PAGE_REPORT_TITLE_KEY, options.getTitle2());
        addOption(rootGen, COVER_PAGE_ORGANIZATION_NAME_KEY, options.getSubtitle());
        addOption(rootGen, COVER_PAGE_AUTHOR_NAME_KEY,options.getFooterText2());
        addOption(rootGen, COVER_PAGE_LOGO_NAME_ALIGNMENT_KEY, options.getCoverPageLogoNameAlignment());
        addOption(rootGen, COVER_PAGE_REPORT_TITLE_ALIGNMENT_KEY, options.getCoverPageReportTitleAlignment());
        addOption(rootGen, COVER_PAGE_ORGANIZATION_NAME_ALIGNMENT_KEY, options.getCoverPageOrganizationNameAlignment());
        addOption(rootGen, COVER_PAGE_AUTHOR_NAME_ALIGNMENT_KEY,  options.getTocDepth());

        addOption(rootGen, DOC_INFO_TITLE_KEY, options.getDocInfoTitle());
        addOption(rootGen, DOC_INFO_AUTHOR_KEY, options.getDocInfoAuthor());
        addOption(rootGen, DOC_INFO_KEYWORDS_KEY, options.getDocInfoKeywords());

        // WatermarkOptions adds its own settings into the same element;
        // WatermarkOptions.readWatermark reads them back at the end of readOptionsFrom.
        WatermarkOptions.applyWatermark(rootGen, options.getWatermarkOptions());

    }

    /**
     * Takes the document's first element as the option container, which matches saveToModel and
     * saveToFile writing into the root element.
     */
    private static void readReportSettings(XmlDocument doc, HtmlReportOptions options, File paths) {
        readOptionsFrom(doc.getElement(0), options, paths);
    }

    /**
     * Most setters run whether or not their key is present, so a missing key resets that option to
     * its reader fallback instead of keeping the value already in options. The diagram list and
     * the logo dimensions are the exceptions.
     */
    private static void readOptionsFrom(XmlElement rootGen, HtmlReportOptions options, File paths) {

        // Turns the stored variable path back into an absolute path against paths; a missing key
        // passes "" to the converter.
        options.setDestinationLocationHtml(ProjectPathConverter.toAbsolutePath(getStringOption(rootGen, DESTINATION_LOCATION_HTML_KEY), paths));
        options.setShowDiagram(getBooleanOption(rootGen, SHOW_DIAGRAM_KEY));
        options.setShowReferencesLink(getBooleanOption(rootGen, SHOW_REFERENCES_LINK_KEY));
        options.setLegacy(getBooleanOption(rootGen, COPY_REFERENCE_FILES_KEY));
        options.setEnabled(getBooleanOption(rootGen, SHOW_MODELS_LINK_KEY));
        options.setUseCaseScheduling(getBooleanOption(rootGen, GENERATE_USE_CASE_SCHEDULING_KEY));
        options.setUseCaseRanks(getBooleanOption(rootGen, GENERATE_USE_CASE_RANKS_KEY));
        options.setNumbered(getBooleanOption(rootGen, GENERATE_STEREOTYPE_KEY));
        options.setDirty2(getBooleanOption(rootGen, GENERATE_STORYBOARDS_KEY));
        options.setActorGridDiagram(getBooleanOption(rootGen, GENERATE_ACTOR_GRID_DIAGRAM_KEY));
        options.setUseCaseGridDiagram(getBooleanOption(rootGen, GENERATE_USE_CASE_GRID_DIAGRAM_KEY));
        options.setRequirementGridDiagram(getBooleanOption(rootGen, GENERATE_REQUIREMENT_GRID_DIAGRAM_KEY));
        options.setGlossaryGridDiagram(getBooleanOption(rootGen, GENERATE_GLOSSARY_GRID_DIAGRAM_KEY));
        options.setTemplate(getStringOption(rootGen, TEMPLATE_KEY));
        options.setGraphicsAntiAliasing(getBooleanOption(rootGen, GRAPHICS_ANTI_ALIASING_KEY));
        options.setTextAntiAliasing(getBooleanOption(rootGen, TEXT_ANTI_ALIASING_KEY));
        // When the key is absent, the image type falls back to the default that options itself
        // reports, not to a constant in this class.
        options.setDiagramImageType(getIntOption(rootGen, DIAGRAM_IMAGE_TYPE_KEY, options.getDiagramImageTypeDefault()));        
        options.setShowIndicatorsOnShapes(getBooleanOption(rootGen, SHOW_INDICATORS_ON_SHAPES_KEY));        
        options.setLanguage(getStringOption(rootGen, LANGUAGE_KEY));
        options.setDisplayMode(getIntOption(rootGen, DIAGRAM_TITLE_STYLE_KEY, ReportOptionsBase.DEFAULT_HEADING_MODE.value));

        // These two flags fall back to true; the flags that follow fall back to false.
        options.setWrapText(getBooleanOption(rootGen, GENERATE_DIAGRAM_PROPERTIES_KEY,true));
        options.setAutoSize(getBooleanOption(rootGen, GENERATE_DIAGRAM_SUMMARY_KEY,true));
        options.setStripped(getBooleanOption(rootGen, INCLUDE_EXTRA_DETAILS_KEY,false));
        options.setKeepBreaks(getBooleanOption(rootGen, SUPPRESS_BLANK_DOC_IN_SUMMARY_KEY,false));
        options.setKeepNotes(getBooleanOption(rootGen, SUPPRESS_NON_MASTER_VIEW_ELEMENT_KEY,false));
        options.setHyperlinks(getBooleanOption(rootGen, SKIP_HEADING_FOR_EMPTY_MODEL_SECTION_KEY,false));
        options.setLandscape(getBooleanOption(rootGen, CONVERT_MULTILINE_MODEL_HEADING_KEY,false));
        options.setPrintBorders(getBooleanOption(rootGen, SHOW_MULTILINE_MODEL_NAME_KEY,false));
        options.setCompact(getBooleanOption(rootGen, SUPPRESS_DETAILS_IF_DUPLICATED_KEY,false));
        // A missing RTF content appearance key gives a scale of 2.
        options.setScale(getIntOption(rootGen, RTF_CONTENT_APPEARANCE_KEY,2));
        options.setIgnoreErrors(getBooleanOption(rootGen, CONVERT_TAGS_TO_HTML_TAGS_KEY,false));

        // A missing or empty page size becomes "A4", the same fallback the legacy reader uses for
        // PaperSize.
        String size = getStringOption(rootGen, PAGE_SIZE_KEY);
        if (size==null || size.length()==0) {
            size = "A4";
        }
        options.setPageSize(size);
        options.setLaunchViewer(getBooleanOption(rootGen, LAUNCH_VIEWER_KEY));
        // getShortOption returns 1 for a missing key, so the heading level defaults to 1.
        options.setHeadingLevel(getShortOption(rootGen, SHAPE_TYPE_STYLE_KEY));
        options.setIndexed(getBooleanOption(rootGen, GENERATE_TABLE_OF_CONTENTS_KEY));
        options.setPageNumbered(getBooleanOption(rootGen, GENERATE_TABLE_OF_FIGURES_KEY));
        
        ReportFlags details = options.getLayout();
        // Each layout flag has its own fallback; for example, a file without the comments sort key
        // sets the page number style to 1, and a missing children-diagram-based key turns the
        // footer off.
        details.showHeader(getBooleanOption(rootGen, DETAIL_CHILDREN_KEY,true));
        details.showFooter(getBooleanOption(rootGen, DETAIL_CHILDREN_DIAGRAM_BASED_KEY,false));
        details.showPageNumbers(getBooleanOption(rootGen, DETAIL_COMMENTS_KEY,true));
        details.pageNumberStyle(getIntOption(rootGen, DETAIL_COMMENTS_SORT_BY_DATE_TIME_KEY,1));
        details.showDate(getBooleanOption(rootGen, DETAIL_MEMBERS_KEY,true));
        details.showTime(getBooleanOption(rootGen, DETAIL_MEMBERS_ERD_COLUMN_DETAILS_KEY,false));
        details.showProjectName(getBooleanOption(rootGen, DETAIL_MEMBERS_ERD_ENTITY_RECORDS_KEY,false));
        details.showFileName(getBooleanOption(rootGen, DETAIL_PROPERTIES_KEY,true));
        details.showUserName(getBooleanOption(rootGen, DETAIL_PM_PROPERTIES_KEY,true));
        details.showTeamworkRevision(getBooleanOption(rootGen, DETAIL_REFERENCES_KEY,true));
        details.showPageCount(getBooleanOption(rootGen, DETAIL_RELATIONSHIPS_KEY,true));
        details.showTableOfContents(getBooleanOption(rootGen, DETAIL_SUB_DIAGRAMS_KEY,true));
        details.showIndex(getBooleanOption(rootGen, DETAIL_SUB_DIAGRAM_DETAILS_KEY,false));
        details.showLegend(getBooleanOption(rootGen, DETAIL_TAGGED_VALUES_KEY,true));
        details.showCoverPage(getBooleanOption(rootGen, DETAIL_USE_CASE_DETAILS_KEY,true));
        details.showNotes(getBooleanOption(rootGen, DETAIL_REFERENCES_DOC_KEY,true));
        details.showDiagramList(getBooleanOption(rootGen, DETAIL_ORM_CLASS_DETAILS_KEY,true));
        details.showAuthor(getBooleanOption(rootGen, DETAIL_MODEL_QUALITY_PROPERTIES_KEY,true));

        // Runs after the scalar options; it changes the diagram list only when the stored list
        // exists.
        readDiagrams(rootGen,options);

        options.setDated(getBooleanOption(rootGen, GENERATE_COVER_PAGE_KEY));
        // The header text must be set before the width and height fallbacks below, because they
        // open the image at this absolute path.
        options.setHeaderText(ProjectPathConverter.toAbsolutePath(getStringOption(rootGen, COVER_PAGE_LOGO_NAME_KEY), paths));
        // A stored width wins. Otherwise the logo file is decoded and its pixel width used; for
        // example, a 200 by 80 logo gives a bottom margin of 200.
        if (hasOption(rootGen, COVER_PAGE_LOGO_IMAGE_WIDTH_KEY)) {
            options.setMarginBottom(getIntOption(rootGen, COVER_PAGE_LOGO_IMAGE_WIDTH_KEY));
        } else {
            // no stored width: take it from the logo image itself
            try {
                String fileName = options.getHeaderText();
                if (fileName != null && fileName.length() > 0) {
                    // ImageIO.read returns null for a format it cannot decode; the resulting
                    // exception is swallowed, leaving the bottom margin unchanged.
                    BufferedImage image = ImageIO.read(new File(fileName));
                    options.setMarginBottom(image.getWidth());
                }
            } catch (Exception ignore){}
        }

        // Same rule for the height: the stored value wins, otherwise the image height is used, 80
        // in the example above, and a missing path or failed decode leaves the top margin as it
        // was.
        if (hasOption(rootGen, COVER_PAGE_LOGO_IMAGE_HEIGHT_KEY)) {
            options.setMarginTop(getIntOption(rootGen, COVER_PAGE_LOGO_IMAGE_HEIGHT_KEY));
        } else {
            try {
                String fileName = options.getHeaderText();
                if (fileName != null && fileName.length() > 0) {
                    BufferedImage image = ImageIO.read(new File(fileName));
                    options.setMarginTop(image.getHeight());
                }
            } catch (Exception ignore){}
        }
        options.setTitle2(getStringOption(rootGen, COVER_PAGE_REPORT_TITLE_KEY));
        options.setSubtitle(getStringOption(rootGen, COVER_PAGE_ORGANIZATION_NAME_KEY));
        options.setFooterText2(getStringOption(rootGen, COVER_PAGE_AUTHOR_NAME_KEY));
        // The alignment keys fall back to 0 for the first and 1 for the other three.
        options.setStartPage(getIntOption(rootGen, COVER_PAGE_LOGO_NAME_ALIGNMENT_KEY,0));
        options.setSpacing(getIntOption(rootGen, COVER_PAGE_REPORT_TITLE_ALIGNMENT_KEY,1));
        options.setColumnCount(getIntOption(rootGen, COVER_PAGE_ORGANIZATION_NAME_ALIGNMENT_KEY,1));
        options.setTocDepth(getIntOption(rootGen, COVER_PAGE_AUTHOR_NAME_ALIGNMENT_KEY,1));

        // Document info fields become empty strings when their keys are absent.
        options.setDocInfoTitle(getStringOption(rootGen, DOC_INFO_TITLE_KEY));
        options.setDocInfoAuthor(getStringOption(rootGen, DOC_INFO_AUTHOR_KEY));
        options.setDocInfoKeywords(getStringOption(rootGen, DOC_INFO_KEYWORDS_KEY));

        // Must read from the same element that writeOptionsTo passed to applyWatermark, so that
        // the watermark settings are found.
        WatermarkOptions.readWatermark(rootGen, options.getWatermarkOptions());
    }

}
