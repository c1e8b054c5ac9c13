/*
 * Builds and runs a Swing window that imports a project file of a chosen format into a target
 * project file. launch creates the frame around the dialog. The constructor lays out the format
 * combo, the two path combos, the buttons and a hidden results tab pane, and wires listeners that
 * call back into showConverter or convertFiles. showConverter sets the shared current converter
 * and refills both path lists from recent paths. convertFiles checks the paths, imports through
 * the ExitController, adds a result tab and records the paths in recent lists saved through
 * ImporterConfig.
 */
package app.draveto;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import app.importer4.EnterpriseArchitectFormat;
import app.importer4.CyreVikFormat;
import app.importer4.PoseidonFormat;
import app.dialog.Dialogs;
import app.format.panel.ButtonBar;
import app.project.Project2;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.util.Logger;

public class ConvertorDialog {
    
    /**
     * Root panel placed in the frame. The listeners use it as the parent of file choosers and
     * message dialogs.
     */
    final Component panel;
    
    /**
     * Hidden until the first conversion. addResultTab adds one tab for each attempt.
     */
    private final JTabbedPane tabs;
    
    /**
     * Converter picked in the format combo, set only by showConverter. The browse listeners read
     * its filters, and convertFiles imports with it.
     */
    Converter current;
    
    /**
     * All three formats are kept so convertFiles can pass every one of them to
     * ImporterConfig.saveConfig, not just the one in use.
     */
    private final Converter converterOne;
    private final Converter converterTwo;
    private final Converter converterThree;
    
    /**
     * This is the source field's label. showConverter rewrites its text with the converter's
     * description.
     */
    private final JLabel statusLabel;
    
    /**
     * Models behind the source and target combos, cleared and refilled by each showConverter call.
     */
    private final DefaultComboBoxModel sourceModel;
    private final DefaultComboBoxModel targetModel;
    
    /**
     * Entry point that builds the frame and dialog and shows them. A look-and-feel failure is only
     * logged, and the default look stays in place.
     */
    public static void launch() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (final Exception ex) {
            Logger.log(ex);
        }
        
        final JFrame frame = new JFrame("CASE Project Convertor");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        
        final ConvertorDialog dialog = new ConvertorDialog(new ExitController(frame));
        frame.getContentPane().add(dialog.panel);
        
        frame.pack();
        // Keeps the packed frame at least 500 pixels wide; for example, a packed size of 420 by
        // 260 becomes 500 by 260.
        if (frame.getSize().width < 500) {
            frame.setSize(500, frame.getSize().height);
        }
        
        try {
            final Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
            // Centers the frame: on a 1920 by 1080 screen, a 500 by 300 frame goes to (710, 390).
            // A failure here is logged, and the frame keeps its default position.
            frame.setLocation(screenDim.width / 2 - frame.getWidth() / 2,
                    screenDim.height / 2 - frame.getHeight() / 2);
        } catch (final Exception ex) {
            Logger.log(ex);
        }
        
        frame.setVisible(true);
    }
    
    private ConvertorDialog(final ExitController controller) {
        final JPanel pCanvas = new JPanel();
        pCanvas.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        
        final JLabel lFormat = new JLabel("Import from: ");
        final DefaultComboBoxModel cbFormatModel = new DefaultComboBoxModel();
        final JComboBox cbFormat = new JComboBox(cbFormatModel);
        
        // Starts empty. showConverter sets its text to the chosen format's description.
        final JLabel lSource = new JLabel();
        final DefaultComboBoxModel cbSourceModel = new DefaultComboBoxModel();
        final JComboBox cbSource = new JComboBox(cbSourceModel);
        final JButton bSource = new JButton("...");
        
        final JLabel lTarget = new JLabel("Visual Paradigm Project File: ");
        final DefaultComboBoxModel cbTargetModel = new DefaultComboBoxModel();
        final JComboBox cbTarget = new JComboBox(cbTargetModel);
        final JButton bTarget = new JButton("...");
        
        final JButton bConvert = new JButton("Convert");
        final JButton bExit = new JButton("Exit");
        
        final JTabbedPane tabs = new JTabbedPane();
        this.tabs = tabs;
        
        lFormat.setLabelFor(cbFormat);
        lFormat.setDisplayedMnemonic('I');
        
        lSource.setLabelFor(cbSource);
        // Both path combos are editable, so a path can be typed as well as picked from the recent
        // list.
        cbSource.setEditable(true);
        
        bSource.setToolTipText("Browse...");
        lSource.setDisplayedMnemonic('P');
        
        lTarget.setLabelFor(cbTarget);
        cbTarget.setEditable(true);
        
        bTarget.setToolTipText("Browse...");
        lTarget.setDisplayedMnemonic('V');
        
        bConvert.setMnemonic('o');
        bExit.setMnemonic('x');
        
        final JPanel pInputs = new JPanel();
        final JPanel pFormat = new JPanel();
        
        final Component hglue = Box.createGlue();
        final GridBagLayout ubFormatLayout = new GridBagLayout();
        // GridBagLayout.setConstraints copies the constraints object, so one object is reused and
        // each later change, such as weightx, affects only components registered after it. The
        // glue takes all extra width, which keeps the label and format combo at their preferred
        // widths on the left.
        final GridBagConstraints ubFormatConstraints = new GridBagConstraints();
        
        pFormat.setLayout(ubFormatLayout);
        ubFormatConstraints.anchor = GridBagConstraints.WEST;
        ubFormatConstraints.fill = GridBagConstraints.HORIZONTAL;
        ubFormatLayout.setConstraints(lFormat, ubFormatConstraints);
        ubFormatLayout.setConstraints(cbFormat, ubFormatConstraints);
        ubFormatConstraints.weightx = 1.0;
        ubFormatLayout.setConstraints(hglue, ubFormatConstraints);
        
        pFormat.add(lFormat);
        pFormat.add(cbFormat);
        pFormat.add(hglue);
        
        // Same reuse pattern. Labels get weightx 0 and combos get weightx 1. From gridwidth
        // REMAINDER on, the format panel, both browse buttons and the tab pane each end their row,
        // all with a 2-pixel bottom inset.
        final GridBagLayout dbInputLayout = new GridBagLayout();
        final GridBagConstraints dbInputConstraints = new GridBagConstraints();
        pInputs.setLayout(dbInputLayout);
        dbInputConstraints.anchor = GridBagConstraints.EAST;
        dbInputConstraints.fill = GridBagConstraints.HORIZONTAL;
        dbInputLayout.setConstraints(lSource, dbInputConstraints);
        dbInputLayout.setConstraints(lTarget, dbInputConstraints);
        dbInputConstraints.weightx = 1.0;
        dbInputLayout.setConstraints(cbSource, dbInputConstraints);
        dbInputLayout.setConstraints(cbTarget, dbInputConstraints);
        dbInputConstraints.gridwidth = GridBagConstraints.REMAINDER;
        dbInputConstraints.insets.bottom = 2;
        dbInputLayout.setConstraints(pFormat, dbInputConstraints);
        dbInputConstraints.weightx = 0.0;
        dbInputLayout.setConstraints(bSource, dbInputConstraints);
        dbInputLayout.setConstraints(bTarget, dbInputConstraints);
        dbInputConstraints.weightx = 1.0;
        dbInputConstraints.weighty = 1.0;
        // Only the tab pane gets weighty 1 and fills both ways, so any extra height goes to the
        // results.
        dbInputConstraints.fill = GridBagConstraints.BOTH;
        dbInputLayout.setConstraints(tabs, dbInputConstraints);
        
        // Add order forms the rows: the format panel alone, then label, combo and button for the
        // source, the same for the target, then the tabs across the full width.
        pInputs.add(pFormat);
        pInputs.add(lSource);
        pInputs.add(cbSource);
        pInputs.add(bSource);
        pInputs.add(lTarget);
        pInputs.add(cbTarget);
        pInputs.add(bTarget);
        pInputs.add(tabs);
        
        final JPanel pButton = new JPanel();
        final GridBagLayout bbLayout = new GridBagLayout();
        final GridBagConstraints bbConstraints = new GridBagConstraints();
        pButton.setLayout(bbLayout);
        final Component hglue2 = Box.createGlue();
        
        bbConstraints.anchor = GridBagConstraints.EAST;
        bbConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Constraints are registered here through addLayoutComponent. The later add calls pass no
        // constraints, which GridBagLayout ignores, so these stay in force. The glue, added first,
        // takes the extra width and pushes Convert and Exit to the right.
        bbLayout.addLayoutComponent(bConvert, bbConstraints);
        bbLayout.addLayoutComponent(bExit, bbConstraints);
        bbConstraints.weightx = 1.0;
        bbLayout.addLayoutComponent(hglue2, bbConstraints);
        final ButtonBar bbButtons = new ButtonBar();
        bbButtons.addButton(bConvert);
        bbButtons.addButton(bExit);
        bbButtons.setButtonWidth(75);
        
        pButton.add(hglue2);
        pButton.add(bConvert);
        pButton.add(bExit);
        
        pCanvas.setLayout(new BorderLayout());
        pCanvas.add(pInputs, BorderLayout.CENTER);
        pCanvas.add(pButton, BorderLayout.SOUTH);
        
        // The first addResultTab call shows the tabs and grows the frame.
        tabs.setVisible(false);
        
        this.panel = pCanvas;
        this.statusLabel = lSource;
        this.sourceModel = cbSourceModel;
        this.targetModel = cbTargetModel;
        
        // The listeners hold this dialog and call back into it. Convert, Enter and Esc share the
        // one ExitController.
        cbFormat.setRenderer(new ConverterRenderer(this));
        cbFormat.addActionListener(new ConverterSelectListener(this, cbFormat));
        bSource.addActionListener(new BrowseSourceListener(this, cbSource, cbSourceModel));
        bTarget.addActionListener(new BrowseTargetListener(this, cbTarget, cbTargetModel));
        bConvert.addActionListener(new ConvertListener(this, cbSource, cbTarget, controller));
        bExit.addActionListener(new ExitListener(this, controller));
        {
            // The editor component of an editable combo depends on the look and feel, so the
            // text-field listeners are attached only when it is a JTextField.
            final Component cSource = cbSource.getEditor().getEditorComponent();
            if (cSource instanceof JTextField) {
                final JTextField tSource = (JTextField) cSource;
                tSource.getDocument().addDocumentListener(new CaseAutoComplete(this, cbTarget));
                tSource.addKeyListener(new EnterKeyListener(this, cbSource, tSource, cbTarget, controller));
                tSource.addFocusListener(new PopupFocusListener2(this, cbSource));
            }
        }
        {
            final Component cTarget = cbTarget.getEditor().getEditorComponent();
            if (cTarget instanceof JTextField) {
                final JTextField tTarget = (JTextField) cTarget;
                // Enter in the target field starts a conversion, and losing focus closes its
                // drop-down.
                tTarget.addKeyListener(new PathKeyListener(this, cbTarget, tTarget, cbSource, controller));
                tTarget.addFocusListener(new PopupFocusListener(this, cbTarget));
            }
        }
        cbFormat.addKeyListener(new ConverterKeyListener(this, cbSource, cbTarget, controller));
        
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Enter run a conversion and Esc exit while focus
        // is anywhere inside the panel, unless the focused component consumes the key itself.
        final InputMap keyInputs = pCanvas.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        keyInputs.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
        keyInputs.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "Esc");
        
        final ActionMap keyActions = pCanvas.getActionMap();
        keyActions.put("Enter", new EnterAction(this, cbSource, cbTarget, controller));
        keyActions.put("Esc", new EscapeAction(this, controller));
        
        final EnterpriseArchitectFormat eaFormat = new EnterpriseArchitectFormat();
        final PoseidonFormat poFormat = new PoseidonFormat();
        final CyreVikFormat mdFormat = new CyreVikFormat();
        
        // loadConfig receives all three formats and returns the one to preselect.
        final Converter converter = ImporterConfig.loadConfig(eaFormat, poFormat, mdFormat);
        converterOne = eaFormat;
        converterTwo = poFormat;
        converterThree = mdFormat;
        
        // Adding the first element selects it in the model, and setSelectedItem fires the combo's
        // action event in any case. ConverterSelectListener therefore calls showConverter for the
        // loaded converter, so the label and path lists are filled before the frame is shown.
        cbFormatModel.addElement(eaFormat);
        cbFormatModel.addElement(poFormat);
        cbFormatModel.addElement(mdFormat);
        cbFormat.setSelectedItem(converter);
    }
    
    /**
     * Makes the converter current and reloads both path combos: the source list from its own
     * recent paths, the target list from its parent's. Null entries are skipped and the first
     * array entry is selected; for {"a", null, "b"} the list becomes a, b with a selected. A null
     * or empty array leaves the list empty with nothing selected.
     */
    final void showConverter(final Converter converter) {
        current = converter;
        {
            statusLabel.setText(converter.getDescription() + ": ");
        }
        {
            final DefaultComboBoxModel model = sourceModel;
            model.removeAllElements();
            
            final String[] recent = converter.getRecentSources();
            final int size = (recent == null) ? 0 : recent.length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (recent[i] != null) model.addElement(recent[i]);
                }
                model.setSelectedItem(recent[0]);
            }
        }
        {
            final DefaultComboBoxModel model = targetModel;
            model.removeAllElements();
            
            final String[] recent = converter.getParent().getRecentSources();
            final int size = (recent == null) ? 0 : recent.length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (recent[i] != null) model.addElement(recent[i]);
                }
                model.setSelectedItem(recent[0]);
            }
        }
    }
    
    /**
     * Checks the two paths, imports through the controller with the current converter and shows
     * the outcome in a new tab. It then moves both paths to the front of their recent lists and
     * saves the configuration. A null or empty path, or any other failed check, shows an error
     * dialog and returns before anything is imported or recorded.
     */
    final void convertFiles(final JComboBox sourceComboBox, final JComboBox targetComboBox,
            final ExitController controller) {
        final String sourcePath = (String) sourceComboBox.getSelectedItem();
        final String targetPath = (String) targetComboBox.getSelectedItem();
        if ((sourcePath == null) || (sourcePath.length() <= 0) || (targetPath == null) || (targetPath.length() <= 0)) {
            Dialogs.showMessage(panel, "Invalid Path", "CASE Project Convertor", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        final File sourceFile = new File(sourcePath);
        final File targetFile = new File(targetPath);
        if (!sourceFile.exists() || sourceFile.isDirectory()) {
            // The message shows the canonical path when it can be computed and otherwise the path
            // as entered. A missing file and a directory get different messages.
            String sourcePath2 = sourcePath;
            try {
                sourcePath2 = sourceFile.getCanonicalPath();
            } catch (final Exception ex) {
                Dialogs.showMessage(panel, "Project File not found \"" + sourcePath + "\"", "CASE Project Convertor", JOptionPane.ERROR_MESSAGE);
            }
            if (!sourceFile.exists()) Dialogs.showMessage(panel, "Project File not found \"" + sourcePath2 + "\"",
                    "CASE Project Convertor", JOptionPane.ERROR_MESSAGE);
            else Dialogs.showMessage(panel, "Selected Project File cannot be a directory \"" + sourcePath2 + "\"",
                    "CASE Project Convertor", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // A missing target proceeds and a directory target is rejected. An existing file proceeds
        // only if the user answers Yes to overwriting it.
        boolean noClash = true;
        if (!targetFile.exists()) noClash = true;
        else if (targetFile.isDirectory()) {
            Dialogs.showMessage(panel, "Selected Visual Paradigm Project File cannot be a directory",
                    "CASE Project Convertor", JOptionPane.ERROR_MESSAGE);
            noClash = false;
        } else noClash =
                (Dialogs.confirm(panel, "Selected Visual Paradigm Project File is already exists. "
                        + "Do you want to overwrite it?", "CASE Project Convertor", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
        if (!noClash) return;
        
        final Converter converter = current;
        // A null result marks a failed import, which addResultTab turns into a Convert Failed tab.
        // The project is disposed only after the tab has read its model count and diagrams.
        final Project2 model = controller.importProject(sourceFile, targetFile, converter);
        addResultTab(sourceFile, targetFile, converter, model, controller.window);
        if (model != null) model.dispose();
        
        {
            // Moves the source path to the front: the first equal entry is removed, the path is
            // inserted at index 0 and selected, and the list is cut to ten entries. For [b, a, c]
            // and path a, the result is [a, b, c], and an eleventh new path drops the oldest. The
            // path is stored as entered, not canonicalized.
            final String insertItem = sourcePath;
            
            final DefaultComboBoxModel comboModel = (DefaultComboBoxModel) sourceComboBox.getModel();
            final int size = comboModel.getSize();
            for (int i = 0; i < size; i++) {
                if (insertItem.equals(comboModel.getElementAt(i))) {
                    comboModel.removeElementAt(i);
                    // stop after the first match
                    i = size;
                }
            }
            comboModel.insertElementAt(insertItem, 0);
            comboModel.setSelectedItem(insertItem);
            while (comboModel.getSize() > 10)
                comboModel.removeElementAt(10);
        }
        
        {
            // Same move-to-front and ten-entry limit for the target list.
            final String insertItem = targetPath;
            
            final DefaultComboBoxModel comboModel = (DefaultComboBoxModel) targetComboBox.getModel();
            final int size = comboModel.getSize();
            for (int i = 0; i < size; i++) {
                if (insertItem.equals(comboModel.getElementAt(i))) {
                    comboModel.removeElementAt(i);
                    i = size;
                }
            }
            comboModel.insertElementAt(insertItem, 0);
            comboModel.setSelectedItem(insertItem);
            while (comboModel.getSize() > 10)
                comboModel.removeElementAt(10);
        }
        
        {
            // Copies the updated lists, newest first, into the converter for sources and into its
            // parent for targets, so the next showConverter for this format restores them.
            final int size = sourceComboBox.getItemCount();
            final String[] files = new String[size];
            for (int i = 0; i < size; i++) {
                files[i] = (String) sourceComboBox.getItemAt(i);
            }
            converter.setRecentSources(files);
        }
        {
            final int size = targetComboBox.getItemCount();
            final String[] files = new String[size];
            for (int i = 0; i < size; i++) {
                files[i] = (String) targetComboBox.getItemAt(i);
            }
            converter.getParent().setRecentSources(files);
        }
        
        // saveConfig gets all three formats and the converter just used, matching what loadConfig
        // received and returned.
        ImporterConfig.saveConfig(converterOne, converterTwo, converterThree, converter);
    }
    
    /**
     * Adds a tab describing one conversion and selects it. The first call shows the tab pane and
     * makes the frame 300 pixels taller; later calls leave the size alone.
     */
    private void addResultTab(final File source, final File target, final Converter converter,
            final Project2 model, final JFrame frame) {
        if (!tabs.isVisible()) {
            tabs.setVisible(true);
            frame.setSize(frame.getWidth(), frame.getHeight() + 300);
        }
        
        Component tab;
        // A null project gives an HTML label listing the source and target absolute paths and a
        // Convert Failed line.
        if (model == null) {
            final StringBuffer buffer = new StringBuffer();
            buffer.append("<html><head></head><body><table>").append("<tr><td>")
                    .append(converter.getDescription()).append(": </td><td>").append(source.getAbsolutePath())
                    .append("</td>").append("<tr><td>Visual Paradigm Project File: </td><td>")
                    .append(target.getAbsolutePath()).append("</td>")
                    .append("<tr><td cols=\"2\" color=\"red\">Convert Failed</td>")
                    .append("</table></body></html>");
            
            tab = new JLabel(buffer.toString());
        } else {
            // The model count comes from the repository. The diagram list takes each group from
            // fileIterator, sorts that group's diagrams by name and appends them, so order is
            // sorted within a group but follows the iterator across groups. For groups [C, A] and
            // [B], the list is A, C, B and the diagram count is 3.
            final ModelRepository2 repository = model.getRepository();
            final int modelSize = repository.getModelCount();
            
            final Iterator iterator0 = repository.getDiagramModel().fileIterator();
            final NameComparator comparator = new NameComparator(this);
            final Collection list = new ArrayList();
            while (iterator0.hasNext()) {
                final Diagram3 d = (Diagram3) iterator0.next();
                final Diagram2[] diagrams = d.getDiagrams();
                // A null or empty group adds nothing, and a one-element group skips the sort.
                final int dCount = (diagrams == null) ? 0 : diagrams.length;
                if (dCount > 0) {
                    if (dCount > 1) {
                        Arrays.sort(diagrams, comparator);
                    }
                    for (int i = 0; i < dCount; i++) {
                        list.add(diagrams[i]);
                    }
                }
            }
            
            final int diagramSize = list.size();
            final Diagram2[] diagrams = new Diagram2[diagramSize];
            list.toArray(diagrams);
            
            final JLabel cSource = new JLabel(converter.getDescription() + ": ");
            final JLabel cTarget = new JLabel("Visual Paradigm Project: ");
            final JLabel cModel = new JLabel("Number of models converted: ");
            final JLabel cDiagram = new JLabel("Number of diagrams converted: ");
            final JLabel cContained = new JLabel("Converted Diagrams: ");
            
            final JTextField tSource = new JTextField(source.getAbsolutePath());
            final JTextField tTarget = new JTextField(target.getAbsolutePath());
            final JTextField tModel = new JTextField(String.valueOf(modelSize));
            final JTextField tDiagram = new JTextField(String.valueOf(diagramSize));
            
            // Read-only text fields let the values be selected and copied but not changed.
            tSource.setEditable(false);
            tTarget.setEditable(false);
            tModel.setEditable(false);
            tDiagram.setEditable(false);
            
            final Diagram2[] contains = diagrams;
            final int count = (contains == null) ? 0 : contains.length;
            final ItemWrapper[] items = new ItemWrapper[count];
            // Each diagram is wrapped in an ItemWrapper, which ResultRenderer reads to show the
            // diagram type's icon and tooltip.
            for (int i = 0; i < count; i++) {
                items[i] = new ItemWrapper(contains[i]);
            }
            
            final JList iContained = new JList(items);
            iContained.setCellRenderer(new ResultRenderer(this));
            final JScrollPane scContained = new JScrollPane(iContained);
            
            final GridBagLayout layout = new GridBagLayout();
            final GridBagConstraints constraints = new GridBagConstraints();
            // Labels keep weightx 0 on the left. Each text field ends its row with weightx 1, and
            // the list's scroll pane also ends a row and takes all extra height.
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            
            layout.setConstraints(cSource, constraints);
            layout.setConstraints(cTarget, constraints);
            layout.setConstraints(cModel, constraints);
            layout.setConstraints(cDiagram, constraints);
            layout.setConstraints(cContained, constraints);
            
            constraints.weightx = 1.0;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            
            layout.setConstraints(tSource, constraints);
            layout.setConstraints(tTarget, constraints);
            layout.setConstraints(tModel, constraints);
            layout.setConstraints(tDiagram, constraints);
            
            constraints.weighty = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            
            layout.setConstraints(scContained, constraints);
            
            final JPanel pResult = new JPanel(layout);
            pResult.add(cSource);
            pResult.add(tSource);
            pResult.add(cTarget);
            pResult.add(tTarget);
            pResult.add(cModel);
            pResult.add(tModel);
            pResult.add(cDiagram);
            pResult.add(tDiagram);
            pResult.add(cContained);
            pResult.add(scContained);
            
            tab = pResult;
        }
        
        // The tab title is the source file's name without its directory.
        tabs.addTab(source.getName(), tab);
        tabs.setSelectedComponent(tab);
    }
    
}
