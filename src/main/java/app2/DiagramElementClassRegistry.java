package app2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

// Maps model and diagram type names to the names of the classes that implement them.
public class DiagramElementClassRegistry {

    private HashMap<String, String> _modelTypeSchemaClassTable;
    private HashMap<String, String> _diagramUIModelClassTable;
    private HashMap<String, String> _diagramElementClassTable;

    /**
     * Filled by initConnectorShapeTypeCollection during construction.
     */
    private Collection<String> _connectorCollection;

    /**
     * The three plugin tables are each filled by their own init step in the constructor.
     */
    private HashMap<String, String> _pluginModelClassTable;
    private HashMap<String, String> _pluginDiagramElementClassTable;
    private HashMap<String, String> _pluginDiagramClassTable;
    private Collection<String> _relationshipModelTypeCollection;

    /**
     * The init steps run in this order on one thread before the instance is published; lookups on
     * a partly built registry would return null.
     */
    public DiagramElementClassRegistry() {
        initHashMaps();
        initModelTypeSchemaClassTable();
        initRelationshipModelTypeCollection();
        initDiagramUIModelClassTable();
        initDiagramElementClassTable();
        initConnectorShapeTypeCollection();
        initPluginModelClassTable();
        initPluginDiagramElementClassTable();
        initPluginDiagramClassTable();
    }

    /**
     * Eager static instance built at class load, so every lookup through it sees the tables the
     * constructor filled; constructing another registry rebuilds all tables from scratch.
     */
    public static DiagramElementClassRegistry instance = new DiagramElementClassRegistry();

    // Diagram type name -> diagram UI model class name
    private void initDiagramUIModelClassTable() {
        // Keys are compared by exact, case-sensitive string; a type name spelled differently
        // elsewhere will not be found.
        _diagramUIModelClassTable = new HashMap<>();
        _diagramUIModelClassTable.put("WFAndroidPhoneDiagram", "v.cjc.pf");
        _diagramUIModelClassTable.put("CommunicationDiagram", "v.cjc.dn");
        _diagramUIModelClassTable.put("AlvoTorDiagram", "v.cjc.cl");
        _diagramUIModelClassTable.put("MatrixDiagram", "v.cjc.ju");
        _diagramUIModelClassTable.put("PERTChart", "v.cjc.ko");
        _diagramUIModelClassTable.put("ZachmanDiagram", "v.cjc.pr");
        _diagramUIModelClassTable.put("WFDesktopDiagram", "v.cjc.ph");
        _diagramUIModelClassTable.put("WFAndroidTabletDiagram", "v.cjc.pg");
        _diagramUIModelClassTable.put("UseCaseDiagram", "v.cjc.oz");
        _diagramUIModelClassTable.put("TermEditorDiagram", "v.cjc.nx");
        _diagramUIModelClassTable.put("OverviewDiagram", "v.cjc.kl");
        _diagramUIModelClassTable.put("UseCaseDescriptionDiagram", "v.cjc.oy");
        _diagramUIModelClassTable.put("StateDiagram", "v.cjc.nu");
        _diagramUIModelClassTable.put("FactDiagram", "v.cjc.hm");
        _diagramUIModelClassTable.put("JITProcess", "v.cjc.jq");
        _diagramUIModelClassTable.put("InteractionDiagram", "v.cjc.ip");
        _diagramUIModelClassTable.put("RequirementDiagram", "v.cjc.lw");
        _diagramUIModelClassTable.put("ERDiagram", "v.cjc.hi");
        _diagramUIModelClassTable.put("WFWebDiagram", "v.cjc.pl");
        _diagramUIModelClassTable.put("PackageDiagram", "v.cjc.kp");
        _diagramUIModelClassTable.put("ClassDiagram", "v.cjc.dm");
        _diagramUIModelClassTable.put("ReportDiagram", "v.cjc.lv");
        _diagramUIModelClassTable.put("WSDLDiagram", "v.cjc.pm");
        _diagramUIModelClassTable.put("DocumentationCabinet", "v.cjc.hd");
        // FreehandDiagram2 and FreehandDiagram are separate keys with separate class names; both
        // must stay if either name can be looked up.
        _diagramUIModelClassTable.put("FreehandDiagram2", "v.cjc.hu");
        _diagramUIModelClassTable.put("InteractionOverviewDiagram", "v.cjc.jn");
        _diagramUIModelClassTable.put("ComponentDiagram", "v.cjc.do");
        _diagramUIModelClassTable.put("ConversationDiagram", "v.cjc.dv");
        _diagramUIModelClassTable.put("DeploymentDiagram", "v.cjc.el");
        _diagramUIModelClassTable.put("SoaMLServiceInterfaceDiagram", "v.cjc.nr");
        _diagramUIModelClassTable.put("UserInterfaceDiagram", "v.cjc.pc");
        _diagramUIModelClassTable.put("FishboneDiagram", "v.cjc.ho");
        _diagramUIModelClassTable.put("CMMNDiagram", "v.cjc.df");
        _diagramUIModelClassTable.put("ActivityDiagram", "v.cjc.cj");
        _diagramUIModelClassTable.put("EAZalveVel", "v.cjc.he");
        _diagramUIModelClassTable.put("BlockDefinitionDiagram", "v.cjc.cs");
        _diagramUIModelClassTable.put("WFIPhoneDiagram", "v.cjc.pk");
        _diagramUIModelClassTable.put("CompositeStructureDiagram", "v.cjc.dp");
        _diagramUIModelClassTable.put("DataTableDiagram", "v.cjc.ef");
        _diagramUIModelClassTable.put("ProcessMapDiagram", "v.cjc.lb");
        _diagramUIModelClassTable.put("SoaMLServiceParticipantDiagram", "v.cjc.ns");
        _diagramUIModelClassTable.put("BusinessRuleEditorDiagram", "v.cjc.de");
        _diagramUIModelClassTable.put("ObjectDiagram", "v.cjc.ke");
        _diagramUIModelClassTable.put("CRCCardDiagram", "v.cjc.dg");
        _diagramUIModelClassTable.put("BreakdownStructure", "v.cjc.cu");
        _diagramUIModelClassTable.put("EJBDiagram", "v.cjc.hg");
        _diagramUIModelClassTable.put("BusinessMotivationModelDiagram", "v.cjc.cy");
        _diagramUIModelClassTable.put("ChartDiagram", "v.cjc.dj");
        _diagramUIModelClassTable.put("MindMapDiagram", "v.cjc.jx");
        _diagramUIModelClassTable.put("DataFlowDiagram", "v.cjc.ee");
        _diagramUIModelClassTable.put("MaturityAnalysis", "v.cjc.jv");
        _diagramUIModelClassTable.put("SoaMLServiceCategorizationDiagram", "v.cjc.np");
        _diagramUIModelClassTable.put("SoaMLServicesArchitectureDiagram", "v.cjc.nt");
        _diagramUIModelClassTable.put("EAProcessStepDiagram", "v.cjc.hf");
        _diagramUIModelClassTable.put("DTBDecisionTableEditorDiagram", "v.cjc.ea");
        _diagramUIModelClassTable.put("BusinessProcessDiagram", "v.cjc.cz");
        _diagramUIModelClassTable.put("InternalBlockDiagram", "v.cjc.jo");
        _diagramUIModelClassTable.put("WFIPadDiagram", "v.cjc.pj");
        _diagramUIModelClassTable.put("TimingDiagram", "v.cjc.nz");
        _diagramUIModelClassTable.put("Brainstorm", "v.cjc.ct");
        _diagramUIModelClassTable.put("OrganizationChart", "v.cjc.kk");
        _diagramUIModelClassTable.put("SoaMLServiceContractDiagram", "v.cjc.nq");
        // A repeated key would silently overwrite the earlier entry, so each diagram type name
        // must appear only once in this table.
        _diagramUIModelClassTable.put("FreehandDiagram", "v.cjc.hv");
        _diagramUIModelClassTable.put("ViewEditorDiagram", "v.cjc.pd");
        _diagramUIModelClassTable.put("ArchitectureRoadmap", "v.cjc.cm");
        _diagramUIModelClassTable.put("ProfileDiagram", "v.cjc.lc");
        _diagramUIModelClassTable.put("TextualAnalysis", "v.cjc.ny");
        _diagramUIModelClassTable.put("AnalysisDiagram", "v.cjc.ck");
        _diagramUIModelClassTable.put("MigrationRoadmap", "v.cjc.jw");
        _diagramUIModelClassTable.put("ParametricDiagram", "v.cjc.kq");
        _diagramUIModelClassTable.put("ORMDiagram", "v.cjc.kd");
        _diagramUIModelClassTable.put("FactTypeEditorDiagram", "v.cjc.hn");
        _diagramUIModelClassTable.put("DecisionModelDiagram", "v.cjc.ei");
        _diagramUIModelClassTable.put("GridDiagram", "v.cjc.hz");
        _diagramUIModelClassTable.put("EPCDiagram", "v.cjc.hh");
    }

    /**
     * Returns null for a diagram type that is not a key, including null itself, since HashMap
     * accepts a null key; callers must handle a missing class name.
     */
    public String getClassNameByDiagramType(String diagramType) {
        return _diagramUIModelClassTable.get(diagramType);
    }

    /**
     * Returns a fresh array, so callers may change it without touching the table; order follows
     * HashMap iteration and is not the insertion order above.
     */
    public String[] getAllDiagramTypes() {
        Set set = _diagramUIModelClassTable.keySet();
        // Sizing the array to the key set lets toArray fill it in place rather than allocate
        // another one.
        return (String[])(String[])set.toArray(new String[set.size()]);
    }
}
