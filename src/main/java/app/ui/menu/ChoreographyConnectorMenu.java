/*
 * Builds the popup menu for a message-flow connector in a choreography diagram, on top of the base
 * connector menu. The constructor adds "From"/"To" sub-process element pickers when an end node is
 * a label shape that allows it. addMenuItems adds the choreography creation items and the
 * return-message-flow choices, but only when the connector's two ends resolve to different lane
 * shapes. addItems adds the Show ID and Show Message presentation choices. Each item is created
 * under an action name and then given a handler through findAction with that same name, so the two
 * strings must match; every handler keeps this menu and reads its diagramElement.
 */
package app.ui.menu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import app.dropdown.TitledSeparatorFactory;
import app.i18n.LanguageManager;
import app2.choreography.ChoreographyUtilities;
import v.diagram.BpMessageFlowConnector;
import app.shapes.LabelShape;
import app.shapes.LaneShape;
import app2.model.MessageFlowModel;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.altalix.IconLoader;
import app.altalix.Icons;

public class ChoreographyConnectorMenu extends ConnectorMenuBase
{
   
   /**
    * Sequence-flow conversion is offered only when the flow has neither a name nor a condition
    * (null and empty count alike) and the element can be modified. The cast to MessageFlowModel
    * comes first, so element must already be a message flow model.
    */
   @Override
   protected void addChangeTypeItems(ModelElement3 element, DiagramElement handle)
   {
      super.addChangeTypeItems(element, handle);
      MessageFlowModel flow = (MessageFlowModel) element;
      String name = flow.getFlowName();
      String condition = flow.getFlowCondition();
      if (((name == null) || (name.length() == 0)) 
         && ((condition == null) || (condition.length() == 0))
         && ((element == null) || element.canModify()))
      {
         addConnectorMenuItem("BPSequenceFlow", "Change to Sequence Flow", "Change to Sequence Flow",
            "icons/JALTATOR/diagram/bpmn/ConnSequenceFlow.png", false, "0Chg2SqFw");
      }
   }

   /**
    * The choreography section appears only when the end nodes resolve to different lane shapes.
    * When both ends resolve to the same lane shape, or both to null, only the base items are
    * added. The base result is returned unchanged.
    */
   @Override
   protected boolean addMenuItems(ModelPopupMenuProcessor processor, ModelElement3 element,
      DiagramElement handle, LanguageManager lm)
   {
      boolean result = super.addMenuItems(processor, element, handle, lm);
      BpMessageFlowConnector connector = (BpMessageFlowConnector) diagramElement;
      LaneShape conversationFrom = findChoreographyElement(connector.getFromNode());
      LaneShape conversationTo = findChoreographyElement(connector.getToNode());
      if (conversationFrom != conversationTo)
      {
         addSeparator();
         addChoreographyTaskItem(lm);
         addChoreographySubProcessItem(lm);
         addCallChoreographyActivityItem(lm);
         // A single action object serves all three creation items and tells them apart by the
         // action command set on each item, such as BPChoreographyTask.
         CreateChoreographyAction action =
            new CreateChoreographyAction(this, conversationFrom, conversationTo);
         findAction("CreateChoreographyTask").setHandler(action);
         findAction("CreateChoreographySubProcess").setHandler(action);
         findAction("CreateCallChoreographyActivity").setHandler(action);
         BpMessageFlowConnector target = connector;
         BpMessageFlowConnector invoke = ChoreographyUtilities.getInvokeFlow(target);
         BpMessageFlowConnector[] aReturns = ChoreographyUtilities.getReturnFlows(target, false);
         // When the utilities report an invoke flow for this connector, only a checked item
         // labelled with that invoke is offered, and its handler unlinks the pair. The radio
         // submenu of candidate return flows is built only in the other case.
         if (invoke != null)
         {
            String name = "returnMessageFlow_clearInvoke";
            JCheckBoxMenuItem menuItem = createCheckItem(name, null,
               lm.formatOne("Return Message Flow of {0}",
                  ChoreographyUtilities.getLabel(invoke)), true);
            findAction(name).setHandler(new ClearInvokeAction(this, invoke));
            add(menuItem);
         }
         else
         {
            // An empty candidate array adds no submenu at all.
            if (aReturns.length > 0)
            {
               BpMessageFlowConnector current = ChoreographyUtilities.getReturnFlow(target, false);
               JMenu returnMenu = createSubMenu("returnMessageFlow", null, lm.translate("Return Message Flow"));
               returnMenu.setIcon(Icons.BLANK);
               add(returnMenu);
               // The <Unspecified> entry appears only while a return flow is currently linked, so
               // the link can be cleared. It is never shown as selected.
               if (current != null)
               { // add unspecified
                  String name = "returnMessageFlow_unspecified";
                  JRadioButtonMenuItem subItem = createRadioItem(name, "returnMessageFlow",
                     lm.translate("<Unspecified>"));
                  subItem.setSelected(false);
                  returnMenu.add(subItem);
                  returnMenu.addSeparator();
                  findAction(name).setHandler(new UnspecifiedReturnAction(this, target));
               }
               // All radio items share the group "returnMessageFlow", so at most one can be
               // selected. The one that is the same object as the current return flow is checked.
               // Each action name embeds the flow id, so a flow with id "F7" gets
               // "returnMessageFlow_F7" and every handler stays distinct.
               for (int i = 0; i < aReturns.length; i++)
               {
                  BpMessageFlowConnector returnItem = aReturns[i];
                  String name = "returnMessageFlow_" + returnItem.getId();
                  JRadioButtonMenuItem subItem = createRadioItem(name, "returnMessageFlow",
                     ChoreographyUtilities.getLabel(returnItem));
                  subItem.setSelected((returnItem == current));
                  returnMenu.add(subItem);
                  findAction(name).setHandler(new ReturnMessageFlowAction(this, target, returnItem));
               }
            }
         }
         addSeparator();
      }
      return result;
   }

   private void addChoreographySubProcessItem(LanguageManager lm)
   {
      JMenuItem item = createShapeItem("CreateChoreographySubProcess", null, 
         lm.translate("Create Choreography Sub-Process"),
         IconLoader.load("icons/JALTATOR/diagram/bpmn/ChoreographySubProcess.png"));
      add(item);
      item.setActionCommand("BPChoreographySubProcess");
   }

   private void addChoreographyTaskItem(LanguageManager lm)
   {
      JMenuItem item = createShapeItem("CreateChoreographyTask", null, 
         lm.translate("Create Choreography Task"),
         IconLoader.load("icons/JALTATOR/diagram/bpmn/ChoreographyTask.png"));
      add(item);
      item.setActionCommand("BPChoreographyTask");
   }

   private void addCallChoreographyActivityItem(LanguageManager lm)
   {
      JMenuItem item = createShapeItem("CreateCallChoreographyActivity", null, 
         lm.translate("Create Call Choreography Activity"),
         IconLoader.load("icons/JALTATOR/diagram/bpmn/CallChoreographyActivity.png"));
      add(item);
      item.setActionCommand("BPCallChoreographyActivity");
   }

   /**
    * Returns the node itself if it is a lane shape, otherwise the nearest
    * lane shape among its ancestors.
    * @param node the node from which to look up.
    * @return the lane shape that contains the specified node, or null.
    */   
   private LaneShape findChoreographyElement(DiagramNode node)
   {
      LaneShape choreographyElement = null;
      if ((Object) node instanceof LaneShape)
      {
         choreographyElement = (LaneShape) (Object) node;
      } 
      else
      {
         // Precondition: node is non-null, since its parent is read without a check.
         DiagramElement handle = node.getParentElement();
         while ((choreographyElement == null) && (handle != null))
         {
            if (handle instanceof LaneShape)
            {
               choreographyElement = (LaneShape) handle;
            } 
            else
            {
               // The climb continues only through DiagramNode parents. Reaching a parent that is
               // neither a lane shape nor a DiagramNode ends the search with null.
               handle = (handle instanceof DiagramNode) 
                  ? ((DiagramNode) handle).getParentElement() : null;
            }
         }
      }
      return choreographyElement;
   }
   
   @Override
   protected void addItems(JMenu menu, LanguageManager lm)
   {    
      // "ID" should be just before "Show Message Option" for BPMN
      Diagram2 diagram = diagramElement.getDiagram();
      if (diagram instanceof BusinessProcessDiagramUI)
      {
         BusinessProcessDiagramUI diag =
            (BusinessProcessDiagramUI) diagram;
         // The Show ID section is added only for business process diagrams whose show-ID mode is
         // non-zero. For connectors the values are 0 to follow the diagram, 2 for Below Caption
         // and 1 for Hide.
         if (0 != diag.getShowIdMode())
         {            
            int diagramOption = diag.getConnectorShowIdOption();
            menu.add(new TitledSeparatorFactory().createSeparator(lm.translate("Show ID Option")));
            
            int option = ((BpMessageFlowConnector) diagramElement).getShowIdOption();
            ShowIdOptionAction4 action = new ShowIdOptionAction4(this);
            // The follow label names what the diagram setting resolves to. A connector show-ID
            // option of 14 gives "Follow Diagram (Below Caption)", and any other value gives
            // "Follow Diagram (Hide)".
            if (14 == diagramOption)
            {
               menu.add(createFollowDiagramItem(option, 
                  0,
                  lm.translate("Follow Diagram") + " (" + lm.translate("Below Caption") + ")",
                  null, action, 
                  "presentationOption", "ShowIdFollow"));  
            }
            else
            {
               menu.add(createFollowDiagramItem(option, 
                  0,
                  lm.translate("Follow Diagram") + " (" + lm.translate("Hide") + ")",
                  null, action, 
                  "presentationOption", "ShowIdFollow"));
            }
            
            menu.add(createOptionItem(option, 
               2,
               lm.translate("Below Caption"),
               null, action,
               "presentationOption", "ShowIdBelowCaption"));
            
            menu.add(createOptionItem(option, 
               1,
               lm.translate("Hide"),
               null, action, 
               "presentationOption", "ShowIdHide"));
         }
      }
      super.addItems(menu, lm);

      // Show Message Option
      menu.add(new TitledSeparatorFactory().createSeparator(lm.translate("Show Message Option")));
      
      // For Show Message, value 3 follows the diagram and 0, 1 and 2 are the three explicit
      // choices, all handled by the one action.
      int currentOption = ((BpMessageFlowConnector) diagramElement).getShowMessageOption();
      ShowMessageOptionAction action = new ShowMessageOptionAction(this);

      String DO_NOT_SHOW = "Do not Show";
      String ASSOCIATED_WITH_MESSAGE = "Associated with Message Flow";
      String OVERLAPPING_MESSAGE = "Overlapping Message Flow";
      LanguageManager lm2 = LanguageManager.getInstance();
      Diagram2 dg = diagramElement.getDiagram();
      // For a diagram that is not a business process diagram, messageOption stays 0, so the follow
      // label reads "Do not Show".
      int messageOption = 0;
      if (dg instanceof BusinessProcessDiagramUI)
      {
         BusinessProcessDiagramUI bd = (BusinessProcessDiagramUI) dg;
         messageOption = bd.getShowMessageOption();
      }
      String follow = DO_NOT_SHOW;
      // For example, a diagram message option of 2 gives "Follow Diagram (Overlapping Message
      // Flow)". Any value other than 1 or 2 falls back to "Do not Show".
      if (messageOption == 1)
      {
         follow = ASSOCIATED_WITH_MESSAGE;
      }
      else if (messageOption == 2)
      {
         follow = OVERLAPPING_MESSAGE;
      }
      menu.add(createFollowDiagramItem(currentOption, 
                        3,
                        new StringBuffer(lm2.translate("Follow Diagram"))
                           .append(" (").append(lm2.translate(follow)).append(')').toString(), null, action, 
                        "presentationOption",
                        "ShowMessageOfMessageFlowFollowDiagram"));

      // These three labels are translated the same way as the follow label.
      menu.add(createOptionItem(currentOption, 
                        0, 
                        lm2.translate(DO_NOT_SHOW),
                        null, action, 
                        "presentationOption",
                        "ShowMessageOfMessageFlowDoNotShow"));
      menu.add(createOptionItem(currentOption,
                        1, 
                        lm2.translate(ASSOCIATED_WITH_MESSAGE),
                        null, action, 
                        "presentationOption",
                        "ShowMessageOfMessageFlowAssociatedWithMessageFlow"));
      menu.add(createOptionItem(currentOption,
                        2, 
                        lm2.translate(OVERLAPPING_MESSAGE),
                        null, action, 
                        "presentationOption",
                        "ShowMessageOfMessageFlowOverlappingMessageFlow"));
   }
   
   /**
    * diagramElement is read right after the base constructor, so that constructor must have set it
    * to a Connector.
    */
   public ChoreographyConnectorMenu(ApplicationContext context)
   {
      super(context);

      LanguageManager lm = LanguageManager.getInstance();
      Connector connector = (Connector) diagramElement;
      DiagramNode from = connector.getFromNode();
      // The boolean passed to canSelectSubProcessElement is false for the "from" end and true for
      // the "to" end. The matching actions pass the same flags to the chooser.
      if (((Object) from instanceof LabelShape) &&
         ((LabelShape) (Object) from).canSelectSubProcessElement(connector, false))
      {
         add(createMenuItem("SelectFromSubProcessElement", null, 
            lm.translate("Select \"From\" Sub-Process Element..."), Icons.BLANK));
         findAction("SelectFromSubProcessElement").setHandler(new SelectFromSubProcessAction(this));
      }
      DiagramNode to = connector.getToNode();
      if (((Object) to instanceof LabelShape) &&
         ((LabelShape) (Object) to).canSelectSubProcessElement(connector, true))
      {
         add(createMenuItem("SelectToSubProcessElement", null, 
            lm.translate("Select \"To\" Sub-Process Element..."), Icons.BLANK));
         findAction("SelectToSubProcessElement").setHandler(new SelectToSubProcessAction(this));
      }
   }
}
