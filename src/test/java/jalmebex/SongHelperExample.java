package jalmebex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalmebex.sqLite.SongHelper;

/**
 * The app's part, with Robolectric as its Android host: seeds the catalogue on first use, lists
 * one category and marks a favourite. Run it with: mvn -B test -Dtest=SongHelperExample
 */
@RunWith(RobolectricTestRunner.class)
public class SongHelperExample {

    @Test
    public void run() {
        SongHelper songHelper = new SongHelper(RuntimeEnvironment.getApplication());
        if (songHelper.getAllSongs().isEmpty()) {
            songHelper.insertSongs();
        }
        System.out.println("Category 4: " + songHelper.getShowNameByCat("4"));

        songHelper.addFavourites("Sonar");
        System.out.println("Favourites: " + songHelper.getShowNameByFavourites("1"));
        System.out.println("Their files: " + songHelper.getNameByFavourites("1"));
    }
}
