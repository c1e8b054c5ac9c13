/*
 * Merges an entry's old and merged text as two-line records, a key line then a value line, matched
 * by the trimmed key. Old records come first and win on duplicate keys, and the result goes out
 * through FileMergeTask.writeMerged.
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
  Assumes pairs of text lines: key, value. 
*/

public class PairMergeTask extends FileMergeTask
{ public PairMergeTask(ChangeEntry t, ArchiveWriter aw)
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

    // A final unpaired key line is ignored, and a key repeated within one stream keeps its first
    // value.
    while (l != null && v1 != null)
    { String key = l.trim(); 
      if (res.containsKey(key))
      { } // if not previously added
      else 
      { res.put(key,new PairEntry(this,key,v1)); } 

      l = br.readLine(); 
      v1 = br.readLine(); 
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
    { PairEntry chitem = (PairEntry) entries[i]; 
      // Keys are written trimmed and values as read, so whitespace around a key line is lost.
      pw.println(chitem.getKey()); 
      pw.println(chitem.getValue()); 
    }  
    pw.flush(); 
    pw.close(); 
    baos.close(); 
    return baos.toByteArray(); 
  } 
}
