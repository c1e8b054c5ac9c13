/*
 * Modal check-list dialog with OK and Cancel buttons. Names and values go to the base dialog as a
 * configuration array, and initialize turns them into CheckListItems. createContent places the
 * items in a JList drawn by CheckListCellRenderer. The All and None buttons set every item, and
 * getCheckedValues reads the result back through the list model, so it needs createContent to have
 * run.
 */
package app.diagrameditor;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.format.panel.ButtonBar;
import app.dialog.BaseDialog;
import app.util.Logger;
import app.i18n.LanguageManager;

public class CheckListPanel extends BaseDialog
{
	JList list;
	private DefaultListModel listModel;
	private CheckListItem[] items;
	/**
	 * Shared with CheckListCellRenderer: while true, painting the selected cell flips its checked
	 * state.
	 */
	boolean togglingEnabled = false;

	public CheckListPanel(String[] names, String[] values)
	{
		super( null, null, OK_CANCEL_BUTTONS, new Object[] {names, values} );
	}

	@Override
	protected void initialize(Object[] conf)
	{
		super.initialize(conf);
		String[] names = (String[])conf[0];
		String[] values = (String[])conf[1];
		// A null array counts as length 0.
		final int size = names == null ? 0 : names.length;
		final int size2 = values == null ? 0 : values.length;
		// Items are built only when both arrays have the same length. Example: 3 names and 2
		// values leave items null, so the list is empty.
		if (size == size2)
		{
			CheckListItem[] items = new CheckListItem[size];
			for (int i = 0; i < size; i++)
			{
				items[i] = new CheckListItem(this, names[i], values[i]);
			}
			this.items = items;
		}
	}

	public String[] getCheckedValues()
	{
		DefaultListModel listModel = this.listModel;
		String[] values = null;
		Object[] objs = listModel.toArray();
		Collection checked = new ArrayList();
		int size = objs == null ? 0 : objs.length;
		for (int i = 0; i < size; i++)
		{
			CheckListItem temp = (CheckListItem)objs[i];
			if (temp.isChecked())
			{
				checked.add( temp.getValue() );
			}
		}
		// Returns null, not an empty array, when nothing is checked. Values come in list order,
		// for example ["a", "c"] when the first and third of three items are checked.
		if (checked.size() > 0)
		{
			values = new String[checked.size()];
			checked.toArray( values );
		}
		return values;
	}


	public Component createHeader()
	{
		return null;
	}

	@Override
	public Component createContent()
	{
		DefaultListModel listModel = new DefaultListModel();
		int size = items == null ? 0 : items.length;
		for (int i = 0; i < size; i++)
		{
			listModel.addElement( items[i] );
		}
		JList list = new JList( listModel );
	    list.setCellRenderer( new CheckListCellRenderer( this ) );
		this.list = list;
		this.listModel = listModel;
		return new JScrollPane( list );
	}

	protected Component createButtons()
	{
		LanguageManager languageManager = LanguageManager.getInstance();
	       JPanel bp = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
         JButton selectAllButton = new JButton(languageManager.translate("All"));
         JButton selectNoneButton = new JButton(languageManager.translate("None"));
         // Mnemonics are Alt+A for All and Alt+E for None.
         selectAllButton.setMnemonic('a');
         selectNoneButton.setMnemonic('e');
        bp.add(selectAllButton);
        bp.add(selectNoneButton);
        selectAllButton.addActionListener(new SelectAllListener(this));
        selectNoneButton.addActionListener(new SelectNoneListener(this));
		ButtonBar temp2 = new ButtonBar();

        temp2.add(selectAllButton);
        temp2.add(selectNoneButton);
        temp2.setWidth(75);

		return bp;
	}

	@Override
	public void dialogShown()
	{
        super.dialogShown();
		try
		{
        // Any exception, for example no focus component, is logged, so the dialog still shows.
        getInitialFocusComponent().requestFocus();
		}
		catch ( Exception e )
		{
			Logger.logError( e );
		}
	}

	@Override
	protected void okPressed()
	{
		super.okPressed();
		// OK stores result 0 and closes the dialog; cancel stores result 1 and closes it.
		this.selectAllDefault();
	}

	@Override
	protected void cancelPressed()
	{
		super.cancelPressed();
		this.selectNoneDefault();
	}

	protected void selectAll()
	{
		DefaultListModel listModel = this.listModel;
		Object[] objs = listModel.toArray();
		int size = objs == null ? 0 : objs.length;
		for (int i = 0; i < size; i++)
		{
			CheckListItem temp = (CheckListItem)objs[i];
			temp.setChecked( true );
		}
		list.repaint();
	}

	protected void selectNone()
	{
		DefaultListModel listModel = this.listModel;
		Object[] objs = listModel.toArray();
		int size = objs == null ? 0 : objs.length;
		for (int i = 0; i < size; i++)
		{
			CheckListItem temp = (CheckListItem)objs[i];
			temp.setChecked( false );
		}
		list.repaint();
	}

	protected void selectAllDefault()
	{
		setResult( 0 );
		closeDialog();
	}

	protected void selectNoneDefault()
	{
		setResult( 1 );
		closeDialog();
	}

}
