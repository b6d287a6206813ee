/*
 * Shows the result for the score passed in the "score" intent extra in one of four tiers and wires
 * two buttons. One button restarts the exam and closes this screen. The other opens
 * CertificationActivity with the same score and leaves this screen on the back stack.
 */
package com.ch.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.king.appx.GuangUtlis;

public class ConclusionActivity extends Activity {
	/**
	 * Kept as a field so the certificate button's listener can forward it.
	 */
	int score;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conclusionlayout);
		score = getIntent().getIntExtra("score", 0);
        TextView tx=(TextView)findViewById(R.id.conclusionText);
    	// There is no tier below 90 here, unlike CertificationActivity: any score under 90,
    	// including the default 0, gets the last text.
    	if (score >= 150) {
    		tx.setText(Html.fromHtml("你的分数是  <b><big><big>"+ score + "</b></big></big>"
            		+ "<br><br>EQ高手：" 
            		+ "<br>你尊重所有人的人权和人格尊严。 "
            		+ "<br>不将自己的价值观强加于他人。  "
            		+ "<br>对自己有清醒的认识，能承受压力。 "
            		+ "<br>自信而不自满。  "
            		+ "<br>人际关系良好，和朋友或同事能友好相处。  "
            		+ "<br>善于处理生活中遇到的各方面的问题。  "
            		+ "<br>认真对待每一件事情。  "
            		+ "<br><br>你的情绪智慧不但不是你事业的阻碍，更是你事业有成的一个重要前提条件。你为人更是正义正直，同情关怀，这是你的优点，应该努力保持。"
            		));
    	} else if (score >= 130) {
    		tx.setText(Html.fromHtml("你的分数是  <b><big><big>"+ score + "</b></big></big>"
            		+ "<br><br>EQ较高：" +
            		"<br>你是负责任的\"好\"公民。  " +
            		"<br>自尊，有独立人格，但在一些情况下易受别人焦虑情绪的感染。  " +
            		"<br>比较自信而不自满。  " +
            		"<br>较好的人际关系。   " +
            		"<br>能应对大多数的问题，不会有太大的心理压力。  " +
            		"<br><br>你是一个快乐的人，不易恐惧担忧，对于工作热情投入，敢于负责， 你为人更是正义正直，同情关怀，这是你的优点，应该努力保持。"));
    	} else if (score >= 90) {
    		tx.setText(Html.fromHtml("你的分数是  <b><big><big>"+score+"</b></big></big>"
            		+ "<br><br>EQ一般：" +
            		"<br>易受他人影响，自己的目标不明确。  " +
            		"<br>比低情商者善于原谅，能控制大脑。   " +
            		"<br>能应付较轻的焦虑情绪。  " +
            		"<br>把自尊建立在他人认同的基础上。   " +
            		"<br>缺乏坚定的自我意识。 " +
            		"<br>人际关系较差。 " +
            		"<br><br>对于一件事，你不同时候的表现可能不一，这与你的意识有关， 你具有EQ意识，但这种意识不是常常都有，因此需要你多加注意，时时提醒。"));
    	} else {
    		tx.setText(Html.fromHtml("你的分数是   <b><big><big>"+ score + "</b></big></big>"
            		+ "<br><br>EQ较低：" +
            		"<br>自我意识差。  " +
            		"<br>无确定的目标，也不打算付诸实践。   " +
            		"<br>严重依赖他人。 " +
            		"<br>处理人际关系能力差。   " +
            		"<br>应对焦虑能力差。 " +
            		"<br>生活无序。  " +
            		"<br>无责任感，爱抱怨。 " +
            		"<br><br>你常常不能控制自己，你极易被自己的情绪所影响。 很多时候，你容易被击怒，动火，发脾气，这是非常危险的信号--你的事业可能会毁于你的急躁。对于此，最好的解决办法是能够给不好的东西一个好的解释，保持头脑冷静，使自己心情开朗，正如富兰克林所说：\"任何人生气都是有理由的，但很少有令人信服的理由。\""));
    	}
    	// Calling finish after starting EQExamActivity removes this result from the back stack, so
    	// pressing back from the new exam does not return to the old score.
    	Button tryAgainBtn = (Button)findViewById(R.id.tryAgain);
    	tryAgainBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConclusionActivity.this, EQExamActivity.class);
		        startActivity(intent);
		        finish();
			}
        });
    	// No finish here, so pressing back on the certificate returns to this screen.
    	Button gainBtn = (Button)findViewById(R.id.gainCerty);
    	gainBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConclusionActivity.this, CertificationActivity.class);
				// Uses the same "score" key that CertificationActivity reads, with 0 as its
				// default there.
				intent.putExtra("score", score);
		        startActivity(intent);
			}
        });
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start with a fresh Handler, the same call CertificationActivity makes.
		GuangUtlis.coverShow(this, new Handler(), "APP_KEY_PLACEHOLDER",
				"APP_SECRET_PLACEHOLDER");
	}
}
