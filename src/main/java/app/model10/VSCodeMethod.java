package app.model10;

import app.codesync.CodeElementHolder;
import command.NativeHandler;
import app.model3.ModelElement2;
import app.model3.OperationSynch;
import app.util.Logger;
import v.signature.MethodSignature;

/**
 * Member item for a method; follows the same notify-unless-busy pattern as VSCodeField, with the
 * return type in place of the field type.
 */
public class VSCodeMethod
   extends MethodSignature
   implements MemberItemContainer
{
   
   //Members
   private ModelController owner;
   private String name;
   private char key;
   private MemberItemContainer counterpart;
   private boolean syncing;
   
   /**
    * Until true, new children and return types are reparented but not dispatched to the
    * controller.
    */
   private boolean initialized = false;
   
   //Construction
   VSCodeMethod(
         String p_name,
         ModelController p_owner,
         CodeElementHolder p_element)
   {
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
   
   
   public String getName22()
   {
      return name;
   }
   
   @Override
   public void setName(String newName)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if ((newName != null) && newName.equals(getName()))
         return;
      
      //Set the value
      super.setName(newName);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about changing item group membership
         getModel().applyGroupAdd((MemberItemContainer)this);
      }
   }
   
   public void setNameSilently(String newName)
   {
      //Set the value
      setBusy(true); setName(newName); setBusy(false);
   }
   
   @Override
   public void setFlagIndex(int flagIndex)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if (flagIndex == getFlagIndex())
         return;
         
      //Set the index value
      super.setFlagIndex(flagIndex);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about changing item membership
         getModel().applyElementRemove(this);
      }
   }
   
   public void setSizeSilently(int flagIndex)
   {
      //Set the index value
      setBusy(true); setFlagIndex(flagIndex); setBusy(false);
   }
   
   @Override
   public void setIndex(int index)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if (index == getIndex())
         return;
         
      //Set the index value
      super.setIndex(index);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about changing item membership
         getModel().applyElementSet(this);
      }
   }
   
   public void setOffsetSilently(int index)
   {
      //Set the index value
      setBusy(true); setIndex(index); setBusy(false);
   }
   
   @Override
   public void setTypeName(String typeName)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if (typeName == getTypeName() || (typeName != null) && typeName.equals(getTypeName()))
         return;
         
      //Set the type name
      super.setTypeName(typeName);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about item type change
         getModel().applyTypeC(this);
      }
   }
   
   public void setTypeNameSilently(String typeName)
   {
      //Set the value
      setBusy(true); setTypeName(typeName); setBusy(false);
   }
   
   @Override
   public void setVisibility(char visibility)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if (visibility == getVisibility())
         return;
         
      //Set the value
      super.setVisibility(visibility);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about modifier change
         getModel().applyTypeD(this);
      }
   }
   
   public void setModifierSilently(char visibility)
   {
      //Set the modifier
      setBusy(true); setVisibility(visibility); setBusy(false);
   }
   
   @Override
   public void setAlias2(String alias)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if ((alias != null) && alias.equals(getAlias2()))
         return;
         
      //Set the value
      super.setAlias2(alias);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about value change
         getModel().applyTypeK(this);
      }
   }
   
   public void setDefaultValueSilently(String alias)
   {
      //Set the value
      setBusy(true); setAlias2(alias); setBusy(false);
   }
   
   @Override
   public void setOwnerName(String ownerName)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if ((ownerName != null) && ownerName.equals(getOwnerName()))
         return;
         
      //Set the value
      super.setOwnerName(ownerName);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about owner name change
         getModel().applyTypeL(this);
      }
   }
   
   public void setSignatureSilently(String ownerName)
   {
      //Set the value
      setBusy(true); setOwnerName(ownerName); setBusy(false);
   }
   
   @Override
   public void setDocumentation(String documentation)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if ((documentation != null) && documentation.equals(getDocumentation()))
         return;
         
      //Set the value
      super.setDocumentation(documentation);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about documentation change
         getModel().applyTypeM(this);
      }
   }
   
   public void setDocumentationSilently(String documentation)
   {
      //Set the value
      setBusy(true); setDocumentation(documentation); setBusy(false);
   }
   
   @Override
   public void setStereotype(String stereotype)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if ((stereotype != null) && stereotype.equals(getStereotype()))
         return;
         
      //Set the value
      super.setStereotype(stereotype);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about stereotype change
         getModel().applyTypeN(this);
      }
   }
   
   public void setStereotypeSilently(String stereotype)
   {
      //Set the value
      setBusy(true); setStereotype(stereotype); setBusy(false);
   }
   
   @Override
   public void setComment(String comment)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if ((comment != null) && comment.equals(getComment()))
         return;
         
      //Set the value
      super.setComment(comment);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about comment change
         getModel().applyTypeQ(this);
      }
   }
   
   public void setDescriptorSilently(String comment)
   {
      //Set the value
      setBusy(true); setComment(comment); setBusy(false);
   }
   
   @Override
   public void setAnnotation(String annotation)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      //Make sure that the value changes
      if ((annotation != null) && annotation.equals(getAnnotation()))
         return;
         
      //Set the value
      super.setAnnotation(annotation);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about annotation change
         getModel().applyClassifier(this);
      }
   }
   
   public void setAnnotationSilently(String annotation)
   {
      //Set the value
      setBusy(true); setAnnotation(annotation); setBusy(false);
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
         
      //Remember the old name and compute the new one
      String oldName = getCodeSignature();
      // The old name is captured first so the label notification fires only on a real change;
      // getCodeSignature must not return null here.
      super.updateSignature();
         
      //If not updating local data and the name changed
      if (!isBusy() && !getCodeSignature().equals(oldName))
      {
         //Notify about label change
         getModel().applyTypeS(this);
      }
   }
   
   public void refreshName()
   {
      //Compute the name silently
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
   
   @Override
   public void setOwner3(OperationSynch type)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
         
      // Logs before the old type is read, so the message shows the incoming type only.
      NativeHandler.logDebug(this + ", setReturnType: " + type);
      
      //Get the type as item
      TreeItem item = (TreeItem)type;
      
      //Get controller
      ModelController controller = getModel();
      
      //If older type exists
      if (controller != null)
      {
         //Get older type
         MethodTypeNode sType = (MethodTypeNode)getOwner3();
         
         //If not updating local data
         if ((sType != null) && !isBusy())
         {
            //Notify about type removal
            controller.applyDelegateG(sType); controller.applyDelegateH(sType);
         }
      }
      
      //Do base class processing
      super.setOwner3(type);
      
      //If the member is already initialized
      if (initialized &&
            (controller != null) &&
            (type != null))
      {
         //Update the item and dispatch the update notification
         item.setParent(this); if (!item.isBusy()) controller.dispatchUpdate(item);
      }
   }
   
   public void setReturnTypeSilently(OperationSynch type)
   {
      //Set the return type silently
      setBusy(true); setOwner3(type); setBusy(false);
   }
   
   @Override
   public boolean insertAt(
         int p_index, ModelElement2 p_element)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return false;
         
      boolean result = super.insertAt(p_index, p_element);
      if (result && (p_element != null))
      {
         //Get member item as generic item
         MemberItemContainer item = (MemberItemContainer)p_element;
         
         //Update the item and dispatch the update notification
         item.setParent(this); if (initialized && !item.isBusy()) getModel().dispatchUpdate((TreeItem)item);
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
   
   public void attachElement(TreeItem p_element)
   {
      //Set busy active
      setBusy(true); p_element.setBusy(true);
      
      //If it is a type node
      if (p_element instanceof MethodTypeNode)
      {
         //It is the return type
         setOwner3((MethodTypeNode)p_element);
      }
      //If the element is an indexed node
      if (p_element instanceof IndexedNode)
      {
         //Add the argument at correct position
         insertChild(((IndexedNode)p_element).getIndex2(), (ModelElement2)p_element);
      }
      //If the element is a parameter node
      else if (p_element instanceof TertiaryNode)
      {
         //Add the argument at correct position
         insertChild(((TertiaryNode)p_element).getPosition(), (ModelElement2)p_element);
      }
      //If it is an argument node
      else if (p_element instanceof ModelElement2)
      {
         //Add the item without specifically updating
         addElement((ModelElement2)p_element);
      }
      
      //Set busy done
      p_element.setBusy(false); setBusy(false);
   }
   
   public void detachElement(TreeItem p_element)
   {
      //Set busy active
      setBusy(true); p_element.setBusy(true);
      
      //If it is a type node
      if (p_element instanceof MethodTypeNode)
      {
         //If it is the return type
         if (p_element == getOwner3())
            setOwner3((OperationSynch)null);
      }
      //If it is an argument node
      else if (p_element instanceof ModelElement2)
      {
         //Remove the item without specifically updating
         removeChild((ModelElement2)p_element);
      }
      
      //Set busy done
      p_element.setBusy(false); setBusy(false);
   }
   
   /**
    * Parameters first, then the return type last; null only when both are absent. For example, 2
    * parameters and a return type give length 3.
    */
   public TreeItem[] getChildren6()
   {
      //Get the children and the return type
      ModelElement2[] elements = super.getChildElements();
      OperationSynch type = super.getOwner3();
      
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
      
      //Fill the return type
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
   public void setState(char c1)
   {
      //Check that modification is allowed
      if (!ModelController.canModify(this))
         return;
      
      //Do base class processing
      super.setState(c1);
      
      //If not updating local data
      if (!isBusy())
      {
         //Notify about state change
         getModel().applyTypeU(this);
      }
   }
   
   public void setStateSilently(char c1)
   {
      //Debug
      Logger.trace("VSCodeMethod.r_setSyncState()");
      
      //Do properties update
      setBusy(true); setState(c1); setBusy(false);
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
      
      //Prefix
      buffer.append("(M) ");
      
      //Get the label from the base tree item
      buffer.append(getName());
      
      //Flag index
      {
         buffer.append(", ");
         buffer.append(getFlagIndex());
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
    * Reparents and dispatches every child and the return type in one pass, covering those skipped
    * while the method was uninitialized.
    */
   public void initialize2()
   {
      //Initialize once
      if (!initialized)
      {
         //Mark as initialized
         initialized = true;
         
         //Update the parameters and the return type
         TreeItem[] items = getChildren6();
         if (items != null)
         {
            ModelController controller = getModel();
            for (TreeItem t: items)
               if (t != null) {t.setParent(this); controller.dispatchUpdate(t);}
         }
      }
   }
   
   /**
    * Guarded by the flag, unlike the field version, so a later initialize2 becomes a no-op.
    */
   public void initializeSilently()
   {
      //Initialize once
      if (!initialized)
      {
         //Mark as initialized
         initialized = true;
         refreshName();
         refreshSilently();
      }
   }
}
