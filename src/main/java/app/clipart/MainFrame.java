/*
 * Builds the main window, with a directory tree on the left and, on the right, the license filter,
 * the clipart list and the copy, move and convert controls. Selecting a directory makes
 * loadDirectory pair each SVG file with its same-named TXT and PNG, read the license from the TXT
 * and build license options. The selection handler then gives the options to the filter panel and
 * the entries to the list, which keeps only entries whose license is checked. Copy and move act on
 * the list selection and the copy-to path, and the paths are loaded from the property store at
 * start and saved on window close.
 */
package app.clipart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import app.filetree.RootSelectionPanel;
import app.util.Logger;

public class MainFrame extends JFrame
{

  /**
   * All entries of the current directory before license filtering; loadDirectory replaces this
   * list and moveSelected removes moved entries from it.
   */
  private List entries = new ArrayList();
  /**
   * One option per distinct license in the current directory; null after clearEntries, which makes
   * isLicenseSelected reject every entry.
   */
  LicenseOption[] licenseOptions;
  private RootSelectionPanel tree;
  LicenseFilterPanel licensePanel;
  ClipartListPanel clipartList;
  private ConvertPanel convertPanel;
  private JTextField copyToField;

  public MainFrame()
  {
    // buildLayout must run first, because addListeners and loadSettings use the tree, list, copy
    // field and convert panel that it creates.
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    buildLayout();
    addListeners();
    loadSettings();
    addWindowListener(new MainWindowAdapter(this));
  }

  protected void saveSettings()
  {
    PropertyStore store = PropertyStore.getInstance();
    store.setProperty("openClipartRootPath", tree.getRootPath());
    store.setProperty("copyToPath", copyToField.getText());
    store.setProperty("convertFromPath", convertPanel.getFromPath());
    store.setProperty("convertToPath", convertPanel.getToPath());
    store.save();
  }

  private void loadSettings()
  {
    PropertyStore store = PropertyStore.getInstance();
    store.load();
    String rootPath = store.getProperty("openClipartRootPath");
    if (rootPath != null)
      tree.setRoot(new File(rootPath));
    rootPath = store.getProperty("copyToPath");
    if (rootPath != null)
      copyToField.setText(rootPath);
    convertPanel.setPaths(store.getProperty("convertFromPath"), store.getProperty("convertToPath"));
  }

  /**
   * Copies the PNG, TXT and SVG of each selected entry under their own names, overwriting;
   * copyFile returns false for a missing source, so a missing TXT or PNG is passed over while the
   * others still copy.
   */
  final void copySelected()
  {
    ClipartEntry[] entries = clipartList.getSelectedEntries();
    if (entries == null || entries.length < 1)
      return;
    File toDir = getTargetDirectory();
    if (toDir == null)
      return;
    for (ClipartEntry entry : entries)
    {
      Logger.log("copy " + entry.getName());
      File fromFile = entry.getPngFile();
      File toFile = new File(toDir, fromFile.getName());
      FileUtils.copyFile(fromFile, toFile);
      fromFile = entry.getTxtFile();
      toFile = new File(toDir, fromFile.getName());
      FileUtils.copyFile(fromFile, toFile);
      fromFile = entry.getSvgFile();
      toFile = new File(toDir, fromFile.getName());
      FileUtils.copyFile(fromFile, toFile);
    }
  }

  /**
   * Moves the files of each entry; a missing TXT is skipped. An entry is dropped from the list
   * only when every attempted move succeeds.
   */
  final void moveSelected()
  {
    ClipartEntry[] entries = clipartList.getSelectedEntries();
    if (entries == null || entries.length < 1)
      return;
    File toDir = getTargetDirectory();
    if (toDir == null)
      return;
    for (ClipartEntry entry : entries)
    {
      Logger.log("move " + entry.getName());
      boolean success = true;
      File fromFile = entry.getPngFile();
      File toFile = new File(toDir, fromFile.getName());
      // moveFile is called before success is read, so every file is attempted even after an
      // earlier failure.
      success = FileUtils.moveFile(fromFile, toFile) && success;
      fromFile = entry.getTxtFile();
      toFile = new File(toDir, fromFile.getName());
      // A missing PNG makes moveFile return false, so such an entry stays listed even when its SVG
      // has moved.
      if (fromFile.exists())
        success = FileUtils.moveFile(fromFile, toFile) && success;
      fromFile = entry.getSvgFile();
      toFile = new File(toDir, fromFile.getName());
      success = FileUtils.moveFile(fromFile, toFile) && success;
      if (!success)
      {
        Logger.error("some file cannot move");
      }
      else
      {
        // Removal by identity works because the list items wrap these same entry objects; the loop
        // runs over the array taken earlier, so rebuilding the list after each move does not
        // change which entries are moved.
        this.entries.remove(entry);
        clipartList.setEntries(getSelectedEntries());
      }
    }
  }

  /**
   * The target comes from the copy-to field and is created with its parents when missing; a failed
   * mkdirs or an existing plain file gives null, which makes copy and move return without work.
   */
  private File getTargetDirectory()
  {
    File toDir = new File(copyToField.getText());
    if (!toDir.exists())
      if (!toDir.mkdirs())
        return null;
    if (!toDir.isDirectory())
    {
      Logger.error("copy to directory is not directory , file :" + toDir);
      return null;
    }
    return toDir;
  }

  private void addListeners()
  {
    tree.getTree().addTreeSelectionListener(new TreeSelectionHandler(this));
    clipartList.getList().addMouseListener(new ListDoubleClickAdapter(this));
  }

  /**
   * Returns all loaded entries as a new array, not the list selection; license filtering happens
   * later, in the list panel's refresh.
   */
  protected ClipartEntry[] getSelectedEntries()
  {
    ClipartEntry[] allEntries = (ClipartEntry[]) entries.toArray(new ClipartEntry[entries.size()]);
    return allEntries;
  }

  public void refreshList()
  {
    clipartList.setEntries(getSelectedEntries());
  }

  /**
   * Linear search by exact license name; a null name, no options or an unknown name all give
   * false, which hides the entry.
   */
  public boolean isLicenseSelected(String aLicenseName)
  {
    if (aLicenseName == null || licenseOptions == null)
      return false;
    for (int i = 0, count = licenseOptions.length; i < count; i++)
    {
      LicenseOption option = licenseOptions[i];
      if (aLicenseName.equals(option.getName()))
        return option.isSelected();
    }
    return false;
  }

  /**
   * Drops the options and empties the entries list in place; the filter and list panels are not
   * refreshed here.
   */
  final void clearEntries()
  {
    licenseOptions = null;
    if (entries != null)
      entries.clear();
  }

  protected void loadDirectory(File aDirectory)
  {
    clearEntries();
    if (aDirectory == null)
      return;
    // Only plain files ending in lowercase ".svg" directly in the directory are scanned; a null
    // listing, from a path that is not a listable directory, leaves everything empty.
    File[] svgFiles = aDirectory.listFiles(new SvgFileFilter(this));
    if (svgFiles == null)
      return;
    ArrayList lEntries = new ArrayList();
    HashSet licenses = new HashSet();
    for (File svgFile : svgFiles)
    {
      String license = null;
      // The TXT and PNG are looked for beside the SVG under the same base name, so star.svg pairs
      // with star.txt and star.png; the PNG's existence is not checked.
      String baseName = FileUtils.getBaseName(svgFile);
      File lTxtFile = new File(svgFile.getParent(), baseName + ".txt");
      File lPngFile = new File(svgFile.getParent(), baseName + ".png");
      File lSvgFile = svgFile;
      if (lTxtFile.exists())
      {
        try
        {
          BufferedReader reader = new BufferedReader(new FileReader(lTxtFile));
          try
          {
            // Takes the trimmed text after the first "License:" found on any line and stops
            // reading there; "License: Public Domain" gives "Public Domain".
            for (String line = reader.readLine(); line != null; line = reader.readLine())
            {
              String licenseToken = "License:";
              int index = line.indexOf(licenseToken);
              if (index != -1)
              {
                license = line.substring(index + licenseToken.length());
                license = license.trim();
                break;
              }
            }
            if (license == null)
              Logger.error("has TXT , but no  \"License:\" line , lTxtFile " + lTxtFile);
          }
          finally
          {
            reader.close();
          }
        }
        catch (Exception e)
        {
          Logger.logException(e);
        }
      }
      // A missing TXT, a TXT with no License line or a blank value all fall back to the no-license
      // label.
      if (license == null || license.equals(""))
        license = LicenseConstants.NO_LICENSE_TEXT;
      // The HashSet gives each distinct license one option, and the option order follows the set's
      // iteration, not the file order.
      licenses.add(license);
      if (lSvgFile != null && lSvgFile.exists())
        lEntries.add(new ClipartEntry(license, baseName, lTxtFile, lPngFile, lSvgFile));
      else
        Logger.log("no svg : " + lSvgFile);
      // Options and the entries field are rebuilt inside the loop after each SVG, so they hold the
      // full result once the last file is done; with no SVG files the loop never runs, leaving
      // options null and entries empty.
      licenseOptions = new LicenseOption[licenses.size()];
      int licenseIndex = 0;
      for (Iterator it = licenses.iterator(); it.hasNext();)
      {
        String s = (String) it.next();
        licenseOptions[licenseIndex++] = new LicenseOption(s);
      }
      entries = lEntries;
    }
  }

  private void buildLayout()
  {
    Container pane = getContentPane();
    pane.setLayout(new BorderLayout());
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    splitPane.setLeftComponent(new JScrollPane(tree = new RootSelectionPanel()));
    splitPane.setRightComponent(buildRightPanel());
    pane.add(splitPane, BorderLayout.CENTER);
  }

  private Component buildRightPanel()
  {
    JPanel buttonPanel = buildActionPanel();
    convertPanel = new ConvertPanel();
    JPanel convertPanel2 = new JPanel();
    convertPanel2.setLayout(new BoxLayout(convertPanel2, BoxLayout.Y_AXIS));
    convertPanel2.add(buttonPanel);
    convertPanel2.add(convertPanel);

    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    splitPane.setTopComponent(new JScrollPane(licensePanel = new LicenseFilterPanel(this)));
    splitPane.setBottomComponent(clipartList = new ClipartListPanel(this));
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(splitPane, BorderLayout.CENTER);
    panel.add(convertPanel2, BorderLayout.SOUTH);
    return panel;
  }

  private JPanel buildActionPanel()
  {
    JButton button = new JButton("Copy Selected (Overwrite)");
    button.setMnemonic('C');
    button.addActionListener(new CopyAction(this));
    JButton move = new JButton("Move Selected (Overwrite)");
    move.setMnemonic('M');
    move.addActionListener(new MoveAction(this));
    JPanel buttonsPanel = new JPanel();
    buttonsPanel.add(button);
    buttonsPanel.add(move);
    PathChooserPanel pathChooser = new PathChooserPanel("Copy/Move to:", null);
    copyToField = pathChooser.getPathField();
    pathChooser.add(buttonsPanel, BorderLayout.NORTH);
    return pathChooser;
  }

}
