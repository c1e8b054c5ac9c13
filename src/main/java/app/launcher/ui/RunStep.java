/*
 * Wizard page with trace, pause and stop buttons and a status label, all driven by a WizardStep
 * tracer. getNextPage fetches the tracer from the config and hands it to setTracer, which
 * registers a TracerStateListener. The tracer then reports state numbers through updateState,
 * which enables the buttons, sets the status text and picks matching icons. Button clicks go to
 * the start, pause and stop listeners, which call the tracer; ButtonPressIconListener shows the
 * pressed icons. The tracer field and the tracing flag are shared with those listeners.
 */
package app.launcher.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

import app.dorrevan.wizard.WizardConfig;
import app.dorrevan.wizard.WizardStep;
import app.altalix.IconLoader;

/**
 * Wizard page for trace control
 */
public class RunStep extends WizardPage {
	
	public static final int DEFAULT_SIZE = 75;
	
	/**
	 * Package-private so the listeners can compare event sources and set icons; all three start
	 * disabled until a tracer state enables them.
	 */
	JButton traceButton = null;
	JButton pauseButton = null;
	JButton stopButton = null;
	
	/**
	 * Stays null until setTracer runs; the button listeners and validatePage call methods on it.
	 */
	WizardStep tracer = null;
	
	private static final ImageIcon playIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/PlayButton.png");
	private static final ImageIcon playDisabledIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/PlayDisabledButton.png");
	/**
	 * The pressed icons are package-private for ButtonPressIconListener; the normal and disabled
	 * icons are chosen only in updateIcons.
	 */
	static final ImageIcon playPressedIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/PlayPressedButton.png");
	private static final ImageIcon pauseIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/PauseButton.png");
	private static final ImageIcon pauseDisabledIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/PauseDisabledButton.png");
	static final ImageIcon pausePressedIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/PausePressedButton.png");
	private static final ImageIcon stopIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/StopButton.png");
	private static final ImageIcon stopDisabledIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/StopDisabledButton.png");
	static final ImageIcon stopPressedIcon = IconLoader.loadIcon("icons/JALTATOR/toolbar/DorreVan/StopPressedButton.png");
	
	private ButtonPressIconListener mouseListener;
	/**
	 * Set by StartTraceListener on the first trace click and by updateState on state 3; once it is
	 * true, the trace button calls showPanel instead of goBack.
	 */
	boolean tracing = false;
	
	private JPanel controlPanel = null;
	private JPanel infoPanel = null;
	private JLabel statusLabel = null;
	/**
	 * Default constructor
	 */
	public RunStep() {
		initialize();
	}

	public RunStep(
		String key,
		ImageIcon icon,
		boolean closable,
		boolean resizable,
		WizardConfig config,
		app.wizard.WizardModel context) {
		super(key, icon, closable, resizable, config, context);
		initialize();
	}
	
	/**
	 * Initializes the dialog.
	 */
	private void initialize() {
		// One listener instance is shared by all three buttons.
		mouseListener = new ButtonPressIconListener(this);
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(new BorderLayout());
		setSize(434, 276);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.gridwidth = 3;
		// getControlPanel creates the buttons and statusLabel, so the listeners below attach to
		// existing buttons and updateState later finds the label set.
		add(getControlPanel(), java.awt.BorderLayout.CENTER);
		getTraceButton().addMouseListener(mouseListener);
		getPauseButton().addMouseListener(mouseListener);
		getStopButton().addMouseListener(mouseListener);

	}

/*
 * Interface building and listener registration
 */	
	private JButton getTraceButton() {
		// Lazily created; the first call, from getControlPanel, registers the StartTraceListener,
		// and later calls return the same button without adding another listener.
		if (traceButton == null) {
			traceButton = new JButton();
			traceButton.setText("");
			traceButton.setEnabled(false);
			traceButton.setMnemonic(java.awt.event.KeyEvent.VK_S);
			traceButton.setToolTipText("Trace");
			traceButton.addActionListener(new StartTraceListener(this));
		}
		return traceButton;
	}
	
	private JButton getPauseButton() {
		if (pauseButton == null) {
			pauseButton = new JButton();
			pauseButton.setText("");
			pauseButton.setEnabled(false);
			pauseButton.setMnemonic(java.awt.event.KeyEvent.VK_P);
			pauseButton.setVisible(true);
			pauseButton.setToolTipText("Pause");
			pauseButton.addActionListener(new PauseTraceListener(this));
		}
		return pauseButton;
	}

	private JButton getStopButton() {
		if (stopButton == null) {
			stopButton = new JButton();
			stopButton.setText("");
			stopButton.setEnabled(false);
			stopButton.setMnemonic(java.awt.event.KeyEvent.VK_T);
			stopButton.setToolTipText("Stop");
			stopButton.addActionListener(new StopTraceListener(this));
		}
		return stopButton;
	}

	public void setTracer(WizardStep tracer) {
		// The listener is registered first so later state changes reach this page; updateState
		// then applies the tracer's current type right away.
		this.tracer = tracer;
		this.tracer.setListener(new TracerStateListener(this));
		updateState(tracer.getType());
	}
	
//********************************************************************************//
/*
 * Interface implement
 */	
	
	@Override
	public boolean apply(app.wizard.WizardModel context) {
		return true;
	}
	
	@Override
	public boolean validatePage() {
		// stop the tracer unless it is already stopped
		if (tracer.getType() != 5){
			tracer.hidePanel();
		}
		return true;
	}
	
	@Override
	public int getNextPage() {
		try{
			WizardStep tracer;
	
			// A null tracer shows an error dialog and an exception shows a generic internal error;
			// both return 4, while success returns 3.
			tracer = super.getConfig().getStep(super.getContext());
			if (tracer != null ) {
				setTracer(tracer);
				return 3;
			}else{
				JOptionPane.showMessageDialog(
				this,
				"The pervious setting have some problem",
				"Error",
				JOptionPane.ERROR_MESSAGE);
				return 4;
			}
		 }catch(Exception ex){
			JOptionPane.showMessageDialog(this,
				 "Internal Error",
				 "Error",
				 JOptionPane.ERROR_MESSAGE);
			return 4;
		 }
	}
	
	/**
	 * Enables the buttons and sets the status text for the given tracer state.
	 */
	void updateState(int state) {
		// States 2 and 4 enable trace and stop, and only 4 sets a label; 5 disables all three
		// buttons; 3 enables only pause and stop. Any other number leaves the buttons and the
		// label as they were.
		if (state == 2) {
			pauseButton.setEnabled(false);
			stopButton.setEnabled(true);
			traceButton.setEnabled(true);
		} else if (state == 4) {
			pauseButton.setEnabled(false);
			stopButton.setEnabled(true);
			traceButton.setEnabled(true);
			statusLabel.setText("Paused");
		} else if (state == 5) {
			pauseButton.setEnabled(false);
			stopButton.setEnabled(false);
			traceButton.setEnabled(false);
			statusLabel.setText("Stopped");
		} else if (state == 3) {
			traceButton.setEnabled(false);
			pauseButton.setEnabled(true);
			stopButton.setEnabled(true);
			statusLabel.setText("Tracing");
			tracing = true;
		}
    	// Icons come from each button's enabled flag rather than the state number. For example,
    	// after state 3 the trace button gets playDisabledIcon, while pause and stop get their
    	// normal icons.
    	updateIcons(state);
	}
	
	private void updateIcons(int state) {
		if (traceButton.isEnabled()) {
			traceButton.setIcon(playIcon);
		} else {
			traceButton.setIcon(playDisabledIcon);
		}
		if (stopButton.isEnabled()) {
			stopButton.setIcon(stopIcon);
		} else {
			stopButton.setIcon(stopDisabledIcon);
		}
		if (pauseButton.isEnabled()) {
			pauseButton.setIcon(pauseIcon);
		} else {
			pauseButton.setIcon(pauseDisabledIcon);
		}
	}
/*
 * Connect Component initialize & build up
 */	
	private JPanel getControlPanel() {
		if (controlPanel == null) {
			GridBagConstraints c5 = new GridBagConstraints();
			GridBagConstraints c2 = new GridBagConstraints();
			GridBagConstraints c3 = new GridBagConstraints();
			GridBagConstraints c1 = new GridBagConstraints();
			controlPanel = new JPanel();
			controlPanel.setLayout(new GridBagLayout());
			// RELATIVE places each button right after the previous one on the same row; c2 and c3
			// add a 6-pixel left gap.
			c1.gridx = GridBagConstraints.RELATIVE;
			c1.gridy = GridBagConstraints.RELATIVE;
			c2.gridx = GridBagConstraints.RELATIVE;
			c2.gridy = GridBagConstraints.RELATIVE;
			c2.insets = new Insets(0, 6, 0, 0);
			c3.gridx = GridBagConstraints.RELATIVE;
			c3.gridy = GridBagConstraints.RELATIVE;
			c3.insets = new Insets(0, 6, 0, 0);
			controlPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Visual Trace Control Panel", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
			// The info panel sits on row 1 below the buttons, spans all three columns and is
			// stretched horizontally.
			c5.gridx = 0;
			c5.gridy = 1;
			c5.gridwidth = 3;
			c5.fill = GridBagConstraints.HORIZONTAL;
			c5.insets = new Insets(4, 0, 0, 0);
			controlPanel.add(getTraceButton(), c1);
			controlPanel.add(getPauseButton(), c2);
			controlPanel.add(getStopButton(), c3);
			controlPanel.add(getInfoPanel(), c5);
			
		}
		return controlPanel;
	}
	
	private JPanel getInfoPanel() {
		if (infoPanel == null) {
			// statusLabel is created only here, so updateState relies on getControlPanel having
			// run; the label shows white bold text on an opaque black background.
			statusLabel = new JLabel();
			statusLabel.setOpaque(true);
			infoPanel = new JPanel();
			infoPanel.setLayout(new BorderLayout());
			statusLabel.setText("Trace your target application");
			statusLabel.setBackground(java.awt.Color.black);
			statusLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
			statusLabel.setForeground(java.awt.Color.white);
			statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
			infoPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
			infoPanel.add(statusLabel, BorderLayout.CENTER);

		}
		return infoPanel;
	}

}
