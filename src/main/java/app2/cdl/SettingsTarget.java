package app2.cdl;

/**
 * What the sixteen session flags of app.net.session.SyncOptions can be applied to.
 */
public interface SettingsTarget {

	void setOption1(boolean value);

	void setOption2(boolean value);

	void setOption3(boolean value);

	void setOption4(boolean value);

	void setOption5(boolean value);

	void setOption6(boolean value);

	void setOption7(boolean value);

	void setOption8(boolean value);

	void setOption9(boolean value);

	void setOption10(boolean value);

	void setOption11(boolean value);

	void setOption12(boolean value);

	void setOption13(boolean value);

	void setOption14(boolean value);

	void setOption15(boolean value);

	void setOption16(boolean value);
}
