/*
 * Reads the bundled exam.txt asset as GB2312 text and turns it into multiplechoice questions
 * through JasonParser. The constructor stores the path and context in static fields and parses at
 * once, so getQuestions returns the list from the most recent construction.
 */
package com.ch.exam;

import android.content.Context;
import android.util.Log;

import com.ch.exam.data.multiplechoice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class ExamConfig {
    static Context context;
    private static String examFilePath = "";
    private static List<multiplechoice> multiplechoices = new ArrayList<multiplechoice>();
	public ExamConfig(Context context , String path) {
		examFilePath = path;
		ExamConfig.context = context;
		parse();
	}
	public List<multiplechoice> getQuestions() {
		return multiplechoices;
	}
	
	private static void parse() {
		String json = "";
		Log.v("***", "Start questions configuration parsing..." + examFilePath);
		json = fileToString(examFilePath);
		Log.v("***", "Start questions configuration parsing..." + json);
		// The parser gives null when the asset is empty or unparsable; that leaves no questions.
		multiplechoices = JasonParser.parser(json);
		if (multiplechoices == null)
			multiplechoices = new ArrayList<multiplechoice>();
	}

	public static String fileToString(String filePath)
	  {
		Reader in = null;
		try
		{
			InputStream input = context.getAssets().open(filePath);
			in = new InputStreamReader(input, "gb2312");
		    BufferedReader r = new BufferedReader(in);
			StringBuilder b = new StringBuilder();
	      String line;
	      // Lines are joined with no separator, so the file's line breaks are dropped; the JSON
	      // parser does not need them.
	      while ((line = r.readLine()) != null) {
	        b.append(line);
	      }
	      return b.toString();
		} catch (IOException e) {
			// A missing or unreadable asset surfaces as an unchecked exception thrown out of the
			// constructor.
			throw new RuntimeException("IO problem in fileToString", e);    
		}finally {
			// A failure while closing is ignored, since by then the content has been read or the
			// read has already failed.
			if(in != null){
				try {	
					in.close();
				} catch (IOException e) {
				}
			}
		}	
	  }

}
