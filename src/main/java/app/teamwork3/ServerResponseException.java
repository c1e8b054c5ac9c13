/*
 * Checked exception that carries only a message.
 */
package app.teamwork3;

public class ServerResponseException extends Exception{
  public ServerResponseException(String message){
    super(message);
  }
}
