/*
 * Groups diagram type names into named categories and fills an ApplicationSettings object with the
 * default set of categories. Each category keeps its type names in an ordered list that allows
 * duplicates, and hands callers an array that is built lazily. Every mutator sets a dirty flag,
 * and the next getDiagramTypes call rebuilds the array from the list. registerAll builds twelve
 * categories in a fixed order, with All last, and adds each to the settings. The reset methods
 * first remove every category the settings report and then call registerAll again, while the Names
 * and Diagram methods forward to the Types methods.
 */
package app.diagram7;

import java.util.ArrayList;

import app.preferences.ApplicationSettings;

public class DiagramCategory {
	//预定义
	public static final String ALL = "All";
	/**
	 * These are the category names that registerAll uses, and each becomes both the name and the
	 * title of one default category, so the title shown is the name string unchanged.
	 */
	public static final String UML_DIAGRAMS = "UML Diagrams";
	public static final String REQUIREMENTS_CAPTURING = "Requirements Capturing";
	public static final String DATABASE_MODELING = "Database Modeling";
	public static final String BUSINESS_MODELING = "Business Modeling";
	public static final String SYSML = "SysML";
	public static final String SOAML = "SoaML";
	public static final String ENTERPRISE_ARCHITECTURE = "Enterprise Architecture";
	public static final String PROJECT_MANAGEMENT = "Project Management";
	public static final String CMMN = "CMMN";
	public static final String IMPACT_ANALYSIS = "Impact Analysis";
	public static final String OTHERS = "Others";

	//Diagram类别的名称
	private String name;
	//显示名称
	private String title;
	//是否需要重新刷新类别缓存。
	private boolean dirty = false;
	//属于此类别的图的类型。
	private ArrayList diagramTypes = new ArrayList();
	//所有图类型的缓存
	private String[] typesCache = null;
	/**
	 * Every new category starts visible, including those that registerAll creates, and only
	 * setVisible changes the flag.
	 */
	private boolean visible = true;

	/**
	 * Leaves name and title null until the setters are called.
	 */
	public DiagramCategory(){}

	/**
	 * Uses the name as the title as well, so new DiagramCategory("X") ends with the same two
	 * fields as new DiagramCategory("X","X").
	 */
	public DiagramCategory(String name){
		this(name,name);
	}
	public DiagramCategory(String name,String title){
		this.name = name;
		this.title = title;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * A null array is ignored, and both the list and the cache stay as they were. Otherwise the
	 * list is replaced in the given order with duplicates kept, and an empty array leaves the
	 * category with no types.
	 */
	public void setDiagramTypes(String[] diagramTypes) {
		if (diagramTypes != null){
			this.diagramTypes.clear();
			for (int i = 0 ; i < diagramTypes.length ; i++){
				this.diagramTypes.add(diagramTypes[i]);
			}
			// Marks the cache stale, so the next getDiagramTypes returns the new list rather than
			// the old array.
			dirty = true;
		}
	}

	/**
	 * Returns the same array object on repeated calls until a mutator marks the category dirty. A
	 * caller that writes into the array therefore changes what later callers see, because the list
	 * is not read again until a rebuild.
	 */
	public String[] getDiagramTypes() {
		// The null check covers a category whose types were never set or changed, so the first
		// call still builds an array, which is empty when the list is empty.
		if (dirty || typesCache == null)
			refreshTypesCache();
		return typesCache;
	}

	/**
	 * Appends to the end without looking for an existing entry, so adding a type twice lists it
	 * twice.
	 */
	public void addDiagramType(String type){
		diagramTypes.add(type);
		dirty = true;
	}

	public void removeDiagramType(String type){
		// ArrayList.remove(Object) drops only the first equal entry. A name that is absent leaves
		// the list unchanged, but the flag is still set and forces a rebuild.
		diagramTypes.remove(type);
		dirty = true;
	}

	public void refreshTypesCache(){
		// Sizes the array to the list so that toArray fills it in place; for the UML category that
		// gives 13 names in the order they were added.
		typesCache = new String[diagramTypes.size()];
		diagramTypes.toArray(typesCache);
		// The flag is cleared only after the copy, so the cache and the list agree whenever the
		// flag is false.
		dirty = false;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Builds the defaults in this order: UML, requirements, database, business, SysML, enterprise
	 * architecture, project management, SoaML, CMMN, impact analysis, others, then All. Each
	 * category is registered once it is filled, and its types keep the order written here.
	 */
	public static void registerAll(ApplicationSettings settings){
		//UML图
		DiagramCategory category = new DiagramCategory(UML_DIAGRAMS,UML_DIAGRAMS);
		category.addDiagramType("UseCaseDiagram");
		category.addDiagramType("ClassDiagram");
		category.addDiagramType("InteractionDiagram");
		category.addDiagramType("CommunicationDiagram");
		category.addDiagramType("StateDiagram");
		category.addDiagramType("ActivityDiagram");
		category.addDiagramType("ComponentDiagram");
		category.addDiagramType("DeploymentDiagram");
		category.addDiagramType("PackageDiagram");
		category.addDiagramType("ObjectDiagram");
		category.addDiagramType("CompositeStructureDiagram");
		category.addDiagramType("TimingDiagram");
		category.addDiagramType("InteractionOverviewDiagram");
		// The variable is pointed at a new object after each registration, so the later adds never
		// touch a category already handed to the settings.
		settings.addDiagramCategory(category);
		//需求捕获图
		category = new DiagramCategory(REQUIREMENTS_CAPTURING,REQUIREMENTS_CAPTURING);
		category.addDiagramType("TextualAnalysis");
		category.addDiagramType("RequirementDiagram");
		category.addDiagramType("FreehandDiagram");
		category.addDiagramType("FreehandDiagram2");
		category.addDiagramType("CRCCardDiagram");
		category.addDiagramType("WFAndroidTabletDiagram");
		category.addDiagramType("WFAndroidPhoneDiagram");
		category.addDiagramType("WFDesktopDiagram");
		category.addDiagramType("WFIPadDiagram");
		category.addDiagramType("WFIPhoneDiagram");
		category.addDiagramType("WFWebDiagram");
		settings.addDiagramCategory(category);
		//数据库建模图
		category = new DiagramCategory(DATABASE_MODELING,DATABASE_MODELING);
		category.addDiagramType("ERDiagram");
		category.addDiagramType("ORMDiagram");
		settings.addDiagramCategory(category);
		//业务建模
		category = new DiagramCategory(BUSINESS_MODELING,BUSINESS_MODELING);
		category.addDiagramType("BusinessProcessDiagram");
		category.addDiagramType("ConversationDiagram");
		category.addDiagramType("DataFlowDiagram");
		category.addDiagramType("EPCDiagram");
		category.addDiagramType("ProcessMapDiagram");
		category.addDiagramType("OrganizationChart");
		category.addDiagramType("WSDLDiagram");
		category.addDiagramType("FactDiagram");
		category.addDiagramType("DTBDecisionTableEditorDiagram");
		settings.addDiagramCategory(category);
		//SysML
		category = new DiagramCategory(SYSML,SYSML);
		category.addDiagramType("BlockDefinitionDiagram");
		category.addDiagramType("InternalBlockDiagram");
		category.addDiagramType("ParametricDiagram");
		settings.addDiagramCategory(category);
		//企业架构
		category = new DiagramCategory(ENTERPRISE_ARCHITECTURE,ENTERPRISE_ARCHITECTURE);
		category.addDiagramType("ZachmanDiagram");
		category.addDiagramType("DataTableDiagram");
		category.addDiagramType("MigrationRoadmap");
		category.addDiagramType("JITProcess");
		category.addDiagramType("BusinessMotivationModelDiagram");
		category.addDiagramType("AlvoTorDiagram");
		category.addDiagramType("DecisionModelDiagram");
		settings.addDiagramCategory(category);
		//项目管理
		registerProjectManagement(settings);
		//SoaML
		category = new DiagramCategory(SOAML,SOAML);
		category.addDiagramType("SoaMLServiceInterfaceDiagram");
		category.addDiagramType("SoaMLServiceParticipantDiagram");
		category.addDiagramType("SoaMLServiceContractDiagram");
		category.addDiagramType("SoaMLServicesArchitectureDiagram");
		category.addDiagramType("SoaMLServiceCategorizationDiagram");
		settings.addDiagramCategory(category);
		//CMMN
		registerCmmn(settings);
		//影响分析
		category = new DiagramCategory(IMPACT_ANALYSIS,IMPACT_ANALYSIS);
		category.addDiagramType("MatrixDiagram");
		category.addDiagramType("AnalysisDiagram");
		category.addDiagramType("ChartDiagram");
		settings.addDiagramCategory(category);
		//其它
		category = new DiagramCategory(OTHERS,OTHERS);
		category.addDiagramType("EJBDiagram");
		category.addDiagramType("OverviewDiagram");
		category.addDiagramType("UserInterfaceDiagram");
		category.addDiagramType("MindMapDiagram");
		category.addDiagramType("GridDiagram");
		category.addDiagramType("ReportDiagram");
		category.addDiagramType("Brainstorm");
		category.addDiagramType("DocumentationCabinet");
		settings.addDiagramCategory(category);
		//所有图类别
		category = new DiagramCategory(ALL,ALL);
		// All has its own literal list and is not gathered from the categories above. A type added
		// to another category appears under All only if it is also added here, and the list
		// includes the project management and CMMN types that are registered through helpers.
		category.addDiagramType("UseCaseDiagram");
		category.addDiagramType("ClassDiagram");
		category.addDiagramType("InteractionDiagram");
		category.addDiagramType("CommunicationDiagram");
		category.addDiagramType("StateDiagram");
		category.addDiagramType("ActivityDiagram");
		category.addDiagramType("ComponentDiagram");
		category.addDiagramType("DeploymentDiagram");
		category.addDiagramType("PackageDiagram");
		category.addDiagramType("ObjectDiagram");
		category.addDiagramType("CompositeStructureDiagram");
		category.addDiagramType("TimingDiagram");
		category.addDiagramType("InteractionOverviewDiagram");
		category.addDiagramType("TextualAnalysis");
		category.addDiagramType("RequirementDiagram");
		category.addDiagramType("FreehandDiagram");
		category.addDiagramType("FreehandDiagram2");
		category.addDiagramType("CRCCardDiagram");
		category.addDiagramType("WFAndroidPhoneDiagram");
		category.addDiagramType("WFAndroidTabletDiagram");
		category.addDiagramType("WFDesktopDiagram");
		category.addDiagramType("WFIPadDiagram");
		category.addDiagramType("WFIPhoneDiagram");
		category.addDiagramType("WFWebDiagram");
		category.addDiagramType("ERDiagram");
		category.addDiagramType("ORMDiagram");
		category.addDiagramType("BusinessProcessDiagram");
		category.addDiagramType("ConversationDiagram");
		category.addDiagramType("DataFlowDiagram");
		category.addDiagramType("EPCDiagram");
		category.addDiagramType("ProcessMapDiagram");
		category.addDiagramType("OrganizationChart");
		category.addDiagramType("BreakdownStructure");
		category.addDiagramType("WSDLDiagram");
		category.addDiagramType("EJBDiagram");
		category.addDiagramType("OverviewDiagram");
		category.addDiagramType("UserInterfaceDiagram");
		category.addDiagramType("MindMapDiagram");
		category.addDiagramType("MatrixDiagram");
		category.addDiagramType("AnalysisDiagram");
		category.addDiagramType("ZachmanDiagram");
		category.addDiagramType("DataTableDiagram");
		category.addDiagramType("MigrationRoadmap");
		category.addDiagramType("MaturityAnalysis");
		category.addDiagramType("ArchitectureRoadmap");
		category.addDiagramType("JITProcess");
		category.addDiagramType("BusinessMotivationModelDiagram");
		category.addDiagramType("AlvoTorDiagram");
		category.addDiagramType("CMMNDiagram");
		category.addDiagramType("PERTChart");
		category.addDiagramType("DocumentationCabinet");
		category.addDiagramType("FishboneDiagram");
		category.addDiagramType("SoaMLServiceInterfaceDiagram");
		category.addDiagramType("SoaMLServiceParticipantDiagram");
		category.addDiagramType("SoaMLServiceContractDiagram");
		category.addDiagramType("SoaMLServicesArchitectureDiagram");
		category.addDiagramType("SoaMLServiceCategorizationDiagram");
		category.addDiagramType("GridDiagram");
		category.addDiagramType("FactDiagram");
		category.addDiagramType("DecisionModelDiagram");
		category.addDiagramType("DTBDecisionTableEditorDiagram");
		category.addDiagramType("ReportDiagram");
		category.addDiagramType("ChartDiagram");
		category.addDiagramType("Brainstorm");
		category.addDiagramType("BlockDefinitionDiagram");
		category.addDiagramType("InternalBlockDiagram");
		category.addDiagramType("ParametricDiagram");
		settings.addDiagramCategory(category);
	}

	/**
	 * Creation is split from registration: createProjectManagement returns the filled category and
	 * this method adds it, which keeps project management seventh in registerAll's order.
	 */
	private static void registerProjectManagement(ApplicationSettings settings){
		DiagramCategory category = createProjectManagement();
		settings.addDiagramCategory(category);
	}

	private static DiagramCategory createProjectManagement(){
		// The one-argument constructor makes the title equal to the name, which matches the
		// two-argument calls used for the other categories.
		DiagramCategory category = new DiagramCategory(PROJECT_MANAGEMENT);
		category.addDiagramType("MaturityAnalysis");
		category.addDiagramType("ArchitectureRoadmap");
		category.addDiagramType("PERTChart");
		category.addDiagramType("BreakdownStructure");
		category.addDiagramType("FishboneDiagram");
		return category;
	}

	private static void registerCmmn(ApplicationSettings settings){
		// CMMN holds a single type.
		DiagramCategory category = new DiagramCategory(CMMN,CMMN);
		category.addDiagramType("CMMNDiagram");
		settings.addDiagramCategory(category);
	}

	/**
	 * Takes the category array from the settings, passes each element to removeDiagramCategory,
	 * and then calls registerAll to add the defaults again.
	 */
	public static void resetCategories(ApplicationSettings settings){
		DiagramCategory[] categories = settings.getDiagramCategories();
		for (int i = 0 ; i < categories.length; i++)
			settings.removeDiagramCategory(categories[i]);
		registerAll(settings);
	}

	/**
	 * Alias for getDiagramTypes, and returns the same cached array.
	 */
	public String[] getDiagramNames() {
		return getDiagramTypes();
	}

	/**
	 * Alias for setDiagramTypes, so a null array is likewise ignored.
	 */
	public void setDiagramNames(String[] diagramNames) {
		setDiagramTypes(diagramNames);
	}

	/**
	 * Alias for removeDiagramType: it removes the first matching entry and marks the cache stale.
	 */
	public void removeDiagram(String name) {
		removeDiagramType(name);
	}

	/** Drops every category the settings hold and registers the default ones again. */
	public static void resetAll(ApplicationSettings settings) {
		// Takes the same steps as resetCategories, using an enhanced for loop over the array the
		// settings return.
		for (DiagramCategory category : settings.getDiagramCategories())
			settings.removeDiagramCategory(category);
		registerAll(settings);
	}

}
