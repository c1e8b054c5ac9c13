/*
 * Hides a window and represents it by a tray icon, restoring it when restoreWindow is called or
 * the registered listener handles a native event. A static initializer loads two native libraries
 * and logs failures instead of stopping class loading. The hidden window lives in a static field
 * shared with TrayListener, so at most one window is held in the tray at a time. Icon registration
 * and listeners go through the shared NativeEventSource. The setTrayEnabled overloads reduce a
 * frame or dialog to its root window and hand it to NativeTray.
 */
package app.tray;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import app.nativeapi.NativeTray;
import v.nativeevents.EventListener2;
import v.nativeevents.NativeEventSource;
import app.util.Logger;

public class TrayIcon {
	
	private static TrayIcon instance=null;

	/**
	 * Non-null while a window is hidden in the tray. showTrayIcon refuses a second one, and
	 * restoreWindow and TrayListener set it back to null.
	 */
	private static Window trayWindow=null;
	/**
	 * Created on the first listener-enabled showTrayIcon and reused afterwards, so removeListener
	 * gets the same instance that was added.
	 */
	private EventListener2 listener;
	static {
		String firstLibrary="WU";
		String secondLibrary="TI";
			try{
				System.loadLibrary(firstLibrary);
			}catch(Exception e){Logger.logThrowable(e);}catch(Error e){Logger.logThrowable(e);}
			try{
				System.loadLibrary(secondLibrary);
			}catch(Exception e){Logger.logThrowable(e);}catch(Error e){Logger.logThrowable(e);}
	}
	public static TrayIcon getInstance(){
		if(TrayIcon.instance==null){
			TrayIcon.instance=new TrayIcon();
		}
		return TrayIcon.instance;
	}
	
	  /**
	   * Passes the int the native tray returns for the window, together with the flag, to the
	   * second native call. Any exception or error is logged and swallowed.
	   */
	  public void setTrayEnabled(Window window,boolean b){
			try{
				NativeTray tray=new NativeTray();
				tray.a(tray.a(window), b);
			}catch(Exception e){Logger.logThrowable(e);}
			catch(Error e){Logger.logThrowable(e);}
		}
	  
	  public void setTrayEnabled(JFrame frame,boolean b){
		  // For a frame or dialog, getRoot returns the component itself, since it is already a
		  // Window.
		  Window window  = (Window)SwingUtilities.getRoot(frame);
		  setTrayEnabled(window, b);
	  }
	  
	  public void setTrayEnabled(JDialog dialog,boolean b){
		  Window window  = (Window)SwingUtilities.getRoot(dialog);
		  setTrayEnabled(window, b);
	  }
	  
	  public void setTrayEnabled(Frame frame,boolean b){
		  Window window  = (Window)SwingUtilities.getRoot(frame);
		  setTrayEnabled(window, b);
	  }
	  
	  public void setTrayEnabled(Dialog dialog,boolean b){
		  Window window  = (Window)SwingUtilities.getRoot(dialog);
		  setTrayEnabled(window, b);
	  }


	// Hides the window and shows a tray icon instead; only one tray window is supported.
	private void showTrayIcon(Window trayWindow,File f,String desc,boolean addListener)throws Exception{
		if (TrayIcon.trayWindow==null){
			// The file is checked before any state changes, so a missing icon leaves the window
			// visible and nothing registered.
			if(!f.exists())throw new Exception("Icon file not exist");
			setTrayWindow(trayWindow);
			// The window is stored before it is hidden, so restoreWindow and TrayListener can find
			// it again.
			getTrayWindow().setVisible(false);
			registerIcon(f,desc);
			if(addListener){
				if(listener==null)listener = new TrayListener(this);
				addListener(listener);
			}
		}else{
			// A second request is only logged, not thrown, so the caller's window stays visible
			// with no icon.
			Logger.logError("cannot add more tray icon");
		}
	}
	/**
	 * Shows the window held in the tray, clears the field, resets the native icons and detaches
	 * the listener. It throws when no window is held.
	 */
	public void restoreWindow(Window w) throws Exception {
		if(getTrayWindow()==null){
			throw new Exception ("No such window find in tray icon");
		}
		getTrayWindow().setVisible(true);
		setTrayWindow(null);
		clearIcons();
		if(listener!=null)removeListener(listener);
	}
	/**
	 * uses addTrayIcon(window, file, description, true);
	 * @param window
	 * @param file
	 * @param description
	 * @throws Exception
	 */
	public void addTrayIcon(Window window, String file, String description) throws Exception  {
		addTrayIcon(window, file, description, true);
	}

	private void  addTrayIcon(Window window, String file, String description,boolean addListener) throws Exception  {
		
		showTrayIcon(window,new File(file), description,addListener);
	}
	
	
	public void registerIcon(File file,String description){
		// The icon file's absolute path selects a native index, and the description is set on that
		// index.
		int i=NativeEventSource.getInstance().lookupIndex(file.getAbsolutePath());
		NativeEventSource.getInstance().setConfig(i,description);
	}
	
	public void clearIcons(){
		NativeEventSource.getInstance().reset();
	}
	
	public void addListener(EventListener2 listener){
		NativeEventSource.getInstance().addListener(listener);
	}
	public void removeListener(EventListener2 listener){
		NativeEventSource.getInstance().removeListener(listener);
	}
	
	/**
	 * Static package accessors let TrayListener read and clear the held window without a reference
	 * to it.
	 */
	static Window getTrayWindow() {
		return trayWindow;
	}
	static Window setTrayWindow(Window trayWindow) {
		TrayIcon.trayWindow = trayWindow;
		return trayWindow;
	}
	
	static EventListener2 getListener(TrayIcon icon) {
		return icon.listener;
	}

}
