/*
 * Forwards every action event it receives to the onParse method of the frame given at
 * construction.
 */
package app.ui4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParseListener implements ActionListener {

  final ParserFrame frame;
  
  ParseListener(ParserFrame frame_p) {
    this.frame = frame_p;
  }
  
  public void actionPerformed(ActionEvent event) {
    this.frame.onParse(event);
  }
  
}
