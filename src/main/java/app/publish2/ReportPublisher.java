/*
 * Saves the publisher dialog's choices twice: first into the global ApplicationSettings from
 * OptionsRegistry, then as XML in the project's file store. The XML holds one PDFReportGen element
 * whose children are named after the option keys. Each child carries that key again as its name
 * attribute and the option as its value attribute, built by three small helpers for strings,
 * booleans and int arrays. The drill-down modes for general models and business sub-processes are
 * normalised once, and the same values go to both targets. Write and close failures are logged
 * rather than thrown, and the XML document is released at the end.
 */
package app.publish2;

import java.io.IOException;
import java.io.OutputStream;

import app.storage.FileStore;
import app.project.ProjectFile;
import app.preferences.ApplicationSettings;
import app.project.Project2;
import app.publish.PublishSettings;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Saves the report publisher options, both to the application options and to the
 * project's {@code publisherPropertiesFiles/PublisherOptions} XML file.
 */
public class ReportPublisher {

	/**
	 * Path of the options file inside the project's file store; publish looks it up under this
	 * name and creates it there when missing.
	 */
	private static final String PUBLISHER_OPTIONS_PATH = "publisherPropertiesFiles/PublisherOptions";
	/**
	 * Each key below is written as both a child element's name and its name attribute, so changing
	 * a string changes the stored file format.
	 */
	private static final String DESTINATION = "destination";
	private static final String COPY_REFERENCE_FILES = "copyReferenceFiles";
	private static final String PRESERVE_IMAGE_SIZE = "preserveImageSize";
	private static final String PUBLISH_VOICES = "publishVoices";
	private static final String GENERATE_MODEL_LIST_IN_DIAGRAM_PAGE = "generateModelListInDiagramPage";
	private static final String REMOVE_PARAGRAPH_TOP_BOTTOM_MARGIN = "removeParagraphTopBottomMargin";
	private static final String ALWAYS_SHOW_INDICATORS = "alwaysShowIndicators";
	private static final String DRILL_DOWN_GENERAL_MODEL = "drillDownEffectForGeneralModel";
	private static final String DRILL_DOWN_BUSINESS_SUB_PROCESS = "drillDownEffectForBusinessSubProcess";
	private static final String DRILL_DOWN_PROCESS_MAP_PROCESS = "drillDownEffectForProcessMapProcess";
	private static final String DRILL_DOWN_BPMN_EVENTS = "drillDownEffectForBPMNEvents";
	private static final String DRILL_DOWN_DIAGRAM_OVERVIEW = "drillDownEffectForDiagramOverview";
	private static final String DRILL_DOWN_ACTION = "drillDownEffectForAction";
	private static final String DRILL_DOWN_UI_ELEMENTS = "drillDownEffectForUiElements";
	private static final String DRILL_DOWN_SUB_LEVEL_FLOW_INFO = "drillDownEffectForSubLevelFlowInfo";
	private static final String GENERATE_ONLY_DOC_IN_MODEL_PAGE = "generateOnlyDocInModelPage";
	private static final String GENERATE_ONLY_WHEN_DEFINED_DOC = "generateOnlyWhenDefinedDoc";
	private static final String DEFAULT_DIAGRAM_ID = "defaultDiagramId";
	private static final String GENERATE_PAGE_HEADER = "generatePageHeader";
	private static final String GENERATE_PUBLISH_DATE = "generatePublishDate";
	private static final String GENERATE_PAGE_FOOTER = "generatePageFooter";
	private static final String SHOW_DOCUMENTATION_WHEN_HOVER = "showDocumentationWhenHoverOverAShape";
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
	/**
	 * FILTERED_CONTENT holds the selected ids as one comma-separated value.
	 */
	private static final String FILTERED_CONTENT = "filteredContent";
	
	
	/**
	 * Persists the supplied report settings for the given project (and as the
	 * new global application defaults).
	 *
	 * @param project  the project to write the per-project XML config under
	 * @param settings the settings captured from the publisher dialog
	 */
	public static void publish(Project2 project, PublishSettings settings) {
		//save settings to applicationSettings
		ApplicationSettings settings2 = OptionsRegistry.getInstance().getUiOptions();
		// The global options are updated before the file is touched, so they keep the new values
		// even if writing the XML fails.
		settings2.setProjectPublisherCopyReferenceFiles(settings.isCopyReferenceFiles());
		settings2.setProjectPublisherPreserveImageSize(settings.isPreserveImageSize());
		settings2.setProjectPublisherPublishVoices(settings.isPublishVoices());
		settings2.setProjectPublisherGenerateModelListInDiagramPage(settings.isCheckingEnabled());
		settings2.setRemoveParagraphTopBottomMargin(settings.isRemoveParagraphTopBottomMargin());
		settings2.setProjectPublisherGenerateOnlyDocInModelPage(settings.isGenerateOnlyDocInModelPage());
		settings2.setProjectPublisherGenerateOnlyWhenDefinedDoc(settings.isGenerateOnlyWhenDefinedDoc());
		settings2.setProjectPublisherGeneratePageHeader(settings.isGeneratePageHeader());
		settings2.setProjectPublisherGeneratePublishDate(settings.isGeneratePublishDate());
		// This option and a few others go to only one target: this one goes only to the global
		// options, while the default diagram id, sorting and the procedure and test-plan flags go
		// only to the XML.
		settings2.setProjectPublisherGenerateTeamworkRevision(settings.isGenerateTeamworkRevision());
		settings2.setProjectPublisherGeneratePageFooter(settings.isGeneratePageFooter());
		settings2.setShowDocWhenHoverOverShape(settings.isShowDocWhenHoverOverShape());
		settings2.setProjectPublisherGenerateDiagramType(settings.isGenerateDiagramType());
		settings2.setProjectPublisherEngine(settings.getEngineVersion());
		settings2.setProjectPublisherMenu(settings.getMenu());
		settings2.setProjectPublisherFilterContents(settings.getSelectedIds());
		settings2.setProjectPublisherGenerateDependProjectDiagrams(settings.isGenerateDependentProjectDiagrams());
		settings2.setProjectPublisherGenerateQualityInformation(settings.isGenerateQualityInformation());
		settings2.setProjectPublisherOverwriteReportStyleSheets(settings.isOverwriteReportStyleSheets());
		settings2.setProjectPublisherGenerateGridConfiguration(settings.isGenerateGridConfiguration());
		settings2.setAlwaysShowIndicators(settings.isAlwaysShowIndicators());

        // Rewrites the label "Open subdiagrams" to "Open sub-diagram page"; any other value, null
        // included, passes through unchanged. The same rewrite is applied to the business
        // sub-process mode below, and the other drill-down modes are copied as they come.
        String drillDownGeneralMode = settings.getDrillDownEffectForGeneralModel();
        if ("Open subdiagrams".equals(drillDownGeneralMode)) {
            drillDownGeneralMode = "Open sub-diagram page";
        }
        String drillDownBPSubNodeMode = settings.getDrillDownEffectForBusinessSubProcess();
        if ("Open subdiagrams".equals(drillDownBPSubNodeMode)){
            drillDownBPSubNodeMode = "Open sub-diagram page";
        }

        // The rewritten values, not the raw settings, are stored here and again in the XML, so
        // both targets agree.
        settings2.setDrillDownEffectForGeneralModels(drillDownGeneralMode);
		settings2.setDrillDownEffectForBusinessSubProcess(drillDownBPSubNodeMode);
		settings2.setDrillDownEffectForProcessMapProcess(settings.getDrillDownEffectForProcessMapProcess());
		settings2.setDrillDownEffectForBpmnEvents(settings.getDrillDownEffectForBpmnEvents());
		settings2.setDrillDownEffectForDiagramOverview(settings.getDrillDownEffectForDiagramOverview());
		settings2.setDrillDownEffectForAction(settings.getDrillDownEffectForAction());
		settings2.setDrillDownEffectForUiElements(settings.getDrillDownEffectForUiElements());
		settings2.setDrillDownEffectForSubLevelFlowInfo(settings.getDrillDownEffectForSubLevelFlowInfo());
		
		//write publish options to file
		FileStore fileStore = project.getFileStore();
		// Reuses the options file if the store already has one and creates it otherwise; a fresh
		// document is built each time rather than read from the existing file.
		ProjectFile propertiesFile = fileStore.findFile(PUBLISHER_OPTIONS_PATH);
		if(propertiesFile == null) {
			propertiesFile = fileStore.createFile(PUBLISHER_OPTIONS_PATH);
		}
		
        XmlDocument2 xmlDocument = new XmlDocument2();
        XmlElement rootElem = xmlDocument.getRoot();
        
        // rootElem now points at the new PDFReportGen child, so every property helper below adds
        // its elements under it rather than under the document root.
        rootElem = rootElem.addChild("PDFReportGen");
        
        // A null string option produces an element with only a name attribute, while boolean
        // options always carry a value.
        setStringProperty(rootElem, DESTINATION, settings.getOutputDirectory());
        setBooleanProperty(rootElem, COPY_REFERENCE_FILES, settings.isCopyReferenceFiles());
        setBooleanProperty(rootElem, PRESERVE_IMAGE_SIZE, settings.isPreserveImageSize());
		setBooleanProperty(rootElem, PUBLISH_VOICES, settings.isPublishVoices());
		setStringProperty(rootElem, DESTINATION, settings.getOutputDirectory());
		setBooleanProperty(rootElem,GENERATE_MODEL_LIST_IN_DIAGRAM_PAGE, settings.isCheckingEnabled());
		setBooleanProperty(rootElem,REMOVE_PARAGRAPH_TOP_BOTTOM_MARGIN, settings.isRemoveParagraphTopBottomMargin());
		setBooleanProperty(rootElem,GENERATE_ONLY_DOC_IN_MODEL_PAGE, settings.isGenerateOnlyDocInModelPage());
		setBooleanProperty(rootElem,GENERATE_ONLY_WHEN_DEFINED_DOC, settings.isGenerateOnlyWhenDefinedDoc());
		setStringProperty(rootElem, DEFAULT_DIAGRAM_ID, settings.getDefaultDiagramId());
		setBooleanProperty(rootElem,GENERATE_PAGE_HEADER, settings.isGeneratePageHeader());
		setBooleanProperty(rootElem,GENERATE_PUBLISH_DATE, settings.isGeneratePublishDate());
		setBooleanProperty(rootElem,GENERATE_PAGE_FOOTER, settings.isGeneratePageFooter());
		setBooleanProperty(rootElem,SHOW_DOCUMENTATION_WHEN_HOVER, settings.isShowDocWhenHoverOverShape());
		setBooleanProperty(rootElem,SHOW_PROCEDURE_FOR_BP_TASK, settings.isShowProcedureForBPTask());
		setBooleanProperty(rootElem,SHOW_TEST_PLAN_FOR_TEST_CASE, settings.isShowTestPlanForTestCase());
		setBooleanProperty(rootElem,GENERATE_DIAGRAM_TYPE, settings.isGenerateDiagramType());
		setBooleanProperty(rootElem,GENERATE_DEPENDENT_PROJECT_DIAGRAMS, settings.isGenerateDependentProjectDiagrams());
		setBooleanProperty(rootElem,GENERATE_QUALITY_INFORMATION, settings.isGenerateQualityInformation());
		setBooleanProperty(rootElem,OVERWRITE_REPORT_STYLE_SHEETS, settings.isOverwriteReportStyleSheets());
		setBooleanProperty(rootElem,GENERATE_GRID_CONFIGURATION, settings.isGenerateGridConfiguration());
		setBooleanProperty(rootElem,ALWAYS_SHOW_INDICATORS, settings.isAlwaysShowIndicators());
		setStringProperty(rootElem, ENGINE_VERSION, settings.getEngineVersion());
		setStringProperty(rootElem, SORTING, settings.getSorting());
		setStringProperty(rootElem, MENU, settings.getMenu());
		setStringProperty(rootElem, DRILL_DOWN_GENERAL_MODEL, drillDownGeneralMode);
        setStringProperty(rootElem, DRILL_DOWN_BUSINESS_SUB_PROCESS, drillDownBPSubNodeMode);
		setStringProperty(rootElem, DRILL_DOWN_PROCESS_MAP_PROCESS, settings.getDrillDownEffectForProcessMapProcess());
		setStringProperty(rootElem, DRILL_DOWN_BPMN_EVENTS, settings.getDrillDownEffectForBpmnEvents());
		setStringProperty(rootElem, DRILL_DOWN_DIAGRAM_OVERVIEW, settings.getDrillDownEffectForDiagramOverview());
		setStringProperty(rootElem, DRILL_DOWN_ACTION, settings.getDrillDownEffectForAction());
		setStringProperty(rootElem, DRILL_DOWN_UI_ELEMENTS, settings.getDrillDownEffectForUiElements());
		setStringProperty(rootElem, DRILL_DOWN_SUB_LEVEL_FLOW_INFO, settings.getDrillDownEffectForSubLevelFlowInfo());
		// The selected ids are also stored globally above; here they become a comma-joined list.
		setIntArrayProperty(rootElem, FILTERED_CONTENT, settings.getSelectedIds());
		
		// Any exception from opening or writing the stream is logged, and the method then carries
		// on to close the stream and release the document.
		OutputStream os = null;
		try {
			os = propertiesFile.openOutputStream();
		 	xmlDocument.write(os, true);
		} catch (Exception ex) {
			Logger.error(ex);
		}
		 finally {
			// Skipped when openOutputStream failed before os was assigned, since there is then
			// nothing to close.
			if (os != null) {
				try {
					// Errors from flush or close are logged, and the stream is closed even when
					// flush fails.
					try {
						os.flush();
					} finally {
						os.close();
					}
				} catch (IOException e) {
					Logger.error(e);
				}
			}
		}
		// Runs after the stream is closed, and also after a logged write failure, so the document
		// is released in both cases.
		xmlDocument.release();	
	}

	/**
	 * Adds a child element named key, with a name attribute equal to key and a value attribute
	 * only when value is non-null. For example, key "menu" with value "top" gives an element menu
	 * with name "menu" and value "top".
	 */
	private static void setStringProperty(XmlElement rootElem, String key, String value) {
		XmlElement element = rootElem.addChild(key);
		element.setAttribute("name", key);
		if (value != null) {
			element.setAttribute("value", value);
		}
	}

	/**
	 * Same layout as setStringProperty, but the value attribute is always written, through
	 * XmlElement's boolean setAttribute.
	 */
	private static void setBooleanProperty(XmlElement rootElem, String key, boolean value) {
		XmlElement element = rootElem.addChild(key);
		element.setAttribute("name", key);
		element.setAttribute("value", value);
	}
	
	/**
	 * Joins the ids with commas and no spaces: {3, 7, 12} gives the value "3,7,12" and {5} gives
	 * "5". A null or empty array leaves the element with only its name attribute.
	 */
	private static void setIntArrayProperty(XmlElement rootElem, String key, int[] values) {	
		XmlElement element = rootElem.addChild(key);
		element.setAttribute("name", key);
		if (values != null && values.length > 0) {
			StringBuffer buf = new StringBuffer();
			// The first id is appended alone so the loop can put a comma before each later one,
			// which leaves no trailing separator.
			buf.append(values[0]);
			for (int i = 1; i < values.length; i++) {
				buf.append(",").append(values[i]);
			}
			element.setAttribute("value", buf.toString());
		}
	}
	
}
