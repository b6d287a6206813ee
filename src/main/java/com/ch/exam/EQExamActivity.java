/*
 * Runs the quiz screen: it loads questions from the exam.txt asset through ExamConfig, shows one
 * question at a time in a five-button radio group, and adds points to a running score as answers
 * are picked. Picking an answer calls nextQuestion with its 1-based position, which scores it,
 * records it on the question and advances; the last and next buttons move without answering.
 * index, count and autoJump are static and shared by every instance until onDestroy resets them.
 * Stepping past the last question, or pressing handover, opens ConclusionActivity with the score.
 */
package com.ch.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ch.exam.data.multiplechoice;
import com.king.appx.GuangUtlis;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EQExamActivity extends Activity {

    private static final String QUESTION_FILE_PATH = "exam.txt";
	static int index=0;
	static final int AUTOJUMP = 0;
	static final int NAUTOJUMP = 1;
	static int count = 0;
	/**
	 * AUTOJUMP lets a check advance to the next question; NAUTOJUMP makes the listener ignore
	 * checks while a question that already has an answer is shown.
	 */
	static int autoJump = AUTOJUMP;
	RadioButton choice1,choice2,choice3,choice4,choice5;
	RadioGroup choicegroup;
	Button last,next,handover;
	TextView theme;
    List<multiplechoice> multiplechoices = new ArrayList<multiplechoice>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.questionlayout);
		ExamConfig examconfig = new ExamConfig(this, QUESTION_FILE_PATH);
		multiplechoices = examconfig.getQuestions();
		choicegroup = (RadioGroup) this.findViewById(R.id.choicegroup);
		choice1 = (RadioButton) this.findViewById(R.id.choice1);
		choice2 = (RadioButton) this.findViewById(R.id.choice2);
		choice3 = (RadioButton) this.findViewById(R.id.choice3);
		choice4 = (RadioButton) this.findViewById(R.id.choice4);
		choice5 = (RadioButton) this.findViewById(R.id.choice5);
		last = (Button) this.findViewById(R.id.last);
		next = (Button) this.findViewById(R.id.next);
		handover = (Button) this.findViewById(R.id.handover);
		theme = (TextView) this.findViewById(R.id.theme);
		initQuestion();
		choicegroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A check set programmatically for an already answered question must not advance
				if(autoJump==NAUTOJUMP)
					return;
				// Finds the checked button's position among the group's children; the clearCheck
				// in initQuestion reports id -1, which matches no button and so does nothing.
				for (int i = 0; i < choicegroup.getChildCount(); i++) {
					RadioButton btn = (RadioButton)choicegroup.getChildAt(i);
					if (btn.getId()==checkedId) {
						nextQuestion(i+1);
						break;
					}
				}
			}
			
		});
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No bound check is needed here, because reaching the question count makes
				// initQuestion reset index and show the conclusion.
				index++;
				initQuestion();
			}
		});
		last.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cannot go below 0 through the UI, since initQuestion hides this button on the
				// first question.
				index--;
				initQuestion();				
			}
		});
		handover.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showConclusion();
			}
		});
	}
	public void initQuestion(){
		if(multiplechoices.size()<=0)
			return;
		// index equals the size after stepping past the last question; with 10 questions,
		// answering the tenth makes index 10.
		if (index==multiplechoices.size()) {
			index = 0;
			showConclusion();
			return;
		}
		multiplechoice question = multiplechoices.get(index);
		theme.setText(Integer.toString(index+1)+". "+question.getTheme());
		RadioButton buts[] = new RadioButton[]{choice1,choice2,choice3,choice4,choice5};
		int i=0;
		// Buttons beyond the question's choice count are made INVISIBLE, which keeps their space
		// in the layout.
		for (i = 0; i < question.getChoices().size(); i++) {
			buts[i].setText(question.getChoices().get(i));
			buts[i].setVisibility(View.VISIBLE);
		}
		if (i < buts.length) {
			for (; i < buts.length; i++) {
				buts[i].setVisibility(View.INVISIBLE);
			}
		}
		// userAnswer is 1-based, hence the -1. The answered question is shown checked without
		// rescoring or advancing, and while autoJump stays NAUTOJUMP, picking another button on it
		// does nothing.
		if (question.getUserAnswer()>0) {
			autoJump=NAUTOJUMP;
			buts[question.getUserAnswer()-1].setChecked(true);
		}else{
			// clearCheck runs before autoJump is set back, so its callback cannot be taken for a
			// new answer.
			choicegroup.clearCheck();
			autoJump = AUTOJUMP;
		}
		if(index<=0)	last.setVisibility(View.INVISIBLE);
		else last.setVisibility(View.VISIBLE);
		if(index>=multiplechoices.size())
		{
			next.setVisibility(View.INVISIBLE);
			this.DisplayToast("Completed! count is "+count);
		}else {
			next.setVisibility(View.VISIBLE);
		}
	}
	public void nextQuestion(){
		nextQuestion(0);
	}
	public void nextQuestion(int checkedId){
		if(multiplechoices.size()<=0)
			return;
		multiplechoice question = multiplechoices.get(index);
		countScore(question,checkedId);
		if (checkedId>0) {
			multiplechoices.get(index).setUserAnswer(checkedId);
		}
		if(index==multiplechoices.size())
		{
			index=0;
			showConclusion();
		}
		else {
			index++;
			initQuestion();
		}		
	}
	/**
	 * checkedId is the 1-based choice, so the cases are 0-based positions, and the 0 passed by
	 * nextQuestion() falls to default and scores nothing. Type 1 gives 6 or 3 for its first two
	 * choices, types 2 and 3 give 5 or 2, and type 4 gives 0 or 5. Type 5 gives the choice's
	 * number, so its third choice adds 3. The first choice of any type outside 1 to 4 adds 1.
	 */
	public void countScore(multiplechoice question,int checkedId){
		switch (checkedId-1) {
		case 0:
			if(question.getType() == 1)
				count += 6;
			else if(question.getType() == 2)
				count += 5;
			else if(question.getType() == 3)
				count += 5;
			else if(question.getType() == 4)
				;
			else
				count++;
			break;
		case 1:
			if(question.getType() == 1)
				count += 3;
			else if(question.getType() == 2)
				count += 2;
			else if(question.getType() == 3)
				count += 2;
			else if(question.getType() == 4)
				count += 5;
			else if (question.getType() == 5) {
				count += 2;
			}
			break;
		case 2:
			if (question.getType() == 5) {
				count += 3;
			}
			break;
		case 3:
			if (question.getType() == 5) {
				count += 4;
			}
			break;
		case 4:
			if (question.getType() == 5) {
				count += 5;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * finish closes the quiz so going back does not return to it; the score travels in the "score"
	 * extra.
	 */
	public void showConclusion()
	{
        Intent intent = new Intent(this,ConclusionActivity.class);
        intent.putExtra("score", count);
        startActivity(intent);
        finish();
	}
	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(EQExamActivity.this,str, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared static state so the next quiz starts at the first question with a zero
		// score.
		index=0;
		count=0;
		autoJump=AUTOJUMP;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GuangUtlis.coverShow(this, new Handler(), "WxVx6UDEsUqGnEE32o1Gmg4nLhTUXbec", "GjjuQgdGqhNnx5QoY2DlmNon");		
	}
}
