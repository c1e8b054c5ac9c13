/*
 * Runs a Swing dialog that either duplicates a diagram connector onto a chosen pair of end shapes
 * or moves an existing connector's ends. The constructor builds the controls, fills them from the
 * connector, then attaches listeners and sizes the dialog. Chooser and action-combo changes lead
 * back to validateConnection, which writes any rejection or warning into messageLabel and enables
 * OK only for an acceptable pair. OK runs applyChanges inside one CompoundEdit: it either copies
 * the connector into the diagram or reconnects it with undo recording, and it detaches other views
 * of the same model element when the model-level ends change. The selected combo value (0 or 1,
 * defaulting to 0) decides which path every check and action takes.
 */
package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.connector.AlvoTorAccessConnector;
import app.connector.AlvoTorFlowConnector;
import app.connector.AlvoTorTriggeringConnector;
import app.connector.AssociationConnectionFigure;
import app.connector.AssociationConnector;
import app.connector.BpSequenceFlowConnector;
import app.connector.ContainmentConnector;
import app.connector.DfDataFlowConnector;
import app.connector.DmDecisionRuleFamilyRelationshipConnector;
import app.model.Dependency;
import app.connector.MindConnector;
import app.connector.OcLineConnector;
import app.connector.PertDependencyConnector;
import app.shapes.PolylineShape;
import app.connector.Realization;
import app.connector.RoleBindingConnector;
import app.dependents.AnnotatedEntry;
import app.diagram.Connector;
import app.diagram.ConnectorHelper;
import app.diagram.ConnectorTarget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.dialog.BaseDialog2;
import app.actions.ActionRegistry;
import app.undo.CompoundEdit;
import app.i18n.LanguageManager;
import app.model.AccessElement;
import app.model.ActionElement;
import app.model.BidirectionalDataFlow;
import app.model.Classifier;
import app.model.ConversionContext;
import app.model.DecisionNode;
import app.model.DependencyElement;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRelationship;
import app.model.ModelView;
import app.model.Regulation;
import app.model.RegulationHolder;
import app.model.Relationship2;
import app.model.RuleFamily;
import app.model.RuleRelationship;
import app.model.Stereotype;
import app.model.StereotypeHolder;
import app.model.StereotypeSet;
import app.model.StereotypedElement;
import app.model.TypedElement;
import app.format.panel.ButtonBar;
import app.project.IconProvider;
import app.project.Project2;
import app.query.ModelQuery;
import app.recorder.EndpointRecorder;
import app.restore.ConnectorRestore;
import app.schema.MetaModelSchema;
import app.shape.DataFlowIn;
import app.shape.DataFlowOut;
import app.shape.DecisionShape;
import app.shape.IconOwner;
import app.shapes.LabelShape;
import app.shape.PoolElement;
import app.shape.RuleFamilyShape;
import app.shapes.SubProcessShape;
import app.shape.TextLabel;
import app.altalix.IconLoader;
import app.undo4.UndoManager2;

/**
 * Dialog state is the edited connector plus the combo, name field, two node choosers, preview
 * panel, OK button and message label; the validation and apply steps read the choosers' current
 * selections rather than caching them.
 */
public class ReconnectDialog extends BaseDialog2 {
    public static final short FLAG_NONE = 0;
    public static final short FLAG_SET = 1;

	private static final int MODE_DUPLICATE = 1;
	private static final int MODE_CHANGE_FROM_TO = 2;
	private static final int MODE_CHANGE_TO_SHAPE = 3;

	private static int defaultMode = MODE_DUPLICATE;
	/**
	 * Mode passed to the constructor; it only sets the initial combo selection and the dialog
	 * title, while later decisions read getMode() from the combo.
	 */
	private final int mode;
    /**
     * Connector being edited; in duplicate mode applyChanges replaces this field with the newly
     * made copy, so code after that point works on the copy.
     */
    Connector connector;
    /**
     * Text handler shared by both node choosers.
     */
    TextProvider handler;
	
	// controls
	private JComboBox actionCombo;
	private JTextField nameField;
	private NodeChooser sourceChooser;
	private NodeChooser destinationChooser;
	/**
	 * Preview area whose image updateImage rebuilds from the two selected ends.
	 */
	private DiagramPanel diagramPanel;
	/**
	 * Enabled or disabled at the end of every validateConnection call.
	 */
	JButton okButton;
	/**
	 * Shared status line: validation writes rejection or warning text here, and its visibility,
	 * icon and colour show which kind it is.
	 */
	private JLabel messageLabel;


	public ReconnectDialog(int newMode, 
						   Connector theConnector) {
		// The order matters: buildContent creates every control field that initValues fills, and
		// listeners are added only after the initial values are set, so setting the first
		// selections fires no listener.
		mode = newMode;
		connector = theConnector;
		handler = new NoteTextEditor(this);
		buildContent();
		initValues();
		if (newMode != MODE_DUPLICATE) {
			// When newMode equals MODE_DUPLICATE this initial refresh is skipped and the name
			// field and OK state keep their defaults until a listener fires.
			refreshState();
		}
		addItemListeners();
		// Layout runs last so getPreferredSize reflects the finished content.
		initLayout();
	}


	/**
	 * Applies the dialog's choice and reports whether the dialog may close: false when the user
	 * declines the multi-view confirmation or when the model refuses modification in change mode,
	 * true otherwise. Mode 0 means duplicate ("add"); any other mode moves the existing
	 * connector's ends.
	 */
	private boolean applyChanges() {
		boolean proceed = true;
		boolean result = true;
		boolean add = (getMode() == 0);
		DiagramNode newSource = sourceChooser.getSelectedNode();
		DiagramNode newDestination = destinationChooser.getSelectedNode();
		DiagramNode oldSource = connector.getSource();
		DiagramNode oldDestination = connector.getDestination();
		if (proceed) {
			// Duplicating is allowed regardless of the lock; changing ends requires
			// isAllowModifyForLocked, otherwise the method returns false and the dialog stays
			// open.
			if (add || connector.getModel().isAllowModifyForLocked()) {
				// The confirmation is asked only when at least one end shape differs, the model
				// element has two or more views and this connector is the master view.
				if (proceed && (!add && (newSource != oldSource || newDestination != oldDestination))) {
					ModelElement3 me = connector.getModel();
					if (me != null && ModelQuery.getViewCount(me) >= 2 && connector.isMasterView()) {
						ModelElement3 oldSourceMe = getModelElementOrNull(oldSource);
						ModelElement3 newSourceMe = null;
						if (newSource instanceof DiagramElement) {
							newSourceMe = ((DiagramElement) newSource).getModel();
						}
						ModelElement3 oldDestinationMe = getModelElementOrNull(oldDestination);
						ModelElement3 newDestinationMe = null;
						if (newDestination instanceof DiagramElement) {
							newDestinationMe = ((DiagramElement) newDestination).getModel();
						}
						// Shapes are compared through their model elements, so moving an end to
						// another shape of the same element counts as unchanged and needs no
						// confirmation.
						if (oldSourceMe == newSourceMe && oldDestinationMe == newDestinationMe) {
							// No Op Reconnect, Do not ask for confirmation
						}
						else {
							LanguageManager lm = LanguageManager.getInstance();
							String title = lm.translate("Confirm Reconnect Master View Connector");
							String message = lm.translate("Reconnecting a connector with more than one view will cause other views to be deleted, are you sure?");
							Component f = SwingUtilities.getRoot(this);
							// Any answer other than Yes from the confirm dialog cancels the whole
							// apply step, and nothing has been edited yet at this point.
							if (Dialogs.showConfirm(f, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
								!= JOptionPane.YES_OPTION) {
								return false;
							}
						}
					}
				}
				if (proceed) {
					// All edits below are grouped in one CompoundEdit that is closed by
					// edit.end(); the early return for a declined confirmation happens before
					// this, so no edit is left open.
					CompoundEdit edit = new CompoundEdit();
					edit.addEntry(new AnnotatedEntry(connector,
											   add ? "Duplicate" : "Change From To", 0));
					edit.setMode(0);
					// Exact swap of both ends (A to B becoming B to A) that is not a self-loop is
					// handed to ConnectorHelper.reverse and the remaining steps are skipped,
					// though edit.end() still runs.
					if (!add && newSource == oldDestination && newDestination == oldSource
							&& newSource != newDestination) {
						// reversed endpoints are handled by the helper
						proceed = false;
						ConnectorHelper.reverse(this, connector);
					}
					if (proceed) {
						ActionRegistry registry = null;
						UndoManager2 undoManager = null;
						EndpointRecorder endpointRecorder = null;
						// Change mode prepares undo: an EndpointRecorder wrapped in an action from
						// the current UndoManager2 is added to a registry that is dispatched and
						// remembered after a successful reconnect.
						if (!add) {
							registry = new ActionRegistry(0x05);
							undoManager = UndoManager2.getCurrent();
							endpointRecorder = new EndpointRecorder(connector);
							registry.add(undoManager
								.createAction(endpointRecorder));
						}
						// Keeps the original connector, because in duplicate mode the field is
						// reassigned to the copy; both reconnect calls and the post-add request
						// receive this original.
						Connector undoClone = connector;
						Diagram2 diagram = connector.getDiagram();
						if (add) {
							Project2 project = diagram.getProject();
							connector.setId("7UdFrDg2Pl");
							// The copy is made with resolving turned off, into the project's scope
							// and the same diagram, then registered with the diagram before its
							// ends are set.
							ConversionContext context = new ConversionContext(project, project);
							context.setResolve(false);
							connector = (Connector) connector.copy(context, project.getScope(), diagram);
							diagram.register(connector);
							// clear transition related attributes
							ModelElement3 me = connector.getModel();
							if (me != null) {
							    // The pilcrow placeholders that initValues put into the one-line
							    // field are turned back into newlines, so a multi-line name
							    // round-trips.
							    me.setNameForCreate(nameField.getText().replace('\u00b6', '\n'));
							    me.setModelPropertyAsString("transitFrom", null);
							    me.setModelPropertyAsString("transitTo", null);
							    me.setModelPropertyAsCompositeMetaModelElementCollection("voices", null);
							}
						}
						else {
							// Sent before any end changes in change mode; a second request is sent
							// to the connector after a successful reconnect.
							connector.sendRequest("3BfChFrTo", (Object)null);
						}
						String oldFrom = null;
						String oldTo = null;
						TypedElement te = null;
						ModelElement3 me = connector.getModel();
						// Only typed elements take part; a null end fails the DiagramNode check
						// and leaves that side's type untouched.
						if (me instanceof TypedElement) {
							// Set typed element from/to type properties temporarily 
							te = (TypedElement) me;
							oldFrom = te.getFromType();
							oldTo = te.getToType();
							if (newSource instanceof DiagramNode) {
								ModelElement3 m = newSource.getModel();
								if (m != null) {
									te.setFromType(m.getModelType());
								}
							}
							if (newDestination instanceof DiagramNode) {
								ModelElement3 m = newDestination.getModel();
								if (m != null) {
									te.setToType(m.getModelType());
								}
							}						
						}
						// Tracks whether any reconnect call ran; in change mode with both end
						// shapes unchanged nothing is dispatched or remembered.
						boolean reconnected = false;
						try {
							// Duplicate mode always reconnects both ends of the fresh copy; change
							// mode only touches an end that differs, recording the old end first
							// so the undo action can restore it.
							if (newSource != oldSource || add) {
								if (endpointRecorder != null) endpointRecorder.setOldSource(oldSource);
								connector.reconnectSource(newSource, add, undoClone);
								reconnected = true;
							}
							if (newDestination != oldDestination || add) {
								if (endpointRecorder != null) endpointRecorder.setOldDestination(oldDestination);
								connector.reconnectDestination(newDestination, add, undoClone);
								reconnected = true;
							}
						}
						finally {
							// The finally block puts the saved from and to types back whether the
							// reconnect calls return normally or throw, so the temporary values
							// only last during those calls.
							if (te != null) {
								te.setFromType(oldFrom);
								te.setToType(oldTo);
							}
						}
						if (reconnected) {
							if (add) {
								// The same diagram request is dispatched with FALSE before and
								// TRUE after adding the copy, bracketing the addConnector call.
								diagram.dispatch("8RmUd", Boolean.FALSE);
								diagram.addConnector(connector);
								diagram.dispatch("8RmUd", Boolean.TRUE);
								connector.sendRequest("aPsDpCn", undoClone);
							}
							else {
								// The registry holding the endpoint undo action is wrapped in a
								// ReconnectAction for the diagram and handed to the undo manager.
								diagram.dispatch("2CmCgd", new ReconnectAction(connector, registry));
								undoManager.remember(registry);
								connector.sendRequest("4AfChFrTo", (Object)null);
								// Reconnect multiple connector
								if (newSource != oldSource || newDestination != oldDestination) {
									ModelElement3 model = connector.getModel();
									if (model != null) {
										ModelView views[] = ModelQuery.getViews(model, null);
										if (views.length >= 2) {
											ModelElement3 oldSourceMe = null;
											if (oldSource != null) {
												oldSourceMe = ((DiagramElement) oldSource).getModel();
											}
											ModelElement3 newSourceMe = null;
											if (newSource != null) {
												newSourceMe = ((DiagramElement) newSource).getModel();
											}
											ModelElement3 oldDestinationMe = null;
											if (oldDestination != null) {
												oldDestinationMe = ((DiagramElement) oldDestination).getModel();
											}
											ModelElement3 newDestinationMe = null;
											if (newDestination != null) {
												newDestinationMe = ((DiagramElement) newDestination).getModel();
											}
											// As in the confirmation step, moving to other shapes
											// of the same model elements leaves the other views
											// alone.
											if (oldSourceMe == newSourceMe && oldDestinationMe == newDestinationMe) {
												// No op reconnect;
											}
											else {
												for (int j = 0; j < views.length; j++) {
													ModelView view = views[j];
													ModelElement2 diagramElement = view.getViewElement();
													if (diagramElement instanceof Connector) {
														Connector connector2 = (Connector) diagramElement;
														// The connector being edited is skipped; only its
														// sibling views are detached.
														if (connector2 != this.connector) {
															UndoManager2 manager = UndoManager2.getCurrent();
															// A restore entry is remembered only when an undo
															// manager exists, is enabled and is not already
															// running, so the detachment can be undone.
															if (manager != null && manager.isEnabled() && !manager.isRunning()) {					
																manager.remember(new ConnectorRestore(connector2, false));
															}							
															connector2.setConnectorTarget((ConnectorTarget)null);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					edit.end();
				}
			}
			else {
				result = false;
			}
		}
		return result;
	}
	

	/**
	 * The dialog closes with result 0 only when applyChanges succeeds; on a declined confirmation
	 * or refused modification it stays open.
	 */
	final void onOk() {
		if (applyChanges()) {
			setResult(0);
			closeDialog();
		}
	}
	
	
	final void onCancel() {
		// Cancel closes with result 2 without touching the connector.
		setResult(2);
		closeDialog();
	}
	
	
	/**
	 * Builds a chooser's option list: every diagram element that is a DiagramNode with a model
	 * element and that the filter accepts for the connector's relationship and the node's model
	 * type. Nodes without a model element are left out; for example, three nodes of which one has
	 * no model element and one is refused by the filter give a one-item array.
	 */
	private Object[] collectCandidates(ConnectionFilterBase key) {
		Diagram2 diagram = connector.getDiagram();
		ArrayList list = new ArrayList(diagram.getElementCount());
		ModelRelationship rel = (ModelRelationship) connector.getRelationship();
		Iterator iterator = diagram.elementIterator();
		while (iterator.hasNext()) {
			Object candidate = iterator.next();
			if (candidate instanceof DiagramNode) {
				DiagramNode argument = (DiagramNode) candidate;
				ModelElement3 meta = argument.getModel();
				if (meta != null) {
					boolean accept = key.accept(rel,
											meta.getModelType(),
											argument);
					if (accept) {
						list.add(argument);
					}
				}
			}
		}
		Object[] array = list.toArray();
		// Sorting is skipped for zero or one candidate; otherwise CandidateComparator decides the
		// order shown.
		if (array.length > 1) {
			Arrays.sort(array, new CandidateComparator(this));
		}
		return array;
	}
	
	
	private void addItemListeners() {
		// The action combo gets its own listener, while both choosers share one ModeTwoListener
		// instance.
		actionCombo.addItemListener(new ModeOneListener(this));
		ModeTwoListener listener = new ModeTwoListener(this);
		sourceChooser.addItemListener(listener);
		destinationChooser.addItemListener(listener);
	}
	
	
	/**
	 * Updates mode-dependent controls first, then re-runs the connection checks that set the OK
	 * button.
	 */
	public void refreshState() {
		refreshStateForMode();
		validateConnection();
	}

	
	/**
	 * Checks the selected pair in a fixed order: schema and stereotype rules on model types, then
	 * connector-kind rules, then change-mode rules, role binding and dependency recursion, and
	 * finally self-connection. Each failing check sets valid false and writes its own text; a
	 * later failing check overwrites an earlier message. The result enables or disables OK and
	 * shows the label for errors or for the one warning case.
	 */
	final void validateConnection() {
	
	    DiagramNode newSource = sourceChooser.getSelectedNode();
	    DiagramNode newDestination = destinationChooser.getSelectedNode();
	    // An empty chooser makes the pair invalid and skips every type check below.
	    boolean valid = newSource != null && newDestination != null;
	    // Set only for a reversal that stays valid but deserves a warning; it turns the label into
	    // a black warning line.
	    boolean show = false;

	    if (valid) {
	        ModelElement3 element = connector.getModel();
	        if (element != null) {
	            ModelElement3 sourceElement = newSource.getModel();
	            ModelElement3 destinationElement = newDestination.getModel();
	            if (sourceElement != null && destinationElement != null) {

	                String relationType = element.getModelType();
	                // The connector rules of the relationship type are the first filter on the pair
	                // of end types.
	                MetaModelSchema schema = MetaModelSchema.of(relationType);
	                String first = sourceElement.getModelType();
	                String second = destinationElement.getModelType();
	                // Example: if the schema of the relationship type does not allow the source
	                // type to connect to the destination type, valid becomes false and the
	                // stereotype checks are skipped.
	                if (!schema.canConnect(first, second)) {
	                    valid = false;
	                }
	                
	                // BMM stereotypes further restrict the allowed source and destination types
	                if (valid) {
	                    if (element instanceof StereotypedElement ) {
	                        StereotypeSet ss = ((StereotypedElement) element).getStereotypes();
	                        if (ss != null && ss.metaModelElementCount() > 0) {
	                            // Only the first stereotype in the set is consulted, and a name
	                            // missing from this list leaves the schema result as it was. For
	                            // "amplify", a BMMGoal to BMMVision pair passes while BMMGoal to
	                            // BMMObjective fails.
	                            String stereotypeName = ss.getMetaModelElementAt(0).getNickname();
	                            if ("amplify".equals(stereotypeName)) {
	                                valid = ("BMMGoal".equals(first)) && ("BMMVision".equals(second));
	                            } else if ("affect achievement".equals(stereotypeName)){
	                                valid = ("BMMAssessment".equals(first)) &&
	                                    (isVisionLike(second) || "BMMEnd".equals(second));
	                            } else if ("make operative".equals(stereotypeName)){
	                                    valid = ("BMMMission".equals(first)) && ("BMMVision".equals(second));
	                            } else if ("component of plan for".equals(stereotypeName)) {
	                                valid = ("BMMStrategy".equals(first)) && ("BMMMission".equals(second));
	                            } else if ("determine".equals(stereotypeName)){
	                                valid = ("BMMStrategy".equals(first)) && ("BMMOrganizationUnit".equals(second));
	                            } else if ("support achievement".equals(stereotypeName)){
	                                valid = isPolicyOrRule(first) && isGoalOrObjective(second);
	                            } else if ("act as regulation".equals(stereotypeName)){
	                                valid = isPolicyOrRule(first) && isRegulation(destinationElement);
	                            } else if ("basis for".equals(stereotypeName)){
	                                valid = ("BMMBusinessPolicy".equals(first)) && ("BusinessRule".equals(second));
	                            } else if ("establish".equals(stereotypeName)){
	                                valid = ("BMMOrganizationUnit".equals(first)) && ("BMMMeans".equals(second));
	                            } else if ("act as".equals(stereotypeName)){
	                                valid = ("BMMOrganizationUnit".equals(first)) && ("BMMInfluencingOrganization".equals(second));
	                            } else if ("make".equals(stereotypeName)){
	                                valid = ("BMMOrganizationUnit".equals(first)) && ("BMMAssessment".equals(second));
	                            } else if ("recognize".equals(stereotypeName)){
	                                valid = ("BMMOrganizationUnit".equals(first)) && isInfluencer(second);
	                            } else if ("deploy".equals(stereotypeName)){
	                                valid = isStrategyOrTactic(first) && ("BMMAsset".equals(second));
	                            } else if ("formulated based on".equals(stereotypeName)){
	                                valid = isStrategyOrTactic(first) &&  isPolicyOrRule(second);
	                            } else if ("provide".equals(stereotypeName)){
	                                // These checks compare the ends' own stereotype nicknames
	                                // through hasNickname instead of their model types.
	                                valid = (hasNickname(sourceElement, "Fixed Assets") && hasNickname(destinationElement, "Resources"));
	                            } else if ("affect employment".equals(stereotypeName)){
	                                valid = ("BMMAssessment".equals(first)) &&
	                                    (isMissionLike(second)  || "BMMMeans".equals(second));
	                            } else if ("deliver".equals(stereotypeName)){
	                                valid = ("BMMBusinessProcess".equals(first)) && ("BMMAsset".equals(second));
	                            } else if ("channel efforts".equals(stereotypeName)){
	                                valid = (isStrategyOrTactic(first)) && (isGoalOrObjective(second));
	                            } else if ("discharge".equals(stereotypeName)){
	                                valid = (isStrategyOrTactic(first)) && ("BMMLiability".equals(second));
	                            } else if ("define".equals(stereotypeName)){
	                                valid = (isStrategyOrTactic(first)) && ("BMMAsset".equals(second));
	                            } else if ("require".equals(stereotypeName)){
	                                // The && operators bind tighter than ||, so this passes for
	                                // strategy or tactic to BMMAsset, or for an
	                                // Offerings-stereotyped source to a Resources-stereotyped
	                                // destination.
	                                valid = (isStrategyOrTactic(first)) && ("BMMAsset".equals(second)) ||
	                                    (hasNickname(sourceElement, "Offerings")) && (hasNickname(destinationElement, "Resources"));
	                            } else if ("effect enforcement level".equals(stereotypeName)){
	                                valid = ("BMMTactic".equals(first)) && ("BusinessRule".equals(second));
	                            } else if ("enable".equals(stereotypeName)){
	                                // Passes only for two ends of the same kind: strategy to
	                                // strategy or tactic to tactic.
	                                valid = ("BMMStrategy".equals(first) && "BMMStrategy".equals(second)) ||
	                                    ("BMMTactic".equals(first) && "BMMTactic".equals(second));
	                            } else if ("implement".equals(stereotypeName)){
	                                valid = "BMMTactic".equals(first) && "BMMStrategy".equals(second);
	                            } else if ("judge".equals(stereotypeName)){
	                                valid = "BMMAssessment".equals(first) && isInfluencer(second);
	                            } else if ("use".equals(stereotypeName)){
	                                // Passes for assessment to assessment, or for an
	                                // Offerings-stereotyped source to a Fixed Assets-stereotyped
	                                // destination.
	                                valid = ("BMMAssessment".equals(first) && "BMMAssessment".equals(second)) ||
	                                    (hasNickname(sourceElement, "Offerings")) && (hasNickname(destinationElement, "Fixed Assets"));
	                            } else if ("claim".equals(stereotypeName)){
	                                valid = ("BMMLiability".equals(first)) && ("BMMAsset".equals(second));
	                            } else if ("provide impetus".equals(stereotypeName)){
	                                valid = ("BMMRisk".equals(first) || "BMMPotentialReward".equals(first)) && isPolicyOrRule(second);
	                            } else if ("govern".equals(stereotypeName)){
	                                valid = isPolicyOrRule(first) && "BMMOrganizationUnit".equals(second);
	                            } else if ("responsible".equals(stereotypeName)){
	                                valid = "BMMOrganizationUnit".equals(first) && ("BMMAsset".equals(second) || "BMMLiability".equals(second));
	                            } else if ("source".equals(stereotypeName)){
	                                valid = "BMMInfluencingOrganization".equals(first) && isInfluencer(second);
	                            }
	                        }
	                    }
	                }

	                if (!valid) {
	                    IconProvider iconProvider = IconProvider.getInstance();
	                    // Type names are turned into display names for the message, for example
	                    // "Cannot connect from <source name> to <destination name>".
	                    String firstType = iconProvider.getDisplayName(first);
	                    String secondType = iconProvider.getDisplayName(second);
	                    messageLabel.setText("Cannot connect from " + firstType + " to " + secondType);
	                }
	            }
	        }
	    }
	    // The self-connection failure is only flagged here and applied at the very end, so its
	    // text replaces any other message.
	    boolean connectToSelf = false;
	    if (valid) {
	        // Because this is the first branch of the chain, every connector-kind check below runs
	        // only when source and destination are different shapes.
	        if (newSource == newDestination) {
	            if (!connector.allowsSelfConnection(newSource)) {
	                connectToSelf = true;
	            }
	        } else if ((Object)connector instanceof PolylineShape) {
	            ModelElement3 me = connector.getModel();
	            // Types 3 and 4 fail here because, by the message text, they need one shape at
	            // both ends, and this branch only runs for two distinct shapes.
	            int type = me.getModelPropertyAsInt("type");
	            if (type == 4 ||
	                type == 3) {
	                valid = false;
	                messageLabel.setText(LanguageManager.getInstance().translate("Self/Recursive message must have same source and destination shape"));
	            } else if (type == 2) {
	                // Only duplicating a type 2 message is checked: the new destination may not
	                // already receive a message of kind 2, and the new pair may not form a create
	                // chain back to itself.
	                if (getMode() == 0) {
	                    Iterator otherConnectors = newDestination.toConnectorIterator();
	                    if (otherConnectors != null) {
	                        while (valid && otherConnectors.hasNext()) {
	                            Connector c = (Connector) otherConnectors.next();
	                            ModelElement3 otherMe = c.getModel();
	                            if (otherMe instanceof ActionElement) {
	                                ActionElement msg = (ActionElement) otherMe;
	                                if (msg.getKind() == 2) {
	                                    valid = false;
	                                    messageLabel.setText(LanguageManager.getInstance().translate("Cannot connect more than one create message to the same lifeline"));
	                                }
	                            }
	                        }
	                    }
	                    if (valid) {
	                        // The arguments are swapped on purpose: it asks whether the new
	                        // destination already creates the new source, directly or through a
	                        // chain, which would make the new message close a cycle.
	                        if (isRecursiveCreate(newDestination, newSource)) {
	                            valid = false;
	                            messageLabel.setText(LanguageManager.getInstance().translate("Cannot construct recursive create messages"));
	                        }
	                    }
	                }
	            }
	        } else if ((Object)connector instanceof BpSequenceFlowConnector) {
	            // A PoolElement destination is accepted only when it is attached to a LabelShape.
	            if ((Object)newDestination instanceof PoolElement) {
	                DiagramElement att = newDestination.getAttachedTo();
	                if (!(att instanceof LabelShape)) {
	                    valid = false;
	                    messageLabel.setText(LanguageManager.getInstance().translate(
	                        "Sequence flow can only be connected to start event that is attached to sub-process"));
	                }
	            } else if ((Object)newDestination instanceof SubProcessShape) {
	                DiagramElement att = newDestination.getAttachedTo();
	                // A SubProcessShape destination with no attachment, or with another kind of
	                // attachment, passes; one attached to a TextLabel fails, and one attached to a
	                // LabelShape passes only if that label accepts sequence flow.
	                if (att instanceof LabelShape || att instanceof TextLabel) {
	                    boolean bad = true;
	                    if (att instanceof LabelShape) {
	                        LabelShape label = (LabelShape) att;
	                        if (label.acceptsSequenceFlow()) {
	                            bad = false;
	                        }
	                    }
	                    if (bad) {
	                        valid = false;
	                        messageLabel.setText(LanguageManager.getInstance().translate("Sequence flow cannot connect to boundary intermediate event"));
	                    }
	                }
	            }
	        } else if ((Object)connector instanceof AssociationConnector) {
	            // In change mode, swapping both ends of an association is refused.
	            if (newSource == connector.getDestination() &&
	                newDestination == connector.getSource() &&
	                getMode() == 1) {
	                valid = false;
	                messageLabel.setText(LanguageManager.getInstance().translate("Cannot reverse a relationship"));
	            }
	        } else if ((Object)connector instanceof DfDataFlowConnector) {
	            ModelElement3 element = connector.getModel();
	            if (element instanceof BidirectionalDataFlow) {
	                BidirectionalDataFlow df = (BidirectionalDataFlow) element;
	                // Only a flow reporting itself as bidirectional is restricted; it may not
	                // touch a DataFlowIn or DataFlowOut shape at either end.
	                if (df.isBidirectional() && (
	                    (Object)newSource instanceof DataFlowIn ||
	                    (Object)newSource instanceof DataFlowOut ||
	                    (Object)newDestination instanceof DataFlowIn ||
	                    (Object)newDestination instanceof DataFlowOut)) {
	                    valid = false;
	                    messageLabel.setText(LanguageManager.getInstance().translate(
	                        "Bidirectional data flow cannot be connected to in flow or out flow"
	                    ));
	                }
	            }
	        } else if ((Object)connector instanceof DmDecisionRuleFamilyRelationshipConnector) {
	            // Applied only when duplicating from a decision shape: the decision may not
	            // already have a rule relationship to a rule family, and a rule-family destination
	            // may not already have one from a decision.
	            if ((Object)newSource instanceof DecisionShape &&
	                getMode() == 0) {
	                // These casts assume the shape's model element is a DecisionNode and the
	                // destination's is a RuleFamily.
	                DecisionNode decisionNode = (DecisionNode) newSource.getModel();
	                Iterator ruleRels = decisionNode.fromRelationshipIterator();
	                if (ruleRels != null) {
	                    while (valid && ruleRels.hasNext()) {
	                        Object r = ruleRels.next();
	                        if (r instanceof RuleRelationship) {
	                            RuleRelationship rr = (RuleRelationship) r;
	                            Object rf = rr.getTo();
	                            if (rf instanceof RuleFamily) {
	                                valid = false;
	                                messageLabel.setText(LanguageManager.getInstance().translate("Business decision can only have one rule family"));
	                            }
	                        }
	                    }
	                }
	                if (valid) {
	                    if ((Object)newDestination instanceof RuleFamilyShape) {
	                        RuleFamily familyNode = (RuleFamily) newDestination.getModel();
	                        ruleRels = familyNode.toRelationshipIterator();
	                        if (ruleRels != null) {
	                            while (valid && ruleRels.hasNext()) {
	                            	Object r = ruleRels.next();
	                            	if (r instanceof RuleRelationship) {
	                            		RuleRelationship rr = (RuleRelationship) r;
	                            		Object decision = rr.getFrom();
	                                	if (decision instanceof DecisionNode) {
	                                		valid = false;
	                                		messageLabel.setText(LanguageManager.getInstance().translate("A rule family can only be connected to one business decision"));
	                                	}
	                            	}
	                            }
	                        }
	                    }
	                }
	            }
	        } else if ((Object)connector instanceof AlvoTorAccessConnector) {
	            // In change mode a swap stays valid but shows a warning unless the access type is
	            // 3 or 4.
	            if (newSource == connector.getDestination() &&
	                newDestination == connector.getSource() &&
	                getMode() == 1) {
	                ModelElement3 element = connector.getModel();
	                if (element instanceof AccessElement) {
	                    AccessElement ae = (AccessElement) element;
	                    int accessType = ae.getAccessType();
	                    if (accessType != 3 &&
                            accessType != 4) {
                            valid = true;
                            show = true;    // warn instead
                            messageLabel.setText(LanguageManager.getInstance().translate("Reversing an access will change its access type"));
                        }
	                }
	            }
	        } else if ((Object)connector instanceof MindConnector ||
                (Object)connector instanceof OcLineConnector ||
                connector instanceof ContainmentConnector) {
                // For a MindConnector every old and new end must be an IconOwner for the graph
                // check to run; otherwise the pair is accepted here without it. OcLine and
                // containment connectors always run it.
                if (!((Object)connector instanceof MindConnector && 
	                (!((Object)newSource instanceof IconOwner) ||
		             !((Object)newDestination instanceof IconOwner) ||
		             !((Object)connector.getSource() instanceof IconOwner) ||
		             !((Object)connector.getDestination() instanceof IconOwner)))) {
		            // The graph check models the affected nodes and the connector as an in-memory
		            // graph, applies the proposed ends, then looks for loops with a finder chosen
		            // by connector kind.
		            boolean noChange = (getMode() == 0);
		            HashMap map = new HashMap();
		            ConnectionContext context = null;
		            ConnectionFactory factory = null;
		            PathFinderBase finder = null;
		            ConnectionRules rules = new ConnectionRules(this);
		
		            // The rules are seeded with the connector and with its old and new ends.
		            rules.addTo(connector);
		            rules.addFrom(connector);
		            rules.addTo(connector.getDestination());
		            rules.addFrom(connector.getSource());
		            rules.addTo(newDestination);
		            rules.addFrom(newSource);
		        
		            if ((Object)connector instanceof MindConnector) {
		                context = new MindContext(this, rules);
		                factory = new MindFactory(this, rules);
		                finder = new MindPathFinder(this);
		            } else if ((Object)connector instanceof OcLineConnector) {
		            	context = new LineContext(this, rules);
		                factory = new LineFactory(this, rules);
		                finder = new LinePathFinder(this);
		            } else if (connector instanceof ContainmentConnector) {
		                context = new ContainmentContext(this, rules);
		                factory = new ConnectionFactoryImpl(this, rules);
		                finder = new ReachabilityChecker(this);
		            }
		
		            DiagramNode left = factory.sourceOf(connector);
		            DiagramNode right = factory.destinationOf(connector);
		            DiagramNode newLeft = newSource;
		            DiagramNode newRight = newDestination;
		
		            // Each old end, and each new end that differs from the old one, is first
		            // mapped into its own separate HashMap; those results are not kept.
		            createNodeMapping(left, new HashMap(), context, factory);
		            createNodeMapping(right, new HashMap(), context, factory);
		            if (left != newLeft) {
		                createNodeMapping(newLeft, new HashMap(), context, factory);
		            }
		            if (right != newRight) {
		                createNodeMapping(newRight, new HashMap(), context, factory);
		            }
		
		            // The mappings kept for the checks share one map, so an end that is looked up
		            // again under the same id returns the node already stored there.
		            ConnectionNode sourceNode = createNodeMapping(left, map, context, factory);
		            ConnectionNode destinationNode = createNodeMapping(right, map, context, factory);
		            ConnectionNode left2 = createNodeMapping(newLeft, map, context, factory);
		            ConnectionNode right2 = createNodeMapping(newRight, map, context, factory);
		            ConnectionEdge link = createConnectorMapping(connector, map, context, factory);
		            ConnectionEdge link2;
		
		            // Duplicate mode adds a new edge so the original keeps its ends and the graph
		            // holds both; change mode re-points the existing edge.
		            if (noChange) {
		                link2 = new ConnectionEdge(this);
		            } else {
		                link2 = link;
		            }
		            link2.setSource(left2, true);
		            link2.setTarget(right2, true);
		
		            // Duplicate mode refuses a second branch into the same destination from a
		            // different source. Example: with A to B existing, duplicating to C to B fails
		            // when the map returns the same node for B in both lookups and C's node
		            // differs from A's.
		            boolean duplicateBranch = false;
		            if (((Object)connector instanceof MindConnector ||
		                (Object)connector instanceof OcLineConnector ||
		                connector instanceof ContainmentConnector)
			            && getMode() == 0
			            && right2 == destinationNode 
			            && left2 != sourceNode) {
		            	
			            valid = false;
			            duplicateBranch = true;
		            }
		            if (valid) {
		                // Any loop reachable from the old or new end nodes rejects the pair.
		                if (finder.hasLoop(sourceNode, map) ||
		                    finder.hasLoop(destinationNode, map) ||
		                    finder.hasLoop(left2, map) ||
		                    finder.hasLoop(right2, map)) {
		                    valid = false;
		                }
		            }
		            if (!valid) {
		                String relationshipType = null;
		                // The duplicate-branch message names the destination's model type by
		                // display name; if the type is null or blank, the loop message is used
		                // instead.
		                if (duplicateBranch && right2 != null) {
		                	 DiagramNode targetLabel = right2.getNode();
		                	 if (targetLabel != null) {
		                        ModelElement3 me = targetLabel.getModel();
		                        if (me != null) {
		                        	String metaType = me.getModelType();
		                        	if (metaType != null && metaType.trim().length() != 0) {
		                        		relationshipType = IconProvider.getInstance().getDisplayName(metaType);
		                        	}
		                        }
		                	 }
		                }
		                if (duplicateBranch && (relationshipType != null) && (relationshipType.trim().length() != 0)) {
		                	if ((Object)connector instanceof MindConnector) {
		                		messageLabel.setText(LanguageManager.getInstance().translate("Cannot create more than one branch to ") + relationshipType);
		                	}
		                	else if ((Object)connector instanceof OcLineConnector) {
		                		messageLabel.setText(LanguageManager.getInstance().translate("Cannot create more than one line to ") + relationshipType);
		                	}
		                	else if (connector instanceof ContainmentConnector) {
		                		messageLabel.setText(LanguageManager.getInstance().translate("Cannot create more than one containment to ") + relationshipType);
		                	}
		                }
		                else {
		                    if ((Object)connector instanceof MindConnector) {
		                    	messageLabel.setText(LanguageManager.getInstance().translate("A mind map tree cannot have a loop"));
		                    }
		                	else if (connector instanceof ContainmentConnector) {
		                    	messageLabel.setText(LanguageManager.getInstance().translate("Recursive containment"));
		                    }
		                }
		            } else if (connector instanceof ContainmentConnector) {
		                // For a valid containment, the new source's connectors are scanned for a
		                // containment that already reaches the new destination. Duplicate mode
		                // refuses any match; change mode refuses only a match that is a different
		                // connector.
		                Iterator connectors = newSource.fromConnectorIterator();
		                if (connectors != null) {
		                    String message = null;
		                    // This local mode reading shadows the mode field; it is the current
		                    // combo value.
		                    int mode = getMode();
		                    while (message == null && connectors.hasNext()) {
		                        Object o = connectors.next();
		                        if (o instanceof ContainmentConnector) {
		                            ContainmentConnector containment = (ContainmentConnector) o;
		                            if (containment.getDestination() == newDestination) {
		                                if (mode == 0) {
		                                    message = LanguageManager.getInstance().translate("Containment already exists between selected shapes");
		                                } else if (o != connector) {
		                                    message = LanguageManager.getInstance().translate("Containment already exists between selected shapes");
		                                }
		                            }
		                        }
		                    }
		                    if (message != null) {
		                        valid = false;
		                        messageLabel.setText(message);
		                    }
		                }
		            }
		        }
	        } else if (((Object)connector instanceof Dependency || (Object)connector instanceof Realization) &&
	        			(getModelElement(connector) instanceof Relationship2) &&
	        				(getModelElement(connector.getSource()) instanceof Classifier) &&
	        				(getModelElement(connector.getDestination()) instanceof Classifier) &&
	        				(getModelElement(newSource) instanceof Classifier) &&
	        				(getModelElement(newDestination) instanceof Classifier)) {
	        	{
                    // Runs the same graph-and-loop check as above, but on classifiers and the
                    // relationship model element instead of shapes, with no duplicate-branch rule.
                    boolean noChange = (getMode() == 0);
                    HashMap map = new HashMap();
                    ElementConnectionContext elementContext = null;
                    ElementConnectionFactory elementFactory = null;
                    ElementPathFinderBase finder = null;
                    ConnectionRules rules = new ConnectionRules(this);

                    // Rules are seeded with the model elements of the connector and of its old and
                    // new ends.
                    rules.addTo(getModelElement(connector));
                    rules.addFrom(getModelElement(connector));
                    rules.addTo(getModelElement(connector.getDestination()));
                    rules.addFrom(getModelElement(connector.getSource()));
                    rules.addTo(getModelElement(newDestination));
                    rules.addFrom(getModelElement(newSource));
                
                    if ((Object)connector instanceof Dependency || (Object)connector instanceof Realization) {
                        elementContext = new ElementConnectionContext(this, rules);
                        elementFactory = new ElementConnectionFactory(this, rules);
                        finder = new ElementPathFinder(this);
                    }

                    Classifier leftClassifier = (Classifier) getModelElement(connector.getSource()); 
                    Classifier rightClassifier = (Classifier) getModelElement(connector.getDestination());
                    Relationship2 relationship = (Relationship2) getModelElement(connector);
                    Classifier sourceClassifier = (Classifier) getModelElement(newSource);
                    Classifier destinationClassifier = (Classifier) getModelElement(newDestination);

                    createElementMapping(leftClassifier, new HashMap(), elementContext, elementFactory);
                    createElementMapping(rightClassifier, new HashMap(), elementContext, elementFactory);
                    if (leftClassifier != sourceClassifier) {
                        createElementMapping(sourceClassifier, new HashMap(), elementContext, elementFactory);
                    }
                    if (rightClassifier != destinationClassifier) {
                        createElementMapping(destinationClassifier, new HashMap(), elementContext, elementFactory);
                    }

                    ElementNode sourceNode = createElementMapping(leftClassifier, map, elementContext, elementFactory);
                    ElementNode destinationNode = createElementMapping(rightClassifier, map, elementContext, elementFactory);
                    ElementNode left2 = createElementMapping(sourceClassifier, map, elementContext, elementFactory);
                    ElementNode right2 = createElementMapping(destinationClassifier, map, elementContext, elementFactory);
                    RelationshipNode relationshipNode = createRelationshipMapping(relationship, map, elementContext, elementFactory);
                    RelationshipNode relationshipNode2;

                    // As above, duplicate mode adds a new relationship node and change mode
                    // re-points the existing one.
                    if (noChange) {
                        relationshipNode2 = new RelationshipNode(this);
                    } else {
                        relationshipNode2 = relationshipNode;
                    }
                    relationshipNode2.setSource(left2, true);
                    relationshipNode2.setTarget(right2, true);

                    if (valid) {
                        if (finder.hasLoop(sourceNode, map) ||
                            finder.hasLoop(destinationNode, map) ||
                            finder.hasLoop(left2, map) ||
                            finder.hasLoop(right2, map)) {
                            valid = false;
                        }
                    }
                    if (!valid)
                    {
                    	if ((Object)connector instanceof Dependency || (Object)connector instanceof Realization) {
                            messageLabel.setText(LanguageManager.getInstance().translate("Recursive generalization/realization"));
                        } 
                	}
	           }
	        } else if (connector instanceof AssociationConnectionFigure) {
	            // Looks at association connectors joined to this connector itself; if one has its
	            // far end at the new source or destination, that node would close a loop and is
	            // named in the message. The scan stops at the first match.
	            DiagramNode loopBack = null;
	            Iterator backConnections = connector.fromConnectorIterator();
	            if (backConnections != null) {
	                while (loopBack == null && backConnections.hasNext()) {
	                    Object o = backConnections.next();
	                    if (o instanceof AssociationConnector) {
	                        AssociationConnector r = (AssociationConnector) o;
	                        DiagramNode backSource = r.getDestination();
	                        if (backSource == newSource || backSource == newDestination) {
	                            loopBack = backSource;
	                        }
	                    }
	                }
	            }
	            if (loopBack == null) {
	                // The second scan runs only when the first found nothing, and it checks the
	                // source end of the connectors reached through toConnectorIterator.
	                Iterator forwardConnections = connector.toConnectorIterator();
	                if (forwardConnections != null) {
	                    while (loopBack == null && forwardConnections.hasNext()) {
	                        Object o = forwardConnections.next();
	                        if (o instanceof AssociationConnector) {
	                            AssociationConnector r = (AssociationConnector) o;
	                            DiagramNode backDestination = r.getSource();
	                            if (backDestination == newSource || backDestination == newDestination) {
	                                loopBack = backDestination;
	                            }
	                        }
	                    }
	                }
	            }
	            if (loopBack != null) {
	                // cannot create association loops
	                valid = false;
	                String text = "Cannot connect association to {0} because an association class is connected between it and the association";
                    // The node's display name fills the {0} placeholder in the translated text.
                    messageLabel.setText(LanguageManager.getInstance().formatOne(text, loopBack.getDisplayName()));
	            }
	        }
	    }
	    // Change-mode rules run after the connector-kind checks and only while the pair is still
	    // valid.
	    if (valid && getMode() == 1) {
	        DiagramNode oldSource = connector.getSource();
	        DiagramNode oldDestination = connector.getDestination();
	        // A pure swap is refused when ConnectorHelper says this connector cannot be reversed,
	        // whereas applyChanges hands an allowed swap to ConnectorHelper.reverse.
	        if (newSource == oldDestination && newDestination == oldSource && newSource != newDestination && 
	            !ConnectorHelper.canReverse(connector)
	        ) {
	            // special case, not allowed if multiple views exist
	            messageLabel.setText(LanguageManager.getInstance().translate("Cannot reverse multiple view connector"));
	            valid = false;
	        } else if (!connector.isMasterView() && connector.getModel() != null &&
	            (newSource != oldSource || newDestination != oldDestination)) {
	            ModelElement3 oldSourceMe = getModelElementOrNull(oldSource);
	            ModelElement3 newSourceMe = getModelElementOrNull(newSource);
	            ModelElement3 oldDestinationMe = getModelElementOrNull(oldDestination);
	            ModelElement3 newDestinationMe = getModelElementOrNull(newDestination);
	            // A non-master view may move to other shapes only when they stand for the same
	            // model elements as the old ends; any other change is refused.
	            if (oldSourceMe != newSourceMe || oldDestinationMe != newDestinationMe) {
	                // cannot connect from/to shapes unless it is master view
	                messageLabel.setText(LanguageManager.getInstance().translate("Cannot change from/to shape of non-master view connector"));
	                valid = false;
	            }
	        }
	    }
	    if (valid &&(Object) connector instanceof RoleBindingConnector) {
	        ModelElement3 newSourceMe = getModelElementOrNull(newSource);
	        ModelElement3 newDestinationMe = getModelElementOrNull(newDestination);
	        if (newSourceMe != null && newDestinationMe != null) {
	            // Role binding ends must share the same parent object; when either end has no
	            // model element the check is skipped.
	            if (newSourceMe.getParent() != newDestinationMe.getParent()) {
	                messageLabel.setText(LanguageManager.getInstance().translate("Role binding must connect from part to collaboration use within the same collaboration"));
	                valid = false;
	            }
	        }
	    }
        if (valid && (Object) connector instanceof PertDependencyConnector) {
            valid = checkRecursiveDependency(newSource, newDestination, valid);
        }

	    // Applied last so this message wins over any text set earlier.
	    if (connectToSelf) {
	        messageLabel.setText(LanguageManager.getInstance().translate("Self connection is not allowed for this connector"));
	        valid = false;
	    }
	    // The label shows for errors and for the warning; errors are red without an icon, while
	    // the warning is black with the warning icon.
	    messageLabel.setVisible(!valid || show);
	    if (!valid) {
	        messageLabel.setIcon(null);
	        messageLabel.setForeground(Color.RED);
	    } else if (show) {
	        messageLabel.setIcon(IconLoader.getIcon("icons/toolbar/Warning.png"));
	        messageLabel.setForeground(Color.BLACK);
	    }
	    okButton.setEnabled(valid);
	}

    /**
     * Refuses the pair when both ends are dependency elements and the destination's element
     * already reports dependsOn the source's, so the new link would make them depend on each
     * other. Otherwise the incoming valid value is returned unchanged.
     */
    private boolean checkRecursiveDependency(DiagramNode newSource, DiagramNode newDestination, boolean valid) {
        ModelElement3 sourceElement = getModelElementOrNull(newSource);
        ModelElement3 destinationElement = getModelElementOrNull(newDestination);
        if (sourceElement instanceof DependencyElement && destinationElement instanceof DependencyElement) {
            DependencyElement dependencyElement = (DependencyElement) sourceElement;
            if (((DependencyElement)destinationElement).dependsOn(dependencyElement)) {
                messageLabel.setText(LanguageManager.getInstance().translate("Recursive dependency"));
                valid = false;
            }
        }
        
        return valid;
    }

    /**
     * Null-safe lookup of a shape's model element; a null shape or a shape without a model gives
     * null.
     */
    private static ModelElement3 getModelElementOrNull(DiagramElement diagramElement) {
        ModelElement3 element = null;
        if (diagramElement != null) {
            element = diagramElement.getModel();
        }
        return element;
    }

    /**
     * Accepts BMMMission, BMMStrategy, BMMTactic, BMMBusinessPolicy and BusinessRule.
     */
    private boolean isMissionLike(String destination) {
        return "BMMMission".equals(destination) ||
                isStrategyOrTactic(destination) ||
                isPolicyOrRule(destination);
    }

    /**
     * Accepts BMMGoal, BMMObjective and BMMVision.
     */
    private boolean isVisionLike(String second) {
        return isGoalOrObjective(second) ||
            "BMMVision".equals(second);
    }

    /**
     * True only when the element holds a stereotype whose nickname equals the translated test
     * name, so the comparison follows the current language; elements that are not
     * StereotypeHolders give false.
     */
    private boolean hasNickname(ModelElement3 element, String testNickname) {
        boolean result = false;
        if (element instanceof StereotypeHolder) {
            StereotypeHolder holder = (StereotypeHolder) element;
            Stereotype stereotype = holder.getStereotype();
            result = stereotype != null && LanguageManager.getInstance().translate(testNickname).equals(stereotype.getNickname());
        }
        return result;
    }

    private boolean isStrategyOrTactic(String type) {
        return "BMMStrategy".equals(type) ||
                "BMMTactic".equals(type);
    }

    private boolean isInfluencer(String second) {
        return "BMMInternalInfluencer".equals(second) ||
            "BMMExternalInfluencer".equals(second);
    }

    /**
     * Same pattern as hasNickname, but for the element's regulation compared with the translated
     * word "Regulation".
     */
    private boolean isRegulation(ModelElement3 element) {
        boolean result = false;
        if (element instanceof RegulationHolder) {
            RegulationHolder ccObject = (RegulationHolder) element;
            Regulation regulation = ccObject.getRegulation();
            result = regulation != null && LanguageManager.getInstance().translate("Regulation").equals(regulation.getNickname());
        }
        return result;
    }

    private boolean isGoalOrObjective(String second) {
        return "BMMGoal".equals(second) || "BMMObjective".equals(second);
    }

    private boolean isPolicyOrRule(String first) {
        return "BMMBusinessPolicy".equals(first) ||
                "BusinessRule".equals(first);
    }

    /**
     * Returns the node already stored in the map under the shape's id, or builds a new
     * ConnectionNode that is given the map, context and factory; this method does not put anything
     * into the map itself.
     */
    protected ConnectionNode createNodeMapping(DiagramNode source,
                                               HashMap map,
                                               ConnectionContext context,
                                               ConnectionFactory factory) {
	    ConnectionNode mapped = (ConnectionNode) map.get(source.getId());
	    if (mapped == null) {
	        mapped = new ConnectionNode(this, 
	        							source,
										map,
										context,
										factory);
	    }
	    return mapped;
	}
	
	
	/**
	 * Same lookup-or-build pattern for the connector edge, keyed by the connector's id.
	 */
	protected ConnectionEdge createConnectorMapping(Connector source,
												      HashMap map,
												      ConnectionContext context,
												      ConnectionFactory factory) {
	    ConnectionEdge mapped = (ConnectionEdge) map.get(source.getId());
	    if (mapped == null) {
	        mapped = new ConnectionEdge(this,
											source,
											map,
											context,
											factory);
	    }
	    return mapped;
	}
	
	
    /**
     * Instance counterpart of getModelElementOrNull, used by the classifier checks.
     */
    protected ModelElement3 getModelElement(DiagramElement source) {
        if (source != null) {
            return source.getModel();
        }
        else {
            return null;
        }
    }

    /**
     * Lookup-or-build for a classifier node, keyed by the classifier's id in the given map.
     */
    protected ElementNode createElementMapping(Classifier source,
            HashMap map,
            ElementContext context,
            ElementFactory factory) {
        ElementNode mapped = (ElementNode) map.get(source.getId());
        if (mapped == null) {
            mapped = new ElementNode(this, 
                    source,
                    map,
                    context,
                    factory);
        }
        return mapped;
    }

    /**
     * Lookup-or-build for the relationship node, keyed by the relationship's id.
     */
    protected RelationshipNode createRelationshipMapping(Relationship2 source,
            HashMap map,
            ElementContext context,
            ElementFactory factory) {
        RelationshipNode mapped = (RelationshipNode) map.get(source.getId());
        if (mapped == null) {
            mapped = new RelationshipNode(this,
                    source,
                    map,
                    context,
                    factory);
        }
        return mapped;
    }

    // true if creator already creates target, directly or through a chain of create messages
    private boolean isRecursiveCreate(DiagramNode creator,
									DiagramNode target) {
	    boolean found = false;
	    // First pass looks for a direct kind-2 message from creator among the target's connectors;
	    // second pass recurses through the source of every kind-2 message reaching the target.
	    // Example: if A creates B and B creates C, isRecursiveCreate(A, C) fails the direct pass,
	    // then recursing on B finds A's message.
	    Iterator otherConnectors = target.toConnectorIterator();
	    if (otherConnectors != null && otherConnectors.hasNext()) {
	        while (!found && otherConnectors.hasNext()) {
	            Connector c = (Connector) otherConnectors.next();
	            if (c.getSource() == creator) {
	                ModelElement3 otherMe = c.getModel();
                    if (otherMe instanceof ActionElement) {
                        ActionElement msg = (ActionElement) otherMe;
                        if (msg.getKind() == 2) {
	                        found = true;
	                    }
	                }
	            }
	        }
	        if (!found) {
	            // A fresh iterator is needed because the first pass may have used up the first
	            // one.
	            otherConnectors = target.toConnectorIterator();
	            while (!found && otherConnectors.hasNext()) {
	                Connector c = (Connector) otherConnectors.next();
	                ModelElement3 otherMe = c.getModel();
                    if (otherMe instanceof ActionElement) {
                        ActionElement msg = (ActionElement) otherMe;
                        if (msg.getKind() == 2) {
	                        found = isRecursiveCreate(creator, c.getSource());
	                    }
	                }
	            }
	        }
	    }
	    return found;
	}
	
	
	/**
	 * The name only applies to a new copy, so it is editable only in mode 0 and only when the
	 * connector has a model element to take the name.
	 */
	final void refreshStateForMode() {
		int mode = getMode();
		nameField.setEnabled(mode == 0 && connector.getModel() != null);
	}
	
	
	private int getMode() {
		Integer value = (Integer) actionCombo.getSelectedItem();
		// A null selection is read as mode 0.
		return (value != null) ? value.intValue() : 0;
	}
	
	
	private void initValues() {
		// Integer equality lets this select the matching combo entry; a mode the combo does not
		// hold leaves the selection as it was.
		actionCombo.setSelectedItem(new Integer(mode));
		String connectorString = "";
		ModelElement3 element = connector.getModel();
		if (element != null) {
			connectorString = element.getNickname();
			if (connectorString != null) {
				// Newlines are shown as pilcrows so a multi-line name fits the single-line field;
				// applyChanges turns them back when naming the copy.
				connectorString = connectorString.replace('\n',
													'\u00b6');
			}
		}
		nameField.setText(connectorString);
		sourceChooser.setSelectedNode(connector.getSource());
		destinationChooser.setSelectedNode(connector.getDestination());
		updateImage();
	}
	
	
	/**
	 * Rebuilds the preview by sending a ConnectionImageBuilder to the connector for the selected
	 * pair; when either end is empty the preview is cleared with a null image.
	 */
	final void updateImage() {
		DiagramNode from = sourceChooser.getSelectedNode();
		DiagramNode to = destinationChooser.getSelectedNode();
		Image image = null;
		if (from != null && to != null) {
			ConnectionImageBuilder visitor = new ConnectionImageBuilder(from, to);
			connector.sendRequest("9PtDpCnPr", visitor);
			image = visitor.getImage();
		}
		diagramPanel.setImage(image);
		diagramPanel.updateUI();
	}
	
	
	private void initLayout() {
		setDialogTitle(getModeLabel(mode));
		// Width is the preferred width plus 20 but at least 450, and height is the preferred
		// height plus 40. Example: a preferred size of 380 by 300 gives 450 by 340, and 500 by 300
		// gives 520 by 340.
		Dimension size = getPreferredSize();
		final int minimumWidth = 450;
		final int countedSize = 20;
		int width = Math.max(minimumWidth,
							  size.width + countedSize);
		final int heightFactor = 40;
		setDialogSize(width,
									   size.height + heightFactor);
		setDisplayMode(4);
        setResizableDialog(true);
	}
	
	
	private void buildContent() {
		JPanel panel = new JPanel();
		// Action and name rows go on top, the end choosers with the preview in the middle, and the
		// message and buttons at the bottom.
		panel.setLayout(new BorderLayout());
		panel.add(createActionPanel(),
				  "North");
		panel.add(createEndpointPanel(),
				  "Center");
		panel.add(createStatusPanel(),
				  "South");
		setLayout(new BorderLayout());
		add(panel);
	}
	
	
	private Component createStatusPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add("Center",
				  createButtonPanel());
		panel.add("North",
				  messageLabel = new JLabel());
		messageLabel.setForeground(Color.RED);
		messageLabel.setVisible(false);
		return panel;
	}
	
	
	private Component createButtonPanel() {
		final String labelOk = "OK";
		final char mnemonicOk = 'O';
		JButton ok = createButton(labelOk,
								   mnemonicOk,
								   new ReconnectOkListener(this));
		// OK is the default button and Cancel the cancel button, so the dialog's default and
		// cancel keys reach the same listeners as the buttons.
		setDefaultButton(ok);
		okButton = ok;
		final String labelCancel = "Cancel";
		final char mnemonicCancel = 'C';
		JButton cancel = createButton(labelCancel,
									   mnemonicCancel,
									   new ReconnectCancelListener(this));
		setCancelButton(cancel);
		ButtonBar bar = new ButtonBar();
		bar.setButtons(new JComponent[] {
			ok,
			cancel
		});
		final int proxyMode = 70;
		bar.setButtonWidth(proxyMode);
		JPanel panel = new JPanel();
		final int hgap = 2;
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		// The value is used as the layout's vertical gap, and the buttons sit right-aligned in the
		// order OK, Cancel.
		layout.setVgap(hgap);
		panel.setLayout(layout);
		panel.add(ok);
		panel.add(cancel);
		return panel;
	}
	
	
	private JButton createButton(String label,
								  char mnemonic,
								  ActionListener listener) {
		// The label text is translated, but the mnemonic letter stays fixed whatever the language.
		JButton button = new JButton(LanguageManager.getInstance()
				  .translate(label));
		button.setMnemonic(mnemonic);
		button.addActionListener(listener);
		return button;
	}
	
	
	private JPanel createActionPanel() {
		final String actionLabel = "Action:";
		final char actionMnemonic = 'A';
		// A shared minimum label width of 80 keeps the Action and Name fields starting at the same
		// x position.
		final int minimumWidth = 80;
		JPanel actionRow = createLabeledRow(actionLabel,
											 actionMnemonic,
											 minimumWidth,
											 actionCombo = createActionCombo());
		final String nameLabel = "Name:";
		final char nameMnemonic = 'N';
		JPanel nameRow = createLabeledRow(nameLabel,
										   nameMnemonic,
										   minimumWidth,
										   nameField = createNameField());
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,
                                      BoxLayout.Y_AXIS));
		panel.add(actionRow);
		final int smallGap = 2;
		// A 2-pixel gap separates the two rows and a 5-pixel gap comes before the endpoint panel.
		panel.add(Box.createVerticalStrut(smallGap));
		panel.add(nameRow);
		final int bigGap = 5;
		panel.add(Box.createVerticalStrut(bigGap));
		return panel;
	}
	
	
	private JComponent createEndpointPanel() {
		LanguageManager lm = LanguageManager.getInstance();
		// source row
		final String sourceLabel = "Source:";
		final char sourceMnemonic = 'S';
		final int minimumWidth = 80;
		// The endpoint rows place their labels above the choosers rather than to their left.
		JPanel row1 = createLabeledRow(sourceLabel,
										sourceMnemonic,
										minimumWidth,
										"North",
										sourceChooser = createSourceChooser());
		// destination row
		final String destinationLabel = "Destination:";
		final char destinationMnemonic = 'D';
		JPanel row2 = createLabeledRow(destinationLabel,
										destinationMnemonic,
										minimumWidth,
										"North",
										destinationChooser = createDestinationChooser());
        diagramPanel = createDiagramPanel();
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(lm.translate("Reconnect To")));
		JPanel grid = new JPanel(new GridBagLayout());
		GridBagConstraints cn = new GridBagConstraints();
		cn.fill = GridBagConstraints.HORIZONTAL;
		cn.gridx = 0;
		cn.gridy = 1;
		cn.gridwidth = 1;
		// The two rows get weight 1 and the 5-pixel strut weight 0, so extra width is split evenly
		// between source and destination.
		cn.weightx = 1.0;
		grid.add(row1, cn);
		cn.gridx = 1;
		cn.gridy = 1;
		cn.gridwidth = 1;
		cn.weightx = 0.0;
		grid.add(Box.createHorizontalStrut(5), cn);
		cn.gridx = 2;
		cn.gridy = 1;
		cn.gridwidth = 1;
		cn.weightx = 1.0;
		grid.add(row2, cn);
		panel.setLayout(new BorderLayout(0, 0));
		// The preview fills the centre of the titled panel, with the chooser grid below it.
		panel.add(this.diagramPanel, "Center");
		panel.add(grid, "South");
		return panel;
	}
	
    private DiagramPanel createDiagramPanel() {
        return new DiagramPanel(this);
    }
	
	
	private NodeChooser createDestinationChooser() {
		// The destination chooser is filtered by a ConnectorFilter and the source chooser by a
		// JunctionFilter; both are built from this connector's diagram.
		return createChooser(connector.getDestination(),
							  new ConnectorFilter(this));
	}
	
	
	/**
	 * Only triggering and flow connectors are checked, and each must have no model element or a
	 * model type equal to the relationship's; the first mismatch stops the loop. A null iterator,
	 * or one with no such connectors, gives true.
	 */
	private boolean allTargetsCompatible(ModelRelationship relationship, 
										  Iterator targets) {
		boolean result = true;
		if (targets != null) {
			while (result && targets.hasNext()) {
				Connector target = (Connector) targets.next();
				if (isTriggeringOrFlow(target)) {
					ModelElement3 targetMe = target.getModel();
					result = (targetMe == null ||
									targetMe.getModelType().equals(relationship.getModelType()));
				}
			}
		}
		return result;
	}
		

	/** Whether the relationship may stand beside the triggering and flow connectors given. */
	boolean isPlaceable(ModelRelationship relationship, Connector[] targets) {
		// A null array is passed on as a null iterator, which the helper treats as compatible.
		return allTargetsCompatible(relationship, targets == null ? null : Arrays.asList(targets).iterator());
	}


	private boolean isTriggeringOrFlow(Connector target) {
		return ((Object)target instanceof AlvoTorTriggeringConnector ||
				(Object)target instanceof AlvoTorFlowConnector);
	}
	
	
	private NodeChooser createSourceChooser() {
		return createChooser(connector.getSource(),
							  new JunctionFilter(this));
	}
	

	/**
	 * Candidates are collected only when the given end node is non-null; otherwise the chooser is
	 * built with a null candidate array.
	 */
	private NodeChooser createChooser(DiagramNode negative, ConnectionFilterBase filter) {
		Object[] candidates = null;
		if (negative != null) {
			candidates = collectCandidates(filter);
		}
		return new NodeChooser(candidates,
								handler);
	}
	
	
	private JTextField createNameField() {
		return new JTextField();
	}
	
	
	private JPanel createLabeledRow(String labelString,
								     char mnemonic,
									 int minimumWidth,
									 JComponent field) {
		// Puts the label on the left of the field.
		return createLabeledRow(labelString,
								 mnemonic,
								 minimumWidth,
								 "West",
								 field);
	}
	

	private JPanel createLabeledRow(String labelString,
								     char mnemonic,
									 int minimumWidth,
									 String position,
									 JComponent field) {
		String key = LanguageManager.getInstance().translate(labelString);
		JLabel label = new JLabel(key);
		label.setDisplayedMnemonic(mnemonic);
		// With setLabelFor, pressing the label's mnemonic moves focus to the field.
		label.setLabelFor(field);
		Dimension size = label.getPreferredSize();
		// Only the label width is raised to at least minimumWidth; its height stays the preferred
		// height.
		label.setPreferredSize(new Dimension(Math.max(minimumWidth, size.width), size.height));
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(label,
				  position);
		panel.add(field,
				  "Center");
		return panel;
	}
	
	
    private JComboBox createActionCombo() {
        JComboBox combo;
        ModelElement3 me = connector.getModel();
        // When the model element cannot be modified, only mode 0 is offered and the combo is
        // disabled, so moving the ends is not offered.
        if (me != null && !me.canModify()) {
            combo = new JComboBox(
                    new Object[]{
                        new Integer(0)
                    });
            combo.setEnabled(false);
        } else {
            combo = new JComboBox(
                    new Object[]{
                        new Integer(0),
                        new Integer(1)});
        }
        combo.setRenderer(new ConnectionListCellRenderer(this));
        return combo;
    }

	/**
	 * Maps 0 to the duplicate label and 1 to the change-ends label; any other value gives an empty
	 * string, which is still passed through translation.
	 */
	String getModeLabel(int mode) {
		String result = null;
		switch (mode) {
			case 0:
				result = "Duplicate";
				break;
			case 1:
				result = "Change From/To Shape";
				break;
			default:
				result = "";
		}
		return LanguageManager.getInstance().translate(result);
	}
}
