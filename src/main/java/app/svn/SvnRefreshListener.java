/*
 * On each action event, asks the provider to unlock and clean the project named projectName at
 * repoUrl.
 */
package app.svn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SvnRefreshListener implements ActionListener {

    final SvnProvider manager;
    final String repoUrl;
    final String projectName;

    SvnRefreshListener(SvnProvider provider, String repo, String project) {
        manager = provider;
        repoUrl = repo;
        projectName = project;
    }

    public void actionPerformed(ActionEvent event) {
        manager.unlockAndClean(repoUrl, projectName);
    }

}
