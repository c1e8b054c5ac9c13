/*
 * Builds the context menu for an action node's diagram element. It offers either to open the
 * operation the action calls or to create, select or open the behavior it calls. buildMenu chooses
 * between these from the model element stored under the "actionType" property. addMenus adds a
 * "Show Called Behavior" submenu whose items a menu listener fills when it opens. The menu passes
 * itself to every helper action and listener it creates; setActionBehavior records a chosen
 * behavior inside one compound undo edit, and openModelElement opens, or first creates, the
 * diagram for an Activity, Interaction or StateMachine behavior.
 */
package app.ui.menu;

import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.dependents.AnnotatedEntry;
import app.dependents.ElementWindowManager;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.altalix.Icons;
import app.model.ActionElement;
import app.model.CallBehaviorActionType;
import app.model.CallOperationActionType;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRegistry;
import app.model.NameUtil;
import app.model.Operation;
import app.project.IconProvider;
import app.project.Project2;
import app.undo4.UndoManager2;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;

public class CallBehaviorMenu
extends AbstractMenuBuilder
{

	/**
	 * Any exception thrown while the superclass sets up the menu is passed on to the caller.
	 */
	public CallBehaviorMenu(final ApplicationContext applicationContext)
	throws Exception
	{
		super(applicationContext);
	}

	/**
	 * Returns true when this class or the superclass added anything. The submenu is added only
	 * when the action's type is a CallBehaviorActionType with a non-null behavior.
	 */
	@Override
	protected boolean addMenus(final JMenu menu, final String targetId)
	{
		boolean processed = false;

		ModelElement3 me = diagramElement.getModelElement();
		if (me instanceof ActionElement)
		{
			// me is replaced by the action type so that the checks below test the type and not the
			// action element.
			me = ((ActionElement) me).getActionType();
			if (me instanceof CallBehaviorActionType
					&& ((CallBehaviorActionType) me).getBehavior() != null)
			{
				processed = true;
				final JMenu submenu = createTargetMenu(
						"showActionCallBehavior", targetId, LanguageManager.getInstance()
						.translate("Show Called Behavior"));
				menu.add(submenu);
				submenu.setIcon(Icons.BLANK);
				submenu.addMenuListener(new ShowCalledBehaviorMenuListener(this,
						targetId));
			}
		}
		// The superclass is asked as well, even when the submenu was added, so its items come
		// after the submenu.
		if (super.addMenus(menu, targetId))
		{
			processed = true;
		}
		return processed;
	}

	/**
	 * A call-operation action gets only the open-operation item, and any other action gets the
	 * behavior submenu. The superclass items are added afterwards in both cases.
	 */
	@Override
	protected void buildMenu(boolean logicalReadOnly)
	{
		final Operation callOperation = getCalledOperation();
		if (callOperation != null)
		{
			addOpenCalledOperationItem(callOperation);
		}
		else
		{
			addBehaviorItems(LanguageManager.getInstance());
		}

		super.buildMenu(logicalReadOnly);
	}

	private void addOpenCalledOperationItem(final Operation op)
	{
		add(createMenuItem("OpenCalledOperation", null, Translator.translate(
				"Open Called Operation \"{0}\"", NameUtil.getDisplayName(op,
						false)), getOperationIcon(op)));

		// The item is looked up again by its key to attach the action, so this key must match the
		// one passed to createMenuItem above.
		getActionItem("OpenCalledOperation").setAction(createOpenOperationAction(op));
	}

	private ActionBase createOpenOperationAction(final Operation op)
	{
		// add the action listener
		final ActionBase listener = new ShowIdOptionAction3Helper(this, op);
		return listener;
	}

	/* package */void addOpenBehaviorItem(final Operation operation)
	{
		// Activating an existing diagram element of the operation's parent comes first. A window
		// is opened for the operation only when no such element is found.
		final DiagramElement de = findDiagramElement(operation);
		if (de != null)
		{
			activateInDiagram(operation, de);
		}
		else
		{
			openBehavior(operation);
		}
	}

	private void openBehavior(final Operation op)
	{
		// The window shows the operation's current view and takes the root component of the menu's
		// invoker as its parent.
		final ElementWindowManager wm = ElementWindowManager.getInstance();
		wm
		.openWindow(
				wm.getCurrentView(op, null),
				SwingUtilities
				.getRoot(getInvoker()), false);
	}

	private void activateInDiagram(final Operation operation,
			final DiagramElement activityDel)
	{
		final DiagramModel2 activityDUI = activityDel
		.getDiagram().getDiagramModel();
		// The diagram model activates the element before the command runs on it with the operation
		// as its only argument.
		activityDUI.activate(activityDel);
		activityDel.perform("sSlSpMbs",
				new ModelElement3[]
						{
						operation
						});
	}

	/* package */DiagramElement findDiagramElement(
			final Operation op)
	{
		// Returns null when the operation has no parent, no project is open, or the project has no
		// diagram model. Otherwise it returns whatever the parent gives for that model.
		DiagramElement op2ActivityDE = null;
		final ModelParent aContainer = op.getParent();
		if (aContainer != null)
		{
			final Project2 project = getProject();
			if (project != null)
			{
				final DiagramModel2 dm = project.getDiagramModel();
				if (dm != null)
				{
					op2ActivityDE = aContainer.getMasterModelViewOrFirstModelViewDiagramElement(dm);
				}
			}
		}
		return op2ActivityDE;
	}

	private Icon getOperationIcon(final Operation op)
	{
		Icon icon;
		final Project2 project = getProject();
		if (project != null)
		{
			// When no project is open, the blank icon is used.
			icon = IconProvider.getInstance().getIcon(op, project);
		}
		else
		{
			icon = Icons.BLANK;
		}
		return icon;
	}

	@Override
	protected void buildModelMenu(final ModelElement3 elem)
	{
		super.buildModelMenu(elem);

		// The model menu gets a behavior submenu only while the platform flag enabledEL2 is off.
		// Even then, the submenu holds only an open item for an existing behavior.
		if (!app.config2.PlatformFlags.enabledEL2)
		{
			// add behaviors to the menu
			final ModelElement3 behavior = getActionBehavior();
			if (behavior != null)
			{
				final LanguageManager datamodel = LanguageManager
				.getInstance();
				final JMenu menu = createBehaviorMenu(datamodel);
				addOpenItem(datamodel, menu, behavior);
			}
		}

	}

	/**
	 * Without a behavior, the submenu lists one create item per behavior type plus a select item.
	 * With a behavior, it holds only the open item.
	 */
	private void addBehaviorItems(final LanguageManager datamodel)
	{
		// add behavior submenu
		final JMenu menu = createBehaviorMenu(datamodel);
		final ModelElement3 behavior = getActionBehavior();
		if (behavior == null)
		{
			final String[] types = behaviorTypes();
			// All create items share one listener, which tells them apart by the action command,
			// set to the behavior type name.
			final CvsServices listener = new CvsServices(this);
			for (int ndx = 0; ndx < types.length; ++ndx)
			{
				final String type = types[ndx];
				final IconProvider db = IconProvider.getInstance();
				// For type "Activity", the key is "behaviorActivity" and the label is the
				// translated "Create", a space and the type name from the icon provider.
				final JMenuItem behaviorItem = createMenuItem("behavior" + type, null,
						new StringBuffer(datamodel.translate("Create")).append(
								' ').append(db.getTypeName(type, false))
								.toString(), db
								.getTypeIcon(type));
				menu.add(behaviorItem);
				behaviorItem.setActionCommand(type);
				behaviorItem.addActionListener(listener);
			}
			menu.addSeparator();
			menu.add(createMenuItem("SelectBehavior", "behavior", datamodel
					.translate("Select Behavior..."), Icons.BLANK));
			getActionItem("SelectBehavior").setAction(new SelectBehaviorAction(this));

		}
		else
		{
			addOpenItem(datamodel, menu, behavior);

		}
	}

	private JMenu createBehaviorMenu(final LanguageManager datamodel)
	{
		// The submenu is added to this menu as soon as it is created, so callers receive one that
		// is already attached.
		final JMenu menu = createMenu("behavior", null, datamodel
				.translate("Behavior"));
		add(menu);
		menu.setIcon(Icons.BLANK);
		return menu;
	}

	private void addOpenItem(final LanguageManager datamodel, final JMenu menu,
			final ModelElement3 behavior)
	{
		// For a behavior nicknamed Flow, the label is the translated "Open" followed by a space
		// and "Flow" in double quotes.
		menu.add(createMenuItem("OpenBehavior", "behavior", new StringBuffer(
				datamodel.translate("Open")).append(" \"").append(
						behavior.getNickname()).append("\"").toString(),
						IconProvider.getInstance().getTypeIcon(behavior.getModelType())));
		getActionItem("OpenBehavior").setAction(new OpenBehaviorAction(this));
	}

	ModelElement3 getActionBehavior()
	{
		// Returns the behavior only when the action type's model type is exactly
		// "CallBehaviorAction". A missing action type, or one of another type, gives null.
		ModelElement3 mme = diagramElement.getModelElement()
				.getModelPropertyAsCompositeMetaModelElement(
						"actionType");
		if (mme != null
				&& "CallBehaviorAction".equals(mme
						.getModelType()))
		{
			mme = mme.getModelPropertyAsMetaModelElement("behavior");
		}
		else
		{
			mme = null;
		}

		return mme;
	}

	private Operation getCalledOperation()
	{
		Operation op = null;
		ModelElement3 mme = diagramElement.getModelElement()
				.getModelPropertyAsCompositeMetaModelElement(
						"actionType");
		// A call-operation action type yields its operation. Any other or missing type leaves the
		// result null.
		if (mme instanceof CallOperationActionType)
		{
			op = ((CallOperationActionType) mme).getOperation();
		}
		return op;
	}

	// we only support an Activity, Interaction, or StateMachine
	final String[] behaviorTypes()
	{
		// Each call returns a new array. Its order sets the order of the create items in the
		// behavior submenu.
		return new String[]
				{
				"Activity", "Interaction", "StateMachine"
				};
	}

	private void resizeToVisible(final DiagramElement actDE)
	{
		final int width = 20, height = 30;
		final JComponent diagram = (JComponent) actDE.getDiagram().getCanvas();
		final Rectangle vr = diagram.getVisibleRect();
		// The last two arguments come from the canvas's visible rectangle less 60. For a rectangle
		// at 0,0 sized 800 by 600, they are 740 and 540.
		actDE.setBounds(width, height, vr.x + vr.width
				- 60, vr.y + vr.height
				- 60);
		actDE.execute("6UdFrPl2Dg");
	}

	void openModelElement(final ModelElement3 behavior,
			final boolean propagateName)
	{
		final String type = behavior.getModelType();
		final DiagramModel2 dm = diagramElement.getDiagram().getDiagramModel();
		// An Activity behavior is shown as an element in an activity diagram. Interaction and
		// state machine behaviors are shown as whole diagrams found through their "diagramId"
		// property. Any other type does nothing.
		if ("Activity".equals(type))
		{
			DiagramElement activityDE = null;
			final String diagramId = behavior.getMasterModelViewId();
			// A null or empty master model view id counts as no element, just as an id that names
			// nothing does.
			if (diagramId != null && diagramId.length() > 0)
			{
				activityDE = dm.getDiagramElementById(diagramId);
			}
			boolean activityCreated = false;
			if (activityDE == null)
			{
				activityCreated = true;
				activityDE = createActivityDiagram(behavior,
						propagateName);
			}
			dm.activate(activityDE);
			// The resize and the extra command run only for a newly created activity element, and
			// only after it has been activated.
			if (activityCreated)
			{
				resizeToVisible(activityDE);
				activityDE.perform("0It4CrFmAnBh", diagramElement); //$NON-NLS-1$
			}
		}
		else if ("Interaction".equals(type))
		{
			Diagram2 diagram = null;
			final String diagramId = behavior
					.getModelPropertyAsString("diagramId");
			if (diagramId != null && diagramId.length() > 0)
			{
				diagram = dm.getDiagramById(diagramId);
			}
			// When the stored id is missing or names no diagram, a new diagram is created and its
			// id is stored on the behavior, so the next call finds it.
			if (diagram == null)
			{
				diagram = createInteractionDiagram(behavior);
			}
			dm.openDiagram(diagram);

		}
		else if ("StateMachine".equals(type))
		{
			Diagram2 diagram = null;
			final String diagramId = behavior
					.getModelPropertyAsString("diagramId");
			if (diagramId != null && diagramId.length() > 0)
			{
				diagram = dm.getDiagramById(diagramId);
			}
			if (diagram == null)
			{
				diagram = createStateDiagram(behavior);
			}
			dm.openDiagram(diagram);

		}
	}

	private Diagram2 createStateDiagram(final ModelElement3 behavior)
	{
		// The new diagram is marked as a child diagram and registered in the diagram model. It is
		// attached as a sub diagram of this menu's model element, not of the behavior.
		final Diagram2 diagram = ModelRegistry.getInstance()
				.createDiagram("StateDiagram");
		diagram.setChildDiagram(true);
		// register the diagram in the DiagramModel
		final DiagramModel2 dm = diagramElement.getDiagram().getDiagramModel();
		dm.addDiagram(diagram);
		// add the diagram as a sub diagram within the owning model element
		diagramElement.getModelElement().addSubDiagram(diagram);

		behavior.setModelPropertyAsString("diagramId", diagram.getId());
		return diagram;
	}

	private Diagram2 createInteractionDiagram(final ModelElement3 behavior)
	{
		// The steps match createStateDiagram, except that this diagram is not marked as a child
		// diagram.
		final Diagram2 diagram = ModelRegistry.getInstance().createDiagram(
				"InteractionDiagram");

		final DiagramModel2 dm = diagramElement.getDiagram().getDiagramModel();
		dm.addDiagram(diagram);
		// add the diagram as a sub diagram within the owning model element
		diagramElement.getModelElement().addSubDiagram(diagram);

		behavior.setModelPropertyAsString("diagramId", diagram.getId());
		return diagram;
	}

	final DiagramElement createActivityDiagram(
			final ModelElement3 behavior, final boolean renameBehavior)
	{
		// Creates the diagram and an Activity element bound to the behavior. With renameBehavior,
		// the behavior takes the owning action's nickname before the diagram is named after the
		// behavior, so the diagram gets that name too.
		final Diagram2 activityDiagram = ModelRegistry
		.getInstance().createDiagram("ActivityDiagram");

		// register the diagram in the DiagramModel
		final DiagramModel2 dm = diagramElement.getDiagram().getDiagramModel();
		dm.addDiagram(activityDiagram);

		final DiagramElement activityDE = activityDiagram.createElement(
				"Activity", true);
		activityDE.setModelElement(behavior);
		final ModelElement3 owner = diagramElement.getModelElement();
		if (renameBehavior)
		{
			behavior.setNameForCreate(owner.getNickname());
		}

		// The id is stored under "activityDiagramId", whereas the interaction and state machine
		// diagrams use "diagramId".
		behavior.setModelPropertyAsString("activityDiagramId",
				activityDiagram.getId());

		// name the diagram after the behavior
		activityDiagram.setName(behavior.getNickname());
		owner.addSubDiagram(activityDiagram);
		return activityDE;
	}

	void setActionBehavior(final ModelElement3 aBehavior)
	{
		// use a compound edit
		final CompoundEdit ce = new CompoundEdit();
		ce.addCommand(new AnnotatedEntry(diagramElement,
				"Behavior", 1));
		// Every change below happens between ce.start and ce.end. Undo events are recorded only
		// while the undo manager exists, is enabled and is not suspended.
		ce.start(0);
		final UndoManager2 um = UndoManager2.getInstance();
		boolean start = false;
		if (um != null && um.isEnabled() && !um.isSuspended())
		{
			start = true;
		}
		final ModelElement3 element = diagramElement.getModelElement();

		ModelElement3 actionType = element
				.getModelPropertyAsCompositeMetaModelElement("actionType");
		// in case the content changed type, remove it
		if (actionType != null
				&& !"CallBehaviorAction".equals(actionType
						.getModelType()))
		{
			// Deleting the old type and clearing the variable makes the next block create a fresh
			// CallBehaviorAction in its place.
			actionType.delete(null);
			actionType = null;
		}
		if (actionType == null)
		{
			actionType = element.getModelRepository().createModelElement(
					"CallBehaviorAction", true);
			if (start)
			{
				// The creation is recorded before the new type is attached to the element.
				um.addEvent(new ChangeEvent2(actionType, true));
			}
			element.setModelPropertyAsCompositeMetaModelElement(
					"actionType", actionType);
		}
		if (start)
		{
			// The behavior property is handed to the undo manager before it is changed.
			um.addProperty(actionType.getModelPropertyByName("behavior"));
		}
		actionType.setModelPropertyAsMetaModelElement("behavior",
				aBehavior);
		ce.end();
	}

	@Override
	protected JMenu createAnimationMenu(final LanguageManager datamodel)
	{
		// The superclass animation menu is extended with the items the adapter adds for this
		// diagram element.
		final JMenu selectOpenAnimationMenu = super.createAnimationMenu(datamodel);
		final AnimationMenuAdapter helper = new AnimationMenuAdapter(this);
		helper.addAnimationItems(diagramElement, selectOpenAnimationMenu, datamodel);
		return selectOpenAnimationMenu;
	}

}
