/*
 * Merges an entry's old and merged text as records of three lines, a key line and two value lines,
 * matched by the trimmed key. The old stream is read first, so its records win on shared keys, and
 * the result goes out through FileMergeTask.writeMerged.
 */
package app.merge;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import app.checkin.ChangeEntry;
import app.archive.ArchiveWriter;

/*
  Combines old and merged streams into single stream. 
  Assumes triples of text lines. 
*/

public class ModelMergeTask extends FileMergeTask
{ public ModelMergeTask(ChangeEntry t, ArchiveWriter aw)
  { super(t,aw); } 

  @Override
  protected void merge()
  { writeMerged(this::mergeStreams); } 

  private byte[] mergeStreams(InputStream old, InputStream current)
         throws IOException 
  { Map streamValues = new LinkedHashMap(); 
    readEntries(old,streamValues); 
    readEntries(current,streamValues); 
    return writeEntries(streamValues); 
  } 

  private void readEntries(InputStream is, Map res) 
          throws IOException 
  { BufferedReader br = 
      new BufferedReader(new InputStreamReader(is));
    String l = br.readLine(); 
    String v1 = br.readLine(); 
    String v2 = br.readLine(); 

    // Reading stops at the first incomplete triple, so one or two trailing lines are dropped, and
    // a repeated key within one stream keeps its first record.
    while (l != null && v1 != null && v2 != null)
    { String key = l.trim(); 
      if (res.containsKey(key))
      { } // if not previously added
      else 
      { res.put(key,new TripleEntry(this,key,v1,v2)); } 

      l = br.readLine(); 
      v1 = br.readLine(); 
      v2 = br.readLine(); 
    } 
    br.close(); 
  } 

  private byte[] writeEntries(Map res) throws IOException 
  { ByteArrayOutputStream baos = 
      new ByteArrayOutputStream(); 
    PrintWriter pw = new PrintWriter(baos); 
    Object[] entries = res.values().toArray(); 
    int esize = entries.length; 

    for (int i = 0; i < esize; i++) 
    { TripleEntry chitem = (TripleEntry) entries[i]; 
      pw.println(chitem.getKey()); 
      pw.println(chitem.getFirstValue()); 
      pw.println(chitem.getSecondValue()); 
    }  
    pw.flush(); 
    pw.close(); 
    baos.close(); 
    return baos.toByteArray(); 
  } 
}
