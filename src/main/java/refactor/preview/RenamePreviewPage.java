/*
 * A dialog page that previews rename outcomes. On the left is a result table with one row per
 * status entry, and below it a details panel with the entry's message and its changes. On the
 * right, two read-only panes show the original and the resulting text. Selecting a table row runs
 * updateDetails, which refills the change list. Selecting a change runs updateSelection, which
 * fills the panes. createControl builds every component these methods touch, so it must run before
 * either of them.
 */
package refactor.preview;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.layout.GridBagHelper;
import refactor.rename.ChangeList;
import refactor.rename.ChangePreview;

public class RenamePreviewPage extends BaseDialog
{
	private ChangeList changes;
	private String title;

	private ResultTable resultTable;
	private ChangeListView changeListView;
	private JLabel detailsLabel;
	private JTextArea originalArea, resultArea;
	
	public RenamePreviewPage(String title, ChangeList changes)
	{
		// The title and the change list are packed into an argument array for the base class, and
		// setArguments expects this order: the title at index 0 and the change list at index 1.
		super(null, null, OK_CANCEL_BUTTONS, new Object[] {title, changes});
	}

	/** 
	 * @see app.dialog.BaseDialog#setArguments(java.lang.Object[])
	 */
	@Override
	protected void setArguments(Object[] arguments)
	{
		this.title = (String) arguments[0];
		this.changes = (ChangeList) arguments[1];
	}

	public Component getSideComponent()
	{
		return null;
	}

	@Override
	public Component createControl()
	{
		// THE MAIN PANEL 
		JPanel panel = new JPanel(new GridBagLayout());

		// THE RESULT TABLE 
		resultTable = new ResultTable(this.changes);

		// THE CHANGE LIST 
		changeListView = new ChangeListView();

		//  RESULT SPLIT PANEL (top = result, bottom = change)
		JPanel detailsPanel = new JPanel(new GridBagLayout());
		detailsLabel = new JLabel(" ");
		detailsPanel.setBorder(BorderFactory.createTitledBorder("Details"));
		
		GridBagHelper.add(detailsPanel, detailsLabel, 0, 0, true, false);
		GridBagHelper.add(detailsPanel, new JScrollPane(changeListView), 0, 1, true, true);
		
		JSplitPane resultSplitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);		
		resultSplitPanel.setTopComponent(new JScrollPane(resultTable));
		resultSplitPanel.setBottomComponent(detailsPanel);
		// The result table gets the top 300 pixels, and the details panel gets the rest.
		resultSplitPanel.setDividerLocation(300);

		// PREVIEW (TOP = ORIGINAL, BOTTOM = RESULT) 
		JPanel previewPanel = new JPanel(new GridBagLayout());
		previewPanel.setBorder(BorderFactory.createTitledBorder("Preview Page"));
		originalArea = new JTextArea();
		originalArea.setEditable(false);
		resultArea = new JTextArea();
		resultArea.setEditable(false);
		GridBagHelper.add(previewPanel, new JLabel("Original:"), 0, 0, true, false);
		GridBagHelper.add(previewPanel, new JScrollPane(originalArea), 0, 1, true, true);
		GridBagHelper.add(previewPanel, new JLabel("Result:"), 0, 2, true, false);
		GridBagHelper.add(previewPanel, new JScrollPane(resultArea), 0, 3, true, true);
		
		//  FINAL SPLIT PANEL  (LEFT = RESULT, RIGHT = PREVIEW)
		JSplitPane finalSplitPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);			
		// The left side starts 400 pixels wide, and the preview panel takes the remaining width.
		finalSplitPanel.setDividerLocation(400);
		finalSplitPanel.setLeftComponent(resultSplitPanel);
		finalSplitPanel.setRightComponent(previewPanel);
		
		// ADD TO MAIN PANEL
		GridBagHelper.add(panel, new JLabel(title), 0, 0, true, false);
		GridBagHelper.add(panel, finalSplitPanel, 0, 1, true, true);
		
		// The listeners are attached only after all components exist, because both update methods
		// use the label, the change list and the text areas.
		resultTable.getSelectionModel().addListSelectionListener(new ResultSelectionListener(this));
		changeListView.getSelectionModel().addListSelectionListener(new ChangeSelectionListener(this));
		// Nothing is selected yet, so both panes show "Not available" and are disabled.
		updateSelection();

		return panel;
	}

	
	protected int getDefaultWidth()
	{
		return 600;
	}

	protected void updateSelection()
	{
		// The cast holds because setChanges fills the list only with ChangePreview elements, and
		// no selection gives null.
		ChangePreview preview = (ChangePreview) changeListView.getSelectedValue();
		String original = preview == null ? null : preview.getOriginalText();
		String result = preview == null ? null : preview.getResultText();
				
		// Each pane is handled on its own, so the original text can show while a null result text
		// leaves the result pane disabled.
		originalArea.setText(original == null ? "Not available" : original);
		resultArea.setText(result == null ? "Not available" : result);
		originalArea.setEnabled(original != null);
		resultArea.setEnabled(result != null);
	}
	
	protected void updateDetails()
	{
		ResultTable table = resultTable;
		int row = table.getSelectedRow();
		// getSelectedRow returns -1 when no row is selected; the label is then blanked and the
		// change list emptied.
		if (row != -1)
		{
			ResultRow item = ((ResultTableModel) table.getModel()).getRow(row);			
			detailsLabel.setText("Message :" + item.getEntry().getMessage());
			changeListView.setChanges(item.getChanges());
		}
		else
		{
			detailsLabel.setText(" ");
			changeListView.setChanges(null);
		}
	}

	
	/** 
	 * @see app.dialog.BaseDialog#onShow()
	 */
	@Override
	protected void onShow()
	{
		refresh();
	}

	
	/** 
	 * @see app.dialog.BaseDialog#onHide()
	 */
	@Override
	protected void onHide()
	{
		refresh();
	}
	
	public static RenamePreviewPage showDialog(String title, String message, ChangeList changes, Component context)
	{
		DialogWindow window = DialogWindow.create(context, true, 4);
		// The message becomes the page's header label, and the title goes on the window.
		RenamePreviewPage panel = new RenamePreviewPage(message, changes);
		window.setContent(panel);
		window.setTitle(title);
		window.fitToContent();
		window.centerOnParent();
		
		return panel;
	}
	

}
