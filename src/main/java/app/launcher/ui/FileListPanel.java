package app.launcher.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import app.dialog.Dialogs;
import app.config.Settings;
import app.fileselect.ArchiveFileFilter;
import app.fileselect.FileListCellRenderer;
import app.fileselect.FileListModel;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import v.reorder.ListReorderPanel;

/**
 *  A panel that shows a list of files and lets you change the list.<br>
 */
public abstract class FileListPanel extends JPanel {
  protected EmptyBorder panelBorder;
  public final static int BUTTON_SPACING = 75;
  private JPanel buttonPanel = new JPanel();
  private JButton addButton = new JButton();
  private JButton editButton = new JButton();
  private JButton removeButton = new JButton();
  private ButtonBar buttonManager = new ButtonBar();
  private ListReorderPanel listView = new ListReorderPanel();
  protected FileListModel model = new FileListModel();
  protected File lastDirectory;
  private File[] selectedFiles;


  /**
   *  Constructor for the FileListPanel object
   */
  public FileListPanel() {
    // Any failure while building or wiring the panel is swallowed, leaving a partly built panel
    // without error.
    try {
      initComponents();
      initListeners();
    } catch (Exception e) {
    }
  }


  /**
   *  Remove all file entries in the list.
   */
  public void clearFiles() {
    model.clear();
  }


  /**
   *  Open a file chooser and append the user selection to the list.
   */
  public void appendFiles() {
    // Inserting at the current size appends to the end of the list.
    insertFilesFromChooser(model.getSize());
  }


  /**
   *  Open a file chooser and insert the selected files into the list starting at
   *  the index.
   *
   *@param  index  The index at which to start the insertion
   */
  public void insertFilesFromChooser(int index) {
    File[] files;
    if (lastDirectory == null) {
      // The first chooser opens at the stored settings path; later ones reuse the last directory
      // picked.
      lastDirectory = new File(Settings.getInstance().getPath());
    }
    JFileChooser fc = Dialogs.createFileChooser(lastDirectory);
    fc.setMultiSelectionEnabled(true);
    fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    fc.addChoosableFileFilter(new ArchiveFileFilter());
    fc.setAcceptAllFileFilterUsed(false);

    if (fc.showOpenDialog(SwingUtilities.getRoot(this)) ==
        JFileChooser.APPROVE_OPTION) {
      files = fc.getSelectedFiles();
      // Recorded before insertion so getSelectedFiles reports every picked file, duplicates
      // included.
      selectedFiles = files;

      insertFiles(index, files);

      if (files.length > 0) {
        // Only the first file decides the next start directory and the stored path.
        lastDirectory = files[0].getParentFile();
        Settings.getInstance().setPathFromFile(files[0]);
      }
    }
  }


  /**
   *  Add a file to the list.
   *
   *@param  archiveFile  The file to add
   */
  public void addFile(File archiveFile) {
    appendFile(archiveFile);
  }


  /**
   *  Add a file to the list model.
   *
   *@param  archiveFile  The file to add
   */
  public void appendFile(File archiveFile) {
    model.addFile(archiveFile);
  }


  /**
   *  Inserts files without opening a file chooser.
   *
   *@param  index  The index at which to start inserting
   *@param  files  The files to add to the list
   */
  public void insertFiles(int index, File[] files) {
    int len = files.length;
    // avoid duplicates
    for (int i = 0; i < files.length; i++) {
      // Files already in the list are skipped, and each new one is inserted at the same index, so
      // a batch ends up in reverse order ahead of the old entry there.
      if (!containsFile(files[i])) {
        model.insertFile(files[i], index);
      } else {
        len--;
      }
    }
    // The selection spans only the rows actually inserted; skipped duplicates are not counted.
    if (len > 0) {
      listView.getList().setSelectionInterval(index, index + len - 1);
    }
  }


  /**
   *  Open a file chooser and insert the selected files at the selected entry.
   */
  public void insertAtSelection() {
    // With no selection the index is -1, which is passed on unchanged.
    insertFilesFromChooser(listView.getSelectedIndex());
  }


  /**
   *  Change the file of a selected entry.
   *
   */
  public void replaceSelected() {
    // Obtain the file object
    int selected = listView.getSelectedIndex();
    // Assumes a selected entry; with none, index -1 reaches the model.
    File currentFile = getFileAt(selected);
    File target = null;
    // Configure the file dialog
    JFileChooser fc = Dialogs.createFileChooser(currentFile.getParent());
    fc.setSelectedFile(currentFile);
    fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    fc.setMultiSelectionEnabled(false);
    fc.addChoosableFileFilter(new ArchiveFileFilter());
    fc.setAcceptAllFileFilterUsed(false);

    if (fc.showOpenDialog(SwingUtilities.getRoot(this)) ==
        JFileChooser.APPROVE_OPTION) {
      // get the selected file and replace the entry with it
      target = fc.getSelectedFile();
      // Choosing a file already in the list, including the current one, leaves the list unchanged.
      if (!containsFile(target)) {
        selectedFiles = new File[1]; selectedFiles[0] = target;
        // The new file goes in first at the old position, pushing the old one down before it is
        // removed by value.
        model.insertElementAt(target, selected);
        // After the call selectedFiles holds only the removed file, not the replacement.
        selectedFiles = new File[1]; selectedFiles[0] = currentFile;
        // Removal is by value, which is safe here because containsFile ruled out the target equal
        // to the current file.
        model.removeElement(currentFile);
      }
    }
  }


  /**
   *  Remove all selected files from the list.
   */
  public void removeSelected() {
    JList list = listView.getList();
    // get all selected indices
    int[] selected = list.getSelectedIndices();
    // get all the file objects and remember them
    File[] files = new File[selected.length];
    for (int i = 0; i < files.length; i++) {
      // Files are collected first because removing by index would shift the later indices.
      files[i] = model.getFile(selected[i]);
    }
    // remove all the file objects
    selectedFiles = files;
    for (int i = 0; i < files.length; i++) {
      model.removeFile(files[i]);
    }
    // fix the selection mark
    int len = model.getSize();
    // Indices are ascending, so the last one is the highest; if it now lies past the end, the last
    // row is selected. With an empty list this selects -1.
    if (selected[selected.length - 1] >= len) {
      list.setSelectionInterval(len - 1, len - 1);
    }
  }


  /**
   *  Remove the selected files from the list.
   *
   *@param  pathsToRemove  An array of files to be removed
   */
  public void removeFiles(Object[] pathsToRemove) {
    selectedFiles = new File[pathsToRemove.length];
    for (int i = 0; i < pathsToRemove.length; i++) {
      // Each element must be a File, or the cast throws ClassCastException partway through,
      // leaving earlier files removed.
      selectedFiles[i] = (File) pathsToRemove[i];
      model.removeFile((File) pathsToRemove[i]);
    }
  }


  /**
   *  Return the file at a certain index.
   *
   *@param  index  The index of the requested file in the list
   *@return        The file at the index
   */
  public File getFileAt(int index) {
    return (File) model.getElementAt(index);
  }


  /**
   *  Decide if the buttons should be enabled or not.
   */
  public void updateButtons() {
    // get the selection in the list
    int[] selected = listView.getList().getSelectedIndices();
    // enable removal if anything is selected
    removeButton.setEnabled(selected.length != 0);
    // enable only for one file
    editButton.setEnabled(selected.length == 1);
  }


  /**
   *  Create the listener instances and register them with their actual event
   *  sources.
   */
  private void initListeners() {
    JList list = listView.getList();
    list.setCellRenderer(new FileListCellRenderer());
    list.setVisibleRowCount(2);
    // Button state follows the list selection from here on.
    list.getSelectionModel().addListSelectionListener(new SelectionHandler(this));

    addButton.addActionListener(new FirstButtonListener(this));
    editButton.addActionListener(new SecondButtonListener(this));
    removeButton.addActionListener(new ThirdButtonListener(this));
  }


  /**
   *  Build the panel, its buttons and the list view.
   *
   *@exception  Exception  If the components cannot be set up
   */
  private void initComponents() throws Exception {
    panelBorder = new javax.swing.border.EmptyBorder(new Insets(1, 2, 1, 2));
    this.setLayout(new BorderLayout());
    this.setBorder(panelBorder);
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    addButton.setText(LanguageManager.getInstance().translate("Add..."));
    editButton.setText(LanguageManager.getInstance().translate("Edit..."));
    // Edit and remove start disabled until updateButtons sees a selection.
    editButton.setEnabled(false);
    removeButton.setText(LanguageManager.getInstance().translate("Remove"));
    removeButton.setEnabled(false);
    listView.setModel(model);

    this.add(buttonPanel, BorderLayout.SOUTH);
    this.add(listView, BorderLayout.CENTER);
    buttonPanel.add(addButton, null);
    buttonPanel.add(editButton, null);
    buttonPanel.add(removeButton, null);

    buttonManager.register(addButton);
    buttonManager.register(editButton);
    buttonManager.register(removeButton);
    // The spacing applies to every button registered so far; buttons added later through
    // addCustomButton are registered afterwards.
    buttonManager.setSpacing(BUTTON_SPACING);
  }


  /**
   *  Returns the file list.
   *
   *@return    The list.
   */
  public JList getList() {
    return listView.getList();
  }


  /**
   *  Add a button to the button panel.
   *
   *@param  button  The button to add
   */
  public void addCustomButton(JButton button) {
    buttonPanel.add(button, null);
    buttonManager.register(button);
  }


  /**
   *  Lookup model if a file is already in the list.
   *
   *@param  target  The file to lookup
   *@return         true if the file is found in the list, else false
   */
  public boolean containsFile(File target) {
    return model.contains(target);
  }


  /**
   *  Return the files touched by the last add, edit or remove operation.
   *
   *@return    The selected files.
   */
  public File[] getSelectedFiles() {
    return selectedFiles;
  }


  /**
   *  Reset the array of selected files.
   */
  public void resetSelectedFiles() {
    selectedFiles = null;
  }


  /**
   *  Add the given files to the list.
   *
   *@param  pathsToAdd  An array of files to be added
   */
  public void addFiles(Object[] pathsToAdd) {
    selectedFiles = new File[pathsToAdd.length];
    for (int i = 0; i < pathsToAdd.length; i++) {
      // As in removeFiles, a non-File element throws after earlier ones were already added; no
      // duplicate check is made here.
      selectedFiles[i] = (File) pathsToAdd[i];
      model.addFile((File) pathsToAdd[i]);
    }
  }
}
