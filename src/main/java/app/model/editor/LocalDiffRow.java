/*
 * Diff row for one model element with pending local changes; its values come from the element's
 * display, reference and source names, and the element's group and pending-action codes drive
 * almost every decision. isMergeable, isCommittable and isRevertable gate the row, while
 * getUpdateAction, getOverwriteAction and getRevertAction map newness, ordinal, group and pending
 * action to one undoable command, logging and returning null when no branch fits. hasProblem and
 * getProblemMessage report consistency failures such as cycles. getTableModel builds a property
 * comparison table, and getActions must run before replaceRow because it stores the panel
 * replaceRow calls back.
 */
package app.model.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.i18n.LanguageManager;
import app.model7.DeleteGeneralizationAction;
import app.model7.ElementFinder;
import app.model7.ElementLookup;
import app.undo2.BatchCommand;
import app.undo2.ChangeCommand;
import app.undo2.ComplexEditAction;
import app.undo2.ContainerChange;
import app.undo2.ConvertCommand;
import app.undo2.EditAction;
import app.undo2.ElementDependencyChange;
import app.undo2.ElementTree;
import app.undo2.FlagEditAction;
import app.undo2.Lifecycle;
import app.undo2.MarkMoveCommand;
import app.undo2.MoveCommand;
import app.undo2.ReassignCommand;
import app.undo2.RelabelCommand;
import app.undo2.RenameChange;
import app.undo2.ReplaceTextCommand;
import app.undo2.ResetCommand;
import app.undo2.ShallowElementTree;
import app.undo2.SwapTypeCommand;
import app.undo2.TaggedValueAction;
import app.undo2.TaggedValueEditAction;
import app.model.ModelDefinition;
import app.model.tree.DefinitionProperty;
import app.util.Logger;

public class LocalDiffRow extends DiffRow
{
	/**
	 * Element this row reads; every method queries it afresh instead of caching its state.
	 */
	private final ModelElement2 model;
	
	/**
	 * Set by getActions and used by replaceRow, so it stays null until getActions has run.
	 */
	private PropertyPanel dialog;
	
	public LocalDiffRow(ModelElement2 source0, ModelEditorPanel options)
	{
		super(options);
		
		model = source0;
	}
	
	public String getLabel()
	{
		return model.getName();
	}
	
	public boolean isAdded()
	{
		return model.getGroup() == 'A';
	}
	
	public boolean isEditable()
	{
		return model.needsPersist();
	}
	
	public boolean isSelectable()
	{
		// Beyond being editable, the element must pass the same four checks whose failure
		// hasProblem reports first, so rows with cycle or link problems cannot be selected.
		return super.isSelectable() && model.isAutoLinked() && model.isAdditionsOnly()
					&& model.isRemovalsAllowed() && !model.isOrphanLink();
	}
	
	public Object getLocalValue()
	{
		// The deleted suffix is added for group 'D', or for a pending 'D' action when the revision
		// is not -1; e.g. the name "Foo" becomes "Foo (Deleted)".
		if((model.getGroup() == 'D') || ((model.getRevision() != -1) && (model.getPendingAction() == 'D')))
		{
			return model.getDisplayName() + " (Deleted)";
		}
		else
		{
			return model.getDisplayName();
		}
	}
	
	public Object getServerValue()
    {
        return model.getReferenceName();
    }

	public Object getBaseValue()
	{
		// The base side checks only the pending action, whatever the group or revision.
		if(model.getPendingAction() == 'D')
		{
			return model.getSourceName() + " (Deleted)";
		}
		else
		{
			return model.getSourceName();
		}
	}
		
	public int getRevision()
	{
		return model.getRevision();
	}

	public int getPosition()
	{
		return model.getOrdinal();
	}
	
	public ModelProperty[] getChildren()
	{
		// Joins the element's property list and any extra properties into one array, with the
		// regular properties first.
		ModelProperty[] properties = model.getPropertyList().getParent();
		if(model.getExtraPropertyCount() > 0)
		{
			ModelProperty[] extra = model.getExtraProperties().getParent();
			// A null side counts as zero length; e.g. 3 regular and 2 extra properties give an
			// array of 5, with the extras at indexes 3 and 4.
			int n1 = (properties == null) ? 0 : properties.length;
			int n2 = (extra == null) ? 0 : extra.length;
						
			ModelProperty[] temp = new ModelProperty[n1 + n2];	
			if(n1 > 0)
			{			
				System.arraycopy(properties, 0, temp, 0, n1);
			}
			
			System.arraycopy(extra, 0, temp, n1, n2);
			
			return temp;		
		}
		else
		{
			// With no extra properties the regular array is returned as it is, which may be null.
			return properties;
		}
	}

	public boolean isMergeable()
	{
		char group = model.getGroup();
    	char action = model.getPendingAction();
    	
    	// If either cycle check fails on a new element, merging is refused before the group is
    	// examined.
    	if((!model.isAdditionsOnly() || !model.isRemovalsAllowed()) && model.isNew())
        {
    		return false;
        }
    	
        // Group 'A': merge for pending 'A', refuse for pending 'N' under a deleted group parent,
        // and otherwise allow any action except 'M'.
        if(group == 'A')
        {
			if(action == 'A')
			{
				return true;
			}
			else if(model.hasDeletedGroupParent() && (model.getPendingAction() == 'N'))
			{
				return false;
			}
			else
			{
				return (action != 'M');
			}
        }
        else if(group == 'U')
        {
			return true;
        }
        else if(group == 'M')
        {
				return true;
        }
        else if(group == 'D')
        {
        	// A group 'D' element stays unmergeable while hasActiveReferrers reports true.
        	if(model.hasActiveReferrers())
			{
				return false;
			}
			else
			{
				return true;
			}
       	}
        else
        {
        	// Any other group code is not mergeable.
        	return false;
        }
	}

	public boolean isCommittable()
	{
		char group = model.getGroup();
    	char action = model.getPendingAction();

    	// The auto-link check comes first, then the two cycle checks for elements that are not
    	// new, before the group is considered.
    	if(!model.isAutoLinked())
    	{
    		return false;
    	}
    	
        if((!model.isAdditionsOnly() || !model.isRemovalsAllowed()) && !model.isNew())
        {
    		return false;
        }

        // Group 'A' follows the same rules as in isMergeable; groups 'U', 'M' and 'D' are always
        // committable, and unknown groups never are.
        if(group == 'A')
        {
			if(action == 'A')
			{
				return true;
			}
			else if(model.hasDeletedGroupParent() && (action == 'N'))
			{
				return false;
			}
			else 
			{
				return (action != 'M');
			}
        }
		else if(group == 'U')
		{
			return true;
		}
		else if(group == 'M')
		{
			return true;
		}
		else if(group == 'D')
		{
			return true;
		}
		else
		{
			return false;
		}
	}	
	
	public boolean isRevertable()
	{
		// Only elements that are not new and whose kind is not 'c' qualify, and then only in group
		// 'D', or in group 'U' when needsRepair reports true.
		return (!model.isNew() && (model.getKind() != 'c') && 
				    ((model.getGroup() == 'D') || ((model.getGroup() == 'U') && model.needsRepair())));
	}	
	
	public boolean hasLocalValue()
	{
		// Local rows never offer raw stream values; all three presence checks are false.
		return false;
	}

	public boolean hasServerValue()
	{
		return false;
	}

	public boolean hasBaseValue()
	{
		return false;
	}
	
	public boolean hasProblem()
	{
		// The checks run in a fixed order and the first failure wins; the last case flags a
		// pending 'A' action on an element in group 'A' or 'M'.
		if(!model.isAutoLinked())
		{
			return true;
		}
		else if(!model.isAdditionsOnly())
		{
			return true;
		}
		else if(!model.isRemovalsAllowed())
		{
			return true;
		}
		else if(model.isOrphanLink())
		{
			return true;
		}
		else if(model.hasDeletedGroupParent())
		{
			return true;
		}
		else if(model.isMetaModelOrphan())
		{
			return true;
		}
		else if(((model.getGroup() == 'A') || (model.getGroup() == 'M')) && (model.getPendingAction() == 'A'))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public String getProblemMessage()
	{
		// Each message matches one of hasProblem's checks; the final message is returned for every
		// other case, including the pending 'A' case.
		if(!model.isAutoLinked())
		{
			return "More than one Association Class connects with the same Association. " +
						"Only one Association Class can be remained.";
		}
		else if(!model.isAdditionsOnly())
		{
			String desc = "";
			
			// The mirror and owner name the two ends of the cycle when both exist, e.g. "(Child ->
			// Parent) "; otherwise that part of the text is empty.
			ModelElement2 child = model.getMirror();
	        ModelElement2 parent = model.getOwner();
			if((child != null) && (parent != null))
			{
				desc = "(" + child.getDisplayName() + " -> " + parent.getDisplayName() + ") ";
			}

			return "Cyclic Generalization or Realization " + desc + "occurs. " +
					"Please remove any one of the relationship from the cyclic.";
		}
		else if(!model.isRemovalsAllowed())
		{
			return "Cyclic Containment occurs. Please remove any one of the relationship from the cyclic.";
		}
		else if(model.hasDeletedGroupParent())
		{
			return "Invalid Partial table if its foreign key is deleted.";
		}
		else if(model.isOrphanLink())
		{
			return "Same id model exists in different location.";
		}
		else if(model.isMetaModelOrphan())
		{
			return "DiagramElement has no model.";
		}
		else
		{
			return "Another client has created/rename the same name model already. ";
		}
	}
	
	public boolean isConflicting()
	{
		// Every local row is reported as conflicting.
		return true;
	}
	
	public TableModel getTableModel()
	{
		ModelElement2 model = this.model;
		
		// A table is built only for group 'A' with pending 'A', comparing the element's model with
		// its new model; the finder passes the element's kind, type name, context and model to the
		// formatter.
		if((model.getGroup() == 'A') && (model.getPendingAction() == 'A'))
		{
			return createCompareModel(model.getModel(), model.getNewModel(), getOptions().getModelIndex(),
								new ElementFinder(this.model.getKind(), this.model.getTypeNameOrDefault(), 
													getOptions().getContext(), getOptions().getModel()));
		}
		else
		{
			return null;
		}
	}

	public EditAction getUpdateAction()
	{
		ModelElement2 model = this.model;
		
    	char group = model.getGroup();
    	char action = model.getPendingAction();
    	
    	// Two main branches: a new element with a positive ordinal is dispatched on group and
    	// pending action, and any other element is dispatched on newness and group. Combinations
    	// with no match fall through to the referrer check and then the error log.
    	if(model.isNew() && (model.getOrdinal() > 0))
    	{
    		if(group == 'U')
    		{
    			if(action == 'U')
    			{
       				return new ConvertCommand(model);
    			}
    			else if(action == 'M')
    			{
    				return new MarkMoveCommand(model);
    			}
    			else if(action == 'D')
    			{
    				// For pending deletes in groups 'U' and 'M', the user may be asked whether to
    				// reborn relationships; a Yes picks the element-tree variant built with extra
    				// flags.
    				if(confirmReborn(model))
    				{
    					return new ElementTree(model, true, null, true);
    				}
    				else
    				{
    					return new ElementTree(model);
    				}
    			}
    			else if(action == 'A')
    			{
    				return new ReplaceTextCommand(model);
    			}
    		}
    		else if(group == 'M')
    		{
    			if(action == 'U')
    			{
    				return new ChangeCommand(model);
    			}
    			else if(action == 'M')
    			{
	    			return new ChangeCommand(model);
    			}
    			else if(action == 'D')
    			{
    				if(confirmReborn(model))
    				{
	    				return new ShallowElementTree(model, true, true);
    				}
    				else
    				{
	    				return new ShallowElementTree(model);
    				}
    			}
    			else if(action == 'A')
    			{
    				return new ChangeCommand(model);
    			}
    		}
    		else if(group == 'D')
    		{
    			// In group 'D', pending 'U', 'A' or 'N' gives an ElementDependencyChange and 'M'
    			// gives a RenameChange; 'D' has no branch here and falls through.
    			if((action == 'U') || (action == 'A') || (action == 'N'))
    			{
    				return new ElementDependencyChange(model);
    			}
    			else if(action == 'M')
    			{
    				return new RenameChange(model);
    			}
    		}
    		else if(group == 'A')
    		{
    			if(action == 'U')
    			{
       				return new ConvertCommand(model);
    			}
    			else if(action == 'D')
    			{
    				return new ElementTree(model);
    			}
    			else if(action == 'A')
    			{
    				return new TaggedValueEditAction(model);
    			}
    		}
    	}
    	else
    	{
    		// Existing elements: deletion is checked first, then additions, removals and referrers
    		// in that order, and the first non-null list picks the command.
    		if(!model.isNew())
    		{
    			if(group == 'D')
    			{
    				return new ElementTree(model);
    			}    		
    			else if(model.getAdditions() != null)
    			{
    				return new BatchCommand(model);
    			}    			
    			else if(model.getRemovals() != null)
    			{
    				return new ComplexEditAction(model);
    			}
    			else if(model.getReferrers() != null)
    			{
    				return new FlagEditAction(model);
    			}
    			else
    			{
    				return new ElementDependencyChange(model);
    			}
    		}
    		else
    		{
    			// New elements without a positive ordinal; the orphan cases act on the linked
    			// element or the parent element instead of this one.
    			if(group == 'D')
    			{
    				return new ElementDependencyChange(model);
    			}
    			else if(action == 'D')
    			{
    				return new ElementTree(model);
    			}
    			else if(model.isOrphanLink())
    			{
    				return new ElementDependencyChange(model.getLinkedElement());
    			}
    			else if(model.isMetaModelOrphan())
    			{
    				return new ElementTree(model.getParentElement());
    			}
    		}
    	}
	    // Fallback for any combination not returned above: referrers still give a FlagEditAction.
	    if(model.getReferrers() != null)
	    {
	    	return new FlagEditAction(model);
	    }
	    
		// Logs the codes and identifying fields of the unhandled combination; the caller receives
		// null and must handle it.
		Logger.error("Unknown overwrite supported: \n\t" +  
						"action: " + model.getRevision() + ", " + 
									group + ", " +
									action + ", " +
						"\n\tmodel: " + model.getKind() + ", " +
									model.getDisplayName() + ", " +
									model.getSourceName() + ", " +
						"\n\taddress: " + model.getId() + ", " +
									model.getPendingValue() + ", " +
									model.getParentName());
		return null;						
	}
	
	private boolean confirmReborn(ModelElement2 model)
	{
		// The dialog appears only when getOrCreateRelatedA(false) yields a set with non-null
		// nodes; a null element, no set, no nodes, or any answer but Yes, including closing the
		// dialog, gives false.
		if(model != null)
		{
			DiagramElementSet set = model.getOrCreateRelatedA(false);
			if((set != null) && (set.getNodes() != null))
			{
				// Parented on the options' component, so the modal dialog is shown over the
				// editor.
				int code = JOptionPane.showConfirmDialog(getOptions().getComponent(), 
											"Reborn deleted relationships?", 
											"Overwrite", JOptionPane.YES_NO_OPTION);
				if(code == JOptionPane.YES_OPTION)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
    public EditAction getOverwriteAction()
    {
    	ModelElement2 model = this.model;
    	
		Logger.debug("createForceOverwriteAction  ");

    	// Only existing elements can be overwritten: group 'D' gives an ElementTree, group 'U' may
    	// give a ResetCommand, and every other case gets null.
    	if(!model.isNew())
    	{
    		char group = model.getGroup();
    		if(group == 'D')
    		{
    			return new ElementTree(model);
    		}	
    		else if(group == 'U')
    		{
    			// A reset is needed when the display and reference names differ, the element is
    			// synthetic, or it has moved; e.g. position 2 with target index 3 gives a
    			// ResetCommand.
    			if(!ModelElement2.equalsNullable(model.getDisplayName(), model.getReferenceName()) ||
    			               model.isSynthetic() || (model.getPosition() != model.getTargetIndex()))
    			{
    				return new ResetCommand(model);
    			}
    		}
    	}
    	
    	return null;
    }
    
    public EditAction getRevertAction()
    {
    	ModelElement2 model = this.model;
    	
    	char group = model.getGroup();
    	char action = model.getPendingAction();
    	
       	// Same dispatch structure as getUpdateAction, with its own command for each combination;
       	// e.g. group 'U' with pending 'M' gives a SwapTypeCommand.
       	if(model.isNew() && (model.getOrdinal() > 0))
    	{
    		if(group == 'U')
    		{
    			if(action == 'U')
    			{
       				return new ReassignCommand(model);
    			}
    			else if(action == 'M')
    			{
    				return new SwapTypeCommand(model);
    			}
    			else if(action == 'D')
    			{
    				return new ContainerChange(model);
    			}
    			else if(action == 'A')
    			{
    				return new ReassignCommand(model);
    			}
    		}
    		else if(group == 'M')
    		{
    			if(action == 'U')
    			{
    				return new RelabelCommand(model);
    			}
    			else if(action == 'M')
    			{
	    			return new MoveCommand(model);
    			}
    			else if(action == 'D')
    			{
    				return new ContainerChange(model);
    			}
    			else if(action == 'A')
    			{
    				return new MoveCommand(model);
    			}
    		}
    		else if(group == 'D')
    		{
    			// In group 'D', pending 'U', 'M' or 'A' reverts through ContainerChange; any other
    			// action does too when isRestorable reports true.
    			if((action == 'U') || (action == 'M') || (action == 'A'))
    			{
    				return new ContainerChange(model);
    			}
       			else if(model.isRestorable())
    			{
    				return new ContainerChange(model);
    			}
    		}
    		else if(group == 'A')
    		{
    			if(action == 'U')
    			{
       				return new ReassignCommand(model);
    			}
    			else if(action == 'D')
    			{
    				return new ContainerChange(model);
    			}
    			else if(action == 'A')
    			{
    				return new TaggedValueAction(model);
    			}
    		}
    	}
       	else if(model.isNew())
		{
       		// New elements without a positive ordinal: deletes, orphan cases, then additions and
       		// removals are tried in that order.
       		if(group == 'D')
    		{
    			return new ContainerChange(model);
    		}
    		else if(action == 'D')
   			{
   				return new ContainerChange(model);
   			}
			else if(model.isOrphanLink())
			{
				return new ElementDependencyChange(model);
			}
    		else if(model.isMetaModelOrphan())
    		{
    			return new ElementDependencyChange(model);
    		}    		
   			else if(model.getAdditions() != null)
    		{
   				return new BatchCommand(model);
    		}
   			else if(model.getRemovals() != null)
    		{
   				return new ComplexEditAction(model);
    		}
		}
		else
		{
			// Existing elements: only deletion and the two orphan cases have a revert command; the
			// meta-model orphan case builds a tree for the parent element with false.
			if(group == 'D')
			{
				return new ContainerChange(model);
			}
			else if(model.isOrphanLink())
			{
				return new ElementDependencyChange(model.getLinkedElement());
			}
			else if(model.isMetaModelOrphan())
			{
				return new ElementTree(model.getParentElement(), false);
			}
		}
	    
		// No branch matched, so the combination is logged and null is returned to the caller.
		Logger.error("Unknown revert supported: \n\t" +  
					"action: " + group + ", " + 
								action + ", " +
					"\n\tmodel: " + model.getKind() + ", " +
								model.getDisplayName() + ", " +
								model.getSourceName() + ", " +
					"\n\taddress: " + model.getId() + ", " +
								model.getPendingValue() + ", " +
								model.getParentName());
	
		return null;						
    }

	public Lifecycle getMergeAction()
	{
		// Local rows have no merge lifecycle.
		return null;
	}
	
    private TableModel createCompareModel(ModelDefinition localModel, ModelDefinition remoteModel, Map modelIndex, ElementLookup context)
    {
    	ModelDefinition localModel0 = localModel;
    	ModelDefinition remoteModel0 = remoteModel;
    	
        // Returns null unless both definitions exist and at least one property that is not ignored
        // differs.
        if((localModel0 != null) && (remoteModel0 != null))
        {
            DefinitionProperty[] lp = localModel0.getProperties();
            DefinitionProperty[] rp = remoteModel0.getProperties();

            ArrayList<String> mergedNames = new ArrayList<String>();

            List<PropertyEntry> entries = new ArrayList<PropertyEntry>();
            // First pass: each local property is compared with the remote one of the same name; a
            // missing remote copy or an unequal value adds an entry holding both values.
            for(DefinitionProperty prop : lp)
            {
                String name = prop.getName();

                if(!isIgnoredProperty(name))
                {
	                DefinitionProperty copy = findProperty(name, rp);
	                if(copy == null || !equalValues(copy.getValue(), prop.getValue()))
	                {
	                    entries.add(new PropertyEntry(this, name, prop.getValue(), 
	                    							(copy == null) ? null : copy.getValue()));
	                }
                }
                
                // Every local name is recorded, ignored or not, so the second pass skips it.
                mergedNames.add(name);
            }

            // The second pass catches names only the remote side has, with a null local value;
            // e.g. local {a=1, b=2} and remote {b=3, c=4} yield a(1, null), b(2, 3) and c(null,
            // 4).
            for(DefinitionProperty prop : rp)
            {
                String name = prop.getName();
                if(!mergedNames.contains(name) && !isIgnoredProperty(name))
                {
                    DefinitionProperty copy = findProperty(name, lp);
                    if(copy == null || !equalValues(prop.getValue(), copy.getValue()))
                    {
                        entries.add(new PropertyEntry(this, name, (copy == null) ? null : copy.getValue(),
                        								prop.getValue()));
                    }
                }
                
                mergedNames.add(name);
            }

            if(!entries.isEmpty())
            {
                // Rows are sorted by raw property name in String order, not by the display label.
                Collections.sort(entries, new NameComparator(this));
                LanguageManager lang = LanguageManager.getInstance();

                // The column headers are passed through LanguageManager translation.
                String[] columns = new String[]{lang.translate("Property Name"), 
                		lang.translate("Local Value"), lang.translate("Server Value")};
                int n = entries.size();
                Object[][] data = new Object[n][];

                for(int i = 0; i < n; ++ i)
                {
                    PropertyEntry row = entries.get(i);

                    String name = row.getName();
                    Object localValue = row.getValue();
                    Object remoteValue = row.getData();
                    
                    // The remote side is formatted with the server flag set; the local side uses
                    // the overload that passes false.
                    Object localVal = formatValue(localValue, model.getTypeNameOrDefault(), name, modelIndex, context);
                    Object remoteVal = formatValue(remoteValue, model.getTypeNameOrDefault(), name, modelIndex, context, true);
                    String label = ModelProperty.toDisplayLabel(name);

                    // String concatenation makes every cell a String, so a null formatted value
                    // appears as the text "null".
                    data[i] = new String[]{label, "" + localVal, "" + remoteVal};
                }

                return new ReadOnlyTableModel(this, data, columns);
            }            
        }
        
        return null;
    }

    private Object formatValue(Object value, String model, String property, Map modelIndex, ElementLookup context)
    {
    	return formatValue(value, model, property, modelIndex, context, false);
    }
    
    private Object formatValue(Object value, String model, String property, Map modelIndex, ElementLookup context, boolean isServer)
    {
    	// A null value is replaced by ElementPropertyStore's default for this element's type name
    	// and the property, so a missing property shows its default.
    	if(value == null)
    	{
    		value = app.settings.ElementPropertyStore.getDefaultValue(this.model.getTypeNameOrDefault(), property);
    	}
    
    	return PropertyPanel.formatValue(property, value, modelIndex, context, isServer);    	   	
    }    
    
    private boolean equalValues(Object x, Object y)
    {
    	// Null-tolerant equality: two nulls are equal, a null against a value is not, and
    	// otherwise x's equals decides.
    	if((x == null) && (y == null))
    	{
    		return true;
    	}
    	else if(x != null)
    	{
    		return x.equals(y);
    	}
    	else
    	{
    		return false;
    	}
    }
    
    private DefinitionProperty findProperty(String name, DefinitionProperty[] properties)
    {
        // Linear search by exact name that returns the first match, or null for a null array, a
        // null name or no match.
        if(properties != null && name != null)
        {
            for(DefinitionProperty p : properties)
            {
                if(name.equals(p.getName()))
                {
                    return p;
                }
            }
        }
        
        return null;
    }
    
    private boolean isIgnoredProperty(String name)
    {
    	// Special properties and the three named internal ones never appear in the comparison
    	// table.
    	return ModelProperty.isSpecialProperty(name)
	    			|| name.equals("Child")
	    			|| name.equals("_modelSource")
	    			|| name.equals("_masterViewId");
    }
        
	protected String getModelKey()
	{
		// No model key is supplied, so the inherited text methods pass null to
		// PropertyPanel.formatValue.
		return null;
	}

    public Action[] getActions(PropertyPanel owner)
    {
    	// Stores the panel for later callbacks from replaceRow, even when no action is returned.
    	this.dialog = owner;
    	
    	// A delete-generalization action is offered only when the additions check fails and the
    	// additions array is non-empty; otherwise null.
    	if(!model.isAdditionsOnly())
    	{
    		ModelElement2[] children = model.getAdditions();
    		if((children != null) && (children.length > 0))
    		{
				Action action = new DeleteGeneralizationAction(getOptions().getComponent(), model, null);
				
				return new Action[]{action};
    		}
    	}
    	
    	return null;
    }
    
    public void replaceRow(ModelElement2 source)
    {
    	// Builds a fresh row for the given element and runs it through the panel if it is
    	// mergeable, otherwise reverts it. Then shows this row's detail and refreshes the tree.
    	// Needs getActions to have set the panel first.
    	LocalDiffRow row = new LocalDiffRow(source, getOptions());
    				
    	if(row.isMergeable())
		{
			dialog.runAction(row, false);
		}
		else
		{
			dialog.revertItem(row);
		}

		dialog.showDetail(this);
		
		getOptions().refreshTree();
    }
}
