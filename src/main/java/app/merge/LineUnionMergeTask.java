/*
 * Merges an entry's old and merged text as a line union: every old line in its order, then each
 * merged line not yet present, written one per line through FileMergeTask.writeMerged.
 */
package app.merge;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.checkin.ChangeEntry;
import app.archive.ArchiveWriter;

/*
  Combines old and merged streams into single stream.
  Line by line total union, prioritising old version order.  
*/

public class LineUnionMergeTask extends FileMergeTask
{ public LineUnionMergeTask(ChangeEntry t, ArchiveWriter aw)
  { super(t,aw); } 

  @Override
  protected void merge()
  { writeMerged(this::mergeLines); } 

  public byte[] mergeLines(InputStream is1, InputStream is2) 
         throws IOException
  { Collection res = readLines(is1);
    Collection l2 = readLines(is2); 
    
    // Duplicates already in the old text are kept, while a merged line is skipped if it matches
    // any line added so far; old [a,b,a] with merged [b,c,c] gives [a,b,a,c].
    for (Iterator it = l2.iterator(); it.hasNext(); )
    { Object ll = it.next(); 
      if (res.contains(ll))
      { } 
      else 
      { res.add(ll); } 
    } 

    int rsize = res.size(); 

    String[] rarray = new String[rsize]; 
    res.toArray(rarray); 

    // The capacity is only a starting size; println ends each line with the platform line
    // separator, so output line endings can differ from the input's.
    ByteArrayOutputStream baos = 
      new ByteArrayOutputStream(rsize*8);  
    PrintStream ps1 = new PrintStream(baos); 

    for (int i = 0; i < rsize; i++) 
    { String str = rarray[i]; 
      ps1.println(str); 
    } 
    ps1.flush(); ps1.close(); 
    return baos.toByteArray();  
  } 
 
  private Collection readLines(InputStream is) 
           throws IOException  
  { BufferedReader br = new BufferedReader(
                              new InputStreamReader(is)); 
    Collection res = new ArrayList(); 
    String inputl = br.readLine(); 

    while (inputl != null) 
    { res.add(inputl); 
      inputl = br.readLine(); 
    } 
    br.close(); 
    return res; 
  } 
  
}
