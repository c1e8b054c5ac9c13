package app.perl;

import javax.swing.JComponent;

/**
 * Container holding the indentation field and its tab button.
 */
class TabInputPanel extends JComponent {

   /**
    * Serializable component; it holds no state beyond the owner.
    */
   private static final long serialVersionUID = -1615245986630524432L;

   final PerlOptionsPanel owner;

   /**
    * Instantiates a new tab input panel.
    */
   TabInputPanel(PerlOptionsPanel owner) {
      super();
      this.owner = owner;
   }
}
