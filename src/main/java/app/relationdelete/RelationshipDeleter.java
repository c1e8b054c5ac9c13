/*
 * Finds relationships in a project that have at least one missing end and asks the user, in a
 * table dialog, which ones to delete. confirmAndDelete opens a session and passes each model
 * element to collectDeletable. That method caches connector-rule flags per model type and collects
 * matching relationships in a private RelationshipDeleter. The candidates are then shown in a
 * RelationTableModel, and the ticked rows are deleted on Yes, with the session ended in a finally
 * block.
 */
package app.relationdelete;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import app.format.panel.ButtonBar;
import app.dialog.Dialogs;
import app.session.Session;
import app.session.TransactionHelper;
import app.project.Project2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRelationship;
import app.model.ModelView;
import app.schema.ConnectorRule;
import app.schema.MetaModelSchema;
import app.view.ModelNameResolver;
import app.view.NetworkNameResolver;
import app.util.Logger;

public class RelationshipDeleter
{
	/**
	 * Return codes of confirmAndDelete: NONE when no candidate is found, DELETED after Yes, CANCEL
	 * after No, and KEPT for any other dialog result.
	 */
	public static final int RESULT_NONE = 0;
	public static final int RESULT_CANCEL = 1;
	public static final int RESULT_DELETED = 2;
	public static final int RESULT_KEPT = 3;

	public static int confirmAndDelete(Project2 _projectAdapter, Component _owner, String _label)
	{
		Session session = null;

		if (_projectAdapter != null)
			session = _projectAdapter.getSession();

		try
		{
			// A failing prepare or begin is only logged, so the scan still runs, and end is still
			// called in the finally block.
			if (session != null)
			{
				try
				{
					TransactionHelper.prepare(session);
					session.begin();
				}
				catch (Exception e)
				{
					Logger.error(e);
				}
			}

			///////////////////////////////////////////////////////////////////
			// scan for all possible deletable relationships
			RelationshipDeleter deleter = new RelationshipDeleter();

			// caches the connector flags computed per model type
			Map map = new HashMap();
			
			// With no project adapter there are no elements to scan.
			ModelElement3[] arrayElements = _projectAdapter == null ? null : _projectAdapter.getModel().toModelElementArray();
			
			int nElements = arrayElements == null ? 0 : arrayElements.length;
			
			for (int i = 0; i < nElements; ++i)
			{
				final ModelElement3 me = arrayElements[i];
				collectDeletable(me, deleter, map);
			}

			ModelRelationship[] arrRel = deleter.toArray();
			int nRels = arrRel == null ? 0 : arrRel.length;
			if (nRels > 0)
			{
				JLabel topLabel = new JLabel(_label);

				// Rows follow the order of arrRel, so row i of the model is arrRel[i] in the
				// deletion loop below.
				RelationTableModel model = new RelationTableModel(arrRel);
				JTable table = new JTable(model);

				// Only the three ModelElement3 columns use the icon renderer; the Boolean column
				// keeps JTable's checkbox.
				table.setDefaultRenderer(ModelElement3.class, new RelationCellRenderer());

				try
				{
					TableColumn col_DELETE = table.getColumnModel().getColumn(RelationTableModel.COL_DELETE);
					TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();
					Component headerComponent = headerRenderer.getTableCellRendererComponent(table, null, false, false, 0, RelationTableModel.COL_DELETE);

					Insets headerInsets = null;
					if (headerComponent instanceof javax.swing.JComponent)
					{
						headerInsets = ((javax.swing.JComponent) headerComponent).getInsets();
					}

					if (headerInsets == null)
						headerInsets = new Insets(0, 0, 0, 5);
					FontMetrics fontMetrics = headerComponent.getFontMetrics(headerComponent.getFont());

					// Setting min, max and preferred to the same value fixes the delete column at
					// the text width plus the header padding, leaving the remaining width to the
					// element columns.
					int headerWidth = fontMetrics.stringWidth("Deleted?") + headerInsets.left + headerInsets.right;
					col_DELETE.setMaxWidth(headerWidth);
					col_DELETE.setPreferredWidth(headerWidth);
					col_DELETE.setMinWidth(headerWidth);
				}
				catch (Exception e)
				{
					// If measuring fails, the column keeps its default width and the dialog is
					// still shown.
					Logger.warning(e);
				}

				JButton all = new JButton("All");
				JButton none = new JButton("None");
				JButton inverse = new JButton("Inverse");

				all.setMnemonic('a');
				none.setMnemonic('o');
				inverse.setMnemonic('i');

				ButtonBar bBar = new ButtonBar();
				bBar.addButton(all);
				bBar.addButton(none);
				bBar.addButton(inverse);
				bBar.setButtonWidth(75);
				final JPanel buttonPanel = new JPanel(new java.awt.FlowLayout(FlowLayout.RIGHT));
				buttonPanel.add(all);
				buttonPanel.add(none);
				buttonPanel.add(inverse);

				all.addActionListener(new SelectAllAction(model, table));
				none.addActionListener(new SelectNoneAction(model, table));
				inverse.addActionListener(new InvertSelectionAction(model, table));

				JPanel contentPane = new JPanel(new BorderLayout());
				contentPane.add(topLabel, BorderLayout.NORTH);
				contentPane.add(new JScrollPane(table), BorderLayout.CENTER);
				contentPane.add(buttonPanel, BorderLayout.SOUTH);

				contentPane.setPreferredSize(new Dimension(647, 317));

				int result = Dialogs.showDialog(_owner, contentPane, "Invalid Relationship(s)", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);

				if (result == JOptionPane.YES_OPTION /* DELETE */)
				{
					// Only ticked rows are deleted, each within the session begun above; the
					// method returns RESULT_DELETED even if no row was ticked.
					for (int i = 0; i < nRels; ++i)
					{
						if (model.isSelected(i))
							arrRel[i].delete(null);
					}
					return RESULT_DELETED;
				}
				else if (result == JOptionPane.NO_OPTION)
					return RESULT_CANCEL;
				else
					return RESULT_KEPT;
			}
			else
			{
				return RESULT_NONE;
			}
		}
		finally
		{
			// Runs on every return path, RESULT_NONE included, and logs a failure of end instead
			// of throwing it.
			if (session != null)
			{
				try
				{
					session.end();
				}
				catch (Exception e)
				{
					Logger.error(e);
				}
			}

		}
	}

	/**
	 * Elements that are not relationships are ignored. For a relationship, a flag word is built
	 * from its type's connector rules: YES when a rule allows any type at both ends, FROM_NO or
	 * TO_NO when a rule allows any type at just the from or to end, and further bits when a rule's
	 * typed ends map to classes that are not Classifiers.
	 */
	private static void collectDeletable(ModelElement3 _child, RelationshipDeleter _deleter, Map _modelTypeMap)
	{
		if (_child instanceof ModelRelationship)
		{
			ModelRelationship loopR = (ModelRelationship) _child;
			String modelType = loopR.getModelType();
			int nMembers = 0;
			final int YES = 1;
			final int FROM_NO = 2;
			final int TO_NO = 4;

			// Flags are cached by model type, so the rules and the registry are read only for the
			// first relationship of each type.
			if (_modelTypeMap.containsKey(modelType) == true)
				nMembers = ((Integer) _modelTypeMap.get(modelType)).intValue();
			else
			{
				ConnectorRule[] rules = ((MetaModelSchema) _child.getMetaModelElementSchema()).getConnectorRules();
				int nRules = rules == null ? 0 : rules.length;
				ConnectorRule cr;

				// Bits add up across rules, and the loop stops as soon as one rule allows any type
				// at both ends; with no rules the flags stay 0.
				for (int i = 0; nMembers != YES && i < nRules; ++i)
				{
					cr = rules[i];
					if (cr.isFromAny() && cr.isToAny())
					{
						nMembers = YES;
						break;
					}

					if (cr.isFromAny())
						nMembers |= FROM_NO;
					else if (cr.isToAny())
						nMembers |= TO_NO;
					else
					{
						// A failed registry lookup is only logged and leaves the flags as they
						// were, so the next rule is still checked.
						try
						{
							Class cFrom = ModelRegistry.getInstance().lookup(cr.getFromType()).getModelClass();
							if (Classifier.class.isAssignableFrom(cFrom) == false)
								nMembers |= FROM_NO;
						}
						catch (Exception e)
						{
							Logger.errorMessage(e.toString());
						}

						try
						{
							Class cFrom = ModelRegistry.getInstance().lookup(cr.getToType()).getModelClass();
							if (Classifier.class.isAssignableFrom(cFrom) == false)
								nMembers |= FROM_NO;
						}
						catch (Exception e)
						{
							Logger.errorMessage(e.toString());
						}
					}
				}

				// The flags are cached before the view check below, so a YES that comes from a
				// view applies to this relationship only, not to its whole type.
				_modelTypeMap.put(modelType, new Integer(nMembers));
			}

			// communication paths and networks shown in matching views are never flagged
			if (modelType.equals("AlvoTorCommunicationPath") || modelType.equals("AlvoTorNetwork"))
			{
				// Setting YES here keeps the relationship off the list when any of its views sits
				// in a container of the matching resolver type.
				ModelView[] views = loopR.toModelViewArray();
				if (views != null)
				{
					for (ModelView view : views)
					{
						if ((modelType.equals("AlvoTorCommunicationPath") && view.getContainer() instanceof ModelNameResolver) || (modelType.equals("AlvoTorNetwork") && view.getContainer() instanceof NetworkNameResolver))
						{
							nMembers |= YES;
						}
					}
				}
			}

			// A relationship is added only if YES is unset, its type is not
			// InteractionDiagramDurationConstraint, and at least one end is null. Both ends must
			// be null when FROM_NO or TO_NO is set or when the type is Message. Example: flags 0
			// with a from element and no to element is added, but flags FROM_NO with the same ends
			// is not, because the from end is set.
			if ((nMembers & YES) != YES && ((nMembers & FROM_NO) != FROM_NO || loopR.getFromModelElement() == null) && ((nMembers & TO_NO) != TO_NO || loopR.getToModelElement() == null) && ((nMembers & FROM_NO) != FROM_NO || loopR.getToModelElement() == null) && ((nMembers & TO_NO) != TO_NO || loopR.getFromModelElement() == null) && (modelType.equals("Message") == false || (loopR.getFromModelElement() == null && loopR.getToModelElement() == null)) && modelType.equals("InteractionDiagramDurationConstraint") == false && (loopR.getFromModelElement() == null || loopR.getToModelElement() == null))
				_deleter.add(loopR);
		}
	}
	
	/**
	 * Holds the candidates in the order collectDeletable found them, which is also the row order
	 * of the dialog.
	 */
	private Collection candidates = new ArrayList();
	private RelationshipDeleter()
	{
		super();
	}
	
	public void add(ModelRelationship _relationship)
	{
		candidates.add(_relationship);
	}
	
	public ModelRelationship[] toArray()
	{
		ModelRelationship[] rc = new ModelRelationship[candidates.size()];
		candidates.toArray(rc);
		return rc;
	}
}
