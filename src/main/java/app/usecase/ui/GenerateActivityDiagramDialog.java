/*
 * Modal dialog that shows a table of include and extend relations between use cases and lets the
 * user pick, for each row, the sequence event after which the relation goes. Callers fill the
 * table through addInclude and addExtend. OK or Cancel copies the model's rows into the dialog's
 * arrays and closes the dialog; OK sets the insert position to after, and Cancel sets it to
 * before. The array getters return null until one of the buttons has been pressed.
 */
package app.usecase.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import app.dialog.BaseDialog2;
import app.metamodel.SequenceEvent;
import app.view.DiagramNode;
import app.format.panel.ButtonBar;

public class GenerateActivityDiagramDialog extends BaseDialog2
{
	private static final String TITLE = "Generate Activity Diagram";
	
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");
	
	private JScrollPane tableScroll = new JScrollPane();
	private RelationTableModel model = new RelationTableModel();
	private JTable table = new JTable(model);
	
	/**
	 * These four arrays share row indexes and stay null until a button press copies them from the
	 * model.
	 */
	private DiagramNode[] baseUseCases = null;
	private String[] relationTypes = null;
	private DiagramNode[] extendingUseCases = null;
	private SequenceEvent[] insertAfterElements = null;
	/**
	 * Starts as before; OK sets after, Cancel sets before, and setInsertPosition can override
	 * either value.
	 */
	private int insertPosition = RelationConstants.POSITION_BEFORE;
	
	public GenerateActivityDiagramDialog()
	{
		buildUi();
	}
	
	private void buildUi()
	{
		setModal(true);
		
		final Container contentPane = this;
		contentPane.setLayout(new BorderLayout());
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		contentPane.add(tableScroll, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		tableScroll.getViewport().add(table);
		
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		// Columns are found by their header text, so these lookups depend on the model's header
		// names being distinct; the narrow first column holds the row number.
		table.getColumn(RelationTableModel.HEADER_NUMBER).setMaxWidth(25);
		table.getColumn(RelationTableModel.HEADER_BASE).setCellRenderer(new UseCaseTableRenderer());
		table.getColumn(RelationTableModel.HEADER_EXTENDING).setCellRenderer(new UseCaseTableRenderer());
		TableColumn tc = table.getColumn(RelationTableModel.HEADER_INSERT_AFTER);
		// The Insert After column is edited through a combo box of the base use case's events and
		// drawn in the same event format.
		tc.setCellEditor(new InsertAfterCellEditor());
		tc.setCellRenderer(new EventTableRenderer());
		
		// position, size
		
		Component parent = getParent();
		
		// Centers a 600 by 300 dialog on its parent: for a parent at (100, 100) sized 800 by 600,
		// the dialog goes to (200, 250). With no parent, it sits at the screen origin.
		if (parent != null)
		{
			Rectangle parentBounds = parent.getBounds();
			
			int width = 600;
			int height = 300;
			
			setBounds((int)(parentBounds.getX() + parentBounds.getWidth() / 2 - width / 2), (int)(parentBounds.getY() + parentBounds.getHeight() / 2 - height / 2), width, height);
		}
		else
		{
			setBounds(0, 0, 600, 300);
		}
		
		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(okButton);
		buttonBar.addButton(cancelButton);
		buttonBar.setButtonWidth(75);
		
		// The listeners send button presses back to onOkPressed and onCancelPressed.
		okButton.addActionListener(new OkListener(this));
		cancelButton.addActionListener(new CancelListener(this));
	}
	
	void onOkPressed(ActionEvent ae)
	{
		baseUseCases = model.getBaseUseCases();
		relationTypes = model.getRelationTypes();
		extendingUseCases = model.getExtendingUseCases();
		insertAfterElements = model.getInsertAfterElements();
		insertPosition = RelationConstants.POSITION_AFTER;
		
		close();
	}
	
	void onCancelPressed(ActionEvent ae)
	{
		// Cancel also copies the rows, so the arrays are filled after either button and only the
		// insert position tells the two apart.
		baseUseCases = model.getBaseUseCases();
		relationTypes = model.getRelationTypes();
		extendingUseCases = model.getExtendingUseCases();
		insertAfterElements = model.getInsertAfterElements();
		insertPosition = RelationConstants.POSITION_BEFORE;
		
		close();
	}
	
	/**
	 * Unlike addExtend, the model accepts an include whose base use case is null.
	 */
	public void addInclude(DiagramNode baseUseCase, DiagramNode extendingUseCase)
	{
		model.addInclude(baseUseCase, extendingUseCase);
	}
	
	public void addExtend(DiagramNode baseUseCase, DiagramNode extendingUseCase)
	{
		model.addExtend(baseUseCase, extendingUseCase);
	}
	
	public DiagramNode[] getBaseUseCases()
	{
		return(baseUseCases);
	}
	
	public String[] getRelationTypes()
	{
		return(relationTypes);
	}
	
	public SequenceEvent[] getInsertAfterElements()
	{
		return(insertAfterElements);
	}
	
	public DiagramNode[] getExtendingUseCases()
	{
		return(extendingUseCases);
	}
	
	public int getInsertPosition()
	{
		return(insertPosition);
	}
	
	public void setInsertPosition(int position)
	{
		insertPosition = position;
	}
	
}
