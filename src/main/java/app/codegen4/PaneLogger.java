/*
 * Shows log messages in a text pane instead of the application log: blue for info, a custom colour
 * for warnings, and red with an "[Error] " prefix for errors. Each message is appended as a line
 * at the end and the caret moved there, so the pane shows the newest line. Unlike its parent, it
 * shows errors even after a cancel.
 */
package app.codegen4;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import app.util.Logger;

public abstract class PaneLogger extends MonitorBase{
	
	private JTextPane pane;
	
	public static final SimpleAttributeSet infoStyle = new SimpleAttributeSet();
    public static final SimpleAttributeSet warnStyle = new SimpleAttributeSet();
    public static final SimpleAttributeSet errorStyle = new SimpleAttributeSet();
    
    static {
        StyleConstants.setForeground(infoStyle, Color.blue);
        StyleConstants.setForeground(warnStyle, new Color(248, 193, 5));
        StyleConstants.setForeground(errorStyle, Color.red);
    }
    
	/**
	 * super calls attach, which does nothing here. attachPane then binds the task and sets the
	 * pane, which is null until that point.
	 */
	protected PaneLogger(GenerateTask task, JTextPane pane){
		super(task);
		attachPane(task, pane);
	}
	
	@Override
	protected void attach(GenerateTask task){
		// the task is attached together with the pane in attachPane
	}
	
	protected void attachPane(GenerateTask task, JTextPane pane){
		super.attach(task);
		setPane(pane);
	}
	
	protected void setPane(JTextPane pane){
		this.pane = pane;
	}
	
	public JTextPane getPane(){
		return pane;
	}
	
	@Override
	public void logInfo(String msg) {
		try {
			JTextPane pane = getPane();
			Document doc = pane.getDocument();
			// A failed insert is logged to the application log; the pane must be set before
			// anything is logged.
			doc.insertString(doc.getLength(), msg + "\n", infoStyle);
			pane.setCaretPosition(doc.getLength());
		} catch (BadLocationException e1) {
			Logger.error(e1);
		}
	}
	
	@Override
	public void logWarning(String msg) {
		try {
			JTextPane pane = getPane();
			Document doc = pane.getDocument();
			doc.insertString(doc.getLength(), msg + "\n", warnStyle);
			pane.setCaretPosition(doc.getLength());
		} catch (BadLocationException e1) {
			Logger.error(e1);
		}
	}
	
	@Override
	public void logError(String msg) {
		try {
			JTextPane pane = getPane();
			Document doc = pane.getDocument();
			doc.insertString(doc.getLength(), "[Error] " + msg + "\n", errorStyle);
			pane.setCaretPosition(doc.getLength());
		} catch (BadLocationException e1) {
			Logger.error(e1);
		}
    }

    @Override
    public void logException(String msg, Throwable e) {
    	// Only the message reaches the pane; the throwable is neither shown nor logged.
    	logError(msg);
    }
    
}
