/*
 * Lets the user pick one language from the supported list and hands its name to the owning dialog.
 * Each language is wrapped in a tree item that carries the language as its user object. The OK
 * button starts disabled, and a selection listener enables it once something is selected.
 * Confirming asks the owner to accept the name and closes the dialog only if the owner accepts;
 * the cancel listener closes it with a different result.
 */
package app.format.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.format.panel.ButtonBar;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import v.languages.Languages;
import v.languages.Language;

class AddUserLanguageDialog extends BaseDialog2
{
	/**
	 * Receives the chosen language name and decides whether it may be added.
	 */
	final NicknameDialogs owner;
	
	JList languageList;
	JButton okButton;

	AddUserLanguageDialog(final NicknameDialogs owner_)
	{
		super();
		owner = owner_;

		LanguageManager langMan = LanguageManager.getInstance();
		setDialogTitle(langMan.translate("Add User Language"));
        setDialogResizable(true);
		setOptionType(4);
		setDialogSize(400, 300);

		setLayout(new BorderLayout());

		add("Center", createLanguagePanel(langMan));
		add("South", createButtonPanel(langMan));
	}


	//confirm the selection of language
	final void confirmSelection()
	{
		// Unwraps the selected tree item to its Language and passes only the name to the owner.
		boolean addAccepted = owner.acceptLanguage(((Language)((TreeItem)languageList.getSelectedValue()).getUserObject()).getName());
		// When the owner refuses, the dialog stays open so that another language can be chosen.
		if(addAccepted)
		{
			setResult(0);
			closeDialog();
		}
	}

	//create the button panel containing "OK" and "CANCEL" button
	private Component createButtonPanel(LanguageManager langMan)
	{
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		okButton = new JButton(langMan.translate("OK"));
	    buttonPanel.add(okButton);
	    setOkButton(okButton);
    	okButton.setMnemonic('o');
    	okButton.addActionListener(new OkButtonListener(this));
     
	    JButton cancel = new JButton(langMan.translate("Cancel"));
	    buttonPanel.add(cancel);
	    setCancelButton(cancel);
    	cancel.setMnemonic('c');
    	cancel.addActionListener(new CancelButtonListener(this));

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(cancel);
		buttonBar.addButton(okButton);
		buttonBar.layoutButtons();

		// Disabled until the list has a selection, so this button does not reach confirmSelection
		// with nothing selected.
		okButton.setEnabled(false);
		
		return buttonPanel;
	}

	//create the panel having the language list
	private Component createLanguagePanel(LanguageManager langMan)
	{
		JPanel langPanel = new JPanel();
		langPanel.setLayout(new BorderLayout());
		JLabel langLabel = new JLabel(langMan.translate("Languages: "));
        langPanel.add("North", langLabel);
        langLabel.setDisplayedMnemonic('l');

		Language[] languages = Languages.SUPPORTED;
		TreeItem[] items = new TreeItem[languages.length];
		for(int i = 0; i < items.length; i++)
		{
			Language language = languages[i];
			// The Language object is kept as the item's user object, which confirmSelection reads
			// back.
			items[i] = new TreeItem(language.getName(), null, language);
		}
		languageList = new JList(items);
		languageList.setCellRenderer(new BaseNodeLabeler());
		languageList.addMouseListener(new LanguageMouseListener(this));
        langLabel.setLabelFor(languageList);
		langPanel.add("Center", new JScrollPane(languageList));
		ListSelectionModel lstSelectModel = languageList.getSelectionModel();
		// Single selection keeps getSelectedValue unambiguous.
		lstSelectModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstSelectModel.addListSelectionListener(new LanguageSelectionListener(this));

		return langPanel;
	}
	
}
