/*
 * Answers MENU_ENABLE_REQUEST with the current enablement state as one list in which every value
 * ends with ';'. The list holds nine model and frame flags, then one flag per diagram type name
 * checked against DiagramRegistry, then a marker for whether a document panel is active. Only when
 * a panel is active does a block of state from that panel's view follow, ending with two nullable
 * text values. process and handleResponse just advance the Command's sent and acknowledged
 * callbacks, while execute builds the whole string, calls hideDiagram on the context, and only
 * then sends it through the Session.
 */
package app.command;

import app.command.args.FieldCodec;
import app.config2.PlatformFlags;
import app.core2.AppContext;
import app.core2.MainFrame;
import app.registry.DiagramRegistry;
import app.diagram9.ModelController;
import app.document.ui.DocumentPanel;
import app.view.DiagramView;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class EnableRequestMenuItem
    implements CommandProcessor2
{
    public static final String MENU_ID = "MENU_ENABLE_REQUEST";

    public EnableRequestMenuItem() { }

    @Override
	public String getKey()
    {
        return MENU_ID;
    }

    @Override
	public String process(Command cmd)
    {
        cmd.onSent();
        return null;
    }

    @Override
	public void handleResponse(Command cmd, String res)
    {
        cmd.onAcknowledged();
    }

    @Override
	public void execute(Session sess, String data, String attachement)
    {
        AppContext ct = AppContext.getInstance();
        // The active panel comes from the context cache; null means no panel is active, and that
        // decides below whether the view block is written at all.
        DocumentPanel p = AppContext.getInstance().getCache().getActivePanel();
        MainFrame f = ct.getFrame();
        StringBuffer sb = new StringBuffer();
        ModelController d = ct.getPages();


        // Slots 1 to 9: each value is concatenated with its ';' before appending, so every slot
        // ends with a separator. Slot 2 comes from the frame and the rest come from the
        // ModelController.
        sb.append(FieldCodec.booleanToString(d.isDirty()) + ";");
        sb.append(FieldCodec.booleanToString(f.hasPendingEdit()) + ";");
        sb.append(FieldCodec.booleanToString(d.hasUndo()) + ";");

        sb.append(FieldCodec.booleanToString(d.hasModel()) + ";");
        sb.append(FieldCodec.booleanToString(d.canRedo()) + ";");
        sb.append(FieldCodec.booleanToString(d.canCopy()) + ";");
        sb.append(FieldCodec.booleanToString(d.canCut()) + ";");
        sb.append(FieldCodec.booleanToString(d.canDelete()) + ";");

        sb.append(FieldCodec.booleanToString(d.canPrint()) + ";");

        // one flag per diagram type
        String dts[] =
        {
            "ActivityDiagram",
            "AnalysisDiagram",
            "AlvoTorDiagram",
            "Brainstorm",
            "BusinessMotivationModelDiagram",
            "BusinessProcessDiagram",
            "BusinessRuleEditorDiagram",
            "ChartDiagram",
            "ClassDiagram",
            "CMMNDiagram",
            "CommunicationDiagram",
            "ComponentDiagram",
            "CompositeStructureDiagram",
            "ConversationDiagram",
            "CRCCardDiagram",
            "DataFlowDiagram",
            "DecisionModelDiagram",
            "DeploymentDiagram",
            "EPCDiagram",
            "ERDiagram",
            "FactDiagram",
            "FactTypeEditorDiagram",
            "FreehandDiagram",
            "GridDiagram",
            "InteractionDiagram",
            "InteractionOverviewDiagram",
            "MatrixDiagram",
            "MindMapDiagram",
            "ObjectDiagram",
            "OrganizationChart",
            "ORMDiagram",
            "OverviewDiagram",
            "PackageDiagram",
            "ProcessMapDiagram",
            "ProfileDiagram",
            "RACIDiagram",
            "RequirementDiagram",
            "StateDiagram",
            "TermEditorDiagram",
            "TextualAnalysis",
            "TimingDiagram",
            "UseCaseDiagram",
            "UserInterfaceDiagram",
            "WSDLDiagram",
            "ZachmanDiagram",
            "BlockDefinitionDiagram",
            "InternalBlockDiagram",
            "ParametricDiagram",
            "DTBDecisionTableEditorDiagram",
            "SoaMLServiceInterfaceDiagram",
            "SoaMLServiceParticipantDiagram",
            "SoaMLServiceContractDiagram",
            "SoaMLServicesArchitectureDiagram",
            "SoaMLServiceCategorizationDiagram",
            "WFWebDiagram",
            "WFAndroidPhoneDiagram",
            "WFAndroidTabletDiagram",
            "WFIPhoneDiagram",
            "WFIPadDiagram",
            "WFDesktopDiagram",
            "MigrationRoadmap",
            "MaturityAnalysis",
            "ArchitectureRoadmap",
            "PERTChart",
            "BreakdownStructure",
            "FishboneDiagram"
        }
        ;
        // Slots 10 to 75 hold one registry flag per name in dts, in array order. The 66 names are
        // part of the format, so adding, removing or reordering one shifts the panel marker and
        // every view slot after it.
        int l = dts.length;
        DiagramRegistry dr = DiagramRegistry.getInstance();
        for (int i = 0; i < l; i++)
        {
            sb.append(FieldCodec.booleanToString(dr.isDiagramEnabled(dts[i])) + ";");
        }
        // Slot 76 is the panel marker. With no panel the reply ends here at 76 slots (9 + 66 + 1);
        // with a panel, 27 view slots follow for 103 in total.
        if (p == null) {
            sb.append(FieldCodec.booleanToString(false) + ";");
        }
        // p is not reassigned after the first check, so exactly one of these two branches runs.
        if (p != null)
        {
            sb.append(FieldCodec.booleanToString(true) + ";");
            // The panel's isSelected returns the DiagramView read below; it is used without a null
            // check, so an active panel is expected to always supply a view.
            DiagramView host = p.isSelected();

            sb.append(FieldCodec.booleanToString(host.hasSelection()) + ";");
            sb.append(FieldCodec.booleanToString(host.isEditable()) + ";");
            sb.append(FieldCodec.booleanToString(host.canAlign()) + ";");
            sb.append(FieldCodec.booleanToString(host.canDistribute())
                + ";");
            sb.append(FieldCodec.booleanToString(host.isViewVisible()) + ";");
            sb.append(FieldCodec.booleanToString(host.isActive()) + ";");
            sb.append(FieldCodec.booleanToString(host.isEmpty()) + ";");
            sb.append(FieldCodec.booleanToString(host.isConnected()) + ";");
            sb.append(FieldCodec.booleanToString(host.isReadOnly()) + ";");
            sb.append(FieldCodec.booleanToString(host.isDirty()) + ";");
            sb.append(FieldCodec.booleanToString(host.canExport()) + ";");
            sb.append(FieldCodec.booleanToString(host.isDisposed()) + ";");
            sb.append(FieldCodec.booleanToString(host.isSaved()) + ";");
            sb.append(FieldCodec.booleanToString(host.isResizable()) + ";");
            // Slot 91 is true only when PlatformFlags.enabledFB is set and the view is locked; &&
            // short-circuits, so isLocked is not called while the flag is off.
            sb.append(FieldCodec.booleanToString(PlatformFlags.enabledFB && host.isLocked()) + ";");           
            sb.append(FieldCodec.booleanToString(host.isMaximized()) + ";");
            sb.append(FieldCodec.booleanToString(host.isBusy()) + ";");
            sb.append(FieldCodec.booleanToString(host.isModified()) + ";");
            sb.append(FieldCodec.booleanToString(host.isSnapEnabled()) + ";");
            sb.append(FieldCodec.booleanToString(host.isDrawing()) + ";");
            sb.append(FieldCodec.booleanToString(host.isPanning()) + ";");

            // Slots 98 and 99 use the same flag-then-getter gating with enabledBV and enabledBX,
            // so with those flags off they are false without touching the view.
            sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBV && host.isSelected())+ ";");
            sb.append(FieldCodec.booleanToString(PlatformFlags.enabledBX && host.isViewEnabled()) + ";");
            sb.append(FieldCodec.booleanToString(host.isFocused()) + ";");
            sb.append(FieldCodec.booleanToString(host.isLoaded()) + ";");
            // Slots 102 and 103 carry text rather than booleans; the ';' is appended whatever
            // encodeNullable returns, so a null name or description keeps the slot count at 103.
            sb.append(FieldCodec.encodeNullable(host.getViewName()) + ";");
            sb.append(FieldCodec.encodeNullable(host.getDescription())
                + ";");
        }

        String ret = sb.toString();
        // hideDiagram runs after every value has been captured in ret and before sending, so it
        // cannot change this reply.
        ct.hideDiagram();
        sess.sendResponse(attachement, ret);

    }

}
