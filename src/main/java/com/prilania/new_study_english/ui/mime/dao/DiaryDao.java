/*
 * Declares a Room data-access interface that defines no queries.
 */
package com.prilania.new_study_english.ui.mime.dao;

import androidx.room.Dao;

@Dao
public interface DiaryDao {
}
