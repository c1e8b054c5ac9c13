package app.model10;

import app.codesync.CodeElementHolder;
import command.NativeHandler;
import app.model3.AttributeSynch;
import app.model3.ModelElement2;
import app.model.AssociationEnd2;
import app.model.ModelElement3;
import app.settings2.OptionsRegistry;
import v.signature.TypeListSignature;

/**
 * Member item for a field, built on the signature base class; each local change is reported to the
 * owning ModelController unless the busy flag is set.
 */
public class VSCodeField
   extends TypeListSignature
   implements MemberItemContainer
{
   
   //Members
   private ModelController owner;
   private String name;
   /**
    * Opaque key stored for the controller; this class never reads it itself.
    */
   private char key;
   /**
    * Counterpart item in the managed data model, kept apart from the parent element held by the
    * base class.
    */
   private MemberItemContainer counterpart;
   /**
    * Busy flag; while true, overridden setters change state but send no notification to the
    * controller.
    */
   private boolean syncing;
   
   /**
    * Stays false until initialize2 or initializeSilently; before then, setting a field type does
    * not dispatch an update for the type item.
    */
   private boolean initialized = false;
   
   /**
    * Value held back while the field has a multiplicity, so a later single-valued setValue can
    * restore it as source text.
    */
   private String pendingValue = null;
   
   
   //Construction
   VSCodeField(
         String p_name,
         ModelController p_owner,
         CodeElementHolder p_element)
   {
      // The base class receives the code element before anything here runs, so owner is still null
      // during the super call.
      super(p_element);
      
      //Initialize properties
      storeName(p_name);
      
      //Set owner data
      owner = p_owner;
      
      //Register the item in the data model
      owner.markInserted(this);
      
      //Initialize state
      setBusy(false);
   }
   
   
   //Operations
   private void storeName(String s)
   {
      name = s;
   }
   
   
   /**
    * Returns the name passed to the constructor, not the base-class name that setName changes;
    * findChild matches on this one.
    */
   public String getName22()
   {
      return name;
   }
   
   /**
    * Every setter below follows one pattern: refuse if the controller forbids modification, skip
    * when unchanged, store, then notify unless busy.
    */
   @Override
   public void setName(String s)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if ((s != null) && s.equals(getName()))
         return;
      
      //Set the value
      super.setName(s);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about changing item group membership
         getModel().applyGroupAdd(this);
      }
   }
   
   /**
    * The Silently variants wrap the setter in setBusy(true/false) so the value changes without a
    * notification; the flag is reset to false, not to its earlier value.
    */
   public void setNameSilently(String s)
   {
      //Set the value
      setBusy(true); setName(s); setBusy(false);
   }
   
   @Override
   public void setFlagIndex(int i)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if (i == getFlagIndex())
         return;
      
      //Set the index value
      super.setFlagIndex(i);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about changing item membership
         getModel().applyElementRemove(this);
      }
   }
   
   public void setSizeSilently(int i)
   {
      //Set the index value
      setBusy(true); setFlagIndex(i); setBusy(false);
   }
   
   @Override
   public void setIndex(int i)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if (i == getIndex())
         return;
      
      //Set the index value
      super.setIndex(i);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about changing item membership
         getModel().applyElementSet(this);
      }
   }
   
   public void setOffsetSilently(int i)
   {
      //Set the index value
      setBusy(true); setIndex(i); setBusy(false);
   }
   
   @Override
   public void setLabel(String s)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if (s == getLabel() || (s != null) && s.equals(getLabel()))
         return;
      
      //Set the value
      super.setLabel(s);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about field value change
         getModel().applyTypeC(this);
      }
   }
   
   public void setLabelSilently(String s)
   {
      //Set the value
      setBusy(true); setLabel(s); setBusy(false);
   }
   
   @Override
   public void setValue(Object oValue)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if ((oValue != null) && oValue.equals(getValue()))
         return;
      
      //Set the value
      super.setValue(oValue);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about value change
         getModel().applyTypeF(this);
      }      
   }
   
   public void setValueSilently(String s)
   {
      //Set the value
      setBusy(true); setValue((Object) s); setBusy(false);
   }
   
   @Override
   public void setReadOnly(boolean b)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if (b == isReadOnly())
         return;
      
      //Set the value
      super.setReadOnly(b);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about element modifier change
         getModel().applyTypeI(this);
      }      
   }
   
   public void setStaticSilently(boolean b)
   {
      //Set the value
      setBusy(true); setReadOnly(b); setBusy(false);
   }
   
   @Override
   public void setEnabled(boolean b)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if (b == isEnabled())
         return;
      
      //Set the value
      super.setEnabled(b);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about element code flags change
         getModel().applyTypeJ(this);
      }      
   }
   
   public void setAbstractSilently(boolean b)
   {
      //Set the value
      setBusy(true); setEnabled(b); setBusy(false);
   }
   
   @Override
   public void setSyncState(char c)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if (c == getSyncState())
         return;
      
      //Set the value
      super.setSyncState(c);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about field modifier change
         getModel().applyTypeD(this);
      }
   }
   
   public void setModifierSilently(char c)
   {
      //Set the modifier
      setBusy(true); setSyncState(c); setBusy(false);
   }
   
   @Override
   public void setStereotype(String s)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if ((s != null) && s.equals(getStereotype()))
         return;
      
      //Set the value
      super.setStereotype(s);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about stereotype change
         getModel().applyTypeN(this);
      }
   }
   
   public void setTypeNameSilently(String s)
   {
      //Set the value
      setBusy(true); setStereotype(s); setBusy(false);
   }
   
   @Override
   public void setAlias(String s)
   {
      // Logs every call, including those refused by canModify or skipped as unchanged.
      NativeHandler.logDebug("field.setComment : " + s);
      
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Make sure that the value changes
      if ((s != null) && s.equals(getAlias()))
         return;
      
      //Set the value
      super.setAlias(s);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about comment change
         getModel().applyTypeQ(this);
      }      
   }
   
   public void setDescriptorSilently(String s)
   {
      //Set the value
      setBusy(true); setAlias(s); setBusy(false);
   }
   
   @Override
   public void refresh()
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Update the signature
      super.refresh();
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about signature change
         getModel().applyTypeR(this);
      }      
   }
   
   public void refreshSilently()
   {
      //Update the signature silently
      setBusy(true); refresh(); setBusy(false);
   }
   
   @Override
   public void updateSignature()
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Update the display text
      super.updateSignature();
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about item label change
         getModel().applyTypeS(this);
      }      
   }
   
   public void refreshName()
   {
      //Update the display text silently
      setBusy(true); updateSignature(); setBusy(false);
   }
   
   @Override
   public void setParentElement(ModelElement2 p_parent)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Do base class processing
      super.setParentElement(p_parent);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about parent change
         getModel().applyTypeT(this);
      }      
   }
   
   /**
    * The cast throws ClassCastException if the container is not also a ModelElement2.
    */
   public void setParentElementSilently(MemberItemContainer p_parent)
   {
      //Set the parent silently
      setBusy(true); setParentElement((ModelElement2)p_parent); setBusy(false);
   }
   
   public MemberItemContainer getParent4()
   {
      //Get the parent item
      return (MemberItemContainer)getParentElement();
   }
   
   public void setParent(MemberItemContainer p_parent)
   {
      //Set parent
      counterpart = p_parent;
   }
   
   public MemberItemContainer getParentItem()
   {
      //Get the counterpart in managed data model
      return counterpart;
   }
   
   public void setKey(char p_key)
   {
      //Set the key
      key = p_key;
   }
   
   public char getKey()
   {
      //Get the key
      return key;
   }
   
   /**
    * Order matters: the old type is reported while still attached, the base class then swaps in
    * the new one, and only afterwards is the new item reparented and dispatched.
    */
   @Override
   public void setFieldType(AttributeSynch p_type)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Get the type as item
      TreeItem item = (TreeItem)p_type;
      
      //Get controller
      ModelController controller = getModel();
      
      //If older type exists
      if (controller != null)
      {
         //Get older type
         NamedTypeNode type = (NamedTypeNode)getFieldType();
         
         //If not updating local data
         if ((type != null) && !isBusy())
         {
            //Notify about update
            controller.applyDelegateG(type); controller.applyDelegateH(type);
         }
      }
      
      //Do base class processing
      super.setFieldType(p_type);
      
      //If the member is already initialized
      if (initialized &&
            (controller != null) &&
            (p_type != null))
      {
         //Update the item and dispatch the update notification
         item.setParent(this); if (!item.isBusy()) controller.dispatchUpdate(item);
      }
   }
   
   /**
    * Unlike the other Silently variants this calls the base setter directly, bypassing canModify
    * and all notifications.
    */
   public void setTypeSilently(AttributeSynch p_type)
   {
      //Do base class processing
      setBusy(true); super.setFieldType(p_type); setBusy(false);
   }
   
   @Override
   public boolean insertChildAt(
         int p_index, ModelElement2 p_element)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return false;
      
      //Do base class processing
      boolean result = super.insertChildAt(p_index, p_element);
      // The new child's counterpart is set to this field; unlike VSCodeMethod, the update is
      // dispatched even before initialization.
      if (result && (p_element != null))
      {
         //Get member item as generic item
         MemberItemContainer item = (MemberItemContainer)p_element;
         
         //Update the item and dispatch the update notification
         item.setParent(this); if (!item.isBusy()) getModel().dispatchUpdate((TreeItem)item);
      }
      
      return result;
   }
   
   @Override
   public boolean removeChildRecursive(ModelElement2 p_element, boolean p_delete)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this) && !ModelController.canModify((TreeItem)p_element))
         return false;
      
      //Do base class processing
      boolean result = super.removeChildRecursive(p_element, p_delete);
      if (result && (p_element != null))
      {
         //Get the element as item
         MemberItemContainer item = (MemberItemContainer)p_element;
         
         //If not updating local data
         if (!item.isBusy())
         {
            //Notify about item removal
            getModel().applyDelegateG((TreeItem)item);
         }
      }
      
      return result;
   }
   
   @Override
   public boolean moveChildTo(ModelElement2 p_element, int p_index)
   {
      //Get the element as generic item
      MemberItemContainer item = (MemberItemContainer)p_element;
      
      //Check that modification is allowed
      if (!ModelController.canModify((TreeItem)item))
         return false;
      
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return false;
      
      //Do base class processing
      boolean result = super.moveChildTo(p_element, p_index);
      if (result && !item.isBusy())
      {
         //Notify about update
         getModel().applyTypeH(item);
      }
      
      return result;
   }
   
   /**
    * Both sides are marked busy so the inner setter reports nothing and the child's own listeners
    * stay quiet.
    */
   public void attachElement(TreeItem p_element)
   {
      //Set busy active
      setBusy(true); p_element.setBusy(true);
      
      //If it is a type node
      if (p_element instanceof NamedTypeNode)
      {
         //Set the field type
         setFieldType((NamedTypeNode)p_element);
      }
      //If the element is a primary node
      else if (p_element instanceof PrimaryNode)
      {
         //Add the element at correct position
         insertChild(((PrimaryNode)p_element).getPosition(), (ModelElement2)p_element);
      }
      
      //Set busy done
      p_element.setBusy(false); setBusy(false);
   }
   
   public void detachElement(TreeItem p_element)
   {
      //Set busy active
      setBusy(true); p_element.setBusy(true);
      
      //If it is a type node
      if (p_element instanceof NamedTypeNode)
      {
         //If it is the current field type
         if (p_element == getFieldType())
            setFieldType((AttributeSynch)null);
      }
      //If it is a model element
      else if (p_element instanceof ModelElement2)
      {
         //Remove the item without specifically updating
         removeChildIfPresent((ModelElement2)p_element);
      }
      
      //Set busy done
      p_element.setBusy(false); setBusy(false);
   }
   
   @Override
   public boolean clearChildren()
   {
      //Do base class processing and return
      return super.clearChildren();
   }
   
   /**
    * Returns the children followed by the field type as the last entry; null only when both are
    * absent. For example, 3 children and a type give an array of length 4 with the type at index
    * 3.
    */
   public TreeItem[] getChildren6()
   {
      //Get the children and the field type
      ModelElement2[] elements = super.getChildElements();
      AttributeSynch type = super.getFieldType();
      
      //If element array is empty
      if ((elements == null) && (type == null))
         return null;
      
      //Create the copy array
      TreeItem[] items = new TreeItem[
              ((elements == null) ? 0 : elements.length) +
              ((type == null) ? 0 : 1)];
      
      //Fill the array
      int index = 0;
      if (elements != null)
         for (int i = 0, count = elements.length; i < count; i++)
            items[i] = (TreeItem)elements[i];
      
      //Fill the field type
      index += (elements == null) ? 0 : elements.length;
      if (type != null) items[index++] = (TreeItem)type;
      
      return items;
   }
   
   @Override
   public void detach(boolean p_removeChildren)
   {
      //Do base class processing
      super.detach(p_removeChildren);
      
      //If this item is not busy
      if (!isBusy())
      {
         //Notify about item removal
         getModel().applyDelegateH(this);
      }
   }
   
   public void refreshChildrenSilently()
   {
      //Detach silently
      setBusy(true); detachFromParent(); setBusy(false);
   }
   
   @Override
   public boolean addChild2(ModelElement2 p_child)
   {
      //Do base class processing
      boolean status = super.addChild2(p_child);
      
      //If not updating local data
      if (status && !isBusy())
      {
         //Notify about child addition
         getModel().applyTypeX((MemberItemContainer)p_child);
      }
      
      return status;
   }
   
   public void addChildSilently(MemberItemContainer p_child)
   {
      //Do operation
      setBusy(true); addChild2((ModelElement2)p_child); setBusy(false);
   }
   
   @Override
   public boolean removeChildIfPresent(ModelElement2 p_child)
   {
      //Do base class processing
      boolean status = super.removeChildIfPresent(p_child);
      
      //If not updating local data
      if (status && !isBusy())
      {
         //Notify about child removal
         getModel().applyTypeY((MemberItemContainer)p_child);
      }
      
      return status;
   }
   
   public void removeChildSilently(MemberItemContainer p_child)
   {
      //Do operation
      setBusy(true); removeChildIfPresent((ModelElement2)p_child); setBusy(false);
   }
   
   public MemberItemContainer findChild(String p_signature)
   {
      //Iterate through children
      ModelElement2[] elements = getElementArray();
      if (elements != null)
         for (int i = 0, count = elements.length; i < count; i++)
         {
            //Get the element as item
            MemberItemContainer item = (MemberItemContainer)elements[i];
            
            //Check if the signature is the same
            if (item.getName22().equals(p_signature)) return item;
         }
      
      //Item not found
      return null;
   }
   
   public void unregister()
   {
      //Clear the children
      clearChildren();
   }
   
   @Override
   public void setState(char c)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Do base class processing
      super.setState(c);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about state change
         getModel().applyTypeU(this);
      }
   }
   
   public void setStateSilently(char c)
   {
      //Do properties update
      setBusy(true); setState(c); setBusy(false);
   }
   
   @Override
   public void initialize()
   {
   }
   
   public void setBusy(boolean b)
   {
      syncing = b;
   }
   
   public boolean isBusy()
   {
      return syncing;
   }
   
   @Override
   public String toString()
   {
      StringBuffer buffer = new StringBuffer(50);
      
      buffer.append("(F) ");
      
      buffer.append(getName());
      
      buffer.append(", ");
      buffer.append(getFlagIndex());
      
      //Value
      {
         buffer.append(", ");
         buffer.append(getValue());
      }
      
      //State
      buffer.append(" - ");
      buffer.append(getState());
      
      return buffer.toString();
   }
   
   public ModelController getModel()
   {
      return owner;
   }
   
   /**
    * Runs only once; the field type gets this as counterpart and is dispatched, which setFieldType
    * skips before initialization.
    */
   public void initialize2()
   {
      //Update the field type
      if (!initialized)
      {
         //Mark as initialized
         initialized = true;
         
         //Update the field type
         TreeItem item = (TreeItem)getFieldType();
         ModelController model = getModel();
         if (item != null) {item.setParent(this); model.dispatchUpdate(item);}
      }
   }
   
   /**
    * Unlike initialize2 this does not guard on the flag, so the refresh runs on every call.
    */
   public void initializeSilently()
   {
      //Set initialized status
      initialized = true;
      refreshName();
      refreshSilently();
   }
   
   /**
    * Updates the value of the attribute to the specified value, but only if the specified value is different from the
    * value of the attribute.
    * 
    * @param p_value the new value for the attribute
    * @return <code>true</code>, if the attribute was modified
    */
   @Override
   public boolean updateLabel(String p_value)
   {
      // Just set the attribute value
      return setValue(p_value, false);
   }
   
   /**
    * Updates the value of the attribute to the specified value, but only if the specified value is different from the
    * value of the attribute.
    * 
    * @param p_value the new value for the attribute
    * @param p_setToOriginalValue <code>true</code>, if the value should always be updated
    * @return <code>true</code>, if the attribute was modified
    */
   public boolean setValue(String p_value, boolean p_setToOriginalValue)
   {
      // Generally nullify empty string
      String value = p_value;
      // Whitespace-only input is treated like null, so "  " and null compare as equal below.
      if (value != null && value.trim().length() == 0)
         value = null;
      
      // Check if field has a multiplicity other than none, zero or one
      if (hasMultiplicity())
      {
         // Determine if value stays the same
         boolean isValueDifferent;
         {
            // Despite its name, the flag is true when the value equals the pending one; the block
            // below therefore runs whenever the value differs, or always when p_setToOriginalValue
            // is set.
            if (p_setToOriginalValue)
               isValueDifferent = false;
            else if (this.pendingValue == null)
               isValueDifferent = (value == null);
            else
               isValueDifferent = this.pendingValue.equals(value);
         }
         
         if (!isValueDifferent)
         {
            // Store the new pending value
            this.pendingValue = value;
            
            // Set the source text according to the value mode option
            if (1 == OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getValueMode())
               setLabel(null);
            else
               setLabel(value);
            
            return true;
         }
         
         // If the type has changed, set the source text again
         AttributeSynch synchType = getFieldType();
         // An unchanged value is written again only when the type node reports a type change.
         if (synchType instanceof NamedTypeNode && ((NamedTypeNode)synchType).isTypeChanged())
         {
            // Set the source text according to the value mode option
            if (1 == OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getValueMode())
               setLabel(null);
            else
               setLabel(value);
         }
         
         return false;
      }
      
      // Restore the pending value, if it has been stashed
      {
         // Leaving the multi-valued state puts the stashed value back as source text before the
         // normal update.
         if (this.pendingValue != null)
         {
            setLabel(this.pendingValue);
            this.pendingValue = null;
         }
      }
      
      // Do base class processing
      return super.updateLabel(value);
   }
   
   /**
    * An association-end multiplicity of blank, "Unspecified", "0", "1" or "0..1" counts as single;
    * anything else, such as "*" or "1..*", counts as multiple. A type that is not an association
    * end never has one.
    */
   private boolean hasMultiplicity()
   {
      // Get the synchronization type of the field. If the type node does not return an association end, assume that
      // there is no multiplicity set
      AttributeSynch synchType = getFieldType();
      if (synchType != null)
      {
         ModelElement3 element = synchType.getModelElement();
         if (element instanceof AssociationEnd2)
         {
            // Get multiplicity label of the end
            String multiplicity = ((AssociationEnd2)element).getMultiplicity();
            if (multiplicity != null)
            {
               // Trim the string
               multiplicity = multiplicity.trim();
               
               // Check for values that imply that multiplicity is absent or at most one
               if (multiplicity.length() == 0 ||
             	        "Unspecified".equals(multiplicity) ||
                       "0".equals(multiplicity) ||
                       "1".equals(multiplicity) ||
                       "0..1".equals(multiplicity))
                  return false;
               
               // Multiplicity found
               return true;
            }
         }
      }
      
      return false;
   }
}
