/*
 * Writes a fixed list of diagram-type folder icons and one project icon as PNG files into a given
 * folder, and exposes the file names it uses so other code can refer to the written files.
 * exportFolderIcons loads each image from bundled resources through ResourceLoader2 and hands it,
 * with a target path, to the private writePng, which draws it into an ARGB buffer and encodes it.
 * The static helpers build names from the same suffix and project constants, so they match the
 * written files only while the pairs in exportFolderIcons use the same model names.
 */
package app.diagram.export;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.util.Logger;
import app.util.ResourceLoader2;

public class DiagramFolderIconExporter
{
	/**
	 * Appended to a model name to form each folder icon file name, so ClassDiagram gives
	 * ClassDiagram_folder.png; exportFolderIcons and folderIconName share it so both agree.
	 */
	public static final String FOLDER_SUFFIX = "_folder.png";
	
	/**
	 * Fixed file name of the project icon, written by exportFolderIcons and returned by
	 * projectIconName.
	 */
	public static final String PROJECT_FILE = "project.png";
	
	/**
	 * Attempts 67 folder icons and then the project icon, one after another. A skipped or failed
	 * icon does not stop the others unless the buffer constructor rejects its size, since writePng
	 * catches only NullPointerException and IOException. The folder is not created here; a write
	 * that fails is logged by writePng.
	 */
	public void exportFolderIcons(File folder)
	{
		ResourceLoader2 resources = ResourceLoader2.getInstance();
		
		// Built once with a trailing slash, so with folder /out the class diagram icon goes to
		// /out/ClassDiagram_folder.png.
		String prefix = folder.getAbsolutePath() + "/";
		
		// Each call pairs a resource path with the model name used for the output file. The output
		// name is not derived from the resource name, so a rename on either side must keep the
		// pair together and match what folderIconName callers pass.
		writePng(resources.getIcon("icons/JALTATOR/diagram/usecasediagram/UseCaseCloseFolder.png"), prefix + "UseCaseDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/classdiagram/ClassCloseFolder.png"), prefix + "ClassDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/sequencediagram/SequenceCloseFolder.png"), prefix + "InteractionDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/communicationdiagram/CommunicationCloseFolder.png"), prefix + "CommunicationDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/statediagram/StateCloseFolder.png"), prefix + "StateDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/activitydiagram/ActivityCloseFolder.png"), prefix + "ActivityDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/componentdiagram/ComponentCloseFolder.png"), prefix + "ComponentDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/deploymentdiagram/DeploymentCloseFolder.png"), prefix + "DeploymentDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/packagediagram/PackageCloseFolder.png"), prefix + "PackageDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/objectdiagram/ObjectCloseFolder.png"), prefix + "ObjectDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/compositestructure/CompositeStructureCloseFolder.png"), prefix + "CompositeStructureDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/timingdiagram/TimingCloseFolder.png"), prefix + "TimingDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/interactionoverviewdiagram/InteractionOverviewCloseFolder.png"), prefix + "InteractionOverviewDiagram" + FOLDER_SUFFIX);
		// This resource comes from the toolbar directory rather than from a diagram subdirectory.
		writePng(resources.getIcon("icons/JALTATOR/toolbar/TextualAnalysisCloseFolder.png"), prefix + "TextualAnalysis" + FOLDER_SUFFIX);
		// The output name here is FreehandDiagram while the resource is the BusinessWorkflow
		// image. The next line writes FreehandDiagram2 from a separate resource, so the two file
		// names stay distinct.
		writePng(resources.getIcon("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowCloseFolder.png"), prefix + "FreehandDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/freehand2/Freehand2CloseFolder.png"), prefix + "FreehandDiagram2" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/crccarddiagram/CRCCardCloseFolder.png"), prefix + "CRCCardDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/erdiagram/EntityRelationshipCloseFolder.png"), prefix + "ERDiagram" + FOLDER_SUFFIX);	
		writePng(resources.getIcon("icons/JALTATOR/diagram/ormdiagram/ORMCloseFolder.png"), prefix + "ORMDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/ejbdiagram/EJBCloseFolder.png"), prefix + "EJBDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/bpmn/BPMNCloseFolder.png"), prefix + "BusinessProcessDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/overviewdiagram/OverviewCloseFolder.png"), prefix + "OverviewDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/requirementdiagram/RequirementCloseFolder.png"), prefix + "RequirementDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/dfdiagram/DFDCloseFolder.png"), prefix + "DataFlowDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/userinterface/UserInterfaceCloseFolder.png"), prefix + "UserInterfaceDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/mindmapdiagram/MindMapCloseFolder.png"), prefix + "MindMapDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/epcdiagram/EPCDiagramCloseFolder.png"), prefix + "EPCDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/processmapdiagram/ProcessMapCloseFolder.png"), prefix + "ProcessMapDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/organizationchart/OrganizationChartCloseFolder.png"), prefix + "OrganizationChart" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/breakdownstructure/BreakdownStructureCloseFolder.png"), prefix + "BreakdownStructure" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/wsdldiagram/WSDLCloseFolder.png"), prefix + "WSDLDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/analysisdiagram/AnalysisCloseFolder.png"), prefix + "AnalysisDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/profilediagram/ProfileCloseFolder.png"), prefix + "ProfileDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/conversationdiagram/ConversationCloseFolder.png"), prefix + "ConversationDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/archimatediagram/AlvotorCloseFolder.png"), prefix + "AlvoTorDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/factdiagram/FactCloseFolder.png"), prefix + "FactDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/elementgrid/GridDiagramCloseFolder.png"), prefix + "GridDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/matrixdiagram/MatrixCloseFolder.png"), prefix + "MatrixDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/chartdiagram/ChartCloseFolder.png"), prefix + "ChartDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/bmm/BMMCloseFolder.png"), prefix + "BusinessMotivationModelDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/corkboard/CorkBoardCloseFolder.png"), prefix + "Brainstorm" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/decisionmodeldiagram/DecisionModelCloseFolder.png"), prefix + "DecisionModelDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/blockdefinitiondiagram/BlockDefinitionCloseFolder.png"), prefix + "BlockDefinitionDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/internalblockdiagram/InternalBlockCloseFolder.png"), prefix + "InternalBlockDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/parametricdiagram/ParametricCloseFolder.png"), prefix + "ParametricDiagram" + FOLDER_SUFFIX);
		// Model names in this block carry prefixes such as DTB and SoaML that do not appear in the
		// resource paths; they are kept exactly as written.
		writePng(resources.getIcon("icons/JALTATOR/diagram/decisiontablediagram/DecisionTableCloseFolder.png"), prefix + "DTBDecisionTableEditorDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/serviceinterfacediagram/ServiceInterfaceCloseFolder.png"), prefix + "SoaMLServiceInterfaceDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/participantdiagram/ParticipantCloseFolder.png"), prefix + "SoaMLServiceParticipantDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/servicecontractdiagram/ServiceContractCloseFolder.png"), prefix + "SoaMLServiceContractDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/servicesarchitecturediagram/ServicesArchitectureCloseFolder.png"), prefix + "SoaMLServicesArchitectureDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/categorizationdiagram/CategorizationCloseFolder.png"), prefix + "SoaMLServiceCategorizationDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/cmmn/CMMNCloseFolder.png"), prefix + "CMMNDiagram" + FOLDER_SUFFIX);
		// Six wireframe variants follow, each with its own resource subdirectory and a distinct
		// WF-prefixed output name, so none overwrites another.
		writePng(resources.getIcon("icons/JALTATOR/diagram/wireframediagram/web/WireframeDiagramWebCloseFolder.png"), prefix + "WFWebDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/wireframediagram/android/WireframeDiagramAndroidPhoneCloseFolder.png"), prefix + "WFAndroidPhoneDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/wireframediagram/android/WireframeDiagramAndroidTabletCloseFolder.png"), prefix + "WFAndroidTabletDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/wireframediagram/iOS/WireframeDiagramiPhoneCloseFolder.png"), prefix + "WFIPhoneDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/wireframediagram/iOS/WireframeDiagramiPadCloseFolder.png"), prefix + "WFIPadDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/wireframediagram/desktop/WireframeDiagramDesktopCloseFolder.png"), prefix + "WFDesktopDiagram" + FOLDER_SUFFIX);	
		writePng(resources.getIcon("icons/JALTATOR/diagram/zachmanframework/ZachmanFrameworkCloseFolder.png"), prefix + "ZachmanDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/maturityanalysis/MaturityAnalysisCloseFolder.png"), prefix + "MaturityAnalysis" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/datatablediagram/DataTableDiagramCloseFolder.png"), prefix + "DataTableDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/migrationroadmap/MigrationRoadmapCloseFolder.png"), prefix + "MigrationRoadmap" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/architectureroadmap/ArchitectureRoadmapCloseFolder.png"), prefix + "ArchitectureRoadmap" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/pertchart/PERTChartCloseFolder.png"), prefix + "PERTChart" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/documentationcabinet/DocumentationCabinetCloseFolder.png"), prefix + "DocumentationCabinet" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/fishbonediagram/FishboneDiagramCloseFolder.png"), prefix + "FishboneDiagram" + FOLDER_SUFFIX);
		writePng(resources.getIcon("icons/JALTATOR/diagram/jitprocess/JITProcessCloseFolder.png"), prefix + "JITProcess" + FOLDER_SUFFIX);
		
		//project Icon
		writePng(resources.getIcon("icons/toolbar/Project.png"), prefix + PROJECT_FILE);
		
	}

	/**
	 * Draws the icon's image at the origin of a new ARGB buffer of the image's own size, then
	 * encodes that buffer as PNG at path, replacing any file already there.
	 */
	private void writePng(ImageIcon icon, String path)
    {
		// A null icon, or a null image from it, throws NullPointerException, and that icon is
		// skipped silently with no file and no log entry.
		try
        {
			Image img = icon.getImage();
			// getWidth and getHeight with a null observer return -1 for an image not yet loaded.
			// That size makes this constructor throw IllegalArgumentException, which is not caught
			// here and propagates out of exportFolderIcons.
			BufferedImage bufImg = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);		
			Graphics imgG = bufImg.createGraphics();
			imgG.drawImage(img, 0, 0, null);
			// Only an IOException from opening or encoding the file is logged; the method then
			// returns and the caller moves on to the next icon.
			ImageIO.write(bufImg, "png", new File(path));
        }
        catch (NullPointerException e)
        {
        }
        catch (IOException e)
        {
			Logger.error(e);
        }
	}

	/**
	 * Builds the file name exportFolderIcons writes for a model, so folderIconName("ClassDiagram")
	 * returns ClassDiagram_folder.png; a null argument yields null_folder.png through string
	 * concatenation.
	 */
	public static String folderIconName(String modelInternalName)
	{
		return modelInternalName + FOLDER_SUFFIX;
	}
	
	/**
	 * Returns the constant used for the project icon file, project.png, so callers need not repeat
	 * it.
	 */
	public static String projectIconName()
	{
		return PROJECT_FILE;
	}
}
