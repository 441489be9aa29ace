package jalmebex.adapter;

import java.util.List;

/**
 * One entry of the song list: type 0 is a header, type 1 the child hidden under it. songName is
 * the label shown to the user and fileName the sound file, e.g. "apex.mp3".
 */
public class Item {

    public int type;
    public String songName;
    public String fileName;
    public List<Item> invisibleChildren;

    public Item(int type, String songName, String fileName) {
        this.type = type;
        this.songName = songName;
        this.fileName = fileName;
    }
}
