/*
 * Wizard page where the user chooses between a Java application and a Java web application with
 * two grouped radio buttons, while a read-only HTML pane describes the choice. Each button carries
 * a description listener that writes into descriptionPane. getResult returns the parameter stored
 * under APP_PATH_KEY or WEB_PATH_KEY for the selected button and remembers which key it used.
 * getSource later returns the value under that remembered key, so it depends on getResult having
 * run first.
 */
package app.launcher.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import app.i18n.LanguageManager;
import app.dorrevan.wizard.WizardConfig;

/**
 * Wizard page for selecting wizard type
 */
public class SelectStep extends ParameterPage {

	private JLabel headerLabel = null;
	private JPanel selectionPanel = null;
	private JRadioButton javaAppButton = null;
	private JRadioButton javaWebButton = null;
	
	public static final String APP_PATH_KEY = "appPath";
	public static final String WEB_PATH_KEY = "webPath";
	
	/**
	 * Empty until getResult runs; while it is empty, getSource returns null.
	 */
	private String selectedPathKey = "";
	private JLabel descriptionHeaderLabel = null;
	private JScrollPane descriptionScrollPane = null;
	/**
	 * Package-private so the description listeners can set its text.
	 */
	JTextPane descriptionPane = null;
	
	public SelectStep() {
		initialize();
	}

	public SelectStep(
		String key,
		ImageIcon icon,
		boolean closable,
		boolean resizable,
		int dialogType,
		WizardConfig config,
		app.wizard.WizardModel context,
		HashMap params) {
		super(key, icon, closable, resizable, dialogType, config, context, params);
		initialize();
	}
	
	private void initialize() {
		headerLabel = new JLabel();
		BorderLayout layout = new BorderLayout();
		setLayout(layout);
		setSize(561, 325);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		headerLabel.setText(LanguageManager.getInstance().translate("Please select the application type for the wizard :"));
		layout.setVgap(5);
		add(headerLabel, BorderLayout.NORTH);
		// getSelectionPanel must run before the grouping below because it creates both radio
		// buttons.
		add(getSelectionPanel(), BorderLayout.CENTER);
		
		ButtonGroup group = new ButtonGroup();
		group.add(javaAppButton);
		group.add(javaWebButton);
		// The group keeps exactly one button selected. Selecting the application button here fires
		// its item listener, which was already attached, so the description is filled as soon as
		// the page is built.
		javaAppButton.setSelected(true);
		
	}

	private JPanel getSelectionPanel() {
		if (selectionPanel == null) {
			GridBagConstraints c7 = new GridBagConstraints();
			GridBagConstraints c4 = new GridBagConstraints();
			descriptionHeaderLabel = new JLabel();
			GridBagConstraints c3 = new GridBagConstraints();
			GridBagConstraints c2 = new GridBagConstraints();
			GridBagConstraints c1 = new GridBagConstraints();
			selectionPanel = new JPanel();
			selectionPanel.setLayout(new GridBagLayout());
			// Grid rows are 0 for the application button, 1 for the web button, 2 for the
			// description header and 3 for the description scroll pane, which takes all extra
			// space through weights of 1.0.
			c3.gridx = 0;
			c3.gridy = 0;
			c3.insets = new Insets(0, 20, 0, 0);
			c3.anchor = GridBagConstraints.WEST;
			c3.fill = GridBagConstraints.BOTH;
			c3.weighty = 0.0;
			c2.gridx = 0;
			c2.gridy = 1;
			c2.insets = new Insets(10, 20, 0, 0);
			c2.fill = GridBagConstraints.BOTH;
			c2.weighty = 0.0;
			c2.weightx = 0.0;
			c1.gridx = 0;
			c1.gridy = 2;
			c1.weightx = 0.0;
			c1.weighty = 0.0;
			c1.anchor = GridBagConstraints.WEST;
			descriptionHeaderLabel.setText("Description :");
			descriptionHeaderLabel.setVisible(true);
			c1.insets = new Insets(10, 0, 0, 0);
			c1.fill = GridBagConstraints.BOTH;
			c4.gridx = 0;
			c4.gridy = 3;
			c4.weighty = 1.0;
			c4.fill = GridBagConstraints.BOTH;
			c4.weightx = 1.0;
			c4.insets = new Insets(10, 10, 0, 10);
			c7.gridx = 0;
			c7.gridy = 3;
			c7.weightx = 1.0;
			c7.weighty = 1.0;
			c7.fill = GridBagConstraints.BOTH;
			c7.insets = new Insets(10, 20, 0, 10);
			selectionPanel.add(getJavaAppButton(), c3);
			selectionPanel.add(getJavaWebButton(), c2);
			selectionPanel.add(descriptionHeaderLabel, c1);
			selectionPanel.add(getDescriptionScrollPane(), c7);
		}
		return selectionPanel;
	}

	private JRadioButton getJavaAppButton() {
		if (javaAppButton == null) {
			javaAppButton = new JRadioButton();
			javaAppButton.setText(LanguageManager.getInstance().translate("Java Application"));
			javaAppButton.setBorder(null);
			javaAppButton.addItemListener(new AppTypeDescriptionListener(this));
			javaAppButton.setFocusable(false);
		}
		return javaAppButton;
	}

	private JRadioButton getJavaWebButton() {
		if (javaWebButton == null) {
			javaWebButton = new JRadioButton();
			javaWebButton.addItemListener(new WebTypeDescriptionListener(this));
			javaWebButton.setText(LanguageManager.getInstance().translate("Java Web Application"));
			javaWebButton.setBorder(null);
			javaWebButton.setFocusable(false);
		}
		return javaWebButton;
	}
	
//================= Interface implement==============//
	@Override
	public boolean apply(app.wizard.WizardModel context) {
		// Returns false without touching the model; the choice is read through getResult and
		// getSource.
		return false;
	}
	
	@Override
	public boolean validatePage() {
		return true;
	}
	
	@Override
	public int getNextPage() {
		// Always returns 3; one button is always selected, so there is nothing to check.
		return 3;
	}
	
	@Override
	public Object getResult() {
		HashMap params = super.getParameters();
		// For example, with the web button selected, selectedPathKey becomes WEB_PATH_KEY and
		// params.get("webPath") is returned, or null if that key is absent.
		if(javaAppButton.isSelected()) {
			selectedPathKey = SelectStep.APP_PATH_KEY;
			return params.get(SelectStep.APP_PATH_KEY);
		}else{
			selectedPathKey = SelectStep.WEB_PATH_KEY;
			return params.get(SelectStep.WEB_PATH_KEY);
		}
	}
	
	@Override
	public Object getSource() {
		HashMap params = super.getParameters();
		// Once getResult has run, any key other than APP_PATH_KEY means the web key.
		if(selectedPathKey.equals("")) {
			return null;
		}else if(selectedPathKey.equals(SelectStep.APP_PATH_KEY)) {
			return params.get(SelectStep.APP_PATH_KEY);
		}else {
			return params.get(SelectStep.WEB_PATH_KEY);
		}
	}
	
//=====================================================//

	private JScrollPane getDescriptionScrollPane() {
		if (descriptionScrollPane == null) {
			descriptionScrollPane = new JScrollPane();
			descriptionScrollPane.setViewportView(getDescriptionPane());
			// The description scrolls only vertically.
			descriptionScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			descriptionScrollPane.setViewportBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}
		return descriptionScrollPane;
	}

	private JTextPane getDescriptionPane() {
		if (descriptionPane == null) {
			descriptionPane = new JTextPane();
			descriptionPane.setContentType("text/html");
			descriptionPane.setEditable(false);
			// The background copies the look-and-feel panel color, and the text/html content type
			// lets the listeners set markup.
			descriptionPane.setBackground(UIManager.getDefaults().getColor("Panel.background"));
			descriptionPane.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		}
		return descriptionPane;
	}

}
