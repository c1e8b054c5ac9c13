/*
 * Program entry for the license viewer. The static initializer creates the single instance at
 * class load, which builds and shows the centered 600x400 frame holding the two-tab
 * LicenseViewerPanel2 before main runs. main passes a single existing file argument to openFile.
 * openFile stores it in the shared FileHolder, through which the panel learns of it after it was
 * built.
 */
package license.viewer;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.UIManager;

import app.util.Logger;
import app.util.ResourceLoader2;

public class LicenseViewer
{
	private final FileHolder fileModel;
	private static LicenseViewer instance;
	static
	{
		// Runs at class initialisation, so the frame is visible before main has looked at its
		// arguments.
		instance = new LicenseViewer();
	}

	public static void main( String[] _args)
	{
		// Any argument count other than one, or a path that does not exist, leaves the viewer open
		// with no file loaded.
		if( _args != null && _args.length == 1)
		{
			File file = new File( _args[0]);
			if (file.exists())
			{
				instance.openFile(file);
			}
		}
	}

	private LicenseViewer()
	{
		this.fileModel = new FileHolder( );
		try
		{
			// A failure to set the system look and feel is ignored, and the default look and feel
			// stays in use.
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
		}
		catch( Exception ex)
		{
		}
		final JFrame frame = new JFrame( "License Viewer");
		try
		{
			frame.setIconImage( ResourceLoader2.getInstance().loadIcon( "icons/LicenseViewer/LicenseViewer32.png").getImage());
		}
		catch( Exception ex)
		{
			Logger.error( ex);
		}
		frame.setSize( 600, 400);
		try
		{
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// Centers the frame; on a 1920x1080 screen the 600x400 frame is placed at (660, 340).
			frame.setLocation( ( d.width - frame.getWidth()) / 2, ( d.height - frame.getHeight()) / 2);
		}
		catch( Exception ex)
		{
			Logger.error( ex);
		}
		LicenseViewerPanel2 panel = new LicenseViewerPanel2( fileModel);
		frame.getContentPane().add( panel.getComponent());
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
		frame.setVisible( true);
	}

	public void openFile(File file)
	{
		this.fileModel.setFile(file);
	}
	
}
