/*
 * Probes the Windows registry once, in the static initializer that runs when the class is first
 * used, and publishes the results as public static booleans. These record which .NET framework
 * policy keys exist and whether visioIntegrationAvailable holds. On other platforms every field is
 * set to false. The fields are not final, so other code may overwrite them afterward.
 */
package app.config2;

import app.util.PlatformInfo;

public class RegistryProbe {

    public static boolean dotNetAnyInstalled;
    public static boolean dotNetVersion11Installed;
    public static boolean dotNetVersion20Installed;
    public static boolean dotNetVersion40Installed;

    public static boolean visioIntegrationAvailable;


    static {
        if (PlatformInfo.isWindows()) {
            boolean net11 = false, net20 = false, net40 = false;

            if (v.registry.SafeRegistryReader.hasLocalMachineKey(new String[]{"SOFTWARE", "Microsoft", ".NETFramework", "policy", "v1.1"}))
            {
                net11 = true;
            }
            // A newer policy key also sets the older flags: v2.0 or v3.0 sets the 1.1 and 2.0
            // flags, and v4.0 sets all three. Example: only v4.0 present gives all three true.
            // There is no separate flag for v3.0.
            if (v.registry.SafeRegistryReader.hasLocalMachineKey(new String[]{"SOFTWARE", "Microsoft", ".NETFramework", "policy", "v2.0"}))
            {
                net11 = true;
                net20 = true;
            }
            if (v.registry.SafeRegistryReader.hasLocalMachineKey(new String[]{"SOFTWARE", "Microsoft", ".NETFramework", "policy", "v3.0"}))
            {
                net11 = true;
                net20 = true;
            }
            if (v.registry.SafeRegistryReader.hasLocalMachineKey(new String[]{"SOFTWARE", "Microsoft", ".NETFramework", "policy", "v4.0"}))
            {
                net11 = true;
                net20 = true;
                net40 = true;
            }
            // True when any of the four keys was found.
            dotNetAnyInstalled = net11 || net20 || net40;
            dotNetVersion11Installed = net11;
            dotNetVersion20Installed = net20;
            dotNetVersion40Installed = net40;

            // Needs at least one .NET key, plus either the registered-version value equal to the
            // exact string tested or the product key under SOFTWARE.
            boolean visioRegistered = "11.0".equals(v.registry.SafeRegistryReader.getStringFromLocalMachine(new String[]{"SOFTWARE", "Microsoft", "Office", "11.0", "Visio"}, "CurrentlyRegisteredVersion"));
            boolean visioInstalled = v.registry.SafeRegistryReader.hasLocalMachineKey(new String[]{"SOFTWARE", "Microsoft", "Visio" });
            boolean visioAvailable = dotNetAnyInstalled && (visioRegistered || visioInstalled);

            // IDE mode together with read-only mode sets the flag to true, whatever the registry
            // holds.
            if (app.config.AppSettings.getInstance().isIdeMode() && app.config.AppSettings.getInstance().isReadOnly())
                visioAvailable = true;

            visioIntegrationAvailable = visioAvailable;
        }
        else {
            dotNetAnyInstalled = false;
            visioIntegrationAvailable = false;
            dotNetVersion11Installed = false;
            dotNetVersion20Installed = false;
            dotNetVersion40Installed = false;
        }
    }




}
