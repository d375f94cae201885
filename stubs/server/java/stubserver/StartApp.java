/*
 * The start command (README): boots the app under Robolectric, its host here, with the server
 * replacement running, follows each activity the app starts and prints each screen it reaches.
 * Run only on demand: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubserver;

import com.garvaria.module.homepage.activity.FBHomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		StubServer server = new StubServer();
		System.setProperty(StubServer.SETTING, server.start());
		try
		{
			AppHost host = new AppHost(System.out, true).launch();
			host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(Long.getLong("flashbox.start.seconds", 30)));
			System.out.println("== server calls: " + server.calls());
		}
		finally
		{
			server.stop();
		}
	}
}
