/*
 * Builds a modal two-tab Swing dialog that collects the relationship kinds and presentation
 * options for a new form diagram, and turns the checked choices into RelationshipCondition
 * objects. The constructor lays out every panel once; callers then seed the controls from the
 * shared ClassDiagramPreferences or through the setters and enablers, and read them back through
 * getSelectedRelationships, the getters or saveToSettings. Three radio groups encode their choice
 * as small int codes, and each getter and setter pair converts between the selected button and
 * that code. Two Hashtables keyed by control feed a preview area on each tab: an icon plus text on
 * the first tab, and text plus a sample class panel on the second.
 */
package app.zalvevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import app.dialog.BaseDialog2;
import app.diagramicons.ContainerIcon;
import app.diagramicons.ContainersIcon;
import app.diagramicons.ContainmentConnectorIcon;
import app.diagramicons.ContainmentIcon;
import app.diagramicons.DependencyClientIcon;
import app.diagramicons.DependencyClientsIcon;
import app.diagramicons.DependencySupplierIcon;
import app.diagramicons.DependencySuppliersIcon;
import app.diagramicons.GeneralizationSubIcon;
import app.diagramicons.GeneralizationSuperIcon;
import app.diagramicons.NavigableAssociationIcon;
import app.diagramicons.NavigableIcon;
import app.diagramicons.NonNavigableAssociationIcon;
import app.diagramicons.NonNavigableIcon;
import app.diagramicons.RealizationClientIcon;
import app.diagramicons.RealizationClientsIcon;
import app.diagramicons.RealizationSupplierIcon;
import app.diagramicons.RealizationSuppliersIcon;
import app.diagramicons.ResidentIcon;
import app.diagramicons.ResidentsIcon;
import app.diagramicons.SingleDiagramIcon;
import app.diagramicons.SingleLevelIcon;
import app.diagramicons.SubclassIcon;
import app.diagramicons.SubdiagramsIcon;
import app.diagramicons.SuperclassIcon;
import app.diagram.build.RelationshipCondition;
import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.format.panel.ButtonBar;
import app.format.panel.OpaqueTabbedPane;
import app.preferences.ClassDiagramPreferences;
import app.settings2.OptionsRegistry;
import app.util.ResourceLoader2;

/**
 * Dialog that lets the user choose which related elements are included in a new form diagram
 * and how these elements are presented in it.
 */
public class ZalveVelDialog extends BaseDialog2
{
  /**
   * Reset Buttom
   */
  private JButton resetButton = new JButton("Reset");

  /**
   * OK Button
   */
  private JButton okButton = new JButton("OK");
  /**
   * Cancel Button
   */
  private JButton cancelButton = new JButton("Cancel");

  /**
   * Help Button
   */
  private JButton helpButton = new JButton("Help");

  /**
   * Image loader
   */
  ResourceLoader2 imageLoader = ResourceLoader2.getInstance();

  /**
   * Diagram name label
   */
  private JLabel diagramNameLabel = new JLabel("Diagram Name:");
  /**
   * Package-private so other classes in app.zalvevel can reach it; getDiagramName and
   * setDiagramName read and write its text directly.
   */
  JTextField diagramNameField = new JTextField();

  /**
   * Relationship checkboxes: getSelectedRelationships adds a condition for a box only when it is
   * both enabled and selected, so disabling a box drops it from the result even if it is still
   * checked.
   */
  private JCheckBox superclassesBox = new JCheckBox("Superclasses");
  private JCheckBox subclassesBox = new JCheckBox("Subclasses");
  private JCheckBox navigableBox = new JCheckBox("Navigable classes");
  private JCheckBox nonNavigableBox = new JCheckBox("Non-Navigable classes");
  private JCheckBox realizationSuppliersBox = new JCheckBox("Suppliers");
  private JCheckBox realizationClientsBox = new JCheckBox("Clients");
  private JCheckBox dependencySuppliersBox = new JCheckBox("Suppliers");
  private JCheckBox dependencyClientsBox = new JCheckBox("Clients");
  private JCheckBox containersBox = new JCheckBox("Containers");
  /**
   * Package-private; setResidentsEnabled toggles this box together with the three resident level
   * radios, and its checked state adds the only containment condition that carries a level and
   * scope.
   */
  JCheckBox residentsBox = new JCheckBox("Residents");
  /**
   * Adds no condition of its own; its selected state is passed as a flag into both containment
   * conditions and is read even when the box is disabled.
   */
  private JCheckBox containmentBox = new JCheckBox("Show as containment relationships");

  /**
   * Grouped in createResidentLevelPanel; getResidentLevel and getResidentScope map them to the
   * pairs (1,1), (-1,1) and (-1,2), in that order.
   */
  private JRadioButton singleLevelButton = new JRadioButton("Show single level only");
  private JRadioButton singleDiagramButton = new JRadioButton("Show all levels in single diagram");
  private JRadioButton subdiagramsButton = new JRadioButton("Show all levels in subdiagrams");

  /**
   * Attribute codes are 1 for Show all, 2 for Public only and 3 for Hide all, even though Hide all
   * is declared first here.
   */
  private JRadioButton hideAttributesButton = new JRadioButton("Hide all");
  private JRadioButton showAllAttributesButton = new JRadioButton("Show all");
  private JRadioButton publicAttributesButton = new JRadioButton("Public only");
  private JCheckBox initialValuesBox = new JCheckBox("Show initial values");

  private JRadioButton hideOperationsButton = new JRadioButton("Hide all");
  private JRadioButton showAllOperationsButton = new JRadioButton("Show all");
  private JRadioButton publicOperationsButton = new JRadioButton("Public only");
  private JCheckBox signaturesBox = new JCheckBox("Show operation signatures");

  /**
   * Type name codes are 1 for Fully-qualified, 2 for Name only and 3 for Relative.
   */
  private JRadioButton fullyQualifiedButton = new JRadioButton("Fully-qualified");
  private JRadioButton nameOnlyButton = new JRadioButton("Name only");
  private JRadioButton relativeButton = new JRadioButton("Relative");

  /**
   * Shown at start-up and restored by clearPreview and resetPreview; showPreview also falls back
   * to it for a control with no tooltip entry.
   */
  private static final String DEFAULT_PREVIEW_TEXT = "Please move the mouse pointer over the items on the left to load preview.";
  private JLabel previewIconLabel = new JLabel();
  private JTextArea previewTextArea = new JTextArea(DEFAULT_PREVIEW_TEXT);
  private OrderClassPanel previewPanel;
  /**
   * Created hidden in createDetailPreviewPanel; updateDetailPreview pushes the five presentation
   * values into it.
   */
  private OrderClassPanel detailPreviewPanel = new OrderClassPanel();
  private JTextArea detailTextArea = new JTextArea();
  BaseDialog2 dialog = this;

  /**
   * Field initializers run in textual order, so both maps must stay declared after the controls
   * they use as keys; moved above them, the keys would still be null and Hashtable.put would throw
   * a NullPointerException.
   */
  private Hashtable<Component, ImageIcon> iconMap = createIconMap();
  /**
   * Raw table whose values are all Strings, cast on read; it also holds the presentation tab's
   * controls, so showPreview and updateDetailPreview share it.
   */
  private Hashtable tooltipMap = createTooltipMap();

  public ZalveVelDialog()
  {
    // Instance field initializers run after this call returns and before buildLayout, so every
    // control and both maps already exist when the panels are built.
    super();
    buildLayout();
  }

  private void buildLayout()
  {
    setDialogTitle("Form Diagram");
    setModalDialog(true);
    // The dialog itself is the content container: the tabs fill the centre and the button row sits
    // at the bottom.
    Container contentPane = this;
    contentPane.setLayout(new BorderLayout());

    contentPane.add(createTabbedPane(), BorderLayout.CENTER);
    contentPane.add(createButtonPanel(), BorderLayout.SOUTH);
    // Runs after both tabs are built, once every labelled control is in place.
    setMnemonics();
  }

  @Override
  public void prepareDialog()
  {
    super.prepareDialog();
    // Size is fitted only after the base preparation has run, so it reflects the finished layout.
    fitDialogSize();
  }

  private void setMnemonics()
  {
    diagramNameLabel.setDisplayedMnemonic('d');
    // setLabelFor ties the label's mnemonic to the text field, so pressing it moves focus into the
    // name field.
    diagramNameLabel.setLabelFor(diagramNameField);
    diagramNameField.addFocusListener(new FocusSelectListener(this));
    superclassesBox.setMnemonic('p');
    subclassesBox.setMnemonic('b');
    navigableBox.setMnemonic('v');
    nonNavigableBox.setMnemonic('g');
    realizationSuppliersBox.setMnemonic('u');
    realizationClientsBox.setMnemonic('l');
    dependencySuppliersBox.setMnemonic('i');
    dependencyClientsBox.setMnemonic('n');
    containersBox.setMnemonic('t');
    residentsBox.setMnemonic('e');
    containmentBox.setMnemonic('w');
    singleLevelButton.setMnemonic('s');
    singleDiagramButton.setMnemonic('a');
    subdiagramsButton.setMnemonic('m');
    showAllAttributesButton.setMnemonic('s');
    publicAttributesButton.setMnemonic('p');
    hideAttributesButton.setMnemonic('i');
    initialValuesBox.setMnemonic('v');
    showAllOperationsButton.setMnemonic('w');
    publicOperationsButton.setMnemonic('b');
    hideOperationsButton.setMnemonic('d');
    signaturesBox.setMnemonic('g');
    fullyQualifiedButton.setMnemonic('f');
    nameOnlyButton.setMnemonic('n');
    relativeButton.setMnemonic('l');
    resetButton.setMnemonic('r');
    okButton.setMnemonic('o');
    cancelButton.setMnemonic('c');
    helpButton.setMnemonic('h');
  }

  /**
   * Called from a field initializer; supplies the icons that showPreview displays. Only the
   * relationship checkboxes, the containment box and the level radios have entries, so the
   * presentation tab's controls fall back to the default image.
   */
  private Hashtable<Component, ImageIcon> createIconMap()
  {
    Hashtable<Component, ImageIcon> iconMapLocal = new Hashtable<Component, ImageIcon>();
    // Each diagram icon is wrapped in an IconWrapper, which the map's value type requires to be an
    // ImageIcon.
    iconMapLocal.put(superclassesBox, new IconWrapper(new SuperclassIcon()));
    iconMapLocal.put(subclassesBox, new IconWrapper(new SubclassIcon()));
    iconMapLocal.put(navigableBox, new IconWrapper(new NavigableIcon()));
    iconMapLocal.put(nonNavigableBox, new IconWrapper(new NonNavigableIcon()));
    iconMapLocal.put(realizationSuppliersBox, new IconWrapper(new RealizationSuppliersIcon()));
    iconMapLocal.put(realizationClientsBox, new IconWrapper(new RealizationClientsIcon()));
    iconMapLocal.put(dependencySuppliersBox, new IconWrapper(new DependencySuppliersIcon()));
    iconMapLocal.put(dependencyClientsBox, new IconWrapper(new DependencyClientsIcon()));
    iconMapLocal.put(containersBox, new IconWrapper(new ContainersIcon()));
    iconMapLocal.put(residentsBox, new IconWrapper(new ResidentsIcon()));
    iconMapLocal.put(singleLevelButton, new IconWrapper(new SingleLevelIcon()));
    iconMapLocal.put(singleDiagramButton, new IconWrapper(new SingleDiagramIcon()));
    iconMapLocal.put(subdiagramsButton, new IconWrapper(new SubdiagramsIcon()));
    iconMapLocal.put(containmentBox, new IconWrapper(new ContainmentIcon()));
    return iconMapLocal;
  }

  /**
   * Raw Hashtable from control to preview text. Every entry starts with a newline, so each text
   * shows one blank line above it in the preview area.
   */
  private Hashtable createTooltipMap()
  {
    Hashtable hashtable = new Hashtable();
    hashtable.put(superclassesBox,
      "\nShows the generalization relationships between the selected elements and their superclasses (ancestors) in the new diagram.");
    hashtable.put(subclassesBox,
      "\nShows the generalization relationships between the selected elements and their subclasses (descendants) in the new diagram.");
    hashtable.put(navigableBox,
      "\nShows the association relationships between the selected elements and their navigable clases (targets) in the new diagram.");
    hashtable.put(nonNavigableBox,
      "\nShows the association relationships between the selected elements and their non-navigable classes (sources) in the new diagram.");
    hashtable.put(realizationSuppliersBox,
      "\nShows the realization relationships between the selected elements and their suppliers (interfaces) in the new diagram.");
    hashtable.put(realizationClientsBox,
      "\nShows the realization relationships between the selected elements and their clients (classes that implements them) in the new diagram.");
    hashtable.put(dependencySuppliersBox,
      "\nShows the dependency relationships between the selected elements and their suppliers in the new diagram.");
    hashtable.put(dependencyClientsBox,
      "\nShows the dependency relationships between the selected elements and their clients (classes that dependent on them) in the new diagram.");
    hashtable.put(containersBox,
      "\nShows the containment relationships between the selected elements and their containers (e.g. packages) in the new diagram.");
    hashtable.put(residentsBox,
      "\nShows the containment relationships between the selected elements and their residents (e.g. inner-classes) in the new diagram");
    hashtable.put(containmentBox,
      "\nShows the containment relationships as connectors in the new diagram.\n\n" +
        "Notes: The containment relationships between classes are shown as connectors.");
    hashtable.put(singleLevelButton, "\nShows one level residents only in the new diagram.");
    hashtable.put(singleDiagramButton, "\nShows all level residents in the new diagram.");
    hashtable.put(subdiagramsButton, "\nShows all level residents in the new diagrams (multiple single level diagrms).");
    hashtable.put(showAllAttributesButton, "\nShows all the attributes of the classes in the new diagram.");
    hashtable.put(publicAttributesButton, "\nShows all the public attributes of the classes only in the new diagram.");
    hashtable.put(hideAttributesButton, "\nHides all attributes of the classes in the new diagram.");
    hashtable.put(initialValuesBox, "\nShows the initial values of the attributes of the classes in the new diagram.");
    hashtable.put(fullyQualifiedButton, "\nShow name of types");
    hashtable.put(nameOnlyButton, "\nShow fully-qualified name of types");
    hashtable.put(relativeButton, "\nShow name of types relative to this class");
    hashtable.put(showAllOperationsButton, "\nShows all the operations of the classes in the new diagram.");
    hashtable.put(publicOperationsButton, "\nShows all the public operations of the classes only in the new diagram.");
    hashtable.put(hideOperationsButton, "\nHides all operations of the classes in the new diagram.");
    hashtable.put(signaturesBox, "\nShows the operation signatures of the attributes of the classes in the new diagram.");
    return hashtable;
  }

  /**
   * Tab order is fixed: relationship choices first, then presentation options.
   */
  private JTabbedPane createTabbedPane()
  {
    OpaqueTabbedPane tabbedPane = new OpaqueTabbedPane();
    tabbedPane.add("Form Diagram", createZalveVelPanel());
    tabbedPane.add("Presentation Options", createPresentationPanel());
    return tabbedPane;
  }

  /**
   * Three nested BorderLayouts: name above relationships, that column beside the preview on the
   * east, and the whole block placed west so it keeps its preferred width instead of stretching
   * with the dialog.
   */
  private JPanel createZalveVelPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(createNamePanel(), BorderLayout.NORTH);
    panel.add(createRelationshipPanel(), BorderLayout.CENTER);

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.CENTER);
    panel2.add(createPreviewPanel(), BorderLayout.EAST);

    JPanel panel3 = new JPanel();
    panel3.setLayout(new BorderLayout());
    panel3.add(panel2, BorderLayout.WEST);
    return panel3;
  }

  private JPanel createRelationshipPanel()
  {
    JPanel panel = new JPanel();
    // Stacks the five titled groups top to bottom in the order added, which is the order the user
    // sees.
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    panel.add(createGeneralizationPanel());
    panel.add(createAssociationPanel());
    panel.add(createRealizationPanel());
    panel.add(createDependencyPanel());
    panel.add(createContainmentPanel());

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    // Placing the stack at NORTH gives it only its preferred height, so the groups do not spread
    // out when the tab is taller than they are.
    panel2.add(panel, BorderLayout.NORTH);
    return panel2;
  }

  private JPanel createGeneralizationPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder("Generalization"));
    // Each row shows a rendered connector image beside its checkbox; this icon differs from the
    // one in iconMap that the preview shows for the same box.
    panel.add(createIconRow(superclassesBox, new IconWrapper(IconFactory.createImage(new GeneralizationSuperIcon()))));
    panel.add(createIconRow(subclassesBox, new IconWrapper(IconFactory.createImage(new GeneralizationSubIcon()))));

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);
    return panel2;
  }

  private JPanel createAssociationPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder("Association"));
    panel.add(createIconRow(navigableBox, new IconWrapper(IconFactory.createImage(new NavigableAssociationIcon()))));
    panel.add(createIconRow(nonNavigableBox, new IconWrapper(IconFactory.createImage(new NonNavigableAssociationIcon()))));

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);
    return panel2;
  }

  private JPanel createRealizationPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder("Realization"));
    panel.add(createIconRow(realizationSuppliersBox, new IconWrapper(IconFactory.createImage(new RealizationSupplierIcon()))));
    panel.add(createIconRow(realizationClientsBox, new IconWrapper(IconFactory.createImage(new RealizationClientIcon()))));
    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);
    return panel2;
  }

  private JPanel createDependencyPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder("Dependency"));
    panel.add(createIconRow(dependencySuppliersBox, new IconWrapper(IconFactory.createImage(new DependencySupplierIcon()))));
    panel.add(createIconRow(dependencyClientsBox, new IconWrapper(IconFactory.createImage(new DependencyClientIcon()))));

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);
    return panel2;
  }

  private JPanel createContainmentPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder("Containment"));
    panel.add(createIconRow(containersBox, new IconWrapper(IconFactory.createImage(new ContainerIcon()))));
    panel.add(createIconRow(residentsBox, new IconWrapper(IconFactory.createImage(new ResidentIcon()))));
    // The level radios sit between the Residents and containment rows, which keeps them visually
    // under the box that setResidentsEnabled enables together with them.
    panel.add(createResidentLevelPanel());
    panel.add(createIconRow(containmentBox, new IconWrapper(IconFactory.createImage(new ContainmentConnectorIcon()))));

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);
    // Registered after the box is placed in its row, so it is in place before any later
    // setResidentsSelected call changes the box.
    residentsBox.addChangeListener(new CheckBoxStateListener(this));
    return panel2;
  }

  private JPanel createPreviewPanel()
  {
    // Loads the default image that clearPreview and showPreview also use when nothing specific is
    // shown.
    ImageIcon image = this.imageLoader.loadImageIcon("zalvevel/JALTATOR/dialog/temp_rollimage.gif");
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    previewIconLabel.setIcon(image);
    previewTextArea.setEditable(false);
    previewTextArea.setOpaque(false);
    previewTextArea.setLineWrap(true);
    previewTextArea.setWrapStyleWord(true);
    previewTextArea.setText(DEFAULT_PREVIEW_TEXT);
    panel.add(previewIconLabel, BorderLayout.NORTH);
    panel.add(previewTextArea, BorderLayout.CENTER);
    return panel;
  }

  private JPanel createNamePanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 5));
    // Keeps the field's natural height but sets its preferred width to 0, so a long diagram name
    // cannot widen the panel; the SOUTH slot still stretches the field to the panel's width.
    diagramNameField.setPreferredSize(new Dimension(0, (int) diagramNameField.getPreferredSize().getHeight()));
    panel.add(diagramNameLabel, BorderLayout.NORTH);
    panel.add(diagramNameField, BorderLayout.SOUTH);
    return panel;
  }

  private JPanel createResidentLevelPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

    // One listener instance is shared by all three level radios.
    DialogRefreshListener refreshListener = new DialogRefreshListener(this);
    // Listeners are attached before the buttons are grouped and before the default selection
    // below, so that initial selection already sends ChangeEvents to them.
    singleLevelButton.addChangeListener(refreshListener);
    singleDiagramButton.addChangeListener(refreshListener);
    subdiagramsButton.addChangeListener(refreshListener);

    ButtonGroup group = new ButtonGroup();
    group.add(singleLevelButton);
    group.add(singleDiagramButton);
    group.add(subdiagramsButton);
    // Single level is the start-up choice, matching the fallback in setResidentLevel.
    singleLevelButton.setSelected(true);

    // The same path is loaded three times, giving each row its own ImageIcon instance.
    ImageIcon image = this.imageLoader.loadImageIcon("zalvevel/JALTATOR/dialog/temp.gif");
    ImageIcon image2 = this.imageLoader.loadImageIcon("zalvevel/JALTATOR/dialog/temp.gif");
    ImageIcon image3 = this.imageLoader.loadImageIcon("zalvevel/JALTATOR/dialog/temp.gif");
    panel.add(createIconRow(singleLevelButton, image));
    panel.add(createIconRow(singleDiagramButton, image2));
    panel.add(createIconRow(subdiagramsButton, image3));
    return panel;
  }

  private JPanel createPresentationPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(createElementOptionsPanel(), BorderLayout.CENTER);

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.CENTER);
    panel2.add(createDetailPreviewPanel(), BorderLayout.EAST);

    JPanel panel3 = new JPanel();
    panel3.setLayout(new BorderLayout());
    panel3.add(panel2, BorderLayout.WEST);
    return panel3;
  }

  private JPanel createElementOptionsPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    panel.add(createAttributeOptionsPanel());
    panel.add(createOperationOptionsPanel());
    panel.add(createTypeOptionsPanel());

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);
    return panel2;
  }

  private JPanel createAttributeOptionsPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder("Attribute Options"));

    // Grouping makes the three attribute radios mutually exclusive, so exactly one code 1 to 3 is
    // selected once the default below is set.
    ButtonGroup group = new ButtonGroup();
    group.add(showAllAttributesButton);
    group.add(publicAttributesButton);
    group.add(hideAttributesButton);
    showAllAttributesButton.setSelected(true);
    panel.add(createOptionRow(showAllAttributesButton, "zalvevel/JALTATOR/dialog/temp.gif"));
    panel.add(createOptionRow(publicAttributesButton, "zalvevel/JALTATOR/dialog/temp.gif"));
    panel.add(createOptionRow(hideAttributesButton, "zalvevel/JALTATOR/dialog/temp.gif"));
    // A one-space label adds a blank line between the radio group and the checkbox.
    panel.add(new JLabel(" "));
    // createOptionRow attaches a change handler to each button row, so every radio and checkbox on
    // this tab reports its state changes.
    panel.add(createOptionRow(initialValuesBox, "zalvevel/JALTATOR/dialog/temp.gif"));
    // Initial values start checked; the box is only enabled or disabled later, never unchecked, by
    // updateInitialValuesEnabled.
    initialValuesBox.setSelected(true);
    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);
    return panel2;
  }

  private JPanel createOperationOptionsPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    panel.setBorder(BorderFactory.createTitledBorder("Operation Options"));

    ButtonGroup group = new ButtonGroup();
    group.add(showAllOperationsButton);
    group.add(publicOperationsButton);
    group.add(hideOperationsButton);
    showAllOperationsButton.setSelected(true);
    panel.add(createOptionRow(showAllOperationsButton, "zalvevel/JALTATOR/dialog/temp.gif"));
    panel.add(createOptionRow(publicOperationsButton, "zalvevel/JALTATOR/dialog/temp.gif"));
    panel.add(createOptionRow(hideOperationsButton, "zalvevel/JALTATOR/dialog/temp.gif"));
    panel.add(new JLabel(" "));
    panel.add(createOptionRow(signaturesBox, "zalvevel/JALTATOR/dialog/temp.gif"));
    signaturesBox.setSelected(true);

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);

    // Attached only after the defaults above are selected, so the start-up selections do not reach
    // these two listeners; the attribute panel is built first by createElementOptionsPanel, so
    // both buttons are already grouped.
    hideAttributesButton.addChangeListener(new InitChangeListener(this));
    hideOperationsButton.addChangeListener(new ModelChangeListener(this));
    return panel2;
  }

  private Component createTypeOptionsPanel()
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

    panel.setBorder(BorderFactory.createTitledBorder("Type Options"));

    ButtonGroup group = new ButtonGroup();
    group.add(fullyQualifiedButton);
    group.add(nameOnlyButton);
    group.add(relativeButton);
    // Fully-qualified is the start-up choice here, while setTypeNameStyle and getTypeNameStyle
    // fall back to code 2.
    fullyQualifiedButton.setSelected(true);

    panel.add(createOptionRow(fullyQualifiedButton, "zalvevel/JALTATOR/dialog/temp.gif"));
    panel.add(createOptionRow(nameOnlyButton, "zalvevel/JALTATOR/dialog/temp.gif"));
    panel.add(createOptionRow(relativeButton, "zalvevel/JALTATOR/dialog/temp.gif"));

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BorderLayout());
    panel2.add(panel, BorderLayout.NORTH);
    return panel2;
  }

  private JPanel createDetailPreviewPanel()
  {
    this.imageLoader.loadImageIcon("zalvevel/JALTATOR/dialog/temp_rollimage.gif");
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // The sample panel starts hidden; the text area below is the visible part of this preview at
    // start-up.
    detailPreviewPanel.setVisible(false);
    detailTextArea.setEditable(false);
    detailTextArea.setOpaque(false);
    detailTextArea.setLineWrap(true);
    detailTextArea.setWrapStyleWord(true);
    // Starts empty, which is also what resetPreview and updateDetailPreview use when no tooltip is
    // found.
    detailTextArea.setText("");
    panel.add(detailPreviewPanel, BorderLayout.NORTH);
    panel.add(detailTextArea, BorderLayout.CENTER);
    return panel;
  }

  private JPanel createButtonPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));
    // Reset sits alone on the left; OK, Cancel and Help are right-aligned with 6-pixel gaps.
    JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel2.add(resetButton);

    JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
    panel3.add(okButton);
    panel3.add(cancelButton);
    panel3.add(helpButton);
    // A negative right inset moves the right-hand buttons 5 pixels closer to the panel edge.
    panel3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));
    panel.add(panel3, BorderLayout.EAST);
    panel.add(panel2, BorderLayout.WEST);
    // Hands OK and Cancel to BaseDialog2 in addition to the action listeners registered below.
    setOkButton(okButton);
    setCancelButton(cancelButton);

    ButtonBar buttonBar = new ButtonBar();
    buttonBar.addButton(resetButton);
    buttonBar.addButton(okButton);
    buttonBar.addButton(cancelButton);
    buttonBar.addButton(helpButton);

    // All four buttons are given to one ButtonBar with a width of 75.
    buttonBar.setButtonWidth(75);
    resetButton.addActionListener(new ConfirmAction(this));
    okButton.addActionListener(new ModeZeroAction(this));
    cancelButton.addActionListener(new ModeTwoAction(this));
    helpButton.addActionListener(new HelpAction2(this));
    return panel;
  }

  /**
   * Gets the RelationshipCondition objects for the selected constraints
   */
  public RelationshipCondition[] getSelectedRelationships()
  {
    // Conditions are appended in a fixed order: generalization, realization, dependency,
    // association, containment, then association classes. Example: with only Navigable and
    // Containers checked and containment unchecked, the result is Association(1,1),
    // Containment(2,-1,false,-1), AssociationClass(1,1) and AssociationClass(2,1).
    Vector vector = new Vector();

    if (superclassesBox.isEnabled() && superclassesBox.isSelected())
    {
      vector.add(new RelationshipCondition("Generalization", 1, 1));
    }

    if (subclassesBox.isEnabled() && subclassesBox.isSelected())
    {
      vector.add(new RelationshipCondition("Generalization", 2, 1));
    }

    if (realizationSuppliersBox.isEnabled() && realizationSuppliersBox.isSelected())
    {
      vector.add(new RelationshipCondition("Realization", 1, 1));
    }

    if (realizationClientsBox.isEnabled() && realizationClientsBox.isSelected())
    {
      vector.add(new RelationshipCondition("Realization", 2, 1));
    }

    if (dependencySuppliersBox.isEnabled() && dependencySuppliersBox.isSelected())
    {
      vector.add(new RelationshipCondition("Dependency", 2, 1));
    }

    if (dependencyClientsBox.isEnabled() && dependencyClientsBox.isSelected())
    {
      vector.add(new RelationshipCondition("Dependency", 1, 1));
    }

    // Set by either association box, so the association class pair is added at most once even when
    // both boxes are checked.
    boolean useAssociationClass = false;

    if (navigableBox.isEnabled() && navigableBox.isSelected())
    {
      vector.add(new RelationshipCondition("Association", 1, 1));
      useAssociationClass = true;
    }

    if (nonNavigableBox.isEnabled() && nonNavigableBox.isSelected())
    {
      vector.add(new RelationshipCondition("Association", 2, 1));
      useAssociationClass = true;
    }

    if (containersBox.isEnabled() && containersBox.isSelected())
    {
      boolean containmentConnector = isContainmentShown();
      // Containers pass -1 for both levels and scope; the level radios affect only the residents
      // condition.
      vector.add(new RelationshipCondition("RelationshipConditionModelTypeContainment", 2, -1, containmentConnector, -1));
    }

    if (residentsBox.isEnabled() && residentsBox.isSelected())
    {
      // Level and scope come from the radio group: for example Show all levels in subdiagrams
      // gives levels -1 and scope 2, and Show single level only gives 1 and 1.
      int levels = getResidentLevel();
      boolean containmentConnector = isContainmentShown();
      int scope = getResidentScope();
      vector.add(new RelationshipCondition("RelationshipConditionModelTypeContainment", 1, levels, containmentConnector, scope));
    }

    // association classes follow whenever any association is included
    if (useAssociationClass)
    {
      // Added after all other conditions, so association class entries are always the last two in
      // the array.
      vector.add(new RelationshipCondition("AssociationClass", 1, 1));
      vector.add(new RelationshipCondition("AssociationClass", 2, 1));
    }

    // When nothing qualifies, the result is an empty array rather than null.
    RelationshipCondition[] conditions = new RelationshipCondition[vector.size()];
    vector.toArray(conditions);
    return conditions;
  }

  protected void initialize(ZalveVelDialog dialog)
  {

  }

  public boolean isContainmentShown()
  {
    // Returns the checkbox state without checking whether the box is enabled.
    return containmentBox.isSelected();
  }

  /**
   * Used for every relationship row and level row; the icon goes on the left and the control fills
   * the rest.
   */
  private JPanel createIconRow(Component component, ImageIcon icon)
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(new JLabel(icon), BorderLayout.WEST);
    panel.add(component, BorderLayout.CENTER);
    // Each call adds a new listener to the control itself, so the hover behaviour is bound to the
    // checkbox or radio, not to its row or icon.
    component.addMouseListener(new MouseHoverAdapter(this));
    return panel;
  }

  private JPanel createOptionRow(Component component, String path)
  {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(component, BorderLayout.CENTER);

    // Only buttons get the change handler; any other component would be placed in the row without
    // one.
    if( component instanceof AbstractButton )
      ((AbstractButton)component).addChangeListener(new StateChangeHandler(this));

    return panel;
  }

  void showPreview(MouseEvent event)
  {
    // Looks up the icon by the event's source component; a control with no iconMap entry gets the
    // default image instead.
    ImageIcon icon = iconMap.get(event.getSource());
    if (icon == null)
    {
      icon = this.imageLoader.loadImageIcon("zalvevel/JALTATOR/dialog/temp_rollimage.gif");
    }
    previewIconLabel.setIcon(icon);
    // Same lookup in tooltipMap; for example, the source superclassesBox yields the Superclasses
    // text, while an unmapped source yields DEFAULT_PREVIEW_TEXT.
    String tooltip = (String) tooltipMap.get(event.getSource());
    if (tooltip == null)
    {
      tooltip = DEFAULT_PREVIEW_TEXT;
    }
    previewTextArea.setText(tooltip);
  }

  void clearPreview(MouseEvent event)
  {
    // Ignores the event and reloads the default image on every call, then restores the default
    // prompt.
    ImageIcon image = this.imageLoader.loadImageIcon("zalvevel/JALTATOR/dialog/temp_rollimage.gif");
    previewIconLabel.setIcon(image);
    previewTextArea.setText(DEFAULT_PREVIEW_TEXT);
  }

  void updateDetailPreview(ChangeEvent event)
  {
    // Passes all five current presentation codes and flags at once, so the sample always reflects
    // the whole tab rather than only the control that changed.
    detailPreviewPanel.updateDiagram(getAttributeVisibility(), getOperationVisibility(),
      isInitialValuesShown(), isSignaturesShown(), getTypeNameStyle());
    // The source control's tooltip becomes the detail text; a source without an entry empties the
    // area.
    String tooltip = (String) tooltipMap.get(event.getSource());
    if (tooltip == null)
    {
      tooltip = "";
    }
    detailTextArea.setText(tooltip);
  }

  public void setResidentsSelected(boolean flag)
  {
    residentsBox.setSelected(flag);
  }

  public void setContainmentSelected(boolean flag)
  {
    containmentBox.setSelected(flag);
  }

  public void setNonNavigableSelected(boolean flag)
  {
    nonNavigableBox.setSelected(flag);
  }

  public void setSubclassesSelected(boolean flag)
  {
    subclassesBox.setSelected(flag);
  }

  public void setClientsSelected(boolean flag)
  {
    realizationClientsBox.setSelected(flag);
  }

  public void setDependencyClientsSelected(boolean flag)
  {
    dependencyClientsBox.setSelected(flag);
  }

  public void setContainersSelected(boolean flag)
  {
    containersBox.setSelected(flag);
  }

  public void setNavigableSelected(boolean flag)
  {
    navigableBox.setSelected(flag);
  }

  public void setSuperclassesSelected(boolean flag)
  {
    superclassesBox.setSelected(flag);
  }

  public void setRealizationSuppliersSelected(boolean flag)
  {
    realizationSuppliersBox.setSelected(flag);
  }

  public void setDependencySuppliersSelected(boolean flag)
  {
    dependencySuppliersBox.setSelected(flag);
  }

  public void setInitialValuesShown(boolean flag)
  {
    initialValuesBox.setSelected(flag);
  }

  public void setSignaturesShown(boolean flag)
  {
    signaturesBox.setSelected(flag);
  }

  public boolean isResidentsEnabled()
  {
    return residentsBox.isEnabled();
  }

  public boolean isResidentsSelected()
  {
    return residentsBox.isSelected();
  }

  public boolean isContainmentSelected()
  {
    return containmentBox.isSelected();
  }

  public boolean isNonNavigableSelected()
  {
    return nonNavigableBox.isSelected();
  }

  public boolean isSubclassesSelected()
  {
    return subclassesBox.isSelected();
  }

  public boolean isClientsSelected()
  {
    return realizationClientsBox.isSelected();
  }

  public boolean isDependencyClientsSelected()
  {
    return dependencyClientsBox.isSelected();
  }

  public boolean isContainersSelected()
  {
    return containersBox.isSelected();
  }

  public boolean isNavigableSelected()
  {
    return navigableBox.isSelected();
  }

  public boolean isSuperclassesSelected()
  {
    return superclassesBox.isSelected();
  }

  public boolean isRealizationSuppliersSelected()
  {
    return realizationSuppliersBox.isSelected();
  }

  public boolean isDependencySuppliersSelected()
  {
    return dependencySuppliersBox.isSelected();
  }

  public boolean isInitialValuesShown()
  {
    return initialValuesBox.isSelected();
  }

  public boolean isSignaturesShown()
  {
    return signaturesBox.isSelected();
  }

  /**
   * Selects the resident level option; levels is 1 for a single level or -1 for all levels,
   * scope is 1 for one diagram or 2 for subdiagrams.
   */
  public void setResidentLevel(int levels, int scope)
  {
    // Only three pairs select a specific button: (1,1) gives single level, (-1,1) single diagram
    // and (-1,2) subdiagrams. Any other pair, such as (1,2) or (0,0), falls through to single
    // level below.
    if (1 == levels)
    {
      if (1 == scope)
      {
        singleLevelButton.setSelected(true);
        return;
      }
    } else if (-1 == levels)
    {
      if (1 == scope)
      {
        singleDiagramButton.setSelected(true);
        return;
      } else if (2 == scope)
      {
        subdiagramsButton.setSelected(true);
        return;
      }
    }

    singleLevelButton.setSelected(true);
  }

  /**
   * Both all-levels radios give -1, so getResidentScope is needed to tell a single diagram (scope
   * 1) from subdiagrams (scope 2).
   */
  public int getResidentLevel()
  {
    if (singleLevelButton.isSelected())
    {
      return 1;
    } else if (singleDiagramButton.isSelected())
    {
      return -1;
    } else if (subdiagramsButton.isSelected())
    {
      return -1;
    }

    // Reached only if no radio in the group is selected; it gives the same value as single level.
    return 1;
  }

  public int getResidentScope()
  {
    if (singleLevelButton.isSelected())
    {
      return 1;
    } else if (singleDiagramButton.isSelected())
    {
      return 1;
    } else if (subdiagramsButton.isSelected())
    {
      return 2;
    }

    // Matches getResidentLevel's fallback, so an empty group reads as (1,1), which
    // setResidentLevel maps back to single level.
    return 1;
  }

  public void setAttributeVisibility(int visibility)
  {
    // Inverse of getAttributeVisibility: 1 selects Show all, 2 Public only and 3 Hide all; any
    // other value, such as 0 or 4, selects Show all.
    switch (visibility)
    {
      case 1:
        showAllAttributesButton.setSelected(true);
        break;
      case 2:
        publicAttributesButton.setSelected(true);
        break;
      case 3:
        hideAttributesButton.setSelected(true);
        break;
      default:
        showAllAttributesButton.setSelected(true);
        break;
    }
  }

  public int getAttributeVisibility()
  {
    if (showAllAttributesButton.isSelected())
    {
      return 1;
    } else if (publicAttributesButton.isSelected())
    {
      return 2;
    } else if (hideAttributesButton.isSelected())
    {
      return 3;
    }

    // Returned only when no attribute radio is selected, matching the setter's default.
    return 1;
  }

  public void setOperationVisibility(int visibility)
  {
    // Same codes as the attribute setter: 1 Show all, 2 Public only, 3 Hide all, and Show all for
    // anything else.
    switch (visibility)
    {
      case 1:
        showAllOperationsButton.setSelected(true);
        break;
      case 2:
        publicOperationsButton.setSelected(true);
        break;
      case 3:
        hideOperationsButton.setSelected(true);
        break;
      default:
        showAllOperationsButton.setSelected(true);
        break;
    }
  }

  public int getOperationVisibility()
  {
    if (showAllOperationsButton.isSelected())
    {
      return 1;
    } else if (publicOperationsButton.isSelected())
    {
      return 2;
    } else if (hideOperationsButton.isSelected())
    {
      return 3;
    }

    // Fallback for an empty group, consistent with the setter's default.
    return 1;
  }

  public void setTypeNameStyle(int style)
  {
    // 1 selects Fully-qualified, 2 Name only and 3 Relative; any other value, such as 0, selects
    // Name only.
    switch (style)
    {
      case 1:
        fullyQualifiedButton.setSelected(true);
        break;
      case 2:
        nameOnlyButton.setSelected(true);
        break;
      case 3:
        relativeButton.setSelected(true);
        break;
      default:
        nameOnlyButton.setSelected(true);
        break;
    }
  }

  public int getTypeNameStyle()
  {
    if (fullyQualifiedButton.isSelected())
    {
      return 1;
    } else if (nameOnlyButton.isSelected())
    {
      return 2;
    } else if (relativeButton.isSelected())
    {
      return 3;
    }

    // Fallback for an empty group, equal to the setter's default code 2.
    return 2;
  }

  public String getDiagramName()
  {
    return diagramNameField.getText();
  }

  public void setDiagramName(String name)
  {
    diagramNameField.setText(name);
  }

  void updateInitialValuesEnabled(ChangeEvent event)
  {
    Object source = event.getSource();
    // Acts only when the event source is a radio button; any other source is ignored. While that
    // radio is selected the initial values box is disabled, and once it is deselected the box is
    // enabled again.
    if (source instanceof JRadioButton)
    {
      if (((JRadioButton) source).isSelected())
      {
        // Disabling does not clear the checkmark, so isInitialValuesShown and saveToSettings still
        // report the checked state while the box is greyed out.
        initialValuesBox.setEnabled(false);
      } else
      {
        initialValuesBox.setEnabled(true);
      }
    }
  }

  void updateSignaturesEnabled(ChangeEvent event)
  {
    Object source = event.getSource();
    // Same rule as updateInitialValuesEnabled, applied to the signatures box; a ChangeEvent can
    // arrive several times for one click, and repeating the same setEnabled call is harmless.
    if (source instanceof JRadioButton)
    {
      if (((JRadioButton) source).isSelected())
      {
        signaturesBox.setEnabled(false);
      } else
      {
        signaturesBox.setEnabled(true);
      }
    }
  }

  public void resetPreview()
  {
    // Restores only the text of both preview areas; the preview icon and the sample panel are left
    // as they are.
    previewTextArea.setText(DEFAULT_PREVIEW_TEXT);
    detailTextArea.setText("");
  }

  public void loadFromSettings()
  {
    // Reads and writes the same ClassDiagramPreferences object that saveToSettings updates, so a
    // save followed by a load restores these sixteen controls.
    ClassDiagramPreferences prefs = OptionsRegistry.getInstance().getZalveVelOptions();
    setResidentsSelected(prefs.getResidents());
    setContainmentSelected(prefs.getContainmentsConnectors());
    setNonNavigableSelected(prefs.getNonNavigableClasses());
    setSubclassesSelected(prefs.getSubClasses());
    setClientsSelected(prefs.getClients());
    setDependencyClientsSelected(prefs.getDependencyClients());
    setContainersSelected(prefs.getContainers());
    setNavigableSelected(prefs.getNavigableClasses());
    setSuperclassesSelected(prefs.getSuperClasses());
    setRealizationSuppliersSelected(prefs.getSuppliers());
    setDependencySuppliersSelected(prefs.getDependencySuppliers());
    // The int codes go through the setters, so an out-of-range stored value selects that group's
    // default instead of failing.
    setAttributeVisibility(prefs.getAttributeType());
    setOperationVisibility(prefs.getOperatorsType());
    setInitialValuesShown(prefs.getInitValues());
    setSignaturesShown(prefs.getParametersSignatures());
    setTypeNameStyle(prefs.getTypeOption());
  }

  public void saveToSettings()
  {
    // Writes each control's selected state whether or not it is enabled, field for field in the
    // same order as loadFromSettings.
    ClassDiagramPreferences prefs = OptionsRegistry.getInstance().getZalveVelOptions();
    prefs.setResidents(isResidentsSelected());
    prefs.setContainmentsConnectors(isContainmentSelected());
    prefs.setNonNavigableClasses(isNonNavigableSelected());
    prefs.setSubClasses(isSubclassesSelected());
    prefs.setClients(isClientsSelected());
    prefs.setDependencyClients(isDependencyClientsSelected());
    prefs.setContainers(isContainersSelected());
    prefs.setNavigableClasses(isNavigableSelected());
    prefs.setSuperClasses(isSuperclassesSelected());
    prefs.setSuppliers(isRealizationSuppliersSelected());
    prefs.setDependencySuppliers(isDependencySuppliersSelected());
    prefs.setAttributeType(getAttributeVisibility());
    prefs.setOperatorsType(getOperationVisibility());
    prefs.setInitValues(isInitialValuesShown());
    prefs.setParametersSignatures(isSignaturesShown());
    prefs.setTypeOption(getTypeNameStyle());
  }

  public void setResidentLevelsEnabled(boolean flag)
  {
    // Changes only whether the radios can be used; the current selection, and so getResidentLevel
    // and getResidentScope, stay unchanged.
    singleLevelButton.setEnabled(flag);
    singleDiagramButton.setEnabled(flag);
    subdiagramsButton.setEnabled(flag);
  }

  public void setSuperclassesEnabled(boolean flag)
  {
    superclassesBox.setEnabled(flag);
  }

  public void setSubclassesEnabled(boolean flag)
  {
    subclassesBox.setEnabled(flag);
  }

  public void setNavigableEnabled(boolean flag)
  {
    navigableBox.setEnabled(flag);
  }

  public void setNonNavigableEnabled(boolean flag)
  {
    nonNavigableBox.setEnabled(flag);
  }

  public void setRealizationSuppliersEnabled(boolean flag)
  {
    realizationSuppliersBox.setEnabled(flag);
  }

  public void setClientsEnabled(boolean flag)
  {
    realizationClientsBox.setEnabled(flag);
  }

  public void setDependencySuppliersEnabled(boolean flag)
  {
    dependencySuppliersBox.setEnabled(flag);
  }

  public void setDependencyClientsEnabled(boolean flag)
  {
    dependencyClientsBox.setEnabled(flag);
  }

  public void setContainersEnabled(boolean flag)
  {
    containersBox.setEnabled(flag);
  }

  /**
   * Enables the residents option together with its level options.
   */
  public void setResidentsEnabled(boolean flag)
  {
    residentsBox.setEnabled(flag);
    setResidentLevelsEnabled(flag);
  }

  public void setContainmentEnabled(boolean flag)
  {
    containmentBox.setEnabled(flag);
  }

  public void scheduleRefresh()
  {
    // Queues the runnable on the Swing event thread with invokeLater, so it runs after the events
    // already pending, not inside this call.
    SwingUtilities.invokeLater(new SelectAllRunnable(this));
  }

}
