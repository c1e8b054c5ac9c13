/*
 * Formats the table columns of model elements for display and applies edited column text back to
 * them, through a lazily built ColumnFormatter and through ColumnWrapper objects made per call.
 * The many format and parse overloads only fill in default flags. They end in renderSlotText,
 * getSlotIndexText, getIndexTextFull, getRawTextWithOwner, getRawTextInRepository or
 * parseSlotStatementHandled. parseSlotTree is the one method that drives the parser directly: it
 * wraps the text as a declaration and walks the column node that results.
 */
package app.base;

import java.io.StringReader;

import app.ast.BaseElement;
import app.ast.BaseNode;
import app.ast.EnclosureNode;
import app.ast.PartNode;
import app.ast.ScriptParser;
import app.ast.ColumnNode;
import app.template.ColumnWrapper;
import app.template.TypeResolver;
import app.notation.ColumnFormatter;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.Logger;

public class SlotTextHelper extends BaseController
{
   public static final short INDEX_NONE = -1;
   public static final short INDEX_FIRST = 0;
   public static final short INDEX_SECOND = 1;
   /**
    * Built on first use from the parser that getBinding returns, then kept for all column
    * formatting and applying.
    */
   private ColumnFormatter helper;

   public SlotTextHelper(ModelFacade mgr)
   {
      super(mgr);
   }
   public ColumnFormatter getHelper()
   {
      if (helper == null)
         helper =  new ColumnFormatter(getBinding());
      return helper;
   }
   public String getSlotText(ModelElement3 prop, short option,boolean withDots)
   {
      return getSlotTextWithFlag(prop,option,withDots,false);
   }
   public String getSlotTextWithFlag(ModelElement3 prop, short option,boolean withDots,boolean addEvents)
   {
      return getSlotTextWithFlags(prop,option,withDots,addEvents,false);
   }
   public String getSlotTextWithFlags(ModelElement3 prop, short option,boolean withDots,boolean addEvents,boolean stale)
   {
      return renderSlotText(prop, option,withDots,addEvents,stale,false);
   }
   public String renderSlotText(ModelElement3 prop, short option,boolean withDots,boolean addEvents,boolean stale,boolean deep)
   {
      // Every display overload ends here; the shorter ones pass addEvents, stale and deep as
      // false.
      return getHelper().formatColumnFull(prop,option,withDots,addEvents,stale,deep);
   }
   /** A column's text as its in-place editor shows it. */
   public String formatEditText(ModelElement3 prop, short option,boolean withDots)
   {
      return getSlotText(prop,option,withDots);
   }
   /** Applies a column's text from its in-place editor. */
   public boolean applyEditText(String text,ModelElement3 elem,boolean addEvents,boolean skip)
   {
      return parseSlotStatementWithFlags(text,elem,addEvents,skip);
   }
   public String getSlotTextDefault(ModelElement3 prop, short option)
   {
      return getSlotIndexText(prop, option,false);
   }
   public String getSlotIndexText(ModelElement3 prop, short op,boolean deep)
   {
      return getHelper().formatColumnOnly(prop, op,deep);
   }
   public String getIndexText(ModelElement3 prop, short option)
   {
      return getIndexTextWithFlag(prop, option,false);
   }
   public String getIndexTextWithFlag(ModelElement3 prop, short option,boolean addEvents)
   {
      return getIndexTextFull(prop,option,addEvents,false);
   }
   public String getIndexTextFull(ModelElement3 prop, short option,boolean addEvents,boolean alias)
   {
      // A new wrapper is made on each call, so nothing carries over between key texts.
      return new ColumnWrapper(prop,addEvents,null, alias).getKeyText(option);
   }
   public boolean parseSlotStatement(String text,ModelElement3 elem)
   {
      return parseSlotStatementHandled(text,elem,false,false,null);
   }
   public boolean parseSlotStatementWithFlags(String text,ModelElement3 elem,boolean addEvents,boolean skip)
   {
      return parseSlotStatementHandled(text,elem,addEvents,skip,null);
   }

   public boolean parseSlotStatementHandled(String text,ModelElement3 elem,boolean addEvents,boolean skip,TypeResolver handler)
   {
      // addEvents and skip are merged into one flag; the resolver, which is null from the shorter
      // overloads, is handed to the formatter.
      return getHelper().applyColumnWithHandler(text,elem, addEvents|skip, handler);
   }

   public boolean parseSlotTree(String text,ModelElement3 elem,
         boolean addEvents,boolean skip,TypeResolver handler)
   {

      // The text is prefixed with a dummy name and a colon so the column grammar sees a
      // declaration; for example, "int" becomes "tmp:int", while null or empty text becomes the
      // bare "tmp", with no type part.
      StringReader buf;
      // make it a type declaration
      if (text != null && !text.isEmpty())
         buf = new StringReader("tmp:"+text);
      else
         buf = new StringReader("tmp");

      boolean handle = addEvents|skip;
      try
      {
         ScriptParser bind = getBinding();
         bind.reset(buf);
         ColumnNode typeRef = bind.parseColumn();

         ColumnWrapper handler1 = new ColumnWrapper(elem,handle,handler);
         EnclosureNode enclosure = null;
         PartNode part = null;
         BaseNode base = null;

         // When a kind of child occurs more than once, the last one wins.
         int rmax = typeRef.getChildCount();
         for (int ri = 0; ri < rmax; ri++)
         {
            BaseElement child = typeRef.getChild(ri);
            if (child instanceof EnclosureNode)
            {
               enclosure = (EnclosureNode)child;
            }
            else if (child instanceof PartNode)
            {
               part = (PartNode)child;
            }
            else if (child instanceof BaseNode)
            {
               base = (BaseNode)child;
            }
         }

         // A declaration with no part, such as the bare "tmp" from empty text, still succeeds: the
         // wrapper's type and length are set through setTypeAndLength, and no part is visited.
         if (part == null)
            handler1.setTypeAndLength(null,"-1","0");

         else
         {
            String contextName = null;
            try
            {
               // The suffix is the token range from just after the part up to the column's last
               // token; if reading that range throws, the suffix stays null and the parse carries
               // on.
               contextName = model.bye.NameChains.rangeName(part.lastToken().next,typeRef.lastToken());
            }
            catch (Throwable t) {}
            handler1.setTypeSuffix(contextName);

            // The code helper visits the part with the wrapper built for elem as its argument.
            part.accept(ModelFacade.getInstance().getCodeHelper(), handler1);
         }
         return true;
      }
      catch (Throwable t)
      {
         // Any failure in parsing or visiting is logged and reported as false; true means the walk
         // finished.
         Logger.error("Error in parse Type: "+text);
      }
      return false;
   }
   public String getRawText(ModelElement3 elem)
   {
      return getRawTextWithOwner(elem,false,false);
   }
   public String getRawTextWithFlag(ModelElement3 elem,boolean addEvents)
   {
      return getRawTextWithOwner(elem,addEvents,false);
   }
   public String getRawTextWithOwner(ModelElement3 elem,boolean addEvents,boolean onlyName)
   {
      // A new wrapper per call: onlyName goes to the wrapper's constructor and addEvents goes to
      // buildTypeDisplay.
      return new ColumnWrapper(elem,onlyName,null).buildTypeDisplay(addEvents);
   }
   public String getRawTextInRepository(ModelElement3 elem,ModelRepository2 diagram,boolean addEvents,boolean onlyName)
   {
      // Same as getRawTextWithOwner, except that the wrapper is given the repository explicitly.
      return new ColumnWrapper(elem,diagram,onlyName,null).buildTypeDisplay(addEvents);
   }

   /** The column's key text (ColumnRenderer's key prefix). */
   public String formatType(ModelElement3 prop, short option,boolean addEvents,boolean alias)
   {
      return getIndexTextFull(prop,option,addEvents,alias);
   }
   public String formatName(ModelElement3 prop, short option,boolean withDots,boolean addEvents,boolean stale)
   {
      return getSlotTextWithFlags(prop,option,withDots,addEvents,stale);
   }
   public String formatDisplayText(ModelElement3 prop, short option,boolean withDots,boolean addEvents,boolean stale,boolean deep)
   {
      return renderSlotText(prop,option,withDots,addEvents,stale,deep);
   }
   /** A column's text, as the notification's column list shows it. */
   public String formatColumnName(ModelElement3 prop, short option,boolean withDots,boolean addEvents,boolean stale,boolean deep)
   {
      return formatDisplayText(prop,option,withDots,addEvents,stale,deep);
   }
   /** The column's type as it is displayed beside its name. */
   public String formatName(ModelElement3 elem,boolean addEvents,boolean onlyName)
   {
      return getRawTextWithOwner(elem,addEvents,onlyName);
   }
   public String formatTypeText(ModelElement3 elem,boolean addEvents,boolean onlyName)
   {
      return getRawTextWithOwner(elem,addEvents,onlyName);
   }
   public String formatName(ModelElement3 elem,ModelRepository2 diagram,boolean addEvents,boolean onlyName)
   {
      return getRawTextInRepository(elem,diagram,addEvents,onlyName);
   }
   /** Applies the edited text; the resolver is told of each column it resolves. */
   public boolean applyEditTextNotifying(String text,ModelElement3 elem,boolean addEvents,boolean skip,TypeResolver handler)
   {
      return parseSlotStatementHandled(text,elem,addEvents,skip,handler);
   }
}
