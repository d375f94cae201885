/*
 * The host's part of a run under Robolectric (used by the start command, StartApp, and by the tests):
 * boots the app's launcher activity, runs the main looper while the server replacement answers,
 * starts each activity the app asks for (keeping them on a stack: a finished one hands its result to the one
 * below, which comes back to the front), and prints each screen and dialog it reaches (class and
 * visible texts). Where the run is told to, it also takes the user's part for the start path: it
 * taps the agree and confirm buttons of the first-run dialogs, swipes the guide to its last page and
 * taps the button there. As the device, it creates the surfaces of a screen's SurfaceViews once the
 * screen is laid out (the camera preview opens on them) and its media player plays any sound.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import com.base.dropdownlist.PullToRefreshListView;
import com.garteTix.LocationHelper;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.manage.message.FBMessageManage;
import com.garvaria.network.NetworkClient;
import com.garvaria.utils.FBUserBindRemindUtils;
import com.garvaria.utils.AppConfig;
import com.garvaria.module.zbar.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.utils.PreferenceUtils;
import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import air.com.cslz.flashbox.FBMainActivity;
import air.com.cslz.flashbox.R;

public class AppHost
{
	/** The buttons a first-run user taps, in the order the app shows them. */
	private static final int[] USER_TAPS = {
			R.id.app_policy_dialog_ensure_button,
			R.id.features_caption_dialog_ensure_button,
			R.id.id_guide_activity_experience_icon,
	};

	private final PrintStream out;
	private final boolean actAsUser;
	private final List<String> screens = new ArrayList<>();
	private final List<Integer> taps = new ArrayList<>();
	/** The intents the app sent that no activity of its own answers (calls, pickers, the installer…). */
	private final List<Intent> outside = new ArrayList<>();
	/** The activities the app has open, the one on top last. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private ActivityController<? extends Activity> current;
	/** The run launched last in this JVM: a new launch ends its activities, as a new process would. */
	private static AppHost lastRun;
	private Dialog shownDialog;
	private Activity surfacesCreatedFor;

	public AppHost(PrintStream out, boolean actAsUser)
	{
		this.out = out;
		this.actAsUser = actAsUser;
	}

	/** The screens and dialogs reached so far, as "Screen: class" / "Dialog: class". */
	public List<String> screens()
	{
		return screens;
	}

	/** The ids of the buttons the user tapped, in order. */
	public List<Integer> taps()
	{
		return taps;
	}

	/** The intents the app sent to other apps so far, in order. */
	public List<Intent> outside()
	{
		return outside;
	}

	public Activity current()
	{
		return current == null ? null : current.get();
	}

	/** What a later launch finds stored: the app set up, the policy agreed and the guide seen. */
	public static void laterLaunch()
	{
		com.utils.AppConfig.init(RuntimeEnvironment.getApplication());
		PreferenceUtils.saveString("policy_status", "true");
		PreferenceUtils.markFirstEntry(RuntimeEnvironment.getApplication());
	}

	public AppHost launch()
	{
		newProcess();
		lastRun = this;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		current = Robolectric.buildActivity(FBMainActivity.class).setup();
		stack.add(current);
		print("Screen", current.get().getClass(), current.get().getWindow().getDecorView());
		return this;
	}

	/**
	 * Runs the app until the given screen is on top (and settled) or the time runs out. The limit is
	 * real time: the app's own timers (TimerManager) tick on a real-time thread.
	 */
	public <T extends Activity> T runUntil(Class<T> screen, Duration limit) throws InterruptedException
	{
		long deadline = System.nanoTime() + limit.toNanos();
		int settled = 0;
		while (System.nanoTime() < deadline)
		{
			// settled only counts steps that began with no request in flight, so the answers are in
			boolean answered = NetworkClient.getInstance().initClient().dispatcher().runningCallsCount() == 0;
			step();
			if (screen.isInstance(current()) && answered && ++settled > 20)
			{
				return screen.cast(current());
			}
		}
		return screen.isInstance(current()) ? screen.cast(current()) : null;
	}

	/** 100 ms of the main looper's time: answers arrive, started activities come up. */
	public void step() throws InterruptedException
	{
		Thread.sleep(20);
		try
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		catch (RuntimeException e)
		{
			if (current == null)
			{
				throw e;
			}
			// the screen on top stops once it runs (e.g. drawing an answer with a colour the first commit
			// hides): reported and finished, so the screen below comes back
			stopped(current.get().getClass(), e);
			current.get().finish();
		}
		if (current() != null && current() != surfacesCreatedFor)
		{
			surfacesCreatedFor = current();
			createSurfaces(surfacesCreatedFor.getWindow().getDecorView());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog != shownDialog)
		{
			shownDialog = dialog;
			print("Dialog", dialog.getClass(), dialog.getWindow().getDecorView());
		}
		if (actAsUser)
		{
			tapUserButton();
		}
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null && next.getComponent() != null)
		{
			start(next);
		}
		else if (next != null)
		{
			out.println("== Intent: " + next);
			outside.add(next);
		}
		closeFinished();
	}

	/** Steps (at most 100 times) until the condition holds; returns whether it does. */
	public boolean stepUntil(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			step();
		}
		return condition.getAsBoolean();
	}

	/**
	 * What a new process of the app would start from, for a run or a test that follows another in this JVM:
	 * the last run's screens are ended, the app's timers, message poller, locator and screen registry reset,
	 * the process-wide event bus and click switch cleared and the protocol flags set back.
	 */
	public static void newProcess()
	{
		if (lastRun != null)
		{
			lastRun.end();
			lastRun = null;
		}
		stopTimersAndResetSingletons();
		dropStaleScreens();
		enableClicks();
		// what the last start's rollback answer and session expiry set: a new process has the defaults
		AppConfig.versionFlag = 2;
		AppConfig.enableLog = false;
	}

	private static void stopTimersAndResetSingletons()
	{
		try
		{
			Field field = TimerManager.class.getDeclaredField("entries");
			field.setAccessible(true);
			Map<?, ?> entries = (Map<?, ?>) field.get(null);
			if (entries != null)
			{
				for (Object entry : new ArrayList<>(entries.values()))
				{
					TimerManager.getInstance().removeEntry((TimerEntry) entry);
				}
			}
			// the file provider keeps each process's storage roots: a new process finds its own
			Field roots = FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((Map<?, ?>) roots.get(null)).clear();
			// the locator stops, and the next run locates afresh (its position setting may differ)
			LocationHelper.getInstance().stopLocating();
			// the poller, the locator, the app's screen registry and bind-car check, process-wide singletons, start anew
			for (Class<?> singleton : new Class<?>[] {FBMessageManage.class, LocationHelper.class, ActivityStack.class,
					FBUserBindRemindUtils.class})
			{
				Field instance = singleton.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The event bus outlives a run in this JVM: screens that earlier tests built without a host (and never
	 * destroyed) are still subscribed and would act on this run's answers (an old splash screen opening the
	 * home page on this run's rollback answer). A new process has none of them.
	 */
	private static void dropStaleScreens()
	{
		try
		{
			Field field = EventBus.class.getDeclaredField("typesBySubscriber");
			field.setAccessible(true);
			for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet()))
			{
				if (subscriber instanceof Activity || subscriber instanceof android.support.v4.app.Fragment
						|| subscriber instanceof android.app.Fragment)
				{
					EventBus.getDefault().unregister(subscriber);
				}
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * ButterKnife's click listeners ignore clicks until the main looper runs the post that re-enables
	 * them: a run that ended right after a click left them off for every later run in this JVM.
	 */
	private static void enableClicks()
	{
		try
		{
			Field field = DebouncingOnClickListener.class.getDeclaredField("enabled");
			field.setAccessible(true);
			field.setBoolean(null, true);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Destroys the activities still open, so that none of them answers events or timers any more. */
	private void end()
	{
		for (int i = stack.size() - 1; i >= 0; i--)
		{
			ActivityController<? extends Activity> controller = stack.get(i);
			try
			{
				if (controller == current)
				{
					controller.pause();
				}
				controller.stop().destroy();
			}
			catch (RuntimeException e)
			{
				// its environment was already torn down: nothing left to end
			}
		}
		stack.clear();
		current = null;
	}

	private void tapUserButton()
	{
		if (current == null)
		{
			return;
		}
		View root = shownDialog != null && shownDialog.isShowing() ? shownDialog.getWindow().getDecorView()
				: current().getWindow().getDecorView();
		for (int id : USER_TAPS)
		{
			View button = root.findViewById(id);
			if (button != null && button.isShown())
			{
				out.println("   user taps: " + (button instanceof TextView ? ((TextView) button).getText() : id));
				taps.add(id);
				button.performClick();
				return;
			}
			ViewPager pager = button == null ? null : findPager(root);
			if (pager != null && pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1)
			{
				out.println("   user swipes to page " + (pager.getCurrentItem() + 2));
				pager.setCurrentItem(pager.getCurrentItem() + 1);
				return;
			}
		}
	}

	private static void createSurfaces(View view)
	{
		if (view instanceof SurfaceView)
		{
			SurfaceHolder holder = ((SurfaceView) view).getHolder();
			for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())
			{
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
			}
		}
		else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				createSurfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static ViewPager findPager(View view)
	{
		if (view instanceof ViewPager)
		{
			return (ViewPager) view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
				if (pager != null)
				{
					return pager;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent)
	{
		try
		{
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> previous = current;
			ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent);
			try
			{
				next.setup();
			}
			catch (RuntimeException e)
			{
				// a screen that stops while it is built (e.g. on a colour the first commit hides): reported
				// and closed; the screen below stays on top
				stopped(type, e);
				try
				{
					next.pause().stop().destroy();
				}
				catch (RuntimeException ignored)
				{
					// built only in part: nothing more to end
				}
				return;
			}
			current = next;
			stack.add(current);
			if (previous != null)
			{
				if (previous.get().isFinishing())
				{
					stack.remove(previous);
					previous.pause().stop().destroy();
				}
				else
				{
					previous.pause().stop();
				}
			}
			print("Screen", type, current.get().getWindow().getDecorView());
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Destroys the activities that finished; when the one on top finished, the one below it gets the
	 * result it asked for (if it started the other for a result) and comes back to the front.
	 */
	private void closeFinished()
	{
		for (int i = stack.size() - 1; i >= 0; i--)
		{
			ActivityController<? extends Activity> controller = stack.get(i);
			if (!controller.get().isFinishing())
			{
				continue;
			}
			stack.remove(i);
			boolean wasOnTop = controller == current;
			Activity finished = controller.get();
			if (wasOnTop)
			{
				controller.pause();
			}
			controller.stop().destroy();
			if (wasOnTop && stack.isEmpty())
			{
				current = null;
			}
			else if (wasOnTop)
			{
				current = stack.get(stack.size() - 1);
				deliverResult(finished, current.get());
				current.restart().resume();
				print("Back", current.get().getClass(), current.get().getWindow().getDecorView());
			}
		}
	}

	private static void deliverResult(Activity finished, Activity caller)
	{
		try
		{
			shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
					shadowOf(finished).getResultIntent());
		}
		catch (RuntimeException e)
		{
			// started without asking for a result: nothing to deliver
		}
	}

	private void stopped(Class<?> type, RuntimeException e)
	{
		screens.add("Stopped: " + type.getName());
		out.println("== Stopped: " + type.getName() + " (" + e + ")");
	}

	private void print(String kind, Class<?> type, View root)
	{
		screens.add(kind + ": " + type.getName());
		out.println("== " + kind + ": " + type.getName());
		out.println("   " + String.join(" | ", texts(root)));
	}

	/** As the user: taps the view, then lets the app run a step. */
	public void tap(View view) throws InterruptedException
	{
		view.performClick();
		step();
	}

	/** As the user: taps the title bar's back button; an AssertionError if the screen below does not come back. */
	public void back(Class<? extends Activity> below) throws InterruptedException
	{
		tap(current().findViewById(R.id.title_return_btn));
		if (runUntil(below, Duration.ofSeconds(5)) == null)
		{
			throw new AssertionError("back did not reach " + below.getSimpleName());
		}
	}

	/** Runs the app until the condition holds (at most 100 steps); an AssertionError if it never does. */
	public void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			step();
		}
		if (!condition.getAsBoolean())
		{
			throw new AssertionError("the app never reached the state waited for");
		}
	}

	/** Runs the app until the screen on top shows the view with the id, and returns it. */
	public View waitForView(int id) throws InterruptedException
	{
		waitFor(() -> current().findViewById(id) != null && current().findViewById(id).isShown());
		return current().findViewById(id);
	}

	/** As the device: points the camera (CameraManager's image setting) at a QR code of the text, written to the file. */
	public static void pointCamera(String text, File file) throws WriterException, IOException
	{
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < matrix.getHeight(); y++)
		{
			for (int x = 0; x < matrix.getWidth(); x++)
			{
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		ImageIO.write(image, "png", file);
		System.setProperty(CameraManager.IMAGE_SETTING, file.getPath());
	}

	/** The text of the TextView with the id under the root (a screen's view or a list row). */
	public static String text(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity screen, int id)
	{
		return text(screen.getWindow().getDecorView(), id);
	}

	public static String text(Dialog dialog, int id)
	{
		return text(dialog.getWindow().getDecorView(), id);
	}

	/** The rows of the pull-to-refresh list with the id on a pager tab (a fragment page). */
	public static ListAdapter tabRows(ViewPager pager, int tab, int listId)
	{
		View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
		ListView list = (ListView) ((PullToRefreshListView) page.findViewById(listId)).getRefreshableView();
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The visible texts under a view, in layout order. */
	public static List<String> texts(View root)
	{
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		return texts;
	}

	private static void collectTexts(View view, List<String> texts)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView)
		{
			String text = ((TextView) view).getText().toString().trim().replace('\n', ' ');
			if (!text.isEmpty())
			{
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
