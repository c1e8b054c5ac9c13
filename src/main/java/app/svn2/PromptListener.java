package app.svn2;

import app.dialog.BaseDialog2;
import client.login.LoginDialog;
import client.login.LoginDialogInitializer;

class PromptListener implements LoginDialogInitializer {

        private final BaseDialog2 dialog;
        final ProjectPromptImpl prompt;

        public PromptListener(ProjectPromptImpl prompt, BaseDialog2 dialog) {
            this.prompt = prompt;
            this.dialog = dialog;
        }

        public void onLoginConfirmed() {
            // Confirm sets result 2 and cancel sets 0. ProjectPromptImpl treats only 0 as
            // confirmed.
            dialog.setResult(2);
            dialog.closeDialog();
        }

        /**
         * Sizes the wrapping dialog to fit the login dialog.
         * @param ld the login dialog
         */
        public void initDialog(LoginDialog ld) {
            // Adds a fixed 50-pixel margin to the login dialog's minimum height. The width is the
            // preferred width.
            int gap = 20 + 30;
            dialog.setSize(ld.getPreferredSize().width, ld.getMinimumSize().height + gap);
        }

        /** The prompt lists no projects: there is no list to refresh. */
        public void refresh() {
        }

        /** The prompt lists no projects: there is no list to restore. */
        public void reset() {
        }

        public void onLoginCancelled() {
            dialog.setResult(0);
            dialog.closeDialog();
        }
    }
