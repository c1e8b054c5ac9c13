/*
 * Fills a PublishSettings object in two passes. The first pass copies the application's UI
 * options. The second pass runs only when the project's file store holds the options file, and it
 * overrides the first pass with option elements read from that XML. Each read helper scans the
 * option element's children for a matching name attribute and returns its value attribute or a
 * hardcoded fallback. Once the file exists, an option missing from it gets that fallback rather
 * than the application value. Read failures are logged, and the values set before the failure stay
 * in place.
 */
package app.publish2;

import java.io.InputStream;
import java.util.Iterator;

import app.preferences.ApplicationSettings;
import app.publish.PublishSettings;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.project.Project2;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class PublisherOptions {

    /**
     * Path looked up in the project's file store; each constant below is the name attribute of one
     * option element inside that file.
     */
    private static final String OPTIONS_FILE_PATH = "publisherPropertiesFiles/PublisherOptions";

    private static final String DESTINATION = "destination";
    private static final String COPY_REFERENCE_FILES = "copyReferenceFiles";
    private static final String PRESERVE_IMAGE_SIZE = "preserveImageSize";
    private static final String PUBLISH_VOICES = "publishVoices";
    private static final String GENERATE_MODEL_LIST_IN_DIAGRAM_PAGE = "generateModelListInDiagramPage";
    private static final String REMOVE_PARAGRAPH_TOP_BOTTOM_MARGIN = "removeParagraphTopBottomMargin";
    private static final String ALWAYS_SHOW_INDICATORS = "alwaysShowIndicators";

    private static final String DRILL_DOWN_EFFECT_FOR_GENERAL_MODEL = "drillDownEffectForGeneralModel";
    private static final String DRILL_DOWN_EFFECT_FOR_BUSINESS_SUB_PROCESS = "drillDownEffectForBusinessSubProcess";
    private static final String DRILL_DOWN_EFFECT_FOR_PROCESS_MAP_PROCESS = "drillDownEffectForProcessMapProcess";
    private static final String DRILL_DOWN_EFFECT_FOR_BPMN_EVENTS = "drillDownEffectForBPMNEvents";
    private static final String DRILL_DOWN_EFFECT_FOR_DIAGRAM_OVERVIEW = "drillDownEffectForDiagramOverview";
    private static final String DRILL_DOWN_EFFECT_FOR_ACTION = "drillDownEffectForAction";
    private static final String DRILL_DOWN_EFFECT_FOR_UI_ELEMENTS = "drillDownEffectForUiElements";

    private static final String GENERATE_ONLY_DOC_IN_MODEL_PAGE = "generateOnlyDocInModelPage";
    private static final String GENERATE_ONLY_WHEN_DEFINED_DOC = "generateOnlyWhenDefinedDoc";
    private static final String DEFAULT_DIAGRAM_ID = "defaultDiagramId";
    private static final String GENERATE_PAGE_HEADER = "generatePageHeader";
    private static final String GENERATE_PUBLISH_DATE = "generatePublishDate";
    private static final String GENERATE_PAGE_FOOTER = "generatePageFooter";
    private static final String SHOW_DOCUMENTATION_WHEN_HOVER_OVER_A_SHAPE = "showDocumentationWhenHoverOverAShape";
    private static final String SHOW_PROCEDURE_FOR_BP_TASK = "showProcedureForBPTask";
    private static final String SHOW_TEST_PLAN_FOR_TEST_CASE = "showTestPlanForTestCase";
    private static final String GENERATE_DIAGRAM_TYPE = "generateDiagramType";
    private static final String GENERATE_DEPENDENT_PROJECT_DIAGRAMS = "generateDependentProjectDiagrams";
    private static final String GENERATE_QUALITY_INFORMATION = "generateQualityInformation";
    private static final String OVERWRITE_REPORT_STYLE_SHEETS = "overwriteReportStyleSheets";
    private static final String GENERATE_GRID_CONFIGURATION = "generateGridConfiguration";
    private static final String ENGINE_VERSION = "engineVersion";
    private static final String SORTING = "sorting";
    private static final String MENU = "menu";
    private static final String FILTERED_CONTENT = "filteredContent";

    /**
     * Callers get the application values alone when the project has no options file.
     * defaultDiagramId and sorting are set only from the file, while teamwork revision and the
     * sub-level flow drill-down are set only from the application settings.
     */
    public static void applyPublisherOptions(Project2 project, PublishSettings options) {
        // start from the application's UI options
        ApplicationSettings appSettings = OptionsRegistry.getInstance().getUiOptions();

        options.setCopyReferenceFiles(appSettings.getProjectPublisherCopyReferenceFiles());
        options.setPreserveImageSize(appSettings.getProjectPublisherPreserveImageSize());
        options.setPublishVoices(appSettings.getProjectPublisherPublishVoices());

        options.setDestination(appSettings.getProjectPublisherDestination());
        options.setGenerateModelListInDiagramPage(appSettings.getProjectPublisherGenerateModelListInDiagramPage());
        options.setRemoveParagraphTopBottomMargin(appSettings.getRemoveParagraphTopBottomMargin());
        options.setAlwaysShowIndicators(appSettings.getAlwaysShowIndicators());

        // These two drill-down values are set again below after their legacy label is mapped, so
        // the values set here are only transient.
        options.setDrillDownEffectForGeneralModel(appSettings.getDrillDownEffectForGeneralModels());
        options.setDrillDownEffectForBusinessSubProcess(appSettings.getDrillDownEffectForBusinessSubProcess());
        options.setDrillDownEffectForProcessMapProcess(appSettings.getDrillDownEffectForProcessMapProcess());
        options.setDrillDownEffectForBpmnEvents(appSettings.getDrillDownEffectForBpmnEvents());
        options.setDrillDownEffectForDiagramOverview(appSettings.getDrillDownEffectForDiagramOverview());
        options.setDrillDownEffectForAction(appSettings.getDrillDownEffectForAction());
        options.setDrillDownEffectForUiElements(appSettings.getDrillDownEffectForUiElements());
        options.setDrillDownEffectForSubLevelFlowInfo(appSettings.getDrillDownEffectForSubLevelFlowInfo());

        options.setGenerateOnlyDocInModelPage(appSettings.getProjectPublisherGenerateOnlyDocInModelPage());
        options.setGenerateOnlyWhenDefinedDoc(appSettings.getProjectPublisherGenerateOnlyWhenDefinedDoc());
        options.setGeneratePageHeader(appSettings.getProjectPublisherGeneratePageHeader());
        options.setGeneratePublishDate(appSettings.getProjectPublisherGeneratePublishDate());
        options.setGenerateTeamworkRevision(appSettings.getProjectPublisherGenerateTeamworkRevision());
        options.setGeneratePageFooter(appSettings.getProjectPublisherGeneratePageFooter());
        options.setShowDocumentationWhenHoverOverAShape(appSettings.getShowDocWhenHoverOverShape());
        options.setShowProcedureForBPTask(appSettings.getShowProcedureForBpTask());
        options.setShowTestPlanForTestCase(appSettings.getShowTestPlanForTestCase());
        options.setEngineVersion(appSettings.getProjectPublisherEngine());
        options.setGenerateDiagramType(appSettings.getProjectPublisherGenerateDiagramType());
        options.setMenu(appSettings.getProjectPublisherMenu());
        options.setFilteredContent(appSettings.getProjectPublisherFilterContents());

        options.setGenerateDependentProjectDiagrams(appSettings.getProjectPublisherGenerateDependProjectDiagrams());
        options.setGenerateQualityInformation(appSettings.getProjectPublisherGenerateQualityInformation());
        options.setOverwriteReportStyleSheets(appSettings.getProjectPublisherOverwriteReportStyleSheets());
        options.setGenerateGridConfiguration(appSettings.getProjectPublisherGenerateGridConfiguration());

        String drillDownForGeneral = appSettings.getDrillDownEffectForGeneralModels();
        String drillDownForBP = appSettings.getDrillDownEffectForBusinessSubProcess();

        // Maps the legacy label to the current one, so "Open sub-diagram page" becomes "Open
        // subdiagrams" and any other value, including null, passes through unchanged.
        if ("Open sub-diagram page".equals(drillDownForGeneral)) {
            drillDownForGeneral = "Open subdiagrams";
        }
        if ("Open sub-diagram page".equals(drillDownForBP)) {
            drillDownForBP = "Open subdiagrams";
        }

        options.setDrillDownEffectForGeneralModel(drillDownForGeneral);
        options.setDrillDownEffectForBusinessSubProcess(drillDownForBP);

        // then override with the options stored in the project's options file
        ProjectFile optionsFile = project.getFileStore().getFile(OPTIONS_FILE_PATH);

        // Without this file, every option keeps the application value set above.
        if (optionsFile != null) {
            XmlDocument2 doc = new XmlDocument2();
            InputStream stream = null;

            try {
                stream = optionsFile.openInputStream();
                doc.read(stream);

                // Options are read from the document's first child, the element ReportPublisher writes them under.
                XmlElement root = doc.getRootNode().getChild(0);

                // The third argument is the value used when the file has no element with this
                // name, for example an empty destination or "Unspecified" for the default diagram.
                options.setDestination(readStringOption(root, DESTINATION, ""));
                options.setCopyReferenceFiles(readBooleanOption(root, COPY_REFERENCE_FILES, false));
                options.setPreserveImageSize(readBooleanOption(root, PRESERVE_IMAGE_SIZE, false));
                options.setPublishVoices(readBooleanOption(root, PUBLISH_VOICES, false));
                options.setGenerateModelListInDiagramPage(readBooleanOption(root, GENERATE_MODEL_LIST_IN_DIAGRAM_PAGE, true));
                options.setRemoveParagraphTopBottomMargin(readBooleanOption(root, REMOVE_PARAGRAPH_TOP_BOTTOM_MARGIN, false));
                options.setGenerateOnlyDocInModelPage(readBooleanOption(root, GENERATE_ONLY_DOC_IN_MODEL_PAGE, false));
                options.setGenerateOnlyWhenDefinedDoc(readBooleanOption(root, GENERATE_ONLY_WHEN_DEFINED_DOC, false));
                options.setDefaultDiagramId(readStringOption(root, DEFAULT_DIAGRAM_ID, "Unspecified"));
                options.setGeneratePageHeader(readBooleanOption(root, GENERATE_PAGE_HEADER, true));
                options.setGeneratePublishDate(readBooleanOption(root, GENERATE_PUBLISH_DATE, false));
                options.setGeneratePageFooter(readBooleanOption(root, GENERATE_PAGE_FOOTER, true));
                options.setShowDocumentationWhenHoverOverAShape(readBooleanOption(root, SHOW_DOCUMENTATION_WHEN_HOVER_OVER_A_SHAPE, true));
                options.setShowProcedureForBPTask(readBooleanOption(root, SHOW_PROCEDURE_FOR_BP_TASK, false));
                options.setShowTestPlanForTestCase(readBooleanOption(root, SHOW_TEST_PLAN_FOR_TEST_CASE, false));
                options.setGenerateDiagramType(readBooleanOption(root, GENERATE_DIAGRAM_TYPE, true));
                options.setGenerateDependentProjectDiagrams(readBooleanOption(root, GENERATE_DEPENDENT_PROJECT_DIAGRAMS, true));
                options.setGenerateQualityInformation(readBooleanOption(root, GENERATE_QUALITY_INFORMATION, true));
                options.setOverwriteReportStyleSheets(readBooleanOption(root, OVERWRITE_REPORT_STYLE_SHEETS, true));
                options.setGenerateGridConfiguration(readBooleanOption(root, GENERATE_GRID_CONFIGURATION, true));
                options.setAlwaysShowIndicators(readBooleanOption(root, ALWAYS_SHOW_INDICATORS, false));
                options.setEngineVersion(readStringOption(root, ENGINE_VERSION, "New Engine (faster)"));
                options.setSorting(readStringOption(root, SORTING, "Automatic"));
                options.setMenu(readStringOption(root, MENU, "index.html and index_withoutmenu.html"));

                // The same legacy-label mapping as in the first pass is applied to values read
                // from the file, and only the general-model and business-subprocess effects get
                // it.
                String drillDownGeneralModel = readStringOption(root, DRILL_DOWN_EFFECT_FOR_GENERAL_MODEL, "Open model specification page");
                String drillDownBusinessProcess = readStringOption(root, DRILL_DOWN_EFFECT_FOR_BUSINESS_SUB_PROCESS, "Open model specification page");
                String drillDownProcessMapProcess = readStringOption(root, DRILL_DOWN_EFFECT_FOR_PROCESS_MAP_PROCESS, "Open model specification page");
                String drillDownBpmnEvents = readStringOption(root, DRILL_DOWN_EFFECT_FOR_BPMN_EVENTS, "Open model specification page");
                String drillDownDiagramOverview = readStringOption(root, DRILL_DOWN_EFFECT_FOR_DIAGRAM_OVERVIEW, "Open model specification page");
                String drillDownAction = readStringOption(root, DRILL_DOWN_EFFECT_FOR_ACTION, "Open model specification page");
                String drillDownUiElements = readStringOption(root, DRILL_DOWN_EFFECT_FOR_UI_ELEMENTS, "Open model specification page");

                if ("Open sub-diagram page".equals(drillDownGeneralModel)) {
                    drillDownGeneralModel = "Open subdiagrams";
                }

                if ("Open sub-diagram page".equals(drillDownBusinessProcess)) {
                    drillDownBusinessProcess = "Open subdiagrams";
                }

                options.setDrillDownEffectForGeneralModel(drillDownGeneralModel);
                options.setDrillDownEffectForBusinessSubProcess(drillDownBusinessProcess);
                options.setDrillDownEffectForProcessMapProcess(drillDownProcessMapProcess);
                options.setDrillDownEffectForBpmnEvents(drillDownBpmnEvents);
                options.setDrillDownEffectForDiagramOverview(drillDownDiagramOverview);
                options.setDrillDownEffectForAction(drillDownAction);
                options.setDrillDownEffectForUiElements(drillDownUiElements);

                // Set last, so a malformed list that throws here leaves every earlier option
                // already applied and filteredContent at the application value. An absent or empty
                // entry sets it to null.
                options.setFilteredContent(readIntArrayOption(root, FILTERED_CONTENT, null));

                // If anything above throws, the remaining options keep the values set so far.
            } catch (Exception ex) {
                // Any failure, such as unreadable XML, a missing first child or a bad number, ends
                // this pass with a warning instead of an exception.
                Logger.warn(ex);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ex) {
                        Logger.warn(ex);
                    }
                }
                // The document is disposed after the stream is closed, on success and on failure
                // alike.
                doc.dispose();
            }
        }
    }

    /**
     * A linear scan over the option element's children in which the first child whose name matches
     * wins, so a duplicate entry later in the file is ignored. Every option read rescans all
     * children.
     */
    private static String readStringOption(XmlElement root, String option, String defaultValue) {
        Iterator it = root.children();

        while (it.hasNext()) {
            XmlElement optionNode = (XmlElement) it.next();
            if (optionNode.getAttribute("name").equals(option)) {
                return optionNode.getAttribute("value");
            }
        }

        return defaultValue;
    }

    /**
     * Matching is the same as in readStringOption; turning the value attribute into a boolean is
     * left to getBooleanAttribute.
     */
    private static boolean readBooleanOption(XmlElement root, String option, boolean defaultValue) {
        Iterator it = root.children();

        while (it.hasNext()) {
            XmlElement optionNode = (XmlElement) it.next();
            if (optionNode.getAttribute("name").equals(option)) {
                return optionNode.getBooleanAttribute("value");
            }
        }

        return defaultValue;
    }

    /**
     * Parses a comma-separated list, so "3,1,7" gives {3, 1, 7} and "1,2," gives {1, 2} because
     * split drops trailing empty strings. "1, 2" or "1,,2" throws NumberFormatException, since
     * parseInt does not trim and rejects the empty string; the exception reaches the caller's
     * catch block.
     */
    private static int[] readIntArrayOption(XmlElement root, String option, int[] defaultValue) {
        Iterator it = root.children();

        while (it.hasNext()) {
            XmlElement optionNode = (XmlElement) it.next();
            if (optionNode.getAttribute("name").equals(option)) {
                String text = optionNode.getAttribute("value");
                // A null or empty value gives back the default rather than an empty array.
                if (text == null || text.length() == 0)
                    return defaultValue;

                String[] split = text.split(",");
                int[] result = new int[split.length];
                for (int i = 0; i < result.length; i++) {
                    result[i] = Integer.parseInt(split[i]);
                }
                return result;
            }
        }

        return defaultValue;
    }

}
