package cn.tormerio.testhost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;

/**
 * The start command (not part of the test run): mvn test -Dtest=AppLauncher. Starts the content
 * server and the app, prints what the home screen shows and saves it to target/start.png and target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
	@Test
	public void start() throws Exception {
		Home_PageLayout14FragmentActivity home = AppRun.launch();
		AppRun.idle(3000);
		System.out.println("=== Home screen: the start animation ===");
		System.out.println(AppRun.texts(home.getWindow().getDecorView()));
		AppRun.screenshot(home, "target/start.png");
		home.findViewById(R.id.layout14_home_page_layout).performClick();
		AppRun.idle(3000);
		System.out.println("=== Home screen after a tap on the home tab ===");
		System.out.println(AppRun.texts(home.getWindow().getDecorView()));
		AppRun.screenshot(home, "target/home.png");
		System.out.println("=== Screenshots: target/start.png, target/home.png ===");
	}
}
