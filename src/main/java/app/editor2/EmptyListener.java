/*
 * Settings listener whose only reaction is to destroy the editor when settings are refreshed;
 * bind, unbind, close, show and hide events are ignored.
 */
package app.editor2;

import java.awt.Component;

import app.config.Settings;

class EmptyListener implements app.config.SettingsListener {
    final ConversationEditor editor;

    EmptyListener(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onUnbound(final Settings settings) {
    }

    @Override
    public void onBound(final Settings settings) {
    }

    @Override
    public void onRefresh(final Settings settings) {
        this.editor.destroy();
    }

    @Override
    public void onClose(final Settings settings) {
    }

    @Override
    public void onComponentHidden(final Component component) {
    }

    @Override
    public void onComponentShown(final Component component) {
    }
}
