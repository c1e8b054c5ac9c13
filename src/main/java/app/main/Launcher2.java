/*
 * Starts the standalone SQL editor. main logs the start, sets the system look and feel unless it
 * is GTK, initializes a project and calls start3. start3 shows a splash window, builds the editor
 * into a centered 700x500 frame, and a SplashCloser thread hides the splash once the frame is
 * visible. showWindow instead hosts the editor in a dialog of at least 700x500.
 */
package app.main;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import app.config2.ProductEnvironment;
import app.selrinor.SqlEditorToolBarFrame;
import app.dialog.DialogWindow;
import app.project.Project2;
import app.util.Logger;
import app.altalix.IconLoader;

public class Launcher2
{
  public static void start3(Project2 project)
  {
    Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
    JFrame mainFrame = new JFrame();
    mainFrame.addWindowFocusListener(new FocusTitleListener());
    // The splash goes up before the editor is built, so it is visible while construction runs.
    showSplash(mainFrame, screenDimension);
    
    final SqlEditorToolBarFrame editor = new SqlEditorToolBarFrame(mainFrame, project, true);
    mainFrame.getContentPane().add(editor, "Center");
    
    mainFrame.setSize(new Dimension(700, 500));
    // Centers the frame: on a 1920x1080 screen a 700x500 frame lands at (610, 290).
    mainFrame.setLocation((screenDimension.width - mainFrame.getWidth()) / 2, 
      (screenDimension.height - mainFrame.getHeight()) / 2);
    mainFrame.setTitle("DB-VA SQL");
    mainFrame.setIconImage(IconLoader.getIcon("icons/SQLEditor/DBVASQLIcon32.png").getImage());
    
    // This is the visibility that SplashCloser polls for before it hides the splash.
    mainFrame.setVisible(true);
  }
  
  private static void showSplash(JFrame parent, Dimension screenDimension)
  {
    final JFrame mainFrame = parent;
    final Window splashScreen = new Window(parent);
    final JLabel splashLabel = new JLabel(IconLoader.getIcon("icons/SQLEditor/DBVASQLSplashscreen.png"));
    splashScreen.add(splashLabel);
    splashScreen.pack();
    splashScreen.setLocation((screenDimension.width - splashScreen.getWidth()) / 2, 
      (screenDimension.height - splashScreen.getHeight()) / 2);
    splashScreen.setVisible(true);
    
    // The closer runs on its own thread so that start3 is not blocked while it waits.
    Runnable runnable = new SplashCloser(mainFrame, splashScreen);
    Thread thread = new Thread(runnable);
    thread.start();
  }
  
  public static void showWindow(Component parent, Project2 project)
  {
    DialogWindow dialog = DialogWindow.create(parent, true, 4);
    SqlEditorToolBarFrame editor = new SqlEditorToolBarFrame(dialog, project, false);
    dialog.setContent(editor);
    // Runs after setContent, so the dialog is sized to the editor inside it.
    editor.packDialog();
    
    Dimension size = dialog.getDialogSize();
    // Only sides below the minimum grow; for example, 650x600 becomes 700x600.
    if (size.width < 700) {
      size.width = 700;
    }
    if (size.height < 500) {
      size.height = 500;
    }
    dialog.setDialogSize(size);
    
    dialog.setTitle("DB Visual ARCHITECT SQL");
    dialog.show();
  }
  
  public static void main(String[] args)
  {
    Logger.log("[" + 
      new Date().toString() + "]: " + "Start DB Visual ARCHITECT SQL [DB-VA SQL]: 1.0" + " (" + ProductEnvironment.LIB_DIR + ")");
    
    try
    {
      String laf = UIManager.getSystemLookAndFeelClassName();
      // When the system look and feel is GTK, the current look and feel is kept.
      if (!laf.equals("com.sun.java.swing.plaf.gtk.GTKLookAndFeel")) {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
    }
    catch (ClassNotFoundException e) {
      // A failure is only logged, and startup continues with the current look and feel.
      Logger.logException(e);
    }
    
    catch (InstantiationException e) {
      Logger.logException(e);
    }
    
    catch (IllegalAccessException e) {
      Logger.logException(e);
    }
    
    catch (UnsupportedLookAndFeelException e) {
      Logger.logException(e);
    }
    


    Project2 project = new Project2();
    // The project is initialized before start3 so the editor receives it ready.
    project.initialize();
    start3(project);
  }
}
