/*
 * Builds the right-click menu for a tree node, choosing by the node object's runtime type and, for
 * model elements, by their model type string. The single instance, created eagerly, fills two
 * lookup tables in its constructor: model type names to menu classes, and element classes or
 * interfaces to menu classes. createPopupMenu handles read-only views, special model types and
 * non-model nodes directly; otherwise it asks findEditorClass for a menu class, instantiates it
 * reflectively and binds it to the element. Any exception while building is logged and answered
 * with a plain TreeContextMenu.
 */
package app.ui.menu2;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import v.model.Association2;
import app.model.LifelineLink;
import app.model.CompositeElement;
import app2.model.RelationshipElement;
import app.model.ModelDependency;
import app.model.ModelElement3;
import app.model.Column2;
import app.model.ModelRepository2;
import app.model.ModelLink2;
import app2.model.StructuredElement;
import app.metamodel.SequenceEvent;
import app2.model.RelationshipLink;
import app.model.Relationship2;
import app2.model.ModelTypeGroups;
import app.model.ContainerElement2;
import app.browser3.MemberWrapper;
import app.dependents.ExplorerUtils;
import app.dependents.ExplorerEvents;
import app.dependents.WorkbenchView;
import app.diagram.Diagram2;
import app.evneren.BaseTreeNode;
import app.view.DiagramNode;
import app.codesync4.FileNode2;
import app.codesync4.FsFileRegistry;
import app.codesync4.SyncManager;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.util.Logger;
import app.misc.PassiveNode;
import app.registry.DiagramRegistry;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.vcs.sync.RevisionEntry;
import app.codesync4.SourceEntry;
import app.galriza.BaseTreeView;
import app.menu.PopupMenu;

public class PopupMenuFactory4 {
	/**
	 * Created during class initialisation, so both tables are complete before getInstance can hand
	 * it out.
	 */
	private static PopupMenuFactory4 instance = new PopupMenuFactory4();
	/**
	 * Element class or interface to menu class; filled only through register in the constructor
	 * and only read afterwards.
	 */
	private Hashtable registry;
	/**
	 * Model type string to menu class; consulted before the class table, so a name entry overrides
	 * any class match for the same element.
	 */
	private Hashtable nameRegistry;

	private PopupMenuFactory4() {
		registry = new Hashtable();
		nameRegistry = new Hashtable();
		// Keys are matched by Hashtable equality against getModelType(), so spelling and case must
		// agree exactly; several types may share one menu class, as the activity node types share
		// IsolationMenu.
		nameRegistry.put("Model", app.menu5.SubDiagramMenu2.class);
		nameRegistry.put("Package", app.menu5.ModelMenu.class);
		nameRegistry.put("Subsystem", app.menu5.InstantiableMenu.class);
		nameRegistry.put("Collaboration", app.menu5.ParticipantMenu.class);
		nameRegistry.put("UseCase", app.menu5.UseCaseDescriptionMenu.class);
		nameRegistry.put("Actor", app.menu5.ModelMenu.class);
		nameRegistry.put("System", app.menu5.ModelMenu.class);
		nameRegistry.put("Class", app.menu5.AbstractPropertyMenu.class);
		nameRegistry.put("NARY", app.menu5.ActiveMenu2.class);
		nameRegistry.put("Operation", app.menu5.ReverseToMenu.class);
		nameRegistry.put("InteractionLifeLine", app.menu5.StatusMenu.class);
		nameRegistry.put("InteractionActor", app.menu5.ActiveMenu2.class);
		nameRegistry.put("Activity", app.menu5.ReentrancyMenu.class);
		nameRegistry.put("Parameter", app.menu5.IsolationMenu.class);
		nameRegistry.put("DecisionNode", app.menu5.IsolationMenu.class);
		nameRegistry.put("MergeNode", app.menu5.IsolationMenu.class);
		nameRegistry.put("ForkNode", app.menu5.IsolationMenu.class);
		nameRegistry.put("JoinNode", app.menu5.IsolationMenu.class);
		nameRegistry.put("InitialNode", app.menu5.IsolationMenu.class);
		nameRegistry.put("FlowFinalNode", app.menu5.IsolationMenu.class);
		nameRegistry.put("ActivityFinalNode", app.menu5.IsolationMenu.class);
		nameRegistry.put("AcceptEventAction", app.menu5.IsolationMenu.class);
		nameRegistry.put("SendSignalAction", app.menu5.IsolationMenu.class);
		nameRegistry.put("Action", app.menu5.IsolationMenu.class);
		nameRegistry.put("ObjectNode", app.menu5.OrderingKindMenu.class);
		nameRegistry.put("DataStoreNode", app.menu5.OrderingKindMenu.class);
		nameRegistry.put("CentralBufferNode", app.menu5.OrderingKindMenu.class);
		nameRegistry.put("InputPin", app.menu5.OrderingKindMenu.class);
		nameRegistry.put("OutputPin", app.menu5.OrderingKindMenu.class);
		nameRegistry.put("ValuePin", app.menu5.OrderingKindMenu.class);
		nameRegistry.put("Port", app.menu5.AggregationMenu.class);
		nameRegistry.put("Component", app.menu5.ActivityStateMenu.class);
		nameRegistry.put("InstanceSpecification",
				app.menu5.ProcessDiagramMenu.class);
		nameRegistry.put("Node", app.menu5.PropertyMenu.class);
		nameRegistry.put("Artifact", app.menu5.ActiveMenu.class);
		nameRegistry.put("DeploymentSpecification",
				app.menu5.SimpleModelMenu.class);
		nameRegistry.put("Collaboration2", app.menu5.LeafPropertyMenu.class);
		nameRegistry.put("DTBDecisionTable", app.menu5.OpenDiagramMenu.class);
		nameRegistry.put("BPPool", app.menu5.CommonOptionsMenu.class);
		nameRegistry.put("BPTask", app.menu5.TaskMenu.class);
		nameRegistry.put("BPSubProcess", app.menu5.SubProcessMenu.class);
		nameRegistry.put("BPStartEvent", app.menu5.IntermediateTriggerMenu.class);
		nameRegistry.put("BPIntermediateEvent", app.menu5.StartTriggerMenu.class);
		nameRegistry.put("BPEndEvent", app.menu5.ResultMenu.class);
		nameRegistry.put("BPGateway", app.menu5.GatewayMenu.class);
		nameRegistry.put("BPLane", app.menu5.BaseOptionsMenu.class);
		nameRegistry.put("BPGroup", app.menu5.BaseOptionsMenu.class);
		nameRegistry.put("BPDataObject", app.menu5.StartCompletionMenu.class);
		nameRegistry.put("Profile", app.menu5.SubDiagramMenu.class);
		nameRegistry.put("DBView", app.menu5.ViewEditorMenu.class);
		// Class keys are never matched by name: findEditorClass tries the element's superclass
		// chain first and its interfaces second.
		register(Column2.class, ElementPopupMenu.class);
		register(CompositeElement.class, ElementPopupMenu.class);
		register(StructuredElement.class, ElementPopupMenu.class);
		register(Association2.class, TreeNodeItem.class);
		register(LifelineLink.class, TreeNodeItem.class);
		register(ModelLink2.class, TreeNodeItem.class);
		register(Relationship2.class, RelationshipPopupMenu.class);
		register(RelationshipElement.class, RelationshipPopupMenu.class);
		register(RelationshipLink.class, RelationshipPopupMenu.class);
		register(ModelDependency.class, AssociationEndMenu.class);
		register(SequenceEvent.class, ElementPopupMenu.class);
	}

	public static PopupMenuFactory4 getInstance() {
		return instance;
	}

	private void register(Class elementClass, Class menuClass) {
		registry.put(elementClass, menuClass);
	}

	/**
	 * Resolves a menu class in three stages: model type name, then the element class and its
	 * superclasses, then the interfaces they implement. Example: an element of model type "Port"
	 * gets AggregationMenu straight from the name table, while an unlisted type falls through to
	 * the class lookups.
	 */
	public Class findEditorClass(Class elementClass, String modelType) {
		try {
			// Hashtable throws NullPointerException for a null key, so a null modelType lands in
			// the empty catch and the class lookup below still runs.
			Object byName = nameRegistry.get(modelType);
			if (byName instanceof Class)
				return (Class) byName;
		} catch (Exception exception) {
		}
		try {
			// walk up the superclass chain until a registered menu class is found
			Object type = elementClass;
			// For a class C extending B extending Object, the loop probes C, B and Object and
			// stops at Object because its superclass is null; a null elementClass makes this get
			// throw, and the catch returns null.
			Object menuClass = registry.get(type);
			for (; menuClass == null; menuClass = registry.get(type))
				if (((Class) type).getSuperclass() == null)
					break;
				else
					type = ((Class) type).getSuperclass();
			// the registered model types are interfaces that the element's classes implement
			for (Class c = elementClass; menuClass == null && c != null; c = c.getSuperclass())
				menuClass = findRegisteredInterface(c.getInterfaces());

			// Null when no class up the chain, nor an interface it implements, is registered.
			return (Class) menuClass;
		} catch (Exception exception) {
			// Any failure in the class lookups yields null, which createPopupMenu answers with no
			// menu for the element.
			return null;
		}
	}

	/** The menu class registered for the nearest of the interfaces or of those they extend; null where none has one. */
	private Object findRegisteredInterface(Class[] interfaces) {
		// All directly listed interfaces are checked before any inherited one, so a direct match
		// wins. Example: for interfaces [A, B] where A extends X, with both B and X registered,
		// B's menu class is returned.
		for (Class type : interfaces) {
			Object registered = registry.get(type);
			if (registered != null)
				return registered;
		}
		// Only when no interface at this level matched does the search descend, one branch at a
		// time in array order, so a registered interface on A's branch wins over one on B's.
		for (Class type : interfaces) {
			Object found = findRegisteredInterface(type.getInterfaces());
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Returns the menu for obj, or null when the node gets no menu; basetreenode is consulted only
	 * for diagrams, to find their owning element.
	 */
	public JPopupMenu createPopupMenu(BaseTreeView basetreeview, Object obj,
			BaseTreeNode basetreenode) {
		Object contextMenu = null;
		try {
			// A read-only view gets a ToggleableNode for every kind of object, before any type
			// check.
			if (basetreeview.getReadOnly())
				return new ToggleableNode(basetreeview, obj);
			if (obj instanceof ModelElement3) {
				ModelElement3 modelelement = (ModelElement3) obj;
				// These three model types, like the noMenuTypes list and DomainContainer below,
				// return null instead of a menu.
				if ("DataType".equals(modelelement.getModelType()))
					return null;
				if ("ViewpointStakeholder".equals(modelelement.getModelType()))
					return null;
				if ("Viewpoint".equals(modelelement.getModelType()))
					return null;
				// UserStory is handled before the noMenuTypes check, so it gets this menu even if
				// that list names it. Open is added only when the presenter can accept the
				// container and Delete only when it can delete it, so the returned menu may be
				// empty. The cast assumes a ContainerElement2; otherwise the ClassCastException is
				// logged and the fallback menu returned.
				if ("UserStory".equals(modelelement.getModelType())) {
					PopupMenu storyMenu = new PopupMenu();
					ContainerElement2 container = (ContainerElement2) modelelement;
					WorkbenchView workbenchview = ExplorerEvents
							.getInstance().getPresenter();
					if (workbenchview.canAccept(container)) {
						String openLabel = ExplorerUtils.formatActionLabel(
								LanguageManager.getInstance(),
								"Open", container, "");
						ActionListener openListener = new OpenUserStoryListener(
								this, workbenchview, container);
						JMenuItem openItem = new JMenuItem(openLabel, null);
						openItem.addActionListener(openListener);
						storyMenu.add(openItem);
					}
					if (workbenchview.canDelete(container)) {
						String deleteLabel = Translator.translate("Delete");
						javax.swing.ImageIcon deleteIcon = IconLoader
								.load("icons/toolbar/Delete.png");
						ActionListener deleteListener = new DeleteUserStoryListener(
								this, basetreeview);
						JMenuItem deleteItem = new JMenuItem(deleteLabel,deleteIcon);
						deleteItem.addActionListener(deleteListener);
						storyMenu.add(deleteItem);
					}
					return storyMenu;
				}
				if (Arrays.asList(ModelTypeGroups.noMenuTypes).contains(modelelement.getModelType()))
					return null;
				if ("DomainContainer".equals(modelelement.getModelType()))
					return null;
				// Entity domain containers get a single New item whose listener creates the child
				// on click; it is disabled unless the container can be modified and DBTableDomain
				// is enabled in DiagramRegistry. The window root is resolved now, while the menu
				// is built.
				if("DBTableDomainContainer".equals(modelelement.getModelType())) {
					ModelElement3 domainContainer = modelelement;
					Component root = SwingUtilities.getRoot(basetreeview);
					PopupMenu domainMenu = new PopupMenu();
					JMenuItem newDomainItem = new JMenuItem(
							LanguageManager.getInstance().translate(
									"New Entity Domain..."));
					newDomainItem.addActionListener(new NewDbTableDomainListener(
							this, domainContainer, root));
					newDomainItem.setIcon(Icons.newItem);
					newDomainItem.setEnabled(domainContainer.canModify()
							&& DiagramRegistry.getInstance().isTypeEnabled(
									"DBTableDomain"));
					domainMenu.add(newDomainItem);
					return domainMenu;
				}
				// Same layout as the entity domain branch, for column domains and the
				// DBColumnDomain type.
				if("DBColumnDomainContainer".equals(modelelement.getModelType())) {
					ModelElement3 domainContainer = modelelement;
					Component root = SwingUtilities.getRoot(basetreeview);
					PopupMenu domainMenu = new PopupMenu();
					JMenuItem newDomainItem = new JMenuItem(LanguageManager.getInstance().translate("New Column Domain..."));
					newDomainItem.addActionListener(new NewDbColumnDomainListener(this, domainContainer, root));
					newDomainItem.setIcon(Icons.newItem);
					newDomainItem.setEnabled(domainContainer.canModify() && DiagramRegistry.getInstance().isTypeEnabled("DBColumnDomain"));
					domainMenu.add(newDomainItem);
					return domainMenu;
				}
				
				// Generic path for model elements: the menu class needs a no-argument constructor
				// and must be an ElementContextMenu that is also a JPopupMenu; otherwise the
				// exception is logged and the fallback menu returned.
				Class menuClass = findEditorClass(obj.getClass(),
						modelelement.getModelType());
				if (menuClass != null) {
					ElementContextMenu elementcontextmenu = (ElementContextMenu) menuClass
							.newInstance();
					elementcontextmenu.setElement((ModelElement3) obj, basetreeview);
					contextMenu = elementcontextmenu;
					return ((JPopupMenu) (contextMenu));
				}
				// A model element with no menu class found by name, class or interface gets no
				// menu.
				return null;
			}
			
			// Non-model nodes are tested in this order and the first matching type decides;
			// PassiveNode gets no menu.
			if (obj instanceof ModelRepository2)
				return new ModelTreeMenu2(basetreeview, (ModelRepository2) obj);
			if (obj instanceof Diagram2) {
				ModelElement3 owner = null;
				// Only a DiagramNode supplies an owning element; for any other tree node the
				// diagram menu receives null as owner.
				if ((basetreenode instanceof DiagramNode))
					owner = ((DiagramNode) basetreenode).getOwnerElement();
				ElementPopupMenu2 diagramMenu = new ElementPopupMenu2(owner);
				diagramMenu.setElement(obj, basetreeview);
				return diagramMenu;
			}
			if (obj instanceof SourceEntry)
				return new ElementPopupMenu3((SourceEntry) obj, basetreeview);
			if (obj instanceof PassiveNode)
				return null;
			if (obj instanceof MemberWrapper)
				return new ReverseEngineeringMenu((MemberWrapper) obj, basetreeview);
			if (obj instanceof RevisionEntry)
				return new RevisionChooser((RevisionEntry) obj, basetreeview);
			if ((obj instanceof FsFileRegistry) || (obj instanceof SyncManager))
				return new FileTreePopupMenu(basetreeview);
			if ((obj instanceof FileNode2))
				return new TextCellRenderer((FileNode2) obj, basetreeview);
			// Anything unmatched falls back on the selection size: more than one selected node
			// gives ElementTreeMenu, otherwise TreeContextMenu.
			if (basetreeview.getSelectionCount() > 1) {
				return new ElementTreeMenu(basetreeview);
			} else {
				return new TreeContextMenu(basetreeview);
			}
		} catch (Exception exception) {
			Logger.warn("cannot create popup menu for: "
					+ obj.getClass().getName());
			Logger.error(exception);
		}
		
		// Reached only after a caught exception, since every path through the try returns.
		return new TreeContextMenu(basetreeview);
	}

} // EOC
