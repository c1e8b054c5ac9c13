/*
 * Dialog for editing the name/value pairs of a Rose variable property file. The constructor loads
 * the file if it exists, adds any requested names missing from it with an empty value, and copies
 * all keys into variableNames. That list sets the table rows, and the Add and Delete listeners
 * keep it in step with the variables map. OK stops any open cell edit and writes the whole map
 * back to the same path. showConfigDialog reports whether that write succeeded.
 */
package app.petal;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.util.Logger;

public class VariableConfigDialog extends BaseDialog2
{

	private JPanel buttonPanel;

	private JPanel tablePanel;

	JTable table;

	private JButton okButton;

	private JButton cancelButton;

	private JPopupMenu popupMenu;

	private boolean saved = false;

	private final String filePath;

	/**
	 * Keys are variable names, and values are the texts written back on save.
	 */
	Properties variables = new Properties();

	/**
	 * Holds the table's row order. It is filled from the Properties key set, whose order is not
	 * defined, so rows need not follow the order in the file.
	 */
	List variableNames = new ArrayList();

	public VariableConfigDialog(String fileName, String[] names)
	{
		super();

		filePath = fileName;

		File file = new File(fileName);

		if (file.exists())
		{
			InputStream stream = null;

			try
			{
				try
				{
					stream = new BufferedInputStream(new FileInputStream(file));

					variables.load(stream);
				}
				finally
				{
					if (stream != null)
					{
						stream.close();
					}
				}
			}
			catch (Exception e)
			{
				// A file that cannot be read is logged, and the dialog opens with whatever was
				// loaded plus the requested names.
				Logger.warn(e);
			}
		}

		// Requested names that are not yet in the file are added with empty strings, so values
		// already in the file are kept.
		for (int j = 0; j < names.length; j++)
		{
			if (!variables.containsKey(names[j]))
			{
				variables.put(names[j], "");
			}
		}

		Iterator it = variables.keySet().iterator();

		while (it.hasNext())
		{
			variableNames.add(it.next());
		}

		buildLayout();
	}

	public static boolean showConfigDialog(Component frame, String fileName,
	        String[] names)
	{
		VariableConfigDialog dialog = new VariableConfigDialog(fileName, names);

		// The dialog is packed after it is set as the window content and before the window is
		// shown. The result is read once show returns and is true only if OK wrote the file.
		DialogWindow window = DialogWindow.create(frame, true, 4);

		window.setTitle(LanguageManager.getInstance().translate("Configure Rose variables"));

		window.setContent(dialog);

		dialog.pack();

		window.show();

		return dialog.isSaved();
	}

	private void buildLayout()
	{
		this.setLayout(new BorderLayout());

		this.add(createTablePanel(), BorderLayout.CENTER);
		this.add(createButtonPanel(), BorderLayout.SOUTH);
	}

	protected void saveVariables()
	{
		JTable table = getTable();

		// An open cell edit is stopped first so that its value reaches the table model before the
		// map is stored.
		if (table.isEditing())
		{
			if (table.getCellEditor() != null)
			{
				table.getCellEditor().stopCellEditing();
			}
		}

		try
		{
			OutputStream stream = null;

			try
			{
				stream = new BufferedOutputStream(new FileOutputStream(filePath));

				variables.store(stream, "");

				// Set only after store succeeds. A failed write is logged and leaves this flag
				// unchanged.
				saved = true;
			}
			finally
			{
				if (stream != null)
				{
					stream.close();
				}
			}
		}

		catch (Exception e)
		{
			Logger.warn(e);
		}
	}

	public boolean isSaved()
	{
		return saved;
	}

	private JPanel createTablePanel()
	{
		if (tablePanel == null)
		{
			tablePanel = new JPanel();
			tablePanel.setLayout(new BorderLayout());

			JScrollPane pane = new JScrollPane(getTable());
			tablePanel.add(pane, BorderLayout.CENTER);
		}

		return tablePanel;
	}

	/** This method initializes table
	 *
	 * @return javax.swing.JTable
	 */
	final JTable getTable()
	{
		// Created once. Later calls, including those from the listeners, share this table and its
		// model.
		if (table == null)
		{
			table = new JTable(new PropertyTableModel2(this));
			table.addMouseListener(new DialogPopupListener(this));
		}

		return table;
	}

	private JPanel createButtonPanel()
	{
		if (buttonPanel == null)
		{
			FlowLayout layout = new FlowLayout();
			layout.setAlignment(FlowLayout.RIGHT);

			buttonPanel = new JPanel();
			buttonPanel.setLayout(layout);

			buttonPanel.add(createOkButton(), null);
			buttonPanel.add(createCancelButton(), null);

			// The create methods return the same button on every call, so the default and cancel
			// buttons are the ones already placed in the panel.
			setDefaultButton(createOkButton());
			setCancelButton(createCancelButton());
		}

		return buttonPanel;
	}

	/** This method initializes okButton
	 *
	 * @return JButton
	 */
	private JButton createOkButton()
	{
		if (okButton == null)
		{
			okButton = new JButton();
			okButton.setText(LanguageManager.getInstance().translate("OK"));
			okButton.setMnemonic('O');
			okButton.addActionListener(new OkButtonListener(this));
		}

		return okButton;
	}

	/** This method initializes cancelButton
	 *
	 * @return JButton
	 */
	private JButton createCancelButton()
	{
		if (cancelButton == null)
		{
			cancelButton = new JButton();
			cancelButton.setText(LanguageManager.getInstance().translate("Cancel"));
			cancelButton
			        .addActionListener(new CancelButtonListener(this));
		}

		return cancelButton;
	}

	final JPopupMenu getPopupMenu()
	{
		// Built on the first popup trigger. Both items act on this dialog's name list and property
		// map.
		if (popupMenu == null)
		{
			popupMenu = new JPopupMenu();

			JMenuItem item1 = new JMenuItem(LanguageManager.getInstance().translate("Add"));
			item1.addActionListener(new AddVariableListener(this));

			JMenuItem item2 = new JMenuItem(LanguageManager.getInstance().translate("Delete"));
			item2
			        .addActionListener(new DeleteVariableListener(this));

			popupMenu.add(item1);
			popupMenu.add(item2);
		}

		return popupMenu;
	}

}
