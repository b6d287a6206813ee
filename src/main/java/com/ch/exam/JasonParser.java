/*
 * Builds multiplechoice questions from JSON shaped as
 * {"questions":[{"theme":…,"type":…,"choices":[{"choice":…}]}]}, URL-decoding every string value.
 * parser walks the array and hands each object to transformQuestionData. Any exception inside the
 * try returns null for the whole list, so one malformed question drops them all.
 */
package com.ch.exam;

import android.content.res.Resources;
import android.util.Log;

import com.ch.exam.data.multiplechoice;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JasonParser {
	private static final String UTF8 = "UTF-8";
	
	public static List<multiplechoice> parser(String jason){
		List<multiplechoice> multiplechoices = null;
		// Null or empty input gives null rather than an empty list, the same result as a parse
		// failure.
		if(jason == null || jason.equals(""))
			return multiplechoices;
		try{
		    JSONObject jsonResponse = new JSONObject(jason);
		    
			multiplechoices = new ArrayList<multiplechoice>();
			JSONArray JSONQuestions = jsonResponse.getJSONArray("questions");
			if (JSONQuestions == null)
				return multiplechoices;
			for (int i = 0; i < JSONQuestions.length(); i++) {
				JSONObject JSONQuestion = JSONQuestions.getJSONObject(i);
				
				multiplechoice question = transformQuestionData(JSONQuestion);
				multiplechoices.add(question);
			}

		}
		catch(Exception e){
			Log.i("***", "parser Exception"+e);
			return null;
		}  
		return multiplechoices;

	}

	private static multiplechoice transformQuestionData(JSONObject JSONQuestion)
			throws UnsupportedEncodingException,
			Resources.NotFoundException, JSONException {
		multiplechoice question = new multiplechoice();
		String key = "theme";
		//Set Theme
		if (JSONQuestion.has(key)) {
			question.setTheme(JSONDecode(JSONQuestion.getString(key)));
		}

		//Set Type
		key = "type";
		if (JSONQuestion.has(key)) {
			// getString returns a JSON number's text form, so both "5" and 5 parse to type 5.
			question.setType(Integer.parseInt(JSONDecode(JSONQuestion.getString(key))));
		}
		
		//Set Choices
		JSONArray JSONChoices = JSONQuestion.getJSONArray("choices");
		List<String> choices = new ArrayList<String>();
		if (JSONChoices != null) {
			for (int i = 0; i < JSONChoices.length(); i++) {
				String choice = JSONDecode(JSONChoices.getJSONObject(i)
						.getString("choice"));
				choices.add(choice);
			}
		}
		question.setChoices(choices);
		
		return question;
	}
	
	/**
	 * URL-decodes a JSON string value as UTF-8.
	 */
	public static String JSONDecode(String str) throws UnsupportedEncodingException,
			Resources.NotFoundException {
		// For example, "a+b%20c" decodes to "a b c"; a malformed % escape throws
		// IllegalArgumentException, which parser catches.
		return URLDecoder.decode(str, UTF8);
	}


}
