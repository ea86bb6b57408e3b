/*
 * Room database over the diary, word and study-record entities at schema version 5, exposed as one
 * lazily built process-wide instance with three DAO accessors.
 */
package com.prilania.new_study_english.ui.mime.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prilania.new_study_english.data.entity.DiaryEntity;
import com.prilania.new_study_english.data.entity.StudyRecord;
import com.prilania.new_study_english.data.entity.WordEntity;

@Database(entities = {DiaryEntity.class, WordEntity.class, StudyRecord.class}, version = 5, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    private static volatile DatabaseManager instance;

    // 数据库名字
    private static final String DB_NAME = "english_db";

    // 获取单例
    public static DatabaseManager getInstance(Context context) {
        // Double-checked locking on the volatile field builds the database once, even when several
        // threads call this at the same time.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    instance = create(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // Room.databaseBuilder 构建一个Room数据库
    private static DatabaseManager create(Context context) {
        // Queries may run on the main thread. A version change with no migration drops and
        // recreates the tables, losing stored data.
        return Room.databaseBuilder(context, DatabaseManager.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    // 获取数据库操作类
    public abstract DiaryDao getDiaryDao();
    public abstract EnglishDao getEnglishDao();
    public abstract StatsDao getStatsWordDao();
}
