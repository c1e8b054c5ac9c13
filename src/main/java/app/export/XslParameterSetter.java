/*
 * Loads an XSLT Transformer with every parameter a report stylesheet reads: directory and asset
 * file names, icon image names, publishing options and translated interface labels. A caller
 * builds the Transformer, calls setReportParameters, then runs the transform, because the
 * parameters must be in place before transformation starts. Option values come mostly from the
 * PublishSettings argument, but the references flag reads the PublishSettings singleton instead.
 * Most drill-down options go through resolveOption, which swaps "Follow general setting" for the
 * general model effect. Every value is sent as a String, with booleans and numbers turned into
 * text by concatenation with "".
 */
package app.export;

import javax.xml.transform.Transformer;

import app.publish.PublishSettings;
import app.i18n.LanguageManager;
import app.config2.PlatformFlags;
import app.util.IdGenerator;

/**
 * The class has only static members, so callers use it without creating an instance, and no state
 * is kept between calls apart from the constants below.
 */
@Deprecated
public class XslParameterSetter {

	/**
	 * Relative directory of the XSL files; mainXslPath is built from it by string concatenation,
	 * giving "projectPublisher/xsl/Main.xsl".
	 */
	public static final String xslDirName = "projectPublisher/xsl";
	public static final String mainXslPath = xslDirName + "/Main.xsl";
	
	/**
	 * Directory names are sent to the stylesheet as bare names; within this class iconsDirName is
	 * only sent joined under imagesDirName, as "images/icons".
	 */
	public static final String contentDirName = "content";
	public static final String imagesDirName = "images";
	public static final String iconsDirName = "icons";
	
	/**
	 * Asset file names; the three script names are sent as the numbered parameters
	 * javascript_file_name1 to javascript_file_name3, in that order.
	 */
	public static final String reportCssFileName = "report.css";
	public static final String reportJsFileName = "report.js";
	public static final String linkPopupJsFileName = "link_popup.js";
	public static final String tooltipJsFileName = "tooltip.js";
	/**
	 * Evaluated once, when the class is initialized, so every read within one run sees the same
	 * generated id followed by ".xml"; a new name appears only if the class is loaded again.
	 */
	public static final String dataFileName = IdGenerator.generateId() + ".xml";
	public static final String projectXmlFileName = "project.xml";
	public static final String indexHtmlFileName = "index.html";
	
	/**
	 * Sets every report parameter on the given transformer; Transformer.setParameter replaces any
	 * earlier value under the same name, so calling this again overwrites the previous set.
	 * absoluteBaseDir and iconFilePath are forwarded unchanged, settings supplies the options, and
	 * the label texts reflect whatever language LanguageManager holds at the moment of the call,
	 * so a later language change needs another call.
	 */
	public static void setReportParameters(
			Transformer transformer, 
			String absoluteBaseDir, 
			String iconFilePath, 
			PublishSettings settings) {

		transformer.setParameter("absolute_base_dir", absoluteBaseDir);

		transformer.setParameter(
				"content_dir_name", 
				contentDirName);

		transformer.setParameter(
				"image_dir_name", 
				imagesDirName);

		// Reads the singleton rather than the settings argument, so this choice follows
		// PublishSettings.getInstance() even when a different settings object is passed in. When
		// references are off the parameter is still set, to the empty string, so the stylesheet
		// always finds it defined.
		if (PublishSettings.getInstance().isGenerateReferences()) {
			transformer.setParameter(
					"references_dir_name", 
					"references");
		} else {
			transformer.setParameter(
					"references_dir_name", 
					"");
		}

		// Joined with a forward slash, giving the relative path "images/icons" under the base
		// directory.
		transformer.setParameter(
				"icon_dir_relative_path",
				imagesDirName + "/" + 
				iconsDirName);

		transformer.setParameter(
				"style_sheet_file_name",
				reportCssFileName);

		transformer.setParameter(
				"javascript_file_name1",
				reportJsFileName);
		transformer.setParameter(
				"javascript_file_name2",
				linkPopupJsFileName);
		transformer.setParameter(
				"javascript_file_name3",
				tooltipJsFileName);

		transformer.setParameter(
				"icon_file_path", 
				iconFilePath);


		// Fixed image names for the navigator tabs; diagram_folder_icon_file_suffix is sent only
		// as the text "_folder.png", not as a whole file name.
		transformer.setParameter(
				"diagram_navigator_icon_file_name",
				"diagram_navigator_tab.png");

		transformer.setParameter(
				"model_navigator_icon_file_name",
				"model_navigator_tab.png");
		transformer.setParameter(
				"class_model_navigator_icon_file_name", "class_model_navigator_tab.png");
		transformer.setParameter(
				"diagram_folder_icon_file_suffix", 
				"_folder.png");

		transformer.setParameter(
				"project_icon_file_name", 
				"project.png");

		transformer.setParameter("report_index_page_name", 
				indexHtmlFileName );

		transformer.setParameter(
				"back_to_top_file_name", 
				"BackToTop.gif");

		transformer.setParameter(
				"open_specification_file_name", 
				"OpenSpecification.gif");

		transformer.setParameter(
				"ref_icon_file_name", 
				"Ref.gif");

		transformer.setParameter(
				"subdiagram_icon_file_name", 
				"Subdiagram.gif");

		// Concatenating the boolean flag with "" yields "true" or "false", the same text form the
		// stylesheet receives for every boolean option further down.
		transformer.setParameter(
				"support_class_diagram", 
				PlatformFlags.supportClassDiagram + "");

		double noWidthLimit = -1d;
		double noHeightLimit = -1d;
		double maxImageWidth = noWidthLimit;
		double maxImageHeight = noHeightLimit;
		maxImageWidth = 1024d;
		maxImageHeight = 1024d;

		// A double concatenated with "" keeps its decimal part, so with both limits at 1024 the
		// stylesheet receives "1024.0" for width and height, not "1024".
		transformer.setParameter("max_image_width" , maxImageWidth + "");
		transformer.setParameter("max_image_height", maxImageHeight + "");
		// The general drill-down effect is sent as read; the specific options that follow may copy
		// this same value through resolveOption.
		transformer.setParameter(
				"opt_drill_down_effect_for_general_model",
				settings.getDrillDownEffectForGeneralModel() + "");
		// Resolved from the model spec label rather than from a drill-down getter; see
		// getBusinessSubprocessOption for how that value is chosen.
		transformer.setParameter(
				"opt_drill_down_effect_for_business_subprocess",
				getBusinessSubprocessOption(settings));

		// Each of these options is resolved first, so a stored value of "Follow general setting"
		// arrives as the general drill-down effect; appending "" turns a null result into the text
		// "null".
		transformer.setParameter( "opt_drill_down_effect_for_process_map_process" ,
				getProcessMapProcessOption(settings) + "");

		transformer.setParameter( "opt_drill_down_effect_for_bpmn_events" ,
				getBpmnEventsOption(settings) + "");
		transformer.setParameter( "opt_drill_down_effect_for_diagram_overview"  ,
				getDiagramOverviewOption(settings) + "");
		transformer.setParameter( "opt_drill_down_effect_for_action" ,
				getActionOption(settings) + "");
		transformer.setParameter( "opt_drill_down_effect_for_ui_elements" ,
				getUiElementsOption(settings) + "");
		transformer.setParameter( "opt_drill_down_effect_for_sub_level_flow_info" ,
				getSubLevelFlowInfoOption(settings)+ "");
		// Page layout and display flags from settings, each sent as "true" or "false" through the
		// same concatenation.
		transformer.setParameter( "opt_is_generate_model_list_in_diagram_page",
				settings.isGenerateModelListInDiagramPage() + "");
		transformer.setParameter("opt_is_remove_paragraph_top_bottom_margin",
				settings.isRemoveParagraphTopBottomMargin() + "");
		transformer.setParameter( "opt_is_generate_only_documentation_in_model_page",
				settings.isGenerateOnlyDocumentationInModelPage() + "");
		// The letter a is appended after the id, so an id of "5" is sent as "5a" and a null id
		// becomes "nulla".
		transformer.setParameter( "opt_default_diagram_id",
				settings.getDefaultDiagramId() + "" + "a");
		transformer.setParameter( "opt_is_generate_page_header" ,
				settings.isGeneratePageHeader() + "");
		transformer.setParameter( "opt_is_generate_page_footer" ,
				settings.isGeneratePageFooter() + "");
		transformer.setParameter( "opt_is_show_documentation_when_hover_over_a_shape" ,
				settings.isShowDocumentationOnHover() + "");
		transformer.setParameter( "opt_is_display_jump_to" ,
				settings.isJumpToEnabled() + "");
		transformer.setParameter( "opt_is_display_link" ,
				settings.isLinkEnabled() + "");
		
		transformer.setParameter( "opt_is_display_diagram_page_title",
				settings.isDiagramTitleEnabled() + "");
		transformer.setParameter( "opt_is_display_model_element_page_title",
				settings.isElementTitleEnabled() + "");
		
		// Each label is fetched with its own LanguageManager.getInstance().translate call on an
		// English key; the st_ parameter name and the key need not match, as several entries below
		// show.
		transformer.setParameter("st_Action_Type"  ,
				LanguageManager.getInstance().translate("Action Type"));
		transformer.setParameter("st_Actor_Input" ,
				LanguageManager.getInstance().translate("Actor Input"));
		// Key differs from the parameter name: st_All_Class_Models is translated from "All Class
		// Model Elements", and st_All_Models likewise from "All Model Elements".
		transformer.setParameter("st_All_Class_Models" ,
				LanguageManager.getInstance().translate("All Class Model Elements"));
		transformer.setParameter("st_All_Diagrams" ,
				LanguageManager.getInstance().translate("All Diagrams"));
		transformer.setParameter("st_All_Models" ,
				LanguageManager.getInstance().translate("All Model Elements"));
		transformer.setParameter("st_Assignments" ,
				LanguageManager.getInstance().translate("Assignments"));
		transformer.setParameter("st_Attribute" ,
				LanguageManager.getInstance().translate("Attribute"));
		transformer.setParameter("st_Attribute_Links" ,
				LanguageManager.getInstance().translate("Attribute Links"));
		transformer.setParameter("st_Attributes" ,
				LanguageManager.getInstance().translate("Attributes"));
		transformer.setParameter("st_Attributes_Detail" ,
				LanguageManager.getInstance().translate("Attributes Detail"));
		transformer.setParameter("st_Attributes_Summary" ,
				LanguageManager.getInstance().translate("Attributes Summary"));
		transformer.setParameter("st_Author",
				LanguageManager.getInstance().translate("Author"));


		transformer.setParameter("st_Begin",
				LanguageManager.getInstance().translate("Begin"));
		transformer.setParameter("st_Candidate_items",
				LanguageManager.getInstance().translate("Candidate items"));
		transformer.setParameter("st_Candidate_Class",
				LanguageManager.getInstance().translate("Candidate Class"));
		transformer.setParameter("st_Categories",
				LanguageManager.getInstance().translate("Categories"));
		transformer.setParameter("st_Children",
				LanguageManager.getInstance().translate("Children"));
		transformer.setParameter("st_Class",
				LanguageManager.getInstance().translate("Class"));
		transformer.setParameter("st_Class_Description",
				LanguageManager.getInstance().translate("Class Description"));
		transformer.setParameter("st_Class_Navigator",
				LanguageManager.getInstance().translate("Class Navigator"));
		transformer.setParameter("st_Column_Name",
				LanguageManager.getInstance().translate("Column Name"));		
		// The parameter says Columns but the key is singular "Column Summary", so a translation
		// must exist under that exact key for this label to change.
		transformer.setParameter("st_Columns_Summary",
				LanguageManager.getInstance().translate("Column Summary"));
		transformer.setParameter("st_Columns_Detail",
				LanguageManager.getInstance().translate("Columns Detail"));
		transformer.setParameter("st_Company",
				LanguageManager.getInstance().translate("Company"));
		transformer.setParameter("st_Comments",
				LanguageManager.getInstance().translate("Comments"));
		transformer.setParameter("st_Content",
				LanguageManager.getInstance().translate("Content"));
		transformer.setParameter("st_DataObject_Properties",
				LanguageManager.getInstance().translate("Data Object Properties"));
		transformer.setParameter("st_Data_Type",
				LanguageManager.getInstance().translate("Data Type"));
		transformer.setParameter("st_Decomposed_Diagram",
				LanguageManager.getInstance().translate("Decomposed Diagram"));
		transformer.setParameter("st_Default_Value",
				LanguageManager.getInstance().translate("Default Value"));
		transformer.setParameter("st_Description",
				LanguageManager.getInstance().translate("Description"));
		transformer.setParameter("st_Diagram",
				LanguageManager.getInstance().translate("Diagram"));
		transformer.setParameter("st_Diagram_Navigator" ,
				LanguageManager.getInstance().translate("Diagram Navigator"));
		transformer.setParameter("st_Do" ,
				LanguageManager.getInstance().translate("Do"));
		// Translated from the "Description" key, so st_Documentation and st_Description always
		// carry the same text.
		transformer.setParameter("st_Documentation",
				LanguageManager.getInstance().translate("Description"));
		
		transformer.setParameter("st_Element",
				LanguageManager.getInstance().translate("Element"));
		
		transformer.setParameter("st_File_Name",
				LanguageManager.getInstance().translate("File Name"));
		transformer.setParameter("st_End" ,
				LanguageManager.getInstance().translate("End"));
		transformer.setParameter("st_Entry" ,
				LanguageManager.getInstance().translate("Entry"));
		transformer.setParameter("st_Exit" ,
				LanguageManager.getInstance().translate("Exit"));
		transformer.setParameter("st_Extension_Points" ,
				LanguageManager.getInstance().translate("Extension Points"));
		transformer.setParameter("st_Extracted_Text" ,
				LanguageManager.getInstance().translate("Extracted Text"));
		transformer.setParameter("st_Foreign_Key" ,
				LanguageManager.getInstance().translate("Foreign Key"));
		transformer.setParameter("st_From" ,
				LanguageManager.getInstance().translate("From"));
		transformer.setParameter("st_Initial_Value" ,
				LanguageManager.getInstance().translate("Initial Value"));
		
		transformer.setParameter("st_InputSets" ,
				LanguageManager.getInstance().translate("Input Sets"));
		transformer.setParameter("st_IORules" ,
				LanguageManager.getInstance().translate("IO Rules"));		
		// The key includes the trailing colon, so "Jump to:" with its colon is what gets looked up
		// and translated.
		transformer.setParameter("st_Jump_to",
				LanguageManager.getInstance().translate("Jump to:"));
		transformer.setParameter("st_Mapped_Attribute" ,
				LanguageManager.getInstance().translate("Mapped Attribute"));
		transformer.setParameter("st_Mapped_Class" ,
				LanguageManager.getInstance().translate("Mapped Class"));
		transformer.setParameter("st_Mapped_Column" ,
				LanguageManager.getInstance().translate("Mapped Column"));
		transformer.setParameter("st_Mapped_Table" ,
				LanguageManager.getInstance().translate("Mapped Table"));
		
		// The model navigator label comes from the "Model Explorer" key, and st_Models just below
		// from "Model Elements".
		transformer.setParameter("st_Model_Navigator",
				LanguageManager.getInstance().translate("Model Explorer"));		
		transformer.setParameter("st_Models",
				LanguageManager.getInstance().translate("Model Elements"));
		transformer.setParameter("st_Multiplicity",
				LanguageManager.getInstance().translate("Multiplicity"));
		transformer.setParameter("st_Name",
				LanguageManager.getInstance().translate("Name"));
		transformer.setParameter("st_Navigable",
				LanguageManager.getInstance().translate("Navigable"));
		transformer.setParameter("st_No",
				LanguageManager.getInstance().translate("No"));
		transformer.setParameter("st_Nullable",
				LanguageManager.getInstance().translate("Nullable"));

		transformer.setParameter("st_Operations_Detail",
				LanguageManager.getInstance().translate("Operations Detail"));
		transformer.setParameter("st_Operations_Overview",
				LanguageManager.getInstance().translate("Operations Overview"));		
		transformer.setParameter("st_OutputSets" ,
				LanguageManager.getInstance().translate("Output Sets"));
		
		transformer.setParameter("st_Parameters",
				LanguageManager.getInstance().translate("Parameters"));
		transformer.setParameter("st_Problem_Statement",
				LanguageManager.getInstance().translate("Problem Statement"));
		transformer.setParameter("st_Procedures_Detail",
				LanguageManager.getInstance().translate("Procedures Detail"));
		transformer.setParameter("st_Process",
				LanguageManager.getInstance().translate("Process"));
		transformer.setParameter("st_Project_Description",
				LanguageManager.getInstance().translate("Project Description"));
		transformer.setParameter("st_Properties",
				LanguageManager.getInstance().translate("Properties"));
		transformer.setParameter("st_Redefined_State" ,
				LanguageManager.getInstance().translate("Redefined State"));
		transformer.setParameter("st_References",
				LanguageManager.getInstance().translate("References"));
		transformer.setParameter("st_Relationships",
				LanguageManager.getInstance().translate("Relationships"));
		transformer.setParameter("st_Relationships_Detail",
				LanguageManager.getInstance().translate("Relationships Detail"));
		transformer.setParameter("st_Relationships_Summary",
				LanguageManager.getInstance().translate("Relationships Summary"));
		transformer.setParameter("st_Responsibilities",
				LanguageManager.getInstance().translate("Responsibilities"));
		transformer.setParameter("st_Return_Type",
				LanguageManager.getInstance().translate("Return Type"));
		transformer.setParameter("st_Role",
				LanguageManager.getInstance().translate("Role"));

		transformer.setParameter("st_Show_All_Class_Models",
				LanguageManager.getInstance().translate("Show All Class Model Elements"));
		transformer.setParameter("st_Show_All_Diagrams",
				LanguageManager.getInstance().translate("Show All Diagrams"));
		transformer.setParameter("st_Show_All_Models",
				LanguageManager.getInstance().translate("Show All Model Elements"));
		transformer.setParameter("st_Sub_Diagrams" ,
				LanguageManager.getInstance().translate("Sub Diagrams"));
		transformer.setParameter("st_Subprocess_Properties",
				LanguageManager.getInstance().translate("Sub Process Properties"));
		transformer.setParameter("st_Summary",
				LanguageManager.getInstance().translate("Summary"));
		transformer.setParameter("st_System_Response",
				LanguageManager.getInstance().translate("System Response"));		
		transformer.setParameter("st_Tagged_Values",
				LanguageManager.getInstance().translate("Tagged Values"));
		transformer.setParameter("st_Task_Properties",
				LanguageManager.getInstance().translate("Task Properties"));
		transformer.setParameter("st_Task_Type",
				LanguageManager.getInstance().translate("Task Type"));
		transformer.setParameter("st_Template_Parameters",
				LanguageManager.getInstance().translate("Template Parameters"));
		transformer.setParameter("st_Text",
				LanguageManager.getInstance().translate("Text"));
		// Translated from "This document is generated by", although the parameter name speaks of a
		// report.
		transformer.setParameter("st_This_report_is_generated_by",
				LanguageManager.getInstance().translate("This document is generated by"));
		transformer.setParameter("st_To",
				LanguageManager.getInstance().translate("To"));
		transformer.setParameter("st_Triggers_Detail",
				LanguageManager.getInstance().translate("Triggers Detail"));
		transformer.setParameter("st_Type",
				LanguageManager.getInstance().translate("Type"));
		transformer.setParameter("st_Type_Modifier",
				LanguageManager.getInstance().translate("Type Modifier"));		
		transformer.setParameter("st_Unspecified",
				LanguageManager.getInstance().translate("Unspecified"));		
		transformer.setParameter("st_Use_Case_Descriptions",
				LanguageManager.getInstance().translate("Use Case Descriptions"));
		transformer.setParameter("st_Value",
				LanguageManager.getInstance().translate("Value"));
		transformer.setParameter("st_Variables",
				LanguageManager.getInstance().translate("Variables"));
		transformer.setParameter("st_Visibility",
				LanguageManager.getInstance().translate("Visibility"));

		// The publisher title goes through translate like any other label, so a language file can
		// change the product name shown in pages.
		transformer.setParameter("st_Visual_Paradigm_Project_Publisher",
				LanguageManager.getInstance().translate("Visual Paradigm Project Publisher"));

		transformer.setParameter("st_Yes",
				LanguageManager.getInstance().translate("Yes"));
	}
	
	// Options set to "Follow general setting" fall back to the general model drill-down effect
	private static String resolveOption(PublishSettings settings, String option) {
		// The literal is the receiver of equals, so a null option is not matched and comes back as
		// null rather than throwing. Matching is exact and case-sensitive: "follow general
		// setting" passes through unchanged. Example: with the general effect set to X, an option
		// of "Follow general setting" returns X, while an option of Y returns Y.
		if("Follow general setting".equals(option))
			return settings.getDrillDownEffectForGeneralModel();

		return option;
	}
	
	/**
	 * Reads getModelSpecLabel rather than a drill-down getter, so the business subprocess option
	 * is whatever that label holds, or the general effect when the label equals "Follow general
	 * setting".
	 */
	private static String getBusinessSubprocessOption(PublishSettings settings) {

		return resolveOption(settings, settings.getModelSpecLabel());
	}
	/**
	 * This and the remaining getters each pass one PublishSettings drill-down value through
	 * resolveOption and add no logic of their own.
	 */
	private static String getProcessMapProcessOption(PublishSettings settings) {
		return resolveOption(settings, settings.getDrillDownEffectForProcessMapProcess());
	}
	
	/**
	 * Result is concatenated with "" by the caller, giving the
	 * opt_drill_down_effect_for_bpmn_events parameter.
	 */
	private static String getBpmnEventsOption(PublishSettings settings) {
		return resolveOption(settings, settings.getDrillDownEffectForBpmnEvents());
	}
	
	/**
	 * Feeds opt_drill_down_effect_for_diagram_overview after the same fallback to the general
	 * effect.
	 */
	private static String getDiagramOverviewOption(PublishSettings settings) {
		return resolveOption(settings, settings.getDrillDownEffectForDiagramOverview());
	}
	
	/**
	 * Feeds opt_drill_down_effect_for_action after the same fallback to the general effect.
	 */
	private static String getActionOption(PublishSettings settings) {
		return resolveOption(settings, settings.getDrillDownEffectForAction());
	}
	
	/**
	 * Feeds opt_drill_down_effect_for_ui_elements after the same fallback to the general effect.
	 */
	private static String getUiElementsOption(PublishSettings settings) {
		return resolveOption(settings, settings.getDrillDownEffectForUiElements());
	}
	
	/**
	 * Feeds opt_drill_down_effect_for_sub_level_flow_info, the last option resolved before the
	 * boolean page options are set.
	 */
	private static String getSubLevelFlowInfoOption(PublishSettings settings) {
		return resolveOption(settings, settings.getDrillDownEffectForSubLevelFlowInfo());
	}	
	
}
