/*
 * A message with a short text, a longer detail and a severity kind of info, warning or error; the
 * no-argument constructor gives an info item with null texts.
 */
package app.checkin.serial;

public class ResultItem 
{
  public static final int KIND_INFO=0;
  public static final int KIND_WARNING=1;
  public static final int KIND_ERROR=2;
  
  private int kind=KIND_INFO;
  private String message=null;
  private String detail=null;

  public ResultItem()
  {
	  this(KIND_INFO, null, null);
  }
  public ResultItem(int kind, String shortValue, String longValue)
  {
	  setKind(kind);
	  setMessage(shortValue);
	  setDetail(longValue);
  }
  /**
   * No range check is made, so values other than the three KIND constants are stored as given.
   */
  public void setKind(int val) 
  {
    this.kind=val;
  }
  public int getKind() 
  {
    return kind;
  }
  public void setMessage(String val) 
  {
    this.message=val;
  }
  public String getMessage() 
  {
    return message;
  }
  public void setDetail(String val) 
  {
    this.detail=val;
  }
  public String getDetail() 
  {
    return detail;
  }

}
