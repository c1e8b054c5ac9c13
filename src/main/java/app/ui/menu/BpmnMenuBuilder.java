/*
 * Builds the popup menu for a BPMN task shape on top of the inherited menu builder. The items it
 * adds depend on the class of the task's implementation element, and each item gets one of the
 * small action classes of this package as its controller. Items are created by name and then
 * looked up again with getAction under the same name, so a controller can be attached. Show ID
 * entries are added according to the business process diagram's show-ID mode, either inline as
 * option items or as a single configure item.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.shape.TextLabel;
import app.i18n.LanguageManager;
import app.model.ManualTask;
import app.model.ModelElement3;
import app.model.ReceiveTask;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.ServiceTask2;
import app.model.ShowIdHelper;
import app.model.Task;
import app.model.UserTask;
import app.altalix.Icons;
import app.icons.MenuIcons;
import app.dependents.ModelPropertyListener;
import app.dropdown.TitledSeparatorFactory;

public class BpmnMenuBuilder extends AbstractMenuBuilder
{
	public BpmnMenuBuilder(ApplicationContext context) throws Exception
	{
		super(context);
	}

	/**
	 * The name given to getAction must match the one passed to createPopupItem, or the controller
	 * is not attached to this item's action.
	 */
	protected void addConvertItem(LanguageManager mgr)
	{
		add(createPopupItem("ConvertToSubProcess", null,
				mgr.translate("Convert to Sub-Process"), Icons.MENU_ITEM));
		getAction("ConvertToSubProcess").setController(new ConvertToSubProcessAction(this));
	}
	
	@Override
	protected void addPropertyMenus()
	{
		// One TaskIconProvider supplies the icons for the Type menu and also carries a send or
		// receive message over when the task type changes. It is registered before the inherited
		// property menus are added.
		ModelPropertyListener listener = new TaskIconProvider(this);
		addPropertyMenu(this, "type", "taskType", null, "Type", listener);

		super.addPropertyMenus();
	}
	
	@Override
	protected final void addToolsItems()
	{
		super.addToolsItems();
		
		// The cast means this builder is usable only for elements whose model element is a Task;
		// any other element makes the cast throw ClassCastException.
		Task task = (Task) element.getModelElement();
		ModelElement3 me = task.getImplementation();
		// A tools item appears only for service, send, receive and user implementations. A null
		// implementation fails every instanceof check, so it gets no tools item.
		boolean addMenu = (me instanceof ServiceTask2)
			|| (me instanceof SendTask)
			|| (me instanceof ReceiveTask)
			|| (me instanceof UserTask);

		if (addMenu)
		{
			startToolsSection();
			
			JMenuItem menuItem = createMenuItem("OpenToolsSpecification", null,
					LanguageManager.getInstance().translate("Open Tools Specification..."),
					Icons.MENU_ITEM);
			add(menuItem);
			getAction("OpenToolsSpecification").setController(new OpenToolsSpecificationAction(this));
		}
	}
	
	@Override
	protected final void addSpecificationItems()
	{
		LanguageManager mgr = LanguageManager.getInstance();
		Task task = (Task) element.getModelElement();
		ModelElement3 me = task.getImplementation();
		// A null implementation also qualifies here. For example, a script-task implementation
		// gets BPEL and Correlations items but no tools item, while an implementation of any class
		// not listed gets no specification items at all.
		boolean addMenu = (me == null)
			|| (me instanceof ManualTask)
			|| (me instanceof ReceiveTask)
			|| (me instanceof ScriptTask)
			|| (me instanceof SendTask)
			|| (me instanceof ServiceTask2)
			|| (me instanceof UserTask);

		if (addMenu)
		{
			startSpecificationSection();
			JMenuItem menuItem;
			
			if ( me == null)
			{
				menuItem = createMenuItem("OpenAssignmentsSpecification", null,
						mgr.translate("Open Assignments Specification..."),
						Icons.MENU_ITEM);
				add(menuItem);
				// With no implementation, Assignments is opened on the task itself.
				getAction("OpenAssignmentsSpecification").setController(new AssignmentsAction(this, task));
			}
			else
			{
				menuItem = createMenuItem("OpenBPELSpecification", null, 
						mgr.translate("Open BPEL Specification..."), Icons.MENU_ITEM);
				add(menuItem);
				// BPEL and Correlations both open the implementation element, not the task.
				getAction("OpenBPELSpecification").setController(new BpelAction(this, me));
			
				menuItem = createMenuItem("OpenCorrelationsSpecification", null,
						mgr.translate("Open Correlations Specification..."),
						Icons.MENU_ITEM);
				add(menuItem);
				getAction("OpenCorrelationsSpecification").setController(new CorrelationsAction(this, me));
			}
		}
	}
	
	@Override
	protected JMenu buildMenu(LanguageManager mgr)
	{
		// The inherited menu is built first, then the convert item is added.
		JMenu sub = super.buildMenu(mgr);
		addConvertItem(mgr);
		return sub;
	}
	
	@Override
	protected boolean addPresentationOptions(JMenu menu, String before)
	{
		boolean added = false;
		Diagram2 diagram = element.getDiagram();
		if (diagram instanceof BusinessProcessDiagramUI)
		{
			BusinessProcessDiagramUI d = (BusinessProcessDiagramUI) diagram;
			int showId = d.getShowIdMode();
			if (2 == showId)
			{
				LanguageManager mgr = LanguageManager.getInstance();
				int diagramPresentation = d.getTaskShowIdPresentation();
				
				menu.add(new TitledSeparatorFactory().createSeparator(mgr.translate("Show ID Option")));
				
				// The element is cast to TextLabel. The stored option is then passed through
				// ShowIdHelper to get the value the items are checked against.
				TextLabel label = (TextLabel) element;
				byte presentation = (byte) label.getShowIdOption();
				byte option = ShowIdHelper.resolveShowIdOption(label, presentation);
				ShowIdMenuAction showIdAction = new ShowIdMenuAction(this);
				JMenuItem item;
				// The default item carries value 0, and its label shows what following the diagram
				// currently yields. A diagram presentation of 14 gives "Follow Diagram (Below
				// Caption)"; any other value gives "Follow Diagram (Hide)".
				if (14 == diagramPresentation)
				{
					String label1 = mgr.translate("Follow Diagram") + " (" 
							+ mgr.translate("Below Caption") + ")";
					item = createDefaultOptionItem(option,
							0, label1, null, showIdAction,
							"presentationOption", "ShowIdFollow");
				}
				else
				{
					String label2 = mgr.translate("Follow Diagram") + " (" 
					+ mgr.translate("Hide") + ")";
					item = createDefaultOptionItem(option,
							0, label2, null, showIdAction,
							"presentationOption", "ShowIdFollow");
				}
				menu.add(item);
				
				// The explicit choices carry values 15 and 1. All three items share one
				// ShowIdMenuAction, which parses the chosen item's action command as an int.
				item = createOptionItem(option,
						15,
						mgr.translate("Below Caption"),
						null, showIdAction,
						"presentationOption", "ShowIdBelowCaption");
				menu.add(item);
				
				item = createOptionItem(option,
						1,
						mgr.translate("Hide"),
						null, showIdAction,
						"presentationOption", "ShowIdHide");
				menu.add(item);
				
				menu.addSeparator();
			}
			else if (0 != showId)
			{
				LanguageManager mgr = LanguageManager.getInstance();
				JMenuItem menuItem = createMenuItem("ConfigureShowIdOptions", before,
						mgr.translate("Configure Show ID Options..."),
						MenuIcons.MENU_ITEM);
				menu.add(menuItem);
				// The controller is bound to this diagram, so the configuration runs on the
				// diagram the menu was opened for.
				getAction("ConfigureShowIdOptions").setController(new BpmnConfigureShowIdAction(this, d));
			}
		}
		// The local branches never set added, so the result is exactly what the inherited method
		// reports.
		added |= super.addPresentationOptions(menu, before);
		return added;
	}
}
