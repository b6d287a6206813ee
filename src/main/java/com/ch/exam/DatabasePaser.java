/*
 * Loads exam questions from a SQLite database into a static list of multiplechoice objects. The
 * constructor stores the context and calls parse, which opens the database through openDatabase
 * and reads every row of the exam table. Each row's type decides how many choice columns are read.
 * The connection stays open until closeDB is called, and both the list and the connection are
 * static, so all instances share them.
 */
package com.ch.exam;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.ch.exam.data.multiplechoice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabasePaser {
    static Context context;
    static SQLiteDatabase database;
    /**
     * openDatabase creates this directory on demand; the database file inside it is copied from
     * the bundled resource only when absent, so an existing file is reused as is.
     */
    private static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/exam";
    private static final String DATABASE_FILENAME = "exam.db";
    /**
     * Static and only ever appended to, so each construction adds its rows after those already
     * loaded.
     */
    private static List<multiplechoice> multiplechoices = new ArrayList<multiplechoice>();
    public DatabasePaser(Context theContext)
    {
    	// Stored statically because parse(), through openDatabase(), reads it to open the raw resource.
    	DatabasePaser.context = theContext;
    	parse();
    }
    public List<multiplechoice> getQuestions()
    {
    	return multiplechoices;
    }
	public void closeDB() {
        database.close();		
	}
	
	private static void parse() {
		database=openDatabase();
		String sql = "select * from exam";
        Cursor cursor = database.rawQuery(sql, null);
        String theme = "",type = "";
        // The count check keeps an empty table out of the loop; moveToFirst followed by the
        // do/while then visits each row once.
        if(cursor.getCount()>0)
        {
        	cursor.moveToFirst();
        	do{
        		multiplechoice question = new multiplechoice();
        		theme = cursor.getString(cursor.getColumnIndex("theme"));
        		type = cursor.getString(cursor.getColumnIndex("type"));
	        	Log.i("***", "theme="+theme);
	        	question.setTheme(theme);
	        	// type is read as text and parsed, so a non-numeric value throws
	        	// NumberFormatException out of the constructor.
	        	question.setType(Integer.parseInt(type));
	        	int choicenumber = getChoicenumber(Integer.parseInt(type));
	        	List<String> choices = new ArrayList<String>();
	        	// Columns are named choice0, choice1 and so on; type 5, for example, reads choice0
	        	// through choice4.
	        	for (int i = 0; i < choicenumber; i++) {
	        		choices.add(cursor.getString(cursor.getColumnIndex("choice"+i)));
				}
	        	question.setChoices(choices);
				multiplechoices.add(question);
			}
        	while (cursor.moveToNext());
        }
        cursor.close();
	}
	/**
	 * Types 1 to 3 give 3 choices, type 4 gives 2 and type 5 gives 5; any other type gives 0,
	 * which yields an empty choice list.
	 */
	private static int getChoicenumber(int type) {
		int choiceNumber = 0;
    	switch (type) {
		case 1:
			choiceNumber = 3;
			break;
		case 2:
			choiceNumber = 3;
			break;
		case 3:
			choiceNumber = 3;
			break;			
		case 4:
			choiceNumber = 2;
			break;
		case 5:
			choiceNumber = 5;
			break;
		}
		return choiceNumber;
	}
	/**
	 * Logs the error and returns null if anything here throws, so callers must allow for a null
	 * database.
	 */
	private static SQLiteDatabase openDatabase() {
		SQLiteDatabase database = null;
		try {
            String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
            File   dir = new File(DATABASE_PATH);
            if (!dir.exists())
                dir.mkdir();
            // Copy the bundled database out of the raw resources on first use
            if (!(new File(databaseFilename)).exists()) {
                // try-with-resources closes both streams even if the copy fails partway.
                try (InputStream is = context.getResources().openRawResource(
                R.raw.exam);
                FileOutputStream fos = new FileOutputStream(databaseFilename)) {
                    byte[] buffer = new byte[8192];
                    int count = 0;
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                }
            }

            database =
            SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        }
        catch (Exception e) {
        	Log.e("***", "Cannot open the exam database", e);
        }
        return database;
	}

}
