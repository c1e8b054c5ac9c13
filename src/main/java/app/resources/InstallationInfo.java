package app.resources;

import resources.MachineInfo;

/**
 * The id of this installation that the activation requests carry: the one MachineInfo keeps.
 */
public class InstallationInfo {

    public static String getInstallationId() {
        return MachineInfo.getInstallationId();
    }
}
