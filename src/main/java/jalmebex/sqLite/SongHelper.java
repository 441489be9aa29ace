/*
 * Seeds and queries a "songs" table that ties each sound's base name to a category, a favourite
 * flag and a display name. Each public method takes its own database handle from mDbHelper, runs
 * one insert, query, update or delete, and closes the handle before returning, so no connection or
 * cursor stays open between calls. insertSongs writes the rows once, with every favourite flag at
 * "0". The read methods then return lists of base names, display names or adapter Items by
 * category or flag. addFavourites and removeFavourites flip the favourite column that the
 * favourite lookups filter on.
 */
package jalmebex.sqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jalmebex.adapter.Item;

public class SongHelper {

    /**
     * Stored for the helper's lifetime; the shown code uses it only to build mDbHelper.
     */
    Context context;
    /**
     * Source of every database handle opened below; each method asks it for a fresh readable or
     * writable handle and closes that handle itself.
     */
    DbHelper mDbHelper;

    public SongHelper(Context context) {
        this.context = context;
        mDbHelper = new DbHelper(context);
    }

    /**
     * The position of each column here fixes the cursor indexes read elsewhere: 0 id, 1 name, 2
     * category, 3 favourite, 4 showName. cursorToName reads index 1, cursorToshowName reads 4 and
     * the getFav lookups read 3, so reordering this array silently returns the wrong column.
     */
    String[] projection = {"id", "name", "category","favourite","showName"};

    /**
     * Seeds the fixed catalogue, every row starting with favourite "0" and a category from "1" to
     * "4". Each insertData call opens and closes its own handle, so the seed runs as many separate
     * writes, not one transaction.
     */
    public void insertSongs() {

        // CATEGORY 1
        insertData(new Songs("opening", "1", "0", "Bird 1"));
        // Category 1 display names run "Bird 1" to "Bird 19" and continue from "Bird 20" in
        // category 2, so a display name alone picks out a row for the showName lookups.
        insertData(new Songs("xylophone", "1", "0", "Bird 2"));
        insertData(new Songs("applering", "1", "0", "Bird 3"));
        insertData(new Songs("perfect", "1", "0", "Bird 4"));
        insertData(new Songs("portland", "1", "0", "Bird 5"));
        insertData(new Songs("noflavor", "1", "0", "Bird 6"));
        insertData(new Songs("mrex", "1", "0", "Bird 7"));
        insertData(new Songs("opening2", "1", "0", "Bird 8"));
        insertData(new Songs("ormix", "1", "0", "Bird 9"));
        insertData(new Songs("im", "1", "0", "Bird 10"));
        insertData(new Songs("il", "1", "0", "Bird 11"));
        insertData(new Songs("opening1", "1", "0", "Bird 12"));
        insertData(new Songs("openingmix", "1", "0", "Bird 13"));
        insertData(new Songs("atone", "1", "0", "Bird 14"));
        insertData(new Songs("despacito", "1", "0", "Bird 15"));
        insertData(new Songs("gooff", "1", "0", "Bird 16"));
        insertData(new Songs("xo", "1", "0", "Bird 17"));
        insertData(new Songs("humble", "1", "0", "Bird 18"));
        insertData(new Songs("iletme", "1", "0", "Bird 19"));

        // CATEGORY 2
        insertData(new Songs("djdespacito", "2", "0", "Bird 20"));
        insertData(new Songs("shape", "2", "0", "Bird 21"));
        insertData(new Songs("wouldjump", "2", "0", "Bird 22"));
        insertData(new Songs("getflow", "2", "0", "Bird 23"));
        insertData(new Songs("fast", "2", "0", "Bird 24"));
        insertData(new Songs("oldphone", "2", "0", "Bird 25"));
        insertData(new Songs("amazed", "2", "0", "Bird 26"));
        insertData(new Songs("banana", "2", "0", "Bird 27"));
        insertData(new Songs("let", "2", "0", "Bird 28"));
        insertData(new Songs("xy", "2", "0", "Bird 29"));
        insertData(new Songs("tommorrow", "2", "0", "Bird 30"));
        insertData(new Songs("behappy", "2", "0", "Bird 31"));
        insertData(new Songs("bestmusical", "2", "0", "Bird 32"));
        insertData(new Songs("jaiho", "2", "0", "Bird 33"));
        insertData(new Songs("bytheseaside", "2", "0", "Bird 34"));
        insertData(new Songs("circuit", "2", "0", "Bird 35"));
        insertData(new Songs("darthvader", "2", "0", "Bird 36"));
        insertData(new Songs("galaxy", "2", "0", "Bird 37"));
        insertData(new Songs("jumppingdance", "2", "0", "Bird 38"));
        insertData(new Songs("mili", "2", "0", "Bird 39"));
        insertData(new Songs("nokia", "2", "0", "Bird 40"));
        insertData(new Songs("oldsimple", "2", "0", "Bird 41"));
        insertData(new Songs("police", "2", "0", "Bird 42"));
        insertData(new Songs("zigzag", "2", "0", "Bird 43"));
        insertData(new Songs("twinkle", "2", "0", "Bird 44"));

        // CATEGORY 3
        insertData(new Songs("drump", "3", "0", "Tsunami"));
        insertData(new Songs("uplift", "3", "0", "Taki Taki"));
        insertData(new Songs("playtime", "3", "0", "Old simple"));
        insertData(new Songs("morning", "3", "0", "Cool Marimba"));
        insertData(new Songs("tschaikowsky", "3", "0", "Christmas Poeple"));
        insertData(new Songs("silk", "3", "0", "Iphone Xs Max"));
        insertData(new Songs("sencha", "3", "0", "Titanic Flute"));
        insertData(new Songs("redbone", "3", "0", "Real Police"));
        insertData(new Songs("ascending", "3", "0", "On On"));
        insertData(new Songs("silentmusic", "3", "0", "Mozart"));
        insertData(new Songs("summer", "3", "0", "Apple Ring"));
        insertData(new Songs("oweme", "3", "0", "Decpacito Violin"));
        insertData(new Songs("brazil", "3", "0", "Best iphone x"));
        insertData(new Songs("ambiental", "3", "0", "Alarm Crazy"));
        insertData(new Songs("crystals", "3", "0", "Messageeee"));
        insertData(new Songs("coldpyano", "3", "0", "Nice Ringtone"));
        insertData(new Songs("ingto", "3", "0", "life Is good"));
        insertData(new Songs("elegent", "3", "0", "Clasic Ring"));
        insertData(new Songs("strum", "3", "0", "Shape Of You"));
        insertData(new Songs("cool", "3", "0", "Whatsap Remix"));
        insertData(new Songs("kishna", "3", "0", "Car lock"));
        insertData(new Songs("stone", "3", "0", "Paris Marimba"));


        // This second group still uses category "3", so getItemByCat("3") returns it together with
        // the rows above.
        insertData(new Songs("sflute", "3", "0", "Sms Birds"));
        insertData(new Songs("li", "3", "0", "Chichen Remix"));
        insertData(new Songs("ringtone", "3", "0", "Iphone remix"));
        insertData(new Songs("opazic", "3", "0", "Iphone sms"));
        insertData(new Songs("belltower", "3", "0", "Hala madrid"));
        insertData(new Songs("blues", "3", "0", "Fcb Ringtones"));
        insertData(new Songs("bulletin", "3", "0", "Flute Best Bans"));
        insertData(new Songs("coldlife", "3", "0", "Broken Angel"));
        insertData(new Songs("constellation", "3", "0", "Hello instru"));
        insertData(new Songs("cosmic", "3", "0", "kanari"));
        insertData(new Songs("digitaltone", "3", "0", "Champion League"));
        insertData(new Songs("fabtingtong", "3", "0", "Sms Bell"));
        insertData(new Songs("frozen", "3", "0", "S7 horizon"));
        insertData(new Songs("galliard", "3", "0", "Baby remix"));
        insertData(new Songs("harp", "3", "0", "Sms nokia rmx"));
        insertData(new Songs("illusion", "3", "0", "Top Ringtone"));
        insertData(new Songs("infinity", "3", "0", "Machine gun"));
        insertData(new Songs("loclz", "3", "0", "Sms Guitar"));
        insertData(new Songs("mixup", "3", "0", "Hello Adele"));
        insertData(new Songs("nice", "3", "0", "Airports Sound Sms"));
        insertData(new Songs("nightowl", "3", "0", "Nervana"));
        insertData(new Songs("old", "3", "0", "Goodluck iphone x"));
        insertData(new Songs("ring", "3", "0", "Car Alarm"));
        insertData(new Songs("pianoriff", "3", "0", "Car sound"));
        insertData(new Songs("popstar", "3", "0", "New whatsapp Msg"));
        insertData(new Songs("radiate", "3", "0", "Bella Ciao"));
        insertData(new Songs("robot", "3", "0", "Best Melody"));
        insertData(new Songs("scifi", "3", "0", "Laser Msg"));
        insertData(new Songs("silkremix", "3", "0", "Jingle bells Sms"));
        insertData(new Songs("tictoc", "3", "0", "Iphone Despacito"));
        insertData(new Songs("slowrise", "3", "0", "Bad to the bone"));
        insertData(new Songs("summit", "3", "0", "Best Tone"));
        insertData(new Songs("timba", "3", "0", "Timba"));
        insertData(new Songs("timepassing", "3", "0", "Time Passing"));
        insertData(new Songs("tiptip", "3", "0", "Tiptip"));
        insertData(new Songs("trill", "3", "0", "Trill"));
        insertData(new Songs("waves", "3", "0", "Waves"));

        // CATEGORY 4
        insertData(new Songs("apex", "4", "0", "Apex"));
        insertData(new Songs("beacon", "4", "0", "Beacon"));
        insertData(new Songs("hillside", "4", "0", "Hillside"));
        insertData(new Songs("illuminate", "4", "0", "Illuminate"));
        insertData(new Songs("presto", "4", "0", "Presto"));
        insertData(new Songs("abstracts", "4", "0", "Abstracts"));
        insertData(new Songs("radar", "4", "0", "Radar"));
        insertData(new Songs("pinball", "4", "0", "Pinball"));
        insertData(new Songs("ripples", "4", "0", "Ripples"));
        insertData(new Songs("signal", "4", "0", "Signal"));
        insertData(new Songs("sonar", "4", "0", "Sonar"));
        insertData(new Songs("stargaze", "4", "0", "Stargaze"));

        // Still category "4"; these rows join the group above in every category query.
        insertData(new Songs("alarm", "4", "0", "Alarm"));
        insertData(new Songs("bark", "4", "0", "Bark"));
        insertData(new Songs("duck", "4", "0", "Duck"));
        insertData(new Songs("motorcycle", "4", "0", "Motorcycle"));
        insertData(new Songs("oldcarhorn", "4", "0", "Old Car Horn"));
    }

    /**
     * Copies the four getters into name, category, favourite and showName. No id is put, so the
     * table assigns it. Returns what SQLiteDatabase.insert gives back: the new row id, or -1 when
     * the insert fails.
     */
    public long insertData(Songs songs) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", songs.getName());
        values.put("category", songs.getCategory());
        values.put("favourite", songs.getFavourite());
        values.put("showName", songs.getshowName());
        long createStatus = db.insert("songs", null, values);
        // Closed after every row, so the next insertData call reopens the database.
        db.close();
        return createStatus;
    }

    /**
     * Returns the base names in column 1 for one category, e.g. "4" yields "apex", "beacon" and
     * the rest of category 4. With no ORDER BY, the row order is whatever SQLite returns.
     */
    public ArrayList<String> getNameByCat(String cat) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String selection = "category= ?";
        String[] selectionArgs = {cat};
        Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);
        ArrayList<String> nameList = new ArrayList<>();
        // moveToFirst is false on an empty result, so a category with no rows gives an empty list
        // rather than null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                nameList.add(cursorToName(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return nameList;
    }

    /**
     * The argument is a favourite flag value: "1" lists favourites and "0" lists
     * the rest. Returns base names from column 1.
     */
    public ArrayList<String> getNameByFavourites(String favourite) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String selection = "favourite= ?";
        String[] selectionArgs = {favourite};
        // Same filter as getShowNameByFavourites below; the two differ only in which column each
        // row contributes.
        Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);
        ArrayList<String> nameList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                nameList.add(cursorToName(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return nameList;
    }

    /**
     * Display-name twin of getNameByFavourites, reading column 4 instead of column 1. Passing "1"
     * lists the display names of rows marked by addFavourites.
     */
    public ArrayList<String> getShowNameByFavourites(String favourite) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String selection = "favourite= ?";
        String[] selectionArgs = {favourite};
        Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);
        ArrayList<String> nameList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                nameList.add(cursorToshowName(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return nameList;
    }

    /**
     * Returns the favourite flag (column 3) of the first row whose base name matches, or null when
     * no row does. For example, "opening" gives "0" after seeding and "1" once addFavourites("Bird
     * 1") has run.
     */
    public String getFavByName(String name) {
        String fav = null;
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String selection = "name= ?";
        String[] selectionArgs = {name};
        Cursor c = db.query("songs", projection, selection, selectionArgs, null, null, null);
        // getCount guards the empty case; without it, getString on an unpositioned cursor would
        // throw instead of leaving fav null.
        if (c.getCount() > 0) {
            c.moveToFirst();
            fav = c.getString(3);
        }
        c.close();
        db.close();
        return fav;
    }

    /**
     * Maps a display name back to its base name, e.g. "Tsunami" gives "drump". Returns null when
     * nothing matches, and only the first row when several share the display name.
     */
    public String getNameByShowName(String showName) {
        String name = null;
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String selection = "showName= ?";
        String[] selectionArgs = {showName};
        Cursor c = db.query("songs", projection, selection, selectionArgs, null, null, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            name = c.getString(1);
        }
        c.close();
        db.close();
        return name;
    }

    /**
     * Category filter like getNameByCat, but it collects display names from column 4, e.g. "3"
     * starts with "Tsunami", "Taki Taki" and so on.
     */
    public ArrayList<String> getShowNameByCat(String cat) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String selection = "category= ?";
        String[] selectionArgs = {cat};
        Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);
        ArrayList<String> nameList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                nameList.add(cursorToshowName(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return nameList;
    }

    /**
     * Builds one adapter Item per row of the category, using the display name as the label and the
     * base name plus ".mp3" as the file. For example, the row "apex"/"Apex" becomes label "Apex"
     * and file "apex.mp3". The outer item is built with 0 and its hidden child with 1.
     */
    public ArrayList<Item> getItemByCat(String cat) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String selection = "category= ?";
        String[] selectionArgs = {cat};
        Cursor cursor = db.query("songs", projection, selection, selectionArgs, null, null, null);
        ArrayList<Item> songsList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String songName = cursor.getString(4);
                // Only the base name is stored in the table, so the extension is added here on
                // every read.
                String fileName = cursor.getString(1)+".mp3";
                Item item = new Item(0, songName, fileName);

                // each header item carries one hidden child item for the same song
                item.invisibleChildren = new ArrayList<>();
                item.invisibleChildren.add(new Item(1, songName, fileName));
                songsList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return songsList;
    }

    /**
     * Sets favourite to "1" on every row whose display name matches. A name with no row updates
     * nothing and raises no error, because the affected-row count from update is dropped.
     */
    public void addFavourites(String showName) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("favourite", "1");
        String whereClause = "showName = ?";
        String[] whereArgs = new String[]{showName};
        db.update("songs", cv, whereClause, whereArgs);
        db.close();
    }

    /**
     * Same as getFavByName but keyed on the display name. This is the lookup that matches the key
     * used by addFavourites and removeFavourites, so it reflects their changes directly.
     */
    public String getFavByShowName(String showName) {
        String fav = null;
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String selection = "showName= ?";
        String[] selectionArgs = {showName};
        Cursor c = db.query("songs", projection, selection, selectionArgs, null, null, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            fav = c.getString(3);
        }
        c.close();
        db.close();
        return fav;
    }

    /**
     * Inverse of addFavourites: writes "0", which drops the matching rows from
     * getNameByFavourites("1") and getShowNameByFavourites("1").
     */
    public void removeFavourites(String showName) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("favourite", "0");
        String whereClause = "showName = ?";
        String[] whereArgs = new String[]{showName};
        db.update("songs", cv, whereClause, whereArgs);
        db.close();
    }

    /**
     * Uses SELECT * rather than the projection, so the indexes read in cursorToSongs follow
     * the table's own column order. The table's first four columns must be id, name, category and
     * favourite in that order.
     */
    public List<Songs> getAllSongs() {
        List<Songs> list = new ArrayList<Songs>();
        String query = "SELECT  * FROM " + "songs";

        // Opens a writable handle although it only reads; it is closed like the others before
        // returning.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // On an empty table moveToFirst returns false and the empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                list.add(cursorToSongs(cursor));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return list;
    }

    /**
     * Reads indexes 0 to 3 only, so showName is never set on the Songs built here; callers of
     * getAllSongs that need display names must use the showName queries instead.
     */
    Songs cursorToSongs(Cursor cursor) {
        Songs songs = new Songs();
        songs.setID(cursor.getString(0));
        songs.setName(cursor.getString(1));
        songs.setCategory(cursor.getString(2));
        songs.setFavourite(cursor.getString(3));
        return songs;
    }

    /**
     * Index 1 is "name" under the projection order; used by the name list queries.
     */
    String cursorToName(Cursor cursor) {
        return cursor.getString(1);
    }

    /**
     * Index 4 is "showName" under the projection order; used by the display-name list queries.
     */
    String cursorToshowName(Cursor cursor) {
        return cursor.getString(4);
    }

    /**
     * A null where clause deletes every row, and the returned count is the number removed; 0 on an
     * already empty table. After this, insertSongs can seed the table again.
     */
    public Integer deleteAllSongs() {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Integer count = db.delete("songs", null, null);
        db.close();
        return count;
    }

}
