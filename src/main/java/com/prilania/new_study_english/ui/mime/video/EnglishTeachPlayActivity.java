package com.prilania.new_study_english.ui.mime.video;

/**
 * The player of the English encyclopedia catalogue: CURRENT_VIDEO and ALL_VIDEOS hold VideoItems.
 */
public class EnglishTeachPlayActivity extends VideoPlayActivity {
}
