/*
 * Checks, applies and looks up function and message texts for model elements by delegating every
 * call to one MessageValidator created on first use. The validator's Function calls (hasEntry,
 * checkStatement, applyStatement) and Message calls (hasAlias, queryStatement, removeStatement)
 * form two parallel groups. The apply and remove variants merge addEvents and skip into one flag.
 */
package app.base;

import app.notation.MessageValidator;
import app.model9.Range;
import app.model.ModelElement3;

public class StatementQueryHelper extends BaseController
{


   private MessageValidator queryHelper;

   public StatementQueryHelper(ModelFacade mgr)
   {
      super(mgr);
   }

   /**
    * Created lazily from the parser binding and reused for every later call.
    */
   private MessageValidator getQueryHelper()
   {
      if (queryHelper == null)
         queryHelper =  new MessageValidator(getBinding());
      return queryHelper;
   }

   public boolean isDefined(String service)
   {
      return hasEntry(service);
   }
   public boolean hasEntry(String service)
   {
      return getQueryHelper().isValidFunction(service);
   }
   public boolean hasAlias(String service)
   {
      return getQueryHelper().isValidMessage(service);
   }
   public boolean checkStatement(String text, ModelElement3 elem)
   {
      return checkStatementWithFlag(text,elem,false);
   }
   public boolean checkStatementWithFlag(String text, ModelElement3 elem,boolean addEvents)
   {
      return getQueryHelper().validateFunction(text, elem,addEvents);
   }
   public boolean queryStatement(String text, ModelElement3 elem)
   {
     return  queryStatementWithFlag(text, elem,false);
   }
   public boolean queryStatementWithFlag(String text, ModelElement3 elem,boolean addEvents)
   {
      return getQueryHelper().validateMessage(text, elem,addEvents);
   }
   public void refreshStatement(String text, ModelElement3 elem)
   {
      // Refreshing is the same as applying the text again, with both flags off.
      applyStatement(text, elem);
   }
   public void applyStatement(String text, ModelElement3 elem)
   {
      applyStatementWithFlags(text, elem,false,false);
   }
   public void applyStatementWithFlags(String text, ModelElement3 elem,boolean addEvents,boolean skip)
   {
      getQueryHelper().bindFunction(text, elem,addEvents|skip);
   }
   public void removeStatement(String text, ModelElement3 elem)
   {
      removeStatementWithFlags(text, elem,false,false);
   }
   public void removeStatementWithFlags(String text, ModelElement3 elem,boolean addEvents,boolean skip)
   {
      getQueryHelper().bindMessage(text, elem,addEvents|skip);
   }
   public boolean lookupStatement(String text, ModelElement3 elem)
   {
      return getQueryHelper().isMatchingSignature(text, elem);
   }
   public Range getEntry(String service)
   {
      // getEntry is getEntryAt with option 0.
      return getQueryHelper().getParameter(service, 0);
   }
   public Range getEntryAt(String text, int opt)
   {
      return getQueryHelper().getParameter(text, opt);
   }
   public int indexOfEntry(String context, int serviceCtx)
   {
      return getQueryHelper().findParameterIndex(context, serviceCtx);
   }
}
