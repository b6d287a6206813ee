package com.ch.exam.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One exam question: its theme, its scoring type (1 to 5), its choices and the user's 1-based
 * answer, where 0 means unanswered.
 */
public class multiplechoice {
	private String theme;
	private int type;
	private List<String> choices = new ArrayList<String>();
	private int userAnswer = 0;

	public String getTheme() {
		return theme;
	}
	public void setTheme(String theme) {
		this.theme = theme;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public List<String> getChoices() {
		return choices;
	}
	public void setChoices(List<String> choices) {
		this.choices = choices;
	}
	public int getUserAnswer() {
		return userAnswer;
	}
	public void setUserAnswer(int userAnswer) {
		this.userAnswer = userAnswer;
	}
}
