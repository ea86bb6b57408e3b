/*
 * Implements the query-less DiaryDao over the given Room database; it needs no type converters.
 */
package com.prilania.new_study_english.ui.mime.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DiaryDao_Impl implements DiaryDao {
  private final RoomDatabase __db;

  public DiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
