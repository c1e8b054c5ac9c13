/*
 * load reads every MergedRevisionInfo child of the document root and stores its parsed revisions
 * and last merged revision under the normalized "from" URL. save writes the maps back as
 * MergedRevisionInfo children under a MergedRevisionInfos element. Both work on the same inherited
 * maps, so a load before save keeps earlier entries, and entries read again overwrite them by URL.
 */
package app.model8;

import java.io.File;
import java.util.List;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Persists merged revisions and last-merged revisions per normalized source URL as XML, using maps
 * inherited from MergedRevisionSettings.
 */
public class MergedRevisionStore extends MergedRevisionSettings
{
   private static final String mergedInfosTag = "MergedRevisionInfos";
   private static final String mergedInfoTag = "MergedRevisionInfo";
   private static final String fromAttribute = "from";
   private static final String revisionAttribute = "revision";
   private static final String lastMergedRevisionAttribute = "lastMergedRevision";

   private String fromAttributeName ()
   {
      return fromAttribute;
   }

   /**
    * Loads the merged revision infos from <code>file</code>.
    */
   public void load (File file)
   {
      // A missing or null file leaves the maps unchanged; read and parse errors are logged and
      // never thrown to the caller.
      if (file == null || !file.exists())
         return;

      try
      {
         final XmlDocument2 document = new XmlDocument2();
         final XmlDocument document_ = document.read(file);
         if (document_ != null)
         {
            final XmlElement root = document_.getRootElement();
            readInfos(root);
         }
      }
      catch (Exception e)
      {
         Logger.error(e);
      }
   }

   /** Reads the merged revisions of the given file (load under the name the merge callers use). */
   public void setInfoFile (File file)
   {
      load(file);
   }

   private void readInfos (final XmlElement root)
   {
      final int count = root.getChildCount(mergedInfoTag);
      for (int i = 0; i < count; i++)
      {
         final XmlElement element = root.getChild(mergedInfoTag, i);

         // URLs are normalized before use as keys, so two spellings of one source share an entry.
         final String url = normalizeUrl(element.getAttribute(fromAttributeName()));

         final String revision = element.getAttribute(revisionAttribute);
         final String lastRevision = element.getAttribute(lastMergedRevisionAttribute);

         mergedRevisions.put(url, parseRevisions(revision));

         // A missing or non-numeric lastMergedRevision attribute is only logged; the entry's
         // revision list is still stored, and no last merged revision is recorded for it.
         try
         {
            final int n = Integer.parseInt(lastRevision);
            lastMergedRevisions.put(url, new Integer(n));
         }
         catch (NumberFormatException e)
         {
            Logger.error(e);
         }
      }
   }

   public boolean save (final File file, final boolean filterValidUrls)
   {
      // With no merged revisions, nothing is written and false is returned; otherwise the result
      // is that of document.write.
      if (mergedRevisions.isEmpty())
         return false;
      final XmlDocument2 document = new XmlDocument2();
      final XmlElement root = document.getRoot();
      writeInfos(root.addChild(mergedInfosTag), filterValidUrls);
      return document.write(file);
   }

   private void writeInfos (final XmlElement root, final boolean filterValidUrls)
   {
      for (final String url : mergedRevisions.keySet())
      {
         final List revisions = mergedRevisions.get(url);
         final String size = formatRevisions(revisions, filterValidUrls);

         final Integer lastRevision = lastMergedRevisions.get(url);
         // URLs whose revision list is null or empty are left out of the file even though they are
         // present as keys.
         if (revisions != null && revisions.size() > 0)
         {
            final XmlElement element = root.addChild(mergedInfoTag);
            element.setAttribute(fromAttributeName(), url);
            element.setAttribute(revisionAttribute, size);
            // The lastMergedRevision attribute is written only for values above 0, and load does
            // not log missing ones as errors any less.
            if (lastRevision != null && lastRevision.intValue() > 0)
               element.setAttribute(lastMergedRevisionAttribute, "" + lastRevision.intValue());
         }
      }
   }
}
