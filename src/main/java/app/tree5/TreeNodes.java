package app.tree5;

import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;

/**
 * Static helpers for token lists built from NodeInfo. A token list is doubly linked: parentInfo
 * points to the next token and faceInfo to the previous one. A token's nextInfo chain holds its
 * leading text, stored from the last piece back to the first.
 */
public abstract class TreeNodes
  {
  public static NodeInfo createNode( String stroke )
    {
    NodeInfo tn = new NodeInfo();
    tn.label = stroke;
    return tn;
    }


  /**
   * Copies only the label and the leading-text chain. Type, position fields and the links to
   * neighbouring tokens are not copied.
   */
  public static NodeInfo cloneNode( NodeInfo tn )
    {
    NodeInfo nt = createNode( tn.label );
    // Walk to the end of the nextInfo chain, which is the first piece of leading text, then
    // rebuild the chain in the same backward order.
    NodeInfo temp = tn.nextInfo;
    if( temp != null )
      {
      while( temp.nextInfo != null )
        temp = temp.nextInfo;
      }
    NodeInfo first = null;
    NodeInfo last;
    NodeInfo current = temp;
    while( current != null )
      {
      last = createNode( current.label );
      if( first != null )
        {
        first.parentInfo = last;
        last.nextInfo = first;
        }
      first = last;
      current = current.parentInfo;
      }
    nt.nextInfo = first;
    return nt;
    }


  /**
   * Copies tn and every token that follows it through parentInfo. Each copy gets a faceInfo link
   * back to the copy before it, so the result is a new doubly linked list.
   */
  public static NodeInfo deepCopy( NodeInfo tn )
    {
    NodeInfo tnCopy, tnLast;
    tnCopy = cloneNode( tn );
    tnLast = tnCopy;
    NodeInfo tnTemp = tn.parentInfo;
    while( tnTemp != null )
      {
      NodeInfo next = cloneNode( tnTemp );
      tnLast.parentInfo = next;
      next.faceInfo = tnLast;
      tnLast = next;

      tnTemp = tnTemp.parentInfo;
      }
    return tnCopy;
    }


  /**
   * Scans forward from tn and stops at the first node whose type is zero or less, so such a node
   * acts as an end marker. Returns null if no match comes before that marker or before the list
   * ends.
   */
  public static NodeInfo findNodeByType( NodeInfo tn, int type )
    {
    NodeInfo result = null;
    NodeInfo tn2 = tn;
    while( tn2 != null && tn2.left > 0 )
      {
      if( tn2.left == type )
        {
        result = tn2;
        break;
        }
      tn2 = tn2.parentInfo;
      }
    return result;
    }


  public static String getTextBetween( NodeInfo head, NodeInfo tail )
    {
    return getTextBetween( head, tail, true );
    }


  /**
   * Returns the text strictly between head and tail, with both ends excluded. Returns "" when tail
   * directly follows head. Tail must be reachable from head, or the loop runs off the list and
   * fails on null.
   */
  public static String getTextBetween( NodeInfo head, NodeInfo tail, boolean formatted )
    {
    String result = "";
    if( head.parentInfo != tail )
      {
      StringBuffer sb = new StringBuffer();
      NodeInfo tn = head.parentInfo;
      while( tn.parentInfo != tail )
        {
        if( formatted )
          sb.append( NodeFormatter.formatToString( tn ) );
        else
          sb.append( tn.label );
        tn = tn.parentInfo;
        }
      if( formatted )
        sb.append( NodeFormatter.formatToString( tn ) );
      else
        sb.append( tn.label );
      result = sb.toString();
      }
    return result;
    }


  public static String getTextInclusive( NodeInfo head, NodeInfo tail )
    {
    return getTextInclusive( head, tail, true );
    }


  /**
   * Returns the text from head to tail with both ends included. Tail must be reachable from head
   * through parentInfo. If head equals tail, only that one token is returned.
   */
  public static String getTextInclusive( NodeInfo head, NodeInfo tail, boolean formatted )
    {
    String result = "";
    StringBuffer sb = new StringBuffer();
    NodeInfo tn = head;
    while( tn != tail )
      {
      if( formatted )
        sb.append( NodeFormatter.formatToString( tn ) );
      else
        sb.append( tn.label );
      tn = tn.parentInfo;
      }
    if( formatted )
      sb.append( NodeFormatter.formatToString( tail ) );
    else
      sb.append( tail.label );
    result = sb.toString();
    return result;
    }


  public static String getText( AbstractTreeNode t )
    {
    return getText( t, true );
    }


  public static String getText( AbstractTreeNode t, boolean formatted )
    {
    return getTextInclusive( t.getLeftInfo(), t.getRightInfo(), formatted );
    }


  public static String nodeText( AbstractTreeNode t, boolean formatted )
    {
    return getText( t, formatted );
    }


  /**
   * Reads the leading text in document order: go to the deepest nextInfo first, then follow
   * parentInfo back up.
   */
  public static String getLeadingText( NodeInfo tn )
    {
    StringBuffer sb = new StringBuffer();
    NodeInfo tnChild = tn.nextInfo;
    if( tnChild != null )
      {
      while( tnChild.nextInfo != null )
        tnChild = tnChild.nextInfo;
      while( tnChild != null )
        {
        sb.append( NodeFormatter.escapeText( tnChild.label ) );
        tnChild = tnChild.parentInfo;
        }
      }
    return sb.toString();
    }


  /**
   * Counts index steps forward from the first child piece. No bounds check is made, so an index
   * past the end fails on null.
   */
  public static NodeInfo getNodeAt( NodeInfo tn, int index )
    {
    NodeInfo tnFound;
    NodeInfo tnFirst;
    tnFirst = tnFound = TreeNodes.getFirst( tn );
    int i = 0;
    while( i != index )
      {
      tnFound = tnFound.parentInfo;
      i += 1;
      }
    return tnFound;
    }


  /**
   * Returns the deepest node on the nextInfo chain. Returns null when tn has no child.
   */
  public static NodeInfo getFirst( NodeInfo tn )
    {
    NodeInfo tnCur = tn.nextInfo;
    NodeInfo tnFound = tnCur;
    while( tnCur != null )
      {
      tnFound = tnCur;
      tnCur = tnCur.nextInfo;
      }
    return tnFound;
    }


  /**
   * Attaches tn at the deep end of tnFrom's nextInfo chain. Since the chain is stored backward,
   * tn becomes the first piece in reading order.
   */
  public static void appendSibling( NodeInfo tn, NodeInfo tnFrom )
    {
    NodeInfo tnCur;
    tnCur = tnFrom.nextInfo;
    NodeInfo tnFound = null;
    while( tnCur != null )
      {
      tnFound = tnCur;
      tnCur = tnCur.nextInfo;
      }
    if( tnFound != null )
      {
      tnFound.nextInfo = tn;
      tn.parentInfo = tnFound;
      }
    if( tnFound == null ) tnFrom.nextInfo = tn;
    }


  /**
   * Puts tn at the head of the nextInfo chain, which makes it the last piece in reading order.
   */
  public static void prependChild( NodeInfo tn, NodeInfo tnFrom )
    {
    // tnAt is never read.
    NodeInfo tnAt = tnFrom.nextInfo;
    tn.nextInfo = tnFrom.nextInfo;
    if( tn.nextInfo != null ) tn.nextInfo.parentInfo = tn;
    tnFrom.nextInfo = tn;
    }


  /**
   * Collapses the range head..tail into tail, which then holds the new text. Tail takes over
   * head's predecessor link. Head keeps its forward link, which now points past the range.
   */
  public static void replaceText( NodeInfo head, NodeInfo tail, String text )
    {
    head.parentInfo = tail.parentInfo;
    if( head.faceInfo != null )
      head.faceInfo.parentInfo = tail;
    tail.faceInfo = head.faceInfo;
    tail.label = text;
    }


  public static void setText( AbstractTreeNode t, String text )
    {
    replaceText( t.getLeftInfo(), t.getRightInfo(), text );
    }


  /**
   * Links the token range of t between head and tail. Anything that used to lie between head and
   * tail is dropped.
   */
  public static void splice( NodeInfo head, AbstractTreeNode t, NodeInfo tail )
    {
    linkNodes( head, t.getLeftInfo() );
    linkNodes( t.getRightInfo(), tail );
    }


  public static void linkNodes( NodeInfo tn1, NodeInfo tn2 )
    {
    tn1.parentInfo = tn2;
    tn2.faceInfo = tn1;
    }


  // Places tn1 in front of tn2.
  public static void insertAfter( NodeInfo tn1, NodeInfo tn2 )
    {
    // The name is the reverse of what happens: tn1 ends up just before tn2. tn2 must not be null.
    tn1.parentInfo = tn2;
    tn1.faceInfo = tn2.faceInfo;
    if( tn1.faceInfo != null )
      tn1.faceInfo.parentInfo = tn1;
    tn1.parentInfo.faceInfo = tn1;
    }


  // Places tn2 behind tn1.
  public static void insertBefore( NodeInfo tn1, NodeInfo tn2 )
    {
    // Here tn2 ends up just after tn1. tn1 must not be null.
    tn2.faceInfo = tn1;
    tn2.parentInfo = tn1.parentInfo;
    tn2.faceInfo.parentInfo = tn2;
    if( tn2.parentInfo != null )
      tn2.parentInfo.faceInfo = tn2;
    }


  /**
   * Puts the whole range of t in front of tn.
   */
  public static void insertRangeAfter( AbstractTreeNode t, NodeInfo tn )
    {
    NodeInfo head = t.getLeftInfo();
    NodeInfo tail = t.getRightInfo();
    tail.parentInfo = tn;
    head.faceInfo = tn.faceInfo;
    if( head.faceInfo != null )
      head.faceInfo.parentInfo = head;
    tail.parentInfo.faceInfo = tail;
    }


  /**
   * Puts the whole range of t after tn.
   */
  public static void insertRangeBefore( NodeInfo tn, AbstractTreeNode t )
    {
    NodeInfo head = t.getLeftInfo();
    NodeInfo tail = t.getRightInfo();
    head.faceInfo = tn;
    tail.parentInfo = tn.parentInfo;
    head.faceInfo.parentInfo = head;
    if( tail.parentInfo != null )
      tail.parentInfo.faceInfo = tail;
    }


  /**
   * Drops the token before tn. That predecessor must exist, or this line fails on null.
   */
  public static void removePrevious( NodeInfo tn )
    {
    tn.faceInfo = tn.faceInfo.faceInfo;
    if( tn.faceInfo != null )
      tn.faceInfo.parentInfo = tn;
    }


  /**
   * Drops the token after tn. That successor must exist, or this line fails on null.
   */
  public static void removeNext( NodeInfo tn )
    {
    tn.parentInfo = tn.parentInfo.parentInfo;
    if( tn.parentInfo != null )
      tn.parentInfo.faceInfo = tn;
    }


  /**
   * Neighbours are relinked around tn, but tn keeps its own links.
   */
  public static void unlink( NodeInfo tn )
    {
    if( tn.faceInfo != null )
      tn.faceInfo.parentInfo = tn.parentInfo;
    if( tn.parentInfo != null )
      tn.parentInfo.faceInfo = tn.faceInfo;
    }


  /**
   * Unlinks the range of t from its neighbours. The range keeps its outer links.
   */
  public static void removeRange( AbstractTreeNode t )
    {
    NodeInfo head = t.getLeftInfo();
    NodeInfo tail = t.getRightInfo();
    if( head.faceInfo != null )
      head.faceInfo.parentInfo = tail.parentInfo;
    if( tail.parentInfo != null )
      tail.parentInfo.faceInfo = head.faceInfo;
    }


  /**
   * Orders two tokens by top, and by right when top is equal. For example, with top 3 against 3
   * and right 5 against 9, the result is true.
   */
  public static boolean isBefore( NodeInfo tn1, NodeInfo tn2 )
    {
    boolean result = false;
    int himage = tn1.top;
    int hiias = tn2.top;
    if( himage < hiias )
      result = true;
    else if( himage > hiias )
      result = false;
    else
      result = tn1.right < tn2.right;
    return result;
    }


  /**
   * Orders two tokens by bottom, and by level when bottom is equal.
   */
  public static boolean isAfter( NodeInfo tn1, NodeInfo tn2 )
    {
    boolean result = false;
    int iimage = tn1.bottom;
    int iiias = tn2.bottom;
    if( iimage > iiias )
      result = true;
    else if( iimage < iiias )
      result = false;
    else
      result = tn1.level > tn2.level;
    return result;
    }



  }
