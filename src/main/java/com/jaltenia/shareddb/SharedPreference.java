/*
 * Persists a set of strings as a Gson JSON array under a caller-chosen key in a named private
 * SharedPreferences file, and reads it back as a set.
 */
package com.jaltenia.shareddb;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SharedPreference {

    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "Product_Favorite";
    public SharedPreferences.Editor editor;
    /**
     * Static, so each constructor or getFavorites call repoints it for all instances;
     * saveFavorites writes to the instance's own file, ownSettings.
     */
    public static SharedPreferences settings ;
    private SharedPreferences ownSettings;


    public SharedPreference(Context ctx,String prefencename){
        this.settings  = ctx.getSharedPreferences(prefencename, Context.MODE_PRIVATE);
        this.ownSettings = settings;
    }

    /**
     * Overwrites any earlier value under the key; commit writes synchronously and its success
     * result is ignored.
     */
    public void saveFavorites(Set<String> favorites,String key)
    {
        editor = ownSettings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(key, jsonFavorites);

        editor.commit();
    }

    public Set<String> getFavorites(Context context,String prefencename,String key)
    {
        // Stays null when the key is absent, so callers get null rather than an empty set.
        Set<String> favorites = null;
        // Reads whichever file the caller names, which need not be the file this instance writes
        // to.
        settings = context.getSharedPreferences(prefencename, Context.MODE_PRIVATE);
        if (settings.contains(key))
        {
            String jsonFavorites = settings.getString(key, null);
            Gson gson = new Gson();
            String[] favoriteItems = gson.fromJson(jsonFavorites,
                    String[].class);

            // Duplicates in the stored array collapse, so ["a","a"] reads back as a one-element
            // set, and order is not kept.
            favorites = new HashSet<String>(Arrays.asList(favoriteItems));
        }

        return favorites;
    }


}
