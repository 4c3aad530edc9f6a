package cn.tormerio.testhost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;

/**
 * The start command (not part of the test run): mvn test -Dtest=AppLauncher. Starts the content
 * server and the app, prints what the home screen shows and saves it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
	@Test
	public void start() throws Exception {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		AppRun.idle(3000);
		System.out.println("=== Home screen ===");
		System.out.println(AppRun.texts(home.getWindow().getDecorView()));
		AppRun.screenshot(home, "target/home.png");
		System.out.println("=== Screenshot: target/home.png ===");
	}
}
