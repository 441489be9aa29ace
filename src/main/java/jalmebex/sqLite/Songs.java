/*
 * Plain holder for one row of the songs table, with every column kept as a String, id included.
 * The four-argument constructor leaves id null, and getAllSongs fills it from the row. showName
 * has a getter but no setter, so the constructor is the one method here that fills it.
 */
package jalmebex.sqLite;

public class Songs {

    String id;
    String name;
    String category;
    String favourite;
    String showName;

    public Songs() {
    }

    public Songs(String name, String category, String favourite, String showName) {
        this.name = name;
        this.category = category;
        this.favourite = favourite;
        this.showName = showName;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getshowName() {
        return showName;
    }
}
