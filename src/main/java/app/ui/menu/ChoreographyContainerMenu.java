/*
 * Builds the popup menu for a lane-shape container in a business process diagram. buildMenu first
 * runs the base build with false, then appends the lane, black-box, lane-submenu and sub-process
 * formation items. When BPEL is enabled on both the diagram and the platform flag, it also adds
 * the WSDL and partner-link items, and it finishes with a second base build using the caller's
 * flag. Overrides extend the format items with an orientation submenu and the primitive items with
 * an auto-stretch submenu, and they pick the Show ID items from the diagram's show-ID mode. Every
 * item's handler is attached afterwards through findAction with the item's name.
 */
package app.ui.menu;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.config2.PlatformFlags;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dropdown.TitledSeparatorFactory;
import app.i18n.LanguageManager;
import app.actions.ActionBase;
import app.command.CreateCommand;
import app.icons.MenuIcons;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.model.ShowIdHelper;
import app.model.ModelElement3;
import app.undo.CompoundEdit;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.altalix.IconLoader;
import app.altalix.Icons;

public class ChoreographyContainerMenu extends LaneMenuBase
{
   /**
    * Remap Pool is offered only when the shape has a model element. It is added to this menu
    * itself, not to the returned model menu.
    */
   @Override
   protected JMenu createModelMenu(LanguageManager lm)
   {
      JMenu menu = super.createModelMenu(lm);
      ModelElement3 element = diagramElement.getModelElement();
      if (element != null)
      {
         add(createMenuItem("RemapPool", null, lm.translate("Remap Pool..."), Icons.BLANK));
         findAction("RemapPool").setHandler(new RemapPoolAction(this));
      }
      return menu;
   }

   public ChoreographyContainerMenu(ApplicationContext context) throws Exception
   {
      super(context);
   }

   @Override
   protected void addConvertItems(LanguageManager lm, ActionBase convert)
   {
      super.addConvertItems(lm, convert);
   }

   /**
    * Both sub-process formation items use the same icon and are told apart only by their action
    * names, which must match the findAction calls.
    */
   private void addSeparateDiagramSubProcessItems(LanguageManager lm)
   {
      JMenuItem item = createShapeItem("FormSeparateDiagramSubProcess", null,
         lm.translate("Form Separate Diagram Sub-Process"), 
         IconLoader.load("icons/JALTATOR/diagram/bpmn/ActivitySubProcessColl.png"));
      add(item);
      findAction("FormSeparateDiagramSubProcess").setHandler(new FormSeparateDiagramSubProcessAction(this));
      item = createShapeItem("FormSameDiagramSubProcess", null,
         lm.translate("Form Same Diagram Sub-Process"), 
         IconLoader.load("icons/JALTATOR/diagram/bpmn/ActivitySubProcessColl.png"));
      add(item);
      findAction("FormSameDiagramSubProcess").setHandler(new FormSameDiagramSubProcessAction(this));
   }

   @Override
   protected void addPrimitiveItems()
   {
      addDefaultPrimitiveItems();
      addAutoStretchMenu(getPrimitiveMenu(), getPrimitiveActionGroup(), LanguageManager.getInstance());             
   }
   
   /**
    * Auto-stretch values are 0 to follow the diagram (offered only on business process diagrams),
    * 1 for On and 2 for Off. The follow label shows On unless the diagram's auto-stretch is 2, so
    * a diagram value of 0 or 1 gives "Follow Diagram (On)".
    */
   private void addAutoStretchMenu(JMenu primitiveMenu, String actionGroup,
      LanguageManager lm)
   {
      LaneShape container = (LaneShape) diagramElement;
      JMenu submenu = createSubMenu("autoStretch", actionGroup,
         lm.translate("Auto Stretch"));
      submenu.setIcon(Icons.BLANK);
      primitiveMenu.add(submenu);
      int choice = container.getAutoStretch();
      AutoStretchAction action = new AutoStretchAction(this);
      Diagram2 dg = container.getDiagram();
      if (dg instanceof BusinessProcessDiagramUI)
      {
         BusinessProcessDiagramUI diagram = (BusinessProcessDiagramUI) dg;
         boolean on = (diagram.getAutoStretch() != 2);
         StringBuffer buffer = new StringBuffer(lm.translate("Follow Diagram"));
         buffer.append(" (").append(lm.translate(on ? "On" : "Off")).append(')');
         submenu.add(createFollowDiagramChoice(choice, 0, 
            buffer.toString(), 
            null, action, "autoStretch", "autoStretchFollowDiagram", false));
      }
      submenu.add(createOptionChoice(choice, 1,
         lm.translate("On"), null, action, 
         "autoStretch", "autoStretchOn", false));
      submenu.add(createOptionChoice(choice, 2,
         lm.translate("Off"), null, action, 
         "autoStretch", "autoStretchOff", false));
   }
   
   /**
    * Searches depth first and returns true at the first child that is not a LaneElement. Lane
    * elements are descended into recursively. A null iterator or an element with no children gives
    * false.
    */
   private boolean hasUnsupportedChild(DiagramElement element)
   {
      boolean hasUnsupportedChild = false;
      Iterator it = element.childIterator();
      if (it != null)
      {
         while (!hasUnsupportedChild && it.hasNext())
         {
            Object child = it.next();
            if (child instanceof LaneElement)
            {
               hasUnsupportedChild = hasUnsupportedChild((DiagramElement) child);
            } 
            else
            {
               hasUnsupportedChild = true;
            }
         }
      }
      return hasUnsupportedChild;
   }

   @Override
   protected void buildMenu(boolean propertiesOnly_)
   {
      // The base build runs once before the container items and once after them, with the caller's
      // flag only on the second call.
      super.buildMenu(false);
      LanguageManager lm = LanguageManager.getInstance();
      // Add Lane is skipped for black-box shapes.
      if (!isSubProcessDiagram())
      {
         addLaneItem(lm);
      }
      addBlackBoxItem(lm);
      addLaneSubmenu(lm, false);
      addSeparateDiagramSubProcessItems(lm);
      addWsdlMenusIfEnabled();
      super.buildMenu(propertiesOnly_);
   }
   
   /**
    * Reports the black-box flag of the lane shape. Any other element type gives false.
    */
   private boolean isSubProcessDiagram()
   {
      return (diagramElement instanceof LaneShape) 
         ? (((LaneShape) diagramElement).isBlackBox()) : false;
   }
   
   private final void addWsdlMenusIfEnabled()
   {
      Diagram2 diagram = diagramElement.getDiagram();
      // All three checks must hold: a business process diagram, BPEL enabled on that diagram, and
      // the platform flag set.
      if ((diagram instanceof BusinessProcessDiagramUI)
         && (((BusinessProcessDiagramUI) diagram).isBpelEnabled())
         && PlatformFlags.bpelSupported)
      {
         addPartnerLinkMenu();
      }
   }

   /**
    * Adds only the "BPEL" title, which heads the partner-link items that follow it.
    */
   protected final void addSimulationItemsIfEnabled()
   {
      LanguageManager lm = LanguageManager.getInstance();
      addTitle(lm.translate("BPEL"));
   }
   
   /**
    * Opens an element window and selects the current element in its editor. The selection and the
    * showing happen between begin and commit of one compound edit labelled "Edit Property Values".
    * When createWindow returns null, nothing is shown or recorded. ID is passed through to
    * showWindow.
    */
   protected final void editPropertyValues(ModelElement3 element,
      String ID)
   {
      Component root = SwingUtilities.getRoot(getInvoker());
      ElementWindowManager manager = ElementWindowManager.getInstance();
      DiagramView2 window = manager.createWindow(element, null);
      if (window != null)
      {
         CompoundEdit edit = new CompoundEdit();
         edit.setUndoEntry(new CreateCommand(getSelectedElement(),
            "Edit Property Values", 0));
         edit.begin(0);
         window.getEditor().setSelection(getSelectedElement());
         manager.showWindow(window, root, null, ID, null, false);
         edit.commit();
      }
   }

   /**
    * Items for non-black-box containers only are the Internal item, variables and correlation
    * sets. The partner link comes from the model property "partnerLink" and is null when there is
    * no model element.
    */
   protected void addPartnerLinkMenu()
   {
      LanguageManager lm = LanguageManager.getInstance();
      ModelElement3 element = diagramElement.getModelElement();
      addSimulationItemsIfEnabled();
      boolean subProcess = isSubProcessDiagram();
      if (!subProcess)
      {
         addInternalItem(lm); 
      }
      ModelElement3 pl = (element != null)
         ? element.getModelPropertyAsMetaModelElement("partnerLink") : null;
      JMenu menu = createSubMenu("PartnerLink", null, lm.translate("WSDL Diagram"));
      menu.setIcon(Icons.BLANK);
      add(menu);
      // Opening the WSDL diagram is offered only when a partner link exists.
      if (pl != null)
      {
         menu.add(createMenuItem("OpenPartnerLink", "PartnerLink",
            lm.translate("Open WSDL Diagram..."), Icons.BLANK));
         findAction("OpenPartnerLink").setHandler(new OpenPartnerLinkAction(this));
         menu.addSeparator();
      }
      // The four items read "Recreate" when a partner link exists and "Create" otherwise. They
      // keep the same action names either way, so the same four handlers are attached in both
      // cases.
      if (pl != null)
      {
         menu.add(createMenuItem("OdeSync", "PartnerLink", 
            lm.translate("Recreate ODE Synchronous..."), Icons.BLANK));
         menu.add(createMenuItem("OdeAsync", "PartnerLink", 
            lm.translate("Recreate ODE Asynchronous..."), Icons.BLANK));
         menu.add(createMenuItem("OracleSync", "PartnerLink", 
            lm.translate("Recreate Oracle Synchronous..."), Icons.BLANK));
         menu.add(createMenuItem("OracleAsync", "PartnerLink", 
            lm.translate("Recreate Oracle Asynchronous..."), Icons.BLANK));
      } 
      else
      {
         menu.add(createMenuItem("OdeSync", "PartnerLink", 
            lm.translate("Create ODE Synchronous..."), Icons.BLANK));
         menu.add(createMenuItem("OdeAsync", "PartnerLink", 
            lm.translate("Create ODE Asynchronous..."), Icons.BLANK));
         menu.add(createMenuItem("OracleSync", "PartnerLink", 
            lm.translate("Create Oracle Synchronous..."), Icons.BLANK));
         menu.add(createMenuItem("OracleAsync", "PartnerLink", 
            lm.translate("Create Oracle Asynchronous..."), Icons.BLANK));
      }
      findAction("OdeSync").setHandler(new OdeSyncAction(this));
      findAction("OdeAsync").setHandler(new OdeAsyncAction(this));
      findAction("OracleSync").setHandler(new OracleSyncAction(this));
      findAction("OracleAsync").setHandler(new OracleAsyncAction(this));
      add(createMenuItem("OpenPartnerLinkSpecification", null, 
         lm.translate("Open Partner Link Specification..."), Icons.BLANK));
      findAction("OpenPartnerLinkSpecification").setHandler(
         new OpenPartnerLinkSpecificationAction(this, element));
      if (!subProcess)
      {
         add(createMenuItem("OpenVariablesSpecification", null, 
            lm.translate("Open Variables Specification..."), Icons.BLANK));
         findAction("OpenVariablesSpecification").setHandler(
            new OpenVariablesSpecificationAction(this, element));
         add(createMenuItem("OpenCorrelationSetsSpecification", null, 
            lm.translate("Open Correlation Sets Specification..."), Icons.BLANK));
         findAction("OpenCorrelationSetsSpecification").setHandler(
            new OpenCorrelationSetsSpecificationAction(this, element));
      }
   }

   /**
    * The item is registered as AddLane, the name its handler is looked up by.
    */
   private void addLaneItem(LanguageManager lm)
   {
      JMenuItem laneItem = createMenuItemWithFlag("AddLane", null, 
         lm.translate("Add Lane"),
         IconLoader.load("icons/JALTATOR/diagram/bpmn/SwimlaneLane.png"), 
         true);
      add(laneItem);
      findAction("AddLane").setHandler(new AddLaneAction(this));
   }

   private void addBlackBoxItem(LanguageManager lm)
   {
      // Black Box is offered only while the shape has no children. Its check state mirrors
      // isBlackBox through isSubProcessDiagram.
      if (diagramElement.getChildCount() == 0)
      {
         JCheckBoxMenuItem menuItem = createCheckItem("BlackBox", 
            null, lm.translate("Black Box"), isSubProcessDiagram());
         add(menuItem);
         findAction("BlackBox").setHandler(new BlackBoxAction(this));
      }
   }

   private void addInternalItem(LanguageManager lm)
   {
      LaneShape lb = (LaneShape) diagramElement;
      boolean co = false;
      Diagram2 dg = lb.getDiagram();
      // Internal appears only on a business process diagram with BPEL enabled and the platform
      // flag set. Its check state is the lane's own internal flag.
      if ((dg instanceof BusinessProcessDiagramUI)
         && (((BusinessProcessDiagramUI) dg).isBpelEnabled()))
      {
         co = PlatformFlags.bpelSupported;
      }
      if (co)
      {
         JCheckBoxMenuItem menuItem = createCheckItem("Internal", 
            null, lm.translate("Internal"), lb.isInternal());
         add(menuItem);
         findAction("Internal").setHandler(
            new InternalAction(this, lb));
      }
   }

   @Override
   protected void addFormatItems(LanguageManager lm)
   {
      super.addFormatItems(lm);
      addOrientationMenu(lm);
   }

   /**
    * vertical, as it stands, holds whether an unsupported descendant exists, and when it is true
    * no orientation submenu is added. A shape with no children always gets the submenu. The values
    * are 0 for Horizontal and 1 for Vertical.
    */
   private void addOrientationMenu(LanguageManager lm)
   {
      boolean vertical = false;
      LaneShape lane = (LaneShape) diagramElement;
      if (diagramElement.getChildCount() == 0)
      {
         ModelElement3 element = diagramElement.getModelElement();
         if ((element != null) && (element.childrenCount("BPLane") == 0))
         {
            // a pool without lanes needs no special handling
         }
      } 
      else
      {
         vertical = hasUnsupportedChild(diagramElement);
      }         
      if (!vertical)
      {
         JMenu menu = createSubMenu("orientation", 
            null, lm.translate("Orientation"));
         menu.setIcon(Icons.BLANK);
         add(menu);
         int choice = lane.getOrientation(); 
         LaneOrientationAction action = new LaneOrientationAction(this);
         menu.add(createOptionItem(choice, 0, "Horizontal", null,
            action, "orientation", "Horizontal"));
         menu.add(createOptionItem(choice, 1, "Vertical", null,
            action, "orientation", "Vertical"));
      }
   }

   /**
    * Show-ID mode 2 adds inline choices, any other non-zero mode adds a configure item, and mode 0
    * adds nothing here. For shapes the values are 0 to follow the diagram, 15 for Below Caption
    * and 1 for Hide, which differ from the connector menu's 2 for Below Caption.
    */
   @Override
   protected boolean addShowIdOptions(JMenu menu, String
      actionGroup)
   {
      boolean complete = false;
      Diagram2 diagram = diagramElement.getDiagram();
      if (diagram instanceof BusinessProcessDiagramUI)
      {
         BusinessProcessDiagramUI diag =
            (BusinessProcessDiagramUI) diagram;
         if (2 == diag.getShowIdMode())
         {
            LanguageManager lm = LanguageManager.getInstance();
   
            int diagramOption = diag.getShapeShowIdOption();
            
            menu.add(new TitledSeparatorFactory().createSeparator(lm.translate("Show ID Option")));
   
            LaneShape lane = (LaneShape) diagramElement;
            // The current choice is resolved by ShowIdHelper from the lane's own id option,
            // narrowed to a byte.
            byte choice = ShowIdHelper.resolveShowId(lane, (byte) lane.getIdOption());
            LaneShowIdOptionAction action = new LaneShowIdOptionAction(this);
            // A shape show-ID option of 14 on the diagram gives "Follow Diagram (Below Caption)",
            // and any other value gives "(Hide)".
            if (14 == diagramOption)
            {
               menu.add(createFollowDiagramItem(choice, 
                  0,
                  lm.translate("Follow Diagram") + " (" + lm.translate("Below Caption") + ")",
                  null, action, 
                  "presentationOption", "ShowIdFollow"));  
            }
            else
            {
               menu.add(createFollowDiagramItem(choice, 
                  0,
                  lm.translate("Follow Diagram") + " (" + lm.translate("Hide") + ")",
                  null, action, 
                  "presentationOption", "ShowIdFollow"));
            }
                        
            menu.add(createOptionItem(choice, 
               15,
               lm.translate("Below Caption"),
               null, action,
               "presentationOption", "ShowIdBelowCaption"));
   
            menu.add(createOptionItem(choice, 
               1,
               lm.translate("Hide"),
               null, action, 
               "presentationOption", "ShowIdHide"));
            menu.addSeparator();
         }
         else if (0 != diag.getShowIdMode())
         {
            menu.add(createMenuItem("ConfigureShowIdOptions", actionGroup,
               LanguageManager.getInstance().translate("Configure Show ID Options..."),
               MenuIcons.DEFAULT_ICON));
            findAction("ConfigureShowIdOptions")
               .setHandler(new ConfigureShowIdOptionsAction(this, diag));
         }
      }
      // complete is never set to true, so the result is the base method's, which always runs.
      return complete | super.addShowIdOptions(menu, actionGroup);
   }
}
