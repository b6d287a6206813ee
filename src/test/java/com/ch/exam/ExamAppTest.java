/*
 * Launches the manifest's MAIN/LAUNCHER activity under Robolectric and follows each started
 * activity by clicking views, as a user taps from welcome to exam, conclusion and certificate.
 * Every controller that start builds goes into running, so closeAll can pause, stop and destroy
 * whatever a test left alive. click also destroys the clicked activity once it is finishing. The
 * checks pin down the score extra handed to the conclusion, its text, and that moving between
 * questions adds no points.
 */
package com.ch.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Drives the app from its launcher activity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ExamAppTest {
	/**
	 * Kept in start order; an activity that click destroyed stays in the list.
	 */
	private final List<ActivityController<? extends Activity>> running = new ArrayList<>();

	@After
	public void closeAll() {
		for (ActivityController<? extends Activity> c : running) {
			// The isDestroyed check keeps an activity that click already destroyed from going
			// through the lifecycle a second time.
			if (!c.get().isDestroyed()) c.pause().stop().destroy();
		}
	}

	/** Starts what the manifest declares for MAIN/LAUNCHER, resolved by the package manager. */
	private Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no launcher activity resolves, and start
		// would then fail at getComponent.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	private Activity start(Intent intent) throws Exception {
		// start needs an explicit intent: the component's class is loaded by name, and asSubclass
		// throws if it is not an Activity.
		Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate and resume and makes the activity visible, so its
		// views can be clicked at once.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
		running.add(c);
		return c.get();
	}

	/** Clicks a view, then opens the activity it started, destroying the clicked one if it finished. */
	private Activity click(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		// Takes the next intent the shadow recorded; it is null when the click started nothing, as
		// when last or next only changes the question.
		Intent next = shadowOf(from).getNextStartedActivity();
		for (ActivityController<? extends Activity> c : running) {
			// Only a finishing activity is destroyed, so an exam that stays on screen between
			// questions keeps running.
			if (c.get() == from && from.isFinishing()) c.pause().stop().destroy();
		}
		return next == null ? from : start(next);
	}

	private static String text(Activity a, int id) {
		// Whitespace runs collapse to one space, so prefixes such as "1. " match whatever spacing
		// the theme is laid out with.
		return ((TextView) a.findViewById(id)).getText().toString().replaceAll("\\s+", " ");
	}

	private static void print(View v) {
		if (v instanceof TextView) System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup) {
			// Depth first, every TextView's text is printed to the test output; no assertion
			// depends on it.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
		}
	}

	/** Picks the 1-based choice on each question until the exam leaves for the conclusion. */
	private Activity answerAll(Activity exam, int choice) throws Exception {
		// choice must be 1 to 5: choice 1 maps to index 0, R.id.choice1.
		int[] ids = {R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4, R.id.choice5};
		// Each pick moves to the next question, so six picks leave the exam; if a pick started
		// nothing, the same exam comes back and the loop clicks again.
		while (exam instanceof EQExamActivity) {
			exam = click(exam, ids[choice - 1]);
		}
		return exam;
	}

	@Test
	public void startsFromLauncherAndStartButtonOpensExam() throws Exception {
		Activity welcome = launch();
		System.out.println(welcome.getClass().getName() + " shows:");
		print(welcome.findViewById(android.R.id.content));
		assertTrue(welcome instanceof WelcomeActivity);
		Activity exam = click(welcome, R.id.starbtn);
		assertTrue(exam instanceof EQExamActivity);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void answeringEveryQuestionScoresByTypeAndConcludes() throws Exception {
		Activity exam = click(launch(), R.id.starbtn);
		assertTrue(text(exam, R.id.theme).startsWith("1. 朋友约你周末出去"));
		// The first question has three choices, and choice4 is hidden as INVISIBLE rather than
		// GONE.
		assertEquals(View.VISIBLE, exam.findViewById(R.id.choice3).getVisibility());
		assertEquals(View.INVISIBLE, exam.findViewById(R.id.choice4).getVisibility());
		assertEquals("说明情况，另约时间", text(exam, R.id.choice1));
		// Choice 1 on types 1, 2, 3, 4, 5, 1: 6 + 5 + 5 + 0 + 1 + 6.
		Activity conclusion = answerAll(exam, 1);
		// The -1 default makes a missing extra fail instead of passing as a score.
		assertEquals(23, conclusion.getIntent().getIntExtra("score", -1));
		assertTrue(text(conclusion, R.id.conclusionText).startsWith("你的分数是 23"));
		assertTrue(text(conclusion, R.id.conclusionText).contains("EQ较低"));
	}

	@Test
	public void lastShowsStoredAnswerAndNextMovesOnWithoutScoring() throws Exception {
		// Choice 1 on the type 1 first question is worth 6.
		Activity exam = click(click(launch(), R.id.starbtn), R.id.choice1);
		assertTrue(text(exam, R.id.theme).startsWith("2. "));
		click(exam, R.id.last);
		assertTrue(text(exam, R.id.theme).startsWith("1. "));
		assertTrue(((RadioButton) exam.findViewById(R.id.choice1)).isChecked());
		// The previous button is hidden on the first question.
		assertEquals(View.INVISIBLE, exam.findViewById(R.id.last).getVisibility());
		for (int shown = 2; shown <= 6; shown++) {
			click(exam, R.id.next);
			assertTrue(text(exam, R.id.theme).startsWith(shown + ". "));
		}
		Activity conclusion = click(exam, R.id.next);
		assertTrue(conclusion instanceof ConclusionActivity);
		// Only the first answer counts: revisiting question 1 and paging through 2 to 6 with next
		// adds nothing to the 6.
		assertEquals(6, conclusion.getIntent().getIntExtra("score", -1));
	}

	@Test
	public void handingInGivesScoreSoFar() throws Exception {
		// Choice 2 on the type 1 first question is worth 3, and handing in at once passes that as
		// the score.
		Activity exam = click(click(launch(), R.id.starbtn), R.id.choice2);
		Activity conclusion = click(exam, R.id.handover);
		assertTrue(exam.isFinishing());
		assertEquals(3, conclusion.getIntent().getIntExtra("score", -1));
	}

	@Test
	public void tryAgainStartsAFreshExam() throws Exception {
		Activity conclusion = answerAll(click(launch(), R.id.starbtn), 1);
		Activity exam = click(conclusion, R.id.tryAgain);
		assertTrue(conclusion.isFinishing());
		assertTrue(text(exam, R.id.theme).startsWith("1. "));
		// Handing in at once gives 0, not 23, so the score of the finished run does not carry into
		// the new exam.
		assertEquals(0, click(exam, R.id.handover).getIntent().getIntExtra("score", -1));
	}

	@Test
	public void certificateShowsTheSameScore() throws Exception {
		// Handing in with no answers gives a score of 0.
		Activity conclusion = click(click(launch(), R.id.starbtn), R.id.handover);
		Activity certificate = click(conclusion, R.id.gainCerty);
		assertTrue(certificate instanceof CertificationActivity);
		assertTrue(text(certificate, R.id.content).startsWith("你的分数是 0"));
		// 0 is below the certificate's lowest threshold of 20, so the text ends with that band's
		// sentence.
		assertTrue(text(certificate, R.id.content).endsWith("你真的在认真做测试吗？"));
	}
}
