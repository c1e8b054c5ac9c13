/*
 * Builds a modal dialog around a form: the constructor builds the form's panel, wires an
 * OkListener and a CancelListener to the form's buttons and hands those buttons to the base class.
 * OK runs confirm(), which applies the form and closes only on success. Cancel calls close(),
 * which closes the enclosing dialog window, so the dialog must already sit in one, as
 * DialogLauncher arranges.
 */
package app.dialog3;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import app.dialog.Dialogs;

public class ActionDialog extends app.dialog.BaseDialog2
{
   private String title;
   private v.dialog.CategoryPanel form;


   public ActionDialog(app.dock.CategoryPane root, String title)
   {
      this.title = title;
      form = new v.dialog.CategoryPanel();
      OkListener ok = new OkListener(this);
      CancelListener cancel = new CancelListener(this);
      JComponent panel = form.buildPanel(root, ok, cancel);

      setOkButton(form.getOkButton());
      setCancelButton(form.getCancelButton());

      setLayout(new BorderLayout());
      add(panel, BorderLayout.CENTER);
      setCloseMode(0);
      setDialogSize(400, 450);
      setModalMode(true);
      setDialogTitle(title);
      setPositionMode(4);
   }

   @Override
   public String getDialogTitle()
   {
      return title;
   }

   // Applies the form; keeps the dialog open and shows the error if that fails.
   final void confirm()
   {
      RuntimeException ex = form.applySelection();
      if (ex == null)
         close();
      else
         Dialogs.showError(this, ex.getMessage());
   }

   public final void close()
   {
      getDialogWindow().close();
   }
}
