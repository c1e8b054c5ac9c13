/*
 * Sends queued text commands over one socket and collects their replies. addCommand queues
 * commands; sendAll then writes each one, encoded by PayloadCodec and followed by a newline, and
 * polls until the reply ends with the "</OK/>" marker. It stores each reply without the marker and
 * closes the socket after the last command. Replies are read afterwards through getResponses or
 * lastResponse.
 */
package app.license4;

import java.io.InputStream;
import java.net.Socket;
import java.util.Iterator;
import java.util.Vector;

class SocketSession {
    /**
     * Up to ten polls spaced 100 ms apart, about one second of waiting per command.
     */
    public static final int MAX_RETRIES = 10;
    private Vector commands = new Vector();
    private Socket socket;
    private Vector responses = new Vector();
    private String lastError;
    
    public SocketSession(Socket con) {
        socket = con;
    }
    
    public void addCommand(String command) {
        commands.add(command);
    }
    
    public void sendAll() {
        Iterator cs = commands.iterator();
        while(cs.hasNext()) {
            try {
                
                String tempCmd = (String) cs.next();                
                // Bytes already waiting are discarded so they are not taken as this command's
                // reply.
                InputStream in = socket.getInputStream();              
                
                // Clear the buffer.
                while (in.available() > 0) 
                    in.read();
                                                            
                socket.getOutputStream().write(PayloadCodec.encode(tempCmd));
                socket.getOutputStream().write("\n".getBytes());
                 
                boolean rec = false;
                int max_retries = 0;
                String temp = "";
                // The post-increment allows exactly MAX_RETRIES passes before giving up.
                while (!rec && max_retries++ < MAX_RETRIES) {
                   
                    // If we can get the end of OK response, then 
                    // we will stop retry
                    if(in.available() > 0) {
                        byte[] buffer = new byte[in.available()];
                        in.read(buffer);
                        // Chunks accumulate across polls, so a marker split over two reads is
                        // still found.
                        temp += new String(buffer);                        
                        if (temp != null)
                            temp = temp.trim();
                        if(temp != null && temp.endsWith("</OK/>")) {
                            // Six is the length of "</OK/>", which is removed before the reply is
                            // stored.
                            temp = temp.substring(0, temp.length() - 6);
                            rec = true;
                            responses.add(temp);
                        }
                    } 
                    if (!rec)
                        Thread.sleep(100);                  
                } 
                // Without a complete reply, the remaining commands are not sent and the socket is
                // not closed.
                if(!rec)
                    return;               
            } catch(Exception ex) {
                // An exception is printed, and the loop moves on to the next command.
                ex.printStackTrace();
            }    
        } 
                          
        try {
            socket.close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public Iterator getResponses() {
        return responses.iterator();
    }
    
    public String lastResponse() {
        // An empty Vector throws on lastElement, so no responses yields an empty string.
        try {
            return (String) responses.lastElement();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }   
}
