package app.launcher.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Arrays;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import app.fileselect.ChangeNotifier;
import app.format.panel.OpaqueTabbedPane;
import app.dorrevan.wizard.WizardConfig;
import app.wizard.WizardModel;

/**
 *  Wizard page for editing the project, library and source paths.
 *
 */
public class ClasspathSettingsPanel extends WizardPage implements ConfigurablePage {

  private JList sourcePathList = null;
  private JList projectClasspathList = null;
  private JList libraryClasspathList = null;
  private File projectFile = null;
  private Object[] savedSourcePaths = null;
  private Object[] savedProjectClasspaths = null;
  private Object[] savedLibraryClasspaths = null;
  ChangeNotifier notifier = null;
  // Tells us whether this page should display source paths too
  private boolean showSourcePaths = true;

  private static final String MISSING_CLASSPATHS_MESSAGE = "Missing project classpaths.";
  private FileListPanel2 sourcePathPanel = null;
  private JPanel sourcePathsBox = null;
  private JPanel projectPathsPanel = null;
  private FileListPanel2 projectPanel = null;
  private JPanel libraryPathsPanel = null;
  private FileListPanel2 libraryPanel = null;
  private OpaqueTabbedPane tabs = null;
  private JPanel projectAndLibraryPanel = null;
  private JPanel sourcePathsTab = null;

  /**
   *  Constructs a ClasspathSettingsPanel.
   */
  public ClasspathSettingsPanel() {
    initComponents();
  }

  /**
   *  Constructs a ClasspathSettingsPanel, with or without source paths.
   */
  public ClasspathSettingsPanel(boolean hasClientPage) {
    // Must be set before initComponents, which decides whether the source path tab is built.
    showSourcePaths = hasClientPage;
    initComponents();
  }


  /**
   *  Constructs the page with its wizard page settings.
   */
  public ClasspathSettingsPanel(String pageIdentifier, ImageIcon pageIcon,
                                boolean isMarked, boolean isMandatory,
                                WizardConfig pageTitle,
                                WizardModel copyFrom) {
    super(pageIdentifier, pageIcon, isMarked, isMandatory, pageTitle, copyFrom);
    // Configure the visual components
    initComponents();
  }


  /**
   *  Build the panels and bind listeners to necessary parts of the design.
   */
  private void initComponents() {
    notifier = new ChangeNotifier();
    this.setLayout(new BorderLayout());
    this.setPreferredSize(new Dimension(299, 332));
    this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    if (showSourcePaths) {
      // Without source paths this list stays null, and every method reading it throws
      // NullPointerException.
      this.sourcePathList = getSourcePathPanel().getList();
      this.add(getTabs(), java.awt.BorderLayout.CENTER);
    } else {
      this.add(getProjectAndLibraryPanel());
    }
    this.projectClasspathList = getProjectPanel().getList();
    this.libraryClasspathList = getLibraryPanel().getList();
    // Configure the buttons to allow moving entries there and back
    getProjectPanel().setupButton("Move to library", getLibraryPanel());
    getLibraryPanel().setupButton("Move to project", getProjectPanel());
    // Tell as soon as something changes to all observers
    this.addListeners();
  }


  /**
   *  Copy the contents of the input fields into the job config model.
   *
   *@param model  The wizard model that contains the job details
   *@return       true if all data has been verified and can be proceeded with
   */
  @Override
  public boolean apply(WizardModel model) {
    // The model is cleared and refilled only when at least one project path exists; otherwise an
    // error dialog is shown and false returned.
    model.setVersion(1);
    Object[] projectPaths = ((DefaultListModel) projectClasspathList.getModel()).toArray();
    Object[] libraryPaths = ((DefaultListModel) libraryClasspathList.getModel()).toArray();
    // sourcePathList is read only when the page was built with source paths.
    Object[] names = showSourcePaths ? ((DefaultListModel) sourcePathList.getModel()).toArray() : new Object[0];
    if (projectPaths.length > 0) {
      model.getErrors().clear();
      model.getPaths().clear();
      model.getNames().clear();
      for (int i = 0; i < projectPaths.length; i++) {
        // Project paths are stored through addError, library paths through addPath and source
        // paths through addName; the names are used as they stand.
        model.addError(((File) projectPaths[i]).getAbsolutePath());
      }
      for (int i = 0; i < libraryPaths.length; i++) {
        model.addPath(((File) libraryPaths[i]).getAbsolutePath());
      }
      for (int i = 0; i < names.length; i++) {
        model.addName(((File) names[i]).getAbsolutePath());
      }
      return true;
    }
    // Shown on every failed apply, including each validation attempt.
    JOptionPane.showMessageDialog(this, MISSING_CLASSPATHS_MESSAGE, "Error", JOptionPane.ERROR_MESSAGE);
    return false;
  }


  /**
   *  Return the path to the project file.
   *
   *@return    The path to the project file
   */
  public File getProjectFile() {
    return this.projectFile;
  }


  /**
   *  Return an array of paths that make up the project-specific library
   *  classpaths.
   *
   *@return    An array of paths
   */
  public File[] getLibraryClasspaths() {
    Object[] objects = ((DefaultListModel) libraryClasspathList.getModel()).toArray();
    File[] paths = new File[objects.length];
    for (int i = 0; i < objects.length; i++) {
      paths[i] = (File) objects[i];
    }
    return paths;
  }


  /**
   *  Return an array of paths that make up the project-specific compile
   *  classpaths.
   *
   *@return    An array of paths
   */
  public File[] getProjectClasspaths() {
    Object[] objects = ((DefaultListModel) projectClasspathList.getModel()).toArray();
    File[] paths = new File[objects.length];
    for (int i = 0; i < objects.length; i++) {
      paths[i] = (File) objects[i];
    }
    return paths;
  }


  public File[] getSourcePaths() {
    Object[] objects = ((DefaultListModel) sourcePathList.getModel()).toArray();
    File[] paths = new File[objects.length];
    for (int i = 0; i < objects.length; i++) {
      paths[i] = (File) objects[i];
    }
    return paths;
  }


  /**
   * A null array just empties the list; the saved copy taken after filling is the baseline for
   * isModified.
   */
  public void setSourcePaths(File[] classpaths) {
    ((DefaultListModel) sourcePathList.getModel()).removeAllElements();
    if (classpaths != null) {
      for (int i = 0; i < classpaths.length; i++) {
        ((DefaultListModel) sourcePathList.getModel()).addElement(classpaths[i]);
      }
    }
    savedSourcePaths = ((DefaultListModel) sourcePathList.getModel()).toArray();
  }


  /**
   *  Sets the Project Classpaths attribute of the ClasspathSettingsPanel object
   *
   *@param  classpaths  The new Project Classpaths value
   */
  public void setProjectClasspaths(File[] classpaths) {
    ((DefaultListModel) projectClasspathList.getModel()).removeAllElements();
    if (classpaths != null) {
      for (int i = 0; i < classpaths.length; i++) {
        ((DefaultListModel) projectClasspathList.getModel()).addElement(classpaths[i]);
      }
    }
    // Stored after filling so isModified compares against exactly what was set.
    savedProjectClasspaths = ((DefaultListModel) projectClasspathList.getModel()).toArray();
  }


  /**
   *  Sets the Library Classpaths attribute of the ClasspathSettingsPanel object
   *
   *@param  classpaths  The new Library Classpaths value
   */
  public void setLibraryClasspaths(File[] classpaths) {
    ((DefaultListModel) libraryClasspathList.getModel()).removeAllElements();
    if (classpaths != null) {
      for (int i = 0; i < classpaths.length; i++) {
        ((DefaultListModel) libraryClasspathList.getModel()).addElement(classpaths[i]);
      }
    }
    savedLibraryClasspaths = ((DefaultListModel) libraryClasspathList.getModel()).toArray();
  }


  /**
   *  Adds an observer that is notified of changes on this page.
   *
   *@param  observer  The new observer
   */
  public void addObserver(Observer observer) {
    this.notifier.addObserver(observer);
  }


  /**
   *  Tells the owned list models' listeners to track change events.
   */
  public void addListeners() {
    AppNotifyListener al = new AppNotifyListener(this);
    // Project list changes notify with "classpath"; library and source list changes share one
    // listener that notifies with "app_notify".
    projectClasspathList.getModel().addListDataListener(new ClasspathChangeListener(this));
    libraryClasspathList.getModel().addListDataListener(al);
    if (showSourcePaths) {
      sourcePathList.getModel().addListDataListener(al);
    }
  }


  /**
   *  Tells whether the lists differ from the values last set.
   *
   *@return    true if something has changed on the page
   */
  public boolean isModified() {
    // Check if classpath contents have changed
    if (!Arrays.equals(((DefaultListModel) projectClasspathList.getModel()).toArray(), this.savedProjectClasspaths)) {
      return true;
      // Check if classpath contents have changed
    } else if (!Arrays.equals(((DefaultListModel) libraryClasspathList.getModel()).toArray(), this.savedLibraryClasspaths)) {
      return true;
      // Check if source paths contents have changed
    } else if (showSourcePaths && !Arrays.equals(((DefaultListModel) sourcePathList.getModel()).toArray(), this.savedSourcePaths)) {
      return true;
    }
    return false;
  }


  /**
   *  Returns true if the project classpath list has entries, else false.
   *
   *@return    The filled value
   */
  public boolean isFilled() {
    // Check if classpath contents are empty
    if (((DefaultListModel) projectClasspathList.getModel()).toArray().length == 0) {
      return false;
    }
    return true;
  }


  /**
   *  Notifies the observers that the page has changed.
   */
  public void notifyChanged() {
    // Notification reaches observers only if the ChangeNotifier has been marked changed; that
    // behaviour lives in ChangeNotifier.
    notifier.notifyObservers("app_notify");
  }


  /**
   *  Applies the page input to the wizard context.
   *
   *@return    false to stop flow, true to proceed
   */
  @Override
  public boolean validatePage() {

    int pathCount = 0;
    // Validation is just apply on the wizard context, so it rewrites the model each time.
    return this.apply(super.getContext());
  }


  /**
   *  Query the next page to show.
   *
   *@return    The next page
   */
  @Override
  public int getNextPage() {
    // The next page is always the fixed value 3, regardless of input.
    return 3;
  }


  /**
   *  Nothing to be done here.
   */
  public void clearAppUrl() {}


  /**
   *  Return the source paths panel.
   *
   *@return    The file list panel for the source paths
   */
  private FileListPanel2 getSourcePathPanel() {
    if (sourcePathPanel == null) {
      sourcePathPanel = new FileListPanel2();
      sourcePathPanel.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 10));
    }
    return sourcePathPanel;
  }


  /**
   *  Return the source paths box.
   *
   *@return    javax.swing.JPanel The box
   */
  private JPanel getSourcePathsBox() {
    if (sourcePathsBox == null) {
      sourcePathsBox = new JPanel();
      sourcePathsBox.setLayout(new BorderLayout());
      sourcePathsBox.setBorder(BorderFactory.createTitledBorder(
          BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
          "Source paths : ", TitledBorder.DEFAULT_JUSTIFICATION,
          TitledBorder.TOP,
          new Font("Dialog", Font.BOLD, 12),
          new Color(51, 51, 51)));
      this.sourcePathsBox.add(getSourcePathPanel(), java.awt.BorderLayout.CENTER);
    }
    return sourcePathsBox;
  }


  /**
   *  Gives access to the project classpaths box, which holds the title border
   *  and the project file list panel.
   *
   *@return    The project classpaths box
   */
  private JPanel getProjectPathsPanel() {
    if (projectPathsPanel == null) {
      projectPathsPanel = new JPanel();
      projectPathsPanel.setLayout(new BorderLayout());
      projectPathsPanel.setBorder(BorderFactory.createTitledBorder(
          BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
          "Project classpaths : ", TitledBorder.DEFAULT_JUSTIFICATION,
          TitledBorder.TOP,
          new Font("Dialog", Font.BOLD, 12),
          new Color(51, 51, 51)));
      projectPathsPanel.add(getProjectPanel(), java.awt.BorderLayout.CENTER);
    }
    return projectPathsPanel;
  }


  /**
   *  Return the project classpath panel.
   *
   *@return    The file list panel for the project classpaths
   */
  private FileListPanel2 getProjectPanel() {
    if (projectPanel == null) {
      projectPanel = new FileListPanel2();
      projectPanel.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 10));
    }
    return projectPanel;
  }


  /**
   *  Return the library classpaths box.
   *
   *@return    javax.swing.JPanel The box
   */
  private JPanel getLibraryPathsPanel() {
    if (libraryPathsPanel == null) {
      javax.swing.border.TitledBorder titledBorder1;
      titledBorder1 = BorderFactory.createTitledBorder(
          BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED),
          "Library classpaths :", TitledBorder.DEFAULT_JUSTIFICATION,
          TitledBorder.DEFAULT_POSITION,
          new Font("Dialog", Font.BOLD, 12),
          new Color(51, 51, 51));
      libraryPathsPanel = new JPanel();
      libraryPathsPanel.setLayout(new BorderLayout());
      libraryPathsPanel.setBorder(titledBorder1);
      // Only the library box has a preferred size; the project box takes its size from the grid
      // weights.
      libraryPathsPanel.setPreferredSize(new Dimension(282, 136));
      libraryPathsPanel.add(this.getLibraryPanel(), java.awt.BorderLayout.CENTER);
    }
    return libraryPathsPanel;
  }


  /**
   *  Return the library classpath panel.
   *
   *@return    The file list panel for the library classpaths
   */
  private FileListPanel2 getLibraryPanel() {
    if (libraryPanel == null) {
      libraryPanel = new FileListPanel2();
      libraryPanel.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 10));
    }
    return libraryPanel;
  }


  /**
   *  This method initializes the tabbed pane.
   *
   *@return    javax.swing.JTabbedPane
   */
  private JTabbedPane getTabs() {
    if (tabs == null) {
      tabs = new OpaqueTabbedPane();
      tabs.setPreferredSize(new Dimension(287, 319));
      tabs.addTab("Project and Library Classpaths", getProjectAndLibraryPanel());
      tabs.addTab("Source paths", getSourcePathsTab());
    }
    return tabs;
  }


  /**
   *  This method initializes projectAndLibraryPanel.
   *
   *@return    javax.swing.JPanel
   */
  private JPanel getProjectAndLibraryPanel() {
    if (projectAndLibraryPanel == null) {
      GridBagConstraints libCons = new GridBagConstraints();
      GridBagConstraints projCons = new GridBagConstraints();
      projectAndLibraryPanel = new JPanel();
      projectAndLibraryPanel.setLayout(new GridBagLayout());
      libCons.gridx = 0;
      libCons.gridy = 1;
      libCons.fill = GridBagConstraints.BOTH;
      libCons.weighty = 1.0;
      libCons.anchor = GridBagConstraints.NORTH;
      libCons.weightx = 1.0;
      // Both rows have weight 1.0, so the project and library boxes share the height equally.
      projCons.fill = GridBagConstraints.BOTH;
      projCons.gridx = 0;
      projCons.gridy = 0;
      projCons.weightx = 1.0;
      projCons.weighty = 1.0;
      projCons.anchor = GridBagConstraints.NORTH;
      projectAndLibraryPanel.add(getProjectPathsPanel(), projCons);
      projectAndLibraryPanel.add(getLibraryPathsPanel(), libCons);
    }
    return projectAndLibraryPanel;
  }


  /**
   *  This method initializes tab for source paths.
   *
   *@return    javax.swing.JPanel
   */
  private JPanel getSourcePathsTab() {
    if (sourcePathsTab == null) {
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      sourcePathsTab = new JPanel();
      sourcePathsTab.setLayout(new GridBagLayout());
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.insets = new Insets(0, 0, 0, 0);
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.anchor = GridBagConstraints.NORTH;
      sourcePathsTab.add(getSourcePathsBox(), gridBagConstraints);
    }
    return sourcePathsTab;
  }

  /**
   *  Nothing to be done here.
   *
   */
  public void saveState() {
  }

}
