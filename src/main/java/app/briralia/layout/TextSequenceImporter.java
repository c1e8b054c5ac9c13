/*
 * Builds a new interaction diagram from a text sequence file and opens it. importSequence wraps
 * one import in saved and restored edit and busy state and reports everything through a
 * MessageLog. runImport parses lines into Node2 objects, creates the diagram, then runs the
 * prepare, process and post-process passes before finishDiagram. The nodes receive this importer,
 * whose public create methods make a model element and a shape, queue an anchor-placement
 * Runnable, and take positions from shared cursors: currentY and rowY for rows, nextX for
 * lifelines and nextSequenceNumber for order. The allocate methods consult the LayoutTracker's
 * current StackLevel, so the layout depends on the order in which they are called.
 */
package app.briralia.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model6.Node2;
import app.model6.NotePosition;
import app.task.BackgroundTask;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.project.Project2;
import app.model.ActionElement;
import app.model.ActivationOwner;
import app.model.ActionType;
import app.model.CombinedFragment;
import app.model.EditState;
import app.uml.InteractionOperator;
import app.model.InteractionOperand;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model.NoteElement;
import app.importer.ImportCallback;
import app.layout.AnchorPlacement;
import app.messages.ErrorMessage;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.ComponentDescriptor;
import app.view.DiagramNode;
import app.shapes.PolylineShape;
import app.shapes.ActionWidget;
import app.shapes.CompartmentNode;
import app.shapes.AnchorShape;
import app.shapes.ActivationView;
import app.shapes.OperationNode;
import app.briralia.importer.ElementSizes;

public class TextSequenceImporter {

	/**
	 * Runs one import end to end; the edit-enabled flag and the project's busy flag are restored
	 * in nested finally blocks even if building or showing the log throws.
	 */
	public static void importSequence(Project2 project, File file, Component parentComponent, ElementSizes measurer, ImportCallback callback, BackgroundTask parentTask) {

		boolean oldValue = EditState.isEnabled();
		EditState.setEnabled(true);

		try {
			boolean isBusy = project.isBusy();
			try {
				// Busy is cleared while the diagram is built and the previous value is put back
				// afterwards, whatever happens.
				project.setBusy(false);
				MessageLog log = new MessageLog();

				try {
					TextSequenceImporter importer = new TextSequenceImporter(project, measurer, log, parentComponent);
					importer.runImport(file, parentTask);
				} catch (Throwable t) {
					// Any Throwable, errors included, becomes an ErrorMessage, so the log dialog
					// below is still shown for a failed import.
					log.add(new ErrorMessage(t, true));
				}

				// An empty log means nothing was reported, so a single level-1 completion message
				// is added and the dialog never shows an empty log.
				if (log.size() == 0) {
					log.add(new LogMessage(1
						, LanguageManager.getInstance().translate("Text Based Sequence Diagram Importing Completed.")));
				}

				ImportLogger.show(parentComponent, log
					, callback, project
					, "sdtextimporter.SDTextImporter.log"
					, LanguageManager.getInstance().translate("Text Based Sequence Diagram Importer"));
			} finally {
				project.setBusy(isBusy);
			}
		} finally {
			EditState.setEnabled(oldValue);
		}
	}

	private final Project2 project;
	private final ElementSizes measurer;
	/**
	 * Built with a back-reference to this importer; its currentLevel decides how the allocate
	 * methods move the y cursors.
	 */
	private final LayoutTracker positioner;
	private final MessageLog log;
	private final Component parentComponent;
	/**
	 * Assigned by runImport once parsing is done; the create methods and finishDiagram all read
	 * it, so they depend on runImport having reached that point.
	 */
	private ComponentDescriptor diagram;

	public TextSequenceImporter(Project2 project, ElementSizes measurer, MessageLog log, Component parentComponent) {
		this.project = project;
		this.measurer = measurer;
		this.positioner = new LayoutTracker(this);
		this.log = log;
		this.parentComponent = parentComponent;
	}

	public Project2 getProject() {
		return project;
	}

	public LayoutTracker getPositioner() {
		return positioner;
	}

	/**
	 * Filled by the create methods, one Runnable per shape whose AnchorPlacement.create returned
	 * non-null, and run in insertion order at the start of finishDiagram.
	 */
	private Collection<Runnable> deferredUpdates = new ArrayList<Runnable>();

	/**
	 * Order matters: parsing yields the nodes, the diagram must exist before the passes create
	 * shapes in it, positioner.finish closes post-processing, and finishDiagram needs every shape
	 * and deferred placement in place.
	 */
	private final void runImport(File file, BackgroundTask parentTask) {
		Node2[] nodes = parseFile(file, parentTask);

		diagram = (ComponentDescriptor) project.getDiagramManager().createDiagram("InteractionDiagram", null, false, false);

		prepareElements(nodes, parentTask);
		processElements(nodes, parentTask);
		postProcessElements(nodes, parentTask);

		finishDiagram();
	}

    /**
     * Reads the file one trimmed line at a time; each line the parser turns into a node is kept
     * and rendered at once, and a null from parse drops that line. Because parse and render share
     * lineReader, any lines they consume are skipped by this loop. Any exception, a missing file
     * included, is logged and the nodes gathered so far are returned.
     */
    private Node2[] parseFile(File file, BackgroundTask parentTask) {
		parentTask.setStatusText(LanguageManager.getInstance().translate("Initializing..."));
		parentTask.setMaximum(1);
		parentTask.setMinimum(0);

		SequenceParser parser = new SequenceParser();
		Collection collection = new ArrayList();

		try {
			FileReader reader = new FileReader(file);
			try {

				TrimmedLineReader lineReader = new TrimmedLineReader(new BufferedReader(reader));

				String line = lineReader.readTrimmedLine();

				while (line != null) {
					Node2 node = parser.parse(line, lineReader);
					if (node != null) {
						collection.add(node);
						node.render(null, this, lineReader, parser);
					}

					line = lineReader.readTrimmedLine();
				}
			} finally {
				// Closing in finally releases the file even when parsing throws; that exception is
				// then caught and logged below.
				reader.close();
			}
		} catch (Exception e) {
			log.add(new ErrorMessage(e, true));
		}

		Node2[] nodes = new Node2[collection.size()];
		collection.toArray(nodes);

		return nodes;
	}

	/**
	 * Hands each node its predecessor in file order, null for the first, chaining every node to
	 * the one before it.
	 */
	private void prepareElements(Node2[] nodes, BackgroundTask parentTask) {
		int len = nodes == null ? 0 : nodes.length;

		parentTask.setStatusText(LanguageManager.getInstance().translate("Preparing..."));
		parentTask.setMaximum(len);
		parentTask.setMinimum(0);
		parentTask.setValue(0);

		Node2 targetNode = null;
		for (Node2 node : nodes) {
			node.prepare(this, targetNode);
			targetNode = node;
		}
	}

	/**
	 * Processes every node in file order, passing a null parent argument.
	 */
	private void processElements(Node2[] nodes, BackgroundTask parentTask) {
		int len = nodes == null ? 0 : nodes.length;

		parentTask.setStatusText(LanguageManager.getInstance().translate("Processing..."));
		parentTask.setMaximum(len);
		parentTask.setMinimum(0);
		parentTask.setValue(0);

		for (int i = 0; i < len; i++) {
			nodes[i].process(this, null);
		}
	}

	/**
	 * Post-processes every node, then calls positioner.finish exactly once after the last one.
	 */
	private void postProcessElements(Node2[] nodes, BackgroundTask parentTask) {
		int len = nodes == null ? 0 : nodes.length;

		parentTask.setStatusText(LanguageManager.getInstance().translate("Post-processing..."));
		parentTask.setMaximum(len);
		parentTask.setMinimum(0);
		parentTask.setValue(0);

		for (int i = 0; i < len; i++) {
			nodes[i].postProcess(this);
		}

		getPositioner().finish();
	}

	/**
	 * Runs the queued anchor placements, renumbers lifelines and their activations above every
	 * existing order value, stretches each lifeline to a common bottom, then marks the diagram
	 * changed and opens it.
	 */
	private void finishDiagram() {
		for (Iterator iter = deferredUpdates.iterator(); iter.hasNext(); ) {
			Runnable runner = (Runnable) iter.next();
			runner.run();
		}

		// maxZOrder becomes one more than the highest order among all shapes, or 0 when there are
		// none; orders 3 and 7 give 8.
		int maxZOrder = 0;
		DiagramElement[] elements = diagram.getShapes();
		for (DiagramElement element : elements) {
			maxZOrder = Math.max(element.getOrder() + 1, maxZOrder);
		}

		int sequenceNumber = maxZOrder;
		// One more row is allocated so every lifeline ends at the same y below the last element; a
		// lifeline with top 40 and a y of 400 gets height 360.
		int y = allocateY(false);
		for (Iterator iter = lifeLines.iterator(); iter.hasNext(); ) {
			ActionWidget widget = (ActionWidget) iter.next();

			// correct LifeLine height
			widget.setHeight(y - widget.getY());

			// Each lifeline takes the next number and its activations follow it, so with maxZOrder
			// 8 and two lifelines holding one activation view each the orders are 9, 10, 11, 12.
			sequenceNumber = sequenceNumber + 1;
			widget.setOrder(sequenceNumber);

			sequenceNumber = assignOrderNumbers(((Lifeline) widget.getModel()).getActivationOwner(), sequenceNumber);
		}

		diagram.setChanged(true);
		project.getDiagramManager().openDiagram(diagram);
	}

	/**
	 * Numbers activation views depth first: each activation's views get consecutive numbers, then
	 * its nested activations are numbered before the next sibling. Returns the last number used,
	 * or the input unchanged when there are no activations.
	 */
	private int assignOrderNumbers(ActivationOwner activationOwner, int sequenceNumber) {
		ActionType[] actionTypes = activationOwner.getActivations();

		if (actionTypes != null) {
			for (ActionType actionType : actionTypes) {
				ModelView[] modeViews = actionType.toModelViewArray();

				if (modeViews != null) {
					for (ModelView modeView : modeViews) {
						modeView.getShape().setOrder(++sequenceNumber);
					}
				}

				sequenceNumber = assignOrderNumbers(actionType.getActivationOwner(), sequenceNumber);
			}
		}

		return sequenceNumber;
	}

	// lowest y allocated so far
	private int currentY = 70;
	// y of the current row, used as the top of new activations
	private int rowY = 70;

	/**
	 * Lets nodes read the y cursor without moving it.
	 */
	public final int getCurrentY() {
		return currentY;
	}

	/**
	 * Allocates the next row y for an element.
	 */
	public final int allocateY(boolean slideLayout) {
		// Steps 30 per row. With no stack level both cursors advance and the new y is returned, so
		// 70 yields 100. With an open level, or slideLayout, the cursors also advance and the
		// level is updated with the old y and the new row before its end is returned. With a
		// closed level and no slideLayout the level is left untouched and currentY is only raised
		// to at least the level's value plus 30.
		int result = 0;

		StackLevel level = positioner.currentLevel();

		if (level != null) {
			int startLevel = 0;
			int endLevel = 0;

			if (slideLayout || !level.isClosed()) {
				startLevel = this.currentY;
				this.currentY = this.currentY + 30;
				this.rowY = this.currentY;
				endLevel = currentY;

				level.update(startLevel, rowY, endLevel);
			} else {
				if (currentY < level.getLevel() + 30) {
					this.currentY = level.getLevel() + 30;
					this.rowY = this.currentY;
				}
			}

			result = level.getEnd();
		} else {
			this.currentY = this.currentY + 30;
			this.rowY = this.currentY;

			result = this.currentY;
		}

		return result;
	}

	/**
	 * Like allocateY but steps 20 and never moves rowY, so the gap stays within the current row;
	 * createMessage uses it for the lower leg of a self message. Without a level, 100 becomes 120
	 * and is returned; with a closed level currentY is first advanced and then raised to at least
	 * the level's value plus 20.
	 */
	private int allocateGapY(boolean slideLayout) {
		int result = 0;

		StackLevel level = positioner.currentLevel();

		if (level != null) {
			int startLevel = this.currentY;
			this.currentY = this.currentY + 20;

			if (slideLayout || !level.isClosed()) {
				level.update(startLevel, rowY, currentY);
			} else {
				if (currentY < level.getLevel() + 20) {
					this.currentY = level.getLevel() + 20;
				}
			}

			result = level.getEnd();
		} else {
			this.currentY = this.currentY + 20;
			result = currentY;
		}

		return result;
	}

	/**
	 * Reserves extent.height plus a 20 margin and returns where the box top goes, 30 below the
	 * row. Without a level the top comes from rowY before the advance: rowY and currentY at 100
	 * with height 40 return 130 and leave both cursors at 160. With an open level, or slideLayout,
	 * the level is updated with the row start and that top before the cursors move, and the
	 * level's start is returned.
	 */
	private int allocateBoxY(Dimension extent, boolean slideLayout) {
		int result = 0;

		StackLevel level = positioner.currentLevel();

		if (level != null) {
			int startLevel = 0;
			int endLevel = 0;

			if (slideLayout || !level.isClosed()) {
				startLevel = this.currentY;
				endLevel = this.currentY + 30;

				level.update(startLevel, endLevel, endLevel);

				this.currentY = this.currentY + extent.height + 20;
				this.rowY = this.currentY;
			} else {
				if (currentY < level.getLevel() + 30 + extent.height + 20) {
					this.currentY = level.getLevel() + 30 + extent.height + 20;
					this.rowY = this.currentY;
				}
			}

			result = level.getStart();
		} else {
			int endLevel = this.rowY + 30;
			this.currentY = this.currentY + extent.height + 20;
			this.rowY = this.currentY;

			result = endLevel;
		}

		return result;
	}

	/**
	 * Creation-order counter starting at 1; fragments, operands and notes keep these values, while
	 * finishDiagram renumbers lifelines and activation views above the highest one.
	 */
	private int nextSequenceNumber = 1;

	private int nextSequenceNumber() {
		return nextSequenceNumber++;
	}

	/**
	 * Left edge for the next lifeline; starts at 40 and grows by each lifeline's width plus 10, so
	 * a 100-wide first lifeline puts the second at 150.
	 */
	private int nextX = 40;

	/**
	 * A lifeline is registered under its alias when it has one and otherwise under its name, never
	 * both.
	 */
	private Map<String, ActionWidget> lifeLinesByAlias = new HashMap<String, ActionWidget>();
	private Map<String, ActionWidget> lifeLinesByName = new HashMap<String, ActionWidget>();
	/**
	 * All lifelines in creation order; finishDiagram sizes and numbers them in this order, and
	 * createMessage finds a self message's neighbour here.
	 */
	private Collection<ActionWidget> lifeLines = new ArrayList<ActionWidget>();

	/**
	 * Aliases win over names, so an alias equal to another lifeline's name finds the aliased one;
	 * returns null when neither map matches.
	 */
	public ActionWidget findLifeLine(String alias) {
		// check aliases first
		ActionWidget node = lifeLinesByAlias.get(alias);
		if (node != null) {
			return node;
		}

		// look up by name
		node = lifeLinesByName.get(alias);
		if (node != null) {
			return node;
		}

		return null;
	}

	/**
	 * Lifelines made here have no alias and are registered by name.
	 */
	public ActionWidget getOrCreateLifeLine(String name) {
		ActionWidget lifeLine = findLifeLine(name);
		if (lifeLine != null) {
			return lifeLine;
		} else {
			return createLifeLine(name, null);
		}
	}

	/**
	 * Lifelines sit at y 40 and the next free x. currentY is pushed to at least the lifeline's
	 * bottom plus 15 and rowY set to it: a 30-high lifeline from the starting 70 moves both to 85,
	 * while a shorter lifeline never lowers currentY.
	 */
	public ActionWidget createLifeLine(String name, String alias) {
		Lifeline element = (Lifeline) diagram.getRootModel(true).createChild("InteractionLifeLine");
		ActionWidget node = (ActionWidget) diagram.createShape("InteractionLifeLine");

		node.setModel(element);

		AnchorPlacement placement = AnchorPlacement.create(node, true);
		if (placement != null) {
			deferredUpdates.add(new LifeLineUpdater(this, placement));
		}

		element.setNameForCreate(name);
		int x = nextX;
		int y = 40;
		Dimension size = measurer.getLifeLineSize(name);
		node.setBounds(x, y, size.width, size.height);
		node.setInitialized(true);

		currentY = Math.max(currentY, y + size.height + 15);
		rowY = currentY;

		if (alias != null) {
			lifeLinesByAlias.put(alias, node);
		} else {
			lifeLinesByName.put(name, node);
		}

		lifeLines.add(node);
		nextX = nextX + size.width + 10;

		return node;
	}

	/**
	 * Nests under previousActivation when given, starting at its centre; otherwise it goes under
	 * the lifeline 5 left of its centre so the 9-wide bar sits roughly centred. A lifeline at x
	 * 40, width 100 gives x 85, and a nested one then starts at 85 + 4 = 89. top picks rowY over
	 * currentY; no height is set here.
	 */
	public ActivationView createActivation(ActionWidget lifeLine, ActivationView previousActivation, boolean top) {
		ActionType element = (ActionType) project.getModelFactory().createModelElement("Activation");
		ActivationView node = (ActivationView) diagram.createShape("Activation");

		node.setModel(element);

		AnchorPlacement placement = AnchorPlacement.create(node, true);
		if (placement != null) {
			deferredUpdates.add(new ActivationUpdater(this, placement));
		}

		int x;
		if (previousActivation != null) {
			((ActionType) previousActivation.getModel()).getActivationOwner().addActivation(element);
			x = previousActivation.getX() + previousActivation.getWidth() / 2;
		} else {
			((Lifeline) lifeLine.getModel()).getActivationOwner().addActivation(element);
			x = lifeLine.getX() + lifeLine.getWidth() / 2 - 5;
		}

		int y = top ? rowY : currentY;
		node.setX(x);
		node.setY(y);
		node.setWidth(9);
		node.setOrder(nextSequenceNumber());

		return node;
	}

	/**
	 * Creates a message at a freshly allocated row, then widens the space between the two
	 * lifelines when the label, measured by getStepCount on verb and name, would not fit; the
	 * shift moves everything to the right of the left lifeline.
	 */
	public PolylineShape createMessage(String verb, String name, ActionWidget fromLifeLine, ActionWidget toLifeLine) {
		ActionElement element = (ActionElement) project.getModelFactory().createModelElement("Message");
		// A message is a connector, which createElement makes for a connector type.
		PolylineShape edge = (PolylineShape) diagram.createElement("Message");

		edge.setModel(element);

		AnchorPlacement placement = AnchorPlacement.create(edge, true);
		if (placement != null) {
			deferredUpdates.add(new MessageUpdater(this, placement));
		}

		element.setNameForCreate(name);
		element.setFromModelElement((Lifeline) fromLifeLine.getModel());
		element.setToModelElement((Lifeline) toLifeLine.getModel());

		edge.setFrom(fromLifeLine);
		edge.setTo(toLifeLine);

		int x1 = fromLifeLine.getX() + fromLifeLine.getWidth() / 2;
		int x2 = toLifeLine.getX() + toLifeLine.getWidth() / 2;
		int y = allocateY(true);

		// adjust lifelines' x-positions
		if (fromLifeLine == toLifeLine) {
			// A message to its own lifeline gets type 3 and four points forming a 30-wide loop
			// whose lower leg uses a 20 gap row; shiftElements moves type 3 and 4 connectors along
			// with the shapes.
			element.setType(3);
			edge.addPoint(new Point(x1, y));
			edge.addPoint(new Point(x1 + 30, y));

			y = allocateGapY(true);

			edge.addPoint(new Point(x1 + 30, y));
			edge.addPoint(new Point(x1, y));

			// make room for the self message by moving the elements right of fromLifeLine

			// find fromLifeLine and the lifeline after it
			int count = lifeLines.size();
			// The neighbour checked is the next lifeline in creation order; a lifeline created
			// last has none, so nothing is shifted.
			ActionWidget[] nodes = new ActionWidget[count];
			lifeLines.toArray(nodes);

			nodes : {
				// 1. find the node
				for (int ii = 0; ii < count; ii++) {
					ActionWidget node = nodes[ii];

					if (fromLifeLine == node && ii < count - 1) {
						// 2. we have found the lifeline
						ActionWidget lastNode = node;
						ActionWidget lastAddedNode = nodes[ii + 1];

						// 3. find the step count
						int textWidth = measurer.getStepCount(verb + " " + name) + 30 + 10;

						// The required width adds the 30 loop width to the label width plus 10.
						int fromXPos = lastNode.getX() + lastNode.getWidth() / 2;
						int toXPos = lastAddedNode.getX() + lastAddedNode.getWidth() / 2;
						if (fromXPos + textWidth + 20 > toXPos) {
							// shift the elements on the right
							int offset = fromXPos + textWidth - toXPos + 20;
							// Passing the neighbour's x minus 1 makes shiftElements, which moves
							// only x strictly greater, include the neighbour itself.
							shiftElements(lastAddedNode.getX() - 1, offset, lastNode);
						}

						break nodes;
					}
				}
			}

			// sort the pair by x position
			sortByPosition(new ActionWidget[] {fromLifeLine, toLifeLine});
		} else {
			edge.addPoint(new Point(x1, y));
			edge.addPoint(new Point(x2, y));

			// Sorting the pair makes nodes[0] the left lifeline whichever way the message points.
			ActionWidget[] nodes = new ActionWidget[] {fromLifeLine, toLifeLine};
			sortByPosition(nodes);
			ActionWidget lastNode = nodes[0];
			ActionWidget lastAddedNode = nodes[1];

			int textWidth = measurer.getStepCount(verb + " " + name) + 10;

			int fromXPos = lastNode.getX() + lastNode.getWidth() / 2;
			int toXPos = lastAddedNode.getX() + lastAddedNode.getWidth() / 2;
			if (fromXPos + textWidth + 20 > toXPos) {
				// shift the elements on the right
				int offset = fromXPos + textWidth - toXPos + 20;
				// Example: centres 90 and 200 with a label width of 100 give textWidth 110; 90 +
				// 110 + 20 = 220 exceeds 200, so offset is 20 and the right lifeline and
				// everything beyond it move 20 right.
				shiftElements(lastAddedNode.getX() - 1, offset, lastNode);
			}
		}

		edge.setInitialized(true);

		return edge;
	}

	/**
	 * The model and shape go under the parent node's model and shape when those exist, otherwise
	 * under the diagram root with no container; only y and order are set here, y from a
	 * non-sliding row allocation.
	 */
	public OperationNode createCombinedFragment(InteractionOperator operator, Node2 parent) {
		ModelElement3 model = diagram.getRootModel(true);
		if (parent != null) {
			ModelElement3 parentModel = parent.getParentModel();
			if (parentModel != null) {
				model = parentModel;
			}
		}

		CombinedFragment element = (CombinedFragment) model.createChild("CombinedFragment");
		OperationNode node = (OperationNode) diagram.createShape("CombinedFragment");

		node.setModel(element);

		AnchorPlacement placement = AnchorPlacement.create(node, true);
		if (placement != null) {
			deferredUpdates.add(new FragmentUpdater(this, placement));
		}

		// put the shape into the container
		if (parent != null) {
			DiagramElement parentNode = parent.getParentShape();
			if (parentNode != null) {
				parentNode.addChild(node);
			}
		}

		element.setOperator(operator);
		node.setY(allocateY(false));
		node.setOrder(nextSequenceNumber());

		return node;
	}

	/**
	 * The operand model is created under the fragment's model; the caller supplies y, and the
	 * shape is not added to the fragment shape here.
	 */
	public CompartmentNode createOperand(OperationNode node, int yPos) {
		InteractionOperand element = (InteractionOperand) node.getModel().createChild("InteractionOperand");
		CompartmentNode node2 = (CompartmentNode) diagram.createShape("InteractionOperand");

		node2.setModel(element);

		AnchorPlacement placement = AnchorPlacement.create(node2, true);
		if (placement != null) {
			deferredUpdates.add(new OperandUpdater(this, placement));
		}

		node2.setY(yPos);
		node2.setOrder(nextSequenceNumber());

		return node2;
	}

	/**
	 * Creates a note sized by getNoteSize(name) in a box row from allocateBoxY and places it by
	 * position against the first anchor only; without anchors it sits at x 20. Over puts its left
	 * edge at the anchor's centre; RightOf and LeftOf also shift other elements so the note fits
	 * between lifelines.
	 */
	public AnchorShape createNote(String name, String body, NotePosition position, ActionWidget[] anchors, Node2 parent) {
		ModelElement3 model = diagram.getRootModel(true);
		if (parent != null) {
			ModelElement3 parentModel = parent.getParentModel();
			if (parentModel != null) {
				model = parentModel;
			}
		}

		NoteElement element = (NoteElement) model.createChild("NOTE");
		AnchorShape shape = (AnchorShape) diagram.createShape("NOTE");

		shape.setModel(element);

		AnchorPlacement placement = AnchorPlacement.create(shape, true);
		if (placement != null) {
			deferredUpdates.add(new NoteUpdater(this, placement));
		}

		element.setTitle(name);
		element.setBody(body);

		Dimension size = measurer.getNoteSize(name);

		shape.setY(allocateBoxY(size, false));

		int x = 20;

		if (anchors != null && anchors.length > 0) {
			 switch (position) {
			 	case Over:
					ActionWidget anchor = anchors[0];
					x = anchor.getX() + anchor.getWidth() / 2;
					shape.setX(x);
					shape.setWidth(size.width);
					break;

				case RightOf:
					anchor = anchors[0];
					int left = anchor.getX() + anchor.getWidth() / 2 + 10;
					x = left;
					shape.setX(left);
					shape.setWidth(size.width);

					// Lifelines are sorted by x so that i + 1 is the neighbour to the right.
					DiagramElement[] lifelines = diagram.getShapesOfType("InteractionLifeLine");
					int lifelinesCount = lifelines == null ? 0 : lifelines.length;

					sortByPosition(lifelines);

					for (int i = 0; i < lifelinesCount; i++) {
						DiagramElement element2 = lifelines[i];
						if (element2 != anchor) {
							continue;
						}

						if (i < lifelinesCount - 1) {
							DiagramElement nextLifeLine = lifelines[i + 1];
							int nextLifeLineLeft = nextLifeLine.getX() + nextLifeLine.getWidth() / 2;
							int noteRight = shape.getX() + shape.getWidth() + 10;

							// Example: anchor centre 90, note at 100 and 120 wide gives noteRight
							// 230; a next centre of 200 gives anchorShift 110 and delta 120 - 110
							// + 20 = 30, so elements right of 100, other than the note, move 30.
							if (nextLifeLineLeft < noteRight) {
								// shift the elements on the right
								int anchorShift = nextLifeLineLeft - (element2.getX() + element2.getWidth() / 2);
								int delta = shape.getWidth() - anchorShift + 20;

								shiftElements(shape.getX(), delta, shape);
							}
						}

						break;
					}
					break;
				case LeftOf:
					anchor = anchors[0];
					int right = anchor.getX() + anchor.getWidth() / 2 - 10;
					x = right - size.width;
					shape.setX(x);
					shape.setWidth(size.width);

					lifelines = diagram.getShapesOfType("InteractionLifeLine");
					lifelinesCount = lifelines == null ? 0 : lifelines.length;

					sortByPosition(lifelines);

					for (int i = 0; i < lifelinesCount; i++) {
						DiagramElement element2 = lifelines[i];
						if (element2 != anchor) {
							continue;
						}

						// With a lifeline to the left whose centre overlaps the note, the note
						// moves just right of that centre and the elements beyond it are shifted.
						if (i > 0) {
							DiagramElement previousLifeLine = lifelines[i - 1];
							int prevLifeLineLeft = previousLifeLine.getX() + previousLifeLine.getWidth() / 2;
							int noteLeft = shape.getX();

							if (prevLifeLineLeft > noteLeft) {
								// shift the elements on the right
								shape.setX(prevLifeLineLeft + 10);
								int anchorShift = (element2.getX() + element2.getWidth() / 2) - prevLifeLineLeft;
								int delta = shape.getWidth() - anchorShift + 20;

								shiftElements(shape.getX(), delta, shape);
							}
							break;
						} else {
							// With no lifeline to the left, the note is placed at x 30 and
							// shiftElements is called with a delta taken from the anchor's centre.
							int prevLifeLineLeft = 20;
							shape.setX(prevLifeLineLeft + 10);

							// shift the elements on the right
							int anchorShift = (element2.getX() + element2.getWidth() / 2) - prevLifeLineLeft;
							int delta = shape.getWidth() - anchorShift + 20;

							shiftElements(shape.getX(), delta, shape);
						}
					}
					break;
				default :
					break;
			 }
		} else {
			shape.setX(x);
			shape.setWidth(size.width);
		}

		// Height is set after the switch, so it applies to every position.
		shape.setHeight(size.height);
		shape.setOrder(nextSequenceNumber());

		return shape;
	}

	/**
	 * Moves every node whose x is strictly greater than x, except movingElement, by offset, and
	 * shifts all points of type 3 or 4 connectors whose first point lies beyond x; other
	 * connectors keep their points. debugLevel is fixed at 0, so the logging branches do not run.
	 */
	public final void shiftElements(int x, int offset, DiagramNode movingElement) {
		int debugLevel = 0;

		if (debugLevel != 0) {
			StringBuffer str = new StringBuffer();
			str.append(">>>> moving: " + x + ", " + offset);
			if (movingElement != null) {
				str.append(", " + movingElement.getId() + ", " + (movingElement instanceof AnchorShape ? ((NoteElement) movingElement.getModel()).getTitle() : movingElement.getModel().getNickname()));
			}
			Logger.debug(str.toString());
		}

		DiagramElement[] elements = diagram.getShapes();

		for (DiagramElement element : elements) {
			if (movingElement == element) {
				continue;
			}

			if (element instanceof DiagramNode) {
				if (element.getX() > x) {
					if (debugLevel != 0) {
						StringBuffer str = new StringBuffer();
						str.append(" --- " + (element instanceof AnchorShape ? ((NoteElement) element.getModel()).getTitle() : element.getModel().getNickname()) + ", " + element.getX());
						Logger.debug(str.toString());
					}
					element.setX(element.getX() + offset);
				}
			} else if (element instanceof PolylineShape) {
				Object shape = element;

				int polylineElementType = ((ActionElement) element.getModel()).getType();

				if (polylineElementType == 3
					|| polylineElementType == 4) {

					Connector line = (Connector) shape;

					Point[] pts = line.getPoints();

					if (pts != null && pts.length > 0 && pts[0].x > x) {

						// Points are cleared, then each is re-added with its x moved by offset.
						line.clearPoints();

						Point pt = null;
						for (int i2 = 0; i2 < pts.length; i2++) {
							pt = pts[i2];

							pt.x = pt.x + offset;

							line.addPoint(pt);
						}
					}
				}
			}
		}
	}

	/**
	 * Sorts the array in place by ascending x.
	 */
	public void sortByPosition(DiagramElement[] elements) {
		Arrays.sort(elements, new PositionComparator(this));
	}

}
