/*
 * Generates the Java source of a lookup class named mm in package v and writes it to the file
 * v/mm.java under a given directory. An mm instance maps diagram types, shape types, model types
 * and plugin types to class name strings, and holds sets of connector shape types and relationship
 * model types. genMetaModel opens one PrintWriter and passes it through the write methods in a
 * fixed order: the header with the fields and the constructor, then one section per table, then
 * initHashMaps and the closing brace. Each section is an init method followed by its lookup
 * methods. A StringBuffer shared by the section writers collects the statements that create the
 * maps and sets, and writeInitHashMaps prints them, so it must run after every section that
 * appends.
 */
package app2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Map;

import app.util.Logger;

/**
 * Has no fields, so every call to genMetaModel starts from nothing. Running it again on the same
 * directory rewrites mm.java from the current tables and helper writers.
 */
public class MetaModelGenerator {
	/**
	 * Takes the output directory as its single argument; for example, running with build/gen
	 * produces build/gen/v/mm.java. Logging is enabled before generation starts. An IOException
	 * from genMetaModel propagates out of main, and the finish message is then not logged.
	 */
	public static void main(String[] args) throws IOException {
		Logger.setEnabled(true);
		// With zero arguments or more than one, no file is written and no usage text is printed,
		// and the program still ends normally.
		if (args.length == 1)
			new MetaModelGenerator().genMetaModel(args[0]);
		// Reached after a successful run and also after a wrong argument count, so this message
		// alone does not show that mm.java was written.
		Logger.log("finish");
	}

	/**
	 * aDir is the root that the v package directory goes under, matching the package v line
	 * written by the header; for example, aDir out gives out/v and out/v/mm.java. The order of the
	 * write calls gives the layout of the generated class. Java accepts the generated methods in
	 * any textual order, but the header must come first and the footer last, so that everything in
	 * between forms one class body.
	 */
	public void genMetaModel(String aDir) throws IOException {
		// A relative aDir is resolved against the working directory of the process, like the file
		// path below.
		File dir = new File(aDir + "/v");
		if (!dir.exists()) {
			// mkdirs also creates any missing parents of aDir. If the directories cannot be made,
			// the failure shows up when the FileWriter below throws while opening the file.
			dir.mkdirs();
		}
		// FileWriter opens without append, so an existing mm.java is truncated and replaced. It
		// encodes with the platform default charset, which matters only if a key or class name
		// holds non-ASCII characters.
		File file = new File(aDir + "/v/mm.java");
		// Every write method below shares this one writer. PrintWriter records write errors for
		// checkError instead of throwing them from println, so the IOException declared here comes
		// from opening the file.
		PrintWriter writer = new PrintWriter(new FileWriter(file));
		// Must come first, because it opens the class body. The constructor it writes calls
		// initHashMaps, the method that writeInitHashMaps adds near the end of the file.
		writeHeader(writer);
		// collects the table creations emitted into initHashMaps()
		StringBuffer initCalls = new StringBuffer();
		// Takes no buffer because the init method it writes creates its own map. Every other
		// section leaves creation of its map or set to initHashMaps.
		writeDiagramUIModelClassTable(writer);
		// Appends two creation statements while writing its sections, one for the shape map and
		// one for the connector set.
		writeDiagramElementClassTable(writer, initCalls);
		// Appends two more, for the model type schema map and the relationship model type set.
		writeModelTypeSchemaTable(writer, initCalls);
		// Each of the three plugin sections appends one creation statement for its own map.
		writePluginModelTable(writer, initCalls);
		writePluginDiagramElementTable(writer, initCalls);
		writePluginDiagramTable(writer, initCalls);
		// Runs after every appending section, so initHashMaps receives seven creation statements:
		// the shape map, the connector set, the schema map, the relationship set and the three
		// plugin maps. Moved earlier, it would write an initHashMaps that lacks some of them, and
		// the generated constructor would then throw a NullPointerException at the first use of a
		// field that was never assigned.
		writeInitHashMaps(writer, initCalls.toString());
		// Closes the class that writeHeader opened.
		writerFooter(writer);
		// Flushes the buffered text to the file. PrintWriter.close does not throw an IOException.
		writer.close();
	}

	/**
	 * Writes initDiagramUIModelClassTable, getClassNameByDiagramType and getAllDiagramTypes. The
	 * entries come from Class literals rather than typed strings, so each referenced class must
	 * exist when this generator is compiled. A renamed or moved class stops the generator from
	 * building rather than leaving a stale name in mm.
	 */
	private void writeDiagramUIModelClassTable(PrintWriter writer) {
		// Keys are diagram type names. A put with a key already present replaces its value, so the
		// table ends with one entry per distinct key, holding the class from the last put for that
		// key.
		Hashtable<String, Class<?>> table = new Hashtable<String, Class<?>>();
		// The value decides the class name written out, not the key. Many keys differ from their
		// class, such as ERDiagram mapping to ClassDiagram2, and this entry and
		// UseCaseDescriptionDiagram point outside the v.diagram package.
		table.put("ActivityDiagram", app.view.ActivityDiagramUI.class);
		table.put("BusinessMotivationModelDiagram", v.diagram.BusinessMotivationModelDiagramUI.class);
		table.put("CMMNDiagram", v.diagram.CMMNDiagramUI.class);
		table.put("DocumentationCabinet", v.diagram.DocumentationCabinetUI.class);
		table.put("PERTChart", v.diagram.PERTChartUI.class);
		table.put("ClassDiagram", v.diagram.ClassDiagramUI.class);
		table.put("DataFlowDiagram", v.diagram.DataFlowDiagramUI.class);
		table.put("CommunicationDiagram", v.diagram.CommunicationDiagram.class);
		table.put("ComponentDiagram", v.diagram.ComponentDiagramUI.class);
		table.put("CompositeStructureDiagram", v.diagram.CompositeStructureDiagramUI.class);
		table.put("CRCCardDiagram", v.diagram.CRCCardDiagramUI.class);
		table.put("DeploymentDiagram", v.diagram.DeploymentDiagramUI.class);
		table.put("ERDiagram", v.diagram.ClassDiagram2.class);
		table.put("ViewEditorDiagram", v.diagram.NamedGroup.class);
		table.put("FreehandDiagram", v.diagram.FreehandDiagramUI.class);
		table.put("FreehandDiagram2", v.diagram.FreehandDiagram2UI.class);
		table.put("InteractionDiagram", v.diagram.ComponentDescriptor.class);
		table.put("InteractionOverviewDiagram", v.diagram.InteractionOverviewDiagramUI.class);
		table.put("ObjectDiagram", v.diagram.ObjectDiagramUI.class);
		table.put("ORMDiagram", v.diagram.ORMDiagramUI.class);
		table.put("OverviewDiagram", v.diagram.OverviewDiagramUI.class);
		table.put("PackageDiagram", v.diagram.PackageDiagramUI.class);
		table.put("StateDiagram", v.diagram.DiagramFigureC.class);
		table.put("TextualAnalysis", v.diagram.DiagramContainer.class);
		table.put("TimingDiagram", v.diagram.TimingDiagramUI.class);
		table.put("UseCaseDiagram", v.diagram.ElementContext.class);
		table.put("UseCaseDescriptionDiagram", app.diagram.Diagram4.class);
		table.put("EJBDiagram", v.diagram.DiagramHolder.class);
		table.put("BusinessProcessDiagram", v.diagram.BusinessProcessDiagramUI.class);
		table.put("RequirementDiagram", v.diagram.RequirementDiagramUI.class);
		table.put("WFWebDiagram", v.diagram.WFWebDiagramUI.class);
		table.put("WFAndroidPhoneDiagram", v.diagram.WFAndroidPhoneDiagramUI.class);
		table.put("WFAndroidTabletDiagram", v.diagram.WFAndroidTabletDiagramUI.class);
		table.put("WFIPhoneDiagram", v.diagram.WFIPhoneDiagramUI.class);
		table.put("WFIPadDiagram", v.diagram.WFIPadDiagramUI.class);
		table.put("WFDesktopDiagram", v.diagram.WFDesktopDiagramUI.class);
		table.put("UserInterfaceDiagram", v.diagram.UserInterfaceDiagramUI.class);
		table.put("EPCDiagram", v.diagram.EPCDiagramUI.class);
		table.put("ConversationDiagram", v.diagram.ConversationDiagramUI.class);
		table.put("TermEditorDiagram", v.diagram.TermEditorDiagramUI.class);
		table.put("FactTypeEditorDiagram", v.diagram.FactTypeEditorDiagramUI.class);
		table.put("BusinessRuleEditorDiagram", v.diagram.BusinessRuleEditorDiagramUI.class);
		table.put("DTBDecisionTableEditorDiagram", v.diagram.NoteElement.class);
		table.put("EAProcessStepDiagram", v.diagram.ModelNodeFactory.class);
		table.put("EAZalveVel", v.diagram.ModelTable.class);
		table.put("OrganizationChart", v.diagram.OrganizationChartUI.class);
		table.put("BreakdownStructure", v.diagram.BreakdownStructureUI.class);
		table.put("AnalysisDiagram", v.diagram.AnalysisDiagramUI.class);
		table.put("AlvoTorDiagram", v.diagram.AlvoTorDiagramUI.class);
		table.put("DecisionModelDiagram", v.diagram.DecisionModelDiagramUI.class);
		table.put("Brainstorm", v.diagram.BrainstormUI.class);
		table.put("SoaMLServiceInterfaceDiagram", v.diagram.SoaMLServiceInterfaceDiagramUI.class);
		table.put("SoaMLServiceParticipantDiagram", v.diagram.SoaMLServiceParticipantDiagramUI.class);
		table.put("SoaMLServiceContractDiagram", v.diagram.SoaMLServiceContractDiagramUI.class);
		table.put("SoaMLServicesArchitectureDiagram", v.diagram.SoaMLServicesArchitectureDiagramUI.class);
		table.put("SoaMLServiceCategorizationDiagram", v.diagram.SoaMLServiceCategorizationDiagramUI.class);
		table.put("ProfileDiagram", v.diagram.ProfileDiagramUI.class);
		table.put("ProcessMapDiagram", v.diagram.ProcessMapDiagramUI.class);
		table.put("FactDiagram", v.diagram.FactDiagramUI.class);
		table.put("BlockDefinitionDiagram", v.diagram.BlockDefinitionDiagramUI.class);
		table.put("InternalBlockDiagram", v.diagram.InternalBlockDiagramUI.class);
		table.put("ParametricDiagram", v.diagram.ParametricDiagramUI.class);
		table.put("MindMapDiagram", v.diagram.MindMapDiagramUI.class);
		table.put("MatrixDiagram", v.diagram.DiagramMatrixModel.class);
		table.put("ChartDiagram", v.diagram.ChartDiagramUI.class);
		table.put("GridDiagram", v.diagram.SettingElement.class);
		table.put("WSDLDiagram", v.diagram.DefinitionRef.class);
		table.put("ReportDiagram", v.diagram.DocumentElement.class);
		table.put("ZachmanDiagram", v.diagram.ProfileElement.class);
		table.put("MaturityAnalysis", v.diagram.MaturityAnalysisUI.class);
		table.put("ArchitectureRoadmap", v.diagram.ArchitectureRoadmapUI.class);
		table.put("MigrationRoadmap", v.diagram.MigrationRoadmapUI.class);
		// From here the keys of the block above repeat with the same classes, so these puts leave
		// the table unchanged. Only FishboneDiagram, DataTableDiagram and JITProcess below add new
		// keys.
		table.put("EJBDiagram", v.diagram.DiagramHolder.class);
		table.put("BusinessProcessDiagram", v.diagram.BusinessProcessDiagramUI.class);
		table.put("RequirementDiagram", v.diagram.RequirementDiagramUI.class);
		table.put("WFWebDiagram", v.diagram.WFWebDiagramUI.class);
		table.put("WFAndroidPhoneDiagram", v.diagram.WFAndroidPhoneDiagramUI.class);
		table.put("WFAndroidTabletDiagram", v.diagram.WFAndroidTabletDiagramUI.class);
		table.put("WFIPhoneDiagram", v.diagram.WFIPhoneDiagramUI.class);
		table.put("WFIPadDiagram", v.diagram.WFIPadDiagramUI.class);
		table.put("WFDesktopDiagram", v.diagram.WFDesktopDiagramUI.class);
		table.put("UserInterfaceDiagram", v.diagram.UserInterfaceDiagramUI.class);
		table.put("EPCDiagram", v.diagram.EPCDiagramUI.class);
		table.put("ConversationDiagram", v.diagram.ConversationDiagramUI.class);
		table.put("TermEditorDiagram", v.diagram.TermEditorDiagramUI.class);
		table.put("FactTypeEditorDiagram", v.diagram.FactTypeEditorDiagramUI.class);
		table.put("BusinessRuleEditorDiagram", v.diagram.BusinessRuleEditorDiagramUI.class);
		table.put("DTBDecisionTableEditorDiagram", v.diagram.NoteElement.class);
		table.put("EAProcessStepDiagram", v.diagram.ModelNodeFactory.class);
		table.put("EAZalveVel", v.diagram.ModelTable.class);
		table.put("OrganizationChart", v.diagram.OrganizationChartUI.class);
		table.put("BreakdownStructure", v.diagram.BreakdownStructureUI.class);
		table.put("AnalysisDiagram", v.diagram.AnalysisDiagramUI.class);
		table.put("AlvoTorDiagram", v.diagram.AlvoTorDiagramUI.class);
		table.put("DecisionModelDiagram", v.diagram.DecisionModelDiagramUI.class);
		table.put("Brainstorm", v.diagram.BrainstormUI.class);
		table.put("SoaMLServiceInterfaceDiagram", v.diagram.SoaMLServiceInterfaceDiagramUI.class);
		table.put("SoaMLServiceParticipantDiagram", v.diagram.SoaMLServiceParticipantDiagramUI.class);
		table.put("SoaMLServiceContractDiagram", v.diagram.SoaMLServiceContractDiagramUI.class);
		table.put("SoaMLServicesArchitectureDiagram", v.diagram.SoaMLServicesArchitectureDiagramUI.class);
		table.put("SoaMLServiceCategorizationDiagram", v.diagram.SoaMLServiceCategorizationDiagramUI.class);
		table.put("ProfileDiagram", v.diagram.ProfileDiagramUI.class);
		table.put("ProcessMapDiagram", v.diagram.ProcessMapDiagramUI.class);
		table.put("FactDiagram", v.diagram.FactDiagramUI.class);
		table.put("BlockDefinitionDiagram", v.diagram.BlockDefinitionDiagramUI.class);
		table.put("InternalBlockDiagram", v.diagram.InternalBlockDiagramUI.class);
		table.put("ParametricDiagram", v.diagram.ParametricDiagramUI.class);
		table.put("MindMapDiagram", v.diagram.MindMapDiagramUI.class);
		table.put("MatrixDiagram", v.diagram.DiagramMatrixModel.class);
		table.put("ChartDiagram", v.diagram.ChartDiagramUI.class);
		table.put("GridDiagram", v.diagram.SettingElement.class);
		table.put("WSDLDiagram", v.diagram.DefinitionRef.class);
		table.put("ReportDiagram", v.diagram.DocumentElement.class);
		table.put("ZachmanDiagram", v.diagram.ProfileElement.class);
		table.put("MaturityAnalysis", v.diagram.MaturityAnalysisUI.class);
		table.put("FishboneDiagram", v.diagram.FishboneDiagramUI.class);
		table.put("DataTableDiagram", v.diagram.DataTableDiagramUI.class);
		table.put("ArchitectureRoadmap",v.diagram.ArchitectureRoadmapUI.class);
		table.put("MigrationRoadmap",v.diagram.MigrationRoadmapUI.class);
		table.put("JITProcess", v.diagram.FrameElement.class);
		// Generated text starts here. It is printed line by line with tab indentation, so that it
		// forms the opening of a private method inside class mm.
		writer.println("\tprivate void initDiagramUIModelClassTable() {");
		// This table's map is created inside its own init method rather than in initHashMaps. That
		// is why this section takes no initCalls buffer.
		writer.println("\t\t_diagramUIModelClassTable = new HashMap<String, String>();");
		// Hashtable iteration order is not the order of the puts above, so the put lines come out
		// in hash order. Lookups in the generated HashMap do not depend on that order.
		for (Map.Entry<String, Class<?>> entry : table.entrySet()) {
			// getName gives the fully qualified name; for example, the ERDiagram entry becomes a
			// put of ERDiagram to v.diagram.ClassDiagram2. Keys and names go between quotes
			// without escaping, so they must not contain quotes or backslashes if the output is to
			// compile.
			writer.println("_diagramUIModelClassTable.put(\"" + entry.getKey() + "\", \"" + entry.getValue().getName() + "\");");
		}
		// Closes the init method and writes the lookups. getClassNameByDiagramType returns null
		// for a type with no entry. getAllDiagramTypes copies the keys into a new array on each
		// call, so callers can change the array without touching the table. The array comes from a
		// raw Set, so the cast to String[] is needed.
		writer.println("\t}\r\n" + "\t\r\n" + "\tpublic String getClassNameByDiagramType(String aDiagramType) {\r\n" + "\t\treturn (String) _diagramUIModelClassTable.get(aDiagramType);\r\n" + "\t}\r\n" + "\t\r\n" + "\tpublic String[] getAllDiagramTypes() {\r\n" + "\t\tSet lSet = _diagramUIModelClassTable.keySet();\r\n" + "\t\treturn (String[]) lSet.toArray(new String[lSet.size()]);\r\n" + "\t}\r\n");
	}

	/**
	 * Writes two generated sections for diagram elements. The first is
	 * initDiagramElementClassTable with a public register method and the shape lookups. The second
	 * is initConnectorShapeTypeCollection with the connector membership methods.
	 * DiagramElementTableWriter prints the body of both init methods through the shared writer.
	 */
	private void writeDiagramElementClassTable(PrintWriter writer,
			StringBuffer initCalls) {
		// Keys are shape type names and values are classes, and many keys share one class; for
		// example, every end event variant maps to EventShape. As in the diagram table, the Class
		// literals need each referenced class at compile time.
		Hashtable<String, Class<?>> table = new Hashtable<String, Class<?>>();
		table.put("OneToOneRelationship", v.connector.AssociationConnector.class);
		table.put("GenericResourceConnector", v.connector.GenericResourceConnector.class);
		table.put("GenericResourceShape", v.shape.GenericResourceShape.class);
		table.put("Component", v.shape.ComponentShape.class);
		table.put("Artifact", v.shape.ArtifactShape.class);
		table.put("AnalysisDiagramNode", v.shape.AnalysisDiagramNode.class);
		table.put("AnalysisDiagramGroupNode", v.shape.AnalysisDiagramGroupNode.class);
		table.put("AnalysisViewGroupNode", v.shape.AnalysisViewGroupNode.class);
		table.put("AnalysisModelGroupNode", v.shape.AnalysisModelGroupNode.class);
		table.put("AnalysisModelNode", v.shape.AnalysisModelNode.class);
		table.put("AnalysisParentChild", v.connector.AnalysisParentChildConnector.class);
		table.put("AnalysisViewParentChild", v.connector.AnalysisViewParentChildConnector.class);
		table.put("AnalysisReference", v.connector.AnalysisReferenceConnector.class);
		table.put("AnalysisRelationship", v.connector.AnalysisRelationshipConnector.class);
		table.put("AnalysisSubDiagram", v.connector.AnalysisSubDiagramConnector.class);
		table.put("AnalysisTransitor", v.connector.AnalysisTransitorConnector.class);
		table.put("AnalysisDiagramTransitor", v.connector.AnalysisDiagramTransitorConnector.class);
		table.put("AnalysisUsed", v.connector.AnalysisUsedConnector.class);
		table.put("AnalysisView", v.connector.AnalysisViewConnector.class);
		table.put("AnalysisViewNode", v.shape.AnalysisViewNode.class);
		table.put("BPPool", v.shape.LaneShape.class);
		table.put("BPSeqMsgFlow", v.connector.BpSeqMsgFlowConnector.class);
		table.put("BPAssociation", v.connector.BpAssociationConnector.class);
		table.put("BPDataAssociation", v.connector.BpDataAssociationConnector.class);
		table.put("BPSequenceFlow", v.connector.BpSequenceFlowConnector.class);
		table.put("BPCompensationAssociation", v.connector.BpAssociationConnector.class);
		table.put("BPMessageFlow", v.connector.BpMessageFlowConnector.class);
		table.put("BPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("BPStartEvent", v.shape.PoolElement.class);
		table.put("BPEndEvent", v.shape.EventShape.class);
		table.put("BPSubProcess", v.shape.LabelShape.class);
		table.put("BPChoreographySubProcess", v.shape.BPChoreographySubProcess.class);
		table.put("BPCallChoreographyActivity", v.shape.BPCallChoreographyActivity.class);
		table.put("BPCallActivity", v.shape.BPCallActivity.class);
		table.put("BPChoreographyTask", v.shape.BPChoreographyTask.class);
		table.put("BPTask", v.shape.TextLabel.class);
		table.put("EmbeddedBPSubProcess", v.shape.LabelShape.class);
		table.put("EventBPSubProcess", v.shape.LabelShape.class);
		table.put("DataBasedXORBPGateway", v.shape.ActivityFigure.class);
		table.put("ANDBPGateway", v.shape.ActivityFigure.class);
		table.put("ComplexBPGateway", v.shape.ActivityFigure.class);
		table.put("ORBPGateway", v.shape.ActivityFigure.class);
		table.put("EventBasedXORBPGateway", v.shape.ActivityFigure.class);
		table.put("ReferenceBPSubProcess", v.shape.LabelShape.class);
		table.put("DefaultBPSequenceFlow", v.connector.BpSequenceFlowConnector.class);
		table.put("ExpressionBPSequenceFlow", v.connector.BpSequenceFlowConnector.class);
		table.put("MessageBPEndEvent", v.shape.EventShape.class);
		table.put("MultipleBPEndEvent", v.shape.EventShape.class);
		table.put("TerminateBPEndEvent", v.shape.EventShape.class);
		table.put("SignalBPEndEvent", v.shape.EventShape.class);
		table.put("LinkBPEndEvent", v.shape.EventShape.class);
		table.put("CompensationBPEndEvent", v.shape.EventShape.class);
		table.put("CancelBPEndEvent", v.shape.EventShape.class);
		table.put("EscalationBPEndEvent", v.shape.EventShape.class);
		table.put("ErrorBPEndEvent", v.shape.EventShape.class);
		table.put("MessageBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("MultipleBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("ParallelMultipleBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("EscalationBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("LinkBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("SignalBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("RuleBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("CompensationBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("CancelBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("ErrorBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("TimerBPIntermediateEvent", v.shape.SubProcessShape.class);
		table.put("MessageBPStartEvent", v.shape.PoolElement.class);
		table.put("SignalBPStartEvent", v.shape.PoolElement.class);
		table.put("MultipleBPStartEvent", v.shape.PoolElement.class);
		table.put("LinkBPStartEvent", v.shape.PoolElement.class);
		table.put("RuleBPStartEvent", v.shape.PoolElement.class);
		table.put("TimerBPStartEvent", v.shape.PoolElement.class);
		table.put("ErrorBPStartEvent", v.shape.PoolElement.class);
		table.put("EscalationBPStartEvent", v.shape.PoolElement.class);
		table.put("CompensationBPStartEvent", v.shape.PoolElement.class);
		table.put("ParallelMultipleBPStartEvent", v.shape.PoolElement.class);
		table.put("IndependentBPSubProcess", v.shape.LabelShape.class);
		table.put("VerticalBPPool", v.shape.LaneShape.class);
		table.put("BPPoolLane", v.shape.LaneShape.class);
		table.put("HorizontalBPPool", v.shape.LaneShape.class);
		table.put("ServiceBPTask", v.shape.TextLabel.class);
		table.put("BusinessRuleBPTask", v.shape.TextLabel.class);
		table.put("ReferenceBPTask", v.shape.TextLabel.class);
		table.put("ManualBPTask", v.shape.TextLabel.class);
		table.put("ScreenCapture", v.shape.PathUtil.class);
		table.put("BrainstormNote", v.shape.BrainstormNote.class);
		table.put("YellowBrainstormNote", v.shape.BrainstormNote.class);
		table.put("OrangeBrainstormNote", v.shape.BrainstormNote.class);
		table.put("GreenBrainstormNote", v.shape.BrainstormNote.class);
		table.put("BlueBrainstormNote", v.shape.BrainstormNote.class);
		table.put("PurpleBrainstormNote", v.shape.BrainstormNote.class);
		table.put("RedBrainstormNote", v.shape.BrainstormNote.class);
		table.put("ScriptBPTask", v.shape.TextLabel.class);
		table.put("UserBPTask", v.shape.TextLabel.class);
		table.put("SendBPTask", v.shape.TextLabel.class);
		table.put("ReceiveBPTask", v.shape.TextLabel.class);
		table.put("BPGroup", v.shape.BPGroup.class);
		table.put("BPDataObject", v.shape.BPDataObject.class);
		table.put("BPDataStore", v.shape.BPDataStore.class);
		table.put("BPTextAnnotation", v.shape.AssociationShape.class);
		table.put("BPGateway", v.shape.ActivityFigure.class);
		table.put("BPLane", v.shape.LaneElement.class);
		table.put("InstanceSpecification", v.shape.InstanceWidget.class);
		table.put("DeploymentSpecification", v.shape.DeploymentSpecification.class);
		table.put("ComponentInterface", v.shape.ComponentInterface.class);
		table.put("DBTable", v.shape.DBTable.class);
		table.put("DBView", v.shape.DBView.class);
		table.put("DBSequence", v.shape.DBSequence.class);
		table.put("ProcedureContainer", v.shape.ProcedureContainer.class);
		table.put("ProcedureResultSet", v.shape.ProcedureResultSet.class);
		table.put("ManyToManyRelationship",v.connector.AssociationConnector.class);
		table.put("DBForeignKey", v.connector.AssociationConnector.class);
		table.put("OneToManyRelationship", v.connector.AssociationConnector.class);
		table.put("LostFoundMessageEnd", v.shape.LostFoundMessageEnd.class);
		table.put("LostMessage", v.connector.PolylineShape.class);
		table.put("ReentrantMessage", v.connector.PolylineShape.class);
		table.put("GenericConnector", v.connector.GenericConnector.class);
		table.put("DirectionalGenericConnector", v.connector.GenericConnector.class);
		table.put("GraphicShape", v.shape.GraphicShape.class);
		table.put("GenericShape", v.shape.GenericShape.class);
		table.put("CandidateItem", v.shape.CandidateItem.class);
		table.put("CollaborationSwimLane", v.shape.CollaborationSwimLane.class);
		table.put("InitialState", v.shape.BoxShape.class);
		table.put("Realization", v.connector.Realization.class);
		table.put("Anchor", v.connector.AnchorConnector.class);
		table.put("Link", v.connector.LinkConnector.class);
		table.put("CollaborationOccurrence", v.shape.CollaborationOccurrence.class);
		table.put("Requirement", v.shape.Requirement.class);
		table.put("RequirementModel", v.shape.RequirementModel.class);
		table.put("TestCase", v.shape.TestCase.class);
		table.put("CollaborationRole", v.connector.CollaborationRoleConnector.class);
		table.put("Port", v.shape.ElementPresentation.class);
		table.put("StructuredClass", v.shape.InterfaceNode.class);
		table.put("ImageShape", v.shape.PathUtil.class);
		table.put("TextBox", v.shape.NoteShape.class);
		table.put("StructuredInterface", v.shape.StructuredInterface.class);
		table.put("TimingFrame", v.shape.TimingFrame.class);
		table.put("Association", v.connector.AssociationConnectionFigure.class);
		table.put("Composition", v.connector.AssociationConnectionFigure.class);
		table.put("Aggregation", v.connector.AssociationConnectionFigure.class);
		table.put("SubConversationLink", v.connector.CallConversationLinkConnector.class);
		table.put("CallConversationLink", v.connector.CallConversationLinkConnector.class);
		table.put("ManyToManyAssociation", v.connector.AssociationConnectionFigure.class);
		table.put("BiDirectionalManyToManyAssociation", v.connector.AssociationConnectionFigure.class);
		table.put("OneToManyAssociation", v.connector.AssociationConnectionFigure.class);
		table.put("BiDirectionalOneToManyAssociation", v.connector.AssociationConnectionFigure.class);
		table.put("OneToOneAssociation", v.connector.AssociationConnectionFigure.class);
		table.put("ManyToOneAssociation", v.connector.AssociationConnectionFigure.class);
		table.put("BiDirectionalOneToOneAssociation", v.connector.AssociationConnectionFigure.class);
		table.put("CommunicationMessage", v.shape.AssociationNode.class);
		table.put("CommunicationReverseMessage", v.shape.CallMessageView.class);
		table.put("AssociationClass", v.model.Association2.class);
		table.put("Dependency", v.connector.DependencyConnector.class);
		table.put("Deployment", v.connector.DeploymentConnector.class);
		table.put("Manifestation", v.connector.DependencyConnector.class);
		table.put("Extend", v.connector.ExtendConnector.class);
		table.put("Generalization", v.connector.Dependency.class);
		table.put("CollaborationLink", v.connector.CollaborationLinkConnector.class);
		table.put("InteractionLifeLineLink", v.connector.GeneralizationConnector.class);
		table.put("Collaboration", v.shape.CollaborationShape.class);
		table.put("Include", v.connector.Association3.class);
		table.put("Label", v.shape.Label.class);
		table.put("Actor", v.shape.GeneralizationLinkShape.class);
		table.put("Class", v.shape.ClassNode.class);
		table.put("EntityBeanPrimaryKeyClass", v.shape.ClassNode.class);
		table.put("NARY", v.shape.NARY.class);
		table.put("Primitive", v.shape.Primitive.class);
		table.put("ORMPersistableClass", v.shape.ClassNode.class);
		table.put("AbstractPersistableClass", v.shape.ClassNode.class);
		table.put("ORMUserTypeClass", v.shape.ClassNode.class);
		table.put("ORMParameterizedTypeClass", v.shape.ClassNode.class);
		table.put("ORMComponentClass", v.shape.ClassNode.class);
		table.put("EntityBeanClass", v.shape.ClassNode.class);
		table.put("SessionBeanClass", v.shape.ClassNode.class);
		table.put("MessageDrivenBeanClass", v.shape.ClassNode.class);
		table.put("InterfaceClass", v.shape.InterfaceClass.class);
		table.put("DataType", v.shape.DataType.class);
		table.put("Enumeration", v.shape.Enumeration.class);
		table.put("Qualifier", v.shape.Qualifier.class);
		table.put("Access", v.connector.AccessConnector.class);
		table.put("BoundaryCommunicationLifeLine", v.shape.ObjectWidget.class);
		table.put("EntityCommunicationLifeLine", v.shape.ObjectWidget.class);
		table.put("ControlCommunicationLifeLine", v.shape.ObjectWidget.class);
		table.put("BoundaryInteractionLifeline", v.shape.ActionWidget.class);
		table.put("EntityInteractionLifeline", v.shape.ActionWidget.class);
		table.put("ControlInteractionLifeline", v.shape.ActionWidget.class);
		table.put("Merge", v.connector.MergeConnector.class);
		table.put("Import", v.connector.ImportConnector.class);
		table.put("NOTE", v.shape.AnchorShape.class);
		table.put("Callout", v.shape.Callout.class);
		table.put("Rectangle", v.shape.SnappedShape.class);
		table.put("SECurveShape", v.shape.AltaLixShape.class);
		table.put("SELabelLine", v.shape.AltaLixShape.class);
		table.put("SERoundedRectangle", v.shape.AltaLixShape.class);
		table.put("SERoundRectangleShape", v.shape.AltaLixShape.class);
		table.put("SEIsoscelesTrapezoid", v.shape.AltaLixShape.class);
		table.put("SETrapezoid", v.shape.AltaLixShape.class);
		table.put("SEParallelogram", v.shape.AltaLixShape.class);
		table.put("SEDiamond", v.shape.AltaLixShape.class);
		table.put("SEIsoscelesTriangle", v.shape.AltaLixShape.class);
		table.put("SEBezierSurfaceTextShape", v.shape.AltaLixShape.class);
		table.put("SESingleArrowShape", v.shape.AltaLixShape.class);
		table.put("SESpiralShape", v.shape.AltaLixShape.class);
		table.put("SERectangleShape", v.shape.AltaLixShape.class);
		table.put("SEVPRectangle", v.shape.AltaLixShape.class);
		table.put("SEDoubleArrowShape", v.shape.AltaLixShape.class);
		table.put("SEText", v.shape.AltaLixShape.class);
		table.put("SERegularPolygonShape", v.shape.AltaLixShape.class);
		table.put("SEHexagon", v.shape.AltaLixShape.class);
		table.put("SEEllipse", v.shape.AltaLixShape.class);
		table.put("SEArc", v.shape.AltaLixShape.class);
		table.put("PortBehavior", v.shape.PortBehavior.class);
		table.put("SEChord", v.shape.AltaLixShape.class);
		table.put("SEPie", v.shape.AltaLixShape.class);
		table.put("LabelLineAltaLixShape", v.shape.AltaLixShape.class);
		table.put("DiamondAltaLixShape", v.shape.AltaLixShape.class);
		table.put("TrapezoidAltaLixShape", v.shape.AltaLixShape.class);
		table.put("IsoscelesTrapezoidAltaLixShape", v.shape.AltaLixShape.class);
		table.put("ParallelogramAltaLixShape", v.shape.AltaLixShape.class);
		table.put("ConnectorAltaLixShape", v.shape.AltaLixShape.class);
		table.put("ArcAltaLixShape", v.shape.AltaLixShape.class);
		table.put("ArrowAltaLixShape", v.shape.AltaLixShape.class);
		table.put("ChordAltaLixShape", v.shape.AltaLixShape.class);
		table.put("EllipseAltaLixShape", v.shape.AltaLixShape.class);
		table.put("HexagonAltaLixShape", v.shape.AltaLixShape.class);
		table.put("IsoscelesTriangleAltaLixShape", v.shape.AltaLixShape.class);
		table.put("LineAltaLixShape", v.shape.AltaLixShape.class);
		table.put("PathEllipseeAltaLixShape", v.shape.AltaLixShape.class);
		table.put("PieAltaLixShape", v.shape.AltaLixShape.class);
		table.put("RectangleAltaLixShape", v.shape.AltaLixShape.class);
		table.put("PathRectangleAltaLixShape", v.shape.AltaLixShape.class);
		table.put("RoundedRectangleAltaLixShape", v.shape.AltaLixShape.class);
		table.put("RoundedRectangle2ShapeEditorShape", v.shape.AltaLixShape.class);
		table.put("RegularPolygonAltaLixShape", v.shape.AltaLixShape.class);
		table.put("SpeechBubbleAltaLixShape", v.shape.AltaLixShape.class);
		table.put("SpiralAltaLixShape", v.shape.AltaLixShape.class);
		table.put("TextAltaLixShape", v.shape.AltaLixShape.class);
		table.put("TwoHeadArrowAltaLixShape", v.shape.AltaLixShape.class);
		table.put("WordArtAltaLixShape", v.shape.AltaLixShape.class);
		table.put("PencilAltaLixShape", v.shape.AltaLixShape.class);
		table.put("PenAltaLixShape", v.shape.AltaLixShape.class);
		table.put("CalligraphicToolAltaLixShape", v.shape.AltaLixShape.class);
		table.put("Polygon", v.shape.PointsOwner.class);
		table.put("Oval", v.shape.Oval.class);
		table.put("Freehand", v.shape.TextShape.class);
		table.put("DiagramInfo", v.shape.DocumentShape.class);
		table.put("HTMLNote", v.shape.HTMLNote.class);
		table.put("BitmapShape", v.shape.BitmapShape.class);
		table.put("SVGShape", v.shape.SVGShape.class);
		table.put("Package", v.shape.PackageElement.class);
		table.put("Constraint", v.connector.ConstraintConnector.class);
		table.put("ConstraintElement", v.shape.ConstraintElement.class);
		table.put("Containment", v.connector.ContainmentConnector.class);
		table.put("AlvoTorComposition", v.connector.AlvoTorCompositionConnector.class);
		table.put("EntityBeanPrimaryKeyLink", v.connector.EntityBeanPrimaryKeyLinkConnector.class);
		table.put("ClassEntityMapping", v.connector.ClassEntityMappingConnector.class);
		table.put("AttributeColumnMapping", v.connector.AttributeColumnMappingConnector.class);
		table.put("diagramContainment", v.connector.DiagramContainmentConnector.class);
		table.put("State", v.shape.State2.class);
		table.put("Subsystem", v.shape.SubsystemModel.class);
		table.put("HorizontalSynchronizationbar", v.shape.LabelShape2.class);
		table.put("ActionState", v.shape.ActionState.class);
		table.put("ActivityAction", v.shape.ActivityActionWidget.class);
		table.put("InterruptibleActivityRegion", v.shape.InterruptibleActivityRegion.class);
		table.put("ActivityEdgeConnector", v.shape.ActivityEdgeConnector.class);
		table.put("ParameterSet", v.shape.ParameterSet.class);
		table.put("ForkNode", v.shape.StateShape.class);
		table.put("FinalState2", v.shape.StateNodeWidget.class);
		table.put("InitialPseudoState", v.shape.InitialStateWidget.class);
		table.put("Collaboration2", v.shape.Collaboration2.class);
		table.put("Part", v.shape.AttributePresentation.class);
		table.put("Transition2", v.connector.Transition2Connector.class);
		table.put("Region", v.shape.LabelNode.class);
		table.put("SubmachineState2", v.shape.SubmachineState2.class);
		table.put("Terminate", v.shape.Terminate.class);
		table.put("Choice", v.shape.Choice.class);
		table.put("ShallowHistory", v.shape.ShallowHistory.class);
		table.put("Junction", v.shape.Junction.class);
		table.put("Join", v.shape.Actor.class);
		table.put("Fork", v.shape.ForkWidget.class);
		table.put("DeepHistory", v.shape.DeepHistory.class);
		table.put("DFDataFlow", v.connector.DfDataFlowConnector.class);
		table.put("DFDataStore", v.shape.DFDataStore.class);
		table.put("UIButton", v.shape.UIButton.class);
		table.put("UICheckBox", v.shape.UICheckBox.class);
		table.put("UIComboBox", v.shape.UIComboBox.class);
		table.put("UILabel", v.shape.UILabel.class);
		table.put("UIList", v.shape.UIList.class);
		table.put("UIPanel", v.shape.UIPanel.class);
		table.put("UIRadioButton", v.shape.UIRadioButton.class);
		table.put("UISlider", v.shape.UISlider.class);
		table.put("UIScrollBar", v.shape.UIScrollBar.class);
		table.put("HorizontalUIScrollBar", v.shape.UIScrollBar.class);
		table.put("VerticalUIScrollBar", v.shape.UIScrollBar.class);
		table.put("UIProgressBar", v.shape.UIProgressBar.class);
		table.put("UISeparator", v.shape.UISeparator.class);
		table.put("UIPasswordField", v.shape.UIPasswordField.class);
		table.put("UITabbedHeader", v.shape.UITabbedHeader.class);
		table.put("UISpinner", v.shape.UISpinner.class);
		table.put("UIFrame", v.shape.UIFrame.class);
		table.put("UIToggleButton", v.shape.UIToggleButton.class);
		table.put("UITable", v.shape.UITable.class);
		table.put("UITextArea", v.shape.UITextArea.class);
		table.put("UITextField", v.shape.UITextField.class);
		table.put("UITree", v.shape.UITree.class);
		table.put("UIWebButtonInput", v.shape.UIWebButtonInput.class);
		table.put("UIWebCheckBoxInput", v.shape.UIWebCheckBoxInput.class);
		table.put("UIWebComboBox", v.shape.UIWebComboBox.class);
		table.put("UIWebFileInput", v.shape.UIWebFileInput.class);
		table.put("UIWebLabel", v.shape.UIWebLabel.class);
		table.put("UIWebList", v.shape.UIWebList.class);
		table.put("UIWebPanel", v.shape.UIWebPanel.class);
		table.put("UIWebPasswordInput", v.shape.UIWebPasswordInput.class);
		table.put("UIWebRadioInput", v.shape.UIWebRadioInput.class);
		table.put("UIWebResetInput", v.shape.UIWebResetInput.class);
		table.put("UIWebSubmitInput", v.shape.UIWebSubmitInput.class);
		table.put("UIWebTextArea", v.shape.UIWebTextArea.class);
		table.put("UIWebTextInput", v.shape.UIWebTextInput.class);
		table.put("UIMenubar", v.shape.UIMenubar.class);
		table.put("DFExternalEntity", v.shape.DFExternalEntity.class);
		table.put("DFProcess", v.shape.DFProcess.class);
		table.put("EntryPoint", v.shape.PseudoState.class);
		table.put("ExitPoint", v.shape.StateTransition2.class);
		table.put("ControlFlow", v.connector.ControlFlowConnector.class);
		table.put("ActivityObjectFlow", v.connector.ActivityObjectFlowConnector.class);
		table.put("ActivityParameterNode", v.shape.GatewayElement.class);
		table.put("OutputActivityParameterNode", v.shape.GatewayElement.class);
		table.put("InputActivityParameterNode", v.shape.GatewayElement.class);
		table.put("InputPin", v.shape.ActivityOwner.class);
		table.put("ValuePin", v.shape.ValuePin.class);
		table.put("OutputPin", v.shape.EventElement.class);
		table.put("Activity", v.shape.Activity.class);
		table.put("ObjectNode", v.shape.ObjectNode.class);
		table.put("State2", v.shape.ContainerNode.class);
		table.put("InitialNode", v.shape.ActivityElement.class);
		table.put("CentralBufferNode", v.shape.CentralBufferNode.class);
		table.put("DataStoreNode", v.shape.DataStoreNode.class);
		table.put("MergeNode", v.shape.MergeNode.class);
		table.put("VerticalSwimlane", v.shape.ModelRef.class);
		table.put("JoinNode", v.shape.ActorShape.class);
		table.put("ActivitySwimlane2Compartment", v.shape.CompartmentShape.class);
		table.put("ActivityPartitionHeader", v.shape.NamedNode.class);
		table.put("DecisionNode", v.shape.DecisionWidget.class);
		table.put("SendSignalAction", v.shape.SendSignalAction.class);
		table.put("AcceptEventAction", v.shape.AcceptEventAction.class);
		table.put("ExpansionNode", v.shape.ExpansionNode.class);
		table.put("ActivitySwimlane2", v.shape.ModelRef.class);
		table.put("HorizontalSwimlane", v.shape.ModelRef.class);
		table.put("InteractionActor", v.shape.ObjectNodeWidget.class);
		table.put("Activation", v.shape.ActivationView.class);
		table.put("Concurrent", v.shape.PackageShape.class);
		table.put("CombinedFragment", v.shape.OperationNode.class);
		table.put("CommunicationLifeLine", v.shape.ObjectWidget.class);
		table.put("CommunicationActor", v.shape.CommunicationActor.class);
		table.put("AltCombinedFragment", v.shape.OperationNode.class);
		table.put("LoopCombinedFragment", v.shape.OperationNode.class);
		table.put("Continuation", v.shape.Continuation.class);
		table.put("ExecutionOccurrence", v.shape.ExecutionOccurrence.class);
		table.put("Frame", v.shape.Frame.class);
		table.put("Gate", v.shape.Gate.class);
		table.put("InteractionConstraint", v.shape.InteractionConstraint.class);
		table.put("InteractionLifeLine", v.shape.ActionWidget.class);
		table.put("InteractionOccurrence", v.shape.ShapeElement.class);
		table.put("Interaction", v.shape.Interaction.class);
		table.put("InteractionOperand", v.shape.CompartmentNode.class);
		table.put("Message", v.connector.PolylineShape.class);
		table.put("DurationMessage", v.connector.PolylineShape.class);
		table.put("RecursiveMessage", v.connector.PolylineShape.class);
		table.put("SelfMessage", v.connector.PolylineShape.class);
		table.put("CallMessage", v.connector.PolylineShape.class);
		table.put("CallCommunicationMessage", v.shape.AssociationNode.class);
		table.put("CallCommunicationReverseMessage", v.shape.CallMessageView.class);
		table.put("DestroyCommunicationMessage", v.shape.AssociationNode.class);
		table.put("DestroyCommunicationReverseMessage", v.shape.CallMessageView.class);
		table.put("UninterpretedCommunicationMessage", v.shape.AssociationNode.class);
		table.put("UninterpretedCommunicationReverseMessage", v.shape.CallMessageView.class);
		table.put("TerminateCommunicationMessage", v.shape.AssociationNode.class);
		table.put("TerminateCommunicationReverseMessage", v.shape.CallMessageView.class);
		table.put("SequenceCommunicationMessage", v.shape.AssociationNode.class);
		table.put("SequenceCommunicationReverseMessage", v.shape.CallMessageView.class);
		table.put("SendCommunicationMessage", v.shape.AssociationNode.class);
		table.put("SendCommunicationReverseMessage", v.shape.CallMessageView.class);
		table.put("ReturnCommunicationMessage", v.shape.AssociationNode.class);
		table.put("ReturnCommunicationReverseMessage", v.shape.CallMessageView.class);
		table.put("SendMessage", v.connector.PolylineShape.class);
		table.put("UninterpretedMessage", v.connector.PolylineShape.class);
		table.put("ReturnMessage", v.connector.PolylineShape.class);
		table.put("DestroyMessage", v.connector.PolylineShape.class);
		table.put("TerminateMessage", v.connector.PolylineShape.class);
		table.put("SequenceTypeMessage", v.connector.PolylineShape.class);
		table.put("CreateMessage", v.connector.PolylineShape.class);
		table.put("StateInvariant", v.shape.StateInvariant.class);
		table.put("FlowFinalNode", v.shape.FlowFinalNode.class);
		table.put("ActivityFinalNode", v.shape.ActivityFinalWidget.class);
		table.put("ExceptionHandler", v.connector.ExceptionHandlerConnector.class);
		table.put("VerticalSynchronizationbar", v.shape.NoteShape2.class);
		table.put("SubActivity", v.shape.SubActivity.class);
		table.put("DecisionPoint", v.shape.DecisionPoint.class);
		table.put("Abstraction", v.connector.AbstractionConnector.class);
		table.put("RequirementDerive", v.connector.RequirementDeriveConnector.class);
		table.put("Satisfy", v.connector.SatisfyConnector.class);
		table.put("PMProcess", v.shape.PMProcess.class);
		table.put("PMProcessLink", v.connector.PmProcessLinkConnector.class);
		table.put("PMReceive", v.shape.PMReceive.class);
		table.put("PMSend", v.shape.PMSend.class);
		table.put("EPCAndOperator", v.shape.EPCAndOperator.class);
		table.put("EPCControlFlow", v.connector.EpcControlFlowConnector.class);
		table.put("EPCEvent", v.shape.EPCEvent.class);
		table.put("EPCFunction", v.shape.EPCFunction.class);
		table.put("EPCRole", v.shape.EPCRole.class);
		table.put("EPCSystem", v.shape.EPCSystem.class);
		table.put("BMMBusinessProcess", v.shape.BMMBusinessProcess.class);
		table.put("EPCInformationFlow", v.connector.EpcInformationFlowConnector.class);
		table.put("EPCInformationResource", v.shape.EPCInformationResource.class);
		table.put("EPCOrOperator", v.shape.EPCOrOperator.class);
		table.put("EPCOrganizationUnit", v.shape.EPCOrganizationUnit.class);
		table.put("GeneralizationSet", v.shape.GeneralizationShape.class);
		table.put("EPCOrganizationUnitAssignment", v.connector.EpcOrganizationUnitAssignmentConnector.class);
		table.put("EPCProcessPath", v.shape.EPCProcessPath.class);
		table.put("OCUnit", v.shape.OCUnit.class);
		table.put("AlvoTorAccess", v.connector.AlvoTorAccessConnector.class);
		table.put("AlvoTorApplicationCollaboration", v.shape.AlvoTorApplicationCollaboration.class);
		table.put("AlvoTorApplicationComponent", v.shape.AlvoTorApplicationComponent.class);
		table.put("AlvoTorApplicationFunction", v.shape.AlvoTorApplicationFunction.class);
		table.put("AlvoTorApplicationInteraction", v.shape.AlvoTorApplicationInteraction.class);
		table.put("AlvoTorApplicationInterface", v.shape.AlvoTorApplicationInterface.class);
		table.put("AlvoTorApplicationService", v.shape.AlvoTorApplicationService.class);
		table.put("AlvoTorArtifact", v.shape.AlvoTorArtifact.class);
		table.put("AlvoTorAssignment", v.connector.AlvoTorAssignmentConnector.class);
		table.put("AlvoTorAssociation", v.connector.AlvoTorAssociationConnector.class);
		table.put("AlvoTorBusinessActor", v.shape.AlvoTorBusinessActor.class);
		table.put("AlvoTorBusinessCollaboration", v.shape.AlvoTorBusinessCollaboration.class);
		table.put("AlvoTorBusinessEvent", v.shape.AlvoTorBusinessEvent.class);
		table.put("AlvoTorBusinessFunction", v.shape.AlvoTorBusinessFunction.class);
		table.put("AlvoTorBusinessInteraction", v.shape.AlvoTorBusinessInteraction.class);
		table.put("AlvoTorBusinessInterface", v.shape.AlvoTorBusinessInterface.class);
		table.put("AlvoTorBusinessObject", v.shape.AlvoTorBusinessObject.class);
		table.put("AlvoTorBusinessProcess", v.shape.BusinessProcessFigure.class);
		table.put("AlvoTorBusinessRole", v.shape.BusinessRoleFigure.class);
		table.put("AlvoTorBusinessService", v.shape.BusinessServiceFigure.class);
		table.put("AlvoTorCommunicationPath", v.connector.AlvoTorCommunicationPathConnector.class);
		table.put("AlvoTorCommunicationPathBox", v.shape.AlvoTorCommunicationPathBox.class);
		table.put("AlvoTorContract", v.shape.AlvoTorContract.class);
		table.put("AlvoTorDataObject", v.shape.AlvoTorDataObject.class);
		table.put("AlvoTorGrouping", v.shape.AlvoTorGrouping.class);
		table.put("AlvoTorDevice", v.shape.DeviceFigure.class);
		table.put("AlvoTorFlow", v.connector.AlvoTorFlowConnector.class);
		table.put("AlvoTorSpecialization", v.connector.AlvoTorSpecializationConnector.class);
		table.put("AlvoTorRealization", v.connector.AlvoTorRealizationConnector.class);
		table.put("AlvoTorInfrastructureInterface", v.shape.InfrastructureInterfaceFigure.class);
		table.put("AlvoTorInfrastructureService", v.shape.AlvoTorInfrastructureService.class);
		table.put("AlvoTorJunction", v.shape.AlvoTorJunction.class);
		table.put("AlvoTorMeaning", v.shape.AlvoTorMeaning.class);
		table.put("AlvoTorNetwork", v.connector.AlvoTorNetworkConnector.class);
		table.put("AlvoTorNetworkBox", v.shape.AlvoTorNetworkBox.class);
		table.put("AlvoTorNode", v.shape.AlvoTorNode.class);
		table.put("AlvoTorProduct", v.shape.AlvoTorProduct.class);
		table.put("AlvoTorProvide", v.connector.AlvoTorProvideConnector.class);
		table.put("AlvoTorRepresentation", v.shape.AlvoTorRepresentation.class);
		table.put("AlvoTorRequire", v.connector.AlvoTorRequireConnector.class);
		table.put("AlvoTorSystemSoftware", v.shape.SystemSoftwareFigure.class);
		table.put("AlvoTorTriggering", v.connector.AlvoTorTriggeringConnector.class);
		table.put("AlvoTorDerived", v.connector.AlvoTorDerivedConnector.class);
		table.put("AlvoTorUsedBy", v.connector.AlvoTorUsedByConnector.class);
		table.put("AlvoTorValue", v.shape.AlvoTorValue.class);
		table.put("SysMLBlock", v.shape.SysMLBlock.class);
		table.put("SysMLActivityBlock", v.shape.SysMLActivityBlock.class);
		table.put("SysMLConstraintBlock", v.shape.SysMLConstraintBlock.class);
		table.put("SysMLConstraintParameter", v.shape.SysMLConstraintParameter.class);
		table.put("SysMLQuantityKind", v.shape.SysMLQuantityKind.class);
		table.put("SysMLUnit", v.shape.SysMLUnit.class);
		table.put("SysMLSignal", v.shape.SysMLSignal.class);
		table.put("SysMLItemFlow", v.shape.SysMLItemFlow.class);
		table.put("SysMLFlowSpecification", v.shape.SysMLFlowSpecification.class);
		table.put("SysMLValueType", v.shape.SysMLValueType.class);
		table.put("SysMLFlowPort", v.shape.SysMLFlowPort.class);
		table.put("OCLine", v.connector.OcLineConnector.class);
		table.put("BSConnector", v.connector.BsConnector.class);
		table.put("Verify", v.connector.VerifyConnector.class);
		table.put("Refine", v.connector.RefineConnector.class);
		table.put("Trace", v.connector.TraceConnector.class);
		table.put("Derive", v.connector.DeriveConnector.class);
		table.put("BindingDependency", v.connector.BindingDependencyConnector.class);
		table.put("Permission", v.connector.PermissionConnector.class);
		table.put("Instantiation", v.connector.InstantiationConnector.class);
		table.put("RoleBinding", v.connector.RoleBindingConnector.class);
		table.put("Substitution", v.connector.SubstitutionConnector.class);
		table.put("Represents", v.connector.RepresentsConnector.class);
		table.put("Occurrence", v.connector.OccurrenceConnector.class);
		table.put("SignalReceipt", v.shape.SignalReceipt.class);
		table.put("ORMContainer", v.shape.ORMContainer.class);
		table.put("SignalSending", v.shape.SignalSending.class);
		table.put("ActivityObject", v.shape.ActivityObject.class);
		table.put("Usage", v.connector.UsageConnector.class);
		table.put("Model", v.shape.Model.class);
		table.put("ActivitySwimLane", v.shape.ActivitySwimLane.class);
		table.put("ObjectFlow", v.connector.ObjectFlowConnector.class);
		table.put("ComponentInstance", v.shape.ComponentInstance.class);
		table.put("ComponentObject", v.shape.ComponentObject.class);
		table.put("HistoryState", v.shape.HistoryState.class);
		table.put("SubmachineState", v.shape.SubmachineState.class);
		table.put("ExpansionRegion", v.shape.ExpansionRegion.class);
		table.put("StructuredActivityNode", v.shape.StructuredActivityNode.class);
		table.put("LoopNode", v.shape.LoopNode.class);
		table.put("LoopNodeWithRegions", v.shape.LoopNodeWithRegions.class);
		table.put("StructuredActivityRegion", v.shape.StructuredActivityRegion.class);
		table.put("ConditionalNodeWithRegions", v.shape.ConditionalNodeWithRegions.class);
		table.put("SequenceNode", v.shape.SequenceNode.class);
		table.put("ConditionalNode", v.shape.ConditionalNode.class);
		table.put("Glossary", v.shape.Glossary.class);
		table.put("FactTypeArrow", v.shape.FactTypeArrow.class);
		table.put("OppositeFactType", v.shape.OppositeFactType.class);
		table.put("DiagramOverview", v.shape.KeyUtil.class);
		// every overview type uses the same shape as DiagramOverview
		for (int i = v.diagram.OverviewDiagramUI.types.length - 1; i >= 0; i--) {
			// Puts one key for each entry of OverviewDiagramUI.types, walking from the last index
			// down to 0. A key put earlier in this method is overwritten with KeyUtil, repeated
			// names in the array leave one entry, and an empty array adds nothing.
			table.put(v.diagram.OverviewDiagramUI.types[i], v.shape.KeyUtil.class);
		}
		table.put("AssociationRole", v.connector.AssociationRoleConnector.class);
		table.put("CallState", v.shape.CallState.class);
		table.put("StubState", v.shape.StubState.class);
		table.put("ConcurrentState", v.shape.DiagramRowModel.class);
		table.put("DynamicPoint", v.shape.DynamicPoint.class);
		table.put("Node", v.shape.Node.class);
		table.put("DeviceNode", v.shape.Node.class);
		table.put("ExecutionEnvironmentNode", v.shape.Node.class);
		table.put("NodeInstance", v.shape.NodeInstance.class);
		table.put("SynchState", v.shape.SynchState.class);
		table.put("System", v.shape.System.class);
		table.put("UseCase", v.shape.UseCaseElement.class);
		table.put("CollaborationObject", v.shape.CollaborationObject.class);
		table.put("FinalState", v.shape.UseCaseShape.class);
		table.put("JunctionPoint", v.shape.JunctionPoint.class);
		table.put("Transition", v.connector.TransitionConnector.class);
		table.put("CRCCard", v.shape.CRCCard.class);
		table.put("VisioShape", v.shape.VisioShape.class);
		// Opens the generated shape init method. The lines between this one and the closing brace
		// printed below are whatever DiagramElementTableWriter.writeShapes prints.
		writer.println("\tprivate void initDiagramElementClassTable() {");
		// The creation statement goes to initHashMaps rather than into this body, so the map
		// already exists when this init method runs. The constructor calls initHashMaps before any
		// init method.
		initCalls.append("\t\t_diagramElementClassTable = new HashMap<String, String>();\r\n");
		// Gets the same writer, so its output lands inside the method opened above. If it printed
		// a closing brace of its own or closed the writer, the rest of the sections would fall
		// outside the method or be lost.
		DiagramElementTableWriter.writeShapes(writer);
		// registerUIModelClass is public, so code outside mm can add or replace a shape mapping
		// after construction; registering an existing shape type again replaces its class name.
		// getClassNameByShapeType returns null for an unknown type. getAllShapeTypes returns a new
		// array of the current keys, which includes types registered later.
		writer.println("\t}\r\n" + "\t\r\n" + "\tpublic void registerUIModelClass(String aShapeType, String aClassName) {\r\n" + "\t\t_diagramElementClassTable.put(aShapeType, aClassName);\r\n" + "\t}\r\n" + "\tpublic String getClassNameByShapeType(String aShapeType) {\r\n" + "\t\treturn (String) _diagramElementClassTable.get(aShapeType);\r\n" + "\t}\r\n" + "\t\r\n" + "\tpublic String[] getAllShapeTypes() {\r\n" + "\t\tSet lSet = _diagramElementClassTable.keySet();\r\n" + "\t\treturn (String[]) lSet.toArray(new String[lSet.size()]);\r\n" + "\t}\r\n");

		// Opens the init method of the connector set, which holds shape type names. Its body is
		// whatever DiagramElementTableWriter.writeIsConnector prints.
		writer.println("\tprivate void initConnectorShapeTypeCollection() {");
		// The field is declared as a Collection but created as a HashSet. Adding the same shape
		// type twice keeps one copy, and contains is a hash lookup.
		initCalls.append("\t\t_connectorCollection = new HashSet<String>();\r\n");
		// Like writeShapes above, this prints between the opening and closing lines of its init
		// method, through the same writer.
		DiagramElementTableWriter.writeIsConnector(writer);
		// registerIsConnector is public, like registerUIModelClass, so connector types can be
		// added after construction. getAllConnectorShapeTypes needs no cast because the field is
		// declared Collection<String>; the other getAll methods cast because they go through a raw
		// Set.
		writer.println("\t}\r\n" + "\t\r\n" + "\tpublic void registerIsConnector(String aShapeType) {\r\n" + "\t\t_connectorCollection.add(aShapeType);\r\n" + "\t}\r\n" + "\tpublic boolean isConnector(String aShapeType) {\r\n" + "\t\treturn _connectorCollection.contains(aShapeType);\r\n" + "\t}\r\n" + "\t\r\n" + "\tpublic String[] getAllConnectorShapeTypes() {\r\n" + "\t\treturn _connectorCollection.toArray(new String[_connectorCollection.size()]);\r\n" + "\t}\r\n");
	}

	/**
	 * Writes two sections for model types: a map from model type to schema class name, and a set
	 * of the model types that count as relationships. ModelTypeSchemaWriter prints both bodies,
	 * and both creation statements go to initCalls.
	 */
	private void writeModelTypeSchemaTable(PrintWriter writer,
			StringBuffer initCalls) {
		// Opens the schema init method; its body comes from ModelTypeSchemaWriter.write below.
		writer.println("\tprivate void initModelTypeSchemaClassTable() {");
		// Creation is left to initHashMaps, as for the other buffered tables, so the map exists
		// before the body runs.
		initCalls.append("\t\t_modelTypeSchemaClassTable = new HashMap<String, String>();\r\n");
		// Prints the body of initModelTypeSchemaClassTable through the shared writer.
		ModelTypeSchemaWriter.write(writer);
		// getSchemaClassByModelType returns null for an unknown type. getModelCount returns the
		// number of distinct model types, which equals the length of the array getAllModelTypes
		// returns at the same moment. The string ends in a brace with no line separator, and
		// println supplies one, so the next method header starts on its own line.
		writer.println("\t}\r\n" + "\t\r\n" + "\tpublic String getSchemaClassByModelType(String aModelType) {\r\n" + "\t\treturn (String) _modelTypeSchemaClassTable.get(aModelType);\r\n" + "\t}\r\n" + "\t\r\n" + "\tpublic int getModelCount() {\r\n" + "\t\treturn _modelTypeSchemaClassTable.size();\r\n" + "\t}\r\n" + "\t\r\n" + "\tpublic String[] getAllModelTypes() {\r\n" + "\t\tSet lSet = _modelTypeSchemaClassTable.keySet();\r\n" + "\t\treturn (String[]) lSet.toArray(new String[lSet.size()]);\r\n" + "\t}");
		// Follows straight after the schema lookups, so in the generated file the relationship
		// init method comes after getAllModelTypes.
		writer.println("\tprivate void initRelationshipModelTypeCollection() {");
		// Declared as a Collection<String> in the header and created as a HashSet, so duplicate
		// model types collapse and membership tests are hash lookups.
		initCalls.append("\t\t_relationshipModelTypeCollection = new HashSet<String>();\r\n");
		// Its output becomes the body of initRelationshipModelTypeCollection.
		ModelTypeSchemaWriter.writeRelationships(writer);

		// getAllRelationshipModelTypes goes through a raw Collection and casts what toArray
		// returns. The argument is a String array of exactly the right size, so toArray fills and
		// returns that same array and the cast holds. isRelationshipModelType returns false for
		// any type the init body did not add.
		writer.println("\t}\r\n" + "\t\r\n" + "\tpublic String[] getAllRelationshipModelTypes() {\r\n" + "\t\tCollection lSet = _relationshipModelTypeCollection;\r\n" + "\t\treturn (String[]) lSet.toArray(new String[lSet.size()]);\r\n" + "\t}\t" + "\r\n" + "\tpublic boolean isRelationshipModelType(String modelType) {\r\n" + "\t\treturn _relationshipModelTypeCollection.contains(modelType);\r\n" + "\t}");
	}

	/**
	 * Writes the plugin model section: initPluginModelClassTable, a private registerPluginModel
	 * and the public getPluginModel. The two plugin methods that follow repeat this three-part
	 * layout, each for its own map.
	 */
	private void writePluginModelTable(PrintWriter writer,
			StringBuffer initCalls) {
		// Opens the init method; PluginTableWriter.writeModels below supplies its body.
		writer.println("\tprivate void initPluginModelClassTable() {");
		// Adds one creation statement for initHashMaps, so the plugin model map exists before its
		// init method runs.
		initCalls.append("\t\t_pluginModelClassTable = new HashMap<String, String>();\r\n");
		// Prints the body through the shared writer. The register method written next is private,
		// so within mm only code such as this body can call it.
		PluginTableWriter.writeModels(writer);
		// registerPluginModel is private in the generated class, unlike registerUIModelClass, so
		// plugin models cannot be registered from outside mm after construction. getPluginModel
		// returns null for a type with no entry.
		writer.println("\t}\r\n" + "\tprivate void registerPluginModel(String type, String className) {\r\n" + "\t\t_pluginModelClassTable.put(type, className);\r\n" + "\t}\t\r\n" + "\t\r\n" + "\tpublic String getPluginModel(String type) {\r\n" + "\t\treturn (String) _pluginModelClassTable.get(type);\r\n" + "\t}");
	}

	/**
	 * Same layout as writePluginModelTable, for the map from plugin diagram element type to class
	 * name.
	 */
	private void writePluginDiagramElementTable(PrintWriter writer,
			StringBuffer initCalls) {
		// Opens the init method of the plugin diagram element map.
		writer.println("\tprivate void initPluginDiagramElementClassTable() {");
		// Map creation is left to initHashMaps, so the map already exists when this init method
		// runs.
		initCalls.append("\t\t_pluginDiagramElementClassTable = new HashMap<String, String>();\r\n");
		// PluginTableWriter.writeDiagramElements prints this init method's body.
		PluginTableWriter.writeDiagramElements(writer);
		// The register method is private and the getter returns null for an unknown type, as in
		// the plugin model section.
		writer.println("\t}\r\n" + "\tprivate void registerPluginDiagramElement(String type, String className) {\r\n" + "\t\t_pluginDiagramElementClassTable.put(type, className);\r\n" + "\t}\t\r\n" + "\t\r\n" + "\tpublic String getPluginDiagramElement(String type) {\r\n" + "\t\treturn (String) _pluginDiagramElementClassTable.get(type);\r\n" + "\t}");
	}

	/**
	 * Same layout again, for plugin diagrams. This is the last section that appends to initCalls,
	 * so writeInitHashMaps must be called after it.
	 */
	private void writePluginDiagramTable(PrintWriter writer,
			StringBuffer initCalls) {
		// Opens the init method of the plugin diagram map.
		writer.println("\tprivate void initPluginDiagramClassTable() {");
		// Seventh and last creation statement added to the buffer.
		initCalls.append("\t\t_pluginDiagramClassTable = new HashMap<String, String>();\r\n");
		// PluginTableWriter.writeDiagrams prints this init method's body.
		PluginTableWriter.writeDiagrams(writer);
		// The register method is private and the getter returns null for an unknown type, as in
		// the other plugin sections.
		writer.println("\t}\r\n" + "\tprivate void registerPluginDiagram(String type, String className) {\r\n" + "\t\t_pluginDiagramClassTable.put(type, className);\r\n" + "\t}\t\r\n" + "\t\r\n" + "\tpublic String getPluginDiagram(String type) {\r\n" + "\t\treturn (String) _pluginDiagramClassTable.get(type);\r\n" + "\t}");
	}

	/**
	 * Receives the buffer as a finished String, so anything appended after genMetaModel calls
	 * toString would not reach the file.
	 */
	private void writeInitHashMaps(PrintWriter writer, String initCalls) {
		// The generated constructor calls this method before any other init method, so the maps
		// and sets it creates exist when their init bodies run.
		writer.println("\tprivate void initHashMaps() {");
		// Each buffered statement already ends with a CR LF pair, and println adds one more line
		// separator, so a blank line comes before the closing brace. With an empty buffer, the
		// body would be just that blank line.
		writer.println(initCalls);
		writer.println("\t}");
	}

	/**
	 * Writes everything before the first section: the package and import lines, the class
	 * declaration with its eight fields, the static instance and the constructor.
	 */
	private void writeHeader(PrintWriter writer) {
		// The java.util wildcard import covers the HashMap, HashSet, Collection and Set used by
		// the later sections. The static instance is created when class mm is initialized, and the
		// public constructor still allows more instances. The constructor calls initHashMaps
		// first, then each section's init method. A new section needs a field and a constructor
		// call here, plus a creation statement in initCalls unless, like the diagram UI table, it
		// creates its own map.
		writer.println("package v;\r\n" + "\r\n" + "import java.util.*;\r\n" + "\r\n" + "/**\r\n" + " * Auto generated\r\n" + " */\r\n" + "public class mm {\r\n" + "\tprivate HashMap<String, String> _modelTypeSchemaClassTable;\r\n" + "\tprivate HashMap<String, String> _diagramUIModelClassTable;\r\n" + "\tprivate HashMap<String, String> _diagramElementClassTable;\r\n" + "\tprivate Collection<String> _connectorCollection;\r\n" + "\tprivate HashMap<String, String> _pluginModelClassTable;\r\n" + "\tprivate HashMap<String, String> _pluginDiagramElementClassTable;\r\n" + "\tprivate HashMap<String, String> _pluginDiagramClassTable;\r\n" + "\tprivate Collection<String> _relationshipModelTypeCollection;\r\n" + "\tpublic static mm instance = new mm();\r\n" + "\t\r\n" + "\tpublic mm() {\r\n" + "\t\tinitHashMaps();\r\n" + "\t\tinitModelTypeSchemaClassTable();\r\n" + "\t\tinitRelationshipModelTypeCollection();\r\n" + "\t\tinitDiagramUIModelClassTable();\r\n" + "\t\tinitDiagramElementClassTable();\r\n" + "\t\tinitConnectorShapeTypeCollection();\r\n" + "\t\tinitPluginModelClassTable();\r\n" + "\t\tinitPluginDiagramElementClassTable();\r\n" + "\t\tinitPluginDiagramClassTable();\r\n" + "\t}\r\n\r\n");
	}

	/**
	 * Prints the brace that ends class mm. It must be the last output before the writer is closed.
	 */
	private void writerFooter(PrintWriter writer) {
		writer.println("}");
	}
}
