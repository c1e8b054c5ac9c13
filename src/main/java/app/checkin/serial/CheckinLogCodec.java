/*
 * Converts between CheckinLogResponse objects and an XML form whose root element carries either an
 * errorMsg text or a ListCheckinLogs element with one ListCheckinLog child per entry. parseXml
 * builds a CheckinLog from each item child and hands them to the response as an array. toXml walks
 * the response's entries and writes the same five child tags for each item. On both sides an error
 * message wins over any entries.
 */
package app.checkin.serial;

import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class CheckinLogCodec
{
   private static final String RESULT_TAG   ="ListCheckinLogResult";
   private static final String ITEM_TAG     ="ListCheckinLog";
   private static final String ITEMS_TAG    ="ListCheckinLogs";
   private static final String ERROR_MSG_TAG="errorMsg";

   private static final String USER_NAME_TAG        ="userName";
   private static final String DISPLAY_USER_NAME_TAG="displayUserName";
   private static final String DESCRIPTION_TAG      ="description";
   private static final String TIME_TAG             ="time";
   private static final String VERSION_TAG          ="version";

   /**
    * Parses the given response data to a CheckinLogResponse
    * @param in
    * @return the response, or null if parsing failed
    */
   public CheckinLogResponse parseXml(InputStream in)
   {
      CheckinLogResponse rc=null;

      try
      {
         XmlDocument2 doc =new XmlDocument2();
         XmlElement   root=doc.parse(in).getRootElement();

         // The response is created only after the stream has parsed, so a parse failure returns
         // null, while a failure further down returns a response holding whatever was set so far.
         rc=new CheckinLogResponse();
         String errorMessage = root.getText(ERROR_MSG_TAG);
         // Entries are read only when the root has no errorMsg text; otherwise only the message is
         // kept and any items are ignored.
         if (errorMessage == null)
         {
            XmlElement  items=root.getElement(ITEMS_TAG,0);
   
            if (items != null)
            {
               Iterator it=items.getElements(ITEM_TAG);
            
               if (it != null)
               {
                  ArrayList<CheckinLog> list=new ArrayList(50);
   
                  while (it.hasNext())
                  {
                     XmlElement e=(XmlElement)it.next();
                     CheckinLog l=new CheckinLog();
                     l.setTime(e.getLong(TIME_TAG));
                     l.setUserName(e.getText(USER_NAME_TAG));
                     l.setDisplayUserName(e.getText(DISPLAY_USER_NAME_TAG));
                     l.setDescription(e.getText(DESCRIPTION_TAG));
                     l.setVersion(e.getInt(VERSION_TAG));
                  
                     list.add(l);
                  }
               
                  int i=list.size();
                  // An items element with no ListCheckinLog children leaves the entries null
                  // rather than an empty array, so callers must handle null.
                  if (i > 0)
                  {
                     CheckinLog[] logs=new CheckinLog[i];
                     list.toArray(logs);
                     rc.setEntries(logs);
                  }
               }
            }
         }
         else
         {
            rc.setErrorMessage(errorMessage);
         }
      }
      catch (Throwable t)
      {
         Logger.error(t);
      }
      
      return rc;
   }

   /**
    * Returns the given response as an XML string
    * @param response
    * @return the XML string, or null if response is null
    */
   public String toXml(CheckinLogResponse response)
   {
      String rc=null;
      // A null response yields null; any other response always gets a ListCheckinLogResult root.
      if (response != null)
      {
         XmlDocument2 doc=new XmlDocument2();
         XmlElement   root=doc.getRootNode().addElement(RESULT_TAG);
         String errorMessage = response.getErrorMessage();
         if (errorMessage == null)
         {
            CheckinLog[] entries=response.getEntries();
            // Null entries write no ListCheckinLogs element, while an empty array writes an empty
            // one; parseXml reads both back as null entries.
            if (entries != null)
            {
               XmlElement items=root.addElement(ITEMS_TAG);
               for (CheckinLog log : entries)
               {
                  XmlElement item=items.addElement(ITEM_TAG);
                  item.setValue(TIME_TAG,log.getTime());
                  item.setValue(USER_NAME_TAG,log.getUserName());
                  item.setValue(DISPLAY_USER_NAME_TAG,log.getDisplayUserName());
                  item.setValue(DESCRIPTION_TAG,log.getDescription());
                  item.setIntValue(VERSION_TAG,log.getVersion());
               }
            }
         }
         else
         {
            root.setValue(ERROR_MSG_TAG, errorMessage);
         }
         rc=doc.toXmlString(false);
      }
      return rc;
   }

}
