/*
 * Checks that DatabaseManager hands out one shared instance whose three tables take raw inserts
 * and are all emptied by clearAllTables. The count helper runs a COUNT(*) query on the writable
 * SupportSQLiteDatabase, so each table is checked before and after the clear through the same
 * connection.
 */
package com.prilania.new_study_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.prilania.new_study_english.ui.mime.dao.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Reads the single row that COUNT(*) returns. The table name is wrapped in backticks so it is
     * quoted as an identifier, and try-with-resources closes the cursor before the count is
     * returned.
     */
    private static int count(SupportSQLiteDatabase db, String table) {
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM `" + table + "`")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void oneDatabaseWithThreeTablesThatClearAllTablesEmpties() throws Exception {
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        assertSame(db, DatabaseManager.getInstance(RuntimeEnvironment.getApplication()));
        assertNotNull(db.getDiaryDao());
        assertNotNull(db.getEnglishDao());
        // Calling getStatsWordDao twice must yield the very same object, so repeated calls share
        // one DAO.
        assertSame(db.getStatsWordDao(), db.getStatsWordDao());

        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO diary_entity (content, imgUrl) VALUES (?, ?)", new Object[]{"today", null});
        sql.execSQL("INSERT INTO EnglishEntity (english, isselect, isStudy) VALUES (?, ?, ?)", new Object[]{"apple", 0, 1});
        sql.execSQL("INSERT INTO StatsWordEntity (todayWordNum, startStudy, dailyPlanWordNum, dailyStudyTime, wordCount, currentStart) VALUES (?, ?, ?, ?, ?, ?)", new Object[]{1, 0, 10, 20, 1, 0});
        for (String table : new String[]{"diary_entity", "EnglishEntity", "StatsWordEntity"}) assertEquals(1, count(sql, table));

        // The clear runs on a separate thread and join blocks until it finishes, so the zero
        // counts below are read only after every table has been emptied.
        Thread worker = new Thread(db::clearAllTables);
        worker.start();
        worker.join();
        for (String table : new String[]{"diary_entity", "EnglishEntity", "StatsWordEntity"}) assertEquals(0, count(sql, table));
    }
}
