package app.perl;

import javax.swing.JComponent;

/**
 * Container holding the unnamed attribute field and its classname button.
 */
class ClassnameInputPanel extends JComponent {

   /**
    * Serializable component; it holds no state beyond the owner.
    */
   private static final long serialVersionUID = -1615245986630524432L;

   final PerlOptionsPanel owner;

   /**
    * Instantiates a new classname input panel.
    */
   ClassnameInputPanel(PerlOptionsPanel owner) {
      super();
      this.owner = owner;
   }
}
