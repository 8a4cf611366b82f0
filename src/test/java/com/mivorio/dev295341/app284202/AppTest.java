package com.mivorio.dev295341.app284202;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.android.internal.view.menu.MenuBuilder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Extra key naming the page a screen opens. Its value is appended to the screen's asset
	 * folder, so it begins with a slash, as in "/other.html".
	 */
	private static final String PAGE = "com.mivorio.dev295341.app284202.NAVIGATION_PAGE";
	/**
	 * Same order as Dashboard.SCREENS; the launcher test compares grid position i with entry i
	 * here.
	 */
	private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
			Website205039.class, Website205040.class, Website205041.class, Website205042.class);

	/**
	 * setup() brings the screen to resumed and visible, so its first page has already been
	 * requested when the controller returns.
	 */
	private static ActivityController<? extends Activity> open(Class<? extends Activity> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static String page(Class<? extends Activity> screen, String page) {
		return "file:///android_asset/" + screen.getSimpleName() + page;
	}

	private static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView1);
	}

	/**
	 * Fills a fresh framework MenuBuilder through the activity's own onCreateOptionsMenu, so items
	 * and their action views can be checked without a real action bar.
	 */
	private static Menu menu(Activity activity) {
		final Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	@Test
	public void launcherOpensDashboardAndEachItemOpensItsScreen() throws Exception {
		final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		final String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0).activityInfo.name;
		// The manifest must name Dashboard as the MAIN/LAUNCHER activity.
		assertEquals(Dashboard.class.getName(), launcher);

		final Activity dashboard = Robolectric.buildActivity(Dashboard.class, launch).setup().get();
		final AdapterView<?> grid = (AdapterView<?>) dashboard.findViewById(R.id.grid);
		// The cell count comes from the titles array, so that array must have exactly one title
		// per screen.
		assertEquals(SCREENS.size(), grid.getCount());
		for (int i = 0; i < SCREENS.size(); i++) {
			grid.performItemClick(null, i, i);
			// Each intent is consumed as it is read, so each pass of the loop sees only the start
			// caused by its own click.
			assertEquals(SCREENS.get(i).getName(),
					shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void screenOpensOnItsBundledContentPage() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Activity activity = open(screen, null).get();
			assertEquals(page(screen, "/index.html"),
					shadowOf(webView(activity)).getLastLoadedUrl());
			// Opening the asset throws FileNotFoundException when index.html isn't bundled in the
			// screen's folder, which fails the test.
			activity.getAssets().open(screen.getSimpleName() + "/index.html").close();
			assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
		}
	}

	@Test
	public void pageExtraOpensThatPageAndEmptyExtraFallsBackToContent() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Intent extra = new Intent().putExtra(PAGE, "/other.html");
			assertEquals(page(screen, "/other.html"),
					shadowOf(webView(open(screen, extra).get())).getLastLoadedUrl());
			// An empty extra must act like no extra and fall back to /index.html.
			final Intent empty = new Intent().putExtra(PAGE, "");
			assertEquals(page(screen, "/index.html"),
					shadowOf(webView(open(screen, empty).get())).getLastLoadedUrl());
		}
	}

	@Test
	public void refreshReloadsThePage() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Activity activity = open(screen, null).get();
			// The refresh item must lead to exactly one WebView.reload call.
			shadowOf(activity).clickMenuItem(R.id.refresh);
			assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
		}
	}

	@Test
	public void refreshItemShowsProgressWhilePageLoads() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Activity activity = open(screen, null).get();
			final WebView webView = webView(activity);
			final ShadowWebView shadow = shadowOf(webView);

			// The load begins before the menu is built.
			shadow.getWebViewClient().onPageStarted(webView, shadow.getLastLoadedUrl(), null);
			// The menu is built after onPageStarted, so the refresh item must already carry its
			// spinner action view.
			final Menu menu = menu(activity);
			assertNotNull(menu.findItem(R.id.refresh).getActionView());
			shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
			// After onPageFinished the action view must be cleared again.
			assertNull(menu.findItem(R.id.refresh).getActionView());

			// The menu is built before the load begins.
			shadow.getWebViewClient().onPageStarted(webView, shadow.getLastLoadedUrl(), null);
			// Same menu as before, now built before the load starts: the running load must still
			// attach the spinner to the existing item.
			assertNotNull(menu.findItem(R.id.refresh).getActionView());
		}
	}

	@Test
	public void backStepsThroughHistoryThenClosesScreen() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Activity activity = open(screen, null).get();
			final ShadowWebView shadow = shadowOf(webView(activity));
			// Two entries make other.html current with index.html behind it, so the first Back has
			// a page to return to.
			shadow.pushEntryToHistory(page(screen, "/index.html"));
			shadow.pushEntryToHistory(page(screen, "/other.html"));

			// The first Back must call goBack once and leave the screen open.
			pressBack(activity);
			assertEquals(1, shadow.getGoBackInvocations());
			assertFalse(activity.isFinishing());

			pressBack(activity);
			// The count stays at 1: with nothing left to go back to, the second Back must finish
			// the screen instead of calling goBack.
			assertEquals(1, shadow.getGoBackInvocations());
			assertTrue(activity.isFinishing());
		}
	}

	/**
	 * Dispatches a whole key press, down then up, through the activity's key handling, so
	 * whichever key callback handles Back is reached.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void recreatedScreenGetsItsHistoryBack() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final ActivityController<? extends Activity> controller = open(screen, null);
			final String other = page(screen, "/other.html");
			shadowOf(webView(controller.get())).pushEntryToHistory(other);

			// The window's own state (views, action bar, open panels) is saved beside the history.
			final Bundle saved = new Bundle();
			controller.saveInstanceState(saved);
			// The framework's own state saving writes this key, so its presence shows that saving
			// ran alongside the screen's own.
			assertTrue(saved.containsKey("android:viewHierarchyState"));

			// recreate saves state, destroys the activity and builds a new one from the saved
			// Bundle, so controller.get() now returns the new instance.
			controller.recreate();
			final WebView restored = webView(controller.get());
			// The new WebView's current entry must be other.html, so the back-forward list has to
			// survive in the saved Bundle.
			assertEquals(other, restored.copyBackForwardList().getCurrentItem().getUrl());
		}
	}

	@Test
	public void downloadIsHandedToAnotherApp() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Activity activity = open(screen, null).get();
			shadowOf(webView(activity)).getDownloadListener()
					.onDownloadStart("http://localhost/file.zip", "agent", "attachment", "application/zip", 10);
			final Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals("http://localhost/file.zip", started.getDataString());
		}
	}

	@Test
	public void linksStayInsideAndLocationIsAnsweredWithGeolocationEnabled() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Activity activity = open(screen, null).get();
			final WebView webView = webView(activity);
			// A false return means the WebView loads the link itself instead of handing it to
			// another app.
			assertFalse(shadowOf(webView).getWebViewClient()
					.shouldOverrideUrlLoading(webView, page(screen, "/other.html")));

			// getDeclaredField ignores inherited fields, so each screen class must declare
			// geolocationEnabled itself under that exact name.
			screen.getDeclaredField("geolocationEnabled").setBoolean(activity, true);
			// A one-element array lets the anonymous callback store a result that the test reads
			// afterwards.
			final boolean[] allowed = new boolean[1];
			shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
					new GeolocationPermissions.Callback() {
						@Override
						public void invoke(String origin, boolean allow, boolean retain) {
							allowed[0] = allow;
						}
					});
			// With the field set to true, the chrome client must pass true as allow.
			assertTrue(allowed[0]);
		}
	}

	@Test
	public void homeIconReturnsToDashboard() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Activity activity = open(screen, null).get();
			shadowOf(activity).clickMenuItem(android.R.id.home);
			final Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
			// A bitwise test is used because other flags may be set as well.
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}

	@Test
	public void aboutOpensTheAboutDialog() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			final Activity activity = open(screen, null).get();
			assertNotNull(menu(activity).findItem(R.id.about));
			shadowOf(activity).clickMenuItem(R.id.about);
			// Reads the most recently created AlertDialog, which the about click should have
			// produced.
			final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
			// Title and message must come from app_name and about_text, the strings DialogFactory
			// uses.
			assertEquals(activity.getString(R.string.about_text), shadowOf(dialog).getMessage().toString());
		}
	}

}
