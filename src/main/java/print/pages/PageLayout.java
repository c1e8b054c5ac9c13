package print.pages;

import java.util.Map;

/**
 * How one content is laid out on the pages of a print job: the job's page index of its first page,
 * the region of the content each page shows, the setup of its first page and of every page, and
 * the flags its pages are drawn with.
 */
class PageLayout {
	final int startPage;
	final PageRegion[] regions;
	final Map<String, Object> firstPageSetup;
	final Map<String, Object> pageSetup;
	final int pageFlags;

	PageLayout(final int startPage, final PageRegion[] regions, final Map<String, Object> firstPageSetup,
			final Map<String, Object> pageSetup, final int pageFlags) {
		this.startPage = startPage;
		this.regions = regions;
		this.firstPageSetup = firstPageSetup;
		this.pageSetup = pageSetup;
		this.pageFlags = pageFlags;
	}
}
