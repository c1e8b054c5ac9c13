/*
 * Offers buttons to show or hide the path fields, to convert and to show help, and converts each
 * subfolder of the from path into the to path with StencilConverter. buildUi creates the fields,
 * so setPaths, the getters and convert need the constructor to have run. Toggling only moves the
 * path pane in or out of the content panel, so the field text survives and Convert still works
 * while the pane is hidden.
 */
package app.clipart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.stencil.frame.StencilConverter;
import app.util.Logger;

public class ConvertPanel extends JPanel
{

  /**
   * Both paths must exist, otherwise the failure is logged and nothing runs; then a new
   * StencilConverter is built for each direct subfolder of the from path with the to path, and
   * plain files there are passed over.
   */
  final void convert()
  {
    String toPath = toPathField.getText();
    if (!(new File(toPath)).exists())
    {
      Logger.error("Wrong to path " + toPath);
      return;
    }
    String fromPath = fromPathField.getText();
    if (!(new File(fromPath)).exists())
    {
      Logger.error("Wrong from path" + fromPath);
      return;
    }

    try
    {
      // listFiles gives null when the from path is not a listable directory, for example an
      // existing plain file, and the null check turns that into no work.
      File[] dirs = (new File(fromPath)).listFiles(new DirectoryFilter(this));
      if (dirs != null)
      for (File dir : dirs)
        new StencilConverter(dir.getAbsolutePath(), toPath);
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
    catch (OutOfMemoryError e)
    {
      Logger.log("out of memory ");
      Logger.logException(e);
    }
  }

  final void toggle()
  {
    // Emptying the content panel before any add means the path pane is held at most once, however
    // many times this is toggled.
    enabled = !enabled;
    contentPanel.removeAll();
    if (enabled)
      showConvertPane();
    updateUI();
  }

  private void showConvertPane()
  {
    contentPanel.add(convertPane);
  }

  private Component createConvertButton()
  {
    JButton button = new JButton("Convert SVG To VPT");
    button.addActionListener(new ConvertAction(this));
    return button;
  }

  private Component createHelpButton()
  {
    JButton button = new JButton("?");
    button.addActionListener(new HelpAction2(this));
    return button;
  }

  private void buildUi()
  {
    toggleButton = new JButton("Show/Hide Convert SVG Pane");
    toggleButton.addActionListener(new ToggleAction(this));
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPane.add(toggleButton);
    buttonPane.add(createConvertButton());
    buttonPane.add(createHelpButton());
    setLayout(new BorderLayout());
    add(buttonPane, BorderLayout.NORTH);
    contentPanel = new JPanel(new BorderLayout());
    add(contentPanel, BorderLayout.CENTER);
    convertPane = new JPanel();

    PathChooserPanel fromPath = new PathChooserPanel("From: ", null);
    PathChooserPanel toPath = new PathChooserPanel("To: (Shape dir) ", null);
    fromPath.ensureLabelWidth(80);
    fromPath.setLabelToolTip("e.g. enter \"c:\\shapes\" if \"c:\\shapes\\DiagramCategory\\DiagramType\\Category\\*.svg\"");
    toPath.ensureLabelWidth(80);
    fromPathField = fromPath.getPathField();
    toPathField = toPath.getPathField();
    int space = 3;
    convertPane.setLayout(new BoxLayout(convertPane, BoxLayout.Y_AXIS));
    convertPane.add(fromPath);
    convertPane.add(Box.createVerticalStrut(space));
    convertPane.add(toPath);
    convertPane.add(Box.createVerticalStrut(space));

    int padding = 10;
    setBorder(BorderFactory.createEmptyBorder(padding,
                            padding,
                            padding,
                            padding));

  }

  public ConvertPanel()
  {
    buildUi();
  }

  private boolean enabled = false;
  private JButton toggleButton;
  private JPanel contentPanel;
  private JPanel convertPane;
  private JTextField toPathField;
  private JTextField fromPathField;

  public void setPaths(String aFromPath, String aToPath)
  {
    if (aFromPath != null)
      fromPathField.setText(aFromPath);
    if (aToPath != null)
      toPathField.setText(aToPath);
  }

  public String getFromPath()
  {
    return fromPathField.getText();
  }

  public String getToPath()
  {
    return toPathField.getText();
  }

}
