/*
 * Builds the per-element display-option combo boxes for a class node, keeps a DiagramSettings
 * preview in step with them, and registers handlers that write the chosen codes back onto the
 * node. Each create...Panel method builds a labelled combo whose first entry follows the diagram,
 * attaches a listener, and seeds the settings from the node's stored code, resolving "follow"
 * against the diagram. One label-alignment group is shared across builders: createCodeDetailsPanel
 * or createParametersPanel creates it, other builders add to it, and
 * createOperationCodeDetailsPanel or createReferencedAttributesPanel aligns and drops it.
 * registerActions and refreshSelections read every box, so all panels must be built first.
 */
package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.layout.LabelAligner;
import app.tree.TreeItem;
import app.model.MetaModelElement;
import app.model.ModelElementCollection;
import app.model.StereotypeProperty;
import app.actions.ActionRegistry;
import app.nodes.ClassNode;
import app.dependents.AnnotatedEntry;
import app.dependents.ElementHandler;
import app.i18n.LanguageManager;
import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

class ElementOptionsPanel implements ElementOptions {
  /**
   * Set once in the constructor: true when any stereotype nickname is entity, control or boundary.
   */
  private boolean stereotyped;
  /**
   * Each box holds TreeItem entries whose value is an Integer code; in the yes/no boxes 0 follows
   * the diagram, 1 is yes and 2 is no. Package-visible boxes are read directly by the listener
   * classes.
   */
  JComboBox codeDetailsBox;
  JComboBox parametersBox;
  JComboBox operationCodeDetailsBox;
  JComboBox parameterCodeDetailsBox;
  private JComboBox propertyModifiersBox;
  private JComboBox referencedAttributesBox;
  JComboBox typeBox;
  JComboBox returnTypeBox;
  /**
   * Collects labels so their widths can be aligned together; null after releaseLabelBinder until a
   * builder creates a new group.
   */
  private LabelAligner labelBinder;
  JComboBox ownerBox;
  /**
   * The node whose stored codes seed the boxes; diagram-level lookups go through context.element
   * instead.
   */
  private ClassNode elementProperties;
  /**
   * Passed to every listener's base class and used for all option registration.
   */
  final MenuBase context;

  ElementOptionsPanel(final MenuBase context, final ClassNode node) {
    this.context = context;
    elementProperties = node;
    stereotyped = false;
    // Marks elements that carry an entity, control or boundary stereotype.
    ModelElementCollection stereotypes = (elementProperties.getModel()).getModelPropertyAsMetaModelElementCollection("stereotypes");
    // A missing collection or iterator leaves the flag false.
    if (stereotypes != null) {
      Iterator iterator = stereotypes.metaModelElementIterator();
      if (iterator != null) {
        // Stops at the first matching nickname, so a later stereotype cannot clear the flag.
        while (!stereotyped && iterator.hasNext()) {
          MetaModelElement property = (MetaModelElement) iterator.next();
          String name = property.getNickname();
          stereotyped = "entity".equals(name) || "control".equals(name) || "boundary".equals(name);
        }
      }
    }
  }

  public boolean isInterface() {
    StereotypeProperty stereotypes = (StereotypeProperty) (elementProperties.getModel()).getModelPropertyByName("stereotypes");
    // Accepts the interface stereotype spelled with either a lower- or upper-case first letter.
    return stereotypes.contains("interface") || stereotypes.contains("Interface");
  }

  /**
   * This getter and the plain ones below forward to the class node unchanged.
   */
  public int getTopMargin() {
    return elementProperties.getTopMargin();
  }

  public int getLeftMargin() {
    return elementProperties.getLeftMargin();
  }

  public int getRightMargin() {
    return elementProperties.getRightMargin();
  }

  public DiagramElement [] getChildElements() {
    // Returns every element of the node's diagram, not elements nested in the node.
    return elementProperties.getDiagram().getElements();
  }

  public int getLabelWidth() {
    return elementProperties.getLabelWidth();
  }

  public int getFontHeight() {
    return elementProperties.getFontHeight();
  }

  public int getIconHeight() {
    return elementProperties.getIconHeight();
  }

  public int getDefaultFontSize() {
    return elementProperties.getDefaultFontSize();
  }

  public int getFlags() {
    return elementProperties.getFlags();
  }

  public boolean isSelected() {
    return elementProperties.isSelected();
  }

  public boolean isNavigable() {
    return elementProperties.isNavigable();
  }

  public boolean isStatic() {
    return elementProperties.isStatic();
  }

  public boolean isDerived() {
    return elementProperties.isDerived();
  }

  public boolean isReadOnly() {
    return elementProperties.isReadOnly();
  }

  public boolean isOrdered() {
    return elementProperties.isOrdered();
  }

  public boolean isUnique() {
    return elementProperties.isUnique();
  }

  public boolean isPersistent() {
    return elementProperties.isPersistent();
  }

  public boolean isQuery() {
    return elementProperties.isQuery();
  }

  public boolean isLeaf() {
    return elementProperties.isLeaf();
  }

  public boolean isIncluded() {
    return elementProperties.isIncluded();
  }

  public void reset() {
  }

  public boolean isEntityStereotyped() {
    // Reports the value computed at construction; it does not follow later stereotype changes.
    return stereotyped;
  }

  public boolean isFinal() {
    return elementProperties.isFinal();
  }

  public boolean isConstant() {
   return elementProperties.isConstant();
  }

  public boolean isOverride() {
    return elementProperties.isOverride();
  }

  /**
   * Creates the shared label group after adding its box, so it must run before createTypePanel and
   * createReturnTypePanel, which add to the group at once.
   */
  public Component createCodeDetailsPanel(final DiagramSettings settings) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show code details: "));
    panel.add("West", label);
    String yesText = manager.translate("Yes");
    String noText = manager.translate("No");
    // The first entry shows the diagram's effective setting in parentheses. For example, it reads
    // "Follow diagram (Yes)" when the diagram's code is 1 and "(No)" otherwise.
    label.setLabelFor(this.codeDetailsBox = new JComboBox(new TreeItem [] {
      new TreeItem((new StringBuffer(manager.translate("Follow diagram"))).append(" (").append((this.isCodeDetailsEnabled() ? yesText : noText)).append(')').toString(), null, Integer.valueOf(0)),
      new TreeItem(yesText, null, Integer.valueOf(1)),
      new TreeItem(noText, null, Integer.valueOf(2))
    }));
    panel.add("Center", this.codeDetailsBox);
    this.codeDetailsBox.addItemListener(new ShowCodeDetailsListener(this, settings));
    // Seeds the preview from the node's stored code. A node at 0 on a diagram at 1 resolves to 1
    // and gives true. A node at 2 gives false whatever the diagram says.
    int value = elementProperties.getShowAttributesCodeDetails();
    if (value == 0) {
      value = (isCodeDetailsEnabled() ? 1 : 2);
    }
    settings.setShowAttributesCodeDetails(value == 1);
    this.labelBinder = new LabelAligner();
    this.labelBinder.add(label);
    return panel;
  }

  public Component createTypePanel(final DiagramSettings settings) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show type: "));
    // Needs the group created by an earlier createCodeDetailsPanel or createParametersPanel and
    // not yet released.
    this.labelBinder.add(label);
    panel.add("West", label);
    String yesText = manager.translate("Yes");
    String noText = manager.translate("No");
    label.setLabelFor(this.typeBox = new JComboBox(new TreeItem [] {
      new TreeItem((new StringBuffer(manager.translate("Follow diagram"))).append(" (").append((this.isTypeShown() ? yesText : noText)).append(')').toString(), null, Integer.valueOf(0)),
      new TreeItem(yesText, null, Integer.valueOf(1)),
      new TreeItem(noText, null, Integer.valueOf(2))
    }));
    panel.add("Center", this.typeBox);
    this.typeBox.addItemListener(new AttributeTypeListener(this, settings));
    // Uses the same resolution as the code-details panel. Outside a class diagram, a follow choice
    // counts as shown because isTypeShown then returns true.
    int value = elementProperties.getShowAttributesType();
    if (value == 0) {
      value = (isTypeShown() ? 1 : 2);
    }
    settings.setShowAttributesType(value == 1);
    return panel;
  }

  public Component createReturnTypePanel(final DiagramSettings settings) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show return type: "));
    this.labelBinder.add(label);
    panel.add("West", label);
    String yesText = manager.translate("Yes");
    String noText = manager.translate("No");
    label.setLabelFor(this.returnTypeBox = new JComboBox(new TreeItem [] {
      new TreeItem((new StringBuffer(manager.translate("Follow diagram"))).append(" (").append((this.isReturnTypeShown() ? yesText : noText)).append(')').toString(), null, Integer.valueOf(0)),
      new TreeItem(yesText, null, Integer.valueOf(1)),
      new TreeItem(noText, null, Integer.valueOf(2))
    }));
    panel.add("Center", this.returnTypeBox);
    this.returnTypeBox.addItemListener(new ReturnTypeListener(this, settings));
    // A stored 0 resolves through isReturnTypeShown, which also defaults to shown outside a class
    // diagram.
    int value = elementProperties.getShowOperationsReturnType();
    if (value == 0) {
      value = (isReturnTypeShown() ? 1 : 2);
    }
    settings.setShowOperationsReturnType(value == 1);
    return panel;
  }

  public Component createParametersPanel(final DiagramSettings settings) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show parameters: "));
    // Replaces the group with a new one, so labels added before this call are left out of the
    // group that is later aligned.
    this.labelBinder = new LabelAligner();
    this.labelBinder.add(label);
    panel.add("West", label);
    String yesText = manager.translate("Yes");
    String noText = manager.translate("No");
    label.setLabelFor(this.parametersBox = new JComboBox(new TreeItem [] {
      new TreeItem((new StringBuffer(manager.translate("Follow diagram"))).append(" (").append((this.isParametersShown() ? yesText : noText)).append(')').toString(), null, Integer.valueOf(0)),
      new TreeItem(yesText, null, Integer.valueOf(1)),
      new TreeItem(noText, null, Integer.valueOf(2))
    }));
    panel.add("Center", this.parametersBox);
    this.parametersBox.addItemListener(new ParametersListener(this, settings));
    // Resolves 0 through isParametersShown, so outside a class diagram the preview shows
    // parameters.
    int value = elementProperties.getShowOperationsParameters();
    if (value == 0) {
      value = (isParametersShown() ? 1 : 2);
    }
    settings.setShowOperationsParameters(value == 1);
    return panel;
  }

  final boolean isCodeDetailsEnabled() {
    // These diagram lookups read the diagram of the menu's element. Only a ClassDiagramUI carries
    // the setting, and only a stored 1 counts as on; other diagrams report code details as off.
    Diagram2 diagram = context.element.getDiagram();
    if (diagram instanceof ClassDiagramUI)
      return (((ClassDiagramUI) diagram).getShowAttributesCodeDetails() == 1);
    else {
      return false;
    }
  }

  private boolean isPropertyModifiersShown() {
    Diagram2 diagram = context.element.getDiagram();
    if (diagram instanceof ClassDiagramUI) {
      return (((ClassDiagramUI) diagram).getShowAttributesPropertyModifiers() == 1);
    } else {
      return false;
    }
  }

  private boolean isReferencedAttributesShown() {
    Diagram2 diagram = context.element.getDiagram();
    // Leaves the type check and default to the static helper on ClassDiagramUI.
    return ClassDiagramUI.showsReferencedAttributes(diagram);
  }

  final boolean isTypeShown() {
    Diagram2 diagram = context.element.getDiagram();
    if (diagram instanceof ClassDiagramUI)
      return (((ClassDiagramUI) diagram).getShowAttributesType() == 1);
    else {
      // Outside a class diagram, attribute types count as shown, unlike code details.
      return true;
    }
  }

  final boolean isReturnTypeShown() {
    Diagram2 diagram = context.element.getDiagram();
    if (diagram instanceof ClassDiagramUI) {
      return (((ClassDiagramUI) diagram).getShowOperationsReturnType() == 1);
    } else {
      return true;
    }
  }

  final boolean isParametersShown() {
    Diagram2 diagram = context.element.getDiagram();
    if (diagram instanceof ClassDiagramUI) {
      return (((ClassDiagramUI) diagram).getShowOperationsParameters() == 1);
    } else {
      return true;
    }
  }

  final boolean isOperationCodeDetailsShown() {
    Diagram2 diagram = context.element.getDiagram();
    if (diagram instanceof ClassDiagramUI) {
      return (((ClassDiagramUI) diagram).getShowOperationsCodeDetails() == 1);
    } else {
      // Operation and parameter code details count as hidden outside a class diagram, like
      // attribute code details.
      return false;
    }
  }

  final boolean isParameterCodeDetailsShown() {
    Diagram2 diagram = context.element.getDiagram();
    if (diagram instanceof ClassDiagramUI) {
      return (((ClassDiagramUI) diagram).getShowParametersCodeDetails() == 1);
    } else {
      return false;
    }
  }

  /**
   * Registers one handler per option under its property key. Each handler takes the raw code
   * selected in its box, so a follow choice is stored as 0, or as 3 for owner, rather than
   * resolved. Every box is dereferenced, so all panel builders must have run first.
   */
  public void registerActions(final ActionRegistry registry) {
	AnnotatedEntry entry = new AnnotatedEntry(context.element, 6, "Show Attributes Code Details", 1);
    ElementHandler handler = new AttributeCodeDetailsHandler(this, ((Integer) ((TreeItem) this.codeDetailsBox.getSelectedItem()).getValue()).intValue());
    context.registerOption(entry, handler, "showAttributesCodeDetails", Integer.TYPE);
    // Property modifiers and referenced attributes are registered through helpers; the remaining
    // options repeat the same entry-handler-key pattern inline.
    registerAttributeModifiers();
    registerReferencedAttributes();
    entry = new AnnotatedEntry(context.element, 6, "Show Attributes Type", 1);
    handler = new AttributeTypeHandler(this, ((Integer) ((TreeItem) this.typeBox.getSelectedItem()).getValue()).intValue());
    context.registerOption(entry, handler, "showAttributesType", Integer.TYPE);
    entry = new AnnotatedEntry(context.element, 6, "Show Operations Code Details", 1);
    handler = new OperationCodeDetailsHandler(this, ((Integer) ((TreeItem) this.operationCodeDetailsBox.getSelectedItem()).getValue()).intValue());
    context.registerOption(entry, handler, "showOperationsCodeDetails", Integer.TYPE);
    entry = new AnnotatedEntry(context.element, 6, "Show Parameters Code Details", 1);
    handler = new ParameterCodeDetailsHandler(this, ((Integer) ((TreeItem) this.parameterCodeDetailsBox.getSelectedItem()).getValue()).intValue());
    context.registerOption(entry, handler, "showParametersCodeDetails", Integer.TYPE);
    entry = new AnnotatedEntry(context.element, 6, "Show Operations Parameters", 1);
    handler = new OperationParametersHandler(this, ((Integer) ((TreeItem) this.parametersBox.getSelectedItem()).getValue()).intValue());
    context.registerOption(entry, handler, "showOperationsParameters", Integer.TYPE);
    entry = new AnnotatedEntry(context.element, 6, "Show Operations Return Type", 1);
    handler = new OperationReturnTypeHandler(this, ((Integer) ((TreeItem) this.returnTypeBox.getSelectedItem()).getValue()).intValue());
    context.registerOption(entry, handler, "showOperationsReturnType", Integer.TYPE);
    entry = new AnnotatedEntry(context.element, 6, "Show Owner", 1);
    handler = new OwnerOptionHandler(this, ((Integer) ((TreeItem) this.ownerBox.getSelectedItem()).getValue()).intValue());
    context.registerOption(entry, handler, "showOwnerOption", Integer.TYPE);
  }

  private void registerAttributeModifiers() {
    AnnotatedEntry entry = new AnnotatedEntry(context.element, 6, "Show Attributes Property Modifiers", 1);
    ElementHandler handler = createAttributeModifierHandler();
    context.registerOption(entry, handler, "showAttributesPropertyModifiers", Integer.TYPE);
  }

  private void registerReferencedAttributes() {
    AnnotatedEntry entry = new AnnotatedEntry(context.element, 6, "Show Referenced Attributes", 1);
    ElementHandler handler = createReferencedAttributesHandler();
    // This option is registered under the key lshRfAts, unlike the descriptive keys of the others.
    context.registerOption(entry, handler, "lshRfAts", Integer.TYPE);
  }

  private ElementHandler createAttributeModifierHandler() {
    int value = (Integer) ((TreeItem) this.propertyModifiersBox.getSelectedItem()).getValue();
    return new PropertyModifiersHandler(this, value);
  }

  private ElementHandler createReferencedAttributesHandler() {
    int value = (Integer) ((TreeItem) this.referencedAttributesBox.getSelectedItem()).getValue();
    return new ReferencedAttributesHandler(this, value);
  }

  /**
   * Moves each box to the entry whose code equals what the node currently stores. The node is
   * taken from context.element and cast to ClassNode, so that element must be one.
   */
  public void refreshSelections() {
    ClassNode node = (ClassNode) context.element;
    selectItem(node.getShowAttributesCodeDetails(), this.codeDetailsBox);
    selectItem(node.getShowAttributesPropertyModifiers(), this.propertyModifiersBox);
    selectItem(node.getShowReferencedAttributes(), this.referencedAttributesBox);
    selectItem(node.getShowAttributesType(), this.typeBox);
    selectItem(node.getShowOperationsCodeDetails(), this.operationCodeDetailsBox);
    selectItem(node.getShowParametersCodeDetails(), this.parameterCodeDetailsBox);
    selectItem(node.getShowOperationsParameters(), this.parametersBox);
    selectItem(node.getShowOperationsReturnType(), this.returnTypeBox);
    selectItem(node.getShowOwnerOption(), this.ownerBox);
  }

  /**
   * Scans linearly for the first entry with the given code. With no match the index stays -1, and
   * setSelectedIndex(-1) clears the box's selection.
   */
  private void selectItem(final int value, final JComboBox box) {
    int count = box.getItemCount();
    int index = -1;
    int i = 0;
    while ((index == -1) && (i < count)) {
      if (value == ((Integer) ((TreeItem) box.getItemAt(i)).getValue()).intValue()) {
        index = i;
      }
      ++i;
    }
    box.setSelectedIndex(index);
  }

  public Component createOperationCodeDetailsPanel(final DiagramSettings settings) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show code details: "));
    panel.add("West", label);
    String yesText = manager.translate("Yes");
    String noText = manager.translate("No");
    label.setLabelFor(this.operationCodeDetailsBox = new JComboBox(new TreeItem [] {
      new TreeItem((new StringBuffer(manager.translate("Follow diagram"))).append(" (").append((this.isOperationCodeDetailsShown() ? yesText : noText)).append(')').toString(), null, Integer.valueOf(0)),
      new TreeItem(yesText, null, Integer.valueOf(1)),
      new TreeItem(noText, null, Integer.valueOf(2))
    }));
    panel.add("Center", this.operationCodeDetailsBox);
    this.operationCodeDetailsBox.addItemListener(new OperationCodeDetailsListener(this, settings));
    // Resolves 0 through isOperationCodeDetailsShown, which defaults to hidden outside a class
    // diagram.
    int value = elementProperties.getShowOperationsCodeDetails();
    if (value == 0) {
      value = (isOperationCodeDetailsShown() ? 1 : 2);
    }
    settings.setShowOperationsCodeDetails(value == 1);
    // Adds its label and then aligns and releases the group. Any later builder that adds a label
    // needs a fresh group from createCodeDetailsPanel or createParametersPanel.
    this.labelBinder.add(label);
    releaseLabelBinder();
    return panel;
  }

  public Component createParameterCodeDetailsPanel(final DiagramSettings settings) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show parameters code details: "));
    panel.add("West", label);
    String yesText = manager.translate("Yes");
    String noText = manager.translate("No");
    label.setLabelFor(this.parameterCodeDetailsBox = new JComboBox(new TreeItem [] {
      new TreeItem((new StringBuffer(manager.translate("Follow diagram"))).append(" (").append((this.isParameterCodeDetailsShown() ? yesText : noText)).append(')').toString(), null, Integer.valueOf(0)),
      new TreeItem(yesText, null, Integer.valueOf(1)),
      new TreeItem(noText, null, Integer.valueOf(2))
    }));
    panel.add("Center", this.parameterCodeDetailsBox);
    this.parameterCodeDetailsBox.addItemListener(new ParameterCodeDetailsListener(this, settings));
    // Adds to the current group without releasing it, so a builder that releases must follow.
    this.labelBinder.add(label);
    int value = elementProperties.getShowParametersCodeDetails();
    if (value == 0) {
      value = (isParameterCodeDetailsShown() ? 1 : 2);
    }
    settings.setShowParametersCodeDetails(value == 1);
    return panel;
  }

  /**
   * Builds the owner box with five codes: 3 follows the diagram, 2 hides, 0 shows the
   * fully-qualified name, 1 the name only, and 4 shows the owner only when it differs from the
   * view. Its label and combo go into the caller's aligners, not the internal group.
   */
  public Component createOwnerPanel(final DiagramSettings settings, final LabelAligner labelAligner, final LabelAligner comboAligner) {
    JPanel panel = new JPanel();
    JPanel labelPanel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add("West", labelPanel);
    labelPanel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show owner: "));
    labelPanel.add("West", label);
    label.setDisplayedMnemonic('w');
    // Names the menu's owner mode in the follow entry's text: codes 0, 1 and 4 get their own
    // labels, and any other code reads as Do not show.
    int mode = context.getOwnerOption();
    String modeString = "Show fully-qualified";
    if (mode == 0)
      modeString = "Show fully-qualified";
    else if (mode == 1)
      modeString = "Show name only";
    else if (mode == 4)
      modeString = "When different from view";
    else
      modeString = "Do not show";
    // Value 3 stands for following the diagram's owner setting.
    label.setLabelFor(this.ownerBox = new JComboBox(new TreeItem [] {
      new TreeItem((new StringBuffer(manager.translate("Follow diagram"))).append(" (").append(manager.translate(modeString)).append(')').toString(), null, Integer.valueOf(3)),
      new TreeItem(manager.translate("Do not show"), null, Integer.valueOf(2)),
      new TreeItem(manager.translate("Show fully-qualified"), null, Integer.valueOf(0)),
      new TreeItem(manager.translate("Show name only"), null, Integer.valueOf(1)),
      new TreeItem(manager.translate("When different from view"), null, Integer.valueOf(4))
    }));
    labelPanel.add("Center", this.ownerBox);
    labelAligner.add(label);
    comboAligner.add(this.ownerBox);
    this.ownerBox.addItemListener(new OwnerOptionListener(this, settings));
    // A stored 3 resolves to the class diagram's owner option, or to 2 (do not show) on another
    // kind of diagram. The settings receive the resolved int code, not a boolean.
    int value = elementProperties.getShowOwnerOption();
    if (value == 3) {
      Diagram2 diagram = context.element.getDiagram();
      value = (diagram instanceof ClassDiagramUI ? ((ClassDiagramUI) diagram).getShowOwnerOption() : 2);
    }
    settings.setShowOwnerOption(value);
    return panel;
  }

  public Component createReferencedAttributesPanel(final DiagramSettings settings) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show referenced attributes: "));
    panel.add("West", label);
    String yesText = manager.translate("Yes");
    String noText = manager.translate("No");
    // Fills the follow entry's text from the diagram's referenced-attributes state.
    TreeItem follow = createReferencedFollowItem(manager, yesText, noText);
    TreeItem yes = new TreeItem(yesText, null, Integer.valueOf(1));
    TreeItem no = new TreeItem(noText, null, Integer.valueOf(2));
    label.setLabelFor(this.referencedAttributesBox = new JComboBox(new TreeItem [] { follow, yes, no }));
    panel.add("Center", this.referencedAttributesBox);
    this.labelBinder.add(label);
    // Completes and aligns the label group, then releases it.
    releaseLabelBinder();
    return panel;
  }

  private void releaseLabelBinder() {
    // Aligns every collected label, then drops the group, so later additions need a newly created
    // one.
    this.labelBinder.align();
    this.labelBinder = null;
  }

  public Component createPropertyModifiersPanel(final DiagramSettings settings) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    LanguageManager manager = LanguageManager.getInstance();
    JLabel label = new JLabel(manager.translate("Show property modifiers: "));
    panel.add("West", label);
    String yesText = manager.translate("Yes");
    String noText = manager.translate("No");
    // Unlike the older yes/no panels, the follow text comes from a format pattern, and the seed
    // value comes from getPropertyModifiersValue.
    TreeItem follow = createFollowItem(manager, yesText, noText);
    TreeItem yes = new TreeItem(yesText, null, Integer.valueOf(1));
    TreeItem no = new TreeItem(noText, null, Integer.valueOf(2));
    label.setLabelFor(this.propertyModifiersBox = new JComboBox(new TreeItem [] { follow, yes, no }));
    panel.add("Center", this.propertyModifiersBox);
    this.propertyModifiersBox.addItemListener(createPropertyModifiersListener(settings));
    settings.setShowAttributesPropertyModifiers(getPropertyModifiersValue() == 1);
    // Adds to the current group; a later release by createReferencedAttributesPanel or
    // createOperationCodeDetailsPanel aligns it.
    this.labelBinder.add(label);
    return panel;
  }

  /**
   * Puts the diagram's property-modifiers state in place of {0}. For example, it gives "Follow
   * diagram (No)" when the diagram's code is not 1.
   */
  private TreeItem createFollowItem(final LanguageManager manager, final String yes, final String no) {
    String state = isPropertyModifiersShown() ? yes : no;
    String text = manager.formatOne("Follow diagram ({0})", state);
    return new TreeItem(text, null, Integer.valueOf(0));
  }

  private TreeItem createReferencedFollowItem(final LanguageManager manager, final String yes, final String no) {
    String state = isReferencedAttributesShown() ? yes : no;
    String text = manager.formatOne("Follow diagram ({0})", state);
    return new TreeItem(text, null, Integer.valueOf(0));
  }

  private int getPropertyModifiersValue() {
    // For a stored 0, returns 1 or 2 depending on the diagram; any other stored code passes
    // through unchanged.
    int value = elementProperties.getShowAttributesPropertyModifiers();
    if (value == 0) {
      value = (isPropertyModifiersShown() ? 1 : 2);
    }
    return value;
  }

  private int getReferencedAttributesValue() {
    // Applies the same resolution to the referenced-attributes code.
    int value = elementProperties.getShowReferencedAttributes();
    if (value == 0)
      value = (isReferencedAttributesShown() ? 1 : 2);
    return value;
  }

  private OptionChangeListener createPropertyModifiersListener(DiagramSettings settings) {
    return new PropertyModifiersListener(this, settings);
  }

  /**
   * Resolves the box's current selection instead of the node's stored code.
   * PropertyModifiersListener calls it on each change, and a 0 becomes 1 or 2 from the diagram.
   */
  int getPropertyModifiersChoice() {
    int value = (Integer) ((TreeItem) this.propertyModifiersBox.getSelectedItem()).getValue();
    if (value == 0) {
      value = (isPropertyModifiersShown() ? 1 : 2);
    }
    return value;
  }
}
