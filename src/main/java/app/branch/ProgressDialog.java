/*
 * A modal progress window whose work is given by a DialogModel. show installs the pane into a
 * modal DialogWindow, starts the model's startWork on a new thread, then shows the window. That
 * thread marks the dialog finished and posts its close to the event thread. Message and progress
 * updates, whether called directly or through a ProgressAdapter, are run at once on the event
 * thread and posted there from other threads. OK and Cancel buttons appear only when the model
 * asks for them.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.util.Logger;
import app2.widgets.ButtonGroupSizer;

/**
 * A progress indicator window styled as a modal dialog.
 * The dialog is implemented as an extension of {@link BaseDialog2}.
 *
 */
public class ProgressDialog extends BaseDialog2 {

	/**
	 * The model supplies the button setup and the work. It is read in the constructor, so it must
	 * be set before initComponents and initDialogSize run.
	 */
	final DialogModel model;
    
	JLabel messageLabel;
	JProgressBar progressBar;
	/**
	 * Reset by show, then set by the worker thread when startWork returns or throws.
	 */
	boolean finished;

    /**
     * Set only by the close override. ProgressAdapter checks it to drop updates.
     */
    private boolean closed;
    private boolean cancellable = true;
	private JPanel buttonPanel;
	/**
	 * Set once a cancel is handled while the dialog is not cancellable. It blocks repeated cancel
	 * handling.
	 */
	private boolean cancelling;

    public ProgressDialog(DialogModel model) {
        this.model = model;
        initComponents();
        initDialogSize();
    }

    @Override
    protected boolean isCloseable() {
    	// Returning false keeps the window from being closed by the usual close action; the
    	// worker's close or the buttons end it.
    	return false;
    }
    
    public void show(Component parent)
    {
    	show(parent, false);
    }
    
    /**
     * The indeterminate flag replaces the bar's initial indeterminate state. The pane is installed
     * before the worker starts, so the worker can update it.
     */
    public void show(Component parent, boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
        DialogWindow window = DialogWindow.create(parent, true);
        try {
        	Logger.log("setEDialogPane ---------------------------");
            window.setDialogPane(this);
        } catch (Exception ex) {
        	Logger.logError("setEDialogPane throw exception");
        	Logger.log(ex);
        }
                
        // The flag is reset before the thread starts, so a value left from an earlier run can't
        // skip the window.
        finished = false;
        new Thread(new DialogStartRunnable(this)).start();
        
        // If the worker has already finished by this point, the window is not shown.
        if (!finished) {
        	
            // Widens the window to its preferred width plus 10 when the current width is smaller.
            if (window.getWidth() < window.getPreferredSize().width) {
                window.resizeTo(window.getPreferredSize().width + 10, window.getHeight());
            }
            // A blank message is replaced by the translated-free placeholder so the label never
            // shows empty.
            if (messageLabel.getText() == null || messageLabel.getText().trim().equals("")) {
            	updateMessage("Waiting...");
            }

            try {
            	Logger.log("showDialog ---------------------------");
            	window.showModal();
            } catch (Exception ex) {
            	Logger.logError("showDialog exception " + this.isClosed());
            	Logger.log(ex);
            }
        }
        
    }

    @Override
    public void close() {
        // The flag is set before the base close runs, so adapter calls arriving during the close
        // are already dropped.
        closed = true;
        super.close();
    }

    private void initDialogSize()
    {
    	setCloseOperation(4);
        setResizable(true);
    	int h = 150;
        // Without OK or Cancel the button row is empty, so the height drops from 150 to 100.
        if (!model.hasOk() && !model.hasCancel()) h = 100;
        setDialogSize(400, h);
    }


        private void initComponents() {
            
    	this.messageLabel = new JLabel("Waiting...");
    	
        JProgressBar progress = new JProgressBar();
        // The bar starts indeterminate; show sets the mode the caller asks for.
        progress.setIndeterminate(true);
        progressBar = progress;

        JComponent buttons = createButtons();
        
        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add(progress, BorderLayout.NORTH);
        southPanel.add(Box.createVerticalStrut(10), BorderLayout.CENTER);
        southPanel.add(buttons, BorderLayout.SOUTH);
        
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(messageLabel, BorderLayout.CENTER);
        centerPanel.add(southPanel, BorderLayout.SOUTH);
        centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

        setLayout(new BorderLayout());
        add(centerPanel);
    }

    private JComponent createButtons() {
        
        LanguageManager lm = LanguageManager.getInstance();
        
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        // The sizer gives the buttons a shared width of at least 75.
        ButtonGroupSizer sizer = new ButtonGroupSizer();
        
        if (model.hasOk()) {
            JButton ok = createButton(lm.translate(model.getOkLabel()), model.getOkMnemonic(),
                                      new ProgressOkListener(this));
        	setOkButton(ok);
            panel.add(ok);
            sizer.addButton(ok);
        }

        if (model.hasCancel()) {
            JButton cancel = createButton(lm.translate("Cancel"), 'C',
                                          new ProgressCancelListener(this));
        	setCancelButton(cancel);
            panel.add(cancel);
            sizer.addButton(cancel);
        }

        sizer.setMinWidth(75);
        
        // Kept so that a non-cancellable cancel can hide the row and shrink the dialog by its
        // height.
        this.buttonPanel = panel;

        return panel;
    }

    private JButton createButton(String label, char mnemonic,
                                 ActionListener listener) {
        return DialogUtils.createButton(label, mnemonic, null, listener);
    }

    final void onOkPressed() {
        // The model is told first, then the dialog closes through the override that sets the
        // closed flag.
        model.okPressed();
        Logger.log("okPressed ");
        close();
    }

    final void onCancelPressed() {
    	if (cancelling) return;
        model.cancelPressed();
        
        Logger.log("cancelPressed ");
        // A cancellable dialog closes at once. Otherwise the button row is hidden, the dialog
        // shrinks by that row's height, and the worker is left to finish and close it.
        if (cancellable) {
        	super.close();
        } else {
        	updateMessage("Canceling...");
            int h = buttonPanel.getSize().height;
            buttonPanel.setVisible(false);
            setDialogSize(getDialogWidth(), getDialogHeight() - h);
            cancelling = true;
        }
    }

    public void setMessage(String message) {
        updateMessage(message);
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    /**
     * Returns a ProgressHandler object which controls this progress dialog
     * indirectly.
     */
    public ProgressHandler createProgressAdapter() {
        // Each call creates a new adapter with its own sub process stack; all of them drive this
        // same dialog.
        return new ProgressAdapter(this);
    }

    protected void updateMessage(String text) {
        Runnable run = new MessageRunnable(this, text);
        // On the event thread the label is set at once; from any other thread the update is queued
        // there.
        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
        } else {
            SwingUtilities.invokeLater(run);
        }
    }

    protected void updateProgress(int value) {
        Runnable run = new ProgressValueRunnable(this, value);
        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
        } else {
            SwingUtilities.invokeLater(run);
        }
    }

    public boolean isClosed() {
        return closed;
    }
    
}
