/*
 * Shows the score from the "score" intent extra in bold with a rating text, picking the first tier
 * whose threshold it meets: 150, 130, 90, 20, or else the last branch.
 */
package com.ch.exam;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import com.king.appx.GuangUtlis;

public class CertificationActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certificationlayout);
		// A missing extra gives 0, which lands in the final branch below 20.
		int score = getIntent().getIntExtra("score", 0);
        TextView tx=(TextView)findViewById(R.id.content);
    	// The checks run from the highest threshold down, so 135 fails 150, passes 130 and gets
    	// the second tier.
    	if (score >= 150) {
    		tx.setText(Html.fromHtml("你的分数是  <b><big><big><font color='red'>"+ score + "</font></b></big></big>"
            		+ "<br><br>EQ高手： 你尊重所有人的人权和人格尊严。 不将自己的价值观强加于他人。  对自己有清醒的认识，能承受压力。 自信而不自满。  人际关系良好，和朋友或同事能友好相处。  善于处理生活中遇到的各方面的问题。  认真对待每一件事情。  "));
    	} else if (score >= 130) {
    		tx.setText(Html.fromHtml("你的分数是  <b><big><big><font color='red'>"+ score + "</font></b></big></big>"
            		+ "<br><br>EQ较高： 你是负责任的\"好\"公民。  自尊，有独立人格，但在一些情况下易受别人焦虑情绪的感染， 比较自信而不自满。  较好的人际关系。 能应对大多数的问题，不会有太大的心理压力。  "));
    	} else if (score >= 90) {
    		tx.setText(Html.fromHtml("你的分数是  <b><big><big>"+score+"</font></b></big></big>"
            		+ "<br><br><font color='red'>EQ一般： 易受他人影响，自己的目标不明确。  比低情商者善于原谅，能控制大脑， 能应付较轻的焦虑情绪。 把自尊建立在他人认同的基础上。   "
            		+ "缺乏坚定的自我意识。 人际关系较差。 "));
    	} else if (score >= 20) {
    		tx.setText(Html.fromHtml("你的分数是   <b><big><big>"+ score + "</b></big></big>"
            		+ "<br><br>EQ较低： 自我意识差， 无确定的目标， 也不打算付诸实践。   严重依赖他人，  处理人际关系能力差。   应对焦虑能力差， 生活无序， 无责任感， 爱抱怨。 "));
    	} else {
    		tx.setText(Html.fromHtml("你的分数是   <b><big><big>"+ score + "</b></big></big>"
            		+ "<br><br>你真的在认真做测试吗？"));
    	}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Called in onStart rather than onCreate, so it runs each time the activity comes back to
		// the foreground, with this activity and a fresh Handler.
		GuangUtlis.coverShow(this, new Handler(), "APP_KEY_PLACEHOLDER",
				"APP_SECRET_PLACEHOLDER");
	}
}
