/*
 * Runs one daemon thread per launch that reports license access to a server. The constructor picks
 * request field names and values by license kind. After a 30-second delay, run sends an access
 * request and starts a DelayedActivationThread when it succeeds. Floating licenses repeat the
 * request every 15 minutes (1 minute in debug) until requestStop wakes and ends the loop.
 * releaseFloatingLicense later sends the matching release request with the same fields.
 */
package app.license3;

import java.awt.Component;

import app.config2.ProductEdition;
import app.license.ui.ActivationAccess;
import app.license.ui.Credentials;
import app.license.ui.LicenseController;
import app.license4.LicenseKey;
import app.util.Logger;
import resources.MachineInfo;

public class AccessLicenseThread extends Thread {
	
	/**
	 * Holds the most recently launched thread; launch replaces it, and getInstance exposes it for
	 * shutdown code.
	 */
	private static AccessLicenseThread instance;
	
	/**
	 * licenseAcquired turns true once a request has been attempted, and releaseFloatingLicense
	 * depends on it. running turns false only when run ends.
	 */
	private boolean
	licenseAcquired = false,
	stopRequested = false, running = true;
	
	private Credentials licenseType;
	private String[] requestFieldNames,
	requestFieldValues;
	
	ValueProvider <Component> parentSupplier;
	LicenseController client;
	LicenseKey licenseKey;
	
	private AccessLicenseThread (ValueProvider <Component> parentSupplier, LicenseKey licenseKey, LicenseController client) {
		super ("Access License Thread");
		this.setDaemon (true);
		
		this.parentSupplier = parentSupplier;
		this.client = client;
		this.licenseKey = licenseKey;
		
		// Names and values are parallel arrays that are sent as request fields. Each branch keeps
		// them the same length: two for academic and floating keys, four for single-seat keys.
		if (licenseKey.isAcademic ()) {
			requestFieldNames = new String [] {"installationId" ,"activationCode"};
			licenseType = Credentials.Academic;
			requestFieldValues = new String [] {MachineInfo.getInstallationId(), licenseKey.getHostName()};
		} else if (licenseKey.isFloating ()) {
			requestFieldNames = new String [] {"installationId" ,"serialNumber"};
			licenseType = Credentials.Floating;
			requestFieldValues = new String [] {MachineInfo.getInstallationId(), licenseKey.getSerialNumber ()};
		} else {
			licenseType = Credentials.SingleSeat;
			requestFieldNames = new String [] {"installationId" ,"activationCode" ,"name", "email"};
			requestFieldValues = new String [] {MachineInfo.getInstallationId(), licenseKey.getHostName(), licenseKey.getVendor(), licenseKey.getName()};
		}
	}
	
	public static void launch (ValueProvider <Component> parentSupplier, LicenseKey licenseKey, LicenseController client) {
		/* Don't launch on academic licenses and on editions 1 and 2 */
		if (licenseKey.isAcademic() || ProductEdition.edition == 1 || ProductEdition.edition == 2)
			return;
		
		/* And launch for the rest using the key */
		if (instance != null && instance.running)
			instance.requestStop();
		
		// A still-running previous thread is only asked to stop; it can finish its current request
		// while the new thread starts.
		instance = new AccessLicenseThread (parentSupplier, licenseKey, client);
		instance.start();
	}
	
	public static AccessLicenseThread getInstance () {
		return instance;
	}
	
	/**
	 * Nothing is sent for non-floating licenses or before run has attempted its first request.
	 */
	public void releaseFloatingLicense () {
		if (licenseType != Credentials.Floating || licenseAcquired == false)
			return;
		
		LicenseActivation.sendActivationRequest (parentSupplier.get (), ActivationAccess.RELEASE, requestFieldNames, requestFieldValues, licenseType);
	}
	
	/**
	 * The flag is set before notifying, so a thread that is not yet waiting still sees it at the
	 * next loop check.
	 */
	public void requestStop () {
		stopRequested = true;
		
		/* In case we're waiting for something */
		synchronized (this) {
			this.notify();
		}
	}
	
	@Override
	public void run () {
		/* Sleep for 30 seconds before asking the server anything */
		try {
			// An interrupt is only logged, and the first request then goes out early.
			Thread.sleep (30 * 1000);
		} catch (InterruptedException iex) {
			Logger.log (iex);
		}
		
		/* Send access requests until asked to stop */
		for (; ! stopRequested; ) {
			licenseAcquired = true;
			
			// The delayed activation thread starts only on a successful response; a failed request
			// just moves on to the repeat check.
			if (LicenseActivation.sendLicenseRequest (parentSupplier, ActivationAccess.ACCESS, requestFieldNames, requestFieldValues, licenseType).isSuccessful()) {
				DelayedActivationThread dat = new DelayedActivationThread (this);
				dat.start ();
			}
			
			/* Repeat only for floating licenses */
			if (licenseType != Credentials.Floating)
				break;

			/* Wait 15 minutes (1 minute in debug mode) before the next request */
			synchronized (this) {
				try {
					// The timed wait releases this monitor, which lets requestStop's notify end
					// the pause early.
					if (Logger.isDebug ())
						this.wait (60 * 1000);
					else this.wait (900000L);
				} catch (InterruptedException iex) {
					Logger.log (iex);
				}
			}
		}
		
		running = false;
	}
	
}
