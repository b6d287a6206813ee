/*
 * Shows the welcome screen, whose start button launches EQExamActivity and finishes this activity,
 * so going back from the quiz does not return here.
 */
package com.ch.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class WelcomeActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomlayout);
        Button start = (Button) this.findViewById(R.id.starbtn);
        start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WelcomeActivity.this,EQExamActivity.class);
				startActivity(intent);
				WelcomeActivity.this.finish();
			}
		});
	}
}
