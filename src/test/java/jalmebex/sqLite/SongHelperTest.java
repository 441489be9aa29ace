/*
 * Checks SongHelper against a database that Robolectric hosts. setUp builds a fresh helper before
 * each test, and add inserts rows through insertData. The After hook then fails any test that left
 * a cursor or database unclosed. The tests expect row ids to start at 1, so each one relies on
 * beginning with an empty songs table.
 */
package jalmebex.sqLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import jalmebex.adapter.Item;

@RunWith(RobolectricTestRunner.class)
public class SongHelperTest {

    SongHelper songHelper;

    @Before
    public void setUp() {
        songHelper = new SongHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * ShadowCloseGuard collects an error for each closeable dropped without close; comparing its
     * string to "[]" makes a failure print what was leaked.
     */
    @After
    public void closesEveryCursorAndDatabase() {
        assertEquals("[]", ShadowCloseGuard.getErrors().toString());
    }

    /**
     * Every row starts unfavourited with favourite "0"; the returned long is the row id from
     * insertData, which getAllSongsReadsEachRowWithoutShowName compares against getID.
     */
    long add(String name, String category, String showName) {
        return songHelper.insertData(new Songs(name, category, "0", showName));
    }

    @Test
    public void insertSongsSeedsEveryCategoryUnfavourited() {
        // The seed splits 19 + 25 + 59 + 17 = 120, so every seeded row falls in categories 1 to 4
        // and none starts favourited.
        songHelper.insertSongs();
        assertEquals(120, songHelper.getAllSongs().size());
        assertEquals(19, songHelper.getNameByCat("1").size());
        assertEquals(25, songHelper.getNameByCat("2").size());
        assertEquals(59, songHelper.getNameByCat("3").size());
        assertEquals(17, songHelper.getNameByCat("4").size());
        assertTrue(songHelper.getNameByFavourites("1").isEmpty());
    }

    @Test
    public void insertDataReturnsRowIdAndRowIsFound() {
        // Ids count up from 1, so the second insert returns 2.
        assertEquals(1, add("apex", "4", "Apex"));
        assertEquals(2, add("radar", "4", "Radar"));
        assertEquals("radar", songHelper.getNameByShowName("Radar"));
        assertEquals("0", songHelper.getFavByName("radar"));
    }

    @Test
    public void categoryListsKeepRowOrderAndBuildItems() {
        add("apex", "4", "Apex");
        add("opening", "1", "Bird 1");
        add("radar", "4", "Radar");
        // Category lookups return only matching rows, in insert order: the category "1" row
        // between them is skipped.
        assertEquals(Arrays.asList("apex", "radar"), songHelper.getNameByCat("4"));
        assertEquals(Arrays.asList("Apex", "Radar"), songHelper.getShowNameByCat("4"));

        // Each row becomes a type 0 header whose invisibleChildren hold one type 1 child with the
        // same label. fileName is the name plus ".mp3", e.g. "radar" gives "radar.mp3".
        List<Item> items = songHelper.getItemByCat("4");
        assertEquals(2, items.size());
        Item item = items.get(1);
        assertEquals(0, item.type);
        assertEquals("Radar", item.songName);
        assertEquals("radar.mp3", item.fileName);
        assertEquals(1, item.invisibleChildren.size());
        Item child = item.invisibleChildren.get(0);
        assertEquals(1, child.type);
        assertEquals("Radar", child.songName);
        assertEquals("radar.mp3", child.fileName);

        // A category with no rows gives empty lists rather than null.
        assertTrue(songHelper.getNameByCat("5").isEmpty());
        assertTrue(songHelper.getShowNameByCat("5").isEmpty());
        assertTrue(songHelper.getItemByCat("5").isEmpty());
    }

    @Test
    public void favouriteIsMarkedAndUnmarkedByShowName() {
        add("apex", "4", "Apex");
        songHelper.addFavourites("Apex");
        assertEquals("1", songHelper.getFavByShowName("Apex"));
        assertEquals("1", songHelper.getFavByName("apex"));
        songHelper.removeFavourites("Apex");
        assertEquals("0", songHelper.getFavByShowName("Apex"));
        assertEquals("0", songHelper.getFavByName("apex"));

        // Lookups match exactly: "apex" is a name, not a showName, so a showName lookup finds
        // nothing and returns null.
        assertNull(songHelper.getFavByShowName("apex"));
        assertNull(songHelper.getFavByName("Apex"));
        assertNull(songHelper.getNameByShowName("apex"));
    }

    @Test
    public void favouriteListsSplitOnTheFlag() {
        add("apex", "4", "Apex");
        add("radar", "4", "Radar");
        add("sonar", "4", "Sonar");
        songHelper.addFavourites("Radar");
        assertEquals(Arrays.asList("radar"), songHelper.getNameByFavourites("1"));
        assertEquals(Arrays.asList("Radar"), songHelper.getShowNameByFavourites("1"));
        // Favourite "0" lists the remaining rows in insert order.
        assertEquals(Arrays.asList("apex", "sonar"), songHelper.getNameByFavourites("0"));
        assertEquals(Arrays.asList("Apex", "Sonar"), songHelper.getShowNameByFavourites("0"));
    }

    @Test
    public void getAllSongsReadsEachRowWithoutShowName() {
        long id = add("apex", "4", "Apex");
        List<Songs> all = songHelper.getAllSongs();
        assertEquals(1, all.size());
        Songs songs = all.get(0);
        assertEquals(String.valueOf(id), songs.getID());
        assertEquals("apex", songs.getName());
        assertEquals("4", songs.getCategory());
        assertEquals("0", songs.getFavourite());
        // getAllSongs does not read showName back, so it stays null although "Apex" was stored.
        assertNull(songs.getshowName());
    }

    @Test
    public void deleteAllSongsEmptiesTheTable() {
        add("apex", "4", "Apex");
        add("radar", "4", "Radar");
        // deleteAllSongs returns the deleted row count as an Integer, and 0 once the table is
        // empty.
        assertEquals(Integer.valueOf(2), songHelper.deleteAllSongs());
        assertTrue(songHelper.getAllSongs().isEmpty());
        assertEquals(Integer.valueOf(0), songHelper.deleteAllSongs());
    }
}
