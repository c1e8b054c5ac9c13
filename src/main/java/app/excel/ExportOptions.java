package app.excel;

import app.diagram.Diagram2;
import app.markup.DefinitionList;
import app.model.ModelElement3;

/**
 * Class to set and get values of all export options
 *
 */

public class ExportOptions {
    /**
     * All fields start at these values until ExportOptionsStore fills them from preferences and
     * the project file.
     */
    private boolean exportTaggedValue = false;
    private boolean exportComment     = false; 
    private boolean exportPmProperties = false;
    private boolean exportTestPlans = false;
    private boolean exportEntityRecord = false;
    private boolean exportRuleFamilyTables = false;
    private boolean exportRelationshipFromToInUserId = false;
    /**
     * Null means no path has been set.
     */
    private String outputPath = null;
    private boolean launchEditor = true;
    /**
     * Stored in preferences as a byte, so only values from -128 to 127 survive a save.
     */
    private int exportYStyle = 0;
    /**
     * Null means no filter was loaded or set; the store writes a filter only when it is not empty.
     */
    private DefinitionList typeFilter;
    private Diagram2[] diagramUIModels;
    private ModelElement3[] metaModelElements;
    
    /**
     * Package-private; instances come from ExportOptionsStore.loadOptions.
     */
    ExportOptions() {
    }
    
    /**
     * Check to export tagged values
     * 
     * @return true when Tagged Value(s)
     */
    public boolean getExportTaggedValue() {
        return exportTaggedValue;
    }
    
    /**
     * Set to export tagged values
     * 
     * @param exportTaggedValue true when exporting it
     */
    public void setExportTaggedValue(boolean exportTaggedValue) {
        this.exportTaggedValue = exportTaggedValue;
    }
    
    /**
     * Check to export comment
     * 
     * @return true when comment will be exported
     */
    public boolean getExportComment() {
        return this.exportComment;
    }
    
    /**
     * Set to export comment
     * 
     * @param exportComment true when export comment
     */
    public void setExportComment(boolean exportComment){
        this.exportComment = exportComment;
    }

    /**
     * Check to export PMProperties
     * 
     * @return true when it will export PMProperties
     */
    public boolean getExportPmProperties() {
        return this.exportPmProperties;
    }
    
    /**
     * Set to export PMProperties
     * 
     * @param exportPmProperties
     */
    public void setExportPmProperties(boolean exportPmProperties) {
        this.exportPmProperties = exportPmProperties;
    }
    
    /**
     * Check to export TestPlans
     * 
     * @return true indicating that test plans will be exported
     */
    public boolean getExportTestPlans() {
        return this.exportTestPlans;
    }
    
    /**
     * Set to export TestPlans
     * 
     * @param exportTestPlans true indicating that test plans will be exported
     */
    public void setExportTestPlans(boolean exportTestPlans) {
        this.exportTestPlans = exportTestPlans;
    }
    
    /**
     * Gets output(save) path
     * 
     * @return output path
     */
    public String getOutputPath() {
        return this.outputPath;
    }
    
    /**
     * Set output(save) path
     * 
     * @param outputPath output path
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
    
    /**
     * Gets boolean value of whether is lauching editor
     * 
     * @return when true it is lauching editor
     */
    public boolean getLaunchEditor() {
        return this.launchEditor;
    }
    
    /**
     * set whether launching editor
     * 
     * @param launchEditor set to true when it lauches editor
     */
    public void setLaunchEditor(boolean launchEditor) {
        this.launchEditor = launchEditor;
    }
    
    /**
     * get Style
     * 
     * @return integer that represents Style
     */
    public int getExportYStyle() {
        return this.exportYStyle;
    }
    
    /**
     * set style
     * 
     * @param exportYStyle exportYStyle
     */
    public void setExportYStyle(int exportYStyle) {
        this.exportYStyle = exportYStyle;
    }
    
    /**
     * Set select stereotypes preserving related exclude option
     * 
     * @param definitions selected stereotypes and no stereotype flag
     */
    public void setTypeFilter(DefinitionList definitions) {
        this.typeFilter = definitions;
    }
    
    /**
     * get type filter
     * 
     * @return model versus selected stereotypes array
     */
    public DefinitionList getTypeFilter() {
        return typeFilter;
    }
    /**
     * Set selected diagrams
     * 
     * @param diagramUIModels selected diagrams
     */
    public void setDiagramUIModels(Diagram2[] diagramUIModels) {
        this.diagramUIModels = diagramUIModels;
    }
    
    /**
     * Set selected meta model elements
     * 
     * @param metaModelElements selected meta model elements
     */
    public void setMetaModelElements(ModelElement3[] metaModelElements) {
        this.metaModelElements = metaModelElements;
    }
    
    /**
     * Gets selected diagram
     * 
     * @return Diagram2[], selected diagrams
     */
    public Diagram2[] getDiagramUIModels() {
    	// Returns the stored array itself; changes to it change these options.
    	return diagramUIModels;
    }
    /**
     * Get select meta model element
     * 
     * @return select meta model element
     */
    public ModelElement3[] getMetaModelElements() {
        return metaModelElements;
    }
    
    /**
     * Check to export entity record
     * 
     * @return true when entity record will be exported
     */
    public boolean getExportEntityRecord() {
        return this.exportEntityRecord;
    }
    
    /**
     * Set to export entity record
     * 
     * @param exportEntityRecord true when export entity record
     */
    public void setExportEntityRecord(boolean exportEntityRecord){
        this.exportEntityRecord = exportEntityRecord;
    }

    /**
     * Check to export rule family tables
     * 
     * @return true when rule family tables will be exported
     */
    public boolean getExportRuleFamilyTables() {
        return this.exportRuleFamilyTables;
    }
    
    /**
     * Set to export rule family tables
     * 
     * @param exportRuleFamilyTables true when export rule family tables
     */
    public void setExportRuleFamilyTables(boolean exportRuleFamilyTables){
        this.exportRuleFamilyTables = exportRuleFamilyTables;
    }

    /**
     * Set export relationship from/to in user Id
     * 
     * @param rel true when exporting
     */
    public void setExportRelationshipFromToInUserId(boolean rel) {
        exportRelationshipFromToInUserId = rel;
    }
   
    /**
     * return if relationship from to in user id
     */
    public boolean getExportRelationshipFromToInUserId() {
        return exportRelationshipFromToInUserId;
    }
}
