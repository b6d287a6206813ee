/*
 * Constructing DatabasePaser leaves exam/exam.db under external storage, and the file check runs
 * only after construction, so it relies on the constructor having written the file. getQuestions
 * then gives six rows, each with the theme, type and choices the test checks. closeDB comes last
 * because the test reads the open state of the static handle only after it.
 */
package com.ch.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.ch.exam.data.multiplechoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The bundled question database, copied out and read row by row. */
@RunWith(RobolectricTestRunner.class)
public class DatabasePaserTest {

	@Test
	public void givesEveryRowWithTheChoicesItsTypeReads() {
		DatabasePaser paser = new DatabasePaser(RuntimeEnvironment.getApplication());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "exam/exam.db").isFile());
		List<multiplechoice> questions = paser.getQuestions();
		assertEquals(6, questions.size());
		assertEquals("朋友约你周末出去，可你已经有了安排，你会：", questions.get(0).getTheme());
		assertEquals(1, questions.get(0).getType());
		assertEquals(Arrays.asList("说明情况，另约时间", "勉强答应", "直接拒绝，不作解释"), questions.get(0).getChoices());
		// A type 4 row reads choice0 and choice1 only; its other columns are left out.
		assertEquals(Arrays.asList("是", "否"), questions.get(3).getChoices());
		// The fifth row keeps all five choices, unlike the two-choice row before it.
		assertEquals(5, questions.get(4).getChoices().size());
		paser.closeDB();
		// database is a static field, so this checks the handle shared by the class rather than
		// anything held by paser.
		assertFalse(DatabasePaser.database.isOpen());
	}
}
