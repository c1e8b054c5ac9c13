/*
 * Converts arrays between the general item types and the Perforce-specific ones, one element at a
 * time. Each method returns a new array of the same length, or null when the input array is null.
 * castToEntries casts each revision item to RevisionEntry. wrapConnections wraps each connection
 * in a ServerNode, and unwrapConnections reverses that by reading getRepository from each
 * ServerNode.
 */
package perforce;

import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.perforce.model.RevisionEntry;
import app.perforce.ui.ServerNode;
import vcs.perforce.PerforceConnection;

public class ArrayConverter
{

  public static RevisionEntry[] castToEntries( RevisionItem2[] pItems )
  {
    if ( null != pItems )
    {
      int lLength = pItems.length;
      RevisionEntry[] lResult = new RevisionEntry[ lLength ];
      for ( int i = 0; i < lLength; i++ )
      {
        // A null element stays null, but an element of any other RevisionItem2 subtype makes this
        // cast throw ClassCastException.
        lResult[ i ] = ( RevisionEntry ) pItems[ i ];
      }

      return lResult;
    }

    return null;
  }

  public static NamedItem[] wrapConnections( PerforceConnection[] pEntryServer )
  {
    if ( null != pEntryServer )
    {
      int lLength = pEntryServer.length;
      NamedItem[] lResult = new NamedItem[ lLength ];
      PerforceConnection lConnection;
      for ( int i = 0; i < lLength; i++ )
      {
        lConnection = pEntryServer[ i ];
        lResult[ i ] = new ServerNode( lConnection );
      }

      return lResult;
    }

    return null;
  }

  public static PerforceConnection[] unwrapConnections( NamedItem[] pEntryServer )
  {
    if ( null != pEntryServer )
    {
      int lLength = pEntryServer.length;
      PerforceConnection[] lResult = new PerforceConnection[ lLength ];
      for ( int i = 0; i < lLength; i++ )
      {
        // Every element must be a ServerNode, as wrapConnections produces; a null element throws
        // NullPointerException here.
        lResult[ i ] = ( ( ServerNode ) pEntryServer[ i ] ).getRepository();
      }

      return lResult;
    }

    return null;
  }
}
