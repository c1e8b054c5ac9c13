package app.selrinor;

import app.editor.SourceEditor;

/**
 * QueryTabs에서 탭을 연 뒤 편집기 포커스를 EDT에서 나중에 요청함
 */
class TabViewStarter implements Runnable {

    final SourceEditor panel;
    final QueryTabs owner;

    TabViewStarter(QueryTabs owner, SourceEditor panel) {
        this.owner = owner;
        this.panel = panel;
    }

    /**
     * Runs on the EDT via invokeLater, after the tab added in openTab is showing.
     */
    public void run() {
        panel.requestEditorFocus();
    }
}
