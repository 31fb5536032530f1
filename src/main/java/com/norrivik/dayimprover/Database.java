/*
 * Stores each module as one row of a single SQLite table, holding a title and five task text
 * columns, through Android's SQLiteOpenHelper. NewModuleActivity writes rows with saveAllData,
 * MainActivity reads every title with getAllModules, CheckerActivity reads the tasks of one title
 * with getAllTasks, and DeleteActivity removes rows by title with deleteModule. The table has no
 * key or unique constraint, so one title can be stored in several rows, and every read or delete
 * by title touches all of them. Each data method reassigns the shared database field from
 * getWritableDatabase before using it.
 */
package com.norrivik.dayimprover;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {

    //DB Name
    private static final String DATABASE_NAME = "ModuleTaskManager";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops the table along
     * with every saved module.
     */
    private static final int DATABASE_VERSION = 2;

    //Tables Name
    private static final String TABLE_Module = "ModuleTaskTable";

    //Table Columns Names
    private static final String KEY_NAME = "Title";
    private static final String KEY_TASKONE = "TasksOne";
    private static final String KEY_TASKTWO = "TasksTwo";
    private static final String KEY_TASKTHREE = "TasksThree";
    private static final String KEY_TASKFOUR = "TasksFour";
    private static final String KEY_TASKFIVE = "TasksFive";

    /**
     * Reassigned at the start of each data method, so it holds whichever handle was fetched last.
     */
    SQLiteDatabase database;

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All six columns are plain TEXT with no primary key, so rows can be told apart only by
        // their title value.
        String CREATE_Module_TABLE = "CREATE TABLE " + TABLE_Module + "("
                + KEY_NAME + " TEXT ,"
                + KEY_TASKONE + " TEXT ,"
                + KEY_TASKTWO + " TEXT ,"
                + KEY_TASKTHREE + " TEXT ,"
                + KEY_TASKFOUR + " TEXT, "
                + KEY_TASKFIVE + " TEXT )";
        db.execSQL(CREATE_Module_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if exist
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Module);

        // Create tables again
        onCreate(db);
    }

    //Code to save all Data in DB Table
    void saveAllData(String title, int counter, List<String> listUserTasks) {

//      Writable Database because of the CRUD Actions
        database = this.getWritableDatabase();

//      Contained Values for the DB Table
        ContentValues values = new ContentValues();

//      Save Data in the DB Table
        values.put(KEY_NAME, title);
        //The cases fall through, so every count from 1 to 5 stores all five tasks
        switch (counter) {
            // A put under a key that is already set replaces the earlier value, so the repeated
            // puts as cases fall through leave one value per column.
            case 1:
                values.put(KEY_TASKONE, listUserTasks.get(0));
                values.put(KEY_TASKONE, listUserTasks.get(0));
                values.put(KEY_TASKTWO, listUserTasks.get(1));
                values.put(KEY_TASKONE, listUserTasks.get(0));
                values.put(KEY_TASKTWO, listUserTasks.get(1));
                values.put(KEY_TASKTHREE, listUserTasks.get(2));

            case 2:

                values.put(KEY_TASKONE, listUserTasks.get(0));
                values.put(KEY_TASKTWO, listUserTasks.get(1));
                values.put(KEY_TASKONE, listUserTasks.get(0));
                values.put(KEY_TASKTWO, listUserTasks.get(1));
                values.put(KEY_TASKTHREE, listUserTasks.get(2));

            case 3:
                values.put(KEY_TASKONE, listUserTasks.get(0));
                values.put(KEY_TASKTWO, listUserTasks.get(1));
                values.put(KEY_TASKTHREE, listUserTasks.get(2));

            case 4:
                values.put(KEY_TASKONE, listUserTasks.get(0));
                values.put(KEY_TASKTWO, listUserTasks.get(1));
                values.put(KEY_TASKTHREE, listUserTasks.get(2));
                values.put(KEY_TASKFOUR, listUserTasks.get(3));


            case 5:
                values.put(KEY_TASKONE, listUserTasks.get(0));
                values.put(KEY_TASKTWO, listUserTasks.get(1));
                values.put(KEY_TASKTHREE, listUserTasks.get(2));
                values.put(KEY_TASKFOUR, listUserTasks.get(3));
                values.put(KEY_TASKFIVE, listUserTasks.get(4));
                break;
            // A counter outside 1 to 5 skips every task put, so the row gets only its title and
            // the five task columns stay NULL.
            default:
                database.insert(TABLE_Module, null, values);
                return;
        }
//      Insert given Data into the DB Table
        values.put(KEY_TASKONE, listUserTasks.get(0));
        // Reached for counters 1 to 5. These puts and the ones in the switch need at least five
        // entries in listUserTasks; otherwise get throws before the insert and no row is written.
        values.put(KEY_TASKTWO, listUserTasks.get(1));
        values.put(KEY_TASKTHREE, listUserTasks.get(2));
        values.put(KEY_TASKFOUR, listUserTasks.get(3));
        values.put(KEY_TASKFIVE, listUserTasks.get(4));
        // insert adds a new row on every call, even when the title already exists.
        database.insert(TABLE_Module, null, values);
    }

    //Get all Modules from the DB
    List<String> getAllModules() {
        //Storage
        List<String> moduleTitles = new ArrayList<>();
        // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
        database = this.getWritableDatabase();
        //Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_Module;
        Cursor cursor = database.rawQuery(selectQuery, null);

        int titleIndex = cursor.getColumnIndex(KEY_NAME);

        //loop through all rows and add to list
        if (cursor.moveToFirst()) {
            do {
                // Adds one title per row, so a title saved twice appears twice; a NULL title would
                // be added as null.
                moduleTitles.add(cursor.getString(titleIndex));
            } while (cursor.moveToNext());
        }

        cursor.close();
        //return module titles list
        return moduleTitles;
    }

    //Get all Tasks of the given Module from the DB
    List<String> getAllTasks(String title) {
        //Storage
        List<String> moduleTasks = new ArrayList<>();

        // The title is matched through a bound argument, so any text, quotes included, is compared
        // as a plain value.
        database = this.getWritableDatabase();
        //Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_Module + " WHERE Title= ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{title});
        int taskOne = cursor.getColumnIndex(KEY_TASKONE);
        int taskTwo = cursor.getColumnIndex(KEY_TASKTWO);
        int taskThree = cursor.getColumnIndex(KEY_TASKTHREE);
        int taskFour = cursor.getColumnIndex(KEY_TASKFOUR);
        int taskFive = cursor.getColumnIndex(KEY_TASKFIVE);
        // Appends the five task columns of each matching row in column order, giving five entries
        // per row. For example, two rows for one title yield ten entries, and a title with no row
        // yields an empty list.
        if (cursor.moveToFirst()) {
            do {
                moduleTasks.add(cursor.getString(taskOne));
                moduleTasks.add(cursor.getString(taskTwo));
                moduleTasks.add(cursor.getString(taskThree));
                moduleTasks.add(cursor.getString(taskFour));
                moduleTasks.add(cursor.getString(taskFive));
            } while (cursor.moveToNext());
        }

        cursor.close();
        //return module tasks list
        return moduleTasks;
    }

    /**
     * Removes every row with the given title in one statement; a title with no row changes
     * nothing.
     */
    void deleteModule(String title) {
        database = getWritableDatabase();
        database.execSQL("DELETE FROM " + TABLE_Module + " WHERE " + KEY_NAME + " =?", new Object[]{title});
    }


}
