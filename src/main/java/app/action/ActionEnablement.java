/*
 * Central table of static enablement checks, one per action type, each returning a static flag
 * from PlatformFlags or FeatureFlags, or in one case both. The action argument is never read; its
 * declared type only ties the method to the action it gates, and callers such as ModelAction and
 * SingleProjectAction pass themselves. Several actions share one flag, so changing that flag
 * switches all of them together. Nothing is cached here: each call reads the field as it is at
 * that moment.
 */
package app.action;

import app.config2.FeatureFlags;
import app.config2.PlatformFlags;

import com.vp.vpsde.ec.actions.codesync.CodeSynchronizeAction;
import com.vp.vpsde.ec.actions.edit.AddBookmarkAction;
import com.vp.vpsde.ec.actions.edit.ManageBookmarkAction;
import com.vp.vpsde.ec.actions.edit.OpenBookmarkAction;
import com.vp.vpsde.ec.actions.editors.CopyAsXMLAction;
import com.vp.vpsde.ec.actions.file.ExportActiveDiagramAction;
import com.vp.vpsde.ec.actions.file.ExportActiveExcelAction;
import com.vp.vpsde.ec.actions.file.ExportArchiMxAction;
import com.vp.vpsde.ec.actions.file.ExportBPMNAction;
import com.vp.vpsde.ec.actions.file.ExportDefaultDiagramElementFormatAction;
import com.vp.vpsde.ec.actions.file.ExportDiagramAction;
import com.vp.vpsde.ec.actions.file.ExportExcelAction;
import com.vp.vpsde.ec.actions.file.ExportMSWordAction;
import com.vp.vpsde.ec.actions.file.ExportSelectionAction;
import com.vp.vpsde.ec.actions.file.ExportUMLModelAction;
import com.vp.vpsde.ec.actions.file.ExportXMIAction;
import com.vp.vpsde.ec.actions.file.ExportXMLAction;
import com.vp.vpsde.ec.actions.file.ExportXPDLAction;
import com.vp.vpsde.ec.actions.file.ImportArchiAction;
import com.vp.vpsde.ec.actions.file.ImportArchiMxAction;
import com.vp.vpsde.ec.actions.file.ImportBPMNAction;
import com.vp.vpsde.ec.actions.file.ImportBizAgiAction;
import com.vp.vpsde.ec.actions.file.ImportDefaultDiagramElementFormatAction;
import com.vp.vpsde.ec.actions.file.ImportEAAction;
import com.vp.vpsde.ec.actions.file.ImportERwinProjectXmlAction;
import com.vp.vpsde.ec.actions.file.ImportExcelAction;
import com.vp.vpsde.ec.actions.file.ImportMSWordAction;
import com.vp.vpsde.ec.actions.file.ImportNetBeansAction;
import com.vp.vpsde.ec.actions.file.ImportBelriRenAction;
import com.vp.vpsde.ec.actions.file.ImportRationalModelAction;
import com.vp.vpsde.ec.actions.file.ImportRhapsodyAction;
import com.vp.vpsde.ec.actions.file.ImportRoseAction;
import com.vp.vpsde.ec.actions.file.ImportSystemArchitectAction;
import com.vp.vpsde.ec.actions.file.ImportTextBasedSDAction;
import com.vp.vpsde.ec.actions.file.ImportVisioAction;
import com.vp.vpsde.ec.actions.file.ImportVisualUMLAction;
import com.vp.vpsde.ec.actions.file.ImportXMIAction;
import com.vp.vpsde.ec.actions.file.ImportXMLAction;
import com.vp.vpsde.ec.actions.file.ImportXPDLAction;
import com.vp.vpsde.ec.actions.file.MergeUMLModelAction;
import com.vp.vpsde.ec.actions.file.PrintSDEDiagramAction;
import com.vp.vpsde.ec.actions.file.ShowProjectBasedQualityCheckerAction;
import com.vp.vpsde.ec.actions.modeling.AnimacianAction;
import com.vp.vpsde.ec.actions.modeling.AutoSynchronizationAction;
import com.vp.vpsde.ec.actions.modeling.CPPRoundTripGenerateCodeAction;
import com.vp.vpsde.ec.actions.modeling.CPPRoundTripReverseCodeAction;
import com.vp.vpsde.ec.actions.modeling.ConfigureDefaultTaggedValuesAction;
import com.vp.vpsde.ec.actions.modeling.ConfigureRequirementEnumerationsAction;
import com.vp.vpsde.ec.actions.modeling.ConfigureRoundTripAction;
import com.vp.vpsde.ec.actions.modeling.ConfigureTaggedValueEnumsAction;
import com.vp.vpsde.ec.actions.modeling.ConfigureUserStoryTaggedValuesAction;
import com.vp.vpsde.ec.actions.modeling.CreateOpenActorGridDiagramAction;
import com.vp.vpsde.ec.actions.modeling.CreateOpenBusinessRuleGridDiagramAction;
import com.vp.vpsde.ec.actions.modeling.CreateOpenGlossaryGridDiagramAction;
import com.vp.vpsde.ec.actions.modeling.CreateOpenRequirementGridDiagramAction;
import com.vp.vpsde.ec.actions.modeling.CreateOpenUseCaseGridDiagramAction;
import com.vp.vpsde.ec.actions.modeling.DocComposerAction;
import com.vp.vpsde.ec.actions.modeling.EJBAction;
import com.vp.vpsde.ec.actions.modeling.EditStereotypesAction;
import com.vp.vpsde.ec.actions.modeling.GenerateRestApiAction;
import com.vp.vpsde.ec.actions.modeling.GenerateStateMachineCodeAction;
import com.vp.vpsde.ec.actions.modeling.InstantGeneratorAction;
import com.vp.vpsde.ec.actions.modeling.InstantReverseAction;
import com.vp.vpsde.ec.actions.modeling.InstantReverseJavaToSDAction;
import com.vp.vpsde.ec.actions.modeling.ManageDocTemplatesAction;
import com.vp.vpsde.ec.actions.modeling.ManageNicknamesAction;
import com.vp.vpsde.ec.actions.modeling.ManageNumberingsAction;
import com.vp.vpsde.ec.actions.modeling.ManageStylesAction;
import com.vp.vpsde.ec.actions.modeling.ManageTemplateXmlsAction;
import com.vp.vpsde.ec.actions.modeling.ManageUserStoryStatusAction;
import com.vp.vpsde.ec.actions.modeling.ManageUserStoryTagsAction;
import com.vp.vpsde.ec.actions.modeling.NicknameAction;
import com.vp.vpsde.ec.actions.modeling.ORMAction;
import com.vp.vpsde.ec.actions.modeling.ORMDatabaseConfigurationAction;
import com.vp.vpsde.ec.actions.modeling.ORMReverseDDLAction;
import com.vp.vpsde.ec.actions.modeling.CyleMexTOERDAction;
import com.vp.vpsde.ec.actions.modeling.CyleMexToClassDiagramAction;
import com.vp.vpsde.ec.actions.modeling.ProjectPublisherAction;
import com.vp.vpsde.ec.actions.modeling.ReportHTMLAction;
import com.vp.vpsde.ec.actions.modeling.ReportPDFAction;
import com.vp.vpsde.ec.actions.modeling.ReportWordAction;
import com.vp.vpsde.ec.actions.modeling.ReverseStateMachineCodeAction;
import com.vp.vpsde.ec.actions.modeling.AltaLixAction;
import com.vp.vpsde.ec.actions.modeling.SimulacianAction;
import com.vp.vpsde.ec.actions.modeling.SyncTemplatesToVPositoryAction;
import com.vp.vpsde.ec.actions.modeling.UeXcelerAction;
import com.vp.vpsde.ec.actions.modeling.VisualDiffAction;
import com.vp.vpsde.ec.actions.modeling.WireframeScenarioAction;
import com.vp.vpsde.ec.actions.popup.CommitTeamworkProjectPopupAction;
import com.vp.vpsde.ec.actions.popup.OpenTeamworkClientPopupAction;
import com.vp.vpsde.ec.actions.popup.UpdateTeamworkProjectPopupAction;
import com.vp.vpsde.ec.actions.teamworks.CommitTeamworkProjectAction;
import com.vp.vpsde.ec.actions.teamworks.OpenTeamworkClientAction;

public class ActionEnablement
{
	

 /**
  * Reads importEAEnabled, which no other check in this class reads, so it gates only this import.
  */
 public static boolean isImportEAEnabled(ImportEAAction action)
 {
     return PlatformFlags.importEAEnabled;
 }

  /**
   * Own flag, importRoseEnabled, read by no other check here.
   */
  public static boolean isImportRoseEnabled(ImportRoseAction action)
 {
     return PlatformFlags.importRoseEnabled;
 }

  /**
   * importXMIEnabled is separate from exportXMIEnabled, so XMI import and export can be switched
   * independently.
   */
  public static boolean isImportXMIEnabled(ImportXMIAction action)
 {
     return PlatformFlags.importXMIEnabled;
 }

 /**
  * Shares msWordEnabled with isExportMSWordEnabled, so one flag turns both Word import and export
  * on or off.
  */
 public static boolean isImportMSWordEnabled (ImportMSWordAction action)
 {
     return PlatformFlags.msWordEnabled;
 }


 /**
  * umlModelEnabled also gates isExportUMLModelEnabled, so merging and exporting UML models are
  * switched together.
  */
 public static boolean isMergeUMLModelEnabled(MergeUMLModelAction action)
 {
     return PlatformFlags.umlModelEnabled;
 }

 /**
  * Counterpart of isImportXMIEnabled, with its own flag.
  */
 public static boolean isExportXMIEnabled(ExportXMIAction action)
 {
     return PlatformFlags.exportXMIEnabled;
 }


 public static boolean isExportMSWordEnabled (ExportMSWordAction action)
 {
     return PlatformFlags.msWordEnabled;
 }

 /**
  * roundTripEnabled is read by four checks: this one, isCodeSynchronizeEnabled,
  * isSingleProjectActionEnabled and isConfigureRoundTripEnabled.
  */
 public static boolean isAutoSynchronizationEnabled(AutoSynchronizationAction action)
 {
     return PlatformFlags.roundTripEnabled;
 }

/**
 * reportEnabled gates HTML and PDF reports together, while Word reports read the separate
 * wordReportEnabled.
 */
public static boolean isReportHTMLEnabled(ReportHTMLAction action)
{
     return PlatformFlags.reportEnabled;
 }

public static boolean isReportPDFEnabled(ReportPDFAction action)
{
     return PlatformFlags.reportEnabled;
 }

/**
 * Own flag, projectPublisherEnabled.
 */
public static boolean isProjectPublisherEnabled(ProjectPublisherAction action)
{
     return PlatformFlags.projectPublisherEnabled;
 }


 /**
  * ormEnabled also gates isORMReverseDDLEnabled, while ORM database configuration reads its own
  * flag.
  */
 public static boolean isORMEnabled(ORMAction action)
 {
     return PlatformFlags.ormEnabled;
 }

 /**
  * Both CyleMex conversions, to class diagram and to ERD, read cyleMexEnabled.
  */
 public static boolean isCyleMexToClassDiagramEnabled(CyleMexToClassDiagramAction action)
 {
     return PlatformFlags.cyleMexEnabled;
 }

 public static boolean isCyleMexToERDEnabled(CyleMexTOERDAction action)
 {
     return PlatformFlags.cyleMexEnabled;
 }


 /**
  * Own flag, ejbEnabled.
  */
 public static boolean isEJBEnabled(EJBAction action)
 {
     return PlatformFlags.ejbEnabled;
 }


 /**
  * instantReverseEnabled covers only this action; InstantReverseJavaToSD reads
  * instantReverseJavaToSDEnabled instead.
  */
 public static boolean isInstantReverseEnabled(InstantReverseAction action)
 {
     return PlatformFlags.instantReverseEnabled;
 }

 /**
  * Reverse and generate of state machine code share stateMachineCodeEnabled.
  */
 public static boolean isReverseStateMachineCodeEnabled(ReverseStateMachineCodeAction action){
     return PlatformFlags.stateMachineCodeEnabled;
 }

public static boolean isGenerateStateMachineCodeEnabled(GenerateStateMachineCodeAction action)
{
 	return PlatformFlags.stateMachineCodeEnabled;
}

 public static boolean isCodeSynchronizeEnabled(CodeSynchronizeAction action)
 {
     return PlatformFlags.roundTripEnabled;
 }

/**
 * SingleProjectAction.isApplicableTo calls this after its JDT check, so a false round-trip flag
 * disables those delegates whatever the selection.
 */
public static boolean isSingleProjectActionEnabled(SingleProjectAction action)
{
    return PlatformFlags.roundTripEnabled;
}


/**
 * xmlEnabled gates XML import and export together, while the ERwin project XML import reads its
 * own flag.
 */
public static boolean isImportXMLEnabled(ImportXMLAction action)
{        
     return PlatformFlags.xmlEnabled;
}

public static boolean isImportERwinProjectXmlEnabled(ImportERwinProjectXmlAction action)
{        
     return PlatformFlags.importERwinEnabled;
}

public static boolean isExportXMLEnabled(ExportXMLAction action)
{
        return PlatformFlags.xmlEnabled;
}

/**
 * Own flag, instantGeneratorEnabled.
 */
public static boolean isInstantGeneratorEnabled(InstantGeneratorAction action)
{
        return PlatformFlags.instantGeneratorEnabled;
}

/**
 * teamworkCommitEnabled gates commit from the popup and from the main menu, and also the popup
 * update action.
 */
public static boolean isCommitTeamworkProjectPopupEnabled(CommitTeamworkProjectPopupAction action)
{
        return PlatformFlags.teamworkCommitEnabled;
}

public static boolean isUpdateTeamworkProjectPopupEnabled(UpdateTeamworkProjectPopupAction action)
{
     return PlatformFlags.teamworkCommitEnabled;
}

/**
 * teamworkClientEnabled gates both open-client actions and, through isModelActionEnabled,
 * ModelAction.isEnabledFor.
 */
public static boolean isOpenTeamworkClientPopupEnabled(OpenTeamworkClientPopupAction action)
{
     return PlatformFlags.teamworkClientEnabled;
}

/**
 * Own flag, printDiagramEnabled.
 */
public static boolean isPrintSDEDiagramEnabled(PrintSDEDiagramAction action)
{
     return PlatformFlags.printDiagramEnabled;
}

/**
 * Reads FeatureFlags.allowsFileExport rather than a PlatformFlags field.
 */
public static boolean isEditStereotypesEnabled(EditStereotypesAction action)
{
     return FeatureFlags.allowsFileExport;
}
    
/**
 * Reads FeatureFlags.allowsImageExport.
 */
public static boolean isConfigureDefaultTaggedValuesEnabled(ConfigureDefaultTaggedValuesAction action)
{
     return FeatureFlags.allowsImageExport;
}

/**
 * The only check here that combines two flags: requirementsEnabled and supportsTraceability must
 * both be true, so true and false give false.
 */
public static boolean isConfigureRequirementEnumerationsEnabled(ConfigureRequirementEnumerationsAction action)
{
     return PlatformFlags.requirementsEnabled && FeatureFlags.supportsTraceability;
}
    
/**
 * allowsModelImport gates all three diagram export checks: active diagram, diagram and selection.
 */
public static boolean isExportActiveDiagramEnabled(ExportActiveDiagramAction action)
{
     return FeatureFlags.allowsModelImport;
}
            
public static boolean isExportDiagramEnabled(ExportDiagramAction action)
{
     return FeatureFlags.allowsModelImport;
}
            
public static boolean isExportSelectionEnabled(ExportSelectionAction action)
{
     return FeatureFlags.allowsModelImport;
}

public static boolean isExportUMLModelEnabled(ExportUMLModelAction action)
{
     return PlatformFlags.umlModelEnabled;
}

public static boolean isOpenTeamworkClientEnabled(OpenTeamworkClientAction action)
{
     return PlatformFlags.teamworkClientEnabled;
}

public static boolean isCommitTeamworkProjectEnabled(CommitTeamworkProjectAction action)
{
     return PlatformFlags.teamworkCommitEnabled;
}

/**
 * ModelAction.isEnabledFor checks this first, so a false flag skips its project and model lookups.
 */
public static boolean isModelActionEnabled(ModelAction action)
{
	return PlatformFlags.teamworkClientEnabled;
}

/**
 * Own flag, importRhapsodyEnabled.
 */
public static boolean isImportRhapsodyEnabled(ImportRhapsodyAction action)
{
    return PlatformFlags.importRhapsodyEnabled;
}

public static boolean isORMReverseDDLEnabled(ORMReverseDDLAction action){
 	return PlatformFlags.ormEnabled;
}

   
/**
 * supportsFfFeature gates both nickname management and the nickname action.
 */
public static boolean isManageNicknamesEnabled(ManageNicknamesAction action)
{
        return FeatureFlags.supportsFfFeature;
}


public static boolean isNicknameEnabled(NicknameAction action)
{
        return FeatureFlags.supportsFfFeature;
}
	
  /**
   * Own flag, copyAsXMLEnabled.
   */
  public static boolean isCopyAsXMLEnabled(CopyAsXMLAction action) {
	  return PlatformFlags.copyAsXMLEnabled;
  }

  /**
   * excelEnabled gates ExportExcel, ExportActiveExcel and ImportExcel together.
   */
  public static boolean isExportExcelEnabled(ExportExcelAction action) {
	  return PlatformFlags.excelEnabled;
  }
  
  public static boolean isExportActiveExcelEnabled(ExportActiveExcelAction action) {
	  return PlatformFlags.excelEnabled;
  }
  
  public static boolean isImportExcelEnabled(ImportExcelAction action) {
	  return PlatformFlags.excelEnabled;
  }
  
  public static boolean isReportWordEnabled(ReportWordAction action) {
	  return PlatformFlags.wordReportEnabled;
  }
                                   
	/**
	 * Own flag, importRationalModelEnabled.
	 */
	public static boolean isImportRationalModelEnabled(ImportRationalModelAction action)
	{
		return PlatformFlags.importRationalModelEnabled;
	}

	/**
	 * Own flag, altaLixEnabled.
	 */
	public static boolean isAltaLixEnabled(AltaLixAction action)
	{
	  return PlatformFlags.altaLixEnabled;
	}
  
  /**
   * Adding bookmarks reads addBookmarkEnabled, separate from bookmarksEnabled, which gates opening
   * and managing them.
   */
  public static boolean isAddBookmarkEnabled(AddBookmarkAction action) {
    return PlatformFlags.addBookmarkEnabled;
  }
  
  public static boolean isOpenBookmarkEnabled(OpenBookmarkAction action) {
    return PlatformFlags.bookmarksEnabled;
  }
  
  public static boolean isManageBookmarkEnabled(ManageBookmarkAction action) {
	return PlatformFlags.bookmarksEnabled;
  }
  
  /**
   * Visio, NetBeans and BelriRen imports each read their own flag.
   */
  public static boolean isImportVisioEnabled(ImportVisioAction action) {
	  return PlatformFlags.importVisioEnabled;
  }
  
  public static boolean isImportNetBeansEnabled(ImportNetBeansAction action) {
	  return PlatformFlags.importNetBeansEnabled;
  }
  
  public static boolean isImportBelriRenEnabled(ImportBelriRenAction action) {
	  return PlatformFlags.importBelriRenEnabled;
  }
    
  /**
   * Own flag, animacianEnabled; Simulacian below likewise reads its own.
   */
  public static boolean isAnimacianEnabled(AnimacianAction action)
  {
      return PlatformFlags.animacianEnabled;
  }

  public static boolean isConfigureRoundTripEnabled(ConfigureRoundTripAction action)
  {
        return PlatformFlags.roundTripEnabled;
  }

  /**
   * Own flag, visualDiffEnabled.
   */
  public static boolean isVisualDiffEnabled(VisualDiffAction action)
  {
        return PlatformFlags.visualDiffEnabled;
  }

  /**
   * Own flag, importSystemArchitectEnabled.
   */
  public static boolean isImportSystemArchitectEnabled(ImportSystemArchitectAction action)
  {
    return PlatformFlags.importSystemArchitectEnabled;
  }
  
  /**
   * Each grid diagram action (actor, glossary, requirement, use case, business rule) reads its own
   * flag, so each can be switched individually.
   */
  public static boolean isCreateOpenActorGridDiagramEnabled(CreateOpenActorGridDiagramAction action) {
    return PlatformFlags.actorGridEnabled;
  }
  
  public static boolean isCreateOpenGlossaryGridDiagramEnabled(CreateOpenGlossaryGridDiagramAction action) {
    return PlatformFlags.glossaryGridEnabled;
  }

  public static boolean isCreateOpenRequirementGridDiagramEnabled(CreateOpenRequirementGridDiagramAction action) {
    return PlatformFlags.requirementGridEnabled;
  }

  public static boolean isCreateOpenUseCaseGridDiagramEnabled(CreateOpenUseCaseGridDiagramAction action) {
    return PlatformFlags.useCaseGridEnabled;
  }
  
  public static boolean isCreateOpenBusinessRuleGridDiagramEnabled(CreateOpenBusinessRuleGridDiagramAction action) {
    return PlatformFlags.businessRuleGridEnabled;
  }

  public static boolean isSimulacianEnabled(SimulacianAction action)
  {
      return PlatformFlags.simulacianEnabled;
  }
  
  /**
   * Own flag, importVisualUMLEnabled.
   */
  public static boolean isImportVisualUMLEnabled(ImportVisualUMLAction action) {
    return PlatformFlags.importVisualUMLEnabled;
  }
  
  /**
   * Independent of ormEnabled, so this check can be true while the other ORM checks are false.
   */
  public static boolean isORMDatabaseConfigurationEnabled(ORMDatabaseConfigurationAction action){
	  return PlatformFlags.ormDatabaseConfigurationEnabled;
  }
  
  public static boolean isInstantReverseJavaToSDEnabled(InstantReverseJavaToSDAction action) {
	  return PlatformFlags.instantReverseJavaToSDEnabled;
  }
  
  /**
   * Own flag, importBizAgiEnabled.
   */
  public static boolean isImportBizAgiEnabled (ImportBizAgiAction action)
  {
    return PlatformFlags.importBizAgiEnabled;
  }

/**
 * diagramElementFormatEnabled gates import and export of default diagram element formats together.
 */
public static boolean isImportDefaultDiagramElementFormatEnabled(ImportDefaultDiagramElementFormatAction action) {

	return PlatformFlags.diagramElementFormatEnabled;
  }

  public static boolean isExportDefaultDiagramElementFormatEnabled(ExportDefaultDiagramElementFormatAction action) {

	return PlatformFlags.diagramElementFormatEnabled;
  }
  
  /**
   * xpdlEnabled gates XPDL import and export; the BPMN pair below does the same with bpmnEnabled.
   */
  public static boolean isImportXPDLEnabled(ImportXPDLAction action) {
	return PlatformFlags.xpdlEnabled;
  }

  public static boolean isExportXPDLEnabled(ExportXPDLAction action) {

	return PlatformFlags.xpdlEnabled;
  }

  public static boolean isImportBPMNEnabled(ImportBPMNAction action) {
	return PlatformFlags.bpmnEnabled;
  }

  public static boolean isExportBPMNEnabled(ExportBPMNAction action) {

	return PlatformFlags.bpmnEnabled;
  }
  
  	/**
  	 * Own flag, qualityCheckerEnabled.
  	 */
  	public static boolean isShowProjectBasedQualityCheckerEnabled(ShowProjectBasedQualityCheckerAction action) {
	  return PlatformFlags.qualityCheckerEnabled;
  	}
  	
  	/**
  	 * Own flag, importTextBasedSDEnabled.
  	 */
  	public static boolean isImportTextBasedSDEnabled(ImportTextBasedSDAction action) {
		return PlatformFlags.importTextBasedSDEnabled;
	}
  	
  	/**
  	 * cppRoundTripEnabled is distinct from roundTripEnabled; CPP reverse and generate share it.
  	 */
  	public static boolean isCPPRoundTripReverseCodeEnabled(CPPRoundTripReverseCodeAction action){
	    return PlatformFlags.cppRoundTripEnabled;
	}

	public static boolean isCPPRoundTripGenerateCodeEnabled(CPPRoundTripGenerateCodeAction action){
	    return PlatformFlags.cppRoundTripEnabled;
	}

	/**
	 * ueXcelerEnabled also gates the user story status and tag management checks further down.
	 */
	public static boolean isUeXcelerEnabled(UeXcelerAction	action){
		return PlatformFlags.ueXcelerEnabled;
	}
	
	/**
	 * Wireframe scenario and REST API generation each read their own flag.
	 */
	public static boolean isWireframeScenarioEnabled(WireframeScenarioAction	action){
		return PlatformFlags.wireframeScenarioEnabled;
	}
	
	public static boolean isGenerateRestApiEnabled(GenerateRestApiAction action){
		return PlatformFlags.restApiEnabled;
	}

	/**
	 * Archi import, ArchiMx import and ArchiMx export each read a separate flag.
	 */
	public static boolean isImportArchiEnabled(ImportArchiAction action) {
		return PlatformFlags.importArchiEnabled;
	}
  	
  	
  	public static boolean isExportArchiMxEnabled(ExportArchiMxAction action) {
		return PlatformFlags.exportArchiMxEnabled;
	}
  	
  	public static boolean isImportArchiMxEnabled(ImportArchiMxAction action) {
		return PlatformFlags.importArchiMxEnabled;
	}
  	
  	/**
  	 * docComposerEnabled gates six checks: this one, template sync, template XMLs, styles,
  	 * numberings and doc templates.
  	 */
  	public static boolean isDocComposerEnabled(DocComposerAction action){
  		return PlatformFlags.docComposerEnabled;
  	}
  	
  	public static boolean isSyncTemplatesToVPositoryEnabled(SyncTemplatesToVPositoryAction action){
  		return PlatformFlags.docComposerEnabled;
  	}
  	
  	public static boolean isManageTemplateXmlsEnabled(ManageTemplateXmlsAction action){
  		return PlatformFlags.docComposerEnabled;
  	}
  	
  	public static boolean isManageStylesEnabled(ManageStylesAction action){
  		return PlatformFlags.docComposerEnabled;
  	}
  	
  	public static boolean isManageNumberingsEnabled(ManageNumberingsAction action){
  		return PlatformFlags.docComposerEnabled;
  	}
  	
  	public static boolean isManageDocTemplatesEnabled(ManageDocTemplatesAction action){
  		return PlatformFlags.docComposerEnabled;
	}
  	
	/**
	 * Reads FeatureFlags.supportsEditionCheck, while the user story status and tags checks read
	 * ueXcelerEnabled.
	 */
	public static boolean isConfigureUserStoryTaggedValuesEnabled(ConfigureUserStoryTaggedValuesAction action) {
		return FeatureFlags.supportsEditionCheck;
	}
  	
  	public static boolean isManageUserStoryStatusEnabled(ManageUserStoryStatusAction action) {
	  return PlatformFlags.ueXcelerEnabled;
  	}
  	
  	public static boolean isManageUserStoryTagsEnabled(ManageUserStoryTagsAction action) {
	  return PlatformFlags.ueXcelerEnabled;
  	}

	/**
	 * Reads FeatureFlags.allowsPdfExport.
	 */
	public static boolean isConfigureTaggedValueEnumsEnabled(ConfigureTaggedValueEnumsAction action){
		return FeatureFlags.allowsPdfExport;
	}
};
