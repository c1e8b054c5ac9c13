/*
 * Checks storage on the repository server and builds the warning dialogs shown when it runs out.
 * checkInBackground disables a control and starts a DiskSpaceCheckTask thread, which calls
 * checkFreeSpace. That call also stores the server's DiskSpaceInfo in the SpaceEstimator, and
 * evaluateLowSpace later reads it back to test whether the estimated cost would push free space
 * under 300 MB. Both checks pass at once for the Unlimit tier and for handlers that are not
 * AppContext. The build methods pick buttons by tier, and showWarningDialog renders the result.
 */
package app.ui3;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.HashSet;

import app.dialog5.SupportUrls;
import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.teamwork3.AppContext;
import app.teamwork3.DiskSpaceInfo;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;
import app.action.ActionButton;
import app.layout.Layout;
import app.widgets.MessagePanel;
import app.ui.ComponentFactory;
import app.dialog.Dialogs;

@SuppressWarnings("all")
public class DiskSpaceUtil {
	/**
	 * Hosts of projects that already got a false low-space result. The set is static, so it lasts
	 * for the whole run and is shared by every caller; entries are only added, never removed.
	 */
	private static Collection<String> skippedProjects = new HashSet<>();

    /**
     * Returns AlreadyNoSpace, with the purchase link as its message, when the server reports zero
     * or fewer free KB. Every other case, including the skipped ones, returns HaveEnoughSpace with
     * a null message.
     */
    public static SpaceCheckResult checkFreeSpace(TeamworkManager project, SpaceEstimator calculator) {
        if (project.getConnection().getTier() != SubscriptionTier.Unlimit) {
            if (project.getHandler() instanceof AppContext) {
                DiskSpaceInfo info = ((AppContext)project.getHandler()).getDiskSpaceInfo();
                long freeKb = info.getDiskSpace();
                // Storing the info here is what lets evaluateLowSpace work with the same
                // estimator; without this call it finds no info and returns true.
                calculator.setSpaceInfo(info);

                if (freeKb <= 0)
                    return new SpaceCheckResult(SpaceStatus.AlreadyNoSpace, info.getPurchaseLink());
            }
        }

        return new SpaceCheckResult(SpaceStatus.HaveEnoughSpace, null);
    }

    /**
     * Returns true when no warning is needed: unlimited tier, a handler that is not AppContext, a
     * host already warned, missing space info, already under 300 MB, or enough space left after
     * the estimate. Only the estimate branch carries the purchase link, whatever its outcome.
     */
    public static QuotaCheckResult evaluateLowSpace(TeamworkManager project, SpaceEstimator calculator) {
        if (project.getConnection().getTier() != SubscriptionTier.Unlimit) {
            if (project.getHandler() instanceof AppContext) {

            	// Use project url as key
            	if(project.getConnection().getRepository() instanceof RepositoryConnection) {
                	String projectUrl = ((RepositoryConnection)(project.getConnection().getRepository())).getHost();
                	// A host is added below only after a false result, so from then on every check
                	// for it returns true here.
                	if(skippedProjects.contains(projectUrl)) {
                		return new QuotaCheckResult(true, null); // Skip low space checking for this project.
                	}
            	}
                
                // Needs checkFreeSpace to have run first on this calculator, with no
                // resetSpaceInfo call since.
                if(calculator != null && calculator.getSpaceInfo() != null) {
                    DiskSpaceInfo spaceInfo = calculator.getSpaceInfo();
                    Long totalAvailableKB = spaceInfo.getDiskSpace();

                    // 300 * 1024 KB is 307200 KB. Example: with 200000 KB free the method returns
                    // true at once, because no action can keep free space above the threshold.
                    if (totalAvailableKB < 300 * 1024) {
                        return new QuotaCheckResult(true, null); // Remain space is less than 300MB, no matter what actions users do, the treshold limit will be still crossed.
                    } else {
                        // Example: 409600 KB free minus an estimate of 13 KB leaves 409587, which
                        // is at least 307200, so ok is true. 310000 minus 5000 leaves 305000, so
                        // ok is false.
                        Long remainAvailableKb = totalAvailableKB - calculator.estimateKb();
                        boolean ok = remainAvailableKb >= 300 * 1024;
                        
                        // Warn only once: after the user ignores the warning, suppress it for this project.
                        if(ok == false && project.getConnection().getRepository() instanceof RepositoryConnection) {
                        	String projectUrl = ((RepositoryConnection)(project.getConnection().getRepository())).getHost();
                        	skippedProjects.add(projectUrl);
                        }
                        
                        return new QuotaCheckResult(ok, spaceInfo.getPurchaseLink());
                    }
                }else {
        			// Reached when calculator is null or holds no space info; the check then
        			// passes instead of blocking.
        			Logger.logWarning("Unexpected NULL on calculate project file.");
        			return new QuotaCheckResult(true, null);
                }
            }
        }

        return new QuotaCheckResult(true, null);
    }

    /**
     * Codes 1 to 4 map to Free, Lite, Value and Deluxe. Any other code, such as 0 or 5, maps to
     * Unlimit, which turns off both space checks.
     */
    public static SubscriptionTier tierFromCode(short code) {
        switch (code) {
        case 1:
            return SubscriptionTier.Free;
        case 2:
            return SubscriptionTier.Lite;
        case 3:
            return SubscriptionTier.Value;
        case 4:
            return SubscriptionTier.Deluxe;
        default:
            return SubscriptionTier.Unlimit;
        }
    }

    /**
     * Builds a message panel from the content and adds one button per link when there are any. It
     * registers the panel under its message text with width 460 and a 460 by 100 size, then shows
     * it with the given title and icon type.
     */
    public static void showWarningDialog(WarningContent dialogContent, Component comp, int iconType, TeamworkManager project) {
        MessagePanel panel = null;

        panel = ComponentFactory.createPanel(dialogContent.message);
        panel.setBody(new Layout(), true);

        if (dialogContent.links != null && dialogContent.links.length > 0) {
            //Create actionbutton
            panel.setButtons(dialogContent.links);
        }

        ComponentFactory.registerPanel(dialogContent.message, panel, 460, new Dimension(460, 100));;
        Dialogs.showPanel(comp, panel, dialogContent.title, iconType);
    }

    private static ActionButton createSupportLink(String text) {
        return new ActionButton(SupportUrls.buildDefaultSupportUrl(), text);
    }

    private static ActionButton createUpgradeLink(String link, String text) {
        // A null or empty purchase link falls back to a fixed default subscription link, so the
        // upgrade button always has a target.
        if (link == null || link.length() == 0)
            link = "https://shop.example/subscription.jsp";

        return new ActionButton(link, text);
    }

    /**
     * Unlimit and Deluxe tiers get only the support button. Every other tier also gets an upgrade
     * button that points to the purchase link carried in result.message. Only the title goes
     * through translation.
     */
    public static WarningContent buildAlreadyNoSpaceMessage(SpaceCheckResult result, TeamworkManager project) {
        //check if project support upgrade pack
        SubscriptionTier tier = project.getConnection().getTier();

        switch (tier) {
        case Unlimit:
        case Deluxe:
            return new WarningContent(LanguageManager.getInstance().translate("Out of Storage Space Warning"),
                "Your VPository server has out of storage space. In order to keep your team collaborate with VPository, please contact Acme Support Team to customize subscription plan for your team. If you have any question, please feel free to contact Acme Support Team",
                new ActionButton[] {
                    createSupportLink("Acme Support Team")
                }
            );
        default:
            return new WarningContent(LanguageManager.getInstance().translate("Out of Storage Space Warning"),
                "Your VPository server has out of storage space. In order to keep your team collaborate with VPository, please consider to upgrade your subscription plan. If you have any question, please feel free to contact Acme Support Team.",
                new ActionButton[] {
                    createUpgradeLink(result.message, "upgrade your subscription plan"),
                    createSupportLink("Acme Support Team")
                }
            );
        }
    }

    /**
     * Uses the same tier split as buildAlreadyNoSpaceMessage, with the low-space text.
     * result.message is null unless the result came from the estimate branch of evaluateLowSpace.
     */
    public static WarningContent buildLowSpaceMessage(QuotaCheckResult result, TeamworkManager project) {
        //check if project support upgrade pack
        SubscriptionTier tier = project.getConnection().getTier();

        switch (tier) {
        case Unlimit:
        case Deluxe:
            return new WarningContent(LanguageManager.getInstance().translate("Low Storage Space Warning"),
                "Your VPository server has less than 300MB storage space. In order to keep your team collaborate with VPository, please contact Acme Support Team to customize subscription plan for your team. If you have any question, please feel free to contact Acme Support Team.",
                new ActionButton[] {
                    createSupportLink("Acme Support Team")
                }
            );
        default:
            return new WarningContent(
            		LanguageManager.getInstance().translate("Low Storage Space Warning"),
                    "Your VPository server has less than 300MB storage space. In order to keep your team collaborate with VPository, please consider to upgrade your subscription plan. If you have any question, please feel free to contact Acme Support Team.",
                    new ActionButton[] {
                        createUpgradeLink(result.message, "upgrade your subscription plan"),
                        createSupportLink("Acme Support Team")
                    }
            );
        }
    }

    /**
     * The control is disabled and shows a checking tooltip before the thread starts. It stays
     * disabled until DisableControlTask or the task's failure path enables it again, which does
     * not happen when no space is left.
     */
    public static void checkInBackground(TeamworkManager project, StatusControl control, SpaceEstimator calculator, Component component) {
        control.setEnabled(false);
        control.setToolTipText2(LanguageManager.getInstance().translate("Checking disk space..."));

        // Starts a new thread on each call. The component lets the queued follow-up tasks skip UI
        // work once it is no longer showing.
        new Thread(new DiskSpaceCheckTask(project, calculator, control, component)).start();
    }
}
