package v.workbench;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Point;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.undo4.UndoManager2;
import app.view.DiagramNode;

public class DiagramViewPopupTest {

	/** The popup menu of a shape's Select, Select Right selects the shape and those to its right. */
	@Test
	public void selectRightFromAShapesPopupMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Diagram2 diagram = new Project2().getDiagramModel().createDiagram(WorkbenchActions.CLASS_DIAGRAM);
		DiagramElement[] shapes = new DiagramElement[3];
		for (int i = 0; i < 3; i++) {
			shapes[i] = diagram.createShape(WorkbenchActions.CLASS);
			shapes[i].setBounds(40 + 160 * i, 40, 100, 60);
		}
		DiagramView view = new DiagramView(diagram, () -> { });
		JFrame frame = new JFrame();
		String[] selected = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			JPopupMenu menu = view.showPopup(shapes[1], new Point(250, 70));
			JMenu select = (JMenu) menu.getComponent(0);
			for (Component item : select.getMenuComponents()) {
				if ("SelectRight".equals(item.getName())) {
					((JMenuItem) item).doClick();
				}
			}
			selected[0] = Arrays.asList(diagram.getSelectedElements()).toString();
			frame.dispose();
		});
		assertEquals(Arrays.asList(shapes[1], shapes[2]).toString(), selected[0]);
	}

	/**
	 * Delete View Only takes the shape off the diagram, Edit Undo brings it back and Redo takes it
	 * off again; Invert Selection then selects the shape not selected.
	 */
	@Test
	public void deleteViewOnlyAndInvertSelectionFromAShapesPopupMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.CLASS_DIAGRAM);
		DiagramElement[] shapes = new DiagramElement[3];
		for (int i = 0; i < 3; i++) {
			shapes[i] = diagram.createShape(WorkbenchActions.CLASS);
			shapes[i].setModelElement(project.getRepository().createElement(WorkbenchActions.CLASS, "Class" + i));
			shapes[i].setBounds(40 + 160 * i, 40, 100, 60);
		}
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		String[] after = new String[4];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(shapes[0], new Point(90, 70)), "DeleteViewOnly");
			after[0] = Arrays.asList(diagram.getShapes()).toString();
			UndoManager2.getCurrent().undo();
			after[2] = Arrays.asList(diagram.getShapes()).toString();
			UndoManager2.getCurrent().redo();
			after[3] = Arrays.asList(diagram.getShapes()).toString();
			click(view.showPopup(shapes[1], new Point(250, 70)), "InvertSelection");
			after[1] = Arrays.asList(diagram.getSelectedElements()).toString();
			frame.dispose();
		});
		assertEquals(Arrays.asList(shapes[1], shapes[2]).toString(), after[0]);
		assertEquals(Arrays.asList(shapes).toString(), after[2]);
		assertEquals(after[0], after[3]);
		assertEquals(Arrays.asList(shapes[2]).toString(), after[1]);
		assertEquals("Class0", shapes[0].getModelElement().getName());
	}

	/**
	 * Hide on a shape's popup menu hides the selected shape and the association that ends on it, so
	 * the view no longer finds the shape; Edit Undo shows both again.
	 */
	@Test
	public void hideFromAShapesPopupMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.CLASS_DIAGRAM);
		DiagramElement[] shapes = new DiagramElement[2];
		for (int i = 0; i < 2; i++) {
			shapes[i] = diagram.createShape(WorkbenchActions.CLASS);
			shapes[i].setModelElement(project.getRepository().createElement(WorkbenchActions.CLASS, "Class" + i));
			shapes[i].setBounds(40 + 160 * i, 40, 100, 60);
		}
		Connector association = (Connector) diagram.createConnector(WorkbenchActions.ASSOCIATION, false);
		association.setFrom((DiagramNode) shapes[0]);
		association.setTo((DiagramNode) shapes[1]);
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		Object[] after = new Object[4];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(shapes[1], new Point(250, 70)), "Hide");
			after[0] = shapes[1].isVisible() + " " + association.isVisible() + " " + shapes[0].isVisible();
			after[1] = view.shapeAt(new Point(250, 70));
			UndoManager2.getCurrent().undo();
			after[2] = shapes[1].isVisible() + " " + association.isVisible();
			after[3] = view.shapeAt(new Point(250, 70));
			frame.dispose();
		});
		assertEquals("false false true", after[0]);
		assertEquals(null, after[1]);
		assertEquals("true true", after[2]);
		assertEquals(shapes[1], after[3]);
	}

	/**
	 * A task's popup menu (BpmnMenuBuilder), Convert to Sub-Process, puts a sub-process of the
	 * task's name in its place, with the sequence flow that left the task; Edit Undo brings the
	 * task back with its flow.
	 */
	@Test
	public void convertToSubProcessFromATasksMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		DiagramNode task = diagram.createShape(WorkbenchActions.TASK);
		task.setBounds(40, 40, 120, 60);
		task.setModelElement(project.getRepository().createElement(WorkbenchActions.TASK, "Ship order"));
		DiagramNode end = diagram.createShape(WorkbenchActions.GATEWAY);
		end.setBounds(260, 40, 60, 60);
		Connector flow = (Connector) diagram.createConnector(WorkbenchActions.SEQUENCE_FLOW, false);
		flow.setFrom(task);
		flow.setTo(end);
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		Object[] after = new Object[4];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(task, new Point(100, 70)), "ConvertToSubProcess");
			after[0] = view.shapeAt(new Point(100, 70));
			after[1] = flow.getFrom();
			UndoManager2.getCurrent().undo();
			after[2] = view.shapeAt(new Point(100, 70));
			after[3] = flow.getFrom();
			frame.dispose();
		});
		DiagramElement sub = (DiagramElement) after[0];
		assertEquals("BPSubProcess", sub.getModelElement().getModelType());
		assertEquals("Ship order", sub.getModelElement().getName());
		assertEquals(sub, after[1]);
		assertEquals(task, after[2]);
		assertEquals(task, after[3]);
	}

	/**
	 * A sub-process's popup menu (DiagramMenu2), Convert to Task, asks to go on though what only a
	 * sub-process has is lost, then puts a task of its name in its place.
	 */
	@Test
	public void convertToTaskFromASubProcessMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		DiagramNode sub = diagram.createShape("BPSubProcess");
		sub.setBounds(40, 40, 120, 60);
		sub.setModelElement(project.getRepository().createElement("BPSubProcess", "Pack order"));
		DiagramView view = new DiagramView(diagram, () -> { });
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
		});
		SwingUtilities.invokeLater(() -> click(view.showPopup(sub, new Point(100, 70)), "ConvertToTask"));
		javax.swing.JButton ok = null;
		for (int i = 0; i < 100 && ok == null; i++) {
			Thread.sleep(100);
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				ok = window.isShowing() && window != frame ? button(window, "OK") : ok;
			}
		}
		javax.swing.JButton confirm = ok;
		Object[] after = new Object[1];
		SwingUtilities.invokeAndWait(() -> confirm.doClick());
		SwingUtilities.invokeAndWait(() -> {
			after[0] = view.shapeAt(new Point(100, 70));
			frame.dispose();
		});
		DiagramElement task = (DiagramElement) after[0];
		assertEquals("BPTask", task.getModelElement().getModelType());
		assertEquals("Pack order", task.getModelElement().getName());
	}

	/**
	 * A generalization line's popup menu (GeneralizationSetSupport, opened on the line), Generalization Set > Create
	 * Generalization Set..., OK in the Manage Generalization Sets dialog: the generalization is in a
	 * new set named Set.
	 */
	@Test
	public void createGeneralizationSetFromAGeneralizationsMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.CLASS_DIAGRAM);
		DiagramNode[] classes = new DiagramNode[2];
		for (int i = 0; i < 2; i++) {
			classes[i] = diagram.createShape(WorkbenchActions.CLASS);
			classes[i].setBounds(40 + 200 * i, 40, 100, 60);
			classes[i].setModelElement(project.getRepository().createElement(WorkbenchActions.CLASS, i == 0 ? "Car" : "Vehicle"));
		}
		app.model.Generalization generalization = (app.model.Generalization) project.getRepository().createElement(WorkbenchActions.GENERALIZATION);
		generalization.setFromModelElement((app.model.Classifier) classes[0].getModelElement());
		generalization.setToModelElement((app.model.Classifier) classes[1].getModelElement());
		Connector line = (Connector) diagram.createConnector(WorkbenchActions.GENERALIZATION, false);
		line.setFrom(classes[0]);
		line.setTo(classes[1]);
		line.setModelElement(generalization);
		DiagramView view = new DiagramView(diagram, () -> { });
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
		});
		SwingUtilities.invokeLater(() -> click(view.showPopup(view.connectorAt(new Point(190, 70)), new Point(190, 70)), "CreateGeneralizationSet"));
		javax.swing.JButton ok = null;
		for (int i = 0; i < 100 && ok == null; i++) {
			Thread.sleep(100);
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				ok = window.isShowing() && window != frame ? button(window, "OK") : ok;
			}
		}
		javax.swing.JButton confirm = ok;
		SwingUtilities.invokeAndWait(() -> confirm.doClick());
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		assertEquals("Set", generalization.getGeneralizationSet().getNickname());
	}

	/** Clicks the item named id of the menu or of its submenus. */
	/**
	 * A lane's popup menu is the lane menu: Split Lane halves the lane of its pool and a new lane
	 * of the pool takes the second half.
	 */
	@Test
	public void splitLaneFromALanesPopupMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		DiagramNode pool = diagram.createShape("BPPool");
		DiagramNode lane = diagram.createShape(WorkbenchActions.LANE);
		lane.setModelElement(project.getRepository().createElement(WorkbenchActions.LANE, "Sales"));
		lane.setBounds(40, 40, 400, 100);
		pool.addChild(lane);
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(lane, new Point(100, 60)), "SplitLane");
			frame.dispose();
		});
		DiagramElement[] lanes = diagram.getShapesByType(WorkbenchActions.LANE);
		assertEquals(2, lanes.length);
		assertEquals("[40, 90, 400, 50]", Arrays.toString(new int[] { lanes[1].getX(), lanes[1].getY(), lanes[1].getWidth(), lanes[1].getHeight() }));
		assertEquals(50, (int) lane.getHeight());
		assertEquals(pool, lanes[1].getParent());
		SwingUtilities.invokeAndWait(() -> UndoManager2.getCurrent().undo());
		assertEquals(Arrays.asList(lane).toString(), Arrays.asList(diagram.getShapesByType(WorkbenchActions.LANE)).toString());
		assertEquals(100, (int) lane.getHeight());
	}

	/**
	 * On a business process diagram that lets each shape choose how it shows its ID, a pool's
	 * popup menu sets the pool's option (Below Caption) and a call activity's its own.
	 */
	@Test
	public void showIdOptionsFromThePoolAndCallActivityMenus() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		app.diagram.MemoryDiagram diagram = (app.diagram.MemoryDiagram) project.getDiagramModel()
				.createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		diagram.setProperty("showIdOption", "2");
		DiagramNode pool = diagram.createShape(WorkbenchActions.POOL);
		pool.setBounds(40, 40, 300, 100);
		DiagramNode call = diagram.createShape(WorkbenchActions.CALL_ACTIVITY);
		call.setBounds(40, 200, 120, 50);
		for (DiagramNode shape : new DiagramNode[] { pool, call }) {
			shape.setModelElement(project.getRepository().createElement(shape.getType(), shape.getType()));
		}
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(pool, new Point(100, 60)), "ShowIdBelowCaption");
			click(view.showPopup(call, new Point(100, 220)), "ShowIdHide");
			frame.dispose();
		});
		assertEquals(15, ((app.shapes.PoolFigure) pool).getShowIdPosition());
		assertEquals(1, ((app.diagram.shape.CalledElementDiagramObject) call).getShowIdFlags());
	}

	/**
	 * A call choreography activity's popup menu offers Reorder Participants when its participant
	 * is an actor reference, and its Show Called Element Name, Yes, makes it show the name.
	 */
	@Test
	public void showCalledElementNameFromAChoreographysMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		DiagramNode choreography = diagram.createShape(WorkbenchActions.CALL_CHOREOGRAPHY);
		choreography.setBounds(40, 40, 120, 80);
		app.model.ModelElement3 model = project.getRepository().createElement(WorkbenchActions.CALL_CHOREOGRAPHY, "Order");
		model.setModelPropertyAsMetaModelElement("participant", project.getRepository().createElement("ActorReference", "Parties"));
		choreography.setModelElement(model);
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		JMenuItem[] reorder = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			JPopupMenu menu = view.showPopup(choreography, new Point(100, 60));
			reorder[0] = find(menu.getComponents(), "ReorderParticipants");
			click(menu, "ShowCallChoreographyActivityCalledElementNameYes");
			frame.dispose();
		});
		org.junit.Assert.assertNotNull(reorder[0]);
		assertEquals(1, ((app.diagram.shape.ChoreographyDiagramObject) choreography).getShowCalledValue());
	}

	/** A text annotation's popup menu (ProcessMenuBuilder) hides its ID where shapes choose their own. */
	@Test
	public void hideIdFromATextAnnotationsMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		app.diagram.MemoryDiagram diagram = (app.diagram.MemoryDiagram) project.getDiagramModel()
				.createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		diagram.setProperty("showIdOption", "2");
		DiagramNode note = diagram.createShape(WorkbenchActions.TEXT_ANNOTATION);
		note.setBounds(40, 40, 120, 50);
		note.setModelElement(project.getRepository().createElement(note.getType(), "Note"));
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(note, new Point(100, 60)), "ShowIdHide");
			frame.dispose();
		});
		assertEquals(1, ((app.shapes.AssociationShape) note).getShowIdOption());
	}

	/**
	 * A gateway's popup menu sets its gateway type (Type, the parallel one) and, where shapes choose
	 * how they show their ID, hides its ID; Edit Undo takes the type back.
	 */
	@Test
	public void gatewayTypeAndShowIdFromAGatewaysMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		app.diagram.MemoryDiagram diagram = (app.diagram.MemoryDiagram) project.getDiagramModel()
				.createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		diagram.setProperty("showIdOption", "2");
		DiagramNode gateway = diagram.createShape(WorkbenchActions.GATEWAY);
		gateway.setBounds(40, 40, 60, 60);
		gateway.setModelElement(project.getRepository().createElement(WorkbenchActions.GATEWAY, "Approved?"));
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		String[] type = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(gateway, new Point(60, 60)), "type:BPGatewayAND");
			type[0] = ((app.model.GatewayFigure) gateway.getModelElement()).getGatewayType().getModelType();
			UndoManager2.getCurrent().undo();
			type[1] = String.valueOf(((app.model.GatewayFigure) gateway.getModelElement()).getGatewayType());
			click(view.showPopup(gateway, new Point(60, 60)), "ShowIdHide");
			frame.dispose();
		});
		assertEquals("BPGatewayAND", type[0]);
		assertEquals(1, ((app.shapes.ActivityFigure) gateway).getShowIdPosition());
		assertEquals("null", type[1]);
	}

	/**
	 * An intermediate event's popup menu sets its trigger (Trigger, Message), then makes the
	 * message thrown (Trigger, Type, Throwing).
	 */
	@Test
	public void triggerFromAnIntermediateEventsMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		DiagramNode event = diagram.createShape(WorkbenchActions.INTERMEDIATE_EVENT);
		event.setBounds(40, 40, 40, 40);
		event.setModelElement(project.getRepository().createElement(WorkbenchActions.INTERMEDIATE_EVENT, "Paid"));
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(event, new Point(60, 60)), "trigger:BPMessageTrigger");
			click(view.showPopup(event, new Point(60, 60)), "Throwing");
			frame.dispose();
		});
		app.model.ModelElement3 trigger = ((app.model.NestedNode) event.getModelElement()).getTrigger();
		assertEquals("BPMessageTrigger", trigger.getModelType());
		assertEquals(1, ((app.model.CatchThrowTrigger) trigger).getTriggerType());
	}

	/**
	 * A choreography task's popup menu (ShowIdMenu) shows its ID below the caption, and its
	 * Reorder Participants dialog, OK, keeps the first participant above the name and the other
	 * below it.
	 */
	@Test
	public void showIdAndReorderParticipantsFromAChoreographyTasksMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		app.diagram.MemoryDiagram diagram = (app.diagram.MemoryDiagram) project.getDiagramModel()
				.createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		diagram.setProperty("showIdOption", "2");
		DiagramNode task = diagram.createShape(WorkbenchActions.CHOREOGRAPHY_TASK);
		task.setBounds(40, 40, 120, 80);
		app.model.ModelElement3 model = project.getRepository().createElement(WorkbenchActions.CHOREOGRAPHY_TASK, "Order");
		app.model.ActorReference parties = (app.model.ActorReference) project.getRepository().createElement("ActorReference", "Parties");
		app.model.ElementList list = new app.model.ElementList();
		app.model.ModelElement3[] pools = new app.model.ModelElement3[2];
		for (int i = 0; i < 2; i++) {
			pools[i] = project.getRepository().createElement(WorkbenchActions.POOL, i == 0 ? "Buyer" : "Seller");
			app.model.ValueSpecification value = (app.model.ValueSpecification) project.getRepository().createElement("CompositeValueSpecification", false);
			value.setReferencedElement(pools[i]);
			list.add(value);
		}
		parties.setElementList(list);
		model.setModelPropertyAsMetaModelElement("participant", parties);
		task.setModelElement(model);
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(task, new Point(100, 60)), "ShowIdBelowCaption");
		});
		SwingUtilities.invokeLater(() -> click(view.showPopup(task, new Point(100, 60)), "ReorderParticipants"));
		javax.swing.JButton ok = null;
		for (int i = 0; i < 100 && ok == null; i++) {
			Thread.sleep(100);
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				ok = window.isShowing() && window != frame ? button(window, "OK") : ok;
			}
		}
		javax.swing.JButton pressed = ok;
		SwingUtilities.invokeAndWait(() -> {
			pressed.doClick();
			frame.dispose();
		});
		app.diagram.shape.ChoreographyDiagramObject shape = (app.diagram.shape.ChoreographyDiagramObject) task;
		assertEquals(15, shape.getShowIdFlags());
		assertEquals(Arrays.asList(pools[0].getId()), Arrays.asList(shape.getTopParticipantIds()));
		assertEquals(Arrays.asList(pools[1].getId()), Arrays.asList(shape.getBottomParticipantIds()));
	}

	/**
	 * A choreography sub-process's popup menu (ShowIdMenuBuilder) shows its ID below the caption
	 * and offers Reorder Participants.
	 */
	@Test
	public void showIdFromAChoreographySubProcessesMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		app.diagram.MemoryDiagram diagram = (app.diagram.MemoryDiagram) project.getDiagramModel()
				.createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		diagram.setProperty("showIdOption", "2");
		DiagramNode sub = diagram.createShape(WorkbenchActions.CHOREOGRAPHY_SUB_PROCESS);
		sub.setBounds(40, 40, 160, 100);
		sub.setModelElement(project.getRepository().createElement(WorkbenchActions.CHOREOGRAPHY_SUB_PROCESS, "Shipping"));
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		JMenuItem[] reorder = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			JPopupMenu menu = view.showPopup(sub, new Point(100, 60));
			reorder[0] = find(menu.getComponents(), "ReorderParticipants");
			click(menu, "ShowIdBelowCaption");
			frame.dispose();
		});
		org.junit.Assert.assertNotNull(reorder[0]);
		assertEquals(15, ((app.diagram.shape.ChoreographyDiagramObject) sub).getShowIdFlags());
	}

	/** A business process association's popup menu (ShowIdMenuBuilder2) hides its ID. */
	@Test
	public void hideIdFromABusinessProcessAssociationsMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		app.diagram.MemoryDiagram diagram = (app.diagram.MemoryDiagram) project.getDiagramModel()
				.createDiagram(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM);
		diagram.setProperty("showIdOption", "2");
		DiagramNode note = diagram.createShape(WorkbenchActions.TEXT_ANNOTATION);
		note.setBounds(40, 40, 100, 50);
		DiagramNode task = diagram.createShape(WorkbenchActions.TASK);
		task.setBounds(240, 40, 100, 50);
		Connector association = (Connector) diagram.createConnector(WorkbenchActions.BP_ASSOCIATION, false);
		association.setFrom(note);
		association.setTo(task);
		DiagramView view = new DiagramView(diagram, () -> { });
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			click(view.showPopup(association, new Point(190, 65)), "ShowIdHide");
			frame.dispose();
		});
		assertEquals(1, ((app.diagram.connector.BpAssociationConnector) association).getShowIdOption());
	}

	/** The button titled text in the container, else null. */
	private static javax.swing.JButton button(java.awt.Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) child).getText())) {
				return (javax.swing.JButton) child;
			}
			javax.swing.JButton found = child instanceof java.awt.Container ? button((java.awt.Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void click(JPopupMenu menu, String id) {
		find(menu.getComponents(), id).doClick();
	}

	/** The item of the id among the items or in their submenus, each filled as it opens; else null. */
	private static JMenuItem find(Component[] items, String id) {
		for (Component item : items) {
			if (item instanceof JMenu) {
				((JMenu) item).setSelected(true);
				JMenuItem found = find(((JMenu) item).getMenuComponents(), id);
				if (found != null) {
					return found;
				}
			} else if (id.equals(item.getName())) {
				return (JMenuItem) item;
			}
		}
		return null;
	}
}
