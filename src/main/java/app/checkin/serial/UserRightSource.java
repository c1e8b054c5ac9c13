/*
 * A key and value pair that also provides a UserRight array. getValues returns whatever setItems
 * stored, which is null with either constructor until setItems is called.
 */
package app.checkin.serial;

public class UserRightSource implements UserRightProvider
{
  private String key;
  private String value;
  private UserRight[] items;

   public UserRightSource()
   {
      
   }


  public UserRightSource( String key, String value ) 
  {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }


  public void setKey(String val) {
    this.key = val;
  }


  public String getValue() {
    return value;
  }


  public void setValue(String val) {
    this.value = val;
  }

  public UserRight[] getValues() 
  {
    return items;
  }
  
  public void setItems(UserRight[] items) 
  {
    this.items=items;
  }


}
