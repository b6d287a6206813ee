/*
 * Checks the exam rules one at a time without walking through screens. EQExamActivity.countScore
 * adds to the static count by question type and 1-based choice, JasonParser.parser builds
 * multiplechoice objects from JSON with URL-decoded text, and the conclusion and certificate
 * screens choose a band from the score extra. Because count is static, each check zeroes it first,
 * and the test zeroes it again at the end.
 */
package com.ch.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ch.exam.data.multiplechoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The rules the exam screens rest on: scoring, question parsing and the result bands. */
@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest {

	@Test
	public void countScoreDependsOnTypeAndChoice() {
		// Points for choices 1 to 5 of types 1 to 5, and of an unknown type 0.
		int[][] points = {{1, 0, 0, 0, 0}, {6, 3, 0, 0, 0}, {5, 2, 0, 0, 0}, {5, 2, 0, 0, 0},
				{0, 5, 0, 0, 0}, {1, 2, 3, 4, 5}};
		// Built but never created, so countScore runs with no lifecycle or layout.
		EQExamActivity exam = Robolectric.buildActivity(EQExamActivity.class).get();
		multiplechoice question = new multiplechoice();
		for (int type = 0; type <= 5; type++) {
			question.setType(type);
			// Choice 0, the unanswered value, must add nothing for any type.
			for (int choice = 0; choice <= 5; choice++) {
				EQExamActivity.count = 0;
				exam.countScore(question, choice);
				assertEquals("type " + type + " choice " + choice,
						choice == 0 ? 0 : points[type][choice - 1], EQExamActivity.count);
			}
		}
		EQExamActivity.count = 0;
	}

	@Test
	public void parserRejectsBadInputAndUrlDecodesValues() {
		// null, empty input and JSON with no questions key give null, while an empty questions
		// array gives an empty list.
		assertNull(JasonParser.parser(null));
		assertNull(JasonParser.parser(""));
		assertNull(JasonParser.parser("{\"items\":[]}"));
		assertEquals(0, JasonParser.parser("{\"questions\":[]}").size());
		// "+" and %20 both decode to a space and the percent-encoded bytes to one character; type
		// arrives as the string "4" and is read as an int.
		List<multiplechoice> questions = JasonParser.parser("{\"questions\":[{\"theme\":\"a+b%20c%E4%BD%A0\","
				+ "\"type\":\"4\",\"choices\":[{\"choice\":\"%E6%98%AF\"},{\"choice\":\"no+way\"}]}]}");
		assertEquals("a b c你", questions.get(0).getTheme());
		assertEquals(4, questions.get(0).getType());
		assertEquals(Arrays.asList("是", "no way"), questions.get(0).getChoices());
		// A parsed question starts unanswered.
		assertEquals(0, questions.get(0).getUserAnswer());
		// An asset that is not a question file (one of the framework's) gives no questions.
		assertEquals(0, new ExamConfig(RuntimeEnvironment.getApplication(), "geoid_map/README.md")
				.getQuestions().size());
	}

	private static String shown(Class<? extends Activity> screen, int id, int score) {
		// Only create runs, with the score passed as the "score" extra that the screen reads.
		Intent intent = new Intent().putExtra("score", score);
		Activity activity = Robolectric.buildActivity(screen, intent).create().get();
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void conclusionBandsStartAtTheirThresholds() {
		String[] bands = {"EQ高手", "EQ较高", "EQ较高", "EQ一般", "EQ一般", "EQ较低", "EQ较低"};
		// Each threshold is paired with the score one below it: 150, 130 and 90 start their bands,
		// and 149, 129 and 89 fall one band lower.
		int[] scores = {150, 149, 130, 129, 90, 89, 0};
		for (int i = 0; i < scores.length; i++) {
			String text = shown(ConclusionActivity.class, R.id.conclusionText, scores[i]);
			assertTrue(scores[i] + ": " + text, text.contains(scores[i] + "") && text.contains(bands[i]));
		}
	}

	@Test
	public void certificateBandsStartAtTheirThresholds() {
		String[] bands = {"EQ高手", "EQ较高", "EQ较高", "EQ一般", "EQ一般", "EQ较低", "EQ较低", "认真"};
		// The certificate has one more band: 20 is still in the lowest EQ band, while 19 falls
		// into the band whose text holds the last word checked.
		int[] scores = {150, 149, 130, 129, 90, 89, 20, 19};
		for (int i = 0; i < scores.length; i++) {
			String text = shown(CertificationActivity.class, R.id.content, scores[i]);
			assertTrue(scores[i] + ": " + text, text.contains(scores[i] + "") && text.contains(bands[i]));
		}
	}
}
