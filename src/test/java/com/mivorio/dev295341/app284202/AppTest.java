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
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.android.internal.view.menu.MenuBuilder;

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
	private static final String PAGE = "com.mivorio.dev295341.app284202.NAVIGATION_PAGE";
	private static final String[] SCREENS = {"Website205039", "Website205040", "Website205041", "Website205042"};

	private static Class<? extends Activity> screen(String name) throws ClassNotFoundException {
		return Class.forName("com.mivorio.dev295341.app284202." + name).asSubclass(Activity.class);
	}

	private static ActivityController<? extends Activity> open(String name, Intent intent) throws Exception {
		return Robolectric.buildActivity(screen(name), intent).setup();
	}

	private static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView1);
	}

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
		assertEquals(Dashboard.class.getName(), launcher);

		final Activity dashboard = Robolectric.buildActivity(Dashboard.class, launch).setup().get();
		final AdapterView<?> grid = (AdapterView<?>) dashboard.findViewById(R.id.grid);
		assertEquals(SCREENS.length, grid.getCount());
		for (int i = 0; i < SCREENS.length; i++) {
			grid.performItemClick(null, i, i);
			assertEquals(screen(SCREENS[i]).getName(),
					shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void screenOpensOnItsBundledContentPage() throws Exception {
		for (String name : SCREENS) {
			final Activity activity = open(name, null).get();
			assertEquals("file:///android_asset/" + name + "/index.html",
					shadowOf(webView(activity)).getLastLoadedUrl());
			activity.getAssets().open(name + "/index.html").close();
			assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
		}
	}

	@Test
	public void pageExtraOpensThatPageAndEmptyExtraFallsBackToContent() throws Exception {
		for (String name : SCREENS) {
			final Intent page = new Intent().putExtra(PAGE, "/other.html");
			assertEquals("file:///android_asset/" + name + "/other.html",
					shadowOf(webView(open(name, page).get())).getLastLoadedUrl());
			final Intent empty = new Intent().putExtra(PAGE, "");
			assertEquals("file:///android_asset/" + name + "/index.html",
					shadowOf(webView(open(name, empty).get())).getLastLoadedUrl());
		}
	}

	@Test
	public void refreshReloadsThePage() throws Exception {
		for (String name : SCREENS) {
			final Activity activity = open(name, null).get();
			shadowOf(activity).clickMenuItem(R.id.refresh);
			assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
		}
	}

	@Test
	public void refreshItemShowsProgressWhilePageLoads() throws Exception {
		for (String name : SCREENS) {
			final Activity activity = open(name, null).get();
			final WebView webView = webView(activity);
			final ShadowWebView shadow = shadowOf(webView);

			// The load begins before the menu is built.
			shadow.getWebViewClient().onPageStarted(webView, shadow.getLastLoadedUrl(), null);
			final Menu menu = menu(activity);
			assertNotNull(menu.findItem(R.id.refresh).getActionView());
			shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
			assertNull(menu.findItem(R.id.refresh).getActionView());

			// The menu is built before the load begins.
			shadow.getWebViewClient().onPageStarted(webView, shadow.getLastLoadedUrl(), null);
			assertNotNull(menu.findItem(R.id.refresh).getActionView());
		}
	}

	@Test
	public void backStepsThroughHistoryThenClosesScreen() throws Exception {
		for (String name : SCREENS) {
			final Activity activity = open(name, null).get();
			final ShadowWebView shadow = shadowOf(webView(activity));
			shadow.pushEntryToHistory("file:///android_asset/" + name + "/index.html");
			shadow.pushEntryToHistory("file:///android_asset/" + name + "/other.html");

			pressBack(activity);
			assertEquals(1, shadow.getGoBackInvocations());
			assertFalse(activity.isFinishing());

			pressBack(activity);
			assertEquals(1, shadow.getGoBackInvocations());
			assertTrue(activity.isFinishing());
		}
	}

	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void recreatedScreenGetsItsHistoryBack() throws Exception {
		for (String name : SCREENS) {
			final ActivityController<? extends Activity> controller = open(name, null);
			final String other = "file:///android_asset/" + name + "/other.html";
			shadowOf(webView(controller.get())).pushEntryToHistory(other);

			controller.recreate();
			final WebView restored = webView(controller.get());
			assertEquals(other, restored.copyBackForwardList().getCurrentItem().getUrl());
		}
	}

	@Test
	public void downloadIsHandedToAnotherApp() throws Exception {
		for (String name : SCREENS) {
			final Activity activity = open(name, null).get();
			shadowOf(webView(activity)).getDownloadListener()
					.onDownloadStart("http://localhost/file.zip", "agent", "attachment", "application/zip", 10);
			final Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals("http://localhost/file.zip", started.getDataString());
		}
	}

	@Test
	public void linksStayInsideAndLocationIsAnsweredWithGeolocationEnabled() throws Exception {
		for (String name : SCREENS) {
			final Activity activity = open(name, null).get();
			final WebView webView = webView(activity);
			assertFalse(shadowOf(webView).getWebViewClient()
					.shouldOverrideUrlLoading(webView, "file:///android_asset/" + name + "/other.html"));

			screen(name).getDeclaredField("geolocationEnabled").setBoolean(activity, true);
			final boolean[] allowed = new boolean[1];
			shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
					new GeolocationPermissions.Callback() {
						@Override
						public void invoke(String origin, boolean allow, boolean retain) {
							allowed[0] = allow;
						}
					});
			assertTrue(allowed[0]);
		}
	}

	@Test
	public void homeIconReturnsToDashboard() throws Exception {
		for (String name : SCREENS) {
			final Activity activity = open(name, null).get();
			shadowOf(activity).clickMenuItem(android.R.id.home);
			final Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}

	@Test
	public void aboutOpensTheAboutDialog() throws Exception {
		for (String name : SCREENS) {
			final Activity activity = open(name, null).get();
			assertNotNull(menu(activity).findItem(R.id.about));
			shadowOf(activity).clickMenuItem(R.id.about);
			final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
			assertEquals(activity.getString(R.string.about_text), shadowOf(dialog).getMessage().toString());
		}
	}

}
