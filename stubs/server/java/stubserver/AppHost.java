/*
 * The host's part of a run under Robolectric (used by the start command, StartApp, and by the tests):
 * boots the app's launcher activity, runs the main looper while the server replacement answers,
 * starts each activity the app asks for, goes back to the one below when the screen on top finishes
 * (handing it the result it asked for), and prints each screen and dialog it reaches (class and
 * visible texts). Where the run is told to, it also takes the user's part for the start path: it
 * taps the agree and confirm buttons of the first-run dialogs, swipes the guide to its last page and
 * taps the button there.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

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
	private ActivityController<? extends Activity> current;
	/** The screens below the current one, each with the request code of the screen it started above it (-1: none). */
	private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
	private final Deque<Integer> requestCodes = new ArrayDeque<>();
	private Dialog shownDialog;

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

	public Activity current()
	{
		return current == null ? null : current.get();
	}

	public AppHost launch()
	{
		current = Robolectric.buildActivity(FBMainActivity.class).setup();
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
			step();
			if (screen.isInstance(current()) && ++settled > 20)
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
		if (current.get().isFinishing() && !below.isEmpty())
		{
			back();
		}
	}

	/**
	 * Ends the run: destroys every screen, so that none stays subscribed to the app's bus (a static
	 * that outlives the run) and answers the next run's events.
	 */
	public void close()
	{
		current.pause().stop().destroy();
		while (!below.isEmpty())
		{
			below.pop().destroy();
		}
		requestCodes.clear();
	}

	/** Back from a finished screen, past the screens below it that finished too. */
	private void back()
	{
		ActivityController<? extends Activity> done = current.pause().stop();
		while (true)
		{
			done.destroy();
			current = below.pop();
			int requestCode = requestCodes.pop();
			if (requestCode >= 0)
			{
				shadowOf(current.get()).callOnActivityResult(requestCode, shadowOf(done.get()).getResultCode(),
						shadowOf(done.get()).getResultIntent());
			}
			if (!current.get().isFinishing() || below.isEmpty())
			{
				break;
			}
			done = current;
		}
		if (!current.get().isFinishing())
		{
			current.restart().resume();
			print("Screen", current.get().getClass(), current.get().getWindow().getDecorView());
		}
	}

	private void tapUserButton()
	{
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
			ShadowActivity.IntentForResult forResult = previous == null ? null
					: shadowOf(previous.get()).getNextStartedActivityForResult();
			current = Robolectric.buildActivity(type, intent).setup();
			if (previous != null)
			{
				if (previous.get().isFinishing())
				{
					previous.pause().stop().destroy();
				}
				else
				{
					previous.pause().stop();
					below.push(previous);
					requestCodes.push(forResult == null ? -1 : forResult.requestCode);
				}
			}
			print("Screen", type, current.get().getWindow().getDecorView());
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private void print(String kind, Class<?> type, View root)
	{
		screens.add(kind + ": " + type.getName());
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		out.println("== " + kind + ": " + type.getName());
		out.println("   " + String.join(" | ", texts));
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
