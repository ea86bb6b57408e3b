/*
 * Stores the names of the favourite videos of both catalogues as one string set in private shared
 * preferences. Because entries are names, two videos with the same name share one favourite.
 */
package com.prilania.new_study_english.widget.view;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The names of the favourite videos of both catalogues, kept in shared preferences.
 */
public class CollectionStore {
    private static final String PREFS = "collection";
    private static final String KEY = "collected_names";

    public static Set<String> getCollected(Context context) {
        // Returns a copy, because the set that SharedPreferences returns must not be modified.
        return new HashSet<>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY, new HashSet<>()));
    }

    public static void setCollected(Context context, String name, boolean collected) {
        // Adding a name already present, or removing an absent one, leaves the set unchanged, but
        // it is still written back.
        Set<String> names = getCollected(context);
        if (collected) {
            names.add(name);
        } else {
            names.remove(name);
        }
        // A new set object is stored; apply saves it in the background and returns at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY, names).apply();
    }
}
